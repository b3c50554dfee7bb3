package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class runs the CPPXMLG Utility and provide access to input and 
 * output datasets.
 *
 */

public class CimXMLGenerate implements CimDatasetDDConstants
{
  // *****************************************************************************
  // Class data 
  // ************************************************************************

  private static final String ivCopyright =
    "\nLicensed Materials - Property of ExampleCo\n" +
    "5694-A01\n" +
    "(C) Copyright ExampleCo Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with ExampleCo\n" +
    "Corp.\n";

  /**
   * This field indicates whether testing outside of MVS is being done.
   */
  public static boolean testmode = false;
  /**
   * This field indicates if this object prints debug messages.
   */
  private static boolean debug = false;

  /**
   * The parameters passed to setParameters().
   */
  private Properties ivParameters = null;

  //
  // Constants that describe XMLG
  //

  /**
   * The DD name for the SYSPRINT output file.
   */
  static final String sysprint  = "SYSPRINT";

  /**
   * The program name of the CIMXMLG bin file
   */
  private static final String PROGRAM_NAME = "CIMXMLG";
  /**
   * The program parameter of the CIMXMLG bin file
   */
  private static final String PROGRAM_PARAMETER = "/NEWXTBL";

  //
  // Strings
  //

  /**
   * The temporary profile prefix
   */
  private String profilePrefixStr = null;
  /**
   * The string containing the HLQ of the MIGLIB data set.
   */
  private String miglibHLQStr = null;
  /**
   * The string containing the SMPE HLQ.
   */
  private String smpeHLQStr = null;
  /**
   * The string containing the HLQ for ISPF
   */
  private String ispfHLQStr = null;
  /**
   * The string containing the GLOBAL CSI data set name
   */
  private String globalCsiStr = null;
  /**
   * The string containing the product definition XML data set name.
   */
  private String proddefXMLDsnameStr = null;
  /**
   * The string containing the product definition XML volser.
   */
  private String proddefXMLVolserStr = null;
  /**
   * The data set name of the load library the CIMXMLG program is linked into
   */
  private String cppxmlgDSNStr = null;
  /**
   * The string containing the CIMXMLG source program path name
   */
  private String cppxmlgSOURCEStr = null;
  /**
   * The string containing the CIMXMLG DTD file data set name
   */
  private String cppxmlgDTDDSNStr = null;
  /**
   * The string containing the temporary dataset name for the CPPXMLG
   * input file.
   */
  private String cppxmlinStr = null;
  /**
   * The string containing the temporary dataset name for the ISPF
   * profile file.
   */
  private String ispprofStr = null;
  /**
   * The string containing the temporary dataset name for the ISPF
   * log file.
   */
  private String isplogStr  = null;
  /**
   * The string containing the temporary dataset name for the ISPF
   * control file.
   */
  private String ispctl1Str  = null;
  /**
   * The string contain the dataset name for the SYSPRINT file.
   */
  private  String sysprintStr = null;
  /**
   * The string containing the data set name for the ISPMLIB ddname.
   */
  private String sispmStr = null;
  /**
   * The string containing the data set name for the ISPPLIB ddname.
   */
  private String sisppStr = null;
  /**
   * The string containing the data set name for the ISPSLIB ddname.
   */
  private String sispsStr = null;
  /**
   * The string containing the data set name for the ISPTLIB ddname.
   */
  private String sisptStr = null;

  //
  // CimDatasetDDs.
  //

  /**
   * The CimDatasetDD that represents the STEPLIB allocation.
   */
  private CimDatasetDD steplibDD = null;
  /**
   * The CimDatasetDD that represents the SMPCSI ddname allocation.
   */
  private CimDatasetDD smpcsiDD = null;
  /**
   * The CimDatasetDD that represents the DTDFILE ddname allocation.
   */
  private CimDatasetDD dtdfileDD = null;
  /**
   * The CimDatasetDD that represents the XML output ddname allocation.
   */
  private CimDatasetDD scppxmlDD = null;
  /**
   * The CimDatasetDD that represents the input control ddname allocation.
   */
  private CimDatasetDD cppxmlinDD = null;
  /**
   * The CimDatasetDD that represents the ISPLLIB ddname allocation.
   */
  private CimDatasetDD ispllibDD = null;
  /**
   * The CimDatasetDD that represents the ISPMLIB ddname allocation.
   */
  private CimDatasetDD ispmlibDD = null;
  /**
   * The CimDatasetDD that represents the ISPPLIB ddname allocation.
   */
  private CimDatasetDD ispplibDD = null;
  /**
   * The CimDatasetDD that represents the ISPSLIB ddname allocation.
   */
  private CimDatasetDD ispslibDD = null;
  /**
   * The CimDatasetDD that represents the ISPTLIB ddname allocation.
   */
  private CimDatasetDD isptlibDD = null;
  /**
   * The CimDatasetDD that represents the ISPPROF ddname allocation.
   */
  private CimDatasetDD ispprofDD = null;
  /**
   * The CimDatasetDD that represents the ISPLOG ddname allocation.
   */
  private CimDatasetDD isplogDD = null;
  /**
   * The CimDatasetDD that represents the ISPCTL1 ddname allocation.
   */
  private CimDatasetDD ispctl1DD = null;
  /**
   * The CimDatasetDD that represents the SYSPRINT ddname allocation.
   */
  private CimDatasetDD sysprintDD = null;
  /**
   * The CimDatasetDD that represents the SYSOUT ddname allocation.
   */
  private CimDatasetDD sysoutDD = null;

  //
  // CimDatasetDDNames.
  //

