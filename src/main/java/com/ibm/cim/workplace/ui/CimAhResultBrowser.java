/*
 * Handles the result browser buttons over the log files held by data bean 0. Previous and next
 * move the current log file index within the array, update the button states and rebuild the log
 * file tree. Save writes the current file's contents to a chosen file, asking before overwriting.
 * Further actions cancel a running download or browse the user actions of the current file.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.FileChooserDialog;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.workplace.CimLogFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The CimAhResultBrowser class is the event handler for 
 * the result browser panel.
 * 
 * This event handler class provides definitions of the different actions
 */

public class CimAhResultBrowser
  extends CimEventHandler
  implements ActionListener
{

  ////////////////////////////////////////////////////////
  // Data Areas
  ////////////////////////////////////////////////////////

  private CimDbResultBrowser     ivDbResultBrowser;

  private PanelManager     ivPm = getPanelManager();

  ////////////////////////////////////////////////////////
  // Public Methods
  ////////////////////////////////////////////////////////

  /**
   * Constructor
   * @param pm      The PanelManager instance.
   **/
  public CimAhResultBrowser(
    PanelManager pm)
  {
    super(pm);

    // get data bean
    ivDbResultBrowser = (CimDbResultBrowser) getDataBean(0);
  }

  ////////////////////////////////////////////////////////
  // Interface Methods
  ////////////////////////////////////////////////////////


  /**
   * The method handles the actions for this panel.
   **/
  public void actionPerformed(
    ActionEvent e)
  {
    // get action
    String action = e.getActionCommand();

    // get resource loader
    ResourceLoader rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");
    
    // get log files 
    CimLogFile[] logFiles= ivDbResultBrowser.getLogFiles();
    
    // get actual log file
    int currentLogFileNumber = ivDbResultBrowser.getCurrentLogFileNumber();
    
    // check action
    if (action.equals("B_PREV") || action.equals("B_NEXT"))
    {
    	// define new number
    	if (action.equals("B_PREV"))
    	{
    		// B_PREV stops at index 0 and B_NEXT at the last index, e.g. with three files at index
    		// 2 B_NEXT leaves the index at 2.
    		if (currentLogFileNumber>0)
    		{
    			ivDbResultBrowser.setCurrentLogFileNumber(--currentLogFileNumber);
    		}  
    	}	
    	else
    	{
    		if (currentLogFileNumber<logFiles.length-1)
    		{
    			ivDbResultBrowser.setCurrentLogFileNumber(++currentLogFileNumber);
    		}  		
    	}	
        // enable / disable buttons
        if (currentLogFileNumber==0)
        {
        	// At index 0 previous is disabled; with a single file both B_PREV and B_NEXT end up
        	// disabled.
        	ivPm.setEnabled("B_PREV",false);        		
        }
        else 
        {
        	ivPm.setEnabled("B_PREV",true);        		
        }	
        if (currentLogFileNumber==logFiles.length-1)
        {
        	ivPm.setEnabled("B_NEXT",false);        		
        }
        else 
        {
        	ivPm.setEnabled("B_NEXT",true);        		
        }	  
        // enable / disable "Browse actions"
        if (logFiles[currentLogFileNumber].hasActionMessage())
        {
        	ivPm.setEnabled("B_BROWSE_ACTIONS",true);
        }  
        else
        {
        	ivPm.setEnabled("B_BROWSE_ACTIONS",false);
        }
        
        // create new log file tree
        ivDbResultBrowser.createLogFileTree(currentLogFileNumber);
        // refresh components
        ivPm.refreshComponent ("TREE_LOG_FILE");
		ivPm.refreshComponent("LV_CURRENT_LOGFILE");
		ivPm.refreshComponent("LV_PRODUCT_HOME");
		ivPm.refreshComponent("LV_FUNCTION");			  
    }	
    else if (action.equals("B_SAVE"))
    {
		// show file chooser dialog
		FileChooserDialog fileDlg = new FileChooserDialog ();
		fileDlg.setMultiSelectionEnabled(false);
		fileDlg.setSelectionMode(101);
		fileDlg.setCurrentDirectory(new File ("."));
		int returnVal = fileDlg.showSaveDialog (ivPm);
		if (returnVal == 200)
		{
			
			File file= fileDlg.getSelectedFile();
			boolean doStore= true;
			if (file.exists()) 
			{
				 // An answer of 1 to the overwrite prompt cancels the save; otherwise an existing
				 // file is replaced.
				 if (1==this.getUI().displayMessage(ivPm, rl.getString( "FILE_ALREADY_EXISTS"), 3, 1)) 
				 {
				 	doStore= false;
				 }
			}  
			if (doStore){
				try
				{
					// The contents are read before the writer opens the target file.
					String logFileContents= logFiles[currentLogFileNumber].getLogFileContents();
					PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));									
					out.print(logFileContents);
					out.close();
				}
				catch (IOException ioE)
				{
					System.out.println("IO error trying to store the results to a file.");
					cvTrace.traceException(ioE);
					String[] fillins=new String[2];
					fillins[0]=file.toString();
					fillins[1]=ioE.toString();
					// The message fill-ins are the target file and the exception text.
					getUI().displayMessage(ivPm, rl.format( "FILE_SAVE_ERROR", fillins), 0, 4);
				}
			}
		}		  

    }
    else if (action.equals("B_CANCEL_DOWNLOAD"))
    { 
      // The progress text is changed and refreshed before interruptDownload is called, so the
      // panel shows the cancel while the download stops.
      ivPm.setWaitPending(true);
      ivDbResultBrowser.setDownloadProgress(rl.getString( "CANCELLING_DOWNLOAD"));
      ivPm.refreshComponent("LV_DOWNLOAD_PROGRESS");
      ivDbResultBrowser.interruptDownload();
    }
    else if (action.equals("B_BROWSE_ACTIONS"))
    {
    	// Uses the index read at the start of this event, the file currently shown.
    	CimLogFile logFile=logFiles[currentLogFileNumber];
    	
    	CimUIResultBrowser.browseUserActions(logFile, ivPm);

    }	
  }
} // CimAhResultBrowser
