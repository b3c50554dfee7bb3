package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DeckPaneManager;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.ui.framework.TaskMessage;

import java.awt.Frame;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * General UI-related tools to support CIM_UI.
 * Provides methods for displaying various message dialogs.
 */
public class CimUITools { 

	static final String cvCopyRight = "\n"
	+ "Licensed Materials - Property of Example\n"
	+ "5694-A01\n"
	+ "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
	+ "US Government Users Restricted Rights - Use, duplication, or\n"
	+ "disclosure restricted by GSA ADP Schedule Contract with Example\n"
	+ "Corp.\n";


	/**
	 * Also prefixes the NullPointerException message in selectSysplexDrivingSystem.
	 */
	private static final String cvCN = "CimUITools";	// target for tracing

	private static CimExtendedTrace cvTrace;
	private static ResourceLoader cvRlAppl; // Resource loader for CimWorkplaceApp

	/**
	 * Button entry pairing a result code with its localized caption. toString returns the caption,
	 * which is the text the option shows when rendered as a string.
	 */
	private class MsgBoxOption {
		private int ivResultCode;
		private String ivCaption;
		MsgBoxOption(int resultCode, String caption)
		{
			ivResultCode = resultCode;
			ivCaption = caption;
		}
		public String toString() { return ivCaption; }
		int getResultCode() { return ivResultCode; }
	}

	/**
	 * Wraps setVisible(true) so it can be run on the event dispatch thread.
	 */
	private class SwingUtilitiesDlg implements Runnable {
		PanelManager ivPm;

		public SwingUtilitiesDlg(PanelManager pm) {
			ivPm = pm;
		}

		public void run() {
			ivPm.setVisible(true);
		}
	}

    /**
     * MsgBoxOption is an inner class, so each shared option needs an enclosing CimUITools.
     * Creating that instance runs init() before the caption argument is evaluated, which is what
     * makes cvRlAppl non-null here. cvRlAppl and cvTrace must not gain initializers placed after
     * these lines, or class initialization would overwrite the values init() set. These fields are
     * built during class initialization, so every static method runs after init() has been called
     * at least once.
     */
    private static final MsgBoxOption cvOkOption = (new CimUITools()).new MsgBoxOption(CimUITools.OK_RESULT, CimUITools.cvRlAppl.getString("OK"));
    private static final MsgBoxOption cvCancelOption = (new CimUITools()).new MsgBoxOption(CimUITools.CANCEL_RESULT, CimUITools.cvRlAppl.getString("CANCEL"));
    private static final MsgBoxOption cvYesOption = (new CimUITools()).new MsgBoxOption(CimUITools.YES_RESULT, CimUITools.cvRlAppl.getString("YES"));
    private static final MsgBoxOption cvNoOption = (new CimUITools()).new MsgBoxOption(CimUITools.NO_RESULT, CimUITools.cvRlAppl.getString("NO"));
    private static final MsgBoxOption cvDetailsOption = (new CimUITools()).new MsgBoxOption(CimUITools.DETAILS_RESULT, CimUITools.cvRlAppl.getString("DETAILS"));

    /** Message type used for informational messages. */
    public static final int INFORMATION_MESSAGE = 1;

    /** Message type used for warning messages. */
    public static final int WARNING_MESSAGE = 2;

    /** Message type used for error messages. */
    public static final int ERROR_MESSAGE = 0;

    /** Message type used for questions. */
    public static final int QUESTION_MESSAGE = 3;

    /** Message type used for informational messages with no icon. */
    public static final int PLAIN_MESSAGE = -1;

    /** Message confirmation type used for a message with an OK button. */
    public static final int OK = 4;

    /** Message confirmation type used for a message with OK and CANCEL buttons. */
    public static final int OK_CANCEL = 2;

    /** Message confirmation type used for a message with details with OK and CANCEL buttons. */
    public static final int OK_D_CANCEL = OK_CANCEL;

    /** Message confirmation type used for a message with YES and NO buttons. */
    public static final int YES_NO = 1;

    /** Message confirmation type used for a message with details with YES and NO buttons. */
    public static final int YES_D_NO = YES_NO;

    /** Message confirmation type used for a message with YES, NO and CANCEL buttons. */
    public static final int YES_NO_CANCEL = 3;

