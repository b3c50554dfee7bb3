package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Task that creates a sysplex with its dummy image and systems and adds product sets to those
 * systems. Closing it is refused while that runs.
 */
public class CimTaskDefineSysplex extends CimTask
{

	static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n"
	    + "5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n"
	    + "US Government Users Restricted Rights - Use, "
	    + "duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with "
	    + "Example Vendor\nCorp.\n";

	
	////////////////////////////////////////////////////////////////////////////
	// Private Constants.
	////////////////////////////////////////////////////////////////////////////

	private final static String cvCN = "CimTaskDefineSysplex"; //$NON-NLS-1$

	//===================================================================
	/** 
	 * Constructor.
	 * 
	 * @param resource The disciplineSetup resource to which this task is bound.
	 */
	//===================================================================
	CimTaskDefineSysplex(CimResource resource)
	{
		super(resource);
		// This type string identifies the task kind for this task.
		ivType = "tDefineSysplex";
	}
	
	//===================================================================
	/** 
	 * Add a new sysplex to the directory, create a dummy image for it and 
	 * define a specified list of systems in it.
	 * 
	 * @param sysplexName Name of the new sysplex.
	 * @param arSysAtts Array of system attributes.
	 * @param arImgAtts Array of image attributes.
	 * @param prodSetsOfSystems Hashtable mapping system names to sets of products
	 * 							that should be ADDED to those systems.
	 * @param sysplexDrivingSystem Name of the system to set as sysplex driving
	 * 							system when adding its products.
	 * @return Newly created sysplex resource. 
	 * @exception CimException On error.
	 */
	//===================================================================
	public CimResSysplex addSysplex(String sysplexName, CimDefineSystemAtts[] arSysAtts, 
		CimDefineImageAtts[] arImgAtts, Hashtable prodSetsOfSystems, String sysplexDrivingSystem) throws CimException
	{		
		final String MN = "addSysplex";
		
		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTask.cvTrace.externalCall("sysplexName=" + sysplexName + ", number of systems: "
				+ ((null == arSysAtts) ? "0" : String.valueOf(arSysAtts.length)), true, 
				"CimTaskDefineSysplex", "addSysplex"); //$NON-NLS-1$
		}
		
		// Check if sysplex name is unique and legal.
		CimDisciplineSetup setup = (CimDisciplineSetup)getResource();	
		// The name check throws before the flag is set or anything is locked, so nothing needs
		// undoing.
		setup.checkNewSysplexName(sysplexName);

		// Set flag indicating add in progress.
		ivInProgress = true;

		// Show the sysplex name as we are processing.
		CimUIExecution uiExec = getExecUI();
		if (uiExec != null) {
			String[] fillins = {sysplexName};
			uiExec.setStatusString(CimContext.getCimMessage("CIMW1023", fillins).getText(false));
		}

		//-----------------------------------------------------------------
		// Save for later use the vector of resources that must be locked 
		// before sysplex can created.
		//-----------------------------------------------------------------

		Vector lockedResources = new Vector();
		// Sysplex name P under setup DN S gives ibm-msysSysplexName=P,S. This string is both the
		// first lock key and the name of the new directory element.
		StringBuffer sbDn = new StringBuffer();
		sbDn.append("ibm-msysSysplexName");
		sbDn.append("=");			
		sbDn.append(sysplexName);
		sbDn.append(",");
		sbDn.append(setup.getDN());	

		String dn = sbDn.toString();
		
		// Must lock new sysplex first.
		lockedResources.add(dn);

		// Each map value is a Vector of CimResProductSet. A set shared by several systems is
		// listed for locking only once, because contains skips one already present.
		if (prodSetsOfSystems != null)
		{
			// Also lock the dummy sysplex resource.
			lockedResources.addElement(CimContext.get("DUMMY_SYSPLEX"));

			// Now add all the CimResProductSets of the packages to be added to
			// the systems, each one only once.
			Enumeration sysEnum = prodSetsOfSystems.elements();
			while(sysEnum.hasMoreElements())
			{
				Vector productSets = (Vector)sysEnum.nextElement();
				Enumeration psEnum = productSets.elements();
				CimResProductSet ps;
				while (psEnum.hasMoreElements())
				{
					ps = (CimResProductSet)psEnum.nextElement();
					if (!lockedResources.contains(ps))
					{
						lockedResources.add(ps);
					}
				}
			}
		}
		
		// Now do the actual work.
		CimException failingException = null;

