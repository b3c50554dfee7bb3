package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimFunctionText;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLogFile;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimStatus;
import com.ibm.cim.workplace.CimTaskBind;
import com.ibm.cim.workplace.CimUICommon;
import com.ibm.cim.workplace.CimUpdateContext;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Data bean behind the update and undo-update panels. One instance serves either an update or an
 * undo-update transaction, as chosen by ivIsUpdate. Each list exists twice: once for the system
 * tab and once for the cross-scope tab (the fields ending in CS). Only the refresh methods fill
 * the lists.
 */
public class CimDbUpdateCenter extends CimDataBean implements DataBean
{
   final static String cvCopyRight =
   "\nLicensed Materials - Property of Example Inc.\n5694-A01\n"
      + "(C) Copyright Example Inc. 2000, 2003. All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
      + "Inc.\n";
   private static final String cvCN = "CimDbUpdateCenter";

   /**
    * Marks a cross-scope panel id. CSsys or CSspx is appended after it to address the system or
    * the sysplex part, e.g. "P_UC_COMMIT" + "_CS" + "_SYSTEM". isCrossScopePanelId looks for this
    * marker anywhere in the id.
    */
   static final String CSind = "_CS";
   private static final String CSspx = "_SYSPLEX";
   private static final String CSsys = "_SYSTEM";

   /**
    * Suffix of the scheduled variant of a step RB, e.g. "RB_P_UC_COMMIT" becomes
    * "RB_P_UC_COMMIT_SCHEDULED". A step is mapped to a function only after stripScheduledFromStep
    * has removed it.
    */
   private static final String SCHEDULED = "_SCHEDULED";

   private String m_sExplText;
   private String m_sContinueText;
   private String m_sSysplex;
   private String m_sImage;
   private String m_sProdHome;
   private String m_sJobStatus;
   private String m_sStatus;

   private String m_sToDoText;
   private String m_sLoadingText = "";
   private String m_sSelNextStep;
   private String m_sRecommendText;

   private AbstractDescriptor[] m_adSelService;
   private ItemDescriptor[] m_idService;
   private AbstractDescriptor[] m_adSelAuthorized;
   private ItemDescriptor[] m_idAuthorized;
   private AbstractDescriptor[] m_adSelRequestStatus;
   private ItemDescriptor[] m_idRequestStatus;
   private AbstractDescriptor[] m_adSelReport;
   private ItemDescriptor[] m_idReport;
   private AbstractDescriptor[] m_adSelUserId;
   private ItemDescriptor[] m_idUserId;
   private AbstractDescriptor[] m_adSelTime;
   private ItemDescriptor[] m_idTime;

   /**
    * The cross-scope lists start empty, so their getters return an empty array rather than null
    * before refreshSupporterTable finds any cross-scope context.
    */
   private AbstractDescriptor[] m_adSelServiceCS = new AbstractDescriptor[0];
   private ItemDescriptor[] m_idServiceCS = new ItemDescriptor[0];
   private AbstractDescriptor[] m_adSelAuthorizedCS = new AbstractDescriptor[0];
   private ItemDescriptor[] m_idAuthorizedCS = new ItemDescriptor[0];
   private AbstractDescriptor[] m_adSelRequestStatusCS = new AbstractDescriptor[0];
   private ItemDescriptor[] m_idRequestStatusCS = new ItemDescriptor[0];
   private AbstractDescriptor[] m_adSelReportCS = new AbstractDescriptor[0];
   private ItemDescriptor[] m_idReportCS = new ItemDescriptor[0];
   private AbstractDescriptor[] m_adSelUserIdCS = new AbstractDescriptor[0];
   private ItemDescriptor[] m_idUserIdCS = new ItemDescriptor[0];
   private AbstractDescriptor[] m_adSelTimeCS = new AbstractDescriptor[0];
   private ItemDescriptor[] m_idTimeCS = new ItemDescriptor[0];
   private String m_sToDoTextCS = "";
   private String m_sLoadingTextCS = "";
   /**
    * Reset and recomputed by every refreshSupporterTable. It decides whether panel ids get the
    * "_CS" suffix, and whether the other tab is taken into account for to-do texts and for
    * scheduling.
    */
   private boolean ivExistCrossScopeContexts = false;

   // resource bundle of this bean
   private static ResourceLoader cvRLUpdate = null;

   /**
    * Step RB ids currently disabled in the 'Next Step' area. setupUpdateStepSelection rebuilds
    * this vector and returns this same object, so callers hold a live view.
    */
   private Vector ivVeDisabled;
      
   // flag if scheduled jobs are allowed for the current system
   private boolean ivAllowScheduled;
   
   private CimResProductHome ivProdHome;
   private CimResSysplex ivSysplex;
   private CimResImage ivImage;

   private int ivStatus;

   /**
    * Set by setupUpdateStepSelection to the first possible function of the bind configuration, or
    * -1 when there is none. isPreventedByStatus switches on it, so it must be set before that
    * check runs.
    */
   private int iv1stPossibleFunction;

   private String ivModifiedTitle;
   private Vector ivVeUpdateContexts;
   private Vector ivVeUpdateContextsCS;
   // includes both system and cross-scope update contexts
   private Vector ivVeUpdateContextsAll;
   // ID of the text for the to-do text field
   private String ivToDoTextID;
   private String ivToDoTextIDCS;
   private CimResUser ivUserMe;
   // true: update, false: undo-update
   private boolean ivIsUpdate;
   /**
    * Null until setupUpdateCommon copies it from the task. It is passed into every displayed
    * service name.
    */
   private String ivScope;
   private String ivTaskName;
   /**
    * Only formBindConfigurationStatus assigns it, so isInProgress reflects the last setStatus()
    * call.
    */
   private String ivStrUpdateCommitStatus;

   /**
    * Built lazily by getCapabilities. load1 clears it so that each reload re-evaluates whether
    * scheduled jobs are allowed.
    */
   private Capabilities ivCapabilities = null;
   /**
    * Caches, per image, the configurations collected by serviceInstanceIsBound. Entries are only
    * added, so they live as long as this bean.
    */
   private Hashtable ivBoundServices = new Hashtable();
   
   //
   // Administration of the RadioButtonTable selection upon the 'Next Step' panel.
   //
   // Holds the RB ids in order of constants 'P_UC_PREPARE', ..., 'P_UC_COMMIT'.
   private static final String[] cvUpdateStepRBs =
      new String[] {
         getStepForPanelId(
            "P_UC_PREPARE"),
         getStepForPanelId(
            "P_UC_COMMIT"),
         getStepForPanelId(
            "P_UC_COMMIT") + SCHEDULED};
   // Holds the RB ids in order of constants 'P_UC_UNDO_UPDATE', ..., 'P_UC_COMMIT_UNDO'.
   private static final String[] cvUndoUpdateStepRBs =
      new String[] {
         getStepForPanelId(
            "P_UC_UNDO_UPDATE"),
         getStepForPanelId(
            "P_UC_COMMIT_UNDO"),
         getStepForPanelId(
            "P_UC_COMMIT_UNDO") + SCHEDULED};

   // Holds XY = mapping of task constants to RBs. Sorted by X.
   // Task Ordinal Position Map
   private static final CimIndexedText[] cvUpdateStepMap =
      new CimIndexedText[] {
         new CimIndexedText(
            2,
         getStepForPanelId(
            "P_UC_PREPARE")),
         new CimIndexedText(
            16,
            getStepForPanelId(
               "P_UC_COMMIT"))};
   // Holds XY = mapping of task constants to RBs. Sorted by X.
   private static final CimIndexedText[] cvUndoUpdateStepMap =
      new CimIndexedText[] {
         new CimIndexedText(
            10,
            getStepForPanelId("P_UC_UNDO_UPDATE")),
         new CimIndexedText(
            16,
            getStepForPanelId("P_UC_COMMIT_UNDO"))};

   // Holds XY = mapping of task constants to recommendation texts. Sorted by X.
   private static final CimIndexedText[] cvRecommendUpdateMap =
      new CimIndexedText[] {
         new CimIndexedText(
            2, 
            "LV_RCD_PREPARE"),
         new CimIndexedText(
            16, 
      		"LV_RCD_COMMIT_UPDATE")};

   // Holds XY = mapping of task constants to recommendation texts. Sorted by X.
   private static final CimIndexedText[] cvRecommendUndoMap =
	  new CimIndexedText[] {
         new CimIndexedText(
            10, 
            "LV_RCD_UNDO_UPDATE"),
         new CimIndexedText(
            16, 
            "LV_RCD_COMMIT_UNDO")};

   /**
    * Orders update contexts by their displayed service name, using the Collator of the default
    * locale. A context without a service object falls back to its raw service name. The ivScope of
    * the enclosing bean is read at each comparison, not when the comparator is created.
    */
   class UpdateContextComparator implements Comparator
   {
      protected Collator ivCollator;
      protected CimUICommonImpl ivCommonUI;

      UpdateContextComparator()
      {
         ivCollator = Collator.getInstance();
         // COMMON_UI is fetched once per comparator. sortUpdateContexts creates a new comparator
         // for every sort.
         ivCommonUI = (CimUICommonImpl) CimContext.get("COMMON_UI");
      }

      public int compare(Object o1, Object o2)
      {
         CimUpdateContext uc1 = (CimUpdateContext) o1;
         CimUpdateContext uc2 = (CimUpdateContext) o2;
         String s1Name = getUCServiceName(o1);
         String s2Name = getUCServiceName(o2);

         return ivCollator.compare(s1Name, s2Name);
      }

      private String getUCServiceName(Object o)
      {
         CimUpdateContext uc = (CimUpdateContext) o;
         CimResService service = uc.getService();
         String sName = null;
         if (null != service)
            sName =
               ivCommonUI.getDisplayServiceName(
                  service,
                  ivScope);
         else
            sName = uc.getServiceName();
         return sName;
      }
   }

   /**
    * Starts with scheduling not allowed and all lists empty. The real state is built later by
    * load1 and refreshSupporterTable.
    */
   public CimDbUpdateCenter(CimUI ui, boolean isUpdate, ResourceLoader rl)
   {
      super(ui);
      ivIsUpdate = isUpdate;
      // cvRLUpdate is static, so all instances use the bundle passed to the most recently
      // constructed bean.
      cvRLUpdate = rl;
      // The capacity fits the three step RBs of one transaction.
      ivVeDisabled = new Vector(cvUpdateStepRBs.length);
      ivAllowScheduled = false;
      // The logged-on user is read here and again on every non-initial refreshSupporterTable,
      // because authorization columns depend on it.
      ivUserMe = (CimResUser) CimContext.get("USER");
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.information(
            "logged on user=" + ivUserMe,
            cvCN,
            "CimDbUpdateCenter");
         
      // create non-null selections
      m_adSelService = new AbstractDescriptor[0];
      m_adSelAuthorized = new AbstractDescriptor[0];
      m_adSelRequestStatus = new AbstractDescriptor[0];
      // create non-null lists
      m_idService = new ItemDescriptor[0];
      m_idAuthorized = new ItemDescriptor[0];
      m_idRequestStatus = new ItemDescriptor[0];
      // create non-null selections
      m_adSelReport = new AbstractDescriptor[0];
      m_adSelTime = new AbstractDescriptor[0];
      m_adSelUserId = new AbstractDescriptor[0];
      // create non-null lists
      m_idReport = new ItemDescriptor[0];
      m_idTime = new ItemDescriptor[0];
      m_idUserId = new ItemDescriptor[0];
   }

   public String getExplText()
   {
      // Empty until setExplTextTag has run (the panels are built before that).
      return null == m_sExplText ? "" : cvRLUpdate.getString(m_sExplText);
   }

   void setExplTextTag(String explText)
   {
      m_sExplText = explText;
   }

   public String getSysplex()
   {
      // Empty when no sysplex is known yet. The system and profile getters below return an empty
      // string for a missing image in the same way.
      return null != ivSysplex ? ivSysplex.getName() : "";
   }

   public String getSystem()
   {
      CimResSystem sys = null != ivImage ? ivImage.getSystem() : null;
      return null != sys ? sys.getName() : "";
   }

   public String getProfile()
   {
      return null != ivImage ? ivImage.getName() : "";
   }

   //
   // label 'Job status:' (of job or simulation job)
   //

   public String getJobStatus()
   {
      return m_sJobStatus;
   }

   void setJobStatus(String status)
   {
      // These two statuses are plain texts. Every other status key is a format with the task name
      // as its only fill-in, so setTaskName should run first; otherwise "???" appears in the text.
      if ((   status.equals("JOB_STATUS_NOT_STARTED"))
            || (status.equals("JOB_STATUS_TRANSFERRING")))
         m_sJobStatus =
            ivRlAppl.getString(status);
            else
         m_sJobStatus =
            ivRlAppl.format(status, new String[] { getTaskName()});
   }

   /**
    *  Sets text for jobstatus for crossScope-jobs
    */
   void setCrossScopeJobStatus(String status, Properties jobProperties)
   {
      // Cross-scope variant of setJobStatus. A completed task names where it ended: the target
      // sysplex when the bind configuration targets an image other than the job's target image,
      // otherwise the driving system.
      if (status.equals("JOB_STATUS_NOT_STARTED"))
         m_sJobStatus =
            ivRlAppl.getString(status);
      else
      {
         if (status.equals("TASK_STATUS_COMPLETE"))
         {
            // Each lookup below falls back, on any exception, to an empty name or to 'not
            // cross-scope'. A missing or malformed DN therefore never stops the status from being
            // set.
            String bindCfgDN = jobProperties.getProperty("ConfigDN");
            String targetImage = "";
            try
            {
               targetImage =
                  (new CimDN(jobProperties.getProperty("TargetDN"))).getValue(
                     "ibm-msysImageName");
            }
            catch (Exception ce)
            {
               // target image stays empty
            }
            String targetSysplex = "";
            try
            {
               targetSysplex =
                  (new CimDN(jobProperties.getProperty("DN-OF-SYSPLEX"))).getValue(
                     "ibm-msysSysplexName");
            }
            catch (Exception ce)
            {
               // target sysplex stays empty
            }                  
            boolean isCrossScope = false;
            try
            {
               isCrossScope =
                  isCrossScopeProperties(bindCfgDN, targetImage);
            }
            catch (Exception ce)
            {
               // treated as not cross-scope
            }
            String drivingSystem = jobProperties.getProperty("DrvSystemName");

            String resource =
               isCrossScope
                  ? "TASK_STATUS_COMPLETE_CS_SYSPLEX"
                  : "TASK_STATUS_COMPLETE_CS_SYSTEM";
            String target = isCrossScope
               ? targetSysplex
               : drivingSystem;
            m_sJobStatus =
               ivRlAppl.format(
                  resource, 
                  new String[] {getTaskName(), target});
         }
         else
         {
            m_sJobStatus =
               ivRlAppl.format(
                  status, 
                  new String[] {getTaskName()});
         }
      }      
   }

   /**
    * Example: percent 40 and job status "Running" give the "X_PERCENT" text with fill-in "40",
    * then a blank, then "Running".
    */
   void setJobStatus(int percent, String jobStatus)
   {
      m_sJobStatus =
         ivRlAppl.format(
            "X_PERCENT",
            new String[] { Integer.toString(percent)})
            + " "
            + jobStatus;
   }

   //
   // Individual controls of this UC
   //

   //
   // good/bad label
   //

   public String getStatus()
   {
      return m_sStatus;
   }

   /**
    * Computed from ivVeUpdateContextsAll, so refreshSupporterTable must have run before this call.
    */
   void setStatus() throws CimException
   {
      m_sStatus = formBindConfigurationStatus();
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.verboseInfo(
            "status=" + m_sStatus,
            cvCN,
            "setStatus");
   }

   void setStatus(String status) throws CimException
   {
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.verboseInfo(
            "set status directly status=" + status,
            cvCN,
            "setStatus");

      m_sStatus = ivRlAppl.getString(status);
   }

   public String getToDoText()
   {
      return m_sToDoText;
   }

   //    non-generated setter
   public void setToDoText(String toDoText)
   {
      m_sToDoText = toDoText;
   }

   /**
    * For a cross-scope panel id such as "P_UC_COMMIT_CS", the system tab is evaluated first, then
    * the cross-scope tab, then the system tab again. Each pass reads the text key the other tab
    * stored last. Only the second system pass can therefore see the result of the cross-scope
    * pass; removing it would leave the system tab based on stale cross-scope state.
    */
   void setToDoTextFromPanelId(String panelId) throws CimException
   {
      if (panelId.endsWith(CSind))
      {
         // The id passed here is e.g. "P_UC_COMMIT_CS_SYSTEM". stripCrossScopeFromPanelId later
         // cuts it back to "P_UC_COMMIT".
         setToDoTextFromPanelId(panelId + CSsys, false);
         setToDoTextFromPanelId(panelId + CSspx, true);
         setToDoTextFromPanelId(panelId + CSsys, false);
      }
      else
      {
         setToDoTextFromPanelId(panelId, false);
      }
   }

