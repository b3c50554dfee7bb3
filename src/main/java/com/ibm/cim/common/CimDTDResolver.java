/*
 * Lets a SAX parser read document type definitions from resources bundled with the program instead
 * of fetching them by their system identifiers. A table shared by all instances and filled by the
 * first constructor call maps each known system identifier to a classpath resource path.
 * resolveEntity looks the identifier up, opens that resource and hands it back as an input source.
 * Otherwise it returns null, so the parser falls back to its own handling.
 */
package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;

import java.io.InputStream;
import java.util.Hashtable;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Instances hold no state of their own, so one resolver can serve several parsers; they all share
 * the static table.
 */
public class CimDTDResolver
    implements EntityResolver {
    static final String cvCopyright =
         "\n" +
         "Licensed Materials - Property of IBM\n" +
         "5694-A01\n" +
         "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
         "US Government Users Restricted Rights - Use, duplication, or\n" +
         "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
         "Corp.\n";
    /**
     * Stays null until the first constructor runs. Both lookups are instance methods, so an object
     * already exists and the table is filled by the time they read it.
     */
    private static Hashtable cvDTDTable = null;
    private static String cvCN = "CimDTDResolver";
    public CimDTDResolver() {

      // Locking on the class object makes the null check and the filling one step. Two threads
      // creating the first resolvers at once cannot both build the table, and later constructions
      // find it non-null and do nothing.
      synchronized (CimDTDResolver.class) {
      if (cvDTDTable == null) {
        cvDTDTable = new Hashtable();

        // Each DTD is registered under three system identifiers that differ only in their path,
        // and all three lead to one resource. Supporting a new identifier needs one more put with
        // the exact key.
        cvDTDTable.put("http://www.ibm.com/msi/proddef.dtd", "com/ibm/cim/productsets/install.dtd");
        cvDTDTable.put("http://www.ibm.com/eservers/zseries/msys/dtd/CimPACKAGE1_1_0.dtd", "com/ibm/cim/productsets/install.dtd");
        cvDTDTable.put("http://www.ibm.com/eserver/zseries/msys/dtd/CimPACKAGE1_1_0.dtd", "com/ibm/cim/productsets/install.dtd");

        cvDTDTable.put("http://www.ibm.com/msi/bindSupport.dtd", "com/ibm/cim/bind/schema/xml/bindSupport.dtd");
        cvDTDTable.put("http://www.ibm.com/eservers/zseries/msys/dtd/CimBINDSUPPORT1_1_0.dtd", "com/ibm/cim/bind/schema/xml/bindSupport.dtd");
        cvDTDTable.put("http://www.ibm.com/eserver/zseries/msys/dtd/CimBINDSUPPORT1_1_0.dtd", "com/ibm/cim/bind/schema/xml/bindSupport.dtd");

        cvDTDTable.put("http://www.ibm.com/msi/CimBRML.dtd", "com/ibm/cim/common/xml/CimBRML.dtd");
        cvDTDTable.put("http://www.ibm.com/eservers/zseries/msys/dtd/CimBRML1_1_0.dtd", "com/ibm/cim/common/xml/CimBRML.dtd");
        cvDTDTable.put("http://www.ibm.com/eserver/zseries/msys/dtd/CimBRML1_1_0.dtd", "com/ibm/cim/common/xml/CimBRML.dtd");
        cvDTDTable.put("http://www.ibm.com/msi/CimLogFile.dtd", "com/ibm/cim/common/xml/CimLogFile.dtd");
        cvDTDTable.put("http://www.ibm.com/eservers/zseries/msys/dtd/CimCIMLOG1_1_0.dtd", "com/ibm/cim/common/xml/CimLogFile.dtd");
        cvDTDTable.put("http://www.ibm.com/eserver/zseries/msys/dtd/CimCIMLOG1_1_0.dtd", "com/ibm/cim/common/xml/CimLogFile.dtd");

        cvDTDTable.put("http://www.ibm.com/msi/CimProperty.dtd", "com/ibm/cim/common/xml/CimProperty.dtd");
        cvDTDTable.put("http://www.ibm.com/msi/CimDDML.dtd",     "com/ibm/cim/common/xml/CimDDML.dtd");
        cvDTDTable.put("http://www.ibm.com/msi/CimSchemaMigration.dtd", "com/ibm/cim/common/xml/CimSchemaMigration.dtd");
      }
      }
    }

    /**
     * publicId is never consulted; only an exact systemId match selects a DTD. If no trace
     * instance can be obtained, the failure is printed to standard output and resolution continues
     * without tracing.
     */
    public InputSource resolveEntity(String publicId, String systemId) {
      String MN = "resolveEntity";
      CimExtendedTrace   trace = null;
      try {
        trace = CimExtendedTrace.getInstance(null, 0);
      } catch (CimException cimEx) {
        System.out.println("Exception while trying to get a trace instance: "+cimEx.toString());
      }
      if (CimExtendedTrace.cvTrcLvl && trace != null) {
        trace.information("System ID = "+systemId, cvCN, MN);
      }
      final String acfileName = getDTDFileName(systemId);
      // An identifier outside the table returns null, leaving the parser to resolve it itself.
      if (acfileName == null) {
        if (CimExtendedTrace.cvTrcLvl && trace != null) {
          trace.information("return null, because filename == null", cvCN, MN);
        }
        return null;
      }
      // DTDs are served from the classpath instead of the network
      final InputStream acinputStream = ClassLoader.getSystemResourceAsStream(acfileName);
      // The system class loader finds nothing when the resource path is not on its classpath.
      // Returning null here again defers to the parser instead of failing.
      if (acinputStream == null) {
        if (CimExtendedTrace.cvTrcLvl && trace != null) {
          trace.information("return null, because file "+acfileName+" could not be loaded.", cvCN, MN);
        }
        return null;
      }
      return new InputSource(acinputStream);
    }

    /**
     * Exact, case-sensitive key match against the table; the CimDDML identifier, for example,
     * yields "com/ibm/cim/common/xml/CimDDML.dtd". Hashtable rejects a null key with a
     * NullPointerException, so a null systemId throws instead of returning null.
     */
    public String getDTDFileName(String systemId) {
      if (cvDTDTable.containsKey(systemId)) {
        return ((String) cvDTDTable.get(systemId));
      } else {
        return null;
      }
    }

}
