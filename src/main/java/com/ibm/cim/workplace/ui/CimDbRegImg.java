/*
 * Holds the fields of one system image as strings while the UI registers it in a sysplex or edits
 * it: its name, LOAD suffix, IPL and IODF volsers, and the hardware, LPAR and VM names that make
 * up its load filter. load() fills the fields from an existing image, or blanks them for a new
 * one. Each setter stores its value and may ask the wizard or panel manager to redraw the matching
 * field. verifyChanges() builds attributes through getImgAtts() and has the system bean and the
 * sysplex check them, and save() then hands this bean to the system bean. getCapabilities()
 * disables the LOAD fields when the user lacks register authority or the bean is read-only.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineImageAtts;
import com.ibm.cim.workplace.CimLoadFilter;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResUser;

public class CimDbRegImg extends CimDataBean implements DataBean
{
	/**
	 * Class name passed to every trace call.
	 */
	private static String cvCN = "CimDbRegImg";

	private String m_sName; // Valid name for a mgd.occurrence
	private String m_sLoadXx; // Valid L PARMLIB suffix
	private String m_sIplVolser; // Optional, if different than parent
	private String m_sIodfVolser; // Required: the refresh looks for LOADxx on this volume
	private String m_sHwName; // optional
	private String m_sLparName; // optional
	private String m_sVmName; // optional

	/**
	 * The image being edited; null marks a new image, and load() then blanks every field.
	 */
	private CimResImage ivOrigImage = null;
	private CimResImage ivNewImage = null;
	/**
	 * Snapshot of the attributes that load() takes at its end, only when an image exists.
	 */
	private CimDefineImageAtts ivOrigImgAtts = null;
	private CimResSysplex ivSysplex;
	/**
	 * Chooses between a wizard refresh and a panel refresh in the setters, and makes load() blank
	 * the copied name.
	 */
	private boolean ivIsWizard;
	private boolean ivReadOnly = false;
	/**
	 * Passed on to the system bean's checkNewImage so it can tell an edit from an addition.
	 */
	private boolean ivEdit=false;
	
	private ResourceLoader ivRl;

	// internally notify any new images to the respective sysplex
	private CimDbRegSystem ivSystemDb = null;

	/**
	 * Wizard for a new image with no system bean, so verifyChanges checks only against the sysplex
	 * and save notifies nobody.
	 */
	public CimDbRegImg(CimUI ui, CimResSysplex sysplex)
	{
		this(ui, sysplex, true, null);
	}
	public CimDbRegImg(CimUI ui, CimResSysplex sysplex, boolean isWizard, CimDbRegSystem systemDb)
	{
		super(ui);
		ivSysplex = sysplex;
		ivIsWizard = isWizard;
		ivSystemDb = systemDb;
		initResourceLoader();
	}
	
	/**
	 * Edits an existing image in wizard mode; the sysplex is read from the image itself.
	 */
	public CimDbRegImg(CimUI ui, CimResImage img)
	{
      this(ui, img, true);
	}
	
	private CimDbRegImg(CimUI ui, CimResImage img, boolean isWizard)
	{
		super(ui);
		ivOrigImage = img;
		ivSysplex = img.getSysplex();
		ivIsWizard = isWizard;
		initResourceLoader();
	}
	
	/**
	 * Same as the private constructor, but it can also mark the bean read-only, which makes
	 * verifyChanges return at once.
	 */
	public CimDbRegImg(CimUI ui, CimResImage img, boolean isWizard, boolean readOnly)
	{
		super(ui);
		ivOrigImage = img;
		ivSysplex = img.getSysplex();
		ivIsWizard = isWizard;
		ivReadOnly = readOnly;
		initResourceLoader();
	}	
	public void setEditMode(boolean b)
	{
	   ivEdit = b;
	}

	public String getName()
	{
		return m_sName;
	}
	/**
	 * Takes over the suggested name only if no name is set yet or the
	 * current name still equals the previous suggestion.
	 */
	public void suggestName(String newName, String oldName)
	{
		// Both names are cleaned so they can be compared with a name that was set from an earlier
		// cleaned suggestion; neither argument may be null.
		String sName = cleanupName(newName);
		String sOldName = cleanupName(oldName);
		
		// A non-blank current name that differs from the old suggestion was typed by the user and
		// is kept. For example, with the name PROD and an old suggestion of SY$1 (cleaned to
		// SY_1), the two differ and PROD stays.
		if ( (m_sName != null && !m_sName.trim().equals(""))
			  && !m_sName.equals(sOldName))
		{
			System.out
				.println(
					"Suggested profile name="
						+ sName
						+ " was not set, because profile name is already set to '"
						+ m_sName
						+ "'");
		}
		else
		{
			System.out.println("Suggested profile name=" + sName);
			m_sName = sName;
		}
	}
	private String cleanupName(String sName)
	{
    		   // Replace '@$#' in the name by '_'
		String s = sName;		
		// 1. Replace '@'
		int i = s.indexOf("@", 1);
		while (i>0)
		{
			s = s.substring(0,i) + "_" + s.substring(i+1);
			i = s.indexOf("@", 1);
		}
		// 2. Replace '$'
		i = s.indexOf("$", 1);
		while (i>0)
		{
			s = s.substring(0,i) + "_" + s.substring(i+1);
			i = s.indexOf("$", 1);
		}
		// 3. Replace '#'
		i = s.indexOf("#", 1);
		while (i>0)
		{
			s = s.substring(0,i) + "_" + s.substring(i+1);
			i = s.indexOf("#", 1);
		}
		return s;		
	}

	public void setName(String sName)
	{
		final String MN = "setName";

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("s=" + sName, true, cvCN, MN);
		}

		String sOldName = m_sName;
		m_sName = sName;
		// Outside the wizard the name field is not redrawn.
		if (ivIsWizard)
		{
			CimSystemUI ui = (CimSystemUI) getUI();
			WizardManager wm = ui.getWizardManager();
			wm.refreshComponent("P_REGIMG_LOAD.TF_NAME");
		}

		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.externalCall("-void-", false, cvCN, MN);
		}
	}

	// CATEGORY LOAD
	public String getLoadXx()
	{
		return m_sLoadXx;
	}
	public void setLoadXx(String s)
	{
		m_sLoadXx = s;
		// refresh UI
		if (ivIsWizard)
		{
			CimSystemUI ui = (CimSystemUI) getUI();
			WizardManager wm = ui.getWizardManager();
			wm.refreshComponent("P_REGIMG_LOAD.TF_LOADXX");
		}
	}
	public String getIplVolser()
	{
		return m_sIplVolser;
	}
	public void setIplVolser(String s)
	{
		m_sIplVolser = s;
		if (ivIsWizard)
		{
			CimSystemUI ui = (CimSystemUI) getUI();
			WizardManager wm = ui.getWizardManager();
			wm.refreshComponent("P_REGIMG_LOAD.TF_IPLVOLSER");
		}
		else
		{
			// Outside wizard mode the UI must be a CimUIRegSystem, and the field is redrawn on its
			// first panel.
			CimUIRegSystem ui = (CimUIRegSystem)getUI();
			PanelManager pm = ui.getPanelManager(0);
			pm.refreshComponent("TF_IPLVOLSER");				
		}
	}
	public String getIodfVolser()
	{
		return m_sIodfVolser;
	}
	public void setIodfVolser(String s)
	{
		m_sIodfVolser = s;
		if (ivIsWizard)
		{
			CimSystemUI ui = (CimSystemUI) getUI();
			WizardManager wm = ui.getWizardManager();
			wm.refreshComponent("P_REGIMG_LOAD.TF_IODFVOLSER");
		}
		else
		{
			CimUIRegSystem ui = (CimUIRegSystem)getUI();
			PanelManager pm = ui.getPanelManager(0);
			pm.refreshComponent("TF_IODFVOLSER");				
		}		
	}
	public String getHwName()
	{
		return m_sHwName;
	}
	public void setHwName(String s)
	{
		m_sHwName = s;
		// refresh UI
		if (ivIsWizard)
		{
			CimSystemUI ui = (CimSystemUI) getUI();
			WizardManager wm = ui.getWizardManager();
			wm.refreshComponent("P_REGIMG_LOAD.TF_HWNAME");
		}
	}
	public String getLparName()
	{
		return m_sLparName;
	}
	public void setLparName(String s)
	{
		m_sLparName = s;
		// refresh UI
		if (ivIsWizard)
		{
			CimSystemUI ui = (CimSystemUI) getUI();
			WizardManager wm = ui.getWizardManager();
			wm.refreshComponent("P_REGIMG_LOAD.TF_LPARNAME");
		}
	}
	public String getVmName()
	{
		return m_sVmName;
	}
	public void setVmName(String s)
	{
		m_sVmName = s;
		// refresh UI
		if (ivIsWizard)
		{
			CimSystemUI ui = (CimSystemUI) getUI();
			WizardManager wm = ui.getWizardManager();
			wm.refreshComponent("P_REGIMG_LOAD.TF_VMNAME");
		}
	}

	// ------------------------------------------------------
	// verifyChanges - called by UI validation handler
	// ------------------------------------------------------
	public void verifyChanges()
	{
	  // if read only, do nothing
	  //
		if (ivReadOnly)
		{
			return;
		}
		// The IPL volser is forced to NA before checking, so the attributes that are checked carry
		// NA; through setIplVolser this also redraws that field.
		setIplVolser("NA");
		try
		{
			// pre-check tt the system definition:
			// if changes are cached, we need to check the image here
			if (ivSystemDb != null)
			{
			  System.out.println("CimDbRegImg.verifyChanges EditMode="+ivEdit);
			  
				// The system bean checks against images that are cached but not yet committed,
				// which the sysplex alone would not see.
				ivSystemDb.checkNewImage(getImgAtts(), ivEdit);
			}
			// check the image against the sysplex as well
			CimResSysplex resSysplex = getResSysplex();
			if (resSysplex != null)
			{
				resSysplex.checkNewImage(getImgAtts());
			}
		}
		catch (CimException e)
		{
			// The message is titled from the CimSystem bundle; the exception that follows makes
			// the framework reject the panel input.
			getUI().displayMessage(ivRl.getString("P_REGPRF_LOAD"), e, 2, 4);
			throw new IllegalUserDataException(null);
		}
	}
   /**
    * Makes sure notifyNewImage runs at most once per bean, even if save() is called again.
    */
   private boolean bTemporaryStored = false;
	public void save()
	{
	    
		CimResImage resImg= null;

		// propagate changes to internal objects
		// set any updated values in Object Bean.
		if (ivSystemDb != null && !bTemporaryStored)
		{
			ivSystemDb.notifyNewImage(this);
			bTemporaryStored = true;
		}
		ivNewImage = resImg;
		
	}

	// ------------------------------------------------------
	// getCapabilities
	// Dynamic capabilities for objects
	// ------------------------------------------------------
	public Capabilities getCapabilities()
	{
		System.out.println("CimDbRegImg.getCapabilities()");
		Capabilities cp = new Capabilities();

		
		// Expects the context to hold a CimResUser under the key USER.
		CimResUser theUser = (CimResUser)CimContext.get("USER");             
		if (!theUser.getAuthorizations().isRegisterAuth() || ivReadOnly)
		{	
			System.out.println("Disabling LOAD text fields");
			HandlerTask htDisable =
				new HandlerTask(2);
			// These IDs are on the properties panel P_PROPSYS_LOAD, not on the wizard panel
			// P_REGIMG_LOAD that the setters refresh.
			String[] compIds = {
				"P_PROPSYS_LOAD.TF_LOADXX",
				"P_PROPSYS_LOAD.TF_IODFVOLSER",
				"P_PROPSYS_LOAD.TF_HWNAME",
				"P_PROPSYS_LOAD.TF_VMNAME",
				"P_PROPSYS_LOAD.TF_LPARNAME"				
			};
			htDisable.setComponents(compIds);
			HandlerTask[] hts = { htDisable };
			cp.setNotCapable("LoadXx", hts);
		}
		return cp;
	}

	// ----------
	// info back
	// ----------
	public CimResImage getNewImage()
	{
		return ivNewImage;
	}
	public CimResSysplex getResSysplex()
	{
		return ivSysplex;
	}

	/**
	* @return CimDefineImageAtts
	*/
	public CimDefineImageAtts getImgAtts()
	{
		final String MN = "getImgAtts";
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall("-", true, cvCN, MN);
		}
		String sHwName = "";
		String sLparName = "";
		String sVmName = "";
		sHwName = m_sHwName;
		sLparName = m_sLparName;
		sVmName = m_sVmName;
		
		System.out.println("hw=" + sHwName + ", lpar=" + sLparName + ", vm=" + sVmName);
		// Joins the three names into one filter value; load() splits that value back the same way.
		CimLoadFilter lf = new CimLoadFilter(sHwName, sLparName, sVmName);
		CimDefineImageAtts imgAtts =
			new CimDefineImageAtts(m_sName,
			                       m_sLoadXx,
			                       m_sIplVolser,
			                       m_sIodfVolser,
			                       lf.getLoadFilter());
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall(
				"imgAtts=" + imgAtts,
				false,
				cvCN,
				MN);
		}
		return imgAtts;
	}
	
	

	private void initResourceLoader()
	{
		ivRl = new ResourceLoader();
		// Bundle from which verifyChanges takes the message title.
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimSystem");
	}

	//
	// from CimDataBean
	//
	/**
	 * Initialization from model.
	 */
	public void load()
	{
		System.out.println("CimDbRegImg.load(), ivOrigName=" + ivOrigImage);
		if (null == ivOrigImage)
		{
			// it is a new one
			m_sName = "";
			m_sLoadXx = ""; // Valid L PARMLIB suffix
			m_sIplVolser = ""; // Optional, if different than parent
			m_sIodfVolser = ""; // Required
			m_sHwName = ""; // optional
			m_sLparName = ""; // optional
			m_sVmName = ""; // optional
		}
		else
		{
			// existing one
			System.out.println("origImg=" + ivOrigImage);
			CimResImage img = ivOrigImage;
			m_sName = img.getName();
			if (ivIsWizard)
			   // reserved name in wizard mode has to be redefined
   		{
   		  m_sName = "";
   		}
			// Attributes are read by their directory names, and nullToString keeps the fields as
			// strings even when an attribute is missing.
			m_sLoadXx = nullToString(img.getAttribute("ibm-msysLoadMember"));
			try
			{
			  // If the IPL volser cannot be found, it is left blank rather than stopping the load.
			  m_sIplVolser = img.getIPLVolser();
			}
		  catch (CimException e)
		  {
		    m_sIplVolser = "";
		  }
			System.out.println("IPL Volser="+m_sIplVolser);
			m_sIodfVolser = nullToString(img.getAttribute("ibm-msysIodfVolSer"));
			// extract loadfilter into hw, lp, vm
			CimLoadFilter loadfilter = new CimLoadFilter(img.getAttribute("ibm-msysLoadFilter"));
			// An empty filter blanks all three names at once instead of reading each part.
			if (loadfilter.isEmpty())
			{
				m_sHwName = "";
				m_sLparName = "";
				m_sVmName = "";
			}
			else
			{
				m_sHwName = loadfilter.getHw();
				m_sLparName = loadfilter.getLpar();
				m_sVmName = loadfilter.getVm();
			}

			// Built after every field is set, so the snapshot matches exactly what was loaded.
			ivOrigImgAtts = getImgAtts();
		}
	}
}
