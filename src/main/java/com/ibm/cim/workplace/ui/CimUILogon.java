/*
 * Shows the logon panel of a directory-backed console, for normal or admin logon, and turns each
 * numbered status report of the logon setup into a status text on that panel. Setup code calls
 * back into the displayDialog methods to ask the user for keystore and admin passwords, admin
 * names, an LDAP initialization choice and product-home conflicts, each in its own freshly loaded
 * panel. When status 6 (logon complete) arrives, the logon panel is disposed. Then either an
 * ongoing R4 LDAP migration runs its steps 2 and 3, with a progress bar built on its own thread
 * and a system migration panel between the steps, or the user is asked how to get started. Shared
 * objects travel through CimContext keys such as COMMON_UI, CONSOLE_WINDOW, USER and DIRECTORY,
 * and the handling of CANCEL depends on flags set along that path.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimUserAuthorizations;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimLocalLDAP;
import com.ibm.cim.workplace.CimLogonSetup;
import com.ibm.cim.workplace.CimR4Migration;
import com.ibm.cim.workplace.CimResDummySysplex;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimUICommon;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

/**
 * UI handling the logon to the directory and the initialization and migration of the directory.
 */
public class CimUILogon extends CimUI {

  static final String cvCopyRight =
      "\nLicensed Materials - Property of IBM\n5694-A01\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved" +
      "\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";
  /**
   * Class name passed to every trace call of this class.
   */
  private static final String cvCN = "CimUILogon";


  /**
   * Creates the logon UI for a normal (not admin) logon. Call show() to display it.
   */
  CimUILogon(final Frame  owner) {
    // Delegates with admin false, so the panel P_LOGON is chosen.
    this(owner, false);
  }

