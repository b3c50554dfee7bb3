/*
 * Handles the start of a product set job: a start request picks a target system, logs on to it and
 * hands it to the task's startJob. For upgrade and edit tasks the system the product set was
 * created on is preselected. If the discipline knows no systems, a dummy system from the dummy
 * sysplex is used. An upgrade onto a system other than the preselected one first runs
 * findZoneConflict. The job status label goes from not started to transferring and then to
 * transferred, or back to not started with the buttons re-enabled when no job was started.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResDummySysplex;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimTask;
import com.ibm.cim.workplace.CimTaskCreateProductSet;
import com.ibm.cim.workplace.CimTaskEditProductSet;
import com.ibm.cim.workplace.CimTaskUpgradeProductSet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

public class CimAhProductSetJob
  extends CimEventHandler
  implements ActionListener
{
  ///////////////////////////////////////////////
  // Methods
  ///////////////////////////////////////////////

  public
  CimAhProductSetJob(PanelManager pm)
  {
    super(pm);

    ivPm = pm;
    // Data bean 0 must be a CimDbProductSetJob and its UI a CimUIProductSet; upgrade tasks further
    // need that UI to be a CimUIUpgradeProductSet.
    ivDb = (CimDbProductSetJob) getDataBean(0);
    ivUI = (CimUIProductSet) ivDb.getUI();
  }

  ///////////////////////////////////////////////
  // Methods inherited from java.awt.event.ActionListener
  ///////////////////////////////////////////////

  public void
  actionPerformed(ActionEvent e)
  {
    String action = e.getActionCommand();

    // "Activated" is treated as a start only while B_START is enabled and no force-upgrade option
    // is shown; otherwise it matches no branch and is ignored.
    if (action.equals("Activated") &&
        ivPm.isEnabled("B_START") &&
        ivUI.showForceUpgrade() == false)
    {
        action = "B_START";
    }

    if (action.equals("B_START"))
    {
      // Temporarily disable buttons
      //
      ivPm.setEnabled("B_START", false);
      ivPm.setEnabled("CKB_FORCE", false);


      // Update state
      //
      ivDb.setJobStatus
        (cvRlAppl.getString("JOB_STATUS_NOT_STARTED"));

      ivPm.refreshComponent("LV_JOB_STATUS");


      CimTask task = ivDb.getTask();
      // ok turns true only when a startJob call returns true; every other path, including
      // exceptions, null systems and zone conflicts, leaves it false.
      boolean ok = false;
      CimException exception = null;

      try
      {
        CimResSysplex sysplex = null;
        CimResSystem system = null;

        CimDisciplineSetup discipline =
          (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");

        Vector systems = discipline.getAllSystems();
        // The dummy sysplex is passed to startJob in both branches below; the context value must
        // be a CimResDummySysplex or the cast fails into the generic catch.
        sysplex = (CimResDummySysplex) CimContext.get("DUMMY_SYSPLEX");

        CimResSystem preSelectSystem = null;

        if (systems != null && systems.size() > 0)
        {
          if (    task instanceof CimTaskUpgradeProductSet
                  || task instanceof CimTaskEditProductSet
          )
          {
            CimResProductSet pack =
              (CimResProductSet) task.getResource();

            if (pack != null)
            {
              String sysName = pack.getSystemCreatedOn();

              if (sysName != null)
              {
                Enumeration sysEnum = systems.elements();

                while (sysEnum.hasMoreElements() == true)
                {
                  CimResSystem sys = (CimResSystem) sysEnum.nextElement();

                  // Names match case-insensitively and the first match wins, e.g. created-on
                  // "SYS1" selects a system named "sys1".
                  if (sys.getName().equalsIgnoreCase(sysName))
                  {
                    preSelectSystem = sys;
                    break;
                  }
                }
              }
            }
          }

          // With a preselection the logon dialog is offered that system; a null result from either
          // call skips the job, leaving ok false.
          if (preSelectSystem != null)
          {
            system = ivUI.logonToSystem(systems, preSelectSystem, true);
          }
          else
          {
            system = ivUI.logonToSystem(systems, true);
          }

        }
        else
        {
          // Get system and logon to it
          system = (CimResSystem)
            sysplex.getContainedWithName
            ("ibm-msysSystem", "MSYSDUMMYSYSTEM");

          // A failed logon clears system so the job is skipped.
          if (!ivUI.logonToSystem(system))
          {
            system = null;
          }
        }

        if (system != null)
        {
          // Change panel manually to state transferring
          //
          ivDb.setJobStatus
            (cvRlAppl.getString("JOB_STATUS_TRANSFERRING"));

          ivPm.refreshComponent("LV_JOB_STATUS");


          // Start job
          //
          if (task instanceof CimTaskEditProductSet)
          {
            CimTaskEditProductSet taskEdit =
              (CimTaskEditProductSet) task;

            ok = taskEdit.startJob(sysplex, system);
          }
          else if (task instanceof CimTaskCreateProductSet)
          {
            CimTaskCreateProductSet taskCreate =
              (CimTaskCreateProductSet) task;

            ok = taskCreate.startJob(sysplex, system);
          }
          else if (task instanceof CimTaskUpgradeProductSet)
          {
            CimTaskUpgradeProductSet taskUpgrade =
              (CimTaskUpgradeProductSet) task;

            // Verify if the case of upgrading a product set
            // that is not created on the system to a different
            // system will make zone conflicts on the target system
            // that have not existed on the source system.
            // Give a message and stop startJob in that case.
            boolean zoneConflict = false;

            // Reference comparison: the check runs when there was no preselection or when the
            // logon returned a different system object than the preselected one.
            if (preSelectSystem != system)
            {
              CimResProductSet pack = taskUpgrade.getSource();

              zoneConflict =
                findZoneConflict(pack, system.getName());
            }

            // On a conflict findZoneConflict has already shown its message; ok stays false, so the
            // buttons are re-enabled and the status reset.
            if (!zoneConflict)
            {
              ((CimUIUpgradeProductSet) ivUI).lateChangesForProperties();
              // Late property changes are applied just before the upgrade job starts, after the
              // conflict check has passed.
              ok = taskUpgrade.startJob(sysplex, system);
            }
          }

          if (ok)
          {
            // Change panel manually to state transferred
            //
            ivDb.setJobStatus
              (cvRlAppl.getString("JOB_STATUS_TRANSFERRED"));
          }
        }
      }
      catch (CimException ex)
      {
        exception = ex;
      }
      catch (Exception runex)
      {
        // Non-Cim exceptions are wrapped so one displayMessage call reports both kinds.
        exception = CimContext.createCimException(runex);
      }

      if (exception != null)
      {
        getUI().displayMessage(ivPm, exception, 0, 4);
      }

      if (!ok)
      {
        // Re-enable buttons
        //
        ivPm.setEnabled("B_START", true);

        // CKB_FORCE is re-enabled only if the UI shows the force option, mirroring the check on
        // "Activated" above.
        if (ivUI.showForceUpgrade())
        {
          ivPm.setEnabled("CKB_FORCE", true);
        }

        // Update state
        //
        ivDb.setJobStatus
          (cvRlAppl.getString("JOB_STATUS_NOT_STARTED"));
      }

      // This refresh shows the final status: transferred when ok is true, not started otherwise.
      ivPm.refreshComponent("LV_JOB_STATUS");
    }
  }

  /**
   * Scans the dummy sysplex's ibm-msysPackage resources for any other product set whose zones
   * conflict with the source's zones and global CSI. Only a conflicting set created on sysName
   * counts. The first such set produces message CIMW0646 and a true result, and false means no
   * blocking conflict.
   */
  private boolean
  findZoneConflict(CimResProductSet sourcePack, String sysName)
    throws CimException
  {
    CimResSysplex msysplex =
      (CimResSysplex) CimContext.get("DUMMY_SYSPLEX");

    Vector packs = msysplex.getContainedOfClass("ibm-msysPackage");

    if (packs != null && packs.size() > 0)
    {
      String[] zones = sourcePack.getSMPEZones();
      String csi = sourcePack.getGlobalCSI();

      Enumeration enumeration = packs.elements();

      while (enumeration.hasMoreElements())
      {
        CimResProductSet pack =
          (CimResProductSet) enumeration.nextElement();

        // The source itself is skipped by a case-sensitive name comparison.
        if (!pack.getName().equals(sourcePack.getName()))
        {
          String[] conflicts = pack.hasZoneConflict(zones, csi);
          if (conflicts.length > 0)
          {
            String sysCreatedOn = pack.getSystemCreatedOn();

            if (sysName.equalsIgnoreCase(sysCreatedOn))
            {
              // Fill-ins are the conflicting set, its conflicting zones, the global CSI and the
              // target system name, in that order.
              String[] fillins = new String[4];
              fillins[0] = pack.toString();
              fillins[1] = getZonesCommaSeparated(conflicts);
              fillins[2] = csi;
              fillins[3] = sysName;

              CimMessage msg =
                CimContext.getCimMessage("CIMW0646", fillins);

              getUI().displayMessage(msg, 0, 4);
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * Joins items with ", ", e.g. {"A","B","C"} gives "A, B, C", a single item is returned as is,
   * and null or empty gives "".
   */
  private String
  getZonesCommaSeparated(String[] items)
  {
    if (items != null && items.length > 0)
    {
      String zones = items[0];

      if (items.length > 1)
      {
        for (int i = 1; i < items.length; i++)
        {
          zones = zones + ", " + items[i];
        }

        return zones;
      }
      else
      {
        return zones;
      }
    }
    else
    {
      return "";
    }
  }

  ///////////////////////////////////////////////
  // Data
  ///////////////////////////////////////////////

  CimDbProductSetJob ivDb = null;
  PanelManager ivPm = null;
  CimUIProductSet ivUI = null;

} // CimAhProductSetJob