   private void setToDoTextFromPanelId(String panelId, boolean crossScope) 
      throws CimException
        {
      if (null == panelId)
      {
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.internalCall(
            "***error*** no panel id, don't set text",
            false,
            cvCN,
            "setToDoTextFromPanelId");
         }
         return;
      }
      String toDoTextNLS = "";
      String toDoText = "";
      CimResService mandatoryService = null;
      CimResService beforeMandatoryService = null;
      CimTaskBind task = (CimTaskBind) getTask();
      int function = task.getBindFunction();
      boolean preventedByStatus = isPreventedByStatus(crossScope); 
      boolean prevented = preventFunction(function);
      if (existCrossScopeContexts())
      {
         preventedByStatus = preventedByStatus
            || isPreventedByStatus(!crossScope);
      }
      if (!preventedByStatus && !prevented)
      {
         if (isAnyRequired(crossScope))
         {
            // When cross-scope contexts exist and every context of this tab is complete, this
            // branch is skipped. The tab may then point to the other tab below.
            if (   isStepEnabled(getStepForPanelId(panelId))
                   && (!existCrossScopeContexts() || !isAllContextsComplete(crossScope)))
            {
               // create proper to-do text depending on supporter and its authorization
               // if job is transferring or running, don't change the text
               if (! task.isJobTransferredOrRunning())
               {
                  mandatoryService = getMandatoryService(crossScope);
                  if (null != mandatoryService)
                  {
                     if (isUserAuthorized(false, crossScope))   // mandatory service OK?
                        toDoText = "TODO_AUTH";
                  else   // mandatory service : NOT authorized
                     {
                        // Undo-update only: a single required service before the mandatory one is
                        // named instead of the mandatory one. Two or more services before it give
                        // the generic 'no authorization for any' text.
                        if (! ivIsUpdate)
                        {
                           int numBefore = numberBeforeMandatoryService(crossScope);
                           if (0 != numBefore)
                           {
                              if (1 == numBefore)
                              {
                                 beforeMandatoryService =
                                    getBeforeMandatoryService(crossScope);
                              }
                              else
                                 toDoText = "TODO_NO_AUTH_ANY";
                           }
                        }
                        // Reached in update mode, and in undo-update when no required service
                        // precedes the mandatory one.
                        if (0 == toDoText.length())
                           toDoText = "TODO_NO_AUTH_MANDATORY";
                     }
                  }
                  else   // no mandatory service
                  {
                     toDoText = isUserAuthorized(true, crossScope)
                        ? "TODO_AUTH"
                        : "TODO_NO_AUTH_ANY";
                  }
      
                  if (CimExtendedTrace.cvTrcLvl)
                  {
                     cvTrace.information(
                        "isAnyRequired?=true, isStepEnabled?=true, isJobRunning?=false, "
                           + "current ToDoText=" + toDoText,
                        cvCN,
                        "setToDoTextFromPanelId");
                  }
               }
            }
            else if (existCrossScopeContexts() && isAllContextsComplete(crossScope))
            {
               String otherToDoText = crossScope ? ivToDoTextID : ivToDoTextIDCS;

               if (   otherToDoText == null
                  || otherToDoText.length() < 1
                  || !otherToDoText.startsWith("TODO_NOTHING") 
                  && !otherToDoText.startsWith("TODO_OTHER_CS_TAB"))
               {
                  toDoText = "TODO_OTHER_CS_TAB";
               }
            }   
         }
      }
      else
      {
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information(
               "isPreventedByStatus?="
               + preventedByStatus
               + " preventFunction?="
               + prevented,
               cvCN,
               "setToDoTextFromPanelId");
         }

