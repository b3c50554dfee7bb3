/*
 * Runs a named utility or a shell command through native calls and returns its output as a Vector
 * of lines. runUtility is the shared path behind runUtilityAsProcess and runUtilityAsSubtask. It
 * allocates temporary SYSPRINT and SYSIN data sets and writes the input lines to SYSIN. It then
 * submits a batch job through runUtilityJob, attaches the utility as a subtask, or spawns a
 * process that receives the allocated DDs as a hex string. Afterwards it reads SYSPRINT, puts the
 * masked return code in front, and frees and deletes the temporary data sets. systemcall runs a
 * command through systemcallN and splits the stdout and stderr text left on a fresh instance into
 * lines.
 */
package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Instances only carry a native call's output fields; the private constructor leaves creation to
 * the static methods, each of which makes a new instance per call.
 */
class  CimSystemCall  implements  CimHostDebug, CimDatasetDDConstants
{

private   static  final   String  ivCopyright =
"\nLicensed Materials - Property of IBM\n" +
"5694-A01\n" +
"(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
"US Government Users Restricted Rights - Use, duplication, or\n" +
"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
"Corp.\n";

/*
 * Output returned by the utility and system call on stdout and stderr
 */

private  String  stderr = null;
/**
 * Java code here never assigns stdout or stderr; systemcall and prepareSystemOutput read them
 * after systemcallN returns and treat null and empty alike as no output.
 */
private  String  stdout = null;

private static final  String  separatorLine =
 "################################################################################";
 
/**
 * Selects how runUtility starts the utility: a submitted batch job, an attached subtask, or a
 * spawned process that is handed the DD allocations.
 */
private static final  int  SUBMIT_AS_JOB                   = 1;
private static final  int  ATTACH_AS_SUBTASK               = 2;
private static final  int  ATTACH_AS_SUBTASK_SPAWN         = 3;

/**
 * Declare variables for retaining information about an
 * error, if any.
 */
private int errno = 0;
private String strerror = null;
private int errno2 = 0;

private CimSystemCall()  { }

/**
 * Runs the utility through attachUtilityN on a fresh instance and returns the native return code
 * unchanged; null options or task library name become empty strings first.
 */
private static int  attachUtility( String  utility,
                                   String  options,
                                   String  tasklib  )
{
  int     rc = 0;
  CimSystemCall  thiscall;

  CimHostUtilities.traceLine("Attach utility: " + utility, 1);

  thiscall = new CimSystemCall();
  
  if (options==null) options = "";
  if (tasklib==null) tasklib = "";
  
  rc =  thiscall.attachUtilityN(utility, options, tasklib); 

  return  rc;
}

/*
 *  int  attachUtilitySpawn( String   utility,
 *                           String   options,
 *                           String   tasklib,
 *                           Vector   ddList  )
 *    ENTRY      utility
 *               options
 *               tasklib  (DD name of the task library)
 *               ddList   (list of allocated CimDatasetDD objects)
 *    EXIT-NORMAL   Return code of the spawned process
 */
private static int  attachUtilitySpawn( String   utility,
                                        String   options,
                                        String   tasklib,
                                        Vector   ddList     )
   throws  CimException
{
  int  rc = 0;
  CimSystemCall  thiscall;
  
  CimHostUtilities.traceLine("Spawn process and attach utility: " + utility, 1);

  thiscall = new CimSystemCall();
  
  /*
   * Build a string holding the hex form of all dds
   */
  String      ddString = null;
  CimDatasetDD  dd       = null;
  
  // A null list gives an empty DD string; otherwise each element's hex form is appended in list
  // order, so all DDs reach the native call in one string.
  if(ddList != null)
  {
    StringBuffer ddbuffer = new StringBuffer(1024) ;
    for (int i=0; i < ddList.size(); i++)
    { 
      dd = (CimDatasetDD)ddList.elementAt(i);
      
      // A null or unallocated entry stops the spawn before the native call with a
      // NullPointerException naming the index; runUtility's RuntimeException handler then releases
      // its temporary resources.
      if ((dd == null) || (!dd.isAllocated()))
      {
        String text = "DD list: The element '" + i 
                     + "' is either null or not allocated";
        CimHostUtilities.traceLine(text);
        throw new NullPointerException(text);
      }
    
      // A DD may be passed only if it has no disposition or its disposition status is 8; any other
      // status raises CIMS0178 with the DD name and data set name.
      if (dd.getDisposition() != null && dd.getDisposition().getStatus() != 8)
      {
        String[] fillIns = {dd.getDDName(), dd.getDataset().getName()};
        CimJava.throwCimException(null, "CIMS0178", fillIns);
      }

      ddbuffer.append(dd.toHexString());  
    }
    ddString = ddbuffer.toString();
  }
  else
  {
    ddString = "";
  }
  
  if (options==null) options = "";
  if (tasklib==null) tasklib = "";
  
  // The calling program's name goes to the native call with the DD string; the trace shows rc in
  // hex, so -1 appears as ffffffff.
  rc =  thiscall.attachUtilitySpawnN(CimJava.getProgramName(), 
                                     utility,
                                     options,
                                     tasklib,
                                     ddString); 
  CimHostUtilities.traceLine("Spawned process ended; rc=" + Integer.toHexString(rc));

  return  rc;      
}

/**
 * Sleeps for sec seconds; an interrupt ends the wait early and is ignored.
 */
private static void  delay( int  sec )
{
  try {
    Thread.sleep(sec*1000);
  } catch (InterruptedException e) {;}
}

/**
 * Frees DDs still allocated and deletes the temporary data sets after an exception; ignores failures.
 */
private static void  releaseResources( CimDatasetDD ddIN, CimDatasetDDName DSIN,
                                       CimDatasetDD ddPRINT, CimDatasetDDName DSPRINT,
                                       CimDatasetDD tasklib )
{
  // Each step has its own try so one failure does not skip the rest, and DDs are freed before
  // their data sets are deleted.
  try { if (ddIN != null && ddIN.isAllocated()) ddIN.deallocate(); } catch (CimException e) {;}
  try { if (ddPRINT != null && ddPRINT.isAllocated()) ddPRINT.deallocate(); } catch (CimException e) {;}
  try { if (tasklib != null && tasklib.isAllocated()) tasklib.deallocate(); } catch (CimException e) {;}
  try { if (DSIN != null) CimDatasetUtilities.deleteDataset(DSIN, null); } catch (CimException e) {;}
  try { if (DSPRINT != null) CimDatasetUtilities.deleteDataset(DSPRINT, null); } catch (CimException e) {;}
}

/*
 *  Vector    runUtility( int           whereToRun,
 *                        String        utility,
 *                        String        options,
 *                        Vector        input,
 *                        String        sysprint,
 *                        String        sysin,
 *                        Vector        ddList,
 *                        CimDatasetDD  tasklib )
 *    ENTRY        whereToRun
 *                 utility
 *                 options
 *                 input
 *                 sysprint
 *                 sysin
 *                 ddList   (list of CimDatasetDD objects)
 *                 tasklib
 *    EXIT-NORMAL  Vector holding the return code as first element,
 *                 followed by the output of the utility
 *    EXIT-ERROR   CimException                                             */

private static Vector  runUtility( int         whereToRun,
                                   String      utility, 
                                   String      options,
                                   Vector      input,
                                   String      sysprint,
                                   String      sysin,
                                   Vector      ddList,
                                   CimDatasetDD  tasklib)
   throws  CimException 
{
  // On a severe spawn error retVector stays null, but each such code also sets utilityFailed and
  // leads to an exception below; otherwise it holds the masked return code at index 0 followed by
  // SYSPRINT lines.
  Vector       retVector     = null;
  boolean      utilityFailed = false;
  // Set when the utility failed but SYSPRINT still produced lines; the job and generic failure
  // exceptions are then skipped and the caller gets the output with its return code.
  boolean      utilityFailedButOutputAvailable = false;
  boolean      severeErrorDuringSpawn = false; 
  // True only if this method allocated the task library, so only that allocation is freed
  // afterwards, on the normal and the exception path alike.
  boolean      tasklibAllocated = false;

  int          rc                  = 0;

  CimDatasetDD   ddPRINT           = null;
  CimDatasetDD    ddIN              = null;
  CimDatasetDDName DSIN             = null;
  CimDatasetDDName DSPRINT          = null;

  // reclen and blksize are shared by both DDs; the SYSPRINT DD is built before the SYSIN branch
  // overwrites them.
  int           reclen = 0;
  int           blksize = 0;
    
  CimHostUtilities.traceLine(separatorLine,1);
  CimHostUtilities.traceLine("Run utility: " + utility,1);

  try
  {
    // The CimJob is created only when a temporary data set name or a job submission needs it.
    CimJob  job = null;
  
    /*
     * If SYSPRINT is redirected then allocate a temporary data set
     */
    if (sysprint != null && sysprint.length() > 0)
    {
      /*
       * Setup variables for sysprint dd
       */
      if (utility.equals("IEBGENER") || utility.equals("IEHLIST")) 
      {
        // IEBGENER and IEHLIST get 121-byte records with one record per block; every other utility
        // gets 255-byte records, ten per block (2550 / 255).
        reclen = 121;
        blksize = 121;
      }
      else
      {
        reclen = 255;
        blksize = 2550;
      }
  
      /*
       * Allocate DD
       */
      if (job == null)  job = new CimJob();
      // The temporary data set name comes from the job, given the utility name with a .PRT suffix.
      DSPRINT = new CimDatasetDDName(
      job.getTempDSName(utility + ".PRT"));
      ddPRINT = new CimDatasetDD(sysprint, DSPRINT,
                                 sysallda,
                                 new CimDatasetDDDisposition( (byte)4,
                                                      (byte)2,
                                                      (byte)4 ),
                                 new CimDatasetDDSpace(
                                              (byte)2,
                                              CimJavaConfiguration.tempSYSPRINT_primary,
                                              CimJavaConfiguration.tempSYSPRINT_secondary,
                                              0),
                                 new CimDatasetDDDCB(
                                              (byte)-108,
                                              blksize,
                                              reclen ));
      // Allocated before any run path starts; the job and spawn paths later deallocate it and
      // allocate it again with a shared disposition.
      ddPRINT.allocate(true);
    }

    /*
     * If redirected SYSIN then write list, allocate sysin
     */
    if (sysin != null &&
        input != null &&
        sysin.length() > 0 &&
        input.size() > 0)
    {
      /*
       * Setup variables for sysin dd
       */
      if (utility.startsWith("IKJEFT"))
      {
        // Utilities whose name starts with IKJEFT read 255-byte records, ten per block; the rest
        // read 80-byte records, forty per block (3200 / 80).
        reclen = 255;
        blksize = 2550;
      }
      else
      {
        reclen = 80;
        blksize = 3200;
      }
  
      /*
       * Allocate the input to the utility
       */
      if (job == null)  job = new CimJob();

      // Reached only when both the SYSIN DD name and the input list are non-empty; with an empty
      // list DSIN stays null and no SYSIN data set is made here.
      DSIN = new CimDatasetDDName(
      job.getTempDSName(utility + ".INP"));
      ddIN = new CimDatasetDD(sysin, DSIN,
                            sysallda,
                            new CimDatasetDDDisposition( (byte)4,
                                                  (byte)2,
                                                  (byte)4 ),
                            new CimDatasetDDSpace((byte)2,
                                          CimJavaConfiguration.tempSYSIN_primary,
                                          CimJavaConfiguration.tempSYSIN_secondary,
                                          0),
                            new CimDatasetDDDCB((byte)-112,
                                                blksize,
                                                reclen ));
      ddIN.allocate(true);

      // At trace level 3 or higher every input line is traced between star rules before it is
      // written.
      if (CimHostUtilities.getTraceLevel() >= 3)
      {
        CimHostUtilities.traceLine("********************************************************************************",1);
        CimHostUtilities.traceLine("Utility Input:",1);
        Enumeration  e = input.elements();
        while (e.hasMoreElements())
           CimHostUtilities.traceLine((String)e.nextElement(),1);
        CimHostUtilities.traceLine("********************************************************************************",1);
      }
      // The input lines are written to the SYSIN data set in Vector order before any run path
      // starts.
      CimDatasetUtilities.write(ddIN, input);
    }

    /*
     * Execute the utility job
     */ 
    if (whereToRun == SUBMIT_AS_JOB)
    {
      if (job == null)  job = new CimJob();
      // Both DDs are freed before submission, so this code no longer holds the data sets that the
      // job's own DD cards refer to.
      if (ddPRINT != null) ddPRINT.deallocate();
      if (ddIN != null) ddIN.deallocate();
      rc = runUtilityJob(job, utility, sysin, DSIN, sysprint, DSPRINT, ddList, tasklib);
      // For a job, any return code of -2 or below marks failure; -1 does not.
      if (rc <= -2) utilityFailed = true;
      // SYSPRINT is allocated again with a shared disposition so the job's output can be read
      // below.
      if (ddPRINT != null) { ddPRINT.setDispositionSHR(); ddPRINT.allocate(); }
    }
    else
    if (whereToRun == ATTACH_AS_SUBTASK ||
        whereToRun == ATTACH_AS_SUBTASK_SPAWN)
    {
      // tasklibName stays null without a task library; attachUtility and attachUtilitySpawn turn
      // that into an empty string.
      String  tasklibName = null;
      if (tasklib != null) 
      {
        tasklibName = tasklib.getDDName(); 
        if (!tasklib.isAllocated()) 
        {
          tasklib.allocate();
          tasklibAllocated = true;
        }
      }   
      if (options==null) options = "";

      rc = -1;
      if (whereToRun == ATTACH_AS_SUBTASK)
      {
        rc = attachUtility(utility, options, tasklibName);
      }
      else if (whereToRun == ATTACH_AS_SUBTASK_SPAWN)
      {
        // ddIN, ddPRINT and tasklib are appended to ddList, which is the caller's own Vector when
        // one was given, so they reach the spawned process in the DD string.
        if (ddList == null)
        {
          ddList = new Vector();
        }
        
        /*
         * Deallocate the DDs and allocate them again with disposition SHR
         */
        if (ddIN != null)
        {
          // Each temporary DD is allocated again with a shared disposition before it is appended,
          // since attachUtilitySpawn requires every list element to be allocated.
          ddIN.deallocate();
          ddIN.setDispositionSHR();
        }
        if (ddPRINT != null)
        {  
          ddPRINT.deallocate();
          ddPRINT.setDispositionSHR();
        }
        
        if (ddIN != null) { ddIN.allocate(); ddList.addElement(ddIN); }
        if (ddPRINT != null) { ddPRINT.allocate(); ddList.addElement(ddPRINT); }
        // tasklib is appended whether this method or the caller allocated it; it was allocated
        // above if needed.
        if (tasklib != null) ddList.addElement(tasklib);
        rc = attachUtilitySpawn(utility, options, tasklibName, ddList); 
        // Return codes -1 to -4 and 0xFFF000 mark a severe spawn error: SYSPRINT is then not read
        // and no result Vector is built.
        if (rc == -1 ||
            rc == -2 || 
            rc == -3 || 
            rc == -4 ||
            rc == 0xFFF000) severeErrorDuringSpawn = true;
      }

      // deallocate the sysin dd and the tasklib allocated here; ignore failures
      if (ddIN != null) try { ddIN.deallocate(); } catch (CimException e) {;}; 
      if (tasklib != null && tasklibAllocated) 
      try { tasklib.deallocate(); } catch (CimException e) {;}; 

      // Only the low 24 bits count: rc 8 passes, rc 0x1000 fails, and rc -1 becomes 0xFFFFFF and
      // fails, so every severe spawn code also sets utilityFailed.
      if ((rc & 0xFFFFFF) > 0x00000FFF) utilityFailed = true;
    }

    /*
     * Try to delete the sysin data set; ignore delete failure.
     */
    if(DSIN != null)
    {
      try { CimDatasetUtilities.deleteDataset(DSIN, null); }
      catch(CimException e) { ;; }
    }

    /*
     * Read the SYSPRINT output.
     * Only do if there wasn't a severe spawn error.
     */
    if (!severeErrorDuringSpawn)
    {
      if (ddPRINT != null)
      {
        try
        {
          // In simulate mode fakeOutput supplies the lines with the return code as element 0; that
          // value replaces rc and is removed, so it is not inserted twice below.
          if (!CimJavaConfiguration.cvSimulateMode)
            retVector = CimDatasetUtilities.read(ddPRINT);
          else
          {
            retVector = CimJavaSimulation.fakeOutput(utility, options, input);
            rc = ((Integer)retVector.elementAt(0)).intValue();
            retVector.removeElementAt(0);
          }
        }
        catch (CimException e)
        {
          // A read failure is rethrown only if the utility succeeded; after a utility failure the
          // missing output is left to the return-code checks below.
          if (!utilityFailed) throw e;
        }
        if (retVector != null && retVector.size() >0)
        {
          if (utilityFailed) utilityFailedButOutputAvailable = true;
          if (CimHostUtilities.getTraceLevel() >= 3)
          {
            CimHostUtilities.traceLine("********************************************************************************",1);
            CimHostUtilities.traceLine("Utility Output:",1);
            Enumeration  e = retVector.elements();
            while (e.hasMoreElements())
               CimHostUtilities.traceLine((String)e.nextElement(),1);
            CimHostUtilities.traceLine("********************************************************************************",1);
          }
        }
      }

      // An empty Vector is used when there is no SYSPRINT, so the result still starts with the
      // masked return code; rc -1 is stored as 16777215.
      if (retVector == null)  retVector = new Vector();
      retVector.insertElementAt(new Integer(rc & 0xFFFFFF), 0);

      /*
       * Records commands if required
       */
      if (!CimJavaConfiguration.cvSimulateMode &&
           CimJavaConfiguration.cvRecordCommandOutput )
      {
        // Recording gets the full Vector, return code included, and never happens in simulate
        // mode.
        CimJavaSimulation.recordOutput(utility, options, input, retVector);
      }
    }

    /*
     * Deallocate and delete the sysprint data set; ignore failures
     */
    if (ddPRINT != null)
    {
      // Deletion follows deallocation; on the job and spawn paths ddPRINT was allocated again, so
      // it is freed here as well.
      try { ddPRINT.deallocate();
             CimDatasetUtilities.deleteDataset(DSPRINT, null);
      }
      catch (CimException e) {;}
    }
    
    /*
     *  Inspect utility return code
     */
    if (utilityFailed)
    {
      // For a job, failure raises CIMS0705 with the job name unless SYSPRINT produced lines.
      if (whereToRun == SUBMIT_AS_JOB) 
      {
        if (!utilityFailedButOutputAvailable)
        {
          String[] fillIns = { utility, 
                               Integer.toString(rc & 0xFFFFFF), 
                               Integer.toHexString(rc), 
                               job.getJobName() };
          CimJava.throwCimException(null, "CIMS0705", fillIns);
        }
      }
      else if (whereToRun == ATTACH_AS_SUBTASK_SPAWN && rc == -1)
      {
        // Spawn codes -1, -2, -3 and 0xFFF000 each raise their own message; since SYSPRINT is not
        // read after them, -4 and other failures with no output fall through to CIMS0704.
        String[] fillIns = { utility };
        CimJava.throwCimException(null, "CIMS0730", fillIns);
      }
      else if (whereToRun == ATTACH_AS_SUBTASK_SPAWN && rc == -2)
      {
        String[] fillIns = { utility };
        CimJava.throwCimException(null, "CIMS0731", fillIns);
      }
      else if (whereToRun == ATTACH_AS_SUBTASK_SPAWN && rc == -3)
      {
        String[] fillIns = { utility };
        CimJava.throwCimException(null, "CIMS0732", fillIns);
      }
      else if (whereToRun == ATTACH_AS_SUBTASK_SPAWN && rc == 0xFFF000)
      {
        String[] fillIns = { utility };
        CimJava.throwCimException(null, "CIMS0733", fillIns);
      }      
      else if (!utilityFailedButOutputAvailable)
      {
        // The message carries both the masked decimal code and the raw hex, so rc -1 gives
        // 16777215 and ffffffff.
        String[] fillIns = { utility, 
                             Integer.toString(rc & 0xFFFFFF), 
                             Integer.toHexString(rc) };
        CimJava.throwCimException(null, "CIMS0704", fillIns);
      }
    }

    // The authorization check runs after the utility has run and its temporary data sets are gone;
    // failing it raises CIMS0116, which goes through the handler below.
    if (!CimHostUtilities.isAPFAuthorized())
      CimJava.throwCimException(null, "CIMS0116", null);

  }
  catch (CimException e)
  {
    CimHostUtilities.traceLine("Exception: " + e.getMessage(),1);
    // The task library is passed only if allocated here, so an allocation made by the caller
    // survives the cleanup; the exception is rethrown unchanged.
    releaseResources(ddIN, DSIN, ddPRINT, DSPRINT, tasklibAllocated ? tasklib : null);
    throw e;
  }
  catch (RuntimeException e)
  {
    CimHostUtilities.traceLine("Exception: " + e.getMessage(),1);
    e.printStackTrace();
    releaseResources(ddIN, DSIN, ddPRINT, DSPRINT, tasklibAllocated ? tasklib : null);
    throw e;
  }
  finally
  {
    // The closing trace lines are written on success and after every exception.
    CimHostUtilities.traceLine("Completed utility: " + utility,1);
    CimHostUtilities.traceLine(separatorLine,1);
  }

  return retVector;
}

/*
 *  Vector  runUtilityAsProcess(String        utility, 
 *                              String        options,
 *                              Vector        input,
 *                              String        sysprint,
 *                              String        sysin,
 *                              Vector        ddList,
 *                              CimDatasetDD  tasklib )
 *    ENTRY      utility
 *               options
 *               input
 *               sysprint
 *               sysin
 *               ddList
 *               tasklib
 *    EXIT       Vector containing return code and
 *               utility output
 *    EXCEPTION  CimException                                               */

static Vector  runUtilityAsProcess( String        utility,
                                       String        options,
                                       Vector        input,
                                       String        sysprint,
                                       String        sysin,
                                       Vector        ddList,
                                       CimDatasetDD    tasklib )
   throws  CimException 
{
  // ddList may be null; runUtility then creates a list to carry its own temporary DDs to the
  // spawned process.
  return runUtility( ATTACH_AS_SUBTASK_SPAWN, 
                     utility, 
                     options,
                     input,
                     sysprint,
                     sysin,
                     ddList,
                     tasklib);
}

/*
 *  Vector  runUtilityAsSubtask(String        utility, 
 *                              String        options,
 *                              Vector        input,
 *                              String        sysprint,
 *                              String        sysin,
 *                              CimDatasetDD  tasklib )
 *    ENTRY      utility
 *               options
 *               input
 *               sysprint
 *               sysin
 *               tasklib
 *    EXIT       Vector containing return code and
 *               utility output
 *    EXCEPTION  CimException                                                */

static Vector  runUtilityAsSubtask( String        utility,
                                       String        options,
                                       Vector        input,
                                       String        sysprint,
                                       String        sysin,
                                       CimDatasetDD    tasklib )
   throws  CimException 
{
  // The subtask path passes no DD list to the native call, so none is given.
  return runUtility( ATTACH_AS_SUBTASK, 
                     utility, 
                     options,
                     input,
                     sysprint,
                     sysin,
                     null,
                     tasklib);
}

/*
 *  int     runUtilityJob( CimJob            job,
 *                         String            utility,
 *                         String            sysin,
 *                         CimDatasetDDName  sysinDS,
 *                         String            sysprint,
 *                         CimDatasetDDName  sysprintDS,
 *                         Vector            ddList,
 *                         CimDatasetDD      tasklib )
 *                                                                        
 *    ENTRY  job and the utility step to add to it
 *    EXIT   return code of the job                                            
 *    EXCEPTION  CimException                                                  */

private static int     runUtilityJob(
  CimJob    job,
  String    utility,
  String    sysin,
  CimDatasetDDName  sysinDS,
  String    sysprint,
  CimDatasetDDName  sysprintDS,
  Vector    ddList,
  CimDatasetDD  tasklib        )     
       throws CimException
{
  // jobReturn is always replaced by the result of waitForCompletion unless an exception escapes
  // first.
  int          jobReturn     = -1;

  // The utility runs as STEP1; its DD cards follow in this order: caller DDs, STEPLIB, SYSPRINT,
  // SYSIN.
  job.addCard(job.makeEXECPGM("STEP1", utility, false));

  /*
   * Add additional dds if the list passed is not null
   */
  if(ddList != null)
  {
  Enumeration    enumeration = ddList.elements();
  CimDatasetDD     dd = null;
    while(enumeration.hasMoreElements())
    {
      dd  = (CimDatasetDD)enumeration.nextElement();
      job.addDD(dd);
    }
  }

  /*
   * Handle STEPLIB
   */
  CimDatasetDDDisposition disp = null;
  if(tasklib != null) 
  { 
    // Without a location STEPLIB is a single card; with one, the DD card gets a true final flag
    // and is followed by a continuation card holding the location text.
    if (tasklib.getLocation() == null)
      job.addCard(job.makeDD("STEPLIB", tasklib.getDataset(), null, false));
    else
    {
      job.addCard(job.makeDD("STEPLIB", tasklib.getDataset(), null, true));  
      job.addCard(job.makeCONT(tasklib.getLocation().toString(), false));  
    }
  }  

  /*
   * Add sysprint dd if its print should be directed
   */

  if(sysprint != null && sysprint.length() > 0 &&
     sysprintDS != null)
  {
    // One disposition object is shared by the SYSPRINT and SYSIN cards and is built for whichever
    // card comes first.
    if (disp == null)
      disp = new CimDatasetDDDisposition((byte)1);
    job.addCard(job.makeDD(sysprint, sysprintDS, disp, false));
  }

  /*
   * Add sysin dd if its input is redirected
   */
  if(sysin != null && sysin.length() > 0 &&
     sysinDS != null)
  {
    if (disp == null)
      disp = new CimDatasetDDDisposition( (byte)1 );
    job.addCard(job.makeDD(sysin, sysinDS, disp, false));
  }

  /*
   * Submit job and wait for return code
   */
  job.submit();
  // Blocks until the job ends; runUtility treats a result of -2 or below as failure.
  jobReturn = job.waitForCompletion();
  
  return jobReturn;
}

/*
 *  Vector   systemcall( String   command,
 *                       boolean  newOutputFormat )
 *    ENTRY     command          -  Command to be run through system              
 *              newOutputFormat  -  True if the return code and stderr
 *                                  should be included in the output
 *    EXIT      Vector   Output of system call               
 */

static Vector  systemcall( String   command,
                                       boolean  newOutputFormat )
   throws  CimException 
{
  int     rc = 0;
  CimSystemCall  thiscall;  
  Vector   output;

  CimHostUtilities.traceLine("Call system: '" + command + "'", 1);

  thiscall = new CimSystemCall();
  // The native call runs the command; the code below then reads stdout and stderr from this
  // instance.
  rc =  thiscall.systemcallN(CimJava.getProgramName(), command);

  if (!CimJavaConfiguration.cvSimulateMode)
  {
    // Without the new format only stdout lines are returned; with it each non-empty stream gets a
    // header line and the return code is put in front.
    output = prepareSystemOutput(thiscall, newOutputFormat);

    /*
     * Include return code in the output
     */
    if (newOutputFormat)  output.insertElementAt(new Integer(rc), 0);  

    /*
     * Record the output if required
     */
    if (CimJavaConfiguration.cvRecordCommandOutput)
      CimJavaSimulation.recordOutput(command, "USS command", 
        null, output);
  }
  else
  {
    // In simulate mode the recorded output is used as given; with the new format its first element
    // is taken as the return code and left in place.
    output = CimJavaSimulation.fakeOutput(command, "USS command", null);
    if (newOutputFormat)  rc = 
      ((Integer)output.elementAt(0)).intValue();
  }

  /*
   * Success
   */
  if (rc == 0 || (newOutputFormat && output.size() != 0))
  {
    // With the new format the real output always holds at least the return code, so this branch
    // runs even for a non-zero rc: rc 1 gives output [1] and no exception. Index 0 is traced
    // through toString because it is an Integer.
    int  startIndex = 0;
    if (newOutputFormat)
    { 
      CimHostUtilities.traceLine(output.elementAt(0).toString(),1);
      startIndex = 1;
    }
    for (int i = startIndex; i < output.size(); i++)
     
      CimHostUtilities.traceLine((String)output.elementAt(i),1);
  }
  else
  /*
   * Failure
   */
  {
    // Without the new format a non-zero rc raises CIMS0704 after the raw stdout and stderr are
    // traced; with the new format this branch is reached only when simulated output is empty.
    if (!newOutputFormat)
    {
      if (thiscall.stdout != null && thiscall.stdout.length() > 0)
      {
         CimHostUtilities.traceLine("Output on stdout:", 1);
         CimHostUtilities.traceLine(thiscall.stdout, 1);
      }
      if (thiscall.stderr != null && thiscall.stderr.length() > 0)
      {
         CimHostUtilities.traceLine("Output on stderr:", 1);
         CimHostUtilities.traceLine(thiscall.stderr, 1);
      }
    }
    String[] fillIns = { command, Integer.toString(rc), Integer.toHexString(rc) };
    CimJava.throwCimException(null, "CIMS0704", fillIns);
  }

  // As in runUtility, authorization is checked only after the command has run.
  if (!CimHostUtilities.isAPFAuthorized())
    CimJava.throwCimException(null, "CIMS0116", null);

  return  output;
}

/**
 * Splits the captured text at newlines; StringTokenizer returns no empty tokens, so blank lines
 * are dropped and "a\n\nb" gives a and b. The old format returns stdout only, and the new one puts
 * a header line before each non-empty stream.
 */
private static Vector  prepareSystemOutput( CimSystemCall  thiscall,
                                                        boolean        newOutputFormat   )
                                                          throws  CimException 
{
   Vector        output = new Vector();
   StringTokenizer  st;

   if (newOutputFormat)
   {
      if (thiscall.stdout != null && thiscall.stdout.length() > 0)
      {
         output.addElement("Output on stdout:");
         st = new StringTokenizer(thiscall.stdout, "\n");
         while (st.hasMoreTokens())  output.addElement(st.nextToken());

      }
      if (thiscall.stderr != null && thiscall.stderr.length() > 0)
      {
         output.addElement("Output on stderr:");
         st = new StringTokenizer(thiscall.stderr, "\n");
         while (st.hasMoreTokens())  output.addElement(st.nextToken());
      }
   }
   else
   if (thiscall.stdout != null && thiscall.stdout.length() > 0)
   {
      st = new StringTokenizer(thiscall.stdout, "\n");
      while (st.hasMoreTokens())  output.addElement(st.nextToken());
   }
   return  output;
}

/* Native interface 
 **********************************************************************/

private native int attachUtilitySpawnN
 (String programName, String utility, String options, String tasklib, String ddString);

/**
 * attachUtility passes empty strings in place of null options or task library name.
 */
private native int attachUtilityN (String utility, String options, String tasklib);

/**
 * Takes the program name as attachUtilitySpawnN does; systemcall reads stdout and stderr from the
 * instance once it returns.
 */
private native int systemcallN (String programName, String command);

} // class CimSystemCall
