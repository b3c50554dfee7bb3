package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

/**
 * Task that adds images to the sysplex of its bound resource and changes images there. Closing the
 * task is refused while either operation runs.
 */
public class CimTaskDefineImage extends CimTask
{
	static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n"
		+ "5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n"
		+ "US Government Users Restricted Rights - Use, "
		+ "duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with "
		+ "Example Vendor\nCorp.\n";
		
	//===================================================================
	/** 
	 * Constructor.
	 * 
	 * @param resource The resource to which this task is bound. 
	 */
	CimTaskDefineImage(CimResource resource)
	{
		super(resource);
		// CimTaskDefineSysplex passes this type string to locateOrCreateTask to get this task.
		ivType = "tDefineImage";
	}

	//===================================================================
	/** 
	 * Check if new image name is legal and unique within given sysplex.
	 * 
	 * @param newImgName The new image name to check.
	 * @exception CimException If the specified image name is illegal 
	 *            or not unique within given sysplex.  
	 */
	//===================================================================
	public void checkNewImageName(String newImgName) throws CimException
	{		
		getSysplex().checkNewImageName(newImgName);
	}
	
  /**
   * Check if the given loadfilter is applicable.
   *
   * @param imgAtts The image attributes
   * @exception CimException When image is not valid
   */
  public void checkNewLoadfilter(CimDefineImageAtts imgAtts)
    throws CimException
    {
      getSysplex().checkNewLoadfilter(imgAtts);
    }      

	//===================================================================
	/** 
	 * Check if the specified image can be added to the sysplex.
	 * 
	 * @param imgAtts The new image attributes.
	 * @exception CimException If the image is not valid for the sysplex.
	 */
	//===================================================================
	private void checkNewImage(CimDefineImageAtts imgAtts) throws CimException
	{
		getSysplex().checkNewImage(imgAtts, false);
	}

	//===================================================================
	/** 
	 * Check the specified image against the sysplex, create the directory
	 * entry for the new system profile, set the specified attribute values
	 * and save the changes to the directory.
	 * 
	 * @param imgAtts The new image.
	 * @return The newly-created image resource.
	 * @exception CimException If the image is not valid for the sysplex
	 *				or the directory could not be updated.
	 */
	//===================================================================
	public CimResImage addImage(CimDefineImageAtts imgAtts) 
		 throws CimException
	{
		// Public callers always lock and never link a system to the image.
		return addImage(imgAtts, null, true);
	}

	//===================================================================
	/** 
	 * Check the specified image against the sysplex, create the directory
	 * entry for the new system profile.  Associate the system with the
	 * image if systemDN is not null.
	 * Set specified attribute values, and save changes to directory.
	 * 
	 * @param imgAtts The new image.
	 * @param systemDN The DN of the system.  If not null, the image will be
	 *                 associated with the system.
	 * @param doLocking Flag indicating whether the resources should be locked
	 * @return The newly-created image resource.
	 * @exception CimException If the image is not valid for the sysplex
	 *				or the directory could not be updated.
	 */
	//===================================================================
	CimResImage addImage(CimDefineImageAtts imgAtts, String systemDN, boolean doLocking) 
		 throws CimException
	{
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTask.cvTrace.externalCall("imgAtts=" + imgAtts, true, //$NON-NLS-1$
				"CimTaskDefineImage", "addImage"); //$NON-NLS-1$
		}
		