         toDoText = "TODO_NOTHING";   
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.verboseInfo(
            "NLS independent to-do-text='" + toDoText + "'",
            cvCN,
            "setToDoTextFromPanelId");
      }

      // complete to-do text for job/function
      if (0 != toDoText.length())
      {
         if (!toDoText.equals("TODO_NOTHING"))
         {
            toDoText = getToDoTextForFunction(toDoText, panelId);

            // Find supporter to show
            String serviceName = "";
            // The service before the mandatory one takes precedence over the mandatory one,
            // matching the undo-update text chosen above.
            if (null != beforeMandatoryService)
               serviceName =
                  getDisplayedServiceName(
                     beforeMandatoryService, 
                     crossScope);
            else if (null != mandatoryService)
               serviceName =     
                  getDisplayedServiceName(
                     mandatoryService, 
                     crossScope);

            toDoTextNLS =
               cvRLUpdate.format(
                  toDoText,
                  new String[] { serviceName});

            // Positive texts are pushed down by three line breaks. Negative texts instead get the
            // common hint appended on a new line.
            if (   toDoText.startsWith("TODO_AUTH") 
                   || toDoText.startsWith("TODO_OTHER_CS_TAB"))
            {
               toDoTextNLS =
                  "\r\n\r\n\r\n" + toDoTextNLS;
            }
            else
            {
               toDoTextNLS =
                  toDoTextNLS
                     + "\r\n"
                     + cvRLUpdate.getString("TODO_COMMON");
            }
         }
         else
            toDoTextNLS = cvRLUpdate.getString(toDoText);
      }
      
      // When no rule applied, the key is empty and the stored text becomes empty as well.
      if (crossScope)
      {
         setToDoTextCrossScope(toDoTextNLS);
         ivToDoTextIDCS = toDoText;
      }
      else
      {
         setToDoText(toDoTextNLS);
         ivToDoTextID = toDoText;
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall(
         toDoTextNLS,
         false,
         cvCN,
         "setToDoTextFromPanelId");
      }
   }

   /**
    * Returns the display name of the service. If the service itself can't be displayed, the first
    * depending service of its update context in the given tab is shown instead. The service stays
    * unchanged when no context matches or the context has no depending services.
    */
   String getDisplayedServiceName(CimResService service, boolean crossScope)
   {
      Vector updateContexts = chooseUpdateContexts(crossScope); 
         
      // Find supporter to show
      CimResService serviceToShow = service;
      if (! service.canBeDisplayed())
      {
         CimUpdateContext uc =
            getUpdateContextForService(updateContexts, service);
         if (null != uc)
         {
            Vector veDependingServices = uc.getDependingServices();
            if (   (null != veDependingServices)
                   && (0 != veDependingServices.size()))
               serviceToShow = (CimResService) veDependingServices.elementAt(0);
         }
      }
      CimUICommonImpl commonUI =
         (CimUICommonImpl)              
            CimContext.get("COMMON_UI");
      return commonUI.getDisplayServiceName(serviceToShow, ivScope);
   }
   
   private String getToDoTextForFunction(String toDoText, String panelId)
   {
      return
         toDoText + stripCrossScopeFromPanelId(panelId).substring("P_UC".length());
   }

   //
   // label for 'Job xyz' / 'Simulation job xyz'
   //

   public String getTaskName()
   {
      // Stays "???" until setTaskName has run.
      return (null == ivTaskName) ? "???" : ivTaskName;
   }

   public void setTaskName()
   {
      CimTaskBind task = (CimTaskBind) getTask();
      ivTaskName =
         CimTasks.getBindFunctionAsNlsString(
            task.getBindFunction(),
            task.isSimulated(),
            task.isBound());
   }

   //
   // Flat lists of this UC
   //

   public ItemDescriptor[] getServiceList()
   {
      return m_idService;
   }

   /**
    * Only the refresh methods fill the list content. The list setters here and below drop whatever
    * the framework writes back.
    */
   public void setServiceList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getServiceSelection()
   {
      return m_adSelService;
   }

   /**
    * Stores the latest user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setServiceSelection(AbstractDescriptor[] select)
   {
      //
      // NULL is never acceptable - then we can prevent NullPointerExceptions
      //
      if (null == select) select = new AbstractDescriptor[0];
      //
      // save new user selection
      //
      m_adSelService = select;
   }

   /**
    * Yields a service only for exactly one selected row. Rows of incomplete supporters carry a
    * null user object, so selecting them gives null.
    */
   CimResService getSelectedService()
   {
      CimResService service = null;

      CimResConfiguration selectedCfg = getCfgForDescriptor(m_adSelService);
      if (null != selectedCfg)
         service = (CimResService) selectedCfg.getParent();

      return service;
   }

   public ItemDescriptor[] getAuthorizedList()
   {
      return m_idAuthorized;
   }

   public void setAuthorizedList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getAuthorizedSelection()
   {
      return m_adSelAuthorized;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setAuthorizedSelection(AbstractDescriptor[] select)
   {
   }

   public ItemDescriptor[] getRequestStatusList()
   {
      return m_idRequestStatus;
   }

   public void setRequestStatusList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getRequestStatusSelection()
   {
      return m_adSelRequestStatus;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setRequestStatusSelection(AbstractDescriptor[] select)
   {
   }

   public ItemDescriptor[] getReportList()
   {
      return m_idReport;
   }

   public void setReportList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getReportSelection()
   {
      return m_adSelReport;
   }

   /**
    * Index of the selected row, found by identity of the log file. All three report columns of a
    * row share that log file as user object. Returns -1 for an empty selection or no match.
    */
   int getSelectedLogFileNumber()
   {
      return getItemIndex(m_idReport, m_adSelReport);
   }

   /**
    * Stores the latest user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setReportSelection(AbstractDescriptor[] select)
   {
      // Stored as given, null included. isReportSelected checks for null.
      m_adSelReport = select;
   }

   public ItemDescriptor[] getUserIdList()
   {
      return m_idUserId;
   }

   public void setUserIdList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getUserIdSelection()
   {
      return m_adSelUserId;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setUserIdSelection(AbstractDescriptor[] select)
   {
   }

   public ItemDescriptor[] getTimeList()
   {
      return m_idTime;
   }

   public void setTimeList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getTimeSelection()
   {
      return m_adSelTime;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setTimeSelection(AbstractDescriptor[] select)
   {
   }

   public ItemDescriptor[] getServiceCrossScopeList()
   {
      return m_idServiceCS;
   }

   public void setServiceCrossScopeList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getServiceCrossScopeSelection()
   {
      return m_adSelServiceCS;
   }

   /**
    * Stores the latest user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setServiceCrossScopeSelection(AbstractDescriptor[] select)
   {
      //
      // NULL is never acceptable - then we can prevent NullPointerExceptions
      //
      if (null == select) select = new AbstractDescriptor[0];
      //
      // save new user selection
      //
      m_adSelServiceCS = select;
   }

   CimResService getSelectedServiceCrossScope()
   {
      CimResService service = null;

      CimResConfiguration selectedCfg = getCfgForDescriptor(m_adSelServiceCS);
      if (null != selectedCfg)
         service = (CimResService) selectedCfg.getParent();

      return service;
   }

   public ItemDescriptor[] getAuthorizedCrossScopeList()
   {
      return m_idAuthorizedCS;
   }

   public void setAuthorizedCrossScopeList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getAuthorizedCrossScopeSelection()
   {
      return m_adSelAuthorizedCS;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setAuthorizedCrossScopeSelection(AbstractDescriptor[] select)
   {
   }

   public ItemDescriptor[] getRequestStatusCrossScopeList()
   {
      return m_idRequestStatusCS;
   }

   public void setRequestStatusCrossScopeList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getRequestStatusCrossScopeSelection()
   {
      return m_adSelRequestStatusCS;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setRequestStatusCrossScopeSelection(AbstractDescriptor[] select)
   {
   }

   public ItemDescriptor[] getReportCrossScopeList()
   {
      return m_idReportCS;
   }

   public void setReportCrossScopeList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getReportCrossScopeSelection()
   {
      return m_adSelReportCS;
   }

   int getSelectedLogFileNumberCrossScope()
   {
      return getItemIndex(m_idReportCS, m_adSelReportCS);
   }

   /**
    * Stores the latest user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setReportCrossScopeSelection(AbstractDescriptor[] select)
   {
      m_adSelReportCS = select;
   }

   public ItemDescriptor[] getUserIdCrossScopeList()
   {
      return m_idUserIdCS;
   }

   public void setUserIdCrossScopeList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getUserIdCrossScopeSelection()
   {
      return m_adSelUserIdCS;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setUserIdCrossScopeSelection(AbstractDescriptor[] select)
   {
   }

   public ItemDescriptor[] getTimeCrossScopeList()
   {
      return m_idTimeCS;
   }

   public void setTimeCrossScopeList(ItemDescriptor[] items)
   {
   }

   /**
    * Returns the current primary selection in this Flat list (multiple selection OFF).
    * 
    * @return List of abstract descriptors that are currently selected.
    */
   public AbstractDescriptor[] getTimeCrossScopeSelection()
   {
      return m_adSelTimeCS;
   }

   /**
    * Ignores the user selection in this Flat list.
    * 
    * @param select List of selected abstract descriptors.
    */
   public void setTimeCrossScopeSelection(AbstractDescriptor[] select)
   {
   }

   //
   // Individual controls of this UC for CrossScope
   //

   public String getToDoTextCrossScope()
   {
      return m_sToDoTextCS;
   }

   //    non-generated setter
   public void setToDoTextCrossScope(String toDoText)
   {
      m_sToDoTextCS = toDoText;
   }

   public String getLoadingTextCrossScope()
   {
      // An empty key gives an empty text without a bundle lookup.
      return
         0 == m_sLoadingTextCS.length()
            ? ""
            : cvRLUpdate.getString(m_sLoadingTextCS);
   }

   /**
    * Stores the loading text of the cross-scope tab.
    * 
    * @param loadingText Key of the translatable text to be visualized.
    */
   public void setLoadingTextCrossScope(String loadingText)
   {
      m_sLoadingTextCS = loadingText;
   }
   
   /**
    * Meaningful only after refreshSupporterTable has run.
    */
   boolean existCrossScopeContexts()
   {
      return ivExistCrossScopeContexts;
   }   

   public String getRecommendText()
   {
      return m_sRecommendText;
   }

   /**
    * Non-generated setter to store the recommendation text.
    * 
    * @param sText Text recommending the next step.
    */
   public void setRecommendText(String sText)
   {
      m_sRecommendText = sText;
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "set recommendation text=" + sText, 
            cvCN, 
            "setRecommendText");
      }
   }

   /**
    * Non-generated method to reset to blank.
    */
   public void resetRecommendText()
   {
      setRecommendText("");
   }

   public String getSelNextStep()
   {
      return m_sSelNextStep;
   }

   /**
    * This method stores 'nextStep' if this maintains a valid selection.
    * Sets the current primary selection of this RadioButton (single selection).
    * 
    * @param nextStep New primary selection of this RadioButton (single selection).
    */
   public void setSelNextStepImmediate(String nextStep) throws CimException
   {
      // Nothing changes while a job is transferred or running, or when the RB belongs to the other
      // transaction. The bind function follows the step even if the step is unchanged; the panel
      // is switched only for a new step.
      CimUIUpdateCenter ui = (CimUIUpdateCenter) getUI();
      CimTaskBind task = (CimTaskBind) getTask();
      boolean jobRunning = task.isJobTransferredOrRunning();
      boolean switched = false;

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "is step="
               + m_sSelNextStep
               + " called with nextStep="
               + nextStep
               + " jobRunning="
               + jobRunning,
            cvCN,
            "setSelNextStepImmediate");
      }

      if (!jobRunning && !preventStep(nextStep))
      {
         // all upper function area steps do nothing but switch the transaction
         if (!nextStep.equals("RB_P_UC_VIEW_REPORTS"))
         {
            // Example: "RB_P_UC_COMMIT_SCHEDULED" in update mode gives 16, because the suffix is
            // removed before the lookup.
            int function = getFunctionForStep(nextStep);
            task.setBindFunction(function);
         }
         // switch to 'step' panel only if the job is changed
         if (!nextStep.equals(m_sSelNextStep))
         {
            //
            // save new user selection
            //
            setStep(nextStep);
            ((CimUIUpdateCenter) getUI()).switchTask(getSelNextStep());
            switched = true;
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "switched?=" + switched + " to=" + nextStep,
            cvCN,
            "setSelNextStepImmediate");
      }
   }
   
   void setStep(String step)
   {
      m_sSelNextStep = step;
   }

   public String getLoadingText()
   {
      return
         0 == m_sLoadingText.length() ? "" : cvRLUpdate.getString(m_sLoadingText);
   }

   /**
    * Stores the loading text.
    * @param loadingText Key of the translatable text to be visualized.
    */
   public void setLoadingText(String loadingText)
   {
      m_sLoadingText = loadingText;
   }

   // 
   // Scope
   //

   /**
    * Returns the cimscope of the job to be managed.
    * E.g.: "SYSPLEX".
    * 
    * @return String the cimscope for the content
    */

   public String getScope()
   {
      return ivScope;
   }

   /**
    * Determines scope of job to be managed
    * @return boolean true if cimscope == sysplex
    */
   boolean isSysplexScope()
   {
      // Exact, case-sensitive comparison with "SYSPLEX".
      return "SYSPLEX".equals(ivScope);
   }   

   /**
    * Returns the buffered capabilities of this transaction.
    * They are built once and reset at each (re)load of the data bean.
    *
    * @return Capabilities of this transaction, maintained in member {@link #ivCapabilities}.
    */
   public Capabilities getCapabilities()
        {
   	// Cached until load1 clears it. Expects ivImage to be set already, since its system is read
   	// before the scheduled-job check.
   	String MN = "getCapabilities";
   
      if (ivCapabilities == null)
      {
   		// install the default capabilities
   		ivCapabilities = getDefaultJobCapabilities();   	
   
   		CimResSystem system = ivImage.getSystem();
   		if (! allowsScheduledJobs())
   		{
   			if (CimExtendedTrace.cvTrcLvl)
   			{
   				cvTrace.information(
   					"System " 
   						+ system 
   						+ " does not allow scheduled jobs => Hide scheduled commit radio buttons.",
   					cvCN, 
   					MN);			
   			}
   			
   			// hide the RB for scheduled commit of job
   			HandlerTask ht = new HandlerTask(5);
   			// Hides both scheduled RBs and their label for SelNextStep. The immediate RBs stay
   			// visible.
   			String[] compIds = new String[] {
   				"RB_P_UC_COMMIT_SCHEDULED",
   				"RB_P_UC_COMMIT_UNDO_SCHEDULED",
   				"LB_SCHEDULED"
   			};
   			ht.setComponents(compIds); 
   			ivCapabilities.setNotCapable("SelNextStep", new HandlerTask[]{ht});		
      	}
      	else if (CimExtendedTrace.cvTrcLvl)
      	{
   			cvTrace.information(
   				"System "
   					+ system 
   					+ " allows scheduled jobs.",
   				cvCN,
   				MN);						
      	}
   	}
   
   	return ivCapabilities;
   }

   /**
    * Detects whether scheduled (batch) jobs can be docked on the system.
    * With cross-scope update contexts the sysplex driving system
    * has to support scheduled jobs as well.
    * 
    * @return <code>true</code> when the system of the image allows scheduled jobs and,
    *  with cross-scope update contexts, the sysplex driving system allows them too.
    */
   boolean allowsScheduledJobs()
   {
      // No image gives false. If the system disallows scheduled jobs, the result is false. If the
      // system allows them and there are no cross-scope contexts, the result is true. With
      // cross-scope contexts, the sysplex driving system decides as well; when the system is the
      // driving system itself, its answer is reused.
      boolean allowsScheduledJobs = false;

      CimResImage img = identifyImage();
      if (img != null)
      {
         CimResSystem system = img.getSystem();
         boolean systemAllowsScheduled = system.allowsScheduledJobs(getUI());
               
         boolean hasCrossScope = existCrossScopeContexts();
         boolean sysplexAllowsScheduled = false;
         if (hasCrossScope && systemAllowsScheduled)
         {
            // Reached only with cross-scope contexts, so the system is expected to belong to a
            // sysplex that has a driving system.
            CimResSystem sysplexDrivingSystem = system.getSysplex().getSysplexDrivingSystem();
            if (system.equals(sysplexDrivingSystem))
            {
               sysplexAllowsScheduled = systemAllowsScheduled;
            }
            else
            {
               sysplexAllowsScheduled =
                  sysplexDrivingSystem.allowsScheduledJobs(
                     getUI());
            }
         }
         allowsScheduledJobs =
            systemAllowsScheduled && (!hasCrossScope || sysplexAllowsScheduled);
      }
      
      return allowsScheduledJobs;
   }

   /**
    * Check interaction settings just before transition to another transaction.
    * 
    * @see DataBean#verifyChanges()
    */
   public void verifyChanges()
   {
   }

   /**
    * Save state before transition to another transaction.
    * 
    * @see DataBean#save()
    */
   public void save()
   {
   }

   /**
    * @see DataBean#load()
    */
   public void load()
   {
   }

   /**
    * Reload the bean content (re-target) for the transaction.
    * 
    * @param selectStep
    *            <code>true</code> : select a step.
    * @throws CimException if setup data bean fails
    */
   void load1(boolean selectStep) throws CimException
   {
      // Capabilities are cleared first so they are rebuilt with this load's scheduled-job
      // decision. Order matters: setupUpdateStepSelection fixes the bind function and step before
      // setupUpdateCommon derives the task name, job status, scope and sysplex from them.
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "entered is update?="
               + ivIsUpdate
               + " select step?="
               + selectStep,
            cvCN, 
            "load1");
      }

      // necessary to rebuild the capabilities at each (re)load of the data bean
      ivCapabilities = null;

      try
      {
         setupUpdateStepSelection(selectStep);
         setupUpdateCommon();
      }
      catch (CimException ce)
      {
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.diagnostic(
               "***CimException*** " + ce.getMessage(), 
               cvCN, 
               "load");
         }
         throw ce;
      }
   }

   boolean isReportSelected()
   {
      // Tolerates a null selection.
      return    (null != m_adSelReport) && (0 < m_adSelReport.length);
   }

   /**
    * Verifies if results exist in the sysplex for the selected function and BC.
    *
    * @param function CIM bind task ID, depends on the current scope (update/undo-update)
    *        (see {@link CimTasks#BIND_PREPARE_UPDATE}, ...).
    * @param bc Bind configuration of the function.
    * @return true - results exist, false - no results yet or anymore.
    */
   boolean resultsExist(int function, CimResBindConfiguration bc)
   {
      // No sysplex gives false. With a sysplex, bc and its parent must be non-null.
      boolean exist = false;
      if (null != ivSysplex)
      {
         exist =
            ivSysplex.resultsExist(
               function, 
               bc.getImageName(), 
               bc.getParent().getName());
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "function="
               + function
               + ", BC="
               + bc
               + ", exist?="
               + exist,
            cvCN, 
            "resultsExist");
      }

      return exist;
   }

   /**
    * Verifies if any bind requests exist for the BC.
    *
    * @param function CIM bind task ID, depends on the current scope (update/undo-update)
    *        (see {@link CimTasks#BIND_PREPARE_UPDATE}, ...).
    * @param bc Bind configuration of the function.
    * @return true - requests exist, false - no requests.
    */
   boolean requestsExist(int function, CimResBindConfiguration bc)
      throws CimException
   {
      // The function is only used for tracing.
      boolean exist = bc.anyBindRequests();

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "function="
               + function
               + ", BC="
               + bc
               + ", exist?="
               + exist,
            cvCN, 
            "requestsExist");
      }

      return exist;
   }

   /**
    * Sets the state whether this UC work on an update transaction.
    * Otherwise this is an undo-update transaction.
    *
    * @param isUpdate - <code>true</code> : update, <code>false</code> : undo-update.
    */
   void setIsUpdate(boolean isUpdate)
   {
      ivIsUpdate = isUpdate;
   }

   /**
    * Returns the CIM task id for the specified radio button.
    * The RB determines the transaction of the GUI-model.
    *
    * @param step RB id in flat form (no form, no panel).
    * @return Function of the indicated transaction.
    */
   private int getFunctionForStep(String step)
   {
      // The map depends on ivIsUpdate, so steps of the other transaction are not found. Example:
      // in update mode "RB_P_UC_PREPARE" and "RB_P_UC_PREPARE_SCHEDULED" both give 2.
      return
         CimIndexedText.indexFromText(
            ivIsUpdate ? cvUpdateStepMap : cvUndoUpdateStepMap,
            stripScheduledFromStep(step));
   }

   /**
    * Utility method to access {@link #getFunctionForStep(String)} with the current selection.
    *
    * @return Function related to the current selection.
    */
   int getFunctionForSelectedStep()
   {
      return getFunctionForStep(getSelNextStep());
   }

   /**
    * Returns the UI model step ID (radio button ID in the flat form, 
    * concatenation of the panel name and the button name).
    *
    * @param function CIM task id for the current scope (update or undo-update).
    * @return Flat form of the RB for the transaction indicated by {@link CimTasks}.
    */
   private String getStepForFunction(int function)
   {
      // Returns the plain (immediate) RB id, e.g. 16 in undo-update mode gives
      // "RB_P_UC_COMMIT_UNDO".
      return
         CimIndexedText.textFromIndex(
            ivIsUpdate ? cvUpdateStepMap : cvUndoUpdateStepMap,
            function);
   }

   /**
    * Detects whether given RB is enabled in the 'Next Step' area.
    * 
    * @param step RB id in flat form (no form, no panel).
    * @return <code>true</code> : RB is enabled (visible), <code>false</code> : disabled.
    */
   boolean isStepEnabled(String step)
   {
      // Compared with equals, so ids must match exactly, including any "_SCHEDULED" suffix.
      for (int i = 0; i < ivVeDisabled.size(); ++i)
      {
         String disabledStep = (String) ivVeDisabled.elementAt(i);
         if (disabledStep.equals(step))
         {
            return false;
         }
      }
      return true;
   }

   /**
    * Utility method: Is the step a scheduled step?<br> 
    * <br>
    * <b>Attention:</b><br> 
    * Only the suffix of the step is checked.
    *
    * @param step That may be a scheduled step or a canditate for such.
    * @return <code>true</code> if the step is a scheduled step.
    */
   static boolean isScheduledStep(String step)
   {
   	// Note: If not visible, step is null.
   	return
   	   null != step && step.endsWith(SCHEDULED);
   }

   /**
    * Removes the 'scheduled' suffix from a step.
    * If job is scheduled, getSelNextStep() returns the corresponding step id with 
    * SCHEDULED appended which needs to be reverted in order to determine the bind function.
    *
    * @param step identifying this transaction
    * @return String without the scheduled keyword, if even existent
    */
   private String stripScheduledFromStep(String step)
   {
      // Cuts from the last occurrence of the suffix. Example: "RB_P_UC_COMMIT_SCHEDULED" becomes
      // "RB_P_UC_COMMIT". An id without the suffix comes back unchanged.
      String stripped = step;
      int posScheduled = step.lastIndexOf(SCHEDULED);
      if (posScheduled != -1)
      {
         stripped = step.substring(0, posScheduled);
      }
      return stripped;
   }

   /**
    * Deliberately opposite implementation to {@link #getStepForPanelId(String)}.
    * 
    * @param step
    * @return String
    */
   String getPanelIdForStep(String step)
   {
      // Example: "RB_P_UC_COMMIT_SCHEDULED" gives "P_UC_COMMIT", or "P_UC_COMMIT_CS" when
      // cross-scope contexts exist. The step must start with "RB_".
      String suffix = existCrossScopeContexts() ? CSind : "";
      String strippedStep = stripScheduledFromStep(step);
      String panelId =
         strippedStep.substring("RB_".length()) + suffix;

      return panelId;
   }

   /**
    * Returns the RB id from a task panel id.
    *
    * @param panelId containing the to-do text.
    * @return Form and RB id of the indicated transaction.
    */
   static String getStepForPanelId(String panelId)
   {
      // Must stay static because the static step arrays and maps are initialized with it. Example:
      // "P_UC_COMMIT_CS_SYSTEM" gives "RB_P_UC_COMMIT".
      return
         "RB_" + stripCrossScopeFromPanelId(panelId);
   }

   /**
    * Returns the panel ID to visualize state of transactions of the lower
    * function area. Deliberately opposite implementation to {@link #getStepForFunction(int) 
    * getStepForFunction()}.
    *
    * @param function Identification of the underlying function.
    * @return String the panel id.
    * @throws CimException if getStepForFunction fails
    */
   String getPanelIdForFunction(int function) throws CimException
   {
      String panelId = null;

      // -1 marks 'no function'; the result is then null.
      if (-1 == function)   // 'invalid' function
         return panelId;

      String step = getStepForFunction(function);
      if (null != step)
      {
         if (null != (panelId = getPanelIdForStep(step)))
         {
            // A prevented function is replaced by the commit panel only for home status 4, or for
            // home status 5 with commit request status 24. Otherwise the function's own panel id
            // is kept.
            if (preventFunction(function))   // this function prevented?
            {
               // show commit panel instead, determined by homestatus of BC
               CimTaskBind task = (CimTaskBind) getTask();
               CimResBindConfiguration bc = task.getBindConfiguration();
               int homeStatus = bc.getHomeStatus();
               int commitStatus = bc.getCommitRequestStatus();

               String suffix = existCrossScopeContexts() ? CSind : "";

               if (   (4 == homeStatus)
                      || (   (5 == homeStatus)
                             && (   24
                                    == commitStatus)))
                  panelId = "P_UC_COMMIT" + suffix;
            }
         }
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "panelId=" + panelId + " for function=" + function,
            cvCN, 
            "getPanelIdForFunction");
      }

      return panelId;
   }

   /**
    * Read update-contexts and enter data upon a table.
    * @param initial
    *          <code>true</code> : use the current function;
    *          <code>false</code> : refresh, use the first possible function.
    * @return <code>true</code> : 
    *          the table was filled from the update contexts;
    *          <code>false</code> : it wasn't initialized at all.
    * @throws CimException in case of errors
    */
   boolean refreshSupporterTable(boolean initial) throws CimException
   {
      // Rebuilds the three supporter columns of both tabs and the context vectors. Returns false,
      // leaving everything unchanged, when there is no bind configuration.
      CimTaskBind task = (CimTaskBind) getTask();
      int function = task.getBindFunction();
      CimResBindConfiguration bc = task.getBindConfiguration();

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "initial="
               + initial
               + " bc="
               + bc
               + " function="
               + function,
            cvCN, 
            "refreshSupporterTable");
      }
      if (null == bc)   // shouldn't happen here
      {
         // no to do text: messagebox describes what's wrong to the user.
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information(
               "***error*** no refresh because bc=null",
               cvCN, 
               "refreshSupporterTable");
         }
         return false;
      }

      // refresh only if a transaction is managed:
      if (   (   (2 == function)
              && (2 == bc.getConfigType()))
             || (10 == function)
             || (16 == function)
             || (-1 == function))
      {
         // Only function 2 with config type 2, or functions 10, 16 and -1, rebuild the table. For
         // any other function the method returns false and the lists stay as they are.
         CimUICommonImpl uiCommon =
            (CimUICommonImpl)
               CimContext.get("COMMON_UI");

         // On a refresh the bound function may have moved on, so the first possible function is
         // used instead of the task's current one, and the user is read again.
         int nextFunction = function;
         if (!initial)   // refresh?
         {
            int[] possibleFunctions = bc.getPossibleFunctions(ivIsUpdate);
            if ((   null != possibleFunctions)
                   && (0 != possibleFunctions.length))
            {
               nextFunction = possibleFunctions[0];
            }
            else
            {
               nextFunction = -1;
            }
            // changed current homestatus, load current user:
            ivUserMe =
               (CimResUser)
                  CimContext.get("USER");
         }

         // check request dependencies on initial load
         if (initial)
         {
            // Request dependencies are checked on the initial load only.
            CimTaskBind.checkRequestDependencies(bc, nextFunction);
         }

         Vector veUpdateContexts =
           bc.getUpdateContexts(
              (CimResService) task.getResource().getParent(),
              nextFunction);
         int numCfgs = veUpdateContexts.size();         
         // No contexts raises CIMW0022 before any field is replaced.
         if (0 == numCfgs)   // un-initialized configuration?
         {
            String[] fillins =
            	new String[] {
               "CimDbUpdateCenter.refreshSupporterTable() no update contexts, bc="
                  + bc
                  + " function="
                  + nextFunction};
            throw
                  CimContext.createCimException(
               "CIMW0022",
               fillins);
         }
         ivVeUpdateContexts = orderUpdateContexts(veUpdateContexts);
         // At this point ivVeUpdateContexts still holds system and cross-scope contexts together,
         // so the required, authorized and mandatory flags are set on all of them before the
         // split. With check false, the authorization checks are skipped.
         getRequiredUpdateContexts(nextFunction, true, false, false);   // don't check or select msg, just mark supporters
         Vector veService = new Vector();      // local vector for all supporters of a BC
         Vector veServiceCS = new Vector();
         Vector veRequestStatus = new Vector();
         Vector veRequestStatusCS = new Vector();
         Vector veAuthorized = new Vector();
         Vector veAuthorizedCS = new Vector();

         // Set by any cross-scope context, including one whose row is hidden.
         ivExistCrossScopeContexts = false;
         ivVeUpdateContextsCS = new Vector();
         Vector veUpdateContextsBuffer = new Vector();
         for (int i = 0; i < ivVeUpdateContexts.size(); ++i)
         {
            CimUpdateContext updateContext =
               (CimUpdateContext)
                  ivVeUpdateContexts.elementAt(i);
            int commitRequestStatus = updateContext.getCommitRequestStatus();
            int instantiateStatus = updateContext.getInstantiateStatus();
            boolean isCrossScope = updateContext.isCrossScope();
            if (isCrossScope) ivExistCrossScopeContexts = true;

            CimResConfiguration pc = updateContext.getConfiguration();
            boolean showService = true;
            CimResService service = null;
            String serviceNameAndPCPtr = null;
            String pcId = null;

            if (null != pc)  // cfg exists?
            {
               service = updateContext.getService();
               // Contexts of non-displayable services get no rows but still go into the context
               // vectors below.
               showService = service.canBeDisplayed();
               pcId = pc.getId();
            }
            else
            {
               // Without a configuration, the service name string also serves as the row id. The
               // display name is extracted from it by getServiceNameComponent.
               serviceNameAndPCPtr = updateContext.getServiceName();
               pcId = serviceNameAndPCPtr;
            }

            if (CimExtendedTrace.cvTrcLvl)
            {
               cvTrace.verboseInfo(
                  "supporter="
                     + service
                     + " can be displayed="
                     + showService,
                  cvCN, 
                  "refreshSupporterTable");
            }
            if (showService)
            {
            	if (CimExtendedTrace.cvTrcLvl)
               {
                  cvTrace.information(
                     "show service=" + service,
                     cvCN, 
                     "refreshSupporterTable");
               }
               String strServiceName =
                  (null != pc)
                     ? uiCommon.getDisplayServiceName(service, ivScope)
                     : CimResBindConfiguration.getServiceNameComponent(serviceNameAndPCPtr);

               ItemDescriptor itemDesc = new ItemDescriptor(pcId, strServiceName);
               // user object of this item = configuration of it service or null
               itemDesc.setUserObject(pc);

               if (CimExtendedTrace.cvTrcLvl)
               {
            	   cvTrace.information(
                     "1.column service=" + strServiceName,
                     cvCN, 
                     "refreshSupporterTable");
               }
               if (isCrossScope)
                  veServiceCS.addElement(itemDesc);
               else
                  veService.addElement(itemDesc);

               // get status for BC (incl. valid supporter)
               String strStatus =
                  ivRlAppl.getString(bc.getServiceStatusToString(updateContext));
               // The suffixes "S" and "A" keep the ids of the three columns distinct within a row.
               // All three columns carry the same configuration, possibly null, as user object.
               itemDesc =
                  new ItemDescriptor((pcId + "S"), strStatus);
               itemDesc.setUserObject(pc);
               if (CimExtendedTrace.cvTrcLvl)
               {
                  cvTrace.information(
                     "2.column request status=" + strStatus,
                     cvCN, 
                     "refreshSupporterTable");
               }
               if (isCrossScope)
                  veRequestStatusCS.addElement(itemDesc);
               else
                  veRequestStatus.addElement(itemDesc);

               String strAuthorized = null;
               // determine if user is authorized (only if supporter exists)
               if (null != pc)
               {
                  // determine authorization of current user for this specific supporter:
                  strAuthorized =
                     ivRlAppl.getString(
                        ivUserMe.hasUpdateAuthorizationFor(service) ? "YES" : "NO");
               }
               else   // incomplete supporter
                  strAuthorized = ivRlAppl.getString("xUnknown");   // for 'supporter'

               itemDesc =
                  new ItemDescriptor((pcId + "A"), strAuthorized);
               itemDesc.setUserObject(pc);
               if (CimExtendedTrace.cvTrcLvl)
               {
                  cvTrace.information(
                     "3.column authorized=" + strAuthorized,
                     cvCN, 
                     "refreshSupporterTable");
               }
               if (isCrossScope)
                  veAuthorizedCS.addElement(itemDesc);
               else
                  veAuthorized.addElement(itemDesc);
            }
            if (isCrossScope)
               ivVeUpdateContextsCS.addElement(ivVeUpdateContexts.elementAt(i));
            else
               veUpdateContextsBuffer.addElement(ivVeUpdateContexts.elementAt(i));
         }
         // From here on, ivVeUpdateContexts holds only system contexts and ivVeUpdateContextsCS
         // only cross-scope contexts.
         ivVeUpdateContexts = veUpdateContextsBuffer;

         int veSize = veService.size();
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.verboseInfo(
               "number of rows=" + veSize,
               cvCN, 
               "refreshSupporterTable");
         }
         // transfer vector of all supporters into the list:
         m_idService = new ItemDescriptor[veSize];
         veService.copyInto(m_idService);
         m_idRequestStatus = new ItemDescriptor[veSize];
         veRequestStatus.copyInto(m_idRequestStatus);
         m_idAuthorized = new ItemDescriptor[veSize];
         veAuthorized.copyInto(m_idAuthorized);

         if (ivExistCrossScopeContexts)
         {
            int veSizeCS = veServiceCS.size();
            if (CimExtendedTrace.cvTrcLvl)
            {
               cvTrace.verboseInfo(
                  "number of cross-scope rows=" + veSizeCS,
                  cvCN, 
                  "refreshSupporterTable");
            }
            m_idServiceCS = new ItemDescriptor[veSizeCS];
            veServiceCS.copyInto(m_idServiceCS);
            m_idRequestStatusCS = new ItemDescriptor[veSizeCS];
            veRequestStatusCS.copyInto(m_idRequestStatusCS);
            m_idAuthorizedCS = new ItemDescriptor[veSizeCS];
            veAuthorizedCS.copyInto(m_idAuthorizedCS);
            // A copy, so adding the cross-scope contexts leaves ivVeUpdateContexts untouched.
            // Without cross-scope contexts, ivVeUpdateContextsAll is the same vector object as
            // ivVeUpdateContexts.
            ivVeUpdateContextsAll = new Vector(ivVeUpdateContexts);
            ivVeUpdateContextsAll.addAll(ivVeUpdateContextsCS);

            // Raised after the lists have been filled, so the rows stay available for display.
            if (   containOtherTargetsThanSysplex(ivVeUpdateContextsCS)
                   || containUnbindableTargets(ivVeUpdateContextsCS))
               throw
                  CimContext.createCimException("CIMW0648", new String[0]);
         }
         else
            ivVeUpdateContextsAll = ivVeUpdateContexts;
         return true;   // view contains supporters
      }
      return false;
   }
    
   /**
    * Orders the update contexts: those of mandatory services in the order of the
    * mandatory services, the rest sorted by displayed service name
    * (appended for update, prepended for undo-update).
    * 
    * @param veUpdateContexts            is the vector of the UpdateContext objects of a bind
    *            configuration given in arbitrary (i.e. database) order
    * @return the ordered vector according to the semantics mentioned above
    * @throws CimException
    *             if getting order number failed
    */
   private Vector orderUpdateContexts(Vector veUpdateContexts) throws CimException
   {
      // Contexts of mandatory services come first in mandatory order and get sequence numbers 0 to
      // n-1. All other contexts get n and are sorted by name. Undo-update puts the rest in front
      // and walks the reversed mandatory list from n-1 downward.
      String MN = "orderUpdateContexts";
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall("veUpdateContexts="
            + veUpdateContexts, true, cvCN, MN);
      }

      Vector orderedUpdateContexts = new Vector();
      int numCfgs = veUpdateContexts.size();
      // get sequence of mandatory service names:
      Vector veMandatoryServices = getMandatoryServices();

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.verboseInfo("mandatory services: "
            + veMandatoryServices, cvCN, MN);
      }

      // Example with mandatory A, B, C, one context each, plus X and Y. Update gives the order A,
      // B, C, X, Y with numbers 0, 1, 2, 3, 3. Undo-update gives X, Y, C, B, A with C 2, B 1, A 0,
      // so each service keeps the same number in both modes.
      int numMandatory = veMandatoryServices.size();
      // current ordinal position; update: start at beginning - undo-update: start at end
      int currMandatory = ivIsUpdate ? 0 : ( numMandatory - 1 );
      int incrMandatory = ivIsUpdate ? 1 : -1;
      // ordinal position of other services
      int seqNumRest = numMandatory;

      for (int i = 0; i < veMandatoryServices.size(); i++)
      {
         String mandatoryService = (String) veMandatoryServices.elementAt(i);
         for (int j = 0; j < numCfgs; j++)
         {
            CimUpdateContext updateContext =
               (CimUpdateContext) veUpdateContexts.elementAt(j);
            CimResConfiguration pc = updateContext.getConfiguration();
            if (null != pc)
            {
               CimResService service = updateContext.getService();
               if (service.getServiceName().equals(mandatoryService))
               {
                  // set and remember current sequence number of updateContext
                  updateContext.setSequenceNumber(currMandatory);
                  if (CimExtendedTrace.cvTrcLvl)
                  {
                     cvTrace.information("set sequence number "
                        + currMandatory
                        + " for updateContext "
                        + updateContext, cvCN, MN);
                  }
                  // update current mandatory sequence number (+-1)
                  currMandatory += incrMandatory;
                  // add updateContext to ordered vector
                  orderedUpdateContexts.addElement(updateContext);
                  // remove mandatory service from list
                  veMandatoryServices.remove(mandatoryService);
                  // adjust index due to removal of element from vector
                  i--;
               }
            }
         }
      }

      Vector veUpdateContextsToSort = new Vector();
      for (int i = 0; i < numCfgs; i++)
      {
         CimUpdateContext updateContext =
            (CimUpdateContext) veUpdateContexts.elementAt(i);
         CimResConfiguration pc =
            updateContext.getConfiguration();
         // Contexts not placed above all share the sequence number numMandatory.
         if (-1 == orderedUpdateContexts.indexOf(updateContext))
         {
            updateContext.setSequenceNumber(seqNumRest);
            if (CimExtendedTrace.cvTrcLvl)
            {
               cvTrace.information("set sequence number "
                  + seqNumRest
                  + " for updateContext "
                  + updateContext, cvCN, MN);
            }
            veUpdateContextsToSort.addElement(updateContext);
         }
      }

      // and sort rest by displayed service name
      if (ivIsUpdate)
         orderedUpdateContexts.addAll(sortUpdateContexts(veUpdateContextsToSort));
      else
         // for undo-update: append rest at the beginning
         orderedUpdateContexts.addAll(0, sortUpdateContexts(veUpdateContextsToSort));

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall("orderedUpdateContexts="
            + orderedUpdateContexts, false, cvCN, MN);
      }

      return orderedUpdateContexts;
   }

   private Vector sortUpdateContexts(Vector veUpdateContexts)
   {
      // Sorts the given vector in place and returns it. A null vector is returned unchanged.
      if (null != veUpdateContexts)
         Collections.sort(
            veUpdateContexts,
            new UpdateContextComparator());
      return veUpdateContexts;
   }

   /**
    * Read log files...
    *
    * @param arLogFiles Files of job set
    * @throws CimException if refresh fails
    */
   void refreshReportTableCrossScope(CimLogFile[] arLogFiles) 
      throws CimException
        {
      refreshReportTable(true, arLogFiles);
   }

   /**
    * Read log files...
    *
    * @param arLogFiles Files of job set
    * @throws CimException if refresh fails
    */
   void refreshReportTable(CimLogFile[] arLogFiles) throws CimException
        {
      refreshReportTable(false, arLogFiles);
   }

   void refreshReportTable(boolean crossScope, CimLogFile[] arLogFiles)
      throws CimException
        {
      CimUICommonImpl uiCommon =
         (CimUICommonImpl)
            CimContext.get("COMMON_UI");

      // Fills the report, user and time columns of one tab, one row per log file in array order.
      // arLogFiles must not be null.
      Vector veReports = new Vector(arLogFiles.length);
      Vector veUserIds = new Vector(arLogFiles.length);
      Vector veTimes = new Vector(arLogFiles.length);

      for (int i = 0; i < arLogFiles.length; ++i)
      {
         CimLogFile logFile = arLogFiles[i];
         String strFunction = logFile.getFunctionName();

         // determine who/if to replace function name by Bind function as NLS string:
         int function =
            CimFunctionText.indexFromText(
               strFunction);

         // Function names known to CimFunctionText are replaced by the translated bind function
         // name. Unknown names are shown unchanged.
         String strReport = (-1 != function)
               ? CimTasks.getBindFunctionAsNlsString(function)
               : strFunction;

         String addStrReport = null;

         // The INITIATED_FROM text is appended only in sysplex scope, and only for log files that
         // carry a cross-scope initiating image.
         if (isSysplexScope())
         {
            String crossScopeInitiator = logFile.getCrossScopeBindCfgInitiatingImageName();
            if (crossScopeInitiator != null)
            {
               String[] fillins = new String[] {crossScopeInitiator};
               addStrReport = CimTasks.getNlsString("INITIATED_FROM", fillins);
            }
         }

         String reportStr = (addStrReport == null)
            ? strReport
            : strReport + addStrReport;

         // The row index in the id keeps ids unique when the same function or user appears in
         // several log files.
         ItemDescriptor itemDesc =
            new ItemDescriptor(strReport + i, reportStr);
         // user object of this item = log file
         itemDesc.setUserObject(logFile);

         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information("1.column report=" + strReport
               + "; crossScope=" + crossScope,
               cvCN, "refreshReportTable");
         }
         veReports.addElement(itemDesc);

         String strUserId = logFile.getUserId();
         itemDesc =
            new ItemDescriptor(strUserId + i, strUserId);
         itemDesc.setUserObject(logFile);
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information("2.column userid=" + strUserId
               + "; crossScope=" + crossScope,
               cvCN, "refreshReportTable");
         }
         veUserIds.addElement(itemDesc);

         String strTime =
            CimUtil.generateLocalizedDateTime(
               logFile.getTimeStamp(),
               3);
         itemDesc = new ItemDescriptor(strTime + i, strTime);
         itemDesc.setUserObject(logFile);
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information("3.column time=" + strTime
               + "; crossScope=" + crossScope,
               cvCN, "refreshReportTable");
         }
         veTimes.addElement(itemDesc);
      }

      // transfer vector of log files into the list:
      if (crossScope)
      {
         m_idReportCS = new ItemDescriptor[arLogFiles.length];
         veReports.copyInto(m_idReportCS);
         m_idUserIdCS = new ItemDescriptor[arLogFiles.length];
         veUserIds.copyInto(m_idUserIdCS);
         m_idTimeCS = new ItemDescriptor[arLogFiles.length];
         veTimes.copyInto(m_idTimeCS);
      }
      else
      {
         m_idReport = new ItemDescriptor[arLogFiles.length];
         veReports.copyInto(m_idReport);
         m_idUserId = new ItemDescriptor[arLogFiles.length];
         veUserIds.copyInto(m_idUserId);
         m_idTime = new ItemDescriptor[arLogFiles.length];
         veTimes.copyInto(m_idTime);
      }
   }

   /**
    * Either vector may be null until refreshSupporterTable has run; callers check for that.
    */
   private Vector chooseUpdateContexts(boolean crossScope)
   {
      return crossScope ? ivVeUpdateContextsCS : ivVeUpdateContexts;
   }
   
   /**
    * Utility method to get an array with the currently existing update contexts.
    * For a commit, update contexts of other services committing the same resources 
    * are added.<br>
    * <br>
    * <b>Attention:</b><br>
    * The indicated task fixes which update contexts are returned:
    * <table border="0" cellspacing="0" cellpadding="0">
    * <tr><td>PREPARE/UNDO UPDATE</td><td>update contexts for current transacion</td></tr>
    * <tr><td>COMMIT(UNDO) UPDATE</td><td>update contexts for active bind configuration</td></tr>
    * <tr></tr>
    * </table>
    *
    * @return An array with all update contexts of the current task
    */
   CimUpdateContext[] getUpdateContexts(boolean crossScope) throws CimException
        {
      // The result is a new array built from a copy of the vector. The field vector is not
      // extended by the additions below.
      Vector updateContexts = chooseUpdateContexts(crossScope);

      CimUpdateContext[] arUpdateContexts = new CimUpdateContext[0];

      int numCfgs = 0;
      // this list may be empty
      if ((   null != updateContexts)
            && (0 != ( numCfgs = updateContexts.size())))
      {
         Vector veUpdateContexts = new Vector(numCfgs);
         veUpdateContexts.addAll(updateContexts);
         CimTaskBind task = (CimTaskBind) getTask();
         int function = task.getBindFunction();
         CimResBindConfiguration bc = task.getBindConfiguration();
         Vector veFilteredUCs = new Vector(numCfgs);
         // Commit only: other configurations of the image that commit resources named by this
         // task's contexts contribute their contexts. A context is added only if its supporter is
         // the same service object and it has a commit request for one of those resource names.
         if (16 == function)   // commit?
         {
            CimResService exploiter =
               (CimResService)
                  task.getResource().getParent();

            // veResNameSets and veFilteredUCs are filled in parallel: index k of one belongs to
            // index k of the other.
            Vector veResNameSets = 
               CimResBindConfiguration.filterResourceNames(
                  updateContexts, 
                  exploiter, 
                  veFilteredUCs);
            // any other cfgs of the image exist, exploiting any resource named above?
            Vector veOtherCfgs =
               bc.getOtherCommittingCfgs(veResNameSets, veFilteredUCs);
            int numOtherCfgs = veOtherCfgs.size();
            if (CimExtendedTrace.cvTrcLvl)
            {
               cvTrace.information(
                  "cfgs of other services for commit=" + veOtherCfgs,
                  cvCN, 
                  "getUpdateContexts");
            }
            if (0 != numOtherCfgs)
            {
               for (int i = 0; i < numOtherCfgs; ++i)
               {
                  CimResConfiguration otherCfg =
                     (CimResConfiguration) veOtherCfgs.elementAt(i);
                  CimResService otherExploiter =
                     (CimResService) otherCfg.getParent();

                  CimResBindConfiguration otherBC = otherCfg.getBindConfiguration();

                  Vector veOtherUpdateContexts =
                     otherBC.getUpdateContexts(otherExploiter);
                  if (    (null != veOtherUpdateContexts)
                         && (0 != veOtherUpdateContexts.size()))
                  {
                     for (int j = 0; j < veOtherUpdateContexts.size(); ++j)
                     {
                        CimUpdateContext otherUC =
                           (CimUpdateContext)
                              veOtherUpdateContexts.elementAt(j);
                        // compare now the supporters
                        CimResService otherSupporter = otherUC.getService();

                        for (int k = 0; k < veFilteredUCs.size(); ++k)
                        {
                           CimUpdateContext uc =
                              (CimUpdateContext)
                                 veFilteredUCs.elementAt(k);
                           CimResService supporter = uc.getService();
                           // Supporters are compared by identity. The search stops at the first
                           // matching supporter, whether or not its context was added.
                           if (    (null != supporter)
                                  && (null != otherSupporter)
                                  && (supporter == otherSupporter))
                           {
                              Vector veResNames = (Vector) veResNameSets.elementAt(k);
                              if (CimResBindConfiguration.hasCommitRequestWithResourceName(otherUC, veResNames))
                              {
                                 if (CimExtendedTrace.cvTrcLvl)
                                 {
                                    cvTrace.information(
                                       "added other UpdateContext="
                                          + otherUC
                                          + " for service="
                                          + otherExploiter,
                                       cvCN, 
                                       "getUpdateContexts");
                                 }
                                 veUpdateContexts.add(otherUC);
                              }
                              break;
                           }
                        }
                     }
                  }
               }   //for all other cfgs
            }   //if another cfg exists
         }   //if commit
         arUpdateContexts = new CimUpdateContext[veUpdateContexts.size()];
         veUpdateContexts.copyInto(arUpdateContexts);

         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information(
               "bc="
                  + bc
                  + " function="
                  + function
                  + " added UpdateContexts="
                  + veUpdateContexts,
               cvCN, 
               "getUpdateContexts");
         }
      }
      return arUpdateContexts;
   }

   /**
    * Marks the update contexts that are required for the function, those the current
    * user is authorized for and the mandatory one.
    * 
    * @param function can be prepare/commit/undo-update
    * @param respectOrder 
    *   <code>true</code> : respect the order of the mandatory services
    * @param check
    *   <code>true</code> : check authorization and commit dependencies
    * @param crossScope
    *   <code>true</code> : use the cross-scope update contexts
    * @return
    *   update contexts to be processed
    * @throws CimException
    *   if no update contexts exist or a check fails
    */
   Vector getRequiredUpdateContexts(int function, boolean respectOrder, boolean check, boolean crossScope)
      throws CimException
        {
      // Sets flags on the contexts of one tab (required, authorized, mandatory) and returns those
      // the user may process, in context order. With respectOrder, adding stops at the first
      // required mandatory service the user isn't authorized for. Example: X (authorized), M
      // (mandatory, not authorized), Y (authorized) give [X]. A null or empty context list raises
      // CIMW0117.
      String MN = "getRequiredUpdateContexts";
      
      int numCfgs = 0;
      String strFunction =
         CimTasks.getBindFunctionAsNlsString(function);
      Vector updateContexts = chooseUpdateContexts(crossScope);
      // this list MUST NOT be empty!!
      if ((   null != updateContexts)
                   && (0 != ( numCfgs = updateContexts.size())))
      {
         Vector veToDoUpdateContexts = new Vector(numCfgs);
         CimTaskBind task = (CimTaskBind) getTask();
         Vector veMandatoryServices = getMandatoryServices();
         String moreImportantService = null;
         // mandatory service of currently processed updateContext
         String mandatoryServiceName = null;
         // same as service of corresponding mandatoryServiceName
         CimResService mandatoryService = null;
         boolean anyProcessReq = false;
         boolean userAuthorizedForAny = false;
         boolean stopAddingUCs = false;
         // for a nicer output of MandatoryError msg...
         Vector veReqServices = new Vector(numCfgs);
         int mandatoryIndex = -1;
         CimResBindConfiguration bc = task.getBindConfiguration();
         // mark supporters
         for (int i = 0; i < numCfgs; ++i)
         {
            CimUpdateContext updateContext =
               (CimUpdateContext)
                  updateContexts.elementAt(i);
            CimResConfiguration pc =
               updateContext.getConfiguration();

            if (null != pc)   // cfg exists?
            {
               CimResService service =
                  updateContext.getService();
               String serviceName = updateContext.getServiceName();

               boolean userAuthorized = false;   // initialize for every iteration

               // get the status field of the update context
               boolean processReq =
                  CimStatus.isUpdateRequired(
                     function,
                     updateContext);

               if (CimExtendedTrace.cvTrcLvl)
               {
                  cvTrace.information(
                     "required?="
                        + processReq
                        + " for service=" + service,
                     cvCN, 
                     "getRequiredUpdateContexts");
               }

               // Contexts that don't require the function are neither flagged nor returned.
               if (processReq)
               {
                  updateContext.setRequired();
                  veReqServices.addElement(service);
                  anyProcessReq = true;
                  // figure out who is authorized for required function
                  userAuthorized =
                     CimStatus.isUserAuthorizedForFunction(
                        function,
                        ivUserMe,
                        updateContext);
                  if (userAuthorized)
                  {
                     updateContext.setAuthorized();
                     userAuthorizedForAny = true;
                  } 

                  if (CimExtendedTrace.cvTrcLvl)
                  {
                     cvTrace.information(
                        "user "
                           + ivUserMe
                           + " required and authorized?="
                           + userAuthorized
                           + " for service="
                           + service,
                        cvCN, 
                        "getRequiredUpdateContexts");
                  }
                  // mandatoryServiceName moves to the more important of itself and this service,
                  // as ranked by veMandatoryServices. mandatoryIndex follows it, so the last
                  // promotion decides which context is flagged mandatory. Without respectOrder no
                  // context is flagged mandatory.
                  if (respectOrder)
                  {
                     // find the most important service when meeting a new supporter
                     moreImportantService =
                        CimUtil.getMoreImportantService(
                           serviceName,
                           mandatoryServiceName,
                           veMandatoryServices);
                     if (CimExtendedTrace.cvTrcLvl)
                     {
                        cvTrace.information(
                           "more important service="
                              + moreImportantService
                              + " current mandatory service="
                              + mandatoryServiceName,
                           cvCN, 
                           "getRequiredUpdateContexts");
                     }
                     // is current service more important
                     // as current mandatory service?
                     // If yes, update current mandatory service
                     if (   (null != moreImportantService)
                            && (   (null == mandatoryServiceName)
                                   || !moreImportantService.equals(mandatoryServiceName)))
                     {
                        // this is now the most important service
                        mandatoryServiceName = moreImportantService;
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                           cvTrace.information(
                            "more important mandatory service="
                              + mandatoryServiceName,
                              cvCN, 
                              "getRequiredUpdateContexts");
                        }

                        // remember service for error msg
                        mandatoryService = service;
                        // useful to mark later the actual service object
                        mandatoryIndex = i;
                     }   // mandatory service exist?

                     //
                     // Important: If user NOT authorized for mandatory service, STOP ADDING UPDATECONTEXTS!!
                     if (   !userAuthorized
                            && veMandatoryServices.contains(serviceName))
                        stopAddingUCs = true;

                  }   // if respect order
               }   // if updateContext (required)

               // addUC stays false for a context that isn't required.
               if (userAuthorized)
               {
                  boolean addUC = false;
                  if (processReq)
                  {
                     // Note that stopAddingUCs is only calculated correctly if order is respected
                     if (respectOrder)
                     {
                        // add new updateContext only if adding wasn't stopped
                        if (! stopAddingUCs)
                           addUC = true;
                        }
                     else   // add all updateContexts
                        addUC = true;
                  }
                  if (addUC)       
                  {
                     // add updateContext at the end of list
                     veToDoUpdateContexts.addElement(updateContext);
                     if (CimExtendedTrace.cvTrcLvl)
                     {
                        cvTrace.information(
                           "update context for service="
                              + service
                              + " added",
                           cvCN,
                           "getRequiredUpdateContexts");
                     }
                  }
                  else if (CimExtendedTrace.cvTrcLvl)
                  {
                     cvTrace.information(
                        "update context for service="
                           + service
                           + " NOT added"
                           + " - mandatory service="
                           + mandatoryService,
                        cvCN, 
                        "getRequiredUpdateContexts");
                  }
               }   // if user is authorized
            }   // if exist supporter
         }   // loop all services of BC

         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information(
               "required update contexts:" + veToDoUpdateContexts,
               cvCN, 
               "getRequiredUpdateContexts");
         }

         // mark the mandatory supporter:
         CimUpdateContext ucm = null;
         // Set only when respectOrder found a mandatory service.
         if (-1 != mandatoryIndex)
         {
            // update context corresponding to mandatoryService
            ucm =
               (CimUpdateContext) updateContexts.elementAt(mandatoryIndex);
            ucm.setMandatory();
         }

         // The checks run in this order: unauthorized mandatory service; no authorization for any
         // required service; no required service at all, which is only traced; then, for commit,
         // the other services sharing the image.
         if (check)
         {
            // task shall be aborted if one of the conditions below is true...
            int numReqServices = veReqServices.size();
            // user NOT authorized for mandatory service
            if ((   null != ucm)
                  && ! ucm.isAuthorized())
            {
               boolean mandatoryNext = true;
               // In undo-update, if the first required service isn't the mandatory one, the
               // mandatory service isn't next, and no exception is raised for it here.
               if (! ivIsUpdate)
               {
                  if (0 != numReqServices)
                  {
                     CimResService reqService0 =
                        (CimResService) veReqServices.elementAt(0);
                     if (reqService0 != mandatoryService)
                     {
                        mandatoryNext = false;
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                           cvTrace.information(
                              "for undo-update service="
                                 + reqService0
                                 + " is required BEFORE mandatory service="
                                 + mandatoryService,
                              cvCN, 
                              "getRequiredUpdateContexts");
                        }
                     }
                  }
               }
               if (mandatoryNext)
               {
                  if (CimExtendedTrace.cvTrcLvl)
                  {
                     cvTrace.information(
                        "user="
                           + ivUserMe
                           + " has no update authorization for mandatory service="
                           + mandatoryService,
                        cvCN, 
                        "getRequiredUpdateContexts");
                  }
                  String userNames = formatAuthorizedUserNames(mandatoryService);
                  // Find supporter to show
                  CimResService serviceToShow = mandatoryService;
                  if (! mandatoryService.canBeDisplayed())
                  {
                     Vector veDependingServices = ucm.getDependingServices();
                     if (   (null != veDependingServices)
                            && (0 != veDependingServices.size()))
                        serviceToShow = (CimResService) veDependingServices.elementAt(0);
                  }   

                  throw
                     CimContext.createCimException(
                        "CIMW0115",
                        new String[] {
                           strFunction,
                           serviceToShow.getCaption(),
                           ivUserMe.getName(),
                           userNames});
               }      
            }
            else 
            {
               if (    (! userAuthorizedForAny)
                      && (0 != numReqServices))
               {
                  String strServiceNames = formatServices(veReqServices, crossScope);
                  String userNames = "";
                  if (1 == numReqServices)
                     userNames =
                        formatAuthorizedUserNames(
                           (CimResService) veReqServices.elementAt(0));
                  // One required service gives CIMW0119 with that service's authorized users.
                  // Several give CIMW0116 with an empty user list.
                  throw
                     CimContext.createCimException(
                        (1 != numReqServices) ? "CIMW0116" : "CIMW0119",
                        new String[] {
                           strFunction,
                           strServiceNames,
                           ivUserMe.getName(),
                           userNames});
               }
               else if (! anyProcessReq)   // may happen if job is broken and not updated
               {
                  // cannot process job because it doesn't contain any products
                  if (CimExtendedTrace.cvTrcLvl)
                  {
                     cvTrace.diagnostic(
                        "***warning*** no services for update - broken job?",
                        cvCN, 
                        "getRequiredUpdateContexts");
                  }
               }
               else if (16 == function)
               {
                  // user authorized for all services or at least 1, so we check for
                  // others sharing the same image:
                  CimResService exploiter =
                     (CimResService)
                        task.getResource().getParent();
                  // Each other configuration committing on this image must pass three checks,
                  // otherwise the commit is refused. Its home status must be 4 or 5 (CIMW0622). It
                  // must be the essential configuration of its service (CIMW0612). With home
                  // status 4, none of its contexts may have bind request status 5 (CIMW0642).
                  Vector veRequestingCfgs =
                     bc.getOtherCommittingCfgs(veToDoUpdateContexts, exploiter);
                  int numReqCfgs = veRequestingCfgs.size();
                  if (CimExtendedTrace.cvTrcLvl)
                  {
                     cvTrace.information(
                        "cfgs of other services for commit="
                           + veRequestingCfgs,
                        cvCN, 
                        "getRequiredUpdateContexts");
                  }
                  if (0 != numReqCfgs)   // any other product managed on this image?
                  {
                     CimUICommonImpl commonUI =
                        (CimUICommonImpl)
                           CimContext.get("COMMON_UI");

                     String exploiterName =
                        commonUI.getDisplayServiceName(
                           exploiter,
                           ivScope);
                     // fillins[2] names the other service currently being checked. Before the
                     // confirmation it is replaced by the list of all of them.
                     String[] fillins = new String[] {ivUserMe.getName(), exploiterName, null};

                     Vector veOtherServices = new Vector(numReqCfgs);
                     for (int i = 0; i < numReqCfgs; ++i)
                     {
                        CimResConfiguration requestingCfg =
                           (CimResConfiguration)
                              veRequestingCfgs.elementAt(i);
                        CimResService otherService =
                           (CimResService)
                              requestingCfg.getParent();
                        veOtherServices.addElement(otherService);
                        // bc is reassigned here and keeps the other configuration's bind
                        // configuration after the loop.
                        bc = requestingCfg.getBindConfiguration();
                        // the other service must have been updated/undone first
                        int homeStatus = bc.getHomeStatus();
                        if (   (  4
                                  != homeStatus)
                               && (  5
                                     != homeStatus))
                        {
                           fillins[2] =
                              commonUI.getDisplayServiceName(
                                 otherService,
                                 ivScope);
                           if (CimExtendedTrace.cvTrcLvl)
                           {
                              cvTrace.diagnostic(
                                 "****exception*** other service="
                                    + otherService
                                    + " must be updated/undone first before commit",
                                 cvCN, 
                                 "getRequiredUpdateContexts");
                           }

                           throw
                              CimContext.createCimException(
                                 "CIMW0622",
                                 fillins);
                        }

                        // the requesting cfg must be the essential cfg of the other service
                        CimResConfiguration essentialCfg =
                           otherService.getEssentialConfiguration(ivImage);   
                        fillins[2] =
                           commonUI.getDisplayServiceName(
                              otherService,
                              ivScope);
                        if (requestingCfg != essentialCfg)
                        {
                           if (CimExtendedTrace.cvTrcLvl)
                           {
                              cvTrace.diagnostic(
                                 "****exception*** another service="
                                    + otherService
                                    + " must be updated first because cfg="
                                    + essentialCfg
                                    + " is more recent than cfg="
                                    + requestingCfg,
                                 cvCN, 
                                 "getRequiredUpdateContexts");
                           }

                           throw
                                 CimContext.createCimException(
                              "CIMW0612",
                              fillins);
                        }

                        // none of its update contexts may have an unbind request
                        if (4 == homeStatus)
                        {
                           Vector veUpdateContexts =
                              bc.getUpdateContexts(otherService);
                           for (int j = 0; j < veUpdateContexts.size(); ++j)
                           {
                              CimUpdateContext uc =
                                 (CimUpdateContext) veUpdateContexts.elementAt(j);
                              if (5 == uc.getBindRequestStatus())
                              {
                                 if (CimExtendedTrace.cvTrcLvl)
                                 {
                                    cvTrace.diagnostic(
                                       "****exception*** another service="
                                          + otherService
                                          + " must be completely undone because bc="
                                          + bc
                                          + " is BOUND and requeststatus is UNBOUND",
                                       cvCN, 
                                       "getRequiredUpdateContexts");
                                 }

                                 throw
                                       CimContext.createCimException(
                                    "CIMW0642",
                                    fillins);
                              }
                           }
                        }
                     }   //for all other services of image

                     // get detailed msg: services managed on this image:
                     fillins[2] = formatServices(veOtherServices, crossScope);

                     int result =
                        getUI().displayMessage(
                           ivRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"),
                           CimContext.getCimMessage(
                              (ivIsUpdate ? "CIMW0596" : "CIMW0619"),
                              fillins),
                           3,
                           1);
                     // Any answer other than 0 aborts the commit with CIMW0597.
                     if (0 != result)   // not OK, no commit is performed
                     {
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                           cvTrace.diagnostic(
                              "***exception*** user="
                                 + ivUserMe
                                 + " is authorized to commit other services but denied"
                                 + veOtherServices,
                              cvCN, 
                              "refreshSupporterTable");
                        }

                        throw
                              CimContext.createCimException(
                           "CIMW0597",
                           fillins);
                     }
                  }   //if image is also requested from another service!
               }   //if commit
            }   //if user is authorized for mandatory service
         }   //if check
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information(
               "user "
                  + ivUserMe
                  + " checked OK for processing",
               cvCN, 
               "getRequiredUpdateContexts");
         }
         return veToDoUpdateContexts;
      }
      else
      {
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.diagnostic(
               "***error*** no supporters, function="
                  + function,
               cvCN, 
               "getRequiredUpdateContexts");
         }
         throw
               CimContext.createCimException(
            "CIMW0117",
            new String[] { strFunction});
      }
   }

   /**
    * Services are compared by identity and the first match wins. Returns null, with a trace, when
    * none matches.
    */
   private CimUpdateContext
        getUpdateContextForService(
      Vector veUpdateContexts,
      CimResService service)
    {
      CimUpdateContext updateContext;
      for (int i = 0; i < veUpdateContexts.size(); ++i)
      {
         updateContext =
            (CimUpdateContext)
               veUpdateContexts.elementAt(i);
         if (service == updateContext.getService())
            return updateContext;
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "***error*** no update context for service="
               + service,
            cvCN, 
            "getUpdateContextForService");
      }
      return null;
   }

   /**
    * Returns the first function of possible functions.
    * 
    * @return Possible function.
    */
   int getNextFunction()
   {
      // -1 when no function is possible. Valid only after setupUpdateStepSelection.
      return iv1stPossibleFunction;
   }

   /**
    * Adjusts the step selection area:
    * Enables the step radio buttons of the possible functions listed
    * in {@link CimDbUpdateCenter#cvUpdateStepRBs} and {@link CimDbUpdateCenter#cvUndoUpdateStepRBs}.
    *
    * @param selectStep
    *          <code>true</code> : select recommended or first enabled RB.
    *
    * @return Vector containing all RB items of the transaction which are to be disabled.
    * @throws CimException
    *             if getting order number failed
    */
   Vector setupUpdateStepSelection(boolean selectStep) throws CimException
        {
      // Recomputes the first possible function, the recommendation, the enabled and disabled step
      // RBs and, unless the steps are disabled, the task's bind function and scheduled flag.
      String MN = "setupUpdateStepSelection";
      CimTaskBind task = (CimTaskBind) getTask();
      String[] stepRBs =
         ivIsUpdate ? cvUpdateStepRBs : cvUndoUpdateStepRBs;
      CimIndexedText[] taskMap =
         ivIsUpdate ? cvUpdateStepMap : cvUndoUpdateStepMap;
      CimResBindConfiguration bc = task.getBindConfiguration();

      int[] possibleFunctions = bc.getPossibleFunctions(ivIsUpdate);
      if ((   null != possibleFunctions)
             && (0 != possibleFunctions.length))
        {
         iv1stPossibleFunction = possibleFunctions[0];
        }
        else
        {
         iv1stPossibleFunction = -1;   // no operation possible!
      }
        CimDataBean.cvTrace.diagnostic(
         "bc="
               + bc
               + " first possible function="
               + iv1stPossibleFunction,
            cvCN, 
         "setupUpdateStepSelection");

      boolean doneSelect = false;
      // clear from previous situation
      setRecommendText("");
      // fill disabled step RBs ordered by first possible function
      ivVeDisabled.removeAllElements();
      // Must be set before getImmediateOrScheduledStep and getStepArrayForFunction, which read it.
      ivAllowScheduled = allowsScheduledJobs();
      String nextStep = null;
      int numFunctions = (null != possibleFunctions) ? possibleFunctions.length : 0;

      // Depends on iv1stPossibleFunction having been set above.
      boolean preventedByStatus = isPreventedByStatus();
      if (    (! preventedByStatus)
             && (0 != numFunctions)
             && (- 1 != possibleFunctions[0])   // no op
             && (null != bc))
      {
         boolean canRecommend = task.isRecommendedFunction(possibleFunctions);
         if (   canRecommend
                && ! preventFunction(possibleFunctions[0]))   // recommended funct. allowed?
         {
            nextStep = getStepForFunction(possibleFunctions[0]);
            // The commit step becomes its scheduled variant when a usable job set exists.
            if (possibleFunctions[0] == 16)
               nextStep = getImmediateOrScheduledStep(16);
            if (selectStep)
            {
               setStep(nextStep);
               ((CimUIUpdateCenter) getUI()).showStartButtonsByStep(nextStep);
            }
            doneSelect = true;
            setRecommendText(
               cvRLUpdate.getString(
                  CimIndexedText.textFromIndex(
                     ivIsUpdate ? cvRecommendUpdateMap : cvRecommendUndoMap,
                     possibleFunctions[0])));
         }

         // The functions come in map order, sorted by function, e.g. prepare before commit. When
         // nothing was recommended, this order decides which enabled step is preselected.
         int[] allFunctions = CimIndexedText.getIndices(taskMap);
         Vector veEnabled = new Vector(allFunctions.length);

         for (int i = 0; i < allFunctions.length; i++)
         {
            int checkedFunction = allFunctions[i];
               for (int j = 0; j < possibleFunctions.length; j++)
               {
                  if (possibleFunctions[j] == checkedFunction)
                  {
                     if (CimExtendedTrace.cvTrcLvl)
                     {
                        cvTrace.diagnostic(
                           "is possible Function=" + checkedFunction,
                           cvCN, 
                           "setupUpdateStepSelection");
                     }
                     // A prevented function enables no RB, though it still ends the search for
                     // that function.
                     if (!preventFunction(checkedFunction))
                     {
                        String[] enabledStep = getStepArrayForFunction(checkedFunction);
                        for (int k = 0; k < enabledStep.length; k++)
                        {
                           if (enabledStep[k] != null)
                           {
                              // add enabled steps to Vector
                              veEnabled.addElement(enabledStep[k]);
   
                              if (!doneSelect && selectStep)
                              {
                                 setStep(enabledStep[k]);
                                 ((CimUIUpdateCenter) getUI()).showStartButtonsByStep(
                                    enabledStep[k]);
                              }
                           }
                        } 
                        doneSelect = true;
                  // Leaves only the search over possibleFunctions; the next map function is then
                  // checked.
                  break;   // break loop if function is not prevented
               }      
            }      
         }   //loop all possible functions
         }

         // create vector of disabled steps, considering hidden ones
         for (int i = 0; i < stepRBs.length; i++)
         {
            // Every id not enabled above is disabled, including scheduled ids withheld by
            // getStepArrayForFunction.
            if (-1 == veEnabled.indexOf(stepRBs[i]))
            {
               ivVeDisabled.addElement(stepRBs[i]);
            }
         }
         // important: select recommended step - must be set to job
         if (canRecommend && selectStep)
         {
            // Uses whichever step was selected above, the recommended one or the first enabled
            // one.
            task.setBindFunction(getFunctionForSelectedStep());
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic(
                  "set recommended function="
                     + task.getBindFunction()
                     + ", bc="
                     + task.getBindConfiguration(),
                  cvCN, 
                  "setupUpdateStepSelection");
        }
        else   // no recommended function selected
        {
            // select first possible function for job
            task.setBindFunction(possibleFunctions[0]);
            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic(
                  "set 1.possible function="
                     + task.getBindFunction()
                     + " ,bc="
                     + task.getBindConfiguration(),
                  cvCN, 
                  "setupUpdateStepSelection");
        }
        // The task's scheduled flag follows the "_SCHEDULED" suffix of the selected step.
        if (selectStep && doneSelect)
              task.setScheduled(isScheduledStep(getSelNextStep()));
        }
        else   // no possible functions - disable all buttons and panels of lower function area
        {
         // Status block, no possible function, or a first function of -1: all step RBs are
         // disabled, and the bind function and selection are left unchanged.
         for (int i = 0; i < stepRBs.length; i++)
         {
               ivVeDisabled.addElement(stepRBs[i]);
            }
            if (CimExtendedTrace.cvTrcLvl)
            {
            cvTrace.diagnostic(
                  "***warning*** no functions possible",
               cvCN, 
                  "setupUpdateStepSelection");
            }
         }
         if (CimExtendedTrace.cvTrcLvl)
         {
         cvTrace.diagnostic(
            "RB selected="
               + getSelNextStep()
               + ",disable RB's="
               + ivVeDisabled,
            cvCN,
            "setupUpdateStepSelection");
         }
         return ivVeDisabled;
   }

   private String getImmediateOrScheduledStep(int function)
      throws CimException
        {
      String MN = "getImmediateOrScheduledStep";
      /*
       * This step is the scheduled step if scheduled jobs are allowed and a usable
       * job set exists for the image, otherwise the normal step (immediate action).
       */
      
      String nextStep = getStepForFunction(function);
      
      CimTaskBind task = (CimTaskBind) getTask();
      CimResBindConfiguration bc = task.getBindConfiguration();
      CimResService exploiter =
         (CimResService)
            task.getResource().getParent();
      // The job set is usable only if its task type equals this locking task type.
      String taskType = task.getTaskTypeForLocking(function, true);
      
      boolean scheduled = false;
      if (ivAllowScheduled)
      {
         CimResImage img = bc.getImage(); 
         if (img != null)
         {
            scheduled = existsUsableJobSet(img, exploiter, taskType);
         }
      }
      
      if (scheduled) nextStep += SCHEDULED;   
      
      return nextStep;
   }
   
   /**
    * Returns the step RB ids from a task.
    *
    * @param function Identification of the underlying function.
    * @return Every entry is either <code>null</code> or the RB id
    *         (<code>[0]</code> : immediate step, <code>[1]</code> : scheduled step)
    *         depending on the fact if this step is allowed.  
    */
   private String[] getStepArrayForFunction(int function) throws CimException
   {
      String MN = "getStepArrayForFunction";
      /*
       * For a commit with scheduled jobs allowed and an image:
       * no job set exists     -> immediate AND scheduled step
       * usable job set exists -> scheduled step only
       * other job set exists  -> immediate step only
       * Otherwise only the immediate step.
       */
      
      final int IMMEDIATE_BUTTON = 0;
      final int SCHEDULE_BUTTON = 1;
      
      // default is immediate.
      String[] enabledStep = new String[2];
      // Example for 16 in update mode: with a usable job set the result is [null,
      // "RB_P_UC_COMMIT_SCHEDULED"]; with no job set both entries are filled; with another job set
      // only [0] is filled.
      enabledStep[IMMEDIATE_BUTTON] = getStepForFunction(function);
      enabledStep[SCHEDULE_BUTTON] = null ;
      
      // is commit, are scheduled jobs available?
      if (ivAllowScheduled && function == 16)
      {
         CimTaskBind task = (CimTaskBind) getTask();
         CimResBindConfiguration bc = task.getBindConfiguration();
         CimResImage img = bc.getImage(); 
         
         if (img != null)
         {
            enabledStep[SCHEDULE_BUTTON] = enabledStep[IMMEDIATE_BUTTON] + SCHEDULED;
            
            if (existsJobSet(img))
            {
               CimResService exploiter =
                  (CimResService)
                     task.getResource().getParent();
               String taskType = task.getTaskTypeForLocking(function, true);
               
                  if (existsUsableJobSet(img, exploiter, taskType))
               {
                  enabledStep[IMMEDIATE_BUTTON] = null ; // disable immediate         
               }
               else
               // if job set exists but can't be used, scheduled must be disabled
               {
                  enabledStep[SCHEDULE_BUTTON] = null; // disable scheduled
               }
            }
            else 
            {
               if (CimExtendedTrace.cvTrcLvl)
               {
                  cvTrace.diagnostic(
                     "no job set exists" +
                     " => both commit actions (immediate and scheduled) are allowed",
                     cvCN, 
                     MN);
               }
            }
         }
      }
      return enabledStep;
   }
   
   /**
    * Determines whether an active job set exists for the image which has the exploiter
    * as participant and fits the task type.
    * <br><br>
    * See the following decision table:<br>
    * <table border="0">
    * <tr>
    *    <td>&nbsp;</td>
    *    <td>Job set exists /<br> Exploiter and task type fit</td>
    *    <td>Job set exists /<br> Exploiter or task type doesn't fit</td>
    *    <td>Job set doesn't exist</td>
    * </tr>
    * <tr>
    *    <td>Returns</td>
    *    <td>true</td>
    *    <td>false</td>
    *    <td>false</td>
    * </tr>
    * </table>
    * @param img The image of the current commit configuration
    * @param exploiter The service that exploits the commit configuration
    * @param taskType The type of the task.
    * @return <code>true</code> if the previously mentioned conditions are fulfilled.
    * @throws CimException In case of an error while searching for a job set.
    */
   private boolean existsUsableJobSet(CimResImage img, CimResService exploiter, String taskType)
        throws CimException
   {
      // Only the active job set of the image is considered. No active job set gives false.
      String MN = "existsUsableJobSet";
      boolean isUsable = false;
      CimResJobSet jobSet = CimResJobSet.getActiveJobSet(img);
      // see if the job set fits the exploiter and the task type
      if (jobSet != null
         && jobSet.hasParticipant(exploiter)
         && taskType.equals(jobSet.getTaskType()))
      {
         isUsable = true;
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.diagnostic(
               "Job set exists for image " + img
               + " and exploiter " + exploiter
               + " with task type " + taskType,
               cvCN, 
               MN);
         }
      }
      else
      {
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.diagnostic(
               "No usable job set found for image " + img
               + " and exploiter " + exploiter
               + " with task type " + taskType,
               cvCN, 
               MN);
         }
      }
      
      return isUsable;
   }
   
   /**
    * Determines whether a job set is defined for an image.
    * @param img The image of the current commit configuration.
    * @return <code>true</code> if a job set exists for the image.
    * @throws CimException In case of an error while searching for a job set.
    */
   private boolean existsJobSet(CimResImage img) throws CimException
   {
      String MN = "existsJobSet";
      boolean exists;
      CimResJobSet jobSet = CimResJobSet.getActiveJobSet(img);
      if (jobSet != null)
      {
         exists = true;
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.diagnostic(
               "Job set exists for image " + img,               
               cvCN, 
               MN);
         }
      }
      else
      {
         exists = false;
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.diagnostic(
               "No job set found for image " + img,               
               cvCN, 
               MN);
         }
      }
      
      return exists;
   }
    
   boolean isInProgress()
   {
      // Reflects the result of the last formBindConfigurationStatus call.
      return CimStatus.isInProgress(ivStrUpdateCommitStatus);
   }
   
   /**
    * Checks whether the bind request status of any system or cross-scope update context
    * prevents the first possible function of an update (prepare or commit).
    *
    * @return true - processing is prevented by the status of an update context
    */
   private boolean isPreventedByStatus()
   {
      return    isPreventedByStatus(false)
                || isPreventedByStatus(true);
   }
   
   private boolean isPreventedByStatus(boolean crossScope)
   {
      // Blocks only in update mode, and only when the first possible function is 2 or 16. Then any
      // context with bind request status 5, 10 or 13 blocks. Null or empty contexts never block.
      Vector updateContexts = chooseUpdateContexts(crossScope);
         
      boolean prevent = false;
      CimUpdateContext uc = null;
      if (   (null != updateContexts)
             && (0 != updateContexts.size())
             && ivIsUpdate)
      {
         switch (iv1stPossibleFunction)
         {
            case 16 :
               // fall through
            case 2 :
               for (int i = 0; i < updateContexts.size(); i++)
               {
                  uc = (CimUpdateContext) updateContexts.elementAt(i);
                  switch (uc.getBindRequestStatus())
                  {
                     case 5 :
                        // fall through
                     case 10 :
                        // fall through
                     case 13 :
                        prevent = true;
                        break;
                     default :
                        break;
                  }
               }
               break;
            default :
               break;
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "function="
               + iv1stPossibleFunction
               + " prevented?="
               + prevent,
            cvCN,
            "isPreventedByStatus");
      }
      return prevent;
   }

   private String formatServices(Vector veServices) throws CimException
   {
   	return formatServices(veServices, false);
   }
   
   /**
    * Utility method to format an error, warning or confirmation message.
    * @param veServices have to be of type CimResService.
    * @return a header newline plus newline separated client names,
    *          which could contain newlines itself.
    */
   private String formatServices(Vector veServices, boolean crossScope) throws CimException
   {
      // Example: services A and B give "\r\nA\r\nB\r\n". A non-displayable service is replaced by
      // the first depending service of its context in the chosen tab. Without COMMON_UI, toString
      // is used.
      Vector updateContexts = chooseUpdateContexts(crossScope);
            
      CimUICommon commonUI = (CimUICommon) CimContext.get("COMMON_UI");

            String serviceName = null;
          String strServiceNames = "\r\n";
      for (int i = 0; i < veServices.size(); ++i)
      {
         CimResService serviceToShow =
            (CimResService) veServices.elementAt(i);

         if (! serviceToShow.canBeDisplayed())
            {
            CimUpdateContext uc =
               getUpdateContextForService(updateContexts, serviceToShow);
            if (null != uc)
               {
               Vector veDependingServices = uc.getDependingServices();
               if (   (null != veDependingServices)
                      && (0 != veDependingServices.size()))
                  serviceToShow = (CimResService) veDependingServices.elementAt(0);
            }
         }
         if (null != commonUI)
            serviceName = commonUI.getDisplayServiceName(
                        serviceToShow, ivScope);
         else
               serviceName = serviceToShow.toString();
            strServiceNames = strServiceNames + serviceName + "\r\n";
         }
         return strServiceNames;
      }

   /**
    * Utility method to format a warning/confirmation message.
    *
    * @param service
    * @return
    *   a header newline plus newline separated user names
    */
   static String formatAuthorizedUserNames(CimResService service)
        {
      // Same layout as formatServices: a leading line break, then one line per authorized user.
      String strUserNames = "\r\n";
      CimResUser[] users = service.getAuthorizedUsers();
      for (int i = 0; i < users.length; i++)
        {
         strUserNames +=
             users[i]
               .getName()
               + "\r\n";
        }
      return strUserNames;
   }

   private void setupUpdateCommon()
   throws CimException
        {
      // Derives task name, job status, the task's second resource, scope, product home and sysplex
      // from the task's current bind function and configuration.
      CimTaskBind task = (CimTaskBind) getTask();
      boolean jobTransferredOrRunning =
         task.isJobTransferredOrRunning();
      CimResBindConfiguration bc = task.getBindConfiguration();
      int function = task.getBindFunction();

      // Must precede setJobStatus, because the status formats use the task name as fill-in.
      setTaskName();
      // Resolves ivImage, which is needed for setResource2 and for the error message below.
      identifyImage();

      if (jobTransferredOrRunning)
      {
         if (task.isJobStarting())
            setJobStatus("TASK_STATUS_STARTING");
         else
            setJobStatus("TASK_STATUS_RUNNING");
         }
         else
         {
         setJobStatus("JOB_STATUS_NOT_STARTED");

         if (null != bc)
         {
            task.setResource2(ivImage);
         }
         else
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
               cvTrace.diagnostic(
                  "***error*** no bc for function="
                     + task.getBindFunction(),
                  cvCN, 
                  "setupUpdateCommon");
           }
            String msg = null;
            String[] fillins = new String[1];
            if (null != ivImage)
            {
               msg = "CIMW0518";
               fillins[0] = ivImage.getSystemName();
            }
            else
            {
               msg = "CIMW0022";
               fillins[0] =
                  "CimDbUpdateCenter.setupUpdateCommon() no bc and no system-profile for function="
                     + task.getBindFunction();
            }
            // For function -1, a missing bind configuration is only traced, not raised.
            if (-1 != function)   // valid function?
            {
               CimException ce =
                  CimContext.createCimException(msg, fillins);
               cvTrace.traceException(ce);
               throw ce;
            }
            else if (CimExtendedTrace.cvTrcLvl)
            {
               cvTrace.diagnostic(
                  "***error*** bad function="
                     + task.getBindFunction(),
                  cvCN, 
                  "setupUpdateCommon");
           }
        }
      }
        // Still reached when bc is null and the function is -1.
        ivScope = task.getScope();
         
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.diagnostic(
            "use bc="
               + bc
               + " function="
               + function
               + " is job running?="
               + jobTransferredOrRunning,
            cvCN, 
            "setupUpdateCommon");
      }
      // Without a bind configuration, product home and sysplex keep the values of an earlier load.
      if (null != bc)
      {
         ivProdHome = (CimResProductHome)
               bc.getParent();
         ivSysplex = ivProdHome.getSysplex();
      }
      setLoadingText("");
        }

	private CimResImage identifyImage()
		{
		// Cached once found; later changes of the task's bind configuration don't change ivImage.
		// Without a bind configuration, the task's second resource is used. If that is null too,
		// the lookup is retried on the next call.
		if (ivImage == null)
        {
			CimTaskBind task = (CimTaskBind) getTask();
			CimResBindConfiguration bc = task.getBindConfiguration();
			
			if (bc != null)
			{
	      	ivImage = bc.getImage();
			}   	
			else
          {
				ivImage = (CimResImage) task.getResource2();
         }
      }
		
		return ivImage;
   }

	/**
    * Utility method.
    * Determines the status of the selected transaction.
    *
    * @return Status of the selected transaction.
    */
   private String formBindConfigurationStatus() throws CimException
   {
      String MN = "formBindConfigurationStatus";
      String status = "";
         CimTaskBind task = (CimTaskBind) getTask();
         CimResBindConfiguration bc = task.getBindConfiguration();

      // Covers the contexts of both tabs.
      ivStrUpdateCommitStatus =
         CimStatus.getUpdateCommitStatusToString(
            ivVeUpdateContextsAll,
            bc,
            false);
      status =
         ivRlAppl.getString(ivStrUpdateCommitStatus);

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.diagnostic(
            "BC=" + bc + " status=" + status,
            cvCN, 
            MN);
      }
      return status;
   }
   
   private CimResConfiguration getCfgForDescriptor(AbstractDescriptor[] selected)
        {
      // Requires exactly one selected row; anything else gives null.
      if (   (null != selected)
             && (1 == selected.length))
      {
         ItemDescriptor item = (ItemDescriptor) selected[0];
         return (CimResConfiguration) item.getUserObject();
      }
      return null;
   }

   private int getItemIndex(AbstractDescriptor[] adAll, AbstractDescriptor[] adSel)
        {
      // adSel must not be null.
      if (0 != adSel.length)
      {
         Object selUO = adSel[0].getUserObject();
         for (int i = 0; i < adAll.length; i++)
           {
            Object uo = adAll[i].getUserObject();
            if (   (null != uo)
                   && (uo == selUO))
              {
               return i;
              }
           }
         return - 1;
        }
        else
        {
         return - 1;
      }         
   }

   /**
    * Detects whether the step belongs to the other transaction:
    * undo-update in update mode, prepare in undo-update mode.
    *
    * @param step RB value
    * @return true - prevents execution of task corresponding to the RB
    */
   private boolean preventStep(String step)
   {
      // Refuses the RB of the other transaction's first step. Every other id passes, including
      // unknown ones.
      return ivIsUpdate
         ? step.equals("RB_P_UC_UNDO_UPDATE")
         : step.equals("RB_P_UC_PREPARE");
        }

   /**
    * Utility method.
    * Determines if the indicated bind task is prevented for the current transaction
    * (update or undo-update).
    *
    * @param function Identification of the underlying function.
    * @return <code>true</code> in case the bind task is prevented.
    */
   boolean preventFunction(int function)
   {
      return CimResBindConfiguration.preventFunction(function, ivIsUpdate);
   }

   /**
    * Utility method.
    * Detects if the indicated function concerns an update task (prepare, undo-update or commit).
    * @param function Identification of the underlying function.
    * @return true any related transaction of the lower function area is maintained, otherwise false.
    */
   static boolean isAnyUpdateFunction(int function)
   {
      // These are the three functions used in the step maps.
      return
         (   function == 2
          || function == 10
          || function == 16);
   }

   boolean isUserAuthorizedForAll(boolean simulated)
   throws CimException
   {
      // True when the user is authorized on either tab.
      return
         isUserAuthorized(simulated, false) || isUserAuthorized(simulated, true);
   }

   /**
    * Validates whether the current user is authorized to run the task.
    * @return true if the user is authorized to use the current update context,
    *         false otherwise
    */
   boolean isUserAuthorized(boolean simulated)
   throws CimException
     {
      return
         isUserAuthorized(simulated, false);
   }
   
   boolean isUserAuthorized(boolean simulated, boolean crossScope)
         throws CimException
        {
      // Walks the required contexts in order and stops at the first one the user is authorized
      // for, giving true. When not simulated, it also stops at the first mandatory one. In
      // undo-update, other required contexts before the mandatory one make the result false.
      // Example: X (required, not authorized) then M (mandatory, authorized) give true in update
      // mode but false in undo-update. Null contexts give false. No required context at all falls
      // back to userAuthorizedForAbnormal.
      Vector updateContexts = chooseUpdateContexts(crossScope);
      boolean authorized = false;
      CimUpdateContext uc = null;
      if (null != updateContexts)
      {
         int countRequired = 0;
         for (int i = 0; i < updateContexts.size(); i++)
         {
            uc = (CimUpdateContext) updateContexts.elementAt(i);
            // test if supporter is required for UI model
               boolean isRequired = uc.isRequired();
               countRequired += isRequired ? 1 :0;
               if (isRequired ) 
               {
                  authorized = uc.isAuthorized();
               // first mandatory service stops loop
               if (! simulated  && uc.isMandatory())
               {
                  if (ivIsUpdate)
                  {
                     if (CimExtendedTrace.cvTrcLvl)
                        cvTrace.information(
                           "is update: mandatory for service=" + uc.getService(),
                           cvCN, 
                           "isUserAuthorized");
               }
               else
               {
                     if (1 < countRequired)
                        authorized = false;
                     if (CimExtendedTrace.cvTrcLvl)
                     {
                        cvTrace.information(
                           "is undo-update: "
                              + ((1 < countRequired)
                                 ? "other services required BEFORE mandatory for service="
                                 : "mandatory for service=")
                              + uc.getService(),
                           cvCN, 
                           "isUserAuthorized");
                  }
               }
                  break;
                  }
                  if (authorized)
                  {
                     if (CimExtendedTrace.cvTrcLvl)
                     {
                        cvTrace.information(
                           "authorized for service=" + uc.getService(),
                           cvCN, 
                           "isUserAuthorized");
                     }
                     break;
                  }
               }
             }

         if (0 == countRequired)   // no required supporter
            authorized = userAuthorizedForAbnormal(crossScope);
         }
         else if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information(
            "***error*** no update contexts?",
               cvCN, 
               "isUserAuthorized");
         }
         if (CimExtendedTrace.cvTrcLvl)
         {
            cvTrace.information(
            "uc="
                  + uc
                  + " authorized?="
                  + authorized,
               cvCN, 
               "isUserAuthorized");
         }
         return authorized;
      }

   /**
    * Utility method for bind configurations in 
    * <table>
    * <tr><th>function</th><th>status of any supporter</th></tr>
    * <tr><td>prepare</td><td>BOUND</td></tr>
    * <tr><td>undo-update</td><td>UNBOUND requested</td></tr>
    * </table>
    * @return <code>true</code> if user is authorized for such a supporter,
    *          which is then marked required and authorized
    */
   private boolean userAuthorizedForAbnormal(boolean crossScope) throws CimException
        {
      // Handles functions 2 and 10 only; any other function gives false. Expects a bind
      // configuration. The first matching context is flagged required and authorized, so later
      // calls of isAnyRequired and getMandatoryService see it. Because the result is assigned
      // inside the condition, true comes only from a context the user is authorized for.
      Vector updateContexts = chooseUpdateContexts(crossScope);
         
      CimTaskBind task = (CimTaskBind) getTask();
      CimResBindConfiguration bc = task.getBindConfiguration();
      int function = task.getBindFunction();
      int homeStatus = bc.getHomeStatus();
      boolean authorized = false;
      CimUpdateContext uc;
   
      switch (function)
      {
         case 2 :
            if (   (1 == homeStatus)
             && !CimStatus.containsRequestsOfStatus(
                  new int[] {1, 3, 9, 12},
                  updateContexts,
                  true,
                  false))
           {
               for (int i = 0; i < updateContexts.size(); i++)
             {
                  uc = (CimUpdateContext) updateContexts.elementAt(i);
                  if (   (4 == uc.getBindRequestStatus())
                 && (authorized = CimStatus.isUserAuthorizedForFunction(function, ivUserMe, uc)))
               {
                  if (CimExtendedTrace.cvTrcLvl)
                  {
                           cvTrace.diagnostic(
                              "***warning*** from broken job? bind "
                                 + "request status=BOUND, set required & authorized, for service="
                              + uc.getService(),
                           cvCN, 
                           "userAuthorizedForAbnormal");
                  }
                        uc.setRequired();
                        uc.setAuthorized();
                        break;
                     }   // for BIND
                  }         
               }   
            break;
         case 10 :
            if (   (4 == homeStatus)
             && !CimStatus.containsRequestsOfStatus(
                  new int[] {4, 10, 13},
                  updateContexts,
                  true,
                  false))
             {
               if (CimExtendedTrace.cvTrcLvl)
               {
                  cvTrace.diagnostic(
                     "function=UNBIND for homestatus=BOUND",
                  cvCN, 
                  "userAuthorizedForAbnormal");
             }
               for (int i = 0; i < updateContexts.size(); i++)
               {
                  uc = (CimUpdateContext) updateContexts.elementAt(i);
                  if (   (5 == uc.getBindRequestStatus())
                 && (authorized = CimStatus.isUserAuthorizedForFunction(function, ivUserMe, uc)))
               {
                  if (CimExtendedTrace.cvTrcLvl)
                  {
                           cvTrace.diagnostic(
                              "***warning*** from broken job? bind request status=UNBOUND,"
                                 + " set required & authorized for service="
                              + uc.getService(),
                           cvCN, 
                           "userAuthorizedForAbnormal");
                  }
                        uc.setRequired();
                        uc.setAuthorized();
                        break;
                     }   // for UNBIND
                  }   
               }
            break;
        }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
         "user is authorized?=" + authorized,
            cvCN, 
            "userAuthorizedForAbnormal");
      }
      return authorized;
   }

   private boolean isUserAuthorizedForExploiter()
   {
      boolean authExploiter = false;
      CimResService exploiter =
         (CimResService)
            getTask().getResource().getParent();
      authExploiter = ivUserMe.hasUpdateAuthorizationFor(exploiter);
      return authExploiter;
   }
   
   /**
    * Validates if an immediate job may be generated by consulting the job queue.
    * <ul>
    * <li>The method returns <code>false</code> if the user is not authorized for any required supporter.</li>
    * <li>The method returns <code>true</code> if no job set exists for the image.</li>
    * <li>If a job set exists, the job set decides whether the job can be generated.</li>
    * </ul> 
    * 
    * @return <code>true</code> if the job can be generated.
    * @throws CimException In case of an error while interpreting the queue.
    */
   boolean isPossibleToGenerate(boolean crossScope) throws CimException
        {
      String MN = "isPossibleToGenerate";

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall(
            "crossScope=" + crossScope,
            true,
            cvCN,
            MN);
      }

      boolean possible = false;
      String traceText = "user is not authorized for any required supporter";
      // Simulated mode, so the mandatory order isn't enforced here, only authorization for any
      // required supporter. Uses ivImage, which must already be resolved.
      boolean authSupporter = isUserAuthorized(true, crossScope);

      if (authSupporter)
      {
         CimResJobSet jobSet = CimResJobSet.getActiveJobSet(ivImage);
         if (jobSet == null)
         {
            possible = true;
            traceText =
               CimExtendedTrace.getIndentString()
                  + "Job set doesn't exist."
                  + CimExtendedTrace.getIndentString()
                  + "User is authorized for any supporter.";
         }
         else
         {
            Vector updateContexts = chooseUpdateContexts(crossScope);
            possible = jobSet.canJobBeGenerated(updateContexts);
            traceText = "decision of job set";
         }
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "possible="
               + possible
               + ", reason: "
               + traceText,
            cvCN,
            MN);
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall(
            "possible=" + possible,
            false,
            cvCN,
            MN);
      }
      return possible;
   }

   /**
    * @return <code>true</code> if a job set exists, the user is authorized for the 
    * exploiting service and the job set decides that the generation is complete.
    * @throws CimException In case of an internal error
    */
   boolean isPossibleToTransfer() throws CimException
        {
      String MN = "isPossibleToTransfer";

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall(
            "-",
            true,
            cvCN,
            MN);
      }

      boolean possible = false;
      String traceText = "no job set exists";
      // Without an active job set the result is false, whatever the authorization.
      CimResJobSet jobSet = CimResJobSet.getActiveJobSet(ivImage);
      if (jobSet != null)
      {
         traceText = "user is not authorized for exploiting service";
         if (isUserAuthorizedForExploiter())
         {
            possible = jobSet.checkAndSetGenerationComplete(true);
            traceText = "decision of job set";
         }
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "possible="
               + possible
               + ", reason: "
               + traceText,
            cvCN,
            MN);
      }

      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall(
            "possible=" + possible,
            false,
            cvCN,
            MN);
      }
      return possible;
   }
    
   /**
    * Returns whether any update context is marked required.
    * @return true if any update context is required, false otherwise
    */
   boolean isAnyRequired(boolean crossScope)
        {
      // Null contexts give false.
      Vector updateContexts = chooseUpdateContexts(crossScope);
         
      boolean anyRequired = false;
      CimUpdateContext uc = null;
      if (null != updateContexts)
        {
         for (int i = 0; i < updateContexts.size(); i++)
           {
            uc = (CimUpdateContext) updateContexts.elementAt(i);
            if (uc.isRequired())
              {
               anyRequired = true;
               break;   // break loop at first required update context
              }   
           }
            }
      else if (CimExtendedTrace.cvTrcLvl)
        {
         cvTrace.information(
            "***error*** no update contexts?",
         cvCN, 
         "isAnyRequired");
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "uc="
               + uc
               + " any required?="
               + anyRequired,
            cvCN, 
            "isAnyRequired");
      }
      return anyRequired;
   }

   /**
    * Returns mandatory service marked inside current update contexts.
    * Precondition: update contexts have to be marked required!!
    *
    * @return the required mandatory service or null
    */
   CimResService getMandatoryService(boolean crossScope)
        {
      // Returns the first context in tab order that is both required and mandatory, or null when
      // there is none or the contexts are null.
      Vector updateContexts = chooseUpdateContexts(crossScope);
         
      CimUpdateContext uc = null;
      CimResService mandatoryService = null;
      if (null != updateContexts)
        {
         for (int i = 0; i < updateContexts.size(); i++)
        {
            uc = (CimUpdateContext) updateContexts.elementAt(i);
            if ((uc.isRequired())
             && (uc.isMandatory()))
           {
               mandatoryService = uc.getService();
               break;   // break loop at first required mandatory service
           }   
        }   
     }
      else if (CimExtendedTrace.cvTrcLvl)
        {
         cvTrace.information(
            "***error*** no update contexts?",
            cvCN, 
            "getMandatoryService");
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "uc="
               + uc
               + " mandatory service="
               + mandatoryService,
            cvCN, 
            "getMandatoryService");
      }
      return mandatoryService;
   }

   /**
    * Counts the required services before the mandatory one.
    * @return 0..# of services before mandatory one  
    */
   int numberBeforeMandatoryService(boolean crossScope)
        {
      // Example: required X and Y, then mandatory M, give 2. Without a required mandatory context,
      // all required contexts are counted. Non-required contexts never count.
      Vector updateContexts = chooseUpdateContexts(crossScope);
         
      CimUpdateContext uc = null;
      int numBefore = 0;
      if (null != updateContexts)
        {
         for (int i = 0; i < updateContexts.size(); i++)
        {
            uc = (CimUpdateContext) updateContexts.elementAt(i);
            if (uc.isRequired())
              {
               if (uc.isMandatory())
                  break;   // break loop when any mandatory found
               ++numBefore;
              }
           }   
      }
        else if (CimExtendedTrace.cvTrcLvl)
      {
            cvTrace.information(
            "***error*** no update contexts?",
               cvCN, 
               "numberBeforeMandatoryService");
      }
        if (CimExtendedTrace.cvTrcLvl)
        {
         cvTrace.information(
               "uc="
                  + uc
                  + ' '
                  + numBefore
                  + " services required before mandatory service",
               cvCN, 
               "numberBeforeMandatoryService");
      }
        return numBefore;
      }

   /**
    * Returns the first required service if it is not the mandatory one.
    */
   CimResService getBeforeMandatoryService(boolean crossScope)
      {
      // Looks only at the first required context. Returns null when that one is mandatory or when
      // nothing is required.
      Vector updateContexts = chooseUpdateContexts(crossScope);
         
      CimUpdateContext uc = null;
      CimResService befMandatoryService = null;
      if (null != updateContexts)
      {
         for (int i = 0; i < updateContexts.size(); i++)
          {
            uc = (CimUpdateContext) updateContexts.elementAt(i);
            if (uc.isRequired())
            {
               if (! uc.isMandatory())
                  befMandatoryService = uc.getService();
               break;   // break loop in any case after required service
            }                  
         }   
      }
      else if (CimExtendedTrace.cvTrcLvl)
        {
         cvTrace.information(
            "***error*** no update contexts?",
            cvCN, 
            "getBeforeMandatoryService");
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.information(
            "uc="
               + uc
               + " before mandatory service="
               + befMandatoryService,
            cvCN, 
            "getBeforeMandatoryService");
      }
      return befMandatoryService;
     }

   /**
    * Returns the sequence of the mandatory update/undo-update services
    * based on CimTaskBind.getMandatoryServices().<P>
    * For undo-update the order is reversed.
    * 
    * @return Vector of strings of service names
    * @throws CimException
    *             if getting order number failed
    */
   private Vector getMandatoryServices() throws CimException
        {
      // For undo-update the returned vector is a new reversed copy.
      Vector veMandatoryServices = CimTaskBind.getMandatoryServices();

      // order of undo-update is inverse to update
      if (! ivIsUpdate)
         veMandatoryServices = reverseOrder(veMandatoryServices);

      return veMandatoryServices;
        }

   private static Vector reverseOrder(Vector veItemsToOrder)
   {
      // The input vector is not modified.
      int numItems = veItemsToOrder.size();
      Vector veReversedOrder = new Vector(numItems);   
      for (int i = numItems - 1; i >= 0; --i)
         veReversedOrder.addElement(veItemsToOrder.elementAt(i));
   
      return veReversedOrder;
   }
    
   //
   // methods to determine permitted/prevented actions for the target context
   //
    
   /**
    * Detects if the cross-scope update contexts contain services which cannot be bound.
    *
    * @param updateContexts - update contexts to check.
    * @return <code>true</code> if a cross-scope update context cannot be bound
    *    or its check fails, otherwise <code>false</code>.
    */
   boolean containUnbindableTargets(Vector updateContexts)
      {
   	if (CimExtendedTrace.cvTrcLvl)
   	{
   	   cvTrace.internalCall(
   	      "", true, 
   	      cvCN, 
   	      "containUnbindableTargets");
   	}
   
   	// A cross-scope context is unbindable when its service doesn't support UPDATE; or supports
   	// INSTANTIATE and its instance has no configuration among the image's bind configurations; or
   	// supports REFRESH while the configuration's prime status isn't 2. A CimException during the
   	// check also counts as unbindable. System contexts are skipped.
   	if (null != updateContexts)
   	   {
   		CimUpdateContext uc = null;
   		for (int i = 0; i < updateContexts.size(); i++)
            {
   			uc = (CimUpdateContext) updateContexts.elementAt(i);

            CimResService actualService = uc.getService();
            try
            {
               if (! uc.isCrossScope())   // nothing to do, always bindable
                  continue;
            
                  if (   (   ! actualService.supportsType("UPDATE") 
                         || (      actualService.supportsType("INSTANTIATE")
                                && ! serviceInstanceIsBound(
                                      uc.getConfiguration().getImage(), 
                                      actualService.getServiceName(), 
                                      actualService.getInstanceName()))
                  || (      actualService.supportsType("REFRESH") 
                               && (2 != uc.getConfiguration().getPrimeStatus()))))
   			   {
   				if (CimExtendedTrace.cvTrcLvl)
   				{
   				   cvTrace.internalCall(
   				      "true@:" + uc, false, 
   				      cvCN, 
   				      "containUnbindableTargets");
   			   }
   				return true;
   		   }
   			}
            catch (CimException ce)
            {
               if (CimExtendedTrace.cvTrcLvl)
            {
                  cvTrace.internalCall(
                     "true exception@:" + uc, false, 
                     cvCN, 
               "containUnbindableTargets");
            }
               return true;
            }   
   		}
   	}   	
   	if (CimExtendedTrace.cvTrcLvl)
   	{
   	   cvTrace.internalCall(
   	      "false", false, 
   	      cvCN, 
   	      "containUnbindableTargets");
   	}
   	return false;
   	}

   /**
    * @param image Image whose bind configurations are searched
    * @param serviceName name of the service 
    * @param instanceId id of the service instance
    * @return <code>true</code> if a configuration of the service instance can be found among 
    *         the bind configurations of the image.
    * @throws CimException if reading the bind configurations fails
    */
   private boolean serviceInstanceIsBound(
      CimResImage image,
      String serviceName, 
      String instanceId)
      throws CimException
   {
      final String METHOD = "serviceInstanceIsBound";
      if (CimExtendedTrace.cvTrcLvl)
      {
         cvTrace.internalCall(
            "imageDN: " + image
               + "serviceName: " + serviceName
               + "instanceId: " + instanceId, true,
            cvCN, 
            METHOD);
   }

   	// A null or empty image, service name or instance id gives false without touching the cache.
   	if ((image != null) 
   	       && (serviceName != null) && !serviceName.equals("") 
   	       	&& (instanceId != null) && !instanceId.equals(""))
   	{
         // configurations of the image are cached per image
         Vector foundCfgs = (Vector) ivBoundServices.get(image);
         // The first call for an image reads its bind configurations of type 2 and caches their
         // configurations.
         if (foundCfgs == null)
   {
   	   		Vector allCfgVersPtrs = new Vector();
   	         Vector bindCfgs = image.getBindConfigurationsOfType(2, null);
   		for (int i = 0; i < bindCfgs.size(); i++)
   			{
   	   		Vector cfgVersPtrs = ((CimResBindConfiguration) bindCfgs.elementAt(i)).getConfigurations();
   	   		for (int j = 0; j < cfgVersPtrs.size(); j++)
   		         {
   		   		allCfgVersPtrs.addAll(cfgVersPtrs);
   			         }
   			         }
         ivBoundServices.put(image, allCfgVersPtrs);             		
   		foundCfgs = allCfgVersPtrs;	
   		}
      
   		for (int i = 0; i < foundCfgs.size(); i++)
   		{
            CimResConfiguration cfg = (CimResConfiguration) foundCfgs.elementAt(i);
   			if (CimExtendedTrace.cvTrcLvl)
   		{
   			   cvTrace.information(
   			      "foundCfgs[" + i + "]: "+ cfg,
   			      cvCN, METHOD);
   			}
   			// Instance ids are compared as decimal strings, e.g. instance id 3 matches "3" but not
   			// "03".
   			String instId = Integer.toString(((CimResService) cfg.getParent()).getInstanceId());
   			if (   (cfg.getServiceName().equals(serviceName))
   				    && (instId.equals(instanceId)))
   			{
   				if (CimExtendedTrace.cvTrcLvl)
   				{
   		 	      cvTrace.internalCall(
   			  	   	   "true", false, 
   		 	   	   cvCN, 
   		         	      METHOD);
     	         }
   				return true;
					}
   			}
	   	if (CimExtendedTrace.cvTrcLvl)
   	   {
   	   	cvTrace.internalCall(
   	   	   "false", false, 
   	   	   cvCN, 
   	   	   METHOD);
      	}
      return false;
		}
		return false;
				
   	}

   /**
    * Detects if the update contexts contain targets other than the sysplex image.
    * 
    * @param updateContexts update contexts to check
    * @return <code>true</code> if an update context has a target image other than 
    *    the sysplex image, otherwise <code>false</code>.
    */
   boolean containOtherTargetsThanSysplex(Vector updateContexts)
   {
   	if (CimExtendedTrace.cvTrcLvl)
   	{
   	   cvTrace.internalCall(
   	      "", true, 
   	      cvCN, 
   	      "containOtherTargetsThanSysplex");
   	}

   	if (null != updateContexts)
   	   {
   		CimUpdateContext uc = null;
   		for (int i = 0; i < updateContexts.size(); i++)
   		{
   			uc = (CimUpdateContext) updateContexts.elementAt(i);
   			// Any target image name other than "SYSPLEX_IMAGE" counts. Null contexts give false.
   			if (! uc.getTargetImageName().equals("SYSPLEX_IMAGE")) 
   			{
   				if (CimExtendedTrace.cvTrcLvl)
   			{
   				   cvTrace.internalCall(
   				      "true@:" + uc, false, 
   				      cvCN, 
   				      "containOtherTargetsThanSysplex");
   			   }
   				return true;
   		}
   	}

   	}    	
   	if (CimExtendedTrace.cvTrcLvl)
   	{
   	   cvTrace.internalCall(
   	      "false", false, 
   	      cvCN, 
   	      "containOtherTargetsThanSysplex");
   	}
   	return false;
   }
    
   /**
    * Returns <code>true</code> if the passed panel id is for a cross scope tab.
    *
    * @param panelId String corresponding to the panel id.
    * @return boolean true if the value is cross scoped.
    */
   static boolean isCrossScopePanelId(String panelId)
   {
      // Matches "_CS" anywhere, so "P_UC_COMMIT_CS_SYSPLEX" counts as cross-scope.
      return panelId.indexOf(CSind) != -1;
   }

   /**
    * Strips the cross scope indicator off <code>_CS</code> in the panel ID
    * and leaves an ordinary panel ID unchanged.
    *
    * @param panelId String containing the panel id.
    * @return String the panel id.
    */
   static String stripCrossScopeFromPanelId(String panelId)
   {
      // Cuts at the first "_CS", e.g. "P_UC_COMMIT_CS_SYSTEM" gives "P_UC_COMMIT".
      return
         isCrossScopePanelId(panelId) ? panelId.substring(0, panelId.indexOf(CSind)) : panelId;
   }

   /**
     * Utility method to determine whether all update contexts are in a stable (completed state).
     * 
     * @return true if no update context is required for the current function, false otherwise
     */
    boolean isAllContextsComplete(boolean crossScope) throws CimException
    {
       // Judged against the task's current bind function. Null or empty contexts give true.
       boolean returnValue = true;
         
       Vector updateContexts = chooseUpdateContexts(crossScope);
      CimTaskBind task = (CimTaskBind) getTask();
      int function = task.getBindFunction();
      
       CimUpdateContext uc = null;
       if ((null != updateContexts))
       {
          for (int i = 0; i < updateContexts.size(); i++)
          {
             uc = (CimUpdateContext) updateContexts.elementAt(i);
         
            if (CimStatus.isUpdateRequired(function, uc))
                {
                   returnValue = false;
                   break;
                }
         } // for all update contexts
       } // end if update contexts non-null
   
       return returnValue;
    }

   /**
    * Returns the target image name. Depending on <code>crossScope</code>
    * it works with the cross-scope or with the system update contexts. If there
    * are no such update contexts, null will be returned.
    *
    * @return Name of target image.
    */
   public String getTargetImageName(boolean crossScope)
   {
      // Only the first context of the tab is consulted. Returns null when the tab has no contexts
      // or they aren't built yet.
      Vector contexts = crossScope ? ivVeUpdateContextsCS : ivVeUpdateContexts;
      if (contexts != null && contexts.size() >= 1)
      {
         return ((CimUpdateContext)contexts.elementAt(0)).getTargetImageName();
      }
      return null;
   }
   
   /**
    * Returns the target image for the bind transaction. The current scope is
    * passed in <code>crossScope</code>.
    *
    * @return CimResImage
    */
   public CimResImage getTargetResImage(boolean crossScope) 
   {
   // Expects ivSysplex to be set, which setupUpdateCommon does when a bind configuration exists.
   return 
      (CimResImage)ivSysplex.getContainedWithName("ibm-msysImage", getTargetImageName(crossScope));
   }

   /**
    * Returns the target system for the bind transaction. The current scope is
    * passed in <code>crossScope</code>.
    *
    * @return CimResSystem
    */
   public CimResSystem getTargetResSystem(boolean crossScope)
   {
      return getTargetResImage(crossScope).getSystem();
   }
   
   static boolean isCrossScopeProperties(String bindCfgDN, String targetImage)
	throws CimException
		{
   		// Cross-scope when the configuration's target differs from the target image, e.g.
   		// configuration id "A.2" with target image "B".
   		return
		!getConfigurationTarget(bindCfgDN).equals(targetImage);
      }

   static String getConfigurationTarget(String configuration) throws CimException 
      {
   	// Example: configuration id "A.2" gives "A". An id without '.' is returned whole.
   	String cfgId = 
   		new CimDN(configuration).getValue("ibm-msysConfigurationId");
   	int cfgSeparatorPos = cfgId.indexOf('.');
   	if (cfgSeparatorPos == -1)
   		return cfgId;
   	else
   		return cfgId.substring(0, cfgSeparatorPos);
      }

}
