package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineImageAtts;
import com.ibm.cim.workplace.CimDefineSystemAtts;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimTaskAddToSystem;
import com.ibm.cim.workplace.CimTaskDefineSystem;
import com.ibm.cim.workplace.CimTaskMoveConfigurations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class that controls the register a system wizard.
 */
public class CimUIRegSystem extends CimUITask implements CimSystemUI
{
  static final String cvCopyRight        = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n"
                                             + "(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\nUS Government Users "
                                             + "Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP "
                                             + "Schedule Contract with Example Vendor\nCorp.\n";
  private static final String cvCN              = "CimUIRegSystem";

  /**
   * This event handler enables saving of the property sheet on a separate thread.
   */
  private static class PropertiesActivationHandler extends EventHandler implements ActionListener
  {
    public PropertiesActivationHandler(CimUIRegSystem owner, PanelManager pm)
    {
      super(pm);
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
      try
      {
        // Let the property sheet save on its own thread
        PropertySheetManager psm = (PropertySheetManager) panelManager
              .getAggregateManager();
        psm.setSaveOnThread(true);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }

    private final CimUIRegSystem owner;
  }

  /**
   * Constructs a define system wizard with the given sysplex Resource for which a system shall
   * be defined.
   * @param sysplex the sysplex resource the system shall be a member of
   */
  CimUIRegSystem(CimResSysplex sysplex)
  {
    super("tDefineSystem", sysplex);
    ivDbRegImg = new CimDbRegImg(this, sysplex);
    ivDbRegSystem = new CimDbRegSystem(this, sysplex, ivDbRegImg);
    ivDbAddPkgsToSystem = new CimDbAddPkgsToSystem(this, ivDbRegSystem);
    init();
  }

  /**
   * Constructs a define system wizard based on the given system Resource.
   * @param system the system resource whose sysplex and active image are used
   */
  CimUIRegSystem(CimResSystem system)
  {
    super("tDefineSystem", system.getSysplex());
    // The image bean starts from the system's active image.
    ivDbRegImg = new CimDbRegImg(this, system.getActiveImage());
    ivDbRegSystem = new CimDbRegSystem(this, system, ivDbRegImg);
    ivDbAddPkgsToSystem = new CimDbAddPkgsToSystem(this, ivDbRegSystem);
    init();
  }

  /**
   * Constructs the properties of the given system Resource.
   * @param system the system resource whose properties are shown
   */
  CimUIRegSystem(CimResSystem system, CimPropMgr mgr)
  {
    // Unlike the wizard constructors, the task is bound to the system itself rather than its
    // sysplex.
    super("tDefineSystem", system);
    System.out.println("-> CimUIRegSystem.CimUIRegSystem() Properties " + new java.util.Date());
    boolean readOnly = false;
    try
    {
      // Try to lock the system for editing. A CimException keyed CIMU0715 means the lock is held
      // elsewhere, which only downgrades the sheet to read only. Any other failure closes it.
      this.getTask().lockResource(system, "CIMU0715");
      System.out.println("locked Resource " + new java.util.Date());
    }
    catch(com.ibm.cim.common.CimException cimEx)
    {
      // Only the message key tells a lock held elsewhere apart from a real failure. That is why
      // the same key is passed to lockResource.
      if (cimEx.getCimMessage().getKey().equals("CIMU0715") == false)
      {
        displayMessage(cimEx, 0, 4);
        close();
        return;
      }
      //resource was locked by someone else --> read only mode
      displayMessage(cimEx, 1, 4);
      readOnly=true;
    }
    ivSystem = system;
    // ivSystem is assigned only in this properties constructor. The two wizard constructors leave
    // it null.
    ivDbAddPkgsToSystem = new CimDbAddPkgsToSystem(this, ivSystem);
    try
    {
      ivDbAddPkgsToSystem.loadAddPkgData();
      System.out.println("DbAddPkgsToSytem loaded " + new java.util.Date());
    }
    catch(com.ibm.cim.common.CimException cimEx)
    {
      displayMessage(cimEx, 0, 4);
      this.close();
      return;
    }
    // readOnly reaches the system bean here, so a sheet whose lock failed is still loaded and
    // shown.
    ivDbRegSystem = new CimDbRegSystem(this, system, false, null, ivDbAddPkgsToSystem,readOnly);
    ivDbRegSystem.load();
    System.out.println("DbRegSytem loaded " + new java.util.Date());
    System.out.println("<- CimUIRegSystem.CimUIRegSystem() Properties " + new java.util.Date());
  }

