/*
 * Provides the discipline-independent UI services used by the console: refreshing entries of the
 * navigation tree in the console window through UIServices, passing refresh events on to other
 * users, building display names for resources and directory elements, and opening dialogs for job
 * end, logoff and logon, product sets, authorizations and sysplex definition. The refresh methods
 * read a resource's UI context, a Hashtable keyed by parent ObjectNames; for tree refreshes each
 * value is an Integer child index. They act only while CimContext holds "LOGGED_ON". The overloads
 * without a notify flag pass true. After a successful refresh, sendRefreshNotification is called
 * with a numeric type that is fixed per method (1 to 7). The jobs and product set folders are held
 * in fields that the setters fill, and the folder refreshes do nothing until those fields are set.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.as400.opnav.ObjectNameBuilder;
import com.ibm.as400.opnav.ObjectNameException;
import com.ibm.as400.opnav.UIServices;
import com.ibm.as400.opnav.UIServicesException;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.notification.CimNotification;
import com.ibm.cim.notification.CimRefreshConsoleNotificationData;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimNotificationSender;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResJobSet;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResServiceTemplate;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimUICommon;
import com.ibm.cim.workplace.CimUIInterface;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Serves as the shared "COMMON" UI: it is never displayed itself and only carries out the work
 * that the methods below delegate to UIServices, the registry and the notification classes.
 */
public class CimUICommonImpl extends CimUI implements CimUICommon
{
  static final String cvCopyRight = "\nLicensed Materials - Property of Acme Software\n5694-A01\n(C) Copyright Acme Software 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nSoftware.\n";

  // CimExtendedTrace
  private static final String cvCN = "CimUICommonImpl" ;

  /**
   * Constructor.
   */
  //  Package local: no instantiation from outside this package.
  CimUICommonImpl ()
  {
    // The name "COMMON" goes to the CimUI superclass; show() does nothing, so this instance never
    // produces a window.
    super ("COMMON");
  }//CimUICommonImpl() 

  /**
   * Show method is not implemented --> Nothing gets displayed.
   */
  public void show ()
  {
    //Do not display common UI to the user --> Nothing gets displayed.
  }//show()

  /**
   * Dispose method is not implemented --> Nothing needs to be done.
   */
  protected void dispose ()
  {
    //no implementation needed 
  }//dispose()

  /**
   * @see com.ibm.cim.workplace.CimUICommon#displayJobEndNotification
   */
  public synchronized void displayJobEndNotification 
      (Properties jobProperties, CimException cex)
  {
    // The method is synchronized on this instance, so calls from several threads build and show
    // their dialogs one after another; each call creates a new dialog from the job properties and
    // the optional exception.
    CimUIJobNotification ui = new CimUIJobNotification 
      (jobProperties, cex);
    ui.show ();
  }// displayJobEndNotification()

  /**
   * @see CimUICommon#addToNavigation
   */
  public boolean addToNavigation (CimResource resource)
  {
    // Delegates with notify set to true, so other logged-on users are told about the refresh.
    return addToNavigation (resource, true);
  }

  /**
   * @see CimUICommon#addToNavigation
   */
  public boolean addToNavigation (CimResource resource, boolean notify)
  {
    // The resource must not be null: its parent is read below even when tracing is off.
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.information
        (resource.getId(), cvCN, "addToNavigation");

    // The tree of the resource's parent is refreshed rather than the resource's own entry. The
    // method returns true whatever the refresh did, because refreshResTree handles its own
    // failures by tracing or by showing a message.
    refreshResTree (resource.getParent(), notify);
    return true;    
  }// addToNavigation()

  /**
   * @see CimUICommon#removeFromNavigation
   */
  public boolean removeFromNavigation (CimResource resource)
  {
    // Unlike addToNavigation, a null resource is allowed here. No tree refresh is made at all, and
    // the result is always true.
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.verboseInfo
        (null==resource?null:resource.getId(), cvCN, "removeFromNavigation");

    return true;
  }// removeFromNavigation()

  /**
   * @see CimUICommon#addToNavWhenReadingDirectory
   */
  public final boolean addToNavWhenReadingDirectory ()
  {
    // Final and constant: callers are always told not to add resources to the navigation while the
    // directory is read.
    return false;
  }

  /**
   * @see CimUICommon#refreshResItem
   */
  public void refreshResItem (CimResource resource)
  {
    // Delegates with notify set to true.
    refreshResItem (resource, true);
  }

