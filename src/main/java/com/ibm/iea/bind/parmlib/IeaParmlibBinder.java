/*
 * Serves as the parmlib binder: it builds the schema from an XML resource path and the supporter
 * object, and it reports a fixed APAR id and the controller's version string. Each step is traced
 * when extended tracing is on. cvTrace and ivSchema are not declared here, so they come from
 * CimBinder.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimBinder;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

/**
 * This class represents the SYS1.PARMLIB CIM binder.
 * 
 */
public class IeaParmlibBinder extends CimBinder
{
    static final String cvCopyright = 
		"\nLicensed Materials - Property of IBM\n5647-A01\n(C) Copyright IBM Corp.  2000  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with IBM\nCorp.\n";

    final String THISCLASS= "IeaParmlibBinder";

    public void createResourceDependentInstances(CimSupporterObject supporterObject)
        throws CimException
    {
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, true, this.THISCLASS, "createResourceDependentInstances");
        }
        
        // A new schema is built on each call from the parmlib XML path and the given supporter
        // object, and it replaces any schema set before.
        ivSchema= new CimSchema("com/ibm/iea/bind/parmlib/xml/parmlib.xml", supporterObject);

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null, false, this.THISCLASS, "createResourceDependentInstances");
        }
    }
    
    /**
     * Return APAR number that corresponds to this driver.
     */
    public String getAPAR() {
        String apar = null;

      try {
      	// The literal has no equals sign, so lastIndexOf returns -1, substring(0) keeps the whole
      	// string, and trim leaves OA02582.
      	apar = "OA02582".substring("OA02582".lastIndexOf("=")+1).trim();
      } catch (Exception ex) {}
        
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information(apar, this.THISCLASS, "getAPAR");
        }

        return apar;
    }
    
    /**
     * Return the parmlib driver version string.
     */
    public String getVersion() {
        // The version is read from the static controller method, so this binder keeps no version
        // of its own.
        String version= IeaParmlibController.getVersion();
        
        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.information(version, this.THISCLASS, "getVersion");
        }
        
    	return version;
    }
}