		// Note: if sysplex created successfully, this flag will be 
		// set and the variable 'sysplex' will hold a CimResource
		// that we cannot remove if an exception occurs further on.
		boolean completeSysplex = false;

		CimResSysplex sysplex = null;

		// complete sysplex with name and dummy entry
		
		try
		{	
			CimDirectoryElement de = new CimDirectoryElement(dn, true);
			
			de.setAttribute("objectClass", "ibm-msysSysplex"); //$NON-NLS-1$
			de.setAttribute("ibm-msysSysplexName", sysplexName);
			
			CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");

			sysplex = (CimResSysplex)CimResourceFactory.createResource(de, setup);
			sysplex.addToDirectory();
			
			if (CimExtendedTrace.cvTrcLvl)
			{
				CimTask.cvTrace.information("Sysplex " + sysplexName + " created successfully.", 
					"CimTaskDefineSysplex", "addSysplex");
			}			
		}
		catch (CimException cimEx)
		{
			// sysplex is still null if the factory call threw, and then there is nothing in memory
			// to drop.
			if (null != sysplex)
			{
				// Remove sysplex from memory and continue processing to 
				// update tree.
				sysplex.removeFromMemory();
			}

			// Save exception for later processing. unlock and update tree.
			failingException = cimEx;
		}
		
		// create dummy image and systems within sysplex

		int i = 0;
		// Images and systems are added only if the sysplex entry was created. Otherwise the saved
		// exception is thrown after unlocking.
		if (null == failingException)
		{
			CimTaskDefineImage taskDefImg = null;
			CimTaskAddToSystem taskAddToSystem = null;
			CimTaskDefineSystem taskDefSystem = null;
			
			try 
			{
				// The locks are taken only after the sysplex entry exists. Once the name check has
				// passed, unlockResources below runs on every path out of this method.
				lockResources(lockedResources);
				
				taskDefImg = 
				    (CimTaskDefineImage)sysplex.locateOrCreateTask("tDefineImage");
				// The dummy image is added without its own locking because this task already holds
				// the lock list. No system pointer is set on it.
				taskDefImg.addImage(getSysplexImageAtts(), null, false);
				taskDefImg.endExecution();
				// Clearing the reference after endExecution keeps the catch from ending the same
				// task twice.
				taskDefImg = null;

				// Loop on each system to create it in the directory.
				
				taskDefSystem = 
				    (CimTaskDefineSystem)CimTaskFactory.createTask("tDefineSystem", sysplex, false);
				
				// arImgAtts is read in step with arSysAtts, so it needs at least as many entries.
				// Entry i of each array describes the same system.
				for (i = 0; arSysAtts != null && i < arSysAtts.length; i++)
				{
					if (uiExec != null)
					{
						String[] fillins = {sysplexName, arSysAtts[i].getSystemName()};
						uiExec.setStatusString(CimContext.getCimMessage("CIMW1024", fillins).getText(false));
					}
					
					
					CimResSystem system = taskDefSystem.addSystem(arSysAtts[i], arImgAtts[i], false);
					logonIfBasedOnTemplate(system);
					// From the first added system on, a later failure no longer removes the
					// sysplex.
					completeSysplex = true;

					if (prodSetsOfSystems != null && system != null)
					{
						String systemName = system.getName();
						// Product sets are looked up by the name the added system reports, so the
						// map keys must match those names. A missing or empty entry adds nothing.
						Vector toBeAdded = (Vector)prodSetsOfSystems.get(systemName);
						if (toBeAdded != null && !toBeAdded.isEmpty())
						{
							if (uiExec != null)
							{
								String[] fillins = {systemName};
								uiExec.setStatusString(CimContext.getCimMessage("CIMW1025", fillins).getText(false));
							}
							
							CimResProductSet[] arPkgs = new CimResProductSet[toBeAdded.size()];
							toBeAdded.copyInto(arPkgs);

							// A null driving system name never matches, so no system becomes the
							// sysplex driving system.
							boolean setAsSysplexDrivingSystem = 
							    system.getName().equals(sysplexDrivingSystem);
							
							taskAddToSystem = 
							    (CimTaskAddToSystem)CimTaskFactory.createTask("tAddToSystem", system, false);
							taskAddToSystem.addPkgsToSystem( arPkgs, setAsSysplexDrivingSystem, false );
							taskAddToSystem.endExecution();
							taskAddToSystem = null;
						}
					}
				}
								
				taskDefSystem.endExecution();
				taskDefSystem = null;		
			}
			catch (CimException cimEx)
			{
				// Save exception for later processing.
				failingException = cimEx;

				// Cleanup. Discard any uncompleted sysplexes and systems.
				if (!completeSysplex)
				{
					// The new sysplex is deleted only when no system was added yet. Once one
					// system exists, the sysplex and the systems added so far stay in the
					// directory and only the exception is passed on.
					try
					{
						sysplex.remove();
					}
					catch (CimException removeEx)
					{
						// The exception that caused the cleanup is the one passed on.
						if (CimExtendedTrace.cvTrcLvl)
						{
							CimTask.cvTrace.diagnostic("Removing sysplex " + sysplexName //$NON-NLS-1$
								+ " failed.", cvCN, MN); //$NON-NLS-1$
						}
					}
				}				
				
				if (taskDefImg != null) taskDefImg.endExecution();							
				if (taskDefSystem != null) taskDefSystem.endExecution();							
				if (taskAddToSystem != null) taskAddToSystem.endExecution();
			}
		}
		