  /**
   * The CimDatasetDDName that represents the CPPXMLIN data set.
   */
  private CimDatasetDDName cppxmlinName = null;
  /**
   * The CimDatasetDDName that represents the SYSPRINT data set.
   */
  private CimDatasetDDName ivSysprintName = null;
  /**
   * This field contains the output produced in the system print file
   * by CIMXMLG.  null if nothing has been read.
   */
  private Vector ivSysprintOutput = null;
  /**
   * This field indicates whether or not the temporary name has been defined.
   */
  private boolean ivTempSysprintNameHasBeenDefined = false;

  /**
   * The CimDatasetDDName that represents the name of the XML
   * output dataset
   */
  private CimDatasetDDName ivProddefXMLName = null;
  /**
   * This field contains the contents of the ProductDefinition XML file
   */
  private Vector ivProddefXMLContents = null;
  /**
   * This field contains the contents of the ProductDefinition XML file
   * as a byte[].
   */
  private byte[] ivProddefXMLBuffer = null;
  /**
   * This field contains the contents of the ProductDefinition XML file
   * as a stream.
   */
  private InputStream ivProddefXMLStream = null;
  /**
   * This field indicates whether or not the temporary XML name has been defined.
   */
  private boolean ivTempProddefXMLNameHasBeenDefined = false;

  /**
   * This field stores the data we will write into the CPPXMLIN data set.
   */
  private Vector ivCPPXMLINdata = null;


  // *****************************************************************************
  /**
   * Constructs a CimXMLGenerate object.
   */
  // *****************************************************************************

  public CimXMLGenerate()
  {
    if( debug ) 
      System.out.println("CimXMLGenerate object created.");
    // testmode is static, so simulate mode switches it on for every instance, and nothing here
    // switches it off again.
    if( CimJavaConfiguration.cvSimulateMode )
      testmode = true;
  }

  /**
   * Constructs a CimDatasetDDName object. We will use the provided name if
   * it is not null, otherwise the built-in default name.
   * 
   * @param thisName the data set name provided for the DD
   * @param defaultName the String that represents the default name
   * @return the CimDatasetDDName object to use.
   */
  private CimDatasetDDName createDatasetDDName(String thisName, String defaultName) throws CimException
  {
    CimDatasetDDName ddName = null;

    // A null override falls back to the default name.
    if( thisName != null )
      ddName = new CimDatasetDDName (thisName);
    else
      ddName = new CimDatasetDDName (defaultName);

    return ddName;
  }

  /**
   * Allocates all necessary DDs, except STDERR and STDOUT.
   *
   * @exception CimException
   */
  private void allocateAllNecessaryDDs() throws CimException
  {
    // The prerequisite DDs are allocated outside the try, so their failures propagate as they are
    // rather than as CIMS0753.
    allocatePrerequisiteDDs();

    try
    {
      allocateCPPXMLG();
      
      sysoutDD = new CimDatasetDD ("SYSOUT");

      CimDatasetDDDCB dcb = new CimDatasetDDDCB ((byte) -112, 
                                                 3120,
                                                 80);

      // These names are kept in fields because deleteTempDatasets() deletes by name after the DDs
      // are gone.
      cppxmlinName = new CimDatasetDDName (cppxmlinStr);
      ivSysprintName = new CimDatasetDDName (sysprintStr);

      // STDERR and STDOUT are allocated in the invoking subprocess.
      cppxmlinDD =   allocateOneDDNew( "CPPXMLIN",  
                                    cppxmlinName,   
                                    new CimDatasetDDSpace ((byte) 2, 1, 5, 0),
                                    dcb);

      isplogDD =     allocateOneDDNew( "ISPLOG",    
                                    new CimDatasetDDName (isplogStr),    
                                    new CimDatasetDDSpace ((byte) 1, 1, 5, 0),
                                    new CimDatasetDDDCB((byte) 68,129,125));
      ispprofDD =    allocateOneDDNew( "ISPPROF",   
                                    new CimDatasetDDName (ispprofStr),   
                                    new CimDatasetDDSpace ((byte) 1, 1, 1, 1),
                                    dcb);
      ispctl1DD =    allocateOneDDNew( "ISPCTL1",   
                                    new CimDatasetDDName (ispctl1Str),   
                                    new CimDatasetDDSpace ((byte) 2, 20, 20, 0),
                                    dcb);
      sysprintDD =  allocateOneDDNew( "SYSPRINT",   
                                    ivSysprintName,   
                                    new CimDatasetDDSpace ((byte) 1, 1, 1, 0),
                                    new CimDatasetDDDCB((byte) 80,1320,132));
      
      ivProddefXMLName = new CimDatasetDDName( proddefXMLDsnameStr );
      scppxmlDD = allocateOneDDNew("SCPPXML",
                                   ivProddefXMLName,
                                   new CimDatasetDDSpace((byte) 2,30,5,0),
                                   new CimDatasetDDDCB((byte) 80,23476,255));
                                 
       
    } 
    catch (CimException ce) 
    {
      // Any allocation failure above is rethrown as CIMS0753 carrying the original message.
      String[] fillins = new String[] {ce.getMessage()};
      CimJava.throwCimException(null,"CIMS0753",fillins);
    }
  }

  /**
   * Allocates the STEPLIB, SMPCSI and ISPF library DDs.
   *
   * @exception CimException
   */

