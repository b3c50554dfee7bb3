package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.ChoiceDescriptor;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimUICommon;

import java.util.Vector;

/**
 * Abstract class with methods useful for data beans.
 */
public abstract class CimDataBean implements DataBean
{

	// **********************************************************************
	// INSTANCE VARIABLES
	// **********************************************************************
	
	/* A place to get resources from. */
	protected ResourceLoader ivRlAppl = null;

	/* A reference to the corresponding UI object. */
	CimUI ivUI = null;

	
	// **********************************************************************
	// STATIC VARIABLES
	// **********************************************************************
	
	static final String cvCopyRight =
		"\nLicensed Materials - Property of Example\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
			+ "US Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

	/** The static trace object to write trace messages to */ 
	protected static CimExtendedTrace cvTrace = null;
	
	
	// **********************************************************************
	// CONSTRUCTORS
	// **********************************************************************
	
	/**
	 * Constructs a CimDataBean.  Sets the userinterface.
	 */
	public CimDataBean(CimUI ui)
	{
		// In every data bean, retrieve a trace object
		cvTrace = (CimExtendedTrace)CimContext.get("TRACE");
		// cvTrace is static, so every new bean replaces the trace for all beans. CimContext is
		// tried first and CimXMLContext second. If neither holds "TRACE", cvTrace stays null.
		if (cvTrace == null)
			cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
		this.ivUI = ui;
  	
  		// Each bean gets its own loader, bound to the CimWorkplaceApp bundle.
  		this.ivRlAppl = new ResourceLoader();
  		this.ivRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
	}
	
	
	// **********************************************************************
	// DATABEAN METHODS THAT MUST BE IMPLEMENTED
	// **********************************************************************

	/**
	 * Returns the capabilities of the data bean.  This object is used to
	 * determine what state the UI is in, i.e. what components are disabled,
	 * what components are visible, etc.
	 */
	public abstract Capabilities getCapabilities();
	
	/**
	 * Verify the changes.
	 */
	public abstract void verifyChanges();
	
	/**
	 * Save the changes.
	 */
	public abstract void save();
		
	/**
	 * Load the correct values.
	 */
	public abstract void load();
	
	
	// **********************************************************************
	// HELPER METHODS
	// **********************************************************************
	
	/**
	 * Returns the ui associated with this data bean.
	 */
	public CimUI getUI()
	{
		return ivUI;
	}
	
	  /*
	   * Get the CIM task object of existing job
	   * without prompting for job name
	   */
	  public CimTask getTask()
	  {
	     // Returns null unless the UI is a CimUITask. getDefaultJobCapabilities uses the result
	     // without a null check, so it needs such a UI.
	     if (ivUI instanceof CimUITask)
	        return ((CimUITask)ivUI).getTask();
	     else
	        return null;
	   }

	/**
	 * Fills an ItemDescriptor array from a collection of resources.  The
	 * user object of any ItemDescriptor returned from this method will be
	 * set with the corresponding CimResource.
	 * 
	 * @return an ItemDescriptor array.  If there were no resources, an empty
	 * array is returned.
	 */
	public ItemDescriptor[] fillItemListWithRes(CimResource parent, String resClass)
	{
		// Passing a null handler task means no handler is attached to any item.
		return this.fillItemListWithRes(parent, resClass, null);
	}	
	// an alternative fillItemListWithRes() that takes a task handler
	// parameter
	public ItemDescriptor[] fillItemListWithRes(CimResource parent, String resClass, HandlerTask ht)
	{
		// Logs to System.out on every call, independent of cvTrace.
		System.out.println("fillListWithRes() was called with");
		System.out.println("  parent:      " + parent);
		System.out.println("  resClass:    " + resClass);


		// get all resources that match the resClass parameter

	  Vector resources = parent.getContainedOfClass(resClass);
	  // A null vector gives an empty array, and an empty vector also gives one because its size is
	  // 0. A null parent throws before this check.
	  if (null == resources) {
	  	System.out.println("fillListWithRes(): no resources");
     	return new ItemDescriptor[0];
	  }

	  ItemDescriptor [] items = new ItemDescriptor[resources.size()];

	  System.out.println("fillListWithRes(): # of resources: " + resources.size());
	
	  System.out.println("fillListWithRes(): resources: " + resources);
	
	  // fill the ItemDescriptor array from the resource vector
	  
	  CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
	  // uiCommon comes from the "COMMON_UI" context entry. If that entry is absent, only a
	  // non-empty resource list fails, on the first getDisplayResName call.
	  for (int i = 0; i < resources.size(); i++) {
		   CimResource res = (CimResource)resources.elementAt(i);

		   // The item id is the resource id and its text is the display name. The user object
		   // keeps the resource so a selected item maps back to it. The same ht instance is shared
		   // by every item.
		   items[i] = new ItemDescriptor(res.getId(), uiCommon.getDisplayResName(res));    
	     items[i].setUserObject(res);
		   // add our task handler to the item, if there is one
		   if (ht != null)
       		items[i].addHandlerTask(ht);
	  }

	  // all done
	  
	  return items;
	}
	
