/*
 * Wraps a progress-bar panel built from one CimDbProgressBar data bean and a PanelManager, and
 * shows a message text in it. Each constructor first fetches the shared trace and message handler
 * from CimXMLContext, then calls init to build the bean and the panel, optionally owned by a
 * frame. The update, show and hide methods act on that manager, and update rebuilds it when
 * destroy or a failed init has left it null. Trace entry and exit calls bracket each public method
 * while CimExtendedTrace.cvTrcLvl is set.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public
class CimUIProgressBar implements ActionListener{

  /**
   * Null until init succeeds and again after destroy, so every method checks it before use; a
   * DisplayManagerException in init leaves the previous value in place.
   */
  private PanelManager ivPm = null;
  /**
   * Static, so each constructor's initTrace call overwrites this and cvTrace for every instance.
   */
  private static CimMessageHandler cvMessageHandler = null;
  private static CimExtendedTrace cvTrace = null;

  static final String cvCopyRight =
                      "\nLicensed Materials - Property of Acme\n" +
                      "5694-A01\n" +
                      "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n" +
                      "US Government Users Restricted Rights - Use, duplication, or\n" +
                      "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
                      "Corp.\n";

/**
 * Create a CimUIProgressBar
 */
public
CimUIProgressBar () {
   // Must run first because cvTrace is used just below and inside init.
   initTrace ();
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, true, "CimUIProgressBar", "CimUIProgressBar");
   }
   init ();
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, false, "CimUIProgressBar", "CimUIProgressBar");
   }
}

/**
 * Create a CimUIProgressBar owned by the given frame.
 * @param aFrame - The parent frame.
 */
public
CimUIProgressBar (Frame aFrame) {
   initTrace ();
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, true, "CimUIProgressBar", "CimUIProgressBar");
   }
   init (aFrame);
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, false, "CimUIProgressBar", "CimUIProgressBar");
   }
}

/**
 * Listener for the cancel action.
 * @param e - an action event
 */
public
void actionPerformed(ActionEvent e) {
   // Registered in init as the panel's cancel listener, so a cancel ends in an unchecked exception
   // thrown from this callback.
   throw (new RuntimeException ());
}

/**
 * Update the message of the progress bar and show it.
 * @param info - The new message.
 */
public
void update (String info) {
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall ("info: " + info, true, "CimUIProgressBar", "update");
   }
   // Rebuilds the panel, with no parent frame, after destroy or a failed init; if init fails
   // again, the null check below skips the update.
   if (ivPm == null) {
      init ();
   }
   if (ivPm != null) {
      ((CimDbProgressBar)ivPm.getDataBeans ()[0]).setInfo (info);
      // Calls setVisible only while hidden, so repeated updates do not call it again.
      if (!ivPm.isVisible()) {
         ivPm.setVisible(true);
      }
      // a modal bar returns from setVisible only after destroy() has cleared ivPm
      if (ivPm != null)
         ivPm.refreshComponent ("INFO");
   }
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, false, "CimUIProgressBar", "update");
   }
}

/**
 * Display the progress bar.
 */
public
void show () {
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, true, "CimUIProgressBar", "show");
   }
   if (ivPm != null) {
      ivPm.setVisible(true);
   }
   // Checked again rather than merged with the test above, because setVisible may return only
   // after destroy has cleared ivPm.
   if (ivPm != null) {
      ivPm.refreshComponent ("INFO");
   }
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, false, "CimUIProgressBar", "show");
   }
}

/**
 * Hide the progress bar.
 */
public
void hide () {
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, true, "CimUIProgressBar", "hide");
   }
   if (ivPm != null) {
      ivPm.setVisible(false);
   }
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, false, "CimUIProgressBar", "hide");
   }
}

/**
 * Return the Panel Manager used by this object.
 */
public
PanelManager getPanelManager () {
   return ivPm;
}

/**
 * Initialize the object.
 */
public
void init() {
   init (null);
}

/**
 * Initialize the object.
 */
public
void init(Frame aFrame) {
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, true, "CimUIProgressBar", "init");
   }
   // The bean is loaded before it is handed to the PanelManager as the panel's only data bean.
   CimDbProgressBar progressBar = new CimDbProgressBar ();      
   progressBar.load ();
   DataBean[] dbs = {progressBar};
   try{
      // A null frame, as init() passes, builds a panel with no owner; otherwise aFrame is the
      // parent.
      if (aFrame == null) {
         ivPm = new PanelManager (
               "com.ibm.cim.workplace.ui.CimProgressBar"
               , "P_PROGRESS_BAR"
               , dbs);
      } else {
         ivPm = new PanelManager (
               "com.ibm.cim.workplace.ui.CimProgressBar"
               , "P_PROGRESS_BAR"
               , dbs
               , aFrame);
      }
      // Not reached if the PanelManager constructor throws, so cancel handling is tied only to a
      // panel that was built.
      ivPm.addCancelListener (this);
   }catch(DisplayManagerException e){
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.traceException (e);
      }
      if (CimExtendedTrace.cvTrcLvl) {
         cvTrace.externalCall (null, false, "CimUIProgressBar", "init");
      }
      return;
   }
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, false, "CimUIProgressBar", "init");
   }
}
/**
 * Release the resources used by this object.
 */
public
void destroy() {
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, true, "CimUIProgressBar", "destroy");
   }
   if (ivPm != null) {
      ivPm.dispose();
      // Clearing the field lets update rebuild the panel later and makes a second destroy do
      // nothing.
      ivPm = null;
   }
   if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall (null, false, "CimUIProgressBar", "destroy");
   }
}

/**
 * Get the message handler and trace objects.
 */
private
void initTrace () {
   // Both objects are looked up by key in the shared context; the casts throw ClassCastException
   // if another type is stored.
   cvMessageHandler = (CimMessageHandler)CimXMLContext.get ("MSG_HANDLER");
   cvTrace = (CimExtendedTrace)CimXMLContext.get ("TRACE");
}
}