		unlockResources();

		// Indicate add no longer in progress.
		ivInProgress = false;
		
		// The tree is refreshed only on failure, so it no longer shows a sysplex or systems that
		// were removed.
		if (null != failingException)
		{
			// Call tree refresh and rethrow exception.
			CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
			uiCommon.refreshResTree(setup);
			
			throw failingException;
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			CimTask.cvTrace.externalCall("sysplex=" + sysplex, false,
				"CimTaskDefineSysplex", "addSysplex"); //$NON-NLS-1$
		}

		return sysplex;
	}

	//===================================================================
	/** 
	 * Set template system, if one has been selected with the type specific panel
	 * 
	 * @param system Template system to use.
	 */
	//===================================================================
	public void setTemplateSystem(CimResSystem system)
	{
		// The template applies to every system added afterwards. Passing null turns automatic
		// logon off.
		ivTemplateSystem = system;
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
		
		if (ivInProgress)
		{
			// Warn that addSysplex processing cannot be stopped at
			// this time and that close is not allowed.
			blockMsg = CimContext.getCimMessage("CIMW0611", null);
		}
		else
		{
			// Permit superclass to handle.
			blockMsg = super.isCloseAllowed();
		}
		
		return blockMsg;
	}
	 		
	//===================================================================
	/**
	 * Create the dummy image atts for the new sysplex
	 *
	 */
	//===================================================================
	private CimDefineImageAtts getSysplexImageAtts()
	{
		// Every new sysplex gets exactly one image with this fixed name.
		CimDefineImageAtts atts = new CimDefineImageAtts("SYSPLEX_IMAGE", 
	                                                    "NA", "NA", "NA", "NA" );
		return atts;
	}

  //===================================================================
	/**
	 * Log on to the added system with the logon of the template system
	 * if both have the same host name and ftp port.
	 *
	 * @param system the added system to which we'll logon
	 */
	//===================================================================
  private void logonIfBasedOnTemplate(CimResSystem system)
  {
    final String MN="logonIfBasedOnTemplate"; //$NON-NLS-1$
    CimLogonSystemArgs logonArgs = null;

    if (ivTemplateSystem != null)
    {
      logonArgs = ivTemplateSystem.getLogonSystemArgs();
    }
    

    // Logon reuses the template's user and password only when host name and ftp port both match
    // the added system.
    if (system != null
        && logonArgs != null
        && system.getAttribute("hostName").equals(ivTemplateSystem.getAttribute("hostName")) //$NON-NLS-3$
        && system.getAttribute("ftpPort").equals(ivTemplateSystem.getAttribute("ftpPort"))
        ) //$NON-NLS-3$
    {
      // A failed automatic logon is only traced, so it never aborts adding the sysplex.
      try
      {
        system.logon(logonArgs.getFtpUser(), logonArgs.getPassword());        
      }
      catch (CimException cimEx)
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          CimTask.cvTrace.diagnostic("Automatic logon to system " //$NON-NLS-1$
              + system
              + " with user id and password of dummy system failed." //$NON-NLS-1$
              , cvCN, MN);
        }
      }
    }

  }

	////////////////////////////////////////////////////////////////////////////
	// Private Variables.
	////////////////////////////////////////////////////////////////////////////
	
	// Flag that is on while addSysplex is active. It is set back off after
	// addSysplex has finished.
	private boolean ivInProgress = false;	
	
  private CimResSystem ivTemplateSystem;
}