		// A null attribute set returns null without locking or touching the in-progress flag.
		if (null == imgAtts)
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimTask.cvTrace.externalCall("null", false, "CimTaskDefineImage", "addImage"); //$NON-NLS-1$
			}
			return null;
		}
		
		// Validation runs before locking and before the flag is set, so an invalid image throws
		// with nothing to undo.
		checkNewImage(imgAtts);
		
		CimResSysplex parent = getSysplex();
		// The same relative name builds the directory element and, joined to the sysplex DN, the
		// lock key. Image name SYS1 in sysplex DN D gives the lock key ibm-msysImageName=SYS1,D.
		String rdn = "ibm-msysImageName" + "=" + imgAtts.getImageName();
		if (doLocking)
		{
			lockResource(rdn + "," + parent.getDN());
		}

		// Set flag indicating add in progress.
		ivInProgress = true;
		
		CimDirectoryElement de = new CimDirectoryElement(rdn, true);
		de.setAttribute("objectClass", "ibm-msysImage"); //$NON-NLS-1$
		CimResImage img = (CimResImage)CimResourceFactory.createResource(de, parent);
		
		if (null != img)
		{
			// A failure before or during addToDirectory means no directory entry was written. The
			// catch therefore only drops the image from memory, releases the lock if this call
			// took it, clears the flag and rethrows.
			try
			{				
				// These four attributes go into the entry when it is first added. The rest are
				// written afterwards by updateToDirectory.
				img.setAttribute("ibm-msysLoadMember", imgAtts.getLoadMember());
				img.setAttribute("ibm-msysIodfVolSer", imgAtts.getIodfVolSer());
				img.setAttribute("ibm-msysIplVolSer", imgAtts.getIplVolSer());			
				img.setAttribute("ibm-msysLoadFilter", imgAtts.getLoadFilter());				

				if (CimExtendedTrace.cvTrcLvl)
				{
					CimTask.cvTrace.diagnostic("Create new system profile " + img
							+ " in sysplex " + img.getSysplex(), 
								"CimTaskDefineImage", "addImage");
				}

				img.addToDirectory(false /*autoRefresh*/);
			}
			catch (CimException cimEx)
			{
				// Remove image from memory
				img.removeFromMemory();
				
				if (doLocking)
				{
					unlockResources();
				}

				// Indicate add no longer in progress.
				ivInProgress = false;
				
				throw cimEx;		
			}
			
			// The entry now exists in the directory, so any failure from here on deletes it with
			// remove instead of only dropping it from memory. That includes a failure while
			// setting the focal point.
			try
			{
				// Now that the image has been created in the directory set the
				// other attributes on the image.
				if (CimExtendedTrace.cvTrcLvl)
				{
					CimTask.cvTrace.information("Set attributes of system profile " + img,
						"CimTaskDefineImage", "addImage");
				}

				img.setAttribute("canDrive", imgAtts.getCanDrive());
				img.setAttribute("hostName", imgAtts.getHostName());
				img.setAttribute("ftpPort", imgAtts.getFtpPort());
								
				img.setAttribute("jesType", imgAtts.getJesType());
				img.setAttribute("jesName", imgAtts.getJesName());
				img.setAttribute("jobName", imgAtts.getJobName());
				img.setAttribute("jobAccount", imgAtts.getJobAccount());
				img.setAttribute("jobProgrammer", imgAtts.getJobProgrammer());
				img.setAttribute("jobClass", imgAtts.getJobClass());
				img.setAttribute("mainClass", imgAtts.getMainClass());				
				img.setAttribute("jobMsgClass", imgAtts.getJobMsgClass());				

				img.setAttribute("noJit", imgAtts.getNoJit());
				img.setAttribute("useLnkLstCLib", imgAtts.getUseLnkLstCLib());
				img.setAttribute("cLibDataSet", imgAtts.getCLibDataSet());
				img.setAttribute("cLibVol", imgAtts.getCLibVol());
				img.setAttribute("javaPath", imgAtts.getJavaPath());
				img.setAttribute("mountPoint", imgAtts.getMountPoint());
				
				img.setAttribute("ldapProxy", imgAtts.getLdapProxy());
				img.setAttribute("ldapProxyPort", imgAtts.getLdapProxyPort());				

				// The system pointer is written only when a system DN was passed.
				if (systemDN != null)
				{
					img.setAttribute("ibm-msysSystemPtr", systemDN);
				}

				img.updateToDirectory(false /*autoRefresh*/);					

				// Notify that the image has changed.
				img.sendLdapChangedNotification(1);
				
				// Make this image the new focal point of the sysplex, if indicated.
				// Otherwise, ensure that the focal point is valid.
				if (imgAtts.getFocalPoint())
				{
					parent.setFocalPoint(img.getName());
				}
				else
				{
					// Without a focal point request, the image takes over only when the sysplex
					// has no valid focal point, so an existing one is kept.
					ensureValidFocalPoint(parent, img.getName());					
				}
				
				// The lock is released before the flag is cleared, the same order as on every
				// other exit of this method.
				if (doLocking)
				{
					unlockResources();
				}
		
				// Indicate add no longer in progress.
				ivInProgress = false;

				refreshRes(parent, false);
			
					if (CimExtendedTrace.cvTrcLvl)
					{
						CimTask.cvTrace.externalCall("img=" + img, false,
							"CimTaskDefineImage", "addImage"); //$NON-NLS-1$
					}

					return img;
			}
			catch (CimException cimEx)
			{
				// Recovery
				img.remove(false /*autoRefresh*/);
				
				if (doLocking)
				{
					unlockResources();
				}

				// Indicate add no longer in progress.
				ivInProgress = false;
				
				throw cimEx;		
			}
		}

		// Reached only when the factory returned no image. Nothing was added, so the lock and flag
		// are released and null is returned instead of throwing.
		if (doLocking)
		{
			unlockResources();
		}
		
		// Indicate add no longer in progress.
		ivInProgress = false;
		
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTask.cvTrace.externalCall("null", false,
				"CimTaskDefineImage", "addImage"); //$NON-NLS-1$
		}
		
		return null;
	}

  //===================================================================
  /** 
   * Determines if the host name or the ftp port have changed
   * 
   * @param img          The image that is being edited
   * @param imgAtts      The new image
   * @return             true if host name or port have been altered
   */
  //===================================================================
  private boolean isHostOrPortChanged(CimResImage img, CimDefineImageAtts imgAtts)
  {
    // do we need to logoff?
    if (img.getIntAttribute("ftpPort") == imgAtts.getFtpPort()) {
      // Reached only when the ports are equal. Any port difference returns true without comparing
      // host names.
      String oldname = img.getAttribute("hostName");
      // A missing host name on either side counts as empty, so null and "" are treated as the same
      // host.
      if (null == oldname)
        oldname = new String("");
      String newname = imgAtts.getHostName();
      if (null == newname)
        newname = new String("");
    
      // Port 21 on both sides with old host null and new host "" gives false. Port 21 against 2121
      // gives true whatever the hosts are.
      if (newname.equals(oldname))
        return false;
    }
    return true;
  }
  
	//===================================================================
	/** 
	 * Change the attributes associated with an image.  If the host name
	 * or the ftp port changes, a logged on system of the image is logged off.
	 * 
	 * @param img The image to change.
	 * @param imgAtts The new image attributes.
	 * @return The changed image, or null if either argument is null.
	 * @exception CimException On error.
	 */
	//===================================================================
	public CimResImage changeImage(CimResImage img, 
		CimDefineImageAtts imgAtts) throws CimException
	{
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTask.cvTrace.externalCall("img=" + img + ", imgAtts=" + imgAtts, 
				true, "CimTaskDefineImage", "changeImage"); //$NON-NLS-1$
		}
		
		if ((null == imgAtts) || (null == img))
		{
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimTask.cvTrace.externalCall("null", false, "CimTaskDefineImage", 
					"changeImage"); //$NON-NLS-1$
			}
			return null;
		}
		
		// Unlike addImage, this path always locks, and it locks the image resource itself rather
		// than a DN.
		lockResource(img);

		// Set flag indicating changeImage in progress.
		ivInProgress = true;
		
		// Remember the image's sysplex.
		CimResSysplex sysplex = img.getSysplex();

		try
		{

    // Do we need to logoff?
    if (isHostOrPortChanged(img, imgAtts)) {
      // Logoff happens before the new host name and port are written, while the system still
      // matches its current session. An image without a system, or whose system is not logged on,
      // is left alone.
      CimResSystem system = img.getSystem();
      if (system != null)
      {
        if (system.isSystemLoggedOn())
          system.logoff();
      }
		}
				
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTask.cvTrace.diagnostic("Change properties of system profile " + img, 
				"CimTaskDefineImage", "changeImage");
		}

		// Set the image atts
		img.setAttribute("ibm-msysLoadMember", imgAtts.getLoadMember());
		img.setAttribute("ibm-msysIodfVolSer", imgAtts.getIodfVolSer());
		img.setAttribute("ibm-msysIplVolSer", imgAtts.getIplVolSer());
				
		img.setAttribute("ibm-msysLoadFilter", imgAtts.getLoadFilter());

		img.setAttribute("canDrive", imgAtts.getCanDrive());
		img.setAttribute("hostName", imgAtts.getHostName());
		img.setAttribute("ftpPort", imgAtts.getFtpPort());

		img.setAttribute("jesType", imgAtts.getJesType());
		img.setAttribute("jesName", imgAtts.getJesName());
		img.setAttribute("jobName", imgAtts.getJobName());
		img.setAttribute("jobAccount", imgAtts.getJobAccount());
		img.setAttribute("jobProgrammer", imgAtts.getJobProgrammer());
		img.setAttribute("jobClass", imgAtts.getJobClass());
		img.setAttribute("mainClass", imgAtts.getMainClass());
		img.setAttribute("jobMsgClass", imgAtts.getJobMsgClass());

		img.setAttribute("noJit", imgAtts.getNoJit());
		img.setAttribute("useLnkLstCLib", imgAtts.getUseLnkLstCLib());
		img.setAttribute("cLibDataSet", imgAtts.getCLibDataSet());
		img.setAttribute("cLibVol", imgAtts.getCLibVol());
		img.setAttribute("javaPath", imgAtts.getJavaPath());
		img.setAttribute("mountPoint", imgAtts.getMountPoint());
		
		img.setAttribute("ldapProxy", imgAtts.getLdapProxy());
		img.setAttribute("ldapProxyPort", imgAtts.getLdapProxyPort());
				
		// Now write all of those attribute value changes to directory.
		img.updateToDirectory();

		// Make this image the new focal point of the sysplex, if indicated.
		// Otherwise, ensure that the focal point is valid.
		if (imgAtts.getFocalPoint())
		{
			sysplex.setFocalPoint(img.getName());
		}
		else
		{
			ensureValidFocalPoint(sysplex, img.getName());					
		}
		
		}
		finally
		{
		unlockResources();
		
		// Set flag indicating changeImage no longer in progress.
		ivInProgress = false;
		}
		
		refreshRes(sysplex, true);

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTask.cvTrace.externalCall("img=" + img, false,
				"CimTaskDefineImage", "changeImage"); //$NON-NLS-1$
		}
						
		return img;	 
	}

	//===================================================================
	/** 
	 * Ensure a valid focal point for the specified sysplex.  If the
	 * sysplex has no valid focal point, the given image becomes it.
	 * 
	 * @param sysplex The sysplex to check.  This must be not null.
	 * @param imgName The image name to set as focal point, if needed.
	 */
	//===================================================================
	private void ensureValidFocalPoint(CimResSysplex sysplex, String imgName)
	{
		// An existing valid focal point is never replaced here.
		if (!sysplex.isFocalPointValid())
		{
			sysplex.setFocalPoint(imgName);
		}		 
	}

	//===================================================================
	/** 
	 * Refresh hook for the specified resource; currently does nothing.
	 * 
	 * @param res The resource to refresh
	 * @param notify Whether a notification is requested
	 */
	//===================================================================
	private void refreshRes(CimResource res, boolean notify)
	{
	}	 

	//===================================================================
	/** 
	 * Check whether the close of the given resource should be allowed.
	 *
	 * @return null if the close is allowed or a non-null message if not.
	 */
	//===================================================================
	public CimMessage isCloseAllowed()
	{
		CimMessage blockMsg = null;
		
		// The flag is on from just after locking until just after unlocking in addImage and
		// changeImage.
		if (ivInProgress)
		{
			// Warn that add or change processing cannot be stopped at
			// this time and that close is not allowed.
			blockMsg = CimContext.getCimMessage("CIMW0527", null);
		}
		else
		{
			// Permit superclass to handle.
			blockMsg = super.isCloseAllowed();
		}
		
		return blockMsg;
	}
	
 	/**
 	 * Every check and every added image goes to the sysplex of the resource this task is bound to.
 	 */
 	private CimResSysplex getSysplex()
	{
		return getResource().getSysplex();
	}

	////////////////////////////////////////////////////////////////////////////
	// Private Variables.
	////////////////////////////////////////////////////////////////////////////
	
	// Flag that is on while an image is being added or changed.
	private boolean ivInProgress = false;	
}
