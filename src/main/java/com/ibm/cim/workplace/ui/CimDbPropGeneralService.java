package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.cim.workplace.CimResService;

/**
 * DataBean for use in the service resource property page
 */

public class CimDbPropGeneralService implements DataBean
{
    /**
     * All display fields stay null until load runs.
     */
    private String  m_sCaption;
    private String  m_sVersion;
    private String  m_sInstanceName;
    private String  m_sInstanceId;
    private String  m_sMaxInstances;
    private String  m_sProductSet;
    private String  m_sDescription;

    private CimResService ivService;
    
    private static ResourceLoader cvRl;
    
    static
    {
    	cvRl = new ResourceLoader();
    	cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProperties");
    }
    
    /**
     * Constructor.
     * @param service the service resource to be managed.
     */
    public CimDbPropGeneralService(CimResService service)
    {
        ivService = service;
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
     * Determine the version for the referenced resource.
     * @return the version.
     */
    public String getVersion()
    {
        return m_sVersion;
    }
    
    /**
     * Determine the instance name for the referenced resource.
     * @return the instance name.
     */
    public String getInstanceName()
    {
        return m_sInstanceName;
    }
    
    /**
     * Determine the instance id for the referenced resource.
     * @return the instance id.
     */
    public String getInstanceId()
    {
        return m_sInstanceId;
    }
    
    /**
     * Determine the max instances for the referenced resource.
     * @return the max instances.
     */
    public String getMaxInstances()
    {
        return m_sMaxInstances;
    }
    
    /**
     * Determine the product set for the referenced resource.
     * @return the product set.
     */
    public String getProductSet()
    {
        return m_sProductSet;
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
     * Gets the capabilities for this bean.
     * @return the capabilities.
     */
    public Capabilities getCapabilities()
    {
        // Non-template services get null, as CimDbPropContainedSwEl returns, and nothing is
        // hidden.
        Capabilities cp = null;
        if (ivService.isTemplate())
        {
            cp = new Capabilities();
            
            // A template has no instance, so the id label and value are hidden along with the
            // instance-name label. The instance-name value still shows the template text set in
            // load.
            HandlerTask hideInstId = new HandlerTask(5);
            String[] compIds = {"LB_INSTANCE_ID", "LV_INSTANCE_ID", "LB_INSTANCE_NAME"};
            hideInstId.setComponents(compIds);
            HandlerTask[] ht = {hideInstId};
            cp.setNotCapable("InstanceId", ht);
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
       
    }
    
    /**
     * Load the data typically shown on the page.
     */
    public void load()
    {
        m_sCaption = ivService.toString();
        m_sVersion = ivService.getAttribute("version");
        
        if (ivService.isTemplate())
        {
            // The template text comes from a different bundle than cvRl, loaded anew on each load.
            ResourceLoader rl = new ResourceLoader();
            rl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
            m_sInstanceName = rl.getString("NAV_SERVICE_TEMPLATE");
            m_sInstanceId = "";
        }
        else
        {
            m_sInstanceName = ivService.getInstanceName();
            m_sInstanceId = String.valueOf(ivService.getInstanceId());
        }
        
        // Instances type 0 means unlimited. Every other value is shown as a maximum of one.
        switch(ivService.getInstancesType())
        {
            case 0:
                m_sMaxInstances = cvRl.getString("MAX_INSTANCES_UNLIMITED");
                break;
            default:
                m_sMaxInstances = "1";
        }

        // The service must have a product set, or load throws.
        m_sProductSet =  ivService.getProductSet().toString();
        m_sDescription = ivService.getAttribute("description"); 
    }
}