    /** Message confirmation type used for a message with details with YES, NO and CANCEL buttons. */
    public static final int YES_D_NO_CANCEL = YES_NO_CANCEL;

    /** Message confirmation type used for a message with YES, NO and DETAILS CANCEL buttons. */
    public static final int YES_NO_D_CANCEL = YES_NO_CANCEL;

    /** Message result code used if window is closed. */
    public static final int CLOSE_RESULT = 4;

    /** Message result code used if user presses OK button. */
    public static final int OK_RESULT = 2;

    /** Message result code used if user presses CANCEL button. */
    public static final int CANCEL_RESULT = 3;

    /** Message result code used if user presses YES button. */
    public static final int YES_RESULT = 0;

    /** Message result code used if user presses NO button. */
    public static final int NO_RESULT = 1;
    
    /** Message result code used if user presses DETAILS button. */
    private static final int DETAILS_RESULT = -1;

	/** ID to return result of CimUITools.selectSysplexDrivingSystem indicating that the Cancel button was pressed. */
	public static final int SYSPLEX_DRIVING_SYSTEM_SELECTION_CANCELLED = -1;
	/** ID to return result of CimUITools.selectSysplexDrivingSystem indicating that no system was bypassed. */
	public static final int SYSPLEX_DRIVING_SYSTEM_NOT_REQUIRED = -2;

    /**
     * Package-private. It supplies the enclosing instance the inner classes need and runs init().
     */
    CimUITools() {
      init();
    }

	/**
	 * Displays a generic error message for the given {@link com.ibm.cim.common.CimException CimException}.
	 * 
	 * @param cimEx			the {@link com.ibm.cim.common.CimException CimException} holding information about the error or notice
	 */
	public static void displayMessage(CimException cimEx) 
	{
		init();
		
        // Goes straight to the detailed dialog with no owner or frame, unlike the WindowManager
        // overloads, which first show the short dialog.
        displayDetailedMessage(null, null, cvRlAppl.getString("MSGBOX_TITLE_ERROR"), cimEx, ERROR_MESSAGE, OK);
	}

	/**
	 * Displays a generic message for the given {@link com.ibm.cim.common.CimException CimException}.
	 * 
	 * @param title			the title for the window
	 * @param cimEx			the {@link com.ibm.cim.common.CimException CimException} holding information about the error or notice
	 */
	public static void displayMessage(String title, CimException cimEx) 
	{
		init();
		
		displayMessage(title, cimEx, ERROR_MESSAGE);
	}

    /** Displays a generic message for the given {@link com.ibm.cim.common.CimException CimException}.
     * 
     * @param title         String containing the title for the window
     * @param cimEx         CimException holding information about the error or notice
     * @param msgType       integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     */
    public static void displayMessage(String title, CimException cimEx, int msgType) 
    {
		String MN = "displayMessage";
		init();
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("title=" + title + CimExtendedTrace.getIndentString()
								+ "cimEx=" + cimEx + CimExtendedTrace.getIndentString()
								+ "msgType=" + msgType, true, cvCN, MN);
		}

