/*
 * Pairs a managed-object ID with a global name and a no-change flag. Most methods delegate to the
 * held CimManagedObjectID, including part iteration. The first/next calls here therefore move that
 * ID's single cursor, and other walks over the same ID, such as isResolved or clone, restart it.
 * The flag can only be set, through the package-private setNoChange, and it survives clone.
 */
package com.ibm.cim.bind;

import com.ibm.cim.common.CimException;

public class CimManagedObject {
  private CimManagedObjectID ivManagedObjectID;
  private String ivName;

  private boolean ivNoChange;

  static final String cvCopyRight =
    "\n" + "Licensed Materials - Property of Examplesoft Inc.\n" + "5694-A01\n" + "(C) Copyright Examplesoft Inc. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" + "Inc.\n";

  public CimManagedObject(CimManagedObjectID objectID, String valueName) {
    ivName = valueName;
    ivManagedObjectID = objectID;
    ivNoChange = false;
  }

  /**
   * Keeps the given ID object itself rather than a copy and resolves it at once, so the caller's
   * ID is changed and a resolve failure surfaces as a CimException from this constructor.
   */
  public CimManagedObject(CimManagedObjectID objectID, String valueName, String resolvedString) throws CimException {
    ivName = valueName;
    ivManagedObjectID = objectID;
    ivNoChange = false;
    ivManagedObjectID.resolve(resolvedString);
  }

  public CimManagedObjectID getManagedObjectID() {
    return ivManagedObjectID;
  }

  public String getGlobalName() {
    return ivName;
  }

  public String getString() {
    return ivManagedObjectID.getString();
  }

  public String toString() {
    return ivManagedObjectID.toString() + ", noChange=" + ivNoChange;
  }

  void resolve(String resolveString) throws CimException {
    ivManagedObjectID.resolve(resolveString);
  }

  /**
   * Both equals overloads compare the space-joined value strings of the IDs; the global name and
   * the no-change flag play no part.
   */
  public boolean equals(CimManagedObjectID managedObjectID) {
    return ivManagedObjectID.equals(managedObjectID);
  }

  public boolean equals(CimManagedObject managedObject) {
    return ivManagedObjectID.equals(managedObject.getManagedObjectID());
  }

  public void addPart(CimManagedObjectIDPart part) {
    ivManagedObjectID.addPart(part);
  }

  public void addPartAsFirst(CimManagedObjectIDPart part) {
    ivManagedObjectID.addPartAsFirst(part);
  }

  public CimManagedObjectIDPart getFirstPart() {
    return ivManagedObjectID.getFirstPart();
  }

  public CimManagedObjectIDPart getNextPart() {
    return ivManagedObjectID.getNextPart();
  }

  public CimManagedObjectIDPart getFirstResolvablePart() {
    return ivManagedObjectID.getFirstResolvablePart();
  }

  public CimManagedObjectIDPart getNextResolvablePart() {
    return ivManagedObjectID.getNextResolvablePart();
  }

  void setNoChange() {
    ivNoChange = true;
  }

  public boolean isNoChange() {
    return ivNoChange;
  }

  public boolean isResolved() {
    return ivManagedObjectID.isResolved();
  }

  /**
   * The ID is copied part by part through its clone while the name string is shared; the copy's
   * flag is set only when this one's is, because the constructor starts it false.
   */
  public Object clone() {
    CimManagedObjectID newMOID = (CimManagedObjectID) ivManagedObjectID.clone();
    CimManagedObject newMO = new CimManagedObject(newMOID, getGlobalName());
    if (ivNoChange) {
      newMO.setNoChange();
    }
    return newMO;
  }
}
