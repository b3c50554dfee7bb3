/*
 * Builds the context-menu actions for services or service configurations selected in the
 * navigator, and runs the chosen action. initialize records whether the selection is of a single
 * type; queryActions then takes the inherited action list, removes entries the user may not use,
 * and marks a default. actionSelected routes each action ID to a private handler. Most handlers
 * reduce the selection to one service, look up its configuration for the active image, and open or
 * reuse a dialog registered in CimUIRegistry. Selected resources are read from getResources and
 * getAdditionalResources, which are indexed in step with ivObjectNames, and the first object name
 * selects the active image.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ActionDescriptor;
import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimCopyFromConfig;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResServiceTemplate;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskBind;
import com.ibm.cim.workplace.CimTaskCustomize;
import com.ibm.cim.workplace.CimTaskPrime;
import com.ibm.cim.workplace.CimUICommon;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Relies on inherited state and helpers: ivObjectNames, ivObjectType, getResources, cvTrace and
 * cvRlAppl are used here but not declared in this class.
 */
public class CimActMgrService extends CimActMgr
{
  /**
   * Class name passed to every trace call as the component identifier.
   */
  private static final String cvCN = "CimActMgrService";

  public void initialize(ObjectName[] objectNames, ObjectName dropTarget)
  {
    // The superclass initializes first, so ivObjectType and ivObjectNames describe the current
    // selection before the flag below is derived from them.
    super.initialize(objectNames, dropTarget);
    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("called size="+objectNames.length, cvCN, "initialize");
    // When the selection mixes object types, ivShowActions stays false and queryActions returns an
    // empty menu.
    ivShowActions = (ivObjectType != "MULTIPLE_TYPES");
  }

  /**
   * Defaults to false, so queryActions offers no actions until initialize has run for a
   * single-type selection.
   */
  private boolean ivShowActions = false;

// === begin of Action List ----------------------------------------

  public ActionDescriptor[] queryActions(int flags)
  {
    ActionDescriptor[] ads = null;
    if(ivShowActions)
    {
      // Filtering runs before setDefaultAction, so an action removed for missing authorization or
      // a single-instance service can never be marked as the default.
      ads = super.queryActions(flags);
      ads = this.filterActions(ads);
      setDefaultAction(ads);
    }
    else
    {
      // A mixed selection gets an empty array rather than null, so callers can iterate the result
      // without a null check.
      ads = new ActionDescriptor[0];
    }
    return ads;
  }

  public void actionSelected( int action, Frame owner )
  {
    // The superclass handles the action first; the switch only adds the behaviour for the action
    // IDs this class knows.
    super.actionSelected(action, owner);
    switch(action)
    {
      case 63: // update
        {
          // The same update handler serves both actions; true runs the status checks and
          // setup-prepare prompts, while false (update prepare, ID 65) skips them.
          update(owner, true);
          break;
        }
      case 51: // refresh
        {
          showRefreshDlg(owner);
          break;
        }
      case 52: // edit refresh
        {
          showEditRefreshDlg(owner);
          break;
        }
      case 55: // customize
        {
          showCustomizeDlg(owner);
          break;
        }
      case 65: // update prepare
        {
          update(owner, false);
          break;
        }
      case 91: // browse requests
        {
          browseRequests(owner);
          break;
        }
      case 72: // backup
        {
          backupRestore(owner, true);
          break;
        }
      case 73: // restore
        {
          backupRestore(owner, false);
          break;
        }
      case 500: // delete
        {
          delete(owner);
          break;
        }
      case 510: // rename instance
        {
          // The action type string is also the key used to find an already open UI in
          // CimUIRegistry, so rename and create each reuse their own open dialog.
          createOrRenameInstance(owner, "RENAME");
          break;
        }
      case 57: // create instance
        {
          createOrRenameInstance(owner, "tCreateServiceInst");
          break;
        }
      case 58: // plug-in information
        {
          showPluginInfo(owner);
          break;
        }
      case 93: // selective trace
        {
          selectiveTrace();
          break;
        }

      default:
      {
        // Any other action ID is left entirely to the superclass.
        break;
      }
    }
  }

  /**
   * Convenience overload that shows the service caption for the "GENERAL" scope in the fallback
   * message.
   */
  static void showPluginInfo(final CimResService service,
                             final CimResSystem system)
  {
    final String scope = "GENERAL";
    showPluginInfo(service, scope, system);
  }

  static void showPluginInfo(final CimResService service,
                             final String scope,
                             final CimResSystem system)
  {
    final String MN = "showPluginInfo";
    // Fetches the plug-in information file onto local disk, opens it in the default browser, and
    // tells the user when the plug-in has none; every outcome ends in a message or a browser,
    // never an exception.
    if(CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("service="+service.getName()+", scope="+scope+", "+
                                      "system="+system, true, cvCN, MN);
    // get plug-in information in file on local disk
    String pluginInfoFile = null;
    try
    {
      // Can throw CimException; that case is reported to the user with no owner window and the
      // method returns before any browser is launched.
      pluginInfoFile = service.getLocalPluginInfoFileName(system);
    }
    catch(CimException cimEx)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("Did not get plug-in info file on local disk (although it might be available on the host)", cvCN, MN);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(cimEx);
      CimUITools.displayMessage(null, cimEx, 0, 4);
      return;
    }
    // A null name without an exception means the plug-in provides no information file, which leads
    // to the informational message below instead of a browser launch.
    if(null != pluginInfoFile)
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("plug-in information file found & stored as "+pluginInfoFile, cvCN, MN);
      final UIServices uiServices = new UIServices();
      try
      {
        uiServices.launchDefaultBrowser(pluginInfoFile);
      }
      catch(UIServicesException uiEx)
      {
        if(CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("Launch of default web browser failed", cvCN, MN);
        if(CimExtendedTrace.cvTrcLvl) cvTrace.traceException(uiEx);
        CimUITools.displayMessage(uiEx);
      }
    }
    else
    {
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("plug-in doesn\'t contain a plug-in informatino file", cvCN, MN);
      // The caption is resolved for the caller's scope, so the message names the service the way
      // that scope presents it.
      final String[] fillins = {service.getCaption(scope)};
      CimUITools.displayMessage((WindowManager)null,
                                CimActMgr.cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"),
                                CimActMgr.cvRlAppl.format("MSG_NO_SERVICE_INFO_AVAILABLE", fillins),
                                1, 4);
    }
    if(CimExtendedTrace.cvTrcLvl) cvTrace.externalCall("-void-", false, cvCN, MN);

    return;
  } // showPluginInfo

