package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimFunctionText;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLogFile;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimStatus;
import com.ibm.cim.workplace.CimTaskBind;

import java.util.Vector;

/**
 * This class represents the data bean for pages that are part of
 * the backup/restore wizard.
 */
public class CimDbBackupRestore extends CimDataBean implements DataBean
{
   static final        String      cvCopyRight               = "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nCorp.\n";
   private static final String      cvCN       = "CimDbBackupRestore";

   private              String   m_sExplText;
   private              String   m_sSysplex;
   private              String   m_sImage;
   private              String   m_sJobStatus;
   private              String   m_sStatus;
   private              String   m_sLoadingText;
   private              String   m_sSelNextStep;    // selected page/step
   private              String   m_sRecommendText;

   // log file = report
   private AbstractDescriptor[]  m_adSelReport;
   private ItemDescriptor[]      m_idReport;

   private AbstractDescriptor[]  m_adSelUserId;
   private ItemDescriptor[]      m_idUserId;

   private AbstractDescriptor[]  m_adSelTime;
   private ItemDescriptor[]      m_idTime;

   private static ResourceLoader cvRLBackupRestore = null;

   private Vector  ivVeDisabled;                        // list of _disabled_ pages

   private CimResSysplex ivSysplex;                 // currently processed sysplex
   private CimResImage   ivImage;                   // currently processed image, cached

   private int     ivStatus;
   private boolean ivIsBackup;
   private String  ivScope;                     // scope of selected image

   // mapping of bind step and RB of property 'status'
   private static final String cvBackupStepRBs[] = { getStepForPanelId("P_BR_BACKUP")   };
   private static final String cvRestoreStepRBs[] = { getStepForPanelId("P_BR_RESTORE")};

   // mapping of bind function (backup) to step
   private static final CimIndexedText cvBackupStepMap[] =
   {
      new CimIndexedText(13, getStepForPanelId("P_BR_BACKUP") ),
   };

   // mapping of bind function (restore) to step
   private static final CimIndexedText cvRestoreStepMap[] =
   {
      new CimIndexedText(14, getStepForPanelId("P_BR_RESTORE")),
   };

   /**
    * Ctor.
    * @param ui the UI.
    * @param isBackup indicates if we need to handle backup or restore DB
    * @param rl resource loader for this bean.
    */
   public CimDbBackupRestore(CimUI ui, boolean isBackup, ResourceLoader rl)
   {
      super(ui);

      ivIsBackup = isBackup;
      // The loader is static, so each new bean replaces it for all instances; getLoadingText
      // resolves keys through the loader of the most recently constructed bean.
      cvRLBackupRestore = rl;

      // initialize list of disabled pages
      ivVeDisabled = new Vector(cvBackupStepRBs.length);

      // The logged-on user is read here only for tracing.
      CimResUser userMe = (CimResUser) CimContext.get("USER");
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.information("logged on user=" + userMe, cvCN, "CimDbBackupRestore");

      // Report and time lists start as empty arrays, so their getters and getItemIndex see zero
      // items rather than null before refreshReportTable runs. The user id arrays stay null until
      // then.
      m_adSelReport = new AbstractDescriptor[0];
      m_adSelTime = new AbstractDescriptor[0];

      m_idReport = new ItemDescriptor[0];
      m_idTime = new ItemDescriptor[0];
   }

   /**
    * Get sysplex name.
    */
   public String getSysplex()
   {
      // Returns "" until setupCommon has set the sysplex.
      return null == ivSysplex ? "" : ivSysplex.getName();
   }

   /**
    * Get system name.
    */
   public String getSystem()
   {
      // Returns "" when either the image or its system is absent.
      CimResSystem sys = null == ivImage ? null : ivImage.getSystem();

      return null == sys? "" : sys.getName();
   }

   /**
    * Get image name.
    */
   public String getProfile()
   {
      return null == ivImage ? "" : ivImage.getName();
   }

   /**
    * Get job status.
    * @return job status e.g. 47% Running
    */
   public String getJobStatus()
   {
      return m_sJobStatus;
   }

