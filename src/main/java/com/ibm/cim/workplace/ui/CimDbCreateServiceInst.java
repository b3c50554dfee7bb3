package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResServiceTemplate;
import com.ibm.cim.workplace.CimTaskCreateServiceInst;

import java.awt.Frame;

/**
 * This class is the lowest level class of the class "CreateServiceInstance".  It hold the data needed by the
 * task and executes its function.
 *
 */
public class CimDbCreateServiceInst extends CimDataBean
{
	private String m_sExplanation;
	private String m_sName;
	private boolean ivInstanceCreated = false;
	private CimResServiceTemplate ivTemplate;
	private ResourceLoader ivRl;

	/**
	 * ivTemplate is only read in load(), where its toString() fills the explanation text.
	 */
	CimDbCreateServiceInst(CimUI pUI, CimResServiceTemplate pTempl)
	{
		super(pUI);
		this.ivTemplate = pTempl;
	}

	/**
	 * This method gets the explanation String for the first page of the wizard
	 *
	 * @return String
	 */
	public String getExplanation()
	{
		return m_sExplanation;
	}

	/**
	 * This method return the name of the new service instance
	 *
	 * @return String
	 */
	public String getName()
	{
		return m_sName;
	}

    /**
	 * This method sets the name of the new service instance
	 *
	 * @param pName java.lang.String
	 */
	public void setName(String pName)
	{
		m_sName = pName;
	}

	/**
	 * This is the default implementation for DataBeans.
	 *
	 * @return A descriptor of all the capabilities of this DataBean.
	 * @see DataBean#getCapabilities
	 */
	public Capabilities getCapabilities()
	{
		return null;
	}

	/**
	 * call to tell the DataBean to check all fields on a page, one page at a time.
	 *
	 * @see DataBean#verifyChanges
	 * @exception IllegalUserDataException thrown when one or more fields are not valid.
	 */
	public void verifyChanges()
	{
		// Once save() has created the instance, the flag stays true until load() runs again, so
		// the name is no longer checked.
		if (!ivInstanceCreated)
		{
			CimTaskCreateServiceInst ivTaskCreateServInst = (CimTaskCreateServiceInst) this.getTask();
			try
			{  
				ivTaskCreateServInst.setInstanceName(getName(),((CimUICreateServiceInst)getUI()).getActiveImage());
			}
			catch (CimException cimEx)
			{
				// The error is shown here first because the exception thrown below is built with a
				// null message. It carries only the component name TF_NAME.
				getUI().displayMessage(ivRlAppl.getString("MSGBOX_TITLE_ERROR"), cimEx, 2, 4);
				IllegalUserDataException iude = new IllegalUserDataException(null);
				iude.setComponentName("TF_NAME"); //$NON-NLS-1$
				throw iude;
			}
		}
	}

	/**
	 * The user pressed finished, now save the data
	 */
	public void save()
	{
		if (!ivInstanceCreated)
		{
			System.out.println("new service instance name: " + getName());
			// execute task
			final CimTaskCreateServiceInst ivTaskCreateServInst = (CimTaskCreateServiceInst) this.getTask();
			try
			{
				final CimResImage iImage = ((CimUICreateServiceInst) getUI()).getActiveImage();
				final CimResService service = ivTaskCreateServInst.createServiceInstance(iImage);
				// The flag is set only after createServiceInstance returns. If that throws, the
				// flag stays false and a later save() tries again.
				ivInstanceCreated = true;
				// check if it has a pre-refresh configuration (panel), if yes start refresh dialog.
				if (service.hasPreRefreshDialog())
				{
					// display message box with "Please supply the needed input before refreshing the service
					// instance."
					String iTitle = ivRl.getString("MSGBOX_TITLE_SUPPLY_INPUT");
					// ivRl is created in load(), so save() depends on load() having run first.
					String iMessage = ivRl.getString("MSG_SUPPLY_INPUT_FOR_REFRESH");
					int iReturn =
						getUI().displayMessage(iTitle, iMessage, 3, 1);
					// The refresh dialog opens only when displayMessage returns 0.
					if (0 == iReturn)
					{
						// The configuration is read on the calling thread, before the new thread
						// starts. It is held in a final local so the Runnable can capture it.
						final CimResConfiguration configuration = service.getConfiguration(iImage.getName(), 4);
						// start new Thread

						Thread thread = new Thread(new Runnable()
						{
							public void run()
							{
								Frame consoleWin = (Frame) CimContext.get("CONSOLE_WINDOW");
								CimUIRefreshDialog refreshDialog =
									new CimUIRefreshDialog(configuration, iImage, true, consoleWin);
								if (refreshDialog != null)
									refreshDialog.show();
							}
						});
						// The dialog is shown from its own thread, so save() returns without
						// waiting for it.
						thread.start();
					}
				}
			}
			catch (CimException cimEx)
			{
				getUI().displayMessage(ivRlAppl.getString("MSGBOX_TITLE_ERROR"), cimEx, 0, 4);
			}
		}
	}

	/**
	 * load the initial data needed by the task
	 */
	public void load()
	{
		ivRl = new ResourceLoader();
		ivRl.setResourceName("com.ibm.cim.workplace.ui.CimServiceInstances"); //$NON-NLS-1$
		ivInstanceCreated = false;
		String[] fillIns = { ivTemplate.toString()};
		m_sExplanation = ivRl.format("NEW_SERVICE_INST_NAME", fillIns);
		m_sName = ""; //$NON-NLS-1$
	}

}