  private void allocatePrerequisiteDDs() throws CimException
  {


    //
    // STEPLIB: SMP/E load library concatenated with MIGLIB
    //

    CimDatasetDDName dsName;
    CimDatasetDDName smpeName;
    CimDatasetDDName miglibName;

    smpeName = new CimDatasetDDName (smpeHLQStr + ".SGIMLMD0");
    miglibName = new CimDatasetDDName (miglibHLQStr + ".MIGLIB");
    // The concatenation order sets the search order: the SMP/E load library first, then MIGLIB.
    steplibDD = allocateOneDD(null, smpeName, miglibName);

    //
    // SMPCSI
    //
    dsName = null;  
    dsName = new CimDatasetDDName (globalCsiStr);
    smpcsiDD = allocateOneDD("SMPCSI", dsName, null);

    //
    // ISPF
    //

    CimDatasetDDName sispmName = null;
    CimDatasetDDName sisppName = null;
    CimDatasetDDName sispsName = null;
    CimDatasetDDName sisptName = null;
       
    // Each ISPF library uses its DSNAME_ISPx override if given, else the HLQ plus a fixed suffix.
    // An ISPFHLQ of ISP gives ISP.SISPMENU.
    sispmName = createDatasetDDName(sispmStr, ispfHLQStr + ".SISPM" + "ENU");
    sisppName = createDatasetDDName(sisppStr, ispfHLQStr + ".SISPP" + "ENU");
    sispsName = createDatasetDDName(sispsStr, ispfHLQStr + ".SISPS" + "ENU");
    sisptName = createDatasetDDName(sisptStr, ispfHLQStr + ".SISPT" + "ENU");
       
    ispmlibDD = allocateOneDD("ISPMLIB", sispmName, null);
    ispplibDD = allocateOneDD("ISPPLIB", sisppName, null);
    ispslibDD = allocateOneDD("ISPSLIB", sispsName, null);
    isptlibDD = allocateOneDD("ISPTLIB", sisptName, null);

  }

  /**
   * Allocates and initializes the DTD file and CPPXMLG program
   *
   * @exception CimException
   */

  private void allocateCPPXMLG() throws CimException
  {
    //
    // CPPXMLG DTD file
    //

    CimDatasetDDName dsName = null;

    dsName = createDatasetDDName(cppxmlgDTDDSNStr, CimJob.createTempDSName("XMLG.DTD"));
    // An existing DTD data set is used if it can be allocated; only when that fails is it created
    // new.
    try
    {
      dtdfileDD = allocateOneDD("DTDFILE", dsName, null);
    }
    catch (CimException ce)
    {
      dtdfileDD = allocateOneDDNew( "DTDFILE",
                                        dsName,
                                        new CimDatasetDDSpace ((byte) 2, 1, 5, 1),
                                        new CimDatasetDDDCB((byte) -112,3200,80));
    }

    // deallocate before switching the allocation to a member
    dtdfileDD.deallocate();

    // reallocate with the DTD member of this DS name
    dsName.setMember("DTD");
    // The member is set while the DD is deallocated, so this allocation points to member DTD,
    // which createDTD() then writes.
    dtdfileDD.allocate();
    createDTD();
    
    //
    // CPPXMLG Program
    //

    dsName = null;
    // The load library, supplied or temporary, is allocated if it exists and created otherwise.
    // CIMXMLG is then linked into it.
    dsName = createDatasetDDName(cppxmlgDSNStr, CimJob.createTempDSName("XMLG.EXEC"));
    try
    {
      ispllibDD = allocateOneDD("ISPLLIB",dsName,null);
    }
    catch (CimException ce)
    {
      ispllibDD = allocateOneDDNew ("ISPLLIB",
                                    dsName,
                                    new CimDatasetDDSpace((byte) 2,1,5,1),
                                    new CimDatasetDDDCB((byte) -64,6144,0));
    }

    // Without SOURCE_CPPXMLG, the program is linked from this default HFS path.
    if( cppxmlgSOURCEStr == null )
      cppxmlgSOURCEStr = "/usr/lpp/cim/bin/EXAMPLECO/CIMXMLG";

    // link the HFS program into this load library
    runLinker(cppxmlgSOURCEStr,dsName);

  }


  /**
   * Writes the XML header used by CPPXMLG into the DTD file
   *
   * @exception CimException
   */

  private void createDTD() throws CimException
  {
    Vector dtd = new Vector();

    dtd.addElement("<?xml version=\"1.0\" encoding=\"EBCDIC-CP-US\" ?>");
    dtd.addElement("<!DOCTYPE PACKAGE SYSTEM");
    dtd.addElement("\"http://www.ibm.com/eserver/zseries/msys/dtd/CimPACKAGE1_1_0.dtd\">");
    dtd.addElement("");
    dtd.addElement("<!--      The product set xml generated from SMP/E      -->");
    dtd.addElement("<!-- Note that the SMPCSI data set name is a dummy name -->");

    CimDatasetUtilities.write(dtdfileDD,dtd);
  }

  /**
   * Links CIMXMLG from HFS to MVS
   * 
   * @param sourceNameStr HFS path of the source program
   * @param targetName target load library of the linker
   * 
   * @exception CimException
   */