   /**
    * Set job status of CIM job.
    * @param status resource key of the status text.
    */
   public void setJobStatus(String status)
   {
      // status is a resource key resolved through ivRlAppl, e.g. "JOB_STATUS_RUNNING", not display
      // text.
      m_sJobStatus = ivRlAppl.getString(status);
   }
   /**
    * Set job status of CIM job.
    * @param percent task percent completed.
    * @param jobStatus job status, <em>must</em> be translated.
    */
   public void setJobStatus(int percent, String jobStatus)
   {
      // The percent goes in as the single fill-in of X_PERCENT, e.g. 47 becomes "47", and the
      // already translated job status is appended after one space.
      m_sJobStatus = ivRlAppl.format("X_PERCENT", new String[] { Integer.toString(percent)} ) + " " + jobStatus;
   }

   /**
    * Gets the backup status.
    */
   public String getStatus()
   {
      return m_sStatus;
   }

   void setStatus() throws CimException
   {
      // Reads the persistent configuration of ivImage, so call this only after load1 has run
      // setupCommon.
      m_sStatus = getBackupStatus();
   }

   /**
    * The status property is derived from the checkpoint status; this setter only traces and
    * changes nothing.
    */
   void setStatus(String status) throws CimException
   {
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.diagnostic("***error*** unexpected call?! status=" + status, cvCN, "setStatus");
   }

   //
   // generated log file list
   //
   public ItemDescriptor[] getReportList()
   {
      return m_idReport;
   }

   /**
    * The report list is filled only by refreshReportTable; values pushed from the UI are ignored.
    */
   public void setReportList(ItemDescriptor[] items)
   {
   }

   public AbstractDescriptor[] getReportSelection()
   {
      return m_adSelReport;
   }

   /**
    * Returns the log file which has been selected.
    * @return a log file number; -1 if none is selected
    */
   int getSelectedLogFileNumber()
   {
      // The result indexes m_idReport, matched by the identity of the CimLogFile user object.
      return getItemIndex(m_idReport, m_adSelReport);
   }

   public void setReportSelection(AbstractDescriptor[] select)
   {
      m_adSelReport = select;
   }

   //
   // user ids list
   //
   public ItemDescriptor[] getUserIdList()
   {
      return m_idUserId;
   }

   public void setUserIdList(ItemDescriptor[] items)
   {
   }

   public AbstractDescriptor[] getUserIdSelection()
   {
      return m_adSelUserId;
   }

   /**
    * Selections from the UI are ignored, so m_adSelUserId keeps whatever value it already had.
    */
   public void setUserIdSelection(AbstractDescriptor[] select)
   {
   }

   //
   // time list
   //
   public ItemDescriptor[] getTimeList()
   {
      return m_idTime;
   }

   public void setTimeList(ItemDescriptor[] items)
   {
   }

   public AbstractDescriptor[] getTimeSelection()
   {
      return m_adSelTime;
   }

   public void setTimeSelection(AbstractDescriptor[] select)
   {
   }

   /**
    * Get selected next step, i.e. next wizard page.
    */
   public String getSelNextStep()
   {
      return m_sSelNextStep;
   }

   /**
    * Set selected next step, i.e. next wizard page.
    * In addition a bind function will be set for a bind job if necessary.
    * @param nextStep next wizard page/step to select.
    */
   public void setSelNextStepImmediate(String nextStep) throws CimException
   {
      CimUIBackupRestore ui = (CimUIBackupRestore)getUI();
      boolean switched = false;

      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.information("is step=" + m_sSelNextStep + " called with nextStep=" + nextStep, cvCN, "setSelNextStepImmediate");

      // set function for task: 13 = backup, 14 = restore
      if (!nextStep.equals("RB_P_BR_VIEW_REPORTS"))
      {
         // The view-reports step keeps the current bind function; every other step sets 13 in
         // backup mode and 14 in restore mode.
         int function = ivIsBackup ? 13 : 14;
         CimTaskBind task = (CimTaskBind) getTask();
         task.setBindFunction(function);
      }
      // only switch wizard page if selection has changed
      if (!nextStep.equals(m_sSelNextStep))
      {
         // The step must be stored first, because the next line reads it back through
         // getSelNextStep.
         setStep(nextStep);

         ((CimUIBackupRestore)getUI()).switchTask(getPanelIdForStep(getSelNextStep()));

         switched = true;
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information("switched?=" + switched + " to=" + nextStep, cvCN, "setSelNextStepImmediate");
      }
   }

