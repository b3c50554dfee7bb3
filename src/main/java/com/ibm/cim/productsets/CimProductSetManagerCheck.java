/*
 * Checks a product set's directory tree and its global CSI and zone settings, and removes some
 * repeated dataset entries from the tree. Each tree check walks only the direct children of the
 * tree root and picks its handling by element name. Rule breaks are thrown as CimException
 * messages built by CimProductSetManager's message handler, while conflicting file ids are
 * returned as a list for the caller. The methods keep no state of their own. They read static
 * fields of CimProductSetManager (trace, message handler, product set element, system name,
 * directory access, base DN), and one adds flags to its miscProperties.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimElement;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds only static methods: four package-private checks and two private helpers for the LDAP
 * caption lookup.
 */
public class CimProductSetManagerCheck 
{
  private static final String copyRight =
   "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
   "US Government Users Restricted Rights - Use, duplication, or\ndisclosure " +
   "restricted by GSA ADP Schedule Contract with Example\nCorp.\n";
  /**
   * Given as the class name on every trace call in this class.
   */
  private static final String constClassName = "CimProductSetManagerCheck";



/**
 * Rejects the product set if any service entry allows zero instances while its scope mentions
 * SYSPLEX; dsName is used only in the message text.
 */
static void checkMultiInstanceServices (CimLdapTree ldapTree, String dsName) throws CimException
{
  String constMethodName = "checkMultiInstanceServices";
  
  CimElement elRoot = ldapTree.getRoot();
  NodeList nlChildren = ldapTree.getChildren(elRoot);
   
  // Only direct children of the root are examined, so nested entries are never visited.
  for (int i = 0; i < nlChildren.getLength(); i++)
  {
    Node nChild = nlChildren.item(i);
    NamedNodeMap nnmAttributes = nChild.getAttributes();
    String nodeName = nChild.getNodeName();
    if (CimExtendedTrace.cvTrcLvl)
      CimProductSetManager.trace.verboseInfo("nodeName:\"" + nodeName + "\"\nattributes:" + nnmAttributes, constClassName, constMethodName);
    
    if (nodeName.equals("ibm-msysService")) {
      Node nScope = nnmAttributes.getNamedItem("ibm-msysScope");
      // A missing scope or minimum-instance attribute falls back to an empty string, and an empty
      // string can never satisfy the test below.
      String scope = "";
      if (nScope != null)
        scope = nScope.getNodeValue();
      
      Node nMinInstance = nnmAttributes.getNamedItem("ibm-msysMinInstances");
      String minInstance = "";
      if (nMinInstance != null)
        minInstance = nMinInstance.getNodeValue();
      
      if (CimExtendedTrace.cvTrcLvl)
        CimProductSetManager.trace.verboseInfo("scope:\"" + scope + "\", minInstance:\"" + minInstance + "\"", constClassName, constMethodName);
      
      // Example: minimum "0" with scope "SYSPLEX", or any scope containing that text in upper
      // case, throws. Minimum "1", or scope "sysplex" in lower case, passes. The first offending
      // service ends the walk.
      if (minInstance.equals("0") &&
          scope.indexOf("SYSPLEX") >= 0) {
        // The message gets the caller's dataset name, the product set caption and the service
        // caption, in that order.
        String[] fillins = {dsName, CimProductSetManager.productSetDE.getAttribute("caption"),
                            nnmAttributes.getNamedItem("caption").getNodeValue()};
        throw new CimException(CimProductSetManager.messageHandler.getCimMessage("CIMS1419", fillins));
      }
    }
  }
}



/**
 * Finds file ids that point at more than one location within the same entry kind (dataset, HFS
 * file, member, VSAM cluster), and returns them without changing the tree.
 */
static List checkDuplicateFileIds (CimLdapTree ldapTree)
{
  String constMethodName = "duplicateFileIds";

  CimElement elRoot = ldapTree.getRoot();
  NodeList nlChildren = ldapTree.getChildren(elRoot);
  String identifyingNumber = elRoot.getAttribute("identifyingNumber");
  CimProductSetManager.trace.verboseInfo("identifyingNumber:\"" + identifyingNumber + "\"", constClassName, constMethodName);
  String valueDsName = "";
  // One map per entry kind, each from file id to the location string last seen for it. Because the
  // maps are separate, the same id used by a dataset and by an HFS file is not reported.
  HashMap existingDatasetSpecifications = new HashMap();
  HashMap existingHfsSpecifications = new HashMap();
  HashMap existingVsamSpecifications = new HashMap();
  HashMap existingMemberSpecifications = new HashMap();
  // An id is added once per change of location. For example, three datasets with id F1 at three
  // different names put F1 in the list twice.
  Vector duplicates = new Vector();
  String fileId = "";
  
  for (int i = 0; i < nlChildren.getLength(); i++)
  {
    Node nChild = nlChildren.item(i);
    NamedNodeMap nnmAttributes = nChild.getAttributes();
    String nodeName = nChild.getNodeName();
    if (CimExtendedTrace.cvTrcLvl)
      CimProductSetManager.trace.verboseInfo("nodeName:\"" + nodeName + "\"\nattributes:" + nnmAttributes, constClassName, constMethodName);
    
    if (nodeName.equals("ibm-msysDataset"))
    {
      fileId = nnmAttributes.getNamedItem("ibm-msysFileId").getNodeValue();
      String fileName = nnmAttributes.getNamedItem("ibm-msysFileName").getNodeValue();
      String volSer = "";
      Node nVolSer = nnmAttributes.getNamedItem("ibm-msysVolSer");
      if (nVolSer != null)
        volSer = nVolSer.getNodeValue();
      
      // The dataset key is name, underscore, volser. "A.B" with no volser gives "A.B_" and with
      // volser "V1" gives "A.B_V1", so the same name with and without a volser counts as a
      // conflict.
      String valueDsNameWithoutVolSer = fileName + "_";
      valueDsName = valueDsNameWithoutVolSer + volSer;
      if (CimExtendedTrace.cvTrcLvl)
        CimProductSetManager.trace.verboseInfo("fileId:\"" + fileId + "\", filename:\"" + fileName + "\", volSer:" + "\"" + volSer + "\", valueDsName:\"" + valueDsName + "\", existingDatasetSpecifications:" + existingDatasetSpecifications.toString(), constClassName, constMethodName);
      
      if (existingDatasetSpecifications.containsKey(fileId) &&
          !valueDsName.equals(existingDatasetSpecifications.get(fileId))) 
        duplicates.add(fileId);
      
      // Overwriting after the check means each entry is compared with the previous entry of that
      // id, not with the first one.
      existingDatasetSpecifications.put(fileId, valueDsName);
    }
    
    else if (nodeName.equals("ibm-msysHFSFile"))
    {
      fileId = nnmAttributes.getNamedItem("ibm-msysFileId").getNodeValue();
      // The directory pointer is read under the multi-valued prefix, where several values are
      // joined by newlines.
      Node nDirectoryPtr = nnmAttributes.getNamedItem(CimElement.multiValuedAttributePrefix + "ibm-msysDirectoryPtr");
      String directoryPtrValue = "";
      if (nDirectoryPtr != null) 
        directoryPtrValue = nDirectoryPtr.getNodeValue();

      // StringTokenizer skips empty tokens, so "\ndirA\ndirB" yields "dirA". An absent or empty
      // pointer leaves the empty string, and the key becomes "|" plus the file name.
      StringTokenizer tkDirectoryPtr = new StringTokenizer(directoryPtrValue, "\n");
      if (tkDirectoryPtr.hasMoreTokens())
        directoryPtrValue = (String) tkDirectoryPtr.nextElement();

      // The key joins the first directory and the file name, so only the same file in the same
      // first directory matches.
      String path = directoryPtrValue + "|" + nnmAttributes.getNamedItem("ibm-msysFileName").getNodeValue();
      if (CimExtendedTrace.cvTrcLvl)
        CimProductSetManager.trace.verboseInfo("fileId:\"" + fileId + "\", path:\"" + path + "\"\nexistingHfsSpecifications:" + existingHfsSpecifications.toString(), constClassName, constMethodName);
      
      if (existingHfsSpecifications.containsKey(fileId) &&
          !path.equals(existingHfsSpecifications.get(fileId))) 
        duplicates.add(fileId);
      
      existingHfsSpecifications.put(fileId, path);
    }
 
    else if (nodeName.equals("ibm-msysMember"))
    {
      fileId = nnmAttributes.getNamedItem("ibm-msysFileId").getNodeValue();
      Node nLibraryPtr = nnmAttributes.getNamedItem(CimElement.multiValuedAttributePrefix + "ibm-msysLibraryPtr");
      String libraryPtrValue = "";
      if (nLibraryPtr != null)
        libraryPtrValue = nLibraryPtr.getNodeValue();

      // The first library value is picked the same way as the HFS directory above.
      StringTokenizer tkLibraryPtr = new StringTokenizer(libraryPtrValue, "\n");
      if (tkLibraryPtr.hasMoreTokens())
        libraryPtrValue = (String) tkLibraryPtr.nextElement();

      String lib = libraryPtrValue + "|" + nnmAttributes.getNamedItem("ibm-msysFileName").getNodeValue();
      if (CimExtendedTrace.cvTrcLvl)
        CimProductSetManager.trace.verboseInfo("fileId:\"" + fileId + "\", lib:\"" + lib + "\"\nexistingMemberSpecifications:" + existingMemberSpecifications.toString(), constClassName, constMethodName);
      
      if (existingMemberSpecifications.containsKey(fileId) &&
          !lib.equals(existingMemberSpecifications.get(fileId))) 
        duplicates.add(fileId);
      
      existingMemberSpecifications.put(fileId, lib);
    }
    
    else if (nodeName.equals("ibm-msysVSAMCluster"))
    {
      // A VSAM cluster is keyed by its name alone, with no volser or pointer.
      fileId = nnmAttributes.getNamedItem("ibm-msysFileId").getNodeValue();
      String clusterName = nnmAttributes.getNamedItem("ibm-msysFileName").getNodeValue();
      if (CimExtendedTrace.cvTrcLvl)
        CimProductSetManager.trace.verboseInfo("fileId:\"" + fileId + "\", clusterName:\"" + clusterName + "\", existingVsamSpecifications:" + existingVsamSpecifications.toString(), constClassName, constMethodName);
      
      if (existingVsamSpecifications.containsKey(fileId) &&
          !clusterName.equals(existingVsamSpecifications.get(fileId))) 
        duplicates.add(fileId);
      
      existingVsamSpecifications.put(fileId, clusterName);
    }
  }
  
  CimProductSetManager.trace.verboseInfo("duplicates.toString():\"" + duplicates.toString() + "\"", constClassName, constMethodName);
  // The list is empty when no id changed location.
  return duplicates;
} 
  


/**
 * Requires the global CSI dataset to exist. It then compares the new zone with every earlier
 * product set that uses the same CSI, rejecting the set or flagging it in miscProperties.
 */
static void checkSmpeInfo (String globalCsi, String newZone, HashMap pSetZones, HashMap pSetCreatedOn, HashMap pSetCsiName) throws CimException
{
  String constMethodName = "checkSmpeInfo";
  if (CimExtendedTrace.cvTrcLvl)
    CimProductSetManager.trace.externalCall("globalCsiName:" + globalCsi + ", newZone: " + newZone + ", pSetZones:" + pSetZones.toString() + ", pSetCreatedOn:" + pSetCreatedOn.toString() + ", pSetCsiName:" + pSetCsiName.toString(), true, constClassName, constMethodName);
  
  //check to see if global csi exists on system.....
  if (!CimDatasetUtilities.datasetExists(new CimDatasetDDName(globalCsi)) ) {
    // Fills the message with the CSI name, the product set caption and the current system name.
    String[] fillins = {globalCsi, CimProductSetManager.productSetDE.getCaption(), CimProductSetManager.sysName  };
    throw new CimException(CimProductSetManager.messageHandler.getCimMessage("CIMS1415", fillins));
  }  
  
 //get the previously loaded Product Sets.....
 String[] existingProductSets = (String[]) pSetZones.keySet().toArray(new String[]{});
 for (int p = 0; p < existingProductSets.length; p++) 
 {
   String pSetName = existingProductSets[p];
   // Values must be TreeSets of zone names. contains uses exact, case-sensitive equality, unlike
   // the CSI name comparison.
   TreeSet zones = (TreeSet) pSetZones.get(pSetName);
   String currentCsiName = (String) pSetCsiName.get(pSetName);
   
   if (CimExtendedTrace.cvTrcLvl)
     CimProductSetManager.trace.information("zones:" + zones + ", csiName:" + currentCsiName + ", pSetName:\"" + pSetName + "\"", constClassName, constMethodName);
   
   //if this Product Set is using the same Global CSI as the new one we're working with, then 
   //need to continue further checks with Zones
   if (currentCsiName != null && currentCsiName.equalsIgnoreCase(globalCsi) && 
       zones.contains(newZone)) 
   {
     //reject if this Product Set was created on the current system
     String currentSystemCreatedOn = (String) pSetCreatedOn.get(pSetName);
     
     if (CimExtendedTrace.cvTrcLvl)
       CimProductSetManager.trace.information("system created on:" + currentSystemCreatedOn + ", actual system:" + CimProductSetManager.sysName, constClassName, constMethodName);
 
     // equalsIgnoreCase returns false for null, so a set with no recorded creating system is never
     // rejected here.
     if (CimProductSetManager.sysName.equalsIgnoreCase(currentSystemCreatedOn)) {
       
       // The caption comes from a directory search and may be empty if that lookup fails.
       String[] fillins = {"Target", newZone, globalCsi, getProductSetCaption(pSetName), CimProductSetManager.sysName  };
       throw new CimException(CimProductSetManager.messageHandler.getCimMessage("CIMS1407", fillins));
     }
     
     // Reached only when the set shares CSI and zone but was created on another system. Any
     // "CondA=" entries added for earlier sets stay even if a later set throws.
     if (zones.contains(newZone)) 
     {
       //we are currently working with a Product Set that already uses this zone before.
       //set flag to indicate this case
       CimProductSetManager.miscProperties.add("CondA="+pSetName);
     }
   } 
 }
 
 if (CimExtendedTrace.cvTrcLvl)
   CimProductSetManager.trace.externalCall("void", false, constClassName, constMethodName);
}



/**
 * Looks up a package's caption in the directory and returns an empty string when it cannot be
 * read.
 */
private static String getProductSetCaption(String productSetName) throws CimException
{
  String constMethodName = "getProductSetCaption";
  NamingEnumeration productSets;
  // Matches ibm-msysPackage entries whose package name equals the escaped product set name,
  // anywhere below baseDN.
  String filter = "(&(objectClass=ibm-msysPackage)(ibm-msysPackageName="+escapeFilterValue(productSetName)+"))";

  if (CimExtendedTrace.cvTrcLvl)
    CimProductSetManager.trace.verboseInfo("LDAP search for package named " + productSetName, constClassName, constMethodName);

  String caption = "";

    try
    {
      productSets = CimProductSetManager.dirAccess.search(
          CimProductSetManager.baseDN, filter, SearchControls.SUBTREE_SCOPE);
       
      if (productSets != null)
      {
        SearchResult sr = null;
        // Only the first result is used, and any further matches are ignored.
        if (productSets.hasMoreElements())
          sr = (SearchResult) productSets.nextElement();
        // With no result, sr stays null and is passed as is. Any exception from the search or the
        // read leaves caption at its empty default.
        caption = CimProductSetManager.dirAccess.getAttributeValue(sr, "caption");
      }
    }
    catch (Exception ex)
    {
      //if this exception occurs, just don't attempt to get caption.      
      //ignore.
    }
      
   
  return caption;
}


//escapes the characters that have a special meaning in an LDAP filter value
private static String escapeFilterValue(String value)
{
  // Null passes through unchanged.
  if (value == null)
    return value;

  // Example: "a*(b)" becomes "a\2a\28b\29". Each input character is examined once, so backslashes
  // added by escaping are not escaped again.
  StringBuffer escaped = new StringBuffer();
  for (int i = 0; i < value.length(); i++)
  {
    char c = value.charAt(i);
    switch (c)
    {
      case '\\': escaped.append("\\5c"); break;
      case '*':  escaped.append("\\2a"); break;
      case '(':  escaped.append("\\28"); break;
      case ')':  escaped.append("\\29"); break;
      case '\0': escaped.append("\\00"); break;
      default:   escaped.append(c);
    }
  }
  return escaped.toString();
}

    
//walks the dataset entries; when an entry has the same file id and file name as the
//remembered previous entry, it is removed if it has a volser while the remembered
//volser is empty

