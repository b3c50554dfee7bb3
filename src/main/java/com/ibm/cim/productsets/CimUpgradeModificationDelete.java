package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimProductHomeDE;
import com.ibm.cim.directory.CimServiceDE;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Description: Delete the element defined by the local
 * object (CimDirectoryElement).<br>
 * Outside the product home the entry is removed including its children<br>
 * Service elements are removed from ALL service instances
 */
public class CimUpgradeModificationDelete extends CimUpgradeModification
{
static final String cvCopyRight =  "\n"
    + "Licensed Materials - Property of Acme\n"
    + "5694-A01\n"
    + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
    + "US Government Users Restricted Rights - Use, duplication, or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
    + "Corp.\n";

/**
 * Trace variables
 */
private static String cvCN = "CimUpgradeModificationDelete";

  /**
   * Constructor
   *
   * @param element to delete from directory
   */
  public CimUpgradeModificationDelete(CimDirectoryElement element)
  {
    super(element);
  }

  /**
   * Executes the delete modification action
   *
   * @param rootDN root DN of modification
   * @param dirAccess directory access to use
   */
  public void applyToDirectory(String rootDN, CimDirectoryAccess dirAccess)
        throws CimException
  {
    String MN = "applyToDirectory";
    // Builds the entry's DN from the RDN and the root DN, e.g. RDN "cn=a" and root "ou=b" give
    // "cn=a,ou=b".
    String targetDN = new StringBuffer().append(getRDN()).append(",").append(rootDN).toString();
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.information("Delete DN: "+targetDN,cvCN,MN);
    try
    {
      CimDirectoryElement el = getDirElement();
      // Service elements under the product home are deleted from all service instances
      if (rootDN.startsWith("ibm-msysProductHome"))
      {
        // Under the product home only service elements are handled. Any other element type is left
        // in the directory unchanged.
        if (el instanceof CimServiceDE)
        {
          // Instances are looked up only while the service entry itself still exists. The deletes
          // go through the instances returned, not through targetDN directly.
          if (dirAccess.exists(targetDN))
          {
            String srvName = el.getAttribute("serviceName");
            Vector srvInstances = CimProductHomeDE.getServiceInstances(rootDN,srvName,dirAccess,true);
            for (int i=0; i<srvInstances.size();i++)
            {
              CimServiceDE srvInst = (CimServiceDE)srvInstances.elementAt(i);
              srvInst.delete(dirAccess);
            }
          }
        }
        else
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("Ignore DN because element does not exist in product home.",cvCN,MN);
      }
      else
      {
        // Outside the product home a missing entry is skipped without error.
        if (dirAccess.exists(targetDN))
        {
          if (CimExtendedTrace.cvTrcLvl) cvTrace.information("Delete dn (including children): "+targetDN,cvCN,MN);
          // scope 2: remove the entry together with its subtree
          dirAccess.removeObject(targetDN,2);

          // A log line is written only when a log file is set and the deleted element is a
          // service. Message CIMS1445 gets the caption and the version.
          if (ivLogFile != null)
          {
            if (el instanceof CimServiceDE)
            {
              String fillins[] = new String[2];
              fillins[0] = ((CimServiceDE)el).getCaption(2);
              fillins[1] = el.getAttribute("version");
              CimMessage msg = CimProductSetManager.messageHandler.getCimMessage("CIMS1445",fillins);
              ivLogFile.setAdditionalInfo(msg.getText(true));
            }
          }
        }
      }
    }
    catch (NamingException ne)
    {
      // Naming errors are ignored
    }
  }

  /**
   * Creates a string representation
   */
  public String toString()
  {
    return "Delete-Modification for element: " + getDirElement();
  }

}
