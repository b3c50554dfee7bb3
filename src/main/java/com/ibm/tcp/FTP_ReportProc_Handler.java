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
import java.util.Vector;

import javax.swing.JButton;

/**  FTP_ReportProc_Handler is an event handler for the FTP_ReportProc panel.
*    It serves as the action listener for button events on that panel.
*    This panel serves to display the TCP Procedure report to the user and offers print and
*    save options.
*/  
public class FTP_ReportProc_Handler extends EventHandler
                                     implements ActionListener
{
    private static final String cvCopyRight =
    "\nLicensed Materials - Property of Example Corp.\n5694-A01  (C) Copyright Example Corp. 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Corp.\n";

    private static final String CLASS = "FTP_ReportProc_Handler";
    private static final boolean DEBUG = false;
    
    private PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private Tn3270Bean tnb;
    private FtpBean ftpb;
    

/*
 *  CONSTRUCTOR 
 */
    public FTP_ReportProc_Handler(PanelManager pman){
       // Beans are matched by type. If the panel supplies two of one type, the later one is kept,
       // and other beans are ignored. actionPerformed dereferences ftpb, cdb and bsb, so the panel
       // must supply those.
       super(pman);

       // Save reference to the Panel Manager so that we can access the DataBeans
       // and components on the panels.
       this.pman = pman;

       // Get Databean object references...
       DataBean[] list = pman.getDataBeans();
       if (list != null) {
          for (int i=0; i<list.length; i++) {
             Object obj = list[i];
                   if (obj instanceof NavigationBean)     { nb = (NavigationBean)obj;}
              else if (obj instanceof ConfigDataBean)   { cdb = (ConfigDataBean)obj;}
              else if (obj instanceof BasicSettingsBean){ bsb = (BasicSettingsBean)obj;}
              else if (obj instanceof NetworkConnectionsBean){ ncb = (NetworkConnectionsBean)obj;}
              else if (obj instanceof ServersBean)      { sb = (ServersBean)obj;}
              else if (obj instanceof Tn3270Bean)       { tnb = (Tn3270Bean)obj;}
              else if (obj instanceof FtpBean)          {ftpb = (FtpBean)obj;}
          }
       }
     }
     
     
/**
 * actionPerformed  is the actionPerformed method for this EventHandler.
 * Saves the procedure report to a file (B_SAVE) or prints it (B_PRINT).
 * @param ae is the ActionEvent object passed by the JVM when an action occurs.
 */       
public void actionPerformed(ActionEvent ae)
{
     // An empty default means an event with neither a button name nor an action command matches no
     // branch and does nothing.
     String source = "";

     Object obj = ae.getSource();
     // Buttons are identified by component name and other sources by action command, so both must
     // use the names "B_SAVE" and "B_PRINT".
     if  (obj instanceof JButton) {
        source = ((JButton) obj).getName();
     }
     else { source = ae.getActionCommand(); }
    
    //diagnostic   
    CimDefaultPlugin.cvTrace.diagnostic("buttonpress "+source, "FTP:FTP_ReportProc_Handler","actionPerformed");

    // get the selection from the table selection
    int sel = Integer.parseInt(ftpb.getTableProcSelection()[0]);   // there can be only one selection

     // Fetched before branching because both save and print read the selected row from this table.
     CimTable server1 = ftpb.getFtpServerData().getServerInfo();

     if (source.equals("B_SAVE"))
     {
       // Create a new File object. Use the socket name as the file name
       String socketName = (String) server1.getCell(78, sel);    //socketName 
       // Default file name is the socket name plus ".txt", so "abc" is offered as "abc.txt" in the
       // save directory.
       File saveFile = new File(socketName + ".txt");

       // Show the file chooser dialog defaulting selection
       // to the socket name constructed above.
       FileChooserDialog chooser = new com.ibm.as400.ui.framework.java.FileChooserDialog();
       chooser.setMultiSelectionEnabled(false);
       chooser.setSelectionMode(101);
       //Set the file dialog default to the save directory
       File saveDir = cdb.getSaveDirectory();
       chooser.setCurrentDirectory(saveDir);
       chooser.setSelectedFile(saveFile);
       int retVal = chooser.showSaveDialog(pman);

       // If user pressed ok...
       if (retVal == 200) {
          saveFile = chooser.getSelectedFile();

          // If the file already exists ask the
          // user if they want to over write
          boolean msgShown = false;
          if (saveFile.exists()) {
             msgShown = true;
             retVal = CimUITools.displayMessage(pman,
                                                CimDefaultPlugin.getString("CONFIRMATION",null),
                                                CimDefaultPlugin.getString("FILE_NAME_EXISTS",null),
                                                3,
                                                1);
          }

          // Writes when there was no existing file, or when the overwrite prompt returned anything
          // other than 1.
          if (!msgShown || (msgShown && retVal != 1)) {
             // write the configuration to file
             try {
          	   // FileWriter truncates an existing file, which is why overwriting is confirmed
          	   // first.
          	   PrintWriter prntWtr = new PrintWriter(new BufferedWriter(new FileWriter(saveFile)));
                // Saves the text shown in the text area, not a rebuilt report.
                String cfgFileData = (String)pman.getComponentText("TA_CONFIGURATION");
                prntWtr.print(cfgFileData);
                prntWtr.close();
                if (prntWtr.checkError()) {
                   throw new IOException(saveFile.toString());
                }
                // The remembered directory changes only after a successful write.
                cdb.setSaveDirectory(chooser.getCurrentDirectory());	 // update configDatabaseBean
          }
             catch (IOException ex) {
          	    CimDefaultPlugin.cvTrace.traceException(ex);
          	    String msgData[] = {(saveFile.toString()), (ex.toString())};
                retVal = CimUITools.displayMessage(pman,
                                                    CimDefaultPlugin.getString("ERROR",null),
                                                    CimDefaultPlugin.getString("FILE_SAVE_ERROR",msgData),
                                                   0,
                                                   4);
                }
         } //if
       } // if (retval...
   }    // if button press was for B_SAVE
     /******************************** print ****************/
     else if (source.equals("B_PRINT")) {
        /* print the IP report */
        //first check if we're printing on a japanese machine
        Vector rptData = FtpProcConfig.build(server1, bsb.getPDSName(),sel);
        int pages = (int) Math.ceil( rptData.size() / IpPrintReport.numRowsOnAPage);
        IpPrintReport fbk = new IpPrintReport(rptData);
        
        // Japanese locales print through the AWT PrintJob path; all other locales use PrinterJob
        // with a Book.
        if (java.util.Locale.getDefault().getLanguage().equals("ja")){
           JobAttributes jobAttr = new JobAttributes();
           PageAttributes pageAttr = new PageAttributes();

           jobAttr.setDialog(JobAttributes.DialogType.COMMON);
           // Null means the user cancelled the print dialog, and nothing is printed.
           Frame printFrame = new Frame();
           PrintJob job = Toolkit.getDefaultToolkit().getPrintJob(printFrame, null, jobAttr, pageAttr);
           if(job != null){
              try{
                 for (int curpage = 0;curpage < pages;curpage++){
                   Graphics g;
                   // Each getGraphics call starts a new page, and dispose sends that page to the
                   // printer.
                   g = job.getGraphics();
                   if(g != null){

                     PageFormat pg = new PageFormat();
                     fbk.japanesePrint(g,new PageFormat(),curpage);
                     g.dispose();
                   }
                }
              }
              catch (Exception j) {
                    CimDefaultPlugin.cvTrace.traceException(j);
                    String alertMsg1 = j.toString();
                    String msgData[] = {alertMsg1};

                    CimUITools.displayMessage(pman, 
                    CimDefaultPlugin.getString("ERROR",null),
                    CimDefaultPlugin.getString("PRINTING_ERROR",msgData),
                    0,
                    4);               
              }
              // Runs after the loop even if a page throws, so a started job is always ended.
              job.end();
           }
           printFrame.dispose();
        }
        else{
           PrinterJob printJob = PrinterJob.getPrinterJob();
           Book book = new Book();
           // Every page uses the same default PageFormat, and the count must match the pages fbk
           // can render.
           book.append(fbk, new PageFormat(), pages);
           printJob.setPageable(book);
           // A false result means the user cancelled, so print is never called.
           if (printJob.printDialog()) {
               try {
                  printJob.print();
               } catch(PrinterException e) {
                   CimDefaultPlugin.cvTrace.traceException(e);
                   String alertMsg1 = e.toString();
                   String msgData[] = {alertMsg1};

                    CimUITools.displayMessage(pman, 
                    CimDefaultPlugin.getString("ERROR",null),
                    CimDefaultPlugin.getString("PRINTING_ERROR",msgData),
                    0,
                    4);
               }
           }
        }
     }
   }
}
