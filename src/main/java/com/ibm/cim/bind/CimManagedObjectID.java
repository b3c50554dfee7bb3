/*
 * Holds a managed-object identifier as an ordered list of parts, written as one string with a
 * single space between values. Parts are either fixed text or placeholders. resolve fills the
 * placeholders by position from a space-separated string, getString and toString render the parts,
 * and equalsWithWildcards matches against an ID whose unfilled placeholders act as wildcards. A
 * single cursor, ivIndex, backs getFirstPart/getNextPart and their resolvable variants, and
 * isResolved, clone and equalsWithWildcards move it too, so a caller's walk over the parts must
 * not be interleaved with those calls.
 */
package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;

import java.util.Vector;

public class CimManagedObjectID {
  private static final String cvCLASS = "CimManagedObjectID";

  /**
   * Position matters: resolve pairs tokens with parts by index, and equalsWithWildcards pairs the
   * parts of two IDs by index.
   */
  private Vector ivParts;

  public static final String SEPARATOR = " ";

  /**
   * Cursor for the first/next walk, shared by every method here that steps through the parts.
   */
  private int ivIndex;

  static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of Examplesoft Inc.\n" + "5694-A01\n" + "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" + "Inc.\n";

  public CimManagedObjectID() {
    ivParts = new Vector();
    ivIndex = 0;
  }

  /**
   * Splits at each single space into fixed parts: "a b c" gives three parts, "a  b" gives "a", ""
   * and "b", and an empty string gives one empty part. The cursor keeps its default of 0.
   */
  CimManagedObjectID(String resolvedString) { // doesn't need to throw exception
    ivParts = new Vector();
    String temp = resolvedString;
    int index;
    do {
      index = temp.indexOf(SEPARATOR);
      String token;
      if (index != -1) {
        token = temp.substring(0, index);
        temp = temp.substring(index + 1);
      } else {
        token = temp;
      }
      CimManagedObjectIDPart part = new CimManagedObjectIDPart(token, false);
      addPart(part);
    } while (index != -1);
  }

  /**
   * Hands out one space-separated token per part, in order; fixed parts consume a token but keep
   * their value. The last part also stops at the next space, so parts [host, <id>] with "host 42
   * x" resolve id to "42" and drop "x". Running out of tokens before the last part throws
   * CIMB1001, for example parts [a, <b>, <c>] with "a 1". Parts resolved before that throw keep
   * their new values. With no parts, nothing happens.
   */
  public void resolve(String resolveString) throws CimException {
    String temp = resolveString;
    int i = -1;
    int end = ivParts.size();
    int index = -2;

    try {
      for (i = 0; i < end; ++i) {
        index = temp.indexOf(SEPARATOR);
        String token;
        if (index != -1) {
          token = temp.substring(0, index);
          temp = temp.substring(index + 1);
        } else {
          token = temp;
          if (i < end - 1) { // not last element
            CimRequestController.getTrace().diagnostic("Exception in resolve. MOID=" + this + ", i=" + i + ", end=" + end, cvCLASS, "resolve");
            throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1001", new String[] { "0003 - No such element exception",
              cvCLASS + ".resolve (1)" }));
          }
        }