  /**
   * Show this dialog
   */
  public void show()
  {
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall("-", true, cvCN, "show");

    // ivWm is null for a properties instance, which never calls init, and when init failed. In
    // those cases show does nothing.
    if (ivWm != null)
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimUI.cvTrace.controlFlow("Wizard manager available", "Show wizard", cvCN,
              "show");
      setVisible(ivWm);
    }

    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall("-void-", false, cvCN, "show");

  }

  /**
   * This returns the wizard manager used for this wizard
   *
   * @return user defined wizard manager
   */
  public WizardManager getWizardManager()
  {
    return ivWm;
  }

  /**
   * This returns a panel manager based on the page number passed as an input parameter
   *
   * @param page - number of page to obtain panel manager for
   */
  public PanelManager getPanelManager(int page)
  {
    PanelManager pm = null;
    if (null != ivPms)
    {
      // Returns null for a page outside 0..length-1, or when getPages has not run or failed.
      if ((page < ivPms.length) && (page >= 0))
        pm = ivPms[page];
    }
    return pm;
  }

  public void refreshButtonStatesForCurrentPage()
  {
    // No special buttons for the Register System wizard
    return;
  }

  /**
   * Implements the 'save to LDAP'
   *
   */
  public void save()
  {
    final String METHOD = "save";

    // create a progress bar
    ivProgress = new CimUIProgressBar();
    ivProgress.update(ivDbRegSystem.getResourceLocator().getString("WAIT_WRITE_TO_LDAP"));

    CimTaskDefineSystem task = (CimTaskDefineSystem) getTask();
    CimResSystem system = null;

    try
    {
      CimDefineSystemAtts sysAtts = ivDbRegSystem.getSystemAtts();
      if (ivDbRegSystem.isNew())
      {
        CimDefineImageAtts imgAtts = ivDbRegImg.getImgAtts();
        system = task.addSystem(sysAtts, imgAtts);
        CimTaskAddToSystem addTask = (CimTaskAddToSystem)
        system.locateOrCreateTask("tAddToSystem");
        //progress info
        String[] fillins =  {system.getName()};
        String progressInfo = ivDbRegSystem.getResourceLocator().format("MSG_PROGRESS_INFO_ADD_PKGS_TO_SYSTEM", fillins);
        ivProgress.update(progressInfo);
        try
        {
          CimResProductSet[] packages = ivDbAddPkgsToSystem.getPackages();
          boolean doSetSysplexDrivingSystem =
            ivDbAddPkgsToSystem.isSysplexDrivingSystemRequired();
          addTask.addPkgsToSystem(packages, doSetSysplexDrivingSystem, true);
          System.out.println("Added packages " + packages + " to system " + system);
        }
        catch (CimException cimEx)
        {
          String[] fillin = {system.getName()};
          // The package failure is wrapped as CIMW0536 and shown. It is not rethrown, so the new
          // system stays defined.
          CimException ce = CimContext.createCimException("CIMW0536", fillin);
          ce.setOriginalException(cimEx);
          displayMessage(CimTasks.getTaskCaption(addTask.getType()), ce, 2, 4);
        }
        // Reached whether or not adding the packages failed, so the task is always ended.
        addTask.endExecution();
      }
      else
      {
        //check if required profile & sysplex scope validations
        CimResImage oldActiveImage = ivDbRegSystem.getOrigSystem().getActiveImage();
        // Filled by hasSameSysplexScopeServices below. It stays empty unless the driving system
        // profile was switched, so the "PC" check later finds nothing in that case.
        Hashtable checkResults = new Hashtable();
        if (ivDbRegSystem.isChanged())
        {
          if (ivDbRegSystem.drivingSystemProfileChanged())
          {
            //check CPI-C sysplex scope services and driving system
            Vector phs = oldActiveImage.getAddedProductHomes();
            Vector pkgs = ivDbAddPkgsToSystem.getAddedPackages();
            // The image to switch to is the sysplex child of type ibm-msysImage named by the
            // active profile.
            CimResImage newImage = (CimResImage)ivSystem.getSysplex().getContainedWithName("ibm-msysImage", ivDbRegSystem.getActiveProfile());
            // A switch is refused when the new image's sysplex scope services differ from those of
            // the old active image's product homes plus the added packages. The exception is
            // caught below and rejects the save.
            if (CimResImage.hasSameSysplexScopeServices(newImage, phs, pkgs, true, checkResults) == false)
            {
              String[] fillins = {ivDbRegSystem.getActiveProfile(),
              ivDbRegSystem.getOrigSystem().getActiveImage().toString()};
              throw CimContext.createCimException("CIMW0649", fillins);
            }
            //Check if driving system requirements and activation allowance
            CimTaskMoveConfigurations.checkIfSwitchIsAllowed( ivSystem.getSysplex().getSysplexImage() );
            //To activate the image we check virtual cluster service
            if ((checkResults.get("VC")!=null) &&(logonToSystem(newImage) == false))
            {
              ivProgress.destroy();
              ivProgress = null;
              throw new IllegalUserDataException(null);
            }
          }
          //changing an existing system
          CimDefineImageAtts[] imgAtts = ivDbRegSystem.getNewImgAtts();
          CimResImage[] delImages = ivDbRegSystem.getDeletedImages();
          task.changeSystem(ivDbRegSystem.getOrigSystem(), sysAtts, imgAtts,
                delImages);
        }
        // Locks are released once the system change is stored, before the package data is written.
        task.unlockResources();
        if (ivDbAddPkgsToSystem != null)
        {
          // The last argument is true only when the driving system profile was not switched.
          ivDbAddPkgsToSystem.saveToLDAP(ivSystem, ivProgress, !ivDbRegSystem.drivingSystemProfileChanged());
        }

        // account for product home changes, if any
        if (ivDbRegSystem.drivingSystemProfileChanged())
        {
          CimResImage targetImage = (CimResImage) ivSystem.getSysplex()
                .getContainedWithName("ibm-msysImage",
                ivDbRegSystem.getActiveProfile());
          CimResImage sysplexImage = ivSystem.getSysplex().getSysplexImage();

          // A "PC" entry from the scope check means product home configurations differ, so they
          // are moved from the old active image to the target image.
          if (checkResults.get("PC")!=null)
          {
            // there changes on the product home profiles
            CimTaskMoveConfigurations moveTask = (CimTaskMoveConfigurations)
                  ivSystem.getSysplex().locateOrCreateTask("tMoveConfigs");
            // set uimgr of new task to the uimgr of this ui
            moveTask.setExecUI(this);
            System.out.println("moveTask=" + moveTask);
            moveTask.moveConfigurations(oldActiveImage, targetImage);
            moveTask.endExecution();
          }
          else
          {
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace.information("Product homes did not change", cvCN, METHOD);
          }

          // also there may have been added product homes on the target image of the switch,
          // which are not yet contained in the sysplex image, in this case these additional
          // product homes have to be added to the sysplex image, too
          CimResProductHome[] addPHs = CimTaskMoveConfigurations.getAdditionalProductHomes(
                sysplexImage, targetImage);
          // Product homes on the target image but not yet on the sysplex image are added to it. A
          // failure is reported but does not undo the switch.
          if (addPHs.length > 0)
          {
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace
                    .information(
                    "adding the following additional phs to sysplex image:"
                    + addPHs, cvCN, METHOD);

            CimTaskAddToSystem addTask = (CimTaskAddToSystem)
                  targetImage.getSystem().locateOrCreateTask("tAddToSystem");
            try
            {
              addTask.addPhsToImg(addPHs, sysplexImage);
            }
            catch (CimException e)
            {
              CimUI.cvTrace.traceException(e);
              displayMessage(CimTasks.getTaskCaption(addTask.getType()), e,
                    2, 4);
            }
            // Ended whether or not addPhsToImg failed.
            addTask.endExecution();
          }
        }
      }
    }
    catch (CimException cimEx)
    {
      // Show the failure, drop the progress bar, and throw IllegalUserDataException so the
      // framework treats the save as rejected.
      displayMessage(CimTasks.getTaskCaption(task.getType()), cimEx,
            2, 4);
      ivProgress.destroy();
      ivProgress = null;
      throw new com.ibm.as400.ui.framework.java.IllegalUserDataException(null);
    }

    // The normal path also removes the progress bar, so setStatusString stops updating once save
    // returns.
    ivProgress.destroy();
    ivProgress = null;
  }

