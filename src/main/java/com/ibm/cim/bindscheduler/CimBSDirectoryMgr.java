/*
 * Wraps one shared directory connection and turns the bind scheduler's needs into LDAP reads,
 * writes and searches on images, bind configurations, service configurations and request entries.
 * getInstance builds the single instance: it stores the trace and message handler in static
 * fields, derives the user-area base DN from the image DN and opens the CimDirectoryAccess, which
 * every other method then uses through the static cvDirAccess. Most methods walk a bind
 * configuration's ibm-msysConfigVersionPtr values, take each configuration's parent DN as its
 * service entry and search below it by configuration id, request class and status.
 * getCimRequestsFromBindConfiguration turns the found entries into CimRequest objects, links them
 * by predecessor, orders them, checks them and reduces them to leaf requests. Two static
 * Hashtables cache service captions and commit-request searches across calls for the life of the
 * class.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimExtConfigType;
import com.ibm.cim.common.CimRequestReference;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.directory.CimRequestElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 *
 * CimBSDirectoryMgr - provides directory-specific functions to the CimBSEngine.
 *
 *****************************************************************************/

public class CimBSDirectoryMgr {

   static final String cvCopyRight =
      "\nLicensed Materials - Property of Example Corp\n" +
      "5694-A01\n" +
      "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      "Corp.\n";

   /**
    * Class name passed as the source to every trace call, so trace entries from this class can be
    * told apart.
    */
   private final static String cvCN = "CimBSDirectoryMgr";

   /**
    * Assigned only in the constructor. Because it is static, the single instance and every method
    * share this one connection.
    */
   private static CimDirectoryAccess cvDirAccess;
   /**
    * The singleton. It is set on the first successful getInstance call, and later calls return it
    * and ignore their arguments.
    */
   private static CimBSDirectoryMgr cvDirMgr;
   /**
    * Assigned by getInstance before the constructor runs. Every method dereferences it, some
    * without checking the trace level first, so the trace passed to the first getInstance call has
    * to be non-null.
    */
   private static CimExtendedTrace cvTrace;
   /**
    * Builds CimException messages from keys such as CIMB0611. The static getBaseDn uses it in its
    * catch block, so it has to be assigned before that method runs, as getInstance does.
    */
   private static CimMessageHandler cvMessageHandler;
   /**
    * Created on the first resolveRequestParameters call that meets a non-null entry, then reused
    * for every later entry and call on this instance.
    */
   private CimRequestReference ivRequestReference;

   /* base DN of the user-defined discipline area */
   private String ivBaseDn;


   /***************************************************************************/
   // Constructor:

   private CimBSDirectoryMgr(String hostname, String port,
      String userDN, String userPW, String baseDN, String proxy,
      String proxyPort, String[] fingerPrints, String[] aliases,
      CimMessageHandler msgHandler) throws CimException {
      // cvTrace is assigned by getInstance before this constructor is reached, so the check here
      // sees the trace passed to that call.
      if (cvTrace.cvTrcLvl) {
         // Only host, port, user DN and base DN are written to the trace. The password and proxy
         // values stay out of it.
         cvTrace.internalCall("host = "+hostname+":"+port+
                              ", user = "+userDN+
                              ", base = "+baseDN, true, cvCN, "Constructor");
      }

      // Any CimException thrown while opening the access leaves the constructor unfinished.
      // cvDirMgr then stays null, so the next getInstance call tries to build the instance again.
      cvDirAccess = new CimDirectoryAccess(hostname, port, userDN, userPW, baseDN, proxy, proxyPort,
         fingerPrints, aliases);
      // Kept so resetBaseDn can put this base back on cvDirAccess, which getDirAccess hands out to
      // callers.
      ivBaseDn = baseDN;
      // Also set by getInstance before getBaseDn; every method that builds a message from a key
      // relies on it.
      cvMessageHandler = msgHandler;

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("none", false, cvCN, "Constructor");
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getInstance - method to initialize the CimBSDirectoryMgr object
   //
   ///////////////////////////////////////////////////////////////////
   static CimBSDirectoryMgr getInstance(String hostname, String port,
      String userDN, String userPW, String image, CimExtendedTrace traceFile,
      String proxy, String proxyPort, String[] fingerPrints, String[] aliases,
      CimMessageHandler msgHandler) throws CimException {
      // Only the first successful call builds the instance. Later calls skip this block, so the
      // host, credentials, image, proxy, fingerprints and handlers they pass have no effect.
      if (cvDirMgr == null) {

         // Both are stored before getBaseDn and the constructor run, because getBaseDn uses the
         // message handler and the constructor uses the trace.
         cvTrace = traceFile;
         cvMessageHandler = msgHandler;

         // Get base DN for user-defined area:
         String baseDN = getBaseDn(image);

         cvDirMgr = new CimBSDirectoryMgr(hostname, port, userDN, userPW,
            baseDN, proxy, proxyPort, fingerPrints, aliases, msgHandler);
      }
      // Runs on every call, including later calls that just return the existing instance.
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall(cvCN, false, cvCN, "getIntance");
      }
      return cvDirMgr;
   }


   ////////////////////////////////////////////////////////////////////
   // Get the base DN for user-defined area (discipline):
   ////////////////////////////////////////////////////////////////////
   static String getBaseDn(String image) throws CimException {
      // Only a CimException raised while parsing or trimming the DN is turned into CIMB0610 with
      // the image DN as its parameter. The detail of the original exception is not carried over.
      try {
         CimDN tempDN = new CimDN(image);

         /* strip leading RDNs up to and including the discipline RDN */
         while (tempDN.getSize() > 0) {
            // The leftmost RDN is read before it is removed, so the discipline RDN is dropped as
            // well. Example: for 'x=1,ibm-msysDiscipline=d,o=root', 'x=1' and then the discipline
            // RDN are removed, the loop breaks, and 'o=root' is returned. If no RDN starts with
            // the prefix, every RDN is removed before the loop ends.
            String tempKey = tempDN.getRDN(0);
            tempDN.removeLeftRDN();
            if (tempKey.startsWith("ibm-msysDiscipline")) {
               break;
            }
         }

         return tempDN.toString();

      } catch (CimException e) {
         throw new CimException(cvMessageHandler.getCimMessage(
            "CIMB0610", new String[] {image}));
      }

   }


