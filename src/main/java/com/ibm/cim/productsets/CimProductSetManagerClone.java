package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimProductSetDE;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/* Class to clone product sets                                          */

public class CimProductSetManagerClone {

  private static final String copyRight =
      "\n" +
      "Licensed Materials - Property of Example Vendor\n" +
      "5694-A01\n" +
      "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      "Vendor.\n";

  private static final String constClassName = "CimProductSetManagerClone";

   /**
    * Clone a product set
    *
    * @param inputParameters a HashTable of input parameters provided
    * @param productSetName name of the product set
    * @param productSetRDN relative DN of the product set
    * @param productSetDN target DN of product set
    *
    */

    static void clone(
         Properties inputParameters,
         String productSetName,
         String productSetRDN,
         String productSetDN)
         throws CimException, Exception {


       String constMethodName = "clone";
       // CloneName names the existing product set to copy from; the new set's name and RDN come
       // from the caller.
       String clonedFromName = inputParameters.getProperty("CloneName");
       String clonedFromProductSetRDN = "ibm-msysPackageName=" + clonedFromName;
       String identifyingNumber;
       String version;

       Hashtable volumeMappings = new Hashtable();
       Hashtable hlqMappings = new Hashtable();
       Hashtable pathInfoMappings = new Hashtable();

       // Source and target both live under the same base DN. The source is found only by its
       // package name taken from CloneName.
       CimDN sourceDN = new CimDN(clonedFromProductSetRDN + "," + CimProductSetManager.baseDN);
       CimDN targetDN = new CimDN(productSetRDN + "," + CimProductSetManager.baseDN);



       // Everything from here on is undone on failure. The target subtree is removed and the
       // original exception is rethrown, so a partly built clone is not left behind.
       try {

         // Create a CimProductSetDE instance of the product set to be cloned/copied.
         // After the copy, the attributes from this object will be replaced by attributes/values from
         // command input or from the object to be copied.

         CimProductSetManager.productSetDE = new CimProductSetDE(
            productSetDN,
            productSetName,
            inputParameters.getProperty("PACKAGE_CAPTION",""),
	          inputParameters.getProperty("PACKAGE_DESCRIPTION",""));

         if (CimExtendedTrace.cvTrcLvl) {
             CimProductSetManager.trace.diagnostic(
                  "Copy product set, clonedFromName:\"" + clonedFromName +"\"" +
                  ", clonedFromProductSetRDN:\"" + clonedFromProductSetRDN + "\"" +
                  ", productSetRDN:\"" + productSetRDN + "\"",
                  constClassName,
                  constMethodName );
         }

         // Get all attributes from cloned product set in order to get attribute values not specified by user

         Attributes allAttributesFromClone = CimProductSetManager.dirAccess.getAllAttributes(sourceDN.toString());


         // Put attribute values from cloned product set, except those that are specified by user

         BasicAttributes attributesForClone = new BasicAttributes(true); // ignore case

         // first add some already known values
         attributesForClone.put("ibm-msysPackageName", CimProductSetManager.productSetDE.getAttribute("ibm-msysPackageName"));
         attributesForClone.put("ibm-msysProductHome", CimProductSetManager.productSetDE.getAttribute("ibm-msysPackageName"));
         attributesForClone.put("objectClass", "ibm-msysProductHome");
         attributesForClone.put("objectClass", "ibm-msysPackage");
         attributesForClone.put("ibm-msysProductHomeOriginPtr", sourceDN.toString());

         // Add rest of the object class attributes

         putIfPresent(attributesForClone, allAttributesFromClone.get("identifyingNumber"));
         putIfPresent(attributesForClone, allAttributesFromClone.get("version"));
         putIfPresent(attributesForClone, allAttributesFromClone.get("vendor"));
         // Captions default to "" when PACKAGE_CAPTION is not given. A user caption is made
         // unique; otherwise the source caption is carried over unchanged.
         if (!CimProductSetManager.productSetDE.getCaption().equals("")){
           String newCaptionAttr = CimProductSetManagerCreate.makeUniqueCaption(CimProductSetManager.productSetDE.getCaption());
           attributesForClone.put("caption", newCaptionAttr);
         } else {
           putIfPresent(attributesForClone, allAttributesFromClone.get("caption"));
         }
         // Unlike the caption, a user description is used as given, with no uniqueness step. An
         // empty one falls back to the source description.
         if (!CimProductSetManager.productSetDE.getDescription().equals("")){
           attributesForClone.put("description", CimProductSetManager.productSetDE.getDescription());
         } else {
           putIfPresent(attributesForClone, allAttributesFromClone.get("description"));
         }

         // clone the object tree
         CimProductSetManager.dirAccess.copyTree(
            clonedFromProductSetRDN + "," + CimProductSetManager.baseDN,
            targetDN.toString(), true, attributesForClone);

         // trace the attributes of the product set object

         CimProductSetManager.trace.verboseInfo(
           "CimProductSetDE productSetDE with attributes " +
           "\ncaption:\"" + CimProductSetManager.productSetDE.getAttribute("caption") + "\"" +
           "\ndescription:\"" + CimProductSetManager.productSetDE.getAttribute("description") + "\"" +
           "\nidentifyingNumber:\"" + CimProductSetManager.productSetDE.getAttribute("identifyingNumber") + "\"" +
           "\nvendor:" + CimProductSetManager.productSetDE.getAttribute("vendor") + "\"" +
           "\nversion:" + CimProductSetManager.productSetDE.getAttribute("version") + "\"" ,
           constClassName,
           constMethodName);

         // Remove the SMP/E info objects copied from the source product set

          removeSMPEInfo(targetDN);

         // Edit the cloned product set with the mappings from input

         identifyingNumber = inputParameters.getProperty("IdentifyingNumber");
         version = inputParameters.getProperty("Version");

         // Mappings are read from input only after the copy. A malformed mapping therefore fails
         // inside the try block, and the new tree is removed.
         CimProductSetManager.initVolumeMappings(volumeMappings, inputParameters);
         CimProductSetManager.initMappings(hlqMappings, inputParameters, "mapKeyHLQ", "mapValueHLQ");
         CimProductSetManager.initMappings(pathInfoMappings, inputParameters, "mapKeyMountpoint", "mapValueMountpoint");

         // Passing null as the package name leaves the name set during the copy in place.
         CimProductSetManagerEdit.editProductSet(
           targetDN.toString(), // product set to edit
           volumeMappings, // hash table of VolumeMappings object from input
           hlqMappings, // hash table of HLQMappings object from input
           pathInfoMappings, // hash table of PathInfoMappings object from input
           null, // package name
           identifyingNumber, // identifying number
           version // version
           );


       } catch (Exception e) {

         // The failure is written to standard output as well as to the trace before cleanup
         // starts.
         CimProductSetManager.trace.traceException(e);
         System.out.println("Failed with exception, message was: \""
              + e.getMessage() + "\"");

         // start action for failed product set to clone
         // attempt to remove the tree that was created before exception occured

         if (CimExtendedTrace.cvTrcLvl) {
           CimProductSetManager.trace.diagnostic(
             "Error during cloning product set with DN:\"" +
             targetDN.toString() + "\". Trying to delete incomplete tree.",
               constClassName,
               constMethodName );
         }

         // Attempt to delete a tree that is possibly not complete, ignore exception if tree can not be removed
         // or object does not exist
         try {
           // The exists check keeps a failure that happened before copyTree from raising a second
           // error. Any delete failure is swallowed below so the caller sees the first exception.
           if (CimProductSetManager.dirAccess.exists(targetDN.toString())){
             CimProductSetManager.dirAccess.removeObject(targetDN.toString(), SearchControls.SUBTREE_SCOPE);
           }
         }
         catch(Exception exDeleteFailed){

           if (CimExtendedTrace.cvTrcLvl) {
             CimProductSetManager.trace.diagnostic(
               "Unable to delete the LDAP tree with DN:\"" + targetDN.toString() + "\" from LDAP.",
                 constClassName,
                 constMethodName );
             CimProductSetManager.trace.traceException(exDeleteFailed);
           }
           // Note! The original exception will be thrown, not the exception for failed delete of product set
         }

         // end action for failed product set to clone

         throw e;
       }
       // Mappings are stored only when the whole clone succeeded. Every failure path above
       // rethrows before reaching here.
       CimProductSetManager.storeMappings(volumeMappings, "(Volume)");
       CimProductSetManager.storeMappings(hlqMappings, "(Hlq)");
       CimProductSetManager.storeMappings(pathInfoMappings, "(MountPoint)");

   } // clone


