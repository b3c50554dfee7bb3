package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;

import java.util.Properties;

/**
This class is the UI manager for the job notification data bean.

@see CimDbJobNotification
*/
public class CimUIJobNotification extends CimUI
{
  
    static final String cvCopyRight = 
        "\nLicensed Materials - Property of Example Corp\n5694-A01\n" +
        "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
        "Corp.\n";

	private PanelManager ivPm;
	
/**
Constructor. This method constructs an object that manages the
interaction between the notification message boxes and the job notification
resource.
@param jobProperties Indicates the properties associated with the job which caused
this notification to be displayed.
@param cimEx Exception, if there was one
*/
	CimUIJobNotification(Properties jobProperties, CimException cimEx)
	{
	    super("JOBNOTIFICATION");
		// Plain notifications show the notification panel, not the job details panel.
		init(jobProperties, cimEx, false); // false == not called from job browser
	}
	
/**
Constructor. This method constructs an object that manages the
interaction between the notification message boxes and the job notification
resource.
@param jobProperties Indicates the properties associated with the job which caused
this notification to be displayed.
@param cimEx Exception, if there was one
@param calledFromJobBrowser Indicates whether this notification is called from the
job browser, in which case the job details panel is shown.
*/
	CimUIJobNotification(Properties jobProperties, CimException cimEx, boolean calledFromJobBrowser)
	{
	    super("JOBNOTIFICATION");
		init(jobProperties, cimEx, calledFromJobBrowser);
	}
	
	/**
	 * The data bean is loaded before the panel is built. If the panel can't be created, the error
	 * is shown and ivPm stays null.
	 */
	private void init(Properties jobProperties, CimException cimEx, boolean calledFromJobBrowser)
	{
    	CimDbJobNotification notificationDataBean;
        notificationDataBean = 
            new CimDbJobNotification(this, jobProperties, cimEx);
        notificationDataBean.load();
        DataBean[] dataBeans = {notificationDataBean};
        try
        {
			if	(calledFromJobBrowser)
			{
	            ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimJobNotification",
                                	      "P_JOB_DETAILS", 
                                	      dataBeans);
			}
			else
			{
	            ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimJobNotification",
                                	      "P_JOB_NOTIFICATION", 
                                	      dataBeans);
			}
            // Registered for cleanup only when the panel was created.
            registerCleanupListener(ivPm);
        }
        catch(DisplayManagerException e)
        {
           e.displayUserMessage(null);
        }		
	}

    // implementation of UI
	public void show()
	{
        setVisible(ivPm);
	}

	protected void dispose()
	{
        // The guard is needed because ivPm stays null when panel creation failed or after cleanup.
        if (null != ivPm) ivPm.dispose();
	}
    
    protected void cleanup()
    {
        // Cleared before super.cleanup(), so a later dispose() does nothing for this panel.
        ivPm = null;
        super.cleanup();
    }
    
}