   ///////////////////////////////////////////////////////////////////
   //
   // resetBaseDn - method to reset the base DN of the directory access
   //               to the stored base DN.
   //
   ///////////////////////////////////////////////////////////////////
   String resetBaseDn() {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("", true, cvCN, "resetBaseDn");
      }
      // A null base becomes an empty string, so setBaseDN never receives null. That empty string
      // is also the value kept in ivBaseDn and returned.
      if (ivBaseDn == null) ivBaseDn = "";
      cvDirAccess.setBaseDN(ivBaseDn);
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("reset base DN: "+ivBaseDn, false, cvCN, "resetBaseDn");
      }
      return ivBaseDn;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getDirAccess - method to obtain the CimDirectoryAccess.
   // Parameters: none
   //
   ///////////////////////////////////////////////////////////////////
   CimDirectoryAccess getDirAccess() {
      // Returns the shared connection object itself. Any base DN a caller sets on it applies to
      // every method here until resetBaseDn is called.
      return cvDirAccess;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // setLogFileName - method to update error log file name value(s)
   //
   ///////////////////////////////////////////////////////////////////
   void setLogFileName(String inputImage, String logFile) throws CimException {
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("Image: "+inputImage+", logFile: "+logFile,
            true, cvCN, "setLogFileName");

      // maximum number of log files to avoid an overflow:
      int maxLogFiles = 50;

      if (cvTrace.cvTrcLvl)
         cvTrace.verboseInfo("max # of log files: "+maxLogFiles,
            cvCN, "setLogFileName");


      // Seed for the scan below. '9999' has no dot, so getOldestLogFile compares its whole text as
      // the extension, and any file whose extension sorts lower replaces it.
      String oldestLogFile = "9999";
      CimDirectoryElement image = new CimDirectoryElement(inputImage, cvDirAccess);
      // The values come from the element loaded just above. Changes to them reach the directory
      // only through the single updateToDirectory call below.
      String[] array = image.getMultiValueAttribute("ibm-msysLogFile");
      // At 50 or more values, one is removed before the new one is added. A list at 50 stays at
      // 50, and a list already above 50 keeps its size instead of shrinking.
      if (array.length >= maxLogFiles) {
         for (int i = 0; i < array.length; i++) {
            // determine oldest log file
            oldestLogFile = getOldestLogFile(array[i], oldestLogFile);
         }
         if (cvTrace.cvTrcLvl)
            cvTrace.verboseInfo("delete oldest log file: "+oldestLogFile,
               cvCN, "setLogFileName");

         // Removes the value with the lowest extension. When two values have equal extensions,
         // getOldestLogFile keeps its second argument, so the earlier of them in array order is
         // the one removed.
         image.removeAttributeValue("ibm-msysLogFile", oldestLogFile);
      }
      // The new file name is always added, whether or not a value was removed. Both changes are
      // written together in the one update that follows.
      image.addAttributeValue("ibm-msysLogFile", logFile);
      image.updateToDirectory(cvDirAccess);

      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("none", false, cvCN, "setLogFileName");

      return;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getOldestLogFile - method for determining the oldest log file
   //
   ///////////////////////////////////////////////////////////////////
   private String getOldestLogFile(String fileName1, String fileName2) {
      // string compare the parts after the last "." of the file names:
      String extension1 = "";
      // Example: 'err.0012' gives the extension '0012'. A name without a dot gives the whole name,
      // because lastIndexOf returns -1 and substring(0) keeps every character.
      String extension2 = "";
      // A name of length 0 or 1 keeps an empty extension. An empty string sorts before any other,
      // so such a name is taken as the oldest.
      if (fileName1.length() > 1) {
         extension1 = fileName1.substring(fileName1.lastIndexOf('.') + 1);
      }
      if (fileName2.length() > 1) {
         extension2 = fileName2.substring(fileName2.lastIndexOf('.') + 1);
      }
      // The comparison is lexicographic, not numeric: '10' sorts before '9', so ages only order
      // correctly when all extensions have the same width. On equal extensions fileName2, the
      // running oldest, is returned.
      if (extension1.compareTo(extension2) < 0) {
         return fileName1;
      }
      return fileName2;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getPersistentSupporterConfigurationsFromImage - method for obtaining
   //    the configurations contained in all persistent bindconfigurations
   //    of an image for a given function
   //
   ///////////////////////////////////////////////////////////////////
   Vector getPersistentSupporterConfigurationsFromImage(String targetImage,
      int function) throws CimException {

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("targetImage: "+targetImage+
                              ", function: "+function,
                              true, cvCN,
                              "getPersistentSupporterConfigurationsFromImage");
      }
      // Vector to store the persistentSupporterConfigurations found
      // in all persistentBindconfigurations
      Vector persCfgs = new Vector();

      // A null enumeration means the image gives no persistent bind-configuration pointers. The
      // method then returns an empty vector instead of failing.
      Enumeration persBindCfgPtrEnum =
      cvDirAccess.getMultiValueAttribute(targetImage,
         "ibm-msysPersistentBindConfigurationPtr");
      if (persBindCfgPtrEnum != null) {
         while (persBindCfgPtrEnum.hasMoreElements()) {
            String persBindCfg = (String) persBindCfgPtrEnum.nextElement();
            if (cvTrace.cvTrcLvl) {
               cvTrace.verboseInfo("persBindCfg: "+persBindCfg,
                  cvCN, "getPersistentSupporterConfigurationsFromImage");
            }
            // Retrieve home status from persistent configuration:
            int value = Integer.parseInt(cvDirAccess.getAttributeValue(persBindCfg,
                    "ibm-msysHomeStatus"));
            // Bind configurations whose home status is 22 are skipped. A missing or non-numeric
            // status makes Integer.parseInt above throw NumberFormatException, which is not a
            // CimException and goes straight to the caller.
            if (value != 22) {
               // Matching configurations of each kept bind configuration are appended in pointer
               // order. No duplicates are removed, so a configuration that several bind
               // configurations point to appears once for each of them.
               Enumeration configVersPtrEnum =
                  getPersistentSupporterConfigurations(persBindCfg, function).elements();
               while (configVersPtrEnum.hasMoreElements()) {
                  String persCfg = (String) configVersPtrEnum.nextElement();
                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("persCfg: "+persCfg,
                        cvCN, "getPersistentSupporterConfigurationsFromImage");
                  }
                  persCfgs.addElement(persCfg);
               }
            }
         }
      }

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("persCfgs vector",
            false, cvCN, "getPersistentSupporterConfigurationsFromImage");
      }
      return persCfgs;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getPersistentSupporterConfigurations - method for obtaining the
   //    configurations contained in a persistentbindConfiguration with a given
   //    priming or checkpoint status.
   ///////////////////////////////////////////////////////////////////
   Vector getPersistentSupporterConfigurations(String persistentBindConfiguration,
      int function) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("persistentBindConfiguration: "+persistentBindConfiguration+
                              ", function: "+function,
                              true, cvCN,
                              "getPersistentSupporterConfigurations");
      }
      // Vector to store the persistentSupporterConfigurations found
      // in the persistentBindconfiguration
      Vector persCfgs  = new Vector();
      String functionAttribute = "";
      // Functions 1 and 23 read the priming status, and 13 and 14 read the checkpoint status. Any
      // other value throws INTERNAL_ERROR before the directory is read.
      switch (function) {
         case 1:
         case 23:
            functionAttribute = "ibm-msysPrimingStatus";
            break;
         case 13:
         case 14:
            functionAttribute = "ibm-msysCheckpointStatus";
            break;
         default:
            throw new CimException(new CimMessage("INTERNAL_ERROR",
               "invalid function value for getPersistentSupporterConfigurations"));
      }
      // First get all configurations from the
      // ibm-msysConfigVersionPtr attribute:
      Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(
         persistentBindConfiguration,"ibm-msysConfigVersionPtr");
      // A bind configuration without config-version pointers is reported as CIMB0611, naming the
      // entry and the attribute.
      if (configVersPtrEnum == null) {
         throw new CimException(cvMessageHandler.getCimMessage(
            "CIMB0611", new String[] {persistentBindConfiguration, "ibm-msysConfigVersionPtr"}));
      }

      while (configVersPtrEnum.hasMoreElements()) {
         String configuration = (String) configVersPtrEnum.nextElement();

         String temp = cvDirAccess.getAttributeValue(configuration,
            functionAttribute);
         // Every configuration must carry the chosen status attribute. A single missing value
         // aborts the whole call instead of skipping that configuration.
         if (temp == null) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0611", new String[] {configuration, functionAttribute}));
         }
         // A non-numeric value throws NumberFormatException, even for function 23, which does not
         // use the value.
         int functionAttributeValue = Integer.parseInt(temp);
         // Selection by function: 1 keeps status 1, 7 or 23; 13 keeps 1 or 19; 14 keeps 18 or 21;
         // 23 keeps every configuration. Example: function 14 with checkpoint status 19 is left
         // out, while function 13 with the same status keeps it.
         switch (function) {
            case 1:
               if ((functionAttributeValue == 1) ||
                  (functionAttributeValue == 7) ||
                  (functionAttributeValue == 23)) {
                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("configuration: "+configuration,
                        cvCN, "getPersistentSupporterConfigurations");
                  }
                  persCfgs.addElement(configuration);
               }
               break;
            case 13:
               if ((functionAttributeValue == 1) ||
                  (functionAttributeValue == 19)) {
                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("configuration: "+configuration,
                        cvCN, "getPersistentSupporterConfiguration");
                  }
                  persCfgs.addElement(configuration);
               }
               break;
            case 14:
               if ((functionAttributeValue == 18) ||
                  (functionAttributeValue == 21)) {
                  if (cvTrace.cvTrcLvl) {
                     cvTrace.verboseInfo("configuration: "+configuration,
                        cvCN, "getPersistentSupporterConfigurations");
                  }
                  persCfgs.addElement(configuration);
               }
               break;
            case 23:
               if (cvTrace.cvTrcLvl) {
                  cvTrace.verboseInfo("configuration: "+configuration,
                     cvCN, "getPersistentSupporterConfigurations");
               }
               persCfgs.addElement(configuration);
               break;
            default:
               break;
         }
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("persCfgs vector size "+persCfgs.size(), false,
            cvCN, "getPersistentSupporterConfiguration");
      }
      return persCfgs;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getAttributesOfRequest - method for getting all attributes of
   //    a request as CimRequestElement
   //
   ///////////////////////////////////////////////////////////////////
   CimRequestElement getAttributesOfRequest(String request) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("requestDN: "+request, true, cvCN,
                              "getAttributesOfRequest");
      }
      CimRequestElement requestAttributes = null;
      requestAttributes = new CimRequestElement(request, cvDirAccess);
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("CimRequestElement: "+requestAttributes.getName(),
                              false, cvCN, "getAttributesOfRequest");
      }
      return requestAttributes;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getJarFileFromJarFileDN - method for obtaining the jar file name from
   //        a given jar file DN
   //
   ///////////////////////////////////////////////////////////////////
   String getJarFileFromJarFileDN(String jarFileDn) throws CimException {

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("jarFileDN: "+jarFileDn, true, cvCN,
                              "getJarFileFromJarFileDN");
      }
      String jarFile = "";
      // The empty initial value is always replaced by whatever getFileFromFileDN returns.
      jarFile = cvDirAccess.getFileFromFileDN(jarFileDn);

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("jarFile name: "+jarFile, false, cvCN,
                              "getJarFileFromJarFileDN");
      }
      return jarFile;
   }



   ///////////////////////////////////////////////////////////////////
   //
   // getAttributesOfService - method for getting all attributes of a
   //    service as CimDirectoryElement
   //
   ///////////////////////////////////////////////////////////////////
   CimDirectoryElement getAttributesOfService(String service) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("serviceDN: "+service, true, cvCN,
                              "getAttributesOfService");
      }
      CimDirectoryElement serviceAttributes = null;
      serviceAttributes = new CimDirectoryElement(service, cvDirAccess);
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("CimDirectoryElement (service): "+
                              serviceAttributes.getName(),false, cvCN,
                              "getAttributesOfService");
      }
      return serviceAttributes;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // setPersistentConfigurationStatus - method to set the status of a
   //    persistent configuration (primingStatus, instantiateStatus
   //    or checkpointStatus)
   ///
   ///////////////////////////////////////////////////////////////////
   void setPersistentConfigurationStatus(String persistentConfiguration,
      int function, int status) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("persCfg: "+persistentConfiguration+
                              ", function: "+function+
                              ", status: "+status,
                              true, cvCN,
                              "setPersistentConfigurationStatus");
      }
      String functionAttribute = "";
      // Only priming (function 1) also stamps ibm-msysModifiedDateTime. The stamp is written
      // before the status, so if the status write fails the timestamp has already changed.
      if (function == 1) {
         functionAttribute = "ibm-msysPrimingStatus";
         String modifiedDateTime = CimUtil.getLdapDateTime();
         cvDirAccess.setAttributeValue(persistentConfiguration,
            "ibm-msysModifiedDateTime", modifiedDateTime);

      } else if ((function == 13) ||
        (function == 14)) {
         functionAttribute = "ibm-msysCheckpointStatus";
      } else if ((function == 19)  ||
        (function == 21)) {
            functionAttribute = "ibm-msysInstantiateStatus";
      } else {
         // Any function other than 1, 13, 14, 19 or 21 ends here. Function 1 is the only one that
         // writes before this point, so nothing has been written when this is reached.
         throw new CimException(new CimMessage("INTERNAL ERROR",
            "wrong function in setPersistentConfigurationStatus"));
      }

      // The status is stored as its decimal text; for example 7 is written as '7'.
      cvDirAccess.setAttributeValue(persistentConfiguration, functionAttribute,
                                    String.valueOf(status));
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("none", false, cvCN,
                              "setPersistentConfigurationStatus");
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // setConfigurationPrimeStatus - method to set the primingStatus of the
   //    evaluation configuration belonging to the persistent configuration
   //    of the supporter object
   //
   ///////////////////////////////////////////////////////////////////
   void setConfigurationPrimeStatus(CimSupporterObject supporterObject,
      int status) throws CimException {

      // The trace calls in this method are not gated by cvTrcLvl, so they run on every call.
      cvTrace.internalCall("supporterObject: "+supporterObject+
                           ", status: "+status, true, cvCN,
                           "setConfigurationPrimeStatus");

      // Derives the evaluation configuration's DN from the supporter's persistent configuration.
      // Only the ibm-msysConfigurationId value is rewritten, through CimExtConfigType.makeName
      // with 1; every other RDN stays the same.
      String cfgDN = supporterObject.getPersistentConfiguration();
      CimDN cfgDNObj = new CimDN(cfgDN,false);
      String cfgId = cfgDNObj.getValue("ibm-msysConfigurationId");
      cfgId = CimExtConfigType.makeName(cfgId, 1);
      cfgDNObj.setValue("ibm-msysConfigurationId", cfgId);
      cfgDN = cfgDNObj.toString();
      try {
         // The priming status is written only if the derived entry exists. When it does not exist,
         // or the lookup throws NamingException, the method traces and returns normally without
         // writing anything.
         if (cvDirAccess.exists(cfgDN)) {
            cvDirAccess.setAttributeValue(cfgDN,"ibm-msysPrimingStatus",Integer.toString(status));
            cvTrace.externalCall("cfg="+cfgDN+" set primeStatus="+status, false, cvCN,
                                 "setConfigurationPrimeStatus");
            return;
         }
      } catch (NamingException ne) {
         // The NamingException is traced and swallowed, so callers cannot tell a failed lookup
         // from a missing entry.
         cvTrace.diagnostic("***Naming exception*** cfgDN="+cfgDN, cvCN,
                            "setConfigurationPrimeStatus");
         cvTrace.traceException(ne);
      }
      cvTrace.externalCall("none found", false, cvCN,
                           "setConfigurationPrimeStatus");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // addPersistentBindConfigurationToImage - method to add the
   //  persistent bindConfiguration to the field
   //  persistentBindConfigurationPtr in ibm-msysImage, unless it is
   //  already contained.
   //
   ///////////////////////////////////////////////////////////////////
   void addPersistentBindConfigurationToImage(String targetImage,
    String bindConfiguration) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("image: "+targetImage+
                              ", persistent bindCfg: "+bindConfiguration,
                              true, cvCN,
                              "addPersitentBindconfigurationToImage");
      }
      CimDirectoryElement image = new CimDirectoryElement(targetImage, cvDirAccess);
      // The containment check keeps duplicate pointers off the image. The entry is written back
      // only when a value was actually added.
      if (!image.containsValue("ibm-msysPersistentBindConfigurationPtr",bindConfiguration)) {
         image.addAttributeValue("ibm-msysPersistentBindConfigurationPtr", bindConfiguration);
         image.updateToDirectory(cvDirAccess);
      } else {
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("BindConfig DN is already in the bindConfigurationPtr: "+bindConfiguration,
               cvCN, "addPersitentBindconfigurationToImage");
         }
      }
      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("none", false, cvCN, "addPersitentBindconfigurationToImage");
      }
   }


    /**
     * Returns the pointer enumeration as obtained, without the null check the other readers of
     * this attribute make. Callers have to handle a null result themselves.
     */
    Enumeration getBindConfigurationDNsFromImage(String ivTargetImageDN)
       throws CimException{
       Enumeration bindConfigurationDNsEnum = cvDirAccess.getMultiValueAttribute(ivTargetImageDN,
          "ibm-msysBindConfigurationPtr");
       return bindConfigurationDNsEnum;
    }


   ///////////////////////////////////////////////////////////////////
   //
   // existsOtherBoundConfigurationDNFromImage - method that checks if there is
   //        another bind configuration on the current image with same product.
   //
   ///////////////////////////////////////////////////////////////////
   boolean existsOtherBoundConfigurationDNFromImage (String bindConfigurationDN,
                 String targetImageDN) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("bindConfigurationDN: "+bindConfigurationDN+"; targetImageDN: "+targetImageDN, true, cvCN,
                              "existsOtherBoundConfigurationDNFromImage");
      }

      CimDirectoryElement image = new CimDirectoryElement(targetImageDN, cvDirAccess);
      // If the image already points to this exact DN, there is no other bind configuration, so the
      // answer is false.
      if (image.containsValue("ibm-msysBindConfigurationPtr",bindConfigurationDN)) {
         //if the exact DN is found in the image
         if (cvTrace.cvTrcLvl) {
           cvTrace.internalCall("false", false, cvCN,
                              "existsOtherBoundConfigurationDNFromImage");
         }
         return false;
      }

      //print verbose info that DN has not been found.
      if (cvTrace.cvTrcLvl) {
         cvTrace.verboseInfo("exact BindConfig DN not found: "+bindConfigurationDN,
            cvCN, "existsOtherBoundConfigurationDNFromImage");
      }

      //remove the name (bindCfgName + RDN) to get the productHomeDN
      CimDN productHome = new CimDN(bindConfigurationDN,false);
      // The parent DN text is matched as a plain substring. Any pointer whose DN contains it goes
      // on to the detailed service and instance comparison.
      String productHomeDN = productHome.removeLeftRDN();

      //get all the boundConfigs from the image
      String[] bindConfigurationDNs =  image.getMultiValueAttribute("ibm-msysBindConfigurationPtr");
      if (bindConfigurationDNs != null) {
         for (int i = 0; i < bindConfigurationDNs.length; i++) {
            //find the positions of the product home for the given bindConfigDN and
            //the actual boundConfigurationPtr for the found bindConfigDN
            if(bindConfigurationDNs[i].indexOf(productHomeDN) > -1) {//found
               // The checked bind configuration is loaded again for every matching pointer. Both
               // entries must load, or the CimException ends the whole check.
               CimDirectoryElement bcToCheck = new CimDirectoryElement(bindConfigurationDN, cvDirAccess);
               CimDirectoryElement bcFound = new CimDirectoryElement(bindConfigurationDNs[i], cvDirAccess);

               if(null != bcToCheck && null != bcFound) {
                  //configurationPtr for a bindConfigDN - serviceName, instanceId
                  String [] configPtrsToCheck = bcToCheck.getMultiValueAttribute("ibm-msysConfigVersionPtr");
                  // Only index 0 of each pointer list is compared. Both bind configurations
                  // therefore need at least one config-version pointer for the comparison to work.
                  CimDN configPtrToCheckObj = new CimDN(configPtrsToCheck[0],false);
                  String serviceNameToCheck = configPtrToCheckObj.getValue("serviceName");
                  String instanceIdToCheck = configPtrToCheckObj.getValue("ibm-msysInstanceId");

                  //configurationPtr for an actual boundConfigurationPtr
                  String [] configPtrsBCFound = bcFound.getMultiValueAttribute("ibm-msysConfigVersionPtr");
                  CimDN configPtrBCFoundObj = new CimDN(configPtrsBCFound[0],false);
                  String serviceNameBCFound = configPtrBCFoundObj.getValue("serviceName");
                  String instanceIdBCFound = configPtrBCFoundObj.getValue("ibm-msysInstanceId");
                  // Exact, case-sensitive comparison of both values. Example: first pointers
                  // carrying serviceName=S and ibm-msysInstanceId=2 on both sides give true;
                  // instance 1 against instance 2 gives false, and the scan moves on.
                  if (serviceNameToCheck.equals(serviceNameBCFound) &&
                            instanceIdToCheck.equals(instanceIdBCFound)){
                     if (cvTrace.cvTrcLvl) {
                        cvTrace.internalCall("true", false, cvCN,
                              "existsOtherBoundConfigurationDNFromImage");
                     }
                     return true;
                  }
               }
            }
         }
      }

      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("false", false, cvCN,
                             "existsOtherBoundConfigurationDNFromImage");
      }
      return false;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // existsAttemptedRequests - method that checks if there are still
   //                  requests of the given task type (9 or 10) in one
   //                  of the watched request states.
   //
   ///////////////////////////////////////////////////////////////////
   boolean existsAttemptedRequests(String bindConfigurationDN,
      int taskType) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("bindConfigurationDN: "+bindConfigurationDN, true, cvCN,
                              "existsAttemptedRequests");
      }

      // Only task types 9 and 10 are checked. Any other type, an empty or null DN, or a bind
      // configuration without config-version pointers answers false without a search.
      if (taskType == 9 ||
         taskType == 10) {
         if (bindConfigurationDN != null && bindConfigurationDN.length() > 0) {
            CimDirectoryElement bindCfg = new CimDirectoryElement(bindConfigurationDN, cvDirAccess);

            if (null != bindCfg) {
               //configurationPtr for a bindConfigDN - serviceName, instanceId
               String [] configVersionPtrs = bindCfg.getMultiValueAttribute("ibm-msysConfigVersionPtr");
               if (configVersionPtrs != null && configVersionPtrs.length > 0) {
                  CimDN configVersionPtr = new CimDN(configVersionPtrs[0],false);
                  if (configVersionPtr != null) {
                     // The parent DN of the first config-version pointer is taken as the service
                     // entry, and requests are searched below it.
                     String service = configVersionPtr.removeLeftRDN();
                     if (service != null && service.length() > 0) {
                        String foundFilter = "";
                        // The configuration id comes from the bind configuration's own attribute,
                        // not from the configuration it points to.
                        String configurationId = bindCfg.getAttribute("ibm-msysConfigurationId");

                        // Type 9 counts requests of this configuration id in status 4, 12 or 9,
                        // searched through the whole subtree with no object-class term.
                        switch (taskType) {
                            case 9:
                               foundFilter =
                                  "(&(ibm-msysConfigurationId="+configurationId+")"+
                                  "(|("+
                                  "ibm-msysRequestStatus=4)"+
                                  "(ibm-msysRequestStatus=12)"+
                                  "(ibm-msysRequestStatus=9)"+
                                  ")"+
                                  ")";
                               break;

                            // search requests of this configuration and of
                            // its "NDU" configuration:
                            case 10:
                                {
                                // The NDU id keeps everything up to and including the last dot and
                                // then appends 'NDU'. Example: 'IMGA.PROD.3' gives
                                // 'IMGA.PROD.NDU'. Bind requests with either id in status 5, 13 or
                                // 10 count.
                                int i = configurationId.lastIndexOf(".");
                                if (i >= 0) {
                                   String noDeltaUndoConfigurationId = configurationId.substring(0, i + 1) +
                                                                       "NDU";

                                   foundFilter =
                                      "(&(|"+
                                      "(ibm-msysConfigurationId="+configurationId+")"+
                                      "(ibm-msysConfigurationId="+noDeltaUndoConfigurationId+")"+
                                      ")"+
                                      "(objectClass=ibm-msysBindRequest)"+
                                      "(|"+
                                      "(ibm-msysRequestStatus=5)"+
                                      "(ibm-msysRequestStatus=13)"+
                                      "(ibm-msysRequestStatus=10)"+
                                      ")"+
                                      ")";
                                }
                                break;
                                }

                            default:
                               break;
                        }

                        if (cvTrace.cvTrcLvl) {
                           cvTrace.diagnostic("filter: "+foundFilter,
                           cvCN, "existsAttemptedRequests");
                        }
                        // now search below the service:
                        NamingEnumeration foundRequestEnum = cvDirAccess.search(service,
                           foundFilter, SearchControls.SUBTREE_SCOPE);
                        // One hit is enough; the rest of the enumeration is not read.
                        if (foundRequestEnum.hasMoreElements()) {
                           if (cvTrace.cvTrcLvl) {
                             cvTrace.internalCall("true", false, cvCN,
                                                "existsAttemptedRequests");
                           }
                           return true;
                         }
                     }
                  }
               }
            }
         }
      }

      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("false", false, cvCN,
                             "existsAttemptedUnbindRequests");
      }
      return false;
   }



   ///////////////////////////////////////////////////////////////////
   //
   // setServiceVersion - method to set the version value of a service.
   //
   ///////////////////////////////////////////////////////////////////
   void setServiceVersion(String supporterDN, String version) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("supporterDN: "+supporterDN+", version: "+version, true, cvCN,
                              "setServiceVersion");
      }
      // Writes the plain 'version' attribute of the supporter entry, not an ibm-msys attribute.
      cvDirAccess.setAttributeValue(supporterDN, "version", version);
      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("none", false, cvCN, "setServiceVersion");
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // setBindConfigurationStatus - method to set the bindConfigurationStatus
   //
   ///////////////////////////////////////////////////////////////////
   void setBindConfigurationStatus(String bindConfiguration, int homeStatus) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("bindCfg: "+bindConfiguration+
                              ", homeStatus: "+homeStatus,
                              true, cvCN,
                              "setBindconfigurationStatus");
      }
      // The timestamp is written before the home status, in a separate call. A failure between the
      // two leaves the new timestamp with the old status.
      String modifiedDateTime = CimUtil.getLdapDateTime();
      cvDirAccess.setAttributeValue(bindConfiguration,
         "ibm-msysModifiedDateTime", modifiedDateTime);
      cvDirAccess.setAttributeValue(bindConfiguration, "ibm-msysHomeStatus",
         String.valueOf(homeStatus));
      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("none", false, cvCN, "setBindconfigurationStatus");
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getBindConfigurationStatus - method to get the bindConfigurationStatus
   //
   ///////////////////////////////////////////////////////////////////
   int getBindConfigurationStatus(String bindConfiguration) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("bindCfg: "+bindConfiguration,
                              true, cvCN,
                              "getBindconfigurationStatus");
      }
      String homeStatusString = cvDirAccess.getAttributeValue(
         bindConfiguration, "ibm-msysHomeStatus");
      // A missing home status reads as 1. A value that is present but not numeric throws
      // NumberFormatException.
      int homeStatus = 1;
      if (homeStatusString != null) {
        homeStatus = Integer.parseInt(homeStatusString);
      }
      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("homeStatus:"+homeStatus, false, cvCN,
                             "getBindconfigurationStatus");
      }
      return homeStatus;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // addBindConfigurationToImage - method to add the bindConfiguration
   //  to the field bindConfigurationPtr in ibm-msysImage
   //
   ///////////////////////////////////////////////////////////////////
   void addBindConfigurationToImage(String targetImage,
    String bindConfiguration) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("image: "+targetImage+
                              ", bindCfg: "+bindConfiguration,
                              true, cvCN,
                              "addBindconfigurationToImage");
      }
      CimDirectoryElement image = new CimDirectoryElement(targetImage, cvDirAccess);
      // Same duplicate guard as for persistent pointers. The image is written only when the
      // pointer was not there yet.
      if (!image.containsValue("ibm-msysBindConfigurationPtr",bindConfiguration)) {
         image.addAttributeValue("ibm-msysBindConfigurationPtr", bindConfiguration);
         image.updateToDirectory(cvDirAccess);
      } else {
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("BindConfig DN is already in the bindConfigurationPtr: "+bindConfiguration,
               cvCN, "addBindconfigurationToImage");
         }
      }
      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("none", false, cvCN, "addBindconfigurationToImage");
      }
   }


   ////////////////////////////////////////////////////////////////////////
   //
   // addBindConfigurationInImage  - method to add the CimBindConfiguration
   //                                to the bindConfigurationPtr in image.
   //                                Unlike addBindConfigurationToImage(String, String)
   //                                it does not check whether the value is
   //                                already contained.
   //
   ////////////////////////////////////////////////////////////////////////
   void addBindConfigurationInImage(String imageDN, String bindConfigurationDN)
                       throws CimException {
      CimDirectoryElement imageDE = new CimDirectoryElement(imageDN, cvDirAccess);
      // The value is added without the containment check that addBindConfigurationToImage makes.
      // The trace runs only after the update has returned.
      imageDE.addAttributeValue("ibm-msysBindConfigurationPtr", bindConfigurationDN);
      imageDE.updateToDirectory(cvDirAccess);
      if (cvTrace.cvTrcLvl) {
         cvTrace.information(
            "added bindConfigurationPtr: "+bindConfigurationDN,
            cvCN,
            "addBindconfigurationInImage");
      }
   }



   ///////////////////////////////////////////////////////////////////
   //
   // removeBindConfigurationFromImage - method to remove a bindConfiguration
   //  (or a similar one of the same product home, service and instance)
   //  from the field bindConfigurationPtr in ibm-msysImage.
   //  With considerCommitStati nothing is removed as long as an activation
   //  request of it is not in status 24 or 22.
   //
   ///////////////////////////////////////////////////////////////////
   void removeBindConfigurationFromImage(String targetImage,
           String bindConfigToCheck,
           boolean considerCommitStati)
           throws CimException {

      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("image: "+targetImage+
                              ", bindCfg to check: "+bindConfigToCheck, true, cvCN,
                              "removeBindconfigurationFromImage");

      CimDirectoryElement image = new CimDirectoryElement(targetImage, cvDirAccess);
      String bcPtrToRemove = null;

      //if the exact DN is found in the image
      if (image.containsValue("ibm-msysBindConfigurationPtr",bindConfigToCheck)) {
         // An exact pointer match is preferred. The search for a similar pointer below runs only
         // when the exact DN is absent.
         bcPtrToRemove = bindConfigToCheck;
         if (cvTrace.cvTrcLvl)
            cvTrace.information("exact BindConfig DN found to remove: "+bindConfigToCheck,
               cvCN, "removeBindconfigurationFromImage");
      } else { //exact DN has not been found in the image - search on similar objects

         //print verbose info that DN has not been found.
         if (cvTrace.cvTrcLvl)
            cvTrace.verboseInfo("exact BindConfig DN not found: "+bindConfigToCheck,
               cvCN, "removeBindconfigurationFromImage");

         //remove the name (bindCfgName + RDN) to get the productHomeDN
         CimDN productHome = new CimDN(bindConfigToCheck,false);
         // Uses the same product-home test as existsOtherBoundConfigurationDNFromImage. A pointer
         // qualifies if it contains this parent DN and its first config-version pointer has the
         // same serviceName and ibm-msysInstanceId as that of bindConfigToCheck.
         String productHomeDN = productHome.removeLeftRDN();
         //get all the boundConfigs from the image
         String[] bindConfigurationDNs =  image.getMultiValueAttribute("ibm-msysBindConfigurationPtr");
         if (bindConfigurationDNs != null) {
            for (int i = 0; i < bindConfigurationDNs.length; i++) {
               //find the positions of the product home for the given bindConfigDN and
               //the actual boundConfigurationPtr for the found bindConfigDN
               if(bindConfigurationDNs[i].indexOf(productHomeDN) > -1) {//found
                  CimDirectoryElement bcToCheck = new CimDirectoryElement(bindConfigToCheck, cvDirAccess);
                  CimDirectoryElement bcFound = new CimDirectoryElement(bindConfigurationDNs[i], cvDirAccess);
                  if(null != bcToCheck && null != bcFound) {
                     //configurationPtr for a bindConfigDN - serviceName, instanceId
                     String [] configPtrsToCheck = bcToCheck.getMultiValueAttribute("ibm-msysConfigVersionPtr");
                     CimDN configPtrToCheckObj = new CimDN(configPtrsToCheck[0],false);
                     String serviceNameToCheck = configPtrToCheckObj.getValue("serviceName");
                     String instanceIdToCheck = configPtrToCheckObj.getValue("ibm-msysInstanceId");

                     //configurationPtr for an actual boundConfigurationPtr
                     String [] configPtrsBCFound = bcFound.getMultiValueAttribute("ibm-msysConfigVersionPtr");
                     CimDN configPtrBCFoundObj = new CimDN(configPtrsBCFound[0],false);
                     String serviceNameBCFound = configPtrBCFoundObj.getValue("serviceName");
                     String instanceIdBCFound = configPtrBCFoundObj.getValue("ibm-msysInstanceId");

                     if (serviceNameToCheck.equals(serviceNameBCFound) &&
                        instanceIdToCheck.equals(instanceIdBCFound)) {
                        bcPtrToRemove = bindConfigurationDNs[i];

                        if (cvTrace.cvTrcLvl)
                            cvTrace.information("similar BindConfig DN found to remove: "+bindConfigurationDNs[i],
                                        cvCN, "removeBindconfigurationFromImage");
                        // Only the first similar pointer in attribute order is chosen, even if
                        // later pointers would match as well.
                        break;
                     }
                  }
               }
            }
         }
      }

      //remove the bc
      if(null != bcPtrToRemove) {
        // With considerCommitStati set, every activation request under the chosen pointer must be
        // in status 24 or 22. The first request in any other status stops the method without
        // touching the image. A pointer with no activation requests at all is removed.
        if (considerCommitStati) {
          // The requests are read for the pointer actually chosen for removal, which may be the
          // similar pointer rather than bindConfigToCheck itself.
          String[] allRequests = getAllActivationRequests(bcPtrToRemove);
          boolean uncompleteRequestFound = false;
          for (int i = 0; i < allRequests.length; i++) {
            CimRequest actualRequest = new CimRequest(allRequests[i]);
            int commitStatus = actualRequest.getRequestStatus();
            if (commitStatus != 24 &&
                commitStatus != 22) {
              uncompleteRequestFound = true;
              if (cvTrace.cvTrcLvl)
                 cvTrace.information("incomplete BindConfig DN: "+allRequests[i],
                                     cvCN,
                                     "removeBindconfigurationFromImage");
              break;
            } else {
              if (cvTrace.cvTrcLvl)
                 cvTrace.information("completed BindConfig DN: "+allRequests[i],
                                     cvCN,
                                     "removeBindconfigurationFromImage");
            }
          }
          if (uncompleteRequestFound) {
            if (cvTrace.cvTrcLvl)
               cvTrace.internalCall("none", false, cvCN,
                                    "removeBindconfigurationFromImage");
            return;
          }
        }
        // Removal and write-back come after the status check, so a refused removal leaves the
        // image entry unchanged.
        image.removeAttributeValue("ibm-msysBindConfigurationPtr", bcPtrToRemove);
        image.updateToDirectory(cvDirAccess);
        if (cvTrace.cvTrcLvl)
            cvTrace.information("removed BindConfig DN: "+bcPtrToRemove,
               cvCN, "removeBindconfigurationFromImage");
      }

      if (cvTrace.cvTrcLvl)
        cvTrace.internalCall("none", false, cvCN,
                             "removeBindconfigurationFromImage");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // isServiceConfigurationFromBindConfiguration - method to check if
   //  persistent supporter configuration is referenced by the bindConfiguration
   //
   ///////////////////////////////////////////////////////////////////
   boolean isServiceConfigurationFromBindConfiguration(String bindConfiguration,
      String persistentConfigurationDN) throws CimException {

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("bindCfg: "+bindConfiguration+
                              ", persistentConfigurationDN: "+persistentConfigurationDN,
                              true, cvCN,
                              "getServiceConfigurationFromBindConfiguration");
      }
      String configuration = "";
      String service = "";
      Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
         "ibm-msysConfigVersionPtr");
      if (configVersPtrEnum == null) {
         throw new CimException(cvMessageHandler.getCimMessage(
            "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
      }
      // Returns true at the first equal pointer. No exit trace is written on either path.
      while (configVersPtrEnum.hasMoreElements()) {
         configuration = (String) configVersPtrEnum.nextElement();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("checking configuration: "+configuration,
               cvCN, "isServiceConfigurationFromBindConfiguration");
         }
         // Exact, case-sensitive string comparison. DNs of the same entry that differ in spacing
         // or case do not match.
         if (configuration.equals(persistentConfigurationDN)) {
            return true;
         }
      }
      return false;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getServiceConfigurationFromBindConfiguration - method to get the
   //  persistent service-configuration that belongs to a certain service
   //
   ///////////////////////////////////////////////////////////////////
   String getServiceConfigurationFromBindConfiguration(String bindConfiguration,
      String requestedService) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("bindCfg: "+bindConfiguration+
                              ", requestedService: "+requestedService,
                              true, cvCN,
                              "getServiceConfigurationFromBindConfiguration");
      }
      String configuration = "";
      String service = "";
      Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
         "ibm-msysConfigVersionPtr");
      if (configVersPtrEnum == null) {
         throw new CimException(cvMessageHandler.getCimMessage(
            "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
      }
      while (configVersPtrEnum.hasMoreElements()) {
         configuration = (String) configVersPtrEnum.nextElement();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("checking configuration: "+configuration,
               cvCN, "getServicedConfigurationFromBindConfiguration");
         }
         service = new CimDN(configuration).removeLeftRDN();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("configuration belongs to service: "+service,
               cvCN, "getServiceConfigurationFromBindConfiguration");
         }
         // Substring test on the service DN. A requestedService of 'serviceName=AB' also matches
         // 'serviceName=ABC,...', so the first configuration in pointer order whose service DN
         // contains the text wins.
         if (service.indexOf(requestedService) >= 0) {
            if (cvTrace.cvTrcLvl) {
               cvTrace.verboseInfo(
                  "configuration for this service "+requestedService+" is: "+configuration,
                  cvCN, "getServiceConfigurationFromBindConfiguration");
            }
            return configuration;
         }
      }
      // No match, including an empty pointer list, gives null.
      return null;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getCimRequestsFromBindConfiguration - method to get the CimRequests
   //  contained in the bindConfiguration for a given service
   //
   ///////////////////////////////////////////////////////////////////
   CimRequest[] getCimRequestsFromBindConfiguration(String bindConfiguration,
      String requestedService, int requestStatus,
      int requestType, String persistentSupporterConfiguration) throws CimException {
     // Status-aware variant. The given status is used, and the availability pre-check, predecessor
     // net, ordering and failed-request search all apply.
     return getCimRequestsFromBindConfiguration(bindConfiguration, requestedService,
                                                requestStatus, requestType,
                                                persistentSupporterConfiguration, true);
   }

   CimRequest[] getCimRequestsFromBindConfiguration(String bindConfiguration,
      String requestedService,
      int requestType, String persistentSupporterConfiguration) throws CimException {
     // Status-blind variant. requestStatus is fixed at 1 and considerStatus at false, so status
     // terms are left out of the found filter, and no pre-check, ordering or failed-request search
     // happens.
     return getCimRequestsFromBindConfiguration(bindConfiguration, requestedService,
                                                1, requestType,
                                                persistentSupporterConfiguration, false);
   }


   // Complete method:

   CimRequest[] getCimRequestsFromBindConfiguration(String bindConfiguration,
      String requestedService, int requestStatus,
      int requestType, String persistentSupporterConfiguration,
      boolean considerStatus) throws CimException {

      if (cvTrace.cvTrcLvl)
        cvTrace.internalCall("bindCfg: "+bindConfiguration+
                             ", requestedService: "+requestedService+
                             ",requestStatus: "+requestStatus+
                             ", requestType: "+requestType+
                        "persistentSupporterConfiguration:"+persistentSupporterConfiguration+
                        ",considerStatus:"+considerStatus,
        true, cvCN, "getCimRequestsFromBindConfiguration");

      // requests collects the result across all configurations. tempRequests is rebuilt for each
      // configuration and appended to requests at the end of that iteration.
      Vector requests = new Vector();
      Vector tempRequests = new Vector();
      Vector fullBindRequests = new Vector();
      Vector totalBindRequests = null;
      NamingEnumeration foundRequestEnum = null;
      NamingEnumeration failedRequestEnum = null;
      NamingEnumeration ignoreRequestEnum = null;
      NamingEnumeration fullBindRequestEnum = null;
      NamingEnumeration totalBindRequestEnum = null;
      String configuration = "";
      String configurationId = "";
      String service = "";
      String requestDn = "";
      String oldRequestDn = "";
      String failedRequestDn = "";
      String ignoreRequestDn = "";
      String predecessor = "";
      String foundFilter = "";
      String failedFilter = "";
      String ignoreFilter = "";
      String fullBindFilter = "";
      String totalBindFilter = "";
      boolean done = false;


      // Set when the status-44 branch builds its filters and never reset. Because requestType and
      // requestStatus do not change during the call, it is either true for every configuration or
      // for none.
      boolean isDeltaUndo = false;
      if (considerStatus) {
         // Preload check:
         if (cvTrace.cvTrcLvl)
            cvTrace.diagnostic("begin of request exist check:"+requestedService,
                cvCN, "getCimRequestsFromBindConfiguration");

         // Quick presence check across all services of the bind configuration. If nothing of the
         // right class exists for the requested service, an empty array is returned before any
         // filter is built.
         if(!isRequestAvailable(bindConfiguration, requestedService, requestType)) {
            if (cvTrace.cvTrcLvl)
               cvTrace.diagnostic("end of request exist check:"+requestedService,
                   cvCN, "getCimRequestsFromBindConfiguration");

            if (cvTrace.cvTrcLvl)
               cvTrace.internalCall("request array: empty", false, cvCN,
                   "getCimRequestsFromBindConfiguration");

            return new CimRequest[0];
         }

         if (cvTrace.cvTrcLvl)
            cvTrace.diagnostic("end of request exist check:"+requestedService,
                cvCN, "getCimRequestsFromBindConfiguration");
      }


      Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
         "ibm-msysConfigVersionPtr");
      if (configVersPtrEnum == null) {
         throw new CimException(cvMessageHandler.getCimMessage(
            "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
      }
      while (configVersPtrEnum.hasMoreElements()) {
         configuration = (String) configVersPtrEnum.nextElement();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("configuration: "+configuration,
               cvCN, "getCimRequestsFromBindConfiguration");
         }
         // The configuration's parent DN is its service entry. Every search for this configuration
         // starts there.
         service = new CimDN(configuration).removeLeftRDN();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("service: "+service,
               cvCN, "getCimRequestsFromBindConfiguration");
         }
         configurationId = cvDirAccess.
         getAttributeValue(configuration, "ibm-msysConfigurationId");
         // A configuration without ibm-msysConfigurationId aborts the whole call with CIMB0611,
         // even if earlier configurations already produced requests.
         if (configurationId == null) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0611", new String[] {configuration, "ibm-msysConfigurationId"}));
         }
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("configurationId: "+configurationId,
               cvCN, "getCimRequestsFromBindConfiguration");
         }

         // Build request filter:
         foundFilter =
            "(&(ibm-msysConfigurationId="+configurationId+")"+
            "(ibm-msysRequestedService="+requestedService+")";

         // also search the requests of the "NDU" configuration for
         // type 10 (unless status 44) and for type 16 on a bindCfg in home status 5:
         if ((considerStatus && requestType == 10 &&
            requestStatus != 44) ||
            (requestType == 16 &&
            getBindConfigurationStatus(bindConfiguration) == 5)) {

            // The NDU id is the configuration id up to and including its last dot, followed by
            // 'NDU'; 'IMGA.PROD.3' gives 'IMGA.PROD.NDU'. For type 16 the bind configuration's
            // home status is read again for every configuration.
            int i = configurationId.lastIndexOf(".");
            if (i < 0) {
                if (cvTrace.cvTrcLvl) {
                    cvTrace.diagnostic("invalid configurationId found during search for"+
                                       " delta unbind requests: "+configurationId, cvCN,
                                        "getCimRequestsFromBindConfiguration");
                }
            }

            String deltaUndoConfigurationId = configurationId.substring(0, i + 1) +
                                                              "NDU";

            if (cvTrace.cvTrcLvl) {
                cvTrace.diagnostic("deltaUndoConfigurationId: "+deltaUndoConfigurationId,
                cvCN, "getCimRequestsFromBindConfiguration");
            }


            // Replaces the base filter and again leaves the outer '(&' open for the terms appended
            // below.
            foundFilter =
                "(&(|"+
                "(ibm-msysConfigurationId="+configurationId+")"+
                "(ibm-msysConfigurationId="+deltaUndoConfigurationId+")"+
                ")"+
                "(ibm-msysRequestedService="+requestedService+")"; // only this service concerned

            if (cvTrace.cvTrcLvl) {
                cvTrace.information(
                    "found filter of delta undo configuration: "+foundFilter,
                    cvCN, "getCimRequestsFromBindConfiguration");
            }
         }


         // result unused
         cvDirAccess.getAttributeValue(configuration, "ibm-msysVersion");

         // For a supporter configuration of an instance other than "1",
         // restrict the search to requests pointing to it:
         if (!persistentSupporterConfiguration.startsWith("*")) {
            CimDN persSupCfg = new CimDN(persistentSupporterConfiguration);
            if (persSupCfg != null) {
                // A value starting with '*' skips this narrowing altogether. The parameter must
                // not be null, because startsWith is called on it first. A DN without
                // ibm-msysInstanceId leaves the filter unchanged.
                String instId = persSupCfg.getValue("ibm-msysInstanceId");
                if (instId != null && !instId.equals("1")) {
                    // The appended term requires the request's ibm-msysConfigVersionPtr to hold
                    // the supporter configuration DN.
                    foundFilter = foundFilter + "(ibm-msysConfigVersionPtr=" +
                    persistentSupporterConfiguration + ")";
                }
            }
        }

         // At this point foundFilter still has its outer '(&' open. failedFilter and ignoreFilter
         // start as copies of it, and each request-type branch below appends its class and status
         // terms plus the closing parenthesis.
         failedFilter = foundFilter;
         ignoreFilter = foundFilter;
         // Bind request types 9, 10 and 2 share this branch. Activation request types 11 and 16
         // are handled in their own branches below.
         if (requestType == 9 ||
             requestType == 10  ||
             requestType == 2) {
            // Status 44 accepts requests in status 44 or 50 when status checking is on, treats
            // status 45 as failed and sets the delta-undo flag. No total or ignore terms are built
            // in this case.
            if (requestStatus == 44) {
               foundFilter = foundFilter+"(objectClass=ibm-msysBindRequest)";
               if (considerStatus) {
                  foundFilter = foundFilter + "(|(ibm-msysRequestStatus="+requestStatus+")"+
                  "(ibm-msysRequestStatus=50))";
               }
               foundFilter = foundFilter + ")";

               failedFilter = failedFilter+"(objectClass=ibm-msysBindRequest)"+
                              "(ibm-msysRequestStatus=45))";

               isDeltaUndo = true;
            } else {
               foundFilter = foundFilter+"(objectClass=ibm-msysBindRequest)";
               if (considerStatus) {
                  String additionalBindFilter = "";
                  // Types 9 and 2 accept the given status plus 12 and 31. Status 3 is added, and
                  // the total filter set, for type 9 always and for type 2 unless requestedService
                  // equals the literal tested here. Example: type 9 with status 1 gives
                  // '(|(ibm-msysRequestStatus=1)(ibm-msysRequestStatus=3)(ibm-msysRequestStatus=12)(ibm-msysRequestStatus=31))'.
                  if (requestType == 9 ||
                      requestType == 2) {
                      if (requestType == 9 ||
                          !requestedService.equals("RACFSecurity")) {
                        additionalBindFilter = "(ibm-msysRequestStatus=3)";
                        totalBindFilter = "(&(ibm-msysConfigurationId="+configurationId+")"+
                        "(objectClass=ibm-msysBindRequest))";
                      }
                      foundFilter = foundFilter + "(|"+
                      "(ibm-msysRequestStatus="+requestStatus+")"+
                      additionalBindFilter+
                      "(ibm-msysRequestStatus=12)"+
                      "(ibm-msysRequestStatus=31))";
                  } else {
                      // Type 10 always accepts 4, 13 and 33. The given status is added only when
                      // it is not one of these, so no term is repeated. Example: status 5 gives
                      // '(|(ibm-msysRequestStatus=5)(ibm-msysRequestStatus=4)(ibm-msysRequestStatus=13)(ibm-msysRequestStatus=33))',
                      // while status 13 gives only the three fixed terms.
                      if (requestStatus != 4 &&
                         requestStatus != 13  &&
                         requestStatus != 33) {
                          additionalBindFilter = additionalBindFilter+
                          "(ibm-msysRequestStatus="+requestStatus+")";
                      }
                      foundFilter = foundFilter + "(|"+
                      additionalBindFilter+
                      "(ibm-msysRequestStatus=4)"+
                      "(ibm-msysRequestStatus=13)"+
                      "(ibm-msysRequestStatus=33))";
                  }
               } else {
                  // Without status checking, the found filter gets no status term. The total
                  // filter of all bind requests with this configuration id is always set.
                  totalBindFilter = "(&(ibm-msysConfigurationId="+configurationId+")"+
                  "(objectClass=ibm-msysBindRequest))";
               }
               foundFilter = foundFilter + ")";

               failedFilter = failedFilter+"(objectClass=ibm-msysBindRequest)";
               // Failed bind requests are those in status 10 or 34 for type 10, and those in
               // status 9, 8 or 32 for types 9 and 2.
               if (requestType != 9 &&
                   requestType != 2) {
                   failedFilter = failedFilter+"(|(ibm-msysRequestStatus=10)"+
                                  "(ibm-msysRequestStatus=34)))";
               } else {
                   failedFilter = failedFilter+"(|(ibm-msysRequestStatus=9)"+
                                  "(ibm-msysRequestStatus=8)"+
                                  "(ibm-msysRequestStatus=32)))";
               }

               ignoreFilter = ignoreFilter+
               "(objectClass=ibm-msysBindRequest)"+
               "(ibm-msysRequestStatus=22))";
            }
         }
         // Type 11 activation requests are found in the given status or 14 and count as failed in
         // 14. With status checking, a status-14 request matches both the found filter and the
         // failed filter.
         if (requestType == 11) {
            foundFilter = foundFilter+"(objectClass=ibm-msysActivationRequest)";
            if (considerStatus) {
               foundFilter = foundFilter + "(|(ibm-msysRequestStatus="+requestStatus+")"+
               "(ibm-msysRequestStatus=14))";
            }
            foundFilter = foundFilter + ")";

            failedFilter = failedFilter+"(objectClass=ibm-msysActivationRequest)"+
                           "(ibm-msysRequestStatus=14))";

            ignoreFilter = ignoreFilter+
            "(ibm-msysRequestStatus=22)"+
            "(objectClass=ibm-msysActivationRequest))";
         }
         // Type 16 activation requests are found in the given status, 25 or 27, and count as
         // failed in 26 or 28.
         if (requestType == 16) {
            foundFilter = foundFilter+"(objectClass=ibm-msysActivationRequest)";
            if (considerStatus) {
               foundFilter = foundFilter + "(|(ibm-msysRequestStatus="+requestStatus+")"+
               "(ibm-msysRequestStatus=25)"+
               "(ibm-msysRequestStatus=27))";
            }
            foundFilter = foundFilter + ")";

            failedFilter = failedFilter+"(objectClass=ibm-msysActivationRequest)(|"+
                           "(ibm-msysRequestStatus=26)"+
                           "(ibm-msysRequestStatus=28)))";

            ignoreFilter = ignoreFilter+
            "(ibm-msysRequestStatus=22)"+
            "(objectClass=ibm-msysActivationRequest))";
         }


         int searchScope = SearchControls.SUBTREE_SCOPE;
         // Type 2 with status checking looks only one level below the service. That scope is also
         // used for the total and failed searches of that call; every other case searches the
         // whole subtree.
         if (requestType == 2 && considerStatus) {
            searchScope = SearchControls.ONELEVEL_SCOPE;
         }

         if (cvTrace.cvTrcLvl)
            cvTrace.diagnostic("filter: "+foundFilter, cvCN,
                "getCimRequestsFromBindConfiguration");

         foundRequestEnum = cvDirAccess.search(service,
            foundFilter, searchScope);

         if (fullBindFilter != null && fullBindFilter.length() > 0) {
            fullBindRequestEnum = cvDirAccess.search(service,
               fullBindFilter, searchScope);
         }
         // The total set is searched anew for each configuration, because its filter uses that
         // configuration's id.
         totalBindRequests = null;
         if (totalBindRequests == null) {
            if (totalBindFilter != null && totalBindFilter.length() > 0) {
               totalBindRequestEnum = cvDirAccess.search(service,
                  totalBindFilter, searchScope);
            }
         }

         if (considerStatus) {
            // The failed search runs only with status checking, so the status-blind variant never
            // adds failed requests.
            failedRequestEnum = cvDirAccess.search(service, failedFilter,
               searchScope);
         }

         tempRequests = new Vector();
         if (foundRequestEnum.hasMoreElements()) {
            while (foundRequestEnum.hasMoreElements()) {
               SearchResult foundRequestResult = (SearchResult) foundRequestEnum.
               nextElement();
               // A relative result name is made absolute by appending the service DN, the search
               // base. The same rule is used for every search result in this class.
               if (foundRequestResult.isRelative()) {
                  requestDn = foundRequestResult.getName()+","+service;
               } else {
                  requestDn =  foundRequestResult.getName();
               }

               if (cvTrace.cvTrcLvl) {
                  cvTrace.verboseInfo("request DN = "+requestDn,
                     cvCN, "getCimRequestsFromBindConfiguration");
               }

               // here the CimRequest objects are constructed:
               CimRequest request = new CimRequest(requestDn);

               // Found requests are flagged as delta-undo updates only in the status-44 case.
               if (isDeltaUndo) {
                  request.setDeltaUndoUpdateRequest(true);
               }
               //Check that predecessor of request belongs to same service as request
               checkForWrongPredecessor(request);

               tempRequests.addElement(request);
            }

            // Prepare bind check
            if (fullBindFilter != null && fullBindFilter.length() > 0 &&
               fullBindRequestEnum != null) {

               fullBindRequests = new Vector();

               if (fullBindRequestEnum.hasMoreElements()) {
                  while (fullBindRequestEnum.hasMoreElements()) {
                     SearchResult fullBindRequestResult = (SearchResult) fullBindRequestEnum.
                     nextElement();
                     if (fullBindRequestResult.isRelative()) {
                        requestDn = fullBindRequestResult.getName()+","+service;
                     } else {
                        requestDn =  fullBindRequestResult.getName();
                     }

                     if (cvTrace.cvTrcLvl) {
                        cvTrace.verboseInfo("update non-leave filtering for full (complete service) requests: "+
                           "request DN = "+requestDn,
                           cvCN, "getCimRequestsFromBindConfiguration");
                     }

                     // here the CimRequest objects are constructed:
                     CimRequest request = new CimRequest(requestDn);

                     //Check that predecessor of request belongs to same service as request
                     checkForWrongPredecessor(request);

                     fullBindRequests.addElement(request);
                  }
               }

               filterOutNonLeaves(fullBindRequests);
            }
            // Prepare bind check
            if (totalBindRequests == null) {
               if (totalBindFilter != null && totalBindFilter.length() > 0 &&
                   totalBindRequestEnum != null) {
                  // The total set holds every bind request of this configuration id.
                  // filterOutNonLeaves reduces it to leaf requests only when the search returned
                  // something.
                  totalBindRequests = new Vector();

                  if (totalBindRequestEnum.hasMoreElements()) {
                     while (totalBindRequestEnum.hasMoreElements()) {
                        SearchResult totalBindRequestResult = (SearchResult) totalBindRequestEnum.
                        nextElement();
                        if (totalBindRequestResult.isRelative()) {
                           requestDn = totalBindRequestResult.getName()+","+service;
                        } else {
                           requestDn =  totalBindRequestResult.getName();
                        }

                        if (cvTrace.cvTrcLvl) {
                           cvTrace.verboseInfo("update non-leave filtering for total (complete bindCfg) requests: "+
                              "request DN = "+requestDn,
                              cvCN, "getCimRequestsFromBindConfiguration");
                        }

                        // here the CimRequest objects are constructed:
                        CimRequest request = new CimRequest(requestDn);

                        totalBindRequests.addElement(request);
                     }
                     filterOutNonLeaves(totalBindRequests);
                  }
               }
            }

            // These steps run only with status checking. constructNet links each request to the
            // found requests it names as predecessor, sortRequests moves requests without open
            // predecessors forward, and, except for type 10, checkIfAllPredecessorsExist reads any
            // predecessor outside that chain from the directory.
            if (considerStatus) {
               // net up requests:
               constructNet(tempRequests);

               // order requests:
               sortRequests(tempRequests);

               // check predecessor requests by searching for the predecessors:
               if (requestType != 10) {
                  checkIfAllPredecessorsExist(tempRequests);
               }
            }

            // filter out requests that are no leaves:
            if (totalBindFilter != null && totalBindFilter.length() > 0) {
               // With a total set, a found request is kept only if its exact DN appears in the
               // total leaves before any total entry whose DN contains it. Without a total set,
               // leaves are chosen among the found requests alone.
               filterOutNonLeaves(tempRequests, totalBindRequests);
            } else {
               filterOutNonLeaves(tempRequests);
            }
         }


         if (ignoreRequestEnum != null) {
            while (ignoreRequestEnum.hasMoreElements()) {
               SearchResult ignoreRequestResult = (SearchResult) ignoreRequestEnum.
               nextElement();
               if (ignoreRequestResult.isRelative()) {
                  ignoreRequestDn = ignoreRequestResult.getName()+","+service;
               } else {
                  ignoreRequestDn =  ignoreRequestResult.getName();
               }

               if (cvTrace.cvTrcLvl) {
                  cvTrace.verboseInfo("ignore Request: "+ignoreRequestDn,
                     cvCN, "getCimRequestsFromBindConfiguration");
               }

               // here the CimRequest objects are constructed:
               CimRequest ignoreRequest = new CimRequest(ignoreRequestDn);

               if (requestType == 10) {
                  tempRequests.addElement(ignoreRequest);
               } else {
                  tempRequests.insertElementAt(ignoreRequest, 0);
               }
            }
         }
         // Failed requests are added after ordering and leaf filtering, so they are neither sorted
         // nor filtered. Inserting each at index 0 reverses their search order: failed F1 then F2
         // gives [F2, F1, ...].
         if (failedRequestEnum != null) {
            // failed requests are inserted at the beginning of the list
            // (appended for request type 10)
            while (failedRequestEnum.hasMoreElements()) {
               SearchResult failedRequestResult = (SearchResult) failedRequestEnum.
               nextElement();
               if (failedRequestResult.isRelative()) {
                  failedRequestDn = failedRequestResult.getName()+","+service;
               } else {
                  failedRequestDn =  failedRequestResult.getName();
               }

               if (cvTrace.cvTrcLvl) {
                  cvTrace.verboseInfo("failed Request: "+failedRequestDn,
                     cvCN, "getCimRequestsFromBindConfiguration");
               }

               CimRequest failedRequest = new CimRequest(failedRequestDn);

               if (isDeltaUndo) {
                  failedRequest.setDeltaUndoUpdateRequest(true);
               }

               if (requestType == 10) {
                  tempRequests.addElement(failedRequest);
               } else {
                  tempRequests.insertElementAt(failedRequest, 0);
               }
            }
         }

         // This configuration's block is appended to the overall result. The output therefore
         // lists configurations in pointer order, and each block is ordered on its own.
         Enumeration tempRequestEnum = tempRequests.elements();
         while (tempRequestEnum.hasMoreElements()) {
            requests.addElement(tempRequestEnum.nextElement());
         }
      }

      CimRequest[] requestArray = requestVector2Array(requests);

      String verboseInfo = new String();
      if (considerStatus) {
         // The list text is built on every call, but it is written to the trace only when tracing
         // is on.
         verboseInfo = "Ordered chain of requests:"+CimExtendedTrace.getIndentString();
      } else {
         verboseInfo = "Unordered chain of requests:"+CimExtendedTrace.getIndentString();
      }
      for (int i = 0; i < requestArray.length; i++) {
         verboseInfo = verboseInfo+"Request #"+i+": "+
         requestArray[i].getRequestDN()+CimExtendedTrace.getIndentString();
      }

      if (cvTrace.cvTrcLvl) {
         cvTrace.verboseInfo(verboseInfo, cvCN,
             "getCimRequestsFromBindConfiguration");
      }

      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("request array: "+requestArray.toString(),
         false, cvCN, "getCimRequestsFromBindConfiguration");
      }

      // For RACFSecurity, return no requests while one is still in status 4, 9 or 12:
      if (requestType == 2) {
         // The check runs over the assembled array after all searches. A single such request from
         // any configuration empties the whole result.
         for (int i = 0; i < requestArray.length; i++) {
            int reqStatus = requestArray[i].getRequestStatus();
            if ((reqStatus == 4 ||
               reqStatus == 9 ||
               reqStatus == 12 ) &&
               requestedService.equals("RACFSecurity")) {
               requestArray = new CimRequest[0];
               return requestArray;
            }
         }
      }


      return requestArray;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // isRequestAvailable - method to quick check if a request of the
   // kind belonging to the request type exists below the services of
   // this bindConfiguration for the requested service.
   //
   ///////////////////////////////////////////////////////////////////
   boolean isRequestAvailable(String bindConfiguration, String requestedService,
        int requestType) throws CimException {
        boolean result = false;
        Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,"ibm-msysConfigVersionPtr");
        if(configVersPtrEnum == null)
                throw new CimException(cvMessageHandler.getCimMessage(
                        "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));

        // Every configuration is searched, even after a hit. The result is true if any of the
        // searches returned an entry.
        while (configVersPtrEnum.hasMoreElements()) {
            String configuration = (String) configVersPtrEnum.nextElement();
            if (cvTrace.cvTrcLvl)
                cvTrace.verboseInfo("configuration: "+configuration, cvCN, "isRequestAvailable");

            String service = new CimDN(configuration).removeLeftRDN();
            if (cvTrace.cvTrcLvl)
                cvTrace.verboseInfo("service: "+service, cvCN, "isRequestAvailable");

             // The configuration id must exist, or CIMB0611 is thrown, but it is not part of the
             // filter. Any request for the requested service below the service counts, whatever
             // configuration it belongs to.
             String configurationId = cvDirAccess.
             getAttributeValue(configuration, "ibm-msysConfigurationId");
             if (configurationId == null) {
                 throw new CimException(cvMessageHandler.getCimMessage(
                    "CIMB0611", new String[] {configuration, "ibm-msysConfigurationId"}));
             }

            String filter = "(&(ibm-msysRequestedService="+requestedService+")";
            // Bind types 2, 3, 4, 6, 8, 9, 10 and 26 add the bind request class; activation types
            // 5, 7, 11, 16, 17 and 18 add the activation class; any other type matches on the
            // requested service alone. Example: type 11 with service S gives
            // '(&(ibm-msysRequestedService=S)(objectClass=ibm-msysActivationRequest))'.
            switch(requestType) {
               // bind request types:
               case 2:
               case 3:
               case 4:
               case 6:
               case 8:
               case 9:
               case 10:
               case 26:
                   filter = filter + "(objectClass=ibm-msysBindRequest))";
                   break;

               // activation request types:
               case 5:
               case 7:
               case 11:
               case 16:
               case 17:
               case 18:
                   filter = filter + "(objectClass=ibm-msysActivationRequest))";
                   break;

               default: filter = filter + ")";
                        break;
            }


            int searchScope;
            // Types 2 and 26 look only directly below the service. For type 2 this matches the
            // one-level scope of the main search in getCimRequestsFromBindConfiguration.
            if (requestType == 2 ||
                requestType == 26) {
               searchScope = SearchControls.ONELEVEL_SCOPE;
            } else {
               searchScope = SearchControls.SUBTREE_SCOPE;
            }

            NamingEnumeration foundRequestEnum = cvDirAccess.search(service,
               filter, searchScope);

            if (foundRequestEnum.hasMoreElements())
               result = true;
        }
      return result;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getInstantiateStatus - method to get the instantiateStatus of a
   //    service-configuration
   //
   ///////////////////////////////////////////////////////////////////
   int getInstantiateStatus(String serviceConfigurationDN) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("service ConfigurationDN: "+serviceConfigurationDN,
                              true, cvCN, "getInstantiateStatus");
      }

      String statusString = cvDirAccess.
         getAttributeValue(serviceConfigurationDN, "ibm-msysInstantiateStatus");

      int status = 1; // default 1, if not set(null)
      if (statusString != null) {
         // A value that is present but not numeric throws NumberFormatException.
         status = Integer.parseInt(statusString);
      }
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("status: "+status,
                              false, cvCN, "getInstantiateStatus");
      }
      return status;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // setInstantiateStatus - method to set the instantiateStatus of a
   //    service-configuration
   //
   ///////////////////////////////////////////////////////////////////
   void setInstantiateStatus(String serviceConfiguration, int status) throws CimException {
      if (cvTrace.cvTrcLvl) {
         cvTrace.internalCall("serviceConfigurationDN: "+serviceConfiguration+
                              ", homeStatus: "+status,
                              true, cvCN,
                              "setInstantiateStatus");
      }

      // Timestamp first, then status, as two separate writes. A failure in between leaves the new
      // timestamp with the old status.
      String modifiedDateTime = CimUtil.getLdapDateTime();
      cvDirAccess.setAttributeValue(serviceConfiguration,
         "ibm-msysModifiedDateTime", modifiedDateTime);

      cvDirAccess.setAttributeValue(serviceConfiguration, "ibm-msysInstantiateStatus",
         String.valueOf(status));

      if (cvTrace.cvTrcLvl) {
        cvTrace.internalCall("none", false, cvCN, "setInstantiateStatus");
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // checkForWrongPredecessor - method for checking if a predecessor
   //    belongs to the same service as the request.
   //    If there is a wrong predecessor, an exception will be thrown.
   ///////////////////////////////////////////////////////////////////
   private void checkForWrongPredecessor(CimRequest request) throws CimException {
      // Check that predecessor of request belongs to same service as request
      String predecessor = CimUtil.normalizeDN(request.getPredecessorDN());
      // A request without a predecessor passes unchecked.
      if (predecessor != null) {
         String tempRequestDN = CimUtil.normalizeDN(request.getRequestDN());
         String service =
            new CimDN(tempRequestDN).getValue("serviceName");
         String predecessorService =
            new CimDN(predecessor).getValue("serviceName");
         // Services are compared by their serviceName values, ignoring case, so 'serviceName=abc'
         // and 'serviceName=ABC' count as the same service. If either DN has no serviceName, the
         // service check is skipped.
         if (service != null && predecessorService != null &&
            !service.equalsIgnoreCase(predecessorService)) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0613", new String[] {request.getRequestDN(), request.getPredecessorDN()}));
         // Also, check for request pointing to itself as predecessor:
         } else if (predecessor.equalsIgnoreCase(tempRequestDN)) {
            // Reached only when the service check passed. The two normalized DNs are compared
            // ignoring case.
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0612", new String[] {request.getRequestDN()}));
         }
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // isRequestDNAncestor - method for checking if checkDN is the DN of
   //    the given CimRequest or of one of its parent requests
   ///////////////////////////////////////////////////////////////////
   private boolean isRequestDNAncestor(CimRequest request, String checkDN) {
      String requestDN;

      // checkDN is normalized once. Then the request and each of its parents in turn are compared
      // with it, ignoring case. Example: if the request's parent has DN 'a=1,s=x', a checkDN of
      // 'A=1,s=x' returns true.
      checkDN = CimUtil.normalizeDN(checkDN);
      while (request != null) {
         requestDN = CimUtil.normalizeDN(request.getRequestDN());
         if (requestDN.equalsIgnoreCase(checkDN)) {
            return true;
         }
         request = request.getParentRequest();
      }

      return false;
   }
   

   ///////////////////////////////////////////////////////////////////
   //
   // checkIfAllPredecessorsExist - method for checking if all predecessors
   //        exist in the directory.
   //
   ///////////////////////////////////////////////////////////////////
   private void checkIfAllPredecessorsExist(Vector requests)
                    throws CimException {
      String requestDn = "";
      String requestStatus = "";
      CimRequest tempRequest = null;
      //check predecessor requests by searching for the predecessors:
      for (int i = 0; i < requests.size(); i++) {
         // Tracks the previous entry of the already sorted list. For the first entry the previous
         // DN is empty and the previous request is null, so any predecessor of the first request
         // is looked up.
         String oldRequestDn = requestDn;
         CimRequest oldRequest = tempRequest;
         tempRequest = (CimRequest) requests.elementAt(i);
         String predecessor = CimUtil.normalizeDN(tempRequest.getPredecessorDN());
         requestDn = CimUtil.normalizeDN(tempRequest.getRequestDN());

         // A predecessor that is the previous request, or one of that request's parents, is taken
         // as satisfied by the ordering. Any other predecessor must be readable from the
         // directory.
         if (predecessor != null &&
            !predecessor.equalsIgnoreCase(oldRequestDn) &&
            (oldRequest == null || !isRequestDNAncestor(oldRequest, predecessor))) { //predecessor is not the previous request or one of its parents
            try {
               // The status value is only traced. Any CimException from the read, such as for a
               // missing entry, becomes CIMB0614 naming the request and its predecessor.
               requestStatus = cvDirAccess.
                  getAttributeValue(predecessor, "ibm-msysRequestStatus");
               if (cvTrace.cvTrcLvl) {
                  cvTrace.verboseInfo(
                     "BindScheduler's predecessor check found request "+predecessor+" in LDAP "+
                     "with request status "+requestStatus+".",
                     cvCN, "checkIfAllPredecessorsExist");
               }
            } catch (CimException e) {
               throw new CimException(cvMessageHandler.getCimMessage(
                  "CIMB0614", new String[]{tempRequest.getRequestDN(), tempRequest.getPredecessorDN()}));
            }
         }
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // constructNet - method for constructing the net of requests which
   //   is necessary to order them according to their predecessors.
   //
   ///////////////////////////////////////////////////////////////////
   private void constructNet(Vector requests) throws CimException {
      Enumeration enumeration = requests.elements();
      while (enumeration.hasMoreElements()) {
         CimRequest request = (CimRequest) enumeration.nextElement();
         // The predecessor DN is used as read, without normalizing. isRequestDNAncestor normalizes
         // both sides.
         String predecessor = request.getPredecessorDN();
         if (predecessor != null) {
            // check which request is the predecessor:
            Enumeration tempEnum = requests.elements();
            // Every request in the vector whose DN, or one of whose parents' DNs, matches is added
            // as a predecessor, so one request can gain several links. The pass is quadratic in
            // the number of requests.
            while (tempEnum.hasMoreElements()) {
               CimRequest tempRequest = (CimRequest) tempEnum.nextElement();
               if (isRequestDNAncestor(tempRequest, predecessor)) {
                  request.addPredecessor(tempRequest);
               }
            }
         }
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // sortRequests - method for ordering the requests, so that the
   //     chain of requests can be processed in correct sequence.
   //
   ///////////////////////////////////////////////////////////////////
   private void sortRequests(Vector requests) {
      // index is the next slot to fill at the front, and i is the scan position. A request without
      // predecessors moves to slot index and its successor links are released through
      // removeSuccessorsConnection. When i reaches the end it wraps back to index, so the scan
      // repeats over the unplaced tail until every request has been placed.
      int index = 0;
      int i = 0;
      int size = requests.size();
      while (index < size) {
         // Example: [B, A] where only B has a predecessor. At i=0 B is skipped; at i=1 A moves to
         // slot 0, giving [A, B]. index becomes 1, and i wraps to 1 to look at B again.
         CimRequest request = (CimRequest) requests.elementAt(i);
         if (!request.hasPredecessors()) {
            // removeElement drops the first equal element. insertElementAt then puts the same
            // object at index and shifts the following elements right by one.
            requests.removeElement(request);
            requests.insertElementAt(request , index);
            request.removeSuccessorsConnection();
            index++;
         }
         i++;
         if (i == size) {
            i = index;
         }
      }
   }


   ///////////////////////////////////////////////////////////////////
   //
   // filterOutNonLeaves - method for filtering out all elements of this
   //     request vector whose DN is contained in the DN of another element
   //     of this request vector. Only the "leaves" (most inner requests)
   //     remain in the request vector.
   ///////////////////////////////////////////////////////////////////
   private void filterOutNonLeaves(Vector requests) throws CimException {

      // The trace calls in both filterOutNonLeaves methods are not gated by cvTrcLvl.
      cvTrace.internalCall("#requests: "+requests.size(), true, cvCN,
                           "filterOutNonLeaves");
      for (int i=0; i<requests.size(); i++) {
         CimRequest actReq = (CimRequest) requests.elementAt(i);

         for (int j=i+1; j<requests.size(); j++) {
            CimRequest otherReq = (CimRequest) requests.elementAt(j);
            if (actReq != otherReq) {
               // Substring containment of DNs decides ancestry, since a child DN ends with its
               // parent's DN. 'a=2,a=1,s=x' contains 'a=1,s=x', so the latter is removed. j is
               // stepped back so the element shifted into slot j is not skipped.
               if (actReq.getRequestDN().indexOf(otherReq.getRequestDN())!=-1) {
                  // otherReq is elder of actReq
                  cvTrace.verboseInfo("removing request "+otherReq,
                     cvCN, "filterOutNonLeaves");
                  requests.remove(j);
                  j--;
               } else if (otherReq.getRequestDN().indexOf(actReq.getRequestDN())!=-1) {
                  // actReq is elder of otherReq
                  cvTrace.verboseInfo("removing request "+actReq,
                     cvCN, "filterOutNonLeaves");
                  // When actReq is the ancestor, it is removed and i is decremented. The break
                  // then restarts the inner loop for the element that moved into slot i.
                  requests.remove(i);
                  i--;
                  break;
               }
            }
         }
      }
      cvTrace.internalCall("#requests: "+requests.size(), false, cvCN,
                           "filterOutNonLeaves");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // filterOutNonLeaves - method for removing all elements of this
   //     request vector that are not contained in the other request
   //     vector handed over with this method.
   ///////////////////////////////////////////////////////////////////
   private void filterOutNonLeaves(Vector requests,
                                   Vector filteredRequests) throws CimException {

      cvTrace.internalCall("#requests: "+requests.size()+
                                         "; #filteredRequests: "+
                                         filteredRequests.size(), true, cvCN,
                           "filterOutNonLeaves");

      // The first entry of filteredRequests that either equals the request's DN or contains it
      // decides. Equality keeps the request; containment means a deeper request exists and drops
      // it; no such entry also drops it. Example: 'a=1,s=x' against ['a=2,a=1,s=x'] is removed.
      for (int i=0; i<requests.size(); i++) {
         boolean found = false;
         CimRequest actReq = (CimRequest) requests.elementAt(i);

         for (int j=0; j<filteredRequests.size(); j++) {
            CimRequest otherReq = (CimRequest) filteredRequests.elementAt(j);

            if (actReq.getRequestDN().equals(otherReq.getRequestDN())) {
                found = true;
                break;

            } else if (otherReq.getRequestDN().indexOf(actReq.getRequestDN())!=-1) {
                // otherReq is elder of actReq
                found = false;
                break;
            }
         }
         if (!found) {
            cvTrace.verboseInfo("removing request "+actReq,cvCN,
                                "filterOutNonLeaves");

            // i is stepped back so the element shifted into slot i is examined next.
            requests.remove(i);
            i--;
         }
      }
      cvTrace.internalCall("#requests: "+requests.size(), false, cvCN,
                           "filterOutNonLeaves");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // requestVector2Array - method for transforming a vector of CimRequests
   //     into an array of CimRequests
   //
   ///////////////////////////////////////////////////////////////////
   private CimRequest[] requestVector2Array(Vector requests) {
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("request vector size"+requests.size(), true, cvCN,
                              "requestVector2Array");

      int numberOfRequests = requests.size();
      // An empty vector gives a zero-length array, never null.
      CimRequest[] requestArray = new CimRequest[numberOfRequests];
      if (numberOfRequests > 0) {
         for (int i = 0; i < numberOfRequests; i++) {
            requestArray[i] = (CimRequest) requests.elementAt(i);
         }
      }

      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("request array size: "+requestArray.length,
                              false, cvCN, "requestVector2Array");

      return requestArray;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getPersistentConfigurationOfSupporter - method to get the persistent
   //    configuration(s) of a supporter from the ibm-msysServiceLookup objects.
   //
   ///////////////////////////////////////////////////////////////////
   String[] getPersistentConfigurationOfSupporter(String image, String requestedService)
          throws CimException {
	  if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("image: "+image+", requestedService: "+requestedService,
                              true, cvCN,
                              "getPersistentConfigurationOfSupporter");

      String[] config = null;

      NamingEnumeration serviceLookupEnum =
         cvDirAccess.searchClassInDNLevel(image,
         "ibm-msysServiceLookup");

      if (serviceLookupEnum != null) {
         while (serviceLookupEnum.hasMoreElements()) {
            SearchResult serviceLookup =
               (SearchResult) serviceLookupEnum.nextElement();

           String tempRequestedService = cvDirAccess.getAttributeValue(
              serviceLookup,"ibm-msysRequestedService");
           // Every lookup entry must name its requested service, including entries that would not
           // match.
           if (tempRequestedService == null) {
              throw new CimException(cvMessageHandler.getCimMessage(
                 "CIMB0611", new String[] {serviceLookup.getName(), "ibm-msysRequestedService"}));
           }
           if (cvTrace.cvTrcLvl) {
              cvTrace.verboseInfo("requestedServiceName in loop: "+tempRequestedService,
                 cvCN, "getPersistentConfigurationOfSupporter");
           }
           // Exact, case-sensitive match on the requested service. The loop does not stop at a
           // match, so when several lookup entries match, the last one read decides the result.
           if (tempRequestedService.equals(requestedService)) {
              CimDirectoryElement ptrs = new CimDirectoryElement(serviceLookup);
              config = ptrs.getMultiValueAttribute("ibm-msysConfigVersionPtr");
              if (config == null) {
                 throw new CimException(cvMessageHandler.getCimMessage(
                    "CIMB0611", new String[] {serviceLookup.getName(), "ibm-msysConfigVersionPtr"}));
              }
           }
         }
      }
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("config: "+config, false, cvCN,
                              "getPersistentConfigurationOfSupporter");
      // null when no lookup entry matched or the search returned nothing.
      return config;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getActivationCimRequestsFromImage - method to get the
   //    CimRequests contained in all bindConfigurations of
   //    a bindscheduler-image
   //
   ///////////////////////////////////////////////////////////////////
   CimRequest[] getActivationCimRequestsFromImage(String targetImage,
                   String requestedService, int requestStatus,
                   int function, String persistentSupporterConfiguration)
                throws CimException {
    // consider status of executed requests:
    return getActivationCimRequestsFromImage(targetImage, requestedService,
                requestStatus, function, persistentSupporterConfiguration, true);
   }


   /**
    * Status-blind variant: requestStatus is fixed at 1 and considerStatus at false.
    */
   CimRequest[] getActivationCimRequestsFromImage(String targetImage,
                   String requestedService, int function,
                   String persistentSupporterConfiguration)
                            throws CimException {
    // do not consider status of executed requests:
    return getActivationCimRequestsFromImage(targetImage, requestedService,
                1, function, persistentSupporterConfiguration, false);
   }


   CimRequest[] getActivationCimRequestsFromImage(String targetImage,
      String requestedService, int requestStatus,
      int function, String persistentSupporterConfiguration,
      boolean considerStatus)
                            throws CimException {
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("image: "+targetImage+
                              ", requestedService: "+requestedService+
                              ", requestStatus: "+requestStatus+
                              "persistentSupporterConfiguration:"+persistentSupporterConfiguration+
                              ", considerStatus:"+considerStatus,
                              true, cvCN, "getActivationCimRequestsFromImage");

      Vector requests = new Vector();
      CimRequest[] requestArray = new CimRequest[0];


      Enumeration bindCfgPtrEnum = cvDirAccess.getMultiValueAttribute(targetImage,
            "ibm-msysBindConfigurationPtr");
      // Without bind-configuration pointers, the zero-length array created above is returned.
      if (bindCfgPtrEnum != null) {
         while (bindCfgPtrEnum.hasMoreElements()) {
            String bindCfg = (String) bindCfgPtrEnum.nextElement();
            if (cvTrace.cvTrcLvl) {
               cvTrace.verboseInfo("bindCfg: "+bindCfg,
                  cvCN, "getActivationCimRequestsFromImage");
            }
            // function is passed on as the request type. Each bind configuration's results are
            // appended in pointer order, with no merging or reordering across bind configurations.
            CimRequest[] requestsOfBindCfg =
               getCimRequestsFromBindConfiguration(bindCfg,
               requestedService,requestStatus,function, persistentSupporterConfiguration,
               considerStatus);
            if (requestsOfBindCfg.length > 0) {
               for (int i = 0; i < requestsOfBindCfg.length; i++) {
                  requests.addElement(requestsOfBindCfg[i]);
               }
            }
         }
         requestArray = requestVector2Array(requests);
      }

      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("array of requests: "+requestArray.toString(),
            false, cvCN, "getActivationCimRequestsFromImage");

      return requestArray;
   }

   ///////////////////////////////////////////////////////////////////
   //
   // removeGeneratedEvaluationRequests - method to remove the bind
   //    requests in status 3 or 8 directly below the services of the
   //    bindConfiguration whose requested service is a user supporter.
   //
   ///////////////////////////////////////////////////////////////////
   void removeGeneratedEvaluationRequests(String bindConfiguration)
                        throws CimException {
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("bindCfg: "+bindConfiguration,
                              true, cvCN, "removeGeneratedEvaluationRequests");

      NamingEnumeration foundRequestEnum = null;
      String configuration = "";
      String configurationId = "";
      String service = "";
      String request = "";
      Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
         "ibm-msysConfigVersionPtr");
      if (configVersPtrEnum == null) {
         throw new CimException(cvMessageHandler.getCimMessage(
            "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
      }
      while (configVersPtrEnum.hasMoreElements()) {
         configuration = (String) configVersPtrEnum.nextElement();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("configuration: "+configuration,
               cvCN, "removeGeneratedEvaluationRequests");
         }
         service = new CimDN(configuration).removeLeftRDN();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("service: "+service,
               cvCN, "removeGeneratedEvaluationRequests");
         }

         configurationId = cvDirAccess.
         getAttributeValue(configuration, "ibm-msysConfigurationId");
         if (configurationId == null) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0611", new String[] {configuration, "ibm-msysConfigurationId"}));
         }
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("configurationId: "+configurationId,
               cvCN, "removeGeneratedEvaluationRequests");
         }

         // find bind requests of this configuration in status 3 or 8:
         foundRequestEnum = cvDirAccess.search(service,
            "(&(ibm-msysConfigurationId="+configurationId+")"+
            "(|(ibm-msysRequestStatus=3)"+
            "(ibm-msysRequestStatus=8))"+
            "(ibm-msysBindRequest=*))", SearchControls.ONELEVEL_SCOPE);

         // The search above uses a one-level scope and tests for the ibm-msysBindRequest attribute
         // instead of an objectClass term. Only requests directly below the service in status 3 or
         // 8 are found.
         if (foundRequestEnum != null) {
            // The policy instance is fetched once per configuration that returned results. Whether
            // its requested service is a user supporter is then checked for each request.
            CimBSPolicy policyInst = CimBSPolicy.getInstance();
            while (foundRequestEnum.hasMoreElements()) {
                SearchResult requestSearchResult = (SearchResult) foundRequestEnum.nextElement();
                if (requestSearchResult.isRelative()) {
                   request = requestSearchResult.getName()+","+service;
                } else {
                   request = requestSearchResult.getName();
                }
                // only requests of user supporters are removed
                CimRequest parentRequest = new CimRequest(request);

                if (policyInst.isUserSupporter(parentRequest.getRequestedServiceName())) {
                    if (cvTrace.cvTrcLvl) {
                        cvTrace.verboseInfo("deleting evaluated request: "+request,
                                cvCN, "removeGeneratedEvaluationRequests");
                    }
                    // The status write goes to the same DN and runs after removeObject(request, 3)
                    // returns. A CimException from either call stops the whole method, and
                    // requests not yet reached stay untouched.
                    cvDirAccess.removeObject(request, 3);
                    // reset request status to 1
                    cvDirAccess.setAttributeValue(request, "ibm-msysRequestStatus",
                        String.valueOf(1));
                }
            }
         }
      }
      if (cvTrace.cvTrcLvl)
        cvTrace.internalCall("none", false, cvCN,
                             "removeGeneratedEvaluationRequests");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // removeBoundActivationRequests - method to remove the activation
   //     requests below the services of the bindConfiguration whose parent
   //     is a bind request of a user supporter (and of the requested
   //     service, if one is given). For function 10, requests whose parent
   //     is in status 5 are kept.
   //
   ///////////////////////////////////////////////////////////////////
   void removeBoundActivationRequests(String bindConfiguration,
      CimBSPolicy policyHandle, String requestedService, int function)
      throws CimException {
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("bindCfg: "+bindConfiguration+
                              "; policyHandle: "+(policyHandle != null)+
                              "; requestedService: "+requestedService,
                              true, cvCN, "removeBoundActivationRequests");

      NamingEnumeration foundRequestEnum = null;
      String configuration = "";
      String configurationId = "";
      String service = "";
      String request = "";
      String dn = "";
      String actualService = "";
      Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
         "ibm-msysConfigVersionPtr");
      if (configVersPtrEnum == null) {
         throw new CimException(cvMessageHandler.getCimMessage(
            "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
      }
      while (configVersPtrEnum.hasMoreElements()) {
         configuration = (String) configVersPtrEnum.nextElement();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("configuration: "+configuration,
               cvCN, "removeBoundActivationRequests");
         }
         service = new CimDN(configuration).removeLeftRDN();
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("service: "+service,
               cvCN, "removeBoundActivationRequests");
         }

         configurationId = cvDirAccess.
         getAttributeValue(configuration, "ibm-msysConfigurationId");
         if (configurationId == null) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0611", new String[] {configuration, "ibm-msysConfigurationId"}));
         }
         if (cvTrace.cvTrcLvl) {
            cvTrace.verboseInfo("configurationId: "+configurationId,
               cvCN, "removeBoundActivationRequests");
         }

         // Subtree search below the service for entries that have the ibm-msysActivationRequest
         // attribute and this configuration id.
         foundRequestEnum = cvDirAccess.search(service,
            "(&(ibm-msysConfigurationId="+configurationId+")"+
            "(ibm-msysActivationRequest=*))", SearchControls.SUBTREE_SCOPE);

         if (foundRequestEnum != null) {
            while (foundRequestEnum.hasMoreElements()) {
                SearchResult requestSearchResult = (SearchResult) foundRequestEnum.nextElement();
                if (requestSearchResult.isRelative()) {
                   request = requestSearchResult.getName()+","+service;
                } else {
                   request = requestSearchResult.getName();
                }

                CimRequest actualRequest = new CimRequest(request);

                // The parent DN is tested, ignoring case, for the bind or activation request class
                // names. A parent request is loaded only when one of them appears.
                dn = new CimDN(request).removeLeftRDN();
                CimRequest parentRequest = null;
                if (dn != null) {
                  if (dn.toUpperCase().indexOf(
                    "ibm-msysActivationRequest".toUpperCase())
                    != -1 ||
                    dn.toUpperCase().indexOf(
                    "ibm-msysBindRequest".toUpperCase())
                    != -1)
                  {
                    parentRequest = new CimRequest(dn);
                  } else {
                    parentRequest = null;
                  }
                }

                // only requests whose parent is not an activation request:
                    if (dn.toUpperCase().indexOf(
                    "ibm-msysActivationRequest".toUpperCase())
                    == -1) {

                        // Requests whose parent DN contains the activation request name are
                        // skipped. For the rest, the parent's requested service is taken as the
                        // service to test.
                        if (parentRequest != null) {
                            actualService = parentRequest.getRequestedServiceName();
                        }
                        // This trace call runs regardless of trace level.
                        cvTrace.verboseInfo("actualService (service of parent-request): "+actualService,
                          cvCN, "removeBoundActivationRequests");

                        // Deletion needs a policy handle, a loaded parent whose requested service
                        // is a user supporter, a requestedService that is null or equal to that
                        // service, and, for function 10, a parent not in status 5. Example:
                        // function 10 with a parent in status 5 keeps the request.
                        if (policyHandle != null &&
                          parentRequest != null &&
                          policyHandle.isUserSupporter(actualService) &&
                          (requestedService == null || requestedService.equals(actualService)) &&
                          (function != 10 ||
                          (parentRequest != null && parentRequest.getRequestStatus() != 5)))
                          {

                             if (cvTrace.cvTrcLvl) {
                               cvTrace.verboseInfo("deleting evaluated request: "+request,
                                                   cvCN, "removeBoundActivationRequests");
                             }
                             // Removes the entry by the DN of the loaded request, passing 2, the
                             // same argument removeRequest uses.
                             cvDirAccess.removeObject(actualRequest.getRequestDN(), 2);
                        }
                  }
            }

        }
      }
      if (cvTrace.cvTrcLvl)
        cvTrace.internalCall("none", false, cvCN,
                             "removeBoundActivationRequests");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // addChildRequest - method for adding a child request to the directory
   //
   ///////////////////////////////////////////////////////////////////
   void addChildRequest(CimRequestElement newRequest) throws CimException {
      if (cvTrace.cvTrcLvl)
        cvTrace.internalCall("request DN: "+newRequest.getName(), true,
                             cvCN, "addChildRequests");
      try {
         newRequest.addToDirectory(cvDirAccess);
      } catch (CimException nabe) {
         CimMessage msg = nabe.getCimMessage();
         String msgText = msg.getKey();
         // Message key CIMS0505 is treated as an existing entry and swallowed, so adding the same
         // child twice is not an error. Every other failure is rethrown unchanged.
         if (msgText.equals("CIMS0505")) { // request already exists
            if (cvTrace.cvTrcLvl) {
               cvTrace.information(newRequest.getName()+" already exists ! "+
                                      "Details: " + nabe.getMessage(), cvCN,
                                "addChildRequests");
            }
         } else {
            throw nabe;
         }
      }
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("none", false, cvCN, "addChildRequests");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // updateRequestElement - method for updating a request to the directory
   //
   ///////////////////////////////////////////////////////////////////
   void updateRequestElement(CimRequestElement request) throws CimException {

      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("request DN: "+request.getName(), true, cvCN,
                              "updateRequestElement");

      request.updateToDirectory(cvDirAccess);
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("none", false, cvCN, "updateRequestElement");
   }


   ///////////////////////////////////////////////////////////////////
   //
   // isDNContainedInBindConfiguration - method to check if DN is contained
   //     in the bindConfiguration.
   //
   ///////////////////////////////////////////////////////////////////
   boolean isDNContainedInBindConfiguration(String bindConfigurationDN,
      String serviceDN) throws CimException {

      if (cvTrace.cvTrcLvl)
        cvTrace.internalCall("bindConfigurationDN: "+bindConfigurationDN+
         " service DN: "+serviceDN,
         true, cvCN,
         "isDNContainedInBindConfiguration");


      CimDirectoryElement bindConfiguration = new CimDirectoryElement(bindConfigurationDN, cvDirAccess);
      boolean result = false;
      String retString = "false";
      CimDN bcfg = new CimDN(bindConfigurationDN);
      // The configuration id comes from the bind configuration's own DN, not from one of its
      // attributes.
      String configurationId = bcfg.getValue("ibm-msysConfigurationId");
      // Example: bind configuration 'ibm-msysConfigurationId=IMGA.P.1,...' and service
      // 'serviceName=S,o=root' give 'ibm-msysConfigurationId=IMGA.P.1,serviceName=S,o=root'. This
      // DN must be one of the pointer values for the result to be true.
      String configurationDN = "ibm-msysConfigurationId="+configurationId+","+serviceDN;
      cvTrace.information("configurationDN: "+configurationDN,
        cvCN, "isDNContainedInBindConfiguration");
      if (bindConfiguration.containsValue("ibm-msysConfigVersionPtr", configurationDN)) {
         result = true;
         retString = "true";
      }
      if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("result: "+retString, false, cvCN,
                              "isDNContainedInBindConfiguration");
      return result;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getCopiedConfigurationFromBindConfiguration - method to get a
   //       configuration of this bindconfiguration.
   //       If the service parameter is null, the first configuration that
   //       was found is returned. Else the configuration for that service
   //       is selected.
   //
   ///////////////////////////////////////////////////////////////////
   String getCopiedConfigurationFromBindConfiguration(String bindConfiguration,
          String requestedService) throws CimException {

           if (cvTrace.cvTrcLvl)
                cvTrace.internalCall("bindCfg: "+bindConfiguration+
               ", requestedService: "+requestedService,
               true, cvCN, "getCopiedConfigurationFromBindConfiguration");

           String configuration = "";
           String service = "";
           Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
                "ibm-msysConfigVersionPtr");

           if (configVersPtrEnum == null) {
                throw new CimException(cvMessageHandler.getCimMessage(
                "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
           }

           while (configVersPtrEnum.hasMoreElements()) {
                configuration = (String) configVersPtrEnum.nextElement();
                if (cvTrace.cvTrcLvl) {
                    cvTrace.verboseInfo("checking configuration: "+configuration,
                    cvCN, "getCopiedConfigurationFromBindConfiguration");
                }
                if (requestedService != null) {
                    service = new CimDN(configuration).removeLeftRDN();
                    // check if this service was the one requested
                    if (cvTrace.cvTrcLvl)
                      cvTrace.verboseInfo("configuration belongs to service: "+service,
                      cvCN, "getCopiedConfigurationFromBindConfiguration");

                    // Exact, case-sensitive equality of the service DN, unlike the substring test
                    // in getServiceConfigurationFromBindConfiguration.
                    if (service.equals(requestedService)) {
                        if (cvTrace.cvTrcLvl)
                          cvTrace.internalCall(configuration, false, cvCN,
                                     "getCopiedConfigurationFromBindConfiguration");
                        return configuration;
                    }
                }
                else {
                    // if no service provided, simply take first found configuration
                    if (cvTrace.cvTrcLvl)
                      cvTrace.internalCall("first copied configuration: "+configuration, false, cvCN,
                      "getCopiedConfigurationFromBindConfiguration");
                    return configuration;
                }
            }

            if (cvTrace.cvTrcLvl)
              cvTrace.internalCall("null", false, cvCN,
                         "getCopiedConfigurationFromBindConfiguration");
            // Also reached for an empty pointer list, and whenever no configuration's service
            // equals the requested one.
            return null;
   }




   ///////////////////////////////////////////////////////////////////
   //
   // resolveRequestParameters - method to replace the values of the
   //                            keyword-value pairs by their resolved
   //                            request parameter values.
   //
   ///////////////////////////////////////////////////////////////////
   void resolveRequestParameters(CimKeywordValue[] kvArray)
        throws CimException {
       if (cvTrace.cvTrcLvl)
           cvTrace.internalCall("kvarray", true, cvCN,
           "resolveRequestParameters");

       if (kvArray != null) {
           for (int i = 0; i < kvArray.length; i++) {
               if (kvArray[i] != null) {
                   String value = kvArray[i].getValue();
                   // The reference is created lazily, once per manager instance, and reused for
                   // later entries and later calls.
                   if (ivRequestReference == null) {
                       ivRequestReference = new CimRequestReference();
                   }
                   String resolvedValue = ivRequestReference.
                   resolveRequestParameterValue(cvDirAccess, value);
                   // Values are replaced in place in the caller's array. Null entries and a null
                   // array are skipped.
                   kvArray[i].setValue(resolvedValue);
               }
           }
       }

       if (cvTrace.cvTrcLvl)
           cvTrace.internalCall("void", false, cvCN,
              "resolveRequestParameters");

       return;
   }

   /**
    * Prints the text to standard output with an arrow prefix, bypassing the trace.
    */
   private void p(String x) {
       System.out.println("---> "+x);
   }

   /**
    * Same as the String form, for an int value.
    */
   private void p(int x) {
       System.out.println("---> "+x);
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getDirectoryElement - method to obtain a directory element via LDAP.
   //
   ///////////////////////////////////////////////////////////////////
   CimDirectoryElement getDirectoryElement(CimDN configurationDN)
                                           throws CimException{
       CimDirectoryElement returnValue;
       // A null DN returns null at once. Entry and exit traces are still written, regardless of
       // trace level.
       if (configurationDN == null) {
           returnValue = null;

           cvTrace.internalCall("null", true, cvCN,
                                "getDirectoryElement");

           cvTrace.internalCall("null", false, cvCN,
                                "getDirectoryElement");

           return returnValue;
       }

       cvTrace.internalCall("configurationDN: "+configurationDN.toString(), true, cvCN,
                            "getDirectoryElement");


       // The DN is turned into text and the entry is loaded through the shared connection.
       returnValue = new CimDirectoryElement(configurationDN.toString(), cvDirAccess);

       if (returnValue != null) {
           if (cvTrace.cvTrcLvl)
               cvTrace.internalCall(""+returnValue.toString(), false, cvCN,
                                    "getDirectoryElement");
       } else {
           if (cvTrace.cvTrcLvl)
               cvTrace.internalCall("null", false, cvCN,
                                    "getDirectoryElement");
       }

       return returnValue;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getAllActivationRequests - method to obtain the DNs of all
   //  activation requests contained in a bindConfiguration via LDAP.
   //
   ///////////////////////////////////////////////////////////////////
   String[] getAllActivationRequests(String bindConfiguration) throws CimException {

     if (cvTrace.cvTrcLvl)
         cvTrace.internalCall("bindConfiguration: "+bindConfiguration,
         true, cvCN, "getAllActivationRequests");

     NamingEnumeration foundRequestEnum = null;
     String configuration = "";
     String configurationId = "";
     String service = "";
     String request = "";
     Vector allRequests = new Vector();
     Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
          "ibm-msysConfigVersionPtr");
     if (configVersPtrEnum == null) {
         throw new CimException(cvMessageHandler.getCimMessage(
             "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
     }
     while (configVersPtrEnum.hasMoreElements()) {
         configuration = (String) configVersPtrEnum.nextElement();
         if (cvTrace.cvTrcLvl) {
             cvTrace.verboseInfo("configuration: "+configuration,
                  cvCN, "getAllActivationRequests");
         }
         service = new CimDN(configuration).removeLeftRDN();
         if (cvTrace.cvTrcLvl) {
             cvTrace.verboseInfo("service: "+service,
                  cvCN, "getAllActivationRequests");
         }

         configurationId = cvDirAccess.
         getAttributeValue(configuration, "ibm-msysConfigurationId");

         if (configurationId == null) {
             throw new CimException(cvMessageHandler.getCimMessage(
                 "CIMB0611", new String[] {configuration, "ibm-msysConfigurationId"}));
         }
         if (cvTrace.cvTrcLvl) {
             cvTrace.verboseInfo("configurationId: "+configurationId,
                 cvCN, "getAllActivationRequests");
         }

         // Subtree search below each configuration's service for entries that have the activation
         // request attribute and this configuration id. DNs are collected as strings across
         // configurations in pointer order.
         foundRequestEnum = cvDirAccess.search(service,
             "(&(ibm-msysConfigurationId="+configurationId+")"+
             "(ibm-msysActivationRequest=*))",
               SearchControls.SUBTREE_SCOPE);

         if (foundRequestEnum != null) {
             while (foundRequestEnum.hasMoreElements()) {
                 SearchResult requestSearchResult = (SearchResult) foundRequestEnum.nextElement();
                 if (requestSearchResult.isRelative()) {
                     request = requestSearchResult.getName()+","+service;
                 } else {
                     request = requestSearchResult.getName();
                 }

                 allRequests.add(request);
             }
         }
     }
     // Copied into a String array. No activation requests give a zero-length array.
     String[] returnValue = new String[allRequests.size()];
     for (int i = 0; i < allRequests.size(); i++) {
         returnValue[i] = (String)allRequests.get(i);
     }

     if (cvTrace.cvTrcLvl)
         cvTrace.internalCall(
         "array-size: "+returnValue.length, false, cvCN, "getAllActivationRequests");

     return returnValue;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getAllServicesNamesAndCaptions - method to obtain dictionary (Hashtable)
   //  of all service objects (ibm-msysService) below the sysplex level of
   //  objectDN with key = serviceName and value = serviceCaption.
   //  Returns the previously built Hashtable if objectDN is invalid,
   //  or null if none was built so far.
   //
   ///////////////////////////////////////////////////////////////////
   Hashtable getAllServicesNamesAndCaptions(String objectDN) {

     cvTrace.internalCall("objectDN: "+objectDN,
       true, cvCN, "getAllServicesNamesAndCaptions");

     StringBuffer keysString = new StringBuffer();

     // Compose a CimDN object from the objectDN parameter to test its correctness and
     // to generate the search starting point at the sysplex level
     try {
       // Build a CimDN from objectDN:
       CimDN completeObjectDN = new CimDN(objectDN);

       // A DN without a sysplex RDN is rejected through the catch below, which leads the method to
       // return the earlier cache.
       String sysplexRDN = completeObjectDN.getValue("ibm-msysSysplexName");
       if (sysplexRDN == null) {
         throw new CimException(new CimMessage("INTERNAL_ERROR",
             "objectDN contains no sysplexRDN"));
       }

       // count the number of RDNs which have to be removed from objectDN for generating the new objectDN
       int i = 0;
       // The clone keeps the full DN for the trimming step while completeObjectDN is consumed by
       // the counting loop.
       CimDN originalCompleteObjectDN = (CimDN) completeObjectDN.clone();
       // Counts RDN removals until no sysplex name remains, then removes one fewer from the clone,
       // which leaves the sysplex RDN leftmost. Example:
       // 'serviceName=S,a=Y,ibm-msysSysplexName=P,o=root' needs 3 removals, so 2 are removed from
       // the clone, giving 'ibm-msysSysplexName=P,o=root'.
       while (completeObjectDN.getSize() > 0 &&
           completeObjectDN.getValue("ibm-msysSysplexName")!=null) {
         completeObjectDN.removeLeftRDN();
         i++;
       }
       for (int j = 0; j < (i-1); j++) {
         originalCompleteObjectDN.removeLeftRDN();
       }
       objectDN = originalCompleteObjectDN.toString();
       if (cvTrace.cvTrcLvl) {
         cvTrace.verboseInfo("Built CimDN for " + objectDN,
                                         cvCN, "getAllServicesNamesAndCaptions");
       }
     } catch (CimException ce) {
       cvTrace.information(
         "CimBSDirectoryMgr.getAllServicesNamesAndCaptions reports wrong objectDN parameter: "+objectDN,
          cvCN, "getAllServicesNamesAndCaptions");
       // A null objectDN skips the search and makes the summary below report the previously built
       // table.
       objectDN = null;
     }

     // If objectDN is not null, add the found services to
     // cvAllServicesNamesAndCaptions:
     if (objectDN != null) {
       try {
         // Build search filter
         String searchFilter = new StringBuffer().
           append("(objectClass=").
           append("ibm-msysService").
           append(')').toString();
         final int searchScope = SearchControls.SUBTREE_SCOPE;
         // Subtree search for every service entry below the sysplex-level DN.
         Enumeration foundServicesEnum = cvDirAccess.search(objectDN, searchFilter, searchScope);
         if (foundServicesEnum != null) {
           while (foundServicesEnum.hasMoreElements()) {
             SearchResult foundServiceResult =
               (SearchResult)foundServicesEnum.nextElement();

             // get service DN:
             String serviceDN = foundServiceResult.getName();
             // Relative names are completed with the sysplex-level DN used as the search base.
             if (foundServiceResult.isRelative()) {
               serviceDN = new StringBuffer().append(serviceDN).
                 append(',').append(objectDN).toString();
             }

             try {
               CimDirectoryElement serviceDirElem = new CimDirectoryElement(serviceDN, cvDirAccess);

               String serviceName = serviceDirElem.getAttribute("serviceName");
               // Sysplex or System caption according to policy:
               CimBSPolicy policyInst = CimBSPolicy.getInstance();
               String serviceCaption = null;
               if (policyInst.isSysplexScope()) {
                 serviceCaption = serviceDirElem.
                   getAttribute("ibm-msysSysplexCaption");
               } else {
                 serviceCaption = serviceDirElem.
                   getAttribute("ibm-msysSystemCaption");
               }

               if (serviceCaption == null) {
                 // fall back to the general caption:
                 serviceCaption =
                   serviceDirElem.getAttribute("caption");
               }

               // The table is created on the first service entry processed and is never cleared.
               // Later calls with other DNs merge their entries into it, and an existing service
               // name gets its caption overwritten.
               if (cvAllServicesNamesAndCaptions == null) {
                 cvAllServicesNamesAndCaptions = new Hashtable();
               }

               // Services missing a name or every caption are left out of the table.
               if (serviceName != null && serviceCaption != null) {
                 cvAllServicesNamesAndCaptions.
                   put(serviceName, serviceCaption);
               }
             } catch (CimException ce) {
               // A service entry that fails to load is traced and skipped. The remaining services
               // are still processed.
               cvTrace.information(
                 "CimBSDirectoryMgr.getAllServicesNamesAndCaptions reports wrong serviceDN: "+serviceDN,
                  cvCN, "getAllServicesNamesAndCaptions");
             }
           }
         }
       } catch (CimException ce) {
         cvTrace.information(
           "CimBSDirectoryMgr.getAllServicesNamesAndCaptions reports wrong objectDN parameter: "+objectDN,
            cvCN, "getAllServicesNamesAndCaptions");
         // A failing search is traced and handled like an invalid DN, so the summary reports the
         // earlier table.
         objectDN = null;
       }
     }

     // give a summary of the Hashtable content:
     if (objectDN != null || cvAllServicesNamesAndCaptions != null) {
       String traceIntro;
       String key, value;

       if (cvAllServicesNamesAndCaptions != null) {
         Enumeration keys = cvAllServicesNamesAndCaptions.keys();

         while (keys.hasMoreElements()) {
           key = (String) keys.nextElement();

           Object objVal = cvAllServicesNamesAndCaptions.get(key);

           if (objVal != null) {
             value = (String) objVal;
           } else {
             value = "";
           }

           keysString.append(key).append(": ").append(value).append("; ");
         }
       }

       if (objectDN == null) {
         traceIntro = "previously built: ";
       } else { // (objectDN != null)
         traceIntro = "recently built: ";
       }
       cvTrace.internalCall(traceIntro + keysString, false,
             cvCN, "getAllServicesNamesAndCaptions");
     } else {
       cvTrace.internalCall("previously built: null", false,
             cvCN, "getAllServicesNamesAndCaptions");
     }

     // Returns the shared static table itself, not a copy. It stays null until a first service
     // entry has been processed.
     return cvAllServicesNamesAndCaptions;
   }


   ///////////////////////////////////////////////////////////////////
   //
   // getJesIDFromJobObject - method to obtain the JesID attribute
   //  of the job object passed as jobDN parameter.
   //
   ///////////////////////////////////////////////////////////////////
    String getJesIDFromJobObject(String jobDN) throws CimException {
      // Trace calls here are unconditional. The result, which may be null, is passed to the exit
      // trace as is.
      cvTrace.internalCall("jobDN: "+jobDN, true, cvCN,
                      "getJesIDFromJobObject");

      // build a CimDirectoryElement from jobDN
      CimDirectoryElement jobDirElem =
        new CimDirectoryElement(jobDN, cvDirAccess);

      String jesID = null;

      if (jobDirElem != null) {
        jesID = jobDirElem.getAttribute("ibm-msysJesId");
      }
      cvTrace.internalCall(jesID, false, cvCN,
                      "getJesIDFromJobObject");

      return jesID;
    }


    ///////////////////////////////////////////////////////////////////
    //
    // serviceSupportsBulkCommit - method for checking the service entry
    //     of the given service for attribute ibm-msysBulkCommit = true.
    ///////////////////////////////////////////////////////////////////
    boolean serviceSupportsBulkCommit(String rootDN,
                                      String serviceName) throws CimException {

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("rootDN: "+rootDN+
            "; serviceName: "+serviceName, true, cvCN,
            "serviceSupportsBulkCommit");

       int scope = SearchControls.SUBTREE_SCOPE;
       // A root DN that starts with the product-home RDN is searched one level deep only. Any
       // other root is searched through its whole subtree.
       if (rootDN.startsWith("ibm-msysProductHome")){
          scope = SearchControls.ONELEVEL_SCOPE;
       }
       // Example: serviceName 'S' gives '(&(objectClass=ibm-msysService)(serviceName=S))'.
       String filter = new StringBuffer().append(
        "(&(objectClass=").append("ibm-msysService").
        append(")").append("(serviceName=").append(serviceName).append("))").toString();
       NamingEnumeration allElements = cvDirAccess.search(rootDN, filter, scope);

       if (allElements != null) {
          if (allElements.hasMoreElements()) {
             String serviceDNname = null;
             String attributeValue = "";
             // Only the first non-null search result decides, because every branch inside returns.
             while (allElements.hasMoreElements()) {
                SearchResult oneElement = (SearchResult) allElements.nextElement();
                if (oneElement != null) {
                   if (oneElement.isRelative()) {
                      serviceDNname = oneElement.getName()+","+rootDN;
                   } else {
                      serviceDNname = oneElement.getName();
                   }

                   // a missing attribute means no bulk commit:
                   try {
                     // Any CimException during the read, not only a missing attribute, returns
                     // false at once.
                     attributeValue = cvDirAccess.getAttributeValue(serviceDNname,
                        "ibm-msysBulkCommit");
                   } catch(CimException ce) {
                     if (cvTrace.cvTrcLvl)
                         cvTrace.internalCall("false: attribute "+
                         "ibm-msysBulkCommit missing in "+
                         serviceDNname, false, cvCN,
                         "serviceSupportsBulkCommit");

                     return false;
                   }

                   // Only the text 'true', ignoring case and surrounding blanks, counts. ' TRUE '
                   // gives true; 'yes' or a null value gives false.
                   if (attributeValue != null &&
                       attributeValue.trim().equalsIgnoreCase("true")) {

                      if (cvTrace.cvTrcLvl)
                          cvTrace.internalCall("true", false, cvCN,
                          "serviceSupportsBulkCommit");

                      return true;
                   } else {

                     if (cvTrace.cvTrcLvl)
                        cvTrace.internalCall("false", false, cvCN,
                        "serviceSupportsBulkCommit");

                      return false;
                   }
                } // element != null
             } // end while(allElements...)
          } // allElements.hasMoreElements()
       }

       if (cvTrace.cvTrcLvl)
          cvTrace.internalCall("false: service "+serviceName+
                               " missing", false, cvCN,
                               "serviceSupportsBulkCommit");

       return false;
    }


    ///////////////////////////////////////////////////////////////////
    //
    // getAllCommitRequests - method to obtain the commit requests
    //   for a given service below rootDN that belong to the given image,
    //   resource and instance. The search result is cached per service.
    ///////////////////////////////////////////////////////////////////
    CimRequest[] getAllCommitRequests(String rootDN,
                                      String imageName,
                                      String serviceName,
                                      String resourceName,
                                      String instanceId) throws CimException {
        if (cvTrace.cvTrcLvl)
          cvTrace.internalCall("rootDN: "+rootDN+
                                    "; imageName: "+imageName+
                                    "; serviceName: "+serviceName+
                                    "; resourceName: "+resourceName+
                                    "; instanceId: "+instanceId,
                                    true, cvCN, "getAllCommitRequests");

        // The cache is keyed by serviceName alone. Once an entry exists, later calls reuse it
        // whatever rootDN they pass, and an empty result is cached too.
        if (cvAllCommitRequests == null) {
                    cvAllCommitRequests = new Hashtable();
        }

        // try cache instead of search:
        CimRequest[] foundRequests = (CimRequest[])
                    cvAllCommitRequests.get(serviceName);
        if (foundRequests == null) {
           // not yet searched and cached:
           String filter = new StringBuffer().append(
              "(&(objectClass=").append("ibm-msysActivationRequest").
              append(")").append("(ibm-msysRequestedService=").append(serviceName).
              append(")").append("(|("). append("ibm-msysRequestStatus").
              append("=").append(25).append(")").append("(").
              append("ibm-msysRequestStatus").append("=").append(
              26).append(")").append("(").
              append("ibm-msysRequestStatus").append("=").
              append(1).append(")))").toString();

           // For service S the filter is
           // '(&(objectClass=ibm-msysActivationRequest)(ibm-msysRequestedService=S)(|(ibm-msysRequestStatus=25)(ibm-msysRequestStatus=26)(ibm-msysRequestStatus=1)))'.
           NamingEnumeration allElements = cvDirAccess.search(rootDN, filter,
              SearchControls.SUBTREE_SCOPE);

           // With no results, a zero-length array is cached and returned without running the
           // filtering below.
           if (allElements == null || !allElements.hasMoreElements()) {
              // nothing to do
              foundRequests = new CimRequest[0];
              cvAllCommitRequests.put(serviceName, foundRequests);

              if (cvTrace.cvTrcLvl)
                 cvTrace.internalCall("nothing to do: no commit-requests found below "+
                 rootDN, false, cvCN,
                 "getAllCommitRequests");

              return foundRequests;
           }

           Vector allRequests = new Vector();

           while (allElements.hasMoreElements()) {
              SearchResult oneElement = (SearchResult) allElements.nextElement();
              if (oneElement == null) continue;

              String commitRequestName = null;

              if (oneElement.isRelative()) {
                commitRequestName = oneElement.getName()+","+rootDN;
              } else {
                commitRequestName = oneElement.getName();
              }

              CimRequest newRequest = new CimRequest(commitRequestName);

             allRequests.add(newRequest);
            }
           // Converted to an array before caching, so the same array serves every later call for
           // this service.
           foundRequests = new CimRequest[allRequests.size()];
           for (int i=0; i<allRequests.size(); i++) {
               foundRequests[i] = (CimRequest)allRequests.get(i);
           }
           // cache it:
           cvAllCommitRequests.put(serviceName, foundRequests);
        }


        // filter foundRequests by resourceName, imageName and instanceId
        Vector filteredRequests = new Vector();
        for (int i=0; i<foundRequests.length; i++) {
            String foundResourceName = foundRequests[i].getResourceName();

            // Resource names match when equal or when both are null; the == test covers the
            // null-null case.
            if ((foundResourceName != null &&
                 foundResourceName.equals(resourceName)) ||
                 foundResourceName == resourceName)
            {
                // the image name is the part of the configuration id before the first ".":
                CimDN checkDN = new CimDN(foundRequests[i].getRequestDN());

                String imageNameFound = checkDN.getValue("ibm-msysConfigurationId");
                // Example: the id 'IMGA.PROD.2' gives 'IMGA', which must equal imageName exactly.
                // An id without a dot is traced and the request is not returned.
                int firstDotPos = imageNameFound.indexOf('.');
                if (firstDotPos < 0) {
                  if (cvTrace.cvTrcLvl)
                    cvTrace.information("no image name found in "+checkDN,
                        cvCN, "getAllCommitRequests");
                } else if (imageName.equals(imageNameFound.substring(0,firstDotPos))) {
                  // instance id of the requested service configuration (may be null):
                  String requestedServiceConfiguration = foundRequests[i].getRequestedServiceConfiguration();
                  String requestedInstanceId = null;
                  if (requestedServiceConfiguration != null &&
                      requestedServiceConfiguration.length() > 0) {
                      CimDN requestedServiceConfigurationDN = new CimDN(requestedServiceConfiguration);
                      requestedInstanceId = requestedServiceConfigurationDN.
                          getValue("ibm-msysInstanceId");
                  }

                  // Instance ids match when both are null, or when both are non-null and equal. A
                  // request with no requested service configuration has a null instance id and
                  // matches only a null instanceId.
                  if ((instanceId == null && requestedInstanceId == null) ||
                      ((instanceId != null && requestedInstanceId != null) &&
                      instanceId.equals(requestedInstanceId))
                      ) {
                      filteredRequests.add(foundRequests[i]);
                  }
                }
            }
        }

        // reorganize filteredRequests as return type:
        CimRequest[] returnValue = new CimRequest[filteredRequests.size()];
        for (int i=0; i<filteredRequests.size(); i++) {
            returnValue[i] = (CimRequest)filteredRequests.get(i);
        }

        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("#requests: "+returnValue.length, false,
                  cvCN, "getAllCommitRequests");

        return returnValue;
    }



    ///////////////////////////////////////////////////////////////////
    //
    // removeRequest - method to remove a request from LDAP
    //
    ///////////////////////////////////////////////////////////////////
    void removeRequest(CimRequest request) throws CimException {

        if (cvTrace.cvTrcLvl)
           cvTrace.internalCall("", true, cvCN, "removeRequest");

        // Deletes the request's entry, passing 2, the same argument removeBoundActivationRequests
        // uses.
        cvDirAccess.removeObject(request.getRequestDN(), 2);

        if (cvTrace.cvTrcLvl)
           cvTrace.internalCall("", false, cvCN, "removeRequest");

        return;
    }


    ///////////////////////////////////////////////////////////////////
    //
    // getPendingERLServices - method to obtain the contents of
    //                         the ibm-msysPendingERLPtr field from
    //                         the copied service configuration.
    //
    ///////////////////////////////////////////////////////////////////
    CimDN[] getPendingERLServices(String copiedServiceConfiguration) throws CimException {

        if (cvTrace.cvTrcLvl)
          cvTrace.internalCall("copiedServiceConfiguration: "+copiedServiceConfiguration, true, cvCN,
          "getPendingERLServices");

        CimDN[] returnValue = new CimDN[0];
        Vector services;
        services = new Vector();
        Enumeration pendingERLPtr = cvDirAccess.getMultiValueAttribute(copiedServiceConfiguration,
           "ibm-msysPendingERLPtr");

        // A missing pointer attribute gives a zero-length array. Each value present is parsed into
        // a CimDN, and a value that does not parse throws.
        if (pendingERLPtr != null) {
            while (pendingERLPtr.hasMoreElements()) {
                String service = (String) pendingERLPtr.nextElement();
                if (cvTrace.cvTrcLvl)
                   cvTrace.verboseInfo("found service: "+service,
                   cvCN, "getPendingERLServices");
                CimDN serviceDN = new CimDN(service);
                services.add(serviceDN);
            }
            returnValue = new CimDN[services.size()];
            for (int i=0; i<services.size(); i++) {
                returnValue[i] = (CimDN)services.get(i);
            }
        }

        if (cvTrace.cvTrcLvl)
           cvTrace.internalCall("returnValue#: "+returnValue.length, false, cvCN,
           "getPendingERLServices");

        return returnValue;
    }


    ///////////////////////////////////////////////////////////////////
    //
    // exists - method to check if an entry exists in LDAP
    //
    ///////////////////////////////////////////////////////////////////
    boolean exists(String DN) {

        if (cvTrace.cvTrcLvl)
           cvTrace.internalCall("DN: "+DN, true, cvCN, "exists");

        boolean returnValue;

        // Any Throwable from the lookup, runtime errors included, is reported as false, so a
        // failing connection looks the same as a missing entry.
        try {
            returnValue = cvDirAccess.exists(DN);

        } catch (Throwable t) {
            returnValue = false;
        }

        if (cvTrace.cvTrcLvl)
           cvTrace.internalCall(""+returnValue, false, cvCN, "exists");

        return returnValue;
    }


    ///////////////////////////////////////////////////////////////////
    //
    // getAllRequests - method to obtain all
    //  CimRequests of a bindConfiguration below the service of its
    //  first configuration via LDAP.
    //  Works either for CimBindRequests (bindRequestsRequested = true) or
    //  CimActivationRequests (bindRequestsRequested = false) but not both.
    //
    ///////////////////////////////////////////////////////////////////
    CimRequest[] getAllRequests(String bindConfiguration, boolean bindRequestsRequested) throws CimException {

        if (cvTrace.cvTrcLvl)
           cvTrace.internalCall("bindConfiguration: "+bindConfiguration+
            "; bindRequestsRequested: "+bindRequestsRequested, true, cvCN,
            "getAllOtherCurrentRequests");

        // create result array:
        CimRequest[] returnValue = new CimRequest[0];
        String requestTypeRequested;

        if (bindRequestsRequested) {
            requestTypeRequested = "ibm-msysBindRequest";
        } else {
            requestTypeRequested = "ibm-msysActivationRequest";
        }

        Enumeration configVersPtrEnum = cvDirAccess.getMultiValueAttribute(bindConfiguration,
           "ibm-msysConfigVersionPtr");
        String configuration = null;
        String rootDN = null;


        /////////////////////////////////////////////////////////////////////////
        // first find rootDN:
        if (configVersPtrEnum == null) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0611", new String[] {bindConfiguration, "ibm-msysConfigVersionPtr"}));
        }
        // Only the first non-empty configuration pointer is used. Its parent DN becomes the single
        // search root for the whole bind configuration.
        while (configVersPtrEnum.hasMoreElements()) {
            configuration = (String) configVersPtrEnum.nextElement();
            if (cvTrace.cvTrcLvl) {
                cvTrace.verboseInfo("configuration: "+configuration,
                    cvCN, "getAllOtherCurrentRequests");
            }
            if (configuration != null && configuration.length()>0) {
                rootDN = new CimDN(configuration).removeLeftRDN();
                break;
            }
        }
        // An empty pointer list leaves rootDN null, and the method ends here with CIMB0611.
        if (rootDN == null || rootDN.length() < 1) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0611", new String[] {rootDN, "serviceName"}));
        }

        // the configuration id is taken from the bindConfiguration DN:
        String configurationID = (new CimDN(bindConfiguration).getValue(
             "ibm-msysConfigurationId"));
           
        // The configuration id is the ibm-msysConfigurationId value of the bind configuration's
        // own DN, not of the configuration entry.
        if (configurationID == null || configurationID.length() < 1) {
            throw new CimException(cvMessageHandler.getCimMessage(
               "CIMB0611", new String[] {configurationID, "ibm-msysConfigurationId"}));
        }
        
        
        // Example: bind requests with id IMGA.P.1 give
        // '(&(objectClass=ibm-msysBindRequest)(ibm-msysConfigurationId=IMGA.P.1))'.
        String filter = "(&(objectClass="+requestTypeRequested+")"+
              "(ibm-msysConfigurationId="+configurationID+"))";
        
        NamingEnumeration allElements =
                 cvDirAccess.search(rootDN,
                                    filter, SearchControls.SUBTREE_SCOPE);
        
           // No results leave the zero-length array created above. toArray with that typed array
           // returns a correctly sized CimRequest array otherwise.
           if (allElements != null && allElements.hasMoreElements()) {
             Vector allRequests = new Vector();

             while (allElements.hasMoreElements()) {
                SearchResult oneElement = (SearchResult) allElements.nextElement();
                if (oneElement == null) continue;
                
                String requestDN;
                if (oneElement.isRelative()) {
                   requestDN = oneElement.getName()+","+rootDN;
                } else {
                   requestDN = oneElement.getName();
                }

                if (cvTrace.cvTrcLvl) {
                   cvTrace.verboseInfo("request DN = "+requestDN,
                   cvCN, "getAllOtherCurrentRequests");
                }
                
                // here the CimRequest objects are constructed:
                CimRequest request = new CimRequest(requestDN);
                allRequests.addElement(request);
            }

            // Only bind requests are reduced to leaves. Activation requests are returned as found.
            if (bindRequestsRequested) {
               filterOutNonLeaves(allRequests);
            }

            // move all found CimRequests into the result array:
            returnValue = (CimRequest[])(allRequests.toArray(returnValue));     
         } // allElements == null or does not have more elements
     
        if (cvTrace.cvTrcLvl)
            cvTrace.internalCall("#requests: "+returnValue.length, false,
                  cvCN, "getAllOtherCurrentRequests");

        return returnValue;
    }


    ////////////////////////////////////////////////////////////////
    ///
    /// VARIABLES:
    ///
    ////////////////////////////////////////////////////////////////

    // cache of serviceName -> serviceCaption
    private static Hashtable cvAllServicesNamesAndCaptions = null;

    // cache of serviceName -> CimRequest[] of commit requests
    private static Hashtable cvAllCommitRequests = null;

    ////////////////////////////////////////////////////////////////

}
