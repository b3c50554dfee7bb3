package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskCustomize;

import java.awt.Frame;
import java.util.Vector;

public class CimUICustomize
extends CimUITask {
	
	static final String             cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01\n(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor\nCorp.\n";

	// class name
	private static final String cvCN = "CimUICustomize";

	/**
	 *  CimUICustomize constructor - use this constructor if there
	 *	 are entries in the CopyFrom list to show
	 *    @param owner the owning frame for the window
	 *	 @param img the source CimResource for the customize operation
	 *	 @param veCopyFromDEs a Vector of CimCopyFromDE data elements
	 */
	CimUICustomize(CimResService service, CimResImage img, 
			       Vector veCopyFromDEs, Frame owner)
	{
	  super("tCustomize", service);
	  ivOwner = owner;
	  CimTaskCustomize task = (CimTaskCustomize)getTask();
	  // Stores the image on the task; show() and isCloseAllowed() read it back through
	  // getResource2.
	  task.setResource2(img);
	  ivVeCopyFromDEs = veCopyFromDEs;
	  ivPluginType = "CUSTOMIZE";
	}
	
	/**
	 *  CimUICustomize constructor - use this constructor if there aren't 
	 *  any entries in the CopyFrom list to show
	 *    @param owner the owning frame for the window
	 *	 @param img the source CimResource for the customize operation
	 *	 @param pluginType the plugin type to start
	 */
	CimUICustomize(CimResService service, CimResImage img, String pluginType, Frame owner)
	{
	  // With no CopyFrom entries, show() skips the CopyFrom dialog and calls startPlugin with the
	  // plugin type set here.
	  this(service,img,new Vector(), owner);
	  // Replaces the "CUSTOMIZE" default that the delegated constructor just assigned.
	  ivPluginType = pluginType;
	}	

	/** show
	*    Displays the customize ui task.
	*    @see java.awt.Window#show
	*/
	public void show()
	{
	  if (CimExtendedTrace.cvTrcLvl)   
      cvTrace.internalCall(null, true, cvCN, "show");

	  CimTaskCustomize task = null;

	  String[] fillins = new String[]{cvCN, "show"};

	  try
	    {
	      // If already up, notify user and return - can't have multiple
	      // customize windows open at the same time
		  if (ivIsDialogStarted)
		    {
			  // Customize window already started
 		      CimMessage msg = CimContext.getCimMessage("CIMW0069", null);
		      displayMessage(msg);
			  if (CimExtendedTrace.cvTrcLvl)   
		        cvTrace.internalCall("dialog already started", false, cvCN, "show");
			  return;
			}

		  // else we are starting the customize window
		  ivIsDialogStarted = true;

		  // Get task for customize action
		  task = (CimTaskCustomize)getTask();

		  if (task == null)
		    {
		      if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic("***error*** No Task", cvCN, "show");
			  // This and the missing-image case both throw CIMW0023 with the class and method
			  // names as fill-ins. The CimException handler below then unlocks and closes.
			  throw CimContext.createCimException("CIMW0023", fillins);
			}
		
		  CimResImage img = (CimResImage)task.getResource2();
		  if (img == null)
		    {
		      if (CimExtendedTrace.cvTrcLvl)
               cvTrace.diagnostic("***error*** No Image Resource", cvCN, "show");
			  throw CimContext.createCimException("CIMW0023", fillins);
			}

		  // ensure user is logged on
		  if (!img.isSystemLoggedOn() && !logonToSystem(img, ivOwner)) 
		    {
		      close();
			  if (CimExtendedTrace.cvTrcLvl)
   		        cvTrace.internalCall("logon to system canceled", false, cvCN, "show");
              return;
            }				

		  // see if there are any source Images to copy from
		  if (null != ivVeCopyFromDEs && 0 != ivVeCopyFromDEs.size())
		    {
			  // create a DataBean
			  ivDbCopyFromCfg = new CimDbCopyFromCfg(this, (CimResService)task.getResource(),
			  									     (CimResImage)task.getResource2(),
 			  										 ivVeCopyFromDEs);
			  // load data bean data elements
			  ivDbCopyFromCfg.loadCopyFromCfg();
			  // create the CopyFrom Configuration dialog
			  DataBean[] dataBeans = {ivDbCopyFromCfg};
			  ivPm = new PanelManager("com.ibm.cim.workplace.ui.CimCopyFromCfgDlg", "P_COPYFROMCFG", dataBeans);
			  if (null != ivPm)
		 	    {
			      registerCleanupListener(ivPm);
				  setVisible(ivPm);
				}
			}
		  else
		    {
			  // call start plugin with our plugin type - no copyfrom dialog shown
			  task.startPlugin(ivPluginType);
			} 
		}
	  catch (DisplayManagerException ex)
          {
            // The exception displays its own message, so handleException is told not to show a
            // second one.
            ex.displayUserMessage(null);
            handleException(ex, false);		   	
			// The leave trace is written only on the normal path.
			return; // skip trace leave
          }
       catch (CimException ex)
          {
            // Displays the message, unlocks the task's resources and closes the window.
            handleException(ex);
			return; // error processed ...
          }
	  catch (Exception ex)
          {
            handleException(ex);
			return; // error processed ...
          }        
	  if (CimExtendedTrace.cvTrcLvl)   
	    cvTrace.internalCall(null, false, cvCN, "show");	

	}

 	/** dispose
	*    Cleanup method. Disposes the PanelManager, if any.
	*    @see java.awt.Window#dispose
	*/
	public void dispose()
        {
          // if we have a PanelManager dispose it now
		  if (null != ivPm)
		    {
		      ivPm.dispose();
			  if (CimExtendedTrace.cvTrcLvl)   
		 	    cvTrace.information("disposed PanelManager " + ivPm, cvCN, "dispose");
			  // Cleared so that a repeated dispose() call does nothing.
			  ivPm = null;
			}
        }

	/** cleanup
	 *    Cleanup method. Cleans up references this UI Task instance holds so 
	 *       that the instance can be garbage collected
	 *     @see CimUI#cleanup
	 */
    protected void cleanup()
    {
      ivOwner = null;
      super.cleanup();
    }

    /** isCloseAllowed - check if the window should be allowed to close
        *    Request permission to close the customize window.
        *     @return CimMessage message to be issued describing why close is not allowed
        *                (CIMMessage is null if close is allowed)
	*    */
    public CimMessage isCloseAllowed()
    {
      CimMessage blockMsg = null;
      // A message blocking the close is returned whenever the dialog has been started. A null
      // return means closing is allowed.
      if (ivIsDialogStarted)
	{
	  CimTask task = getTask();	
	  String serviceName = task.getResource().toString();
	  String systemName  = ((CimResImage)task.getResource2()).getSystemName();

	  // The fill-ins are the service name and the system name of the image, in that order.
	  String[] fillins = new String[] {serviceName, systemName};
	  blockMsg = CimContext.getCimMessage("CIMW0530", fillins);
	}	
      return blockMsg;
    }

	/**
	 * Return the PanelManager associated with this CimUICustomize 
	 * @return ivPm a PanelManager
	 */
	 public PanelManager getPanelManager() {
 	   return ivPm;
	 }

	 /**
	  * Handle an exception - logs a message as well as the stack trace
	  * associated with the exception
	  * @param ex the exception to be handled
	  */
	  public void handleException(Exception ex)
	  {
  	    handleException(ex,true); // default to DisplayUserMessage
	  }

	 /**
	  * Handle an exception - logs a message as well as the stack trace
	  * associated with the exception, optionally displays the exception
	  * message
	  * @param ex the exception to be handled
	  * @param display true if the exception message is to be displayed, 
	  * otherwise no message is displayed
	  */
	  public void handleException(Exception ex, boolean display)
	  {
	    if (CimExtendedTrace.cvTrcLvl)
		  cvTrace.traceException(ex);

	    CimException cimEx = null;

	    // if not already a CimException, convert it
	    if (ex instanceof CimException)
	      {
	   	    cimEx = (CimException)ex;
	      }
	    else
	      {
	        // A non-CimException is wrapped so that a CimMessage is always available for display.
	        cimEx = CimContext.createCimException(ex);
	      }

	    if (display)
		{		
		  // display a message; the message type depends on the CimMessage type
		  CimMessage msg = cimEx.getCimMessage();
		  int msgType;
		  // Message type 2 is shown with display type 0. Every other type uses 1.
		  if (2 == msg.getType())
		    msgType = 0;
		  else  
		    msgType = 1;
		  
		  // ivPm is null when no CopyFrom dialog was created.
		  displayMessage(ivPm, cimEx, msgType, 4); 	
		}

	    // unlock the task, and close the window
		CimTaskCustomize task = (CimTaskCustomize)getTask();
		// The task can be null, as in the "No Task" path of show(). The close below runs either
		// way.
		if (task != null)
      	  task.unlockResources();
	    close();
	    
	    if (CimExtendedTrace.cvTrcLvl)
		  cvTrace.internalCall("error: " + ex.getMessage(), false, cvCN, "handleException");			
	  }

	  /**
	   * Utility routine for doing println debugging.
	   */
	  protected void debugln(String s)
	  {
      System.out.println(s);
	  }	  	                 


	// Data elements
    Frame                  ivOwner = null;
	private boolean        ivIsDialogStarted = false;
	private CimDbCopyFromCfg ivDbCopyFromCfg;
	private PanelManager   ivPm;
	private Vector         ivVeCopyFromDEs;
	private String         ivPluginType = null;
}