	/**
	 * Fills an choiceDescriptor array from a collection of resources.  The
	 * user object of any choiceDescriptor returned from this method will be
	 * set with the corresponding CimResource.
	 * 
	 * @return an choiceDescriptor array.  If there were no resources, an empty
	 * array is returned.
	 */
	public ChoiceDescriptor[] fillChoiceListWithRes(CimResource parent, String resClass)
	{
		return fillChoiceListWithRes(parent,resClass, null);
	}

	/**
	 * Same as the ItemDescriptor variant above, but it builds ChoiceDescriptors. Null resources
	 * give an empty array, and one shared ht is attached to each choice.
	 */
	public ChoiceDescriptor[] fillChoiceListWithRes(CimResource parent, String resClass, HandlerTask ht)
	{
		System.out.println("fillListWithRes() was called with");
		System.out.println("  parent:      " + parent);
		System.out.println("  resClass:    " + resClass);


		// get all resources that match the resClass parameter

		Vector resources = parent.getContainedOfClass(resClass);
		if (null == resources) {
			System.out.println("fillListWithRes(): no resources");
			return new ChoiceDescriptor[0];
		}

		ChoiceDescriptor [] items = new ChoiceDescriptor[resources.size()];

		System.out.println("fillListWithRes(): # of resources: " + resources.size());

		System.out.println("fillListWithRes(): resources: " + resources);

		// fill the ChoiceDescriptor array from the resource vector

		CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
		for (int i = 0; i < resources.size(); i++) {
			CimResource res = (CimResource)resources.elementAt(i);

			items[i] = new ChoiceDescriptor(res.getId(), uiCommon.getDisplayResName(res));    
			items[i].setUserObject(res);
			// add our task handler to the item, if there is one
			if (ht != null)
				items[i].addHandlerTask(ht);
		}

		// all done

		return items;
	}

	
	protected String nullToString(String s)
	{
		// Maps null to the empty string and returns any other value unchanged.
		return null == s ? "" : s;
	}
  protected Capabilities getDefaultJobCapabilities()
  {
    Capabilities cp = new Capabilities();
    CimTask task = getTask();
    
    // status image components to hide and to show
    String[] imgHideCompIds =  { null };
    // One-element arrays, always filled by one of the branches below before use.
    String[] imgShowCompIds =  { null };
    // The first else binds to the inner if. The result is that only a running job shows
    // IMG_STATUS_RUN. A transferred job that is not running, and a job that is neither, both show
    // IMG_STATUS_STOP.
    if (task.isJobTransferredOrRunning())
      if (!task.isJobRunning())
      {
        imgHideCompIds[0] = "IMG_STATUS_RUN";
        imgShowCompIds[0] = "IMG_STATUS_STOP";
      }
      else
      {
        imgHideCompIds[0] = "IMG_STATUS_STOP";
        imgShowCompIds[0] = "IMG_STATUS_RUN";
      }
    else
    {
      imgHideCompIds[0] = "IMG_STATUS_RUN";
      imgShowCompIds[0] = "IMG_STATUS_STOP";
    }
    HandlerTask htHide = new HandlerTask(5);
    htHide.setComponents(imgHideCompIds);
    HandlerTask htShow = new HandlerTask(4);
    htShow.setComponents(imgShowCompIds);
    HandlerTask htDisable = null;

    // if a job is transferred or running then disable all editable components
    if (task.isJobTransferredOrRunning())
    {
      htDisable = new HandlerTask(2);
      // Only a transferred or running job gets this third handler, over the component ids the UI
      // reports as changeable.
      String [] changeableCompIds = getUI().getChangeableCompIds();
      htDisable.setComponents(changeableCompIds);
      HandlerTask[] htList = { htHide, htShow, htDisable };	
      // "JobStatus" is always marked not capable, with the handlers in the order htHide, htShow
      // and then htDisable when present.
      cp.setNotCapable("JobStatus", htList);
    }
    else
    {
      HandlerTask[] htList = { htHide, htShow };
      cp.setNotCapable("JobStatus", htList);
    }
    return cp;
  }
}