   /**
    * Helper to directly set the step.
    */
   private void setStep(String step)
   {
      m_sSelNextStep = step;
   }

   public String getLoadingText()
   {
      // An empty key means no loading text; setupCommon sets "" once setup has finished.
      return 0 == m_sLoadingText.length() ? "" : cvRLBackupRestore.getString(m_sLoadingText);
   }

   public void setLoadingText(String loadingText)
   {
      m_sLoadingText = loadingText;
   }

   /**
    * Get scope of currently processed system profile.
    */
   public String getScope()
   {
      return ivScope;
   }

   /**
    * Computes the capabilities of the task bean.
    */
   public Capabilities getCapabilities()
   {
      // inherit capabilities from parent
      Capabilities capabilities = getDefaultJobCapabilities();

      return capabilities;
   }

   /**
    * Allows the data model to verify the changes in the UI and generate
    * appropriate error messages if the changes are invalid.
    */
   public void verifyChanges()
   {
   }

   /**
    * Saves changes made in UI to the data model.
    */
   public void save()
   {
   }

   /**
    * Resets UI component values from the data model.
    */
   public void load()
   {
   }

   /**
    * Called by UI to set data.
    */
   void load1() throws CimException
   {
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.information("is backup?=" + ivIsBackup, cvCN, "load1");
      try
      {
         // The exception is traced and rethrown so the caller still sees the failure.
         setupCommon();
      }
      catch (CimException ce)
      {
         if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic("***CimException*** " + ce.getMessage(), cvCN, "load");
         throw ce;
      }
   }

   /**
    * Indicates whether a log file has been selected.
    */
   boolean isReportSelected()
   {
      // a table cell is selected
      return null != m_adSelReport && 0 < m_adSelReport.length;
   }

   /**
    * Checks if results of the specified function for this bind configuration
    * is available.
    */
   boolean resultsExist(int function, CimResBindConfiguration bc)
   {
   boolean exist = false;

      // Reports false while no sysplex is set, i.e. before setupCommon.
      if (null != ivSysplex)
         exist = ivSysplex.resultsExist(function, bc.getImageName(), bc.getParent().getName());

      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.information("function=" + function + ", BC=" + bc + ", exist?=" + exist, cvCN, "resultsExist");

      return exist;
   }

   void setIsBackup(boolean isBackup)
   {
      ivIsBackup = isBackup;
   }

   /**
    * Returns the bind function for the specified step.
    */
   private int getFunctionForStep(String step)
   {
      // Each map has one entry: RB_P_BR_BACKUP maps to 13 in backup mode, and RB_P_BR_RESTORE maps
      // to 14 in restore mode.
      return CimIndexedText.indexFromText(ivIsBackup ? cvBackupStepMap : cvRestoreStepMap, step);
   }

   /**
    * Short cut for <em>getFunctionForStep(getSelNextStep())</em>
    */
   int getFunctionForSelectedStep()
   {
      return getFunctionForStep(getSelNextStep());
   }

   /**
    * Returns the step/page ID for the specified bind function.
    */
   private String getStepForFunction(int function)
   {
      return CimIndexedText.textFromIndex(ivIsBackup ? cvBackupStepMap : cvRestoreStepMap, function);
   }

   /**
    * Indicates if the page for the specified step can be shown.
    * @return <b>true</b> if the page can be shown; otherwise <b>false</b>
    */
   private boolean isStepEnabled(String step)
   {
      // Steps are compared with String.equals, so an equal string in the list disables the step.
      for (int i = 0; i < ivVeDisabled.size(); ++i)
      {
         String disabledStep = (String) ivVeDisabled.elementAt(i);
         if (disabledStep.equals(step))
            return false;
      }
      return true;
   }

