package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.FileChooserDialog;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.JobAttributes;
import java.awt.PageAttributes;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;

/**
 * EventHandler for the FTP server configuration report panel.
 */
public class FTP_ReportConfig_Handler
extends EventHandler
implements ActionListener 
{
//--------------------------------------------------------------------------
//  Constants
//--------------------------------------------------------------------------
   // Copyright
   private static final String cvCopyRight = "\nLicensed Materials - Property of IBM\n5694-A01  (C) Copyright IBM Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with the IBM Corp.\n";
   
   // Class
   private static final String CLASS = "FTP_ReportConfig_Handler"; //$NON-NLS-1$
   
   // Debugging constant
   private static final boolean DEBUG = false;
        
//--------------------------------------------------------------------------
//  Member Data
//--------------------------------------------------------------------------
   private PanelManager pman;
   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;
   /**
    * Filled in the constructor. actionPerformed uses ftpb for every action and cdb when saving, so
    * the panel's beans must include both.
    */
   private FtpBean ftpb;
   
//--------------------------------------------------------------------------
//  Member Functions
//--------------------------------------------------------------------------
   
   public FTP_ReportConfig_Handler(PanelManager _pman) 
   {
      super(_pman);
      
      // Store reference to the panel manager
      pman = _pman;
      
      // Get reference to the databeans
      DataBean[] dataBeans = pman.getDataBeans();
      if (dataBeans != null) 
      {
         for (int i=0; i<dataBeans.length; ++i) 
         {
             DataBean db = dataBeans[i];
             
             // The first matching branch wins, so a bean of two of these types is stored only in
             // the earlier field. A later bean of the same type replaces an earlier one.
             if (db instanceof NavigationBean) 
             {
                 nb = (NavigationBean)db;
             }
             else if (db instanceof ConfigDataBean) 
             {
                 cdb = (ConfigDataBean)db;
             }
             else if (db instanceof BasicSettingsBean) 
             {
                 bsb = (BasicSettingsBean)db;
             }
             else if (db instanceof NetworkConnectionsBean) 
             {
                 ncb = (NetworkConnectionsBean)db;
             }
             else if (db instanceof ServersBean) 
             {
             	sb = (ServersBean)db;
             }
             else if (db instanceof Tn3270Bean) 
             {
             	tnb = (Tn3270Bean)db;
             }
             else if (db instanceof FtpBean) 
			 {
			 	ftpb = (FtpBean)db;
			 }
             
         }
      }
	}
	
	
 //-------------------------------------------------------------------------
 /**
  * Process button click events for the server configuration report panel.
  *
  * @param e The Action event.
  */
	public void actionPerformed(ActionEvent e) 
	{
		Object source = e.getSource();
		String action = "";
		
		// Get action
		if (source instanceof JButton) 
		{
			// Buttons are matched by component name, so the buttons must be named B_SAVE and
			// B_PRINT. Other sources use the action command.
			action = ((JButton)source).getName();
		}
		else 
		{
			action = e.getActionCommand();
		}
		
		// The trace and the selection lookup after it run for every action. The first procedure
		// selection entry must parse as a row index even when neither button was pressed.
		CimDefaultPlugin.cvTrace.diagnostic(
									 "buttonpress "+ //$NON-NLS-1$
									 action,
									 "FTP:"+CLASS, //$NON-NLS-1$
									 "actionPerformed"); //$NON-NLS-1$
		
		// Print job
		PrintJob pj = null;
		// file chooser dialog
		FileChooserDialog fcb = null;
		
		//
		// Get the selected server (procedure) row
		//
		int rowServerSelected = Integer.parseInt(ftpb.getTableProcSelection()[0]);
		
		//
		// Get table containing server data
		//
		CimTable sData = ftpb.getFtpServerData().getServerInfo();
		
		//
		// Button B_SAVE pressed - save configuration
		//
		if (action.equals("B_SAVE")) //$NON-NLS-1$
		{
			//
			// Build default name shown in file dialog
			//
			String handler = (String)sData.getCell(28,
												   rowServerSelected);
			
			// The default name comes from column 28 of the selected server row. A cell of FTPD1
			// proposes FTPD1.txt.
			File selectedFile = new File(handler+".txt"); //$NON-NLS-1$
			
			//
			// Open up the file chooser to get the file name
			//
			fcb = new FileChooserDialog();
	
			//
			// Disable multi-selection.
			//
			fcb.setMultiSelectionEnabled(false);
			//
			// Set the selection mode
			//
			fcb.setSelectionMode(101);
	
			//
			// Set the current directory
			//
			fcb.setCurrentDirectory(cdb.getSaveDirectory());
			
			//
			// Set the selected file
			//
			fcb.setSelectedFile(selectedFile);
			
			//
			// Show dialog
			//
			int retVal = fcb.showSaveDialog(pman);
			
			//
			// If the user presses APPROVE (Save)
			//
			if (retVal == 200) 
			{
				//
				// Get the selected file
				//
				File file = fcb.getSelectedFile();
				
				// A reply of 1 to the overwrite question cancels the save. Any other reply, or a
				// new file, writes it.
				boolean saveIt = true;
				
				//
				// If the specified file exists, confirm with the user
				//
				if (file.exists()) 
				{
					if (1 == CimUITools.displayMessage(pman,
					 				CimDefaultPlugin.getString("CONFIRMATION",null), //$NON-NLS-1$
									CimDefaultPlugin.getString("FILE_NAME_EXISTS",null), //$NON-NLS-1$
									3, 1)) 
					{
    					saveIt = false;
					}
				}
				
				//
				// Actually write data to the file specified by the user.
				//
				if (saveIt) 
				{
					// The file gets the TA_CONFIGURATION text plus a line separator in the
					// platform default encoding. The directory is stored only after the write
					// succeeds, so a failed save keeps the previous one.
					try 
					{
						// Create the writer
						PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
						// Store text
						out.println(pman.getComponentText("TA_CONFIGURATION")); //$NON-NLS-1$
			  			// Close the writer
						out.close();
						if (out.checkError())
						{
							throw new IOException(file.toString());
						}
		  				   
						//
						// Store directory for next time
						//
						cdb.setSaveDirectory(fcb.getCurrentDirectory());
					}
					catch (IOException ex) 
					{
       					// Display an error message for the failed save operation.
	      				CimDefaultPlugin.cvTrace.traceException(ex);
						// The error text receives the file path first and the exception text
						// second.
						String[] msgParms = { file.toString(),
							          	      ex.toString()};
						// Display the error message
						CimUITools.displayMessage(pman,
									  CimDefaultPlugin.getString("ERROR",null), //$NON-NLS-1$
									  CimDefaultPlugin.getString("FILE_SAVE_ERROR",msgParms), //$NON-NLS-1$
									  0,
									  4);
	      				return;
					}
				}      
			} 
		}
		//
		// Button B_PRINT pressed
		//
		else if (action.equals("B_PRINT")) //$NON-NLS-1$
		{
			// Used to store the the vector of data
			Vector vectorData = FtpDataConfig.build(sData,
				  					                rowServerSelected);
			// Number of pages to print
			int numOfPages = (int)Math.ceil(vectorData.size() / IpPrintReport.numRowsOnAPage);
			//
			// Create Book and print page
			//
			IpPrintReport report = new IpPrintReport(vectorData);
			
			//
			// See if we running a Japanese JVM
			//
			Locale language = Locale.getDefault();
			
			// With a Japanese default locale the report goes through the AWT PrintJob and its
			// common dialog, and each page is drawn here. Other locales use java.awt.print with a
			// Book.
			if (language.getLanguage().equals("ja")) //$NON-NLS-1$
			{ 
				// Set printer attributes
				JobAttributes  jobAttr  = new JobAttributes();
				PageAttributes pageAttr = new PageAttributes();
				jobAttr.setDialog(JobAttributes.DialogType.COMMON);
				 
				// Create default print job
				Toolkit toolkit = Toolkit.getDefaultToolkit();
				// A null job means the user cancelled the print dialog, and nothing is printed.
				Frame dialogFrame = new Frame();
				pj = toolkit.getPrintJob(dialogFrame, null, jobAttr, pageAttr);
			
				// Print report
				if (pj != null) 
				{
					// An exception on any page skips the remaining pages and is reported. The job
					// is still ended afterwards.
					try 
					{
						// Create graphics to print to
						for(int i = 0; i < numOfPages; i++) 
						{ 
							Graphics graphics = pj.getGraphics();
							// A page with no graphics is skipped. Disposing each page's Graphics
							// finishes that page in the AWT job.
							if (graphics != null) {  
								PageFormat pageFormat = new PageFormat();
								report.japanesePrint(graphics, pageFormat, i);
								graphics.dispose();
							}
						}
					}
					catch (Exception ex) 
					{
						CimDefaultPlugin.cvTrace.traceException(ex);
						String[] msgParms = {ex.toString()};
						CimUITools.displayMessage(pman,
									  CimDefaultPlugin.getString("ERROR",null), //$NON-NLS-1$
									  CimDefaultPlugin.getString("PRINTING_ERROR",msgParms), //$NON-NLS-1$
									  0, 4);
					
					}
					pj.end();
				}
				dialogFrame.dispose();
			}			
			else 
			{ 
		      	//
		      	// Get a PrinterJob object
		      	//
		      	PrinterJob pjob = PrinterJob.getPrinterJob();
		      	Book printBook = new Book();
		      
		      	//
		      	// Add all pages of the report to the Book with one format
		      	//
		        PageFormat pageFormat = new PageFormat();
		      
		      	// Every page uses the same report and format, and the page index passed to the
		      	// report selects which rows it draws.
		      	printBook.append(report, pageFormat, numOfPages);
		      
		      	//
		      	// Pass the book to the PrinterJob
		      	//
		      	// WARNING: do not call setPrintable() with this Book. All pages are defined
		      	// in this Book via calls to Book.append(), so there is no need to
		      	// pass the Book to PrinterJob.setPrintable(). including this line will
		      	// defeat the printing of all but the first page.
		      	//
		      	pjob.setPageable(printBook);
		      
		      	//
		      	// Show the print dialog and print if the user confirms
		      	//
		      	if (pjob.printDialog()) 
		      	{
		      		// Nothing is printed if the user cancels the print dialog.
		      		try 
		      		{
		        		pjob.print();
		      		}
		      		catch (PrinterException pe) 
		      		{
						CimDefaultPlugin.cvTrace.traceException(pe);
						String[] msgParms = {pe.toString()};
						CimUITools.displayMessage(pman,
									  CimDefaultPlugin.getString("ERROR",null), //$NON-NLS-1$
									  CimDefaultPlugin.getString("PRINTING_ERROR",msgParms), //$NON-NLS-1$
									  0, 4);
		      		}
		      	}
			}
		}
	}
	
}
