/*
 * Serves the Save and Print buttons of the Show Configuration panel. Every event first rebuilds
 * the configuration text as a Vector of lines, using TN3270Config.build with the Tn3270 bean's
 * global parameters and port table. Save writes those lines to a file the user picks and remembers
 * its directory in ConfigDataBean. Print pages the lines through IpPrintReport, using an AWT
 * PrintJob when the default locale's language is Japanese and a java.awt.print Book otherwise.
 * COMMIT and CANCEL do nothing.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.FileChooserDialog;
import com.ibm.as400.ui.framework.java.PanelManager;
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
 * Event handler for the Show Configuration panel
 *
 */
public class TN_Show_Configuration_Handler extends EventHandler
   implements ActionListener
{

   private final static String cvCopyRight = "\n" +
      "Licensed Materials - Property of Example Vendor\n" +
      "5694-A01  (C) Copyright Example Vendor 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Example Vendor.\n";

   private static final boolean DEBUG = false;

   private PanelManager pman;

   private NavigationBean nb;
   private ConfigDataBean cdb;
   private BasicSettingsBean bsb;
   private NetworkConnectionsBean ncb;
   private ServersBean sb;
   private Tn3270Bean tnb;

   private boolean doubleClicked = false;

   /**
    * Class constructor.
    * @param  pman PanelManager which handles this panel.
    */
   public TN_Show_Configuration_Handler(PanelManager pman)
   {
      super(pman);

      this.pman = pman;
      DataBean[] beans = this.pman.getDataBeans();
      if (beans == null) return;
      for (int i = 0; i < beans.length; i++)
      {
         DataBean bean = beans[i];
         if        (bean instanceof NavigationBean) {
            nb = (NavigationBean) bean;
         } else if (bean instanceof ConfigDataBean) {
            cdb = (ConfigDataBean) bean;
         } else if (bean instanceof BasicSettingsBean) {
            bsb = (BasicSettingsBean) bean;
         } else if (bean instanceof NetworkConnectionsBean) {
            ncb = (NetworkConnectionsBean) bean;
         } else if (bean instanceof ServersBean) {
            sb = (ServersBean) bean;
         } else if (bean instanceof Tn3270Bean) {
            tnb = (Tn3270Bean) bean;
         }
      }
   }

    /**
     * This item is used by the panel's push buttons.
     * @param  ae  Event that caused this method to be invoked.
     */
   public void actionPerformed(ActionEvent ae) {

      String arg = "";
      Object source = ae.getSource();
      if ( source instanceof JButton )
         arg = ((JButton)source).getName();
      else
         arg = ae.getActionCommand();

      CimDefaultPlugin.cvTrace.diagnostic("buttonpress " + arg,
                             "TN3270:TN_Show_Configuration_Handler",
                             "actionPerformed");

      Tn3270Data tmpData = tnb.getTn3270Data();
      // The text is rebuilt on every event, COMMIT and CANCEL included. Each element is later cast
      // to String and written as one line.
      Vector contents = TN3270Config.build(tmpData.getGlobalParms(),tmpData.getPortInfo());

      if (arg.equals("COMMIT") || arg.equals("CANCEL")) {

         // do nothing
      }
      else if (arg.equals("B_SAVE")) {

         // TN3270.txt is proposed as the file name, in the directory last stored in
         // ConfigDataBean.
         File fileObj = new File("TN3270.txt");
         FileChooserDialog fileChooser = new FileChooserDialog();
         fileChooser.setMultiSelectionEnabled(false);
         fileChooser.setSelectionMode(101);
         fileChooser.setCurrentDirectory(cdb.getSaveDirectory());
         fileChooser.setSelectedFile(fileObj);

         // Nothing is written unless the dialog returns 200.
         if (fileChooser.showSaveDialog(pman) == 200) {

            fileObj = fileChooser.getSelectedFile();
            boolean ok = true;

            // if file exists, display a confirmation pane
            if(fileObj.exists()) {

               // If the file already exists, a confirmation result of 1 cancels the save; any
               // other result goes on and overwrites it.
               if(1 == CimUITools.displayMessage(
                     pman,CimDefaultPlugin.getString("CONFIRMATION", null),
                     CimDefaultPlugin.getString("FILE_NAME_EXISTS", null),
                     3,1))
                  ok = false;
            }

            if (ok) {
               try {

               // FileWriter truncates an existing file, so the old contents are replaced rather
               // than appended to.
               PrintWriter wOut = new PrintWriter(new BufferedWriter(
                                  new FileWriter(fileObj)));

               // write out contents of "contents" vector to the file
               String point = null;
               for (int i=0; i < contents.size(); i++) {

                  point = (String)contents.elementAt(i);
                  wOut.println(point);
               }

               wOut.close();
               // PrintWriter does not throw on write errors, so checkError is read after close. A
               // failure is turned into an IOException carrying the file name, which the catch
               // below reports.
               if (wOut.checkError())
                  throw new IOException(fileObj.toString());
               // The directory is remembered only after a successful write, so a failed save does
               // not move the next dialog's starting folder.
               cdb.setSaveDirectory(fileChooser.getCurrentDirectory());
               }
               catch (IOException ex) { // give error message

                  CimDefaultPlugin.cvTrace.traceException(ex);
                  // The message receives two substitution strings: the file path and the exception
                  // text.
                  String[] substitutionStrings = new String[] {fileObj.toString(),ex.toString()};
                  CimUITools.displayMessage(pman,
                     CimDefaultPlugin.getString("ERROR", null),
                     CimDefaultPlugin.getString("FILE_SAVE_ERROR", substitutionStrings),
                     0,4);
               }
            }
         }
      }
      else if (arg.equals("B_PRINT")) {

         // determine how many pages there will be
         double numRows = IpPrintReport.numRowsOnAPage;
         // The page count is the line count divided by numRowsOnAPage, rounded up. For example,
         // 120 lines at 50 rows per page gives ceil(2.4) = 3 pages; an empty Vector gives 0 pages.
         int numPages = (int)Math.ceil((double)contents.size() / numRows);

         // create a print job for this set of worksheets
         IpPrintReport reportPrinter = new IpPrintReport(contents);

         // determine if language is japanese
         String language = Locale.getDefault().getLanguage();
         // Only the language code is tested, so any Japanese locale takes the AWT PrintJob path
         // whatever its country.
         if (language.equals("ja")) {

             JobAttributes js = new JobAttributes();
             PageAttributes ps = new PageAttributes();

             /* sets dialog type to be java dialog (not native) */
             js.setDialog(JobAttributes.DialogType.COMMON);
             // A throwaway Frame owns the print dialog and is disposed on both outcomes. A null
             // PrintJob means no job was started and nothing is printed.
             java.awt.Frame printFrame = new java.awt.Frame();
             PrintJob printJob = Toolkit.getDefaultToolkit().getPrintJob(printFrame, null, js, ps);
             if (printJob != null) {

                Graphics graphics;

                try {

                   for (int page = 0; page < numPages; page++) {

                      // Each page gets a fresh Graphics from the PrintJob. Disposing it after
                      // japanesePrint draws page number "page" completes that page.
                      graphics = printJob.getGraphics();
                      if (graphics != null) {

                         PageFormat pageFormat = null;
                         pageFormat = new PageFormat();
                         pageFormat = new PageFormat();

                         reportPrinter.japanesePrint(graphics,pageFormat,page);
                         graphics.dispose();
                      }
                   }
                }
                catch (Exception ex) {

                   // Any exception stops the remaining pages and is reported, but printJob.end()
                   // below still runs, so the job is closed.
                   CimDefaultPlugin.cvTrace.traceException(ex);
                   String[] substitutionStrings = new String[] {ex.toString()};
                   CimUITools.displayMessage(pman,
                      CimDefaultPlugin.getString("ERROR", null),
                      CimDefaultPlugin.getString("PRINTING_ERROR", substitutionStrings),
                      0,4);
                }
                printJob.end();
             }
             printFrame.dispose();
         }
         else {

            PrinterJob printJob = PrinterJob.getPrinterJob();

            Book book = new Book();
            PageFormat pageFormat = null;
            pageFormat = new PageFormat();

            // All pages share the one default PageFormat. numPages is already whole, so Math.ceil
            // does not change it.
            book.append(reportPrinter, pageFormat, (int)Math.ceil(numPages));

            printJob.setPageable(book);

            // Printing starts only if the user confirms the printer dialog; cancelling it prints
            // nothing.
            if (printJob.printDialog()) {

               try {

                  printJob.print();
               }
               catch (PrinterException ex) {

                  CimDefaultPlugin.cvTrace.traceException(ex);
                  String[] substitutionStrings = new String[] {ex.toString()};
                  CimUITools.displayMessage(pman,
                     CimDefaultPlugin.getString("ERROR", null),
                     CimDefaultPlugin.getString("PRINTING_ERROR", substitutionStrings),
                     0,4);
               }
            }
         }
      }
   }
}
