/*
 * Holds the settings for where refreshed port data goes: the system HLQ and volser, the member
 * choice, the port and profile dataset and volser, and the updatable choice. load clears every
 * field, reads the directory entry under the configuration DN into ivRefreshData, then copies each
 * stored value into the fields. verifyChanges checks dataset and volser formats. save blanks the
 * values that the user's choices make irrelevant, uppercases them and writes them back under the
 * same DN. disableFields reads the "updated" and "commited" flags from the data that load read, so
 * it depends on load having run first.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

public class PreRefreshDataBean implements DataBean
{
  private static final String CLASS = "PreRefreshDataBean";
  private static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp.\n";

  private static final boolean DEBUG     = false;

  private CimDirectoryAccess ivDirAccess = null;
  private CimDirectoryData ivPluginData = null;
  /**
   * Starts empty and is filled by load through updateFromDirectory. save then overwrites its keys
   * and writes the whole object back, so values never copied into the fields are written back as
   * they were read.
   */
  private CimDirectoryData ivRefreshData = null;
  /**
   * Taken once from the plugin data in the constructor. It is the base name for load, save and
   * deleteRefresh.
   */
  private String ivRefreshDN = null;
  private CimDefaultPlugin ivPlugin = null;

  private PanelManager ivPanelMgr = null;
  /**
   * The member and updatable fields hold a radio button component name, YES or NO, rather than a
   * boolean. save and verifyChanges test them with equals against YES.
   */
  private String m_sMsysHlq;
  private String m_sMsysVolser;
  private String m_sMember;
  private String m_sPortDsn;
  private String m_sPortVolser;
  private String m_sUpdatable;
  private String m_sProfileDsn;
  private String m_sProfileVolser;

  /**
   * Keys under which each field is stored in ivRefreshData. loadFields reads these keys and save
   * writes them.
   */
  private static final String PORTDSN = "portDsn";
  private static final String PORTVOLSER = "portVolser";
  private static final String MSYSHLQ = "msysHlq";
  private static final String MSYSVOLSER = "msysVolser";
  private static final String PROFILEDSN = "profileDsn";
  private static final String PROFILEVOLSER = "profileVolser";
  private static final String UPDATE = "updatable";
  private static final String MEMBER = "member";

  // components for master page
  private static final String HLQ_PANEL        = "REFRESH_INTRO";
  private static final String LB_MSYSHLQ       = "LB_HLQ";
  private static final String TF_MSYSHLQ       = "TF_HLQ";
  private static final String LB_MSYSVOLSER    = "LB_VOLSER";
  private static final String TF_MSYSVOLSER    = "TF_VOLSER";

  // components for details page
  private static final String PORT_PANEL          = "REFRESH_YES";
  private static final String LB_PORTDSN       = "LB_PORT_DSN";
  private static final String TF_PORTDSN       = "TF_PORT_DSN";
  private static final String LB_PORTVOLSER    = "LB_PORT_VOLSER";
  private static final String TF_PORTVOLSER    = "TF_PORT_VOLSER";

  private static final String LB_PROFDSN       = "LB_PROFILE_DSN";
  private static final String TF_PROFDSN       = "TF_PROFILE_DSN";
  private static final String LB_PROFVOLSER    = "LB_PROFILE_VOLSER";
  private static final String TF_PROFVOLSER    = "TF_PROFILE_VOLSER";

  // static strings
  private static String COMMITED = "commited";
  private static String UPDATED = "updated";

  // components 
  private static final String YES = "RB_YES";
  private static final String NO = "RB_NO";



  /**
   * Keeps references to the directory access, the plugin data and the plugin. It reads the DN now,
   * so the plugin data must already contain the configuration DN key.
   */
  public PreRefreshDataBean(CimDirectoryAccess dirAccess, CimDirectoryData data, 
                            CimDefaultPlugin defaultPlugin)
    throws CimException
  {
    ivDirAccess = dirAccess;
    ivPluginData = data;
    ivPlugin = defaultPlugin;

    // get DN
    ivRefreshDN = ivPluginData.getString("dgInitialExploiterContext.sConfigurationDN");

    // create the refresh data object
    ivRefreshData = new CimDirectoryData();
  }


  // data methods
  public String getMsysHlq() {
    return m_sMsysHlq;
  }


  /**
   * None of the setters checks for null. A null member, updatable, dataset or volser would make
   * save or verifyUserInput fail when they call equals, length or toUpperCase on it.
   */
  public void setMsysHlq(String hlq) {
    m_sMsysHlq = hlq;
  }

  public String getMsysVolser() {
    return m_sMsysVolser;
  }

  public void setMsysVolser(String volser) {
    m_sMsysVolser = volser;
  }

  public String getMember() {
    return m_sMember;
  }

  public void setMember(String member) {
    m_sMember = member;
  }

  public String getPortDsn() {
    return m_sPortDsn;
  }

  public void setPortDsn(String portDsn) {
    m_sPortDsn = portDsn;
  }

  public String getPortVolser() {
    return m_sPortVolser;
  }


  public void setPortVolser(String volser) {
    m_sPortVolser = volser;
  }

  public String getUpdatable() {
    return m_sUpdatable;
  }

  public void setUpdatable(String updatable) {
    m_sUpdatable = updatable;
  }

  public String getProfileDsn() {
    return m_sProfileDsn;
  }


  public void setProfileDsn(String profDsn) {
    m_sProfileDsn = profDsn;
  }

  public String getProfileVolser() {
    return m_sProfileVolser;

  }


  public void setProfileVolser(String volser) {
    m_sProfileVolser = volser;
  }

  
  /**
   * Removes the "CimPublicData" object under the refresh DN, while load and save use
   * "CimPrivateData" under that same DN.
   */
  private void deleteRefresh() throws CimException 
  {
    CimDefaultPlugin.cvTrace.externalCall(null, true, CLASS, "deleteRefresh");

    // object name
    String objectName = "ibm-msysPropertyName=CimPublicData," +
           ivRefreshDN;

    // delete it
    try 
    {
      // Any exception is dropped, so save goes on to write the refresh data even when the removal
      // fails.
      ivDirAccess.removeObject(objectName, 2);
    }
    catch(Exception dummy)
    {
      // don't throw exception, tie up loose ends ...
    }

    CimDefaultPlugin.cvTrace.externalCall(null, false, CLASS, "deleteRefresh");
  }
  

  // disable fields that may no longer be changed     
  public void disableFields() throws CimException
  {
    String methodName = "disableFields";
    CimDefaultPlugin.cvTrace.externalCall("void", true, CLASS, methodName);
    
    // get the wizard manager
    WizardManager wm = (WizardManager)ivPlugin.getWM();
    
    // Both pages are looked up by name. Either lookup must return a page, or the setEnabled calls
    // below will fail.
    PanelManager pm = wm.getPage(HLQ_PANEL);
    PanelManager detailsPage = wm.getPage(PORT_PANEL);
    
    // Once the data is marked updated, only the HLQ and volser label and field on the first page
    // are locked.
    if (ivRefreshData.getBoolean(UPDATED)) {
      // cannot change [hlq/vol] for [msys]
      pm.setEnabled(LB_MSYSHLQ, false);
      pm.setEnabled(TF_MSYSHLQ, false);
      pm.setEnabled(LB_MSYSVOLSER, false);
      pm.setEnabled(TF_MSYSVOLSER, false);
    }
    
    // Once the data is marked committed, the member radio buttons and every port and profile
    // dataset control on the details page are locked.
    if (ivRefreshData.getBoolean(COMMITED)) {
      pm.setEnabled(YES, false);
      pm.setEnabled(NO, false);
    
      // do not allow change of the port dataset
      detailsPage.setEnabled(LB_PORTDSN, false);
      detailsPage.setEnabled(TF_PORTDSN, false);
      detailsPage.setEnabled(LB_PORTVOLSER, false);
      detailsPage.setEnabled(TF_PORTVOLSER, false);

      detailsPage.setEnabled(YES, false);
      detailsPage.setEnabled(NO, false);

      // do not allow change of the profile dataset
      detailsPage.setEnabled(LB_PROFDSN, false);
      detailsPage.setEnabled(TF_PROFDSN, false);
      detailsPage.setEnabled(LB_PROFVOLSER, false);
      detailsPage.setEnabled(TF_PROFVOLSER, false);    
    }
    
    CimDefaultPlugin.cvTrace.externalCall("void", false, CLASS, methodName);
  }


  //=================================================================
  // implementation of DataBean interface
  //=================================================================


  /*
   * @see com.ibm.as400.ui.framework.java.DataBean#getCapabilities()
   */
  public Capabilities getCapabilities()
  {
    return null;
  }


  //! load
  public void load()
  {
    // Every field is reset to empty first, so a failed read leaves blanks rather than values from
    // an earlier load. If the read throws, loadFields is skipped, and member and updatable stay
    // empty instead of YES.
    String methodName = "load";
    CimDefaultPlugin.cvTrace.externalCall("void", true, CLASS, methodName);

    // initialize as empty
    m_sMsysHlq = "";
    m_sMsysVolser = "";
    m_sMember = "";
    m_sPortDsn = "";
    m_sPortVolser = "";
    m_sUpdatable = "";
    m_sProfileDsn = "";
    m_sProfileVolser = "";

    // refresh all attributes
    try 
    {
      // get the values
      ivRefreshData.updateFromDirectory(ivDirAccess, ivRefreshDN, "CimPrivateData");
      
      // Runs only after a successful read, so the fields are copied from fresh directory values.
      loadFields();
    }
    
    catch(CimException e) 
    {
      CimDefaultPlugin.cvTrace.traceException(e);
      CimUITools.displayMessage(e);
    }
    
    CimDefaultPlugin.cvTrace.externalCall("void", false, CLASS, methodName);
  }


  /**
   * A value is copied into a field only when its key holds a non-null string. Otherwise the field
   * keeps the empty string that load set.
   */
  private void loadFields() throws CimException
  {
    String methodName = "loadFields";
    CimDefaultPlugin.cvTrace.externalCall("void", true, CLASS, methodName);
    
    String object = "";
    
    // msys hlq
    object = ivRefreshData.getString(MSYSHLQ);
    
    if (object != null)
    {
      m_sMsysHlq = object;
    }

    // msys volser
    object = ivRefreshData.getString(MSYSVOLSER);
    
    if (object != null)
    {
      m_sMsysVolser = object;
    }

    // determine which radio button should be selected
    object = ivRefreshData.getString(MEMBER);
    
    // With no stored member choice, the YES button is selected by default.
    if (object != null)
    {
      m_sMember = object;
    }
    else
    {
      // lets initialize as yes
      m_sMember = YES;
    }
    
    // port member
    object = ivRefreshData.getString(PORTDSN);
    
    if (object != null)
    {
      m_sPortDsn = object;
    }

    // port volser
    object = ivRefreshData.getString(PORTVOLSER);
    
    if (object != null)
    {
      m_sPortVolser = object;
    }

    // determine which radio button should be selected - for updatable
    object = ivRefreshData.getString(UPDATE);
    
    // Updatable defaults to YES the same way.
    if (object != null)
    {
      m_sUpdatable = object;
    }
    else
    {
      // lets initialize as yes
      m_sUpdatable = YES;
    }

    // profile member
    object = ivRefreshData.getString(PROFILEDSN);
    
    if (object != null)
    {
      m_sProfileDsn = object;
    }

    // profile volser
    object = ivRefreshData.getString(PROFILEVOLSER);
    
    if (object != null)
    {
      m_sProfileVolser = object;
    }

    CimDefaultPlugin.cvTrace.externalCall("void", false, CLASS, methodName);
  }


  public void save()
  {
    String methodName = "save";
    CimDefaultPlugin.cvTrace.externalCall("void", true, CLASS, methodName);

    // Example: with member "RB_NO", the port and profile values are cleared, updatable becomes YES
    // and the refresh object is removed. With member "RB_YES" and updatable "RB_NO", only the
    // profile values are cleared. Updatable is stored without uppercasing, while every other value
    // is uppercased.
    try
    {
      // user did not select a member update, so clear the port/profile
      // values and delete the existing refresh data
      if (m_sMember.equals(YES) == false)
      {
        // kill strings
        m_sPortDsn = "";
        m_sPortVolser = "";

        m_sProfileDsn = "";
        m_sProfileVolser = "";
        // Updatable goes back to YES so that the next load shows that button selected.
        m_sUpdatable = YES;
        
        // delete refresh
        deleteRefresh();
      }
      else if (m_sUpdatable.equals(YES) == false)
      {
        // This matches verifyChanges, which also skips the profile when updatable is not YES.
        m_sProfileDsn = "";
        m_sProfileVolser = "";
      }
        
      
      // msys hlq
      // uppercase all but updatable
      ivRefreshData.setString(MSYSHLQ, m_sMsysHlq.toUpperCase());

      // msys volser
      ivRefreshData.setString(MSYSVOLSER, m_sMsysVolser.toUpperCase());

      // member
      ivRefreshData.setString(MEMBER, m_sMember.toUpperCase());

      //port member
      ivRefreshData.setString(PORTDSN, m_sPortDsn.toUpperCase());

      // port volser
      ivRefreshData.setString(PORTVOLSER, m_sPortVolser.toUpperCase());

      // updatable
      ivRefreshData.setString(UPDATE, m_sUpdatable);
      
      // profile member
      ivRefreshData.setString(PROFILEDSN, m_sProfileDsn.toUpperCase());

      // profile volser
      ivRefreshData.setString(PROFILEVOLSER, m_sProfileVolser.toUpperCase());

      // write refresh data ...
      ivRefreshData.writeToDirectory(ivDirAccess, ivRefreshDN, "CimPrivateData");
    }
    catch (CimException e)
    {
      // A failed write is traced and shown to the user but not rethrown, so the caller carries on
      // as if the save had worked.
      CimDefaultPlugin.cvTrace.traceException(e);
      CimUITools.displayMessage(e);
    }

    CimDefaultPlugin.cvTrace.externalCall("void", false, CLASS, methodName);
  }


  /**
   * Looks up the message and title text by tag, tags the exception with the field's component name
   * and always throws. The method never returns normally.
   */
  private void showErrorMessage(String msgTag, String titleTag, String component) 
                                throws IllegalUserDataException
  {
    String methodName = "showErrorMessage";
    CimDefaultPlugin.cvTrace.internalCall("Msg: " + msgTag + " Title: " + titleTag + " ComponentName: " + component, true, CLASS, methodName);
        
    String msg = CimDefaultPlugin.getString(msgTag, null);
    String title = CimDefaultPlugin.getString(titleTag, null);

    // set the exception
    IllegalUserDataException ex = new IllegalUserDataException(msg, title);
    ex.setComponentName(component);

    // The exit trace is logged before the throw, because nothing after the throw runs.
    CimDefaultPlugin.cvTrace.internalCall("void", false, CLASS, methodName);

    // throw it
    throw(ex);
  }


  /**
   * Checks fields only when member is YES. Each check throws on the first bad field, which skips
   * the exit trace.
   */
  public void verifyChanges() throws IllegalUserDataException
  {
    String methodName = "verifyChanges";
    CimDefaultPlugin.cvTrace.externalCall("void", true, CLASS, methodName);
    
    // check user fields ...
    // [1] stem.volser -> if no stem, then no volser
    // [2] stem   -> proper dataset name format
    // [3] volser -> proper volser format
    
    if (getMember().equals(YES) == true)
    {
      // check the port
      verifyUserInput(getPortDsn(), TF_PORTDSN,
                     getPortVolser(), TF_PORTVOLSER);

      // check the profile only if this is to be updateable 
      if(getUpdatable().equalsIgnoreCase(YES)) 
      {
          // Updatable is compared ignoring case here, but save compares it exactly.
          verifyUserInput(getProfileDsn(), TF_PROFDSN,
                        getProfileVolser(), TF_PROFVOLSER);
      }
    }

    CimDefaultPlugin.cvTrace.externalCall("void", false, CLASS, methodName);
  }


  /**
   * Example: stem "" with volser "VOL001" fails at once on the stem field. Stem "A.B" with volser
   * "" parses only the stem.
   */
  private void verifyUserInput(String stem, String stemName, 
                               String volser, String volserName) throws IllegalUserDataException
  {
    String methodName = "verifyUserInput";
    CimDefaultPlugin.cvTrace.internalCall("void", true, CLASS, methodName);

    // check not (dataset is blank and volser has info)
    if (((volser.length() > 0) && (stem.length() == 0)))
    {
      // we have a volser without a dataset
      // throw exception
      showErrorMessage("PRE_REFRESH_VERIFY_MESSAGE", "PRE_REFRESH_VERIFY_TITLE", stemName);
    }
    else
    {
      // check the dataset name format
      try
      {
        // The dataset name is always parsed, even when it is empty. Whether an empty name passes
        // is up to DatasetNameFormatter.
        DatasetNameFormatter dsnFormatter = new DatasetNameFormatter();
        dsnFormatter.parse(stem);
      }
      catch(IllegalUserDataException e)
      {
        // stem was incorrect format
        e.setComponentName(stemName);
          
        // The formatter's own exception is rethrown with the stem field named, so its message is
        // kept.
        throw(e);
      }

      // check the volser name (if not blank)
      if (volser.length() > 0)
      {
        try
        {
          // The volser format is checked only for a non-empty volser, because a blank volser is
          // allowed.
          VolSerFormatter volFormat = new VolSerFormatter();
          volFormat.parse(volser);
        }
        catch(IllegalUserDataException e)
        {
          // volser was incorrect format
          e.setComponentName(volserName);
          // The formatter's exception is rethrown with the volser field set as its component.
          throw(e);
        }
      }
    }

    // Reached only when every check passes.
    CimDefaultPlugin.cvTrace.internalCall("void", false, CLASS, methodName);
  }
}
