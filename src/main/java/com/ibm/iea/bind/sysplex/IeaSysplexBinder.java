/*
 * Binds sysplex resources by loading a schema from a fixed XML resource path for the supporter
 * object it is given. It also reports fixed version and APAR strings. Entry and exit trace calls
 * around the schema load are made only when the extended trace level flag is set.
 */
package com.ibm.iea.bind.sysplex;

import com.ibm.cim.bind.CimBinder;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

public class IeaSysplexBinder
  extends CimBinder

{
  static final String cvCopyright =

        "\n" +
        "Licensed Materials - Property of Northwind\n" +
        "5694-A01\n" +
        "(C) Copyright Northwind Ltd. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Northwind\n" +
        "Ltd.\n";

  public IeaSysplexBinder()
    {
    }

    public void createResourceDependentInstances(CimSupporterObject supporterObject)
      throws CimException
    {

    if  (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall("IeaSysplexBinder: supporterObject = " + (supporterObject != null), true, "IeaSysplexBinder", "<constructor>");
      }
      // Each call replaces any schema already held in the inherited field.
      ivSchema = new CimSchema("com/ibm/iea/bind/sysplex/xml/sysplex.xml", supporterObject);
      if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.externalCall("", false, "IeaSysplexBinder", "<constructor>");
        }
    }

    /**
     * Returns the version level of this binder.
     */
    public String getVersion()
      {
        return "1.4.0";
      }

  /**
   * Returns the APAR of this binder, taking the text after the last "="
   * if there is one.
   */
  public String getAPAR() {
    String thisAPAR = "OA02582";

    try {
      // With no "=", lastIndexOf gives -1, so substring(0) keeps the whole string; for the literal
      // here the result is OA02582.
      int j = thisAPAR.lastIndexOf("=");
      return thisAPAR.substring(j+1).trim();
    }
    catch (Exception ignore) {
      return thisAPAR;
    }
  }
}
