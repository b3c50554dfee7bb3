package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Vector;

/**
* This is the task, that takes care of the adding and revising of Systems
* of a Sysplex.
*
*/

public class CimTaskDefineSystem extends CimTask
{

  static final String cvCopyRight =
"\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\n";
  //-----------------------------------------------------------------------
  // class methods and variables
  //-----------------------------------------------------------------------

  private static final String CLASS = "CimTaskDefineSystem";


  //-----------------------------------------------------------------------
  // constructors
  //-----------------------------------------------------------------------
  /**
  * create Define System task for the specified resource
  * @param (CimResource)resource of owner
  */
  public CimTaskDefineSystem(CimResource resource)
  {
    super(resource);
    // Task type key; CimTaskDelete sets "tDelete" in the same way, and callers pass that key to
    // locateOrCreateTask.
    ivType = "tDefineSystem";
  }

  //-----------------------------------------------------------------------
  // methods
  //-----------------------------------------------------------------------

  /**
  * checks, if the specified name is not already used
  * @param  newName  (String)
  * @return void
  */
  public void checkNewSystemName(String newName)
    throws CimException
  {
    final String METHOD = "checkNewSystemName";
    if ( CimExtendedTrace.cvTrcLvl ) {
      cvTrace.externalCall( "new System Name="+newName, true,
                            CLASS, METHOD );
    }

    // A null result from the sysplex means there are no systems to compare against, so any name
    // passes.
    Vector  systems = getSysplex().getContainedOfClass("ibm-msysSystem");
    CimResSystem system;
    if (systems != null)
    {
      for (Enumeration e=systems.elements(); e.hasMoreElements();)
      {
        system = (CimResSystem)e.nextElement();
        if ( CimExtendedTrace.cvTrcLvl ) {
          cvTrace.verboseInfo( "system="+system.getId(), CLASS, METHOD );
        }
        // The comparison ignores case, so an existing "SYS1" rejects a new "sys1". The CIMW0130
        // message gets the rejected name as its only fill-in.
        if (newName.equalsIgnoreCase (system.getName()))
        {
          if ( CimExtendedTrace.cvTrcLvl ) {
            cvTrace.controlFlow( "system name already used", "", CLASS, METHOD );
          }
          String [] fillins = { newName };
          throw CimContext.createCimException("CIMW0130", fillins );
        }
      }
    }

    if ( CimExtendedTrace.cvTrcLvl ) {
      cvTrace.externalCall( "-void-", true, CLASS, METHOD );
    }
    return;
  }

  public CimResSystem addSystem (CimDefineSystemAtts sysAtts, CimDefineImageAtts imgAtts)
    throws CimException
  {
    // Default entry point that takes the system and image locks itself.
    return addSystem (sysAtts, imgAtts, true);
  } // addSystem (CimDefineSystemAtts, CimDefineImageAtts)