  /**
   * Disposes the wizard manager, if any.
   */
  protected void dispose()
  {
    if (null != ivWm)
    {
      ivWm.dispose();
    }
  }

  /**
   * Resets fields to null so that they can be garbage collected if there are no other
   * references to the objects.
   */
  protected void cleanup()
  {
    // reset the data members to null so that they can be garbage collected
    ivWm = null;
    ivPms = null;
    ivDbRegSystem = null;
    ivDbRegImg = null;
    ivDbAddPkgsToSystem = null;
    ivSystem = null;
    // The fields of this class are cleared before the superclass does its own cleanup.
    super.cleanup();
  }

  /**
   * This method is called by the WizardManager in order to get the correct panel managers for use
   * in the Wizard.
   *
   * @return PanelManager[] containing the Panel Managers
   */
  protected PanelManager[] getPages()
  {
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.internalCall("-", true, cvCN, "getPages");
    System.err.println("-> CimUIRegSystem.getPages()");
    ivPms = null;

    System.err.println("CimUIRegSystem.getPages(): system=" + ivSystem);
    // Six pages. Their order here is the index used by getPanelManager. The image bean is not
    // among the beans given to these pages.
    ivPms = new PanelManager[6];
    DataBean[] dbs = new DataBean[]
    {ivDbRegSystem, ivDbAddPkgsToSystem};

    try
    {
      int nr = 0;
      //
      // register other system wizard
      //

      ivPms[nr] = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_PROPSYS_JOB", dbs);
      CimUI.enableJavaHelp(ivPms[nr]);
      nr++;
      ivPms[nr] = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_PROPSYS_PATHS", dbs);
      CimUI.enableJavaHelp(ivPms[nr]);
      nr++;
      ivPms[nr] = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_SYSTEM_LOGDIR", dbs);
      CimUI.enableJavaHelp(ivPms[nr]);
      nr++;
      ivPms[nr] = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_PROPSYS_IMG", dbs);
      CimUI.enableJavaHelp(ivPms[nr]);
      nr++;
      ivPms[nr] = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_PROPSYS_PSETS", dbs);
      CimUI.enableJavaHelp(ivPms[nr]);
      nr++;
      ivPms[nr] = new PanelManager("com.ibm.cim.workplace.ui.CimSystem", "P_GENERAL", dbs);
      CimUI.enableJavaHelp(ivPms[nr]);

      nr++;
      // Only the first page gets the handler. Activating it switches the property sheet to save on
      // its own thread.
      PropertiesActivationHandler ah = new PropertiesActivationHandler(this,
            ivPms[0]);
      ivPms[0].addActivationHandler(ah);
    }
    catch (DisplayManagerException ex)
    {
      displayMessage(ex);
      // On a failed panel load no pages are returned, and getPanelManager then yields null.
      ivPms = null;
    }

    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.internalCall("ivPms=" + ivPms, false, cvCN, "getPages");
    return ivPms;
  }

