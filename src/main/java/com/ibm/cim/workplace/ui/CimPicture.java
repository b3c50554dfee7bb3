/*
 * Holds the classpath paths of the UI's images as String constants, grouped by where they are
 * shown: application icon, wizard panels, resource types, policy and status tables, background
 * jobs, users, job states, log browsing and message dialogs. The constants have no access
 * modifier, so only code in com.ibm.cim.workplace.ui can read them. The class has no methods and
 * no instance data. The APP_ICON path is also written out literally in the Icon rows of
 * CimLogonSysplex_ja, so moving that file means changing both places.
 */
package com.ibm.cim.workplace.ui;

/**
 * Each constant is a compile-time String constant, so Java copies its value into every class that
 * uses it, and those classes must be rebuilt after a path changes or they keep the old path. The
 * paths have no leading slash: ClassLoader.getResource resolves them from the classpath root,
 * whereas Class.getResource would resolve them against the calling class's package.
 */
public class CimPicture {
//==========================================================================
// copyright
//==========================================================================
   static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n" +
                                     "5694-A01\n" +
                                     "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
                                     "US Government Users Restricted Rights - Use, duplication, or\n" +
                                     "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                     "Corp.\n";
//--------------------------------------------------------------------------
// File names
//--------------------------------------------------------------------------
   static final String APP_ICON                   = "com/ibm/cim/workplace/images/msysIcon.gif";
   // Wizard panels
   static final String WIZ_SYSPLEX                = "com/ibm/cim/workplace/images/CimWizSysplex.jpg";
   /**
    * The wizard panel pictures are JPEG files; every other constant in this class names a GIF.
    */
   static final String WIZ_SYSTEM                 = "com/ibm/cim/workplace/images/CimWizSystem.jpg";
   static final String WIZ_PACKAGE                = "com/ibm/cim/workplace/images/CimWizPackage.jpg";
   // Resource type pictures
   static final String RES_SYSPLEX                = "com/ibm/cim/workplace/images/CimSysplex.gif";
   static final String RES_PACKAGE                = "com/ibm/cim/workplace/images/CimPackage.gif";
   static final String RES_PRODUCT                = "com/ibm/cim/workplace/images/CimProduct.gif";
   static final String RES_SWFEATURE              = "com/ibm/cim/workplace/images/CimSwFeature.gif";
   static final String RES_SWELEMENT              = "com/ibm/cim/workplace/images/CimSwElement.gif";
   static final String RES_PRODUCTHOME            = "com/ibm/cim/workplace/images/CimProductHome.gif";
   static final String RES_SERVICE                = "com/ibm/cim/workplace/images/CimService.gif";
   static final String RES_SERVICE_TEMPLATE       = "com/ibm/cim/workplace/images/CimServiceTemplate.gif";
   static final String RES_UNAUTHORIZED_SERVICE          = "com/ibm/cim/workplace/images/CimUnauthorizedService.gif";
   static final String RES_UNAUTHORIZED_SERVICE_TEMPLATE = "com/ibm/cim/workplace/images/CimUnauthorizedServiceTemplate.gif";
   static final String RES_SYSTEM                 = "com/ibm/cim/workplace/images/CimSystem.gif";
   static final String RES_SYSTEM_SECURE          = "com/ibm/cim/workplace/images/CimSystemSecure.gif";
   static final String RES_IMAGE                  = "com/ibm/cim/workplace/images/CimImage.gif";
   /**
    * Names the same file as RES_IMAGE, so both resource types show one picture; giving focal
    * points their own picture needs a new path here, because editing CimImage.gif would change
    * both.
    */
   static final String RES_FOCAL_POINT            = "com/ibm/cim/workplace/images/CimImage.gif";
   static final String CONTROL_PANEL              = "com/ibm/cim/workplace/images/CimControlPanel.gif";
   static final String LOGGED_OFF                 = "com/ibm/cim/workplace/images/CimLoggedOff.gif";
   static final String EMPTY                      = "com/ibm/cim/workplace/images/CimEmpty.gif";
   // Policy and Status tables
   static final String POL_GROUP                  = "com/ibm/cim/workplace/images/CimPolicyCategory.gif";
   static final String POL_POLICY                 = "com/ibm/cim/workplace/images/CimPolicyName.gif";
   static final String POL_DEFINED                = "com/ibm/cim/workplace/images/CimDefined.gif";
   static final String POL_NOTDEFINED             = "com/ibm/cim/workplace/images/CimNotDefined.gif";
   // Background jobs
   static final String JOB_COMPLETE               = "com/ibm/cim/workplace/images/CimJobComplete.gif";
   static final String JOB_FAILED                 = "com/ibm/cim/workplace/images/CimJobFailed.gif";
   /**
    * The file name says Running while the constant says in progress; go by the constant name, and
    * note that JOB_RUNNING below is a different file.
    */
   static final String JOB_INPROGRESS             = "com/ibm/cim/workplace/images/CimJobRunning.gif";
   static final String JOBS_FOLDER                = "com/ibm/cim/workplace/images/CimJobsFolder.gif";
   // CimUser pictures
   static final String USERS_FOLDER               = "com/ibm/cim/workplace/images/CimUsersFolder.gif";
   static final String USER                       = "com/ibm/cim/workplace/images/CimUserIcon.gif";
   // Job state pictures
   static final String JOB_NOTIFY_COMPLETE        = "com/ibm/cim/workplace/images/answer_good.gif";
   static final String JOB_NOTIFY_FAILED          = "com/ibm/cim/workplace/images/answer_bad.gif";
   static final String JOB_RUNNING                = "com/ibm/cim/workplace/images/gear2.gif";
   static final String JOB_NOTRUNNING             = "com/ibm/cim/workplace/images/gear1.gif";
   // Logfile browsing
   static final String BRW_LOGFILE                = "com/ibm/cim/workplace/images/CimLogfile.gif";
   static final String BRW_MESSAGE                = "com/ibm/cim/workplace/images/CimMessage.gif";
   // Message dialog
   static final String MSG_INFORMATION            = "com/ibm/cim/workplace/images/CimMsgInformation.gif";
   static final String MSG_WARNING                = "com/ibm/cim/workplace/images/CimMsgWarning.gif";
   static final String MSG_QUESTION               = "com/ibm/cim/workplace/images/CimMsgQuestion.gif";
   static final String MSG_ERROR                  = "com/ibm/cim/workplace/images/CimMsgError.gif";
}