  /**
   * Creates the logon UI, either for admin logon or for normal logon. Call show() to display it.
   */
  CimUILogon(final Frame  owner, final boolean  admin) {
    super("LOGON");

    final String  MN = "<constructor>";

    // CimUICommon obj
    {
      // The common UI object goes into the context before the panel exists; a CANCEL outside LDAP
      // migration later closes it and removes it from the context again.
      final CimUICommonImpl  commonUI = new CimUICommonImpl();
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.information("Created common UI object: " + commonUI,
                                         cvCN, MN);
      CimContext.put("COMMON_UI", commonUI);
    }

    // The bean is loaded before the PanelManager is built, because the panel is filled from the
    // beans handed over in dbs.
    ivDbLogonSetup = new CimDbLogonSetup(this);
    ivDbLogonSetup.load();
    final DataBean[] dbs = {ivDbLogonSetup};

    ivOwner = owner;
    final String  panelName;
    if (admin) {
      // try display "administrator logon" dialog
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
          "This Logon UI is for admin logon.", cvCN, MN);
      ivIsAdminDialog = true;
      panelName = "P_LOGON_ADMIN";
    } else {
      // try display "ordinary logon" dialog
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
          "This Logon UI is for normal (not admin) logon.", cvCN, MN);
      ivIsAdminDialog = false;
      panelName = "P_LOGON";
    }
    try {
      // If the panel cannot be built, the exception is only printed and ivPm stays null; setStatus
      // checks ivPm for null before refreshing it.
      ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
          panelName, dbs, owner);

      registerCleanupListener(ivPm);
    } catch (DisplayManagerException ex) {
      ex.printStackTrace();
    }
  }

  public boolean  isAdminDialog() {
    return ivIsAdminDialog;
  }

  /**
   * Displays the logon dialog identified by key and returns its result,
   * or null if the key is not known.
   */
  public Object displayDialog(final String  key) {
    final String  MN = "displayDialog";
    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("key=" + key, true, cvCN, MN);

    // Display logon panels here
    try {
      // Each call builds and loads a fresh bean, so no input from an earlier dialog carries over
      // into the next one.
      final CimDbLogonSetupDialogs  db = new CimDbLogonSetupDialogs();
      db.load();
      final DataBean[]  dbs = {db};
      PanelManager  pm;
      // Every known key follows the same steps: build the panel named for the key, make it modal
      // relative to the logon panel, enable help, show it, then read the answer from the bean.
      if (key.equals("KEYSTORE_PASSWORD")) {
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_ASK_KS_PASSWORD", dbs);
        pm.setModalRelativeTo(ivPm);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "keystore password (not traced)", false, cvCN, MN);
        // Returned without tracing, so the keystore password never reaches the trace.
        return db.getKeystorePassword();
      } else if (key.equals("MSYS_ADMIN_NAME")) {
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_MSYS_ADMIN_NAME", dbs);
        pm.setModalRelativeTo(ivPm);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        final String  msysAdminName = db.getMsysAdminName();
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "1:msysAdminName=" + msysAdminName, false, cvCN, MN);
        return msysAdminName;

      } else if (key.equals("LOCAL_LDAP_ADMIN")) {
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_LOCAL_LDAP_ADMIN", dbs);
        pm.setModalRelativeTo(ivPm);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        // The local LDAP admin panel keeps its name in the same bean field as the msys admin name.
        final String  localLDAPAdminName = db.getMsysAdminName();
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "[localLDAPAdminName=" + localLDAPAdminName + "]", false, cvCN, MN);
        return localLDAPAdminName;

      } else if (key.equals("MSYS_ADMIN_PW")) {
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_MSYS_ADMIN_PW", dbs);
        pm.setModalRelativeTo(ivPm);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        final String  pw1 = db.getMsysAdminPw();
        final String  pw2 = db.getMsysAdminPw2();
        final String  adminPw;
        // Both entries must be equal; otherwise the marker string "[PW_MISMATCH]" is returned in
        // place of a password, so the caller can tell a mismatch from a real password.
        if (pw1.equals(pw2)) {
          adminPw = pw1;
        } else {
          adminPw = "[PW_MISMATCH]";
        }
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "admin password (not traced)", false, cvCN, MN);
        return adminPw;

      } else if (key.equals("MSYS_ADMIN_NAME_MIG")) { // in LDAP Migration
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_MSYS_ADMIN_NAME_MIG", dbs);
        pm.setModalRelativeTo(ivPm);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        final String  msysAdminName = db.getMsysAdminName();
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "2:msysAdminName=" + msysAdminName, false, cvCN, MN);
        return msysAdminName;

      } else if (key.equals("INIT_LDAP")) {
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_INIT_LDAP", dbs);
        pm.setModalRelativeTo(ivPm);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        String selection = db.getInitLdap();
        // A cancelled panel yields an empty selection even if an option had been picked before
        // cancelling.
        if (db.hasBeenCancelled())  selection = "";
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "ldap init selection=" + selection, false, cvCN, MN);
        return selection;
      }
    } catch (DisplayManagerException ex) {
      ex.printStackTrace();
    }

    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("null (key not known)", false, cvCN, MN);

    return null;
   }

   /**
    * Displays the logon dialog identified by key, filled with labelText,
    * and returns its result, or null if the key is not known.
    */
   public Object displayDialog(final String  key, final String[]  labelText) {
     final String  MN = "displayDialog(2)";
     if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
         "key=" + key + ", labelText=" + labelText, true, cvCN, MN);
     try {
      final CimDbLogonSetupDialogs  db = new CimDbLogonSetupDialogs();
      db.load();
      final DataBean[]  dbs = {db};
      PanelManager  pm;

      // All three keys read labelText[0], so the array must hold at least one entry; for the
      // password panel that entry is the user name shown.
      if (key.equals("MSYS_ADMIN_PW")) {
        db.setUserName(labelText[0]);
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_MSYS_ADMIN_PW", dbs);
        pm.setModalRelativeTo(ivPm);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        final String  pw1 = db.getMsysAdminPw();
        final String  pw2 = db.getMsysAdminPw2();
        final String  adminPw;
        if (pw1.equals(pw2)) {
          adminPw = pw1;
        } else {
          adminPw = "[PW_MISMATCH]";
        }
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "admin password (not traced)", false, cvCN, MN);
        return adminPw;

      } else if (key.equals("PH_NAME_CONFLICT")) {
        // labelText[0] is shown as the conflicting product home, and the whole array, that first
        // entry included, is offered as the choices.
        db.setProductHome(labelText[0]);
        db.setConflictingProductHomeChoices(labelText);
        // Both conflict panels are parented on the console window and get no setModalRelativeTo
        // call, unlike the other dialogs, which are tied to the logon panel.
        final Frame  frame = (Frame) CimContext.get("CONSOLE_WINDOW");
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_PH_NAME_CONFLICT", dbs, frame);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        final String  name = db.getNameConflict();
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "name=" + name, false, cvCN, MN);
        return name;

      } else if (key.equals("PH_ZONE_CONFLICT")) {
        db.setConflictingProductHomeChoices(labelText);
        final Frame  frame = (Frame) CimContext.get("CONSOLE_WINDOW");
        pm = new PanelManager("com.ibm.cim.workplace.ui.CimLogon",
            "P_PH_ZONE_CONFLICT", dbs, frame);
        CimUI.enableJavaHelp(pm);
        pm.setVisible(true);

        // The zone conflict answer is read from the same bean field as the name conflict answer.
        final String  name = db.getNameConflict();
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "name=" + name, false, cvCN, MN);
        return name;
      }
    } catch (DisplayManagerException ex) {
      ex.printStackTrace();
    }

    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("null (key not known)", false, cvCN, MN);

    return null;
   }

   /**
    * Displays the source LDAP wizard and returns its settings.
    */
   public String[]  showSourceLdapWizard() {
     // Reuses a registered LDAP options UI when one exists, else creates one parented on the logon
     // panel; the cast below expects the registered UI to be a CimUILdapOptions.
     CimUI  ui = CimUIRegistry.locateUI("tLdapOptions");
     if (null == ui)
       ui = new CimUILdapOptions(ivPm, true);

     ui.show();

     return ((CimUILdapOptions) ui).getSettings();
   }

  /**
   * Sets whether a CANCEL action is blocked.
   */
  public void setBlockCancel(final boolean  block) {
    // Read by actionPerformed only when no LDAP migration is in progress.
    ivBlockCancel = block;
  }

  /**
   * Makes the UI visible.
   */
  public void show() {
    final String  MN = "show";
    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-", true, cvCN, MN);

    try {
      // Only when a local LDAP is in use and its state is exactly "unused" does the setup run on a
      // new thread through CimAhLogonSetup with the logon panel manager; in every other case the
      // panel is shown directly.
      if (CimLocalLDAP.isUsed()
          && CimLocalLDAP.getLocalLDAPState().equals("unused"))
      {
        // show the logon dialog in a separate thread
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.verboseInfo(
            "show logon dialog in separate thread", cvCN, MN);
        final Thread  logonThread = new Thread(new CimAhLogonSetup(ivPm));
        logonThread.start();
      } else {
        // otherwise PanelManager dialog
        setVisible(ivPm);
      }
    } catch (CimException e) {
      // A CimException from querying the local LDAP is shown as an error message owned by the
      // owner frame, and show() then returns normally.
      displayMessage(ivOwner,
                      cvRlAppl.getString("MSGBOX_TITLE_ERROR"), e,
                      0,
                      4);
    }

    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-void-", false, cvCN, MN);
  }

  /**
   * Called when status of logon setup has changed.
   */
  public void setStatus(final int  status) {
    final String  MN = "setStatus";
    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("status=" + status, true, cvCN, MN);

    // Status texts come from the CimLogon resource bundle, the same one that defines the logon
    // panels.
    final ResourceLoader  rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");
    String  msg = null;
    // Status 1, 13, 18 and values above 19 leave msg null, so the shown text stays unchanged;
    // status 0 and 6 clear it. Example: status 2 shows STATUS_CONNECT_LDAP and blocks CANCEL until
    // status 6 clears the block again.
    switch (status) {
    case 0:  { msg = ""; break; }
    // cancel is blocked while connecting to the LDAP
    case 2:  { msg = rl.getString("STATUS_CONNECT_LDAP"); setBlockCancel(true); break; }
    case 3:  { msg = rl.getString("STATUS_INIT_POLICIES"); break; }
    case 4:  { msg = rl.getString("STATUS_HANDLE_INCOMPLETE_DNS"); break; }
    case 5:  { msg = rl.getString("STATUS_HANDLE_UNPROCESSED_JOBS"); break; }
    // logon complete
    case 6:  { msg = ""; setBlockCancel(false); break; }
    case 7:  { msg = rl.getString("STATUS_CHECK_VERSION"); break; }
    case 8:  { msg = rl.getString("STATUS_SCHEMA_CHECK"); break; }
    case 9:  { msg = rl.getString("STATUS_SCHEMA_UPDATE"); break; }
    case 10: { msg = rl.getString("STATUS_MIGRATE_R1_LDAP"); break; }
    case 11: { msg = rl.getString("STATUS_SEARCHING_USER_PROFILE"); break; }
    case 12: { msg = rl.getString("STATUS_CREATING_ROOT"); break; }
    case 14: { msg = rl.getString("STATUS_CREATING_USER"); break; }
    case 15: { msg = rl.getString("STATUS_DELETING_LDAP"); break; }
    case 16: { msg = rl.getString("STATUS_PRIMING_LDAP"); break; }
    case 17: { msg = rl.getString("STATUS_MIGRATING_LDAP"); break; }
    case 19: { msg = rl.getString("STATUS_CLEANING_UP"); break; }
    default: break;
    }

    if (null != msg) {
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.controlFlow(
          "Show following text in logon dialog:", msg, cvCN, MN);

      // update progress info
      if (null != ivDbLogonSetup) {
        // The bean holds the text, and LV_STATUS is refreshed so the panel reads it again.
        ivDbLogonSetup.setStatus(msg);
      }
      if (null != ivPm) {
        ivPm.refreshComponent("LV_STATUS");
      }
    }

    // logon complete
    if (status == 6) {
      // From here on the logon panel is finished: the console is updated, the panel disposed, and
      // one of two follow-up paths chosen.
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.verboseInfo(
          "status is: logon complete", cvCN, MN);

      // set console title and refresh console
      try {
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.verboseInfo("refresh console", cvCN, MN);
        // The console title becomes the application title, " - " and the user's string form; the
        // console is refreshed afterwards.
        final UIServices  uiServices = new UIServices();
        final CimResUser  user = (CimResUser) CimContext.get("USER");
        uiServices.setFrameTitle((Frame) CimContext.get("CONSOLE_WINDOW"),
            ivRlAppl.getString("APP_TITLE") + " - " + user);
        uiServices.refreshAll(ivOwner, "", false);
      } catch (UIServicesException ex) {
        ex.printStackTrace();
      }
      
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.verboseInfo(
          "dispose this UI = " + this, cvCN, MN);
      // Only the panel is disposed here; destroy() at the end of either path finishes this UI.
      dispose();

      // post processing
      // - continue LDAP migration if it is ongoing
      // - otherwise ask the user how to continue

      // check if we are in LDAP migration
      final CimDirectoryAccess  dirAccess =
          (CimDirectoryAccess) CimContext.get("DIRECTORY");

      // A CimException while reading MigrationR4 leaves the value null, which leads into the
      // normal, non-migration path.
      String  migrationR4 = null;
      try {
        migrationR4 = CimLogonSetup.getPublicMsysInfo(
            dirAccess.getBaseDN(), dirAccess, "MigrationR4");
      } catch (CimException e) {
      }

      // Only the exact value "Ongoing" starts the migration path.
      if ((null != migrationR4) && (migrationR4.equals("Ongoing"))) { // LDAP migration
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.controlFlow(
            "MigrationR4 status is Ongoing", "Continue with migration steps 2 & 3",
            cvCN, MN);

        try {
          CimR4Migration.setUI(this);
          // System Migration
          System.out.println("In Migration step 2 - MigrationR4=" + migrationR4);
          if (CimExtendedTrace.cvTrcLvl)  cvTrace.information("In Migration step 2 - MigrationR4="
              + migrationR4, cvCN, MN);
          // Set before step 2, so from here on a CANCEL only marks the migration as cancelled
          // instead of closing the common UI.
          ivMigrationPath = true;
          // showSystemMigration stops the bar before its panel opens, which is why the bar is
          // started again before step 3.
          startProgressBar();
          CimR4Migration.migrateLDAPStep2(dirAccess);
          if (CimExtendedTrace.cvTrcLvl)  cvTrace.information("Start System Migration", cvCN, MN);
          // Reset before the system migration panel opens; actionPerformed sets it if CANCEL is
          // pressed while the migration path is active.
          ivMigrationCancelled = false;
          showSystemMigration();
          if (CimExtendedTrace.cvTrcLvl)  cvTrace.information("Back from System Migration. ivMigrationCancelled="
              + ivMigrationCancelled, cvCN, MN);
          // After a cancel, step 3 is skipped and logoffSetup(true) is called; a completed step 3
          // instead shows message CIMW0618 naming the user and then calls logoffSetup(false).
          if (ivMigrationCancelled) {
            ivMigrationPath = false;
            final CimUICommon  commonUI = (CimUICommon) CimContext.get("COMMON_UI");
            commonUI.logoffSetup(true);
            return;
          }

          startProgressBar();
          System.out.println("In Migration step 3");
          if (CimExtendedTrace.cvTrcLvl)  cvTrace.information("In Migration step 3", cvCN, MN);
          CimR4Migration.migrateLDAPStep3(dirAccess);
          stopProgressBar();
          ivMigrationPath = false;
          final CimUICommon  commonUI = (CimUICommon) CimContext.get("COMMON_UI");
          final Frame  frame = (Frame) CimContext.get("CONSOLE_WINDOW");
          final CimResUser  user = (CimResUser) CimContext.get("USER");
          displayMessage(frame,
              CimUI.cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"),
              CimContext.getCimMessage("CIMW0618", new String[] {user.toString()}),
              1,
              4);

          if (CimExtendedTrace.cvTrcLvl)  cvTrace.diagnostic(
              "Log off with relogon after LDAP migration", cvCN, MN);
          commonUI.logoffSetup(false);

        } catch (CimException e) {
          // A failure in any step stops the bar, leaves the migration path and destroys this UI
          // after showing the error.
          stopProgressBar();
          ivMigrationPath = false;
          displayMessage(ivOwner,
                  CimUI.cvRlAppl.getString("MSGBOX_TITLE_ERROR"), e,
                  1,
                  4);

          destroy();
        }
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall(
            "-void- (after LDAP migration)", false, cvCN, MN);
        // Returning here keeps the continue questions below from being asked after a migration.
        return;
      }

      // Check whether user has authorization to work with product sets
      //  and no product sets for System zOS exist -> Ask user if product
      //  set for System zOS shall be created.
      // If user has no authorization, display some help message ...

      final boolean  askContinueMessage =
          System.getProperty("msys.test.nopackage") == null;
      // The continue questions are skipped whenever the system property msys.test.nopackage is
      // set, whatever its value.
      if (askContinueMessage) {
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.verboseInfo(
            "After logon complete, ask user how to continue.",
            cvCN, MN);
        displayContinueMessage();
      } else {
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.diagnostic(
            "Do not ask user how to continue.",
            cvCN, MN);
      }

      // destroy() runs after the continue questions, and also when they were skipped.
      destroy();
    }

    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-void-", false, cvCN, MN);
  }

  private void startProgressBar()  {
    // The bar is created on its own thread, so ivProgressBar is only set once that thread has run;
    // stopProgressBar waits for that.
    stopProgressBar();
    // stopProgressBar above destroys any earlier bar first. The thread field is assigned before
    // start(), and only the worker clears it, so stopProgressBar cannot see null before the worker
    // has published its bar.
    ivProgressBarThread = new Thread(
        new Runnable()  {
          public void run()
          {
            final Frame  frame = (Frame) CimContext.get("CONSOLE_WINDOW");
            System.out.println("Frame: " + frame);
            CimUIProgressBar  bar = null;
            // The finally block publishes the bar, which is null if its constructor threw, clears
            // the thread field under the lock and wakes any waiting stopProgressBar.
            try {
              bar = new CimUIProgressBar(frame);
            } finally {
              synchronized (ivProgressBarLock) {
                ivProgressBar = bar;
                ivProgressBarThread = null;
                ivProgressBarLock.notifyAll();
              }
            }
            final ResourceLoader  rl = new ResourceLoader();
            rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");
            final String msg = rl.getString("STATUS_CONTINUE_MIGRATING_LDAP");
            // The first text is shown from the worker thread, after the bar has already been
            // published to other threads.
            bar.update(msg);
          }
        }
    );
    ivProgressBarThread.start();
  }

  private void stopProgressBar()  {
    // A modal bar keeps its thread in update() until it is destroyed, so only the creation of the
    // bar is waited for, not the end of the thread.
    synchronized (ivProgressBarLock) {
      // Waits only while a bar is being created; an interrupt restores the interrupt flag and
      // stops waiting, and if the bar is still null then nothing is destroyed.
      while (null != ivProgressBarThread) {
        try {
          ivProgressBarLock.wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          break;
        }
      }
    }
    if (null != ivProgressBar)  ivProgressBar.destroy();
    // Cleared so a second call finds nothing to destroy.
    ivProgressBar = null;
  }

  public void updateProgressBar(final int status, final String text)  {
    final ResourceLoader  rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");
    String  msg = null;
    // Status 4 and 5 insert text into their message through format; status 3 and values outside 1
    // to 10 leave msg null, and that null is still passed on when a bar exists. Example: status 7
    // shows MIG_COPYING_DATA and ignores text.
    switch  (status)  {
      case 1:  msg = rl.getString("MIG_JOBS");  break;
      case 2:  msg = rl.getString("MIG_POLICIES");   break;
      case 4:  msg =    rl.format("MIG_CREATING_PACK", new String[] {text});   break;
      case 5:  msg =    rl.format("MIG_REMOVE_UNUSED", new String[] {text});   break;
      case 6:  msg = rl.getString("MIG_REMOVING_LINKS");   break;
      case 7:  msg = rl.getString("MIG_COPYING_DATA");   break;
      case 8:  msg = rl.getString("MIG_REMOVING_DATA");   break;
      case 9:  msg = rl.getString("MIG_SYSPLEX_INFO");   break;
      case 10: msg = rl.getString("MIG_PREP_PS");   break;
      default: break;
    }
    // Without a bar the update is dropped, so calls made while no bar is running have no effect.
    if (null != ivProgressBar)  ivProgressBar.update(msg);
  }

  private void showSystemMigration()  {
    final String MN = "showSystemMigration";
    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-", true, cvCN, MN);

    // The lonely images come from CimR4Migration; the panel is shown only when at least one
    // exists.
    final Vector  images = CimR4Migration.getLonelyImages();
    System.out.println("number of lonely images: " + images.size());
    if (CimExtendedTrace.cvTrcLvl)  cvTrace.information("number of lonely images: " + images.size(),
                                       cvCN, MN);
    if ((null != images) && (images.size() > 0))  {
      System.out.println("Showing system migration...");
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.information("Showing system migration...",
                                         cvCN, MN);
      final CimDbMigSystem  dbMigration = new CimDbMigSystem(this);
      dbMigration.load(images);
      final DataBean[]  dataBeans = new DataBean[] {dbMigration};

      try {
        final Frame  frame = (Frame) CimContext.get("CONSOLE_WINDOW");
        // ivPm is replaced by the migration panel manager, so dispose() and getPanelManager() now
        // refer to this panel; setSaveOnThread(true) is set before the panel is shown.
        ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimSystem",
                                "P_MIG_SYSPRF", dataBeans, frame);
        ivPm.setSaveOnThread(true);
        registerCleanupListener(ivPm);

        // The progress bar is removed before the migration panel is shown.
        stopProgressBar();

        setVisible(ivPm);
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.verboseInfo(
            "Returned from system migration dialog.", cvCN, MN);
      } catch (DisplayManagerException e) {
        // If the panel cannot be built, its user message is shown with no parent,
        // ivMigrationCancelled stays false, and setStatus goes on with step 3.
        e.displayUserMessage(null);
      }
    }

    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-void-", false, cvCN, MN);
  }

  /**
   * Returns the panel manager of this UI.
   */
  public PanelManager  getPanelManager() {
    return  ivPm;
  }

  public void actionPerformed(final ActionEvent  e) {
    final String  MN = "actionPerformed";
    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("event=" + e, true, cvCN, MN);

    // While the migration path is active, CANCEL only sets ivMigrationCancelled, which setStatus
    // checks after the system migration panel returns.
    if (e.getActionCommand().equals("CANCEL")) {
      if (ivMigrationPath) {
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.controlFlow(
            "CANCEL event during LDAP migration",
            "=> Logoff with relogon", cvCN, MN);
        ivMigrationCancelled = true;
      } else {
        // The RuntimeException leaves before super.actionPerformed, so a blocked CANCEL never
        // reaches the base class and the common UI stays open.
        if (ivBlockCancel) {
          // cancel is blocked while connecting to the LDAP
          throw new RuntimeException();
        }
        // Otherwise the common UI created in the constructor is closed and removed from the
        // context before the base class handles CANCEL.
        final CimUICommonImpl  commonUI = (CimUICommonImpl) CimContext.get("COMMON_UI");
        if (null != commonUI)  commonUI.close();
        CimContext.remove("COMMON_UI");
      }
    }
    super.actionPerformed(e);

    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-void-", false, cvCN, MN);
  }

  // Base overrides

  protected void dispose() {
    // Only the panel is disposed; the references to it stay until cleanup.
    if (null != ivPm)  ivPm.dispose();
  }

  protected void cleanup() {
    // References are dropped before the base cleanup runs.
    ivPm = null;
    ivOwner = null;
    ivDbLogonSetup = null;

    super.cleanup();
  }

  /**
   * Asks the user how to continue after logon: offers to create a product set
   * if none with z/OS packages exists, and to add the first sysplex if none exists.
   */
  private void displayContinueMessage()
  {
    final String  MN = "displayContinueMessage";
    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-", true, cvCN, MN);

    final ResourceLoader  rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimLogon");

    // Nothing is asked unless a directory is present in the context.
    if (null != CimContext.get("DIRECTORY")) {
      if (CimExtendedTrace.cvTrcLvl)  cvTrace.controlFlow(
          "Is directory in context?", "Yes -> user is logged on", cvCN, MN);

      final CimResUser  user = (CimResUser) CimContext.get("USER");
      final CimUserAuthorizations  auth = user.getAuthorizations();

      boolean  askContinueWithSysplex = true;

      // Check if there are z/OS packages

      final CimResDummySysplex  dummySysplex = (CimResDummySysplex) CimContext.get("DUMMY_SYSPLEX");
      // DUMMY_SYSPLEX is read twice, once as CimResDummySysplex for this check and once as
      // CimResSysplex for the wizard.
      if (!dummySysplex.hasZOSPackages()) {
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.diagnostic(
            "No product set with z/OS (or OS/390) product exists.", cvCN, MN);
        if (auth.isInstallation()) {
          if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
              "User has authorization to work with product sets. " +
              "Show msg: Create product set now?",
              cvCN, MN);
          // A result of 0 is taken as Yes; the product set wizard then starts, and the sysplex
          // question is skipped for this call.
          if (0 == displayMessage(ivOwner,
                   rl.getString("MSG_TITLE_GETSTART"),
                   CimContext.getCimMessage("CIMW0578", null),
                   3,
                   1)) {
            if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
                "User answered with Yes.", cvCN, MN);
            askContinueWithSysplex = false;

            // Start wizard to create product set.
            final CimResSysplex  msysplex = (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");
            final CimUICreateProductSet  ui = new CimUICreateProductSet(msysplex);
            ui.show();
          }
        } else {
          if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
              "User doesn't have authorization to work with product sets. " +
              "Show msg: Someone else has to create a product set.",
              cvCN, MN);
          displayMessage(ivOwner,
                   rl.getString("MSG_TITLE_GETSTART"),
                   CimContext.getCimMessage("CIMW0579", null),
                   1,
                   4);
        }
      }

      // Check if first sysplex exists.

      if (askContinueWithSysplex) {
        // The sysplex question stays pending only if the product set offer was not accepted above.
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.diagnostic(
            "Ask for first sysplex. Or did we already ask? " +
            (null != CimContext.get("CTX_MENTIONED_FIRST_SYSPLEX")), cvCN, MN);

        // ask only once
        askContinueWithSysplex = (null == CimContext.get("CTX_MENTIONED_FIRST_SYSPLEX"));
      }
      // CTX_MENTIONED_FIRST_SYSPLEX is put into the context as soon as the missing sysplex is
      // noticed, before any answer, so later calls skip this question for as long as the flag
      // stays in the context.
      if (askContinueWithSysplex) {
        if (CimExtendedTrace.cvTrcLvl)  cvTrace.diagnostic(
            "Ask for first sysplex if none exists.", cvCN, MN);
        final CimDisciplineSetup  setup = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");
        // A missing ROOT_RESOURCE skips the question; it is asked only when the root has no
        // contained object of class ibm-msysSysplex.
        if ((null != setup)
            && (null == setup.getContainedOfClass("ibm-msysSysplex"))) {
          if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
              "No sysplex exists yet.", cvCN, MN);
          CimContext.put("CTX_MENTIONED_FIRST_SYSPLEX", Boolean.TRUE);

          // Users with register authority may start the Add Sysplex wizard; the others only get
          // message CIMW0577.
          if (auth.isRegisterAuth()) {
            if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
                "User has authorization to add sysplexes. Show msg: Add sysplex now?",
                cvCN, MN);
            if (0 == displayMessage(ivOwner,
                     rl.getString("MSG_TITLE_GETSTART"),
                     CimContext.getCimMessage("CIMW0576", null),
                     3,
                     1)) {
              if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
                  "User answered with Yes.", cvCN, MN);

              // Start Add Sysplex wizard
              final CimUIRegSpx  uiReg = new CimUIRegSpx();
              uiReg.show();
            }
          } else {
            if (CimExtendedTrace.cvTrcLvl)  cvTrace.information(
                "User doesn't have authorization to add sysplexes. " +
                "Show msg: Someone else has to add a sysplex.",
                cvCN, MN);
            displayMessage(ivOwner,
                     rl.getString("MSG_TITLE_GETSTART"),
                     CimContext.getCimMessage("CIMW0577", null),
                     1,
                     4);
          }
        }
      }
    }

    if (CimExtendedTrace.cvTrcLvl)  cvTrace.internalCall("-void-", false, cvCN, MN);
  }

  /**
   * Panel manager of the logon panel, replaced by the system migration panel during LDAP
   * migration; null if the panel could not be built, and after cleanup.
   */
  private PanelManager  ivPm;
  // owner is used as parent for the messages shown
  private Frame  ivOwner;
  /**
   * Set only in the constructor.
   */
  private boolean  ivIsAdminDialog = false;
  /**
   * Bean behind the logon panel; setStatus writes the status text into it.
   */
  private CimDbLogonSetup  ivDbLogonSetup;
  /**
   * Set by status 2 and cleared by status 6; checked by actionPerformed for CANCEL outside
   * migration.
   */
  private boolean  ivBlockCancel = false;
  /**
   * The bar, the thread creating it and their lock: ivProgressBarThread is non-null from
   * startProgressBar until the worker has published the bar, and the worker writes both fields
   * only under the lock.
   */
  private CimUIProgressBar ivProgressBar = null;
  private Thread ivProgressBarThread = null;
  private final Object ivProgressBarLock = new Object();

  /**
   * True from the start of migration step 2 until the steps finish, are cancelled or fail; while
   * true, CANCEL only marks the migration as cancelled.
   */
  private boolean ivMigrationPath = false;

  // set when CANCEL is pressed during LDAP migration
  private boolean ivMigrationCancelled = false;
}
