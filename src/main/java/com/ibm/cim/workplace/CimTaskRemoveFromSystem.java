/*
 * Removes product sets from systems by locating, on each system's active image, the product home
 * whose name matches the set, then detaching that home from the image and from the sysplex image
 * when the system drives a sysplex. A product home left with no images is deleted. The task is
 * built around either one product set (stored in ivPack) or one system (stored in ivSystem), and
 * the batch methods pair that stored resource with each element of the given vector. The conflict
 * methods build warning text about services that would be force-removed, for the caller to show
 * before removal. While a removal runs, ivPerforming makes isCloseAllowed block closing the task.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Vector;

public class CimTaskRemoveFromSystem extends CimTask
{
    static final String cvCopyRight =
        "\nLicensed Materials - Property of Sample Vendor\n" +
        "5694-A01\n" +
        "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Sample\n" +
        "Vendor\n";
  /**
   * A product-set resource fills ivPack and leaves ivSystem null; any other resource is cast to
   * CimResSystem, so a resource of neither type throws ClassCastException here.
   */
  public CimTaskRemoveFromSystem(CimResource resource)
  {
    super(resource);
    ivType = "tRemoveFromSystem";
    
    if(resource instanceof CimResProductSet)
    {
      ivPack = (CimResProductSet) resource;
      ivSystem = null;
    }
    else
    {
      ivPack = null;
      ivSystem = (CimResSystem) resource;
    }
  }
	
	public boolean isPerforming()
	{
		return ivPerforming;
	}
 
	/**
	 * Raises the flag that isCloseAllowed checks; every public batch method pairs this with
	 * freeClose in a finally block so the flag is cleared even when removal throws.
	 */
	private void blockClose() 
	{
		ivPerforming = true;
	}

		
	private void freeClose()
	{
		ivPerforming = false;
	}

	/**
	 * Needs a task built on a system, since each set is removed from ivSystem. Locking is turned
	 * off for each removal, and each set is refreshed in the UI as soon as it is done.
	 */
	public void removeProductSetsFromSystem(Vector psets) throws CimException
	{
    blockClose();
    
    try
    {
    CimUICommon uiCommon = getCommonUI();
    for(Enumeration enumeration = psets.elements(); enumeration.hasMoreElements(); )
    {  
      CimResProductSet pset = (CimResProductSet) enumeration.nextElement();
      // Remembered so that isCloseAllowed can name the set being removed when ivPack is null.
      ivRemovedPack = pset;
      removeProductSetFromSystem(pset, ivSystem, false);
      uiCommon.refreshResItem(pset);
    }
    }
    finally
    {
		freeClose();
    }
	}
  
	public void removeProductSetFromSystems(Vector systems) throws CimException
	{
    blockClose();
    
    try
    {
    System.out.println("in remove");
    for(Enumeration enumeration = systems.elements(); enumeration.hasMoreElements(); )
    {
      CimResSystem system = (CimResSystem) enumeration.nextElement();
      System.out.println("removing: " + ivPack  + " system: " + system);
      removeProductSetFromSystem(ivPack, system);
    }
    
    // Refreshes the set once after all systems are handled rather than once per system.
    getCommonUI().refreshResItem(ivPack);
    }
    finally
    {
		freeClose();
    }
	}
  
  public void removeProductSetFromSystem(CimResSystem system) throws CimException
  {
    blockClose();
    try
    {
    removeProductSetFromSystem(ivPack, system);
    }
    finally
    {
    freeClose();
    }
  }
  
  public void removeProductSetFromSystem(CimResProductSet pack, CimResSystem system) throws CimException
  {
    removeProductSetFromSystem(pack, system, true);
  }
  
  /**
   * With added homes [A, X, B] and a set named X, the loop stops at X, X is detached from the
   * active image (and from the sysplex image if present), and X is then deleted if it has no
   * images left.
   */
  public void removeProductSetFromSystem(CimResProductSet pack, CimResSystem system, boolean doLocking) throws CimException
  {
    CimResImage image = system.getActiveImage();
    CimResProductHome ph = null;
    Vector phs = image.getAddedProductHomes();

    if (phs != null && phs.size() > 0)
    {
      for(Enumeration enumeration = phs.elements(); enumeration.hasMoreElements(); )
      {
        ph = (CimResProductHome) enumeration.nextElement();
        
        if (pack.getName().equals(ph.getName()))
        { 
          break;
        }
      }

      // After the loop, ph is either the match or the last element, so the name is checked again
      // before detaching.
      if (pack.getName().equals(ph.getName()))
      {
        removeProductHomeFromImage(ph, image, doLocking);
      
        if (system.isSysplexDrivingSystem())
        {
          image = system.getSysplex().getSysplexImage();
      
          if (image != null)
          {
            removeProductHomeFromImage(ph, image, doLocking);
          }
        }

      }

      Vector images = ph.getImages();
      
      if (images == null || images.size() == 0)
      {
        ph.remove();
      }
    }
  }

  /**
   * Returns null when no selected set has conflicts, otherwise one CIMW0634 message wrapping the
   * joined text of every set.
   */
  public CimMessage getRemoveConflictsProductSets(Vector psets)  throws CimException
  {
    String message = "";

    for(Enumeration enumeration = psets.elements(); enumeration.hasMoreElements(); )
    {
      CimResProductSet pset = (CimResProductSet) enumeration.nextElement();
      message += getRemoveConflicts(pset, ivSystem);
    }
    
    CimMessage rc = null;
    
    if (!message.equals(""))
    {
      rc = CimContext.getCimMessage("CIMW0634", new String[] {message});
    }
    
    return rc;
  }
    
  /**
   * Same as getRemoveConflictsProductSets but pairs ivPack with each given system.
   */
  public CimMessage getRemoveConflictsSystems(Vector systems) throws CimException
  {
    String message = "";

    for(Enumeration enumeration = systems.elements(); enumeration.hasMoreElements(); )
    {
      CimResSystem system = (CimResSystem) enumeration.nextElement();
      message += getRemoveConflicts(ivPack, system);
    }

    CimMessage rc = null;

    if (!message.equals(""))
    {
      rc = CimContext.getCimMessage("CIMW0634", new String[] {message});
    }

    return rc;
	}
  
  /**
   * Uses the same name lookup as removal; an empty string means no matching home or no conflicts.
   */
  public String getRemoveConflicts(CimResProductSet pack, CimResSystem system) throws CimException
  {
    CimResImage image = system.getActiveImage();
    CimResProductHome ph = null;
    Vector phs = image.getAddedProductHomes();
    if (phs != null && phs.size() != 0)
    {
      for(Enumeration enumeration = phs.elements(); enumeration.hasMoreElements(); )
      {
        ph = (CimResProductHome) enumeration.nextElement();
        
        if (pack.getName().equals(ph.getName()))
        { 
          break;
        }
      }

      if (pack.getName().equals(ph.getName()))
      {
        return getRemoveConflicts(ph, image);
      }
    }
    
    return "";
  }
  
  /**
   * Collects the force-remove text of each contained service for this image; only if any text
   * results is it framed by a CIMW1029 header naming the product home and the image's system,
   * followed by newlines.
   */
  public String getRemoveConflicts(CimResProductHome ph, CimResImage image)    throws CimException
  {
    Vector services = ph.getContainedOfClass("ibm-msysService");
    String rc = "";
    if (services != null)
    {
      for(Enumeration serviceEnum = services.elements(); serviceEnum.hasMoreElements();)
      {  
        CimResService service = (CimResService) serviceEnum.nextElement();
        rc += service.getForceRemoveMsg(image);
      }
    }

    if (!rc.equals(""))
    {
      rc = CimContext.getCimMessage
       ("CIMW1029", new String[]{ph.getName(), image.getSystem().getName()}).getText(false) +
       "\n" + rc + "\n";
    }

    return rc;
  }

  public void removeProductHomeFromImage
   (CimResProductHome ph, CimResImage image) throws CimException
  {
      removeProductHomeFromImage(ph,image,true);
  }
  
  public void removeProductHomeFromImage
   (CimResProductHome ph, CimResImage image, boolean doLocking) throws CimException
  {
    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTask.cvTrace.verboseInfo("xx Removing product home: " + ph.getName() + " from image: " + image.getName(), "CimTaskRemoveFromSystem", "removeProductHomeFromImage" );
    }
       
    //lock product home and image
    Vector veLockRes = new Vector();
    veLockRes.addElement(ph);
    veLockRes.addElement(image);
    // On success and on a CimException alike, unlockResources runs before leaving; the exception
    // is rethrown unchanged.
    try
    {
        if (doLocking) lockResources(veLockRes);

        // Bind configurations are looked up by image name, so only those tied to this image are
        // removed.
        Vector vecBCsForImage = ph.getBindConfigurations(image.getName());
        if (vecBCsForImage!=null && vecBCsForImage.size()>0)
        {
          // 1. remove service lookups
          image.removeServiceLookups(ph);

          // 2. remove all the bind configurations associated with this ph
          for (int i = 0; i<vecBCsForImage.size(); i++)
          {
            ((CimResBindConfiguration)vecBCsForImage.elementAt(i)).remove();
          }

          //refresh the tree structure
          getCommonUI().refreshResTree(image.getSysplex());
        }
        else // no BCs for this image: the product home may be corrupted,
            // so remove its service lookups and persistentBCPtrs from the
            // image directly.
        {
     
            if (CimExtendedTrace.cvTrcLvl)
            {
              CimTask.cvTrace.diagnostic("Corrupted LDAP detected. Trying to remove persistentBCPtr to ph=" + ph.getName(), "CimTaskRemoveFromSystem", "removeProductHomeFromImage" );
            }

            // 1. remove service lookups
            image.removeServiceLookups(ph);

            // 2. remove persistentBCPtr
            image.removePersistentBCPtrs(ph);

        }
    }
    catch (CimException cimEx)
    {
      unlockResources();
      throw cimEx;
    }
    // Runs only on the normal path; the catch block handles the failure path.
    unlockResources();
  }
	
  public CimMessage isCloseAllowed()
  {
    CimMessage blockMsg = null;
    if (ivPerforming)
    {
      // A set-based task names ivPack; a system-based task names the set it is currently removing,
      // or an empty fill-in before any has started.
      CimResProductSet pack = (ivPack != null) ? ivPack : ivRemovedPack;
      String[] fillins = { (pack != null) ? pack.getName() : "" };
      blockMsg = CimContext.getCimMessage("CIMW0533", fillins);
    }
    else
    {
      blockMsg = super.isCloseAllowed();
    }
    
    return blockMsg;
  }

  
    /**
     * True only between blockClose and freeClose.
     */
    private boolean ivPerforming = false;
    private CimResSystem ivSystem = null;
    private CimResProductSet ivPack = null;
    private CimResProductSet ivRemovedPack = null;
}