   /**
    * Helper: returns the ID of the wizard step for a bind function, e.g. P_BR_BACKUP.
    * @param step wizard step, e.g. RB_P_BR_BACKUP.
    */
   private static String getPanelIdForStep(String step)
   {
      // Precondition: step starts with "RB_"; the first three characters are cut without checking,
      // and a shorter string throws StringIndexOutOfBoundsException.
      return step.substring("RB_".length());
   }

   /**
    * Helper: returns the wizard step for a bind function, e.g. RB_P_BR_BACKUP.
    * @param panelId panel ID.
    */
   static String getStepForPanelId(String panelId)
   {
     // Inverse of getPanelIdForStep, e.g. P_BR_RESTORE becomes RB_P_BR_RESTORE.
     return "RB_" + panelId;
   }

   /**
    * Returns the panel ID for the specified bind function.
    */
   String getPanelIdForFunction(int function) throws CimException
   {
      String panelId = null;
      String step = getStepForFunction(function);
      // step is null when the function has no entry in the map for the current mode, e.g. 14 in
      // backup mode; null is then returned.
      if (null != step)
         panelId = getPanelIdForStep(step);

      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.information("panelId=" + panelId + " for function=" + function, cvCN, "getPanelIdForFunction");

      return panelId;
   }

   /**
    * Fills tables with the passed log file list.
    */
   void refreshReportTable(CimLogFile arLogFiles[]) throws CimException
   {
   CimUICommonImpl uiCommon = (CimUICommonImpl)CimContext.get("COMMON_UI");
   // The three vectors are parallel: index i in each refers to the same log file, and every
   // descriptor carries that file as its user object.
   Vector veReports = new Vector(arLogFiles.length);
   Vector veUserIds = new Vector(arLogFiles.length);
   Vector veTimes = new Vector(arLogFiles.length);
   CimLogFile logFile;

      for (int i = 0; i < arLogFiles.length; ++i)
      {
         logFile = arLogFiles[i];

         String strFunction = logFile.getFunctionName();
         int function = CimFunctionText.indexFromText(strFunction);
         String strReport;
         // -1 means the function name is unknown, so the raw name is shown instead of the NLS
         // text.
         if (-1 != function)
            strReport = CimTasks.getBindFunctionAsNlsString(function);
         else
            strReport = strFunction;

         // add report name
         ItemDescriptor itemDesc = new ItemDescriptor(strReport + i, strReport);
         itemDesc.setUserObject(logFile);
         veReports.addElement(itemDesc);

         // add user id
         String strUserId = logFile.getUserId();
         // The index suffix keeps keys unique when one user id owns several log files, e.g.
         // "ADMIN0" and "ADMIN1".
         itemDesc = new ItemDescriptor(strUserId + i, strUserId);
         itemDesc.setUserObject(logFile);
         veUserIds.addElement(itemDesc);

         // add timestamp
         String strTime = CimUtil.generateLocalizedDateTime(logFile.getTimeStamp(), 3);
         itemDesc = new ItemDescriptor(strTime + i, strTime);
         itemDesc.setUserObject(logFile);
         veTimes.addElement(itemDesc);
      }

      // push collected items into cache, i.e. fill cache
      m_idReport = new ItemDescriptor[arLogFiles.length];
      // The arrays are sized from the input, so an empty array yields empty lists.
      veReports.copyInto(m_idReport);

      m_idUserId = new ItemDescriptor[arLogFiles.length];
      veUserIds.copyInto(m_idUserId);

      m_idTime = new ItemDescriptor[arLogFiles.length];
      veTimes.copyInto(m_idTime);
   }

   /**
    * Indicates if the specified function is either a backup or restore function.
    * @return <b>true</b> if the specified function is either backup or restore; otherwise <b>false</b>
    */
   static boolean isAnyBackupFunction(int function)
   {
      // 13 is backup and 14 is restore, the same codes set by setSelNextStepImmediate.
      return function == 13 || function == 14;
   }