  private void init()
  {
    System.out.println("-> CimUIRegSystem.init() " + new java.util.Date());
    // The image bean is loaded first, because the system bean was built on it in the constructors.
    ivDbRegImg.load();
    System.out.println("DbRegImg loaded " + new java.util.Date());
    ivDbRegSystem.load();
    System.out.println("DbRegSytem loaded " + new java.util.Date());
    try
    {
      ivDbAddPkgsToSystem.loadAddPkgData();
      System.out.println("DbAddPkgsToSystem loaded " + new java.util.Date());
    }
    catch(com.ibm.cim.common.CimException cimEx)
    {
      // When package data cannot be loaded, no wizard manager is created, so ivWm stays null and
      // show does nothing.
      displayMessage(cimEx, 1, 4);
      System.out.println("<- CimUIRegSystem.init()" + new java.util.Date());
      return;
    }
    DataBean[] dataBeans =
    {ivDbRegImg, ivDbRegSystem, ivDbAddPkgsToSystem};
    ivStateMachine = new CimSmCommonCreate(this, null, ivDbRegSystem, null,
          ivDbAddPkgsToSystem);
    System.out.println("StateMachine created " + new java.util.Date());
    try
    {
      ivWm = new WizardManager("com.ibm.cim.workplace.ui.CimSystem", "WIZ_REGSYSTEM", dataBeans,
            ivStateMachine);
      // Called only after the wizard manager exists, with the state machine already passed to it.
      ivStateMachine.determineNumberOfPages();
      ivWm.setSaveOnThread(true);
      registerCleanupListener(ivWm);
    }
    catch (DisplayManagerException e)
    {
      // The same as above: ivWm stays null after a failure here.
      e.displayUserMessage (null);
      System.out.println("<- CimUIRegSystem.init()" + new java.util.Date());
      return;
    }

    System.out.println("<- CimUIRegSystem.init()" + new java.util.Date());
  }
  /**
   * Stores the string to be displayed for the current state
   * in the progress bar dialogue. This method is called by clients,
   * especially the config mover task
   */
  public void setStatusString(String statusString)
  {
    System.out.println("\n------------------------------\n"
                     + statusString + "\n"
                     + "---------------------------\n");
    // ivProgress is non-null only while save runs, so status sent at other times is printed but
    // not shown.
    if (ivProgress != null) ivProgress.update(statusString);
  }

  private WizardManager ivWm = null;

  private PanelManager[] ivPms = null;

  private CimDbRegSystem ivDbRegSystem;

  private CimDbRegImg ivDbRegImg;

  private CimDbAddPkgsToSystem ivDbAddPkgsToSystem;

  private CimResSystem ivSystem;

  private CimSmCommonCreate ivStateMachine;

  private CimUIProgressBar ivProgress = null;

}
