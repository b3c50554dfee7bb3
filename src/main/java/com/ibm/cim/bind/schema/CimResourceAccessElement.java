/*
 * Reads and replaces single child elements of an access element. These children sit among its
 * "other children" and are told apart by element tag: 11 is read as an extension, 10 as an include
 * and 8 as a reference, matching the casts the code applies. Each getter scans forward and returns
 * the first child with the wanted tag, or null. Each setter scans backward, removes every child
 * with that tag, then appends the new element at the end. The service name is kept as the
 * SERVICE-NAME attribute. A CimException while fetching a child is only traced and is never passed
 * to the caller.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

public class CimResourceAccessElement extends CimResourceElement {

  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" 
      + "5694-A01\n" 
      + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" 
      + "US Government Users Restricted Rights - Use, duplication, or\n" 
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
      + "Vendor.\n";

  /**
   * Returns the fixed tag 9 for this element kind, in the same tag scheme that the searches below
   * match with 8, 10 and 11.
   */
  public final short getElementTag() {
    return 9;
  }

  /**
   * Returns null when no other child has tag 11, including when there are no other children, since
   * a limit of 0 skips the loop.
   */
  public CimResourceExtensionElement getExtendInformation() {
    CimResourceElement rE = null;
    CimResourceExtensionElement returnElement = null;
    int limit = 0;
    boolean found = false;

    limit = this.getNumberOfOtherChildren();
    // The found flag ends the loop at the first match, so for children tagged [8, 11, 11] the
    // child at index 1 is returned.
    for (int index = 0; ((index < limit) && !found); index++) {
      try {
        rE = this.getOtherChildAt(index);
      } catch (CimException e) {
        if (ivTrace.cvTrcLvl) {
          ivTrace.traceException(e);
        }
      }

      if (rE.getElementTag() == 11) {
        returnElement = (CimResourceExtensionElement)rE;
        found = true;
      }
    } // end for

    if (ivTrace.cvTrcLvl) {
      if (returnElement == null) {
        ivTrace.externalCall("Extend information NOT found ", false, "CimResourceExtensionElement", "getExtensionInformation");
      } else {
        ivTrace.externalCall("Extend information found ", false, "CimResourceExtensionElement", "getExtensionInformation");
      }
    }
    return returnElement;
  }

  /**
   * Same forward scan as getExtendInformation, matching tag 10 and casting to
   * CimResourceIncludeElement.
   */
  public CimResourceIncludeElement getIncludeInformation() {
    CimResourceElement rE = null;
    CimResourceIncludeElement returnElement = null;
    int limit = 0;
    boolean found = false;

    limit = this.getNumberOfOtherChildren();
    for (int index = 0; ((index < limit) && !found); index++) {
      try {
        rE = this.getOtherChildAt(index);
      } catch (CimException e) {
        if (ivTrace.cvTrcLvl) {
          ivTrace.traceException(e);
        }
      }

      if (rE.getElementTag() == 10) {
        returnElement = (CimResourceIncludeElement)rE;
        found = true;
      }
    }

    if (ivTrace.cvTrcLvl) {
      if (returnElement == null) {
        ivTrace.externalCall("Include information NOT found ", false, "CimResourceAccessElement", "getIncludeInformation");
      } else {
        ivTrace.externalCall("Include information found ", false, "CimResourceAccessElement", "getIncludeInformation");
      }
    }
    return returnElement;
  }

  /**
   * Same forward scan, matching tag 8; it returns null when there is no reference child.
   */
  public CimResourceReferenceElement getReference() {

    CimResourceElement rE = null;
    CimResourceReferenceElement returnElement = null;
    int limit = 0;
    boolean found = false;

    limit = this.getNumberOfOtherChildren();
    for (int index = 0; ((index < limit) && !found); index++) {
      try {
        rE = this.getOtherChildAt(index);
      } catch (CimException e) {
        if (ivTrace.cvTrcLvl) {
          ivTrace.traceException(e);
        }
      }

      if (rE.getElementTag() == 8) {
        returnElement = (CimResourceReferenceElement)rE;
        found = true;
      }
    } //end for

    if (ivTrace.cvTrcLvl) {
      if (returnElement == null) {
        ivTrace.internalCall("NO reference element found ", false, "CimResourceAccessElement", "getReference");
      } else {
        ivTrace.internalCall("Reference element found ", false, "CimResourceAccessElement", "getReference");
      }
    }
    return returnElement;
  }

  /**
   * The initial empty string is always overwritten, so the result is exactly what
   * getAttributeByName returns for SERVICE-NAME.
   */
  public String getServiceName() {
    String returnString = "";

    returnString = this.getAttributeByName("SERVICE-NAME");

    return returnString;
  }

  /**
   * Earlier extension children are replaced rather than kept, so repeated calls do not pile up
   * tag-11 children.
   */
  void setExtensionElement(CimResourceExtensionElement element) throws CimException {
    CimResourceElement rE = null;
    int limit = 0;

    limit = this.getNumberOfOtherChildren();
    // Walking from the last index down means a removal never shifts a child that is still to be
    // visited; for tags [11, 11] index 1 is removed, then index 0.
    for (int index = limit - 1; index >= 0; index--) {
      try {
        rE = this.getOtherChildAt(index);
      } catch (CimException e) {
        if (ivTrace.cvTrcLvl) {
          ivTrace.traceException(e);
        }
      }

      if (rE.getElementTag() == 11) {
        this.removeOtherElementAt(index);
      }
    } //end for
    // Appended only after the removals, so the new element always ends up as the last other child.
    this.addOtherElementAsLast(element);
    if (ivTrace.cvTrcLvl) {
      ivTrace.verboseInfo("Extension Element set.", "CimResourceExtensionElement", "setExtensionElement");
    }
  }

  /**
   * Same remove-then-append replacement as setExtensionElement, for children tagged 10.
   */
  void setIncludeElement(CimResourceIncludeElement element) throws CimException {
    CimResourceElement rE = null;
    int limit = 0;

    limit = this.getNumberOfOtherChildren();
    for (int index = limit - 1; index >= 0; index--) {
      try {
        rE = this.getOtherChildAt(index);
      } catch (CimException e) {
        if (ivTrace.cvTrcLvl) {
          ivTrace.traceException(e);
        }
      }

      if (rE.getElementTag() == 10) {
        this.removeOtherElementAt(index);
      }
    } //end for
    this.addOtherElementAsLast(element);
    if (ivTrace.cvTrcLvl) {
      ivTrace.verboseInfo("Include Element set.", "CimResourceAccessElement", "setIncludeElement");
    }
  }

  /**
   * Same remove-then-append replacement, for children tagged 8.
   */
  void setReferenceElement(CimResourceReferenceElement element) throws CimException {
    CimResourceElement rE = null;
    int limit = 0;

    limit = this.getNumberOfOtherChildren();
    for (int index = limit - 1; index >= 0; index--) {
      try {
        rE = this.getOtherChildAt(index);
      } catch (CimException e) {
        if (ivTrace.cvTrcLvl) {
          ivTrace.traceException(e);
        }
      }

      if (rE.getElementTag() == 8) {
        this.removeOtherElementAt(index);
      }
    }
    this.addOtherElementAsLast(element);
    if (ivTrace.cvTrcLvl) {
      ivTrace.verboseInfo("Reference Element set.", "CimResourceAccessElement", "setReferenceElement");
    }
  }

  /**
   * A null name is ignored and leaves the attribute unchanged; a CimException from
   * setAttributeByName is only traced.
   */
  void setServiceName(String name) {
    if (name != null) {
      try {
        this.setAttributeByName("SERVICE-NAME", name);
      } catch (CimException e) {
        if (ivTrace.cvTrcLvl) {
          ivTrace.traceException(e);
        }
      }
    }
  }
}
