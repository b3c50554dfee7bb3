/*
 * Runs the product-set upgrade wizard. It locks the product set, loads an upgrade bean and a clone
 * bean, and hands both to a wizard built with a state machine over the same beans.
 * showStartUpgradeJob copies the gathered job properties onto the upgrade task and opens the
 * start-job panel. lateChangesForProperties needs the job panel fields ivPmJob and ivDbJob to be
 * set. It applies that panel's edits and records the force-upgrade choice as FORCEDELETE before
 * storing the properties back.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskUpgradeProductSet;

import java.util.Properties;

/**
 *    This subclass of CimUIProductSet overrides certain behaviors of that superclass,
 *    and customizes others.
 */


public class CimUIUpgradeProductSet extends CimUIProductSet
{
  public CimUIUpgradeProductSet(CimResource pack)
  {
    super("tUpgradePSet", pack);
  }


   /**
    * Use wizard to gather input needed for upgrade task.
    */
   public void showWizard()
   {
      // A failed lock closes the UI at once, so no beans or wizard are created.
      boolean ok = lockProductSet(ivPack);
      if (!ok)
      {
         close();
         return;
      }
      ivDbUpgrade = new CimDbUpgradeProductSet(this);
      ivDbClone = new CimDbCloneProductSet(this);
      // Both beans are loaded before they reach the state machine and the wizard.
      ivDbUpgrade.load();
      ivDbClone.load();

      DataBean[] dbs = { ivDbUpgrade, ivDbClone };

       CimSmUpgradeProductSet sm = new CimSmUpgradeProductSet(this, ivPack,
                                                  ivDbUpgrade, ivDbClone);

      try
      { ivWm = new WizardManager("com.ibm.cim.workplace.ui.CimProductSet", "WIZ_UPGRADE_PRODUCTSET", dbs, sm);
         // The first page's title is joined to the product set's string, so a page titled
         // "Upgrade" for set S1 shows "Upgrade - S1".
         String title = ivWm.getPage(0).getTitle() + " - " + ivPack.toString();
         ivWm.setTitle(title, ivWm.getPage(0).getName());
         ivWm.setSaveOnThread(true);
         ivWm.addCancelListener(this);
      }
      catch (DisplayManagerException e)
      {
         // On failure the message is shown with no parent window and ivWm is not set.
         e.displayUserMessage(null);
         return;
      }
   }  // end showWizard()


   /**
    * The cast assumes the task behind "tUpgradePSet" is a CimTaskUpgradeProductSet, or it throws
    * ClassCastException.
    */
   public CimTaskUpgradeProductSet getUpgradeTask()
   { return (CimTaskUpgradeProductSet)getTask(); }


   public void showStartUpgradeJob()
   {
      Properties prop = gatherJobInfo();
      // A missing key yields null, and a value that is not a String throws ClassCastException.
      getUpgradeTask().setUpgradeType((String)prop.get("function"));
      getUpgradeTask().setSourceName((String)prop.get("CloneCaption"));
      getUpgradeTask().setXML((String)prop.get("PRODDEF-XML-DSNAME"));
      getUpgradeTask().setJobProperties(prop);
      showStartJob();  
   }  


   public void lateChangesForProperties()
   {
      Properties prop = getUpgradeTask().getJobProperties();
      // Panel edits are applied first, so the force-upgrade flag read next reflects what the user
      // entered.
      ivPmJob.applyChanges();
      if (ivDbJob.isForceUpgrade())
        prop.put("FORCEDELETE", "true");
      else
        prop.put("FORCEDELETE", "false");

      // Prints the whole property set to standard output.
      System.out.println("props: "+prop);
      getUpgradeTask().setJobProperties(prop);
   }  // end lateChangesForProperties()


   ///////////////////////////////////////////////////
   //   overridden subclass-responsibility methods  //
   ///////////////////////////////////////////////////


   public int getType()
   { return 3; }


   private static String cvCN = "CimUIUpgradeProductSet";


} // end CimUIUpgradeProductSet
