package com.ibm.cim.common;

import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessageHandler;

import java.io.IOException;
import java.io.StringBufferInputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * <br/>
 * <font size='-1'>Domain package: cim.common <br/></font>
 * This class contains static information about the tasks, their
 * captions, and natural language specific texts
 * to be displayed in status dialogs.<br/>
 */

public class CimTasks
{
   static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

   /** Contains separator used to construct the job context. */
   public final static String JOB_CONTEXT_SEPARATOR = "\u0003";

   private final static String  cvCN = "CimTasks";
   private static CimExtendedTrace cvTrace;
   private static Hashtable        cvTaskTypeNames;

   /** String ID for the resource locking task for a define sysplex operation. */
   public final static String TASK_DEFINE_SYSPLEX      = "tDefineSysplex";
   /** String ID for the resource locking task for a define profile operation. */
   public final static String TASK_DEFINE_IMAGE        = "tDefineImage";

   /** String ID for the resource locking task for a define system operation. */
   public final static String TASK_DEFINE_SYSTEM        = "tDefineSystem";

   /** String ID for the resource locking task for a add product home to profile operation. */
   public final static String TASK_ADD_PH_TO_IMG        = "tAddPhToImg";
   /** String ID for the resource locking task for a remove product home from profile operation. */
   public final static String TASK_REMOVE_PH_FROM_IMG   = "tRemovePhFromImg";
   /** String ID for the resource locking task for a add profile to system operation. */
   public final static String TASK_ADD_TO_SYSTEM        = "tAddToSystem";
   /** String ID for the resource locking task for a remove profile from system operation. */
   public final static String TASK_REMOVE_FROM_SYSTEM   = "tRemoveFromSystem";
   /** String ID for the resource locking task for editing a product set. */
   public final static String TASK_EDIT_PRODUCTSET      = "tEditPSet";
   /** String ID for the resource locking task for creating a new product set. */
   public final static String TASK_CREATE_PRODUCTSET    ="tCreatePSet";
   /** String ID for the resource locking task for upgrading a product set. */
   public final static String TASK_UPGRADE_PRODUCTSET    ="tUpgradePSet";
   /** String ID for the task to create a new service instance. */
   public final static String TASK_CREATE_SERVICE_INST   ="tCreateServiceInst";
   /** String ID for the resource locking task for creating a new user. */
   public final static String TASK_CREATE_USER          ="tCreateUser";
   /** String ID for the resource locking task for saving user authorizations. */
   public final static String TASK_UPDATE_AUTHORIZATIONS ="tUpdateAuthorizations";
   /** String ID for the product selection broker task in evaluate. */
   public final static String TASK_POLICY               = "tPolicy";
   /** String ID for the stage broker task. */
   public final static String TASK_STAGE                = "tStage";
   /** String ID for the install broker task. */
   public final static String TASK_INSTALL              = "tInstall";
   /** String ID for the customize broker task. */
   public final static String TASK_CUSTOMIZE            = "tCustomize";
   /** String ID for the prime broker task. */
   public final static String TASK_PRIME                = "tPrime";
   /** String ID for the prime broker task (for dialogs). */
   public final static String TASK_PRIMEDIALOG          = "tPrimeDialog";
   /** String ID for the bind broker task. */
   public final static String TASK_BIND                 = "tBind";

   /** String ID for the task to move profile configs. */
   public final static String TASK_MOVE_CONFIGS         = "tMoveConfigs";

   /** String ID for the implied delete function task. */
   public final static String TASK_DELETE               = "tDelete";

