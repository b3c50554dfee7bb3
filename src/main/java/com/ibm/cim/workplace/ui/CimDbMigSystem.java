/*
 * Backs a table whose rows pair a sysplex, an image and a system name, and turns those rows into
 * system definitions. load(Vector) fills three parallel ItemDescriptor arrays with one entry per
 * image, and the system column starts blank. save checks each system name and groups images that
 * share a sysplex and a name into one CimSystemCandidate. It then runs a wizard for any candidate
 * without driving information and adds each candidate through its sysplex's tDefineSystem task
 * while a progress bar is shown. Any failure is shown to the user and ends save with
 * IllegalUserDataException.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDefineSystemAtts;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimSystemCandidate;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskDefineSystem;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CimDbMigSystem extends CimDataBean implements DataBean
{
  /**
   * Selection and item arrays for the sysplex, image and system columns; save reads only the image
   * and system item arrays, pairing them by index.
   */
  private String[] m_sColSysplex;
  private ItemDescriptor[] m_idColSysplex;
  private String[] m_sColImage;
  private ItemDescriptor[] m_idColImage;
  private String[] m_sColSystem;
  private ItemDescriptor[] m_idColSystem;
  
  /**
   * Candidates built by save, keyed by sysplex name, a dot and the system name; a new table is
   * made on each save.
   */
  private Hashtable ivSystems;
  
  public CimDbMigSystem (CimUI ui)
  {
    super(ui);
  }
  
  public ItemDescriptor[] getColSysplexList ()
  {
    return m_idColSysplex;
  }
  
  public void setColSysplexList (ItemDescriptor[] items)
  {
    m_idColSysplex = items;
  }
  
  public String[] getColSysplexSelection ()
  {
    return m_sColSysplex;
  }
  
  public void setColSysplexSelection (String[] select)
  {
    m_sColSysplex = select;
  }
  
  public ItemDescriptor[] getColImageList ()
  {
    return m_idColImage;
  }
  
  public void setColImageList (ItemDescriptor[] items)
  {
    m_idColImage = items;
  }
  
  public String[] getColImageSelection ()
  {
    return m_sColImage;
  }
  
  public void setColImageSelection (String[] select)
  {
    m_sColImage = select;
  }

  public ItemDescriptor[] getColSystemList ()
  {
    return m_idColSystem;
  }
  
  public void setColSystemList (ItemDescriptor[] items)
  {
    m_idColSystem = items;
  }
  
  public String[] getColSystemSelection ()
  {
    return m_sColSystem;
  }
  
  public void setColSystemSelection (String[] select)
  {
    m_sColSystem = select;
  }
  
  public Capabilities getCapabilities()
  {
    return null;
  }
  
  public void verifyChanges()
  {
  }
  
  /**
   * Shows the wizard for a candidate that lacks driving information and returns the wizard's
   * result. If a tDefineSystem task is already running on the sysplex of the candidate's first
   * image, it first blocks on that task through the root resource's tLogonLogoff task, so the
   * caller continues only after it has completed. The UI must be a CimUILogon or the cast fails.
   */
  boolean showFurtherSystemWizard (CimSystemCandidate system)
  {
    // Create and show the "interruption" panel 
    CimUIMigSystem ui = new CimUIMigSystem (system, (CimUILogon) getUI());
    boolean result = ui.showWizard ();
    
    // Wait for tDefineSystem...
    CimResSysplex sysplex = system.getFirstImage().getSysplex();
    CimTask task = sysplex.locateRunningTask("tDefineSystem");
    if (task != null)
    {
      System.out.println ("--- Waiting for completion of runningTask: " + task);
      CimDisciplineSetup setup = (CimDisciplineSetup) CimContext.get ("ROOT_RESOURCE");
      CimTask taskLogon = setup.locateOrCreateTask ("tLogonLogoff");
      taskLogon.waitForTask (task);
      System.out.println ("--- Continuing after waiting for completion of runningTask.");
    }
    
    return result;
  }
  
  public void save ()
  {
    System.out.println ("Entering verifyChanges");
    
    // Get the Resource Loader
    ResourceLoader rl = new ResourceLoader ();
    rl.setResourceName ("com.ibm.cim.workplace.ui.CimSystem");
    
    // 1. Get all systems the user selected
    // 2. Check all systems (do they have a name?)
    // 3. For each system: check if driving information is set. If not, offer wizard to specify driving info. 
    // 4. add systems to their sysplex (tDefineSystem)
    
    // STEP 1: Get needed resources:
    ivSystems = new Hashtable ();
    
    CimSystemCandidate system;
    // Relies on m_idColSystem having at least as many entries as m_idColImage, which load(Vector)
    // guarantees; after plain load() both are empty and no candidate is built.
    for (int i=0; i<m_idColImage.length; i++)
    {
      CimResImage img = (CimResImage) m_idColImage[i].getUserObject ();
      String sysname = m_idColSystem[i].getTitle ();
      
      System.out.println ("Checking image " + img + " (system=" + sysname + ")");
      
      // Check the system name
      CimFmSystem formatter = new CimFmSystem ();
      try 
      {
        // A parse failure and the blank-name check below both throw IllegalArgumentException, so
        // both reach the same catch, which puts the name and the reason into message CIMW0139 and
        // aborts save.
        formatter.parse (sysname);
        
        // check for empty string
        if (sysname.trim().equals (""))
        {
          String[] fillins = new String [1];
          fillins [0] = img.getName ();
          String errormsg = rl.format ("MSG_ERROR_NO_SYSTEM_NAME", fillins);
          throw new IllegalArgumentException (errormsg);
        }
      }
      catch (IllegalArgumentException e)
      {
        // Show error
        String[] fillins = new String [2];
        fillins [0] = sysname;
        fillins [1] = e.getMessage();        
        getUI().displayMessage (rl.getString ("P_REGPRF_LOAD"), CimContext.createCimException ("CIMW0139", fillins), 2, 4);
        throw new IllegalUserDataException (null);    
      }
      
      // Add system
      String hashname = img.getSysplex().getName()+"."+sysname;
      system = (CimSystemCandidate) ivSystems.get (hashname);
      if (system == null)
      {
        system = new CimSystemCandidate (sysname);
        ivSystems.put (hashname, system);
      }
      try
      {
        // addImage may reject an image with a CimException, whose message is shown before save is
        // aborted.
        system.addImage (img);
      }
      catch (CimException e)
      {
        // Display error
        getUI().displayMessage (rl.getString ("P_REGPRF_LOAD"), e, 2, 4);
        throw new IllegalUserDataException (null);        
      }
    }

    // STEP 3:
    boolean bContinue = true;
    Enumeration e = ivSystems.elements ();
    while (e.hasMoreElements() && bContinue)
    {
      system = (CimSystemCandidate) e.nextElement ();
      System.out.println ("final check of " + system);
      if (!system.hasDrivingInfo ())
      {
        System.out.println ("Info: Driving information for system " +  system + " is missing");
        bContinue = showFurtherSystemWizard (system);
        System.out.println ("Show further System wizard: " + bContinue);
        if (!bContinue) throw new IllegalUserDataException (null);
      }
    }
    
    CimUIProgressBar progress = new CimUIProgressBar ();
    progress.update (rl.getString ("WAIT_WRITE_TO_LDAP"));
    
    // STEP 4:
    CimTaskDefineSystem task = null;
    try
    {
      Enumeration systemEnum = ivSystems.elements ();
      while (systemEnum.hasMoreElements ())
      {
        system = (CimSystemCandidate) systemEnum.nextElement ();
        // Each candidate goes to the task of its first image's sysplex, and endExecution follows
        // every addSystem.
        task = (CimTaskDefineSystem) 
                system.getFirstImage().getSysplex ().locateOrCreateTask("tDefineSystem");
        CimDefineSystemAtts sysAtts = system.getSystemAtts();
        String[] fillins = new String [1];
        fillins [0] = system.getName();
        progress.update (rl.format ("MSG_PROGRESS_INFO_ADD_SYSTEM", fillins));
        task.addSystem (sysAtts, system.getImages());
        task.endExecution();
      }
    }
    catch (CimException cimEx)
    {
      // The caption names the failing task's type when one was located and is otherwise the
      // generic load caption; the task's execution is ended and the progress bar destroyed before
      // save aborts.
      getUI().displayMessage (task != null ? CimTasks.getTaskCaption(task.getType ()) : rl.getString ("P_REGPRF_LOAD"), cimEx, 2, 4);
      if (task != null)
        task.endExecution();
      progress.destroy();
      throw new IllegalUserDataException (null);
    }
    
    progress.destroy ();
  }

  public void load ()
  {
    // Empties every column, so save on a table that was never filled only opens and closes the
    // progress bar.
    m_sColSysplex   = new String [0];
    m_idColSysplex  = new ItemDescriptor [0];
    m_sColImage     = new String [0];
    m_idColImage    = new ItemDescriptor [0];
    m_sColSystem    = new String [0];
    m_idColSystem   = new ItemDescriptor [0];
  }
  
  public void load (Vector images)
  {
    load();
    
    // Index i describes one image: its sysplex, the image itself as user object, and a blank
    // system entry whose id joins the sysplex and image ids; save later reads that entry's title
    // as the system name.
    m_idColSystem   = new ItemDescriptor [images.size()];
    m_idColSysplex  = new ItemDescriptor [images.size()];
    m_idColImage    = new ItemDescriptor [images.size()];
    for (int i=0; i<images.size(); i++)
    {
      CimResImage img = (CimResImage) images.elementAt (i);
      CimResSysplex sysplex = img.getSysplex ();
      
      m_idColSysplex[i] = new ItemDescriptor (sysplex.getId(), sysplex.getName());
      m_idColSysplex[i].setUserObject (sysplex);
      
      m_idColImage[i] = new ItemDescriptor (img.getId(), img.getName ());
      m_idColImage[i].setUserObject (img);
      
      m_idColSystem[i] = new ItemDescriptor (sysplex.getId()+img.getId(), "");
    }
  }
}
