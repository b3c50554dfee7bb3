/*
 * Builds the dialog or wizard in which the user picks required and optional services, and
 * optionally cross-scope services, to refresh for an image, then holds the user's choice. Both
 * constructors delegate to init. It loads a CimDbRequiredRefresh data bean and picks one of six
 * dialog types based on which service arrays are non-empty. It then stores the resulting
 * PanelManager or WizardManager in ivWm. show() displays ivWm and, when the bean reports a commit,
 * copies the chosen arrays from the bean into the fields read by the two getters. cleanup drops
 * the window reference before the superclass cleanup.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WindowManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;

import java.awt.Frame;

public class CimUIRequiredRefresh extends CimUI
{
   /////////////////////////////////////////////////////////////////////////////
   // Constants
   /////////////////////////////////////////////////////////////////////////////

   /**
    * CopyRight notice.
    */
   static final String cvCopyRight = 
      "\nLicensed Materials - Property of Example\n" +
      "5694-A01\n" +
      "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n"+
      "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
      "Corp.\n";


   /////////////////////////////////////////////////////////////////////////////
   // Constructors and initialization
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Constructor.
    *
    * @param srv          Service
    * @param reqServices  Required services to be refreshed.
    * @param optServices  Optional services to be refreshed
    * @param img          Image under which to perform the refresh
    */
   CimUIRequiredRefresh(CimResService srv, CimResService[] reqServices,
                        CimResService[] optServices, CimResImage img)
   {
      // Both cross-scope arrays are passed as null, so init never enters its cross-scope branch
      // and only the three plain dialog types can result.
      super("tCustomize", srv);
      init(srv, reqServices, optServices, null, null, img);
   }

   /**
    * Constructor.
    *
    * @param srv                   Service
    * @param reqServices           Required services to be refreshed.
    * @param optServices           Optional services to be refreshed
    * @param reqCrossScopeServices Required cross-scope services to be refreshed
    * @param optCrossScopeServices Optional cross-scope services to be refreshed
    * @param img                   Image under which to perform the refresh
    */
   CimUIRequiredRefresh(CimResService srv, CimResService[] reqServices,
                 CimResService[] optServices, CimResService[] reqCrossScopeServices,
                 CimResService[] optCrossScopeServices, CimResImage img)
   {
      // Any of the four arrays may be null or empty; init treats null and zero length the same way
      // when choosing the dialog.
      super("tCustomize", srv);
      init(srv, reqServices, optServices, reqCrossScopeServices,
           optCrossScopeServices, img);
   }

   /**
    * Initialize main data.
    */
   private void init(CimResService srv, CimResService[] reqServices,
                 CimResService[] optServices, CimResService[] reqCrossScopeServices,
                 CimResService[] optCrossScopeServices, CimResImage img)
   {
      {
         // The bean is created and loaded before any window manager is built, because every panel
         // and wizard below is constructed with the dataBeans array holding it.
         ivDataBean = new CimDbRequiredRefresh(this, srv,
                                   reqServices, optServices,
                                   reqCrossScopeServices, optCrossScopeServices, img);
         ivDataBean.load();
         DataBean[] dataBeans = new DataBean[1];
         dataBeans[0] = ivDataBean;
         try
         {
            // The console window from the shared context becomes the owner of whichever panel or
            // wizard is created.
            Frame ownerFrame = (Frame)CimContext.get("CONSOLE_WINDOW");

            // The cross-scope layouts are chosen as soon as either cross-scope array has at least
            // one element, whatever the plain arrays hold.
            if ( (reqCrossScopeServices != null && reqCrossScopeServices.length > 0) ||
                 (optCrossScopeServices != null && optCrossScopeServices.length > 0) )
            {
               // panelCount is the number of non-empty arrays, from 1 to 4 here. Example: required
               // and required cross-scope present, others null, gives 2 and a two-panel wizard.
               // Optional cross-scope alone gives 1 and falls through to the single
               // P_OPT_REFRESHES_CS panel.
               int panelCount = 0;
               if(reqServices != null &&  reqServices.length > 0)
                  panelCount++;
               if(optServices != null &&  optServices.length > 0)
                  panelCount++;
               if(reqCrossScopeServices != null &&  reqCrossScopeServices.length > 0)
                  panelCount++;
               if(optCrossScopeServices != null &&  optCrossScopeServices.length > 0)
                  panelCount++;
               // Create wizard if more than one type of refresh is to be done
               if(panelCount > 1)
               {
                  ivDlgType = DLG_REQ_AND_OPT_REFRESHES_CS;
                  WizardManager wm = new WizardManager(
                                        "com.ibm.cim.workplace.ui.CimRefresh",
                                        "WIZ_AUTOMATIC_REFRESH",
                                        dataBeans, ownerFrame, null);
                  // Remove all panels, so we can control how/when they are added
                  // and then in the correct order.
                  try
                  {
            	     // Panel 0 is removed repeatedly until removePanel throws
            	     // ArrayIndexOutOfBoundsException on the emptied wizard. That exception is the
            	     // only exit from this loop, and its catch block is the normal path that
            	     // rebuilds the panels.
            	     for(;;)
            		     wm.removePanel(0);
                  }
                  catch(ArrayIndexOutOfBoundsException aioobe)
                  {
                	 PanelManager pm = null;
                  	 // nextPanelIndex only advances for groups that get a panel, so panels stay
                  	 // contiguous in the order required, optional, required cross-scope, optional
                  	 // cross-scope. Example: optional and optional cross-scope only puts them at 0
                  	 // and 1.
                  	 int nextPanelIndex = 0;
                     // Add panel for required services
                     if (reqServices != null && reqServices.length > 0)
                     {
                        pm = new PanelManager(
                              "com.ibm.cim.workplace.ui.CimRefresh",
                              "P_REQ_REFRESHES_WIZ",
                              dataBeans, ownerFrame);
                        wm.addPanel(pm, nextPanelIndex, nextPanelIndex);
                        nextPanelIndex++;
                     }
                     // Add panel for optional services
                     if (optServices != null && optServices.length > 0)
                     {
                        pm = new PanelManager(
                              "com.ibm.cim.workplace.ui.CimRefresh",
                              "P_OPT_REFRESHES_WIZ",
                              dataBeans, ownerFrame);
                        pm.setVisible("LB_FINISH", false);
                        wm.addPanel(pm, nextPanelIndex, nextPanelIndex);
                        nextPanelIndex++;
                    }
                     // Add panel for required cross-scope services
                    if (reqCrossScopeServices != null && reqCrossScopeServices.length > 0)
                    {
                       pm = new PanelManager(
                             "com.ibm.cim.workplace.ui.CimRefresh",
                             "P_REQ_REFRESHES_WIZ_CS",
                             dataBeans, ownerFrame);
                       wm.addPanel(pm, nextPanelIndex, nextPanelIndex);
                       nextPanelIndex++;
                    }
                     // Add panel for optional cross-scope services
                    if (optCrossScopeServices != null && optCrossScopeServices.length > 0)
                    {
                       pm = new PanelManager(
                             "com.ibm.cim.workplace.ui.CimRefresh",
                             "P_OPT_REFRESHES_WIZ_CS",
                             dataBeans, ownerFrame);
                       wm.addPanel(pm, nextPanelIndex, nextPanelIndex);
                    }
                	  // ivWm is assigned only after every panel is added, so a
                	  // DisplayManagerException from any PanelManager leaves ivWm null.
                	  ivWm = wm;
            	 }
               }
               else if(reqCrossScopeServices != null &&
                       reqCrossScopeServices.length > 0)
               {
                  ivDlgType = DLG_REQ_REFRESHES_CS;
                  ivWm = new PanelManager(
                                        "com.ibm.cim.workplace.ui.CimRefresh",
                                        "P_REQ_REFRESHES_CS",
                                        dataBeans, ownerFrame);
              }
               else
               {
                  ivDlgType = DLG_OPT_REFRESHES_CS;
                  ivWm = new PanelManager(
                                        "com.ibm.cim.workplace.ui.CimRefresh",
                                        "P_OPT_REFRESHES_CS",
                                        dataBeans, ownerFrame);
               }
            }
            else if ( reqServices != null && reqServices.length > 0 )
            {
               if ( optServices != null && optServices.length > 0 )
               {
                  ivDlgType = DLG_REQ_AND_OPT_REFRESHES;
                  ivWm = new WizardManager(
                                        "com.ibm.cim.workplace.ui.CimRefresh",
                                        "WIZ_AUTOMATIC_REFRESH",
                                        dataBeans, ownerFrame, null);
               }
               else
               {
                  ivDlgType = DLG_REQ_REFRESHES;
                  ivWm = new PanelManager(
                                        "com.ibm.cim.workplace.ui.CimRefresh",
                                        "P_REQ_REFRESHES",
                                        dataBeans, ownerFrame);
               }
            }
            else if ( optServices != null && optServices.length > 0 )
            {
               ivDlgType = DLG_OPT_REFRESHES;
               ivWm = new PanelManager(
                                        "com.ibm.cim.workplace.ui.CimRefresh",
                                        "P_OPT_REFRESHES",
                                        dataBeans, ownerFrame);
            }

            // Only a window that was actually created gets the cleanup listener.
            if ( null != ivWm )
               registerCleanupListener(ivWm);
         }
         catch ( DisplayManagerException dme )
         {
            // On failure the exception's message is shown without an owner window and this UI is
            // closed.
            dme.displayUserMessage(null);
            close();
         }
      }
   }

   /////////////////////////////////////////////////////////////////////////////
   // Public methods
   /////////////////////////////////////////////////////////////////////////////

   /**
    * Show the window.
    */
   public void show()
   {
      // A null ivWm, from empty input or a build failure, makes show() a no-op.
      if ( null != ivWm )
      {
         setVisible(ivWm);
         // Once setVisible returns, the dialog type decides which bean getters supply the result.
         // A dialog that is not committed leaves both result fields unchanged, so they stay null.
         switch(ivDlgType)
         {
            case DLG_REQ_REFRESHES:
            {
               if ( ivDataBean.isCommitted() )
               {
                  ivServicesForRefresh = ivDataBean.getRequiredServices();
               }
               break;
            }

            case DLG_OPT_REFRESHES:
            {
               if ( ivDataBean.isCommitted() )
               {
                  ivServicesForRefresh = ivDataBean.getOptionalServices();
               }
               break;
            }

            case DLG_REQ_AND_OPT_REFRESHES:
            {
               if ( ivDataBean.isCommitted() )
               {
                  // Only the exact selection "RB_YES" takes getAllServices; any other value limits
                  // the result to the required services.
                  if ( ivDataBean.getRefreshOptional().equals("RB_YES") )
                  {
                     ivServicesForRefresh = ivDataBean.getAllServices();
                  }
                  else
                  {
                     ivServicesForRefresh = ivDataBean.getRequiredServices();
                  }
               }
               break;
            }

            case DLG_REQ_REFRESHES_CS:
            {
               if ( ivDataBean.isCommitted() )
               {
                  // The single cross-scope dialogs set only the cross-scope result, leaving
                  // ivServicesForRefresh null.
                  ivServicesForCrossScopeRefresh = ivDataBean.getRequiredCrossScopeServices();
               }
               break;
            }

            case DLG_OPT_REFRESHES_CS:
            {
               if ( ivDataBean.isCommitted() )
               {
                  ivServicesForCrossScopeRefresh = ivDataBean.getOptionalCrossScopeServices();
               }
               break;
            }

            // Both result fields are set independently from two radio selections. This happens
            // even when the wizard was built without plain-service panels, in which case the
            // bean's required or all services are still read.
            case DLG_REQ_AND_OPT_REFRESHES_CS:
            {
               if ( ivDataBean.isCommitted() )
               {
                  if ( ivDataBean.getRefreshOptional().equals("RB_YES") )
                  {
                     ivServicesForRefresh = ivDataBean.getAllServices();
                  }
                  else
                  {
                     ivServicesForRefresh = ivDataBean.getRequiredServices();
                  }
                  if ( ivDataBean.getRefreshCrossScopeOptional().equals("RB_YES") )
                  {
                     ivServicesForCrossScopeRefresh = ivDataBean.getAllCrossScopeServices();
                  }
                  else
                  {
                     ivServicesForCrossScopeRefresh = ivDataBean.getRequiredCrossScopeServices();
                  }
               }
               break;
            }
         }
      }
   }

   /**
    * Get the services selected for refresh.
    *
    * @return Services selected for refresh.
    */
   public CimResService[] getServicesForRefresh()
   {
      // Returns null until show() has seen a committed dialog that fills the plain-service result.
      return ivServicesForRefresh;
   }

   /**
    * Get the cross-scope services selected for refresh.
    *
    * @return Cross-scope services selected for refresh.
    */
   public CimResService[] getServicesForCrossScopeRefresh()
   {
      // Filled only by the three cross-scope dialog types, so it is null after any plain dialog.
      return ivServicesForCrossScopeRefresh;
   }

   /**
    * Dispose the window.
    */
   protected void dispose()
   {
      if ( null != ivWm )
      {
         ivWm.dispose();
      }
   }

   /**
    * Cleanup data.
    */
   protected void cleanup()
   {
      // With ivWm cleared, later calls to show() and dispose() do nothing.
      ivWm = null;
      super.cleanup();
   }

   /////////////////////////////////////////////////////////////////////////////
   // Private data
   /////////////////////////////////////////////////////////////////////////////

   private WindowManager         ivWm                           = null;

   /**
    * The default only matters when init assigns no type, and in that case ivWm is null, so show()
    * never reads it.
    */
   private int                   ivDlgType                      = DLG_REQ_REFRESHES;

   private CimResService[]       ivServicesForRefresh           = null;
   private CimResService[]       ivServicesForCrossScopeRefresh = null;
   /**
    * Assigned once in init and read by show() for the commit state and the selected services.
    */
   private CimDbRequiredRefresh  ivDataBean;

   /////////////////////////////////////////////////////////////////////////////
   // Internal class constants
   /////////////////////////////////////////////////////////////////////////////

   private static final int    DLG_REQ_REFRESHES            = 0;
   private static final int    DLG_OPT_REFRESHES            = 1;
   private static final int    DLG_REQ_AND_OPT_REFRESHES    = 2;
   /**
    * Values 3 to 5 are the cross-scope counterparts of 0 to 2, chosen only when a cross-scope
    * array is non-empty.
    */
   private static final int    DLG_REQ_REFRESHES_CS         = 3;
   private static final int    DLG_OPT_REFRESHES_CS         = 4;
   private static final int    DLG_REQ_AND_OPT_REFRESHES_CS = 5;

   // Common name for tracing
   private static String       cvCN                   = "CimUIRequiredRefresh";
}