    /**
     * Removes SMP/E information from a newly cloned product set.
     * This method removes the ibm-msysSMPEInfo objects under the product set
     * together with the file specification objects referenced by their CSI pointer.
     *
     *  @param   targetDN the DN of the target product set to remove the SMP/E info objects for
     */
    static void removeSMPEInfo(CimDN targetDN)
            throws CimException {
        String constMethodName = "removeSMPEInfo";
        String filter = "(objectClass=ibm-msysSMPEInfo)"; // Get all SMP/E info objects under a root
        if (CimExtendedTrace.cvTrcLvl) {
            CimProductSetManager.trace.diagnostic("CLONE -- remove SMP/E info -- LDAP search from DN:\""+targetDN+"\"" + " with filter:\"" + filter + "\"", constClassName,constMethodName );
        }
        // Get all objects matching the filter under the target product set
        NamingEnumeration smpeInfoNE = CimProductSetManager.dirAccess.search(targetDN.toString(),filter,SearchControls.SUBTREE_SCOPE);
        // The enumeration may be null, which is treated as no matches.
        while (smpeInfoNE != null && smpeInfoNE.hasMoreElements()) {
            CimDirectoryElement deSmpeInfo = new CimDirectoryElement((SearchResult)smpeInfoNE.nextElement(), targetDN.toString());
            String csiPtr = deSmpeInfo.getAttribute("ibm-msysCsiPtr"); // Get the CSIPtr attribute value from CIM DirectoryElement
            // An SMP/E info object without a CSI pointer is neither searched nor removed here.
            if (csiPtr != null) {
                int commaIndex = csiPtr.indexOf(',');
                // A usable CSI pointer needs a comma with at least two characters before it. For
                // "uid=F1,ou=files" the comma is at 6, giving filter "(uid=F1)" and search base
                // "ou=files". With no comma (-1), or a comma at 0 or 1, no file specification is
                // searched, but the SMP/E info object below is still removed.
                if (1 < commaIndex && commaIndex < csiPtr.length()) {
                    String filterFileId = "(" + csiPtr.substring(0,commaIndex) + ")";
                    String dnFileSpec = csiPtr.substring(commaIndex+1);
                    if (CimExtendedTrace.cvTrcLvl) {
                        CimProductSetManager.trace.diagnostic("CLONE -- remove file specifications -- LDAP search from DN:\""+targetDN+"\"" + " with filter:\"" + filterFileId + "\"", constClassName,constMethodName );
                    }

                    // Search for file specification object and remove it
                    NamingEnumeration neFileSpec = CimProductSetManager.dirAccess.search(dnFileSpec, filterFileId,SearchControls.SUBTREE_SCOPE);
                    while (neFileSpec != null && neFileSpec.hasMoreElements()) {
                        CimDirectoryElement deFileSpec = new CimDirectoryElement((SearchResult)neFileSpec.nextElement(), targetDN.toString());
                        try {
                            if (CimExtendedTrace.cvTrcLvl) {
                                CimProductSetManager.trace.diagnostic("Removing object with dn:\"" + deFileSpec.getName() + "\"", constClassName,constMethodName );
                            }
                            CimProductSetManager.dirAccess.removeObject(deFileSpec.getName(), SearchControls.SUBTREE_SCOPE);
                        } catch (Exception ex) { // dont cry over spilled milk or a FileSpec UID that doesn't exist anymore
                            CimProductSetManager.trace.traceException(ex);
                        }
                    }
                }
                // Remove the SMPE info object beeing processed
                try {
                    if (CimExtendedTrace.cvTrcLvl) {
                        CimProductSetManager.trace.diagnostic("Removing object with dn:\"" + deSmpeInfo.getName() + "\"", constClassName,constMethodName );
                    }
                    // Subtree scope removes the SMP/E info entry together with any entries below
                    // it. Failures are traced and the loop goes on.
                    CimProductSetManager.dirAccess.removeObject(deSmpeInfo.getName(), SearchControls.SUBTREE_SCOPE);
                } catch (Exception ex) { // dont cry over a corrupt entry
                    CimProductSetManager.trace.traceException(ex);
                }
            }
        }
    }

    private static void putIfPresent(BasicAttributes target, Attribute attr) {
        if (attr != null) {
            target.put(attr);
        }
    }

} // class
