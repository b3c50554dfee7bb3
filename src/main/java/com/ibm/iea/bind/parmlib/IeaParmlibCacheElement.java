package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimDataAccess;
import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimSimulateResourceAccess;
import com.ibm.cim.bind.parser.CimParserAccess;
import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDDisposition;
import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimTrace;

import java.io.IOException;

/**
 * This class caches one member of parmlib
 */
public class IeaParmlibCacheElement
{
  static final String cvCopyright =
    "\nLicensed Materials - Property of IBM\n"
      + "5647-A01\n"
      + "(C) Copyright IBM Corp.  2000  All Rights Reserved\n"
      + "US Government Users Restricted Rights - Use, duplication, or\n"
      + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
      + "Corp.\n";

  private String ivCatalogName; // catalog name
  private IeaParmlibVolser ivVolser; // volser of the dataset
  private String ivDSName; // parmlib base name
  private String ivMemberNameNoSuffix; // member name without suffix
  private String ivMemberNameForParser; // member name as passed in, used to
                                        // look up the parser
  private String ivSuffix; // empty/nn suffix
  private IeaParmlibAccessObject ivRAO;
  private CimResourceAccess ivSimRAO;
  /**
   * Elements form a singly linked list through this field.
   */
  private IeaParmlibCacheElement ivNextElement; // link to next parmlib member
                                                // in cache

  private static final String THISCLASS = "IeaParmlibCacheElement";

  // the following have to be visible for close, to close an opened reader
  CimDatasetDD usedRdrDD;
  CimDatasetDD usedWrtDD;
  CimDatasetDD oneDD;
  IeaParmlibDA parmlibDA;
  boolean currentlyParsedForRead; // field tracking if parm lib DD was read or
                                  // write

  /**
   * Local IeaParmlibAccessObject extends CimParserAccess and keeps the parm
   * lib cache element it belongs to
   * 
   */
  static class IeaParmlibAccessObject extends CimParserAccess
  {
    /**
     * Back reference to the cache element that owns this access object.
     */
    private final IeaParmlibCacheElement cacheElement;

    /**
     * Creates an instance of <code>IeaParmlibAccessObject</code>.
     * <p>
     */
    IeaParmlibAccessObject(IeaParmlibCacheElement cacheElement, String xmlName,
      String parserName, CimDataAccess resource, CimSupporterObject supporter)
      throws CimException
    {
      super(xmlName, parserName, resource, supporter);
      this.cacheElement = cacheElement;
    }
  }

