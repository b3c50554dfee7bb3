package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimUICommon;

/**
 * DataBean for use in the base resource property page.
 */

public class CimDbPropGeneral implements DataBean
{
    /**
     * All display fields stay null until load runs.
     */
    private String  m_sName;
    private String  m_sDateLabel;
    private String  m_sDate;
    private String  m_sCaption;
    private String  m_sDescription;
    private String  m_sVersion;
    private String  m_sInfoLabel;
    private String  m_sInfo;

    private CimResource ivResource;
    private boolean     ivHasDescr;
    private boolean     ivHasVersion;
    private boolean     ivHasInfo;
    
    /**
     * One loader is shared by every instance and set up once, when the class loads.
     */
    private static ResourceLoader cvRl;
    
    static
    {
    	cvRl = new ResourceLoader();
    	cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProperties");
    }
    
    /**
     * Constructor.
     * @param res the CIM resource to be managed.
     */
    public CimDbPropGeneral(CimResource res)
    {
    	// A bind configuration is shown as its parent. Every later type test, load and save then
    	// work on the parent, so description edits go to the parent.
    	String type = res.getType();

    	if (type.equals("ibm-msysBindConfiguration"))  // Show the parent of a bind configuration
    	{
            res = res.getParent();
        	type = res.getType();
    	}

        ivResource = res;
       
        // Determine whether to show description or not.
        if (type.equals("ibm-msysSysplex")    ||
            type.equals("ibm-msysProductHome") ||
            type.equals("ibm-msysImage"))
        {
            ivHasDescr = false;
        }
        else
        {
            ivHasDescr = true;
        }
        
        // Determine whether to show version or not.
        if (type.equals("ibm-msysProduct"))
        {
            ivHasVersion = true;
        }
        else
        {
            ivHasVersion = false;
        }
        
        // Determine whether to show info or not.
        if (type.equals("ibm-msysProduct"))
        {
            ivHasInfo = true;
        }
        else
        {
            ivHasInfo = false;
        }
    }

    /**
     * Determine the name of the referenced resource.
     * @return the name.
     */
    public String getName()
    {
        return m_sName;
    }

    /**
     * Determine the date label.
     * @return the label.
     */
    public String getDateLabel()
    {
        return m_sDateLabel;
    }

    /**
     * Determine the creation date and time of the referenced resource.
     * @return the date and time.
     */
    public String getDate()
    {
        return m_sDate;
    }

    /**
     * Determine the caption for the referenced resource.
     * @return the caption.
     */
    public String getCaption()
    {
        return m_sCaption;
    }

    /**
     * Determine the description for the referenced resource.
     * @return the description.
     */
    public String getDescription()
    {
        return m_sDescription;
    }

    /**
     * Set the description for the referenced resource.
     * @param s the description.
     */
    public void setDescription(String s)
    {
        m_sDescription = s;
    }

    /**
     * Determine the version for the referenced resource.
     * @return the version.
     */
    public String getVersion()
    {
        return m_sVersion;
    }

    /**
     * Determine the label for the extra information.
     * @return the label.
     */
    public String getInfoLabel()
    {
        return m_sInfoLabel;
    }

    /**
     * Determine the extra information for the referenced resource.
     * @return the info.
     */
    public String getInfo()
    {
        return m_sInfo;
    }

    /**
     * Gets the capabilities for this bean.
     * @return the capabilities.
     */
    public Capabilities getCapabilities()
    {
        // Each flag that is false adds a not-capable entry that hides the listed label and field
        // components. A product therefore hides only the description row when applicable.
        Capabilities cp = new Capabilities();
        
       if (!ivHasDescr)
        {
            HandlerTask hideDescr = new HandlerTask(5);
            String[] descrIds = {"LB_DESCRIPTION", "TF_DESCRIPTION"};
            hideDescr.setComponents(descrIds);
            HandlerTask[] htCaption = {hideDescr};
            cp.setNotCapable("Description", htCaption);
        }
        
        if (!ivHasVersion)
        {
            HandlerTask hideVersion = new HandlerTask(5);
            String[] versIds = {"LB_VERSION", "LV_VERSION"};
            hideVersion.setComponents(versIds);
            HandlerTask[] htVers = {hideVersion};
            cp.setNotCapable("Version", htVers);
        }
        
        if (!ivHasInfo)
        {
            HandlerTask hideInfo = new HandlerTask(5);
            String[] versIds = {"LB_INFO", "LV_INFO"};
            hideInfo.setComponents(versIds);
            HandlerTask[] htInfo = {hideInfo};
            cp.setNotCapable("Info", htInfo);
        } 
        
        
        return cp;
    }

    /**
     * Verify the changes made on the page.
     */
    public void verifyChanges()
    {
    }
    
    /**
     * Save the changes made on the page.
     */
    public void save()
    {

    	// Only a shown description is written back. Update failures are printed and shown, and
    	// the save is rejected.
    	if (ivHasDescr)
        {
            ivResource.setAttribute("description", m_sDescription);
            
            try
            {
                ivResource.updateToDirectory();
            }
            catch (CimException e)
            {
                e.printStackTrace();
                CimUITools.displayMessage(e);
                throw new IllegalUserDataException(null);
            }
        }

    }

    /**
     * Load the data typically shown on the page.
     */
    public void load()
    {
        String type = ivResource.getType();
        // The COMMON_UI entry must be a CimUICommon registered before load runs, or the cast or
        // the name lookup fails.
        CimUICommon uiCommon = (CimUICommon)(CimContext.get("COMMON_UI"));
        
        // Determine name.
        m_sName = uiCommon.getDisplayResName(ivResource);
        
        // Determine date label.
        m_sDateLabel = "";
        // The label is chosen by the type after the bind-configuration substitution.
        if (type.equals("ibm-msysPackage"))
        {
            m_sDateLabel = cvRl.getString("DATE_RECEIVED");
        }
        else if (type.equals("ibm-msysProductHome"))
        {
            m_sDateLabel = cvRl.getString("DATE_INSTALLED");
        }
        else
        {
            m_sDateLabel = cvRl.getString("DATE_REGISTERED");
        }
        
        // Determine date.
        m_sDate = CimUtil.generateLocalizedDateTime(
                        ivResource.getAttribute("ibm-msysCreationDateTime"),
                        1);
        
        // Determine description.
        if (ivHasDescr)
        {
            m_sDescription = ivResource.getAttribute("description");
        }
        else
        {
            m_sDescription = "";
        }
        
        // Determine version.
        m_sVersion = "";
        if (ivHasVersion)
        {
            m_sVersion = ivResource.getAttribute("version");
        }
        
        // Determine info.        
        m_sInfoLabel = "";
        m_sInfo = "";
        // This uses the same type test as ivHasInfo. The two must stay in step, or the vendor row
        // is filled while hidden, or shown empty.
        if (type.equals("ibm-msysProduct"))
        {
            m_sInfoLabel = cvRl.getString("INFO_VENDOR");
            m_sInfo = ivResource.getAttribute("vendor");
        }    
    }
}
