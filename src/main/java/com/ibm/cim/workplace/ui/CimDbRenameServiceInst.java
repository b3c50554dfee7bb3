package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimTaskCreateServiceInst;

/**
 * Data bean for the dialog that renames a service instance.
 */
public class CimDbRenameServiceInst extends CimDataBean
{
    private String m_sExplanation;
    private String m_sName;
    
    private CimResService ivService;
    
    // Object constructors.
    CimDbRenameServiceInst(CimUI ui, CimResService service)
    {
        super(ui);
        ivService = service;
    }

    // Bean properties.

    /**
     * Gets message inside the Explanation group box.
     */
    public String getExplanation()
    {
        return m_sExplanation;
    }

    /**
     * Gets new service name.
     */
    public String getName()
    {
        return m_sName;
    }

    /**
     * Sets new service name.
     */
    public void setName(String name)
    {
        m_sName = name;
    }

    // Inherited methods.

    /**
     * Returns no capabilities.
     */
    public Capabilities getCapabilities()
    {
        return null;
    }

    /**
     * Verifies the changes.
     */
    public void verifyChanges()
    {
        CimTaskCreateServiceInst task = (CimTaskCreateServiceInst)getTask();
        try
        {
        	// set name to task
            task.setInstanceName(getName(), ((CimUICreateServiceInst)getUI()).getActiveImage());
        }
        catch (CimException cimEx)
        {
            // Show error message and back to the name window
            getUI().displayMessage(ivRlAppl.getString("MSGBOX_TITLE_ERROR"),
				    		       cimEx,
							       2,
				    		       4);
            // The component name sends focus back to the TF_NAME field after the error.
            IllegalUserDataException iude = new IllegalUserDataException(null);
            // Send focus to name field
            iude.setComponentName("TF_NAME");
            throw iude;
        }
    }

    /**
     * Extracts the data from the used databeans and saves it.
     */
    public void save()
    {
        System.out.println("new service instance name: " + getName());
        CimTaskCreateServiceInst task = (CimTaskCreateServiceInst)getTask();
		try
		{
		    // Errors are displayed but not rethrown, so save returns normally even when the rename
		    // fails.
		    task.renameInstance();
		}
		catch (CimException cimEx)
		{
		    // Show error message
		    getUI().displayMessage(ivRlAppl.getString("MSGBOX_TITLE_ERROR"),
		    					   cimEx,
		    					   0,
		    					   4);
		}
    }

    /**
     * Invoked after the object has been instantiated.
     */
    public void load()
    {
        ResourceLoader rl = new ResourceLoader();
        rl.setResourceName("com.ibm.cim.workplace.ui.CimServiceInstances");

        String[] ivMsg = new String[1];

        // extend the explanation message with the service name
        ivMsg[0] = ivService.toString();
        // The explanation takes the service's toString as its only insert.
        m_sExplanation = rl.format("RENAME_SERVICE_INST_NAME", ivMsg);

        // set service instance name
        m_sName = ivService.getInstanceName();
    }
}
