package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is a Vector of CimDirectoryElements.
 * This Vector is created from a CIM product set, and is used to look up the relationship
 * between files of a product.
 */

public class CimDirElementVector {

  /**
   * Static, so every instance shares one trace, and each constructor replaces it.
   */
  static CimExtendedTrace cvTrace = null;

  private Vector ivDirElementVector;
  private Vector ivFilePtrVector;
  private String ivSourceDN;

  private CimDirectoryAccess ivDirAccess;

  static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nCorp.\n";

  static final String constClassName = "CimDirElementVector";
  
  /**
   * Creates a new instance of the CimDirElementVector class.
   *
   * @param sourceDN The common suffix to be removed from all LDAP DNs
   * @param dirAccess An active CimDirectoryAccess instance
   */
  CimDirElementVector(String sourceDN, CimDirectoryAccess dirAccess) {

    // A trace failure is only printed. Construction of the vector still goes ahead.
    try {
      cvTrace = CimExtendedTrace.getInstance(null, 0);
    }
    catch (CimException cimEx) {
      // We don't want the trace
      // to affect the functioning of the CIM code
      System.out.println(cimEx);
    }
    
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information(new StringBuffer().append("Creating CimDirElementVector with source dn = ").append(sourceDN).toString(),
                          constClassName,
                          "CimDirElementVector(String, CimDirectoryAccess)");
    }
    ivSourceDN = sourceDN;
    ivDirAccess = dirAccess;
    // Holds the full DN of every element added and is used only for duplicate checks.
    // ivDirElementVector holds the elements under their relative names.
    ivFilePtrVector = new Vector();
    ivDirElementVector = new Vector();
    
  }

  /**
   * Add a CimDirectoryElement to this vector, making sure that the name is set properly
   * 
   * @param dirElement a CimDirectoryElement to be added to this vector
   */
  public void addDirElement(CimDirectoryElement dirElement) {

    String deName = dirElement.getName();
    String dn;
    String rdn;
    // A name ending in the source DN is taken as full and renamed to its relative form. Any other
    // name is taken as relative and a full DN is built from it. With source "o=cim", "cn=a,o=cim"
    // becomes "cn=a", and "cn=a" maps to "cn=a,o=cim". Both forms reach the same duplicate key.
    if (deName.endsWith(ivSourceDN)) {
      dn = deName;
      rdn = stripSourceDN(deName, ivSourceDN);
      dirElement.setName(rdn);
    }
    else {
      rdn = deName;
      dn = new StringBuffer().append(deName).append(",").append(ivSourceDN).toString();
    }

    // Make sure we don't add dups to the vector
    if (addDN(ivFilePtrVector, dn)) {
      ivDirElementVector.addElement(dirElement);
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information(new StringBuffer()
            .append("CimDirElementVector: Adding CimDirectoryElement with rdn ")
            .append(rdn)
            .toString(), constClassName, "addDirElement");
      }
    }
  }
  
  /**
   * Add a CimDirectoryElement to this vector, given the dn.
   * 
   * @param dn
   * @throws CimException
   */
  public void addDirElementWithDN(String dn)
      throws CimException {

    // The duplicate check runs before the element is built, so no CimDirectoryElement is created
    // for a DN already seen.
    if (addDN(ivFilePtrVector, dn)) {
      String rdn;

      CimDirectoryElement de = new CimDirectoryElement(dn, ivDirAccess);

      // A DN that does not end in the source DN keeps its full name.
      rdn = stripSourceDN(dn, ivSourceDN);

      de.setName(rdn);

      ivDirElementVector.addElement(de);

      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.information(new StringBuffer()
            .append("CimDirElementVector: Adding CimDirectoryElement with rdn ")
            .append(de.getName())
            .toString(), constClassName, "addDirElementWithDN");
      }
    }
  }

  /**
   * Adds the given dn to the vector if it is not already in the vector.
   * @param vec The vector to which the dn is to be added.
   * @param dn The dn to add.
   * @return true if added otherwise not.
   */
  private boolean addDN(Vector vec, String dn) {

    boolean added = false;
    boolean found = false;

    // A linear scan of all DNs seen so far, so each add costs time proportional to the vector
    // size.
    for (int i = 0; i < ivFilePtrVector.size() && !found; i++) {
      if (((String) ivFilePtrVector.elementAt(i)).equals(dn)) {
        // This is the vector of previously visited DNs
        // in practical terms, this is the vector of added CimDirectoryElements
        found = true;
      }
    }

    if (!found) {
      // if the dn was not previously added to this vector
      vec.addElement(dn);
      added = true;
    }

    return added;
  }

  /**
   * This method will look through all the files in the product set it owns
   * and add every file a new file points to in one of its file pointer attributes.
   * 
   * @throws CimException 
   */
  public void addReferencedFiles()
      throws CimException {

    // Index into filePtrVector for multi file sets
    int startElement = 0;

    Vector vecFilePtrs = new Vector();

    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("LDAP search for referenced files in files...", constClassName, "addReferencedFiles");
    }
    
    int oldSize;
    int newSize;
    // Each pass visits only the elements appended by the previous pass, from startElement up to
    // oldSize. Elements added during a pass land past oldSize and wait for the next pass. The loop
    // ends when a pass adds nothing. Because DNs already seen are rejected, pointer cycles cannot
    // repeat forever.
    do {
      oldSize = ivDirElementVector.size();

      for (int j = startElement; j < oldSize; j++) {

        CimDirectoryElement dirElement = elementAt(j);

        // Multi-valued pointers are read from the element itself and single-valued ones through
        // ivDirAccess. Null entries are skipped.
        String[] mvFilePtr = dirElement.getMultiValueAttribute("ibm-msysDialogFilePtr");
        int i;
        String filePtr;
        for (i = 0; i < mvFilePtr.length; i++) {
          filePtr = mvFilePtr[i];
          if (filePtr != null) {
            addDirElementWithDN(filePtr);
          }
        }

        mvFilePtr = dirElement.getMultiValueAttribute("ibm-msysSupportFilePtr");
        for (i = 0; i < mvFilePtr.length; i++) {
          filePtr = mvFilePtr[i];
          if (filePtr != null) {
            addDirElementWithDN(filePtr);
          }
        }

        filePtr = ivDirAccess.getAttributeValue(dirElement, "ibm-msysDirectoryPtr");
        if (filePtr != null) {
          addDirElementWithDN(filePtr);
        }

        filePtr = ivDirAccess.getAttributeValue(dirElement, "ibm-msysLibraryPtr");
        if (filePtr != null) {
          addDirElementWithDN(filePtr);
        }

        mvFilePtr = dirElement.getMultiValueAttribute("ibm-msysLinkPtr");
        for (i = 0; i < mvFilePtr.length; i++) {
          filePtr = mvFilePtr[i];
          if (filePtr != null) {
            addDirElementWithDN(filePtr);
          }
        }

        mvFilePtr = dirElement.getMultiValueAttribute("ibm-msysSymlinkPtr");
        for (i = 0; i < mvFilePtr.length; i++) {
          filePtr = mvFilePtr[i];
          if (filePtr != null) {
            addDirElementWithDN(filePtr);
          }
        }
      }
      startElement = oldSize;
      newSize = ivDirElementVector.size();
    } while ((newSize - oldSize) > 0);
  }

  /**
   * Get an element at a specific index within the vector.
   * 
   * @param index index at which to get an element
   * @return CimDirectoryElement
   */
  public CimDirectoryElement elementAt(int index) {

    return (CimDirectoryElement) ivDirElementVector.elementAt(index);
  }

  /**
   * Get an Enumeration to the elements within the vector.
   * 
   * @return an Enumeration
   */
  public Enumeration elements() {

    return ivDirElementVector.elements();
  }
  
  /**
   * Return the size this vector.
   * 
   * @return the size of this vector.
   */
  public int size() {

    return ivDirElementVector.size();
  }

  /**
   * Represent the DN as a relative DN by stripping the suffix
   *  
   * @param fullDN
   * @param sourceDN
   * @return The relative DN.
   */
  private String stripSourceDN(String fullDN, String sourceDN) {

    // With "cn=a,o=cim" and source "o=cim", index is 5 and is stepped back to 4 to drop the
    // separating comma, giving "cn=a". A DN equal to the source yields "".
    if (fullDN.endsWith(sourceDN)) {
      int index = fullDN.lastIndexOf(sourceDN);
      if (index > 0) {
        index--;
      }
      return fullDN.substring(0, index);
    }
    else {
      return fullDN;
    }
  }
}
