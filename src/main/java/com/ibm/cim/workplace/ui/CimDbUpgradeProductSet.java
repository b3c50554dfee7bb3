package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.workplace.CimDefineProductSetAtts;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimTaskUpgradeProductSet;

/**
 **********************************************************************************************
 * This class links the data with the panels
 *
 * @see CimDataBean
 *
 **********************************************************************************************
 */

public class CimDbUpgradeProductSet extends CimDataBean implements DataBean,CimIspfDatasetNaming
{
	private String THISCLASS = "CimDbUpgradeProductSet";
	private String m_shlqSMPE;
	private String m_shlqISPF;
	private String m_shlqODD;
	private String m_shlqMDD;
	private String m_sXML; //Xml to be used for upgrade
	private String m_sVolSer;
	
	private boolean ivUseAdvancedISPFNames;
	private String ivSISPM;
	private String ivSISPP;
	private String ivSISPS;
	private String ivSISPT;
	
	private String ivSysplexImage = "com/ibm/cim/workplace/images/CimSysplex.gif";
	private String ivSystemImage = "com/ibm/cim/workplace/images/CimSystem.gif";
	CimTaskUpgradeProductSet ivTask = null;
	
	WizardManager ivWm = null;

	/**
	 * This is static and replaced by every constructor, so all instances share the most recently
	 * created loader.
	 */
	protected static ResourceLoader cvRl;
/**
 * Constructor.
 */

public CimDbUpgradeProductSet(CimUI ui)
{
	super(ui);
	
	ivTask =(CimTaskUpgradeProductSet)getTask();
	
	cvRl = new ResourceLoader();
	cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProductSet");
}



public void setXMLName(String xml, String volser)
{
	// xml is the name of the running upgradexml
	m_sXML = xml;
	// A null volser is stored as "" so that getVolSer and the saved attributes never see null from
	// this path.
	if (volser != null)
	{
		m_sVolSer = volser;
	}
	else
	{
		m_sVolSer = "";
	}
	// Refresh panel
	WizardManager wm =((CimUIUpgradeProductSet)getUI()).getWizardManager();
	// Panels are refreshed only once the wizard exists. Before that, only the fields change.
	if (wm != null)
	{
		PanelManager pm = wm.getPage("P_UPGRADE_XML");
		pm.refreshComponent("TF_NAME");
		pm.refreshComponent("TF_VOLSER");
	}
}
/**
 * Gets capablity for panels.
 * The ISPF High Level Qualifier field is restricted while advanced ISPF names are used.
 */
public Capabilities getCapabilities()
{
	// When advanced names are not used, null is returned and no field is restricted.
	Capabilities cp = null;

	if (ivUseAdvancedISPFNames)
	{
		cp = new Capabilities();
		HandlerTask ht = new HandlerTask(2);
		ht.setComponents(new String[] { "TF_HLQ_ISPF" });
		cp.setNotCapable("hlqISPF", new HandlerTask[] {ht});
	}
    return cp;


}

/**
 * Gets the SMPE+ High Level Qualifier.
 */
public String gethlqSMPE()
{
	return(m_shlqSMPE);
}
/**
 * Gets the ISPF High Level Qualifier.
 */
public String gethlqISPF()
{
	String content = m_shlqISPF;
	// In advanced mode the panel shows a resource text in place of the stored qualifier.
	if (ivUseAdvancedISPFNames)
	{
		content = cvRl.getString("TF_ADVANCED_ISPF_NAMES_USED");
	}
	return(content);
}
/**
 * Gets the ODD High Level Qualifier.
 */
public String gethlqODD()
{
	return(m_shlqODD);
}
/**
 * Gets the MDD High Level Qualifier.
 */
public String gethlqMDD()
{
	return(m_shlqMDD);
}
/**
 * Gets the XML for Upgrade.
 */
public String getXML()
{
	return(m_sXML);
}
/**
 * Gets the Vol Ser.
 */
public String getVolSer()
{
	return(m_sVolSer);
}
/**
 * Gets the ISPF High Level Qualifier followed by SISPM, SISPP, SISPS and SISPT (each may be null).
 */
public String[] getAdvancedISPFNames()
{
	return( new String[] { m_shlqISPF, ivSISPM, ivSISPP, ivSISPS, ivSISPT } );
}
/**
 * Returns whether advanced ISPF names are used.
 */
public boolean getUseAdvancedISPFNames()
{
	return(ivUseAdvancedISPFNames);
}
/**
 * No verification is done.
 */
public void verifyChanges()
{

}
/**
 * Set the SMPE+ High Level Qualifier.
 */
public void sethlqSMPE(String s)
{
	m_shlqSMPE = s;
}
/**
 * Set the ISPF High Level Qualifier.
 */
public void sethlqISPF(String s)
{
	// While advanced names are used, writes are ignored, so the resource text returned by
	// gethlqISPF cannot replace m_shlqISPF.
	if (!ivUseAdvancedISPFNames)
	{
		this.m_shlqISPF = s;
	}
}
/**
 * Set the ODD High Level Qualifier.
 */
public void sethlqODD(String s)
{
	this.m_shlqODD = s;
}
/**
 * Set the MDD High Level Qualifier.
 */
public void sethlqMDD(String s)
{
	this.m_shlqMDD = s;
}




/**
 * Set the Xml name of upgrade.
 */
public void setXML(String s)
{
	this.m_sXML = s;
}
/**
 * Set the Vol Ser.
 */
public void setVolSer(String s)
{
	this.m_sVolSer = s;
}

/**
 * Set the Advanced ISPF High Level Qualifiers.
 */
public void setAdvancedISPFNames(String sispm, String sispp, String sisps, String sispt)
{
	ivSISPM = sispm;
	ivSISPP = sispp;
	ivSISPS = sisps;
	ivSISPT = sispt;
}
/**
 * Set whether advanced ISPF names are used.
 */
public void setUseAdvancedISPFNames(boolean use)
{
	ivUseAdvancedISPFNames = use;
}



/**
 * Set Fields for MDD, ODD, SMPE and ISPF
 */
public void fillHLQs(CimResProductSet pack)
{
    String THISMETHOD = "fillHLQs()";
    if (cvTrace.cvTrcLvl == true) cvTrace.externalCall(pack.toString(), true, THISCLASS, THISMETHOD);

    // If the properties cannot be read, all qualifiers keep their current values and the panel is
    // still refreshed.
    String[] values = null;
    try
    {
	    values  = pack.getProductSetProperty();
    }
    catch (CimException ce)
    {
		if (cvTrace.cvTrcLvl == true) cvTrace.traceException(ce);
    }
    
    // Only do something if there are values to read
    if (values != null && values.length > 0)
    {
		if (cvTrace.cvTrcLvl == true) cvTrace.diagnostic("Now looping over " + values.length + " values", THISCLASS, THISMETHOD);

	    CimKeywordValue kwv;
	    // Unknown keywords are skipped. A keyword that appears twice leaves the later value. An
	    // entry that cannot be parsed is traced and skipped without stopping the loop.
	    for(int i=0; i < values.length; i++)
	    {
		    // log a value that cannot be parsed and go on with the next one
		    try
		    {
			    kwv = new CimKeywordValue(values[i]);
			    String key = kwv.getKeyword();
			    if (key.equals("CPACMASTERHLQ")) m_shlqMDD  = kwv.getValue();           
			    if (key.equals("CPACORDERHLQ"))  m_shlqODD  = kwv.getValue();          
			    if (key.equals("ISPFHLQ"))       m_shlqISPF = kwv.getValue();
		    	if (key.equals("SMPEHLQ"))       m_shlqSMPE = kwv.getValue();
		    }
		    catch (CimException ce)
		    {
				if (cvTrace.cvTrcLvl == true) cvTrace.traceException(ce);
		    }
	    }
    }

	if (cvTrace.cvTrcLvl == true) cvTrace.diagnostic(" MDD: " + m_shlqMDD + " ODD: " + m_shlqODD + " ISPF: " + m_shlqISPF + " SMPE: " + m_shlqSMPE, THISCLASS, THISMETHOD);

	// Now update the panel...
	// However, this is not the right spot for the model class, so we get
	// the panel manager from it and get the object to be refreshed
	WizardManager wm =((CimUIUpgradeProductSet)getUI()).getWizardManager();
	if (wm != null)
	{
		PanelManager pm = wm.getPage("P_UPGRADE_HLQ");
		pm.refreshComponent("TF_HLQ_SMPE");
		pm.refreshComponent("TF_HLQ_ISPF");
		pm.refreshComponent("TF_HLQ_ODD");
		pm.refreshComponent("TF_HLQ_MDD");
	}

    if (cvTrace.cvTrcLvl == true) cvTrace.externalCall("Returning Successfull", false, THISCLASS, THISMETHOD);
}

/**
 * Saves the data and starts the upgrade job.
 */

public void save()
{
	try
	{
		// The attributes are saved before the job panel is shown. If saving throws, a message is
		// displayed and no job is started.
		createProductSetInfo();
		// Go and Run the Upgrade XML
		((CimUIUpgradeProductSet)getUI()).showStartUpgradeJob();
	}
	catch (CimException ce)
	{
		CimUITools.displayMessage(ce);
	}
}


//-----------------------------------------------------------------------------------------
//                                   CIM Begin
//-----------------------------------------------------------------------------------------


public CimDefineProductSetAtts getAttributes(CimDefineProductSetAtts atts)
{
    String THISMETHOD = "getAttributes()";
    if (cvTrace.cvTrcLvl == true) cvTrace.externalCall(atts.toString(), true, THISCLASS, THISMETHOD);

	atts.set("Source",          ivTask.getSource().getName());
		
    atts.set("XML",             m_sXML);

    atts.set("VolSer",          m_sVolSer);

	atts.set("HlqISPF",         m_shlqISPF);
	// The flag is saved as "true" or "false" so that loadProductSetInfo can read it back with new
	// Boolean(value).
	atts.set("UseAdvancedISPF", new Boolean(ivUseAdvancedISPFNames).toString());
	// SISP keys are written only for names that are set. Null names leave whatever the attributes
	// object already held.
	if (ivSISPM != null)
	{
		atts.set("SISPM",         ivSISPM);
	}
	if (ivSISPP != null)
	{
		atts.set("SISPP",         ivSISPP);
	}
	if (ivSISPS != null)
	{
		atts.set("SISPS",         ivSISPS);
	}
	if (ivSISPT != null)
	{
		atts.set("SISPT",         ivSISPT);
	}

	atts.set("HlqMDD",          m_shlqMDD);
	atts.set("HlqODD",          m_shlqODD);
	atts.set("HlqSMPE",         m_shlqSMPE);

    if (cvTrace.cvTrcLvl == true) cvTrace.externalCall(atts.toString(), false, THISCLASS, THISMETHOD);

    return(atts);
}


public void createProductSetInfo() throws com.ibm.cim.common.CimException
{  
    // Temp object to save data
    CimDefineProductSetAtts atts = CimDefineProductSetAtts.getProductSetInfo("UPGRADE");

	// The stored UPGRADE attributes are the starting point, and only the keys set in getAttributes
	// are overwritten before saving.
	atts = getAttributes(atts);
       
	atts.createProductSetInfo("UPGRADE");
}


/**
 * Load data for Product Set
 */
public void loadProductSetInfo()
{
    String THISMETHOD = "loadProductSetInfo()";
	if (cvTrace.cvTrcLvl == true) cvTrace.externalCall("No Parameter", true, THISCLASS, THISMETHOD);

    try
    {
	    CimDefineProductSetAtts atts = CimDefineProductSetAtts.getProductSetInfo("UPGRADE");
		String value;
		// Only do this if we do not have a changed Source!!!
		String oldSourceName = atts.get("Source");

		// Stored values are applied only when the saved Source matches the task's current source.
		// With another source, or none saved, the current fields stay.
		if(oldSourceName != null)
		{
			if (cvTrace.cvTrcLvl) cvTrace.verboseInfo("OldSourceName is: " + oldSourceName, THISCLASS, THISMETHOD);

			if (oldSourceName.equals(ivTask.getSource().getName()))
			{
				value = atts.get("XML");
			    if(value != null) 
			    {
					if (cvTrace.cvTrcLvl) cvTrace.verboseInfo("Value for XML is: '" + value + "'", THISCLASS, THISMETHOD);
					m_sXML = value;
				}
				value = atts.get("VolSer");
			    if(value != null) 
			    {
					m_sVolSer = value;
				}
				// The stored ISPF qualifier is assigned to the field directly, bypassing
				// sethlqISPF, so it is restored even when advanced names are used.
				value = atts.get("HlqISPF");
			    if(value != null) 
			    {
					m_shlqISPF = value;
				}

				// Unlike the other keys, this one is always applied. A missing or non-"true" value
				// turns advanced ISPF names off.
				value = atts.get("UseAdvancedISPF");
				ivUseAdvancedISPFNames = new Boolean(value).booleanValue();

	  			value = atts.get("SISPM");
			    if(value != null) 
			    {
					ivSISPM = value;
				}
	  			value = atts.get("SISPP");
			    if(value != null) 
			    {
					ivSISPP = value;
				}
	  			value = atts.get("SISPS");
			    if(value != null) 
			    {
					ivSISPS = value;
				}
	  			value = atts.get("SISPT");
			    if(value != null) 
			    {
					ivSISPT = value;
				}

				value = atts.get("HlqMDD");
			    if(value != null) 
			    {
					m_shlqMDD = value;
				}
				value = atts.get("HlqODD");
			    if(value != null) 
			    {
					m_shlqODD = value;
				}
				value = atts.get("HlqSMPE");
			    if(value != null) 
			    {
					m_shlqSMPE = value;
				}
			}
		}
	} 
	catch (CimException ce)
	{
		// A failure while reading is only traced. The panels below are refreshed with whatever
		// fields were set so far.
		if (cvTrace.cvTrcLvl == true) cvTrace.traceException(ce);
	} 
			
	// Update UI
	WizardManager wm = ((CimUIUpgradeProductSet) getUI()).getWizardManager();
	if (wm != null)
	{
		if (cvTrace.cvTrcLvl == true) cvTrace.verboseInfo("Refreshing Panel now.", THISCLASS, THISMETHOD);
		PanelManager pm = wm.getPage("P_UPGRADE_HLQ");
		pm.refreshComponent("TF_HLQ_SMPE");
		pm.refreshComponent("TF_HLQ_ISPF");
		pm.refreshComponent("TF_HLQ_ODD");
		pm.refreshComponent("TF_HLQ_MDD");

		pm = wm.getPage("P_UPGRADE_XML");
		pm.refreshComponent("TF_VOLSER");
		pm.refreshComponent("TF_NAME");
	}

	if (cvTrace.cvTrcLvl == true) cvTrace.externalCall("Returning successfull", false, THISCLASS, THISMETHOD);
}




/**
 * Load data for Upgrade
 */
public void load()
{
    String THISMETHOD = "load()";
	if (cvTrace.cvTrcLvl == true) cvTrace.externalCall("No Parameter - will reset all parameters to default", true, THISCLASS, THISMETHOD);

    // Load defaults only
	m_sXML       = "";          
	m_sVolSer    = "";
	// Only these six fields are reset. The advanced ISPF flag and the SISP names keep their
	// values.
	m_shlqSMPE   = "GIM";
	m_shlqISPF   = "ISP";
	
	m_shlqODD    = "";
	m_shlqMDD    = "";

    if (cvTrace.cvTrcLvl == true) cvTrace.externalCall("Returning Successfull", false, THISCLASS, THISMETHOD);
}

	
//-----------------------------------------------------------------------------------------
//                                   CIM End
//-----------------------------------------------------------------------------------------


}