  private void runLinker(String sourceNameStr, CimDatasetDDName targetName) throws CimException
  {
    CimDatasetDD syslmod = new CimDatasetDD("SYSLMOD",targetName,null,CimDatasetDDConstants.dispSHR,null,null);
    CimDatasetDD source = null;
    CimDatasetDD sysut1 = null;
    CimDatasetDD syslin = null;
    try
    {
    syslmod.allocate();

    source = new CimDatasetDD("SOURCE",new CimDatasetDDPath(sourceNameStr));
    source.allocate();

    sysut1 = new CimDatasetDD("SYSUT1",
                                           new CimDatasetDDName(CimJob.createTempDSName("SYSUT1")),
                                           null,
                                           CimDatasetDDConstants.dispNEWDEL,
                                           new CimDatasetDDSpace((byte) 2,10,10,0),
                                           new CimDatasetDDDCB((byte) -108,2550,255));
    sysut1.allocate();

    syslin = new CimDatasetDD("SYSLIN",
                                           new CimDatasetDDName(CimJob.createTempDSName("SYSLIN")),
                                           null,
                                           CimDatasetDDConstants.dispNEWDEL,
                                           new CimDatasetDDSpace((byte) 2,1,1,0),
                                           new CimDatasetDDDCB((byte) -112,3200,80));
    syslin.allocate();

    Vector syslinData = new Vector();
    syslinData.addElement(" INCLUDE SOURCE");
    // NAME with (R) replaces an existing CIMXMLG member, so a reused load library gets the new
    // copy. This name must match PROGRAM_NAME used by ISPSTART.
    syslinData.addElement(" NAME CIMXMLG(R)");

    CimDatasetUtilities.write(syslin,syslinData);

    // SYSLMOD, SOURCE, SYSUT1 and SYSLIN must all be allocated, and SYSLIN written, before the
    // binder runs.
    CimHostUtilities.runAuthorizedUtility("IEWL",
                                          "NOLIST,AMODE=31,RMODE=ANY",
                                           null);

    }
    finally
    {
      if( syslmod.isAllocated() )
        syslmod.deallocate();
      if( source != null && source.isAllocated() )
        source.deallocate();
      if( sysut1 != null && sysut1.isAllocated() )
        sysut1.deallocate();
      if( syslin != null && syslin.isAllocated() )
        syslin.deallocate();
    }

  }

  /**
   * Creates a CPPXMLIN command from an input property
   * 
   * @param parameters properties passed in
   * @param xmlin the data segment to append the value to
   * @param tag property name to get value from property
   * @param required if a parm is required and MUST be specified
   * 
   * @exception CimException
   */
  private void createCPPXMLINfromProperty(Properties parameters, Vector xmlin, String tag, boolean required ) 
    throws CimException
  {

    boolean valueFound = false;

    // get the value from the parameter list
    String value = (String) parameters.get(tag);

    if (value != null)
    {
      // parse the string by comma delimiters; each value becomes its own command

      String sep = ",";
      // StringTokenizer skips empty fields, so "A,,B" yields two commands. An empty or all-comma
      // value yields none, which counts as not found.
      StringTokenizer st = new StringTokenizer(value,sep);
      while (st.hasMoreTokens())
      {
        // YES, NO and every TARGETZONE value are written bare. Any other token gets a single quote
        // at each end that lacks one, so abc and 'abc both become 'abc'.
        String token = st.nextToken();
        // add single quotes to value if needed
        if ((!token.equals("YES")) && (!token.equals("NO")) && (!tag.equals("TARGETZONE")))
        {
          if (token.length() > 0)
          {
              if (!token.startsWith("'"))
                token = "'" + token;
              if (!token.endsWith("'"))
                token = token + "'";
          }
          else
            token = "''";
      } // ! yes or no

      // For example, PACKAGE_NAME with value abc becomes PACKAGE_NAME='abc'.
      token = tag + "=" + token;
      valueFound = true;
      // if greater than 60, continue on the next line with a trailing '+'
      while (token.length() > 60)
      {
        // Commands longer than 60 characters are split every 60 characters, each piece ending with
        // '+'. A 130-character command becomes two 61-character lines and one 10-character line; a
        // command of exactly 60 stays on one line.
        xmlin.addElement (token.substring(0,60) + "+");
        token = token.substring(60);
      }
      xmlin.addElement (token);
      }
    }
    
    // a required parm that was not provided is an error
    if ((required) && (!valueFound))
    {
      String[] fillins = new String[] {tag};
      // A required tag with no value, or only empty fields, raises CIMS0750 naming that tag.
      CimJava.throwCimException(null,"CIMS0750",fillins);    
    }
  }

  /**
   * Allocates a DD with disposition NEW, then reallocates it as SHR.
   *
   * @param ddname ddname to use
   * @param dsname data set name to allocate
   * @param space space attributes for the new data set
   * @param dcb DCB attributes for the new data set
   * @return the allocated CimDatasetDD.
   *
   * @exception CimException
   */

  private CimDatasetDD allocateOneDDNew (String ddname, CimDatasetDDName dsname, CimDatasetDDSpace space, CimDatasetDDDCB dcb) throws CimException
  {
    CimDatasetDD dd = null;

    dd = new CimDatasetDD (ddname, dsname, null, CimDatasetDDConstants.dispNEW,space,dcb);

    // In test mode a failed NEW allocation is ignored, so an existing data set can be reused.
    // Otherwise any failure propagates.
    if( ! testmode )
    {
      dd.allocate(true);
      dd.deallocate();
    }
    else
    {
      try
      {
        dd.allocate();
        dd.deallocate();
      }
      catch(CimException x)
      {
      }
    }
    // After creation the DD is switched to SHR, so later allocate and deallocate cycles, as in the
    // getters, reopen the existing data set instead of creating it again.
    dd.setDispositionSHR();
    dd.allocate();

    return dd;
  }

