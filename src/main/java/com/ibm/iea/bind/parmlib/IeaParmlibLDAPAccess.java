package com.ibm.iea.bind.parmlib;

import static com.ibm.cim.util.CimExtendedTrace.cvTrcLvl;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingException;

/**
    <b>PARMLIB</b> - methods performing the LDAP access
    for PARMLIB image and sysplex data.
*/

public class IeaParmlibLDAPAccess {

  /**
        Copyright statement.
   */
    static final String cvCopyright =
        "\n" +
    "Licensed Materials - Property of IBM\n" +
    "5647-A01\n" +
    "(C) Copyright IBM Corp.  2000  All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
    "Corp.\n";

    CimDN imageConfigDN;
    /**
     * All image properties are read from and written under imageDN. drivingImageDN is only handed
     * out by getdrivingImageDN and can equal imageDN.
     */
    CimDN imageDN;            //always target
    CimDN drivingImageDN;     //may be equal
    CimDN sysplexDN;
    CimDN sysplexParmlibSharedDN;
    CimDirectoryAccess ldapAccess = null;
    /**
     * These elements are loaded lazily through myDE and reused afterwards; they stay null until a
     * read succeeds.
     */
    CimDirectoryElement imageDE = null;
    CimDirectoryElement sysplexDE = null;
    CimDirectoryElement sysplexParmlibSharedDE = null;

  //IMAGE MSYS TYPE PROPERTIES:
    static final String msysParmlib = "msysParmlib";
    public static final String  msysParmlibName = "msysParmlibName";
    static final String msysParmlibVolser = "msysParmlibVolser";
    static final String msysTemplib = "msysTemplib";
    static final String msysTemplibName = "msysTemplibName";
    static final String msysTemplibVolser = "msysTemplibVolser";
    static final String msysBkuplib = "msysBkuplib";
    static final String msysBkuplibName = "msysBkuplibName";
    static final String msysBkuplibVolser = "msysBkuplibVolser";
    static final String IEASYMUsedForLOADxx = "IEASYMUsedForLOAD";
    static final String LOADUsedForLOADxx = "LOADUsedForLOAD";
    static final String LOADPlaceholderUsedForLOADxx = "LOADPlaceholderUsedForLOAD";
    static final String BackupForOriginalLOADxx = "BackupForOriginalLOAD";
    static final String msysSysplexName = "msysSysplexName";
    static final String LoadxxLibName = "LoadxxLibName";
    static final String LoadxxVolser = "LoadxxVolser";
    static final String IEACMD00LibName = "IEACMD00LibName";
    static final String IEACMD00Volser = "IEACMD00Volser";
    static final String LoadMemberSuff = "LoadMemberSuff";
    static final String LOADBackupSuff = "LOADBackupSuff";
    static final String LOADEmergencySuff = "LOADEmergencySuff";
    static final String IEACMD00BackupSuff = "IEACMD00BackupSuff";
    static final String LoadFilter = "LoadFilter";
    public static final String SYSCIMXX = "IEASYSSuffix";
    static final String THISCLASS = "IeaParmlibLDAPAccess";
    IeaParmlibController ipc;

