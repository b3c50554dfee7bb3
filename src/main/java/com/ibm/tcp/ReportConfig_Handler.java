/*
 * Handles the Save and Print buttons shared by the TCP/IP report panels, choosing what to do from
 * the panel's name. The constructor picks the typed data beans out of the panel manager, and both
 * actions go through the ConfigDataBean it finds. Save writes the TA_CONFIGURATION text to a file
 * the user picks in a dialog and remembers that file's directory. Print builds every report from
 * the directory data the config bean produces, keeps the one for this panel, and prints it with an
 * AWT PrintJob under a Japanese default locale or with a PrinterJob and Book otherwise.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.FileChooserDialog;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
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

public class ReportConfig_Handler extends EventHandler implements ActionListener {
	
	/**
	 *  The ReportConfig_Handler.java class implements the eventhandler.
	 *  It contains the actions to handle the buttons that are
	 *  presented on the report panels.
	 *  
	 *  The action is a save or print and the button is the 
	 *  same across multiple panels.
	 */

	  private static final String cvCopyRight =
	    "\nLicensed Materials - Property of Example Corp\n" +
	    "5694-A01  (C) Copyright Example Corp. 2001, 2004\n" +
	    "All Rights Reserved\n"+
		"US Government Users Restricted Rights -\n" +
		"Use, duplication or disclosure restricted by\n" +
		"GSA ADP Schedule Contract with the Example Corp.\n";


  private static final String  CLASS = "ReportConfig_Handler";
  private static final boolean DEBUG = false;
  
  private PanelManager		pman;
  private NavigationBean 		nb;
  private ConfigDataBean		cdb;
  private BasicSettingsBean	bsb;
  private NetworkConnectionsBean ncb;
  private ServersBean			sb;
  private Tn3270Bean			tnb;
  private FtpBean				ftpb;
  
  public ReportConfig_Handler(PanelManager pman) {
    super(pman);
    
    this.pman = pman;
    
    // get pointers to the data beans
    DataBean[] dataBeans = pman.getDataBeans();

    // With no beans every bean field stays null. Each bean goes to the first type it matches, and
    // if two beans share a type the later one wins.
    if (dataBeans != null){
      for (int i=0; i < dataBeans.length; i++) {
        DataBean dataBean = dataBeans[i];
        if (dataBean instanceof NavigationBean)
          nb = (NavigationBean)dataBean;
        else if (dataBean instanceof ConfigDataBean)
          cdb = (ConfigDataBean)dataBean;
        else if (dataBean instanceof BasicSettingsBean)
          bsb = (BasicSettingsBean)dataBean;
        else if (dataBean instanceof NetworkConnectionsBean)
          ncb = (NetworkConnectionsBean)dataBean;
        else if (dataBean instanceof ServersBean)
            sb = (ServersBean)dataBean;
        else if (dataBean instanceof Tn3270Bean)
          tnb = (Tn3270Bean)dataBean;
        else if (dataBean instanceof FtpBean)
          ftpb = (FtpBean)dataBean;
      }
    }
  }
  
  /**
   * Handles the save and print buttons
   */
   public void actionPerformed(ActionEvent event) {
	  // The button's component name, not its action command, identifies a JButton, so B_SAVE and
	  // B_PRINT must be set as names. Other sources fall back to the action command.
	  String buttonPressed = "";
	  Object source = event.getSource();
	  if (source instanceof JButton) {
		  buttonPressed = ((JButton)source).getName();
	  } else {
		  buttonPressed = event.getActionCommand();
	  }
	  CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+buttonPressed, "TCPIP:ReportConfig_Handler", "actionPerformed");

	  if (buttonPressed.equals("B_SAVE")) {
		  // File name
		  File selectedFile = null;
		  File startingDir = null;
		  		  
		  // Default file name depends on the report panel
		  if (pman.getName().equals("P_ReportData")) {
			  // Suggested file name per report panel. A panel name not listed leaves selectedFile
			  // null, so the dialog opens with no default.
			  selectedFile = new File("TCPIPDATA.txt");
		  } 
		  else if (pman.getName().equals("P_ReportProfile")) {
			  selectedFile = new File("PROFILETCPIP.txt");
		  }
		  else if (pman.getName().equals("P_ReportPorts")) {
			  selectedFile = new File("PORTS.txt");
		  }
		  else if (pman.getName().equals("P_ReportTn3270")) {
			  selectedFile = new File("TN3270.txt");
		  }
		  else if (pman.getName().equals("P_ReportOmproute")) {
			  selectedFile = new File("OMPROUTE.txt");
		  }
		  
		  FileChooserDialog saveDlg = new FileChooserDialog();
		  saveDlg.setMultiSelectionEnabled(false);
		  saveDlg.setSelectionMode(101);
		  // get location to start file chooser
		  startingDir = cdb.getSaveDirectory();
		  saveDlg.setCurrentDirectory(startingDir);
		  // specify default file name
		  saveDlg.setSelectedFile(selectedFile);
		  // display the dialog
		  if (saveDlg.showSaveDialog(pman) == 200) {
			  selectedFile = saveDlg.getSelectedFile();
			  
			  // check if file exists
			  boolean answer=true;
			  // The confirmation is asked only when the file already exists, because the &&
			  // short-circuits. A reply of 1 leaves answer false, and nothing is written.
			  if ((selectedFile.exists()) && (1 == CimUITools.displayMessage(pman,
					  CimDefaultPlugin.getString("CONFIRMATION",null),
					  CimDefaultPlugin.getString("FILE_NAME_EXISTS",null),
					  3,
					  1))) answer = false;
			  if (answer) {
				  // write contents of textarea to a file, using the specified name
				  try {
					  // PrintWriter hides I/O failures, so checkError after close is the only way
					  // a failed write shows up here. Rethrowing it sends the user to
					  // FILE_SAVE_ERROR and skips remembering the directory.
					  PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(selectedFile)));
					  out.println(pman.getComponentText("TA_CONFIGURATION"));
					  out.close();
					  if (out.checkError()) {
						  throw new IOException();
					  }
					  // save the parent directory
					  cdb.setSaveDirectory(saveDlg.getCurrentDirectory());
				  } catch (IOException ioe) {
					  CimDefaultPlugin.cvTrace.traceException(ioe);
					  String[] insertData = {selectedFile.toString(), ioe.toString()};
					  CimUITools.displayMessage(pman,
							  CimDefaultPlugin.getString("ERROR",null),
							  CimDefaultPlugin.getString("FILE_SAVE_ERROR",insertData),
							  0,
							  4);
					  return;
				  }
			  }
		  }
	  } else if (buttonPressed.equals("B_PRINT")) {
		  
		  IpPrintReport ipprintreport;
		  
		  // The reports are built from this directory data, not from the panel text, so the
		  // printout reflects the beans' current state.
		  CimDirectoryData reportCdd = cdb.saveToLDAP(false);
		  
		  Vector vec = null;
		  // Vector for the otherConfig, which will contain the 4 different reports
		  Vector[] otherCofig = null;
		  // Both builders run before the panel is checked, so a CimException from either cancels
		  // any print with PRINTING_ERROR.
		  try {
			  vec = TcpDataConfig.build(reportCdd);
			  otherCofig = new ProfileTcpConfig().build(reportCdd, false);

		  } catch (CimException ce) {
			  CimDefaultPlugin.cvTrace.traceException(ce);
			  ce.printStackTrace();
			  String[] insData = {ce.toString()};
			  CimUITools.displayMessage(this.pman,
					  CimDefaultPlugin.getString("ERROR",null),
					  CimDefaultPlugin.getString("PRINTING_ERROR",insData),
					  0,
					  4);
			  return;
		  }
		  
		  Vector vectorToPrint = null;

		  if (pman.getName().equals("P_ReportData")) {
			  vectorToPrint = vec;
		  }
		  else if (pman.getName().equals("P_ReportProfile")) {
			  // Indexes 0 to 3 of the built array map to the profile, ports, TN3270 and OMPROUTE
			  // panels. A panel name not listed leaves vectorToPrint null.
			  vectorToPrint = otherCofig[0];
		  }
		  else if (pman.getName().equals("P_ReportPorts")) {
			  vectorToPrint = otherCofig[1];
		  }
		  else if (pman.getName().equals("P_ReportTn3270")) {
			  vectorToPrint = otherCofig[2];
		  }
		  else if (pman.getName().equals("P_ReportOmproute")) {
			  vectorToPrint = otherCofig[3];
		  }

		  // The same value bounds the Japanese page loop and, after Math.ceil, the Book's page
		  // count.
		  double numPages =  vectorToPrint.size()/IpPrintReport.numRowsOnAPage;
		  // create a new IpPrintReport object

		  ipprintreport = new IpPrintReport(vectorToPrint);

		  // *********************************************************
		  // Print the page - different for Japanese Locale 
		  // *********************************************************

		  if (Locale.getDefault().getLanguage().equals("ja")){

			  JobAttributes jobAttributes = new JobAttributes(); 
			  PageAttributes pageAttributes = new PageAttributes();
			  jobAttributes.setDialog(JobAttributes.DialogType.COMMON); 

			  // Toolkit returns null when the user cancels the print dialog, and then nothing is
			  // printed.
			  PrintJob pj = Toolkit.getDefaultToolkit().getPrintJob(new Frame(), null, jobAttributes, pageAttributes);
			  Graphics g;

			  if(pj != null) {

				  // Loop through the pages 

				  try{
					  // Comparing an int with the double means a fractional count prints one extra
					  // page, for example 2.5 gives pages 0, 1 and 2. Disposing each page's
					  // Graphics sends that page.
					  for(int i = 0; i < numPages; i++){ 
						  g = pj.getGraphics(); 
						  if(g != null){ 
							  PageFormat pf= new PageFormat(); 
							  ipprintreport.japanesePrint(g, pf, i);
							  g.dispose(); 
							  g = null; 
						  } 
					  } 
				  }catch(Exception e){                  
					  // display a generic error message
					  CimDefaultPlugin.cvTrace.traceException(e);
					  String[] insData = {e.toString()};
					  CimUITools.displayMessage(this.pman,
							  CimDefaultPlugin.getString("ERROR",null),
							  CimDefaultPlugin.getString("PRINTING_ERROR",insData),
							  0,
							  4);
					                    
				  } 
				  // The job is ended even after a page failed, because the catch above does not
				  // return.
				  pj.end(); 
			  } 
		  }
		  else {        
			  PrinterJob printJob = PrinterJob.getPrinterJob();
			  Book book= new Book();
			  // All pages use the one report object and a default PageFormat. For example,
			  // ceil(2.5) gives 3 pages.
			  book.append(ipprintreport, new PageFormat(), (int)Math.ceil(numPages));
			  printJob.setPageable(book);

			  // A cancelled dialog returns false and skips printing. A PrinterException is shown
			  // to the user and not rethrown.
			  if (printJob.printDialog()) {
				  try {
					  printJob.print();
				  }
				  catch(PrinterException pe) {
					  // display a generic error message
					  CimDefaultPlugin.cvTrace.traceException(pe);
					  String[] insData = {pe.toString()};
					  CimUITools.displayMessage(this.pman,
							  CimDefaultPlugin.getString("ERROR",null),
							  CimDefaultPlugin.getString("PRINTING_ERROR",insData),
							  0,
							  4);
				  }
			  }
		  }
	  }// end of b_print
   }
}
