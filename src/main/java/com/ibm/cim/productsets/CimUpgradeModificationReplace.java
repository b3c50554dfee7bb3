package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimProductHomeDE;
import com.ibm.cim.directory.CimServiceDE;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

import javax.naming.directory.Attributes;
import javax.naming.directory.ModificationItem;

/**
 * <p>Description: Replace one element by another element.<br>
 * This action does not impact the children of the object.
 */
public class CimUpgradeModificationReplace extends CimUpgradeModification
{
static final String cvCopyRight =  "\n"
    + "Licensed Materials - Property of Acme\n"
    + "5694-A01\n"
    + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
    + "US Government Users Restricted Rights - Use, duplication, or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
    + "Corp.\n";

/**
 * Trace parameters
 */
private static String cvCN = "CimUpgradeModificationReplace";

/**
 * Target element which will be replaced by the local element
 */
private CimDirectoryElement ivTargetElement;

  /**
   * Constructor
   *
   * @param srcElement element to write to directory
   * @param tgtElement element that will be replaced
   */
  public CimUpgradeModificationReplace(CimDirectoryElement srcElement, CimDirectoryElement tgtElement )
  {
    super(srcElement);
    ivTargetElement = tgtElement;
  }

  /**
   * @return element that will be replaced
   */
  public CimDirectoryElement getTargetElement()
  {
    return ivTargetElement;
  }

