package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * An event handler handles user actions.
 *
 **/

public abstract class CimEventHandler
  extends EventHandler
  implements ActionListener
{
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Examplesoft"+
    "\n5694-A01"+
    "\n(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved"+
    "\nUS Government Users Restricted Rights - Use, duplication, or"+
    "\ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft"+
    "\nLtd.\n";

  /**
   * Class name passed to every trace call as the component label.
   */
  static final String cvCN = "CimEventHandler";

  /*
   * this class cannot be instantiated.
   */
  public CimEventHandler(PanelManager pm)
  {
    super(pm);
    // The trace comes from the shared context under the key TRACE. The cast throws
    // ClassCastException if that entry holds another type.
    cvTrace = (CimExtendedTrace) CimContext.get("TRACE");
    ivPanelManager = pm;
    ivDataBeans = pm.getDataBeans();
    // Precondition: the panel manager has at least one data bean, and the first is a CimDataBean.
    // Otherwise this line throws an index or cast exception. The UI reference is taken from that
    // first bean only.
    CimDataBean cdb = (CimDataBean) ivDataBeans[0];
    ivUI = cdb.getUI();
  }

  /**
   * Static, so all handlers share it, and every constructor reassigns it.
   */
  protected static CimExtendedTrace cvTrace = null;

  /*
   * Resource loader for message box
   */
  protected static ResourceLoader cvRlAppl = CimUI.getResourceLoader();

  private PanelManager ivPanelManager = null;

  private DataBean[] ivDataBeans = null;

  /*
   * Reference to the UI object.
   */
  private CimUI ivUI = null;

  /**
   * This class runs in a thread for a button that was pressed.
   * It gets created when the button is pressed on a panel. This class creates
   * a thread that calls handleAction() on the users action. This allows User Inferface processing to continue
   * without having to wait for the handleAction() user code to end.<br>
   */
  private static class ButtonThread
    extends Thread {
    ActionEvent ivActionEvent;
    private final CimEventHandler handler;

    /*
     * Constructor.  The thread is started as soon as it is created.
     */
    public ButtonThread(CimEventHandler handler, ActionEvent e) {
      // Both fields are set before start() is called, so run() always sees them.
      this.handler = handler;
      ivActionEvent = e;
      // Start the thread going now
      start();
    }

    /*
     * Run the thread.
     */
    public void run() {
      // Find out what button was pressed
      final Object src = ivActionEvent.getSource();

      if (CimExtendedTrace.cvTrcLvl) {
        handler.cvTrace.information("Button " + src + " pressed", CimEventHandler.cvCN, "ButtonThread.run");
      }

      // If this source is already in the list, the event is dropped rather than queued, so a
      // button still being handled runs only once.
      boolean added;
      synchronized (handler.ivButtonsInProcess) {
        added = !handler.ivButtonsInProcess.contains(src) && handler.ivButtonsInProcess.add(src);
      }
      if (added)
      {
        // Make sure nothing from here down causes
        // this button do go thru this processing.

        try
        {
          if (CimExtendedTrace.cvTrcLvl) {
            handler.cvTrace.information("Call handleAction for button " + ivActionEvent.getActionCommand(), CimEventHandler.cvCN, "ButtonThread.run");
          }
          // This runs on this worker thread, not on the thread that delivered the event.
          handler.handleAction(ivActionEvent.getActionCommand());
        } catch (IllegalUserDataException ex) {
          if (CimExtendedTrace.cvTrcLvl) {
            handler.cvTrace.diagnostic("***IllegalUserDataException*** " + ex.getMessage(), CimEventHandler.cvCN, "ButtonThread.run");
          }
          // The panel manager shows the validation message to the user.
          handler.ivPanelManager.handleDataException(ex);
        } catch (Throwable thr) {
          // Any other failure is only printed. Because every Throwable is caught, the removal
          // below still runs and the button can be used again.
          thr.printStackTrace(); // Show the stack
        } // end catch Throwable

        handler.ivButtonsInProcess.remove(src);
      } // end if (!ivButtonsInProcess.contains(src))
    } // end run
  } // end class ButtonThread

  /*
   * Stores the source (e.g. a button) of actionPerformed() currently being processed, so that if
   * multiple events are received (duplicates) for a button, only one gets processed.
   */
  private Vector ivButtonsInProcess = new Vector();


  /**
   * Listener for actionPerformed events
   */
  public void actionPerformed(ActionEvent e)
  {
    // Start the Button Thread
    new ButtonThread(this, e);
  }

  /**
   * Process specified action.  This is to be overridden by child classes to
   * perform the actual action, but the superclass should be called by the
   * overriding child class first.  The subclass should fall to the superclass
   * if it cannot perform the action.  If any of the data beans associated with this
   * event handler don't contain the appropriate information that is required
   * to perform the action, an IlligalUserDataException should be thrown with a text
   * message stating why the action cannot be performed.  The PanelManager will
   * catch this exception and display the message using MessageBox.
   */
  public void handleAction(String cmd) {
  }

  /**
   * Get The panel manager instance.
   */
  protected PanelManager getPanelManager()
  {
    return ivPanelManager;
  } //End of method getPanelManager()

  /**
   * Get The data beans.
   */
  protected DataBean[] getDataBeans()
  {
    return ivDataBeans;
  } //End of method getDataBeans()

  /**
   * This method returns the CimDataBean which matches the index that is a paramerter
   * @param index, this represents one of the CimDataBeans that is associated with the CimEventHandler
   */
  protected CimDataBean getDataBean(int index)
  {
    // Throws for an index outside the bean array, or if that bean is not a CimDataBean.
    return (CimDataBean) ivDataBeans[index];
  } //End of method getDataBean()
  
  protected CimUI getUI() {
      return ivUI;
  }


}