  // call refresh UI from both customize as well as refresh Action Menues,
  // either for one or muliple services
  static CimUIRefresh getRefreshUI(CimResService[] services, CimResImage img)
  {
    // Maps each service to its configuration for the image, keeping array order, and hands the
    // array to the configuration-based overload. Any exception, for example from getConfiguration,
    // is traced and shown to the user, and null is returned, so callers must check for null before
    // calling show.
    final String MN = "getRefreshUI";
    CimUIRefresh ui = null;
    try
    {
      final CimResConfiguration[] arSelPCs = new CimResConfiguration[services.length];
      for(int i=0; i < services.length; i++)
      {
        // For two selected services, arSelPCs has length 2, and each slot holds the configuration
        // of the service at the same index for img's name.
        arSelPCs[i] = services[i].getConfiguration(img.getName(), 4);
        if(CimExtendedTrace.cvTrcLvl) cvTrace.information("service="+services[i]+" is selected for refresh", cvCN, MN);
      } // for i
      ui = CimActMgrService.getRefreshUI(arSelPCs, img);
    }
    catch(Exception ex)
    {
      cvTrace.traceException(ex);
      CimUITools.displayMessage(ex);
    }

    return ui;
  } // getRefreshUI

  /**
   * Only one refresh UI exists per image: an open "tPrime" UI registered for img is returned as
   * is, without the passed configurations. A new CimUIRefresh for pcs is created only when none is
   * registered. In either case the user is told when another refresh does not cover every selected
   * configuration.
   */
  static CimUIRefresh getRefreshUI(final CimResConfiguration[] pcs,
                                   CimResImage img)
  {
    final String MN = "getRefreshUI";
    CimUIRefresh ui = null;
    boolean created = false;
    Vector cfgsInUseByOtherRefresh = null;
    ui = (CimUIRefresh)CimUIRegistry.locateUI("tPrime", img);
    if(null == ui)
    {
      ui = new CimUIRefresh(pcs, img);
      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("created ui="+ui+"  for selected services", cvCN, MN);
    }
    else
    {
      // Remembers what the open refresh dialog already covers, so the selection can be compared
      // with it below.
      cfgsInUseByOtherRefresh = ui.getSelectedConfigs();
    }

    // if another refresh dialog or a running refresh task exists and does
    // not cover all of the selected services, inform the user
    if(null == cfgsInUseByOtherRefresh)
    {
      // The running task is consulted only when no refresh dialog was found, because an open
      // dialog's selection takes precedence.
      final CimTaskPrime primeTask = (CimTaskPrime)img.locateRunningTask("tPrime");
      if(null != primeTask) cfgsInUseByOtherRefresh = primeTask.getSelectedPCs();
    }
    if (null != cfgsInUseByOtherRefresh)
    {
      boolean showMsg = false;
      // Stops at the first selected configuration the other refresh lacks. For example, if the
      // other refresh covers {A, B} and pcs is {B, C}, C is missing, so the message is shown.
      for(int i=0; i<pcs.length && false==showMsg; i++)
      {
        if(!cfgsInUseByOtherRefresh.contains(pcs[i]))
        {
          // selected service is not part of the other refresh
          showMsg = true;
        }
      } // for i
      if(showMsg)
      {
        // The message only informs; ui is still returned and shown by the caller.
        final CimUICommonImpl uiCommon = (CimUICommonImpl)CimContext.get("COMMON_UI");
        final Frame owner = (Frame)CimContext.get("CONSOLE_WINDOW");
        uiCommon.displayMessage(owner,
                                cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"),
                                CimContext.getCimMessage("CIMW0609", new String[]{img.getSystem().getName()}),
                                1, 4);
      }
    }

    return ui;
  } // getRefreshUI