  /**
   * Writes the local element into the directory.
   *
   * @param rootDN root DN of modification
   * @param dirAccess directory access to use
   */
  public void applyToDirectory(String rootDN, CimDirectoryAccess dirAccess)
        throws CimException
  {
    String MN = "applyToDirectory";
    String rdn = getRDN();
    String targetDN;
    // An empty RDN makes the modification target rootDN itself. RDN "cn=a" with root "ou=b" gives
    // "cn=a,ou=b".
    targetDN = (rdn.length() > 0)  ? rdn + "," + rootDN : rootDN;

    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.information("Replace DN: "+targetDN,cvCN,MN);
    CimDirectoryElement srcEl = getDirElement();
    CimDirectoryElement tgtEl = getTargetElement();

    // The puts below go into this copy, so srcEl's own attribute set is not changed by them.
    Attributes atts2write = (Attributes)srcEl.getAttributes().clone();

    // Check if we have to handle a service element
    if (rootDN.startsWith("ibm-msysProductHome"))
    {
      if ( (srcEl instanceof CimServiceDE) )
      {
        CimServiceDE newSrv = (CimServiceDE)srcEl;
        // Assumes the replaced element is a service too; any other type fails this cast.
        CimServiceDE oldSrv = (CimServiceDE)tgtEl;
        String newVersion = newSrv.getAttribute("version");
        String oldVersion = oldSrv.getAttribute("version");

        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("New version of service: "+newVersion+", Old version: "+oldVersion,cvCN,MN);

        // Reset the service status only if the service version has changed
        if ( !newVersion.equals(oldVersion) )
          atts2write.put("ibm-msysServiceStatus",String.valueOf(2));

        // if REFRESH support type was removed we have to delete all refresh data
        boolean deleteRefreshData = false;
        // Both clean-up decisions are taken once from the old and new definitions, then applied to
        // every instance in the loop.
        if ( oldSrv.supportsType("REFRESH") && !newSrv.supportsType("REFRESH"))
          deleteRefreshData = true;

        // if a POLICY dialog setting was removed we have to delete all policies for this service
        boolean deletePolicies = false;
        if (oldSrv.hasDialogType("POLICY") &&
            !newSrv.hasDialogType("POLICY"))
          deletePolicies = true;

        String srvName = newSrv.getAttribute("serviceName");
        Vector srvInstances = CimProductHomeDE.getServiceInstances(rootDN,srvName,
                                                                   dirAccess,true);
        for (int i=0; i<srvInstances.size();i++)
        {
          CimServiceDE srvInst = (CimServiceDE)srvInstances.elementAt(i);
          // write the new settings to every service instance, keeping its own status and
          // instance data (a copy is used so values of one instance do not leak into the next)
          modify((Attributes)atts2write.clone(),srvInst.getName(),dirAccess,true);

          // policies are deleted for templates and instances
          if (deletePolicies)
          {
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("DialogType POLICY has been removed from service "+
                                  srvName+" ==> delete all policies for this service instance",cvCN,MN);
            srvInst.deletePolicies(dirAccess);
          }

          // the remaining clean-up applies only to instances that are not templates
          if (!srvInst.isTemplate())
          {
            if (deleteRefreshData)
            {
               if (CimExtendedTrace.cvTrcLvl)
                cvTrace.information("SupportType REFRESH has been removed from service "+
                                    srvName+" ==> delete all refresh data for this service instance",cvCN,MN);
              srvInst.deleteAllRefreshData(dirAccess);
            }

            // adjust sysplex scope (0) and system scope (1) to the new service definition
            if ( (newSrv.isOfScope(0)) &&
                 !(oldSrv.isOfScope(0)) )
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.information("Add sysplex scope for service "+srvName,cvCN,MN);
              srvInst.addSysplexScope(dirAccess);
            }
            else if ( !(newSrv.isOfScope(0)) &&
                      (oldSrv.isOfScope(0)) )
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.information("Delete sysplex scope for service "+srvName,cvCN,MN);
              srvInst.deleteFromScope(0,dirAccess);
            }
            if ( !(newSrv.isOfScope(1)) &&
                 (oldSrv.isOfScope(1)))
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.information("Remove system scope for service "+srvName,cvCN,MN);
              srvInst.deleteFromScope(1,dirAccess);
            }

            // set prime status of all images from this service to IGNORED (22)
            if ( !newVersion.equals(oldVersion) && newSrv.supportsType("REFRESH"))
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.information("Set prime status to IGNORED for all images for service "+srvName,cvCN,MN);
              srvInst.setPrimeStatusForAllImages(22,dirAccess);
            }
          }
        }
      }
      else if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("Ignore DN because element does not exist in product home.",cvCN,MN);
    }
    else
    {
      // Outside the product home only targetDN is written. With replaceService false, no status or
      // instance values are copied from the existing entry.
      modify(atts2write,targetDN,dirAccess,false);
      // log the replaced service
      if (ivLogFile != null)
      {
        // Only replaced services are logged. Message CIMS1446 gets the caption, the old version
        // and the new version.
        if (srcEl instanceof CimServiceDE)
        {
          String newVersion = srcEl.getAttribute("version");
          String oldVersion = tgtEl.getAttribute("version");
          String fillins[] = new String[3];
          fillins[0] = ((CimServiceDE)srcEl).getCaption(2);
          fillins[1] = oldVersion;
          fillins[2] = newVersion;
          CimMessage msg = CimProductSetManager.messageHandler.getCimMessage("CIMS1446",fillins);
          ivLogFile.setAdditionalInfo(msg.getText(true));
        }
      }
    }
  }

  /**
   * Modifies the atts2write given
   *
   * @param atts2write The attributes to be written (the modification item is calculated
   *                   based on the current entry in the directory
   * @param targetDN location to write the new values to
   * @param dirAccess directory access to use
   * @param replaceService true if existing service instances should be updated
   * @throws CimException if modification fails
   */
  private void modify(Attributes atts2write, String targetDN, CimDirectoryAccess dirAccess,
                      boolean replaceService)
        throws CimException
  {
    String MN = "modify";
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.information("Determine modified attributes and replace dn "+targetDN,cvCN,MN);

    // The entry currently at targetDN is the basis for computing the differences.
    CimDirectoryElement tgtEl = new CimDirectoryElement(targetDN,dirAccess);

    if (replaceService)
    {
      // keep the existing service status (unless a new one is set), instance id and
      // instance name of the service instance being modified
      String srvStatus = tgtEl.getAttribute("ibm-msysServiceStatus");
      if (srvStatus != null)
      {
        // A status already present in atts2write, such as one set after a version change, takes
        // precedence over the stored one.
        if (atts2write.get("ibm-msysServiceStatus") == null)
          atts2write.put("ibm-msysServiceStatus",srvStatus);
      }

      String instanceId = tgtEl.getAttribute("ibm-msysInstanceId");
      atts2write.put("ibm-msysInstanceId",instanceId);

      String instanceName = tgtEl.getAttribute("ibm-msysInstanceName");
      if (instanceName != null)
        atts2write.put("ibm-msysInstanceName",instanceName);
    }

    // Common attributes and auxiliary classes are added before the comparison, so they are written
    // only where the current entry differs.
    dirAccess.addCommonAttributes(atts2write);
    dirAccess.addAuxClasses(atts2write);

    // An empty list means the entry already matches, and the directory is not touched.
    ModificationItem[] chChanges = tgtEl.getModificationList(atts2write);
    if (CimExtendedTrace.cvTrcLvl)
    {
      for (int i=0; i<chChanges.length;i++)
      {
        ModificationItem item = chChanges[i];
        cvTrace.verboseInfo("Modification Item ["+i+"]:"+item,cvCN,MN);
      }
    }
    // only write to the directory if something changed
    if (chChanges.length > 0)
      dirAccess.modify(targetDN,chChanges);
  }

  /**
   * Creates a string representation
   */
  public String toString()
  {
    return "Replace-Modification: New element = " + getDirElement() + " Old element = " + ivTargetElement;
  }
}