  static void checkVolsersOfDuplicateFileIds (CimLdapTree ldapTree)
  {
    // Works on the caller's tree directly, so removals are visible to whoever holds ldapTree.
    String constMethodName = "checkVolsersOfDuplicateFileIds";
      
    CimElement elRoot = ldapTree.getRoot();
    NodeList nlChildren = ldapTree.getChildren(elRoot);
    // compareFileId and compareDsName hold the dataset entry that began the current run.
    // compareVolSer starts empty and changes only when a matching entry is kept.
    String fileId = "";
    String compareFileId = "";
    String compareDsName = "";
    String compareVolSer = "";

    for (int i = 0; i < nlChildren.getLength(); i++)
    {
      Node nChild = nlChildren.item(i);
      NamedNodeMap nnmAttributes = nChild.getAttributes();
      String nodeName = nChild.getNodeName();
      if (CimExtendedTrace.cvTrcLvl)
        CimProductSetManager.trace.verboseInfo("nodeName:\"" + nodeName + "\"\nattributes:" + nnmAttributes, constClassName, constMethodName);
    
      // Children that are not datasets are skipped without resetting the compare values, so two
      // datasets with other entries between them still count as adjacent.
      if (nodeName.equals("ibm-msysDataset"))
      {
        fileId = nnmAttributes.getNamedItem("ibm-msysFileId").getNodeValue();
        String fileName = nnmAttributes.getNamedItem("ibm-msysFileName").getNodeValue();
        Node nVolSer = nnmAttributes.getNamedItem("ibm-msysVolSer");
        String volSer = "";
        if (nVolSer != null)
           volSer = nVolSer.getNodeValue();
        
        if (CimExtendedTrace.cvTrcLvl)
          CimProductSetManager.trace.verboseInfo("fileId:\"" + fileId + "\", compareFileId:\"" + compareFileId +
                                                 "\", fileName:\"" + fileName + "\", compareDsName:\"" + compareDsName + "\"", constClassName, constMethodName);
        
        // Both id and file name must match exactly, case included.
        if (compareFileId.equals(fileId) && compareDsName.equals(fileName)) {
          if (CimExtendedTrace.cvTrcLvl)
            CimProductSetManager.trace.verboseInfo("volSer:\"" + volSer + "\", compareVolSer:\"" + compareVolSer + "\"", constClassName, constMethodName);
          
          // Example: F1/A.B with no volser, then F1/A.B with "V1". The second matches, has a
          // volser, and compareVolSer is still empty, so it is removed. If the second also lacks a
          // volser, compareVolSer is set to empty and later volser entries in that run are
          // removed.
          if (volSer.equals("") == false &&
              compareVolSer.equals("")) {
            if (CimExtendedTrace.cvTrcLvl)
              CimProductSetManager.trace.verboseInfo("volSer:\"" + volSer + "\", compareVolSer:\"" + compareVolSer + "\"", constClassName, constMethodName);
            
            elRoot.removeChild(nChild);
          }
          else
            compareVolSer = volSer;
        }
        else {          
          // A new id or name starts a new run, and compareVolSer keeps its earlier value.
          compareFileId = fileId;
          compareDsName = fileName;
        } 
      }
    }
  }
}
