package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimUpdateContext;

import java.util.Vector;

/**
 * This is the user interface with action type BRW_REQ. It shows the request browser panel for a
 * data bean that is loaded when the object is constructed.
 */
public class CimUIRequestBrowser extends CimUI
{
	private PanelManager      ivPm = null;
	private boolean           ivExitOnClose = false;
	private CimDbRequestBrowser ivDbRequestBrowser;
	private String               ivTitle = null;

	/***************************************************************************
	* Creates the request browser for the specified base requests,
	* using the directory access of the workplace context.
	*/
	public CimUIRequestBrowser(
		Vector  vecBRs) throws CimException
	{
		// ivExitOnClose keeps its default of false here.
		super("BRW_REQ");

		// The directory access comes from the workplace context under DIRECTORY.
		CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		ivDbRequestBrowser = new CimDbRequestBrowser(this, vecBRs, dirAccess);
		ivDbRequestBrowser.load();
	}
	/***************************************************************************
	* Creates the request browser for the specified base requests,
	* using the directory access of the workplace context.
	*/
	public CimUIRequestBrowser(
		Vector  vecBRs,
		boolean exitOnClose) throws CimException
	{
		super("BRW_REQ");

		ivExitOnClose = exitOnClose;

		CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
		ivDbRequestBrowser = new CimDbRequestBrowser(this, vecBRs, dirAccess);
		ivDbRequestBrowser.load();
	}

	/***************************************************************************
	* Creates the request browser for the specified base requests,
	* using the given directory access.
	*/
	public CimUIRequestBrowser(
		Vector  vecBRs,
		CimDirectoryAccess dirAccess,
		boolean exitOnClose) throws CimException
	{
		super("BRW_REQ");

		ivExitOnClose = exitOnClose;

		ivDbRequestBrowser = new CimDbRequestBrowser(this, vecBRs, dirAccess);
		ivDbRequestBrowser.load();
	}

	/***************************************************************************
	* Creates the request browser for the specified update contexts
	* and request filter.
	*/
	CimUIRequestBrowser(
		CimUpdateContext[] updateContexts,
		int        requestFilter)
	{
		super("BRW_REQ");
		ivDbRequestBrowser = new CimDbRequestBrowser(this, updateContexts, requestFilter);
		ivDbRequestBrowser.load();
	}

	/***************************************************************************
	* Show the User Interface (UI)
	*/
	public void show()
	{
		// The panel is built on the first call only, and later calls reuse it. The title is
		// therefore applied only when the panel is built.
		if (ivPm == null)
		{
			DataBean[] dataBeans =
			{
				ivDbRequestBrowser
			};

			try
			{
				ivPm =
					new PanelManager(
						"com.ibm.cim.workplace.ui.CimBrowser",
						"P_REQUEST_BROWSER",
						dataBeans);

				registerCleanupListener(ivPm);

				if (ivTitle != null)
					ivPm.setTitle(ivTitle);
			}
			catch (DisplayManagerException  e)
			{
				e.displayUserMessage(null);
				return;
			}
		}

		// This is applied on every call, not only when the panel is created.
		ivPm.setExitOnClose(ivExitOnClose);
		setVisible(ivPm);
	}

	/**
	* Set the title of the display.
	* Optional.
	* This must be called before the display is shown.
	* set the ivTitle attribute.
	*/
	public void setTitle(String title)
	{
		// save the title for when we show the user interface
		ivTitle = title;
	}

	/**
	* get the PanelManager of this user interface
	*/
	public PanelManager getPanelManager()
	{
		return ivPm;
	}

	/**
	* Dispose the window.
	*/
	protected void dispose()
	{
		// The panel does not exist if show was never called or cleanup has already run.
		if (null != ivPm)
		{
			ivPm.dispose();
		}
	}

	/**
	* Releases the panel manager and the data bean, then runs the cleanup
	* of CimUI.
	*/
	protected void cleanup()
	{
		// After this, getPanelManager returns null.
		ivPm = null;
		ivDbRequestBrowser = null;
		super.cleanup();
	}
}
