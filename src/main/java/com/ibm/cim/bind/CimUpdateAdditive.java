/*
 * Supplies no-op update hooks: every perform, undo, check and simulate method ignores its
 * arguments and returns 0, so a subclass overrides only the steps it needs. The supporter object
 * sits in a protected field that subclasses can use directly; it is set by the package-level
 * setter and read through the public getter.
 */
package com.ibm.cim.bind;

import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;

/**
 * Default implementation of the update functions for requests
 * with additional actions; every function returns 0.
 */
public class CimUpdateAdditive
{

 protected CimSupporterObject ivSupporterObject;


  /**
   * Package-private, so only classes in this package can attach the supporter object; until that
   * happens the getter returns null.
   */
  void setSupporterObject(CimSupporterObject so)
  { ivSupporterObject = so; }
  
  public CimSupporterObject getSupporterObject()
  { return ivSupporterObject; }
  
  public int performUpdate(
    CimRequest request,
    boolean reUpdate,CimManagedObject oldManagedObject
    ) 
    throws CimException
  { 
    return 0;
  } // performUpdate
  
  
  public int undoUpdate( CimRequest request) throws CimException
  { 
    return 0;
  } // undoUpdate
  

  public int checkPerformUpdate(
    CimRequest request, boolean reUpdate, CimManagedObject oldManagedObject
    ) 
    throws CimException
  { 
    return 0;
  } // checkPerformUpdate
  
  
  public int checkUndoUpdate(CimRequest request)
  throws CimException
  { 
    return 0;
  } // checkUndoUpdate

  public int simulatePerformUpdate(
    CimRequest request, boolean reUpdate, CimManagedObject oldManagedObject
    ) 
    throws CimException
  { 
    return 0;
  } // simulatePerformUpdate
  
  
  public int simulateUndoUpdate(CimRequest request)
  throws CimException
  { 
    return 0;
  } // simulateUndoUpdate
  
} // class