  private ActionDescriptor[] filterActions(ActionDescriptor[] ads)
  {
    ActionDescriptor[] filtered = ads;
    // Turns each selected resource into its owning service, so configurations are filtered by
    // their service's rights and instance type.
    final CimResService[] arServices = makeServices(getResources());
    if (null == ads || null == arServices) return filtered;
    final int res_length = arServices.length;
    final CimResUser user = (CimResUser)CimContext.get("USER");
    if(null == user) return ads; // should never be the case

    // determine whether user has update auth. for all of the selected
    // resources: If not, actions which generate update/refresh/customize
    // requests are removed from the action menu
    boolean authorized = true;
    // Authorization must hold for every selected service; the loop stops at the first one lacking
    // update rights, and that single failure removes the update-type actions for the whole
    // selection.
    for(int i=0; authorized && i < res_length; i++)
    {
      authorized = user.hasUpdateAuthorizationFor(arServices[i]);
    } // for i

    // determine whether any of the selected services is a singleInstance
    boolean singleInst = false;
    // The loop stops at the first service whose instances type is 1, which is enough to drop the
    // rename and delete actions.
    for(int j=0; !singleInst && j < res_length; j++)
    {
      singleInst = (1 == arServices[j].getInstancesType());
    } // for j

    final int ads_length = ads.length;
    final ArrayList f = new ArrayList(ads_length);
    for(int k=0; k < ads_length; k++)
    {
      final ActionDescriptor ad = ads[k];

      // Without update authorization, refresh, edit refresh, customize, create instance, rename,
      // backup, restore and delete are dropped, along with IDs 75 and 76.
      if(!authorized)
      {
        // adds all menu items which DON'T require update auth.
        if(ad.getID() != 51  &&
           ad.getID() != 52  &&
           ad.getID() != 55  &&
           ad.getID() != 57  &&
           ad.getID() != 75  &&
           ad.getID() != 76  &&
           ad.getID() != 510 &&
           ad.getID() != 72  &&
           ad.getID() != 73  &&
           ad.getID() != 500 )
           f.add(ad);
      }
      else
      {
        // An authorized single-instance selection loses only rename (510) and delete (500).
        if(singleInst)
        {
          // adds all menu items that are applicable for a singleInst. service
          if(ad.getID() != 510 &&
             ad.getID() != 500 )
             f.add(ad);
        }
        else
        {
          // add all menu items (incl. 'rename instance')
          f.add(ad);
        }
      }

      // The result array is rebuilt from the kept list after each descriptor, so the value left
      // after the last pass is returned. For example, ads with IDs [51, 63, 500] and no
      // authorization yields [63]. If ads is empty, the loop never runs and the empty input array
      // is returned.
      if(f.size() > 0)
      {
        filtered = new ActionDescriptor[f.size()];
        f.toArray(filtered);
      }
      else
      {
        filtered = new ActionDescriptor[0];
      }
    } // for k

    return filtered;
  } // filterActions

  private void setDefaultAction(ActionDescriptor[] ads)
  {
    // initially assume both types of default menu items (customize or refresh)
    // will apply for all selected services

    boolean allCustomizable = true;
    // Both flags start true and only ever become false. allCustomizable requires every service to
    // have a customize dialog and, if the service supports REFRESH, a configuration whose prime
    // status is 2 or 43. allRefreshable requires every service to support REFRESH.
    boolean allRefreshable = true;
    final CimResService[] arServices = makeServices(getResources());
    // The active image is always taken from the first selected object name.
    final CimResImage image = CimListMgr.getActiveImage(ivObjectNames[0]);
    final String imageName = image.getName();

    if (null == ads || null == arServices) return;
    final int res_length = arServices.length;
    try
    {
      for (int i = 0; i < res_length; i++)
      {
        // Once one service fails the customize test, later services are no longer checked for it;
        // only their refresh support is still tested.
        if (allCustomizable)
        {
          allCustomizable = arServices[i].hasCustomizeDialog();

          if (allCustomizable &&
              arServices[i].supportsType("REFRESH"))
          {
            // the default menu item is determined by the prime status of the PC
            final CimResConfiguration pc = arServices[i].getConfiguration(imageName, 4);
            if (null != pc)
            {
              final int primeStatus = pc.getPrimeStatus();
              allCustomizable = (2  == primeStatus ||
                                 43 == primeStatus);
            }
            else
            {
              allCustomizable = false;
            }
            // A refreshable service whose configuration is missing or not in an accepted prime
            // status also blocks Refresh as the default, so no default is set for that selection.
            if(!allCustomizable)
            {
              allRefreshable = false;
            }
          }
        }
        if(allRefreshable)
        {
          // For example, a service without a customize dialog that supports REFRESH leaves
          // allCustomizable false, skips the prime check, and keeps allRefreshable true, so
          // Refresh becomes the default.
          allRefreshable = arServices[i].supportsType("REFRESH");
        }
      } // for i

      ActionDescriptor ad = null;
      // Customize takes precedence over Refresh; if the chosen action was filtered out,
      // getActionDescriptor finds nothing and no default is marked.
      if (allCustomizable)
      {
        // -> set 'Customize...' as default
        ad = getActionDescriptor(ads, 55);
        if(null != ad)
        {
          ad.setDefault(true);
          if(CimExtendedTrace.cvTrcLvl) cvTrace.information("set default Customize...", cvCN, "queryActions");
        }
      }
      else
      {
        if(allRefreshable)
        {
          // -> set 'Refresh...' as default
          ad = getActionDescriptor(ads, 51);
          if(null != ad)
          {
            ad.setDefault(true);
            if(CimExtendedTrace.cvTrcLvl) cvTrace.information("set default Refresh...", cvCN, "queryActions");
          }
        }
      }
    } // try
    catch (Exception ex)
    {
      // Errors while choosing a default are only traced; the menu is still shown, just without a
      // default.
      cvTrace.traceException(ex);
    }
  } // setDefaultAction

// === end of Action List ------------------------------------------

