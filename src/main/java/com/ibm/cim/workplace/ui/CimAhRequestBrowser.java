package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.FileChooserDialog;
import com.ibm.as400.ui.framework.java.PanelManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * The CimAhRequestBrowser class is the event handler for 
 * the request browser panel.
 * 
 * This event handler class provides definitions of the different actions
 */

public class CimAhRequestBrowser
  extends CimEventHandler
  implements ActionListener
{

  ////////////////////////////////////////////////////////
  // Data Areas
  ////////////////////////////////////////////////////////

  private CimDbRequestBrowser     ivDbRequestBrowser;

  /**
   * Field initializers run after super(pm), so this returns the panel manager already stored by
   * the superclass.
   */
  private PanelManager     ivPm = getPanelManager();

  ////////////////////////////////////////////////////////
  // Public Methods
  ////////////////////////////////////////////////////////

  /**
   * Constructor
   * @param pm      The PanelManager instance.
   **/
  public CimAhRequestBrowser(
    PanelManager pm)
  {
    super(pm);

    // get data bean
    ivDbRequestBrowser = (CimDbRequestBrowser) getDataBean(0);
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
    // Messages and prompts for this action come from the CimBrowser resource bundle.
    rl.setResourceName("com.ibm.cim.workplace.ui.CimBrowser");
    
    // check action
    if (action.equals("B_SAVE"))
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
          // Overwriting an existing file needs confirmation, and an answer of 1 cancels the save.
          if (file.exists()) 
          {
             if (1==this.getUI().displayMessage(ivPm, rl.getString( "FILE_ALREADY_EXISTS"), 3, 1)) 
             {
                doStore= false;
             }
          }  
          if (doStore){
            try
            {
              // FileWriter truncates an existing file, so the saved requests replace its contents.
              PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            
              ivDbRequestBrowser.print(out);
              out.close();
            }
            catch (IOException ioE)
            {
              // The error is traced and then shown, with the file name and exception text as
              // fill-ins 0 and 1 of FILE_SAVE_ERROR.
              System.out.println("IO error trying to store the requests to a file.");
              cvTrace.traceException(ioE);
              String[] fillins=new String[2];
              fillins[0]=file.toString();
              fillins[1]=ioE.toString();
              getUI().displayMessage(ivPm, rl.format( "FILE_SAVE_ERROR", fillins), 0, 4);
            }
          }
      }
    }
  }
} // CimAhRequestBrowser
