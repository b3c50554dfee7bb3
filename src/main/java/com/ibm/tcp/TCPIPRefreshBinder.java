package com.ibm.tcp;

import com.ibm.cim.bind.CimBinder;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

public class TCPIPRefreshBinder extends CimBinder {

   /** Constant to hold the copyright. */
   private static final String cvCopyRight = "\n" +
      "Licensed Materials - Property of Acme\n" +
      "5694-A01  (C) Copyright Acme Corp. 2001, 2004\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with the Acme Corp.\n";

   /** The name of this class. */
   private final static String CLASS = "TCPIPRefreshBinder";

   /**
    * The handler and log are static, so they are created once, from the first CimSupporterObject
    * passed in, and shared by every instance.
    */
   private static CimMessageHandler cvMessageHandler = null;

   private static CimSupporterLog cvSupporterLog = null;

   private static final boolean DEBUG = false;

   /**
    *  Create the resource dependent instances: the message handler
    *  and supporter log (if not yet created) and the schema.
    */
   public void createResourceDependentInstances (CimSupporterObject support)
                                                   throws CimException {
      // Create the message handler and log object if not yet present.
      if (cvMessageHandler == null)
         cvMessageHandler = new CimMessageHandler("TCPIPMessages", "com.ibm.tcp", support.getNls());

      if (cvSupporterLog == null)
         cvSupporterLog = support.getSupporterLog();

      // The schema belongs to this instance and is replaced on every call.
      super.ivSchema = new CimSchema("com/ibm/tcp/TcpipRefresh.xml", support);
   }

   /** Return the APAR number of this plug in.  */
   public String getAPAR (){
       return "JIP6149";
   }

   /** TCPIP Refresh binder version. */
   public String getVersion (){
      return "1.4.0";
   }

   /** Return the global CimExtendedTrace object instance. */
   public static CimExtendedTrace getCimExtendedTrace() {
      return cvTrace;
   }

   /** Return the global CimMessageHandler object instance. */
   public static CimMessageHandler getCimMessageHandler() {
      // Returns null until createResourceDependentInstances has run at least once.
      return cvMessageHandler;
   }

   /** Return the global CimSupporterLog object instance. */
   public static CimSupporterLog getCimSupporterLog() {
      // Returns null until createResourceDependentInstances has run at least once.
      return cvSupporterLog;
   }
}
