/*
 * Backs a panel that lists candidate configurations to copy from, one table row per directory
 * element passed in. The constructor records the target service and image and picks a scope of
 * "SYSPLEX" or "SYSTEM" from the image, and the plain getters render these as display strings.
 * loadCopyFromCfg clears all selections and fills five parallel item lists: service, version,
 * sysplex, system and image name. Every row in every list carries the element's name as its user
 * object. The framework stores the user's picks through the selection setters, and
 * getSelectedCfgDN reads back the name behind the chosen service row.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimCopyFromConfig;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimUICommon;

import java.util.Vector;

public class CimDbCopyFromCfg extends CimDataBean
    implements DataBean
{
    static final String cvCopyRight =  "\n"
        + "Licensed Materials - Property of Sample Vendor\n"
        + "5694-A01\n"
        + "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved\n"
        + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "Sample Vendor.\n";

    private static final String cvCN = "CimDbCopyFromCfg";

    /**
     * Each pair below holds the rows of one column and the user's current selection in it;
     * setTable fills all five lists with the same length and row order.
     */
    private AbstractDescriptor[] m_adSelServiceName;
    private ItemDescriptor[] m_idServiceName;

    private AbstractDescriptor[] m_adSelVersionName;
    private ItemDescriptor[] m_idVersionName;

    private AbstractDescriptor[] m_adSelSysplexName;
    private ItemDescriptor[] m_idSysplexName;

    private AbstractDescriptor[] m_adSelSysProfName;
    private ItemDescriptor[] m_idSysProfName;

    private AbstractDescriptor[] m_adSelSystemName;
    private ItemDescriptor[] m_idSystemName;

    private CimResService ivService;
    private CimResSysplex ivSysplex;
    private CimResImage   ivImage;
    /**
     * "SYSPLEX" when the image is a sysplex image, otherwise "SYSTEM"; it decides whether the
     * system and image columns get text and how the service name is displayed.
     */
    private String ivScope;
    /**
     * Elements to offer as copy sources; setTable reads them in order and casts each one to
     * CimDirectoryElement.
     */
    private Vector ivVeOrgCfgDEs;

    public CimDbCopyFromCfg(CimUI ui, CimResService service, CimResImage image, Vector veCopyFromDEs)
    {
        super(ui);
        ivService = service;
        ivImage = image;
        // The constructor dereferences both service and image, so both must be non-null when it is
        // called.
        ivSysplex = ivService.getSysplex();
        ivScope = ivImage.isSysplexImage() ? "SYSPLEX" : "SYSTEM";
        ivVeOrgCfgDEs = veCopyFromDEs;
    }

    public String getSysplex()
    {
        return (null != ivSysplex) ? ivSysplex.getName() : "";
    }
    
    public String getSystem()
    {
        // Returns empty in sysplex scope even when an image is set, because the system name only
        // applies to a system image.
        return (null != ivImage && ivScope.equals("SYSTEM"))
            ? ivImage.getSystemName() : "";
    }
    
    public String getImage()
    {
        return (null != ivImage) ? ivImage.getName() : "";
    }
    
    public String getService()
    {
        if (null != ivService)
        {
            // The display name comes from the shared CimUICommon registered in CimContext under
            // "COMMON_UI", formatted for the current scope.
            CimUICommon ui = (CimUICommon)CimContext.get("COMMON_UI");
            return ui.getDisplayServiceName(ivService, ivScope);
        }
        return "";
    }

    public String getVersion()
    {
        return (null != ivService) ? ivService.getAttribute("version")
            : "";
    }
    
    public ItemDescriptor[] getServiceNameList()
    {
        return m_idServiceName;
    }
    
    public void setServiceNameList(ItemDescriptor[] items)
    {
        m_idServiceName = items;
    }
    
    public AbstractDescriptor[] getServiceNameSelection()
    {
        return m_adSelServiceName;
    }
    
    public void setServiceNameSelection(AbstractDescriptor[] select)
    {
        m_adSelServiceName = select;
    }
    
    public ItemDescriptor[] getVersionNameList()
    {
        return m_idVersionName;
    }
    
    public void setVersionNameList(ItemDescriptor[] items)
    {
        m_idVersionName = items;
    }
    
    public AbstractDescriptor[] getVersionNameSelection()
    {
        return m_adSelVersionName;
    }
    
    public void setVersionNameSelection(AbstractDescriptor[] select)
    {
        m_adSelVersionName = select;
    }
    
    public ItemDescriptor[] getSysplexNameList()
    {
        return m_idSysplexName;
    }
    
    public void setSysplexNameList(ItemDescriptor[] items)
    {
        m_idSysplexName = items;
    }
    
    public AbstractDescriptor[] getSysplexNameSelection()
    {
        return m_adSelSysplexName;
    }
    
    public void setSysplexNameSelection(AbstractDescriptor[] select)
    {
        m_adSelSysplexName = select;
    }
    
    public ItemDescriptor[] getSysProfNameList()
    {
        return m_idSysProfName;
    }
    
    public void setSysProfNameList(ItemDescriptor[] items)
    {
        m_idSysProfName = items;
    }
    
    public AbstractDescriptor[] getSysProfNameSelection()
    {
        return m_adSelSysProfName;
    }
    
    public void setSysProfNameSelection(AbstractDescriptor[] select)
    {
        m_adSelSysProfName = select;
    }
    
    public ItemDescriptor[] getSystemNameList()
    {
        return m_idSystemName;
    }
    
    public void setSystemNameList(ItemDescriptor[] items)
    {
        m_idSystemName = items;
    }

    public AbstractDescriptor[] getSystemNameSelection()
    {
        return m_adSelSystemName;
    }

    public void setSystemNameSelection(AbstractDescriptor[] select)
    {
        m_adSelSystemName = select;
    }

    public void verifyChanges()
    {
    }

    public Capabilities getCapabilities()
    {
        return null;
    }

    public void save()
    {
    }

    /**
     * Only traces; the lists are filled by loadCopyFromCfg instead.
     */
    public void load()
    {
        if(CimExtendedTrace.cvTrcLvl){
            cvTrace.diagnostic("***error*** not implemented", cvCN, "load");
        }
    }

    /**
     * Must run before the panel shows its lists, since the item arrays stay null until setTable
     * fills them.
     */
    public void loadCopyFromCfg() throws CimException
    {
        setTable();
    }

    /**
     * Returns the user object of the selected service row, which is that configuration's directory
     * name. It returns null when nothing, or more than one row, is selected. Example: a single
     * selected row built from "cfgA" gives "cfgA".
     */
    String getSelectedCfgDN()
    {
        String selectedCfgDN = null;
        if (null != m_adSelServiceName && 1 == m_adSelServiceName.length) {
            selectedCfgDN = (String) ((ItemDescriptor) m_adSelServiceName[0]).getUserObject();
            if(CimExtendedTrace.cvTrcLvl){
                cvTrace.information(
                    "selected CfgDN="+selectedCfgDN, cvCN, "getSelectedCfgDN");
            }
        }
        else if (CimExtendedTrace.cvTrcLvl){
            cvTrace.diagnostic("***warning*** no selected CfgDN", cvCN, "getSelectedCfgDN");
        }
        return selectedCfgDN;
    }

    private void setTable() throws CimException
    {
        int size = 0;
        // Selections are reset to empty arrays so that no pick from an earlier load survives into
        // the new table.
        m_adSelServiceName = new AbstractDescriptor[0];
        m_adSelVersionName = new AbstractDescriptor[0];
        m_adSelSysplexName = new AbstractDescriptor[0];
        m_adSelSysProfName = new AbstractDescriptor[0];
        m_adSelSystemName = new AbstractDescriptor[0];

        // The size is assigned inside the test; when the vector is null or empty, the item lists
        // keep their previous values (null on a first call) and only a trace is written.
        if (null != ivVeOrgCfgDEs && 0 != (size = ivVeOrgCfgDEs.size())) {
            m_idServiceName = new ItemDescriptor[size];
            m_idVersionName = new ItemDescriptor[size];
            m_idSystemName = new ItemDescriptor[size];
            m_idSysplexName = new ItemDescriptor[size];
            m_idSysProfName = new ItemDescriptor[size];
            boolean isSystemScope = ivScope.equals("SYSTEM");

            for (int i = 0; i < size; i++)
            {
                CimDirectoryElement orgCfgDE =
                    (CimDirectoryElement) ivVeOrgCfgDEs.elementAt(i);
                String orgCfgDN = orgCfgDE.getName ();
                if(CimExtendedTrace.cvTrcLvl){
                    cvTrace.information(
                    "show orgCfgDN="+orgCfgDN, cvCN, "setTable");
                }

                // set table for selecting CfgDN
                ItemDescriptor itemDesc = new ItemDescriptor(
                    orgCfgDN, CimCopyFromConfig.getServiceName(orgCfgDE, isSystemScope));
                // The user object is the plain name in every column, so a selected row in any
                // column maps back to the same configuration.
                itemDesc.setUserObject(orgCfgDN);
                m_idServiceName[i] = itemDesc;

                itemDesc = new ItemDescriptor(
                    orgCfgDN+"V", CimCopyFromConfig.getVersion(orgCfgDE));
                itemDesc.setUserObject(orgCfgDN);
                m_idVersionName[i] = itemDesc;

                itemDesc = new ItemDescriptor(
                    orgCfgDN+"X", CimCopyFromConfig.getSysplexName(orgCfgDE));
                itemDesc.setUserObject(orgCfgDN);
                m_idSysplexName[i] = itemDesc;

                // In sysplex scope the system column, and likewise the image column below, get
                // empty text.
                String systemName = isSystemScope
                    ? CimCopyFromConfig.getSystemName(orgCfgDE) : "";
                itemDesc = new ItemDescriptor(
                    orgCfgDN+"S", systemName);
                itemDesc.setUserObject(orgCfgDN);
                m_idSystemName[i] = itemDesc;

                String imageName = isSystemScope
                    ? CimCopyFromConfig.getImageName(orgCfgDE) : "";
                itemDesc = new ItemDescriptor(
                    orgCfgDN+"M", imageName);
                itemDesc.setUserObject(orgCfgDN);
                m_idSysProfName[i] = itemDesc;
            }
        }
        else {
            if(CimExtendedTrace.cvTrcLvl){
                cvTrace.information("***error*** no original Cfgs", cvCN, "setTable");
            }
            return;
        }
    }
}
