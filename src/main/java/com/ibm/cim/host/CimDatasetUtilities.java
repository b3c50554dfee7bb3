package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * This utility class provides commonly used methods to play with MVS data sets.
 * <br>This class was not meant to be instantiated. It therefore does 
 * not have a public constructor.
 */
public abstract class CimDatasetUtilities
    implements
        CimHostDebug,
        CimDatasetDDConstants

{

    static private final String ivCopyright =
        "\nLicensed Materials - Property of Example\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved" + "\nUS Government Users Restricted Rights - Use, duplication, or\n" + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
            + "Corp.\n";

  /**
   * In copy, any value other than EBCDIC is treated as binary.
   */
  private static final int BINARY   = 0;
  private static final int EBCDIC   = 1;

  /* ==========================================================================
   * Constructor
   * ========================================================================== */
  /**
   * This class was not meant to be instantiated. It does not have a public constructor.
   */
  CimDatasetUtilities()
  {
    // Don't instantiate this class.
  }



  /* ==========================================================================
   * Methods
   * ========================================================================== */

  /** 
   * This method will compress the specified partitioned data set. 
   * <br>Messages from SYSPRINT of IEBCOPY will be provided in a Vector which will be 
   * returned.  The reader therefore should check the returned Vector to see whether, for example, the utility
   * was successful, or examine product specific return codes (ending with a U) in the output.
   * @return a Vector containing messages from SYSPRINT of IEBCOPY
   * @param dataset the data set to be compressed
   * @param loc the location where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @throws CimException if the data set cannot be allocated or the utility fails
   */
  public static Vector /*<String>*/ compressPDS(CimDatasetDDName dataset, CimDatasetDDLocation loc)
      throws CimException
  {
    if (dataset == null)
    {
      parameterError("compressPDS", "The data set is null.");
    }

    Vector /*<String>*/ output = null;
    CimDatasetDD ddINPUT = null;
    boolean utilityFailed = false;

    CimHostUtilities.traceLine("COMPRESS: " + dataset + ",(" + loc + ")");

    // IEBCOPY locates the data set to compress through the SYSUT2 DD name. The DD must therefore
    // be allocated under that name before the utility is started.
    ddINPUT = new CimDatasetDD("SYSUT2", dataset, loc,
                               new CimDatasetDDDisposition((byte) 1),
                               null, null);
    ddINPUT.allocate();

    try {
                    output = CimSystemCall.runUtilityAsSubtask("IEBCOPY",
                                                                                                               "COMPRESS", 
                                                                                                               null, 
                                            "SYSPRINT", 
                                                                                                               null, 
                                                                                                               null);
            }
            catch (CimException e) {
                    // The flag lets the finally block tell a deallocation error apart from the
                    // utility's own exception. The utility's exception is the one rethrown, so a
                    // later deallocation failure cannot hide it.
                    utilityFailed = true;
                    throw e;
            }
            finally {
                    try {
                            ddINPUT.deallocate();
                    }
                    catch (CimException e) {
                            // A deallocation failure is raised only when the utility itself
                            // succeeded. Otherwise the utility's exception would be replaced.
                            if (!utilityFailed) {
                                    throw e;
                            }
                    }
            }

            return output;
    }


  /**
   * This method copies a data set or a data set member from one data set to another using
   * standard Java i/o methods.  Records are copied line by line in EBCDIC mode or in
   * blocks in binary mode.
   * @param coding binary or EBCDIC
   * @param dsnFrom the source of the copy
   * @param locFrom the location where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @param dsnTo the target of the copy
   * @param locTo the location where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @return true if non-zero length output was produced
   * @exception CimException thrown if there is a problem reading or writing to either dataset
   */
  private static boolean copy(int coding,
                              CimDatasetDDName dsnFrom,
                              CimDatasetDDLocation locFrom,
                              CimDatasetDDName dsnTo,
                              CimDatasetDDLocation locTo)
    throws CimException
  {
    // The trace text is built only when tracing is on, which avoids string concatenation on every
    // copy.
    if ( CimHostUtilities.getTraceLevel() >= 1 )
    {
      String copymode = ( coding == EBCDIC ) ? "EBCDIC" : "BINARY";
      CimHostUtilities.traceLine("COPY: " + dsnFrom + ",(" + locFrom + ") to " + dsnTo + ",(" + locTo + ")  ("+copymode+")");
    }

    CimDatasetDD ddIn = null;
    CimDatasetDD ddOut = null;

    CimDatasetInputStream dsi  = null;
    CimDatasetOutputStream dso = null;

    BufferedInputStream  is  = null;
    BufferedOutputStream os  = null;

    CimDatasetReader     dsr = null;
    CimDatasetWriter     dsw = null;

    BufferedReader       in  = null;
    PrintWriter          out = null;
    String               line = null;
    byte[]               bytes = null;
    int                  len = 0;

    boolean              rc = false;
    // This starts as true and is cleared only after the whole copy has succeeded. A deallocation
    // failure in the finally block is therefore rethrown only when nothing else went wrong.
    boolean              exceptionOccurred = true;

    // A null location means no DD is allocated. The reader or stream is then opened directly from
    // the data set name.
    if ( locFrom != null )
    {
      ddIn = new CimDatasetDD(dsnFrom, locFrom);
    }

    if ( locTo != null )
    {
      try
      {
      ddOut = new CimDatasetDD(dsnTo, locTo);
    }
      catch(CimException e)
      {
        if (ddIn != null && ddIn.isAllocated())
        {
          ddIn.deallocate();
        }
        throw e;
      }
    }

    try
    {
      
      if (coding == EBCDIC) {
          //=================
                    // EBCDIC
          //=================
        if ( ddIn != null )
        {
            dsr = new CimDatasetReader(ddIn);
        }
        else
        {
            dsr = new CimDatasetReader(dsnFrom);
        }
        in = new BufferedReader( dsr );

        if ( ddOut != null )
        {
            dsw = new CimDatasetWriter(ddOut);
        }
        else
        {
            dsw = new CimDatasetWriter(dsnTo);
        }
        out = new PrintWriter( new BufferedWriter( dsw ) );

        //---------------------------
        // Input to output, line by line
        //---------------------------
        while( (line = in.readLine()) != null )
        {
          rc = true;
          out.println(line);
        }
      }
      else {
          //=================
                    // Binary
          //=================
        if ( ddIn != null )
        {
            dsi = new CimDatasetInputStream(ddIn);
        }
        else
        {
            dsi = new CimDatasetInputStream(dsnFrom);
        }
            is = new BufferedInputStream(dsi);

        if ( ddOut != null )
        {
            dso = new CimDatasetOutputStream(ddOut);
        }
        else
        {
            dso = new CimDatasetOutputStream(dsnTo);
        }
            os = new BufferedOutputStream(dso);

        // Binary copy requires the source and target data sets to have matching properties. The
        // check runs after both streams are opened but before any bytes are read or written. A
        // mismatch raises CIMS0724. That is a CimException, so the IOException handler below does
        // not catch it, while the finally block still closes the streams and frees the DDs.
        if ( !dsi.getProperties().compare(dso.getProperties()) )
        {
                      // Cannot continue the copy because the datasets have different properties. SOURCE=''{0}'', TARGET=''{1}''
                      String[] fillIns = {dsnFrom.toString(), dsnTo.toString()};
                      CimJava.throwCimException(null, "CIMS0724", fillIns);
        }


        //--------------------------------------------
        // Input to output, block by block of 2K in size.
        //--------------------------------------------
        bytes = new byte[2048];
        len = 0;

        // Copying is done in 2048-byte reads until read returns -1 at end of data. rc becomes true
        // on the first block, so an empty source returns false.
        while( (len = is.read(bytes)) > 0 ) 
        {
          rc = true;
          os.write(bytes, 0, len);
        }

        // The output is closed here so that a failure of its final flush is reported.
        os.close();
        os  = null;
        dso = null;

      }

      exceptionOccurred = false;
    }
    catch( IOException e)
    {
            // Copy CimDataset failed. SOURCE=''{0}'', TARGET=''{1}'', Error: {2}
            String[] fillIns = {dsnFrom.toString(), dsnTo.toString(), e.getMessage()};
            CimJava.throwCimException(null, "CIMS0703", fillIns);
    }
    finally
    {
      // Only the outermost stream or reader on each side is closed, because closing a wrapper also
      // closes what it wraps. The else-if chains close the innermost object only when no wrapper
      // was created. Close errors are ignored so that they cannot mask the copy result.
      try 
      {
        if ( in != null )
        {
            in.close();
        }
        else
        if ( dsr != null )
        {
            dsr.close();
        }
        else
        if ( is != null )
        {
            is.close();
        }
        else
        if ( dsi != null )
        {
            dsi.close();
        }
      }
      catch(IOException e)
      {
        // Ignore exceptions whilst closing.
      }

      try 
      {
        if ( out != null )
        {
            out.close();
        }
        else
        if ( dsw != null )
        {
            dsw.close();
        }
        else
        if ( os != null )
        {
            os.close();
        }
        else
        if ( dso != null )
        {
            dso.close();
        }
      }
      catch(IOException e)
      {
        // Ignore exceptions whilst closing.
      }

      try 
      {
        // Each DD is freed only if it exists and is still allocated. This covers the case where no
        // location was given and the streams were opened by data set name.
        if ( ddIn != null && ddIn.isAllocated() )
        {
          ddIn.deallocate();   
        }

        if ( ddOut != null && ddOut.isAllocated() )
        {
          ddOut.deallocate();
        }
      }
      catch (CimException e)
      {
        if (!exceptionOccurred)
        {
          throw e;
        }
      }
    } // end finally
    return rc;
  }


  /**
   * This method copies a partitioned data set from one data set to another.
   * Members which have the same name on the target are not replaced.
   * <br>Messages from SYSPRINT of IEBCOPY will be provided in a Vector which will be 
   * returned.  The reader therefore should check the returned Vector to see whether, for example, the utility
   * was successful, or examine product specific return codes (ending with a U) in the output.
   * @param dsnFrom the source of the copy
   * @param locFrom the location in the source where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @param dsnTo the target of the copy
   * @param locTo the location in the target where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @return a Vector containing messages from SYSPRINT of IEBCOPY
   * @throws CimException if the data sets cannot be allocated or the utility fails
   */
    public static Vector /*<String>*/  copyPDS(CimDatasetDDName dsnFrom,
                                                                                                                                            CimDatasetDDLocation locFrom,
                                                                                                                                            CimDatasetDDName dsnTo,
                                                                                                                                            CimDatasetDDLocation locTo)
            throws CimException
    {
            return copyPDS(dsnFrom, locFrom, dsnTo, locTo, false);
    }


  /**
   * This method copies a partitioned data set from one data set to another.
   * It has an additional flag which can be set.  If true, members with the
   * same name in the source and target are overwritten by copy from the source.
   * If false, no overwrite occurs.
   * <br>Messages from SYSPRINT of IEBCOPY will be provided in a Vector which will be 
   * returned.  The reader therefore should check the returned Vector to see whether, for example, the utility
   * was successful, or examine product specific return codes (ending with a U) in the output.
   * @param dsnFrom the source of the copy
   * @param locFrom the location in the source where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @param dsnTo the target of the copy
   * @param locTo the location in the target where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @param replace if true then duplicate names in the two data sets will be overwritten
   * @return a Vector containing messages from SYSPRINT of IEBCOPY
   * @throws CimException if the data sets cannot be allocated or the utility fails
   */
    public static Vector /*<String>*/  copyPDS(CimDatasetDDName dsnFrom,
                                                                                                                                            CimDatasetDDLocation locFrom,
                                                                                                                                            CimDatasetDDName dsnTo,
                                                                                                                                            CimDatasetDDLocation locTo,
                                                                                                                                            boolean replace)
            throws CimException
    {
            if (dsnFrom == null)
            {
                    parameterError("copyPDS", "The source data set is null.");
            }

            if (dsnTo == null)
            {
                    parameterError("copyPDS", "The target data set is null.");
            }

            Vector /*<String>*/  output = null;
            CimDatasetDD ddINPUT = null;
            CimDatasetDD ddOUTPUT = null;

            CimHostUtilities.traceLine("IEBCOPY: " + dsnFrom + ",(" + locFrom + ") to " + dsnTo + ",(" + locTo + ")");

            boolean exceptionOccurred = true;
            try
            {
                    // IEBCOPY finds its input and output through the SYSUT1 and SYSUT2 DD names.
                    // Both are allocated before the utility runs.
                    ddINPUT = new CimDatasetDD("SYSUT1",
                                                            dsnFrom, locFrom,
                                                            new CimDatasetDDDisposition( (byte) 8 ),
                                                            null, null);
                    ddINPUT.allocate();

                    ddOUTPUT = new CimDatasetDD("SYSUT2",
                                                             dsnTo, locTo,
                                                             new CimDatasetDDDisposition( (byte) 8 ),
                                                             null, null);
                    ddOUTPUT.allocate();

                    String parm = null;
                    // REPLACE lets members from the source overwrite same-named members in the
                    // target. Without it, same-named target members are kept.
                    if (replace)
                    {
                              //-----------------------------------------------------------
                              // Some members will be overwritten.
                              //-----------------------------------------------------------
                              parm = "COPY,REPLACE";
                    }
                    else
                    {
                              parm = "COPY";
                    }

                    output = CimSystemCall.runUtilityAsSubtask("IEBCOPY",
                                                               parm,
                                                               null,
                                                               "SYSPRINT",
                                                               null,
                                                               null);

                    exceptionOccurred = false;
            }
            catch (CimException e)
            {
                    throw e;
            }
            finally
            {
                    // Each DD is freed only if it was actually allocated. If the SYSUT2 allocation
                    // fails, SYSUT1 is still released.
                    try
                    {
                            if ( (ddINPUT != null) && ddINPUT.isAllocated() )
                            {
                                    ddINPUT.deallocate();
                            }

                            if ( (ddOUTPUT != null) && ddOUTPUT.isAllocated() )
                            {
                                    ddOUTPUT.deallocate();
                            }
                    }
                    catch (CimException e)
                    {
                            if (!exceptionOccurred)
                            {
                                    throw e;
                            }
                    }
            }

            return output;
    }


  /**
   * This method copies a member from a partitioned data set to another partitioned
   * data set.  The copy is done in binary mode.
   * @param dsnFrom the source of the copy
   * @param locFrom the location in the source where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @param dsnTo the target of the copy
   * @param locTo the location in the target where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @return true if non-zero length output was produced
   * @throws CimException if there is a problem reading or writing to either data set
   */
  public static boolean copyPDSMember(CimDatasetDDName dsnFrom,
                                      CimDatasetDDLocation locFrom,
                                      CimDatasetDDName dsnTo,
                                      CimDatasetDDLocation locTo)
      throws CimException
  {
    if (dsnFrom == null)
    {
      parameterError("copyPDSMember", "The source data set is null.");
    }

        if (dsnTo == null)
        {
                parameterError("copyPDSMember", "The target data set is null.");
        }

    // A member is copied with the same binary copy used for sequential data sets. Either location
    // may be null, in which case the data set is opened by name.
    return copy(BINARY, dsnFrom, locFrom, dsnTo, locTo);
  }

  /**
   * This method copies a sequential data set or partitioned member from one data set to
   * another.  The copy is done in binary mode.
   * @param dsnFrom the source of the copy
   * @param locFrom the location in the source where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @param dsnTo the target of the copy
   * @param locTo the location in the target where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @return true if non-zero length output was produced
   * @throws CimException if there is a problem reading or writing to either data set
   */
  public static boolean copyPS(CimDatasetDDName dsnFrom,
                               CimDatasetDDLocation locFrom,
                               CimDatasetDDName dsnTo,
                               CimDatasetDDLocation locTo)
      throws CimException
  {
    if (dsnFrom == null)
    {
      parameterError("copyPS", "The source data set is null.");
    }

        if (dsnTo == null)
        {
                parameterError("copyPS", "The target data set is null.");
        }

    return copy(BINARY, dsnFrom, locFrom, dsnTo, locTo);
  }

  /** 
   * This method will check to see if the specified data set exists on system. 
   * It tries to allocate a DD for the data set, which fails if the data set does not exist.
   * If the data set exists, this method returns true. 
   * If the data set does not exist, this method returns false. 
   * @param dsname the data set to check
   * @return true if specified data set exists, false otherwise
   */
  public static boolean datasetExists(CimDatasetDDName dsname)
  {
        return datasetExists(dsname, null);
  }

  /** 
   * This method will check to see if the specified data set exists on system. 
   * It tries to allocate a DD for the data set, which fails if the data set does not exist.
   * If the data set exists, this method returns true. 
   * If the data set does not exist, this method returns false. 
     * The location is used if it is not null. 
   * @param dsname the data set to check
        * @param loc the location where the data set resides, can be a String containing a volume serial or a voltype/
        * VolumeSerial pair
   * @return true if specified data set exists, false otherwise
   */
  public static boolean datasetExists(CimDatasetDDName dsname, CimDatasetDDLocation loc)
  {
        boolean found = false;

        // Constructing the DD with a name and location allocates it, so a missing data set shows
        // up here as an exception. Any exception, including one from deallocation, makes the
        // answer false.
        try
        {
                CimDatasetDD dd = new CimDatasetDD(dsname, loc);
                dd.deallocate();
                found = true;
        }
        catch (Exception e)
        {
                CimHostUtilities.traceLine("INFO: The last exception has been ignored.");
        }

        return found;
  }


  /** 
   * Incomplete existence check that runs IDCAMS; it always returns false.
   *
   * @param dsname data set to check
   * @param volser volume serial to check on
   * @param dummy dummy parm
   * @return always false
   * @throws CimException if the utility cannot be run
   */
  private static boolean datasetExists_not_completed_yet(String dsname,
                                              String volser, 
                                              int dummy)
      throws CimException
  {
    Vector input = new Vector(4);
    input.addElement("");
    input.addElement("");
    input.addElement("");
    input.addElement("");

    Vector output = CimSystemCall.runUtilityAsProcess("IDCAMS",
                                                      null,
                                                      input,
                                                      "SYSTSPRT",
                                                      "SYSTSIN",
                                                      null,
                                                      null);

    boolean found = false;
    for (int i = 0; i < output.size(); i++)
    {
    }

    return found;
  }



  /**
   * This method deletes the specified file from OMVS.
   * @param name the file to delete
   * @throws CimException if specified file can not be deleted
   */
    private static void delete(String name) throws CimException {
            CimHostUtilities.traceLine("DELETE: " + name);

            CimHFSFile file = new CimHFSFile(name);

            // A false result from remove is turned into CIMS0711.
            if (!file.remove())
            {
                            // Could not delete the data set {0}. Verify the resource exists on 
                    // the system.
                            String[] fillIns = {name};

                            CimJava.throwCimException(null, "CIMS0711", fillIns);
            }
    }


  /**
   * This method will delete the specified data set. This data set must be located on 
   * the system where the user program is running.
   * It allocates the data set with a delete disposition and then tries to allocate it
   * again; if that succeeds, the delete has failed.
   * @param dataset the data set to delete
   * @param loc volser to use.  If specified, the catalogued data set of the same name is
   * first uncatalogued and then the data set on the given location is deleted.
   * @throws CimException if dataset could not be deleted
   */
  public static void deleteDataset(CimDatasetDDName dataset, CimDatasetDDLocation loc)
      throws CimException 
  {
      if( dataset == null )
      {
        parameterError("deleteDataset", "The specified data set is null.");
      }

    CimDatasetDD dd = null;
      CimHostUtilities.traceLine("Begin DELETE: " + dataset + ",(" + loc + ")");
      boolean deletefailed = false;
    
      // With a location, the catalogued data set of the same name is uncatalogued first, found by
      // name alone with no location. The failure is ignored because there may be no catalog entry
      // to remove.
      if( loc != null )
    {
        try
        {
            dd = new CimDatasetDD(dataset, null, CimDatasetDDConstants.dispUNCATLG, null, null);
            dd.deallocate();
        }
        catch (Exception e)
        {
            CimHostUtilities.traceLine("INFO: The last exception has been ignored.");
        }
    }
    
    // The data set is deleted by deallocating a DD that carries the delete disposition, because
    // the disposition takes effect at deallocation. Exceptions from this step reach the caller
    // unchanged.
    dd = new CimDatasetDD(dataset, loc, CimDatasetDDConstants.dispDEL, null, null);
    dd.deallocate();
    
    // The same DD is allocated again with a shared disposition to check the result. If that
    // allocation succeeds, the data set still exists, and the delete is reported as failed with
    // CIMS0181.
    try
    {
      dd.setDispositionSHR();
      dd.allocate();
      dd.deallocate();
            deletefailed = true;
    }
    catch (CimException e)
    {
      // We are expecting an exception, so just ignore it.
            CimHostUtilities.traceLine("INFO: The last exception has been ignored.");
    }

      CimHostUtilities.traceLine("End DELETE: " + dataset + ",(" + loc + ")");
      
      if (deletefailed)
      {
              // Could not delete the data set {0}. Verify the resource 
              // exists on the system.
              String[] fillIns = {dataset.getName()};

              CimJava.throwCimException(null, "CIMS0181", fillIns);
      }
  }

  /**
   * This method will delete the specified partitioned data set member. 
   * Overloaded method operates upon the DD itself.
   * @param dd CimDatasetDD representing the partitioned data set member to delete
   * @throws CimException if member could not be deleted
   */
    public static void deletePDSMember(CimDatasetDD dd)
                    throws CimException
    {
            if( dd == null )
            {
               parameterError("deletePDSMember", "The specified DD is null.");
            }

            if( !dd.isAllocated() )
            {
                    parameterError("deletePDSMember", "The specified DD is not allocated.");
            }

            if (dd.getDataset().getMember() == null)
            {
                    // The name of the data set is not a partitioned data set member {0}.
                    String[] fillIns = {dd.getDataset().getName()};

                    CimJava.throwCimException(null, "CIMS0710", fillIns);
            }

            try
            {
                          // The member is removed through the "DD:" path of the caller's DD, which
                          // stays allocated. The caller still owns the DD and must deallocate it.
                          delete("DD:" + dd.getDDName());
            }
            catch (CimException e)
            {
                    String namestr = dd.getDataset().toString();
                    if (dd.getLocation() != null && dd.getLocation().getVolser() != null) 
                    {
                            namestr = namestr + " (on " + dd.getLocation().getVolser() + ")";
                    }

                    // Could not delete the partitioned data set member. {0}
                    String[] fillIns = {namestr};

                    CimJava.throwCimException(null, "CIMS0716", fillIns);
            }
    }

  /**
   * This method will delete the specified partitioned data set member. This
   * member must be located on the system where the user program is running.
   * 
   * @param name     a CimDatasetDDName object representing the member to 
   *                 be deleted
   * @param loc      the location where the data set 
   *                 resides, can be a String containing a volume serial
   *                 or a voltype/VolumeSerial pair
   * @throws CimException if member could not be deleted
   */
  public static void deletePDSMember(CimDatasetDDName name,
                                     CimDatasetDDLocation loc)
      throws CimException
  {
      if (name == null)
      {
              parameterError("deletePDSMember", "The specified data set is null.");
      }

      String namestr = null;
      CimDatasetDD dd = null;

      if (name.getMember() == null)
      {
              // The name of the data set is not a partitioned data set member {0}.
              String[] fillIns = {name.getName()};

              CimJava.throwCimException(null, "CIMS0710", fillIns);
      }

     // With a location, the member is addressed through a freshly allocated DD. Without one, it is
     // addressed by its MVS name, and no DD exists to free.
     if( loc != null ) // only create the DD statement if loc exists
     {
       dd = new CimDatasetDD(name, loc);
       namestr = "DD:" + dd.getDDName(); 
     }
     else
     {
        namestr = name.getMVSName();
     }

          boolean exceptionOccurred = true;
          try 
          {
                    delete(namestr);
                    exceptionOccurred = false;
          }
          catch (CimException e)
          {
                    // A non-null DD implies that loc was non-null, so loc can be dereferenced
                    // here. The DD path is replaced by the readable name and volser.
                    if (dd != null) 
                    { 
                            namestr = name.toString();
                            if (loc.getVolser() != null) 
                            {
                                    namestr = namestr + " (on " + loc.getVolser() + ")";
                            }
                    }

                    // Could not delete the partitioned data set member. {0}
                   String[] fillIns = {namestr};

                    CimJava.throwCimException(null, "CIMS0716", fillIns);
          }
          finally
          {
                  try
                  {
                          if (dd != null)
                          {
                                  dd.deallocate();
                          }
                  }
                  catch (CimException e)
                  {
                          // Deallocation errors are rethrown only after a successful delete, so
                          // CIMS0716 is never replaced.
                          if (!exceptionOccurred) 
                          {
                                  throw e;
                          }
                  }
          }
  }


  /**
   * This method checks to see if the specified member already exists in the specified partitioned 
   * data set in the specified DD. The DD must be allocated and must be for the entire
   * partitioned data set, NOT a particular member.
   * @param  dd the DD object of the partitioned data set
   * @param member the member name to search for in the data set
   * @return true if member exists, false otherwise
   * @throws CimException if there is a problem checking the member
   */
  public static boolean memberExists(CimDatasetDD dd, String member)
      throws CimException
  {
    if (dd == null)
    {
      parameterError("memberExists", "The specified dd is null.");
    }

    if( !dd.isAllocated() )
    {
      parameterError("memberExists", "The specified dd is not allocated.");
    }

    if (dd.getDataset() == null)
    {
      parameterError("memberExists", "No data set contained in the specified dd is null.");
    }

    // The DD must name the whole partitioned data set. A DD for a single member is rejected here.
    if (dd.getDataset().getMember() != null)
    {
      parameterError("memberExists", "A member is specified for the dd.");
    }

    if (member == null)
    {
      parameterError("memberExists", "The specified member String is null.");
    }

    // An empty member name is rejected as invalid input rather than answered with false.
    if (member.length() < 1)
    {
      parameterError("memberExists", "The specified member String is invalid.");
    }

    boolean found = false;

    // The member name is uppercased before the lookup, so "abc" and "ABC" find the same member.
    // memberExistsN returns 1 for found and 0 for not found. Any other value raises CIMS0723
    // instead of answering false.
    int rc = memberExistsN(dd.getDDName(), member.toUpperCase());
    if (rc == 1)
    {
      found = true;
    }
    else if (rc == 0)
    {
      found = false;
    }
    else 
    {
                  // Internal error in CimDatasetUtilities.{0}().
                  String[] fillIns = {"memberExists"};

                  CimJava.throwCimException(null, "CIMS0723", fillIns);
    }

    return found;
  }

  /**
   * This method checks to see if the member named in the specified data set object
   * exists in its partitioned data set. Note that 
   * the specified data set name may reside on more than one system.  Use the loc
   * parameter to identify which data set you want this method to check for the member. 
   *
   * @param dsname   the partitioned data set member to look for
   * @param loc the location where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @return true if member exists, false otherwise
   * @throws CimException if there is a problem checking the member
   */
  public static boolean memberExists(CimDatasetDDName dsname, CimDatasetDDLocation loc)
      throws CimException
  {
      if (dsname == null) 
      {
          parameterError("memberExists", "The specified data set is null.");
      }
      if (dsname.getMember() == null)
      {
        parameterError("memberExists", "The specified data set object does not contain a member name.");
      }
      
    // Split the member name off the data set name.
    
      CimDatasetDDName tempdsname = new CimDatasetDDName(dsname.getName());
      String tempmember = dsname.getMember();
    
    // Forward the call to memberExists b/c the parameters are 
    // now guaranteed to be valid.
    
      return memberExists(tempdsname, loc, tempmember);
  }


  /**
   * This method checks to see if the specified member already exists in the specified partitioned 
   * data set. Note that 
   * the specified data set name may reside on more than one system.  Use the loc
   * parameter to identify which data set you want this method to check for the member. 
   * If the data set cannot be allocated, false is returned.
   * @param dsname   name of the partitioned data set to search through
   * @param loc      the location where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair
   * @param member   name of the member to search for
   * @return true if member exists, false otherwise
   * @throws CimException if there is a problem checking the member
   */
  public static boolean memberExists(CimDatasetDDName dsname,
                                     CimDatasetDDLocation loc,
                                     String member)
      throws CimException
  {
      if (dsname == null)
      {
        parameterError("memberExists", "The specified data set is null.");
      }

      if (member == null)
      {
              parameterError("memberExists", "No member is specified.");
      }

      boolean found = false;
      boolean exceptionOccurred = false;

      CimDatasetDD dd = null;
      // If the DD cannot be allocated, for example because the data set does not exist, the method
      // answers false instead of throwing.
      try 
      {
              dd = new CimDatasetDD(dsname, loc); 
      }
      catch (Exception e)
      {
              exceptionOccurred = true;
              CimHostUtilities.traceLine("INFO: The last exception has been ignored.");
      }

      if (!exceptionOccurred)
      {
              try
              {
                      found = memberExists(dd, member); 
              }
              finally
              {
                      dd.deallocate();
              }
      }

      return found;
  }


  /**
   * Lowest level memberExists().
   * @return 1=member exists, 0=member does not exist, any other value=error
   * @param member name of the member
   * @param ddname name of the dd object associated with the partitioned data set
   */
  private static native int memberExistsN(String ddname,
                                          String member);


  /**
   * This method throws a parameter error exception.
   * @param method the method in which the parm error occurred
   * @param info the details of the parm error
   * @throws CimException
   */
  private static void parameterError(String method,
                                     String info)
      throws CimException 
  {

    // The detailed reason goes only to the trace. The CIMS0702 exception names just the method.
    CimHostUtilities.traceLine("Invalid input for method '" + method + "'.  Reason: " + info);

        // Invalid input for {0}().
        String[] fillIns = {"CimDatasetUtilities." + method};

    CimJava.throwCimException(null, "CIMS0702", fillIns);
  }


  /** 
   * This method will read the specified data set. The datafields in the data set are
   * copied to a java.util.Vector object.  It assumes that the dd provided is the 
   * data set to read.
   * @param dd This CimDatasetDD represents the data set to read.
   * @return The vector containing the lines read.
   * @throws CimException if a problem occurs reading the data set
   */
  public static Vector read(CimDatasetDD dd)
    throws CimException
  {
    if (dd == null)
    {
      parameterError("read(CimDatasetDD)", "The specified DD is null.");
    }

    if( !dd.isAllocated() )
    {
      parameterError("read(CimDatasetDD)", "The specified DD is not allocated.");
    }

    Vector input = null;
    CimDatasetReader dsr = null;

    try
    {
      // The caller keeps ownership of the DD; it is read but not deallocated here.
      dsr = new CimDatasetReader(dd);
      input = read(dsr);
    }
    catch (IOException e)
    {
      String[] fillIns = {dd.toString(), e.getMessage()};

      CimJava.throwCimException(null, "CIMS0707", fillIns);
    }
    return input;
  }

  /** 
   * This method will read the specified data set. The datafields in the data set are
   * copied to a java.util.Vector object.  If a location is given, it will allocate
   * the DD on the specified location and deallocate it afterwards.
   * @param dsn This CimDatasetDDName represents the dataset to read.
   * @param loc the location of the dataset
   * @return The vector containing the lines read.
   * @throws CimException if a problem occurs reading the data set
   */
  public static Vector read(CimDatasetDDName dsn, CimDatasetDDLocation loc)
    throws CimException
  {
    if (dsn == null)
    {
        parameterError("read(CimDatasetDDName,CimDatasetDDLocation)", "The specified data set is null.");
    }

        Vector output = null;
        CimDatasetDD dd = null;
        CimDatasetReader dsr = null;

        // A DD is allocated only when a location is given. Without one, the reader opens the data
        // set by name and there is nothing to free afterwards.
        if (loc != null)
        {
                try
                {
                        dd = new CimDatasetDD(dsn, loc);
                }
                catch (CimException e)
                {
                        if (dd != null)
                        {
                                dd.deallocate();
                        }
                        throw e;
                }
        }

        boolean exceptionOccurred = true;
        try
        {
          if (loc != null)
          {
                dsr = new CimDatasetReader(dd);
          }
          else
          {
                dsr = new CimDatasetReader(dsn);
          }

                output = read(dsr);
                exceptionOccurred = false;
        }
        catch (IOException e)
        {
                String[] fillIns = {dsn.toString(), e.getMessage()};

                CimJava.throwCimException(null, "CIMS0707", fillIns);
        }
        finally
        {
                if (loc != null)
                {
                        try
                        {
                                dd.deallocate();
                        }
                        catch (CimException e)
                        {
                                // A deallocation failure is rethrown only when the read succeeded,
                                // so CIMS0707 is not replaced.
                                if (!exceptionOccurred)
                                {
                                        throw e;
                                }
                        }
                }
        }

    return output;
  }

  /**
   * This private containerization method will read in the contents of
   * the data set specified via the reader passed.
   *
   * @param  dsr a CimDatasetReader.
   * @return a Vector containing the contents of the file.
   * @throws IOException if there is an I/O problem reading the data set.
   */
  private static Vector read(CimDatasetReader dsr)
      throws IOException
  {
    Vector input = null;
    BufferedReader in = null;

    try
    {
      in = new BufferedReader(dsr);
      // The Vector starts with room for 50 lines and grows by 100 at a time. An empty data set
      // yields an empty Vector, not null.
      input = new Vector(50, 100);

      String line = null;
      while( (line = in.readLine()) != null )
      {
        input.addElement(line);
      }
      // On success, closing the BufferedReader also closes dsr.
      in.close();
    }
    catch (IOException e)
    {
      // On failure, the underlying reader is closed directly. Any close error is dropped so the
      // original IOException reaches the caller.
      try
      {
        if (dsr != null)
        {
          dsr.close();
        }
      }
      catch (IOException f)
      {
        // Ignore this exception.
      }
      throw e;
    }
    return input;
  }


    /**
     * This method will read the specified file. The lines in the file are
     * copied to a java.util.Vector object.
     *
     * @param filename the file to read
     * @return a Vector containing the lines read.
     * @throws CimException if a problem occurs reading the file
     */
    public static Vector read(String filename)
                    throws CimException
    {
            if (filename == null)
            {
                    parameterError("read(String)", "The specified file is null.");
            }

            Vector output = null;
            CimDatasetReader dsr = null;

            try
            {
                    dsr = new CimDatasetReader(filename);
                    output = read(dsr);
            }
            catch (IOException e)
            {
                    String[] fillIns = {filename, e.getMessage()};

                    CimJava.throwCimException(null, "CIMS0707", fillIns);
            }

            return output;
    }


    /**
     * This method renames a file from OMVS.
     *
     * @param from original file name
     * @param to new file name
     * @throws CimException if specified file could not be renamed
     */
    private static void rename(String from, String to) throws CimException {
            CimHostUtilities.traceLine("rename " + from + " to " + to);

            CimHFSFile fileFrom = new CimHFSFile(from);
            CimHFSFile fileTo   = new CimHFSFile(to);

            // A false result from renameTo is turned into CIMS0727.
            if (!fileFrom.renameTo(fileTo))
            {
                            // Could not rename {0} to {1}.
                            String[] fillIns = {from, to};

                            CimJava.throwCimException(null, "CIMS0727", fillIns);
            }
    }


  /** 
   * This method will rename the specified data set or member by sending
   * a RENAME request to IEHPROGM.
   * @param  dsname a CimDatasetDDName object representing the data set
   *                          to rename.
   * @param  newdsname a CimDatasetDDName object representing the new name of the data set.
   * @param  loc The location where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair.
   * @return always false; the utility output is not checked
   * @throws CimException if the utility fails
   */
    static boolean renameDataset(CimDatasetDDName dsname,
                                     CimDatasetDDName newdsname,
                                     CimDatasetDDLocation loc)
                    throws CimException
    {
    // Set up the return code
    boolean ok = false;

    // Set up the command string
    StringBuffer sb = new StringBuffer();
    sb.append(" RENAME DSNAME=");
    sb.append(dsname.getName());
    if (dsname.getMember() != null) {
      sb.append("(");
      sb.append(dsname.getMember());
      sb.append(")");
    }
    // VOL= is added only when a location is given, and only its volser is used. Any voltype in the
    // location is not passed to IEHPROGM.
    if (loc != null) 
    {
      sb.append(",VOL=");
      sb.append(loc.getVolser());
    }
    sb.append(",NEWNAME=");
    sb.append(newdsname.getName());
    if (newdsname.getMember() != null) 
    {
      sb.append(",MEMBER=");
      sb.append(newdsname.getMember());
    }

    // Put the command into a Vector which will be passed to
    // the utility method.
    Vector input = new Vector();
    input.addElement(sb.toString());

    // Call the utility
    CimSystemCall.runUtilityAsSubtask("IEHPROGM", null, input,
                                          "SYSPRINT", "SYSIN", null); 
    //Return the result 
    return ok;
  }

  /** 
   * This method will write a java.util.Vector object to a specified dataset.
   * @param dd The dataset to write to expressed as a CimDatasetDD.
   * @param output The java.util.Vector containing the fields to write to the data set.
   * @throws CimException if a problem occurs writing the data set
   */
    public static void write(CimDatasetDD dd,
                                                    Vector/*<String>*/ output)
                    throws CimException
    {
            if (dd == null)
            {
              parameterError("write(CimDatasetDD,java.util.Vector)", "The specified dd is null.");
            }

            if( !dd.isAllocated() )
            {
              parameterError("write(CimDatasetDD,java.util.Vector)", "The specified dd is not allocated.");
            }

            if (output == null)
            {
                    parameterError("write(CimDatasetDD,java.util.Vector)", "The specified output Vector is null.");
            }

            CimDatasetWriter dsw = null;

            try
            {
                    // The caller keeps ownership of the DD; it is written but not deallocated
                    // here.
                    dsw = new CimDatasetWriter(dd);
                    write(dsw, output);
            }
            catch (IOException e)
            {
                    String[] fillIns = {dd.toString(), e.getMessage()};

                    CimJava.throwCimException(null, "CIMS0708", fillIns);
            }
    }


  /** 
   * This method will write a java.util.Vector object to a specified file.
   * @param filename the file to write to.
   * @param output the java.util.Vector containing the fields to write to the file.
   * @throws CimException if a problem occurs writing the file
   */
    public static void write(String filename,
                                                    Vector/*<String>*/ output)
                    throws CimException
    {
            if (filename == null)
            {
                    parameterError("write(String,java.util.Vector)", "The specified filename is null.");
            }

            if (output == null)
            {
                    parameterError("write(String,java.util.Vector)", "The specified output Vector is null.");
            }

            CimDatasetWriter dsw = null;

            try
            {
                    dsw = new CimDatasetWriter(filename);
                    write(dsw, output);
            }
            catch (IOException e)
            {
                    String[] fillIns = {filename, e.getMessage()};

                    CimJava.throwCimException(null, "CIMS0708", fillIns);
            }
    }


  /** 
   * This method will write a java.util.Vector object to the specified data set.
   * @param dsn CimDatasetDDName representing the name of the data set to write to. 
   * @param loc the location where the data set resides, can be a String containing a volume serial or a voltype/
   * VolumeSerial pair.
   * @param output The java.util.Vector containing the fields to write to the data set.
   * @throws CimException if a problem occurs writing the data set
   */
  public static void write(CimDatasetDDName dsn, CimDatasetDDLocation loc, Vector output)
      throws CimException
  {
    if (dsn == null)
    {
        parameterError("write(CimDatasetDDName,CimDatasetDDLocation,java.util.Vector)", "The specified data set is null.");
    }
    if (output == null)
    {
        parameterError("write(CimDatasetDDName,CimDatasetDDLocation,java.util.Vector)", "The specified output Vector is null.");
    }

        CimDatasetDD dd = null;
        CimDatasetWriter dsw = null;

        // A DD is allocated only when a location is given. Without one, the writer opens the data
        // set by name.
        if (loc != null)
        {
                try
                {
                        dd = new CimDatasetDD(dsn, loc);
                }
                catch (CimException e)
                {
                        if (dd != null)
                        {
                                dd.deallocate();
                        }
                        throw e;
                }
        }

    boolean exceptionOccurred = true;
    try
    {
        if (loc != null)
        {
                dsw = new CimDatasetWriter(dd);
        }
        else
        {
                dsw = new CimDatasetWriter(dsn);
        }

        write(dsw, output);
            exceptionOccurred = false;
    }
    catch (IOException e)
    {
            String[] fillIns = {dsn.toString(), e.getMessage()};

      CimJava.throwCimException(null, "CIMS0708", fillIns);
        }
        finally
        {
                if (loc != null)
                {
                        try
                        {
                                dd.deallocate();
                        }
                        catch (CimException e)
                        {
                                // A deallocation failure is rethrown only after a successful
                                // write, so CIMS0708 is not replaced.
                                if (!exceptionOccurred)
                                {
                                        throw e;
                                }
                        }
                }
        }
  }

  /**
   * This private containerization method will write the contents of
   * the Vector to the data set specified via the writer passed.
   *
   * @param  dsw a CimDatasetWriter.
   * @param  output the java.util.Vector containing the data to write.
   * @throws IOException If there is an I/O problem writing the data set.
   */
  private static void write(CimDatasetWriter dsw, Vector output)
      throws IOException
  {
    BufferedWriter out = null;

    try
    {
      out = new BufferedWriter(dsw);

      Object obj = null;
      String line = null;

      for (int i = 0; i < output.size(); i++)
      {
        obj = output.elementAt(i);
        // Non-String elements are written using their toString value. A null element causes a
        // NullPointerException here, which is not an IOException and is therefore not turned into
        // CIMS0708.
        if ( obj instanceof String )
        {
           line = (String)obj;
        }
        else
        {
            line = obj.toString();
        }

        out.write(line);
        // Each element becomes one line, ended by the platform line separator of
        // BufferedWriter.newLine.
        out.newLine();
      }
      // Closing the BufferedWriter flushes the buffered lines and closes dsw.
      out.close();
    }
    catch (IOException e)
    {
      try
      {
        if (dsw != null)
        {
          dsw.close();
        }
      }
      catch (IOException f)
      {
        // Ignore this exception.
      }
      throw e;
    }
  }


} // End of class CimDatasetUtilities