  /**
   * Invoked when the "Customize..." action has been selected.
   * Checks the refresh dependencies of the selected service first. If
   * required or optional services (or the service itself) still need a
   * refresh, the required refresh dialog and then the refresh dialog(s) are
   * shown, otherwise the customize dialog is opened (optionally with the
   * configuration copied from another instance).
   */
  private void showCustomizeDlg(Frame owner)
  {
    try
    {
      boolean allowCustomize = true;
      final CimResService[] arServices = makeServices(getResources());
      // Returns null when no single service can be taken from the selection; the method then
      // returns without doing anything.
      final CimResService service = (CimResService)CimUIRegistry.getSingleResource(arServices, null, owner);
      if (null == service) return;

      // Starts empty and is replaced only by the copy-from lookup below; it reaches the customize
      // dialog only when copy-from is finally chosen.
      Vector veConfigDEs = new Vector();

      // check the refresh dependencies of the service: an error prevents the
      // customize, a warning is confirmed by the user
      final CimResImage img = CimListMgr.getActiveImage(ivObjectNames[0]);
      final CimMessage msg = service.checkRefreshDependencies(img);
      if(null != msg)
      {
        // A message of type 2 blocks customization; any other type becomes a confirmation, and a
        // return value of 0 from displayMessage lets customization go on.
        if(msg.getType() == 2)
        {
          allowCustomize = false;
          ((CimUICommonImpl)CimContext.get("COMMON_UI")).displayMessage(owner,
                              cvRlAppl.getString("MSGBOX_TITLE_ERROR"),
                              msg,
                              0, 4);
        }
        else
        {
          // provide warning confirmation msg and act on user selection
          allowCustomize = (0 == ((CimUICommonImpl)CimContext.get("COMMON_UI")).displayMessage(owner,
                                cvRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"),
                                msg,
                                3, 1));
        }
      }

      if(true==allowCustomize)
      {
        boolean ownRefreshRequired = false;
        if(service.supportsType("REFRESH"))
        {
          final CimResConfiguration pc = service.getConfiguration(
                                                    img.getName(),
                                                    4);
          // => (re-)prime this service itself
          if (null != pc)
          {
            final int primeStatus = pc.getPrimeStatus();
            // A prime status of 22, 1 or 7 means this service itself must be refreshed, so it is
            // added to the required list below.
            ownRefreshRequired = (22 == primeStatus) ||
                                 (1  == primeStatus) ||
                                 (7  == primeStatus);
          }

        } // supportsType("REFRESH")

        // Collect info about other services required for the selected one being refreshed
        final String scope = img.isSysplexImage() ?
                             "SYSPLEX" : "SYSTEM";
        final Vector reqServiceNames = service.getRequiredRefreshServiceNames(scope);
        final Vector optServiceNames = service.getOptionalRefreshServiceNames(scope);
        final boolean isSystemScope = !img.isSysplexImage();
        // Cross-scope (sysplex-for-system) dependencies apply only to system images; for sysplex
        // images these lists are empty, so they never trigger the dialog.
        final Vector reqCSServiceNames = isSystemScope ?
            service.getRequiredRefreshServiceNames("SYSPLEX_FOR_SYSTEM") :
            new Vector();
        final Vector optCSServiceNames = isSystemScope ?
            service.getOptionalRefreshServiceNames("SYSPLEX_FOR_SYSTEM") :
            new Vector();

        Vector reqServices = null;
        Vector optServices = null;
        Vector reqCSServices = null;
        Vector optCSServices = null;
        CimResService[] servicesForRefresh = null;
        CimResService[] servicesForCrossScopeRefresh = null;

        // spx driving image - used for cross scope services refresh
        CimResImage spxImg = (isSystemScope) ?  img.getSysplex().getSysplexImage() : null;

        // The required-refresh dialog is considered only when some dependency names exist or the
        // service needs its own refresh; otherwise the lists stay null and control goes straight
        // to the customize check.
        if ( reqServiceNames.size() > 0 || optServiceNames.size() > 0 || reqCSServiceNames.size() > 0 || optCSServiceNames.size() > 0 || ownRefreshRequired )
        {
          // Collect instances of the services required for refresh of the selected one
          reqServices = CimResService.getServiceInstancesNotPrimed(reqServiceNames, img, scope);

          optServices = CimResService.getServiceInstancesNotPrimed(optServiceNames, img, scope);

          // Collect cross scope services
          if (isSystemScope) {
            spxImg = img.getSysplex().getSysplexImage();
            reqCSServices = CimResService.getServiceInstancesNotPrimed(reqCSServiceNames, spxImg, "SYSPLEX");
            optCSServices = CimResService.getServiceInstancesNotPrimed(optCSServiceNames, spxImg, "SYSPLEX");
          } else {
            reqCSServices = new Vector();
            optCSServices = new Vector();
          }

          // add to list
          if(ownRefreshRequired) reqServices.addElement(service);

          // are there any required or optional services?
          if( reqServices.size() > 0 ||
              optServices.size() > 0 ||
              (isSystemScope && (reqCSServices.size() > 0 || optCSServices.size() > 0) ) )
          {
            // - yes: present required service dialog to user
            final CimResService[] arReqServices = new CimResService[reqServices.size()];
            reqServices.copyInto(arReqServices);
            final CimResService[] arOptServices = new CimResService[optServices.size()];
            optServices.copyInto(arOptServices);

            CimUIRequiredRefresh ui = null;
            final CimResService[] arCSReqServices = new CimResService[reqCSServices.size()];
            reqCSServices.copyInto(arCSReqServices);
            final CimResService[] arCSOptServices = new CimResService[optCSServices.size()];
            optCSServices.copyInto(arCSOptServices);

            ui = new CimUIRequiredRefresh(service,
                                          arReqServices, arOptServices,
                                          arCSReqServices, arCSOptServices,
                                          img);
            // The services the user picked are read immediately after show returns.
            ui.show();

            // services collected by the user to be refreshed
            servicesForRefresh = ui.getServicesForRefresh();
            servicesForCrossScopeRefresh = ui.getServicesForCrossScopeRefresh();
          } // if list of required/optional services not empty
        } // if required services exist

        // If the user picked anything to refresh, refresh dialogs open instead of the customize
        // dialog. System-scope picks use img and cross-scope picks use the sysplex image, each
        // through getRefreshUI, which may return null after reporting an error.
        if(servicesForRefresh != null && servicesForRefresh.length > 0 ||
           isSystemScope && servicesForCrossScopeRefresh != null && servicesForCrossScopeRefresh.length > 0 )
        {
          // -> get Refresh UI for them
          if(servicesForRefresh != null && servicesForRefresh.length > 0)
          {
            // Refresh screen for system scope
            final CimUIRefresh ui = getRefreshUI(servicesForRefresh, img);
            if (null != ui)
            {
              ui.show();
            }
          }
          if(isSystemScope && servicesForCrossScopeRefresh != null && servicesForCrossScopeRefresh.length > 0)
          {
            // Refresh screen for sysplex scope
            final CimUIRefresh ui = getRefreshUI(servicesForCrossScopeRefresh, spxImg);
            if (null != ui)
            {
              ui.show();
            }
          }
        } // refresh required
        else
        {
          // -> call Customize dialog if no required services are left
          if( (reqServices == null || reqServices.size() == 0) && (reqCSServices == null || reqCSServices.size() < 1 ) )
          {
            boolean doCopyFrom = service.hasDialogType("COPY_CUSTOMIZE");
            if(CimExtendedTrace.cvTrcLvl) cvTrace.information("check has dialog type COPY_CUSTOMIZE = "+doCopyFrom+" service="+service, cvCN, "showCustomizeDlg");
            if(doCopyFrom)
            {
                // The configuration is looked up with 1 as the second argument here, unlike the
                // refresh checks above, which pass 4.
                final CimResConfiguration cfg = service.getConfiguration(img.getName(), 1);
                // copy-from is possible if there's no PC yet or its config
                // status is 1 and other config DEs are available
                doCopyFrom = (   (null == cfg)
                                 ||
                                 (1 == cfg.getConfigStatus())  );
                if(CimExtendedTrace.cvTrcLvl) cvTrace.information("cfg="+cfg+" for service="+service+" image="+img+" do copy-from="+doCopyFrom, cvCN, "showCustomizeDlg");
                if(doCopyFrom)
                {
                  final CimCopyFromConfig copyFromCfg = new CimCopyFromConfig();
                  veConfigDEs = copyFromCfg.getConfigurationDEs(service, img);
                  final int numConfigDEs = (null != veConfigDEs) ? veConfigDEs.size() : 0;
                  // Copy-from also needs at least one configuration DE to copy from; a null or
                  // empty result disables it.
                  doCopyFrom = (0 != numConfigDEs);
                  if(CimExtendedTrace.cvTrcLvl) cvTrace.information("service="+service+" # of config DEs="+numConfigDEs, cvCN, "showCostomizeDlg");
                  if(doCopyFrom)
                  {
                    // get display service name to be used in message text
                    final CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
                    final String[] fillins = new String[]{
                                                             uiCommon.getDisplayResName(service),
                                                             img.getSystemName(),
                                                             img.getName()
                                                         };
                    // ask user whether the customization should be copied
                    doCopyFrom = (0 == ((CimUICommonImpl)CimContext.get("COMMON_UI")).displayMessage(owner,
                                            cvRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"),
                                            CimContext.getCimMessage("CIMW0556", fillins),
                                            3,
                                            1));
                    if(CimExtendedTrace.cvTrcLvl) cvTrace.information("user decided: service="+service+" image="+img+" do copy-from="+doCopyFrom, cvCN, "showCustomizeDlg");
                  }
                }
            } // service allows to set copy-from-customization option
            if(CimExtendedTrace.cvTrcLvl) cvTrace.information("for service="+service+" image="+img+" do copy-from="+doCopyFrom, cvCN, "showCustomizeDlg");
            // The DE list is passed only when copy-from was decided; otherwise the dialog receives
            // null.
            showCustomizeDlg(owner, service, img, doCopyFrom ? veConfigDEs: null);
          } // if no required services found
        } // else of refresh required
      }
    }
    catch (Exception ex)
    {
      cvTrace.traceException(ex);
      CimUITools.displayMessage(ex);
    }

    return;
  } // showCustomizeDlg

