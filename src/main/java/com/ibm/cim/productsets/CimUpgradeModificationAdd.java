/*
 * Adds one directory element below a root DN and creates the entry only when it does not exist
 * yet. Under a product home root, only service elements are written; each is marked with status 1
 * and, unless it is a template, registered with each persistent bind configuration of that root.
 * Under other roots any element is written, and services also get an informational log entry.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimBindConfigurationDE;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimProductHomeDE;
import com.ibm.cim.directory.CimServiceDE;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.Attributes;

public class CimUpgradeModificationAdd extends CimUpgradeModification {

    static final String cvCopyRight =
        "\nLicensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

    private static String cvCN = "CimUpgradeModificationAdd";
    
    public CimUpgradeModificationAdd(CimDirectoryElement element) {
        super(element);
    }

    public void applyToDirectory(String rootDN, CimDirectoryAccess dirAccess)
    throws CimException {
        String MN = "applyToDirectory";
        // The target is the element's RDN joined to the root, so cn=a under o=b gives cn=a,o=b.
        String targetDN = getRDN() + "," + rootDN;
        CimDirectoryElement el = getDirElement();

        if (CimExtendedTrace.cvTrcLvl) cvTrace.information("Add el "+el+" to dn "+targetDN, cvCN, MN);
        // The attribute set is cloned so that the status put below changes only the copy written
        // to the directory.
        Attributes atts2write = (Attributes)el.getAttributes().clone();
        // A root DN starting with ibm-msysProductHome takes this branch, and elements that are not
        // services are then not written at all.
        if (rootDN.startsWith("ibm-msysProductHome")) {
            if (el instanceof CimServiceDE) {
                atts2write.put("ibm-msysServiceStatus", String.valueOf(1));
                add(targetDN, atts2write, dirAccess);
                if (!((CimServiceDE)el).isTemplate()) {
                    Vector bcs = CimProductHomeDE.getPersistentBCs(rootDN, dirAccess);
                    for (int i = 0; i < bcs.size(); i++) {
                        CimBindConfigurationDE bc = (CimBindConfigurationDE)bcs.elementAt(i);
                        bc.addPersistentConfigurationFor((CimServiceDE)el, dirAccess);
                    }
                }
            }
        } else {
            add(targetDN, atts2write, dirAccess);
            
            // ivLogFile is null when the base constructor could not get a log instance, and then
            // no CIMS1444 message with caption and version is written.
            if (ivLogFile != null) {
                if (el instanceof CimServiceDE) {
                    String[] fillins = {((CimServiceDE)el).getCaption(2),
                                          el.getAttribute("version")};
                    CimMessage msg = CimProductSetManager.messageHandler.getCimMessage("CIMS1444", fillins);
                    ivLogFile.setAdditionalInfo(msg.getText(true));
                }
            }
        }
    }


    public String toString() {
        return "Add-Modification for element: "+getDirElement();
    }
    
    private void add(String targetDN, Attributes atts2write, CimDirectoryAccess dirAccess)
    throws CimException {
        // Add the element only if the target DN does not exist yet.
        try {
            // An existing entry is left as it is and is not updated with these attributes.
            if (!dirAccess.exists(targetDN))
                dirAccess.add(targetDN, atts2write);
        } catch (NamingException ne) {
            // Existence check failed; try to add anyway.
            dirAccess.add(targetDN, atts2write);
        }
    }

}