  /**
   * Generates the CPPXMLIN command/directive parm/input information
   * 
   * @param usecpptables determines how much info needs to be in the data set
   * @param parameters properties passed in
   * 
   * @exception CimException
   */
  private Vector createCPPXMLINforCPPXMLG (boolean usecpptables, Properties parameters ) throws CimException
  {
    Vector xmlin = new Vector();

    // PRIME and the CPPTABLES switch always come first, ahead of the property commands.
    xmlin.addElement("PRIME");

    // switch for incremental data
    if (usecpptables)
      xmlin.addElement("CPPTABLES=YES");
    else
      xmlin.addElement("CPPTABLES=NO");

    // Without the CPP tables, the package fields and TARGETZONE must all be given. With them,
    // every tag is optional.
    createCPPXMLINfromProperty(parameters,xmlin,"PACKAGE_CAPTION",!usecpptables);

    createCPPXMLINfromProperty(parameters,xmlin,"PACKAGE_DESCRIPTION",!usecpptables);

    createCPPXMLINfromProperty(parameters,xmlin,"PACKAGE_IDENTIFYING_NUMBER",!usecpptables);

    createCPPXMLINfromProperty(parameters,xmlin,"PACKAGE_NAME",!usecpptables);
    
    createCPPXMLINfromProperty(parameters,xmlin,"PACKAGE_VENDOR",!usecpptables);
   
    createCPPXMLINfromProperty(parameters,xmlin,"PACKAGE_VERSION",!usecpptables);
    
     // dlib zones to match - comma separated, never required
    createCPPXMLINfromProperty(parameters,xmlin,"DLIBZONE",false);
    
     // target zones to match - comma separated
    createCPPXMLINfromProperty(parameters,xmlin,"TARGETZONE",!usecpptables);


    return xmlin;
  }

  /**
   * Creates the list of DDs to pass to the IKJEFT1B invocation
   * 
   */
  private Vector createDDListForSubprocess()
  {
    // These DDs are passed to the subprocess. STEPLIB goes to runUtility separately and is not in
    // this list.
    Vector ddlist = new Vector(20);    

    ddlist.addElement( scppxmlDD );
    ddlist.addElement( smpcsiDD);
    ddlist.addElement( dtdfileDD );
    ddlist.addElement( cppxmlinDD );
    ddlist.addElement( ispllibDD );
    ddlist.addElement( ispmlibDD );
    ddlist.addElement( ispplibDD );
    ddlist.addElement( ispslibDD );
    ddlist.addElement( isptlibDD );
    ddlist.addElement( isplogDD );
    ddlist.addElement( ispprofDD );
    ddlist.addElement( ispctl1DD );
    ddlist.addElement( sysprintDD ); 
    ddlist.addElement( sysoutDD );

    return ddlist;
  }

  /**
   * Creates the command array for sysin parm
   * 
   */
  private Vector createSysinForCPPXMLG()
  {
  	   
    // create the input to go into the sysin
    Vector input = new Vector();
 	
 	 // add the initial profile prefix command if applicable.
 	 
    if (profilePrefixStr != null)
      input.addElement(" PROFILE PREFIX(" + profilePrefixStr + ")");
      
    // start the CIMXMLG program under ISPF with its parameter
    input.addElement(" ISPSTART PGM("+ PROGRAM_NAME + ") PARM('"+ PROGRAM_PARAMETER + "')");

    // Holds at most two lines: PROFILE PREFIX first when PREFIX is set, then " ISPSTART
    // PGM(CIMXMLG) PARM('/NEWXTBL')".
    return input;
  }

  /**
   * 
   * Deallocates all allocated DDs and deletes the temporary ISPF,
   * DTD and load library data sets
   * 
   * @exception CimException
   * 
   */
  private void deallocateAllAllocatedDDs() throws CimException
  {
    
    // deallocate the library DDs, and unassign the
    // references to the CimDatasetDD objects.
    steplibDD.deallocate();
    smpcsiDD.deallocate();
    ispmlibDD.deallocate();
    ispplibDD.deallocate();
    ispslibDD.deallocate();
    isptlibDD.deallocate();

    // unassign the member data
    steplibDD = null;
    smpcsiDD = null;
    ispmlibDD = null;
    ispplibDD = null;
    ispslibDD = null;
    isptlibDD = null;
    
    sysoutDD.deallocate();
    sysoutDD = null;

    // delete the DTD data set
    dtdfileDD.deallocate();
    // The DTD and load library data sets are deleted only when their names were generated; names
    // supplied through DSNAME_CPPXMLG_DTD or DSNAME_CPPXMLG are kept.
    if( cppxmlgDTDDSNStr == null )
      CimDatasetUtilities.deleteDataset(dtdfileDD.getDataset(),null);
    dtdfileDD = null;
    
    // delete the load library holding CIMXMLG
    ispllibDD.deallocate();
    if( cppxmlgDSNStr == null )
      CimDatasetUtilities.deleteDataset(ispllibDD.getDataset(),null);
    ispllibDD = null;
    
    // delete the ISPF log, profile and control data sets
    isplogDD.deallocate();
    ispprofDD.deallocate();
    ispctl1DD.deallocate();
    CimDatasetUtilities.deleteDataset(isplogDD.getDataset(),null);
    CimDatasetUtilities.deleteDataset(ispprofDD.getDataset(),null);
    CimDatasetUtilities.deleteDataset(ispctl1DD.getDataset(),null);
    isplogDD = null;
    ispprofDD = null;
    ispctl1DD = null;
    
    // Before we deallocate the XML dataset, get the data back.

    getProdDefXML();
    getProdDefXMLAsStream();
    
    // pick up sysprint data before we deallocate
    getSysprint();
    
    scppxmlDD.deallocate();
    scppxmlDD = null;
    
    sysprintDD.deallocate();
    sysprintDD  = null;

    // CPPXMLIN is freed here but not deleted; deleteTempDatasets() removes it by name.
    cppxmlinDD.deallocate();
    cppxmlinDD = null;

    // the CPPXMLIN, XML and sysprint data sets are deleted later by deleteTempDatasets();

  }