   /** String ID for the logon action. */
   public final static String LOGON                  ="LOGON";
   /** String ID for the logoff action. */
   public final static String LOGOFF                 ="LOGOFF";
   /** String ID for the action regprofile copy. */
   public final static String REGPRF_COPY            ="REGPRF_COPY";
   /** String ID for the clone action (register profile copy on). */
   public final static String CLONE                  ="CLONE";
   /** String ID for the prepare action. */
   public final static String PREPARE                ="PREPARE";
   /** String ID for the undo action. */
   public final static String UNDO                   ="UNDO";
   /** String ID for the backup action. */
   public final static String BACKUP                 ="BACKUP";
   /** String ID for the commit action. */
   public final static String COMMIT                 ="COMMIT";
   /** String ID for the restore action. */
   public final static String RESTORE                ="RESTORE";
   /** String ID for the exclude action. */
   public final static String EXCLUDE                = "EXCLUDE";
   /** String ID for the include action. */
   public final static String INCLUDE                = "INCLUDE";
   /** String ID for the scheduled commit/update bind task job. */
   public final static String SCHEDULED_COMMIT_UPDATE = "SCHEDULED_COMMIT_UPDATE";
   /** String ID for the scheduled commit/undo task job. */
   public final static String SCHEDULED_COMMIT_UNDO   = "SCHEDULED_COMMIT_UNDO";
   /** String ID for the rename action. */
   public final static String RENAME                 = "RENAME";
   /** String ID for the product info action. */
   public final static String PRODUCT_INFO           = "PRODUCT_INFO";
   /** String ID for the task or job details action. */
   public final static String JOBDETAILS             = "JOBDETAILS";
   /** String ID for the job notification action. */
   public final static String JOBNOTIFICATION        = "JOBNOTIFICATION";
   /** String ID for the browse request action. */
   public final static String BRW_REQ                = "BRW_REQ";
   /** String ID for the browse response action. */
   public final static String BRW_RES                = "BRW_RES";
   /** String ID for the browse select trace action. */
   public final static String BRW_SEL_TRACE          = "BRW_SEL_TRACE";
   /** String ID for the copy/customize action. */
   public final static String COPY_CUSTOMIZE         = "COPY_CUSTOMIZE";
   /** String ID for the install action. */
   public final static String INSTALL                = "INSTALL";

   /**
    * Map with scheduled task types mapped to the base task type they are based on.
    */
   private static Hashtable        cvLockingTaskTypeMapping;

   private static CimMessageHandler cvTaskCaptions;
   /** indicates that a commit/update intent is scheduled. */
   static final int    COMMIT_UPDATE               = 201;
   /** indicates that a commit/undo intent is scheduled. */
   static final int COMMIT_UNDO_UPDATE             = 202;
   /** indicates that a simulated commit/update intent is scheduled. */
   static final int     SIMULATE_COMMIT_UPDATE     = 203;
   /** indicates that a simulated commit/undo intent is scheduled. */
   static final int SIMULATE_COMMIT_UNDO_UPDATE    = 204;

   /** Message key for the prime step. */
   public final static String  NLS_PRIME              = "xPrime";
   /** Message key for the evaluate step. */
   public final static String  NLS_EVALUATE           = "xStepEvaluate";
   /** Message key for the simulate bind step. */
   public final static String  NLS_SIM_BIND           = "xStepSimulateBind";
   /** Message key for the simulate commit step. */
   public final static String  NLS_SIM_COMMIT         = "xStepSimulateCommit";
   /** Message key for the simulate undo step. */
   public final static String  NLS_SIM_UNBIND         = "xStepSimulateUnbind";
   /** Message key for the bind step. */
   public final static String  NLS_BIND               = "xStepBind";
   /** Message key for the unbind step. */
   public final static String  NLS_UNBIND             = "xStepUnbind";
   /** Message key for the commit step. */
   public final static String  NLS_COMMIT             = "xStepCommit";
   /** Message key for the set checkpoint step. */
   public final static String  NLS_SET_CHECKPOINT     = "xStepSetChkpt";
   /** Message key for the restore checkpoint step. */
   public final static String  NLS_RESTORE_CHECKPOINT = "xStepRestChkpt";
   /** Message key for the simulate prepare/evaluate step. */
   public final static String  NLS_SIM_PREPARE        = "xStepSimulatePrepare";

   /** Message key for the commit step for update intent tasks. */
   public final static String  NLS_COMMIT_BIND        = "xStepCommitBind";
   /** Message key for the commit step for undo intent tasks. */
   public final static String  NLS_COMMIT_UNBIND      = "xStepCommitUnbind";
   /** Message key for the commit step for update intent tasks in simulate mode. */
   public final static String  NLS_SIM_COMMIT_BIND    = "xStepSimulateCommitBind";
   /** Message key for the commit step for undo intent tasks in simulate mode. */
   public final static String  NLS_SIM_COMMIT_UNBIND  = "xStepSimulateCommitUnbind";

   /** Message key for the check bind step. */
   public final static String  NLS_CHECK_BIND         = "xStepCheckBind";
   /** Message key for the check unbind step. */
   public final static String  NLS_CHECK_UNBIND       = "xStepCheckUnbind";
   /** Message key for the set checkpoint commit step. */
   public final static String  NLS_SET_CHECKPOINT_COMMIT = "xStepSetChkptCommit";