  /**
   * Constructor. The DD is built when the member is parsed.
   */
  IeaParmlibCacheElement(String catalogname, IeaParmlibVolser volser,
    String dsname, String membernameNoSuffix, String suffix)
  {
    String THISMETHOD = "IeaParmlibCacheElement";
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTrace
        .trace(
          2,
          THISCLASS + "." + THISMETHOD,
          CimTrace.getIndentString()
            + "Parameters: "
            + ipc.makeString(catalogname, ipc.makeString(volser), dsname,
              membernameNoSuffix, suffix));
    }
    ivCatalogName = catalogname;
    ivVolser = volser;
    ivDSName = dsname;
    // The upper-cased name is used for the DD, the messages and the default parser names. The
    // original case is kept separately for the parser lookup.
    ivMemberNameNoSuffix = membernameNoSuffix.toUpperCase();
    ivMemberNameForParser = membernameNoSuffix;
    ivSuffix = suffix;
    // parmlib resource from DA object
    usedRdrDD = null;
    usedWrtDD = null;
    oneDD = null;
    currentlyParsedForRead = false;

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTrace.trace(2, THISCLASS + "." + THISMETHOD,
        CimTrace.getIndentString() + "Return information: "
          + (Object) null);
    }
  }

  /**
   * close and deallocate the parmlib resource
   */
  public void deAllocate()
  {
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    String THISMETHOD = "deAllocate";
    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTrace.trace(2, THISCLASS + "." + THISMETHOD,
        CimTrace.getIndentString() + "Parameters: "
          + ipc.makeString(this));
    }

    // Each stream is closed only if its DD was recorded. IOExceptions are ignored so that the DD
    // is still deallocated.
    if (parmlibDA != null)
    {
      try
      {
        if (usedRdrDD != null)
        {
          parmlibDA.getReader().close();
        }
      }
      catch (IOException ioe)
      {
      }
      try
      {
        if (usedWrtDD != null)
        {
          parmlibDA.getWriter().close();
        }
      }
      catch (IOException ioe)
      {
      }
    }

    if (oneDD != null)
    {
      if (oneDD.isAllocated())
      {
        try
        {
          oneDD.deallocate();
          if (CimExtendedTrace.cvTrcLvl)
          {
            ipc.getExtendedTrace().diagnostic(
              ipc.makeString("Deallocation successfully performed for",
                ipc.makeString(this)), THISCLASS, THISMETHOD);
          }
        }
        catch (CimException x)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            ipc.getExtendedTrace().diagnostic(
              "CimException during deallocate", THISCLASS, THISMETHOD);
            ipc.getExtendedTrace().traceException(x);
          }
        }
      }
      else
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          ipc.getExtendedTrace().diagnostic(
            ipc.makeString("CimDatasetDD", ipc.makeString(oneDD),
              "already deallocated for ", ipc.makeString(this)),
            THISCLASS, THISMETHOD);
        }
      }
      // Cleared so that the next parseMember builds and allocates a new DD.
      oneDD = null;
      currentlyParsedForRead = false;
    }
    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTrace.trace(2, THISCLASS + "." + THISMETHOD,
        CimTrace.getIndentString() + "Return information: "
          + (Object) null);
    }
    return; // deAllocate
  }

  /**
   * Returns the dataset name of this member's parmlibcacheelement object
   * 
   * @return, the name of dataset
   */

  String getDSName()
  {
    return ivDSName;
  }

  /**
   * Returns the member name without suffix of this member's parmlibcacheelement
   * object
   * 
   * @return, the name of the member without suffix
   */

  String getMemberNameNoSuffix()
  {
    return ivMemberNameNoSuffix;
  }

  /**
   * Returns the next parmlibcacheelement object linked to this member's
   * parmlibcacheelement object
   * 
   * @return, the next parmlibcacheelement object
   */

  IeaParmlibCacheElement getNextElement()
  {
    return ivNextElement;
  }

  /**
   * Returns the resource access object for this parmlibcacheelement object
   * 
   * @return, the RAO object
   */

  IeaParmlibAccessObject getRAO()
  {
    return ivRAO;
  }

  /**
   * Returns the simulated resource access
   * 
   * @return simulated RAO
   */
  CimResourceAccess getSimRAO()
  {
    return ivSimRAO;
  }

  /**
   * Returns the suffix of the member name of this member's parmlibcacheelement
   * object
   * 
   * @return, the suffix of the member name
   */

  String getSuffix()
  {
    return ivSuffix;
  }

  /**
   * Returns the volser of this member's parmlibcacheelement object
   * 
   * @return, the volser
   */

  IeaParmlibVolser getVolser()
  {
    return ivVolser;
  }

  /**
   * parse the given member
   * 
   * @param readonly
   *          true if used for read
   * @return the return code
   */
  int parseMember(boolean readonly, boolean simulate)
  {
    String THISMETHOD = "parseMember";
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    ipc.getTemporaryMsysLibrary();

    // The suffix is appended to the upper-cased name, so IEASYS and suffix 00 give IEASYS00.
    String memberNameIn = ivMemberNameNoSuffix + ivSuffix;

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTrace.trace(2, THISCLASS + "." + THISMETHOD,
        CimTrace.getIndentString() + "Parameters: "
          + ipc.makeString("input=", ivDSName,
            "(" + memberNameIn + ") inputvolser=", ipc.makeString(ivVolser),
            " r/o=", ipc.makeString(readonly),
            ipc.myCaller(1) + " simulate=" + ipc.makeString(simulate)));
    }

    // Return codes: 0 is success, 1 means building the DD threw, 2 means the data access or parser
    // setup threw, 6 means the volser is empty, 7 means no parser info was found, and 8 means the
    // parser info has no package part.
    int rcp = 0;

    // A read-only request on a member that was already parsed read-only reuses the existing parse
    // and returns 0 without logging a message. A read/write request always re-parses.
    if (currentlyParsedForRead && readonly)
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        ipc.getExtendedTrace().verboseInfo("Member already parsed",
          THISCLASS, THISMETHOD);
      }
    }
    else
    {
      // stop parser's reader and writer
      try
      {
        if (usedRdrDD != null && parmlibDA != null)
        {
          parmlibDA.getReader().close();
        }
      }
      catch (IOException ioe)
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          ipc.getExtendedTrace().diagnostic(
            "Exception during close of reader ignored", THISCLASS,
            THISMETHOD);
        }
      }
      // The writer is closed only when the previous parse was not read-only. A read-only parse
      // leaves usedWrtDD null, so there is no writer to close.
      if (!currentlyParsedForRead)
      { // do not close writer if currently using as
        // writer
        try
        {
          if (usedWrtDD != null && parmlibDA != null)
          {
            parmlibDA.getWriter().close();
          }
        }
        catch (IOException ioe)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            ipc.getExtendedTrace().diagnostic(
              "Exception during close of writer ignored", THISCLASS,
              THISMETHOD);
          }
        }
      }
      // This flag is cleared before re-parsing so that any failure below leaves it false, and the
      // next read-only call parses again.
      currentlyParsedForRead = false;

      // An empty volser gives rc 6. No DD is built and no data access is created.
      if (!ivVolser.equals(""))
      {
        usedRdrDD = null;
        usedWrtDD = null;
        // allocate for read
        try
        {
          // The DD is built once and kept across re-parses. Only deAllocate sets it back to null,
          // so a new DD is built after deallocation.
          if (oneDD == null)
          {
            CimDatasetDDName cdddn = new CimDatasetDDName(ivDSName,
              memberNameIn);
            CimDatasetDDLocation cdddl = new CimDatasetDDLocation(
              ivVolser.getName());
            oneDD = new CimDatasetDD(cdddn, cdddl,
              new CimDatasetDDDisposition((byte) 8),
              null, null);
            if (oneDD == null)
            {
              rcp = 5;
            }
            if (CimExtendedTrace.cvTrcLvl)
            {
              CimTrace
                .trace(
                  2,
                  THISCLASS + "." + THISMETHOD,
                  CimTrace.getIndentString()
                    + "Information: "
                    + ipc.makeString("DD built rc=", rcp,
                      ipc.makeString(oneDD)));
            }
          }
          // Reader and writer both use the same DD. The writer is set only for read/write access.
          usedRdrDD = oneDD;
          if (!readonly)
          {
            usedWrtDD = oneDD;
          }
        }
        catch (CimException x)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            // error message information
            ipc.logException(x);
            ipc.getExtendedTrace().diagnostic("CimException during DD Logic",
              THISCLASS, THISMETHOD);
          }
          rcp = 1;
        }
      }
      else
      {
        rcp = 6;
      }
      if (rcp == 0)
      {
        // trace the member unless a simulated write is done
        if (readonly
          || (!readonly && (CimExtendedTrace.cvTrcLvl && !simulate)))
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            ipc.tracePDSMember(oneDD);
          }
        }
      }

      // This is cleared so that deAllocate and a later parse never close the reader or writer of
      // an earlier data access.
      parmlibDA = null;
      if (rcp == 0)
      {
        // A simulated write gets a simulated resource access and no parmlib data access, so
        // nothing is written to parmlib. parmlibDA stays null and ivRAO is null.
        if (simulate && !readonly)
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            CimTrace.trace(2, THISCLASS + "." + THISMETHOD,
              CimTrace.getIndentString() + "Information: "
                + "Using simulated resource access for "
                + toString());
          }
          // we need a simulated resource access, to avoid writing parmlib
          ivSimRAO = new CimSimulateResourceAccess(toString());
          ivRAO = null;
        }
        else
        {
          // get resource access object
          try
          {
            // use the locally allocated parmlib resource
            parmlibDA = new IeaParmlibDA(usedRdrDD, usedWrtDD, ipc
              .getExtendedTrace());
            if (parmlibDA != null)
            {
              parmlibDA.setResourceInfo(toString());

              // get RAO
              CimSupporterObject cso = ipc.getSupporterObject();
              // These are the default names, built from the upper-cased member. For example,
              // IEASYS gives package com.ibm.iea.bind.parmlib.parser.ieasys and parser
              // IeaIeasysParser.
              String packageName = "com.ibm.iea.bind.parmlib.parser."
                + ivMemberNameNoSuffix.toLowerCase(); // member name without
                                                      // suffix
              String parserName = "Iea"
                + ivMemberNameNoSuffix.substring(0, 1).toUpperCase()
                + ivMemberNameNoSuffix.substring(1).toLowerCase() + "Parser";
              // The lookup uses the member name as passed in, not the upper-cased name.
              String newpackageName = ipc.getParserInfo(
                ivMemberNameForParser, null);
              if (newpackageName != null)
              {
                // The qualified name is split at its last dot. For example, a.b.XParser gives
                // package a.b and parser XParser. A name with no dot, or whose only dot is first,
                // gives rc 8 and keeps the defaults.
                int lastDot = newpackageName.lastIndexOf("."); // look for last
                                                               // dot
                if (lastDot > 0)
                {
                  String newparserName = newpackageName
                    .substring(lastDot + 1);
                  newpackageName = newpackageName.substring(0, lastDot);
                  packageName = newpackageName;
                  parserName = newparserName;
                }
                else
                {
                  rcp = 8; // new package info, but no package name
                }
              }
              else
              {
                // With rc 7 or 8 the RAO is still built from the default names. The nonzero rc
                // still causes message IEACIM0032 and keeps the member uncached for reads.
                rcp = 7; // no package info for this member
              }
              if (CimExtendedTrace.cvTrcLvl)
              {
                CimTrace.trace(2,
                  THISCLASS + "." + THISMETHOD, CimTrace
                    .getIndentString()
                    + "Information: "
                    + ipc.makeString("Package:", packageName,
                      "Parser:", parserName));
              }

              ivRAO = new IeaParmlibAccessObject(this, packageName,
                parserName, parmlibDA, cso);
              if (ivRAO == null)
              {
                rcp = 4; // RAO not generated
              }
            }
            else
            {
              rcp = 3; // parmlib DA not generated
            }
          }
          catch (CimException x)
          {
            // the exception is not logged here, only traced
            if (CimExtendedTrace.cvTrcLvl)
            {
              CimTrace.trace(2,
                THISCLASS + "." + THISMETHOD,
                CimTrace.getIndentString() + "Information: "
                  + "parser exception processed");
            }
            rcp = 2; // parser exception
          }
        }
      }
      // Only a fully successful read-only parse marks the member as cached for reads. Write parses
      // and failed parses never do.
      if (rcp == 0 && readonly)
      {
        currentlyParsedForRead = true;
      }
    }
    // Every failure path, including rc 7 and 8, logs IEACIM0032 with the rc, member, dataset and
    // access type.
    if (rcp != 0)
    { // use parmlib message for any failure
      String accessType = "read/write";
      if (readonly)
      {
        accessType = "read-only";
      }
      ipc.logParmlibMessage(ipc.makeParmlibMessage("IEACIM0032",
        ipc.makeString(rcp), memberNameIn, ivDSName, accessType, null));
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      CimTrace.trace(2, THISCLASS + "." + THISMETHOD,
        CimTrace.getIndentString() + "Return information: "
          + ipc.makeRcString(rcp));
    }
    return rcp; // parseMember
  }

  /**
   * Sets the next parmlibcacheelement object linked to this member's
   * parmlibcacheelement object
   * 
   * @param ele
   *          the next element cache object
   */

  boolean setNextElement(IeaParmlibCacheElement ele)
  {
    // This always returns true.
    ivNextElement = ele;
    return true;
  }

  /**
   * Builds a string from dataset, member, suffix and volser of this object
   * 
   * @return, the string
   */
  public String toString()
  {
    IeaParmlibController ipc = IeaParmlibController.getIPC();
    // This string is used as the data access resource info and as the simulated resource name, for
    // example DSN(IEASYS00) on followed by the volser.
    return ipc.makeString(ivDSName + "(" + ivMemberNameNoSuffix
      + ivSuffix + ")", "on", ipc.makeString(ivVolser));
  }
} // end IeaParmlibCacheElement