  /**
   * Frees every DD still allocated and deletes the ISPF data sets and the
   * DTD and load library data sets of generated names when generate() ends early.
   */
  private void releaseAllocatedDDs()
  {
    CimDatasetDD[] dds = new CimDatasetDD[] {steplibDD, smpcsiDD, ispmlibDD, ispplibDD,
      ispslibDD, isptlibDD, sysoutDD, scppxmlDD, sysprintDD, cppxmlinDD,
      dtdfileDD, ispllibDD, isplogDD, ispprofDD, ispctl1DD};
    for( int i=0; i<dds.length; i++ )
    {
      try
      {
        if( dds[i] != null && dds[i].isAllocated() )
          dds[i].deallocate();
        if( i >= 10 && dds[i] != null
            && !(i == 10 && cppxmlgDTDDSNStr != null) && !(i == 11 && cppxmlgDSNStr != null) )
          CimDatasetUtilities.deleteDataset(dds[i].getDataset(),null);
      }
      catch (CimException x)
      {
      }
    }
  }

  /**
   * 
   * Removes all temporary datasets after SCPPXML and SYSPRINT data
   * is gathered for their own respective processing
   * 
   * @exception CimException
   * 
   */
  public void deleteTempDatasets() throws CimException
  {
    try
    {
      // delete input file            
      CimDatasetUtilities.deleteDataset(cppxmlinName,null);
      // The XML and SYSPRINT data sets are deleted only when setParameters() generated their
      // names; names supplied by the caller are kept. The CPPXMLIN name is always generated, and
      // that data set is always deleted.
      if( ivTempProddefXMLNameHasBeenDefined )
        CimDatasetUtilities.deleteDataset(ivProddefXMLName,null);

      if( ivTempSysprintNameHasBeenDefined )
        CimDatasetUtilities.deleteDataset(ivSysprintName,null);
      
    }
    catch (CimException ce )
    {
	  // Any deletion failure is rethrown as CIMS0754 carrying the original message.
	  String[] fillins = new String[] {ce.getMessage()};
	  CimJava.throwCimException(null,"CIMS0754",fillins);
    }
  }

  // *****************************************************************************
  /**
   * Allocates a DD for an existing data set, optionally concatenating
   * a second data set.
   * This method is basically a wrapper for the CimDatasetDD
   * constructor.
   *
   * @param ddname ddname to use
   * @param dsname1 first dataset for concatenation, or the only dataset.
   * @param dsname2 second dataset for concatenation, or null for no concatenation.
   *
   * @return the allocated CimDatasetDD.
   *
   * @exception CimException
   */

  private CimDatasetDD allocateOneDD (String ddname, CimDatasetDDName dsname1, CimDatasetDDName dsname2) throws CimException
  {
    CimDatasetDD dd = null;

    // The primary data set is allocated before the second is concatenated. With dsname2 null, the
    // DD holds dsname1 alone.
    dd = new CimDatasetDD (ddname, dsname1);
    dd.allocate();
    if( dsname2 != null )
    {
      CimDatasetDD subdd = new CimDatasetDD (dsname2);
      dd.concatenate(subdd);
    }
    return dd;
  }

  // *****************************************************************************
  /**
   *
   * Generates the product definition XML.
   *
   * @exception com.ibm.cim.common.CimException
   *
   * @return the return code from the CIMXMLG program.
   */
  // *****************************************************************************

  public int generate() throws CimException
  {
    int rc  = 0;

    try
    {

      //
      // Make sure the parameters have been provided.
      //

      if( ivParameters != null )
      {

        // 
        // Create DDs.  We allocate all necessary DDs together rather
        // than allocating one per step.
        //

        boolean released = false;
        try
        {
        allocateAllNecessaryDDs();

        //
        // Write the CPPXMLIN input.
        //

        CimDatasetUtilities.write(cppxmlinDD,ivCPPXMLINdata);

        //
        // Construct the argument array for the subprocess
        //

        Vector input = createSysinForCPPXMLG();
        Vector ddlist = createDDListForSubprocess();

        //
        // Run the subprocess.
        //
        if( debug )
        {
          for( int i=0; i<input.size(); i++ )
            System.out.println("Input is: " + (String) input.elementAt(i));
          for( int i=0; i<ivCPPXMLINdata.size(); i++ )
            System.out.println("XMLin is: " + (String) ivCPPXMLINdata.elementAt(i));
        }

        Vector output = null;
        // The SYSTSIN lines come from createSysinForCPPXMLG(), and the CPPXMLIN data set was
        // written just before this call.
        output = CimHostUtilities.runUtility("IKJEFT1B",null,input,"SYSTSPRT","SYSTSIN",ddlist,steplibDD);

        // The first element of the utility output is taken as an Integer return code. Null or
        // empty output gives 12.
        if( output != null && output.size() > 0 )
          rc = ((Integer) output.elementAt(0)).intValue();
        else
          rc = 12;

        // Runs whatever the return code is, so the XML and SYSPRINT are read and the DDs freed
        // even when CIMXMLG failed.
        deallocateAllAllocatedDDs();
        released = true;
        }
        finally
        {
          if( ! released )
            releaseAllocatedDDs();
        }

        // Now we can trace the SYSPRINT messages.
        
        if (ivSysprintOutput != null)
        {
          CimHostUtilities.traceLine(">>> begin of CPPXMLG SYSPRINT MESSAGES", 1);
          Vector sysmsg = getSysprintMessages();
          // Starts at index 1, so the first retained message line is not traced.
          for (int i=1, j=sysmsg.size(); i<j; i++) {
            String line = (String) sysmsg.elementAt(i);
           CimHostUtilities.traceLine(">>> " + line, 1);
          }
          CimHostUtilities.traceLine(">>> end of CPPXMLG SYSPRINT MESSAGES", 1);
        }

      } // parms not null
      else
      { 
        // generate() requires setParameters() to have been called first.
        CimJava.throwCimException(null,"CIMS0751",null);
      }
    } // try statment
    catch (CimException ce)
    {
      // The message is traced and the exception rethrown unchanged.
      CimHostUtilities.traceLine(ce.getMessage());
      throw ce;
    }
    
    return rc;
  }