  /**
        Constructor.
      @param supporterObject the driving class supporter object.
      @exception CimException if a directory access fails
  */
    public IeaParmlibLDAPAccess(CimSupporterObject supporterObject)
    throws CimException {

        // getIPC(false) may return null, which is why the traces here test ipc first.
        ipc = IeaParmlibController.getIPC(false);

        if (ipc != null && cvTrcLvl) {
            ipc.getExtendedTrace().externalCall(null,
                                                true, THISCLASS,
                                                "IeaParmlibLDAPAccess");
        }

//  locate the imageConfigDN:
        imageConfigDN = new CimDN(supporterObject.getPersistentConfiguration());
        ldapAccess = supporterObject.getDirectoryAccess();
        // This element is built only so that construction fails early. If the configuration entry
        // cannot be read, the CimException ends the constructor here. The element itself is not
        // kept.
        CimDirectoryElement tempDE = new CimDirectoryElement
          (imageConfigDN.toString(), ldapAccess);

//  locate the targetImageDN:
        imageDN = new CimDN(supporterObject.getTargetImageDN());
        if (ipc != null && cvTrcLvl) {
            ipc.getExtendedTrace().information
              (ipc.makeString
                ("targetImageDN=", imageDN.toString(),
                 "imageConfigDN=", imageConfigDN.toString()),
                 THISCLASS, "IeaParmlibLDAPAccess");
        }

//  locate the drivingImageDN
        drivingImageDN = new CimDN(supporterObject.getDrivingImageDN());
        if (ipc != null && cvTrcLvl) {
            ipc.getExtendedTrace().information
              (ipc.makeString
                ("drivingImageDN=", drivingImageDN.toString(),
                 "imageConfigDN=", imageConfigDN.toString()),
                 THISCLASS, "IeaParmlibLDAPAccess");
        }

//  locate the sysplexDN:
        String temp = "ibm-msysSysplexName=";
        // The configuration DN must contain "ibm-msysSysplexName=" spelled exactly as here, since
        // the match is case-sensitive. The sysplex DN is everything from that RDN to the end:
        // "cn=a,ibm-msysSysplexName=P1,o=b" gives "ibm-msysSysplexName=P1,o=b". If the text is
        // absent, indexOf returns -1 and substring throws StringIndexOutOfBoundsException out of
        // the constructor.
        sysplexDN = new CimDN(imageConfigDN.toString().substring
                                      (imageConfigDN.toString().indexOf(temp)));

//  locate the sysplexParmlibSharedDN:
        sysplexParmlibSharedDN = new CimDN(sysplexDN.toString());
        // The shared-data entry sits directly under the sysplex and is named by a two-part RDN
        // joined with "+". Every sysplex property read, written or removed here is addressed below
        // this DN, so changing the RDN makes existing sysplex properties unreachable.
        sysplexParmlibSharedDN.addLeftRDN("ibm-msysSharedDataClass=IeaParmlibController"
                                          +"+"+
                                          "ibm-msysSharedDataId=ParmlibPrivateData");

        if (ipc != null && cvTrcLvl) {
            ipc.getExtendedTrace().information
              (ipc.makeString("DN for Config: "
                              + imageConfigDN.toString()
                              , "\n        DN for image: "
                              + imageDN.toString()
                              , "\n        DN for sysplex: "
                              + sysplexDN.toString()
                              , "\n        DN for shared: "
                              + sysplexParmlibSharedDN.toString())
               , THISCLASS, "IeaParmlibLDAPAccess");
        }

//  get the sysplexParmlibSharedDE object and add if required:
        try {
            // Any CimException while reading is taken to mean the entry does not exist. The entry
            // is then created with only objectClass ibm-msysSharedData. A failure of
            // addToDirectory is not caught and leaves the constructor as CimException.
            sysplexParmlibSharedDE = new CimDirectoryElement
              (sysplexParmlibSharedDN.toString(), ldapAccess);
        } catch (CimException e) {
            if (ipc != null && cvTrcLvl) {
                ipc.getExtendedTrace().information
                  (ipc.makeString
                     ("Shared data for sysplex"
                      , sysplexDN.toString()
                      , "do not exist and will be added as"
                      , sysplexParmlibSharedDN.toString())
                   , THISCLASS, "IeaParmlibLDAPAccess");
            }
            sysplexParmlibSharedDE = new CimDirectoryElement
              (sysplexParmlibSharedDN.toString(), true);
             sysplexParmlibSharedDE.setAttribute
               ("objectClass", "ibm-msysSharedData");
              sysplexParmlibSharedDE.addToDirectory(ldapAccess);
        }

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(null,
                                              false,
                                              THISCLASS,
                                              "IeaParmlibLDAPAccess");
        }
        return;
    }

  /**
      Return the ldap access object.
      @return Ldap access object.
    */
    public CimDirectoryAccess getAccess() {
      return ldapAccess;
    }

  /** DAL version of getAllImageProperties()
      @return array of properties from image object or null
    */
    String[] getAllImageProperties() {
        String  THISMETHOD = "getAllImageProperties";
        String  resu[] = null;

        ipc = IeaParmlibController.getIPC(false);
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(null,
                                              true,
                                              THISCLASS,
                                              "getAllImageProperties");
        }

        if (imageDE == null) {
          imageDE = myDE(imageDN);
        }

        if (imageDE != null) {
          Vector cdev = null;
          try {
            cdev = imageDE.searchClassInDNLevel
              (ldapAccess, imageDN.toString(), "ibm-msysProperty");
          } catch (CimException e) {
            if (cvTrcLvl) {
              ipc.getExtendedTrace().traceException(e);
            }
          }
          if (cdev != null) {
            int vdim = cdev.size();
            if (vdim > 0) {
              // The array has one slot per ibm-msysProperty entry found, but only entries with the
              // "ParmlibImageData." prefix fill theirs. The other slots stay null, so callers must
              // skip null elements. resu itself stays null when nothing is found or the search
              // fails.
              resu = new String[vdim];
              for (int i = 0; i < vdim; i++) {
                resu[i] = null;
                CimDirectoryElement cde = (CimDirectoryElement) cdev.elementAt(i);
                if (cde != null) {
                  String propName = cde.getAttribute("ibm-msysPropertyName");
                  if (propName != null
                      && propName.startsWith("ParmlibImageData.")) {
                    // 17 is the length of "ParmlibImageData.", so this strips the prefix.
                    // "ParmlibImageData.LoadFilter" becomes "LoadFilter".
                    propName = propName.substring(17);
                    String attr1 = cde.getAttribute("binProperty");
                    resu[i] = propName + "=" + attr1;
                  }
                }
              }
            }
          }
        }

        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(ipc.makeString("Properties=", resu),
                                              false,
                                              THISCLASS,
                                              "getAllImageProperties");
        }
        return resu;
    }

  /** Get the values for all sysplex properties.
      @return a vector of strings with keyword=value pairs.
    */
    Vector getAllSysplexProperties() {
      String THISMETHOD = "getAllSysplexProperties";
      // Initial capacity 30, growing by 30. The Vector is returned even when empty and is never
      // null.
      Vector resu = new Vector(30, 30);

      ipc = IeaParmlibController.getIPC(false);
      if (cvTrcLvl) {
        ipc.getExtendedTrace().externalCall(null,
                                            true,
                                            THISCLASS,
                                            "getAllSysplexProperties");
      }

      // Fetched fresh on every call, not cached like imageDE and sysplexDE.
      CimDirectoryElement shareDE = myDE(sysplexParmlibSharedDN);
      if (shareDE != null) {
        Vector cdev = null;
        try {
          cdev = shareDE.searchClassInDNLevel
            (ldapAccess, sysplexParmlibSharedDN.toString()
             , "ibm-msysProperty");
        } catch (CimException e) {
          if (cvTrcLvl) {
            ipc.getExtendedTrace().traceException(e);
          }
        }
        if (cdev != null) {
          int vdim = cdev.size();
          if (vdim > 0) {
            for (int i = 0; i < vdim; i++) {
              CimDirectoryElement cde = (CimDirectoryElement) cdev.elementAt(i);
              if (cde != null) {
                String propName = cde.getAttribute("ibm-msysPropertyName");
                if (propName != null) {
                  String attr1 = cde.getAttribute("binProperty");
                  // Sysplex property names are returned as stored, with no prefix stripping or
                  // filtering.
                  resu.addElement(propName + "=" + attr1);
                }
              }
            }
          }
        }
      }

      if (cvTrcLvl) {
        ipc.getExtendedTrace().externalCall(ipc.makeString(resu),
                                            false,
                                            THISCLASS,
                                            "getAllSysplexProperties");
      }
      return resu;
    }

  /**
  Commit (move ppp to pp) of image properties.
  Stops at the first property that cannot be written.
  @return count of committed properties.
   */
    int  commitPreliminaryImageProperties() {
        int rcc = 0;

        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "commitPreliminaryImageProperties";
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
             ipc.makeString(preliminaryImageProperties),
             true, THISCLASS, "commitPreliminaryImageProperties");
        }

        boolean set1;

        // The isEmpty test is what makes the do-while safe, because nextElement is only reached
        // when at least one key exists. Hashtable enumeration order is unspecified, so which
        // properties get written before a failure cannot be predicted.
        if (!preliminaryImageProperties.isEmpty()) {
          Enumeration keys = preliminaryImageProperties.keys();
          String kw, va;
          do {
            kw = (String)keys.nextElement();
            va = (String)preliminaryImageProperties.get(kw);
            set1 = setImageProperty(kw, va);
            if (!set1) {
              // The alarm is raised once, for the first failed write; later keys are not
              // attempted.
              ipc.ldapAlarm("WRITE", THISCLASS
                            , THISMETHOD, true);
              break;
            } else {
              rcc++;
            }
          } while (keys.hasMoreElements());
        }
        // The table is cleared on success and on failure alike. Values not written because of the
        // break are discarded, not retried. The returned count tells how many reached LDAP.
        preliminaryImageProperties.clear();
        //reset... if we come in for another target

        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(ipc.makeRcString(rcc),
                                              false,
                                              THISCLASS,
                                              "commitPreliminaryImageProperties");
        }
        return rcc;
    }

  /**  Get all image CDEs of the sysplex to which this image belongs.
    @return the vector containing all CDEs, or null.
   */
    Vector getAllImageCDEs() {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "getAllImageCDEs";
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("targetDN",
                             ipc.makeString(imageDN)),
              true, THISCLASS, "getAllImageCDEs");
        }

        Vector imageVector = null;

        // sysplexDE is shared with getSysplexAttribute and is loaded only once.
        if (sysplexDE == null) {
          sysplexDE = myDE(sysplexDN);
        }
        if (sysplexDE != null) {
          try {
            // Only entries of class ibm-msysImage one level below the sysplex are returned. The
            // result is null if the sysplex entry could not be read or the search failed.
            imageVector = sysplexDE.searchClassInDNLevel
                (ldapAccess, sysplexDN.toString(), "ibm-msysImage");
          } catch (CimException e) {
            if (cvTrcLvl) {
              ipc.getExtendedTrace().traceException(e);
            }
          }
        }

        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(ipc.makeString(imageVector),
              false, THISCLASS, "getAllImageCDEs");
        }
        return imageVector;
    }

  /** Returns the attribute value of the image object as currently
    seen in the directory.
    @param keyword;
    @return the current value of the attribute or ""; null if critical failure.
   */
    public String getImageAttribute(String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "getImageAttribute";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString
                ("keyword=", keyword),
                true,
                THISCLASS,
                "getImageAttribute");
        }

        String resAttribute = "";
        // imageDE is fetched once and then reused by later calls, including getAllImageProperties;
        // while it is still null, each call retries. null is returned only when this retry fails
        // with LDAP down; a missing entry gives "".
        if (imageDE == null) {
          imageDE = myDE(imageDN);
          if (imageDE == null && ldapBroken) {
            resAttribute = null;
          }
        }
        if (imageDE != null) {
          resAttribute = imageDE.getAttribute(keyword);
          if (resAttribute == null) {
            resAttribute = "";
          }
        }

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString
                ("result=", resAttribute),
                false,
                THISCLASS,
                "getImageAttribute");
        }
        return resAttribute;
    }

  /** Same as other getImageAttribute but on otherCDE
    @param otherCDE as an alternate CDE location;
    @param keyword;
    @return the current value of the attribute or ""
   */
    protected String getImageAttribute
      (CimDirectoryElement otherCDE, String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "getImageAttribute";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("keyword=", keyword,
                             "CDE=", ipc.makeString(otherCDE)),
                true,
                THISCLASS,
                "getImageAttribute");
        }

        String resAttribute = "";
        // otherCDE must not be null. The attribute is read from the given element with no LDAP
        // check, so this variant never returns null.
        resAttribute = otherCDE.getAttribute(keyword);
        if (resAttribute == null) {
          resAttribute = "";
        }

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString
                ("result=", resAttribute),
                false,
                THISCLASS,
                "getImageAttribute");
        }
        return resAttribute;
    }

  /** Same as prior getImageAttribute but on otherCDN
    @param otherCDN as an alternate CDN location;
    @param keyword;
    @return the current value of the attribute or ""; null if critical failure.
   */
    protected String getImageAttribute
      (CimDN otherCDN, String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "getImageAttribute";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("keyword=", keyword,
                             "CDN=", ipc.makeString(otherCDN)),
                true,THISCLASS,"getImageAttribute");
        }

        String resAttribute = "";
        // Not cached: the element is fetched again on every call.
        CimDirectoryElement otherCDE = myDE(otherCDN);
        if (otherCDE == null && ldapBroken) {
          resAttribute = null;
        }

        if (otherCDE != null) {
          resAttribute = otherCDE.getAttribute(keyword);
          if (resAttribute == null) {
            resAttribute = "";
          }
        }

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString
                ("result=", resAttribute),false,THISCLASS,"getImageAttribute");
        }
        return resAttribute;
    }

  /**
  Get image property: the preliminary value if one is set,
  otherwise the value from current LDAP.
  @return the current value of the property value or "".
   */
    public String getImageProperty(String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "getImageProperty";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("keyword=", keyword),
                true,THISCLASS,"getImageProperty");
        }

        // Preliminary values take precedence over LDAP until commitPreliminaryImageProperties
        // clears them. A null keyword throws NullPointerException from Hashtable.get.
        String resImage = (String)preliminaryImageProperties.get(keyword );
        if (resImage != null) {
          if (cvTrcLvl) {
            ipc.getExtendedTrace().information
               ("Using preliminary value",THISCLASS,"getImageProperty");
          }
        } else {
          // Image properties are stored under the image with "ParmlibImageData." in front of the
          // keyword; sysplex properties use the bare keyword. The result is "" if the DN cannot be
          // built or the entry is missing, and null if LDAP is down.
          resImage = getOneProperty(imageDN,
                                    "ParmlibImageData." + keyword);
        }


        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeRcString(resImage),
                false,THISCLASS,"getImageProperty");
        }
        return resImage;
    }


     /**
        DAL direct access method for reading just ONE member of the caller's image property.
        A problem within this method will throw a CimException.
        @return the current value of the property value or <code>null</code> (no property).
     **/
    public String getImagePropertyViaDA(String keyword)
      throws CimException
    {
        final String  THISMETHOD       = "getImagePropertyViaDA(String)";
        final String  LDAP_ObjectPrefix= "ParmlibImageData.";
        String        resImage = null;

        ipc =  IeaParmlibController.getIPC();

        if( cvTrcLvl ) {
            ipc.getExtendedTrace().externalCall( "keyword = "+keyword,
                                                 true,  THISCLASS, THISMETHOD);
        }

        CimDN ivPropertyDN = new  CimDN(imageDN.toString());
        ivPropertyDN.addLeftRDN("ibm-msysPropertyName="+LDAP_ObjectPrefix+keyword);
        if( cvTrcLvl ) {
            ipc.getExtendedTrace().verboseInfo("ivPropertyDN: " + ivPropertyDN.toString(),
                                               THISCLASS, THISMETHOD);
        }
        try{
            // Unlike the myDE-based readers, a missing entry gives null here, not "". An LDAP
            // failure is raised as CimException instead of being signalled by a null result.
            if( ldapAccess.exists(ivPropertyDN.toString()) ) {
                // LDAP-object does exist => just get it's attribute ...
                if( cvTrcLvl ) {
                    ipc.getExtendedTrace().verboseInfo("LDAP-object does exist. ------------ ",
                                                       THISCLASS, THISMETHOD);
                }
                resImage = ldapAccess.getAttributeValue(ivPropertyDN.toString(),
                                                        "binProperty");
            }
            else {
                if( cvTrcLvl ) {
                    ipc.getExtendedTrace().information("not existing LDAP-entry: "+
                           ivPropertyDN.toString(), THISCLASS, THISMETHOD);
                }
            }
        }
        catch( NamingException nex ){
            if( cvTrcLvl ) {
//  found LDAP down here
                ipc.getExtendedTrace().traceException(nex);
            }
            String fillin0 = "msys for Setup";
            String fillin1 = "Naming exception received";
            String fillin2 = "IeaParmlibLDAPAccess.getImagePropertyViaDA(String)";
            String fillin3 = "received naming exception trying to access LDAP";
            CimMessage msg =
              ipc.makeParmlibMessage
                ( "IEACIM9999", fillin0, fillin1, fillin2, fillin3, null );
            // The NamingException is replaced, so callers only ever see CimException with message
            // IEACIM9999.
            CimException    ce  = new CimException( msg );
            throw(ce);
        }
        if( cvTrcLvl ) {
            ipc.getExtendedTrace().externalCall("returning: "+resImage,false,
                                               THISCLASS, THISMETHOD);
        }
        return(resImage);
    }

  //flag indicates we had failed to access LDAP
    boolean ldapBroken = false;

  /** Do the getDE but recover when the DN exists but getDE
    fails with CIM error. Is to detect failure of LDAP.
    @param inputDN is the DN to "get";
    @return resultDE Directory Element if good,
      possibly null (if caller gave bad DN).
    */
    CimDirectoryElement myDE(CimDN inputDN) {
        final String THISMETHOD = "myDE";
        // The flag is reset on every call, so it only describes the most recent myDE call. Callers
        // must test it right after their own myDE call, before anything else calls myDE again.
        ldapBroken = false;

        CimDirectoryElement resultDE = null;

        try {
          resultDE = new CimDirectoryElement
                                   (inputDN.toString(), ldapAccess);
        } catch (CimException e) {

          if (ipc != null && cvTrcLvl) {
            ipc.getExtendedTrace().information
                                 (ipc.makeString
                                    ("CimEx for DN="
                                      , inputDN.toString()
                                      ), THISCLASS, "myDE");
          }

//  check whether LDAP still answers at all
          try {
            // This second probe separates the two failure cases. If exists() answers at all, true
            // or false, LDAP is up and the failure concerns this entry, so null comes back with
            // ldapBroken false. Only a NamingException marks LDAP as down. The exists() result
            // itself only feeds the trace.
            if (ldapAccess.exists(inputDN.toString())
                                    && ipc != null && cvTrcLvl) {
              ipc.getExtendedTrace().information
                   (ipc.makeString("CimEx for DN="
                                    , inputDN.toString()
                                    , ", BUT OBJECT EXISTS")
                   , THISCLASS, "myDE");
            }
          } catch (NamingException again) {
            if (ipc != null && cvTrcLvl) {
              ipc.getExtendedTrace().information
                   (ipc.makeString("NamEx during exists() for DN="
                                    , inputDN.toString()
                                    , ", LDAP ASSUMED TO BE DOWN")
                   , THISCLASS, "myDE");
            }

            ldapBroken = true;
          }
        }

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().information(
                           ipc.makeString("DN=", inputDN.toString()
                                           ,"DE=", ipc.makeString(resultDE)
                                           ,"ldapBroken=", ipc.makeString(ldapBroken))
                                                ,THISCLASS, "myDE");
        }

        return resultDE;
    }

  /** Method getOneProperty fetches a property
    of keyword along the superiorDN
    @param superiorDN is the superior DN where to search below;
    @param keyword identifying the property;
    @return the resultString - property value, "" if not found, or null if LDAP failed
   */
    private String getOneProperty(CimDN superiorDN,
                                  String keyword) {
        String resultString = "";
        final String THISMETHOD = "getOneProperty";

        CimDirectoryElement propertyDE = null;
        CimDN propertyDN = makePropertyDN
                               (superiorDN, keyword);

        if (propertyDN != null) {

          boolean found = true;

          propertyDE = myDE(propertyDN);
          // No entry with LDAP up gives "", and no entry with LDAP down gives null, so callers can
          // tell a missing property from an outage.
          if (propertyDE == null) {
            found = false;
            if (ldapBroken) {
              resultString = null;  //set return code to check
            }
          }

          if (found) {
            resultString = propertyDE.getAttribute
                                      ("binProperty");
          }
        }
        return resultString;
    }

    public String getPersistentConfigurationDN() {
      return imageConfigDN.toString();
    }

  /**
    Get sysplex attribute from current LDAP. (Not from the ppp.)
    @return the current value of the attribute.
   */
    public String getSysplexAttribute(String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "getSysplexAttribute";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString
                ("keyword=", keyword),
                true,THISCLASS,
                "getSysplexAttribute");
        }

        String resAttribute = "";
        if (sysplexDE == null) {
          sysplexDE = myDE(sysplexDN);
          if (sysplexDE == null && ldapBroken) {
            resAttribute = null;
          }
        }
        if (sysplexDE != null) {
          resAttribute = sysplexDE.getAttribute(keyword);

          if (resAttribute == null) {
            resAttribute = "";
          }
        }

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeRcString(resAttribute)
                     ,false,THISCLASS,
                      "getSysplexAttribute");
        }
        return resAttribute;
    }
  /**
    Get sysplex property from current LDAP. (Not from the ppp.)
    @return the current value of the property value or "".
   */
    public String getSysplexProperty(String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "getSysplexProperty";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
            ipc.makeString("keyword=", keyword),
                true,THISCLASS,"getSysplexProperty");
        }
        String resu = null;

        resu = getOneProperty(sysplexParmlibSharedDN,
                              keyword);

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(ipc.makeString("result=", resu)
                     ,false,THISCLASS,
                      "getSysplexProperty");
        }
        return resu;
    }

  //Image properties set preliminary, written to LDAP by
  //commitPreliminaryImageProperties.
    Hashtable preliminaryImageProperties = new Hashtable(10);

  /**
  Internal image property access method to be used by getImageProperty, etc.
  @param superiorDN under which position to make the PropertyDN;
  @param keyword naming the property;
  @return propertyDN as the full property DN or null if illegal.
   */
    private CimDN makePropertyDN
      (CimDN superiorDN, String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        CimDN propertyDN = null;
        try {
          // A CimException from building or extending the DN is traced and turned into null.
          // getOneProperty and setOneProperty both treat that null as failure.
          propertyDN = new  CimDN(superiorDN.toString());
          propertyDN.addLeftRDN("ibm-msysPropertyName="
                                + keyword);
        } catch (CimException e) {
          if (cvTrcLvl) {
            ipc.getExtendedTrace().traceException(e);
          }
          propertyDN = null;
        }
        return propertyDN;
    }

  /**  Indicate if property belongs to Parmlib Control.
    @param inputProMixed is the property keyword;
    @return boolean if the property is for parmlib.
   */
    boolean isParmlibProperty(String inputProMixed) {
        String THISMETHOD = "isParmlibProperty";
        boolean isPa = true;  //is some parmlib related parameter
        boolean isExpected = false;
        String unexpected = "";
        String inputProp;

        // The comparison is case-insensitive through upper-casing. A null name is treated as "",
        // which is flagged unexpected but still returns true.
        if (inputProMixed != null) {
          inputProp = inputProMixed.toUpperCase();
        } else {
          inputProp = "";
        }

        // Only the prefixes CIMPROCLIB, PROCLIB, RACF and COUPLEDATA make the result false. Every
        // other name counts as parmlib, including null and names matching none of the patterns
        // below. The later checks only decide whether the trace marks the name ***UNEXPECTED***.
        if (inputProp.startsWith("CIMPROCLIB")) {
          isPa = false;
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("PROCLIB")) {
          isPa = false;
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("RACF")) {
          isPa = false;
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("COUPLEDATA")) {
          isPa = false;
          isExpected = true;
        }

        if (! isExpected && inputProp.startsWith("MSYSPARMLIB")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("MSYSTEMPLIB")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("MSYSBKUPLIB")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("IEASYM")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("IEASYS")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("LOAD")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("BACKUP")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("MSYSSYSPLEX")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("EXCLUSIVECO")) {
          isExpected = true;
        }
        if (! isExpected && inputProp.startsWith("IPLVOLSER")) {
          isExpected = true;
        }
        // Unlike the prefix checks above, these match anywhere in the string. When a "name=value"
        // string is passed, as removeSysplexSharedData does, they can also match inside the value.
        // That only changes the trace, never the result.
        if (! isExpected && inputProp.indexOf("SUFFIX") >= 0) {
          isExpected = true;
        }
        if (! isExpected && inputProp.indexOf("PLACEHOLD") >= 0) {
          isExpected = true;
        }
        if (! isExpected && inputProp.indexOf("COMMITT") >= 0) {
          isExpected = true;
        }
        if (! isExpected) {
          unexpected = " ***UNEXPECTED***";
        }

        if (cvTrcLvl) {
          ipc.getExtendedTrace().information(
                 ipc.makeString(inputProMixed,
                                ipc.makeString(isPa),
                                unexpected),
                 THISCLASS,"isParmlibProperty");
        }

        return isPa;
    }

  /** Remove all properties belonging to
   parmlib control from the given image.
   @param imageCDE is the image CDE in which we work;
   @return rcri count of removed properties
   */
    int removeAllImageProperties
      (CimDirectoryElement imageCDE) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "removeAllImageProperties";
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(ipc.makeString(imageCDE),
                                              true,THISCLASS,
                                              "removeAllImageProperties");
        }

       int rcri = 0; //return code

       if (imageCDE != null) {  //then get all properties:
         Vector cdev = null;
         // The image's full DN is rebuilt from its name plus sysplexDN. This relies on getName()
         // giving the RDN relative to the sysplex, as for the one-level entries from
         // getAllImageCDEs. A name "X=A" with sysplexDN "S=P,O=Q" gives "X=A,S=P,O=Q". This DN can
         // differ from imageDN, and the trace shows both.
         String oneImageDN = imageCDE.getName()
                             + "," +
                             sysplexDN;

         if (cvTrcLvl) {
           ipc.getExtendedTrace().information(ipc.makeString
                               ("oneImageDN(processed image)="
                                , oneImageDN
                                , "imageDN(driving image)="
                                , imageDN.toString()),
                              THISCLASS, "removeAllImageProperties");
         }

         try {
           cdev = imageCDE.searchClassInDNLevel
             (ldapAccess, oneImageDN, "ibm-msysProperty");
         } catch (CimException e) {
           if (cvTrcLvl) {
             ipc.getExtendedTrace().traceException(e);
           }
         }
         if (cdev != null) {
           int vdim = cdev.size();
           if (vdim > 0) {
             for (int i = 0; i < vdim; i++) {
               CimDirectoryElement cde =
                 (CimDirectoryElement)cdev.elementAt(i);
               if (cde != null) {
                 String propName = cde.getAttribute
                                      ("ibm-msysPropertyName");
                 if (propName != null
                     && propName.startsWith(
                              "ParmlibImageData.")) {
                   propName = propName.substring(17);
                   if (isParmlibProperty(propName)) { //then remove property.
  //Get the current value for the trace:
                     String  attr1 =
                       cde.getAttribute("binProperty");
                     attr1 = propName + "=" + attr1;

                     // Same composition one level deeper: the property RDN, then the image RDN,
                     // then the sysplex DN.
                     String dnToRemove =
                         cde.getName()
                         + "," +
                         imageCDE.getName()
                         + "," +
                         sysplexDN;

                       if (cvTrcLvl) {
                        ipc.getExtendedTrace().information
                          (ipc.makeString("try to remove "
                                  , attr1
                                  , "DN="
                                  , dnToRemove)
                            , THISCLASS, "removeAllImageProperties");
                       }
                      // A failed removal is traced and skipped, so the remaining properties are
                      // still processed. rcri counts only successful removals.
                      try {
                         ldapAccess.removeObject(dnToRemove, 0);
                         rcri++;
                       } catch (CimException e) {
                         if (cvTrcLvl) {
                           ipc.getExtendedTrace().traceException(e);
                         }
                       }
                   }
                 }
               }
             }
           }
         }
       }
       if (cvTrcLvl) {
         ipc.getExtendedTrace().externalCall(ipc.makeRcString(rcri),
                                             false,THISCLASS,
                                             "removeAllImageProperties");
       }
       return rcri;
    }

  /** remove the specified property for this image
    @param keyword is the property name;
    @return rcr1 return code of the operation
   */
    public boolean removeImageProperty(String keyword) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "removeImageProperty";
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString(keyword)
                        ,true           //before
                        ,THISCLASS,
                         "removeImageProperty");
        }

        // The keyword gets the "ParmlibImageData." prefix. The null value selects the removal path
        // of setOneProperty, which returns false when there was nothing to remove.
        boolean rcr1 = setOneProperty(imageDN,
                   "ParmlibImageData." + keyword,
                   null); // null = do remove

        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeRcString(rcr1)
                        ,false
                        ,THISCLASS
                        ,"removeImageProperty");
        }
        return rcr1;
    }

  /** remove the specified sysplex property
    @param keyword naming the property to be removed
    @return rcrs boolean return code from setOneProperty
   */
    public boolean removeSysplexProperty(String keyword) {

        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "removeSysplexProperty";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString(keyword)
                        ,true
                        ,THISCLASS,
                         "removeSysplexProperty");
        }

        // Sysplex keywords are used without a prefix, matching getSysplexProperty and
        // setSysplexProperty.
        boolean rcrs = setOneProperty(sysplexParmlibSharedDN,
                                      keyword,
                                      null); // null = do remove

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeRcString(rcrs)
                        ,false
                        ,THISCLASS,
                         "removeSysplexProperty");
        }
        return rcrs;
    }

  /**
  Remove all parmlib properties from the sysplex shared data.
  @return true if any property was removed.
   */
    boolean removeSysplexSharedData() {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "removeSysplexSharedData";
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(null
                        ,true
                        ,THISCLASS,
                         "removeSysplexSharedData");
        }

        String oneProp;

        boolean brc = false;
        Vector allSysplex = getAllSysplexProperties();
        // getAllSysplexProperties always returns a Vector, so this test always passes; an empty
        // Vector just skips the loop.
        if (allSysplex != null) {  //have properties
          for (int is = 0; is < allSysplex.size(); is++) { //get all one by one
            oneProp = (String)allSysplex.elementAt(is);
            if (oneProp != null) {
              if (isParmlibProperty(oneProp)) {
                // Entries arrive as "name=value", and only the part before the first '=' is the
                // keyword. Because the test is whereEq > 0, a string starting with '=' is passed
                // on unchanged.
                int whereEq = oneProp.indexOf('=');
                if (whereEq > 0) {
                  oneProp = oneProp.substring(0, whereEq);
                }
                // The boolean from removeSysplexProperty is ignored. brc turns true as soon as one
                // parmlib property is found, whether or not its removal succeeded.
                removeSysplexProperty(oneProp);
                brc = true;
              }
            }
          }
        }

        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(ipc.makeRcString(brc)
                        ,false
                        ,THISCLASS,
                         "removeSysplexSharedData");
        }
        return brc;
    }

  /** Set the specified property for this image,
    immediately in the current LDAP.
    @param keyword naming the property;
    @param value to be put in that;
    @return rc boolean return code from the setOneProperty.
   */
    public boolean setImageProperty
             (String keyword, String value) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "setImageProperty";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("keyword=", keyword,
                             "value=", value)
                        ,true
                        ,THISCLASS,
                         "setImageProperty");
        }

        // This writes to LDAP at once, bypassing the preliminary table. A pending preliminary
        // value for the same keyword still wins in getImageProperty until it is committed or
        // cleared.
        boolean rc = setOneProperty(imageDN,
                       "ParmlibImageData." + keyword,
                       value);

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("rc=", rc)
                         ,false
                         ,THISCLASS,
                         "setImageProperty");
        }
        return rc;
    }

  /**
      Direct access method for setting just ONE member of the caller's image property.
      <br>If the member doesn't exist it will be created.
      <br>A problem within this method will throw a CimException.
      @param keyword naming the property;
      @param value to be put into the property;
   **/
    public void setImagePropertyViaDA(String keyword, String value)
      throws CimException
    {
        final String  THISMETHOD       = "setImagePropertyViaDA(String, String)";
        final String  LDAP_ObjectPrefix= "ParmlibImageData.";


        ipc =  IeaParmlibController.getIPC();

        if( cvTrcLvl ) {
            ipc.getExtendedTrace().externalCall(
              "keyword = "+keyword+" value = "+value,
                true, THISCLASS, THISMETHOD);
        }


        CimDN ivPropertyDN = new  CimDN(imageDN.toString());
        ivPropertyDN.addLeftRDN("ibm-msysPropertyName="+LDAP_ObjectPrefix+keyword);

        if( cvTrcLvl ) {
            ipc.getExtendedTrace().verboseInfo("ivPropertyDN: " + ivPropertyDN.toString(),
                                               THISCLASS, THISMETHOD);
        }
        try{
            // An existing entry has its value replaced through setAttributeValue. A missing one is
            // created with binProperty as its only attribute.
            if( ldapAccess.exists(ivPropertyDN.toString()) ) {
                // LDAP-object does exist => just set new attribute ...
                if( cvTrcLvl ) {
                    ipc.getExtendedTrace().verboseInfo("LDAP-object does exist already. ------------ ",
                                                       THISCLASS, THISMETHOD);
                }
                ldapAccess.setAttributeValue(ivPropertyDN.toString(), "binProperty", value);
            }
            else {
                // LDAP-object does not exist yet => create it ...
                if( cvTrcLvl ) {
                    ipc.getExtendedTrace().verboseInfo("LDAP-object does not exist yet. ------------- ",
                                                       THISCLASS, THISMETHOD);
                }
                CimDirectoryElement dirElement = new CimDirectoryElement(ivPropertyDN.toString(), true);
                dirElement.setAttribute("binProperty", value);
                dirElement.addToDirectory(ldapAccess);
            }
        }
        catch( NamingException nex ){
            if( cvTrcLvl ) {
//  found LDAP down here
                ipc.getExtendedTrace().traceException(nex);
            }
            String fillin0 = "msys for Setup";
            String fillin1 = "Naming exception received";
            String fillin2 = "IeaParmlibLDAPAccess.setImagePropertyViaDA(String, String)";
            String fillin3 = "received naming exception trying to access LDAP";
            CimMessage msg =
              ipc.makeParmlibMessage
                ( "IEACIM9999", fillin0, fillin1, fillin2, fillin3, null );
            CimException    ce  = new CimException( msg );
            throw(ce);
        }

        if( cvTrcLvl ) {
            ipc.getExtendedTrace().externalCall("", false,
                                                THISCLASS, THISMETHOD);
        }
    }

  /** Record the specified property for this image as a
    preliminary value, to be written to LDAP by
    commitPreliminaryImageProperties.
    @param keyword naming the property;
    @param value to be set into that property;
    @return always true
   */
    boolean setImagePropertyPreliminary
             (String keyword, String value) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "setImagePropertyPreliminary";
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("keyword=", keyword,
                             "value=", value)
                       ,true
                       ,THISCLASS,
                        "setImagePropertyPreliminary");
        }

        if (keyword != null) {
          // A later call with the same keyword replaces the earlier value. Hashtable rejects null,
          // so a null value throws NullPointerException, while a null keyword is skipped by the
          // test above.
          preliminaryImageProperties.put(keyword, value);
        }
        if (cvTrcLvl) {
          ipc.getExtendedTrace().externalCall( null
                       ,false
                       ,THISCLASS,
                        "setImagePropertyPreliminary");
        }
        return true;
    }

  /**  Set the specified property; a null value removes it.
    @param superiorDN directly under where this has to be;
    @param keyword naming the property inside;
    @param value to be put there;
    @return resultSOP true if the operation succeeded
   */
    private boolean setOneProperty(CimDN superiorDN,
                                   String keyword, String value) {

        boolean resultSOP = true;    //return code, may fail

        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "setOneProperty";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("superiorDN=",
                             superiorDN.toString(),
                             "keyword=", keyword,
                             "value=", value)
                        ,true
                        ,THISCLASS,
                         "setOneProperty");
        }

        CimDirectoryElement propertyDE = null; //to add or change or update

        CimDN propertyDN = makePropertyDN
          (superiorDN, keyword);

        if (propertyDN == null) {
          resultSOP = false;
        }

        if (resultSOP) {
          boolean fnd = true;
          // From here the result is false unless one of the write paths below succeeds. A null
          // value for a property that does not exist does nothing and returns false. When myDE
          // failed because LDAP is down, the create path is still taken, and false is returned if
          // addToDirectory throws.
          resultSOP = false;
          propertyDE = myDE(propertyDN);
          if (propertyDE == null) {
            fnd = false;
          }

          if (! fnd) {  //make it new
            if (value != null) {
              try {
                propertyDE =
                    new CimDirectoryElement(
                                   propertyDN.toString()
                                   ,true);
                // Created entries carry objectClass ibm-msysProperty. That is the class the
                // searches in getAllImageProperties, getAllSysplexProperties and
                // removeAllImageProperties look for.
                propertyDE.setAttribute("objectClass"
                                        , "ibm-msysProperty");
                propertyDE.setAttribute("binProperty", value);
                propertyDE.addToDirectory(ldapAccess); //action here
                resultSOP = true;
              } catch (CimException e) {
                if (ipc != null && cvTrcLvl) {
                  ipc.getExtendedTrace().traceException(e);
                }
              }
            }
          } else { //found changed old
            // Only binProperty changes; the existing entry is rewritten with updateToDirectory.
            if (value != null) {
              try {
                propertyDE.setAttribute("binProperty"
                                        ,value);

                propertyDE.updateToDirectory(ldapAccess);

                resultSOP = true;
              } catch (CimException e) {
                if (ipc != null && cvTrcLvl) {
                  ipc.getExtendedTrace().traceException(e);
                }
              }
            } else { //the "do remove" case
              // This deletes the whole property entry, not just its value.
              try {
                ldapAccess.removeObject(propertyDN.toString()
                                  ,0
                                         );
                resultSOP = true;
              } catch (CimException e) {
                if (ipc != null && cvTrcLvl) {
                  ipc.getExtendedTrace().traceException(e);
                }
              }
            }
          }
        }

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeRcString(resultSOP)
                         ,false
                         ,THISCLASS,
                          "setOneProperty");
        }

        return resultSOP;
    }

  /**  Set the specified sysplex in the sysplex shared property.
    To set it undefined, you give null as the value.
    Changes are immediately updated in the current LDAP.
    @param keyword naming the property;
    @param value to be put there;
    @return the rc boolean return code of setOneProperty.
   */
    public boolean setSysplexProperty
             (String keyword, String value) {
        ipc = IeaParmlibController.getIPC(false);
        String THISMETHOD = "setSysplexProperty";
        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeString("keyword=", keyword,
                             "value=", value)
                        ,true
                        ,THISCLASS,
                         "setSysplexProperty");
        }

        boolean rc = setOneProperty(sysplexParmlibSharedDN,
                                    keyword, value);

        if (ipc != null && cvTrcLvl) {
          ipc.getExtendedTrace().externalCall(
              ipc.makeRcString(rc)
                        ,false
                        ,THISCLASS,
                         "setSysplexProperty");
        }
        return rc;
    }

  /**
  Get the driving image DN.
  @return the DN of the driving image
   */
    CimDN getdrivingImageDN() {
      return drivingImageDN;
    }

}