   /** Message key for the check commit step. */
   public final static String  NLS_CHECK_COMMIT       = "xStepCheckCommit";
   /** Message key for the instantiate step. */
   public final static String  NLS_INSTANTIATE        = "xStepInstantiate";
   /** Message key for the simulate instantiate step. */
   public final static String  NLS_SIM_INSTANTIATE    = "xStepSimulateInstantiate";
   /** Message key for the undo instantiate step. */
   public final static String  NLS_UNDO_INSTANTIATE   = "xStepUndoInstantiate";
   /** Message key for the simulate undo instantiate step. */
   public final static String  NLS_SIM_UNDO_INSTANTIATE = "xStepSimulateUndoInstantiate";
   /** Message key for the init broker step. */
   public final static String  NLS_INIT               = "xStepInit";
   /** Message key for the check activate broker step. */
   public final static String  NLS_CHECK_ACTIVATE     = "xStepCheckActivate";
   /** Message key for the simulate activate broker step. */
   public final static String  NLS_SIMULATE_ACTIVATE  = "xStepSimulateActivate";
   /** Message key for the activate broker step. */
   public final static String  NLS_ACTIVATE           = "xStepActivate";

   static
   {
      try
      {
        cvTrace = CimExtendedTrace.getInstance(null, 0);
      }
      catch (CimException ce)
      {
         System.out.println(ce);
      }

      try
      {
         cvTaskCaptions = new CimMessageHandler("CimTaskCaptions", "com.ibm.cim.nls");
      }
      catch (CimException ce)
      {
         System.out.println(ce);
      }

      cvTaskTypeNames = new Hashtable(70);
      cvTaskTypeNames.put("tBind"           , "TASK_UPDATE");
      cvTaskTypeNames.put("tCustomize"      , "TASK_CUSTOMIZE");
      cvTaskTypeNames.put("tDefineImage"    , "TASK_REGPRF");
      cvTaskTypeNames.put("tDefineSystem"   , "TASK_REGSYSTEM");
      cvTaskTypeNames.put("tDefineSysplex"  , "TASK_REGSPX");
      cvTaskTypeNames.put("tDelete"         , "TASK_DELETE");
      cvTaskTypeNames.put("tInstall"        , "TASK_INSTALL");
      cvTaskTypeNames.put("tPolicy"         , "TASK_POLICY");
      cvTaskTypeNames.put("tPrime"          , "TASK_REFRESH");
      cvTaskTypeNames.put("tPrimeDialog"    , "TASK_EDIT_REFRESH");
      cvTaskTypeNames.put("tStage"          , "TASK_RECEIVE");
      cvTaskTypeNames.put("tMoveConfigs"    , "TASK_MOVE_CONFIGS");

      cvTaskTypeNames.put("tAddPhToImg"     , "TASK_ADD_PH_TO_IMG");
      cvTaskTypeNames.put("tRemovePhFromImg", "TASK_REMOVE_PH_FROM_IMG");
      cvTaskTypeNames.put("tAddToSystem"     , "TASK_ADD_TO_SYSTEM");
      cvTaskTypeNames.put("tRemoveFromSystem", "TASK_REMOVE_FROM_SYSTEM");

      cvTaskTypeNames.put("tCreatePSet"     , "TASK_CREATE_PRODUCTSET");
      cvTaskTypeNames.put("tEditPSet"       , "TASK_EDIT_PRODUCTSET");
      cvTaskTypeNames.put("tUpgradePSet"       , "TASK_UPGRADE_PRODUCTSET");
    cvTaskTypeNames.put("tAddToSystem"     , "TASK_ADD_TO_SYSTEM");

    cvTaskTypeNames.put("tCreateServiceInst"   , "TASK_CREATE_SERVICE_INST");
    cvTaskTypeNames.put("tCreateUser"         , "TASK_CREATE_USER");
    cvTaskTypeNames.put("tUpdateAuthorizations" , "TASK_UPDATE_AUTHORIZATIONS");

      cvTaskTypeNames.put("BACKUP"          , "ACTION_BACKUP");
      cvTaskTypeNames.put("BRW_REQ"         , "ACTION_BRW_REQ");
      cvTaskTypeNames.put("BRW_RES"         , "ACTION_BRW_RES");
      cvTaskTypeNames.put("BRW_SEL_TRACE"   , "ACTION_BRW_SEL_TRACE");
      cvTaskTypeNames.put("CLONE"           , "ACTION_CLONE");
      cvTaskTypeNames.put("COMMIT"          , "ACTION_COMMIT");
      cvTaskTypeNames.put("COPY_CUSTOMIZE"  , "ACTION_COPY_CUSTOMIZE");
      cvTaskTypeNames.put("EXCLUDE"         , "ACTION_EXCLUDE");
      cvTaskTypeNames.put("INCLUDE"         , "ACTION_INCLUDE");
      cvTaskTypeNames.put("INSTALL"         , "TASK_INSTALL");
      cvTaskTypeNames.put("JOBDETAILS"      , "ACTION_JOBDETAILS");
      cvTaskTypeNames.put("JOBNOTIFICATION" , "ACTION_JOBNOTIFICATION");
      cvTaskTypeNames.put("LOGOFF"          , "ACTION_LOGOFF");
      cvTaskTypeNames.put("LOGON"           , "ACTION_LOGON");
      cvTaskTypeNames.put("PREPARE"         , "ACTION_PREPARE");
      cvTaskTypeNames.put("PRODUCT_INFO"    , "ACTION_PRODUCT_INFO");
      cvTaskTypeNames.put("REGPRF_COPY"     , "ACTION_REGPRF_COPY");
      cvTaskTypeNames.put("RENAME"          , "ACTION_RENAME");
      cvTaskTypeNames.put("RESTORE"         , "ACTION_RESTORE");
      cvTaskTypeNames.put("UNDO"            , "ACTION_UNDO");
      cvTaskTypeNames.put("SCHEDULED_COMMIT_UPDATE", "SCHEDULED_COMMIT_UPDATE");
      cvTaskTypeNames.put("SCHEDULED_COMMIT_UNDO", "SCHEDULED_COMMIT_UNDO");

      // Resource tasks locking the product set folder
      cvTaskTypeNames.put("UPGRADE", "TASK_UPGRADE_PRODUCTSET");
      cvTaskTypeNames.put("CREATE", "TASK_CREATE_PRODUCTSET");
      cvTaskTypeNames.put("EDIT", "TASK_EDIT_PRODUCTSET");
      cvTaskTypeNames.put("CLONE", "TASK_CREATE_PRODUCTSET");

      cvLockingTaskTypeMapping = new Hashtable();
      cvLockingTaskTypeMapping.put(SCHEDULED_COMMIT_UPDATE, TASK_BIND);
      cvLockingTaskTypeMapping.put(SCHEDULED_COMMIT_UNDO, TASK_BIND);
   }