  // *****************************************************************************
  /**
   * Returns the parameters provided on setParameters().
   * 
   * @return the parameters provided on setParameters().
   */
  // *****************************************************************************

  public Properties getParameters()
  {
    return ivParameters;
  }

  // *****************************************************************************
  /**
   * Returns the XML produced by CIMXMLG, as read from the XML dataset.
   * The contents are read once and kept in memory.
   *
   * @return the lines of the XML, or null if nothing could be read.
   * @exception CimException
   */
  // *****************************************************************************

  public Vector getProdDefXML() throws CimException
  {
    // Read only once. Before generate() allocates the DDs, and after it clears them, this returns
    // the cached contents or null.
    if( ivProddefXMLContents == null && scppxmlDD != null )
    {
      // If the dataset is not yet allocated, allocate it and
      // deallocate it again after reading.

      boolean localAllocate = false;
      
      if( ! scppxmlDD.isAllocated() )
      {
        scppxmlDD.allocate();
        localAllocate = true;
      }
      
      ivProddefXMLContents = CimDatasetUtilities.read(scppxmlDD);

      if( localAllocate )
        scppxmlDD.deallocate();
    }

    return ivProddefXMLContents;
  }

  // *****************************************************************************
  /**
   * Returns an InputStream for the XML produced by CIMXMLG, as read
   * from the XML dataset.  The contents are read once and kept in memory.
   *
   * @return the XML as a stream, or null if nothing could be read.
   * @exception CimException
   */
  // *****************************************************************************

  public InputStream getProdDefXMLAsStream() throws CimException
  {
    if( debug )
      System.out.println("CimXMLGenerate.getProdDefXMLAsStream()  begin");

    // Built only once. Like getProdDefXML(), it needs scppxmlDD to be set for the first read.
    if( ivProddefXMLStream == null && scppxmlDD != null )
    {

      // If the dataset is not allocated, allocate it and deallocate
      // it again after reading.

      boolean localAllocate = false;
      
      if( ! scppxmlDD.isAllocated() )
      {
        scppxmlDD.allocate();
        localAllocate = true;
      }

      CimDatasetInputStream xmlstream = null;

      try
      {
        if( debug )
          System.out.println("Reading: " + scppxmlDD);
        xmlstream = new CimDatasetInputStream(scppxmlDD);
        Vector bufferpool = new Vector();
        int onebufferlen = 1024;
        int bytesread = onebufferlen;
        int totalbufferlen = 0;
        // Reads in 1024-byte blocks until a read returns fewer bytes, so only the last block can
        // be partly filled. For 2500 bytes the reads return 1024, 1024 and 452. For exactly 2048
        // bytes a third read returns nothing and ends the loop.
        while( bytesread == onebufferlen )
        {
          byte[] tempbuffer = new byte[onebufferlen];
          bytesread = xmlstream.read(tempbuffer);
          if( debug )
            System.out.println("line (" + bytesread + "): " + tempbuffer);
          // A read of zero bytes, or end of stream, adds no block. Since it is not 1024, it also
          // ends the loop.
          if( bytesread > 0 )
          {
            totalbufferlen += bytesread;
            bufferpool.addElement(tempbuffer);
          }
        }
        xmlstream.close();
        xmlstream = null;

        // Transfer the data from one array to another.
        if( debug )
          System.out.println("totalbufferlen: " + totalbufferlen);
        // When no bytes were read, the buffer and the stream stay null. A later call then reads
        // the data set again, as long as scppxmlDD is still set.
        if( totalbufferlen > 0 )
        {
          ivProddefXMLBuffer = new byte[totalbufferlen];
          int offset = 0;
          for( int i=0; i<bufferpool.size(); i++ )
          {
            byte[] tempbuffer = (byte[]) bufferpool.elementAt(i);
            int copylen = tempbuffer.length;
            // Only the last block can be short, so the copy length needs clamping only there. With
            // 2500 bytes the third copy starts at offset 2048 and takes 452 bytes. Advancing by
            // the full block length is correct for every earlier block.
            if( copylen > totalbufferlen - offset )
              copylen = totalbufferlen - offset;
            if( debug )
              System.out.println("offset: " + offset + ", tempbuffer (" + copylen + "): " + tempbuffer);
            System.arraycopy(tempbuffer,0,ivProddefXMLBuffer,offset,copylen);
            offset += tempbuffer.length;
          }
          ivProddefXMLStream = new ByteArrayInputStream(ivProddefXMLBuffer);
        }
      }
      catch (IOException e)
      {
        String[] fillIns = new String[]{scppxmlDD.toString(), e.getMessage()};
        CimJava.throwCimException(null,"CIMS0707",fillIns);
      }
      finally
      {
        if( xmlstream != null )
        {
          try
          {
            xmlstream.close();
          }
          catch (IOException x)
          {
          }
        }
        // Deallocates only when this call made the allocation, so an allocation held by generate()
        // is left in place.
        if( localAllocate )
          scppxmlDD.deallocate();
      }
    }

    if( debug )
      System.out.println("CimXMLGenerate.getProdDefXMLAsStream()  end");
    
    return ivProddefXMLStream;
  }

  // *****************************************************************************
  /**
   * Returns the contents of the system print file (SYSPRINT)
   * produced by CIMXMLG.  The contents are read once and kept in memory.
   *
   * @return the lines of SYSPRINT, or null if nothing could be read.
   * @exception CimException
   */
  // *****************************************************************************

