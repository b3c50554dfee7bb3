/*
 * Holds the wizard state for defining a new product set: name, description, install type, source
 * XML or volume, CSI, high-level qualifiers and SMP/E zones. Typed values arrive through setters,
 * while addZone and removeZone edit the zone list on the "P_CREATE_SMPE" page and refresh its
 * components. load fills the fields from stored "CREATE" attributes via setAttributes. save packs
 * the fields back through getAttributes and writes them, then calls showStartCreateJob unless the
 * task reports it is the first. While advanced ISPF names are in use, the ISPF qualifier field
 * shows fixed text, ignores edits and is declared not capable.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineProductSetAtts;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimTaskCreateProductSet;

import java.util.Enumeration;
import java.util.Vector;

public class CimDbCreateProductSet extends CimDataBean
implements DataBean, CimIspfDatasetNaming
{
	private String m_sType;
	private String m_sName; 
	private String m_sDescription;
	private String m_sXML;
	private String m_sVolSer;
	private String m_sCSI;
	private String m_shlqSMPE;
	private String m_shlqISPF;
	private String m_shlqODD;
	private String m_shlqMDD;
	private String m_sZone;
    /**
     * Names selected in the zone list; removeZone acts only on the first one.
     */
    private String[] m_sZones;
	/**
	 * Rows of the zone list; each row uses the zone as both its name and its text.
	 */
	private ItemDescriptor[] m_idZones;

    /**
     * When true, gethlqISPF shows fixed text, sethlqISPF ignores input and getCapabilities
     * disables the ISPF qualifier field.
     */
    private boolean ivUseAdvancedISPFNames;  
    private String ivSISPM;  
    private String ivSISPP;  
    private String ivSISPS;  
    private String ivSISPT;  

	/**
	 * Radio button names that also serve as the values of m_sType; getInstallType maps them to 3,
	 * 4 and 5.
	 */
	public static final String NAME_RB_SMPE  = "RB_SMPE";
	public static final String NAME_RB_XML   = "RB_XML";
	public static final String NAME_RB_CLONE = "RB_CLONE";
	
	private String ivSysplexImage = "com/ibm/cim/workplace/images/CimSysplex.gif";
	private String ivSystemImage  = "com/ibm/cim/workplace/images/CimSystem.gif";

	CimDbTree ivDrivingSystem 	    = new CimDbTree();
	String selectedDrivingSystem   = null;
	
	CimTaskCreateProductSet ivTask = null;
	WizardManager ivWm      = null;

    /**
     * Shared by all instances; each constructor replaces it with a loader for the CimProductSet
     * resources.
     */
    protected static ResourceLoader cvRl;
    
	public CimDbCreateProductSet(CimUI ui)
	{
		super(ui);
		ivTask = (CimTaskCreateProductSet) getTask();
		cvRl = new ResourceLoader();
		cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProductSet");
	}

	/*=========================================================================*\
	 *  Getters & Setters
	\*=========================================================================*/

	public String gethlqSMPE()
	{
		return m_shlqSMPE;
	}
	
	public void sethlqSMPE(String s)
	{
		m_shlqSMPE = s;
	}
	
	public String gethlqISPF()
	{
        String content = m_shlqISPF;
        if(ivUseAdvancedISPFNames) 
        { 
            // Shows resource text in place of the stored qualifier; the real qualifier stays in
            // m_shlqISPF for getAttributes.
            content = cvRl.getString("TF_ADVANCED_ISPF_NAMES_USED");
        }
		return content;
	}
	
	public void sethlqISPF(String s)
	{
        // Edits are dropped while advanced names are in use, so the text shown by gethlqISPF is
        // never stored back as the qualifier.
        if(!ivUseAdvancedISPFNames) 
        {
            m_shlqISPF = s;
        }
	}
	
	public String gethlqODD()
	{
		return m_shlqODD;
	}
	
	public void sethlqODD(String s)
	{
		m_shlqODD = s;
	}
	
	public String gethlqMDD()
	{
		return m_shlqMDD;
	}
	
	public void sethlqMDD(String s)
	{
		m_shlqMDD = s;
	}
	
	public String getType()
	{
		return m_sType;
	}
	
	public void setType(String s)
	{
		m_sType = s;
	}
	
	public String getName()
	{
		return m_sName;
	}
	
	public void setName(String s)
	{
		m_sName = s;
	}
	
	public String getXML()
	{
		return m_sXML;
	}
	
	public void setXML(String s)
	{
		m_sXML = s;
	}
	
	public String getVolSer()
	{
		return m_sVolSer;
	}
	
	public void setVolSer(String s)
	{
		m_sVolSer = s;
	}
	
	public String getZone()
	{
		return m_sZone;
	}
	
	public void setZone(String s)
	{
		m_sZone = s;
	}
	
	public String getCSI()
	{
		return m_sCSI;
	}
	
	public void setCSI(String s)
	{
        m_sCSI = s;
	} 
	
	public String getDescription()
	{
		return m_sDescription;
	}
	
	public void setDescription(String s)
	{
		// s must be non-null. It is cut to 1000 characters, then newlines and tabs become spaces;
		// for example "a\tb\nc" is stored as "a b c".
		if (s.length() > 1000)
		{
			s = s.substring(0,1000);
		}
		s = s.replace('\n',' ');
		s = s.replace('\t',' ');
		m_sDescription = s;
	}
	
	public ItemDescriptor[] getZonesList()
	{
		return m_idZones;
	}
	
	public String[] getZones()
	{
		// Returns the name of each zone row in list order; m_idZones must be non-null.
		ItemDescriptor[] sZones = m_idZones;
		Vector zones = new Vector();
		String zone = null;
		
		if (sZones.length > 0) 
		{
			for (int i = 0; i < sZones.length; i++) 
			{
				zone = sZones[i].getName();
				zones.addElement(zone);
			}
		}

		String[] array = new String[zones.size()];
		zones.copyInto(array);
		return array;
	}
	
	/**
	 * Compares the target zones and CSI with every product set held by the "DUMMY_SYSPLEX" context
	 * object. On the first conflict it shows MSG_ZONE_CONFLICT against LB_ZONE on the SMP/E page
	 * and returns true. It returns false when there is no conflict or no product set.
	 */
	public boolean findZoneConflict()
	{
		CimResSysplex msysplex = (CimResSysplex)CimContext.get("DUMMY_SYSPLEX");
		Vector packs = msysplex.getContainedOfClass("ibm-msysPackage");
		
		if(packs != null && packs.size() > 0)	
		{
			CimResProductSet pack = null;
			String[] targetZones = getZones();
			String targetCSI = getCSI();

			for(Enumeration e = packs.elements();e.hasMoreElements();)
			{
				pack = (CimResProductSet) e.nextElement();
				String[] conflicts = pack.hasZoneConflict(targetZones, targetCSI);

				if(conflicts.length > 0)   //handle error
				{
					// Message fill-ins in order: the conflicting product set, the target zones
					// joined by commas, and the target CSI.
					String[] fillins = new String[] {pack.toString(), getZonesCommaSeparated(), targetCSI}; 
					IllegalUserDataException iude = new IllegalUserDataException(cvRl.format("MSG_ZONE_CONFLICT", fillins));
					iude.setComponentName("LB_ZONE");
					PanelManager pm = ((CimUICreateProductSet)ivUI).getWizardManager().getPage("P_CREATE_SMPE");
					pm.handleDataException(iude);
					return true;
				}
	
			}
		}
		return false;
	}
	
	public String getZonesCommaSeparated()
	{
		// Example: rows "A", "B" and "C" give "A,B,C"; a null or empty list gives "".
		ItemDescriptor[] sZones = getZonesList();
		String zones = "";
		if (sZones != null && sZones.length > 0) 
		{
			zones = sZones[0].getName();

			if (sZones.length > 1)
			{
				for (int i = 1; i < sZones.length; i++) 
				{
					zones = zones + "," + sZones[i].getName();
				}
			}
			return zones;
		}
		else
		{
			return "";
		}
	}
	
	public void setZonesList(ItemDescriptor[] items)
	{
		m_idZones = items;
	}
	
	public String[] getZonesSelection()
	{
		return m_sZones;
	}
	
	public void setZonesSelection(String[] select)
	{
		m_sZones = select;
	}

    /**
     * Only when advanced ISPF names are used does this return a Capabilities object, marking
     * hlqISPF as not capable for TF_HLQ_ISPF; otherwise it returns null.
     */
    public Capabilities getCapabilities()
    {
        Capabilities cp = null;
        if(ivUseAdvancedISPFNames)
        {
            cp = new Capabilities();
            HandlerTask ht = new HandlerTask(2);
            ht.setComponents(
                new String[] { "TF_HLQ_ISPF"});
            cp.setNotCapable("hlqISPF", new HandlerTask[] { ht });
        }

        return cp;
    }
	
	public int getInstallType()
	{
		// m_sType must be non-null; any value other than the three radio button names yields 0.
		if		(m_sType.equals(NAME_RB_SMPE))
		{
			return 3;
		}
		else if (m_sType.equals(NAME_RB_XML))
		{
			return 4;
		}
		else if (m_sType.equals(NAME_RB_CLONE))
		{
			return 5;
		}
		else return 0;
	}
	
	public void addZone()
	{	
		if(ivWm == null)
		{
		   ivWm = ((CimUICreateProductSet)getUI()).getWizardManager();
		}
		PanelManager pm = ivWm.getPage("P_CREATE_SMPE");

		try
		{
			// Copies the TF_ZONE field into m_sZone; on invalid input the page shows the error and
			// nothing is added.
			pm.applyChanges("TF_ZONE");
		}
		catch (IllegalUserDataException iude)
		{
			pm.handleDataException(iude);
			return;
		}
		
		// A zone is added in upper case only when new, ignoring case. Example: with "ZA" listed,
		// typing "za" returns before any change or refresh, while "zb" makes the list "ZA","ZB"
		// and clears the field.
		if(!m_sZone.equals(""))
		{
	    	ItemDescriptor[] newZones = new ItemDescriptor[m_idZones.length + 1];
	    	int i = 0;
	    	if (m_idZones.length > 0) {
	    		for(i = 0; i < m_idZones.length; i++) {
					newZones[i] = m_idZones[i];
					if(m_idZones[i].getName().equalsIgnoreCase(m_sZone)) {return;}
	    		}
	    	}
	    	newZones[m_idZones.length] = new ItemDescriptor(m_sZone.toUpperCase(), m_sZone.toUpperCase());
	    	m_idZones = newZones;
	    	m_sZone = "";
		}
		
		pm.refreshComponent("TF_ZONE");
		pm.refreshComponent("LST_ZONES");
	}

	public void removeZone()
	{
		if(ivWm == null)
		{
		   ivWm = ((CimUICreateProductSet)getUI()).getWizardManager();
		}
		PanelManager pm = ivWm.getPage("P_CREATE_SMPE");
		// Pulls the list selection into m_sZones before it is read below.
		pm.applyChanges("LST_ZONES");
		ItemDescriptor [] newZones = null;
		
	    // Drops rows whose name exactly matches the first selected name into an array one shorter.
	    // Example: "A","B","C" with "B" selected becomes "A","C"; a one-row list skips the loop
	    // and becomes empty.
	    if(m_idZones.length != 0 && m_sZones.length != 0) {
		    newZones = new ItemDescriptor [m_idZones.length-1];
		    int i = 0;
		    int put = 0;
		    if (m_idZones.length > 1) {
		    	for(i = 0; i < m_idZones.length; i++) {
					if(!m_idZones[i].getName().equals(m_sZones[0])) {
						newZones[put++] = m_idZones[i];
					}	
				}
		    }
		    m_idZones = newZones;
	    }
	    
	    pm.refreshComponent("LST_ZONES");
	}
	
	public void disableClone()
	{
		if(ivWm == null)
		{
		   ivWm = ((CimUICreateProductSet)getUI()).getWizardManager();
		}
		PanelManager pm = ivWm.getPage("P_CREATE_SELECTION");
		// A clone choice is switched to XML before the clone button is disabled, so the chosen
		// type stays one that can still be selected.
		if (m_sType.equals(NAME_RB_CLONE))
		{
			m_sType = NAME_RB_XML;
			pm.refreshComponent(NAME_RB_XML);
		}
		pm.setEnabled(NAME_RB_CLONE, false);
		pm.setEnabled("LB_DESC_CLONE", false);
		pm.refreshComponent(NAME_RB_CLONE);
		pm.refreshComponent("LB_DESC_CLONE");
	}

    public String[] getAdvancedISPFNames() 
    {
        // The ISPF qualifier comes first, then the four advanced names in SISPM, SISPP, SISPS,
        // SISPT order.
        return new String[] {m_shlqISPF, ivSISPM, ivSISPP, ivSISPS, ivSISPT};
    }    
    
    public void setAdvancedISPFNames(String sispm, String sispp, String sisps, String sispt) 
    {
        ivSISPM = sispm; 
        ivSISPP = sispp; 
        ivSISPS = sisps; 
        ivSISPT = sispt; 
    }        

    public boolean getUseAdvancedISPFNames() 
    {
        return ivUseAdvancedISPFNames; 
    }        
    
    public void setUseAdvancedISPFNames(boolean use) 
    {
        ivUseAdvancedISPFNames = use;
    }        
    
	public void verifyChanges()
	{

	}

	public void save()
	{
		try 
		{
			// Errors from writing the attributes or starting the job are shown to the user rather
			// than thrown.
			createProductSetInfo();
			if (!ivTask.isFirst())
			{
				((CimUICreateProductSet)getUI()).showStartCreateJob();
			}
		}
		catch (CimException e) 
		{
			com.ibm.cim.workplace.ui.CimUITools.displayMessage(e);
		}
	}

	public CimDefineProductSetAtts getAttributes()
	{
		String[] zones = new String[0];
		CimDefineProductSetAtts atts = 
            new CimDefineProductSetAtts(
                m_sName, 
                m_sDescription, 
                m_sType,
                m_sXML, 
                m_sVolSer, 
                m_sCSI, 
                m_shlqSMPE, 
                m_shlqISPF,
                ivUseAdvancedISPFNames,
                ivSISPM,  
                ivSISPP,  
                ivSISPS,  
                ivSISPT,
                m_shlqODD, 
                m_shlqMDD, 
                getZones());

		return atts;
	}
	
	public void setAttributes(CimDefineProductSetAtts atts)
	{
		m_sName        = atts.get("Name");
		m_sDescription = atts.get("Desc");
		m_sType        = atts.get("Type");
		m_sXML         = atts.get("XML"); 
		m_sVolSer      = atts.get("VolSer");
		m_sCSI         = atts.get("CSI");
		m_shlqSMPE     = atts.get("HlqSMPE"); 
		m_shlqISPF     = atts.get("HlqISPF");
        // Only the text "true", in any case, turns advanced ISPF names on; anything else,
        // including null, turns them off.
        ivUseAdvancedISPFNames = new Boolean(atts.get("UseAdvancedISPF")).booleanValue();
        ivSISPM = atts.get("SISPM");
        ivSISPP = atts.get("SISPP");
        ivSISPS = atts.get("SISPS");
        ivSISPT = atts.get("SISPT");
		m_shlqODD      = atts.get("HlqODD");
		m_shlqMDD      = atts.get("HlqMDD");
		
		String[] zones = atts.getMulti("Zones");
		// The zone rows are rebuilt from the stored names, and an empty result still gives a
		// non-null empty array that getZones and addZone can read.
		if (zones.length != 0) 
		{
			m_idZones = new ItemDescriptor[zones.length];
			for(int i = 0; i < m_idZones.length; i++)
			{
				m_idZones[i] = new ItemDescriptor(zones[i], zones[i]);
			}
		}
		else
		{
    		m_idZones = new ItemDescriptor[0];
		}
	}

	public void createProductSetInfo() throws CimException
	{
		getAttributes().createProductSetInfo("CREATE");
	}

	public void load()
	{
		try
		{
			// Reads the attributes stored under "CREATE", the same key that createProductSetInfo
			// writes under.
			CimDefineProductSetAtts atts = CimDefineProductSetAtts.getProductSetInfo("CREATE");
			setAttributes(atts);			
		} 
		catch (CimException e) 
		{
			com.ibm.cim.workplace.ui.CimUITools.displayMessage(e);
		}
			
	}
}