   /**
    * Common set up method for both, backup and restore wizard.
    */
   private void setupCommon() throws CimException
   {
   String step;

      CimTaskBind task = (CimTaskBind) getTask();

      // For a running job the image is taken from the job's bind configuration.
      boolean jobRunning = task.isJobTransferredOrRunning();
      CimResBindConfiguration bc = task.getBindConfiguration();

      int function = task.getBindFunction();
      if (jobRunning)
      {
         if (task.isJobStarting())
            setJobStatus("JOB_STATUS_STARTING");
         else
            setJobStatus("JOB_STATUS_RUNNING");
         if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("job running, task returned bc=" + bc + " function=" + function, cvCN, "setupCommon");
         ivImage = bc.getImage();
      }
      else
      {
         setJobStatus("JOB_STATUS_NOT_STARTED");
         // Without a bind configuration this branch always throws: CIMW0518 with the system name
         // if the task holds an image, otherwise CIMW0022 with a diagnostic text.
         if (null == bc)
         {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic("***error*** no bc for function=" + task.getBindFunction(), cvCN, "setupCommon");

            ivImage = (CimResImage) task.getResource2();

         String msg = null;
         String fillins[] = new String[1];
         if (null != ivImage)
         {
            msg = "CIMW0518";
            fillins[0] = ivImage.getSystemName();
         }
         else
         {
            msg = "CIMW0022";
            fillins[0] = cvCN
               + ".setupCommon() no bc and no system-profile for function=" + task.getBindFunction();
         }
         CimException ce = CimContext.createCimException(msg, fillins);
         cvTrace.traceException(ce);
         throw ce;
         }

         ivImage = bc.getImage();
         // Storing the image on the task lets a later call without a bind configuration find it
         // through getResource2.
         task.setResource2(ivImage);
      } // else of if (jobRunning)

      // go to selected next step
      step = getStepForFunction(function);
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.information("function=" + function + " step=" + step, cvCN, "setupCommon");
      setStep(step);

      // scope is retrieved directly from the task
      ivScope = task.getScope();

      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.diagnostic("bc=" + bc, cvCN, "setupCommon");

      // bc is non-null here on the not-running path, because the null case has already thrown.
      ivSysplex = bc.getSysplex();

      setLoadingText("");
   }

   /**
    * Returns current status of the backup(s).
    */
   private String getBackupStatus() throws CimException
   {
   CimTaskBind task = (CimTaskBind)getTask();
   String backupStatus = "";

      // 4 = persistent configuration
      CimResConfiguration pc = ((CimResService)task.getResource().getParent()).
            getConfiguration(ivImage.getName(), 4);
      // 4 selects the persistent configuration; its checkpoint status becomes a resource key,
      // which is then resolved to text.
      backupStatus = ivRlAppl.getString(CimStatus.checkpointStatusToString(pc.getCheckpointStatus(), true));

      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("peristent configuration=" + pc + " backup status=" + backupStatus, cvCN, "getBackupStatus");
      return backupStatus;
   }

   /**
    * Returns the index of the selected AD in the _first_ array.<br>
    * The caller is not interested in the value but in the index!
    * @param adAll array of ADs to search for an item
    * @param adSel array of ADs where the first item is expected to be the selected item
    * @return the index in the _all_ array of the selected item; -1 if no item is selected
    */
   private int getItemIndex(AbstractDescriptor adAll[], AbstractDescriptor adSel[])
   {
      // a table item is selected
      if (0 != adSel.length)
      {
      // Only the first selected item counts. Matching is by object identity, and null user objects
      // never match.
      Object selUO = adSel[0].getUserObject();

         for (int i = 0; i < adAll.length; ++i)
         {
         Object uo = adAll[i].getUserObject();
         if (null != uo && uo == selUO)
         {
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.verboseInfo("got selected item=" + adAll[i] + " for user object=" + uo, cvCN, "getItemIndex");

            return i;
         }
         }
      }

      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.verboseInfo("no item selected", cvCN, "getItemIndex");

      return -1;
   }
}
