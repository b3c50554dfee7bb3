package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.workplace.CimDefaultPlugin;

/**
 The WizardStateMachine for the pre-refresh wizard.
 This class contains the rules for controlling the wizard panels.
 */
public class PreRefresh_WZ_StateMachine implements WizardStateMachine
{
  private static final String CLASS = "PreRefresh_WZ_StateMachine";
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp.\n";

  private static final boolean DEBUG     = false;

  /**
   The pre-refresh databean.
   */
  PreRefreshDataBean rdb;
  /**
   * Set through setWizardManager, which must run before getNextPage or setButtonStates.
   */
  WizardManager wm;

  
  /**
   Constructor
   @param   beans The array of DataBeans being used.  The last 
   PreRefreshDataBean in the array is used.
   */
  public PreRefresh_WZ_StateMachine(DataBean[] beans)
  {
    CimDefaultPlugin.cvTrace.externalCall("Beans: " + beans, true, CLASS, CLASS);
    
    // The last PreRefreshDataBean in the array wins. If there is none, rdb stays null and
    // getNextPage fails at the member check.
    if (beans != null)
    {
      for (int i = 0; i < beans.length; i++)
      {
        if (beans[i] instanceof PreRefreshDataBean)
        {
          rdb = (PreRefreshDataBean)beans[i];
        }
      }
    }
    
    CimDefaultPlugin.cvTrace.externalCall(null, false, CLASS, CLASS);
  }


  /* 
   * @see com.ibm.as400.ui.framework.java.WizardStateMachine#getNextPage(int)
   */
  public int getNextPage(int status)
  {
    String methodName = "getNextPage";
    CimDefaultPlugin.cvTrace.externalCall("int: " + status, true, CLASS, methodName);
    
    // ok, refresh the component
    wm.refreshComponent("BG_PORT_MEMBER");
    
    // Only page 0 branches. A member update goes to the details page 1; otherwise page 2 follows
    // and the details are skipped. Any other status is returned unchanged, and only that path
    // writes the exit trace.
    switch(status) {
      case 0:
            // Must match the YES value of PreRefreshDataBean.
            if (rdb.getMember().equals("RB_YES") == true) {
                // if we should update member, we should customize member with details
                    return 1;
            }
            else
            {
                // we do not want to update member, only save stem/volser for next 
                // update, lets go to the last page
                    return 2;
            }
      default:
          CimDefaultPlugin.cvTrace.externalCall(null, false, CLASS, methodName);
          return(status);
    }
  }


  /* 
   * @see com.ibm.as400.ui.framework.java.WizardStateMachine#setButtonStates(int)
   */
  public void setButtonStates(int status)
  {
    String methodName = "setButtonStates";
    CimDefaultPlugin.cvTrace.externalCall("int: " + status, true, CLASS, methodName);
    
    // Page 0 leaves the button states as they are.
    if (status > 0) {
      wm.disableButtons(2);    
      wm.enableButtons(4);
    }
    
    CimDefaultPlugin.cvTrace.externalCall(null, false, CLASS, methodName);
  }


  /* 
   * @see com.ibm.as400.ui.framework.java.WizardStateMachine#setWizardManager(com.ibm.as400.ui.framework.java.WizardManager)
   */
  public void setWizardManager(WizardManager wm)
  {
    this.wm = wm;
  }
}