  /**
   * @see CimUICommon#sendRefreshNotification
   */
  public void sendRefreshNotificationAndWait (
    int type, String resDN, String imgDN)
  {
    try
    {
      // One notification payload is built up front and the same object is sent to every recipient.
      CimRefreshConsoleNotificationData nData =
        new CimRefreshConsoleNotificationData (type, resDN, imgDN);
  
      // Send notification to all other logged on users except myself
      CimResUser user = (CimResUser)CimContext.get("USER");
      CimDisciplineSetup cimDs = (CimDisciplineSetup)CimContext.get
                                 ("ROOT_RESOURCE");
      // The root resource in CimContext supplies the list of logged-on users; an empty array sends
      // nothing.
      CimResUser[] loggedOnUsers = cimDs.getLoggedOnUsers();
      // A failure for one user does not stop notification of the remaining users. Each
      // CimException is traced only, never shown.
      for (int i=0; i<loggedOnUsers.length; i++)
      {
        // The current user is skipped by reference identity, so only the very CimResUser object
        // held in CimContext is excluded.
        if (user != loggedOnUsers[i])
        {
          // A new CimNotification is created for each recipient.
          CimNotification cimNot = new CimNotification ();
          try
          {
            // Each user is reached by that user's client host name and port number.
            cimNot.sendNotification 
              (loggedOnUsers[i].getClientHostName(),
               loggedOnUsers[i].getClientPortNumber (), nData);
          }
          catch (CimException sendEx)
          {
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace.traceException (sendEx);
          }

        }// if
      }// for
    }
    catch (CimException cimEx)
    {
      // A CimException from the steps outside the per-user send is only traced. Any users not yet
      // notified are skipped, and the caller gets no signal either way.
      if (CimExtendedTrace.cvTrcLvl)
        CimUI.cvTrace.traceException (cimEx);
    }
  }// sendRefreshNotificationAndWait()

  /**
   * @see CimUICommon#sendRefreshNotification
   */
  public void sendRefreshNotification (int type, String resDN, String imgDN)
  {
      // Delegates entirely to the static CimNotificationSender; every refresh method in this class
      // uses this variant rather than the AndWait one.
      CimNotificationSender.sendRefreshNotification(type, resDN, imgDN);
  }// sendRefreshNotification()