  private void showCustomizeDlg(Frame owner, CimResService service,
                                CimResImage img, Vector veConfigDEs) throws CimException
  {
    // locate running customize task
    CimTaskCustomize task = (CimTaskCustomize)service.locateRunningTask("tCustomize");
    CimUI ui = CimUIRegistry.locateUI("tCustomize", service);

    if (null == ui)
    {
      if(null != task)
      {
        if (task.getPluginType().equals("WRITE_REQUESTS"))
        {
          // => customize task is busy generating bind requests => inform user
          if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** customize task="+task+" is busy generating Bind requests", cvCN, "showCustomizeDlg");

          final CimUICommonImpl uiCommon = (CimUICommonImpl)CimContext.get("COMMON_UI");
          final String scope = img.isSysplexImage() ? "SYSPLEX" :
                                                      "SYSTEM";
          // The display name is resolved for the image's scope, so the message names the service
          // as that scope shows it.
          final String[] fillins = {uiCommon.getDisplayServiceName(service, scope)};
          uiCommon.displayMessage(owner,
                                  cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"),
                                  CimContext.getCimMessage("CIMW0621", fillins),
                                  1, 4);
          return;
        }
        if (task.getPluginType().equals("CUSTOMIZE"))
        {
          // => customize task is about to end
          if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***warning*** customize task="+task+" about to end", cvCN, "showCustomizeDlg");
          return;
        }
      }
      ui = new CimUICustomize(service, img, veConfigDEs, owner);
      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("new UI task="+((CimUITask)ui).getTask(), cvCN, "showCustomizeDlg");
    }
    else
    {
      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("existing UI task="+((CimUITask)ui).getTask(), cvCN, "showCustomizeDlg");
    }

    final CimUI uiCustomize = ui; // show dlg in a separate thread
    // show runs on a new thread, so this method and the action dispatch return at once, whether
    // the UI is new or reused.
    final Thread th = new Thread(new Runnable() {
                          public void run() {
                            uiCustomize.show();
                          }});
    th.start();

    return;
  } // showCustomizeDlg

