package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.HelpViewer;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLogFile;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResource;

import java.awt.Frame;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * This class manages the Result Browser.<br><br>
 * <b>Note:</b> The Result Browser allows the user to browse through log files.
 */
public class CimUIResultBrowser
   extends CimUI
{

   /////////////////////////////////////////////////////////////////////////////
   //  Constants
   /////////////////////////////////////////////////////////////////////////////

   // Common name for tracing
   private static final String cvCN = "CimUIResultBrowser";


   /////////////////////////////////////////////////////////////////////////////
   //  Constructors and initialization
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Create the Result Browser. This works completely standalone.
    *
    * @param   logFileName    name of the (fully qualified) log file to be displayed
    *                         in the Result Browser.
    */
   public CimUIResultBrowser(String logFileName)
   {
      // Standalone path: a log file count of 0 means nothing can be shown, so the JVM exits with
      // -1 before any panel is built.
      super("BRW_RES");
      ivDbResultBrowser = new CimDbResultBrowser(this, logFileName);
      ivDbResultBrowser.load();
      if (ivDbResultBrowser.getLogFileNumber() == 0)
         System.exit(-1);
      DataBean[] dataBeans = new DataBean[1];
      dataBeans[0] = ivDbResultBrowser;

      try
      {
         ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimBrowser",
                                 "P_RESULT_BROWSER", dataBeans);
         // Closing the panel exits the process, which fits only this standalone path started from
         // main.
         ivPm.setExitOnClose(true);
         setVisible(ivPm);
      }
      catch (DisplayManagerException dme)
      {
         dme.displayUserMessage(null);
         System.exit(-1);
      }
   }

   /**
    * Constructor for the Result Browser.
    * The function to be browsed is handed over as parameter.
    *
    * @param   tsFunction   function (a BS_FUNCTION) being currently browsed.
    * @param   bc           selected bind configuration for which the log file browsing is desired.
    */
   CimUIResultBrowser(int tsFunction,
                      CimResBindConfiguration bc)
   {
      super("BRW_RES");
      // The data bean is created only after a successful logon to the image's system; otherwise
      // the window is closed and no bean is set.
      if (logonToSystem(bc.getImage()))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, tsFunction, bc);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser.
    *
    * @param   bc        selected bind configuration for which the log file browsing is desired.
    */
   CimUIResultBrowser(CimResBindConfiguration bc)
   {
      super("BRW_RES");
      if (logonToSystem(bc.getImage()))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, bc);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser.
    * The function to be browsed is handed over as parameter.
    *
    * @param   tsFunction       function (a BS_FUNCTION) being currently browsed.
    * @param   spx              sysplex containing the system
    * @param   targetImageName  name of target Image.
    */
   CimUIResultBrowser(int tsFunction,
                      CimResSysplex spx,
                      String targetImageName)
   {
      super("BRW_RES");
      // targetImageName must name an ibm-msysImage contained in spx, since the returned image is
      // used directly to get its system.
      CimResImage img = getImage(spx, targetImageName);
      CimResSystem sys = img.getSystem();
      if (logonToSystem(sys))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, sys, tsFunction, spx, targetImageName);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser.
    *
    * @param   spx              sysplex containing the system
    * @param   targetImageName  name of target Image.
    */
   CimUIResultBrowser(CimResSysplex spx,
                      String targetImageName)
   {
      super("BRW_RES");
      CimResImage img = getImage(spx, targetImageName);
      CimResSystem sys = img.getSystem();
      if (logonToSystem(sys))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, sys, spx, targetImageName);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser.
    * The name of a product element and the function to be browsed are handed over as parameters.
    *
    * @param   tsFunction       function (a BS_FUNCTION) being currently browsed.
    * @param   spx              sysplex containing the system
    * @param   targetImageName  name of target Image.
    * @param   phName           name of the product home.
    */
   CimUIResultBrowser(int tsFunction,
                      CimResSysplex spx,
                      String targetImageName,
                      String phName)
   {
      super("BRW_RES");
      CimResImage img = getImage(spx, targetImageName);
      CimResSystem sys = img.getSystem();
      if (logonToSystem(sys))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, sys, tsFunction, spx, targetImageName, phName);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser.
    * The name of a product element is handed over as parameter.
    *
    * @param   spx              sysplex containing the system
    * @param   targetImageName  name of target Image.
    * @param   phName           name of the product home.
    */
   CimUIResultBrowser(CimResSysplex spx,
                      String targetImageName,
                      String phName)
   {
      super("BRW_RES");
      CimResImage img = getImage(spx, targetImageName);
      CimResSystem sys = img.getSystem();
      if (logonToSystem(sys))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, sys, spx, targetImageName, phName);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser.
    * The name of a product element and the name of a configurationId are handed as parameters.
    *
    * @param   spx              sysplex containing the system
    * @param   targetImageName  name of target Image.
    * @param   phName           name of the product home.
    * @param   configurationId  if you only want to display the trace file of a singular configuration Id.
    */
   CimUIResultBrowser(CimResSysplex spx,
                      String targetImageName,
                      String phName,
                      String configurationId)
   {
      super("BRW_RES");
      CimResImage img = getImage(spx, targetImageName);
      CimResSystem sys = img.getSystem();
      if (logonToSystem(sys))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, sys, spx, targetImageName,
                                                    phName, configurationId);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser.
    * The name of a product element and the name of a configurationId are handed as parameters.
    * This also allows passing the function to be browsed.
    *
    * @param   tsFunction       function (a BS_FUNCTION) being currently browsed.
    * @param   spx              sysplex containing the system
    * @param   targetImageName  name of target Image.
    * @param   phName           name of the product home.
    * @param   configurationId  if you only want to display the trace file of a singular configuration Id.
    */
   CimUIResultBrowser(int tsFunction,
                      CimResSysplex spx,
                      String targetImageName,
                      String phName,
                      String configurationId)
   {
      super("BRW_RES");
      CimResImage img = getImage(spx, targetImageName);
      CimResSystem sys = img.getSystem();
      if (logonToSystem(sys))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, sys, tsFunction, spx, targetImageName,
                                                    phName, configurationId);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser displaying the given log files.
    *
    * @param   logFileNames   logfilenames to display
    * @param   drvSystem      Driving system.
    */
   CimUIResultBrowser(String[] logFileNames,
                      CimResSystem drvSystem)
   {
      super("BRW_RES");
      if (logonToSystem(drvSystem))
      {
         ivDbResultBrowser = new CimDbResultBrowser(this, logFileNames, drvSystem);
         ivDbResultBrowser.load();
      }
      else
         close();
   }

   /**
    * Constructor for the Result Browser showing the results of a job.
    *
    * @param   jobDN             Distinguished name of job to browse
    * @param   showActionsOnly   pop up actions in browser or not
    */
   CimUIResultBrowser(String jobDN, boolean showActionsOnly)
   {
      super("BRW_RES");
      // Resolves the driving system first from the job's ibm-msysSystemPtr. Otherwise it goes
      // through the image named by ibm-msysDrivingImagePtr and takes that image's system.
      CimResource discipline = (CimResource)CimContext.get("ROOT_RESOURCE");
      CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
      ivShowActionsOnly = showActionsOnly;

      try
      {
         CimDirectoryElement jobElement = new CimDirectoryElement(jobDN, directory);
         String drivingImageDN = null;
         CimResImage drvImage = null;
         CimResSystem drvSystem = null;

         String drvSystemDN = jobElement.getAttribute("ibm-msysSystemPtr");
         if (null != drvSystemDN)
            drvSystem = (CimResSystem)discipline.getContainedWithDNInSubtree(drvSystemDN);
         else
         {
            drivingImageDN = jobElement.getAttribute("ibm-msysDrivingImagePtr");
            if (null != drivingImageDN)
            {
               drvImage = (CimResImage)discipline.getContainedWithDNInSubtree(drivingImageDN);
               if (drvImage != null)
                  drvSystem = drvImage.getSystem();
            }
         }
         // When no driving system resolves, CIMW0096 is shown with the system name, JES id and
         // host name, and the window is closed. The name is the "sys" value of the system DN when
         // that DN exists, otherwise empty.
         if (null == drvSystem)
         {
            String sysName = "";
            if (null != drvSystemDN)
            {
               CimDN sysDN = new CimDN(drvSystemDN, false);
               sysName = sysDN.getValue("sys");
            }
            String jesID = jobElement.getAttribute("ibm-msysJesId");
            String hostname = jobElement.getAttribute("ibm-msysTargetHostName");

            if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic("Driving system name " + sysName + " does not exist in the management directory anymore.",
                                  cvCN, "CimUIResultBrowser");
            String[] fillins = new String[3];
            fillins[0] = sysName;
            fillins[1] = jesID;
            fillins[2] = hostname;
            displayMessage(CimContext.getCimMessage("CIMW0096", fillins), 0, 4);
            close();
         }
         else if (logonToSystem(drvSystem))
         {
            ivDbResultBrowser = new CimDbResultBrowser(this, jobElement, drvSystem);
            ivDbResultBrowser.load();
         }
         else
            close();
      }
      catch (CimException cimEx)
      {
         // Directory errors are only displayed; no data bean is set in that case.
         displayMessage(cimEx, 0, 4);
      }
   }

   /**
    * Constructor for the Result Browser. The dbResultBrowser parameter is used to get the
    * logfile names while the logFileNumber is used to determine which logfile to browse.
    *
    * @param   dbResultBrowser   DataBean containing LogFile[] array
    * @param   logFileNumber     Index into LogFile[] array.
    */
   public CimUIResultBrowser(CimDbResultBrowser dbResultBrowser, int logFileNumber)
   {
      super("BRW_RES");
      // The data bean comes from another browser, and setting the current index changes that
      // shared bean. logFileNumber must lie in 0..length-1, because logFiles is indexed with it
      // below.
      ivDbResultBrowser = dbResultBrowser;
      ivDbResultBrowser.setCurrentLogFileNumber(logFileNumber);

      DataBean[] dataBeans = new DataBean[1];
      dataBeans[0] = ivDbResultBrowser;
      try
      {
         ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimBrowser",
                                 "P_RESULT_BROWSER", dataBeans);
         registerCleanupListener(ivPm);
         // B_PREV is off for the first file and B_NEXT is off for the last one. For example, with
         // 3 files and index 2, B_NEXT is disabled.
         ivPm.setEnabled("B_PREV", (0 !=  logFileNumber));
         {
            CimLogFile[] logFiles;
            logFiles = ivDbResultBrowser.getLogFiles();
            int numLogFiles = logFiles.length;
            System.err.println("logFileNumber="+logFileNumber+" number of logFiles="+numLogFiles+
                                      " B_NEXT="+(logFileNumber != numLogFiles-1));
            ivPm.setEnabled("B_NEXT", (logFileNumber != numLogFiles-1));
            // Check if actions were taken, and disable action button, if not
            ivPm.setEnabled("B_BROWSE_ACTIONS", logFiles[logFileNumber].hasActionMessage());
         }
         // The tree for the chosen file is built before the refreshes, so the refreshed components
         // show that file.
         ivDbResultBrowser.createLogFileTree(logFileNumber);
         ivPm.refreshComponent("TREE_LOG_FILE");
         ivPm.refreshComponent("LV_CURRENT_LOGFILE");
         ivPm.refreshComponent("LV_PRODUCT_HOME");
         ivPm.refreshComponent("LV_FUNCTION");
         // Hide the product home fields
          ivPm.setVisible("LB_PRODUCT_HOME", false);
          ivPm.setVisible("LV_PRODUCT_HOME", false);
         setVisible(ivPm);
      }
      catch (DisplayManagerException dme)
      {
         dme.displayUserMessage(null);
         close();
      }
   }

   /////////////////////////////////////////////////////////////////////////////
   //  Private methods
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Get the image with the given name from the sysplex.
    */
   private static CimResImage getImage(CimResSysplex sysplex, String imageName)
   {
      CimResImage image = (CimResImage)sysplex.getContainedWithName("ibm-msysImage", imageName);
      return image;
   }


   /////////////////////////////////////////////////////////////////////////////
   //  Public methods
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Show the Result Browser window.
    */
   public void show()
   {
      // A non-zero log file count means there is something to show.
      if (ivDbResultBrowser.getLogFileNumber() != 0)
      {
         DataBean[] dataBeans = new DataBean[1];
         dataBeans[0] = ivDbResultBrowser;

         if(ivShowActionsOnly)
         {
            CimLogFile[] logFiles = null;
            logFiles = ivDbResultBrowser.getLogFiles();
            // Actions-only mode shows the actions of the first log file in a browser and closes
            // without building a panel.
            browseUserActions(logFiles[0], null);
            close();
         }
         else
         {
            try
            {
               ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimBrowser",
                                       "P_RESULT_BROWSER", dataBeans);
               registerCleanupListener(ivPm);
            }
            catch (DisplayManagerException dme)
            {
               dme.displayUserMessage(null);
               close();
            }
         }
      }
      else
      {
         // With no log files, a message is shown unless the image name is "ALL"; the window is
         // closed either way.
         int func = ivDbResultBrowser.getIntFunction();
         String img = ivDbResultBrowser.getImageName();
         if ( ! img.equals("ALL") )
         {
            ResourceLoader rl = new ResourceLoader();
            rl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");

            // Compose message id and fill in vector
            Vector vFillins = new Vector();
            String msgId = "NO_LOG_FILES";

            // The message id and fill-ins are built in matching order. A non-zero function gives
            // NO_LOG_FILES_F_I with fill-ins [function, image]; function 0 gives NO_LOG_FILES_I
            // with [image].
            if ( func != 0 )
            {
               vFillins.addElement(CimLogFile.getBSFunctionAsString(func));
               msgId += "_F";
            }
            vFillins.addElement(img);
            msgId += "_I";

            // Convert vector to array
            String[] fillins = new String[vFillins.size()];
            vFillins.copyInto(fillins);

            // Get message
            String msg = rl.format(msgId, fillins);

            // Now display message
            Frame ownerFrame = (Frame)CimContext.get("CONSOLE_WINDOW");
            CimUITools.displayMessage(ownerFrame,
               cvRlAppl.getString("MSGBOX_TITLE_ERROR"), msg, 0, 4);
         }
         close();
      }
      // ivPm is null on the no-files and actions-only paths, so nothing is made visible there.
      if ( null != ivPm )
         setVisible(ivPm);
   }

   /**
    * Get the PanelManager of the Result Browser.
    *
    * @return    PanelManager managing panel of Result Browser.
    */
   public PanelManager getPanelManager()
   {
      return ivPm;
   }

   /**
    * Provide a way to pop up the user actions in a browser.
    *
    * @param logFile - the log file to browse
    * @param owner - the parent WindowManager
    */
   public static void browseUserActions(CimLogFile logFile, WindowManager owner)
   {
      // Only the base name of the log file is used, and the HTML goes under the relative plugins
      // directory. For example, /a/b/job.log becomes plugins/UserActions_job.log.html.
      String logFileName = new File(logFile.getFileName()).getName();
      String userActionsFileName = "plugins/UserActions_" + logFileName + ".html";
      File file = new File(userActionsFileName);
      if (CimExtendedTrace.cvTrcLvl)
         cvTrace.diagnostic("Writing user actions to file: "+file,
                            "CimUIResultBrowser", "browseUserActions");
      try
      {
          String htmlString = logFile.getActionsAsHTML();
 		 // The actions HTML is written as UTF-8.
 		 PrintWriter out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF8")));
         out.print(htmlString);
         out.close();

         try
         {
            UIServices uiServices = new UIServices();
            // The written file is opened in the default browser through its file URL.
            uiServices.launchDefaultBrowser(file.toURL().toString());
         }
         catch(UIServicesException uiE)
         {
            if (CimExtendedTrace.cvTrcLvl)
            {
               cvTrace.traceException(uiE);
               cvTrace.information("Could not launch default browser. Try JavaHelp instead.",
                                   "CimUIResultBrowser", "browseUserActions");
            }

            // Fall back to JavaHelp to display the user actions
            // since the UI services failed to launch the browser
            try {
                // Fallback: writes default.hs in the working directory, titled with message
                // CIMW1012 and pointing to default.map, then opens the HTML file in a HelpViewer.
                String defaultHS =
                    "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>\n"+
                    "<!DOCTYPE helpset\n"+
                    " PUBLIC\n"+
                    "\"-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 1.0//EN\"\n"+
                    "\"http://java.sun.com/products/javahelp/helpset_1_0.dtd\">\n"+
                    "<helpset version=\"1.0\">\n"+
                    " <title>"+CimContext.getCimMessage("CIMW1012", null).getText(false)+"</title>\n"+
                    "<maps>\n"+
                    "<mapref location=\"default.map\"/>\n"+
                    "</maps>\n"+
                    "</helpset>";
                     File helpSet = new File("default.hs");
                     out = new PrintWriter(new BufferedWriter(new FileWriter(helpSet)));
                     out.print(defaultHS);
                     out.close();
                }
                 catch(IOException ioE)
                 {
                     // A failure writing default.hs is only traced; the HelpViewer is still
                     // opened.
                     cvTrace.traceException(ioE);
                 }
                HelpViewer hv = new HelpViewer(file.getPath());
                hv.showPage(file.getPath());

         }
      }
      catch(IOException ioE)
      {
         // Failing to write the HTML file reports the file path and the exception text in a
         // message box. owner may be null, as it is when called from show().
         System.out.println("IO error trying to store the actions to an HTML file.");
         cvTrace.traceException(ioE);
         ResourceLoader rl = new ResourceLoader();
         rl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");
         String[] fillins = new String[2];
         fillins[0] = file.toString();
         fillins[1] = ioE.toString();
         CimUITools.displayMessage(owner,
                                   cvRlAppl.getString("MSGBOX_TITLE_ERROR"),
                                   rl.format("FILE_SAVE_ERROR", fillins),
                                   0, 4);
      }
   }

   /**
    * Dispose the window.
    */
   protected void dispose()
   {
      if (null != ivPm)
         ivPm.dispose();
   }

   protected void cleanup()
   {
      // Both references are released before the superclass cleanup, so a later dispose() does
      // nothing.
      ivPm = null;
      ivDbResultBrowser = null;
      super.cleanup();
   }

   /**
    * Standalone entry point: takes one fully qualified log file name and ignores any further
    * arguments.
    */
   public static void main(String[] args)
   {
      // Sends standard error to standard output so all diagnostics end up in one stream.
      System.setErr(System.out);
      try
      {
         CimContext.create();
         cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
      }
      catch (CimException cimEx)
      {
         // A context creation failure is only printed, and startup continues without cvTrace being
         // set from the context.
         System.out.println(cimEx);
      }
      if (args.length < 1)
      {
         System.out.println("You have to specify a fully qualified log file name as parameter.");
         System.exit(-1);
      }

      new CimUIResultBrowser(args[0]);
   }

   //////////////////////////////////////////////////////////////////////////////
   //  Internal class data
   //////////////////////////////////////////////////////////////////////////////
   private PanelManager ivPm = null;
   /**
    * This bean may be shared with other browser instances through the public index constructor.
    */
   private CimDbResultBrowser ivDbResultBrowser;
   // we have 2 states for this class -- one to display the logs
   // and another to display the actions.  The show() method
   // uses this flag to distinguish.
   private boolean ivShowActionsOnly = false;
}
