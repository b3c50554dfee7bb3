/*
 * Decides page order for a wizard that registers a system or a sysplex, or creates a product set,
 * serving as the WizardStateMachine the framework asks for the next page. The constructor picks
 * one of three wizard kinds from the data objects it receives. determineNumberOfPages must run
 * before paging, because it fetches the WizardManager and counts the pages that getPageName,
 * getPageNumber and getNextPage depend on. getNextPage checks or commits the page being left,
 * chooses the next page by name and stores its number in ivCurrentPage. setButtonStates also
 * writes ivCurrentPage and compares against it to tell forward moves from backward ones.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CimSmCommonCreate implements WizardStateMachine
{

  static final String cvCopyRight =
     "\nLicensed Materials - Property of Example Vendor"
   + "\n5694-A01"
   + "\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved"
   + "\nUS Government Users Restricted Rights - Use, duplication, or"
   + "\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor"
   + "\nCorp.\n";

  private static final String cvCN = "CimCimSmCommonCreate";
  /**
   * Fetched from the shared context when the class loads; every trace call is guarded by the
   * static cvTrcLvl flag, so trace strings are built only when tracing is on.
   */
  protected static CimExtendedTrace cvTrace=(CimExtendedTrace) CimContext.get("TRACE");
  private CimSystemUI ivUI;
  private CimDbRegSpx ivDbRegSpx;
  private CimDbRegSystem ivDbRegSystem;
  private CimDbCreateProductSet ivDbCreatePack;
  private CimDbCloneProductSet ivDbClone;
  private CimDbAddPkgsToSystem ivDbAddPkgsToSystem;
  private static final int SYSTEM_WIZARD      =0;
  private static final int SYSPLEX_WIZARD     =1;
  private static final int PRODUCT_SET_WIZARD =2;
  /**
   * The constructor always overwrites this default with one of the three kinds above.
   */
  private int ivWizardType=SYSTEM_WIZARD;
  private WizardManager ivWm;
  /**
   * Set by determineNumberOfPages and zero until then; it bounds both the next-page clamp and the
   * search in getPageNumber.
   */
  private int ivPageCount;
  /**
   * Number of the page last returned by getNextPage or passed to setButtonStates.
   */
  private int ivCurrentPage;
  private String ivWizardTitle;
  private ResourceLoader ivRl;
  private ResourceLoader ivRlPack;
  private CimException ivAddPhException = null;

  /**
   * Delegates to the full constructor with no clone data object.
   */
  public CimSmCommonCreate(CimSystemUI aUI,
                            CimDbRegSpx aDbSysplex,
                            CimDbRegSystem aDbRegSystem,
                            CimDbCreateProductSet aDbCreatePack,
                            CimDbAddPkgsToSystem aDbAddPkgsToSystem)
  { this(aUI, aDbSysplex, aDbRegSystem, aDbCreatePack, null, aDbAddPkgsToSystem);
  }

  public CimSmCommonCreate(CimSystemUI aUI,
                            CimDbRegSpx aDbSysplex,
                            CimDbRegSystem aDbRegSystem,
                            CimDbCreateProductSet aDbCreatePack,
                            CimDbCloneProductSet aDbClone,
                            CimDbAddPkgsToSystem aDbAddPkgsToSystem)
  {
    String MN = "<constructor>";

    ivUI = aUI;
    ivDbRegSpx = aDbSysplex;
    ivDbRegSystem = aDbRegSystem;
    ivDbCreatePack    = aDbCreatePack;
    ivDbAddPkgsToSystem = aDbAddPkgsToSystem;
    ivDbClone = aDbClone;

    // Wizard kind rules: any product-set data object means the product-set wizard; otherwise no
    // sysplex object means the system wizard. With a sysplex object, the sysplex wizard is chosen
    // when its system list is empty or its first entry's user object is this very system object
    // (an identity check); otherwise it is the system wizard.
    if (aDbCreatePack != null)         { ivWizardType = PRODUCT_SET_WIZARD;
                                         if (CimExtendedTrace.cvTrcLvl) cvTrace.information("wizard type: Product Set Wizard", cvCN, MN); }
    else if (aDbSysplex == null)       { ivWizardType = SYSTEM_WIZARD;
                                         if (CimExtendedTrace.cvTrcLvl) cvTrace.information("wizard type: System Wizard", cvCN, MN); }
    else { ItemDescriptor[] items = aDbSysplex.getSystemsList();

           if (items == null || items.length == 0)
           { ivWizardType = SYSPLEX_WIZARD;
             if (CimExtendedTrace.cvTrcLvl) cvTrace.information("wizard type: Sysplex Wizard", cvCN, MN);
           }
           else if (aDbRegSystem == (CimDbRegSystem) items[0].getUserObject())
           { ivWizardType = SYSPLEX_WIZARD;
             if (CimExtendedTrace.cvTrcLvl) cvTrace.information("wizard type: Sysplex Wizard", cvCN, MN);
           }
           else { ivWizardType = SYSTEM_WIZARD;
                  if (CimExtendedTrace.cvTrcLvl) cvTrace.information("wizard type: System Wizard", cvCN, MN);
           }
    }

    ivCurrentPage = 0;
    // ivRl supplies system texts such as the P_REGPRF_LOAD title, and ivRlPack supplies
    // product-set messages.
    ivRl = new ResourceLoader();
    ivRl.setResourceName("com.ibm.cim.workplace.ui.CimSystem");
    ivRlPack = new ResourceLoader();
    ivRlPack.setResourceName("com.ibm.cim.workplace.ui.CimProductSet");
  }


  /**
   * The default result is currentPage + 1; the branch for the page being left may then validate
   * input and keep the user on that page by setting nextPage to the current name, or route to a
   * named page. The chosen name is finally turned back into a number.
   */
  public int getNextPage(int currentPage)
  {
    String MN = "getNextPage";

    String pageName = getPageName(currentPage);
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("currentPage=" + currentPage + " = " + pageName, true, cvCN, MN);
    int nextPageNumber = currentPage + 1;
    // Clamp at the last page; with 5 pages, leaving page 4 yields 4 again, so the last page leads
    // to itself.
    if (nextPageNumber >= ivPageCount)
    {
      nextPageNumber =  ivPageCount -1;
    }
    String nextPage = getPageName(nextPageNumber);

    // do whatever we need to do to the database with respect to
    // what the last page had as a choice
    if (pageName.equals("P_REGSPX_SYSTEMS"))
    {
      if (ivWizardType == SYSPLEX_WIZARD)
      { // In the sysplex wizard, we insist that a sysplex driving system
        // be set before we leave the page that lists the systems. If a
        // sysplex driving system has been set previously, we don't ask
        // for it again
        int whichSystem = -2;
        CimResSysplex.SysplexDrivingSystem[] list = null;
        if (!ivDbRegSpx.isSysplexDrivingSystemSet())
        {
          Hashtable pkgListOfSys = ivDbRegSpx.getPkgListOfSystems();
          int size = pkgListOfSys.size();
          String[] sysNames = new String[size];
          Vector[] prodSets = new Vector[size];

          // The two arrays are filled in parallel in Hashtable key order, so sysNames[i] and
          // prodSets[i] always describe the same system.
          int i=0;
          Enumeration enumeration = pkgListOfSys.keys();
          while (enumeration.hasMoreElements())
          { sysNames[i]    =   (String) enumeration.nextElement();
            prodSets[i]    = (Vector) pkgListOfSys.get(sysNames[i]);
            i++;
          }
          list = CimResSysplex.getListOfPotentialSysplexDrivingSystems(sysNames, prodSets);

          whichSystem = CimUITools.selectSysplexDrivingSystem(ivDbRegSpx.getName(), list, ivWm);
        }
        switch (whichSystem)
        { case -2: // query wasn't necessary (sysplex driving system already set before)
                   // --> do nothing here
                   break;
          case -1: // user cancelled or query failed --> go back to P_REGSPX_SYSTEMS
                   nextPage = pageName;
                   break;
          default: // sysplex driving system was successfully found/set
                   // list is non-null here, because any value other than -2 comes from the query
                   // branch that built it.
                   ivDbRegSpx.setSysplexDrivingSystem(list[whichSystem].getName());
        }
      }
    }
    else if (pageName.equals("P_REGSYSTEM_NAME"))
    { if (ivDbRegSpx != null)
      { try
        { // check if the name of the to-be-registered system has already been taken:
          // Only runs when a sysplex data object exists; a CimException is shown and keeps the
          // page.
          ivDbRegSpx.checkNewSystemName(ivDbRegSystem);
        }
        catch (CimException ex)
        { ((CimUIRegSpx)ivUI).displayMessage(ex, 2, 4);
          nextPage = pageName; // stay on this page and try again..
        }
      }
    }
    else if (pageName.equals("P_REGIMG_LOAD"))
    { try
      { // check if the image of the to-be-registered system has already been used:
        // Without a sysplex data object, the image check goes through the system's own sysplex
        // resource, using the image attributes.
        if (ivDbRegSpx == null)
          { CimResSysplex sysplex = ivDbRegSystem.getResSysplex();
            sysplex.checkNewImage(ivDbRegSystem.getDbRegImg().getImgAtts());
          }
        else ivDbRegSpx.checkNewImage(ivDbRegSystem);
      }
      catch (CimException cimEx)
      { ((CimUITask)ivUI).displayMessage(ivRl.getString("P_REGPRF_LOAD"), cimEx, 2, 4);
        nextPage = pageName; // stay on this page and try again..
      }
    }
    else if (pageName.equals("P_REGSYSTEM_JES"))
    { try
      { // check the JES job class and main class:
        ivDbRegSystem.checkJobClassAndMainClass();
      }
      catch (IllegalUserDataException iude)
      { ((CimUITask)ivUI).displayMessage(iude.getTitleBarText(), iude.getMessage(), 2, 4);
        nextPage = pageName; // stay on this page and try again..
      }
    }
    else if (pageName.equals("P_REGSYSTEM_ADD_PKG"))
    {
      // A failed verifyChanges keeps the page; no message is shown from here.
      if ((ivWizardType == SYSTEM_WIZARD) || (ivWizardType == SYSPLEX_WIZARD))
      {
        try
        {
          ivDbAddPkgsToSystem.verifyChanges();
        }
        catch (IllegalUserDataException ex)
        {
          nextPage = pageName;
        }
      }

    }
    else if (pageName.equals("P_SYSTEM_LOGDIR"))
    {
      // The product-set wizard skips from the log directory page straight to the final
      // introduction page.
      if (ivWizardType == PRODUCT_SET_WIZARD)
      {
        nextPage = "P_CREATE_INTRO3";
      }
    }
    else if (pageName.equals("P_CREATE_INTRO"))
    {
      // With no existing product sets there is nothing to clone, so the clone choice is disabled
      // before selection.
      if (((CimUICreateProductSet)ivUI).getCreateTask().areThereNoProductSets() == true)
      {
        ivDbCreatePack.disableClone();
      }
      nextPage = "P_CREATE_SELECTION";
    }
    else if (pageName.equals("P_CREATE_SELECTION"))
    {

      // Install types 3 and 5 lead to the plain name page and 4 to the XML name page; any other
      // value keeps the sequential next page.
      int type = ivDbCreatePack.getInstallType();
      if (type == 3)
      {
        nextPage = "P_CREATE_NAME";
      }
      else if (type == 4)
      {
        nextPage = "P_CREATE_NAME_XML";
      }
      else if (type == 5)
      {
        nextPage = "P_CREATE_NAME";
      }
    }
    else if (pageName.equals("P_CREATE_NAME"))
    {
      String name = ivDbCreatePack.getName();
      // makeUniqueCaption returns a different name when the entered one is taken; the user is told
      // both names, and an answer of 3 keeps them on this page.
      String newName = ((CimUIProductSet)ivUI).makeUniqueCaption(name);
      boolean goOn = true;
      if (!name.equals(newName))
      {
        int yn = ((CimUIProductSet)ivUI).displayMessage(
                    ivUI.getWizardManager(),
                    ivRlPack.format("MSG_DUPLICATE_NAME", new String[] {name, newName}),
                    1, 2);
        if (3 == yn)
          goOn = false;
      }
      if (goOn)
      {
        int type = ivDbCreatePack.getInstallType();
        if (type == 3)
        {
          nextPage = "P_CREATE_HLQ";
        }
        else if (type == 5)
        {
          // The source list is filled before the list page is shown.
          ivDbClone.fillProductSetList();
          nextPage = "P_CREATE_PS_LIST";
        }
      }
      else
      {
        nextPage = "P_CREATE_NAME";
      }
    }
    else if (pageName.equals("P_CREATE_NAME_XML"))
    {
      String name = ivDbCreatePack.getName();
      String newName = ((CimUIProductSet)ivUI).makeUniqueCaption(name);
      boolean goOn = true;
      if (!name.equals(newName))
      {
        // Same duplicate-name check as the plain name page; continuing then picks introduction
        // page 2 or 3 by whether the create task is the first one.
        int yn = ((CimUIProductSet)ivUI).displayMessage(
                    ivUI.getWizardManager(),
                    ivRlPack.format("MSG_DUPLICATE_NAME", new String[] {name, newName}),
                    1, 2);
        if (3 == yn)
          goOn = false;
      }
      if (goOn)
      {
        if (((CimUICreateProductSet)ivUI).getCreateTask().isFirst() == true)
        {
          nextPage = "P_CREATE_INTRO2";
        }
        else
        {
          nextPage = "P_CREATE_INTRO3";
        }
      }
      else
      {
        nextPage = "P_CREATE_NAME_XML";
      }
    }
    else if (pageName.equals("P_CREATE_SMPE"))
    {
      String zoneList[] = ivDbCreatePack.getZones();
      // At least one zone must be selected; otherwise the error is attached to the LB_ZONE
      // component and the page stays.
      if (zoneList.length != 0)
      {
        if (((CimUICreateProductSet)ivUI).getCreateTask().isFirst() == true)
        {
          nextPage = "P_CREATE_INTRO2";
        }
        else
        {
          nextPage = "P_CREATE_INTRO3";
        }
      }
      else
      {
        IllegalUserDataException iude = new IllegalUserDataException(ivRlPack.getString("MSG_SELECT_ZONES"));
        iude.setComponentName("LB_ZONE");
        ((CimUICreateProductSet)ivUI).getWizardManager().getPage("P_CREATE_SMPE").handleDataException(iude);
        nextPage = "P_CREATE_SMPE";
      }
    }
    else if (pageName.equals("P_CREATE_HLQ"))
    {
      nextPage = "P_CREATE_SMPE";
    }
    else if (pageName.equals("P_CREATE_PS_LIST"))
    {
      // No source selected refills the list and stays; a failed lock stays; a failure loading the
      // mapping tables is shown and stays.
      ivDbClone.setSource();
      CimResProductSet sourcePack = ivDbClone.getSourcePack();
      if (sourcePack != null)
      {
        boolean ok = ((CimUIProductSet)ivUI).lockProductSet(ivDbClone.getSourcePack());
        if (!ok)
        {
          nextPage = "P_CREATE_PS_LIST";
        }
        else
        {
          try
          {
            ivDbClone.loadMappingTables();
          }
          catch (CimException e)
          {
            ((CimUITask)ivUI).displayException(e);
            nextPage = "P_CREATE_PS_LIST";
          }
        }
      }
      else
      {
        ivDbClone.fillProductSetList();
        nextPage = "P_CREATE_PS_LIST";
      }

      // Only after a successful pick are the clone detail pages chosen, in the order volumes,
      // HLQs, mount points, skipping any not needed and ending at introduction page 3.
      if (!nextPage.equals("P_CREATE_PS_LIST"))
      {
        if (ivDbClone.showVolumes())
        {
          nextPage = "P_CLONE_VOLUME";
        }
        else if (ivDbClone.showHLQs())
        {
          nextPage = "P_CLONE_HLQ";
        }
        else if (ivDbClone.showMountPoints())
        {
          nextPage = "P_CLONE_MOUNT";
        }
        else
        {
          nextPage = "P_CREATE_INTRO3";
        }
      }
    }
    else if (pageName.equals("P_CLONE_VOLUME"))
    {
      // Each clone page checks only the pages after it in the same order.
      if (ivDbClone.showHLQs())
      {
        nextPage = "P_CLONE_HLQ";
      }
      else if (ivDbClone.showMountPoints())
      {
        nextPage = "P_CLONE_MOUNT";
      }
      else
      {
        nextPage = "P_CREATE_INTRO3";
      }
    }
    else if (pageName.equals("P_CLONE_HLQ"))
    {
      if (ivDbClone.showMountPoints())
      {
        nextPage = "P_CLONE_MOUNT";
      }
      else
      {
        nextPage = "P_CREATE_INTRO3";
      }
    }
    else if (pageName.equals("P_CLONE_MOUNT"))
    {
      nextPage = "P_CREATE_INTRO3";
    }

    // The JES name label and field are hidden on the JES page in the system and sysplex wizards.
    if (nextPage.equals("P_REGSYSTEM_JES") && ivWizardType != PRODUCT_SET_WIZARD)
    {
      PanelManager pm = ivWm.getPage(getPageNumber(nextPage));
      pm.setVisible("LV_JESNAME", false);
      pm.setVisible("TF_JESNAME", false);
    }

    // If there are no packages to add, skip the add page
    if (nextPage.equals("P_REGSYSTEM_ADD_PKG")
        && ivDbAddPkgsToSystem != null
        && (ivDbAddPkgsToSystem.getAvailablePackagesList().length +
            ivDbAddPkgsToSystem.getSelectedPackagesList().length) == 0)
    {
      // With both package lists empty, the page one index past nextPageNumber is shown instead.
      nextPageNumber++;
      nextPage = getPageName(nextPageNumber);
    }

    // Every page shows the one stored wizard title.
    ivWm.setTitle(ivWizardTitle, nextPage);

    // Branches choose pages by name, so the number is looked up from the name.
    ivCurrentPage = getPageNumber(nextPage);
    if (CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("next page=" + ivCurrentPage + " = " + nextPage, false, cvCN, MN);
    return ivCurrentPage;
  }

  /**
   * Updates the wizard data for the page being shown and remembers it as the current page.
   */
  public void setButtonStates(int currentPage)
  {
    // Called by the framework for the page being shown.
    String pageName = getPageName(currentPage);
    if (pageName.equals("P_REGSPX_SYSTEMS")){
      // getNextPage has already stored the target page number, so this test holds on a forward
      // move and fails when going back, which adds the system only when moving forward.
      if (ivWizardType == SYSPLEX_WIZARD && currentPage >= ivCurrentPage)
        { ivDbRegSpx.addSystemToList(ivDbRegSystem, ivDbAddPkgsToSystem);
        }
    }
    else if (pageName.equals("P_REGSYSTEM_ADD_PKG")){
      if (ivDbAddPkgsToSystem != null)
        ivDbAddPkgsToSystem.setSysplexDrivingSystemRequired(false);
    }
    ivCurrentPage = currentPage;
  }

  /**
   * Reapplies the stored page; since currentPage then equals ivCurrentPage, the forward-move test
   * in setButtonStates passes again.
   */
  public void refreshButtonStatesForCurrentPage()
  { setButtonStates(ivCurrentPage);
  }

  /**
   * Probes page indices until the manager throws ArrayIndexOutOfBoundsException; with pages 0 to 6
   * present, the exception at 7 gives ivPageCount 7. The wizard title is taken from page 0. With
   * no manager, the count and title stay unset.
   */
  void determineNumberOfPages()
  {
    int page = 0;
    boolean valid = true;
    if (null == ivWm)
    {
      ivWm = ivUI.getWizardManager();
    }
    if (null != ivWm)
    {
      while(valid)
      {
        try
        {
          ivWm.getPage(page);
        }
        catch( ArrayIndexOutOfBoundsException ex) {
          ivPageCount = page;
          valid = false;
        }
        ++page;
      }
      ivWizardTitle = ivWm.getPage(0).getTitle();
    }
  }

  public void setTitle(String aTitle)
  {
    ivWizardTitle = aTitle;
  }

  public String getTitle()
  {
    return ivWizardTitle;
  }

  /**
   * Returns an empty name when there is no manager or no page at that number, so no name branch in
   * getNextPage matches.
   */
  protected String getPageName(int pageNumber)
  {
    String pageName = "";
    PanelManager pm = null;
    if (null != ivWm)
    {
      pm = ivWm.getPage(pageNumber);
    }
    if (null != pm)
    {
      pageName = pm.getName();
    }
    return pageName;
  }

  /**
   * Linear search over the counted pages for the first name match, returning -1 when none matches,
   * when there is no manager, or before the pages are counted.
   */
  protected int getPageNumber(String pageName)
  {
    int pageNumber = -1;
    if (null != ivWm)
    {
      for (int i = 0; i < ivPageCount; i++)
      {
        if (ivWm.getPage(i).getName().equals(pageName))
        {
          pageNumber = i;
          break;
        }
      }
    }
    return pageNumber;
  }

}