  /**
   * Invoked when the "Edit Refresh..." action has been selected.
   * Opens the refresh dialog for the single selected service.
   */
  private void showEditRefreshDlg(Frame owner)
  {
    try
    {
      final CimResService[] arServices = makeServices(getResources());
      // The edit-refresh UI is registered per configuration ("tPrimeDialog" keyed by pc), so a
      // second request for the same configuration reuses the open dialog.
      final CimResService service = (CimResService)CimUIRegistry.getSingleResource(arServices, null, owner);
      if (null == service) return;

      final CimResImage img = CimListMgr.getActiveImage(ivObjectNames[0]);
      final CimResConfiguration pc = service.getConfiguration(img.getName(), 4);
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("service="+service+" pc="+pc, cvCN, "showEditRefreshDlg");
      CimUI ui = CimUIRegistry.locateUI("tPrimeDialog", pc);
      if (null == ui) ui = new CimUIRefreshDialog(pc, img, owner);

      ui.show();
    } // try
    catch (Exception ex)
    {
      cvTrace.traceException(ex);
      CimUITools.displayMessage(ex);
    }

  } // showEditRefreshDlg

  // call refresh UI for the selected configurations
  private void showRefreshDlg(Frame owner)
  {
    final CimResImage img = CimListMgr.getActiveImage(ivObjectNames[0]);
    final CimResource[] arSelRes = getResources();
    // Assumes every selected resource is itself a configuration, as the cast requires; the array
    // keeps the selection order.
    final CimResConfiguration[] arSelPCs = new CimResConfiguration[arSelRes.length];
    for(int i=0; i < arSelRes.length; i++)
    {
      arSelPCs[i] = (CimResConfiguration)arSelRes[i];
    } // for i

    // May return an already open refresh UI for this image, or null after an error was displayed.
    CimUIRefresh ui = CimActMgrService.getRefreshUI(arSelPCs, img);
    if (null != ui) ui.show();
  } // showRefreshDlg

  private void browseRequests(Frame owner)
  {
    final String MN = "browseRequests";
    try
    {
      final CimResService[] arServices = makeServices(getResources());
      final CimResService service = (CimResService)CimUIRegistry.getSingleResource(arServices, null, owner);
      if (null == service) return;

      final CimResImage img = CimListMgr.getActiveImage(ivObjectNames[0]);
      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("for service="+service+" image="+img+" browse requests", cvCN, MN);
      // Browsing shares the "tCustomize" registry slot with customizing; if a customize UI is
      // already open for the service, the user is only informed and no second UI is created.
      CimUI ui = CimUIRegistry.locateUI("tCustomize", service);

      if (null != ui)
      {
        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("existing UI task="+((CimUITask)ui).getTask(), cvCN, MN);
        ui.displayMessage(owner,
                          cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"),
                          CimContext.getCimMessage("CIMW0643", new String[]{service.toString()}),
                          1, 4);
        return;
      }
      // Unlike the customize dialog, the browse UI is opened in "BROWSE_REQUESTS" mode and shown
      // on the calling thread.
      ui = new CimUICustomize(service, img, "BROWSE_REQUESTS", owner);
      if (CimExtendedTrace.cvTrcLvl) cvTrace.information("new UI task="+((CimUITask)ui).getTask(), cvCN, MN);
      ui.show();
    } // try
    catch (Exception ex)
    {
      cvTrace.traceException(ex);
      CimUITools.displayMessage(ex);
    }
  } // browseRequests

  // Opens the selective trace browser for the selected configurations,
  // preferring the additional resources where present
  private void selectiveTrace()
  {
    final CimResource[] persConfigs = getResources();
    final CimResource[]  essentialConfigs = getAdditionalResources();

    // Both arrays are indexed like ivObjectNames; where the additional resource at an index is
    // null, the selected resource at the same index is used instead.
    final CimResConfiguration[] configs = new CimResConfiguration[essentialConfigs.length];
    for (int i=0; i < essentialConfigs.length; i++)
    {
      CimResConfiguration cfg = (CimResConfiguration)essentialConfigs[i];
      if (cfg == null) cfg = (CimResConfiguration)persConfigs[i];
      configs[i] = cfg;
    }
    // The browser is created and not kept; no further reference to it is held here.
    new CimUISelectiveTraceBrowser(configs);
    return;
  }

