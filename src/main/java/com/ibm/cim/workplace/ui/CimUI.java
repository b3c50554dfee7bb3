package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PaneManager;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimUIInterface;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Implementation class for providing user interface functions to CimResource
 * classes.  Subclasses can then provide additional UI functions.<p>
 * 
 * Methods in this class can be called when in a CimWorker thread to display
 * messages and complex dialogs to the user.
 *
 */
public abstract class CimUI implements ActionListener, CimUIInterface
{

	static final String cvCopyRight =
		"\nLicensed Materials - Property of IBM\n" +
		"5694-A01\n" +
		"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
		"Corp.\n";

    private static String cvCN = "CimUI";

    protected static CimExtendedTrace cvTrace;

    protected static ResourceLoader cvRlAppl;

    public static ResourceLoader getResourceLoader()
    {
    	return cvRlAppl;
    }

    /**
     * This is a per-instance reference to the shared loader, so cleanup can drop it without
     * touching the static one.
     */
    protected ResourceLoader ivRlAppl = cvRlAppl;

/**
 * Constructor setting single resource and the action type.  The constructed object will register itself
 * in the CimUIRegistry.
 *
 * @param actionType Action type: ACT_CONNECT, ...
 * @param res CimResource on which actions are done
 */
public CimUI(String actionType, CimResource res)
{
    // Registration happens inside this constructor, before any subclass constructor body runs, so
    // the registry holds the object before subclass fields are set. A single resource is wrapped
    // in a one-element array.
    ivResources = new CimResource[1];
    ivResources[0] = res;
    ivActionType = actionType;

    // Register in CimUIRegistry
    CimUIRegistry.register(this);
}

/**
 * Constructor setting multiple resource and the action type.  The constructed object will register itself
 * in the CimUIRegistry.
 *
 * @param actionType Action type: ACT_CONNECT, ...
 * @param resources CimResource[] on which actions are done
 */
public CimUI(String actionType, CimResource[] resources)
{
    ivResources = resources;
    ivActionType = actionType;

    // Register in CimUIRegistry
    CimUIRegistry.register(this);
}

/**
 * Constructor setting the action type and no resources.  The constructed object will register itself
 * in the CimUIRegistry.
 *
 * @param actionType Action type: ACT_CONNECT, ...
 */
public CimUI(String actionType)
{
    // With this constructor getResources returns null.
    ivResources = null;
    ivActionType = actionType;

    // Register in CimUIRegistry
    CimUIRegistry.register(this);
}

/**
 * Method to set changeable dialog elements used in method enableDlgElements
 * This method should be called in initializeComponent of the dialog
 * 
 * @param compIds[] Names of components in the dialog that should be disabled during running work 
 */
public void setChangeableCompIds (String[] compIds)
{
	this.ivChangeableCompIds = compIds;
}

public String[] getChangeableCompIds()
{
	return ivChangeableCompIds;
}

/**
 * Method to enable elements declared in setChangeableCompIds
 * This method should be called e.g. in workAfterAll of the workerthreads
 */
public void enableDlgElements (PanelManager pm)
{
	// Each id is passed unchanged as the component name. Ids in the page.component form used by
	// the wizard variant are therefore taken literally here.
	if (null != ivChangeableCompIds)
	{
		for (int i = 0; i<ivChangeableCompIds.length; i++)					
			pm.setEnabled(ivChangeableCompIds[i], true);
	}
}

/**
 * Method to disable elements declared in setChangeableCompIds
 * This method should be called in workBeforeAll of the workerthreads
 */
public void disableDlgElements (PanelManager pm)
{
	if (null != ivChangeableCompIds)
	{
		for (int i = 0; i<ivChangeableCompIds.length; i++)					
			pm.setEnabled(ivChangeableCompIds[i], false);
	}
}

/**
 * Method to enable elements declared in setChangeableCompIds using wizardmanager
 * This method should be called e.g. in workAfterAll of the workerthreads
 */
public void enableDlgElements (WizardManager wm)
{
	setDlgElementsEnabled(wm, true);
}

public void disableDlgElements (WizardManager wm)
{
	setDlgElementsEnabled(wm, false);
}

/**
 * Ids here must have the form page.component. The text before the first dot names the wizard page
 * and the rest names the component: "PAGE1.BTN_OK" gives page PAGE1 and component BTN_OK, and
 * "P.A.B" gives page P and component A.B. Ids without a dot are skipped. The delegate for the page
 * must be a PanelManager, or the cast throws.
 */
private void setDlgElementsEnabled (WizardManager wm, boolean flag)
{
	if (null != ivChangeableCompIds)
	{
		for (int i = 0; i<ivChangeableCompIds.length; i++)
		{
			String fullCompId = ivChangeableCompIds[i];
			int posOfDot = fullCompId.indexOf('.');
			if (posOfDot != -1)
			{
				String panelId = fullCompId.substring(0,posOfDot);
				String compId = fullCompId.substring(posOfDot+1);
				PanelManager pm = (PanelManager)wm.getDelegateManager(panelId);
				pm.setEnabled(compId, flag); 
			}			
		}
	}
}

/**
 * Method to display STATUS_IMG animation unless the currently visible one
 * This method should be called in the workBeforeSingle method of all workerthreads representing a long-worker-thread
 */
public void startJobAnimation (PanelManager pm)
{
	// The panel must contain both IMG_STATUS_STOP and IMG_STATUS_RUN. Exactly one of the two is
	// visible after each call.
	pm.setVisible("IMG_STATUS_STOP", false);
	pm.setVisible("IMG_STATUS_RUN", true);
}

/**
 * Method to display STATUS_IMG again after it has been changed to the animation due to a calling of startJobAnimation.
 * This method should be called in the workAfterAll method of all workerthreads representing a long-worker-thread
 */
public void stopJobAnimation (PanelManager pm)
{
	pm.setVisible("IMG_STATUS_STOP", true);
	pm.setVisible("IMG_STATUS_RUN", false);
}

public String getActionType()
{
    return ivActionType;
}

public String getCaption()
{
    // The caption is looked up from the action type, which cleanup sets to null.
    return CimTasks.getTaskCaption(ivActionType);
}

public CimResource[] getResources()
{
    return ivResources;
}

public void setModalRelativeTo(WindowManager owner)
{
    ivOwner = owner;
}

public WindowManager getModalRelativeTo()
{
    return ivOwner;
}

public void setCurrentWindowManager(WindowManager current)
{
    ivCurrentWindowManager = current;
}

public WindowManager getCurrentWindowManager()
{
    return ivCurrentWindowManager;
}

public abstract void show();

/** 
 * Set the window manager visible to the user.
 *
 * @param wm
 */
public void setVisible(WindowManager wm)
{
    // A null window manager does nothing and leaves the current window manager unchanged.
    if (wm != null)
    {
    	// Add reference information to panel title to allow automated tests
    	// to identify panels distinctively
    	if (System.getProperty("msys.test.panelID", "0").equals("1"))
    	{
	        if (wm instanceof PanelManager)
	            ((PanelManager)wm).setTitle(((PanelManager)wm).getName() + " - " + ((PanelManager)wm).getTitle());
	
	        if (wm instanceof WizardManager)
	        {
	            // Wizard pages are walked from index 0 until getPage returns null or throws; the
	            // first failing index ends the walk.
	            for (int i=0; true; i++)
	            {
	                PanelManager page = null;
	                try {
	                    page = ((WizardManager)wm).getPage(i);
	                } catch (Exception ex) {
	                    page = null;
	                }
	                if (page == null)
	                    break;
	
	                String pageName = page.getName();
	                ((WizardManager)wm).setTitle(pageName + " - " + page.getTitle(), pageName);
	            }
	        }
        }
        
        // The window manager is recorded before the window is shown. Message boxes and logons
        // started while it is visible then use it as their default owner.
        setCurrentWindowManager(wm);

        // Enabling the JavaHelp button
        enableJavaHelp(wm);

        // The window is shown last, after the help path is set.
        wm.setVisible(true);
    }
}

/**
 * Check whether closing the UI is allowed.  All tasks must be completed before
 * the UI can be closed.

 * @return <code>CimMessage</code> explaining why closing is not allowed, or
 * <code>null</code> if UI can be closed
 */
public CimMessage isCloseAllowed()
{
    // The base implementation never blocks closing.
    return null;
}

/**
 * Close the UI.  This method calls the abstract method <code>dispose()</code>
 * to close all UI elements and then the <code>destroy()</code> method.
 */
protected final void close()
{
	final String MN = "close";
	if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("- (this=" + this + ")", true, cvCN, MN);

    // close and remove both dispose and then free resources under the lock on this, the same lock
    // actionPerformed takes. close goes through destroy, so subclass overrides of destroy run.
    synchronized(this)
    {
    	System.out.println("CimUI.close() this="+this);

        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("dispose UI " + this, cvCN, MN);
        dispose();

        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("destroy UI " + this, cvCN, MN);
        destroy();
    }

	if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-void- (this=" + this + ")", false, cvCN, MN);
}

/**
 * Remove the UI.  This method calls the abstract method <code>dispose()</code>
 * to close all UI elements and then the <code>cleanup()</code> method.  This
 * method is used by CimUIRegistry.
 */
public final void remove()
{
	final String MN = "remove";
	if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("- (this=" + this + ")", true, cvCN, MN);

    // remove calls cleanup directly, so any override of destroy is bypassed here.
    synchronized(this)
    {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("dispose UI " + this, cvCN, MN);
        dispose();

        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("cleanup UI " + this, cvCN, MN);
        cleanup();
    }

	if (CimExtendedTrace.cvTrcLvl) cvTrace.internalCall("-void- (this=" + this + ")", false, cvCN, MN);
}

/**
 * Dispose the UI, i.e. close all UI elements.
 */
protected abstract void dispose();

/**
 * Free resources of this UI.  This method must be in this class to allow
 * overrides. 
 */
protected void destroy()
{
    cleanup();
}

/**
 * Free all other resources held by this UI, other than the UI elements only removed
 * by dispose().
 */
protected void cleanup()
{
	System.out.println("Remove UI " + ivActionType + " from registry");
    // After deregistration the registry no longer refers to this UI. The fields below are then
    // cleared.
    CimUIRegistry.deregister(this);

    // After this, overloads that read ivRlAppl can no longer be used on this instance: the
    // default-title displayMessage variants and the logon failure warnings. titleOfMsgType reads
    // the shared cvRlAppl and keeps working.
    ivRlAppl = null;

    ivActionType = null;
    ivResources = null;

    ivOwner = null;
    ivCurrentWindowManager = null;
    ivChangeableCompIds = null;
}

/**
 * Show the exception in a message box.  Use a standard message box title.  Keep message box that
 * cannot be bypassed with <code>Close Task</code> menu.<p>
 * 
 * @param cimEx CimException to show in message box
 */
public void displayMessage(CimException cimEx)
{
    displayMessage(ivRlAppl.getString("MSGBOX_TITLE_ERROR"), cimEx);
}

/**
 * Show the exception in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param cimEx CimException to show in message box
 */
public void displayMessage(String title, CimException cimEx)
{
	// msgType 0 is the value titleOfMsgType maps to the error title.
	displayMessage(title, cimEx, 0);
}
/**
 * Show the exception in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param cimEx CimException to show in message box
 * @param msgType Flag that identifies the message type
 */
public void displayMessage(String title, CimException cimEx, int msgType)
{
	final String MN = "displayMessage";
	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall("title=" + title + CimExtendedTrace.getIndentString() +
							"cimEx=" + cimEx + CimExtendedTrace.getIndentString() +
							"msgType=" + msgType,
							true, cvCN, MN);
    // This path uses the detailed message box with no owner window or frame. The overloads that
    // take a confirmType use the small box instead.
    displayDetailedMessage(null, null, title, cimEx, msgType, 4);
}

/**
 * Show the message in a message box.  Use a standard message box title.  Keep message box that
 * cannot be bypassed with <code>Close Task</code> menu.<p>
 * 
 * @param message CimMessage to show in message box
 */
public void displayMessage(CimMessage message)
{
    displayMessage(ivRlAppl.getString("MSGBOX_TITLE_INFORMATION"), message);
}

/**
 * Show the message in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param message CimMessage to show in message box
 */
public void displayMessage(String title, CimMessage message)
{
	// msgType 1 falls into the default branch of titleOfMsgType, which gives the information
	// title.
	displayMessage(title, message, 1);
}

/**
 * Show the message in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param message CimMessage to show in message box
 * @param msgType Flag that identifies the message type
 */
public void displayMessage(String title, CimMessage message, int msgType)
{
	displayMessage(title, new CimException(message), msgType);
}
/**
 * Show the exception in a message box.  Use a standard message box title.  Keep message box that
 * cannot be bypassed with <code>Close Task</code> menu.<p>
 * 
 * @param ex Exception to show in message box
 */
public void displayMessage(Exception ex)
{
	final String MN = "displayMessage";
	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall("ex=" + ex, true, cvCN, MN);

    // The stack trace is rendered into a string so it can be the second fill-in of CIMW0008, after
    // ex.toString(). The original exception is also kept on the CimException.
    StringWriter sw = new StringWriter();
    ex.printStackTrace(new PrintWriter(sw));
    sw.flush();
    String[] fillins = new String[2];
    fillins[0] = ex.toString();
    fillins[1] = sw.toString();
    CimException cimEx = CimContext.createCimException("CIMW0008", fillins);
    cimEx.setOriginalException(ex);
    displayMessage(cimEx);

	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall("-void-", false, cvCN, MN);
}

/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the window that presents the UI.
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(CimMessage message, int msgType, int confirmType)
{
    return displayMessage(getCurrentWindowManager(), message, msgType, confirmType);
}

/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param owner Window modal to which the message box is to be shown
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(WindowManager owner, CimMessage message, int msgType, int confirmType)
{
	return displayMessage(owner, titleOfMsgType(msgType),
						message, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the window that presents the UI.
 * @param title Title text of the message box
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(String title, CimMessage message, int msgType, int confirmType)
{
    return displayMessage(getCurrentWindowManager(), title, message, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param owner Window modal to which the message box is to be shown
 * @param title Title text of the message box
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(WindowManager owner, String title, CimMessage message, int msgType, int confirmType)
{
    return displayMessage(owner, title, new CimException(message), msgType, confirmType);
}

public int displayMessage(Frame ownerFrame, String title, CimMessage message, int msgType, int confirmType)
{
    return displayMessage(ownerFrame, title, new CimException(message), msgType, confirmType);
}

/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the window that presents the UI.
 * @param message CimException with message
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(CimException cimEx, int msgType, int confirmType)
{
    return displayMessage(getCurrentWindowManager(), cimEx, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param owner Window modal to which the message box is to be shown
 * @param cimEx CimException with message
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(WindowManager owner, CimException cimEx, int msgType, int confirmType)
{
	return displayMessage(owner, titleOfMsgType(msgType),
						cimEx, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the window that presents the UI.
 * @param title Title text of the message box
 * @param cimEx CimException with message
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(String title, CimException cimEx, int msgType, int confirmType)
{
    return displayMessage(getCurrentWindowManager(), title, cimEx, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param owner Window modal to which the message box is to be shown
 * @param title Title text of the message box
 * @param cimEx CimException with message
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(WindowManager owner, String title, CimException cimEx, int msgType, int confirmType)
{
    return displaySmallMessage(owner, null, title, cimEx, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param ownerFrame Frame modal to which the message box is to be shown
 * @param title Title text of the message box
 * @param cimEx CimException with message
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(Frame ownerFrame, String title, CimException cimEx, int msgType, int confirmType)
{
    return displaySmallMessage(null, ownerFrame, title, cimEx, msgType, confirmType);
}

/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the window that presents the UI.
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(String message, int msgType, int confirmType)
{
    return displayMessage(getCurrentWindowManager(), message, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param owner Window modal to which the message box is to be shown
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(WindowManager owner, String message, int msgType, int confirmType)
{
	return displayMessage(owner, titleOfMsgType(msgType),
						message, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the window that presents the UI.
 * @param title Title text of the message box
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(String title, String message, int msgType, int confirmType)
{
    return displayMessage(getCurrentWindowManager(), title, message, msgType, confirmType);
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param owner Window modal to which the message box is to be shown
 * @param title Title text of the message box
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(WindowManager owner, String title, String message, int msgType, int confirmType)
{
	final String MN = "displayMessage";
	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall("owner=" + owner + CimExtendedTrace.getIndentString() +
							"title=" + title + CimExtendedTrace.getIndentString() +
							"message=" + message + CimExtendedTrace.getIndentString() +
							"msgType=" + msgType + CimExtendedTrace.getIndentString() +
							"confirmType=" + confirmType,
							true, cvCN, MN);
	int result = CimUITools.displayMessage(owner, title, message, msgType, confirmType);

	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall("result=" + result,
							false, cvCN, MN);
	return result;
}
/**
 * Display a message box to ask a question or to provide some information to the user.
 * The message box will be shown modal to the specified window.
 * @param owner Window modal to which the message box is to be shown
 * @param title Title text of the message box
 * @param message message to display
 * @param msgType Flag that identifies the message type
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NONE</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CimMessage.MSGBOX_CONFIRM_OK_CANCEL</code>
 * </ul>
 */
public int displayMessage(Frame owner, String title, String message, int msgType, int confirmType)
{
	final String MN = "displayMessage";
	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall("owner=" + owner + CimExtendedTrace.getIndentString() +
							"title=" + title + CimExtendedTrace.getIndentString() +
							"message=" + message + CimExtendedTrace.getIndentString() +
							"msgType=" + msgType + CimExtendedTrace.getIndentString() +
							"confirmType=" + confirmType,
							true, cvCN, MN);
	int result = CimUITools.displayMessage(owner, title, message, msgType, confirmType);

	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall("result=" + result,
							false, cvCN, MN);
	return result;
}
/**
 * Return the standard title of a message box of a given type.
 * @param msgType Flag that identifies the message type
 * @return title text of message box
 */
public String titleOfMsgType(int msgType)
{
    // msgType 0 gives the error title, 2 the warning title and 3 the confirmation title. Any other
    // value, including 1, gives the information title. The shared cvRlAppl is read, so this still
    // works after cleanup.
    String title = null;
    switch (msgType)
    {
        case 0:
            title = cvRlAppl.getString("MSGBOX_TITLE_ERROR");
            break;
        case 2:
            title = cvRlAppl.getString("MSGBOX_TITLE_WARNING");
            break;
        case 3:
            title = cvRlAppl.getString("MSGBOX_TITLE_CONFIRMATION");
            break;
        default:
            title = cvRlAppl.getString("MSGBOX_TITLE_INFORMATION");
            break;
    }
    return title;
}

/**
 * Show the exception in a message box.  Use a standard message box title.  Keep message box that
 * cannot be bypassed with <code>Close Task</code> menu.<p>
 * 
 * @param cimEx CimException to show in message box
 * @deprecated Use one of the new methods in this class
 */
public void displayException(CimException cimEx)
{
    displayMessage(cimEx);
}

/**
 * Show the exception in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param cimEx CimException to show in message box
 * @deprecated Use one of the new methods in this class
 */
public void displayException(String title, CimException cimEx)
{
    displayMessage(title, cimEx);
}

/**
 * Show the exception in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param addInfo Additional information, not shown
 * @param cimEx CimException to show in message box
 * @param confirmType Flag that identifies the options to show in the box
 * @param blocking Not used
 * @return Confirmation flag
 * <ul>
 * <li><code>CIM_CONFIRM_NONE</code>
 * <li><code>CIM_CONFIRM_YES</code>
 * <li><code>CIM_CONFIRM_NO</code>
 * <li><code>CIM_CONFIRM_YES_NO</code>
 * <li><code>CIM_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CIM_CONFIRM_OK_CANCEL</code>
 * </ul>
 * @deprecated Use one of the new methods in this class
 */
public int displayException(String title, String addInfo, CimException cimEx, int confirmType, boolean blocking)
{
    // addInfo and blocking are ignored here; the box type is derived from confirmType through
    // msgTypeOfConfirmType.
    return displayMessage(title, cimEx, msgTypeOfConfirmType(confirmType), confirmType);
}

/**
 * Show the exception in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param addInfo Additional information, not shown
 * @param cimEx CimException to show in message box
 * @deprecated Use one of the new methods in this class
 */
public void displayException(String title, String addInfo, CimException cimEx)
    {
        displayMessage(title, cimEx);
    }

/**
 * Show the message in a message box.  Keep message box that cannot be bypassed with
 * <code>Close Task</code> menu.<p>
 * 
 * @param title Title of message box
 * @param addInfo Additional information, not shown
 * @param message Message to show in message box
 * @param confirmType Flag that identifies the options to show in the box
 * @return Confirmation flag
 * <ul>
 * <li><code>CIM_CONFIRM_NONE</code>
 * <li><code>CIM_CONFIRM_YES</code>
 * <li><code>CIM_CONFIRM_NO</code>
 * <li><code>CIM_CONFIRM_YES_NO</code>
 * <li><code>CIM_CONFIRM_YES_NO_CANCEL</code>
 * <li><code>CIM_CONFIRM_OK_CANCEL</code>
 * </ul>
 * @deprecated Use one of the new methods in this class
 */
public int displayCimMessage(String title, String addInfo, CimMessage message, int confirmType)
{
    return displayMessage(title, message, msgTypeOfConfirmType(confirmType), confirmType);
}

public int displayCimMessage(String title, CimMessage message, int confirmType)
{
    return displayMessage(title, message, msgTypeOfConfirmType(confirmType), confirmType);
}

public int displayCimMessage(CimMessage message, int confirmType)
{
    return displayMessage(message, msgTypeOfConfirmType(confirmType), confirmType);
}

/**
 * Display a custom dialog.
 *
 * @param key
 * @return Object
 */
public Object displayDialog(String key)
{
    // The base implementation shows nothing and returns null.
    return null;
}

/**
 * Display a custom dialog.
 *
 * @param key
 * @param labelText
 * @return Object
 */
public Object displayDialog(String key, String[] labelText)
{
    return null;
}

public String[] showSourceLdapWizard()
{
    return null;
}

private int msgTypeOfConfirmType(int confirmType)
{
    // confirmType 1 and 3 map to msgType 3 (confirmation title), and 2 maps to msgType 2 (warning
    // title). Everything else maps to 1 (information title). For example, confirmType 2 shows a
    // warning-titled box.
    int msgType;

	switch (confirmType)
	{
		case 1:
		case 3:
			msgType = 3;
			break;
		case 2:
			msgType = 2;
			break;
		default:
			msgType = 1;
			break;
	}
	return msgType;
}

/**
 * Check whether an image is defined for this sysplex.
 * Display an error message if no image is defined.
 * @param sysplex
 * @return true if sysplex has at least one image
 */
protected boolean isDrivingImageDefined(CimResSysplex sysplex)
{
    String					methodName = "isDrivingImageDefined";
	if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("CimUI.isDrivingImageDefined()", cvCN, methodName);
	boolean imgAvail = false;

	// Either driving images or contained ibm-msysSystem objects count as defined, and empty
	// vectors count too. Only when both lookups return null is the error shown.
	Vector drvImgs = sysplex.getDrivingImages();
	if (drvImgs != null)
		imgAvail = true;
	Vector systems = sysplex.getContainedOfClass("ibm-msysSystem");
	if (systems != null)
		imgAvail = true;
	if (!imgAvail)
	{
		String[] fillins = new String[1];
        fillins[0] = sysplex.getName();
        CimMessage msg = CimContext.getCimMessage("CIMW0010", fillins);
		displayMessage(msg, 0, 4);
        // When no image is defined, this UI is taken out of the registry after the error box call
        // returns, and the method returns false.
        CimUIRegistry.deregister(this);
	}
	return imgAvail;
}

/**
 * Check whether the local hostname can be resolved to an ip address.
 * Display an error message if the hostname cannot be resolved.
 * @return true if the local hostname can be resolved
 */
protected boolean isLocalHostnameDefined()
{
    String					methodName = "isLocalHostnameDefined";
	String hostName = null;
	try
	{
		// getLocalHost throws UnknownHostException when the host name cannot be resolved. That and
		// a null result both count as undefined. The value checked is the textual IP address.
		InetAddress localAddress = InetAddress.getLocalHost();
		if (null != localAddress)
			hostName = localAddress.getHostAddress();
	}
	catch (UnknownHostException e)
	{
		hostName = null;
	}

	if (null == hostName)
	{
        // CIMW0041 takes no fill-ins.
        CimMessage msg = CimContext.getCimMessage("CIMW0041", null);
		displayMessage(msg, 0, 4);
	}

	if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("local hostname= " + hostName, cvCN, methodName);
	return null != hostName;
}

/**
 * Log on to the specified sysplex.  If not currently logged on, the dialog
 * Logon to Sysplex is presented.  If successfully logged on, the sysplex name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.<p>
 * 
 * If the sysplex has only one driving image, it is picked automatically.  If
 * multiple driving images exist, the user must pick one.
 * 
 * @param sysplex CimResSysplex
 * @return true if user logged on to the sysplex
 */
public boolean logonSysplex(CimResSysplex sysplex)
{
    // The current window manager is the preferred owner; the console window frame from the context
    // is used only when there is none.
    WindowManager currentWm = getCurrentWindowManager();
    if (currentWm == null)
        return logonSysplex(sysplex, (Frame)CimContext.get("CONSOLE_WINDOW"));
    else
        return logonSysplex(sysplex, currentWm);
}

/**
 * Log on to the specified sysplex.  If not currently logged on, the dialog
 * Logon To Sysplex is presented.  If successfully logged on, the sysplex name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.<p>
 * 
 * Use this method if only the driving image to the sysplex is available or known
 * 
 * @param drivingImage
 * @return boolean
 */
public boolean logonSysplex(CimResImage drivingImage)
{
    WindowManager currentWm = getCurrentWindowManager();
    if (currentWm == null)
        return logonSysplex(drivingImage, (Frame)CimContext.get("CONSOLE_WINDOW"));
    else
        return logonSysplex(drivingImage, currentWm);
}

/**
 * Log on to the specified sysplex.  If not currently logged on, the dialog
 * Logon to Sysplex is presented.  If successfully logged on, the sysplex name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.
 * @param sysplex CimResSysplex
 * @param owner Window manager which is owner to any dialogs presented
 * @return true if user logged on to the sysplex
 */
public boolean logonSysplex(CimResSysplex sysplex, WindowManager owner)
{
	return logonSysplex(sysplex, null, owner, null);
}
/**
 * Log on to the specified sysplex.  If not currently logged on, the dialog
 * Logon to Sysplex is presented.  If successfully logged on, the sysplex name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.
 * @param sysplex CimResSysplex
 * @param ownerFrame Frame which is owner to any dialogs presented
 * @return true if user logged on to the sysplex
 */
public boolean logonSysplex(CimResSysplex sysplex, Frame ownerFrame)
{
	return logonSysplex(sysplex, null, null, ownerFrame);
}

/**
 * Log on to the specified sysplex.  If not currently logged on, the dialog
 * Logon To Sysplex is presented.  If successfully logged on, the sysplex name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.<p>
 * 
 * Use this method if only the driving image to the sysplex is available or known
 * 
 * @param drvImg CimResImage
 * @return boolean True if successfully logged on to sysplex, False in any other case
 */
public boolean logonSysplex(CimResImage drvImg, WindowManager owner)
{
	return logonSysplex(drvImg.getSysplex(), drvImg, owner, null);
}
/**
 * Log on to the specified sysplex.  If not currently logged on, the dialog
 * Logon To Sysplex is presented.  If successfully logged on, the sysplex name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.<p>
 * 
 * Use this method if only the driving image to the sysplex is available or known
 * 
 * @param drvImg CimResImage
 * @return boolean True if successfully logged on to sysplex, False in any other case
 */
public boolean logonSysplex(CimResImage drvImg, Frame ownerFrame)
{
	return logonSysplex(drvImg.getSysplex(), drvImg, null, ownerFrame);
}
/**
 * Connect to a sysplex.
 * 
 * If not, and the "Manage" menu choice
 * has not yet been selected, a dialog is displayed where the user can connect to a sysplex.<p>
 * 
 * If <code>sysplex</code> is not already connected, a connection to the sysplex is
 * established.
 * @param sysplex If not null, the DataBean will be prepared to contain only this on sysplex
 * @param drvImg If not null, the DataBean will be prepared to contain only on driving image, its sysplex should match the sysplex
 * @param owner Window manager which is owner to any dialogs presented
 * @param ownerFrame Frame which is owner to any dialogs presented
 * @return boolean True if successfully connected to sysplex, False in any other case
 */
public boolean logonSysplex(CimResSysplex sysplex, CimResImage drvImg, WindowManager owner, Frame ownerFrame)
{
	// Nothing is shown when the sysplex is already logged on or the local hostname does not
	// resolve. On every path the result is the sysplex's logged-on state after the attempt.
	String methodName = "logonSysplex";
	if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("CimUI.logonSysplex()", cvCN, methodName);
    // The context must hold a CimResUser under USER, because it is dereferenced on every path that
    // builds a logon bean.
    CimResUser user			= (CimResUser)CimContext.get("USER");
	if (!sysplex.isLoggedOn())
	{
		if (isLocalHostnameDefined())
		{
			CimDbLogonSysplex logonSysplexDataBean = null;
			String panelName = null;
			if (drvImg == null)
			{
		        Vector drvImages = sysplex.getDrivingImages();
		        // A sysplex whose driving image vector is null gets the CIMW0010 error box with
		        // its name and no logon panel. A non-null but empty vector goes on to the
		        // multi-image panel instead.
		        if (drvImages == null)
		        {
		    		String[] fillins = new String[1];
			        fillins[0] = sysplex.getName();
			        CimMessage msg = CimContext.getCimMessage("CIMW0010", fillins);
			        displayMessage(owner, msg,	0, 4);
		        }
		        else
		        {
			        // A single driving image is picked without asking and then handled by the
			        // single-image block below.
			        if (drvImages.size() == 1)
						drvImg = (CimResImage)drvImages.elementAt(0);
					else
			        {
				        // With several driving images the bean lists all of them and a panel is
				        // chosen here. The single-image block below is skipped because drvImg
				        // stays null.
				        logonSysplexDataBean = new CimDbLogonSysplex(this, drvImages);
						logonSysplexDataBean.load();
				        // With a stored user, the panel variant for the current user is used and
				        // the user id and password are filled in beforehand.
				        if (user.isUsedForSysplexLogon())
				        {
				        	logonSysplexDataBean.setUserId(user.getUserId());
				        	logonSysplexDataBean.setPassword(user.getPassword());
				        	panelName = "LOGON_SYSPLEX_CURRENT_USER";
				        }
				        else
				        	panelName = "LOGON_SYSPLEX";
			        }
		        }
			}
			if (drvImg != null)
			{
		        // The image is used as given; its sysplex should be the sysplex passed in, since
		        // the state returned is read from sysplex, not from the image.
		        logonSysplexDataBean = new CimDbLogonSysplex(this, drvImg);
		    	logonSysplexDataBean.load();
				// With a stored user the logon is attempted at once through verifyChanges.
				// panelName stays null, so no panel is shown on this path.
				if (user.isUsedForSysplexLogon())
				{
					logonSysplexDataBean.setUserId(user.getUserId());
					logonSysplexDataBean.setPassword(user.getPassword());
					// no panel
					try
					{
						logonSysplexDataBean.verifyChanges();
					} catch (IllegalUserDataException e)
					{
						// a failed logon shows in the logged-on state returned below
					}
				}
				else
					panelName = "LOGON_SYSPLEX_DRVIMG";
			}
			if (logonSysplexDataBean != null && panelName != null)
			{
				DataBean[] dbs = new DataBean[] { logonSysplexDataBean };
		        try
		        {
					PanelManager pm = null;
	
					// With a window manager the panel is made modal to it. Otherwise it is created
					// with ownerFrame, which may be null.
					if (owner != null)
					{
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs);
						pm.setModalRelativeTo(owner);
					}
					else
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs, ownerFrame);
	
					logonSysplexDataBean.setPanelManager(pm);
					// Enabling the JavaHelp button
					enableJavaHelp(pm);
				    try
				    {
				        // Off the event dispatch thread, invokeAndWait blocks the calling worker
				        // until setVisible has returned on the dispatch thread. Only after that
				        // does the logged-on check below run.
				        if (SwingUtilities.isEventDispatchThread()) {
				            pm.setVisible(true);
				        } else {
				            SwingUtilities.invokeAndWait(new SwingUtilitiesDlg(pm));
				        }
				    } catch (InterruptedException ie) { ie.printStackTrace(); }
				    catch (InvocationTargetException ite) { ite.printStackTrace(); }
					// The warning about a failed logon appears only when a window manager owner
					// was given. Frame-owned calls report failure only through the returned false.
					if (!sysplex.isLoggedOn() && owner != null)
					{
				        displayMessage(owner, ivRlAppl.getString("MSG_SPX_NOT_LOGGED_ON"),
								2, 4);
					}
		        }
		        catch (DisplayManagerException dme)
		        {
					// A panel that cannot be built is only printed, and the method still returns
					// the sysplex's state.
					dme.printStackTrace();
		        }
			}
		}
	}
	return sysplex.isLoggedOn();
}
/**
 * Connect to one sysplex.
 * 
 * If not, and the "Manage" menu choice
 * has not yet been selected, a dialog is displayed where the user can connect to a sysplex.<p>
 *
 * If any of the sysplexes is already connected, no logon to that sysplex will be displayed and the 
 * routine won't try to log onto other sysplexes.
 * 
 * @param sysplexes Vector of sysplexes.
 * @return boolean True if successfully connected to one of the sysplexes, False in any other case
 */
public boolean logonSysplex(Vector sysplexes)
{
	WindowManager owner = getCurrentWindowManager();
	Frame ownerFrame = (Frame)CimContext.get("CONSOLE_WINDOW"); 

	return logonSysplex(sysplexes, owner, ownerFrame);
}

/**
 * Log on to one sysplex.
 * 
 * If not, and the "Manage" menu choice
 * has not yet been selected, a dialog is displayed where the user can connect to a sysplex.<p>
 *
 * If not already connected, the user can connect to the first sysplex for which user
 * credentials have been provided (zSeries/iSeries).
 * @param sysplexes Vector of sysplexes. no need to be defined with images
 * @param owner Window manager which is owner to any dialogs presented
 * @param ownerFrame Frame which is owner to any dialogs presented	 * 
 * @return boolean True if successfully logged on to one of the sysplexes, False in any other case
 */
public boolean logonSysplex(Vector sysplexes, WindowManager owner, Frame ownerFrame)
{
	String methodName = "logonSysplex";
	if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("CimUI.logonSysplex()", cvCN, methodName);
	CimResSysplex sysplex = null;
	Vector drivingImages = null;
	CimResSysplex sysplexWithDrvImages = null;
	// The first sysplex found logged on, in vector order, ends the call with true and no dialog.
	for (Enumeration enumeration = sysplexes.elements(); enumeration.hasMoreElements();)
	{
		sysplex = (CimResSysplex)enumeration.nextElement();
		if (sysplex.isLoggedOn())
		{
			// no need to do anything more
			return sysplex.isLoggedOn();
		}
		drivingImages = sysplex.getDrivingImages();
		// This is only used as a flag that at least one sysplex has driving images; the bean still
		// receives the whole vector.
		if (drivingImages != null)
			sysplexWithDrvImages = sysplex;
	}
	// sysplexes must hold at least one element, because the error box reads the name of the last
	// sysplex iterated.
	if (sysplexWithDrvImages == null)
	{
        // no image defined
		String[] fillins = new String[1];
        fillins[0] = sysplex.getName();
        CimMessage msg = CimContext.getCimMessage("CIMW0010", fillins);
        displayMessage(owner, msg,	0, 4);
	}
	else
	{
        // allow to enter userdata for each sysplex
        CimDbLogonSysplex logonSysplexDataBean = new CimDbLogonSysplex(sysplexes, this);
        logonSysplexDataBean.load();
        String panelName = null;
        CimResUser user = (CimResUser)CimContext.get("USER");
        // With a stored user, the current-user panel variant is used and the user id and password
        // are filled in first. Unlike the single-sysplex path, a panel is always shown here.
        if (user.isUsedForSysplexLogon())
        {
			logonSysplexDataBean.setUserId(user.getUserId());
			logonSysplexDataBean.setPassword(user.getPassword());
			panelName = "LOGON_SYSPLEX_MULTISYSPLEX_CURRENT_USER";
        }
        else
        	panelName = "LOGON_SYSPLEX_MULTISYSPLEX";
        DataBean[] dbs = new DataBean[] { logonSysplexDataBean };
        try
        {
			PanelManager pm = null;

			if (owner != null)
			{
				pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs);
				pm.setModalRelativeTo(owner);
			}
			else
				pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs, ownerFrame);

			logonSysplexDataBean.setPanelManager(pm);
			// Enabling the JavaHelp button
			enableJavaHelp(pm);
		    try
		    {
		        if (SwingUtilities.isEventDispatchThread()) {
		            pm.setVisible(true);
		        } else {
		            SwingUtilities.invokeAndWait(new SwingUtilitiesDlg(pm));
		        }
		    } catch (InterruptedException ie) { ie.printStackTrace(); }
		    catch (InvocationTargetException ite) { ite.printStackTrace(); }
		    boolean isLoggedOn = false;
			// Success means any sysplex in the vector is logged on after the panel closes. This
			// flag only controls the warning box.
			for (Enumeration enumeration = sysplexes.elements(); enumeration.hasMoreElements();)
			{
				sysplex = (CimResSysplex)enumeration.nextElement();
				if (sysplex.isLoggedOn())
				{
					isLoggedOn = true;
					break;
				}
			}
			if (!isLoggedOn && owner != null)
			{
		        displayMessage(owner, ivRlAppl.getString("MSG_SPX_NOT_LOGGED_ON"),
						2, 4);
			}
        }
        catch (DisplayManagerException dme)
        {
			dme.printStackTrace();
        }
	}
	// The value returned is the logged-on state of the sysplex left in sysplex by the loops
	// above: the first one logged on, or else the last one in the vector.
	return sysplex.isLoggedOn();
}
/**
 * This Runnable is passed to invokeAndWait, so setVisible runs on the event dispatch thread while
 * the calling worker waits for it.
 */
private class SwingUtilitiesDlg implements Runnable
{
	PanelManager ivPm;
	public SwingUtilitiesDlg(PanelManager pm) { ivPm = pm;}
    public void run()
    {
        ivPm.setVisible(true);
    }
}

/**
 * Log on to the specified system.  If not currently logged on, the
 * LOGON_SYSTEM wizard is presented.  If successfully logged on, the system name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.<p>
 * 
 * @param drivingImage CimResImage
 * @return boolean True if successfully logged on to system, False in any other case
 */
public boolean logonToSystem(CimResImage drivingImage)
{
    WindowManager currentWm = getCurrentWindowManager();
    if (currentWm == null)
        return logonToSystem(drivingImage, (Frame)CimContext.get("CONSOLE_WINDOW"));
    else
        return logonToSystem(drivingImage, currentWm);
}

/**
 * Log on to the specified system.  If not currently logged on, the
 * LOGON_SYSTEM wizard is presented.  If successfully logged on, the system name is added
 * to the registry and the connection to the sysplex is opened until the program
 * is closed.<p>
 * 
 * @param system CimResSystem
 * @return boolean True if successfully logged on to system, False in any other case
 */
public boolean logonToSystem(CimResSystem system)
{
    WindowManager currentWm = getCurrentWindowManager();
    if (currentWm == null)
        return logonToSystem(system, (Frame)CimContext.get("CONSOLE_WINDOW"));
    else
        return logonToSystem(system, currentWm, null);
}

/**
 * Log on to the specified system.  If not currently logged on, the
 * LOGON_SYSTEM wizard is presented.  If successfully logged on, the system name is added
 * to the registry and the connection to the system is opened until the program
 * is closed.
 * @param img CimResImage
 * @param wm Window manager which is owner to any wizard presented
 * @return boolean True if successfully logged on to system, False in any other case
 */
public boolean logonToSystem(CimResImage img, WindowManager wm)
{
	// An image without a system falls back to the sysplex logon, using the image as the driving
	// image.
	CimResSystem system = img.getSystem();
	if (system == null)
		return logonSysplex(img, wm);
	else
		return logonToSystem(system, wm, null);
}
/**
 * Log on to the specified system.  If not currently logged on, the
 * LOGON_SYSTEM wizard is presented.  If successfully logged on, the system name is added
 * to the registry and the connection to the system is opened until the program
 * is closed.
 * @param img CimResImage
 * @param ownerFrame Frame which is owner to any wizard presented
 * @return boolean True if successfully logged on to system, False in any other case
 */
public boolean logonToSystem(CimResImage img, Frame ownerFrame)
{
	CimResSystem system = img.getSystem();
	if (system == null)
		return logonSysplex(img, ownerFrame);
	else
		return logonToSystem(system, ownerFrame);
}
/**
 * Connect to a system.
 * If not already connected, the user is presented with the LOGON_SYSTEM
 * @param system If not null, the DataBean will be prepared to contain only this system
 * @param ownerFrame Frame which is owner to any dialogs presented
 * @return boolean True if successfully connected to system, False in any other case
 */
public boolean logonToSystem(CimResSystem system, Frame ownerFrame)
{
	return logonToSystem(system, null, ownerFrame);
}
/**
 * Connect to a system.
 * If not already connected, the user is presented with the LOGON_SYSTEM
 * @param system If not null, the DataBean will be prepared to contain only this system
 * @param ownerFrame Frame which is owner to any dialogs presented
 * @param owner Window manager which is owner to any wizard presented
 * @return boolean True if successfully connected to system, False in any other case
 */
public boolean logonToSystem(CimResSystem system, WindowManager owner, Frame ownerFrame)
{
	String methodName = "logonToSystem";
	// This prints to standard output on every call, independent of the trace level.
	System.out.println("Logon to system "+system);
	if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("logon to system", cvCN, methodName);
    CimResUser user			= (CimResUser)CimContext.get("USER");
	// system must be non-null, because it is dereferenced here before anything else.
	if (!system.isSystemLoggedOn())
	{
		if (isLocalHostnameDefined())
		{
			if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("local host is defined", cvCN, methodName);
			CimDbLogonSysplex logonSysplexDataBean = null;
			String panelName = null;
			if (system != null)
			{
				if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("creating data bean", cvCN, methodName);
		        logonSysplexDataBean = new CimDbLogonSysplex(this, system);
				if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("loading data bean", cvCN, methodName);
		    	logonSysplexDataBean.load();
				// With a stored user the logon is attempted directly through verifyChanges and no
				// panel is shown. The outcome is read from isSystemLoggedOn at the end.
				if (user.isUsedForSysplexLogon())
				{
					if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("user "+user+" is used for sysplex logon", cvCN, methodName);
					logonSysplexDataBean.setUserId(user.getUserId());
					logonSysplexDataBean.setPassword(user.getPassword());
					try
					{
						if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("try to logon directly without panel", cvCN, methodName);
						logonSysplexDataBean.verifyChanges();
					} catch (IllegalUserDataException e)
					{
						// a failed logon shows in the logged-on state returned below
					}
				}
				else
				{
					if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("user "+user+" is NOT used for sysplex logon", cvCN, methodName);
					// A system named MSYSDUMMYSYSTEM gets its own panel, LOGON_DUMMY_SYSTEM; every
					// other system uses LOGON_SYSTEM.
					if (system.getName().equals("MSYSDUMMYSYSTEM"))
					{
						panelName = "LOGON_DUMMY_SYSTEM";
					}
					else
					{
						panelName = "LOGON_SYSTEM";
					}
				}
			}
			if (logonSysplexDataBean != null && panelName != null)
			{
				DataBean[] dbs = new DataBean[] { logonSysplexDataBean };
		        try
		        {
					PanelManager pm = null;
					if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("create panel manager "+panelName, cvCN, methodName);
	
					if (owner != null)
					{
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs);
						pm.setModalRelativeTo(owner);
					}
					else
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs, ownerFrame);

					logonSysplexDataBean.setPanelManager(pm);
					// Enabling the JavaHelp button
					enableJavaHelp(pm);
				    try
				    {
				        if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("start thread processing to logon", cvCN, methodName);
				        if (SwingUtilities.isEventDispatchThread()) {
				        	// normal case for dialogs
				            pm.setVisible(true);
				        } else {
				            SwingUtilities.invokeAndWait(new SwingUtilitiesDlg(pm));
				        }
				        if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("finished thread processing", cvCN, methodName);
				    } catch (InterruptedException ie) { ie.printStackTrace(); }
				    catch (InvocationTargetException ite) { ite.printStackTrace(); }
					// As in the sysplex logon, the failure warning appears only when a window
					// manager owner was given.
					if (!system.isSystemLoggedOn() && owner != null)
					{
				        displayMessage(owner, ivRlAppl.getString("MSG_SPX_NOT_LOGGED_ON"),
								2, 4);
					}
		        }
		        catch (DisplayManagerException dme)
		        {
					dme.printStackTrace();
		        }
			}
		}
	}
	if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("logon processing finished", cvCN, methodName);
	return system.isSystemLoggedOn();
}

/**
 * check whether of one in the vector is already logged on.
 * The first one logged on will be returned.
 * @param systems Vector of CimResSystems
 * @return CimResSystem first system logged on, may be null
 */
private CimResSystem getLoggedOnSystem(Vector systems)
{
    // systems must be non-null. The first logged-on system in vector order is returned, or null
    // when none is logged on, which includes an empty vector.
    CimResSystem system = null;
	for (Enumeration enumeration = systems.elements(); enumeration.hasMoreElements();)
	{
		system = (CimResSystem)enumeration.nextElement();
		if (system.isSystemLoggedOn())
		{
			return system;
		}
	}

	return null;
}
/**
 * Logon to one system of a given  vector of systems.
 * If already logged on to one of the systems, it will be returned.
 * @param systems vector of CimResSystem
 * @return CimResSystem if one of the systems is already loggedon: this one will be returned
 */
public CimResSystem logonToSystem(Vector systems)
{
	return logonToSystem(systems, false);
}

/**
 * Logon to one system of a given  vector of systems.
 * If already logged on to one of the systems, it will be returned.
 * @param systems vector of CimResSystem
 * @param verifySystem
 * 			true = user must logon to one of these systems, if already logged on, said on will be returned
 * 			false = no display of Logon to system if already logged on to one of this systems
 * @return CimResSystem if one of the systems is already loggedon: this one will be returned if verify = false
 */
public CimResSystem logonToSystem(Vector systems, boolean verifySystem)
{
	return logonToSystem(systems, null, verifySystem);
}

public CimResSystem logonToSystem(Vector systems, CimResSystem preSelectSystem, boolean verifySystem)
{
    WindowManager currentWm = getCurrentWindowManager();
    if (currentWm == null)
        return logonToSystem(systems, null, (Frame)CimContext.get("CONSOLE_WINDOW"), preSelectSystem, verifySystem);
    else
        return logonToSystem(systems, currentWm, null, preSelectSystem, verifySystem);
}

/**
 * Logon to one system of a given  vector of systems.
 * If already logged on to one of the systems, it will be returned.
 * @param systems vector of CimResSystem
 * @param owner Window manager which is owner to any dialogs presented
 * @param ownerFrame Frame which is owner to any dialogs presented
 * @return CimResSystem if one of the systems is already loggedon: this one will be returned
 */
public CimResSystem logonToSystem(Vector systems, WindowManager owner, Frame ownerFrame)
{
	return logonToSystem(systems, owner, ownerFrame, false);
}

public CimResSystem logonToSystem(Vector systems, WindowManager owner, Frame ownerFrame, boolean verifySystem)
{
	return logonToSystem(systems, owner, ownerFrame, null, verifySystem);
}
/**
 * Connect to one of the provided systems.
 * If not already connected, the user is presented with the LOGON_SYSTEM_MULTI
 *
 * If any of the provided systems is already connected, no logon to that system will be displayed and the 
 * routine won't try to log onto other systems.
 * 
 * @param systems Vector of systems, may have none.
 * @param owner Window manager which is owner to any dialogs presented
 * @param ownerFrame Frame which is owner to any dialogs presented
 * @return CimResSystem the system which is loggedon and belongs to the provided list. Will return null if none is loggedon
 */
public CimResSystem logonToSystem(Vector systems, WindowManager owner, Frame ownerFrame, CimResSystem preSelectSystem, boolean verifySystem)
{
	String methodName = "logonToSystem";
	if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("logon to system", cvCN, methodName);
	// allow to enter userdata for each sysplex
	
	CimDbLogonSysplex logonSysplexDataBean = null;
	String panelName = null;
	// A null vector skips everything and returns null.
	if (systems != null)
	{
		// With exactly one candidate there is no pick list. The single-system logon decides the
		// outcome, and that system is returned only if it ends up logged on.
		if (systems.size() == 1)
		{
			// no pick list dialog
			CimResSystem system = (CimResSystem)systems.elementAt(0);
			boolean ok = logonToSystem(system, owner, ownerFrame);
			if (ok)
				return system;
			else
				return null;
		}
	    CimResUser user			= (CimResUser)CimContext.get("USER");
	    logonSysplexDataBean = new CimDbLogonSysplex(this, systems, preSelectSystem);
		logonSysplexDataBean.load();
		DataBean[] dbs = new DataBean[] { logonSysplexDataBean };
		CimResSystem system = null;
		CimResSysplex sysplex = null;
		// A verify request is dropped when no stored user is used for logon and none of the
		// systems is logged on yet. In that case the credentials can only come from the
		// multi-system logon panel, and the non-verify path is the one that shows it.
		if (verifySystem && !user.isUsedForSysplexLogon())
		{
			// if a given user is not provided, a user name to logon to the system can be passed with a system in the vector.
			CimResSystem loggedOnSystem = getLoggedOnSystem(systems);
			if (loggedOnSystem == null)
				// no one is loggedon, so user needs to be asked for the userdata
				// and therefore must be presented with dialog first
				verifySystem = false;
		}
		// When a stored user is used for sysplex logon, verification is always forced. The user
		// then picks a system in P_VERIFY_SYSTEM, and the single-system logon applies the stored
		// credentials to that system.
		if (user.isUsedForSysplexLogon())
			verifySystem = true;
		if (!verifySystem)
		{
			CimResSystem loggedOnSystem = getLoggedOnSystem(systems);
			// An already logged-on system is returned early only if the local hostname also
			// resolves. Otherwise the hostname error box has already been shown, and the
			// multi-system logon panel is still presented.
			if (loggedOnSystem != null && isLocalHostnameDefined())
				return loggedOnSystem;
			if (systems != null)
			{
				if (user.isUsedForSysplexLogon())
				{
					logonSysplexDataBean.setUserId(user.getUserId());
					logonSysplexDataBean.setPassword(user.getPassword());
					try
					{
						logonSysplexDataBean.verifyChanges();
					} catch (IllegalUserDataException e)
					{
						// a failed logon shows in the logged-on state returned below
					}
				}
				else
					panelName = "LOGON_SYSTEM_MULTI";
			}
			if (logonSysplexDataBean != null && panelName != null)
			{
		        try
		        {
					PanelManager pm = null;
		
					if (owner != null)
					{
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs);
						pm.setModalRelativeTo(owner);
					}
					else
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs, ownerFrame);
		
					logonSysplexDataBean.setPanelManager(pm);
					// Enabling the JavaHelp button
					enableJavaHelp(pm);
				    try
				    {
				        if (SwingUtilities.isEventDispatchThread()) {
				            pm.setVisible(true);
				        } else {
				            SwingUtilities.invokeAndWait(new SwingUtilitiesDlg(pm));
				        }
				    } catch (InterruptedException ie) { ie.printStackTrace(); }
				    catch (InvocationTargetException ite) { ite.printStackTrace(); }
					// After the panel closes, success means any system in the vector is logged on.
					// With an owner, a failed logon shows a warning and returns null; without one,
					// the first logged-on system in vector order, or null, is returned silently.
					if (getLoggedOnSystem(systems) == null && owner != null)
					{
				        displayMessage(owner, ivRlAppl.getString("MSG_SPX_NOT_LOGGED_ON"),
								2, 4);
						return null;
					}
		        }
		        catch (DisplayManagerException dme)
		        {
					dme.printStackTrace();
		        }
			}
			return getLoggedOnSystem(systems);
		}
		else
		{
			// In the verify path the user must pick one system in P_VERIFY_SYSTEM, even if one of
			// them is already logged on.
			panelName = "P_VERIFY_SYSTEM";
			if (logonSysplexDataBean != null && panelName != null)
			{
		        try
		        {
					PanelManager pm = null;
		
					if (owner != null)
					{
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs);
						pm.setModalRelativeTo(owner);
					}
					else
						pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogonSysplex", panelName, dbs, ownerFrame);
		
					logonSysplexDataBean.setPanelManager(pm);
					// Enabling the JavaHelp button
					enableJavaHelp(pm);
				    try
				    {
				        if (SwingUtilities.isEventDispatchThread()) {
				            pm.setVisible(true);
				        } else {
				            SwingUtilities.invokeAndWait(new SwingUtilitiesDlg(pm));
				        }
				    } catch (InterruptedException ie) { ie.printStackTrace(); }
				    catch (InvocationTargetException ite) { ite.printStackTrace(); }
					sysplex = logonSysplexDataBean.getSelectedSysplex();
					system = logonSysplexDataBean.getSelectedSystem();
					// Both a sysplex and a system must be selected. Otherwise the warning box is
					// shown, modal to owner when one is set, and null is returned.
					if (sysplex == null || system == null)
					{
				        displayMessage(owner, ivRlAppl.getString("MSG_SPX_NOT_LOGGED_ON"),
								2, 4);
						return null;
					}
					// The chosen system is logged on through the single-system path, which may
					// show its own logon panel. It is returned only if that logon succeeds.
					boolean ok = logonToSystem(system, owner, ownerFrame);
					if (ok)
						return system;
					else
						return null;
				}
				catch (DisplayManagerException dme)
				{
					dme.printStackTrace();
					return null;
				}
			}
		}
	}
	return null;
}

/**
 * Set the status.  This implementation only traces the value.
 *
 * @param status new status
 */
public void setStatus(int status)
{
	String methodName = "setStatus";
    if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Set status = " + status, cvCN, methodName);
}

/**
 * Set the status string.  This implementation only traces the value.
 * 
 * @param statusString String to show in status bar
 */
public void setStatusString(String statusString)
{
	// This is traced under the method name setStatus.
	String methodName = "setStatus";
    if (CimExtendedTrace.cvTrcLvl) cvTrace.verboseInfo("Set StatusString=" + statusString, cvCN, methodName);
}

/**
 * Destroy the UI when a window registered with registerCleanupListener is committed or cancelled.
 */
public void actionPerformed(ActionEvent e)
{
    // This takes the same lock as close and remove, so destroy does not overlap a dispose or
    // cleanup running on another thread.
    synchronized(this)
    {
        destroy();
    }
}

int displaySmallMessage(WindowManager owner, Frame ownerFrame, String title, CimException cimEx,
                        int msgType, int confirmType)
{
	final String MN = "displaySmallMessage";
	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall("owner=" + owner + CimExtendedTrace.getIndentString() +
							"title=" + title + CimExtendedTrace.getIndentString() +
							"cimEx=" + cimEx + CimExtendedTrace.getIndentString() +
							"msgType=" + msgType + CimExtendedTrace.getIndentString() +
							"confirmType=" + confirmType,
							true, cvCN, MN);

	int result = CimUITools.displaySmallMessage(owner, ownerFrame, title, cimEx, msgType, confirmType);

	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.externalCall("result=" + result,
							false, cvCN, MN);
	return result;
}

int displayDetailedMessage(WindowManager owner, Frame ownerFrame, String title, CimException cimEx,
                        int msgType, int confirmType)
{
	final String MN = "displayDetailedMessage";
	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall("owner=" + owner + CimExtendedTrace.getIndentString() +
							"ownerFrame=" + ownerFrame + CimExtendedTrace.getIndentString() +
							"title=" + title + CimExtendedTrace.getIndentString() +
							"cimEx=" + cimEx + CimExtendedTrace.getIndentString() +
							"msgType=" + msgType + CimExtendedTrace.getIndentString() +
							"confirmType=" + confirmType,
							true, cvCN, MN);
	int result = CimUITools.displayDetailedMessage(owner, ownerFrame, title, cimEx, msgType, confirmType);
	if (CimExtendedTrace.cvTrcLvl)
		cvTrace.internalCall("result=" + result,
							false, cvCN, MN);
	return result;
}

/**
 * Enable context sensitive help in all panels.
 * This method should be called from any uis when showing dialogs.
 */
public static void enableJavaHelp(WindowManager wm)
{
    // wm must be a PaneManager, or the cast throws ClassCastException. The help path is a relative
    // file URL inside a jar URL, so the archive is looked up relative to the process working
    // directory.
    String helpPath = "jar:file:./help/cimhelp.zip!/default/msys";

    ((PaneManager)wm).setHelpPath(helpPath);
}
/**
 * Register this UI as commit and cancel listener of the window manager, so that
 * resources are cleaned up when the window is closed.
 * @param wm
 */
protected void registerCleanupListener(WindowManager wm)
{
	// Both commit and cancel lead to actionPerformed, so the UI is destroyed however the window is
	// closed.
	wm.addCommitListener(this);
	wm.addCancelListener(this);
}
protected void debugln(String s)
{
    // This writes to standard error regardless of the trace level.
    System.err.println(s);
}

private String ivActionType;
private CimResource[] ivResources;
private WindowManager ivOwner = null;
private WindowManager ivCurrentWindowManager = null;
/**
 * This starts as an empty array, so enable and disable calls before setChangeableCompIds do
 * nothing. cleanup sets it to null, which the null checks also treat as nothing to do.
 */
private String[] ivChangeableCompIds = new String[0];

private WindowManager getMsgBoxOwner()
{
	WindowManager owner = getCurrentWindowManager();

	return owner;
}
/**
 * The console frame is returned only when there is no current window manager, so a window manager
 * owner always takes precedence.
 */
private Frame getMsgBoxOwnerFrame()
{
	Frame ownerFrame = null;
	WindowManager owner = getCurrentWindowManager();

	if (null == owner)
		ownerFrame = (Frame)CimContext.get("CONSOLE_WINDOW");

	return ownerFrame;
}

static
{

    // The trace comes from the workplace context, with CimXMLContext as a fallback when it is
    // unset.
    cvTrace = (CimExtendedTrace)CimContext.get("TRACE");

    if (cvTrace == null)
    {
        cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
    }
    // The shared loader is set up once, before any instance exists, and the ivRlAppl initializer
    // copies it into each instance.
    cvRlAppl = new ResourceLoader();
    cvRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

}

}