  /**
   * @see CimUICommon#refreshResItem
   */
  public void refreshResItem(CimResource resource, boolean notify)
  {
    // MN names the method in the entry, exit and diagnostic traces.
    String MN = "refreshResItem";

    // The resource must not be null: its id is read for tracing, and its UI context is read below.
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("resource="+resource.getId(), true, cvCN, MN);

    // refresh only if user is logged on
    if (CimContext.get("LOGGED_ON") != null)
    {

      // Retrieve the context of the given resource
      Hashtable context = (Hashtable) resource.getUIContext ();
  
      // A resource with no UI context has no tree entry to refresh, so only a diagnostic is
      // traced.
      if (null != context)
      {
        // Retrieve the parent.
        // Only the first parent ObjectName in the context is used.
        Enumeration ons = context.keys();
        // Hashtable key order is unspecified, so when several parents hold the entry, which one
        // gets refreshed is not determined.
        if (ons.hasMoreElements())
        {
          ObjectName parent =(ObjectName) ons.nextElement();
          if (CimExtendedTrace.cvTrcLvl)
            try {CimUI.cvTrace.verboseInfo ("parent="+parent.getDisplayName ()+
                                        ", type="+parent.getObjectType ()
                                        , cvCN, MN);}
            catch (ObjectNameException ex) {CimUI.cvTrace.traceException (ex);}

          // The console frame from CimContext is the window whose list gets refreshed.
          UIServices uiServices = new UIServices ();
      
          Frame console =(Frame) CimContext.get
            ("CONSOLE_WINDOW");
      
          try {
            // The parent's list is refreshed with an empty string and an empty index array.
            uiServices.refreshListHidden (console, parent, "", new int[0]);
            // Type 2 with only the resource DN; the image DN is null because this refresh has no
            // scope.
            if (notify)
              sendRefreshNotification
                (2, 
                 resource.getDN(), null);
          }
          catch ( UIServicesException ex )
          {
            // A UIServicesException is shown to the user; the notification is then skipped,
            // because it sits after the failing call inside the try.
            CimUITools.displayMessage (ex);
          }
        }
        else
        {
          if (CimExtendedTrace.cvTrcLvl)
            CimUI.cvTrace.controlFlow
              ("UI context contains no ObjectName.",
               "Unable to perform refresh.", cvCN, MN);
        }
      }
      else
      {
        if (CimExtendedTrace.cvTrcLvl)
          CimUI.cvTrace.diagnostic
            ("Resource "+resource.getId() +" has no UI context. Unable to perform refresh.", 
             cvCN, MN);
      }      
    }//test for logged on
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimUI.cvTrace.diagnostic
          ("Refresh ignored because not logged on.", cvCN, MN);
    }
    // The exit trace is written on every path, including the not-logged-on and no-context cases.
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("-void-", false, cvCN, MN);
  }//refreshResItem() 

  /**
   * @see CimUICommon#refreshResItem
   */
  public void refreshResItem(CimResource resource, CimResImage scope)
  {
    refreshResItem (resource, scope, true);
  }//refreshResItem() 

  /**
   * @see CimUICommon#refreshResItem
   */
  public void refreshResItem(CimResource resource, CimResImage scope, boolean notify)
  {
    // Same as the unscoped refreshResItem, except that only a parent whose active image is the
    // given scope is refreshed; scope must not be null because its id and DN are read.
    String MN = "refreshResItem";

    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("resource="+resource.getId()+
                                  "; scope="+scope.getId(), true, cvCN, MN);

    // refresh only if user is logged on
    CimResImage parentImage = null;

    if (CimContext.get("LOGGED_ON") != null)
    {
      try
      {
        // Retrieve the context of the given resource
        Hashtable context = (Hashtable) resource.getUIContext ();
    
        if (null != context)
        {
          // Retrieve the parent with the correct scope.
          // Only the first parent ObjectName with correct scope is used.
          Enumeration ons = context.keys();

          // noObjName turns false as soon as the context has any key. noScope turns false at the
          // first parent whose active image is the scope object (compared by identity), and that
          // also ends the loop.
          boolean noObjName = true;
          boolean noScope = true;

          while (noScope && ons.hasMoreElements())
          {
            noObjName = false;
            ObjectName parent =(ObjectName) ons.nextElement();
            // CimListMgr supplies the image that is active for this parent entry; it may be null,
            // and a null image never matches a non-null scope.
            parentImage = CimListMgr.getActiveImage(parent);
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace.verboseInfo ("parent="+
                                          (null==parent?"null":
                                           parent.getDisplayName ()+
                                           ", type="+parent.getObjectType ())
                                          , cvCN, MN);
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace.verboseInfo ("parentImage="+
                                          (null==parentImage?"null":
                                           parentImage.getId())
                                          , cvCN, MN);

            // refresh only if scope equals context
            if (scope == parentImage)
            {
              if (CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.verboseInfo
                  ("correct scope!", cvCN, MN);
              // Clearing noScope here makes this match the only refresh done, even if later keys
              // would also match.
              noScope = false;
              UIServices uiServices = new UIServices ();
              Frame console =(Frame) CimContext.get
                ("CONSOLE_WINDOW");          
              // getObjectType may throw ObjectNameException, which is caught below and shown to
              // the user. For a parent of type "ibm-msysServiceTemplate", the refresh goes to the
              // template of the resource's parent service instead of the list.
              if ( parent.getObjectType().equals("ibm-msysServiceTemplate") ) 
              {
                System.err.println ("CimUICommonImpl.refreshResItem() parent is template -> refresh tree");
                // The resource's parent is cast to CimResService here, so this branch assumes that
                // the resource sits under a service.
                CimResService cimResService = (CimResService) resource.getParent ();
                CimResServiceTemplate st =
                  cimResService.getTemplate ();
                // The recursive call gets the same scope and notify flag; with notify true, it may
                // send its own type 6 notification for the template, and then this call sends
                // another for the original resource.
                if (CimExtendedTrace.cvTrcLvl)
                  CimUI.cvTrace.verboseInfo ("refresh template"+st, cvCN, MN);
                // redirect refresh to the service template
                refreshResItem (st, scope, notify);
              }
              else
              {
                uiServices.refreshListHidden (console, parent, "", new int[0]);
              }
              // Type 6 carries both the resource DN and the scope image DN, so receivers get the
              // scope as well.
              if (notify)
                sendRefreshNotification
                  (6, 
                   resource.getDN(), scope.getDN());
            }
          }//while
        
          // The else binds to the inner if. With an empty context both flags stay true, so the "no
          // correct scope" diagnostic is the one traced.
          if (CimExtendedTrace.cvTrcLvl)
            if (noScope)
              CimUI.cvTrace.diagnostic
                ("UI context of resource "+resource.getId() +
                 " contains no ObjectName with correct scope."+
                 " Unable to perform refresh.", 
                 cvCN, MN);
            else if (noObjName)
              CimUI.cvTrace.controlFlow
                ("UI context contains no ObjectName.",
                 "Unable to perform refresh.", cvCN, MN);
        }
        else
        {
          if (CimExtendedTrace.cvTrcLvl)
            CimUI.cvTrace.diagnostic
              ("Resource "+resource.getId() +" has no UI context. Unable to perform refresh.", 
               cvCN, MN);
        }
      }// try
      catch (UIServicesException ex)
      {
        // A UIServicesException from the list refresh ends the search; the message is shown and no
        // notification is sent.
        CimUITools.displayMessage (ex);
      }
      catch (ObjectNameException ex)
      {
        // An ObjectNameException, raised by getObjectType, is also shown to the user.
        CimUITools.displayMessage (ex);
      }
    }//test for logged on
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimUI.cvTrace.diagnostic
          ("Refresh ignored because not logged on.", cvCN, MN);
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("-void-", false, cvCN, MN);
  }//refreshResItem() 

  /**
   * @see CimUICommon#refreshResTree
   */
  public void refreshResTree(CimResource res)
  {
    refreshResTree (res, true);
  }//refreshResTree() 

  /**
   * @see CimUICommon#refreshResTree
   */
  public void refreshResTree(CimResource res, boolean notify)
  {
    // Refreshes a whole subtree: the child entry at the stored index under the first parent,
    // rather than just the parent's list.
    String MN = "refreshResTree";

    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("res="+res.getId(), true, cvCN, MN);

    // refresh only if user is logged on
    if (CimContext.get("LOGGED_ON") != null)
    {
      UIServices uiServices = new UIServices ();
      Frame console =(Frame) CimContext.get
        ("CONSOLE_WINDOW");          
    
      try
      {
        // Product homes are not refreshed themselves;
        // the whole sysplex is refreshed instead.
        if ("ibm-msysProductHome".equals (res.getType ()))
        {
          // For a product home, the refresh recurses on its sysplex; the notification, if any,
          // then carries the sysplex DN rather than the product home's DN.
          refreshResTree (res.getSysplex(), notify);
          if (CimExtendedTrace.cvTrcLvl)
            CimUI.cvTrace.verboseInfo
              ("Special refresh handling of product homes: refresh whole sysplex", 
               cvCN, MN);
        }
        else
        {
          // Retrieve the context of the given resource
          Hashtable context = (Hashtable) res.getUIContext ();
  
          if (null != context)
          {
            // Retrieve the parent and his list index.
            // Only the first parent ObjectName in the context is used.
            Enumeration ons = context.keys();
            if (ons.hasMoreElements())
            {
              ObjectName parent =(ObjectName) ons.nextElement();
              if (CimExtendedTrace.cvTrcLvl)
                try {CimUI.cvTrace.verboseInfo ("parent="+parent.getDisplayName ()+
                                            ", type="+parent.getObjectType ()
                                            , cvCN, MN);}
                catch (ObjectNameException ex) {CimUI.cvTrace.traceException (ex);}
  
              // The value stored for the parent key is the resource's position among that parent's
              // children.
              Integer index = (Integer) context.get (parent);
  
              if (CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.verboseInfo ("index="+index, cvCN, MN);
      
              // Using an ObjectNameBuilder, traverse the tree to
              // the subTree indicated by the given parent and index.
              ObjectNameBuilder onb = new ObjectNameBuilder (console, parent);
              // The ObjectNameBuilder navigates from the parent in the console to the child at
              // that index; it may return null.
              ObjectName objName = onb.getChildAt (index);
      
              if (CimExtendedTrace.cvTrcLvl)
                try {CimUI.cvTrace.verboseInfo ("objName="+
                                                (null==objName?"null":
                                                 objName.getDisplayName ()+
                                                 ", type="+objName.getObjectType ())
                                                , cvCN, MN);}
                catch (ObjectNameException ex) {CimUI.cvTrace.traceException (ex);}

              // no child found at the index
              if (objName == null) {
            	  // take the parent to refresh
            	  objName = parent;
              }

              if (null != objName)
              {
                // refreshTree reloads the subtree below objName, not just one list.
                uiServices.refreshTree (console, objName, "");
                // Type 1 with only the resource DN.
                if (notify)
                  sendRefreshNotification
                    (1, 
                     res.getDN(), null);
              }
              else
                if (CimExtendedTrace.cvTrcLvl)
                  CimUI.cvTrace.diagnostic
                    ("No ObjectName found for resource "+res.getId()
                      +". Unable to perform refresh.", 
                     cvCN, MN);
            }
            else
            {
              if (CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.controlFlow
                  ("UI context contains no ObjectName.",
                   "Unable to perform refresh.", cvCN, MN);
            }
          }
          else
          {
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace.diagnostic
                ("Resource "+res.getId() +" has no UI context."+
                 " If discipline=setup obj refresh all, else don't refresh.", 
                 cvCN, MN);

            // When the resource has no UI context, the full console refresh runs only if the
            // resource is the same object as the root setup resource; any other resource without a
            // context is left alone.
            CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get(
                "ROOT_RESOURCE");
            if(setup == res)
              refreshAll(notify);
          }
        }
      }// try
      catch (UIServicesException ex)
      {
        // Only UIServicesException is caught here; ObjectNameExceptions arise only inside the
        // trace blocks, which handle them on the spot.
        CimUITools.displayMessage (ex);
      }
    }//test for logged on
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimUI.cvTrace.diagnostic
          ("Refresh ignored because not logged on.", cvCN, MN);
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("-void-", false, cvCN, MN);
  }//refreshResTree() 

  /**
   * @see CimUICommon#refreshAll
   */
  public void refreshAll()
  {
    // Delegates with notify set to true.
    refreshAll (true);
  }//refreshAll() 

  /**
   * @see CimUICommon#refreshAll
   */
  public void refreshAll(boolean notify)
  {
    // refresh only if user is logged on
    if (CimContext.get("LOGGED_ON") != null)
    {
      // Not logged on means nothing happens and nothing is traced, unlike the other refresh
      // methods.
      UIServices uiServices = new UIServices ();
      Frame console =(Frame) CimContext.get
        ("CONSOLE_WINDOW");          
      try
      {
        // Refreshes the whole console with an empty string argument.
        uiServices.refreshAll (console, "");
      }// try
      catch (UIServicesException ex)
      {
        CimUITools.displayMessage (ex);
      }
      // The notify check sits outside the try, so type 3 is sent even when the local refreshAll
      // failed and a message was shown.
      if (notify)
        sendRefreshNotification
          (3, 
           null, null);
    }//test for logged on
  }//refreshAll() 

  /**
   * @see CimUICommon#refreshResTree
   */
  public void refreshResTree(CimResource res, CimResImage scope)
  {
    refreshResTree (res, scope, true);
  }//refreshResTree() 

  /**
   * @see CimUICommon#refreshResTree
   */
  public void refreshResTree(CimResource res, CimResImage scope, boolean notify)
  {
    // Scoped tree refresh: the matching parent itself is refreshed as a tree, with no child lookup
    // by index as in the unscoped variant.
    String MN = "refreshResTree";

    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("res="+res.getId()+
                                  "; scope="+scope.getId(), true, cvCN, MN);

    // refresh only if user is logged on
    if (CimContext.get("LOGGED_ON") != null)
    {
      CimResImage parentImage = null;
      try
      {
        // Retrieve the context of the given resource
        Hashtable context = (Hashtable) res.getUIContext ();
  
        if (null != context)
        {
          // Retrieve the parent with the correct scope.
          // Only the first parent ObjectName with correct scope is used.
          Enumeration ons = context.keys();

          boolean noObjName = true;
          boolean noScope = true;

          // The same identity match on the active image as in the scoped refreshResItem decides
          // which parent, if any, is refreshed.
          while (noScope && ons.hasMoreElements())
          {
            noObjName = false;
            ObjectName parent =(ObjectName) ons.nextElement();
            parentImage = CimListMgr.getActiveImage(parent);
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace.verboseInfo ("parent="+
                                          (null==parent?"null":
                                           parent.getDisplayName ()+
                                           ", type="+parent.getObjectType ())
                                          , cvCN, MN);
            if (CimExtendedTrace.cvTrcLvl)
              CimUI.cvTrace.verboseInfo ("parentImage="+
                                          (null==parentImage?"null":
                                           parentImage.getId())
                                          , cvCN, MN);

            // refresh only if scope equals context
            if (scope == parentImage)
            {
              if (CimExtendedTrace.cvTrcLvl)
                CimUI.cvTrace.verboseInfo
                  ("correct scope!", cvCN, MN);
              noScope = false;
              // The parent comes from a Hashtable key, and Hashtable does not allow null keys.
              ObjectName objName = parent;
              Frame console =(Frame) CimContext.get
                ("CONSOLE_WINDOW");          
              if (null != objName)
              {
                UIServices uiServices = new UIServices ();
                uiServices.refreshTree (console, objName, "");
                // Type 5 carries the resource DN and the scope DN.
                if (notify)
                  sendRefreshNotification
                    (5, 
                     res.getDN(), scope.getDN());
              }
              else
              {
                if (CimExtendedTrace.cvTrcLvl)
                  CimUI.cvTrace.diagnostic
                    ("No ObjectName found for resource "+res.getId()
                      +". Unable to perform refresh.", 
                     cvCN, MN);
              }
            }
          }//while
        
          if (CimExtendedTrace.cvTrcLvl)
            if (noScope)
              CimUI.cvTrace.diagnostic
                ("UI context of resource "+res.getId() +
                 " contains no ObjectName with correct scope."+
                 " Unable to perform refresh.", 
                 cvCN, MN);
            else if (noObjName)
              CimUI.cvTrace.controlFlow
                ("UI context contains no ObjectName.",
                 "Unable to perform refresh.", cvCN, MN);
        }
        else
        {
          if (CimExtendedTrace.cvTrcLvl)
            CimUI.cvTrace.diagnostic
              ("Resource "+res.getId() +" has no UI context. Unable to perform refresh.", 
               cvCN, MN);
        }
      }// try
      catch (UIServicesException ex)
      {
        // A UIServicesException stops the refresh; the message is shown and no notification is
        // sent.
        CimUITools.displayMessage (ex);
      }
      catch (ObjectNameException ex)
      {
        // ObjectNameException here comes from the object type lookups in the trace, which are not
        // guarded locally in this method.
        CimUITools.displayMessage (ex);
      }
    }//test for logged on
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimUI.cvTrace.diagnostic
          ("Refresh ignored because not logged on.", cvCN, MN);
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("-void-", false, cvCN, MN);
  }//refreshResTree() 

  /**
   * @see CimUICommon#refreshJobsFolder
   */
  public void refreshJobsFolder()
  {
    // Delegates with notify set to true.
    refreshJobsFolder (true);
  }//refreshJobsFolder(..) 

  /**
   * @see CimUICommon#refreshProductSetFolder
   */
  public void refreshProductSetFolder(boolean notify)
  {
    // Does nothing until setProductSetFolder has stored a non-null ObjectName; the login state is
    // not checked here.
    if (ivProductSetFolder != null)
    {
      Frame console =(Frame) CimContext.get
        ("CONSOLE_WINDOW");          
      UIServices uiServices = new UIServices ();
      try
      {
        // Unlike the item refreshes, a null string is passed instead of "".
        uiServices.refreshListHidden (console, ivProductSetFolder, null, new int[0]);
        // Type 7 carries no DNs; this refresh is not tied to a resource.
        if (notify)
          sendRefreshNotification
            (7, 
             null, null);
      }// try
      catch (UIServicesException e)
      {
        // nothing can be done
      }//catch
    }//if
  }//refreshProductSetFolder(..) 

  /**
   * @see CimUICommon#refreshJobsFolder
   */
  public void refreshJobsFolder(boolean notify)
  {
    // Does nothing until setJobsFolder has stored a non-null ObjectName.
    if (ivJobsFolder != null)
    {
      Frame console =(Frame) CimContext.get
        ("CONSOLE_WINDOW");          
      UIServices uiServices = new UIServices ();
      try
      {
        // A UIServicesException is ignored without tracing, and no type 4 notification follows it.
        uiServices.refreshListHidden (console, ivJobsFolder, null, new int[0]);
        if (notify)
          sendRefreshNotification
            (4, 
             null, null);
      }// try
      catch (UIServicesException e)
      {
        // nothing can be done
      }//catch
    }//if
  }//refreshJobsFolder(..) 


  /**
   * Stores the jobs folder entry that refreshJobsFolder refreshes; passing null turns that refresh
   * into a no-op again.
   */
  public void setJobsFolder (ObjectName on)
  {
    ivJobsFolder = on;
  }// setJobsFolder
  
  /**
   * Stores the product set folder entry that refreshProductSetFolder refreshes; passing null turns
   * that refresh into a no-op.
   */
  public void setProductSetFolder (ObjectName on)
  {
    ivProductSetFolder = on;
  }// setProductSetFolder

  public void initializePolicies(CimResService service)
  throws CimException
  {
     // Only writes a line to standard output; nothing here raises the declared CimException.
     System.out.println("Common UI -> initializePolicies");
  }

  // Return a common caption (identical for all disciplines) 
  // for the given task code.
  public String getTaskCaption (String taskType)
  {
    // The caption comes from CimTasks and does not depend on this UI.
    return CimTasks.getTaskCaption (taskType);
  }// getTaskCaption()

  // Return a description for the managed object.
  public String getDisplayResName(CimResource res)
  {
    // Starts from toString(); only services, systems and job sets get a formatted name. For a
    // service, the format is used only when getInstancesType() is not 1.
    String displayName = res.toString();
 
    if (res.getType().equals("ibm-msysService"))
    {
      CimResService service = (CimResService)res;

      if (service.getInstancesType() != 1)
      {
        String[] fillins = {service.getCaption(), service.getInstanceName()};
        // The service caption and instance name fill the RES_DISPLAY_SERVICE resource string.
        displayName = CimUI.cvRlAppl.format("RES_DISPLAY_SERVICE", fillins);
      }
    }
    else
      if (res.getType().equals("ibm-msysSystem"))
      {
        CimResSystem system = (CimResSystem)res;

        // A system with no active image is shown by its bare name; otherwise RES_DISPLAY_SYSTEM
        // combines the system name with the active image's name.
        if (system.getActiveImage() == null)
        {
          displayName = system.getName();
        }
        else
        {
          String[] fillins = {system.getName(), system.getActiveImage().getName()};
          displayName = CimUI.cvRlAppl.format("RES_DISPLAY_SYSTEM", fillins);
        }
      }
    else
      if (res.getType().equals("ibm-msysJobSet"))
      {
        CimResJobSet jobSet = (CimResJobSet) res;
        
        // The job set name is upper-cased before it fills the format, so a set named "nightly"
        // fills in "NIGHTLY".
        String[] fillins = {jobSet.getName().toUpperCase()};
        displayName = CimUI.cvRlAppl.format("RES_DISPLAY_JOBSET", fillins);
      }
    
    return displayName;
  }// getDisplayResName()

  /**
   * @see CimUICommon#getDisplayServiceName
   */
  public String getDisplayServiceName (CimResService res, String scope)
  {
    // Same rule as for a service in getDisplayResName, except that the caption is taken for the
    // given scope in both the default and the formatted name.
    String displayName = res.getCaption(scope);

    if (res.getType().equals("ibm-msysService"))
    {
      CimResService service = res;

      if (service.getInstancesType() != 1)
      {
        String[] fillins = {service.getCaption(scope), service.getInstanceName()};
        displayName = CimUI.cvRlAppl.format("RES_DISPLAY_SERVICE", fillins);
      }
    }

    return displayName;
  }// getDisplayServiceName()

  /**
   * @see CimUICommon#getDisplayResName
   */
  public String getDisplayResName(CimDirectoryElement de)
  {
    // Works from directory attributes alone, without building a CimResource.
    String displayName = de.getAttribute ("caption");

    try
    {
      // A missing or empty caption switches to the DN-based name in the else branch.
      if(null != displayName && 0 != displayName.length())
      {
        // get the caption, if there is an instance, take both
        boolean isService = false;
        String[] arObjectClasses =
          de.getMultiValueAttribute ("objectClass");
        // The element counts as a service if any objectClass value equals "ibm-msysService"; the
        // search stops at the first match.
        for (int i=0; i < arObjectClasses.length; i++)
          if(arObjectClasses[i].equals("ibm-msysService"))
          {
            isService = true;
            break;
          }
        if(isService)
        {
          // Since only the attribute is wanted, it can be taken 
          // directly from the directory element
          String instanceName =
            de.getAttribute ("ibm-msysInstanceName"); // instance name
          // The format is applied only when the instance name is non-empty; otherwise the plain
          // caption is returned at the end. For example, caption "Payroll" with instance "A1"
          // fills RES_DISPLAY_SERVICE with those two values.
          if(null != instanceName && 0 != instanceName.length())
          {
            String[] fillins = {displayName, instanceName};
            displayName = CimUI.cvRlAppl.format("RES_DISPLAY_SERVICE", fillins);
            return displayName;
          }
        }
      }
      else
      {
        // no caption: take only the first RDN
        CimDN dnObj = new CimDN(de.getName (), false);
        // With no caption, the first RDN as returned by CimDN is used rather than the full DN.
        displayName = dnObj.getRDN(0);
      }
    } // try
    catch (CimException ce)
    {
      // If any directory read or the DN parsing in the try fails with a CimException, the
      // element's full name is returned.
      displayName = de.getName ();
    } // catch

    return displayName;
  }// getDisplayResName()


  /**
   * @see CimUICommon#getSingleInstanceName
   */
  public String getSingleInstanceName()
  {
    // Returns a localized label from the application resources.
    return CimUI.cvRlAppl.getString ("NAV_SERVICE_SINGLE_INST");
  }

  /**
   * @see CimUICommon#getTemplateInstanceName
   */
  public String getTemplateInstanceName()
  {
    // Returns a localized label from the application resources.
    return CimUI.cvRlAppl.getString ("NAV_SERVICE_TEMPLATE");
  }

  /**
   * @see CimUICommon#getFullResName
   */
  public String getFullResName( String resDN
                          , String separator
                          , String highOn
                          , String highOff
                          , boolean withRoot
                          )
  {
    // The directory connection comes from CimContext, and CimTasks does the name assembly using
    // that connection.
    CimDirectoryAccess directory =
      (CimDirectoryAccess)CimContext.get("DIRECTORY");
    return CimTasks.getFullResName(resDN, separator, highOn, highOff, withRoot, directory);
  }// getFullResName()

  /**
   * @see CimUICommon#logoffSetup
   */
  public void logoffSetup(boolean relogon)
  {
    String MN = "logoffSetup";

    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("relogon="+relogon, true, cvCN, MN);

    // The same console frame owns both the logoff dialog and the logon dialog that may follow.
    Frame console =(Frame) CimContext.get ("CONSOLE_WINDOW");

    CimUILogoff uiLogoff = new CimUILogoff(console);
    // The inverse of relogon is passed to logoff, and the logoff runs before any new logon dialog
    // is created.
    uiLogoff.logoff(!relogon);
    if (relogon)
    {
      if (CimExtendedTrace.cvTrcLvl)
        CimUI.cvTrace.verboseInfo ("immediately relogon after logoff", cvCN, MN);
      // A new logon dialog is shown only after the logoff call returns.
      CimUILogon uiLogon = new CimUILogon(console);
      uiLogon.show();
    }
    if (CimExtendedTrace.cvTrcLvl)
      CimUI.cvTrace.externalCall ("-void-", false, cvCN, MN);
  }

  /**
   * @see CimUICommon#addProductSetToSystem
   */
  public void addProductSetToSystem(CimResProductSet pack) 
  {
    String[] fillins1 = {pack.toString()};
    // A confirmation box is shown with the CIMW0540 message, filled with the product set's text;
    // the method continues only when displayMessage returns 0.
    int answer = displayMessage( 
            this.getCurrentWindowManager()
          , CimUI.cvRlAppl.getString ("MSGBOX_TITLE_CONFIRMATION" )
          , CimContext.getCimMessage( "CIMW0540", fillins1 )
          , 3
          , 1 );
    if ( 0 == answer )
    {
      // An existing "tAddToSystem" dialog for this product set is reused, so repeated requests
      // bring up that dialog instead of opening a second one.
      CimUIAddToSystem ui = (CimUIAddToSystem) 
        CimUIRegistry.locateUI( "tAddToSystem", pack );

      if (ui == null)
        ui = new CimUIAddToSystem (pack, null);

      ui.show();
    }//if yes
  }// addProductSetToSystem()

  /**
   * @see CimUICommon#refreshUIAuthorizations
   */
  public void refreshUIAuthorizations()
  {
    // Rebuilds the table of authorized actions; nothing on screen is refreshed here.
    CimActionTable.fillAuthorizedActionTable();
  }

  /**
   * @see CimUICommon#authorizeProductSet
   */
  public void authorizeProductSet(CimResProductSet pack) 
  {
    // Any registered "tUpdateAuthorizations" dialog for this product set is reused; otherwise a
    // new one is created.
    CimUIAuthOverview ui = (CimUIAuthOverview) 
      CimUIRegistry.locateUI( "tUpdateAuthorizations", pack );

    if (null==ui)
      ui = new CimUIAuthOverview(pack);
    
    ui.show();
  }

  /**
   * @see CimUICommon#addSysplex
   */
  public void addSysplex()
  {
      CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get(
          "ROOT_RESOURCE");
      
      // The registry lookup is keyed on the root setup resource, so at most one registered sysplex
      // definition dialog is found and reused.
      CimUI ui = CimUIRegistry.locateUI("tDefineSysplex", setup);
      
      if (ui == null)
          ui = new CimUIRegSpx();
      
      ui.show();
  }

  /**
   * @see CimUICommon#locateUI
   */
  public CimUIInterface locateUI
    (String task, CimResource res)
  {
    // Whatever the registry returns is passed through unchanged, including null.
    CimUI ui = CimUIRegistry.locateUI(task, res);
    return ui;
  }

  // Attributes
  private ObjectName ivJobsFolder = null;
  /**
   * These fields are null until the setters store folder entries; while they are null, the folder
   * refresh methods do nothing.
   */
  private ObjectName ivProductSetFolder = null;
 }// CimUICommonImpl