   /**
    * Maps a task type to the base task type it is based on.
    *
    * @param taskType the type of the job or task.
    *
    * @return the base task type, or the given task type if no mapping exists.
    */
   public static String getBaseTaskType(String taskType)
   {
      String MN = "getBaseTaskType";
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall("taskType="+taskType, true, cvCN, MN);
      }

      String baseType = (String)cvLockingTaskTypeMapping.get(taskType);
      if (baseType == null)
      {
         baseType = taskType;
      }
      else if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information("map taskType " + taskType + " to baseType " + baseType, cvCN, MN);
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall("baseType="+baseType, false, cvCN, MN);
      }
      return baseType;
   }

   /**
    * Gets the NLS version of a string.
    *
    * @param strNLSIndependent the message key.
    *
    * @return the NLS caption or the unchanged key if missing in the resource file.
    */
   public static String getNlsString(String strNLSIndependent)
   {
      String nlsString = strNLSIndependent;
      try
      {
         nlsString = cvTaskCaptions.getString(strNLSIndependent);
      }
      catch (CimException cimEx)
      {
      }
      return nlsString;
   }

   /**
    * Gets the NLS version of a string with fill-ins.
    *
    * @param strNLSIndependent the message key.
    * @param fillins the list of fill-ins.
    *
    * @return the NLS caption or the unchanged key if missing in the resource file.
    */
   public static String getNlsString(String strNLSIndependent, String[] fillins)
   {
      String nlsString = strNLSIndependent;
      try
      {
         nlsString = cvTaskCaptions.getString(strNLSIndependent, fillins);
      }
      catch (CimException cimEx)
      {
      }
      return nlsString;
   }

   /**
    * Gets the task type name for a job or task type.
    *
    * @param taskType the type of the job or task.
    *
    * @return the internal key that can be used to get NLS messages.
    */
   public static String getTaskTypeName(String taskType)
   {
      String MN = "getTaskTypeName";
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.verboseInfo("taskType=" + taskType, cvCN, MN);
      }

      String mriName = (String)cvTaskTypeNames.get(taskType);
      if (null == mriName)
      {
         // Missing in list => return 'unknown'
         return "TASK_UNKNOWN";
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.verboseInfo("mriName=" + mriName, cvCN, MN);
      }
      return mriName;
   }

   /**
    * Gets the caption for a task type.
    *
    * @param taskType the type of the job or task.
    *
    * @return the NLS caption or a string containing 'MISSINGRESOURCE FOR KEY 'plus the key if missing in the resource file.
    */
   public static String getTaskCaption(String taskType)
   {
      String key = getTaskTypeName(taskType);
      String caption;
      try
      {
         caption = cvTaskCaptions.getString(key);
      }
      catch (CimException cimEx)
      {
         caption = "MISSINGRESOURCE FOR KEY " + key;
      }
      return caption;
   }

   public static String getBindFunctionAsNlsString(int function)
                                           throws NumberFormatException
   {
      return getFunctionAsNLSString(function, cvBindStepMap);
   }
   /**
    * Gets the caption for one of the bind broker steps.
    *
    * @param function the bind broker step ID.
    * @param arFunctionMap the table mapping step IDs to message keys.
    *
    * @return the caption for the bind step.
    *
    * @exception java.lang.NumberFormatException - any number conversion exception.
    */
   private static String getFunctionAsNLSString(int function, CimIndexedText[] arFunctionMap)
                                           throws NumberFormatException
   {
      String key = CimIndexedText.textFromIndex(arFunctionMap, function);

      String caption;
      try
      {
         caption = cvTaskCaptions.getString(key);
      }
      catch (CimException cimEx)
      {
         // just use key
         caption = key;
      }
      return caption;
   }

   /** Index table to get the caption display constants for the bind functions (keyed by bind broker step ID). */
   static final CimIndexedText[] cvBindStepMap =
   {
      new CimIndexedText(2,  NLS_EVALUATE),
      new CimIndexedText(9,  NLS_BIND),
      new CimIndexedText(10, NLS_UNBIND),
      new CimIndexedText(16, NLS_COMMIT),
      new CimIndexedText(26, NLS_SIM_PREPARE),

      new CimIndexedText(6,  NLS_SIM_BIND),
      new CimIndexedText(8,  NLS_SIM_UNBIND),
      new CimIndexedText(17, NLS_SIM_COMMIT),

      new CimIndexedText(1,  NLS_PRIME),
      new CimIndexedText(13, NLS_SET_CHECKPOINT),
      new CimIndexedText(14, NLS_RESTORE_CHECKPOINT),

      new CimIndexedText(3,  NLS_CHECK_BIND),
      new CimIndexedText(4,  NLS_CHECK_UNBIND),
      new CimIndexedText(18, NLS_CHECK_COMMIT),
      new CimIndexedText(5,  NLS_CHECK_ACTIVATE),

      new CimIndexedText(19, NLS_INSTANTIATE),
      new CimIndexedText(21, NLS_UNDO_INSTANTIATE),
      new CimIndexedText(20, NLS_SIM_INSTANTIATE),
      new CimIndexedText(22, NLS_SIM_UNDO_INSTANTIATE),

      new CimIndexedText(7,  NLS_SIMULATE_ACTIVATE),
      new CimIndexedText(11, NLS_ACTIVATE),
      new CimIndexedText(23, NLS_INIT),

      new CimIndexedText(COMMIT_UPDATE,                  NLS_COMMIT_BIND),
      new CimIndexedText(COMMIT_UNDO_UPDATE,             NLS_COMMIT_UNBIND),
      new CimIndexedText(SIMULATE_COMMIT_UPDATE,         NLS_SIM_COMMIT_BIND),
      new CimIndexedText(SIMULATE_COMMIT_UNDO_UPDATE,    NLS_SIM_COMMIT_UNBIND),
   };

   public static String getBindFunctionAsNlsString(int function, boolean isSimulated, boolean isBound)
                                           throws NumberFormatException
   {
      CimIndexedText[] arFunctionMap = null;

      // 16 is the commit step
      if (16 == function)
      {
         if (isBound)
         {
            if (isSimulated)  arFunctionMap = cvCommit2SimBound;
            else arFunctionMap = cvCommit2Bound;
         }
         else
         {
            if (isSimulated)  arFunctionMap = cvCommit2SimUnbound;
            else arFunctionMap = cvCommit2Unbound;
         }
      }
      else
      {
         // prepare and undo are the steps with a separate simulated caption
         if (isSimulated && (CimFunction.PREPARE_UPDATE == function || CimFunction.UNDO_UPDATE == function))
         {
            arFunctionMap = cvFunction2Sim;
         }
         else                                         arFunctionMap = cvBindStepMap;
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.verboseInfo("function=" + function + " is simulated?=" +  isSimulated +  " is bound?=" + isBound, cvCN, "getBindFunctionAsNlsString");
      }


      return getFunctionAsNLSString(function, arFunctionMap);
   }

   /** Index table to get the caption display constants for the simulated bind functions. */
   static final CimIndexedText[] cvFunction2Sim =
   {
      new CimIndexedText(2,  NLS_SIM_PREPARE),
      new CimIndexedText(10, NLS_SIM_UNBIND),
   };

   /** Index table to get the caption display constants for the commit step. */
   static final CimIndexedText[] cvCommit2Bound =
   {
      new CimIndexedText(16, NLS_COMMIT_BIND),
   };

   /** Index table to get the caption display constants for the commit step. */
   static final CimIndexedText[] cvCommit2Unbound =
   {
      new CimIndexedText(16, NLS_COMMIT_UNBIND),
   };

   /** Index table to get the caption display constants for the commit step. */
   static final CimIndexedText[] cvCommit2SimBound =
   {
      new CimIndexedText(16, NLS_SIM_COMMIT_BIND),
   };

   /** Index table to get the caption display constants for the commit step. */
   static final CimIndexedText[] cvCommit2SimUnbound =
   {
      new CimIndexedText(16, NLS_SIM_COMMIT_UNBIND),
   };


   public static String getTaskCaptionFromJobContext(String jobContext)
   {
      StringTokenizer st = new StringTokenizer(jobContext, JOB_CONTEXT_SEPARATOR);
      String caption = null;

      // ignore intent name at index 0
      st.nextToken();

      // read task type
      if (st.hasMoreTokens())
      {
         String taskType = st.nextToken();
         if ((taskType.equals(TASK_BIND)) ||
             (taskType.equals(SCHEDULED_COMMIT_UPDATE)) ||
             (taskType.equals(SCHEDULED_COMMIT_UNDO)))
         {
            try
            {
               // For bind tasks the job context may carry the bind function
               // the job is in as a properties string.
               if (st.hasMoreTokens())
               {
                  String propertiesString = st.nextToken();

                  // A short token may precede the properties string; skip it.
                  if ((propertiesString.length() <= 8) && st.hasMoreTokens())
                  {
                     propertiesString = st.nextToken();
                  }

                  if (propertiesString.length() > 8)
                  {
                     Properties taskProperties = new Properties();

                     try
                     {
                        taskProperties.load(new StringBufferInputStream(propertiesString));
                     }
                     catch(IOException e)
                     {
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                           cvTrace.traceException(e);
                        }
                     }

                     if (CimExtendedTrace.cvTrcLvl)
                     {
                        cvTrace.verboseInfo("Task Properties: " + taskProperties.toString(), cvCN, "getTaskCaptoinFromJobContext");
                     }

                     int bindFunction = Integer.parseInt(taskProperties.getProperty("BINDFUNCTION"));
                     boolean isSimulated = (new Boolean(taskProperties.getProperty("SIMULATE"))).booleanValue();
                     boolean isBound = (new Boolean(taskProperties.getProperty("ISBOUND"))).booleanValue();

                     caption = getBindFunctionAsNlsString(bindFunction, isSimulated, isBound);
                  }
               }
            }
            catch (Throwable thr)
            {
               caption = getTaskCaption(taskType);
            }
         }
         else
         {
            // Use the caption of the task type.
            caption = getTaskCaption(taskType);
         }
      }

      return caption;
   }

   public static String getFullResName(String resDN,
                                       String separator,
                                       String highOn,
                                       String highOff,
                                       boolean withRoot,
                                       CimDirectoryAccess dirAccess)
   {
      String MN = "getFullResName";
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.verboseInfo("resDN=" + resDN, cvCN, MN);
      }

      StringBuffer back = new StringBuffer("");

      boolean first = true;
      if (null == separator) separator = "\n";
      if (null == highOn || null == highOff)
      {
         highOn = "";
         highOff = "";
      }

      try
      {
         CimDN dn = new CimDN (resDN, false);
         boolean rootProcessed = false;
         while ((dn.getSize() > 0) && (!rootProcessed))
         {
            String rdn = dn.getRDN(0).trim();

            /* For RDNs starting with "ibm-msysPolicyCategory=value+...":
                       1. Save the value in string "valueOfFirstRDNPart"
                       2. kick out the "ibm-msysPolicyCategory=value+" part of the token.
            */
            String valueOfFirstRDNPart = null;
            if (rdn.startsWith("ibm-msysPolicyCategory"))
            {
              int pos = rdn.indexOf("+");
              if (pos != -1 )
              {
                CimKeywordValue kwvFirstRDNPart = new CimKeywordValue(rdn.substring(0, pos));
                valueOfFirstRDNPart = kwvFirstRDNPart.getValue();
                rdn = rdn.substring(pos+1);
              }
            }

            CimKeywordValue kwv = new CimKeywordValue(rdn);
            String key = kwv.getKeyword();
            String resText = null;
            String[] name = {kwv.getValue()};
            if (key.startsWith("ibm-msysImageName"))
            {
               resText = cvTaskCaptions.getString("RES_PROFILE", name );
            }
            else if (key.startsWith("ibm-msysProductHome"))
            {
               resText = cvTaskCaptions.getString("RES_PRODHOME", name);
            }
            else if (key.startsWith("ibm-msysPackageName"))
            {
               try
               {
                  CimDirectoryElement dirElement = new CimDirectoryElement(dn.toString(), dirAccess);

                  String caption = dirElement.getAttribute("caption");
                  if (caption != null)
                  {
                     name = new String[] {caption};
                  }
               }
               catch (CimException cimEx)
               {
               }
               resText = cvTaskCaptions.getString("RES_PACKAGE", name);
            }
            else if (key.startsWith("ibm-msysSysplexName"))
            {
               if (name[0].equals("MSYSDUMMYSYSPLEX")|| name[0].equals("M-S-Y-S"))
               {
                  resText = cvTaskCaptions.getString("RES_PRODUCT_SET_FOLDER");
               }
               else
               {
                  resText = cvTaskCaptions.getString("RES_SYSPLEX", name);
               }
            }
            else if (key.startsWith("sys"))
            {
               resText = cvTaskCaptions.getString("RES_SYSTEM", name);
            }
            else if (key.startsWith("ibm-msysDiscipline"))
            {
               if (withRoot)
                  resText = cvTaskCaptions.getString("RES_DISCIPLINE");
               rootProcessed = true;
            }
            else if (key.startsWith("ibm-msysInstanceId"))
            {
               System.out.println("Retrieve LDAP object: " + dn.toString());
               CimDirectoryElement dirElement = new CimDirectoryElement(dn.toString(), dirAccess);
               String instanceName = dirElement.getAttribute("ibm-msysInstanceName");
               String caption = dirElement.getAttribute("caption");
               if (caption == null)
               {
                  caption = kwv.getValue();
               }
               if (instanceName == null || instanceName.equals(""))
               {
                  name = new String[] {caption};
                  resText = cvTaskCaptions.getString("RES_SERVICE", name);
               }
               else
               {
                  name = new String[] {caption, instanceName};
                  resText = cvTaskCaptions.getString("RES_SERVICE_INSTANCE", name);
               }
            }
            else if (key.startsWith("principalName"))
            {
               resText = cvTaskCaptions.getString("RES_USER", name);
            }
            else if (key.startsWith("ibm-msysPolicyName"))
            {
               resText = cvTaskCaptions.getString("RES_POLICY", name);
            }

            if (resText != null)
            {
               if (first)
               {
                  back.append(highOn).append(resText).append(highOff);
                  first = false;
               }
               else
               {
                  back.append(separator).append(resText);
               }
            }
            dn.removeLeftRDN();
         }
      }
      catch (CimException cimEx)
      {
          if (CimExtendedTrace.cvTrcLvl)
          {
             cvTrace.traceException(cimEx);
          }
          back = new StringBuffer(resDN);
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.verboseInfo("back=" + back, cvCN, MN);
      }

      return back.toString();
   }

}