        // Like the one-argument overload, this skips the short dialog.
        displayDetailedMessage(null, null, title, cimEx, msgType, OK);
	}

	/**
	 * Displays an information message for the given {@link com.ibm.cim.util.CimMessage CimMessage}.
	 * 
	 * @param cimMsg		the {@link com.ibm.cim.util.CimMessage CimMessage}
	 */
	public static void displayMessage(CimMessage cimMsg) 
	{
		init();
		
		displayMessage(cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"), cimMsg);
	}

	/**
	 * Displays an information message for the given {@link com.ibm.cim.util.CimMessage CimMessage}.
	 * 
	 * @param title			the title for the window
	 * @param cimMsg		the {@link com.ibm.cim.util.CimMessage CimMessage}
	 */
	public static void displayMessage(String title, CimMessage cimMsg) 
	{
		init();
		
		displayMessage(title, cimMsg, INFORMATION_MESSAGE);
	}

    /** Displays a message for the given {@link com.ibm.cim.util.CimMessage CimMessage}.
     * 
     * @param title              String containing the title for the window
     * @param cimMsg             CimMessage
     * @param msgType            integer indicating one of the following
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     */
    public static void displayMessage(String title, CimMessage cimMsg, int msgType) 
    {
		init();
		displayMessage(title, new CimException(cimMsg), msgType);

	}

    /** Displays a message for a Java exception. 
     * 
     * @param ex                 the Java exception to display
     */
    public static void displayMessage(Exception ex) 
    {
		String MN = "displayMessage";
        init();
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("ex=" + ex, true, cvCN, MN);
		}
        
        StringWriter sw = new StringWriter();
        CimException cimEx; 
        
        ex.printStackTrace(new PrintWriter(sw));
        sw.flush();
        String[] fillins = new String[2];
        fillins[0] = ex.toString();
        fillins[1] = sw.toString();
        // Fill-in 0 is ex.toString() and fill-in 1 the full stack trace text. The original
        // exception is kept on the CimException. ex must be non-null.
        cimEx = CimContext.createCimException("CIMW0008", fillins);
        cimEx.setOriginalException(ex);
        
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.traceException(cimEx);
		}

        // Shown as an error with an OK button, straight in the detailed dialog with no owner.
        displayMessage(cimEx);

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("-void-", false, cvCN, MN);
		}
    }

    /** Displays a message for a CimMessage.
     * 
     * @param owner              parent (owning) WindowManager for this message dialog.
     *                           If null, then owningFrame will used.
     * @param cimMsg             CimMessage
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    public static int displayMessage(WindowManager owner, CimMessage cimMsg, int msgType, int confirmType)
    {       
		init();
        
        return displayMessage(owner, cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"), cimMsg, msgType, confirmType);
    }

    /** Displays a message for a CimMessage.
     * 
     * @param owner              parent (owning) WindowManager for this message dialog.
     *                           If null, then owningFrame will used.
     * @param title              String containing the title for the window
     * @param cimMsg             CimMessage
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    public static int displayMessage(WindowManager owner, String title, CimMessage cimMsg, int msgType, int confirmType)
    {       
		init();
        
        return displayMessage(owner, title, new CimException(cimMsg), msgType, confirmType);
    }
    
    /** Displays a generic error for the given {@link com.ibm.cim.common.CimException CimException}.
     * 
     * @param owner              parent (owning) WindowManager for this message dialog.
     *                           If null, then owningFrame will used.
     * @param cimEx              the {@link com.ibm.cim.common.CimException CimException} holding information about the error or notice
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    public static int displayMessage(WindowManager owner, CimException cimEx, int msgType, int confirmType)
    {       
		init();
        
        return displayMessage(owner, cvRlAppl.getString("MSGBOX_TITLE_ERROR"), cimEx, msgType, confirmType);
    }
    
    /** Displays a generic error for the given {@link com.ibm.cim.common.CimException CimException}.
     * 
     * @param owner              parent (owning) WindowManager for this message dialog.
     *                           If null, then owningFrame will used.
     * @param title              String containing the title for the window
     * @param cimEx              the {@link com.ibm.cim.common.CimException CimException} holding information about the error or notice
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    public static int displayMessage(WindowManager owner, String title, CimException cimEx, int msgType, int confirmType)
    {       
		init();
        
        // Owner-based overloads start with the short dialog, which offers Details only when the
        // message has explanation, system action or user action text.
        return displaySmallMessage(owner, null, title, cimEx, msgType, confirmType);
    }
    
    

    /** Displays a message with a simple string.
     * 
     * @param owner              parent (owning) WindowManager for this message dialog. 
     *                           If null, then owningFrame will used.
     * @param title              String containing the title for the window
     * @param message            the message to display
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    public static int displayMessage(WindowManager owner, String message, int msgType, int confirmType) 
    {
		init();
  
        return displayMessage(owner, cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"), message, msgType, confirmType);
    }

    /** Displays a message with a simple string.
     * 
     * @param owner              parent (owning) WindowManager for this message dialog. 
     *                           If null, then owningFrame will used.
     * @param title              String containing the title for the window
     * @param message            the message to display
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    public static int displayMessage(WindowManager owner, String title, String message, int msgType, int confirmType)
    {
		String MN = "displayMessage";
		init();
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("owner=" + owner + CimExtendedTrace.getIndentString()
								+ "title=" + title + CimExtendedTrace.getIndentString()
								+ "message=" + message + CimExtendedTrace.getIndentString()
								+ "msgType=" + msgType + CimExtendedTrace.getIndentString()
								+ "confirmType=" + confirmType, true, cvCN, MN);
		}

		// No Details button, since a plain string carries no detail text.
		int result = showMessageDialog(owner, null, message, title, msgType, getMsgBoxOptions(confirmType, false), null);

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("result=" + result, false, cvCN, MN);
		}
		return result;
	}

    /** Displays a message with a simple string.
     * 
     * @param owner              parent (owning) Frame for this message dialog.
     * @param title              String containing the title for the window
     * @param message            the message to display
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    static int displayMessage(Frame owner, String title, String message, int msgType, int confirmType) 
    {
		// Package-private and without init(); cvTrace and cvRlAppl are already set by class
		// initialization.
		String MN = "displayMessage";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("owner=" + owner + CimExtendedTrace.getIndentString()
								+ "title=" + title + CimExtendedTrace.getIndentString()
								+ "message=" + message + CimExtendedTrace.getIndentString()
								+ "msgType=" + msgType + CimExtendedTrace.getIndentString()
								+ "confirmType=" + confirmType, true, cvCN, MN);
		}

		int result = showMessageDialog(null, owner, message, title, msgType, getMsgBoxOptions(confirmType, false), null);

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("result=" + result, false, cvCN, MN);
		}
		return result;
	}



    /** Displays a simple message with details button.
     * If the user requests details, then the detailed message is displayed.
     * <p>
     *
     * @param owner              parent (owning) WindowManager for this message dialog.
     *                           If null, then owningFrame will used.
     * @param ownerFrame         parent (owning) Frame for this message dialog. 
     *                           If null, then console window will used.
     * @param title              String containing the title for the window
     * @param cimEx              CimException
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    static int displaySmallMessage(WindowManager owner, Frame ownerFrame, String title, CimException cimEx, int msgType, int confirmType) 
    {
		String MN = "displaySmallMessage";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("owner=" + owner + CimExtendedTrace.getIndentString()
								+ "ownerFrame=" + ownerFrame + CimExtendedTrace.getIndentString()
								+ "title=" + title + CimExtendedTrace.getIndentString()
								+ "cimEx=" + cimEx + CimExtendedTrace.getIndentString()
								+ "msgType=" + msgType + CimExtendedTrace.getIndentString()
								+ "confirmType=" + confirmType, true, cvCN, MN);
		}

        Window window = null;
        if (null != owner) 
            window = owner.getWindow(); 
            // get owner window of this window manager

        if (null == window) 
            window = ownerFrame;  // fall back to provided frame

        // When the owner manager yields no window and no frame was given, the console window from
        // CimContext becomes ownerFrame, so both the short dialog and any detailed dialog use it.
        // The stored object must be a Frame or the cast fails.
        if (null == window) 
        {
            ownerFrame = (Frame)CimContext.get("CONSOLE_WINDOW");
            window = ownerFrame;  // fall back to console window
        }

        // cimEx and its CimMessage must be non-null, since both are dereferenced here.
        boolean details = messageHasDetails(cimEx.getCimMessage());
        
        int result = showMessageDialog(owner, ownerFrame, cimEx.getMessage(), title, msgType, getMsgBoxOptions(confirmType, details), null);

        // DETAILS_RESULT can only come back when messageHasDetails added the Details button. The
        // detailed dialog is then shown with the same owner, title, type and confirm type, and its
        // answer replaces the first one.
        if (result == DETAILS_RESULT)
            result = displayDetailedMessage(owner, ownerFrame, title, cimEx, msgType, confirmType);

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("result=" + result, false, cvCN, MN);
		}
		return result;
	}



    /** Displays a detailed message with user action and system action.
     * 
     * @param owner              parent (owning) WindowManager for this message dialog.
     *                           If null, then owningFrame will used.
     * @param ownerFrame         parent (owning) Frame for this message dialog. 
     *                           If null, then console window will used.
     * @param title              String containing the title for the window
     * @param cimEx              CimException
     * @param msgType            integer indicating message type
     * <UL>
     *   <LI>ERROR_MESSAGE (0)
     *   <LI>INFORMATION_MESSAGE (1)
     *   <LI>WARNING_MESSAGE (2)
     *   <LI>QUESTION_MESSAGE (3)
     *   <LI>PLAIN_MESSAGE (-1)
     * </UL>
     * @param confirmType        message confirmation type
     * <UL>
     *   <LI>OK
     *   <LI>YES_D_NO
     *   <LI>YES_NO_D_CANCEL
     *   <LI>OK_D_CANCEL
     * </UL>
     * @return integer indicating result determined from confirmType
     * <UL>
     *   <LI>CLOSE_RESULT
     *   <LI>YES_RESULT
     *   <LI>YES_NO
     *   <LI>NO_RESULT
     *   <LI>CANCEL_RESULT
     *   <LI>OK_RESULT
     *   <LI>OK_D_CANCEL
     * </UL>
     */
    static int displayDetailedMessage(WindowManager owner, Frame ownerFrame, String title, CimException cimEx, int msgType, int confirmType)
    {
		String MN = "displayDetailedMessage";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("owner=" + owner + CimExtendedTrace.getIndentString()
								+ "ownerFrame=" + ownerFrame + CimExtendedTrace.getIndentString()
								+ "title=" + title + CimExtendedTrace.getIndentString()
								+ "cimEx=" + cimEx + CimExtendedTrace.getIndentString()
								+ "msgType=" + msgType + CimExtendedTrace.getIndentString()
								+ "confirmType=" + confirmType, true, cvCN, MN);
		}

        CimDbMsgBox db = new CimDbMsgBox(null, cimEx, msgType);
        db.load();
        
        DataBean[] dbs = { db };

        try
        {
            PanelManager pm = null;
            
            // If an owner window manager has been provided, pass it in to constructor so that
            // the message dialog knows which window manager is the parent (owner) and
            // also the modality.
            // 
            if (null != owner)
            {
        		if (CimExtendedTrace.cvTrcLvl)
        		{
        			cvTrace.controlFlow("owning window manager available", "=> modal relative to window manager", cvCN, MN);
        		}
                pm = new PanelManager("com.ibm.cim.workplace.ui.CimWorkplaceApp", "P_MESSAGE_BOX", dbs);
                // Modality follows the owner window manager rather than ownerFrame.
                pm.setModalRelativeTo(owner);
            } 
            else
            {
        		if (CimExtendedTrace.cvTrcLvl)
        		{
        			cvTrace.controlFlow("no owning window manager", "=> modal to frame (if available)", cvCN, MN);
        		}
                // ownerFrame may still be null here when the caller gave no owner at all.
                pm = new PanelManager("com.ibm.cim.workplace.ui.CimWorkplaceApp", "P_MESSAGE_BOX", dbs, ownerFrame);
            }
            
            // The bean receives its panel manager before the panel is shown.
            db.setMsgBoxPanelManager(pm);

       		DeckPaneManager deckPaneMgr = (DeckPaneManager)pm.getDelegateManager("DP_BUTTONS");       
            deckPaneMgr.showPane(getDeckPaneName(cimEx, confirmType));
            
            showMsgIcon(pm, msgType);
            pm.setTitle(title);
            // Already on the event dispatch thread, the panel is shown directly; invokeAndWait
            // called from this thread would throw an Error.
            if (SwingUtilities.isEventDispatchThread())
            {
            	pm.setVisible(true);
            }
            else if (ownerFrame == null && owner == null)
            {
                // With no owner and not on the event dispatch thread, the dialog is queued and
                // this method does not wait for it. The result code read below is whatever the
                // data bean holds before the user answers.
                SwingUtilities.invokeLater((new CimUITools()).new SwingUtilitiesDlg(pm));	// no synchronization
            }
            else
            {
                // This next call blocks until pm.setVisible(true) is completed
                try {
                    // Interruption or an exception inside run() is only printed. Execution
                    // continues and the bean's current result code is returned.
                    SwingUtilities.invokeAndWait((new CimUITools()).new SwingUtilitiesDlg(pm));
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                } catch (InvocationTargetException ite) {
                    ite.printStackTrace();
                }
            }

        }
        catch (DisplayManagerException dme)
        {
			if (CimExtendedTrace.cvTrcLvl)
			{
				cvTrace.traceException(dme);
			}
            dme.printStackTrace();
        }

		// Reached on every path, including after a DisplayManagerException, so the caller always
		// gets the bean's result code rather than an exception.
		int result = db.getResultCode();

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("result=" + result, false, cvCN, MN);
		}

        return result;
    }
    
    

    /** Displays the Selection of Driving System dialog for BREAK SYSPLEX THREAD
     * 
     * @param sysplexName			the name of the sysplex
     * @param sysplexDrivingSystem	array of SysplexDrivingSystem entries identifying the driving systems
     * @param parent           	the window manager that loaded the Sysplex artifacts
     * 
     * @return integer specifying which system was bypassed
     * 0 to n = system identified by sysplexDrivingSystem[n]
     * SYSPLEX_DRIVING_SYSTEM_SELECTION_CANCELLED = Dialog canceled
     * SYSPLEX_DRIVING_SYSTEM_NOT_REQUIRED = No driving system to choose from
     */
    static int selectSysplexDrivingSystem(String sysplexName, CimResSysplex.SysplexDrivingSystem[] sysplexDrivingSystem, WindowManager parent)
    {
    	// A null array is treated as zero systems. Each entry and its causing product set must be
    	// non-null. Names and captions are filled by the same index, so a returned index refers to
    	// the same position in sysplexDrivingSystem.
    	int numSystems = (sysplexDrivingSystem != null) ? sysplexDrivingSystem.length : 0;
    	
    	String[] systemNames = new String[numSystems];
    	String[] productSetCaptions = new String[numSystems];
    	
    	for (int i = 0; i < numSystems; i++)
    	{
    		systemNames[i] = sysplexDrivingSystem[i].getName();
    		productSetCaptions[i] = sysplexDrivingSystem[i].getCausingProductSet().toString();
    	}
    	
    	return selectSysplexDrivingSystem(sysplexName, systemNames, productSetCaptions, parent);
    }

    /** Displays the Selection of Driving System dialog for BREAK SYSPLEX THREAD
     * 
     * @param sysplexName			the name of the sysplex
     * @param systemNames			System names of systems contributing a sysplex product set thread to the sysplex
     * @param productSetCaptions	Corresponding captions of the error causing product sets
     * @param parent           	the window manager that loaded the Sysplex artifacts
     * 
     * @return integer specifying which system was bypassed
     * 0 to n = system identified by systemNames[n] and corresponding productSetCaptions[n]
     * SYSPLEX_DRIVING_SYSTEM_SELECTION_CANCELLED = Dialog canceled
     * SYSPLEX_DRIVING_SYSTEM_NOT_REQUIRED = No driving system to choose from
     */
    static int selectSysplexDrivingSystem(
    		String sysplexName, 
    		String[] systemNames, 		/** System names of systems contributing a sysplex product set thread to the sysplex */
    		String[] productSetCaptions,/** Corresponding captions of the error causing product sets.*/
    		WindowManager parent 		/** the window manager that loaded the Sysplex artifacts */)
    {
		String MN = "selectSysplexDrivingSystem";
		// parent is required even when there are no systems, because this check comes before the
		// count is examined.
		if (sysplexName == null || systemNames == null || productSetCaptions == null || parent == null)
			throw new NullPointerException(cvCN + "." + MN + ": All arguments must not be null.");
    	
		if (CimExtendedTrace.cvTrcLvl)
		{
			StringBuffer sb = new StringBuffer();
			sb.append("sysplexName=").append(sysplexName)
				.append(CimExtendedTrace.getIndentString())
				.append("systemNames=");
				// Each value is followed by a comma, e.g. "A,B,".
				for (int i = 0; i < systemNames.length; i++)
				{
					sb.append(systemNames[i]).append(",");
				}
				sb.append(CimExtendedTrace.getIndentString())
				.append("productSetCaptions=");
				for (int i = 0; i < productSetCaptions.length; i++)
				{
					sb.append(productSetCaptions[i]).append(",");
				}
			cvTrace.internalCall(sb.toString(), true, cvCN, MN);
		}
		
		int selection = SYSPLEX_DRIVING_SYSTEM_SELECTION_CANCELLED;
		
		int numSystems = (systemNames != null) ? systemNames.length : 0; 
    	
    	if (numSystems == 0)
    	{
    		// Nothing to bypass.
    		selection = SYSPLEX_DRIVING_SYSTEM_NOT_REQUIRED;
    	}
		else if (numSystems == 1)
		{
			// Only one system to bypass. I.e. no choice required. Issue a confirmation message and be done, if it is confirmed. 
			String[] fillins = { systemNames[0], productSetCaptions[0], sysplexName };
			
			// Fill-ins are system name, product set caption and sysplex name, in that order, so
			// productSetCaptions needs at least one entry here. Only OK maps to index 0; Cancel,
			// closing the window or any other result counts as cancelled.
			int answer = displayMessage(parent, cvRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"), 
							CimContext.getCimMessage("CIMW0616", fillins),
							QUESTION_MESSAGE, OK_CANCEL);
			if (answer == OK_RESULT)
			{
				selection = 0;
			}
			else
			{
				selection = SYSPLEX_DRIVING_SYSTEM_SELECTION_CANCELLED;
			}
		}
		else
		{
			// Execute Selection of Driving System dialog.
			CimDbSysplexDrivingSystemSelection db = new CimDbSysplexDrivingSystemSelection(sysplexName, systemNames, productSetCaptions);
			db.load();
			
			try
			{
				String panelName;
				// The panel is chosen by the number of captions, not systems. Arrays built by the
				// other overload always have as many captions as systems, so with two or more
				// systems they always get the _PS panel.
				if (productSetCaptions.length > 1)
				{
					panelName = "P_SYSPLEX_DRIVING_SYSTEM_SELECTION_PS";
				}
				else
				{
					panelName = "P_SYSPLEX_DRIVING_SYSTEM_SELECTION";
				}
				DataBean[] dbs = { db };
				PanelManager pm = new PanelManager("com.ibm.cim.workplace.ui.CimSysplex", panelName, dbs);
				pm.setModalRelativeTo(parent);
				CimUI.enableJavaHelp(pm);
				pm.setVisible(true);
				
				selection = db.getSelectionIndex();
			}
			catch(DisplayManagerException ex)
			{
				// A panel that cannot be loaded is reported as a cancelled selection.
				ex.printStackTrace();
				
				selection = SYSPLEX_DRIVING_SYSTEM_SELECTION_CANCELLED;
			}
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("selection=" + selection, false, cvCN, MN);
		}

		return selection;
    }    

    /**
     * Maps the message type to the dialog type. The four known types keep their value, and
     * anything else, PLAIN_MESSAGE included, becomes -1. Returns CLOSE_RESULT whenever the
     * selection is not one of the MsgBoxOption entries, e.g. when the window is closed.
     */
    private static int showMessageDialog(WindowManager owner, Frame ownerFrame, String message, String title, 
                                        int msgType, MsgBoxOption[] options, MsgBoxOption initial)
    {
        int type;     
        switch (msgType)
        {
            case ERROR_MESSAGE:
                type = 0;
                break;
            case INFORMATION_MESSAGE:
                type = 1;
                break;
            case WARNING_MESSAGE:
                type = 2;
                break;
            case QUESTION_MESSAGE:
                type = 3;
                break;
            default:
                type = -1;
                break;
        }
        
        TaskMessage taskMsg = new TaskMessage(owner, message, title, type, options, initial);
        Object selected = taskMsg.invoke();
        
        System.out.println("Message box, selected: " + selected);
                
        int result = CLOSE_RESULT;
         
        if ((null != selected) && (selected instanceof MsgBoxOption))
        {
            result = ((MsgBoxOption)selected).getResultCode();
        }
        
        return result;
    }

	private static void debugln(String s)
	{
		System.err.println(s);
	}
    
    /**
     * Builds the buttons in display order; unknown confirm types fall back to OK. With details the
     * array grows by one, e.g. YES_NO_CANCEL plus details gives 4 entries: Yes, No, Cancel,
     * Details. The "D" confirm types equal their plain counterparts, so the Details button depends
     * only on detailsButton, never on confirmType.
     */
    private static MsgBoxOption[] getMsgBoxOptions(int confirmType, boolean detailsButton)
    {
		int length = detailsButton ? 1 : 0;
        MsgBoxOption[] options = null;
        
        int i = 0;   
        switch (confirmType)
        {
            // Note: If buttons involved are changed, also need to change corresponding deck pane
            // This is handled by method getDeckPaneName
            case YES_NO:
				length += 2;
                options = new MsgBoxOption[length];
                options[i++] = cvYesOption;
                options[i++] = cvNoOption;
                if (detailsButton)
	                options[i++] = cvDetailsOption;
                break;
            case OK_CANCEL:
				length += 2;
                options = new MsgBoxOption[length];
                options[i++] = cvOkOption;
                options[i++] = cvCancelOption;
                if (detailsButton)
	                options[i++] = cvDetailsOption;
                break;
            case YES_NO_CANCEL:
				length += 3;
                options = new MsgBoxOption[length];
                options[i++] = cvYesOption;
                options[i++] = cvNoOption;
                options[i++] = cvCancelOption;
                if (detailsButton)
	                options[i++] = cvDetailsOption;
                break;
            case OK:
            default:
				length += 1;
                options = new MsgBoxOption[length];
                options[i++] = cvOkOption;
                if (detailsButton)
	                options[i++] = cvDetailsOption;
                break;
        }
        
        return options;        
    }
    
    /**
     * Details exist when any of explanation, system action or user action has non-blank text.
     * message must be non-null.
     */
    private static boolean messageHasDetails(CimMessage message)
    {
		return !nullOrEmpty(message.getExplanation(false)) || !nullOrEmpty(message.getSystemAction(false)) || !nullOrEmpty(message.getUserAction(false));
    }

    private static boolean nullOrEmpty(String text)
    {
		// Whitespace-only text counts as empty, e.g. "  " gives true.
		return null == text || text.trim().equals("");
    }
    
    /**
     * Picks the button deck pane, which must match getMsgBoxOptions for the same confirm type;
     * unknown types fall back to the OK pane. Example: OK_CANCEL with a CimException as the
     * original exception gives "P_MSGBOX_OK_CANCEL__REASON". Every name produced here must exist
     * in the DP_BUTTONS deck of P_MESSAGE_BOX.
     */
    private static String getDeckPaneName(CimException cimEx, int confirmType)
    {
        System.out.println("getDeckPaneName: confirmType=" + confirmType);
        
        String deckPane;
        
        switch (confirmType)
        {
            case YES_NO:
                deckPane = "P_MSGBOX_YES_NO";
                break;
            case OK_CANCEL:
                deckPane = "P_MSGBOX_OK_CANCEL";
                break;
            case YES_NO_CANCEL:
                deckPane = "P_MSGBOX_YES_NO_CANCEL";
                break;
            case OK:
            default:
                deckPane = "P_MSGBOX_OK";           
                break;
            }

        Exception ex = cimEx.getOriginalException();
        
        // A null original exception fails instanceof, so it keeps the plain pane name.
        if (ex instanceof CimException)
        {
            deckPane = deckPane + "__REASON";
        }
      

        
        System.out.println("getDeckPaneName: deckPane=" + deckPane);
            
        return deckPane;
    }
    
    /**
     * Exactly one icon is shown for the four known types; PLAIN_MESSAGE or any other value hides
     * all four.
     */
    private static void showMsgIcon(PanelManager pm, int msgType)
    {
        pm.setVisible("IMG_INFORMATION", msgType == INFORMATION_MESSAGE);
        pm.setVisible("IMG_WARNING", msgType == WARNING_MESSAGE);
        pm.setVisible("IMG_ERROR", msgType == ERROR_MESSAGE);
        pm.setVisible("IMG_QUESTION", msgType == QUESTION_MESSAGE);
    }
    
    /* Set the secure icon for the console window 
     * @param show     Show secure icon.
     */
    public static void setSecureConnection(boolean show)
    {
        UIServices uiservices = new UIServices();
        
        // The console window registered in CimContext must be a Frame for this cast.
        Frame frame = (Frame)CimContext.get("CONSOLE_WINDOW");
        
        uiservices.setSecureConnection(frame, show);
    }

    /**
     * Reloads the trace from CimContext on every call, falling back to CimXMLContext when none is
     * registered there, so a trace registered after class initialization is picked up.
     */
    private static void init()
    {
        cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
        if (cvTrace == null)
        	cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
          // Runs on every call, not only when the trace fallback is taken; a new ResourceLoader
          // replaces the shared one each time.
          cvRlAppl = new ResourceLoader();
          cvRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
          
       }
    
}