  private void update(Frame owner, boolean isUpdate)
  {
    final CimResService[] arServices = makeServices(getResources());
    final CimResService service = (CimResService)CimUIRegistry.getSingleResource(arServices, null, owner);
    if (null == service)
    {
      // should never be the case
      if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** service==null?...return", cvCN, "update");
      return;
    }
    try
    {
      // Picks the configuration that belongs to the chosen service, preferring the additional
      // resource at each index.
      CimResConfiguration cfg = getConfiguration(service, getResources(), getAdditionalResources());
      final CimResBindConfiguration bc = cfg.getBindConfiguration();
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information(" BC="+bc+" selected service="+service+" instId="+service.getInstanceId(), cvCN, "update");
      final String imageName = bc.getImageName();
      final CimResProductHome ph = (CimResProductHome)bc.getParent();
      String msgId = null;
      // depending on the service status, the user is asked whether setup
      // prepare should be done before generating requests
      boolean doSetupPrepare = false;

      // get the cfg of the same service for the image of the bind configuration
      final CimResConfiguration orgC = service.getConfiguration(imageName, 1);
      final int homeStatus = bc.getHomeStatus();
      final int commitStatus = bc.getCommitRequestStatus();

      if(cfg != orgC &&
         isUpdate    ) // no check & no warnings in 'request update only' scenario
      {
        // For example, with a more recent customization, no pending upgrade, homeStatus 4 and
        // commitStatus 22, the switch leaves msgId at "CIMW0601". If the user declines, or lacks
        // update rights, the method returns before any update starts.
        if( CimTaskCustomize.customizationMoreRecent(orgC, bc) )
        {
          // => is service upgrade currently pending?
          final boolean upgradePending = orgC.matchesConfigStatusMask(32);
          if(CimExtendedTrace.cvTrcLvl) cvTrace.information("UPGRADE_PENDING ?="+upgradePending, cvCN, "update");
          msgId = "CIMW0601";

          // Without a pending upgrade, homeStatus 1, 3, 8 or 9 selects "CIMW0571". homeStatus 4 or
          // 5 selects "CIMW0570" unless commitStatus is 24 or 22. Any other combination keeps
          // "CIMW0601".
          if(!upgradePending)
          {
            switch(homeStatus)
            {
              case 1:
              case 3:
              case 8:
              case 9:
              {
                msgId = "CIMW0571";
                break;
              }
              case 4:
              case 5:
              {
                // if commit isn't completed
                if( (24 != commitStatus) &&
                    (22 != commitStatus) )
                {
                  msgId = "CIMW0570";
                }
                break;
              }
              default:
              {
                break;
              }
            } // switch on homeStatus
          } // if !upgradePending
        } // if customization more recent
        else
        {
          // => customize not more recent but commit completed?
          if( 5 == homeStatus &&
              (24 == commitStatus ||
               22 == commitStatus) )
          {
            // cfg is switched only in this branch, so the update binds with orgC only when the
            // user is shown "CIMW0631".
            msgId = "CIMW0631";
            // => bind with the cfg of the image
            cfg = orgC;
          }
        }
      }
      if(null != msgId)
      {
        // -> ask if setup prepare should be done
        final CimUICommonImpl uiCommon = (CimUICommonImpl)CimContext.get("COMMON_UI");
        final String scope = bc.getImage().isSysplexImage() ? "SYSPLEX" :
                                                              "SYSTEM";
        String[] fillins = {uiCommon.getDisplayServiceName(service, scope)};
        // A return value of 0 means the user agreed to setup prepare; authorization is checked
        // only after that agreement.
        if (0 == uiCommon.displayMessage(CimContext.getCimMessage(msgId, fillins),
                              3,
                              1))
        {
          // only if user has authorization to update this service
          doSetupPrepare = true;
          final CimResUser thisUser = (CimResUser)CimContext.get("USER");
          if (!thisUser.hasUpdateAuthorizationFor(service))
          {
            fillins = new String[]{
                                     uiCommon.getDisplayResName(service),
                                     ((CimResUser)CimContext.get("USER")).getName(),
                                     CimDbUpdateCenter.formatAuthorizedUserNames(service)
                                  };
            uiCommon.displayMessage(owner,
                                    cvRlAppl.getString("MSGBOX_TITLE_INFORMATION"),
                                    CimContext.getCimMessage("CIMW0118", fillins),
                                    1, 4);
            // Lacking authorization cancels setup prepare even after the user agreed. For
            // "CIMW0601" and "CIMW0631" this also ends the update below.
            doSetupPrepare = false;

            if(CimExtendedTrace.cvTrcLvl) cvTrace.information("user "+thisUser.getName()+" is not authoized to generate update requests for service="+service, cvCN, "update");
          } // if user has not auth. to do setup prepare for this service
        } // if user wants to continue with setup prepare
      } // if any prompt from above is required

      // determine settings for dialog
      int function = -1;

      // function stays -1 unless setup prepare was agreed and authorized. A declined or
      // unauthorized prompt ends the update only for "CIMW0601" and "CIMW0631"; after "CIMW0570"
      // or "CIMW0571" the update still starts with -1. Update prepare (isUpdate false) never sets
      // a message, so it always starts with -1.
      if(isUpdate)
      {
        if(doSetupPrepare) function = CimTaskBind.SETUP_FOR_UPDATE;
        else if(null != msgId &&
                (msgId.equals("CIMW0601") ||
                 msgId.equals("CIMW0631"))    )
        {
          if(CimExtendedTrace.cvTrcLvl)
            cvTrace.information("user denied to do setup prepare: terminate update", cvCN, "update");
          return;
        }
      }
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("function="+function+" BC="+bc+" service="+service, cvCN, "update");
      CimUIUpdateCenter.startUpdate(bc, function, cfg, isUpdate);
    } // try
    catch (CimException ex)
    {
      cvTrace.traceException(ex);
      CimUITools.displayMessage(ex);
    } // catch
    catch(Exception ex)
    {
      cvTrace.traceException(ex);
      CimUITools.displayMessage(ex);
    } // catch

    return;
  } // update

