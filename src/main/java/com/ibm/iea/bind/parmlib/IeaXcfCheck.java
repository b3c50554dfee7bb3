package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.schema.CimCheckConsistency;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

/**
 * The consistency checker for the parmlib XCF group of keywords.
 *
 */

public class IeaXcfCheck implements CimCheckConsistency {
   private CimMessageHandler ivMsg;
   private CimExtendedTrace ivTrace;
   private CimSupporterLog ivLog;

   static final String cvCopyright = "\nLicensed Materials - Property of IBM\n" + "5694-A01\n" + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" + "US Government Users Restricted Rights - Use, "
         + "duplication, or\ndisclosure restricted by " + "GSA ADP Schedule Contract with IBM\nCorp.\n";

   /**
    * Checks the XCF parmlib keywords.
    *
    * @param vF The composed CimValueFolder containing XCF.
    * @return The possibly corrected CimValueFolder.
    */

   public CimValueFolder checkConsistency(CimValueFolder vF) throws CimException {

      // The folder is returned unchanged. No XCF keyword is examined here, and no CimException is
      // ever thrown.
      return vF;

   } // checkConsistency

} // class IeaXcfCheck