  public Vector getSysprint() throws CimException
  {
    // Read only once, and only while sysprintDD is set.
    if( ivSysprintOutput == null && sysprintDD != null )
    {
    
      // If the dataset is not allocated, allocate it and deallocate
      // it again after reading.

      boolean localAllocate = false;
    
      if( ! sysprintDD.isAllocated() )
      {
        sysprintDD.allocate();
        localAllocate = true;
      }

      ivSysprintOutput = CimDatasetUtilities.read(sysprintDD);

      if( localAllocate )
        sysprintDD.deallocate();
   
    }

    return ivSysprintOutput;
  }

  // *****************************************************************************
  /**
   * Returns the contents of the system print file (SYSPRINT) reduced to
   * the message lines.  The lines are removed from the stored SYSPRINT
   * contents, so the filtering is only done once.
   *
   * @return the message lines, or null if there is no SYSPRINT output.
   * @exception CimException
   */
  // *****************************************************************************

  public Vector getSysprintMessages() throws CimException
  {
    Vector output = null;

    // This is the cached SYSPRINT vector itself, so the filtering below also changes what
    // getSysprint() returns afterwards. A second call finds only message lines and removes nothing
    // more.
    output = getSysprint();
    if (output != null)
    {
      // Keep only lines that contain "CPP" or "--GIM" starting
      // at the second column.
      for (int i=output.size()-1; i >= 0; i--)
      {
        String line = (String) output.elementAt(i);
        // Lines are tested from the second character on, and a line too short to match is removed.
        // The loop runs backwards so that removing an element does not shift the lines still to be
        // visited.
        if (!(line.startsWith("CPP",1) || line.startsWith("--GIM",1)))
        {
           output.removeElementAt(i);
        }
      }

      return output;
    }
    else
    {
      return output;
    }
  }

  // *****************************************************************************
  /**
   * Sets the value of the parameters property.
   * 
   * @param usecpptables whether CIMXMLG uses the CPP tables
   * @param parameters the parameters.
   * 
   * @exception CimException
   */
  // *****************************************************************************

  public void setParameters(boolean usecpptables, Properties parameters) throws CimException
  {

    String fillin = null;

    // The parameters are stored before the required keys are checked, so they stay set even when
    // this call throws.
    ivParameters = parameters;

    // Profile Prefix for edits
      profilePrefixStr = (String) parameters.get("PREFIX");

    // smpehlq.SGIMLMD0 will be the steplib
    smpeHLQStr = (String) parameters.get("SMPEHLQ");
    // Each missing key overwrites fillin, so only the last one missing in the order SMPEHLQ,
    // GLOBALCSI, ISPFHLQ is reported. The exception comes only after all three are checked.
    if( smpeHLQStr == null )
        fillin = "SMPEHLQ";

    // smpcsi data set name
    globalCsiStr = (String) parameters.get("GLOBALCSI");
    if( globalCsiStr == null )
        fillin = "GLOBALCSI";

    // ispf hlq
    ispfHLQStr = (String) parameters.get("ISPFHLQ");
    if( ispfHLQStr == null )
        fillin = "ISPFHLQ";

    // allow for individual library overrides
    sispmStr = (String) parameters.get("DSNAME_ISPM");
    sisppStr = (String) parameters.get("DSNAME_ISPP");
    sispsStr = (String) parameters.get("DSNAME_ISPS");
    sisptStr = (String) parameters.get("DSNAME_ISPT");
       

    // these parameters are required
    if( fillin != null )
    {
      String[] fillins = new String[] {fillin};
      CimJava.throwCimException(null,"CIMS0750",fillins);    
    }

    //
    // optional data set tags
    //

    // set up source values.
    cppxmlgSOURCEStr   = (String) parameters.get("SOURCE_CPPXMLG");
    cppxmlgDSNStr   = (String) parameters.get("DSNAME_CPPXMLG");
    cppxmlgDTDDSNStr = (String) parameters.get("DSNAME_CPPXMLG_DTD");
      
    // CPPXMLG's temporary dataset names
    cppxmlinStr = CimJob.createTempDSName("XMLG.CPPXMLIN");
    ispprofStr = CimJob.createTempDSName("XMLG.ISPPROF");
    isplogStr = CimJob.createTempDSName("XMLG.ISPLOG");
    ispctl1Str = CimJob.createTempDSName("XMLG.ISPCTL1");

    // Without MIGLIBHLQ this is SYS1, making SYS1.MIGLIB the second STEPLIB data set.
    miglibHLQStr = (String) parameters.get("MIGLIBHLQ");
    if( miglibHLQStr == null )
      miglibHLQStr = "SYS1";

    // xml output data set
      proddefXMLDsnameStr = (String)parameters.get("PRODDEF-XML-DSNAME");
      // Without PRODDEF-XML-DSNAME a temporary name is generated and flagged, so
      // deleteTempDatasets() removes that data set later.
      if( proddefXMLDsnameStr == null )
      {
        ivTempProddefXMLNameHasBeenDefined = true;
        proddefXMLDsnameStr = CimJob.createTempDSName("XMLG.PRODXML");
          proddefXMLVolserStr = (String)parameters.get("PRODDEF-XML-VOLSER");
      }
      else
      {
        ivTempProddefXMLNameHasBeenDefined = false;
      }

      sysprintStr = (String) parameters.get( "SYSPRINT" ); 
      // As with the XML data set, a generated SYSPRINT name is flagged for deletion, while a
      // supplied one is kept.
      if( sysprintStr == null )
      {
        ivTempSysprintNameHasBeenDefined = true;
        sysprintStr = CimJob.createTempDSName("XMLG.SYSPRINT");
      }
      else
      {
        ivTempSysprintNameHasBeenDefined = false;
      }

      
      // Initialize the information that goes into CPPXMLIN

      ivCPPXMLINdata = createCPPXMLINforCPPXMLG(usecpptables, parameters);

  }
} 
// CimXMLGenerate