        CimManagedObjectIDPart part = (CimManagedObjectIDPart) ivParts.elementAt(i);
        if (part.isResolvable()) {
          part.resolve(token);
        }
      }
    } catch (StringIndexOutOfBoundsException e) {
      CimRequestController.getTrace().diagnostic(
        "StringIndexOutOfBoundException in resolve. MOID=" + this + ", i=" + i + ", end=" + end + ", index=" + index, cvCLASS, "resolve");
      throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1001", new String[] { "0003 - No such element exception",
        cvCLASS + ".resolve (2)" }));
    }
  }

  /**
   * Joins every part value with one space; an unresolved placeholder has a null value, which
   * StringBuffer appends as the text "null".
   */
  public String getString() {
    StringBuffer result = new StringBuffer();
    int i = 0;
    while (i < ivParts.size()) {
      CimManagedObjectIDPart tmp = (CimManagedObjectIDPart) ivParts.elementAt(i);
      result.append(tmp.getValue());
      if (++i < ivParts.size()) {
        result.append(SEPARATOR);
      }
    }
    return new String(result);
  }

  /**
   * Builds two lines for tracing: type names with placeholders in angle brackets, then values with
   * unresolved placeholders shown as <NOT RESOLVED>, e.g. "TypeNames: host <id>" and "Values: host
   * <NOT RESOLVED>".
   */
  public String toString() {
    StringBuffer result = new StringBuffer();
    result.append("TypeNames: ");
    int i = 0;
    CimManagedObjectIDPart tmp;
    while (i < ivParts.size()) {
      tmp = (CimManagedObjectIDPart) ivParts.elementAt(i);
      if (tmp.isResolvable()) {
        result.append("<");
        result.append(tmp.getName());
        result.append(">");
      } else {
        result.append(tmp.getName());
      }
      if (++i < ivParts.size()) {
        result.append(SEPARATOR);
      }
    }
    result.append("\n");

    result.append("Values: ");
    i = 0;
    while (i < ivParts.size()) {
      tmp = (CimManagedObjectIDPart) ivParts.elementAt(i);
      if (tmp.isResolvable()) {
        result.append("<");
        if (tmp.isResolved()) {
          result.append(tmp.getValue());
        } else {
          result.append("NOT RESOLVED");
        }
        result.append(">");
      } else {
        result.append(tmp.getValue());
      }
      if (++i < ivParts.size()) {
        result.append(SEPARATOR);
      }
    }
    return new String(result);
  }

  /**
   * Compares rendered strings, so part boundaries are not checked: one part "a b" equals two parts
   * "a" and "b".
   */
  public boolean equals(CimManagedObjectID managedObjectID) {
    return managedObjectID.getString().equals(this.getString());
  }

  /**
   * @param managedObjectID  a CimManagedObjectID with wildcards.
   * @return True if both have the same number of parts and the values are 'equal' (case sensitive), ignoring resolvable parts of "managedObjectID" that are not resolved.
   */
  boolean equalsWithWildcards(CimManagedObjectID managedObjectID) {
    // A count mismatch fails before any value is compared; the argument is logged as MOID1 and
    // this object as MOID2.
    if (this.getNumberOfParts() != managedObjectID.getNumberOfParts()) {
      CimRequestController.getTrace().information("not equal (1): MOID1=" + managedObjectID + ", MOID2=" + this.toString(), cvCLASS, "equalsWithWildcards");
      return false;
    }
    CimManagedObjectIDPart part1 = managedObjectID.getFirstPart();
    CimManagedObjectIDPart part2 = this.getFirstPart();

    // The counts are equal, so part2 cannot run out before part1. A pattern part is compared only
    // when it is fixed or resolved: pattern [host, <id> unresolved] matches [host, 42] but not
    // [db, 42].
    while (part1 != null) {
      if (!part1.isResolvable() || part1.isResolved()) { // compare part1 and part2
        if (!part1.getValue().equals(part2.getValue())) {
          CimRequestController.getTrace().information("not equal (2): MOID1=" + managedObjectID + ", MOID2=" + this.toString(), cvCLASS, "equalsWithWildcards");
          return false;
        }
      }
      part1 = managedObjectID.getNextPart();
      part2 = this.getNextPart();
    }
    CimRequestController.getTrace().information("equal: MOID1=" + managedObjectID + ", MOID2=" + this.toString(), cvCLASS, "equalsWithWildcards");
    return true;
  }

  public int getNumberOfParts() {
    return ivParts.size();
  }

  public void addPart(CimManagedObjectIDPart part) {
    ivParts.addElement(part);
  }

  public void addPartAsFirst(CimManagedObjectIDPart part) {
    ivParts.insertElementAt(part, 0);
  }

  public CimManagedObjectIDPart getFirstPart() {
    if (ivParts.size() == 0) {
      return null;
    }
    CimManagedObjectIDPart part = (CimManagedObjectIDPart) ivParts.elementAt(0);
    ivIndex = 0;
    return part;
  }

  /**
   * Called before getFirstPart, this starts at index 1 because the cursor begins at 0. Once past
   * the end, it keeps returning null.
   */
  public CimManagedObjectIDPart getNextPart() {
    ivIndex++;
    if (ivIndex >= ivParts.size()) {
      return null;
    }
    CimManagedObjectIDPart part = (CimManagedObjectIDPart) ivParts.elementAt(ivIndex);
    return part;
  }

  /**
   * Restarts the cursor through getFirstPart and leaves it on the part returned, so
   * getNextResolvablePart continues from there.
   */
  public CimManagedObjectIDPart getFirstResolvablePart() {
    CimManagedObjectIDPart part = getFirstPart();
    while (part != null) {
      if (part.isResolvable()) {
        return part;
      }
      part = getNextPart();
    }
    return null; // not found
  }

  public CimManagedObjectIDPart getNextResolvablePart() {
    CimManagedObjectIDPart part = getNextPart();
    while (part != null) {
      if (part.isResolvable()) {
        return part;
      }
      part = getNextPart();
    }
    return null; // not found
  }

  /**
   * An ID with no placeholders counts as resolved.
   */
  public boolean isResolved() {
    CimManagedObjectIDPart part = getFirstResolvablePart();
    while (part != null) {
      if (!part.isResolved()) {
        return false;
      }
      part = getNextResolvablePart();
    }
    return true;
  }

  /**
   * Builds a new ID from cloned parts, so resolving the copy leaves this one unchanged; afterwards
   * this object's cursor sits past the last part.
   */
  public Object clone() {
    CimManagedObjectID newMOID = new CimManagedObjectID();
    CimManagedObjectIDPart source = getFirstPart();
    while (source != null) {
      CimManagedObjectIDPart newPart = (CimManagedObjectIDPart) source.clone();
      newMOID.addPart(newPart);
      source = getNextPart();
    }
    return newMOID;
  }
}