  /*
  * Create System with optional image
  * @param system attributes
  * @param image attributes
  * @param boolean, do locking, true - do it, false -  don't have to, locking already done.
  * @return the newly created resource
  */
  public CimResSystem addSystem (CimDefineSystemAtts sysAtts, CimDefineImageAtts imgAtts, boolean doLocking)
    throws CimException
  {
    final String METHOD = "addSystem (1)";
    CimResSystem system = null;
    if ( CimExtendedTrace.cvTrcLvl )
    {
      cvTrace.externalCall( "sysAtts="+sysAtts, true,
                            CLASS, METHOD );
    }

    // Both attribute sets are required. Missing either returns null before any name check, lock or
    // directory change.
    if (null == sysAtts || null == imgAtts)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall( "null", false,
                              CLASS, METHOD );
      }
      return null;
    }
    // The duplicate check runs before locking, so a taken name fails without leaving locks to
    // release.
    checkNewSystemName(sysAtts.getSystemName());

    CimTaskDefineImage task = null;
    CimResSysplex parent = getSysplex();

    // Do the locking of system and image here.
    if (doLocking)
    {
      // Locks the full DN of the new system and of the new image under the sysplex, as in
      // "sys=SYS1," followed by the sysplex DN.
      String rdnSystem = "sys="+sysAtts.getSystemName()+","+parent.getDN();
      String rdnImage = "ibm-msysImageName="+imgAtts.getImageName()+","+parent.getDN();
      Vector lockedRDNs = new Vector();
      lockedRDNs.addElement(rdnSystem);
      lockedRDNs.addElement(rdnImage);
      // Both DNs go in one call, so the pair is locked together.
      lockResources(lockedRDNs);
    }

    try
    {
      // add Image to the Directory (without own transaction)
      task = (CimTaskDefineImage)parent.locateOrCreateTask( "tDefineImage" );

      // The image entry must exist before the pointers below, because the system stores the image
      // DN.
      CimResImage image = task.addImage (imgAtts, null, false);
      task.endExecution(); // end the image task

      System.out.println("Added image "+image);
      // add System to the Directory (without own transaction)
      system = addSystem (sysAtts, false);
      System.out.println("Added System "+system);

      if (system != null)
      {
        // set reference from System-Resource to Image-Resource
        system.setAttribute("ibm-msysImagePtr", image.getDN());
        system.updateToDirectory();

        // set reference from Image-Resource to System-Resource
        image.setAttribute("ibm-msysSystemPtr", system.getDN());
        image.updateToDirectory();
        System.out.println("Set pointers from system to image and vice versa");
      }
    }
    catch (CimException cimEx)
    {
      // Locks are released only if this call took them; with doLocking false the caller still owns
      // them.
      if (doLocking)
      {
        unlockResources();
      }
      if (task != null)
      {
        task.endExecution();
      }
      // Clearing the flag lets isCloseAllowed defer to the superclass again.
      ivInProgress = false;
      throw cimEx;
    }

    if (doLocking)
    {
      unlockResources();
    }
    return system;
  }


  /**
   * Create System with associated images
   *
   * @param system attributes
   * @param the images that are associated with this system
   * @return the newly created resource
   */
  public CimResSystem addSystem (CimDefineSystemAtts sysAtts, Vector images)
    throws CimException
  {
    // Takes no locks. The caller must already hold them for the system and every image.
    CimResSystem system = addSystem(sysAtts, false); // don't have to lock
    if (system == null)
    {
      return null;
    }

    // Set the association between the system and images.
    CimResImage image = (CimResImage)images.elementAt(0);
    // Only the first image becomes the system's image pointer. An empty vector makes elementAt(0)
    // throw ArrayIndexOutOfBoundsException.
    system.setAttribute("ibm-msysImagePtr", image.getDN());
    system.updateToDirectory();

    // set reference from each Image-Resource to System-Resource
    for (int i=0; i< images.size(); i++)
    {
      // Every image, the first included, gets a back pointer to the new system.
      image = (CimResImage)images.elementAt(i);
      image.setAttribute("ibm-msysSystemPtr", system.getDN());
      image.updateToDirectory();
    }

    return system;
  } // addSystem (CimDefineSystemAtts, Vector)


  /*
  * Create the LDAP-entry and the Resource
  * @param attributes
  * @return the newly created resource
  */
  public CimResSystem addSystem (CimDefineSystemAtts atts)
    throws CimException
  {
    // Default entry point that takes the system lock itself.
    return addSystem(atts , true);
  } //addSystem(CimDefineSystemAtts)

  /*
  * Create the LDAP-entry and the Resource
  * @param system attributes
  * @param boolean, do locking, true - do it, false -  don't have to, locking already done.
  * @return the newly created resource or null
  */
  public CimResSystem addSystem (CimDefineSystemAtts atts, boolean doLocking)
    throws CimException
  {
    final String METHOD = "addSystem(0)";
    if ( CimExtendedTrace.cvTrcLvl ) {
      cvTrace.externalCall( "atts="+atts, true, CLASS, METHOD );
    }

    // A null attribute set returns null before any name check or lock.
    if (null == atts )
    {
      if ( CimExtendedTrace.cvTrcLvl ) {
        cvTrace.externalCall( "null", false, CLASS, METHOD );
      }
      return null;
    }

    CimResSystem system = null;

    // check, if name already used
    checkNewSystemName(atts.getSystemName());

    CimDirectoryElement de;

    CimResSysplex parent = getSysplex();

    // Relative name only. The lock uses the full DN, while the directory element gets the sysplex
    // as parent through the factory.
    String rdn = "sys="+atts.getSystemName();
    if (doLocking)
    {
      lockResource(rdn+","+parent.getDN());
    }

    // From here on isCloseAllowed refuses to close the task.
    ivInProgress = true;

    de = new CimDirectoryElement ( rdn, true );
    de.setAttribute ("objectClass", "ibm-msysSystem");
    system = (CimResSystem)CimResourceFactory.createResource ( de, parent, false, false );

    if (null != system )
    {
      try
      {
        if ( CimExtendedTrace.cvTrcLvl ) {
          cvTrace.diagnostic( "Create new system  "+system+" in sysplex "+system.getSysplex(), CLASS, "addSystem" );
        }
        // If the entry cannot be created, only the in-memory resource is discarded before
        // rethrowing.
        system.addToDirectory(false);
      }
      catch (CimException cimEx)
      {
        system.removeFromMemory();

        if (doLocking)
        {
          unlockResources();
        }
        ivInProgress = false;
        throw cimEx;
      }
      try
      {
        // and set all attributes to LDAP

        if ( CimExtendedTrace.cvTrcLvl )
        {
          cvTrace.information("Set attributes of system "+ system, CLASS, METHOD);
        }

        // description (String)
        system.setAttribute("description", atts.getDescription());

        // logFilePath (String)
        system.setAttribute("logFilePath", atts.getLogDirectory());

        // TCP host name
        system.setAttribute("hostName", atts.getHostName() );

        // FTP port
        system.setAttribute("ftpPort", atts.getFtpPort());

        // JES Type
        system.setAttribute("jesType", atts.getJesType() );

        // JES Name
        system.setAttribute("jesName", atts.getJesName() );

        // Job name
        system.setAttribute("jobName", atts.getJobName() );

        // Account
        system.setAttribute("jobAccount", atts.getJobAccount() );

        // Programmer name
        system.setAttribute("jobProgrammer", atts.getJobProgrammer() );

        // Job class
        system.setAttribute("jobClass", atts.getJobClass() );

        // Main class
        system.setAttribute("mainClass", atts.getMainClass() );

        // Allow scheduled
        system.setAttribute("allowScheduled", atts.getAllowScheduled() );

        // Hold job class
        system.setAttribute("holdJobClass", atts.getHoldJobClass() );

        // Hold main class
        system.setAttribute("holdMainClass", atts.getHoldMainClass() );

        // Job message class
        system.setAttribute("jobMsgClass", atts.getJobMsgClass() );

        // Suppress JIT
        system.setAttribute("noJit", atts.getNoJit() );

        // Use LNKLST C libs
        system.setAttribute("useLnkLstCLib", atts.getUseLnkLstCLib() );

        // C Data Set
        system.setAttribute("cLibDataSet", atts.getCLibDataSet() );

        // C Volume
        system.setAttribute("cLibVol", atts.getCLibVol() );

        // Java Path
        system.setAttribute("javaPath", atts.getJavaPath() );

        // Mount Point
        system.setAttribute("mountPoint", atts.getMountPoint() );

        // LDAP Proxy hostname
        system.setAttribute("ldapProxy", atts.getLdapProxy());

        // LDAP Proxy port
        system.setAttribute("ldapProxyPort", atts.getLdapProxyPort());

        // Writes all attributes set above in one update, after the entry already exists.
        system.updateToDirectory(false); // just update
        system.sendLdapChangedNotification(1);
        // Locks are released before the sysplex tree refresh.
        if (doLocking)
        {
          unlockResources();
        }
        ivInProgress = false;
        refreshRes(parent,false);
        if ( CimExtendedTrace.cvTrcLvl )
        {
          cvTrace.externalCall( "system="+system, false, CLASS, METHOD );
        }
        return system;
      }
      catch (CimException cimEx)
      {
        system.remove(); // delete from LDAP because system not fully initialized

        if (doLocking)
        {
          unlockResources();
        }
        ivInProgress = false;
        throw cimEx;
      }
    }
    // Reached only when the factory returned no resource: release locks, clear the flag and return
    // null.
    if (doLocking)
    {
      unlockResources();
    }
    ivInProgress = false;
    if ( CimExtendedTrace.cvTrcLvl )
    {
      cvTrace.externalCall( "null", false, CLASS, METHOD );
    }
    return null;
  } //addSystem

  /**
   * This method will verify if the hostname or port has been changed
   *
   * @param system current values of the system
   * @param the new system values
   */
  private boolean isHostOrPortChanged(CimResSystem system, CimDefineSystemAtts atts)
  {
    boolean retVal = false;

    // A different port counts as a change without looking at the host name.
    if (system.getIntAttribute("ftpPort") == atts.getFtpPort())
    {
      // now verify the names
      String oldname = system.getAttribute("hostName");

      // A null host name on either side is treated as empty, so null against "" is no change.
      // Names are compared case-sensitively.
      if (oldname == null)
      {
        oldname = "";
      }

      String newname = atts.getHostName();

      if (newname == null)
      {
        newname = "";
      }

      if (!newname.equals(oldname))
      {
        retVal = true;
      }
    }
    else
    {
      retVal = true;
    }
    return retVal;
  } // isHostOrPortChanged()


  /*
  * Change the system: delete and add images and update its attributes
  * @param system
  * @param attributes
  * @return the changed resource
  */
  public CimResSystem changeSystem(CimResSystem system, CimDefineSystemAtts sysAtts, CimDefineImageAtts[] imgAtts, CimResImage[] delImages)
    throws CimException
  {
    final String METHOD = "changeSystem";
    if ( CimExtendedTrace.cvTrcLvl )
    {
      cvTrace.externalCall( "system="+system+", sysAtts="+sysAtts,
                       true, CLASS, METHOD );
    }

    if (null == sysAtts || null == system )
    {
      if ( CimExtendedTrace.cvTrcLvl )
      {
        cvTrace.externalCall( "null", false, CLASS, METHOD );
      }
      return null;
    }
    // Keeps isCloseAllowed refusing to close the task while the directory is being changed.
    ivInProgress = true;

    // Verify if the server host name or port has changed
    if ( isHostOrPortChanged( system, sysAtts ))
    {
      // An existing logon was made to the old host or port, so it is ended before the new values
      // are stored.
      if ( system.isSystemLoggedOn() )
      { // System connected to server, disconnect.
        system.logoff();
      } // System connected to server, disconnect.
    }

    // remove images, if existing.
    if ( (delImages != null) &&
         (delImages.length > 0) )
    {
      for (int i=0; i<delImages.length; i++)
      {
        // Each image is deleted through its own delete task. If its lock fails, that image is
        // skipped without error and the loop goes on.
        CimTaskDelete task = (CimTaskDelete)delImages[i].locateOrCreateTask( "tDelete" );
        task.setExecUI(getExecUI());
        CimException lockingException = null;
        try
        {
          task.lockResource(delImages[i]);
        }
        catch (CimException cimEx)
        {
          lockingException = cimEx;
          task.endExecution();
        }
        if (lockingException == null)
        {
          // delete ends the task itself on every path, so it is not ended here.
          task.delete(true);
          System.out.println("Deleted image "+delImages[i]);
        }
      }
    } // delete images

    CimResSysplex parent = getSysplex();
    CimTaskDefineImage task = null;
    try
    {
    // add new images, if existing.
    if ( (imgAtts != null) &&
         (imgAtts.length > 0) )
    {
      // One image task serves all new images and is ended once, after the loop.
      task = (CimTaskDefineImage)parent.locateOrCreateTask( "tDefineImage" );
      for (int i=0; i<imgAtts.length; i++)
      {
        // Each new image is created under this system's DN.
        CimResImage image = task.addImage (imgAtts[i], system.getDN(), true);
        System.out.println("Added image "+image);
      }
      task.endExecution(); // end the image task
      task = null;
    }

    // and set all attributes to LDAP
    if ( CimExtendedTrace.cvTrcLvl )
    {
      cvTrace.diagnostic( "Change properties of system "+system, CLASS, METHOD );
    }

    // description (String)
    system.setAttribute("description", sysAtts.getDescription());

    // logFilePath (String)
    system.setAttribute("logFilePath", sysAtts.getLogDirectory());

    // TCP host name
    system.setAttribute("hostName", sysAtts.getHostName() );

    // FTP port
    system.setAttribute("ftpPort", sysAtts.getFtpPort());

    // JES Type
    system.setAttribute("jesType", sysAtts.getJesType() );

    // JES Name
    system.setAttribute("jesName", sysAtts.getJesName() );

    // Job name
    system.setAttribute("jobName", sysAtts.getJobName() );

    // Account
    system.setAttribute("jobAccount", sysAtts.getJobAccount() );

    // Programmer name
    system.setAttribute("jobProgrammer", sysAtts.getJobProgrammer() );

    // Job class
    system.setAttribute("jobClass", sysAtts.getJobClass() );

    // Main class
    system.setAttribute("mainClass", sysAtts.getMainClass() );

    // Allow scheduled
    system.setAttribute("allowScheduled", sysAtts.getAllowScheduled() );

    // Hold job class
    system.setAttribute("holdJobClass", sysAtts.getHoldJobClass() );

    // Hold main class
    system.setAttribute("holdMainClass", sysAtts.getHoldMainClass() );

    // Job message class
    system.setAttribute("jobMsgClass", sysAtts.getJobMsgClass() );

    // Suppress JIT
    system.setAttribute("noJit", sysAtts.getNoJit() );

    // Use LNKLST C libs
    system.setAttribute("useLnkLstCLib", sysAtts.getUseLnkLstCLib() );

    // C Data Set
    system.setAttribute("cLibDataSet", sysAtts.getCLibDataSet() );

    // C Volume
    system.setAttribute("cLibVol", sysAtts.getCLibVol() );

    // Java Path
    system.setAttribute("javaPath", sysAtts.getJavaPath() );

    // Mount Point
    system.setAttribute("mountPoint", sysAtts.getMountPoint() );

    // LDAP Proxy hostname
    system.setAttribute("ldapProxy", sysAtts.getLdapProxy());

    // LDAP Proxy port
    system.setAttribute("ldapProxyPort", sysAtts.getLdapProxyPort());

    // set activeProfile
    CimResImage image = (CimResImage)parent.getContainedWithName("ibm-msysImage",
                                                                 sysAtts.getActiveProfile());
    // If no sysplex image has the active profile name, the current image pointer is kept.
    if (image != null)
    {
      system.setAttribute("ibm-msysImagePtr", image.getDN());
    }

    system.updateToDirectory();
    }
    catch (CimException cimEx)
    {
      if (task != null)
      {
        task.endExecution();
      }
      ivInProgress = false;
      throw cimEx;
    }

    // changeSystem takes no locks itself; it releases the locks this task holds, which must be
    // taken before the call.
    unlockResources();

    // refresh the resource tree of the sysplex
    ivInProgress = false;
    refreshRes(system.getSysplex(), true);
    if ( CimExtendedTrace.cvTrcLvl )
    {
      cvTrace.externalCall( "system="+system, false, CLASS, METHOD );
    }
    return system;
  } //changeSystem

  private void ensureValidFocalPoint(CimResSysplex sysplex, String systemName)
  {
    // A focal point that is still valid is kept; only an invalid one is replaced by the given
    // system.
    if(!sysplex.isFocalPointValid())
    {
      sysplex.setFocalPoint(systemName);
    }
  }

  private void refreshRes( CimResource res, boolean notify )
  {
    // Tree refreshes go through the COMMON_UI object held in the context.
    CimUICommon uiCommon = (CimUICommon)CimContext.get( "COMMON_UI" );
    uiCommon.refreshResTree( res, notify );
  }

  public CimMessage isCloseAllowed()
  {
    CimMessage blockMsg = null;
    // While a directory change is in progress, closing is refused with message CIMW0527.
    if(ivInProgress)
    {
      blockMsg = CimContext.getCimMessage("CIMW0527", null);
    }
    else
    {
      blockMsg = super.isCloseAllowed();
    }
    return blockMsg;
  }

  /**
  * returns the sysplex for this task
  * @return (CimResSysplex)
  */
  private CimResSysplex getSysplex()
  {
    // The sysplex of the resource that owns this task.
    return getResource().getSysplex();
  }


  //-----------------------------------------------------------------------
  // instance variables
  //-----------------------------------------------------------------------
  /**
   * If true, we are in the process of making LDAP changes
   */
  private boolean ivInProgress = false;
}