  private void backupRestore(Frame owner, boolean isBackup)
  {
    final CimResService[] arServices = makeServices(getResources());
    final CimResService service = (CimResService)CimUIRegistry.getSingleResource(arServices, null, owner);
    if (null == service)
    {
      // should never be the case
      if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** service==null?...return", cvCN, "backupRestore");
      return;
    }
    try
    {
      // Uses the same lookup as update: the selected service's configuration and its bind
      // configuration are passed to CimUIBackupRestore, with isBackup choosing backup or restore.
      // Any failure is traced and shown to the user.
      final CimResConfiguration cfg = getConfiguration(service, getResources(), getAdditionalResources());
      final CimResBindConfiguration bc = cfg.getBindConfiguration();
      if(CimExtendedTrace.cvTrcLvl) cvTrace.information(" BC="+bc+" service="+service, cvCN, "backupRestore");
      final String imageName = bc.getImageName();
      String msgId = null;

      if(CimExtendedTrace.cvTrcLvl) cvTrace.information("is backup="+isBackup+" BC="+bc+" service="+service, cvCN, "backupRestore");

      CimUIBackupRestore.startBackupRestore(bc, cfg, isBackup);
    } // try
    catch(Exception ex)
    {
      cvTrace.traceException(ex);
      CimUITools.displayMessage(ex);
    } // catch

    return;
  } // backupRestore

  private void showPluginInfo(Frame owner)
  {
    // Needs exactly one selected object. A configuration is replaced by its parent service;
    // anything else is cast to a service directly.
    final ObjectName objName = CimUIRegistry.getSingleResource(ivObjectNames, null, owner);
    if (null == objName) return;
    final CimResource res = CimONContext.getResource(objName);
    CimResService service;
    if (res.getType().equals("ibm-msysConfiguration"))
    {
      service = (CimResService)(res.getParent());
    }
    else
    {
      service = (CimResService)res;
    }
    CimResSystem system = CimListMgr.getSystem(objName);
    String scope = "SYSTEM";
    // An object with no system is treated as sysplex-scoped, and the plug-in file is then read
    // from the sysplex's driving system.
    if (system == null)
    {
      system = service.getSysplex().getSysplexDrivingSystem();
      scope = "SYSPLEX";
    }
    final CimUICommonImpl uiCommon = (CimUICommonImpl)CimContext.get("COMMON_UI");
    // The plug-in information is shown only after logon to that system succeeds.
    if (uiCommon.logonToSystem(system, owner))
    {
      showPluginInfo(service, scope, system);
    }
  } // showPluginInfo


  private void createOrRenameInstance(Frame owner, String actionType )
  {
    CimResService[] arServices = makeServices(getResources());
    CimResService service = (CimResService)CimUIRegistry.getSingleResource(arServices, null, owner);
    if (null != service)
    {
      // actionType is the registry key, so an open create or rename dialog for this service is
      // shown again instead of a new one.
      CimUI ui = CimUIRegistry.locateUI(actionType, service);
      if (null == ui)
      {
        final CimResImage activeImg = CimListMgr.getActiveImage(ivObjectNames[0]);
        // A template gets the create-instance constructor; any other service gets the rename
        // constructor. Both constructors use the active image.
        if (service.isTemplate()) // create service instance
        {
          ui = new CimUICreateServiceInst((CimResServiceTemplate)service, activeImg);
        }
        else // rename
        {
          ui = new CimUICreateServiceInst(service, activeImg);
        }
      }
      ui.show();
    }
  } // createOrRenameInstance

  private void delete(Frame owner)
  {
    final CimResImage img = CimListMgr.getActiveImage(ivObjectNames[0]);
    // delete all selected ones (incl. their configs)
    final CimResService[] arServices = makeServices(getResources());
    // Every selected service is handed to CimUIDelete at once, with the active image.
    new CimUIDelete(owner, arServices, img, null, true, true);

    return;
  } // delete

  private CimResService[] makeServices(final CimResource[] arResources)
  {
    // Returns an array of the same length and order as the input; a configuration is replaced by
    // its parent service. For example, [configuration of S1, S2] yields [S1, S2], and two
    // configurations of one service yield that service twice.
    final CimResService[] arServices = new CimResService[arResources.length];
    for (int i = 0; i < arResources.length; i++)
    {
      CimResource res = arResources[i];
      if (res instanceof CimResConfiguration)
      {
        res = res.getParent();
      }
      arServices[i] = (CimResService)res;
    }
    return arServices;
  } // makeServices

  private CimResConfiguration getConfiguration(CimResService service,
                                               CimResource[] arResources,
                                               CimResource[] arAdditionalResources)
  {
    // Walks the selection by index and returns the first configuration whose parent is the same
    // object as service (compared with ==, not equals). If none matches, it returns null.
    // arAdditionalResources must be at least as long as arResources.
    for (int i = 0; i < arResources.length; i++)
    {
      CimResource res = arAdditionalResources[i];
      if (null == res)
      {
        res = arResources[i];
      }
      if (res instanceof CimResConfiguration)
      {
        if (service == res.getParent())
        {
          if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("cfg="+res+" service instId="+service.getInstanceId(), cvCN, "getConfiguration");
          return (CimResConfiguration)res;
        }
      }
    }
    if (CimExtendedTrace.cvTrcLvl) cvTrace.diagnostic("***error*** no cfg for service="+service, cvCN, "getConfiguration");
    return null;
  } // getConfiguration

  protected CimResource[] getAdditionalResources()
  {
    // Returns one entry per selected object name, in the same order; an entry may be null, and
    // callers then fall back to the getResources entry at the same index.
    int length = ivObjectNames.length;
    CimResource[] resources = new CimResource[length];
    for (int i = 0; i < length; i++)
    {
      resources[i] = CimONContext.getAdditionalResource(ivObjectNames[i]);
    }
    return resources;
  }
}
