package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.SearchResult;

/**
 * Moves sysplex-scope configuration data from the product homes of one image to the matching
 * product homes of another. Progress is recorded in a disaster-cleanup record, so cleanup can
 * finish or undo a move that was interrupted.
 */
public class CimTaskMoveConfigurations extends CimTask
  {
    /**
     * --------------------------------------------------------------------------------
     * This class can copy bind configurations from "local" product homes to "sysplex"
     * product homes, called "configuration data migration task" (CDMigr)
     * --------------------------------------------------------------------------------
     */

    static  final         String        cvCopyRight             =
      "\n" +
      "Licensed Materials - Property of IBM\n"    +
      "5694-A01\n"                                +
      "(C) Copyright IBM Corp. 2003. All Rights Reserved\n"       +
      "US Government Users Restricted Rights - Use, duplication, or\n"  +
      "disclosure restricted by GSA ADP Schedule Contract with IBM\n"   +
      "Corp.\n";

    private boolean           ivInProgress            = false;

    private Vector        ivBCPtr               = null;
    private Vector        ivPersistentBCPtr     = null;
    private Vector        ivRemoveBCPtr         = null;
    private Vector        ivRemovePersistentBCPtr = null;
    private Vector        ivUpgradedServices      = null;

    private CimIncompleteDNCleanup ivDisasterCleanup = null;

    private static final String  CLASS                   = "CimTaskMoveConfigurations";

    /**
     * constructor
     *
     * @param resource, CimResource
     */

    public CimTaskMoveConfigurations(CimResource resource)
    {
      super(resource);
      ivType = "tMoveConfigs";
    } // constructor of the class CimTaskMoveConfigurations

    /**
     * Move configurations of configuration data migration.
     * Move all sysplex-scope configurations for all the product homes of the source image
     * to the corresponding product homes of the target image.
     *
     * @param sourceImage Image from where to move
     * @param targetImage Image to move them to
     */
    public void moveConfigurations(CimResImage sourceImage, CimResImage targetImage) throws CimException
    {
      String METHOD = "moveConfigurations";

      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("sourceImage=" + sourceImage + ", targetImage=" + targetImage, true, CLASS, METHOD);

      // Order of steps: lock, copy, create the new pointers, ensure lookups, rewrite requests,
      // clear the incomplete list and persist the cleanup record, remove the source data, switch
      // the driving system. Source data is removed only after every copy and the record are
      // complete.
      try
      {
        ivInProgress = true;
        // Initialize Disaster cleanup
        CimResImage sysplexImage = sourceImage.getSysplex().getSysplexImage();
        ivDisasterCleanup = new CimIncompleteDNCleanup(sysplexImage.getSysplex());
        ivDisasterCleanup.init();

        // Make sure source and target product homes are locked (any collection will do,
        // as we check for duplication)
        Vector sourcePHs = getSysplexScopeProductHomes(sourceImage); // Vector of CimResProductHome
        // getCorrespondingProductHomes throws when a source product home has no counterpart, so at
        // that point nothing has been locked or copied. targetPHs is index-aligned with sourcePHs.
        Vector targetPHs = getCorrespondingProductHomes(sourcePHs, targetImage); // Vector of CimResProductHome
        // Both images and every involved product home are locked. Duplicates are skipped because
        // several source product homes can share one target, or a source can be its own target.
        Vector                  lockedDNs = new Vector(); // Vector of String
        lockedDNs.addElement(sourceImage.getDN());
        lockedDNs.addElement(targetImage.getDN());
        for (int i=0; i<sourcePHs.size(); i++)
        {
          Object                pdn = ((CimResProductHome)sourcePHs.elementAt(i)).getDN();
          if (!lockedDNs.contains(pdn))
          {
            System.out.println("Adding lock RDN=" + pdn);
            lockedDNs.addElement(pdn);
          }

          pdn = ((CimResProductHome)targetPHs.elementAt(i)).getDN();
          if (!lockedDNs.contains(pdn))
          {
            System.out.println("Adding lock RDN=" + pdn);
            lockedDNs.addElement(pdn);
          }
        }

        // The cleanup record is given exactly the DNs that were just locked, so cleanup can lock
        // the same set.
        lockResources(lockedDNs);
        ivDisasterCleanup.setLockedDNs(lockedDNs);

        // Copy the configuration data of each source product home to its target product home
        for (int i=0; i<sourcePHs.size(); i++)
        {
          CimResProductHome sourcePH = (CimResProductHome)sourcePHs.elementAt(i);
          CimResProductHome targetPH =(CimResProductHome)targetPHs.elementAt(i);
          // This is an identity comparison. A product home that is its own counterpart already
          // sits where it belongs and is neither copied nor removed. The same test guards every
          // later per-pair step.
          if (sourcePH != targetPH)
          {
            moveConfigDataOfPH(sourcePH, targetPH, sysplexImage);
          }
        }

        // Create the pointers to the copied bind configurations
        if (ivBCPtr != null)
        {
          for (int i=0; i<ivBCPtr.size(); i++)
          {
            String              dn = (String)ivBCPtr.elementAt(i);
            sysplexImage.locateOrCreateBCPtr(dn);
          }
          ivBCPtr.removeAllElements();
        }
        if (ivPersistentBCPtr != null)
        {
          for (int i=0; i<ivPersistentBCPtr.size(); i++)
          {
            String              dn = (String)ivPersistentBCPtr.elementAt(i);
            sysplexImage.locateOrCreatePersistentBCPtr(dn);
          }
          ivPersistentBCPtr.removeAllElements();
        }

        /**
         * make sure the service lookups exist for all target product homes
         */
        CimResProductHome       targetPH = null;
        CimResProductHome       sourcePH = null;

        for (int i=0; i<sourcePHs.size(); i++)
        {
          targetPH = (CimResProductHome)targetPHs.elementAt(i);
          sourcePH = (CimResProductHome)sourcePHs.elementAt(i);
          if (targetPH != sourcePH)
          {
            sysplexImage.ensureServiceLookups(targetPH);
          }
        }

        String[] fillins = new String[0];
        String msg = CimContext.getCimMessage("CIMW1036", fillins).getText(false);

        // Create hashtable from all source ph names and corresponding target names (by index)
        CimResProductHome sourcePHtemp = null;
        CimResProductHome targetPHTemp = null;

        // Maps each source product home name to its target name by index. A pair whose source and
        // target are the same maps a name to itself.
        Hashtable phMap = new Hashtable(); // String,String
        for (int i=0; i<sourcePHs.size(); i++)
        {
          sourcePHtemp = (CimResProductHome)sourcePHs.elementAt(i);
          String oldName = sourcePHtemp.getName();
          targetPHTemp = (CimResProductHome)targetPHs.elementAt(i);
          if (targetPHTemp != null)
          {
            String newName = targetPHTemp.getName();
            phMap.put(oldName, newName);
          }
        }

        // Requests are rewritten before the incomplete list is cleared below. Up to that point a
        // failure leaves the copies marked incomplete, and cleanup deletes them instead of rolling
        // forward.
        adaptCrossScopeRequests(sysplexImage, phMap);

        // clear the list of incomplete DNs of the disaster cleanup
        ivDisasterCleanup.setIncompleteDNs(new Vector());

        // add the pointers which are to be removed to the disaster cleanup
        if (ivRemoveBCPtr == null)
          // at least put list empty to disaster cleanup list
          ivDisasterCleanup.addGenericCleanup("BCPTR", new Vector());
        else
          ivDisasterCleanup.addGenericCleanup("BCPTR", ivRemoveBCPtr);

        if (ivRemovePersistentBCPtr == null)
          // at least put list empty to disaster cleanup list
          ivDisasterCleanup.addGenericCleanup("PBCPTR", new Vector());
        else
          ivDisasterCleanup.addGenericCleanup("PBCPTR", ivRemovePersistentBCPtr);

        // add cleanup ProductHomes which are removed after copy of BC is done
        Vector sourcePHDNs = new Vector();
        Vector targetPHDNs = new Vector();
        for (int i=0; i< sourcePHs.size(); i++)
        {
          targetPH = (CimResProductHome)targetPHs.elementAt(i);
          sourcePH = (CimResProductHome)sourcePHs.elementAt(i);
          if (sourcePH != targetPH)
          {
            // add so that this ph must be deleted after all BCs are copied
            sourcePHDNs.addElement(sourcePH.getDN());
            targetPHDNs.addElement(targetPH.getDN());
          } // check for different source-target PH
        } // loop for all PHs
        // Stored in matching order, so cleanup can pair the source and target product homes by
        // index.
        ivDisasterCleanup.addGenericCleanup("SPXSPH", sourcePHDNs);
        ivDisasterCleanup.addGenericCleanup("SPXTPH", targetPHDNs);

        // new SystemName in driving system (SPXNEWSYS in database)
        Vector newSystem = new Vector();
        // cleanup reads only element 0 of this list to set the driving system.
        newSystem.addElement(targetImage.getSystemName());
        ivDisasterCleanup.addGenericCleanup("SPXNEWSYS", newSystem);

        // update database
        ivDisasterCleanup.updateToDirectory();

        // The cleanup record is already persisted here. From this point only source data is
        // removed, so an interrupted run can be completed by cleanup from the stored lists.
        msg = CimContext.getCimMessage("CIMW1036", fillins).getText(false);
        setProgressText(msg);

        // Remove the pointers to the source bind configurations
        if (ivRemoveBCPtr != null)
        {
          for (int i=0; i<ivRemoveBCPtr.size(); i++)
          {
            String              dn = (String)ivRemoveBCPtr.elementAt(i);
            sysplexImage.removeBCPtr(dn);
          }
          ivRemoveBCPtr.removeAllElements();
        }
        if (ivRemovePersistentBCPtr != null)
        {
          for (int i=0; i<ivRemovePersistentBCPtr.size(); i++)
          {
            String              dn = (String)ivRemovePersistentBCPtr.elementAt(i);
            sysplexImage.removePersistentBCPtr(dn);
          }
          ivRemovePersistentBCPtr.removeAllElements();
        }

        // Remove service lookups and bind configurations of the source product homes

        for (int i=0; i<sourcePHs.size(); i++)
        {
          targetPH = (CimResProductHome)targetPHs.elementAt(i);
          sourcePH = (CimResProductHome)sourcePHs.elementAt(i);

          if (sourcePH != targetPH)
          {
            // For each moved pair the source lookups go first, then the persistent, copied and
            // initial bind configurations. cleanup repeats the same sequence.
            sysplexImage.removeServiceLookups(sourcePH);

            // remove pointer from source ph to all persistent BC
            sourcePH.removeBCsOfType(sysplexImage, 4, targetPH);

            // remove project copy BC
            sourcePH.removeCopiedBCs(sysplexImage);

            // remove the initial BCs
            sourcePH.removeBCsOfType(sysplexImage, 1);
          } // check if this is not a sysplexPH
        } // for all PHs

        // Make the system of the target image the sysplex driving system
        targetImage.getSysplex().setSysplexDrivingSystem(targetImage.getSystemName());

        // finish disaster cleanup
        ivDisasterCleanup.destroy();

        // Validate the configuration data of services whose version changed
        if (ivUpgradedServices != null)
        {
          // Services land in ivUpgradedServices when the source and target versions differ.
          // Validation runs only for a service offering VALIDATE-CONFIGURATION_DATA whose
          // sysplex-image configuration exists and has a status other than 1.
          for (int i=0; i<ivUpgradedServices.size(); i++)
          {
            CimResService       service = (CimResService)ivUpgradedServices.elementAt(i);
            Vector              types = service.getDialogTypes();
            if (types.contains("VALIDATE-CONFIGURATION_DATA"))
            {
              CimResConfiguration   cfg = service.getConfiguration(sysplexImage.getName(), 1);
              if ((cfg != null) &&
                  (cfg.getConfigStatus() != 1))
              {
                CimTaskCustomize  customizeTask = (CimTaskCustomize)service.locateOrCreateTask("tCustomize");
                customizeTask.setResource2(sysplexImage);
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic("before start plugin for service=" + service, CLASS, METHOD);
                customizeTask.startPlugin("VALIDATE_CUSTOMIZATION_DATA");
                String            gResult = customizeTask.getReturnStatus();
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic("plugin returned='" + gResult + "'", CLASS, METHOD);
                customizeTask.endExecution();
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.information("called endExecution on task=" + customizeTask, CLASS, METHOD);
                customizeTask = null;
                if ((gResult != null) &&
                    (!gResult.equals("COMPLETE")) &&
                    (!gResult.equals("INCOMPLETE")))
                {
                } // if result
              } // need to do this for this service
            } // if this has args
          } // for
        } // if ivUpgradedServices != null
      } // try
      catch (CimException ce)
      {
        // Unlock resources before throwing CimException to caller
        unlockResources();
        // Only a CimException reaches here. On success the UI tree is refreshed before the locks
        // are released.
        ivInProgress = false;

        throw ce;
      } // catch (CimException ce)

      // Refresh the UI model
      getCommonUI().refreshResTree(getResource());

      unlockResources();
      ivInProgress = false;
    } // moveConfigurations

    /**
     * get all product homes of targetImage which have no corresponding
     * product home in sysplexImage.
     *
     * @param sysplexImage Image to look for corresponding product homes
     * @param targetImage Image whose product homes are checked
     */
    public static CimResProductHome[] getAdditionalProductHomes(CimResImage sysplexImage, CimResImage targetImage)
    {
      // Returns the target product homes that have no counterpart in sysplexImage, or an empty
      // array when every one has a match.
      String METHOD = "getAdditionalProductHomes";
      Vector additionalPHs = new Vector();

      CimResProductHome ph;
      Vector targetPhs = targetImage.getAddedProductHomes();

      for (int i=0; i<targetPhs.size(); i++)
      {
        ph = getCorrespondingProductHome((CimResProductHome)targetPhs.elementAt(i), sysplexImage);
        if (ph == null)
          additionalPHs.addElement((CimResProductHome)targetPhs.elementAt(i));
      }

      CimResProductHome [] result = new CimResProductHome[additionalPHs.size()];
      additionalPHs.copyInto(result);
      return result;
    } // getAdditionalProductHomes

    // TODO: rename
    // Assure correct pointer of all requests in the sysplex pointing to configurations
    // which are copied to a new product home.
    private void adaptCrossScopeRequests(CimResImage sysplexImage, Hashtable phMap)
    throws CimException
    {
      // Only pointers whose configuration id starts with SYSPLEX_IMAGE and whose product home is a
      // key of phMap are rewritten. A request is written back once, and only if at least one of
      // its pointers changed.
      System.out.println("adaptCrossScopeRequests");

      CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

      // Get all requests of this sysplex which contain config version pointers
      Vector requests = getAllPointingRequestsInSysplex(sysplexImage.getSysplex());

      for (int i=0; i<requests.size(); i++)
      {
        CimDirectoryElement   request = (CimDirectoryElement)requests.elementAt(i);

        // make sure all pointers have proper product home
        String[] cfgVersPtrs = request.getMultiValueAttribute("ibm-msysConfigVersionPtr");
        boolean changed = false;
        for (int j=0; j<cfgVersPtrs.length; j++)
        {
          System.out.println("cfgVersPtrs["+i+"]["+j+"]="+cfgVersPtrs[j]);
          // First get the DN of the configuration which is pointed to by request
          CimDN configDN = new CimDN(cfgVersPtrs[j], false);
          String configID = configDN.getValue("ibm-msysConfigurationId");
          if (configID.startsWith("SYSPLEX_IMAGE"))
          {
            // Pointer to a source product home: replace with the corresponding target product home
            String phName = configDN.getValue("ibm-msysProductHome");
            System.out.println("===> phName="+phName);
            String newPHName = (String)phMap.get(phName);
            if (newPHName != null)
            {
              System.out.println("corrseponding phName="+newPHName);
              configDN.setValue("ibm-msysProductHome", newPHName);
              cfgVersPtrs[j] = configDN.toString();
              changed = true;
            }
          }
        }
        if (changed)
        {
          request.setMultiValueAttribute("ibm-msysConfigVersionPtr", cfgVersPtrs);
          request.updateToDirectory(dirAccess);
        } // need to write to ldap
      } // loop over all BR

    } // adaptCrossScopeRequests


    // Search for all requests which contain configversionptr's in sysplex spx.
    private Vector getAllPointingRequestsInSysplex(CimResSysplex spx)
    throws CimException
    {
      String METHOD = "getAllPointingRequestsInSysplex";

      String filter = "(&(objectclass=ibm-msysrequest)(ibm-msysconfigversionptr=*))";
      CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");

      // build search
      String rootDN = spx.getDN();
      NamingEnumeration brNE = null;
      CimDirectoryElement brDE;
      SearchResult brSR;
      Vector result = new Vector();
      try
      {
        // search below the sysplex
        brNE = dirAccess.search(rootDN, filter, 2);
        while ((null != brNE) &&
            (brNE.hasMore()))
        {
          brSR = (SearchResult)brNE.next();
          brDE = new CimDirectoryElement(brSR);
          // Search result names are relative to the search base, so rootDN is appended to give
          // each element a full DN.
          brDE.setName(brSR.getName() + "," + rootDN);
          result.addElement(brDE);
        } // while (null != brNE) && (brNE.hasMore())
      } // try
      catch (NamingException ne)
      {
        CimException ce = CimContext.createCimException(ne);
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.traceException(ne);
        throw ce;
      } // catch (NamingException ne)
      catch (CimException ce)
      {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.traceException(ce);
        throw ce;
      } // catch (CimException ce)

      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("number of requests containing configversionpointers found =" + result.size(), CLASS, METHOD);

      return result;
    } // getAllPointingRequestsInSysplex

    // get all sysplex-scope product homes
    // (sysplex-scope =  at least one service within product home is of type sysplex-scope)
    // from given sysplex image
    private static Vector getSysplexScopeProductHomes(CimResImage sourceImage)
    {
      // A product home counts as sysplex-scope when any service of its package has SYSPLEX scope.
      // The break adds each product home at most once. A null service list counts as no services.
      String METHOD = "getSysplexScopeProductHomes";
      Vector phs = new Vector();
      Vector addedPhs = sourceImage.getAddedProductHomes();
      for (int i=0; i<addedPhs.size(); i++)
      {
        CimResProductHome ph = (CimResProductHome)addedPhs.elementAt(i);
        CimResProductSet pkg = ph.getPackage();

        Vector veServicesOfPkgs;
        veServicesOfPkgs = pkg.getContainedOfClass("ibm-msysService");
        for (int j=0; (veServicesOfPkgs != null) && (j<veServicesOfPkgs.size()); j++ )
        {
          CimResService srv = (CimResService)veServicesOfPkgs.elementAt(j);
          if (srv.isOfScope("SYSPLEX"))
          {
            phs.addElement(ph);
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("The Configuration Data of Product home " + ph + " must be moved", CLASS, METHOD);
            // we don't need to treat the others
            break;
          } // if sysplex scope
        } // while there are services to be checked
      } // while there are all the added product homes to be checked

      return phs;
    } // getSysplexScopeProducthomes

    /**
    * Copy the initial, persistent and copied bind configurations of the sysplex image
    * which belong to sourcePH to targetPH.
    */
    private void moveConfigDataOfPH(CimResProductHome sourcePH, CimResProductHome targetPH, CimResImage sysplexImage)
    throws CimException
    {
      // Initial (1), persistent (4) and copied (2) bind configurations of the whole sysplex image
      // are fetched per type. They are then filtered to sourcePH in copyAllBindConfigurationsOfPH,
      // so each type is fetched again for every product home.
      String METHOD = "moveConfigDataOfPH";
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("Moving Configuration data from"
          + "Product Home " + sourcePH + " in image " + sysplexImage + " to " + "Product Home " + targetPH , CLASS, METHOD);

      // Copy all INITIAL bindconfigurations with subsidiaries
      Vector originalConfigs = sysplexImage.getBindConfigurationsOfType(1, null);

      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("original bind configs = " + originalConfigs, CLASS, METHOD);
      copyAllBindConfigurationsOfPH(sourcePH, targetPH, sysplexImage, originalConfigs);

      // Copy all persistent configurations
      Vector persistentConfigs = sysplexImage.getBindConfigurationsOfType(4, null);
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("persistent bind configs = " + persistentConfigs, CLASS, METHOD);
      copyAllBindConfigurationsOfPH(sourcePH, targetPH, sysplexImage, persistentConfigs);

      Vector copiedConfigs = sysplexImage.getBindConfigurationsOfType(2,
                new int[]{4});
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("copied bind configs = " + copiedConfigs, CLASS, METHOD);
      copyAllBindConfigurationsOfPH(sourcePH, targetPH, sysplexImage, copiedConfigs);
    } // moveConfigDataOfPH

    // All bind configurations of the given 'bindConfigs' that are associated with the given
    // source product home are transferred to the target product home.
    // For copied bind configurations also the bind and commit requests are transferred.
    private void copyAllBindConfigurationsOfPH(CimResProductHome sourcePH,
                CimResProductHome targetPH, CimResImage sysplexImage, Vector bindConfigs)
    throws CimException
    {
      // Whether a bind configuration belongs to sourcePH is decided by product home name, not by
      // object identity.
      String METHOD = "copyAllBindConfigurationsOfPH";
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("Copying configs from " + sourcePH
          + "to " + targetPH , CLASS, METHOD);

      for (int i=0; i<bindConfigs.size(); i++)
      {
        // For all given bind configurations, finally copy only what belongs to the given source PH

        CimResBindConfiguration bindConfig = (CimResBindConfiguration)bindConfigs.elementAt(i);
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("processing bindConfigs = " + bindConfig, CLASS, METHOD);
        // Is this bindConfig in sourcePH
        if (bindConfig.getProductHome().getName().equals(sourcePH.getName()))
        {
          int configType = bindConfig.getConfigType();
          String bcName;
          if (configType == 2)
          {
            String nameTimeStamp = bindConfig.getNameTimestamp();
            bcName = CimResBindConfiguration.makeName(sysplexImage.getName(), configType);
              //get the correct name_timestamp for copied bind configuration
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("copied bcName = " + bcName , CLASS, METHOD);
            String bcName1 = CimConfigType.makeNameTimestamp(bcName, nameTimeStamp);
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("earlier copied bcName with timestamp = " + bcName1 , CLASS, METHOD);
            // The name actually used is the made name with the source's name timestamp appended.
            // makeName depends only on the image and the type, so without the suffix all copied
            // bind configurations of an image would share one name. bcName1 is only traced.
            bcName = bcName + nameTimeStamp;
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("copied bcName with timestamp = " + bcName , CLASS, METHOD);
          }
          else
            bcName = CimResBindConfiguration.makeName(sysplexImage.getName(), configType);

          // Copy the bind configuration to the given targetPH
          CimResBindConfiguration newBC =
                    targetPH.locateOrCreateBindConfiguration(sysplexImage, bcName);

          // Remember home status of the source bc
          int homestatus = bindConfig.getHomeStatus();

          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("copy bindConfigs = " + bindConfig.getDN() +
                        " to " + newBC.getDN(), CLASS, METHOD);

          // The remove and create lists are filled before copyBindConfiguration runs.
          // rememberBCPtr and rememberPersistentBCPtr also record the new DN as incomplete and
          // persist it, so a copy interrupted midway is known to cleanup. Initial bind
          // configurations get no pointers.
          if (configType == 4)
          {
            // remember to remove old pointers and to create new ones
            rememberRemovePersistentBCPtr(bindConfig.getDN());
            rememberPersistentBCPtr(newBC.getDN());
          }
          else if (configType == 2)
          {
            // remember to remove old pointers and to create new ones
            rememberRemoveBCPtr(bindConfig.getDN());
            rememberBCPtr(newBC.getDN());
          }

          // The home status read above is set on the new bind configuration after the copy, so it
          // ends with the source's status whatever the copy wrote.
          copyBindConfiguration(bindConfig, newBC);

          // set home status of current copied BC
          newBC.setHomeStatus(homestatus);
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("home status =" + newBC.getHomeStatus() , CLASS, METHOD);

          // Done with bind configuration; now copy all bind and commit requests
          // of this old bind configuration; blindly assume that the status is correct

          if (configType == 2)
          {
            Vector requests;
            CimDirectoryElement request;
            String[] fillins;
            String msg;
            // Only copied bind configurations carry their bind and commit requests across. Each
            // request is copied with replace set and its status kept (-1). cfgId is null, so its
            // product home is rewritten to targetPH.
            requests = bindConfig.getBindRequests();
            if (requests.size() > 0)
            {
              fillins = new String[0];
              msg = CimContext.getCimMessage("CIMW1035", fillins).getText(false);
              setProgressText(msg);
              for (int j=0; j<requests.size(); j++)
              {
                request = (CimDirectoryElement)requests.elementAt(j);
                copyRequest(request, null, targetPH, -1, true, (CimDirectoryAccess)CimContext.get("DIRECTORY"));
              } // for all requests
            }
            requests = bindConfig.getCommitRequests();
            if (requests.size() > 0)
            {
              fillins = new String[0];
              msg = CimContext.getCimMessage("CIMW1035", fillins).getText(false);
              setProgressText(msg);
              for (int j=0; j<requests.size(); j++)
              {
                request = (CimDirectoryElement)requests.elementAt(j);
                copyRequest(request, null, targetPH, -1, true, (CimDirectoryAccess)CimContext.get("DIRECTORY"));
              } // for all requests
            }
          } // if copied bind configuration
        } // if bindConfig.getProductHome().getName().equals(sourcePH.getName())
        else if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("bindConfigs = " + bindConfig +
                " is not in the source product home", CLASS, METHOD);
      } // for i
    } // copyAllBindConfigurationsOfPH

    // For the list of given product homes (from source/sysplex image), locate the corresponding
    // product home objects in the given target CimResImage.
    public static Vector getCorrespondingProductHomes(Vector phs, CimResImage targetImage)
    throws CimException
    {
      // The result is parallel to phs: element i is the counterpart of element i of phs, and
      // callers rely on this index pairing. Several source product homes may map to the same
      // target, and a source may map to itself.
      Vector result = new Vector();
      for (int i=0; i<phs.size(); i++)
      {
        CimResProductHome ph = getCorrespondingProductHome((CimResProductHome)phs.elementAt(i), targetImage);

        if (ph == null) // should never happen
          throw new CimException(new CimMessage("Product Homes do not match"));

        result.addElement(ph);
      }
      return result;
    } // getCorrespondingProductHomes

    // The corresponding target product home is the last one of the target image which contains
    // all sysplex-scope services of the given product home.
    private static CimResProductHome getCorrespondingProductHome(CimResProductHome ph, CimResImage targetImage)
    {
      // The match is the last added product home of the target image whose sysplex-scope service
      // names include every sysplex-scope service name of ph. The loop does not stop at the first
      // hit, so a later match replaces an earlier one. Only names are compared, not service
      // objects or versions. Returns null when no target product home qualifies. If ph has no
      // sysplex-scope services, every target product home qualifies and the last one is returned.
      String METHOD = "getCorrespondingProductHome";
      CimResProductHome result = null;
      Vector sysplexScopeServices = new Vector();
      // remember services of ph with Scope = SYSPLEX
      CimResProductSet pkg = ph.getPackage();
      Vector           veServicesOfPkgs;

      veServicesOfPkgs = pkg.getContainedOfClass("ibm-msysService");
      for (int i=0; (veServicesOfPkgs != null) && (i<veServicesOfPkgs.size()); i++ )
      {
        CimResService srv = (CimResService)veServicesOfPkgs.elementAt(i);
        if (srv.isOfScope("SYSPLEX"))
        {
          sysplexScopeServices.addElement(srv); // only remember services with sysplex scopes
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("The Configuration Data of Service  " + srv + " must be moved", CLASS, METHOD);
        }
      } // loop for all services

      // compare the services of each target PH to the remembered services
      CimResProductHome       targetPH = null;
      {
        Vector targetPhs = targetImage.getAddedProductHomes();

        for (int i=0; i < targetPhs.size(); i++)
        {
          targetPH = (CimResProductHome)targetPhs.elementAt(i);
          pkg = targetPH.getPackage();
          veServicesOfPkgs = pkg.getContainedOfClass("ibm-msysService");
          // read all sysplex scope services of this product home
          Hashtable spxServices = new Hashtable();
          for (int j=0; (veServicesOfPkgs != null) && (j<veServicesOfPkgs.size()); j++ )
          {
            CimResService srv = (CimResService)veServicesOfPkgs.elementAt(j);
            if (srv.isOfScope("SYSPLEX"))
            {
              spxServices.put(srv.getName(), "");
            }
          } // loop for all services

          // now compare found ph against all services of found scope
          boolean phFound = true;
          for (int j=0; (j < sysplexScopeServices.size()) && phFound; j++)
          {
            CimResService srv = (CimResService)sysplexScopeServices.elementAt(j);
            if (spxServices.get(srv.getName()) == null)
              phFound = false;
          } // loop over sysplex scope services
          if (phFound)
          {
            // found a ph which contains ALL sysplex scope services
            result = targetPH;
          }
        } // compare ph found against remembered service which are in target list
      }

      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("The corresponding target ph of ph " + ph + " is  " + result, CLASS, METHOD);
      return result;
    } // getCorrespondingProductHome

    // Show why the task can't be closed at the given point in time,
    // otherwise return the result of the superclass
    public CimMessage isCloseAllowed()
    {
      CimMessage blockMsg = null;
      // While ivInProgress is set, closing is refused with CIMW0527; otherwise the superclass
      // decides.
      if (ivInProgress)
      {
        // prevent closing UI while work running in background
        blockMsg = CimContext.getCimMessage("CIMW0527", null);
      } // still in progress of work
      else // not in transfer
        blockMsg = super.isCloseAllowed();
      return blockMsg;
    } // isCloseAllowed

    private CimResSysplex getSysplex() { return getResource().getSysplex(); }

    /**
    * Copy one bind configuration to the one coming in second (old one to new one)
    *
    * @param fromBC bind configuration to copy from
    * @param toBC bind configuration to copy into
    * @exception CimException
    */
    private CimResBindConfiguration copyBindConfiguration(CimResBindConfiguration fromBC,
      CimResBindConfiguration toBC)
      throws CimException
      {
        // The configuration id attribute is replaced by the value from toBC's DN, so the copied
        // entry's naming value matches its new place. Every config version pointer is rewritten to
        // toBC's product home. Each contained configuration is then copied under the same-named
        // service of the target product home; a configuration without such a service is traced and
        // skipped.
        String METHOD = "copyBindConfiguration";
        CimDN toBCDNObj = new CimDN(toBC.getDN(), false);
        String toBCName = toBCDNObj.getValue("ibm-msysConfigurationId");
        CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        String toBCDN = toBC.getDN();
        String fromBCDN = fromBC.getDN();
        CimDirectoryElement de = null;
        boolean removeCfgs = false;
        try
        {
          //get all the attributes, excluding ibm-msysconfigurationid
          long t = System.currentTimeMillis();
          Attributes attrs = dirAccess.getAllAttributes(fromBCDN);
          attrs.remove("ibm-msysConfigurationId");
          attrs.put("ibm-msysConfigurationId", toBCName);

          //reset the pointer versions while copying
          Attribute cfgptrs = attrs.get("ibm-msysConfigVersionPtr");
          attrs.remove("ibm-msysConfigVersionPtr");
          for (int i = 0; (cfgptrs != null) && (i < cfgptrs.size()) ; i++)
          {
            String ptr = (String)cfgptrs.get(i);
            CimDN configDN = new CimDN(ptr, false);
            //set the new product home name for the pointers
            configDN.setValue("ibm-msysProductHome", toBC.getProductHome().getName());
            cfgptrs.set(i, configDN.toString());
          }
          if (cfgptrs != null)
            attrs.put(cfgptrs);

          // The adjusted attributes are applied in the copy, and the change notification is sent
          // only after the insert.
          dirAccess.copyTree(fromBCDN, toBCDN, true, attrs);
          // send ldap notification after ldap insert is over
          toBC.sendLdapChangedNotification(1);

          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("copied from BC=" + fromBC + " to BC=" + toBC + " successfully", CLASS, METHOD);

          // Copy all configuration data for this new bind configuration
          Vector configurations = fromBC.getConfigurations(); // Vector of CimResConfiguration

          for (int i=0; i<configurations.size(); i++)
          {
            CimResConfiguration config = (CimResConfiguration)configurations.elementAt(i);
            CimResService service = (CimResService)config.getParent();
            CimResService targetService = null; // the corresponding service of this in targetPH
            Vector services = toBC.getProductHome().getAllServices();
            for (int j=0; j<services.size(); j++)
            {
              if (((CimResService)services.elementAt(j)).getName().equals(service.getName()))
              {
                targetService = (CimResService)services.elementAt(j);
                break;
              } // found correct service for this PH
            } // loop on all services of this PH to get the right service
            if (targetService == null) // should never happen
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic("Error: target service " + service +
                    " not found in target " +
                    "Product Home of " + toBC , CLASS, METHOD);
            }
            else
            {
              String[] fillins = {service.getCaption("SYSPLEX")};
              String msg = CimContext.getCimMessage("CIMW1034", fillins).getText(false);
              setProgressText(msg);
              copyConfiguration(fromBC, config, toBC, service, targetService);

              if (fromBC.getConfigType() == 2)
              {
                // Copy all final delta unbind requests
                System.out.println("Copy NDU requests of service " + service);
                Vector requests = service.getFinalDeltaUnbindRequests(toBC.getSysplex().getSysplexImage().getName());
                if (requests.size() > 0)
                {
                  msg = CimContext.getCimMessage("CIMW1035", fillins).getText(false);
                  setProgressText(msg);
                  for (int j=0; j<requests.size(); j++)
                  {
                    CimDirectoryElement request = (CimDirectoryElement)requests.elementAt(j);
                    System.out.println("Copy NDU request " + request);
                    copyRequest(request, null, toBC.getProductHome(), -1, true, (CimDirectoryAccess)CimContext.get("DIRECTORY"));
                  }
                }
              } // if copied bind configuration
            } // else target service != null
          } // for all configurations
      }
      catch(CimException ce)
      {
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.diagnostic("***exception*** copy failed", CLASS, METHOD);
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.traceException(ce);
        // Rollback errors are traced and swallowed, so the caller sees the original CimException.
        try
        {
          //first try if we have the CimResource we are working on
          if(null != toBC)
          {
            toBC.remove(removeCfgs);
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("roll-back removed resource from toBC=" + toBC , CLASS, METHOD);
          }
          else if (dirAccess.exists(toBCDN))
          {
            dirAccess.removeObject(toBCDN, 2);
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("roll-back removed from LDAP toBCDN=\n" + toBCDN , CLASS, METHOD);
          } // try to remove from LDAP, is target is there
        } // try
        catch (Exception ex)
        {
          //  if we can't delete the subtree, don't do anything, except tracing...
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic("***Exception*** unable to delete the LDAP tree " + toBCDN, CLASS,
              METHOD);
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.traceException(ex);
        } // catch (Exception ex)
        throw ce;
      } // catch (CimException)
      catch(NamingException ne)
      {
        CimException ce = CimContext.createCimException(ne);
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.traceException(ne);
        throw ce;
      }
      removeCfgs = true;
      return toBC;
    } // copyBindConfiguration

    /**
     * Copy one configuration to create new service configuration in a new bindconfig
     * copy does not map exceptions!!!!
     *
     * @param fromBC bind configuration to copy from
     * @param fromCfg configuration to copy
     * @param toBC bind configuration to copy into
     * @param fromService service of the source configuration
     * @param toService service of the target configuration
     * @exception CimException
     */
    private CimResConfiguration copyConfiguration(CimResBindConfiguration fromBC,
      CimResConfiguration fromCfg,
      CimResBindConfiguration toBC,
      CimResService fromService,
      CimResService toService )
      throws CimException
      {
        // The new configuration is stored under toService's DN with toBC's RDN. A version
        // difference between the two services is recorded for validation at the end of the move.
        // Throws CIMW0022 when fromService or fromCfg is null.
        String METHOD = "copyConfiguration";

        CimResConfiguration toCfg = null;
        int  typecode = fromBC.getConfigType();

        if (null != fromService && null != fromCfg)
        {
          // so we have a service to copy the version from
          String oldVersion = fromService.getVersion();
          String newVersion = toService.getVersion();
          // Versions are compared as strings, so any difference counts as an upgrade.
          if (!(oldVersion.equals(newVersion)))
          {
            rememberUpgradedService(toService);
          }

          CimDirectoryElement de = null;
          String fromCfgDN = null;
          String toCfgDN = null;
          //get the BC RDN to copy
          String toBCRDN = toBC.getRDN();
          CimDirectoryAccess dirAccess = (CimDirectoryAccess)CimContext.get("DIRECTORY");
          try
          {
            fromCfgDN = fromCfg.getDN();

            //set the TargetDN to be copied into
            toCfgDN = toBCRDN + "," + toService.getDN();

            //get all the attributes of the fromCfgDN

            Attributes attrs = dirAccess.getAllAttributes(fromCfgDN);
            attrs.remove("ibm-msysConfigurationId");

            // The configuration id is taken from the target DN, so the copied entry's naming
            // attribute matches where it is stored.
            CimDN toCfgDNObj = new CimDN(toCfgDN, false);
            String toCfgName = toCfgDNObj.getValue("ibm-msysConfigurationId");
            attrs.put("ibm-msysConfigurationId", toCfgName);

            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("copy cfg=" + fromCfg + "..." , CLASS, METHOD);

            long t = System.currentTimeMillis();
            //copy the tree
            dirAccess.copyTree(fromCfgDN, toCfgDN, true, attrs);

            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("...done copy cfg=" + fromCfg + " after "
                + (System.currentTimeMillis() - t) + "ms" , CLASS, METHOD);

            // create ConfigurationResources
            de = new CimDirectoryElement(toCfgDN, dirAccess);
            String toCfgRDN = toCfgDNObj.getRDN(0);
            de.setName(toCfgRDN);
            toCfg = (CimResConfiguration)CimResourceFactory.createResource(de, toService);

            // copyTree has already created the directory entry, so it is removed before throwing
            // when no resource can be built from it.
            if(null == toCfg)
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic("***error*** unable create Cfg from" + de, CLASS, METHOD);
              //try roll-back
              if (dirAccess.exists(toCfgDN))
              {
                dirAccess.removeObject(toCfgDN, 2);
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic("***error*** rolled back Cfg-DN=" + toCfgDN , CLASS, METHOD);
              } // try to remove from LDAP, is target is there

              String fillins[] = new String[2];
              fillins[0] = "CimTaskMoveConfigurations.copyConfiguration()";
              fillins[1]= " unable to create Cfg from DN=" + toCfgDN;
              throw CimContext.createCimException("CIMW0022",fillins);
            }

            if(CimExtendedTrace.cvTrcLvl)
              cvTrace.information("created toCfg=" + toCfg , CLASS, METHOD);

            // send ldap notification after create
            toCfg.sendLdapChangedNotification(1);

            // add pointer to toBC
            toBC.addConfigurationPtr(toCfgDN);
            // The pointer is added to toBC only after the configuration entry exists.
            toBC.updateToDirectory();

            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.information("copied cfg=" + toCfg + " for BC=" + toBC
                + " successfully", CLASS, METHOD);
          }
          catch(CimException ce)
          {
            // the diagnostic is done here as it should appear immediately after "copy failed" message
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("***CimException*** copy failed, roll back...", CLASS, METHOD);
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.traceException(ce);
            try
            {
              //first try if we have the CimResource we are working on
              if(null != toCfg)
              {
                toCfg.remove();
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic("***exception*** removed cfg=" + toCfg +
                    " for service=" + toCfg.getParent() , CLASS, METHOD);
              }
              else if (dirAccess.exists(toCfgDN))
              {
                dirAccess.removeObject(toCfgDN, 2);
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic("***exception*** removed " + toCfgDN , CLASS, METHOD);
              } // try to remove from LDAP, is target is there
            } // try
            catch (Exception ex)
            {
              //  if we can't delete the subtree,
              //  don't  do anything, except tracing.
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic("***Exception*** unable to delete the LDAP tree of " + toCfgDN, CLASS, METHOD);
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.traceException(ex);
            } // catch (Exception ex)
            throw ce;
          }
          catch(NamingException ne)
          {
            CimException ce = CimContext.createCimException(ne);
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.traceException(ne);
            throw ce;
          } // catch(NamingException ne)
        }
        else
        {
          // we are missing fromservice or fromCfg
          String fillins[] = new String[2];
          fillins[0] = "CimTaskMoveConfigurations.copyConfiguration()";
          fillins[1] = "Cfg=" + fromCfg + " or no  service=" + fromService + " bc=" + fromBC;
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic("***error**** no Cfg=" + fromCfg + " or no service=" +
              fromService + " bc=" + fromBC, CLASS, METHOD);
          throw CimContext.createCimException("CIMW0022",fillins);
        }
        return toCfg;
      } // copyConfiguration

    private void setProgressText(String text)
    {
      // Falls back to standard output when no execution UI is attached.
      CimUIExecution ui = getExecUI();

      if (null != ui)
      {
        // if ui is there set the status text
        ui.setStatusString(text);
      } // fi CimStatusUI
      else
      {
        // no UI, just print to console
        System.out.println (text);
      }
    } // method setProgressText

    /**
     * static method to copy one request synchronously
     *
     * @param deR is the request to be copied
     * @param cfgId  is the name of the configuration to copy to
     * @param targetPH  product home to copy the request to
     * @param newStatus the new status of the request, -1 to keep the old one
     * @param replace is a boolean flag to indicate that an existing request
     *                    with the new DN is removed first
     * @param dirAccess to do all the directory accesses
     * @exception CimException
     */
    static void copyRequest(CimDirectoryElement deR, String cfgId, CimResProductHome targetPH,
                  int newStatus, boolean replace, CimDirectoryAccess dirAccess)
    throws CimException
    {
      //get the new DN and the old on
      CimDirectoryElement deNew = new CimDirectoryElement(deR);
      // Copies a request together with any missing ancestor bind requests, rewriting either the
      // configuration id (when cfgId is given) or the product home. veDENews[0] is the request
      // itself; later elements are its ancestors, nearest first.
      if (-1 != newStatus)
      {
        // set the status if different than old one
        deNew.setAttribute("ibm-msysRequestStatus", newStatus);
      } // fi newStatus
      //get the old'DN for copy
      String  dnDENew = null;

      Vector veDENews = new Vector(5);
      veDENews.addElement(deNew);

      dnDENew = deNew.getName();
      CimDN deNewObj = new CimDN(dnDENew, false);

      // Collect the parent bind requests which are not yet in the directory
      boolean hasParentBR = false;
      try
      {
        // Example: for ibm-msysBindRequest=b2,ibm-msysBindRequest=b1,ibm-msysService=s,... the
        // first pass strips b2, still finds a bind request and queues b1 if it is absent. The
        // second pass strips b1, finds no bind request value and stops. A request with no parent
        // request passes once.
        do
        {
          dnDENew = deNewObj.removeLeftRDN();
          hasParentBR = ((null != deNewObj.getValue("ibm-msysBindRequest")));
          // copy only to directory if not yet there.
          if (hasParentBR &&
              !dirAccess.exists(dnDENew))
          {
            // Add to deNew list for directory insert (only non leaf request)
            deNew = new CimDirectoryElement(dnDENew, dirAccess);
            veDENews.addElement(deNew);
          } // if br and not existing
        }
        while (hasParentBR);

        // for all elements of new list copy properties
        for (int j=0; j < veDENews.size(); j++ )
        {
          deNew = (CimDirectoryElement)veDENews.elementAt(j);
          if(cfgId != null)
            CimResBindConfiguration.replaceConfigurationId(deNew, cfgId);
          else if (targetPH != null)
          {
            //the replace product is done for dependent requests or ConfigVersionPTR
            replaceProductHome(deNew, targetPH);
          }
        } // for j all new

        // Only the leaf entry is replaced, because ancestors were queued only when absent. The
        // check uses the name after rewriting, which is the target DN.
        if (replace)
        {
          // remove an existing request with the new DN
          deNew = (CimDirectoryElement)veDENews.elementAt(0);
          dnDENew = deNew.getName();
          if (dirAccess.exists(dnDENew))
          {
            dirAccess.removeObject(dnDENew, 2);
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("removed for replace directory new request=" + dnDENew ,
                                "CimTaskMoveConfigurations", "copyRequest");
          }
        } // if need to replace

        // now build up copied request tree from deNew list
        for (int j=veDENews.size()-1; j >= 0; j-- )
        {
          // Entries are added from the end of the list, so each ancestor exists before its
          // children.
          deNew = (CimDirectoryElement)veDENews.elementAt(j);
          dnDENew = deNew.getName();
          deNew.addToDirectory(dirAccess);
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic("added to directory new request=" + dnDENew ,
                "CimTaskMoveConfigurations", "copyRequest");
        } // for j all new

      } // try copy request to new BC
      catch(NamingException ne)
      {
        CimException ce = CimContext.createCimException(ne);
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.traceException(ne);
        throw ce;
      }
    } // copyRequest()


    /**
     * replaces the productHome in the given CimDirectoryElement to make it usable in ph
     *
     * @param deR is a CimDirectoryElement
     * @param ph is a CimResProductHome
     */
    static void replaceProductHome(CimDirectoryElement deR, CimResProductHome ph)
    throws CimException
    {
      // Rewrites the product home in the entry's own DN, in its predecessor and in its config
      // version pointer. Absent attributes are left alone.
      String METHOD = "replaceProductHome";

      //get the DN
      String deName = deR.getName();
      CimDN deNameObj = new CimDN(deName, false);
      //set the productHome value to the new one given
      deNameObj.setValue("ibm-msysProductHome", ph.getName());
      deR.setName(deNameObj.toString());

      //get the predecessor in the deR to be replaced
      String predDN = deR.getAttribute("ibm-msysPredecessor");

      if (null != predDN)
      {
        //if not null
        // get the DNObj and replace the PH name
        CimDN predDNObj = new CimDN(predDN, false);
        predDNObj.setValue("ibm-msysProductHome", ph.getName());
        deR.setAttribute("ibm-msysPredecessor", predDNObj.toString());
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("replaced predecessor DN=" + predDNObj, CLASS, METHOD);
      }

      //get the pointer to the service and replace
      String serviceDN = deR.getAttribute("ibm-msysConfigVersionPtr");
      if (null != serviceDN)
      {
        CimDN dn = new CimDN(serviceDN, false);
        dn.setValue("ibm-msysProductHome", ph.getName());
        deR.setAttribute("ibm-msysConfigVersionPtr", dn.toString());
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("replaced requested service DN=" + dn, CLASS, METHOD);
      }
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("replaced product home=" + ph.getName(), CLASS, METHOD);
    } // end-of-method replaceProductHome()

    /**
     * remembers the PersistentBCPtr for disaster cleanup
     *
     * @param DN
     */
    private void rememberPersistentBCPtr(String DN)
    throws CimException
    {
      //if null create place
      if (ivPersistentBCPtr == null)
        ivPersistentBCPtr = new Vector();
      //add the new DN of the copied BC
      ivPersistentBCPtr.addElement(DN);

      // remember incomplete dns
      ivDisasterCleanup.addIncompleteDN(DN);

      // update disastercleanup to directory
      ivDisasterCleanup.updateToDirectory();
    } //end-of-method rememberPersistentBCPtr()

    /**
     * remembers the BCPtr
     * @param DN
     */
    private void rememberBCPtr(String DN)
    throws CimException
    {
      // if null create place
      if (ivBCPtr == null)
        ivBCPtr = new Vector();
      //remember the new DN of the copied BC
      ivBCPtr.addElement(DN);

      // remember incomplete dns
      ivDisasterCleanup.addIncompleteDN(DN);

      // update disastercleanup to directory
      ivDisasterCleanup.updateToDirectory();
    } //end-of-method rememberBCPtr()

    /**
     * add persistentBCPtr to be removed to remembered list
     *
     * @param DN
     */
    private void rememberRemovePersistentBCPtr(String DN)
    {
      //if null create place
      if (ivRemovePersistentBCPtr == null)
        ivRemovePersistentBCPtr = new Vector();
      //add the source persistent BC to the cleanup Stack
      ivRemovePersistentBCPtr.addElement(DN);
    } //end-of-method rememberRemovePersistentBCPtr()

    /**
     * remember the BCPtr to be removed
     * @param DN
     */
    private void rememberRemoveBCPtr(String DN)
    {
      //if null create place
      if (ivRemoveBCPtr == null)
        ivRemoveBCPtr = new Vector();
      //add the source BC to the cleanup Stack
      ivRemoveBCPtr.addElement(DN);
    } //end-of-method rememberRemoveBCPtr()

    /**
     * remember the upgraded service
     * @param service
     */
    private void rememberUpgradedService(CimResService service)
    {
      //if null create place
      if (ivUpgradedServices == null)
        ivUpgradedServices = new Vector();
      //add the service once
      if (!(ivUpgradedServices.contains(service)))
        ivUpgradedServices.addElement(service);
    } //end-of-method rememberUpgradedService()

    /**
     * check if current state of the bind configurations of the sysplex image allows a switch
     *
     * @param sysplexImage Image to check
     */
    public static void checkIfSwitchIsAllowed(CimResImage sysplexImage)
    throws CimException
    {
      // Essential configurations that are also copied ones are checked only in the second loop.
      // For the others every request must have status 1. Copied configurations need home status 4
      // and every commit request in status 24. The first violation throws.
      String METHOD = "checkIfSwitchIsAllowed";
      // Check for essential and copied BC's if they are in sane state for new SWITCH
      Vector essentialCfgs = sysplexImage.getEssentialBindConfigurations(); // Vector of CimResBindConfiguration
      Vector copiedCfgs = sysplexImage.getBindConfigurationsOfType(2, null); // Vector of CimResBindConfiguration
      CimResBindConfiguration cfg;
      for (int i=0; i<essentialCfgs.size(); i++)
      {
        cfg = (CimResBindConfiguration)essentialCfgs.elementAt(i);
        // contains compares with equals, so the essential configuration is skipped when an equal
        // copied configuration exists.
        if (copiedCfgs.contains(cfg)) // copied configs are checked below
        {
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("Do not check essential config because it is contained in copied config vector: cfg=" + cfg , CLASS, METHOD);
        } // if copiedCfgs.contains(cfg)
        else
        {
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.information("Check essential config if not partially updated: cfg=" + cfg , CLASS, METHOD);
          // any request of this cfg not in status 1 prevents the switch
          Vector br = cfg.getAllRequests();
          if (br != null)
          {
            CimDirectoryElement request;
            int requestStatus;
            String serviceDN;
            CimDN deRObj;
            CimResService requestingService;

            for (int j=0; j<br.size(); j++)
            {
              request = (CimDirectoryElement)br.elementAt(j);
              requestStatus = request.getIntAttribute("ibm-msysRequestStatus");
              if (requestStatus != 1)
              {
                // Find out who issued the request (strip the bind request RDNs)
                serviceDN = request.getName();
                deRObj = new CimDN(serviceDN, false);
                // Strips the leading bind request RDNs until the DN names the issuing service, the
                // same walk as in copyRequest.
                do
                {
                  serviceDN = deRObj.removeLeftRDN();
                }
                while (null != deRObj.getValue("ibm-msysBindRequest"));
                requestingService = (CimResService)cfg.getParent().
                          getContainedWithDN(serviceDN, "ibm-msysService");
                String[] fillins = {sysplexImage.getSysplex().toString(),
                    requestingService.getCaption("SYSPLEX")};
                throw CimContext.createCimException("CIMW0652", fillins);
              } // if requestStatus != 1
            } // for j - all requests
          } // if (br != null)
        } // fi (copiedCfgs.contains(cfg))
      } // for (int i=0; i<essentialCfgs.size(); i++)
      // check all copied configurations to be bound and committed
      for (int i=0; i<copiedCfgs.size(); i++)
      {
        cfg = (CimResBindConfiguration)copiedCfgs.elementAt(i);
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("Check copied config if BOUND and COMMITTED: cfg=" + cfg , CLASS, METHOD);
        if (cfg.getHomeStatus() != 4)
        {
          String[] fillins = {sysplexImage.getSysplex().toString()};
          throw CimContext.createCimException("CIMW0650", fillins);
        } // if (cfg.getHomeStatus() != 4)
        // all commit requests must be finished on copied bc
        Vector cr = cfg.getCommitRequests();
        if (cr != null)
        {
          CimDirectoryElement request;
          int requestStatus;
          String serviceDN;
          CimDN deRObj;
          CimResService requestingService;

          for (int j=0; j<cr.size(); j++)
          {
            request = (CimDirectoryElement)cr.elementAt(j);
            requestStatus = request.getIntAttribute("ibm-msysRequestStatus");
            if (requestStatus != 24)
            {
              // Determine the local service that is supposed to do the commit
              serviceDN = request.getName();
              deRObj = new CimDN(serviceDN, false);
              do
              {
                serviceDN = deRObj.removeLeftRDN();
              }
              while (null != deRObj.getValue("ibm-msysBindRequest"));
              requestingService = (CimResService)cfg.getParent().
                          getContainedWithDN(serviceDN, "ibm-msysService");

              String[] fillins = {sysplexImage.getSysplex().toString(),
                  requestingService.getCaption("SYSPLEX")};

              throw CimContext.createCimException("CIMW0651", fillins);
            } // if (requestStatus != 24)
          } // for j - all cr
        } // if (cr != null)
      } // for (int i=0; i<copiedCfgs.size(); i++)
    } // checkIfSwitchIsAllowed

    // If something went wrong while moving, make sure we clean up any partial results
    public void cleanup(Vector lockDNs, Vector incompleteDNs, Vector bcPtrs, Vector pbcPtrs,
      Vector sourcePHDNs, Vector targetPHDNs, Vector newSystem)
    throws CimException
    {
      // The persisted incomplete list picks the mode. A non-empty incompleteDNs means the copy
      // phase did not finish, so only the partial copies are deleted and the source data is left
      // alone. An empty list means the copy phase finished, so the move is rolled forward: source
      // pointers, lookups and bind configurations are removed and the driving system is switched,
      // as at the end of moveConfigurations.
      String METHOD = "cleanup";
      boolean resourceLocked = false;
      try
      {
        lockResources(lockDNs);
      }
      catch (CimException e)
      {
        // resourceLocked is set only when the lock attempt throws, and all removal below is
        // skipped in that case.
        resourceLocked = true;
      }
      // Only delete resources if we have a lock (since the lock might have failed because
      // another session is actually updating the data we're trying to delete)
      if (!resourceLocked)
      {
        try
        {
        CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
        // Remove incomplete PBC("s) and BC("s)
        if (incompleteDNs.size() > 0)
        {
          for (int i=0; i<incompleteDNs.size(); i++)
          {
            String dn = (String)incompleteDNs.elementAt(i);
            try
            {
              if (directory.exists(dn))
                directory.removeObject(dn, 2);
            }
            catch (NamingException ne)
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.information("Ignored exception in handleIncompleteDNs: " + ne.toString(), CLASS, METHOD);
            }
            catch (CimException ce)
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.information("Ignored exception in handleIncompleteDNs: " + ce.toString(), CLASS, METHOD);
            }
          } // for i
          // Returns without touching any source product home; the roll-forward steps below run
          // only when no incomplete copy is recorded.
          return;
        } // if (incompleteDNs.size() > 0)

        // Remove the pointers to the source BCs
        CimResSysplex sysplex = (CimResSysplex)getResource();
        CimResImage sysplexImage = sysplex.getSysplexImage();
        for (int i=0; i<bcPtrs.size(); i++)
        {
          String dn = (String)bcPtrs.elementAt(i);
          sysplexImage.removeBCPtr(dn);
        } // for i

        // Remove the pointers to the source persistent BCs
        for (int i=0; i<pbcPtrs.size(); i++)
        {
          String dn = (String)pbcPtrs.elementAt(i);
          sysplexImage.removePersistentBCPtr(dn);
        } // for i

        // sourcePHDNs and targetPHDNs are paired by index, as stored under SPXSPH and SPXTPH. A
        // source product home that is no longer found in the sysplex is skipped.
        for (int i=0; i<sourcePHDNs.size(); i++)
        {
          CimResProductHome sourcePH = (CimResProductHome)sysplex.
                getContainedWithDN(sourcePHDNs.elementAt(i).toString(), "ibm-msysProductHome");
          CimResProductHome targetPH = (CimResProductHome)sysplex.
                getContainedWithDN(targetPHDNs.elementAt(i).toString(), "ibm-msysProductHome");
          if (sourcePH != null)
          {
            // Remove the lookup
            sysplexImage.removeServiceLookups(sourcePH);

            // Remove pointer from source ph to all persistent BC
            sourcePH.removeBCsOfType(sysplexImage, 4, targetPH);

            // Remove project copy BC
            sourcePH.removeCopiedBCs(sysplexImage);

            // Remove the initial BCs
            sourcePH.removeBCsOfType(sysplexImage, 1);
          } // if sourcePH != null
        } // for i

        // System name of target image
        if (newSystem.size() > 0)
        {
          String sysname = newSystem.elementAt(0).toString();
          // make it the sysplex driving system
          sysplex.setSysplexDrivingSystem(sysname);
        } // if (newSystem.size() > 0)
        }
        finally
        {
          unlockResources();
        }
      } // fi (!resourceLocked) in cleanup
    } // cleanup

  } // class CimTaskMoveConfigurations
