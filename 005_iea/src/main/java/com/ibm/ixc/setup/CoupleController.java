/*
 * Stands in for the CoupleDS resource controller of the couple data set plug-in (ixccimxcf.jar),
 * which is not part of this tree. SysplexController obtains it through
 * CimResourceController.getInstance("CoupleDS", "com/ibm/ixc/setup/xml/CoupleDS.xml", ...) and
 * uses getSchema, refresh, setBackup and restoreBackup, all provided by the bind framework.
 */
package com.ibm.ixc.setup;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Vector;

public class CoupleController extends CimTreeResourceController
{
  private static final String CLASS = "CoupleController";

  public void init() throws CimException {
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("service " + getServiceName(), true, CLASS, "init");
      cvTrace.externalCall(null, false, CLASS, "init");
    }
  }

  /**
   * The couple data sets cannot be read here, so there is no resource access object: the
   * framework then reports "no resource access" (CIMB1001) for reads of a CoupleDS global name.
   */
  protected Vector getResourceAccessObjects(CimManagedObject managedObject, String accessType) {
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.diagnostic("no resource access for " + managedObject + " mode " + accessType,
        CLASS, "getResourceAccessObjects");
    }
    return null;
  }
}
