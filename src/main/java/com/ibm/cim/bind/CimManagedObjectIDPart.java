/*
 * One element of a managed-object ID: a type name plus a value. A fixed part takes its name as its
 * value and never changes. A resolvable part starts with a null value and gets one from resolve,
 * which also marks it resolved.
 */
package com.ibm.cim.bind;

public class CimManagedObjectIDPart {
  private static final String cvCLASS = "CimManagedObjectIDPart";

  /**
   * Indicates whether this part is resolvable or not. That is, whether its value is set by resolve(). Not resolvable parts use their name as value.
   *
   */
  private boolean ivResolvable;

  private String ivTypeName;

  private boolean ivResolved;

  private String ivValue;

  static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of Examplesoft Inc.\n" + "5694-A01\n" + "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" + "Inc.\n";

  public CimManagedObjectIDPart(String name, boolean resolvable) {
    ivTypeName = name;
    ivResolvable = resolvable;
    ivResolved = false;
    if (!ivResolvable) {
      ivValue = name;
    } else {
      ivValue = null;
    }
  }

  /**
   * Same as getName().
   */
  public String getTypeName() {
    return getName();
  }

  public String getName() {
    return ivTypeName;
  }

  public String getValue() {
    return ivValue;
  }

  /**
   * Calls on a fixed part are ignored, so its value stays the name and isResolved stays false; a
   * repeat call on a resolvable part overwrites the earlier value.
   */
  public void resolve(String value) {
    if (ivResolvable) {
      ivValue = value;
      ivResolved = true;
    }
  }

  public boolean isResolved() {
    return ivResolved;
  }

  public boolean isResolvable() {
    return ivResolvable;
  }

  /**
   * Rebuilding through the constructor already restores a fixed part's value, so only a resolved
   * placeholder needs its value copied; an unresolved one stays null.
   */
  public Object clone() {
    CimManagedObjectIDPart newPart = new CimManagedObjectIDPart(ivTypeName, ivResolvable);
    if (isResolved()) {
      newPart.resolve(getValue());
    }
    return newPart;
  }
}
