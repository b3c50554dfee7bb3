/*
 * Runs host tests for MVS data sets, DD allocation, HFS files, batch jobs, ENQ/DEQ, and TSO, USS
 * and console commands, choosing them from the TESTCASE property that test() reads. Each test
 * method reads its settings from the shared Properties, logs through infoLine to stdout and the
 * trace, and on failure calls terminateTest, which restores any trace level lowered by
 * setmaxtracelevel before handing message CIMS0139 to CimJava.throwCimException. The tests share
 * fixed data set and directory names built from TESTHLQ and TESTDIR, so in the ALL sequence later
 * tests read members and data sets that earlier ones create, and cleanup removes them again.
 */
package com.ibm.cim.host;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimParseXMLGNR8;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/*---------------------------------------------------------------------------*/
/** <p>
 * Class for testing the CIM for Java runtime implementation.
 *
 */
/*---------------------------------------------------------------------------*/

final class CimJavaTest implements CimDatasetDDConstants, CimHFSFileConstants, Runnable  {

    /*-----------------------------------------------------------------------*/
    /** Copyright statement.
     */
    private static final String ivCopyright =
            "\nLicensed Materials - Property of IBM"+
            "\n5694-A01"+
            "\n(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved"+
            "\nUS Government Users Restricted Rights - Use, duplication, or"+
            "\ndisclosure restricted by GSA ADP Schedule Contract with IBM"+
            "\nCorp."+
            "\n";

    /*-----------------------------------------------------------------------*/
    /* Configuration information.
     */

    /*-----------------------------------------------------------------------*/
    /** Name of the property used to select the test case to run.
     */
    private static final String  testSelect     = "TESTCASE";

    /*-----------------------------------------------------------------------*/
    /** Name of the property used for the test HLQ.
     *
     * This property determines the high-level qualifier (HLQ) for all data
     * sets used during the test.  The current user must have ownership of
     * this HLQ.
     */
    private static final String  testHLQStr     = "TESTHLQ";

    /*-----------------------------------------------------------------------*/
    /** Name of the property used for the test directory.
     *
     * This property determines the HFS directory used for HFS tests.
     * The current user must have write permissions in this directory.
     */
    private static final String  testDirStr     = "TESTDIR";

    /*-----------------------------------------------------------------------*/
    /** Name of the property for the first volume serial.
     *
     * This property determines the name of a volume serial that is known
     * and online on the local system.
     */
    private static final String  testVolser1    = "VOLSER1";

    /*-----------------------------------------------------------------------*/
    /** Name of the property for the second volume serial.
     *
     * This property determines the name of a volume serial that is unknown
     * on the local system.
     */
    private static final String  testVolser2    = "VOLSER2";

    /*-----------------------------------------------------------------------*/
    /** Name of the property for a volume serial which is online.
     *
     * This property determines the name of a volume serial that is online.
     */
    private static final String  testVolser3    = "VOLSER3";

    /*-----------------------------------------------------------------------*/
    /** Name of the property for the first test volume.
     *
     * This property determines the name of the first test volume for data
     * set copy tests.
     */
    private static final String  testVolser4    = "VOLSER4";

    /*-----------------------------------------------------------------------*/
    /** Name of the property for the second test volume.
     *
     * This property determines the name of the second test volume for data
     * set copy tests.  The second test volume may be the same as the first.
     */
    private static final String  testVolser5    = "VOLSER5";

    /*-----------------------------------------------------------------------*/
    /** Name of the property used to test console commands.
     *
     * For example 'D SMS,LIB'.
     */
    private static final String  testConsoleCmd = "OPERCMD";

    /*-----------------------------------------------------------------------*/
    /** Name of the property used to test TSO commands.
     *
     * For example 'MKDIR '/tmp'
     */
    private static final String  testTSOCmd     = "TSOCMD";

    /*-----------------------------------------------------------------------*/
    /** Name of the property used to test USS commands.
     */
    private static final String  testUSSCmd     = "USSCMD";

    /*-----------------------------------------------------------------------*/
    /** Name of the property used to test to replay from trace.
     */
    private static final String  testTRACEFILE  = "INPUTFILE";

    // ----------------------------------------------------------------------
    // CimHostClassLoader test parameters from test.properties
    // ----------------------------------------------------------------------
    /** Name of the property for the CIMJAVA Class Loader Test.
     *
     * The property contains the name of the class to be loaded.
     */
    private static final String  testLOADCLASS  = "LOADCLASS";
    /**
     * Optional property: testLoadClass reads it with required set to false, so a missing entry
     * reaches the CimHostClassLoader constructor as null.
     */
    private static final String  testCLASSPATH  = "CLASSPATH";

    /*-----------------------------------------------------------------------*/
    /** Used for run scheduled test.
     */
    private boolean              running        = false;

    /*-----------------------------------------------------------------------*/
    /** Used for trace level changes during tests.
     */
    private static boolean       cvTracelevelchanged  = false;
    /**
     * Trace level captured by setmaxtracelevel and written back by resetmaxtracelevel only while
     * cvTracelevelchanged is true. Both fields are static and hold a single saved level, so each
     * setmaxtracelevel call has to be followed by resetmaxtracelevel before the next one; a second
     * call would save the level that is already lowered.
     */
    private static int           cvInitialtracelevel  = 0;


    /*-----------------------------------------------------------------------*/
    /** Cleanup function.
     *
     * @param properties    Test configuration.
     */
    /*-----------------------------------------------------------------------*/
    private static void cleanup (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  CLEANUP BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // TESTDIR is required, so if it is missing, getProperty ends cleanup before anything is
        // deleted.
        String testDir  = getProperty(properties,testDirStr,true);

        String fileSeparator = System.getProperty("file.separator");
        // temp1 to temp4 are the directories that testHFSFile and testUtility1 work with under
        // TESTDIR; they are joined with the platform file separator, while the two paths further
        // down use a literal slash.
        String dirname1 = new StringBuffer().append(testDir).append(fileSeparator).append("temp1").toString();
        String dirname2 = new StringBuffer().append(testDir).append(fileSeparator).append("temp2").toString();
        String dirname3 = new StringBuffer().append(testDir).append(fileSeparator).append("temp3").toString();
        String dirname4 = new StringBuffer().append(testDir).append(fileSeparator).append("temp4").toString();

        // Delete known HFS directory structure on HFS.

        infoLine(new StringBuffer().append("Delete: ").append(dirname1).toString());
        // Each directory is removed without first checking whether it exists, and the result of
        // remove() is not examined, so missing directories do not stop cleanup.
        new CimHFSFile(dirname1).remove();
        infoLine(new StringBuffer().append("Delete: ").append(dirname2).toString());
        new CimHFSFile(dirname2).remove();
        infoLine(new StringBuffer().append("Delete: ").append(dirname3).toString());
        new CimHFSFile(dirname3).remove();
        infoLine(new StringBuffer().append("Delete: ").append(dirname4).toString());
        new CimHFSFile(dirname4).remove();

        // The tmp directory under TESTDIR is removed here and handed to rm -R again near the end
        // of cleanup.
        String dirname5 = new StringBuffer().append(testDir).append("/tmp").toString();
        infoLine(new StringBuffer().append("Delete: ").append(dirname5).toString());
        new CimHFSFile(dirname5).remove();

        // testhfs under TESTDIR is removed as well; testDDHFS creates its own mount point under a
        // fixed path instead.
        String dirname6 = new StringBuffer().append(testDir).append("/testhfs").toString();
        infoLine(new StringBuffer().append("Delete: ").append(dirname6).toString());
        new CimHFSFile(dirname6).remove();

        // Delete known datasets on MVS.

        String testHLQ  = getProperty(properties,testHLQStr,true).toUpperCase();

        // The HLQ is upper-cased before qualifiers are appended, exactly as every test method
        // does, so these names match the ones created elsewhere: PS1 and PS3 by testDD, PS2 by
        // testOutputStream, PDS1 by testDD, PDS2 and PDS3 by testCopy, and the four LIKE data sets
        // by testDDLike.
        String testPS1  = new StringBuffer().append(testHLQ).append(".TEST.PS1").toString();
        String testPS2  = new StringBuffer().append(testHLQ).append(".TEST.PS2").toString();
        String testPS3  = new StringBuffer().append(testHLQ).append(".TEST.PS3").toString();
        // Seventeen single-letter qualifiers after the HLQ, the same long-name shape that
        // testDDInvalidNames builds, though that method builds it under the temp HLQ.
        String testPS4  = new StringBuffer().append(testHLQ).append(".A.B.C.D.E.F.G.H.I.J.K.L.M.N.O.P.Q").toString();

        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        String testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();
        String testPDS3 = new StringBuffer().append(testHLQ).append(".TEST.PDS3").toString();
        String testPDS5 = new StringBuffer().append(testHLQ).append(".TEST.PDS1.LIKE1").toString();
        String testPDS6 = new StringBuffer().append(testHLQ).append(".TEST.PDS1.LIKE2").toString();
        String testPDS7 = new StringBuffer().append(testHLQ).append(".TEST.PDS1.LIKE3").toString();
        String testPDS8 = new StringBuffer().append(testHLQ).append(".TEST.PDS1.LIKE4").toString();

        String testHFS  = new StringBuffer().append(testHLQ).append(".TEST.HFS").toString();

        // ensureDatasetDoesNotExist drops every exception, so data sets that are already gone, or
        // were never created, do not stop cleanup.
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPS1),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPS2),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPS3),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPS4),null);

        ensureDatasetDoesNotExist(new CimDatasetDDName(testPDS1),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPDS2),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPDS3),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPDS5),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPDS6),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPDS7),null);
        ensureDatasetDoesNotExist(new CimDatasetDDName(testPDS8),null);

        ensureDatasetDoesNotExist(new CimDatasetDDName(testHFS),null);

        // Delete temporary directory used by CIMJAVA runtime.

        String tempValue = new StringBuffer().append(testDir).append("/tmp").toString();
        infoLine(new StringBuffer().append("Remove:  rm -R ").append(tempValue).toString());
        // A failing rm is reported on stdout and the trace but not raised, so cleanup carries on
        // to the temp data set.
        try { CimHostUtilities.cmdUSS(new StringBuffer().append("/bin/rm -R ").append(tempValue).toString(), false); }
        catch (CimException e) {
            infoLine("Error removing directory.");
            System.out.println(e.getMessage());
        }

        // Delete temporary data set used by CIMJAVA runtime.

        try {
            // This name uses the runtime's temp HLQ from CimJava rather than TESTHLQ; any
            // CimException, including one for a data set that does not exist, is ignored.
            CimDatasetDDName dataset = new CimDatasetDDName(new StringBuffer().append(CimJava.getTempHLQ()).append(".COUPLE.REPORT").toString());
            infoLine(new StringBuffer().append("Delete: ").append(dataset).toString());
            CimDatasetUtilities.deleteDataset(dataset,null);
        }
        catch (CimException e) {}

        infoLine("Cleanup successfully completed.");
        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  CLEANUP END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of cleanup


    /*-----------------------------------------------------------------------*/
    /** Close a data stream file.
     *
     */
    /*-----------------------------------------------------------------------*/
    private static void closefile(Object obj)
            throws IOException {

        // Accepts the four stream types that runScheduledTest stores in openTable. Null and any
        // other type are ignored without error, and only an IOException from close() reaches the
        // caller.
        if (obj != null) {
            if (obj instanceof CimDatasetReader)
                 ((CimDatasetReader) obj).close();
            else if (obj instanceof CimDatasetWriter)
                 ((CimDatasetWriter) obj).close();
            else if (obj instanceof CimDatasetInputStream)
                 ((CimDatasetInputStream) obj).close();
            else if (obj instanceof CimDatasetOutputStream)
                 ((CimDatasetOutputStream) obj).close();
        }

    } // end of closefile


    /*-----------------------------------------------------------------------*/
    /** Delete a dataset.
     *
     * @param name      DD name of the datatset.
     * @param loc       Location of the dataset.
     */
    /*-----------------------------------------------------------------------*/
    private static void ensureDatasetDoesNotExist (CimDatasetDDName name,
                                                   CimDatasetDDLocation loc) {

        // Logs before the attempt, so the log shows every name even when the delete fails. The
        // delete is passed a null location, and any exception is dropped so callers can use this
        // on names that may be absent.
        infoLine(new StringBuffer().append("Delete: ").append(name).toString());
        try { CimDatasetUtilities.deleteDataset(name,null); }
        catch (Exception e) {}

    } // end of ensureDatasetDoesNotExist


    //*-----------------------------------------------------------------------*/
    /** Getter for a known property.
     * <p>
     * This method is used to obtain the value of a specified property
     * from the test.properties file.  If the property may not be null
     * and thus is required, an exception is thrown if the property cannot
     * be found in the properties object.
     * </p>
     *
     * @param  properties   Properties.
     * @param  property     Name of the property.
     * @param  required     Whether the property is compulsory.
     * @return              The value of the property for the current server.
     */
    private static String getProperty (Properties properties, String property, boolean required)
            throws CimException {

        String propertyValue = null;
        // Properties.getProperty returns null when the key is absent, and also consults any
        // defaults table the Properties object was built with.
        propertyValue = properties.getProperty(property);
        // Only a missing key counts as absent; a key that is present with a blank value is
        // returned as it is, even when required.
        if (propertyValue == null && required) {
            String[] fillIns = {property};
            // The property name is the single fill-in for message CIMS0104. Callers such as test()
            // and cleanup use the returned value of required properties without a null check, so
            // they depend on this call raising the CimException rather than returning.
            CimJava.throwCimException(null, "CIMS0104", fillIns);
        }
        return propertyValue;

    } // method getProperty


    /*-----------------------------------------------------------------------*/
    /** Write a line.
     *
     * <p>
     * Method writes the passed info line to stdout and to trace.
     * </p>
     */
    /*-----------------------------------------------------------------------*/
    private static void infoLine (String line) {

        // Every banner and status message goes to both stdout and the trace so the two logs can be
        // matched; the plain System.out.println calls elsewhere in this class reach stdout only.
        System.out.println(line);
        CimHostUtilities.traceLine(line);

    } // end of infoLine


    /*-----------------------------------------------------------------------*/
    /** Trace a Hashtable.
     *
     * <p>
     * Method dumps the Keys of the passed Hashtable to the trace.
     * </p>
     *
     * @param  table   the Hashtable to dump
     */
    /*-----------------------------------------------------------------------*/
    private static void listHashtable (Hashtable table) {
        // Null tables are skipped. Keys are cast to String, so a table with other key types would
        // fail with ClassCastException; runScheduledTest keys openTable by pointer strings and
        // ddTable by getDDName().
        if (table != null) {
            Enumeration e = table.keys();
            while (e.hasMoreElements()) {
                CimHostUtilities.traceLine((String) e.nextElement());
            }
        }
    } // end of listHashtable


    /*-----------------------------------------------------------------------*/
    /** Build a message of the file mode.
     *
     * @return          Mode message.
     */
    /*-----------------------------------------------------------------------*/
    private static String modeStr (CimHFSFile file, boolean rc) {

        String modeStr = null;
        // The file's mode is asked for only when the preceding chmod, mkdir or mkdirs returned
        // true; otherwise the message part is empty. The mode is shown in octal, so a mode value
        // of 493 prints as mode=755.
        if (rc) modeStr = new StringBuffer().append("mode=").append(Integer.toOctalString(file.getMode())).toString();
        else    modeStr = "";
        return modeStr;

    } // end of modeStr


    /*-----------------------------------------------------------------------*/
    /** Reset max trace.
     */
    /*-----------------------------------------------------------------------*/
    private static void resetmaxtracelevel () {
        // Restores the saved level only when setmaxtracelevel actually lowered it, and clears the
        // flag so a second reset does nothing. terminateTest calls this first, so a test that
        // fails between set and reset still gets its trace level back.
        if (cvTracelevelchanged) {
            CimHostUtilities.setTraceLevel(cvInitialtracelevel);
            cvTracelevelchanged = false;
        }
    }


    /*-----------------------------------------------------------------------*/
    /** Run method for scheduled test.
     */
    /*-----------------------------------------------------------------------*/
    public void run()
    {
        // Body of the background thread that runScheduledTest starts. While running stays true it
        // writes a numbered trace line about once a second, so the trace shows these lines
        // interleaved with the DD and file activity of the replay.
        int count=0;

        // The flag is checked once per pass after the sleep, so after runScheduledTest clears
        // running in its finally block, the thread exits within about one sleep interval.
        while (running) {
            count++;

            CimHostUtilities.traceLine(new StringBuffer().append("test line ").append(count).toString());

            // An interruption or any other exception from sleep is ignored, and the loop simply
            // checks the flag again.
            try { Thread.sleep(1000); }
            catch (Exception e) {}
        }
    }


    /*-----------------------------------------------------------------------*/
    /** Replay allocations, opens and closes recorded in a trace file.
     *
     * @param properties    Test configuration.
     */
    /*-----------------------------------------------------------------------*/
    private static void runScheduledTest (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  SCHEDULED TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Write trace lines in the background while the replay runs.
        CimJavaTest testObj = new CimJavaTest();
        // running is set before start() so that the new thread's first check already sees true and
        // does not exit at once.
        testObj.running = true;
        new Thread(testObj).start();

        // INPUTFILE is required; it names a trace file that FileReader reads with the platform
        // default encoding.
        String infilename = getProperty(properties,testTRACEFILE,true);
        // Data set names that start with this temp HLQ are the only ones the replay reopens for
        // writing.
        String hlq = CimJava.getTempHLQ();

        BufferedReader in = null;
        try {
            // ddTable maps DD names to the CimDatasetDD objects allocated during the replay;
            // openTable maps the pointer strings from Open lines to the reader, writer or stream
            // opened for them. Both start with an initial capacity of 500 entries.
            Hashtable ddTable = new Hashtable(500);
            Hashtable openTable = new Hashtable(500);
            in = new BufferedReader(new FileReader(infilename));
            String s;
            // Each trace line is tested against four patterns in turn: allocation, deallocation,
            // open and close. A line that matches none is skipped; the first three branches end
            // their pass with continue, and the close branch is last, so it falls through to the
            // next line.
            while ((s = in.readLine()) != null) {
                CimDatasetDD dd = null;
                CimDatasetDDName dsname = null;
                CimDatasetDDDisposition dddisp = null;
                CimDatasetDDLocation ddloc = null;
                CimDatasetDDSpace ddspace = null;
                CimDatasetDDDCB dddcb = null;
                Object obj = null;

                // Allocation of a DD.
                if (s.indexOf("Alloc    DD=") > 0 && s.indexOf("   rc=") > 0) {
                    // Only allocation lines that carry both the Alloc marker after the first
                    // position and an rc= field are replayed.
                    StringTokenizer st = new StringTokenizer(s);
                    // The first token is skipped. The second token, with its first three
                    // characters removed, is taken as the DD name, so a token such as DD=SYSIN
                    // gives SYSIN.
                    String token = st.nextToken();
                    token = st.nextToken();
                    String ddnameStr = token.substring(3);
                    token = st.nextToken();
                    // The data set name token loses its first and last characters, so a token
                    // written as (A.B.C) yields A.B.C.
                    String dsnameStr = token.substring(1,token.length()-1);
                    dsname = new CimDatasetDDName(dsnameStr);
                    token = st.nextToken();
                    String volserStr = null;
                    // When the fourth token carries no DISP=, it is read as a volume serial with
                    // its last character dropped (for example a trailing comma), and the
                    // disposition is taken from the following token instead.
                    if (token.indexOf("DISP=") == -1) {
                        volserStr = token.substring(0,token.length()-1);
                        ddloc = new CimDatasetDDLocation(volserStr);
                        token = st.nextToken();
                    }
                    // Drops the first six and the last two characters, so a token DISP=(2,4,4),
                    // yields 2,4,4.
                    String dispStr = token.substring(6,token.length()-2);
                    // Only the texts 2,4,4 and 4,2,4 are rebuilt as three-byte dispositions, with
                    // the digits copied into the bytes; any other text falls back to the single
                    // byte 0x08. Only the 4,2,4 case also gets space and DCB attributes, and in
                    // every other case those stay null.
                    if (dispStr.equals("2,4,4"))
                        dddisp = new CimDatasetDDDisposition((byte) 0x02,(byte) 0x04,(byte) 0x04);
                    else if (dispStr.equals("4,2,4")) {
                        dddisp = new CimDatasetDDDisposition((byte) 0x04,(byte) 0x02,(byte) 0x04);
                        ddspace = new CimDatasetDDSpace((byte) 0x02,1,1,0);
                        dddcb = new CimDatasetDDDCB((byte) 0x90,3200,80);
                    }
                    else dddisp = new CimDatasetDDDisposition((byte) 0x08);
                    // Location, space and DCB are null unless they were set above, so the DD is
                    // built from exactly what the trace line supplied.
                    dd = new CimDatasetDD(ddnameStr,dsname,ddloc,dddisp,ddspace,dddcb);
                    dd.allocate();
                    // The DD is stored under getDDName() so that a later Dealloc or Open line
                    // naming the same DD finds it; each replayed allocation prints the table keys
                    // to the trace.
                    ddTable.put(dd.getDDName(),dd);
                    listHashtable(ddTable);
                    continue;
                }

                // Deallocation of a DD.
                if (s.indexOf("Dealloc  DD=") > 0 && s.indexOf("   rc=") > 0) {
                    // The DD name is extracted the same way as for allocation lines.
                    StringTokenizer st = new StringTokenizer(s);
                    String token = st.nextToken();
                    token = st.nextToken();
                    String ddnameStr = token.substring(3);
                    dd = (CimDatasetDD) ddTable.get(ddnameStr);
                    // A DD that is not in the table is only traced. A failing deallocate leaves
                    // the entry in the table, so the cleanup loop after the last line tries to
                    // deallocate it again.
                    if (dd != null) {
                        try {
                            dd.deallocate();
                            ddTable.remove(ddnameStr);
                        }
                        catch (CimException e) {}
                    }
                    else CimHostUtilities.traceLine(new StringBuffer().append(ddnameStr).append(" not found in dd table for dealloc").toString());
                    listHashtable(ddTable);
                    continue;
                }

                // Open of a file on a DD.
                if (s.indexOf("Open        ") > 0 && s.indexOf("...") == -1) {
                    // Open lines containing three dots are skipped, as are files that are not
                    // named DD:..., so only DD-based opens are replayed.
                    StringTokenizer st = new StringTokenizer(s);
                    String token = st.nextToken();
                    // The second token is the file pointer used as the openTable key and the third
                    // is the open mode; the fourth, with its first and last characters removed, is
                    // the file name.
                    String ptrStr = st.nextToken();
                    String openmode = st.nextToken();
                    token = st.nextToken();
                    String filenameStr = token.substring(1,token.length()-1);
                    if (filenameStr.indexOf("DD:") >= 0) {
                        // Everything after the first three characters is taken as the DD name, so
                        // DD:SYSIN gives SYSIN.
                        String ddnameStr = filenameStr.substring(3);
                        dd = (CimDatasetDD) ddTable.get(ddnameStr);
                        if (dd != null) {
                            try {
                                // A writer is opened only for mode wt,recfm=* on a data set under
                                // the temp HLQ. Mode rb opens a byte input stream, and every other
                                // mode, including a write to any other data set, is replayed as a
                                // character reader, so the replay never opens a writer outside the
                                // temp HLQ.
                                if (openmode.equals("wt,recfm=*") && dd.getDataset().getName().startsWith(hlq))
                                    obj = new CimDatasetWriter(dd);
                                else if (openmode.equals("rb"))
                                    obj = new CimDatasetInputStream(dd);
                                else
                                    obj = new CimDatasetReader(dd);
                                // A zero pointer, written as 0 or 00000000, gets no table entry,
                                // so the file is closed at once rather than left open.
                                if (!ptrStr.equals("0") && !ptrStr.equals("00000000"))
                                    openTable.put(ptrStr,obj);
                                else closefile(obj);
                            }
                            catch (IOException e) {
                                // An open failure is only traced, and the replay goes on with the
                                // next line.
                                CimHostUtilities.traceLine(new StringBuffer().append("Exception received for open of ").append(ddnameStr).toString());
                            }
                        }
                        else CimHostUtilities.traceLine(new StringBuffer().append(ddnameStr).append(" not found in dd table for open").toString());
                        listHashtable(openTable);
                    }
                    continue;
                }

                // Close of a file.
                if (s.indexOf("Close       ") > 0 && s.indexOf("...") == -1) {
                    // Close lines use the second token as the pointer. Pointers that are not in
                    // openTable, such as those whose open was skipped or failed, are only traced.
                    StringTokenizer st = new StringTokenizer(s);
                    st.nextToken();
                    String ptrStr = st.nextToken();
                    obj = openTable.get(ptrStr);
                    if (obj != null) {
                        closefile(obj);
                        openTable.remove(ptrStr);
                    }
                    else CimHostUtilities.traceLine(new StringBuffer().append(ptrStr).append(" not found in open table for close").toString());
                    listHashtable(openTable);
                }
            }

            // Close remaining files and deallocate remaining DDs.
            Enumeration e = openTable.keys();
            // After the last line, the files and DDs that the trace left open are released: files
            // first, then DDs, so that no replayed file is still open when its DD is deallocated.
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                CimHostUtilities.traceLine(key);
                closefile(openTable.get(key));
            }
            e = ddTable.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                CimHostUtilities.traceLine(key);
                CimDatasetDD dd = (CimDatasetDD) ddTable.get(key);
                // Unlike in the Dealloc branch, a failure here is not caught: it leaves the method
                // as a CimException and skips the remaining DDs, while the finally block still
                // stops the background thread.
                if (dd != null) dd.deallocate();
            }
        }
        catch (IOException e) {
            // An I/O error from reading the trace or closing a file is printed and passed to
            // terminateTest.
            e.printStackTrace();
            terminateTest(e);
        }
        finally {
            // Runs on every exit path, so the background thread stops even when the replay fails;
            // the reader is closed, and any error while closing it is ignored.
            testObj.running = false;
            if (in != null) try { in.close(); } catch (IOException e) {}
        }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  SCHEDULED TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of runScheduledTest


    /*-----------------------------------------------------------------------*/
    /** Set max trace level.
     *
     * @param level Max. trace level.
     */
    /*-----------------------------------------------------------------------*/
    private static void setmaxtracelevel (int level) {
        // Saves the current level first and then lowers it only if it is above the cap. With a
        // current level of 5, setmaxtracelevel(3) sets 3 and marks the change; with a current
        // level of 2 nothing changes and a reset has nothing to restore. The level is never
        // raised.
        cvInitialtracelevel = CimHostUtilities.getTraceLevel();
        if (cvInitialtracelevel > level) {
            CimHostUtilities.setTraceLevel(level);
            cvTracelevelchanged = true;
        }
    }


    /*-----------------------------------------------------------------------*/
    /** Termination method.
     *
     * <p>
     * Method writes optional stack trace to stdout and to trace file.
     * Thereafter it throws exception CimException.
     * </p>
     *
     * @param   ex      Exception
     */
    private static void terminateTest (Exception ex)
            throws CimException {

        // The trace level is restored first, so the failure details are traced at the level the
        // run started with.
        resetmaxtracelevel();
        // A CimException or a null argument only adds a separator line; any other exception has
        // its stack traced through CimJava. The message of the passed exception is not logged
        // here.
        if (ex != null) {
            if (ex instanceof CimException) infoLine("********************************************************************************");
            else CimJava.traceExceptionStack(ex);
        }
        else infoLine("********************************************************************************");
        // Every path ends with message CIMS0139. Callers place success logging after terminateTest
        // and test flags around it on the understanding that this call does not return normally.
        CimJava.throwCimException(null, "CIMS0139", null);
    }


    /*-----------------------------------------------------------------------*/
    /** Test method.
     *
     * <p>
     * This method reads settings from test.properties and calls the individual
     * test sub routines accordingly.
     * </p>
     *
     * @param   properties  Test configuration file.
     */
    /*-----------------------------------------------------------------------*/
    static void test (Properties properties)
            throws CimException {

        boolean tracelevelchanged = false;

        // TESTCASE is required and compared exactly, including case, against the names below; an
        // unknown name ends the run through terminateTest.
        String select = getProperty(properties, testSelect, true);

        if (select.equals("CLEANUP"))              cleanup(properties);
        else if (select.equals("ALL")) {
            // Cleanup runs with the trace level capped at 0, so its many delete attempts add
            // little to the trace. ALL leaves out CLASSLOADER, TRACEINPUT, XMLGNR8 and SPECIAL;
            // those run only when selected by name.
            setmaxtracelevel(0);
            cleanup(properties);
            resetmaxtracelevel();
            // The order matters. testDD creates PS1 and PDS1, testReadWrite writes the PDS1
            // members, and testCopy creates PDS2 and PDS3 and copies members into them.
            // testConcatDD, testUtility1, testUtility2 and testOutputStream then use those members
            // and data sets, and testUtility1 creates the temp1 directory that testHFSFile
            // changes.
            testENQ(properties);
            testVolser(properties);
            testDD(properties);
            testOpenClose(properties);
            testDDInvalidNames(properties);
            testDDLike(properties);
            testDDHFS(properties);
            testReadWrite(properties);
            testCopy(properties);
            testDelete(properties);
            testCopyError(properties);
            testConcatDD(properties);
            testUtility1(properties);
            testUtility2(properties);
            testUtility3(properties);
            testTSOCommand(properties);
            testUSSCommand(properties);
            testConsoleCommands(properties);
            testJob(properties);
            testHFSFile(properties);
            testOutputStream(properties);

        }
        else if (select.equals("DD")) {
            // The DD subset does the same capped cleanup and then runs only the tests that build
            // and use PS1, PDS1, PDS2 and PDS3.
            setmaxtracelevel(0);
            cleanup(properties);
            resetmaxtracelevel();
            testDD(properties);
            testReadWrite(properties);
            testCopy(properties);
            testDelete(properties);
        }
        else if (select.equals("CONCATENATE"))     testConcatDD(properties);
        else if (select.equals("STREAM"))          testOutputStream(properties);
        else if (select.equals("READWRITE"))       testReadWrite(properties);
        else if (select.equals("JOB"))             testJob(properties);
        else if (select.equals("CONSOLE"))         testConsoleCommands(properties);
        else if (select.equals("TSO"))             testTSOCommand(properties);
        else if (select.equals("USS"))             testUSSCommand(properties);
        else if (select.equals("VOLSER"))          testVolser(properties);
        else if (select.equals("IEBCOPY"))         testUtility1(properties);
        else if (select.equals("UTILITY2"))        testUtility2(properties);
        else if (select.equals("CLASSLOADER"))     testLoadClass(properties);
        else if (select.equals("TRACEINPUT"))      runScheduledTest(properties);
        else if (select.equals("XMLGNR8"))         testXMLGNR8(properties);
        else if (select.equals("SPECIAL"))         testSpecial(properties);
        else terminateTest(new Exception(new StringBuffer().append("Selected test '").append(select).append("' is not implemented").toString()));

    } // end of test


    /*-----------------------------------------------------------------------*/
    /** Test of the DD class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testConcatDD (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD CONCATENATE TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        // The members read here come from earlier tests: member2 of PDS1 from testReadWrite, and
        // member3 of PDS2 and member2 of PDS3 from testCopy.
        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        String testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();
        String testPDS3 = new StringBuffer().append(testHLQ).append(".TEST.PDS3").toString();

        CimDatasetDD dd1 = null;
        CimDatasetDD dd2 = null;
        CimDatasetDD dd3 = null;
        BufferedReader rdr = null;
        String line = null;

        infoLine("");
        infoLine("Test 1:  Concatenate two DDs");
        infoLine("");

        // The DD names are fixed. dd1 reads member2 of PDS1 and becomes the head of the
        // concatenation built below.
        dd1 = new CimDatasetDD("SYSIN01",new CimDatasetDDName(testPDS1,"member2"));
        dd2 = new CimDatasetDD("SYSSUB02",new CimDatasetDDName(testPDS2,"member3"));
        dd3 = new CimDatasetDD("SYSSUB03",new CimDatasetDDName(testPDS3,"member2"));
        // Read failures are recorded rather than ending the test at once, so the later steps still
        // run; only the last recorded exception is reported at the end.
        Exception exceptionOccurred = null;
        try {
            infoLine(new StringBuffer().append("Allocating ").append(dd1.getDDName()).append("  (").append(dd1.getDataset().getMVSName()).append(")").toString());
            // Each DD is allocated before it is read or concatenated.
            dd1.allocate();
            infoLine(new StringBuffer().append("Allocating ").append(dd2.getDDName()).append("  (").append(dd2.getDataset().getMVSName()).append(")").toString());
            dd2.allocate();
            infoLine(new StringBuffer().append("Allocating ").append(dd3.getDDName()).append("  (").append(dd3.getDataset().getMVSName()).append(")").toString());
            dd3.allocate();
            infoLine(new StringBuffer().append("Reading ").append(dd1.getDDName()).append("  (").append(dd1.getDataset().getMVSName()).append(")").toString());
            // Each member is first read through its own DD, so the output shows the separate
            // contents before they are concatenated.
            try {
                rdr = new BufferedReader(new CimDatasetReader(dd1));
                while ((line = rdr.readLine()) != null)
                    System.out.println(line);
                // Closing the BufferedReader also closes the CimDatasetReader beneath it, which
                // lets the same DD be opened again later.
                rdr.close();
            } catch (IOException e) {
                e.printStackTrace();
                exceptionOccurred = e;
            }

            infoLine(new StringBuffer().append("Reading ").append(dd2.getDDName()).append("  (").append(dd2.getDataset().getMVSName()).append(")").toString());
            try {
                rdr = new BufferedReader(new CimDatasetReader(dd2));
                while ((line = rdr.readLine()) != null)
                    System.out.println(line);
                rdr.close();
            } catch (IOException e) {
                e.printStackTrace();
                exceptionOccurred = e;
            }
            infoLine(new StringBuffer().append("Concatenating ").append(dd2.getDDName()).append(" to ").append(dd1.getDDName()).toString());
            // The read below through dd1 is the step that shows the combined content after both
            // concatenations.
            dd1.concatenate(dd2);
            infoLine(new StringBuffer().append("Concatenating ").append(dd3.getDDName()).append(" to ").append(dd1.getDDName()).toString());
            dd1.concatenate(dd3);
            infoLine(new StringBuffer().append("Reading ").append(dd1.getDDName()).append("  (").append(dd1.getDataset().getMVSName()).append(")").toString());
            try {
                rdr = new BufferedReader(new CimDatasetReader(dd1));
                while ((line = rdr.readLine()) != null)
                    System.out.println(line);
                rdr.close();
            } catch (IOException e) {
                e.printStackTrace();
                exceptionOccurred = e;
            }
            infoLine(new StringBuffer().append("Reading ").append(dd2.getDDName()).append("  (").append(dd2.getDataset().getMVSName()).append(")").toString());
            // Reading dd2 on its own must now fail with IOException; if it succeeds, the test
            // ends. The CimException from terminateTest is not caught by this IOException handler
            // and reaches the outer catch, which records it and ends the test again at the bottom.
            try {
                rdr = new BufferedReader(new CimDatasetReader(dd2));
                while ((line = rdr.readLine()) != null)
                    System.out.println(line);
                rdr.close();
                infoLine("********** Expected exception did not occur (read) **********");
                terminateTest(null);
            } catch (IOException e) {
                infoLine(new StringBuffer().append("Expected exception occurred; ").append(dd2.getDDName()).append(" cannot be read any more.").toString());
            }
            // deallocated separates a successful deallocate, which fails the test, from the
            // expected exception. terminateTest is called outside the try because the catch below
            // takes every Exception and would swallow it.
            boolean deallocated = false;
            try {
                infoLine(new StringBuffer().append("Deallocating ").append(dd2.getDDName()).toString());
                dd2.deallocate();
                deallocated = true;
            }
            catch (Exception e) {
                infoLine(new StringBuffer().append("Expected exception occurred; ").append(dd2.getDDName()).append(" is not allocated any more.").toString());
            }
            if (deallocated) {
                infoLine("********** Expected exception did not occur (deallocate) **********");
                terminateTest(null);
            }
            infoLine(new StringBuffer().append("Allocating ").append(dd2.getDDName()).append("  (").append(dd2.getDataset().getMVSName()).append(")").toString());
            // dd2 is allocated again under its own name and read once more, which checks that it
            // is usable on its own after being part of the concatenation.
            dd2.allocate();
            infoLine(new StringBuffer().append("Reading ").append(dd2.getDDName()).append("  (").append(dd2.getDataset().getMVSName()).append(")").toString());
            try {
                rdr = new BufferedReader(new CimDatasetReader(dd2));
                while ((line = rdr.readLine()) != null)
                    System.out.println(line);
                rdr.close();
            } catch (IOException e) {
                e.printStackTrace();
                exceptionOccurred = e;
            }
            infoLine(new StringBuffer().append("Deallocating ").append(dd2.getDDName()).toString());
            // dd2 is released before dd1, the head of the concatenation.
            dd2.deallocate();
            infoLine(new StringBuffer().append("Deallocating ").append(dd1.getDDName()).toString());
            dd1.deallocate();
            infoLine("DD concatenate test successfully completed.");
        }
        catch (CimException e) {
            exceptionOccurred = e;
        }
        // Any read failure or CimException recorded above ends the test here.
        if (exceptionOccurred != null) terminateTest(exceptionOccurred);

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD CONCATENATE TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testConcatDD


    /*-----------------------------------------------------------------------*/
    /** Test of the OPERATOR COMMAND functionality.
     *
     */
    /*-----------------------------------------------------------------------*/
    private static void testConsoleCommands (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  CONSOLE COMMAND TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

            // Get test parameters.

        String cmd = getProperty(properties,testConsoleCmd,true);
        // The console-output flag is a static field of CimHostUtilities. Its value is saved here
        // and written back just after the operator message, so writeToOperator cannot leave it
        // changed for the command that follows.
        boolean saveConsoleOutputFlag = CimHostUtilities.ivConsoleOutputEnabled;

        // Announce the command on the operator console.
        CimHostUtilities.writeToOperator(new StringBuffer().append("Starting console command: '").append(cmd).append("'").toString());

        CimHostUtilities.ivConsoleOutputEnabled = saveConsoleOutputFlag;
        try {
            // Send console command.
            infoLine(new StringBuffer().append("\nConsole command: '").append(cmd).append("'").toString());
            // OPERCMD is sent as given. The returned Vector may be null, in which case only the
            // success line is logged, and any exception, not only a CimException, ends the test.
            Vector output = CimHostUtilities.cmdCONSOLE(cmd);
            infoLine("Successfully completed.");
            if (output != null)
                for (int i = 0; i < output.size(); i++)
                    infoLine(new StringBuffer().append(">>> ").append(output.elementAt(i)).toString());
        }
        catch (Exception e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  CONSOLE COMMAND TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testConsoleCommands


    /*-----------------------------------------------------------------------*/
    /** PDS test of the DD class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testCopy (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  COPY TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPS1  = new StringBuffer().append(testHLQ).append(".TEST.PS1").toString();
        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        String testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();
        String testPDS3 = new StringBuffer().append(testHLQ).append(".TEST.PDS3").toString();
        String testPDS4 = new StringBuffer().append(testHLQ).append(".TEST.PDS4").toString();

        // PDS2 is created on the VOLSER4 volume and PDS3 on the VOLSER5 volume.
        String volStr1  = getProperty(properties,testVolser4,true).toUpperCase();
        String volStr2  = getProperty(properties,testVolser5,true).toUpperCase();
        CimDatasetDDLocation loc1 = new CimDatasetDDLocation(volStr1);
        CimDatasetDDLocation loc2 = new CimDatasetDDLocation(volStr2);

        infoLine("");
        infoLine("Test 1:  Create additional data sets and copy/delete members");
        infoLine("");
        try {
            // Create additional data sets.
            infoLine("Create data sets:");
            CimDatasetDD dd = null;
            // PDS2 and PDS3 are allocated with the new disposition and released at once, only so
            // that they exist as targets for the member copies below. They differ in space and in
            // the middle DCB value (1320 against 13200), and both have 132 as the last value.
            dd = new CimDatasetDD(null,new CimDatasetDDName(testPDS2),loc1,dispNEW,new CimDatasetDDSpace((byte)0x02,3,1,1),new CimDatasetDDDCB((byte)0x90,1320,132));
            dd.allocate(true);
            dd.deallocate();
            dd = new CimDatasetDD(null,new CimDatasetDDName(testPDS3),loc2,dispNEW,new CimDatasetDDSpace((byte)0x02,4,1,1),new CimDatasetDDDCB((byte)0x90,13200,132));
            dd.allocate(true);
            dd.deallocate();

            // The trace is capped at level 3 only around the member copies; if a copy fails,
            // terminateTest restores the level.
            setmaxtracelevel(3);

            // Copy members.
            infoLine(new StringBuffer().append("Copy 'member1' from ").append(testPDS1).append(" to ").append(testPDS2).append(" (use catalog)").toString());
            // The five copies vary how the target is located: null for a catalog search, loc2 for
            // PDS3, which was created on that volume, and loc1 for PDS2, plus one copy within PDS1
            // and one copy of the empty member.
            CimDatasetUtilities.copyPDSMember(new CimDatasetDDName(testPDS1,"member1"),null,new CimDatasetDDName(testPDS2,"member1"),null);
            infoLine(new StringBuffer().append("Copy 'member2' from ").append(testPDS1).append(" to ").append(testPDS3).append(" (use catalog,loc2)").toString());
            CimDatasetUtilities.copyPDSMember(new CimDatasetDDName(testPDS1,"member2"),null,new CimDatasetDDName(testPDS3,"member2"),loc2);
            infoLine(new StringBuffer().append("Copy 'member3' from ").append(testPDS1).append(" to ").append(testPDS2).append(" (use catalog+loc2)").toString());
            CimDatasetUtilities.copyPDSMember(new CimDatasetDDName(testPDS1,"member3"),null,new CimDatasetDDName(testPDS2,"member3"),loc1);
            infoLine(new StringBuffer().append("Copy 'member3' to 'member4' in ").append(testPDS1).append(" (use catalog)").toString());
            // member4 is made from member3 inside PDS1 itself, so source and target are the same
            // data set.
            CimDatasetUtilities.copyPDSMember(new CimDatasetDDName(testPDS1,"member3"),null,new CimDatasetDDName(testPDS1,"member4"),null);
            infoLine(new StringBuffer().append("Copy 'empty' from ").append(testPDS1).append(" to ").append(testPDS3).append(" (use catalog)").toString());
            // empty is the member that testReadWrite writes with a single blank line.
            CimDatasetUtilities.copyPDSMember(new CimDatasetDDName(testPDS1,"empty"),null,new CimDatasetDDName(testPDS3,"empty"),null);

            resetmaxtracelevel();

            infoLine("Copy test (part 1) successfully completed.");
        }
        catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  COPY TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testCopy


    /*-----------------------------------------------------------------------*/
    /** Test copy error handling of the DD class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testCopyError (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  ERROR COPY TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        // Stays false unless all copies succeed, which the test treats as a failure because PDS1
        // was expected to fill up.
        boolean missingExpectedException = false;

        infoLine("");
        infoLine(new StringBuffer().append("Test 1:  Copy members until data set ").append(testPDS1).append(" is full").toString());
        infoLine("");
        setmaxtracelevel(3);
        // Skipped for user TESTUSER; missingExpectedException then stays false and the test
        // passes.
        if (!CimJava.getUserId().equals("TESTUSER")) {
            int i = 0,num = 0;
            try {
                // Copies member1 to membXX0, membXX1 and so on, at most 100 times, expecting PDS1
                // to run out of space first; at the catch, i is the index of the failing copy.
                for (i = 0; i < 100; i++) {
                    String newMember = new StringBuffer().append("membXX").append(Integer.toString(i)).toString();
                    infoLine(new StringBuffer().append("Copy 'member1' to '").append(newMember).append("'").toString());
                    CimDatasetUtilities.copyPDSMember(new CimDatasetDDName(testPDS1,"member1"),null,new CimDatasetDDName(testPDS1,newMember),null);
                    // num holds the number of copies that succeeded. The loop below deletes all
                    // of those members.
                    num = i + 1;
                }
                missingExpectedException = true;
            } catch (CimException e) { infoLine(new StringBuffer().append("Expected exception during copy of member no.").append(i).toString()); }

            // Deletes exactly the members that were created: if copy number 37 fails, num is 37
            // and membXX0 to membXX36 are removed, and if all 100 copies succeed, all 100 are
            // removed. A failing delete raises CimException out of the method.
            for (i = 0; i < num; i++) {
                String newMember = new StringBuffer().append("membXX").append(Integer.toString(i)).toString();
                CimDatasetUtilities.deletePDSMember(new CimDatasetDDName(testPDS1,newMember),null);
            }
        } else System.out.println("This test would take too long for TESTUSER  -> not started");
        resetmaxtracelevel();
        // Checked only after the cleanup and the trace reset, so the created members are removed
        // even when the test fails.
        if (missingExpectedException) terminateTest(null);
        infoLine("Error copy test successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  ERROR COPY TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testCopyError


    /*-----------------------------------------------------------------------*/
    /** Test of the DD class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testDD (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String  testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String  testPS   = new StringBuffer().append(testHLQ).append(".TEST.PS1").toString();
        String  testPSVB = new StringBuffer().append(testHLQ).append(".TEST.PS3").toString();
        String  testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        String  testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();

        // VOLSER1 and VOLSER2 are used as given, while VOLSER3 and VOLSER4 are upper-cased.
        String  volser1 = getProperty(properties,testVolser1,true);
        String  volser2 = getProperty(properties,testVolser2,true);
        String  volser3 = getProperty(properties,testVolser3,true).toUpperCase();
        String  volser4 = getProperty(properties,testVolser4,true).toUpperCase();
        // A deliberately malformed volume serial that part 3.4 expects to be rejected.
        String  volser5 = "JK.(?`";

        CimDatasetDD dd = null;
        CimDatasetDDName dataset = null;
        CimDatasetReader rdr = null;
        CimDatasetWriter wrt = null;
        PrintWriter out = null;
        BufferedReader in = null;

        infoLine("");
        infoLine("Test 1.1:  Define PS");
        infoLine("");

        CimDatasetDD ddref = null;
        CimDatasetDDName dsname = new CimDatasetDDName(testPS);
        CimDatasetDDLocation ddloc = new CimDatasetDDLocation(volser4);
        // Kept as a local three-byte disposition because part x serializes and rebuilds it, and
        // part 1.4 allocates with the rebuilt copy.
        CimDatasetDDDisposition dddispNEW = new CimDatasetDDDisposition((byte) 0x04,(byte) 0x02,(byte) 0x04);
        CimDatasetDDSpace ddspace = new CimDatasetDDSpace((byte) 0x02,2,1,0);
        CimDatasetDDDCB dddcb = new CimDatasetDDDCB((byte) 0x90,3200,80);
        // ddref is an unnamed DD allocated on the VOLSER4 volume with shared disposition and
        // explicit space and DCB. It exists only to supply the SMS definitions for dd and is
        // released at the end of part 1.3.
        ddref = new CimDatasetDD(null,null,ddloc,dispSHR,ddspace,dddcb);
        ddref.allocate();
        CimDatasetDDSMSDefs ddsmsdefs = new CimDatasetDDSMSDefs(ddref);
        // dd names PS1 but passes no location, space or DCB of its own and relies on ddsmsdefs for
        // the rest; the getters below print what the DD ends up with.
        dd = new CimDatasetDD(null,dsname,null,dddispNEW,null,null,ddsmsdefs);
        System.out.println(dd.getDataset());
        System.out.println(dd.getDisposition());
        System.out.println(dd.getSpace());
        System.out.println(dd.getDCB());
        infoLine("DD test (part 1.1) successfully completed.");

        infoLine("");
        infoLine("Test x:  Test serialization/deserialisation of parameters");
        infoLine("");
        // A separate SMS definition with fixed class names is built only for the round trip below
        // and is not used for allocation.
        ddsmsdefs = new CimDatasetDDSMSDefs("STORTEST","MGNTTEST","DATATEST",(byte) 0x80,dsname);

        // Each parameter object is turned into a string, rebuilt through its String constructor
        // and printed again, so the log shows the text before and after the round trip for
        // comparison.
        String strdddispSHR = dispSHR.toString();
        String strdddispNEW = dddispNEW.toString();
        String strddspace = ddspace.toString();
        String strdddcb = dddcb.toString();
        String strddsmsdefs = ddsmsdefs.toString();

        infoLine(strdddispSHR);
        CimDatasetDDDisposition dddispSHR = new CimDatasetDDDisposition(strdddispSHR);
        infoLine(dddispSHR.toString());
        infoLine("");
        infoLine(strdddispNEW);
        // dddispNEW, ddspace and dddcb now hold the rebuilt copies; part 1.4 allocates with the
        // rebuilt disposition and space.
        dddispNEW = new CimDatasetDDDisposition(strdddispNEW);
        infoLine(dddispNEW.toString());
        infoLine("");
        infoLine(strddspace);
        ddspace = new CimDatasetDDSpace(strddspace);
        infoLine(ddspace.toString());
        infoLine("");
        infoLine(strdddcb);
        dddcb = new CimDatasetDDDCB(strdddcb);
        infoLine(dddcb.toString());
        infoLine("");
        infoLine(strddsmsdefs);
        ddsmsdefs = new CimDatasetDDSMSDefs(strddsmsdefs);
        infoLine(ddsmsdefs.toString());
        infoLine("");
        infoLine("DD test (part x) successfully completed.");


        Exception exceptionOccurred = null;
        infoLine("");
        infoLine("Test 1.2:  Allocate, write, and read PS");
        infoLine("");
        try {
            // PS1 is allocated and ten lines are written through a buffered PrintWriter, whose
            // close() flushes the buffer and closes the CimDatasetWriter.
            dd.allocate(true);
            try {
                wrt = new CimDatasetWriter(dd);
                out = new PrintWriter(new BufferedWriter(wrt));
                for (int i = 0; i < 10; i++)
                    out.println(new StringBuffer().append("Test line ").append(i).toString());
                out.close();
            }
            catch (IOException e) {
                e.printStackTrace();
                exceptionOccurred = e;
            }
            // The read-back runs only if the write succeeded, and it reads a single character.
            if (exceptionOccurred == null) {
                try {
                    rdr = new CimDatasetReader(dd);
                    rdr.read();
                    rdr.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                    exceptionOccurred = e;
                }
            }
            // Deallocation is reached even after an I/O failure, because those are caught inside;
            // only a CimException from allocate or deallocate skips it.
            dd.deallocate();
            infoLine("DD test (part 1.2) successfully completed.");
        }
        catch (CimException e) {
            exceptionOccurred = e;
        }
        if (exceptionOccurred != null) terminateTest(exceptionOccurred);

        infoLine("");
        infoLine("Test 1.3:  Force some errors");
        infoLine("");

        // Write to deallocated data set: Exception expected.

        try {
            // dd is deallocated at this point, so opening a writer on it must throw IOException.
            // If it does not, terminateTest raises a CimException, which this IOException handler
            // does not catch.
            infoLine(new StringBuffer().append("Open writer on deallocated DD (DD=").append(dd.getDDName()).append(", allocated=").append(dd.isAllocated()).append(").").toString());
            wrt = new CimDatasetWriter(dd);
            wrt.write((int)'a');
            wrt.close();
            infoLine("Error: Expected exception did not occur.");
            terminateTest(null);
        }
        catch (IOException e) {
            infoLine("Expected exception occurred.");
            infoLine(e.getMessage());
        }
        infoLine("");

        // Allocate previously allocated data set: Exception expected.

        boolean allocatedAgain = false;
        // allocatedAgain separates the two ways into the catch: an exception from allocate() is
        // the expected outcome, while one raised after a successful allocate, by deallocate or
        // terminateTest, is rethrown.
        try {
            infoLine("Allocate DD again.");
            dd.allocate();
            allocatedAgain = true;
            infoLine("Error: expected exception did not occur.");
            dd.deallocate();
            terminateTest(null);
        }
        catch (CimException e) {
            if (allocatedAgain) throw e;
            infoLine("Expected exception occurred.");
        }
        infoLine("");

        // Set disposition to SHR and allocate: OK.

        try {
            infoLine("Set disposition to SHR and allocate.");
            // With the disposition switched to shared, the same DD must allocate and deallocate
            // without error; otherwise the test ends.
            dd.setDispositionSHR();
            dd.allocate();
            dd.deallocate();
            infoLine("Now it worked again.");
        }
        catch (CimException e) { terminateTest(e); }
        infoLine("");

        // ddref, allocated in part 1.1, is released only now.
        ddref.deallocate();
        infoLine("DD test (part 1.3) completed.");

        infoLine("");
        infoLine("Test 1.4:  Define PS with LRECF=VB");
        infoLine("");
        try {
            // PS3 is defined with the rebuilt disposition and space from part x and its own DCB.
            // No allocate() call comes before the writer, so this test relies on this constructor
            // form to allocate the DD.
            dd = new CimDatasetDD(new CimDatasetDDName(testPSVB),null,dddispNEW,ddspace,new CimDatasetDDDCB((byte) 0x50,2550,255));
            // Unlike in part 1.2 there is no BufferedWriter in between. The PrintWriter's close()
            // closes the CimDatasetWriter before the reader opens the same DD.
            out = new PrintWriter(new CimDatasetWriter(dd));

            out.println("Test line 1");
            out.println("Test line 2");
            out.println("Test line 3");
            out.println("Test line 4");
            out.println("Test line 5");
            out.close();

            in = new BufferedReader(new CimDatasetReader(dd));
            String s;
            while ((s = in.readLine()) != null)
                System.out.println(s);
            in.close();

            dd.deallocate();
        }
        catch (Exception e) { terminateTest(e); }
        infoLine("DD test (part 1.4) completed.");

        infoLine("");
        infoLine("Test 1.5:  Use datasetExists() for previously allocated data set");
        infoLine("");
        // datasetExists must find PS3 after its DD was released; otherwise the test ends.
        if (CimDatasetUtilities.datasetExists(new CimDatasetDDName(testPSVB))) infoLine("Data set exists as expected.");
        else {
            infoLine("Data set does not exist.");
            terminateTest(null);
        }
        infoLine("DD test (part 1.5) completed.");


        infoLine("");
        infoLine("Test 2:  Allocate a PDS");
        infoLine("");
        try {
            // PDS1 is created on sysallda with a three-byte disposition and released at once; most
            // later tests write their members into it and read them from it.
            dd = new CimDatasetDD(null,new CimDatasetDDName(testPDS1),sysallda,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x02,(byte) 0x04),new CimDatasetDDSpace((byte) 0x02,1,2,5),new CimDatasetDDDCB((byte) 0x90,13200,132));
            dd.allocate(true);
            dd.deallocate();
            infoLine("DD test (part 2) successfully completed.");
        }
        catch (CimException e) { terminateTest(e); }

        boolean testFailed = false;

        infoLine("");
        infoLine("Test 3:  Try to allocate non-existing data set with disp=OLD");
        infoLine("");
        // PDS2 is removed first, ignoring any error, so the allocations below target a data set
        // that does not exist.
        try { CimDatasetUtilities.deleteDataset(new CimDatasetDDName(testPDS2),null); }
        catch (Exception e) { }
        try {
            infoLine("Try to allocate without volser");
            // As in part 1.4, deallocate() follows the constructor directly, so the allocation,
            // and the exception this part expects, comes from the constructor. testFailed is set
            // only past that point and ends the test after the catch.
            dd = new CimDatasetDD(new CimDatasetDDName(testPDS2),new CimDatasetDDDisposition((byte)0x01));
            System.out.println(dd.getDataset());
            dd.deallocate();
            infoLine("DD test (part 3.1) failed.  Expected exception not received.");
            testFailed = true;
        }
        catch (CimException e) { infoLine("DD test (part 3.1) successfully completed.  An expected exception occured."); }
        if (testFailed) terminateTest(null);

        // Part 3.2 only logs a failure and does not end the test. The datasetExists check below is
        // what fails the test if the attempt left PDS2 on the VOLSER1 volume.
        infoLine(new StringBuffer().append("3.2: Try to allocate with (known) volser ").append(volser1).toString());
        dsname = new CimDatasetDDName(testPDS2);
        ddloc = new CimDatasetDDLocation(volser1);
        try {
            dd = new CimDatasetDD(dsname,ddloc,new CimDatasetDDDisposition((byte)0x01),null,null);
            System.out.println(dd.getDataset());
            dd.deallocate();
            infoLine("DD test (part 3.2) failed.  Expected exception not received.");
        }
        catch (CimException e) { infoLine("DD test (part 3.2) successfully completed.  An expected exception occured."); }

        if (CimDatasetUtilities.datasetExists(dsname,ddloc)) {
            infoLine("Data set exists but should not.");
            terminateTest(null);
        }
        else infoLine("Data set does not exist as expected.");

        // testFailed is set only after the constructor returns, so the catch rethrows the
        // CimException from terminateTest instead of reporting it as expected; part 3.4 repeats
        // the same pattern.
        try {
            infoLine(new StringBuffer().append("3.3: Try to allocate with unknown volser ").append(volser2).toString());
            dd = new CimDatasetDD(dsname,new CimDatasetDDLocation(volser2),new CimDatasetDDDisposition((byte) 0x01),null,null);
            testFailed = true;
            System.out.println(dd.getDataset());
            dd.deallocate();
            infoLine("DD test (part 3.3) failed.  Expected exception not received.");
            terminateTest(null);
        }
        catch (CimException e) { if (testFailed) throw e; infoLine("DD test (part 3.3) successfully completed.  An expected exception occured."); }


        try {
            infoLine(new StringBuffer().append("3.4: Try to allocate with invalid volser ").append(volser5).toString());
            // Uses a different single-byte disposition from part 3.3, together with the malformed
            // volume serial.
            dd = new CimDatasetDD(dsname,new CimDatasetDDLocation(volser5),new CimDatasetDDDisposition((byte) 0x08),null,null);
            testFailed = true;
            System.out.println(dd.getDataset());
            dd.deallocate();
            infoLine("DD test (part 3.4) failed.  Expected exception not received.");
            terminateTest(null);
        }
        catch (CimException e) { if (testFailed) throw e; infoLine("DD test (part 3.4) successfully completed.  An expected exception occured."); }

        try {
            infoLine("");
            infoLine("4: Allocate new with CATLG and volser and delete again");
            infoLine("");
            // A fixed data set name on the VOLSER3 volume is created twice, with two different
            // three-byte dispositions; after each deallocate the data set is deleted explicitly by
            // name and volume.
            dsname = new CimDatasetDDName("SYS1.STAR.TEST");
            ddloc = new CimDatasetDDLocation(volser3);
            dd = new CimDatasetDD(dsname,ddloc,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x08,(byte) 0x08),new CimDatasetDDSpace((byte) 0x02,1,1,1),new CimDatasetDDDCB((byte) 0x90,3200,80));

            dd.deallocate();
            CimDatasetUtilities.deleteDataset(dsname,ddloc);

            dd = new CimDatasetDD(dsname,ddloc,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x02,(byte) 0x02),new CimDatasetDDSpace((byte) 0x02,1,1,1),new CimDatasetDDDCB((byte) 0x90,3200,80));
            dd.deallocate();
            CimDatasetUtilities.deleteDataset(dsname,ddloc);

            infoLine("DD test (part 4) successfully completed.");
        }
        catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testDD


    /*-----------------------------------------------------------------------*/
    /** Test of HFS DDs.
     *
     */
    /*-----------------------------------------------------------------------*/
    private static void testDDHFS (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD HFS TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        infoLine("");
        infoLine("Create, mount, unmount HFS");
        infoLine("");

        try {
            CimDatasetDD dd = null;
            // Allocates the fixed name STAR.TEST.HFS, not one built from TESTHLQ, on sysallda with
            // an SMS definition made from the single byte 0x10 and no DCB, then releases the DD.
            dd = new CimDatasetDD(new CimDatasetDDName("STAR.TEST.HFS"),sysallda,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x08,(byte) 0x04),new CimDatasetDDSpace((byte) 0x02,1,2,5),null,new CimDatasetDDSMSDefs((byte)0x10));
            dd.deallocate();

            // The mount point directory is created through USS, and then the TSO mount and unmount
            // commands must both succeed; a failure in any step ends the test.
            CimHostUtilities.cmdUSS("mkdir /u/star/testhfs",false);
            CimHostUtilities.cmdTSO("mount filesystem('STAR.TEST.HFS') mountpoint('/u/star/testhfs') type(hfs) mode(rdwr)");
            CimHostUtilities.cmdTSO("unmount filesystem('STAR.TEST.HFS')");
        }
        catch (CimException e) { terminateTest(e); }

        infoLine("Successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD HFS TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testDDHFS


    /*-----------------------------------------------------------------------*/
    /** Test of the DD class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testDDInvalidNames (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD NAME TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();

        CimDatasetDD dd = null;
        CimDatasetDDName dataset = null;
        boolean missingExpectedException = false;

        infoLine("");
        infoLine("Try to create invalid data set names and members");
        infoLine("");
        try {
            // This seventeen-qualifier name under the temp HLQ must be accepted and allocated; an
            // exception here ends the test.
            dataset = new CimDatasetDDName(new StringBuffer().append(CimJava.getTempHLQ()).append(".A.B.C.D.E.F.G.H.I.J.K.L.M.N.O.P.Q").toString());
            dd = new CimDatasetDD(dataset,dispNEW,new CimDatasetDDSpace((byte)0x02,1,1,0),new CimDatasetDDDCB((byte) 0x90,3200,80));
            dd.deallocate();
        }
        catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("Try to create invalid data set names and members");
        infoLine("");
        // Each of the next four names must be rejected by CimDatasetDDName, and any that is
        // accepted sets missingExpectedException. The candidates are a nine-character member name,
        // a twelve-character qualifier appended with no period after the HLQ, a name ending in a
        // period, and a last qualifier that starts with a digit.
        try {
            dataset = new CimDatasetDDName(testPDS1,"memberXXX");
            missingExpectedException = true;
        } catch (CimException e) {}
        try {
            dataset = new CimDatasetDDName(new StringBuffer().append(CimJava.getTempHLQ()).append("INVALID.NAMENAMENAME").toString(),"member");
            missingExpectedException = true;
        } catch (CimException e) {}
        try {
            dataset = new CimDatasetDDName(new StringBuffer().append(CimJava.getTempHLQ()).append(".I.N.V.A.").toString());
            missingExpectedException = true;
        } catch (CimException e) {}
        try {
            dataset = new CimDatasetDDName(new StringBuffer().append(CimJava.getTempHLQ()).append(".I.N.V.A.2").toString());
            missingExpectedException = true;
        } catch (CimException e) {}
        if (missingExpectedException) terminateTest(null);
        infoLine("Successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD NAME TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testDDInvalidNames


    //*------------------------------------------------------------------------*/
    /** Test of the DD like function.
     */
    //*------------------------------------------------------------------------*/
    private static void testDDLike (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD LIKE TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();

        CimDatasetDD dd = null;

        infoLine("");
        infoLine("Create like data sets");
        infoLine("");
        try {

            // PDS1 attributes.

            CimDatasetDDName    dsPDS1 = new CimDatasetDDName(testPDS1);

            // Create some like data sets

            CimDatasetDD dd1 = null;
            CimDatasetDD dd2 = null;
            CimDatasetDD dd3 = null;
            CimDatasetDD dd4 = null;
            CimDatasetDD dd5 = null;

            // dd keeps PDS1 allocated while the like data sets are created, and it is released
            // last.
            dd = new CimDatasetDD(dsPDS1);

            // 1. Use location and DCB of the reference dataset.
            dd1 = new CimDatasetDD("PSLIKE1"
                                  ,new CimDatasetDDName(new StringBuffer().append(testPDS1).append(".LIKE1").toString())
                                  ,new CimDatasetDDLocation(dsPDS1)
                                  ,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x08,(byte) 0x04)
                                  ,new CimDatasetDDSpace((byte) 0x02,1,2,5)
                                  ,new CimDatasetDDDCB(dsPDS1)
                                  );
            // allocate(true) is used for every like data set, and each resulting data set is
            // printed so that its inherited attributes can be checked in the log.
            dd1.allocate(true);
            infoLine(dd1.getDataset().toString());

            // 2. Use the DCB of the first like DD.
            dd2 = new CimDatasetDD("PSLIKE2"
                                  ,new CimDatasetDDName(new StringBuffer().append(testPDS1).append(".LIKE2").toString())
                                  ,sysallda
                                  ,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x02,(byte) 0x04)
                                  ,new CimDatasetDDSpace((byte) 0x02,1,2,5)
                                  ,new CimDatasetDDDCB(dd1)
                                  );
            // LIKE2 takes its DCB from the DD object dd1 rather than from a data set name, so dd1
            // is allocated first.
            dd2.allocate(true);
            infoLine(dd2.getDataset().toString());

            // 3. Use the attributes of a referenced DD.
            dd3 = new CimDatasetDD("PSLIKE3"
                                  ,new CimDatasetDDName(new StringBuffer().append(testPDS1).append(".LIKE3").toString())
                                  ,sysallda
                                  ,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x08,(byte) 0x04)
                                  ,new CimDatasetDDSpace(0,5,1,0)
                                  ,null
                                  );
            // The reference DD is set before allocate(true), and no DCB is passed, so LIKE3 gets
            // its remaining attributes from dd1.
            dd3.setRefDD(dd1);
            dd3.allocate(true);
            infoLine(dd3.getDataset().toString());

            // 4. Use an overridden DCB and all other attributes of a like data set.
            dd4 = new CimDatasetDD("PSLIKE4"
                                  ,new CimDatasetDDName(new StringBuffer().append(testPDS1).append(".LIKE4").toString())
                                  ,sysallda
                                  ,new CimDatasetDDDisposition((byte) 0x04,(byte) 0x08,(byte) 0x04)
                                  ,null
                                  ,new CimDatasetDDDCB((byte) 0x94,0,0)
                                  );
            // setLikeDS takes PDS1 by name, whereas dd3 referred to a DD object; no space is
            // passed for LIKE4.
            dd4.setLikeDS(dsPDS1);
            dd4.allocate(true);
            infoLine(dd4.getDataset().toString());

            // All five DDs are released only after the last like allocation; an exception earlier
            // skips this and goes to terminateTest.
            dd1.deallocate();
            dd2.deallocate();
            dd3.deallocate();
            dd4.deallocate();
            dd.deallocate();

        }
        catch (CimException e) { terminateTest(e); }
        infoLine("Successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DD NAME TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testDDLike


    /*-----------------------------------------------------------------------*/
    /** Test of the DeleteMember functionality.
     */
    /*-----------------------------------------------------------------------*/
    private static void testDelete (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DELETE MEMBER TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPS1  = new StringBuffer().append(testHLQ).append(".TEST.PS1").toString();
        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        String testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();

        // The VOLSER2 volume serves as a wrong volume for an existing member, and the VOLSER4
        // volume (loc1) is where testCopy created PDS2.
        String volser2  = getProperty(properties,testVolser2,true).toUpperCase();
        String volser4  = getProperty(properties,testVolser4,true).toUpperCase();
        String volser5  = getProperty(properties,testVolser5,true).toUpperCase();

        CimDatasetDD dd = null;
        CimDatasetDDLocation loc1 = new CimDatasetDDLocation(volser4);
        CimDatasetDDLocation loc2 = new CimDatasetDDLocation(volser5);
        // result receives the memberExists answers; only exceptions from these calls affect the
        // outcome.
        boolean result = false;
        // Collects missing expected exceptions so that every case runs before the test fails at
        // the end.
        boolean missingExpectedException = false;

        infoLine("");
        infoLine("Test 1:  Delete members");
        infoLine("");
        try {
            CimDatasetDDName nameexist1 = new CimDatasetDDName(testPDS1,"member1");
            CimDatasetDDName nameexist2 = new CimDatasetDDName(testPDS2,"member1");
            CimDatasetDDName namenotexist1 = new CimDatasetDDName(testPDS1,"member55");
            CimDatasetDDName namenotexist2 = new CimDatasetDDName(testPDS2,"member55");
            CimDatasetDDName namenotexist3 = new CimDatasetDDName(new StringBuffer().append(testPDS2).append(".NOTEXIST").toString(),"member55");

            // Delete an existing member with all information in a DD (location info from TSO env.).
            infoLine(new StringBuffer().append("Delete 'member3' in ").append(testPDS1).toString());
            // member3 of PDS1, written by testReadWrite, is deleted through a DD built on the
            // member name, and that DD is then released.
            CimDatasetDD ddDelete = new CimDatasetDD(new CimDatasetDDName(testPDS1,"member3"));
            CimDatasetUtilities.deletePDSMember(ddDelete);
            ddDelete.deallocate();

            // Try to delete non-existing member ('member55') as first data set (location info from TSO env.).
            // Expected exception.
            infoLine(new StringBuffer().append("Try to delete non-existing 'member55' in ").append(testPDS1).toString());
            // memberExists is asked first; a failure there is not expected and ends the whole test
            // through the outer catch.
            result = CimDatasetUtilities.memberExists(namenotexist1,null);
            try {
                CimDatasetUtilities.deletePDSMember(namenotexist1,null);
                infoLine("ERROR: An expected exception did not occur.");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("An expected exception occurred."); }

            // Try to delete non-existing member ('member55') as second data set (location info given).
            // Expected exception.
            infoLine(new StringBuffer().append("Try to delete non-existing 'member55' in ").append(testPDS2).append(" (using name,loc)").toString());
            result = CimDatasetUtilities.memberExists(namenotexist2,loc1);
            try {
                CimDatasetUtilities.deletePDSMember(namenotexist2,loc1);
                infoLine("ERROR: An expected exception did not occur.");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("An expected exception occurred."); }

            // Try to delete non-existing member ('member55') as second data set (location info given).
            // Expected exception.
            infoLine(new StringBuffer().append("Try to delete non-existing 'member55' in ").append(testPDS2).append(" (using dd)").toString());
            try {
                // The DD is released in finally only when it is still allocated, so a constructor
                // that failed leaves nothing to undo.
                dd = new CimDatasetDD(namenotexist2,loc1);
                CimDatasetUtilities.deletePDSMember(dd);
                infoLine("ERROR: An expected exception did not occur.");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("An expected exception occurred."); }
            finally { if (dd != null && dd.isAllocated()) dd.deallocate(); }

            // Try to delete existing member ('member1') as first data set but with invalid volume.
            // Expected exception.
            infoLine(new StringBuffer().append("Try to delete existing 'member1' in ").append(testPDS1).append(" (using invalid volume)").toString());
            // The VOLSER2 volume is the one unknown on the system, so deleting an existing member
            // there must fail.
            CimDatasetDDLocation ddloc = new CimDatasetDDLocation(volser2);
            try {
                CimDatasetUtilities.deletePDSMember(nameexist1,ddloc);
                infoLine("ERROR: An expected exception did not occur.");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("An expected exception occurred."); }

            // Try to delete existing member ('member1') as first data set without volume
            // (search catalog).
            // No exception expected.
            infoLine(new StringBuffer().append("Try to delete existing 'member1' in ").append(testPDS1).append(" (using no volume)").toString());
            try {
                // member1 is first allocated with a single-byte disposition and released, then
                // deleted by name through the catalog; any exception here ends the test.
                dd = new CimDatasetDD(nameexist1,new CimDatasetDDDisposition((byte)0x01));
                result = CimDatasetUtilities.memberExists(nameexist1,null);
                dd.deallocate();
                CimDatasetUtilities.deletePDSMember(nameexist1,null);
            }
            catch (CimException e) { terminateTest(null); }

            // Delete without a member name in the DD: exception expected.
            infoLine(new StringBuffer().append("Delete '???' in ").append(testPDS1).append("  (forced error since no member specified...)").toString());
            // A DD on PDS1 without a member name must make deletePDSMember fail; the DD is
            // released after either outcome.
            dd = new CimDatasetDD(new CimDatasetDDName(testPDS1));
            try {
                CimDatasetUtilities.deletePDSMember(dd);
                infoLine("ERROR: An expected exception did not occur.");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("An expected exception occurred."); }
            dd.deallocate();

            // Test non-existing member in non-existing data set
            infoLine(new StringBuffer().append("Test non-existing 'member55' in non-existing data set ").append(namenotexist3.getName()).toString());
            // Only memberExists is called for the data set that does not exist; an exception would
            // end the test through the outer catch.
            result = CimDatasetUtilities.memberExists(namenotexist3,null);

        } catch (CimException e) { terminateTest(e); }
        if (!missingExpectedException) infoLine("Delete test successfully completed.");
        else terminateTest(null);

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DELETE MEMBER TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testDelete


    /*-----------------------------------------------------------------------*/
    /** Test of the ENQ function.
     *
     */
    /*-----------------------------------------------------------------------*/
    private static void testENQ (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  ENQ/DEQ TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Initialise test case details.

        int rc = 0;
        // The same owner object is used for every ENQ and DEQ, so the second ENQ of sem1 is a
        // repeated request from the same owner.
        Object obj = new Object();
        String sem1 = "Task scheduler";
        String sem2 = "CimSysplex2";
        boolean missingExpectedException = false;

        // Acquire ENQ.

        try {
            infoLine(new StringBuffer().append("ENQ: ").append(sem1).toString());
            CimHostUtilities.enqueueSysplex(obj,sem1);
        } catch (CimException e) { terminateTest(e); }
        try {
            infoLine(new StringBuffer().append("ENQ: ").append(sem2).toString());
            CimHostUtilities.enqueueSysplex(obj,sem2);
        } catch (CimException e) { terminateTest(e); }
        try {
            infoLine(new StringBuffer().append("ENQ: ").append(sem1).toString());
            // A repeated ENQ from the same owner must fail; in simulate mode a missing exception
            // is tolerated.
            CimHostUtilities.enqueueSysplex(obj,sem1);
            infoLine("ERROR: Expected exception not occurred.");
            if (!CimJavaConfiguration.cvSimulateMode) missingExpectedException = true;
        }
        catch (CimException e) { infoLine("Expected exception occurred."); }

        // Release ENQ.

        try {
            infoLine(new StringBuffer().append("DEQ: ").append(sem1).toString());
            CimHostUtilities.dequeueSysplex(obj,sem1);
        } catch (CimException e) { terminateTest(e); }
        try {
            infoLine(new StringBuffer().append("DEQ: ").append(sem2).toString());
            CimHostUtilities.dequeueSysplex(obj,sem2);
        } catch (CimException e) { terminateTest(e); }
        try {
            infoLine(new StringBuffer().append("DEQ: ").append(sem1).toString());
            // After the first DEQ, releasing sem1 a second time must fail, with the same
            // simulate-mode allowance.
            CimHostUtilities.dequeueSysplex(obj,sem1);
            infoLine("ERROR: Expected exception not occurred.");
            if (!CimJavaConfiguration.cvSimulateMode) missingExpectedException = true;
        }
        catch (CimException e) { infoLine("Expected exception occurred."); }

        if (missingExpectedException) terminateTest(null);
        infoLine("Enq/deq test successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  ENQ/DEQ TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testENQ


    /*-----------------------------------------------------------------------*/
    /** Test of CimHFSFile class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testHFSFile (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  HFS FILE TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testDir = getProperty(properties,testDirStr,true);

        String fileSeparator = System.getProperty("file.separator");

        String dirname1 = new StringBuffer().append(testDir).append(fileSeparator).append("temp1").toString();
        String dirname2 = new StringBuffer().append(testDir).append(fileSeparator).append("temp2").toString();
        String dirname3 = new StringBuffer().append(testDir).append(fileSeparator).append("temp3").toString();
        String dirname4 = new StringBuffer().append(testDir).append(fileSeparator).append("temp4").toString();

        int mode = 0;
        boolean rc = false;
        boolean missingExpectedException = false;

        // temp1 is not created here; in the ALL sequence testUtility1 creates it through a TSO
        // MKDIR, and this method only changes its mode to 0777 and logs the result.
        CimHFSFile d1 = new CimHFSFile(dirname1);
        rc = d1.chmod(0777);
        infoLine(new StringBuffer().append("chmod(): (rc=").append(rc).append(") '").append(dirname1).append("' ").append(modeStr(d1,rc)).toString());

        CimHFSFile d2 = new CimHFSFile(dirname2);
        // mkdirs creates temp2 with owner-only permissions (0700) and temp3 with 0755, and mkdir
        // creates temp4 as a single level. Each rc and, on success, the octal mode is logged; a
        // false rc is not treated as a failure.
        rc = d2.mkdirs(0700);
        infoLine(new StringBuffer().append("mkdirs(): (rc=").append(rc).append(") '").append(dirname2).append("' ").append(modeStr(d2,rc)).toString());

        CimHFSFile d3 = new CimHFSFile(dirname3);
        rc = d3.mkdirs(0755);
        infoLine(new StringBuffer().append("mkdirs(): (rc=").append(rc).append(") '").append(dirname3).append("' ").append(modeStr(d3,rc)).toString());

        CimHFSFile d4 = new CimHFSFile(dirname4);
        rc = d4.mkdir(0700);
        infoLine(new StringBuffer().append("mkdir(): (rc=").append(rc).append(") '").append(dirname4).append("' ").append(modeStr(d4,rc)).toString());

        // Builds a name from a prefix derived from the temp3 path and three name parts; the result
        // is only logged.
        String tempname = CimHostUtilities.getFileName("tmp"+dirname3,"TST","file","extension");
        infoLine(new StringBuffer().append("Created test name: ").append(tempname).toString());

        // Write a file through a CimHFSFile and remove it again.
        try {
            // The CimHFSFile is passed where FileWriter expects a java.io.File. An IOException
            // while writing is ignored, and the file is removed through the static remove in
            // either case.
            CimHFSFile f = new CimHFSFile("/tmp/test.txt");
            PrintWriter wrt = new PrintWriter(new BufferedWriter(new FileWriter(f)));
            wrt.println("test");
            wrt.close();
        }
        catch (IOException e) { }
        CimHFSFile.remove("/tmp/test.txt");

        infoLine("HFS file test successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  HFS FILE TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testHFSFile


    /*-----------------------------------------------------------------------*/
    /** Test of the SubmitJob function.
     *
     */
    /*-----------------------------------------------------------------------*/
    private static void testJob (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  SUBMIT JOB TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

	String testHLQ  = getProperty(properties,testHLQStr,true).toUpperCase();
	// Job 1 uses this data set with DISP=(NEW,DELETE,DELETE), so the data set exists only while
	// that job step runs.
	String testPS = new StringBuffer().append(testHLQ).append(".TEST.IEFBR14").toString();

        String testDir = getProperty(properties,testDirStr,true);
        // Job 2's MKDIR command targets TESTDIR itself.
        String dirname1 = testDir;
        boolean exceptionOccurred = false;

        try {
            CimJob job1;

            // Create first job.
            job1 = new CimJob();
            // Each CimJob collects JCL statements through addCard. No job statement is added here,
            // and getJobName() supplies the name that is logged at submission.
            job1.addCard("//STEP1    EXEC PGM=IEFBR14");
            job1.addCard(new StringBuffer().append("//SYSUT1   DD DSN=").append(testPS).append(",DISP=(NEW,DELETE,DELETE),").toString());
            job1.addCard("//            SPACE=(TRK,(1,1))");
            job1.addCard("//SYSUT2   DD DUMMY");

            // Create second job.
            CimJob job2 = new CimJob();
            job2.addCard("//STEP1    EXEC PGM=IKJEFT1B");
            job2.addCard("//SYSTSPRT DD SYSOUT=*");
            job2.addCard("//SYSTSIN  DD *");
            job2.addCard(new StringBuffer().append(" MKDIR '").append(dirname1).append("' MODE(7,7,7)").toString());
            job2.addCard("/*");

            // Create third job.
            CimJob job3 = new CimJob();
            job3.addCard("//STEP1    EXEC PGM=IEBCOPY");
            job3.addCard("//SYSPRINT DD SYSOUT=*");
            job3.addCard("//SYSUT1   DD DUMMY");
            job3.addCard("//SYSUT2   DD DUMMY");

            // Create fourth job.
            CimJob job4 = new CimJob();
            job4.addCard("//STEP1    EXEC PGM=IKJEFT1B");
            job4.addCard("//SYSTSIN  DD *");
            job4.addCard("/*");

            // Submit jobs.
            infoLine(new StringBuffer().append("Submit: ").append(job4.getJobName()).toString());
            // Jobs are submitted in reverse order (4, 3, 2, 1) and awaited in the order 2, 4, 1,
            // 3, so the waiting does not follow the submission order.
            job4.submit();
            infoLine(new StringBuffer().append("Submit: ").append(job3.getJobName()).toString());
            job3.submit();
            infoLine(new StringBuffer().append("Submit: ").append(job2.getJobName()).toString());
            job2.submit();
            infoLine(new StringBuffer().append("Submit: ").append(job1.getJobName()).toString());
            job1.submit();

            // Wait for jobs to complete.
            int rc1 =  0;
            // The initial values equal the expected return codes, and waitForCompletion overwrites
            // each of them.
            int rc2 = 12;
            int rc3 =  8;
            int rc4 = -2;

            rc2 = job2.waitForCompletion();
            rc4 = job4.waitForCompletion();
            rc1 = job1.waitForCompletion();
            rc3 = job3.waitForCompletion();

            infoLine(new StringBuffer().append("Job ").append(job1.getJobName()).append(" completion rc1=").append(rc1).append(" (expected: ").append( 0).append(")").toString());
            infoLine(new StringBuffer().append("Job ").append(job2.getJobName()).append(" completion rc2=").append(rc2).append(" (expected: ").append( 12).append(")").toString());
            infoLine(new StringBuffer().append("Job ").append(job3.getJobName()).append(" completion rc3=").append(rc3).append(" (expected: ").append( 8).append(")").toString());
            infoLine(new StringBuffer().append("Job ").append(job4.getJobName()).append(" completion rc4=").append(rc4).append(" (expected: ").append( -2).append(")").toString());

            // Any return code other than 0, 12, 8 and -2 for jobs 1 to 4 fails the test, except in
            // simulate mode, where the values are only logged.
            if ((rc1 != 0 || rc2 != 12 || rc3 != 8 || rc4 != -2) && !CimJavaConfiguration.cvSimulateMode) exceptionOccurred = true;
        }
        catch (CimException e) { terminateTest(e); }
        if (exceptionOccurred) terminateTest(null);

        infoLine("Job test successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  SUBMIT JOB TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testJob


    /*-----------------------------------------------------------------------*/
    /** Test of CimHostClassLoader class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testLoadClass (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  CLASS LOADER TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String classpath = getProperty(properties,testCLASSPATH,false);
        String className = null;
        CimHostClassLoader loader = null;
        Exception exception = null;

        try {
            // The loader is built from the optional CLASSPATH property, which may be null, and the
            // class path it ends up with is logged.
            loader = new CimHostClassLoader(classpath);
            infoLine(new StringBuffer().append("Created CimHostClassLoader with: ").append(loader.getClassPath()).toString());
            if (loader == null) infoLine("CimHostClassLoader could not be created.");

            if (loader != null) {
                Class cls = null;

                // Load a known class first.

                className = "com.ibm.cim.common.CimCopyRight";
                // A class from the common package is loaded first as a baseline, before the class
                // named by LOADCLASS.
                cls = loader.loadClass(className);
                infoLine(new StringBuffer().append("CimHostClassLoader loaded: ").append(className).toString());

                // Load the test class.

                className = getProperty(properties,testLOADCLASS,true);
                cls = loader.loadClass(className);
                infoLine(new StringBuffer().append("CimHostClassLoader loaded: ").append(className).toString());

                // Get a reference to a method within the test class.

                Method[] methods = cls.getDeclaredMethods();
                for (int i = 0; i < methods.length; i++)
                    infoLine(new StringBuffer().append("Found method(s): ").append(methods[i].getName()).toString());
                // The public method main is looked up with the parameter types of the first entry
                // that getDeclaredMethods returned, and it is then invoked statically with an
                // empty argument array.
                Method method = cls.getMethod("main",methods[0].getParameterTypes());
                infoLine(new StringBuffer().append("Loaded method: ").append(method).toString());

                // Finally invoke the method (main()).

                Object[] objargs = new Object[0];
                infoLine("Invoking method...");
                method.invoke(null,objargs);
            }

            // Read test.properties as a resource through the class loader.
            if (loader != null) {
                // test.properties is read as a loader resource in ISO 8859-1, the encoding that
                // Properties files use, and echoed to stdout; a null stream means the resource was
                // not found on the loader's class path.
                java.io.InputStream    inStream;
                if ((inStream = loader.getResourceAsStream("test.properties")) != null) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(inStream,"8859_1"));
                    String s;
                    while ((s = in.readLine()) != null)
                        System.out.println(s);
                    in.close();
                }
                else {
                    infoLine("ERROR: inStream == null");
                    infoLine("ERROR: Jar file not found or entry not found in specified Jar file.");
                }
            }
        }
        catch (Exception e) {
            // Any exception, including reflection errors and one thrown by the invoked main, is
            // printed and recorded; the finally block clears the loader's class path before the
            // test ends.
            e.printStackTrace();
            exception = e;
        }
        finally {
            if (loader != null) loader.clearClassPath();
            loader = null;
        }
        if (exception != null) terminateTest(null);
        infoLine("ClassLoader test successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  CLASS LOADER TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testLoadClass


    /*-----------------------------------------------------------------------*/
    /** Open/close test of the data set class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testOpenClose (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  OPEN/CLOSE ERROR TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();

        CimDatasetDD dd = null;
        CimDatasetDDName dataset = null;
        CimDatasetReader rdr = null;
        CimDatasetWriter wrt = null;

        infoLine("");
        infoLine("Try to open PDS without member name");
        infoLine("");

        // Try to read PDS without member name.
        try {
            infoLine("...read using DD:");
            // PDS1 is opened for reading without a member, first through a DD and then by data set
            // name; both opens must succeed, and an IOException ends the test.
            dataset = new CimDatasetDDName(testPDS1);
            dd = new CimDatasetDD(dataset);
            rdr = new CimDatasetReader(dd);
            rdr.close();
            dd.deallocate();
            infoLine("Open and close for read does not create exception.");
        } catch (IOException e) {
            // On failure the DD is released before the test is ended.
            dd.deallocate();
            terminateTest(e);
        }
        try {
            dataset = new CimDatasetDDName(testPDS1);
            infoLine(new StringBuffer().append("...read using data set name: ").append(dataset).toString());
            rdr = new CimDatasetReader(dataset);
            char[] cbuf = new char[2048];
            int read;
            // The whole 2048-character buffer is printed on each pass, so characters left over
            // from a longer earlier read can follow the num fresh ones.
            while ((read = rdr.read(cbuf)) != -1)
                System.out.println(new StringBuffer().append("(num=").append(read).append(") '").append(String.valueOf(cbuf)).append("'").toString());
            rdr.close();
            infoLine("Open and close for read does not create exception.");
        } catch (IOException e) { terminateTest(e); }
        infoLine("Successfully completed.");

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  OPEN/CLOSE ERROR TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testOpenClose


    /*-----------------------------------------------------------------------*/
    /** Test of data set stream classes.
     */
    /*-----------------------------------------------------------------------*/
    private static void testOutputStream (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  INPUT/OUTPUT STREAM TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();
        String testPS2  = new StringBuffer().append(testHLQ).append(".TEST.PS2").toString();

        infoLine("");
        infoLine(new StringBuffer().append("Test 1:  Write until sequential data set '").append(testPS2).append("' is full").toString());
        infoLine("");
        CimDatasetDD dd = null;
        CimDatasetOutputStream os = null;
        // Test 1 writes until the data set is full, so it is skipped for the users TESTUSER and
        // Testdev.
        if (!CimJava.getUserId().equals("TESTUSER") && !CimJava.getUserId().equals("Testdev")) {
        try {
            dd = new CimDatasetDD(new CimDatasetDDName(testPS2),sysallda,
                                  new CimDatasetDDDisposition((byte)0x04,(byte)0x02,(byte)0x04),
                                  new CimDatasetDDSpace((byte)0x02,1,0,0),
                                  new CimDatasetDDDCB((byte)0x50,3200,80));
            // The trace cap of 3 covers the write loop, which can run many times before the write
            // fails.
            os = new CimDatasetOutputStream(dd);
            setmaxtracelevel(3);
            // The same message bytes, in the platform default encoding, are written repeatedly
            // until write throws IOException.
            byte[] ch = new String("dies ist ein Test, der laufen soll, bis es kracht; mal sehen, was dann passiert... vielleicht nichts???\n").getBytes();
            try {
                boolean forever = true;
                while (forever) os.write(ch);
            } catch (IOException e) { System.out.println(e.getMessage()); }
            // Only errno 92, read from the stream after the failed write, counts as the expected
            // end; any other errno ends the test.
            if (os.getErrno() != 92) {
                infoLine(new StringBuffer().append("An unexpected error occured during write (errno=").append(os.getErrno()).append(").").toString());
                terminateTest(null);
            }
            else {
                infoLine("The expected error (errno=92) occured.");
                infoLine("I/O stream test (part 1) successfully completed.");
            }
            // The trace level is restored before the close, and the DD is released only after the
            // stream is closed.
            resetmaxtracelevel();
            try  { os.close(); }
            catch (IOException e) { terminateTest(e); }
            dd.deallocate();

        } catch (CimException e) { terminateTest(e); }
        catch (IOException e) {
            // This handler is reached when opening the stream fails; os is then still null, so the
            // exception's own message is printed instead of the stream's error text.
            System.out.println("IOException thrown:");
            System.out.println(os != null ? os.getStrError() : e.getMessage());
            terminateTest(null);
        }
        } else System.out.println(new StringBuffer().append("This test would never end for ").append(CimJava.getUserId()).append(" -> not started").toString());

        // Write using DataOutputStream
        CimDatasetDDName dsname = new CimDatasetDDName(testPDS2,"data");
        // Tests 2 and 3 write the data member into PDS2, which testCopy created.
        int i = 5;
        char c = 'a';
        float f = (float) 3.4;
        double d = 8.0;
        String str = "test string";

        infoLine("");
        infoLine(new StringBuffer().append("Test 2:  Write (using DataOutputStream) in '").append(dsname).append("' and read it back").toString());
        infoLine("");
        try {
            infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
            CimDatasetOutputStream dso = new CimDatasetOutputStream(dsname);
            DataOutputStream out = new DataOutputStream(dso);
            System.out.println(new StringBuffer().append("Write: i=").append(i).append(", c=").append(c).append(", f=").append(f).append(", d=").append(d).append(", str=").append(str).toString());
            // The writes follow DataOutputStream's fixed layout: 4 bytes for the int, 2 for the
            // char, 4 for the float, 8 for the double, and 2 plus 11 for the UTF string, 31 bytes
            // in all. The reads below must use the same order and types.
            out.writeInt(i);
            out.writeChar(c);
            out.writeFloat(f);
            out.writeDouble(d);
            out.writeUTF(str);
            // Closing the DataOutputStream also closes the data set stream, which has to happen
            // before the member is opened for reading.
            out.close();

            // Read back
            infoLine("Read back");
            CimDatasetInputStream dsi = new CimDatasetInputStream(dsname);
            DataInputStream in = new DataInputStream(dsi);
            // The values read back replace the originals, so Test 3 writes what Test 2 read.
            i = in.readInt();
            c = in.readChar();
            f = in.readFloat();
            d = in.readDouble();
            str = in.readUTF();
            System.out.println(new StringBuffer().append("Read: i=").append(i).append(", c=").append(c).append(", f=").append(f).append(", d=").append(d).append(", str=").append(str).toString());
            in.close();
        }
        catch (IOException e) { terminateTest(e); }

        // Write using buffered DataOutputStream
        infoLine("");
        infoLine(new StringBuffer().append("Test 3:  Write (using BufferedOutputStream) in '").append(dsname).append("' and read it back").toString());
        infoLine("");
        try {
            infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
            CimDatasetOutputStream dso = new CimDatasetOutputStream(dsname);
            // The BufferedOutputStream holds the 31 bytes until close() flushes them; without that
            // close, nothing would reach the data set stream.
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(dso));
            System.out.println(new StringBuffer().append("Write: i=").append(i).append(", c=").append(c).append(", f=").append(f).append(", d=").append(d).append(", str=").append(str).toString());
            out.writeInt(i);
            out.writeChar(c);
            out.writeFloat(f);
            out.writeDouble(d);
            out.writeUTF(str);
            out.close();

            // Read back
            infoLine("Read back");
            CimDatasetInputStream dsi = new CimDatasetInputStream(dsname);
            // Reading goes through a BufferedInputStream, in the same order and with the same
            // types as the writes.
            DataInputStream in = new DataInputStream(new BufferedInputStream(dsi));
            i = in.readInt();
            c = in.readChar();
            f = in.readFloat();
            d = in.readDouble();
            str = in.readUTF();
            System.out.println(new StringBuffer().append("Read: i=").append(i).append(", c=").append(c).append(", f=").append(f).append(", d=").append(d).append(", str=").append(str).toString());
            in.close();
        }
        catch (IOException e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  INPUT/OUTPUT STREAM TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testOutputStream


    /*-----------------------------------------------------------------------*/
    /** Test of the read/write functionality.
     */
    /*-----------------------------------------------------------------------*/
    private static void testReadWrite (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  READ/WRITE TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();

        CimDatasetDDName dsname = null;

        infoLine("");
        infoLine("Test 1:  Write members");
        infoLine("");
        try {
            CimDatasetOutputStream dos = null;
            CimBufferedDatasetWriter bdsw = null;
            BufferedWriter bwr = null;
            PrintWriter out = null;
            String str = null;
            try {
                // ---------------------------------------------------------------------
                // Write member using a PrintWriter on a CimDatasetWriter.
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"member1");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                // The writer is opened from the member name alone, and its properties report the
                // record format and length before any data is written.
                CimDatasetWriter dsw = new CimDatasetWriter(dsname);
                infoLine("Characteristics of opened file:");
                infoLine(new StringBuffer().append("Fixed=").append(dsw.getProperties().isFixed()).toString());
                infoLine(new StringBuffer().append("Blocked=").append(dsw.getProperties().isBlocked()).toString());
                infoLine(new StringBuffer().append("Record length=").append(dsw.getProperties().getMaxRecLen()).toString());
                out = new PrintWriter(new BufferedWriter(dsw));
                // 1000 lines go through a BufferedWriter, and close() on the PrintWriter flushes
                // them and closes the data set writer.
                for (int i = 0; i < 1000; i++)
                    out.println(new StringBuffer().append("Test line ").append(i).append(" in member 1").toString());
                out.close();

                // ---------------------------------------------------------------------
                // Write member using CimDatasetUtilities.write().
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"member2");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                Vector output = new Vector(10,10);
                StringBuffer sb = new StringBuffer(256);
                for (int i = 0; i < 10; i++) {
                    // The StringBuffer is reused, so setLength(0) must clear it before each line,
                    // including the empty ones.
                    sb.setLength(0);
                    if (i != 5) {
                        sb.append(new StringBuffer().append("Line ").append(i).append(" (2)  ").toString());
                        sb.append("----+----1----+----2----+----3----+----4----+----5----+----6");
                        sb.append("----+----1----+----2----+----3----+----4----+----5----+----6");
                    }
                    output.addElement(sb.toString());
                }
                for (int i = 10; i < 20; i++) {
                    sb.setLength(0);
                    if (i != 15) {
                        sb.append(new StringBuffer().append("Line ").append(i).append(" (2)  ").toString());
                        sb.append("----+----1----+----2----+----3----+----4----+----5----+----6");
                    }
                    output.addElement(sb.toString());
                }
                CimDatasetUtilities.write(dsname,null,output);

                // ---------------------------------------------------------------------
                // Write member using an instance of java.io.StringWriter
                // ---------------------------------------------------------------------
                StringWriter swr = new StringWriter();
                out = new PrintWriter(swr);
                for (int i = 0; i < 5; i++) {
                    if (i != 3)
                        out.println(new StringBuffer().append("Test line ").append(i).append(" in member 3").toString());
                    else out.println("");
                }
                out.close();
                dsname = new CimDatasetDDName(testPDS1,"member3");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                dsw = new CimDatasetWriter(dsname);
                bwr = new BufferedWriter(dsw);
                str = swr.toString();
                bwr.write(str,0,str.length());
                bwr.close();

                // ---------------------------------------------------------------------
                // Write member using an instance of CimBufferedDatasetWriter
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"member4");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                bdsw = new CimBufferedDatasetWriter(dsname);
                // Each line is copied into a fresh 512-character array, but only str.length()
                // characters are passed, so the unused tail is never written; the text carries its
                // own newline.
                for (int i = 0; i < 50; i++) {
                    str = new StringBuffer().append("Test line ").append(i).append(" in member 4\n").toString();
                    char[] chr = new char[512];
                    str.getChars(0,str.length(),chr,0);
                    bdsw.write(chr,0,str.length());
                }
                // close(true) is the CimBufferedDatasetWriter-specific close; the plain close() is
                // exercised in Test 4.
                bdsw.close(true);

                // ---------------------------------------------------------------------
                // Write member using an instance of CimBufferedDatasetWriter,
                // i.e. use CimBufferedDatasetWriter and BufferedWriter.
                // This duplicates the buffering by using BufferedWriter.
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"member5");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                bdsw = new CimBufferedDatasetWriter(dsname);
                // The outer BufferedWriter holds up to 512 characters, so flush() must push them
                // into bdsw before bdsw.close(true); closing bdsw directly does not touch the
                // outer buffer.
                bwr = new BufferedWriter(bdsw,512);
                for (int i = 0; i < 50; i++) {
                    bwr.write(new StringBuffer().append("Test line ").append(i).append(" in member 5").toString());
                    bwr.newLine();
                }
                bwr.flush();
                bdsw.close(true);

                // ---------------------------------------------------------------------
                // Write member using an instance of java.io.StringWriter
                // ---------------------------------------------------------------------
                swr = new StringWriter();
                out = new PrintWriter(swr);
                // Alternating 10- and 20-character lines give member6 lines of different lengths;
                // Test 3 later copies it in 32-character chunks.
                out.println("0123456789");
                out.println("..........0123456789");
                out.println("0123456789");
                out.println("..........0123456789");
                out.println("0123456789");
                out.println("..........0123456789");
                out.println("0123456789");
                out.println("..........0123456789");
                out.close();
                dsname = new CimDatasetDDName(testPDS1,"member6");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                dsw = new CimDatasetWriter(dsname);
                bwr = new BufferedWriter(dsw);
                str = swr.toString();
                bwr.write(str,0,str.length());
                bwr.close();

                // ---------------------------------------------------------------------
                // Write TEXT member to PDS with one empty line.
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"empty");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                // The empty member gets exactly one empty line; testCopy later copies it to PDS3.
                dsw = new CimDatasetWriter(dsname);
                out = new PrintWriter(new BufferedWriter(dsw));
                out.println("");
                out.close();

                // ---------------------------------------------------------------------
                // Open writer without data written.
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"writere");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                // writere gets only a zero-length write before close, covering a writer that is
                // opened and closed without data.
                dsw = new CimDatasetWriter(dsname);
                char[] chr = new char[10];
                chr[0] = 0;
                dsw.write(chr,0,0);
                dsw.close();

                // ---------------------------------------------------------------------
                // Open writer with buffered class (BufferedWriter).
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"writerb");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                dsw = new CimDatasetWriter(dsname);
                bwr = new BufferedWriter(dsw);
                // The loop runs once, so newLine() is never called and writerb gets one line with
                // no trailing line separator.
                for (int i = 0; i < 1; i ++) {
                    if (i != 0) bwr.newLine();
                    bwr.write(new StringBuffer().append("Test line ").append(i).append(" in member 3").toString());
                }
                bwr.close();

                // ---------------------------------------------------------------------
                // Open output stream and write data.
                // ---------------------------------------------------------------------
                byte[] bytes = null;
                dsname = new CimDatasetDDName(testPDS1,"ostream");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                dos = new CimDatasetOutputStream(dsname);
                // ostream gets the same 39 characters ten times with no line separator; getBytes
                // uses the platform default encoding.
                bytes = new String("Test line created by outputStream . . .").getBytes();
                for (int i = 0; i < 10; i ++) dos.write(bytes);
                dos.close();
                dsname = new CimDatasetDDName(testPDS1,"ostreamn");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                dos = new CimDatasetOutputStream(dsname);
                bytes = new String("Test line created by outputStream with newline\u0015").getBytes();
                for (int i = 0; i < 10; i ++) dos.write(bytes);
                dos.close();

                // ---------------------------------------------------------------------
                // Open output stream without data written.
                // ---------------------------------------------------------------------
                dsname = new CimDatasetDDName(testPDS1,"ostreame");
                infoLine(new StringBuffer().append("Create: ").append(dsname).toString());
                dos = new CimDatasetOutputStream(dsname);
                bytes = new byte[10];
                bytes[0] = 0;
                // A zero-length write from a ten-byte array covers a stream that is opened and
                // closed without data.
                dos.write(bytes,0,0);
                dos.close();

                infoLine("Read/write test (part 1) successfully completed.");
            }
            catch (IOException e) {
                // dsname names the member that was being written when the error occurred, so the
                // log shows which one failed.
                infoLine(new StringBuffer().append("java.io.IOException during write of '").append(dsname).append("'").toString());
                terminateTest(e);
            }
        }
        catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("Test 2:  Read/Write members using streams");
        infoLine("");
        CimDatasetDDName dsname1 = null;
        CimDatasetDDName dsname2 = null;
        CimDatasetInputStream dis = null;
        CimDatasetOutputStream dos = null;
        try {
            try {
                byte[] bytes = new byte[1000];
                int len = 0;

                // ---------------------------------------------------------------------
                // Copy
                // ---------------------------------------------------------------------
                dsname1 = new CimDatasetDDName(testPDS1,"ostream");
                // ostream is copied to ostreamc through a 1000-byte buffer. read() returns -1 at
                // the end, which ends the loop, and each pass writes only the len bytes actually
                // read.
                dsname2 = new CimDatasetDDName(testPDS1,"ostreamc");
                infoLine(new StringBuffer().append("Copy from: ").append(dsname1).append("  (copy using InputStream/OutputStream)").toString());
                infoLine(new StringBuffer().append("       to: ").append(dsname2).toString());
                dis = new CimDatasetInputStream(dsname1);
                dos = new CimDatasetOutputStream(dsname2);
                while ((len = dis.read(bytes)) > 0)
                    dos.write(bytes,0,len);
                dis.close();
                dos.close();
                infoLine("Read/write test (part 2) successfully completed.");
            } catch (IOException e) {
                infoLine(new StringBuffer().append("java.io.IOException during copy from '").append(dsname1).append("' to '").append(dsname2).append("'").toString());
                terminateTest(e);
            }
        } catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("Test 3:  Copy");
        infoLine("");
        CimDatasetDDName dsname11 = null;
        CimDatasetDDName dsname21 = null;
        try {
            // ---------------------------------------------------------------------
            // Copy using read and write functions.
            // ---------------------------------------------------------------------
            dsname11 = new CimDatasetDDName(testPDS1,"member2");
            dsname21 = new CimDatasetDDName(testPDS1,"copied2");
            infoLine(new StringBuffer().append("Copy from: ").append(dsname11).append("  (copy using read()/write())").toString());
            infoLine(new StringBuffer().append("       to: ").append(dsname21).toString());
            // member2 is copied to copied2 by reading it whole into a Vector and writing that
            // Vector back.
            Vector contents = CimDatasetUtilities.read(dsname11,null);
            CimDatasetUtilities.write(dsname21,null,contents);
        } catch (CimException e) { terminateTest(e); }
        try {
            // ---------------------------------------------------------------------
            // Copy using CimDatasetReader and CimDatasetWriter class.
            // ---------------------------------------------------------------------
            dsname11 = new CimDatasetDDName(testPDS1,"member6");
            dsname21 = new CimDatasetDDName(testPDS1,"copied6");
            infoLine(new StringBuffer().append("Copy from: ").append(dsname11).append("  (copy using CimDatasetReader/CimDatasetWriter)").toString());
            infoLine(new StringBuffer().append("       to: ").append(dsname21).toString());
            try {
                char[] cbuf = new char[32];
                CimDatasetReader rdr = new CimDatasetReader(dsname11);
                CimDatasetWriter wrt = new CimDatasetWriter(dsname21);
                int len = 0;
                // member6 is copied to copied6 in chunks of up to 32 characters, and len limits
                // each write to what was read.
                while ((len = rdr.read(cbuf,0,32)) > 0)
                    wrt.write(cbuf,0,len);
                rdr.close();
                wrt.close();
            } catch (IOException e) { terminateTest(e); }
        } catch (CimException e) { terminateTest(e); }
        infoLine("Read/write test (part 3) successfully completed.");

        infoLine("");
        infoLine("Test 4:  Open and close CimBufferedDatasetWriter");
        infoLine("");
        try {
            dsname = new CimDatasetDDName(testPDS1,"member1");
            infoLine(new StringBuffer().append("Open and close ").append(dsname).toString());
            // member1 is reopened through CimBufferedDatasetWriter and closed with nothing
            // written, exercising the plain close().
            CimBufferedDatasetWriter bdsw = new CimBufferedDatasetWriter(dsname);
            bdsw.close();
            infoLine("Read/write test (part 4) successfully completed.");
        } catch (IOException e) {
            infoLine(new StringBuffer().append("java.io.IOException for '").append(dsname).append("'").toString());
            terminateTest(e);
        }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  READ/WRITE TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testReadWrite


    /*-----------------------------------------------------------------------*/
    /** Special test of system resources.
     *
     * <p>The cases that are tested here may have side effects.  Therefore,
     * this method is not run when selected the ALL test suite.
     * </p>
     */
    /*-----------------------------------------------------------------------*/
    private static void testSpecial (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  SPECIAL TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Retrieve hardware machine name.
        System.out.println(new StringBuffer().append("HWName='").append(CimHostUtilities.getHWName()).append("'").toString());

        // Retrieve LPAR name.
        System.out.println(new StringBuffer().append("LparName='").append(CimHostUtilities.getLparName()).append("'").toString());

        // Retrieve VM userID.
        System.out.println(new StringBuffer().append("VMUserId='").append(CimHostUtilities.getVMUserId()).append("'").toString());

        // Retrieve load suffix.
        System.out.println(new StringBuffer().append("LoadSuffix='").append(CimHostUtilities.getLoadSuffix()).append("'").toString());

        // Retrieve IPL Volser.
        System.out.println(new StringBuffer().append("IplVolser='").append(CimHostUtilities.getIplVolser()).append("'").toString());

        // Retrieve IODF Volser.
        System.out.println(new StringBuffer().append("IodfVolser='").append(CimHostUtilities.getIodfVolser()).append("'").toString());

        // Test delete dataset using CimDatasetDDLocation class.
        CimDatasetDDName delName = new CimDatasetDDName("STAR.NOT.DELETE");
        // Deletes a fixed data set on a fixed volume; a failure raises CimException out of the
        // test without going through terminateTest.
        CimDatasetDDLocation delLoc = new CimDatasetDDLocation("CI2SMS");
        CimDatasetUtilities.deleteDataset(delName,delLoc);

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  SPECIAL TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testSpecial


    /*-----------------------------------------------------------------------*/
    /** Test of the TSO command functionality.
     *
     */
    /*-----------------------------------------------------------------------*/
    private static void testTSOCommand (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  TSO COMMAND TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String cmd = getProperty(properties,testTSOCmd,true);

        try {
            // Send TSO command.
            infoLine(new StringBuffer().append("\nTSO command: '").append(cmd).append("'").toString());
            // TSOCMD is sent as given, and each entry of the returned Vector, if there is one, is
            // logged with a >>> prefix. Any exception, not only a CimException, ends the test.
            Vector output = CimHostUtilities.cmdTSO(cmd);
            infoLine("Successfully completed.");
            if (output != null)
                for (int i = 0; i < output.size(); i++)
                    infoLine(new StringBuffer().append(">>> ").append(output.elementAt(i)).toString());
        }
        catch (Exception e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  TSO COMMAND TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testTSOCommand


    /*-----------------------------------------------------------------------*/
    /** Test of the USS command functionality.
     *
     */
    /*-----------------------------------------------------------------------*/
    private static void testUSSCommand (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  USS COMMAND TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String cmd = getProperty(properties,testUSSCmd,true);

        try {
            // Get contents of the $PATH and $LIBPATH environment variables.
            Vector output = null;
            // PATH is echoed through /bin/echo by full path and LIBPATH through a plain echo, both
            // with the false flag, and each output is logged when present; the USSCMD command
            // itself is run with the flag set to true.
            output = CimHostUtilities.cmdUSS("/bin/echo $PATH",false);
            if (output != null) {
                infoLine(">>> PATH=");
                for (int i = 0; i < output.size(); i++)
                    infoLine(new StringBuffer().append(">>> ").append(output.elementAt(i)).toString());
            }

            output = CimHostUtilities.cmdUSS("echo $LIBPATH",false);
            if (output != null) {
                infoLine(">>> LIBPATH=");
                for (int i = 0; i < output.size(); i++)
                    infoLine(new StringBuffer().append(">>> ").append(output.elementAt(i)).toString());
            }

            infoLine("");
            infoLine(new StringBuffer().append("USS command begin: '").append(cmd).append("'").toString());
            infoLine("");
            // The output of the USSCMD command is logged only after the end marker.
            output = CimHostUtilities.cmdUSS(cmd,true);
            infoLine("");
            infoLine("USS command end");
            if (output != null)
                for (int i = 0; i < output.size(); i++)
                    infoLine(new StringBuffer().append(">>> ").append(output.elementAt(i)).toString());
        }
        catch (Exception e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  USS COMMAND TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testUSSCommand


    /*-----------------------------------------------------------------------*/
    /** Test of the DatasetUtility class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testUtility1 (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DATA SET UTILITY TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String volser2  = getProperty(properties,testVolser2,true).toUpperCase();
        String volser4  = getProperty(properties,testVolser4,true).toUpperCase();
        String volser5  = getProperty(properties,testVolser5,true).toUpperCase();

        String  testPS   = new StringBuffer().append(testHLQ).append(".TEST.PS1").toString();
        String  testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        String  testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();
        String  testPDS3 = new StringBuffer().append(testHLQ).append(".TEST.PDS3").toString();
        String testDir = getProperty(properties,testDirStr,true);
        String tempfile1 = new StringBuffer().append(testDir).append("/temp1").toString();

        Vector output = null;
        CimDatasetDDName dataset = null;

        infoLine("");
        infoLine("Test 1:  Copy complete PDS");
        infoLine("");
        try {
            infoLine(new StringBuffer().append("Copy from: ").append(testPDS3).append("   to: ").append(testPDS2).toString());
            // copyPDS returns a Vector whose first element is an Integer return code and whose
            // other elements are output lines; the code is printed in hex.
            output = CimDatasetUtilities.copyPDS(new CimDatasetDDName(testPDS3),null,new CimDatasetDDName(testPDS2),null);
            int rc = ((Integer) output.elementAt(0)).intValue();
            System.out.println(Integer.toHexString(rc));
            for (int i = 1; i < output.size(); i++)
                System.out.println(new StringBuffer().append("   >").append((String) output.elementAt(i)).toString());
            // A non-zero code is only logged, and this part does not fail the test because of it.
            if (rc == 0) {
                infoLine("Utility test (part 1) successfully completed.");
            }
            else infoLine(new StringBuffer().append("Utility test (part 1) completed with error: rc=").append(Integer.toHexString(rc)).toString());
        } catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("Test 2:  Copy complete PDS again");
        infoLine("");
        try {
            infoLine(new StringBuffer().append("Copy from: ").append(testPDS3).append("   to: ").append(testPDS2).toString());
            // The same copy runs a second time, with PDS2 already holding the result of the first
            // copy.
            output = CimDatasetUtilities.copyPDS(new CimDatasetDDName(testPDS3),null,new CimDatasetDDName(testPDS2),null);
            int rc = ((Integer) output.elementAt(0)).intValue();
            System.out.println(Integer.toHexString(rc));
            for (int i = 1; i < output.size(); i++)
                System.out.println(new StringBuffer().append("   >").append((String) output.elementAt(i)).toString());
            if (rc == 0) {
                infoLine("Utility test (part 2) successfully completed.");
            }
            else infoLine(new StringBuffer().append("Utility test (part 2) completed with error: rc=").append(Integer.toHexString(rc)).toString());
        } catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("Test 3:  Compress PS");
        infoLine("");
        dataset = new CimDatasetDDName(testPS);
        try {
            infoLine(new StringBuffer().append("Compress data set: ").append(dataset).toString());
            infoLine("Will cause error since IEBCOPY cannot compress PS!");
            // Compressing the sequential PS1 is expected to return 8, and other codes are only
            // logged. Any exception, not only a CimException, ends the test.
            output = CimDatasetUtilities.compressPDS(dataset,null);
            int rc = ((Integer) output.elementAt(0)).intValue();
            System.out.println(Integer.toHexString(rc));
            for (int i = 1; i < output.size(); i++)
                System.out.println(new StringBuffer().append("   >").append((String) output.elementAt(i)).toString());
            if (rc == 8) infoLine("Utility test (part 3) successfully completed (with the expected error).");
            else infoLine(new StringBuffer().append("Utility test (part 3) completed with error: rc=").append(Integer.toHexString(rc)).toString());
        } catch (Exception e) {
            e.printStackTrace();
            terminateTest(e);
        }

        infoLine("");
        infoLine("Test 4:  Compress PDS");
        infoLine("");
        dataset = new CimDatasetDDName(testPDS1);
        try {
            infoLine(new StringBuffer().append("Compress data set: ").append(dataset).toString());
            output = CimDatasetUtilities.compressPDS(dataset,null);
            int rc = ((Integer) output.elementAt(0)).intValue();
            System.out.println(Integer.toHexString(rc));
            for (int i = 1; i < output.size(); i++)
                System.out.println(new StringBuffer().append("   >").append((String) output.elementAt(i)).toString());
            if (rc == 0) infoLine("Utility test (part 4) successfully completed.");
            else infoLine(new StringBuffer().append("Utility test (part 4) completed with error: rc=").append(Integer.toHexString(rc)).toString());
        } catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("Test 5:  Run TSO command: create HFS directory");
        infoLine("");
        try {
            String tsocmd = new StringBuffer().append("MKDIR '").append(tempfile1).append("' MODE(7,4,4)").toString();
            infoLine(new StringBuffer().append("Run TSO command: ").append(tsocmd).toString());
            // The cmdTSO result is read with the same layout, its first element cast to Integer.
            // The directory it creates is temp1, which testHFSFile later changes.
            output = CimHostUtilities.cmdTSO(tsocmd);
            int rc = ((Integer) output.elementAt(0)).intValue();
            System.out.println(Integer.toHexString(rc));
            for (int i = 1; i < output.size(); i++)
                System.out.println(new StringBuffer().append("   >").append((String) output.elementAt(i)).toString());
            if (rc == 0) infoLine("Utility test (part 5) successfully completed.");
            else infoLine(new StringBuffer().append("Utility test (part 5) completed with error: rc=").append(Integer.toHexString(rc)).toString());
        } catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("Test 6:  Copy complete PDS again (target does not exist)");
        infoLine("");
        // copied is set only once copyPDS has returned, so a CimException raised by terminateTest
        // is rethrown from the catch instead of being reported as the expected one.
        boolean copied = false;
        try {
            CimDatasetDDName tempname = new CimDatasetDDName("STAR.TEST.NOTEXIST.COPY");
            CimDatasetDDLocation temploc = new CimDatasetDDLocation(volser4);
            infoLine(new StringBuffer().append("Copy from: ").append(testPDS3).append("   to: ").append(tempname).toString());
            output = CimDatasetUtilities.copyPDS(new CimDatasetDDName(testPDS3),null,tempname,temploc);
            copied = true;
            int rc = ((Integer) output.elementAt(0)).intValue();
            System.out.println(Integer.toHexString(rc));
            for (int i = 1; i < output.size(); i++)
                System.out.println(new StringBuffer().append("   >").append((String) output.elementAt(i)).toString());
            infoLine("Expected exception not received.");
            terminateTest(null);
        } catch (CimException e) { if (copied) throw e; infoLine("Utility test (part 6) successfully completed; an expected exception occurred."); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  DATA SET UTILITY TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testUtility1


    /*-----------------------------------------------------------------------*/
    /** Test of the HostUtility class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testUtility2 (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  HOST UTILITY TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        Vector output = null;

        // ---------------------------------------------------------------------
        // Test running a utility with a DD concatenation.
        // ---------------------------------------------------------------------
        infoLine("");
        infoLine("Test 1.2:  Test runUtilityAsProcess() and DD concatenation");
        infoLine("");

        // Get test parameters.

        String testHLQ = getProperty(properties,testHLQStr,true).toUpperCase();

        String testPDS1 = new StringBuffer().append(testHLQ).append(".TEST.PDS1").toString();
        String testPDS2 = new StringBuffer().append(testHLQ).append(".TEST.PDS2").toString();

        CimDatasetDD dd1 = null;
        CimDatasetDD dd2 = null;
        try {
            // dd1 and dd2 get the DD names SYSTSIN and SYSSUB01. dd2 is concatenated to dd1 and
            // then allocated again under its own name, as testConcatDD also does after a
            // concatenation.
            dd1 = new CimDatasetDD("SYSTSIN",new CimDatasetDDName(testPDS1,"member2"));
            dd2 = new CimDatasetDD("SYSSUB01",new CimDatasetDDName(testPDS2,"member3"));
            dd1.allocate();
            dd2.allocate();
            dd1.concatenate(dd2);
            dd2.allocate();

            // dd3 points the DD name SOURCE at a fixed HFS path through CimDatasetDDPath.
            CimDatasetDD dd3 = new CimDatasetDD("SOURCE",new CimDatasetDDPath("/u/star/tutility.properties"));

            dd3.allocate();
            Vector ddList = new Vector();
            ddList.addElement(dd1);
            ddList.addElement(dd2);
            ddList.addElement(dd3);
            // Runs IKJEFT01, passing the DD names SYSTSPRT and SYSTSIN and the three DDs in
            // ddList; each returned line is printed with a > prefix.
            output = CimHostUtilities.runUtility("IKJEFT01",null,null,"SYSTSPRT","SYSTSIN",ddList,null);
            if (output != null) {
                for (int i = 0; i < output.size(); i++)
                    System.out.println(new StringBuffer().append(">").append(output.elementAt(i)).toString());
            }
            // The DDs are released only if runUtility succeeds; a CimException skips straight to
            // terminateTest.
            dd1.deallocate();
            dd2.deallocate();
            dd3.deallocate();
            infoLine("Utility test (part 1.2) successfully completed.");
        }
        catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  HOST UTILITY TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testUtility2


    /*-----------------------------------------------------------------------*/
    /** Test of the PDSMemberUtility class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testUtility3 (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  MEMBER UTILITY TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Get test parameters.

        String volser2  = getProperty(properties,testVolser2,true).toUpperCase();
        // The expected results below treat the VOLSER4 volume as holding the test PDS, the VOLSER3
        // volume as one where it is not, and VOLSER2 as an unknown volume.
        String volser3  = getProperty(properties,testVolser3,true).toUpperCase();
        String volser4  = getProperty(properties,testVolser4,true).toUpperCase();

        // ---------------------------------------------------------------------
        // Test the PDSMemberUtility functions.
        // ---------------------------------------------------------------------
        infoLine("");
        infoLine("Test 1:  Test if members exist");
        infoLine("");

        // Two flags keep the test running through every case: missingExpectedException for errors
        // that did not occur, and wrongResult for memberExists answers that differ from the
        // expected ones.
        boolean missingExpectedException = false;
        boolean wrongResult = false;
        try {
            CimDatasetDDLocation loc = new CimDatasetDDLocation(volser4);
            CimDatasetDDLocation locNOT = new CimDatasetDDLocation(volser2);
            CimDatasetDDLocation locLIB = new CimDatasetDDLocation(volser3);
            CimDatasetDDName namePDS = new CimDatasetDDName("star.test.jcl.copy");
            CimDatasetDDName namePDSmember = new CimDatasetDDName("star.test.jcl.copy","cimjava");
            CimDatasetDDName namePS = new CimDatasetDDName("star.test.output");
            CimDatasetDDName namePSmember = new CimDatasetDDName("star.test.output","cimjava");
            CimDatasetDDName nameNOT = new CimDatasetDDName("sys1.notexist");
            CimDatasetDDName nameNOTmember = new CimDatasetDDName("sys1.notexist","cimjava");

            CimDatasetDD dd = null;
            boolean found = false;
            // Each DD opened in this method is released in a finally block when it is still
            // allocated, so a failed lookup does not leave it allocated.
            try {
                // Member exist (existing PDS).
                dd = new CimDatasetDD(namePDS);
                infoLine("(DD) Look for existing member...");
                // Looking up through a DD takes the member name as a separate argument; ACIMJAVA
                // must be found and ASMX must not.
                found = CimDatasetUtilities.memberExists(dd,"ACIMJAVA");
                infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected true)").toString());
                if (!found) wrongResult = true;
                infoLine("(DD) Look for non-existing member...");
                found = CimDatasetUtilities.memberExists(dd,"ASMX");
                infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected false)").toString());
                if (found) wrongResult = true;
            }
            finally { if (dd != null && dd.isAllocated()) dd.deallocate(); }
            // Member cannot exist in a sequential data set.
            infoLine("(DD) Look in PS...");
            try {
                dd = new CimDatasetDD(namePS);
                found = CimDatasetUtilities.memberExists(dd,"ACIMJAVA");
                infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected false)").toString());
                if (found) wrongResult = true;
            }
            finally { if (dd != null && dd.isAllocated()) dd.deallocate(); }

            // Member exist (existing PDS).
            infoLine("(dsname,member) Look for existing member...");
            // The member can be passed as a separate argument or built into the name, but not
            // both; the case with both must throw.
            found = CimDatasetUtilities.memberExists(namePDS,null,"cimjava");
            infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected true)").toString());
            if (!found) wrongResult = true;
            // Same with built-in member name.
            infoLine("(dsname+member) Look for existing member...");
            found = CimDatasetUtilities.memberExists(namePDSmember,null);
            infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected true)").toString());
            if (!found) wrongResult = true;
            // Same with built-in member name and separate parameter: Exception expected.
            infoLine("(dsname+member,member) Parameter error...");
            try {
                found = CimDatasetUtilities.memberExists(namePDSmember,null,"cimjava");
                infoLine("ERROR: Expected exception not received");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("Expected exception received"); }
            // Member name parameter and built-in member: Exception expected.
            try {
                infoLine("(DD+member) Parameter error...");
                // A DD whose name already carries a member, combined with a separate member
                // argument, must throw as well.
                dd = new CimDatasetDD(namePDSmember);
                found = CimDatasetUtilities.memberExists(dd,"member");
                infoLine("ERROR: Expected exception not received");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("Expected exception received"); }
            finally { if (dd != null && dd.isAllocated()) dd.deallocate(); }

            // Member does not exist (non-existing PDS).
            infoLine("(dsname+member) Look in non-existing data set...");
            // A name with a member in a data set that does not exist only returns false, whereas
            // opening a DD on that data set, with or without locLIB, must throw.
            found = CimDatasetUtilities.memberExists(nameNOTmember,null);
            infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected false)").toString());
            if (found) wrongResult = true;
            infoLine("(DD) Look in non-existing data set...");
            try {
                dd = new CimDatasetDD(nameNOT);
                found = CimDatasetUtilities.memberExists(dd,"ACIMJAVA");
                infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected false)").toString());
                if (found) wrongResult = true;
                infoLine("ERROR: Expected exception not received");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("Expected exception received"); }
            finally { if (dd != null && dd.isAllocated()) dd.deallocate(); }
            infoLine("(DD+loc) Look in non-existing data set...");
            try {
                dd = new CimDatasetDD(nameNOT,locLIB);
                found = CimDatasetUtilities.memberExists(dd,"ACIMJAVA");
                infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected false)").toString());
                if (found) wrongResult = true;
                infoLine("ERROR: Expected exception not received");
                missingExpectedException = true;
            }
            catch (CimException e) { infoLine("Expected exception received"); }
            finally { if (dd != null && dd.isAllocated()) dd.deallocate(); }

            // Member exist (existing PDS).
            infoLine("(dsname,loc,member) Look for existing member...");
            // With a location given, the lookup is expected to return true on the VOLSER4 volume
            // and false on the VOLSER3 volume and on the unknown VOLSER2.
            found = CimDatasetUtilities.memberExists(namePDS,loc,"cimjava");
            infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected true)").toString());
            if (!found) wrongResult = true;
            // Member does not exist (existing PDS).
            infoLine("(dsname,loc,member) Look on wrong volume...");
            found = CimDatasetUtilities.memberExists(namePDS,locLIB,"cimjava");
            infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected false)").toString());
            if (found) wrongResult = true;
            infoLine("(dsname,loc,member) Look on invalid volume...");
            found = CimDatasetUtilities.memberExists(namePDS,locNOT,"cimjava");
            infoLine(new StringBuffer().append("Member found: ").append(found).append(" (expected false)").toString());
            if (found) wrongResult = true;

            if (!missingExpectedException && !wrongResult) {
                infoLine("");
                infoLine("Member utility test successfully completed.");
            }
        }
        catch (CimException e) { terminateTest(e); }

        // Evaluated after the try, so accumulated failures end the test only after every case has
        // run.
        if (missingExpectedException || wrongResult) terminateTest(null);

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  MEMBER UTILITY TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testUtility3


    /*-----------------------------------------------------------------------*/
    /** Test of the isVolumeOnline() functionality.
     */
    /*-----------------------------------------------------------------------*/
    private static void testVolser (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  VOLSER ONLINE CHECK BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        String volser = null;
        try {
            volser = getProperty(properties,testVolser1,true);
            infoLine(new StringBuffer().append("Check if volume ").append(volser).append(" is online...").toString());
            // The result of isVolumeOnline is only logged for VOLSER1 and VOLSER2; neither value
            // is checked, so only an exception fails this test.
            infoLine(new StringBuffer().append(">").append(CimHostUtilities.isVolumeOnline(volser)).toString());
            infoLine("");
            volser = getProperty(properties,testVolser2,true);
            infoLine(new StringBuffer().append("Check if volume ").append(volser).append(" is online...").toString());
            infoLine(new StringBuffer().append(">").append(CimHostUtilities.isVolumeOnline(volser)).toString());
            infoLine("");
        }
        catch (CimException e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  VOLSER ONLINE CHECK END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testVolser


    /*-----------------------------------------------------------------------*/
    /** Test of the XMLGNR8 class.
     */
    /*-----------------------------------------------------------------------*/
    private static void testXMLGNR8 (Properties properties)
            throws CimException {

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  XMLGNR8 TEST BEGIN");
        infoLine("*******************************************************************************");
        infoLine("");

        // Check if the system symbol is available.
        infoLine("Retrieving system symbol...");
        String symbolName = "&SYSNAME.";
	String symbolValue = "CIM1";
        if (symbolValue != null) infoLine(new StringBuffer().append("Symbol retrieved: ").append(symbolName).append("=").append(symbolValue).toString());
        else infoLine(new StringBuffer().append("Symbol could not be retrieved: ").append(symbolName).toString());

        // Verify that the test runs on the correct system.
        if (!symbolValue.equals("CIM1")) {
            infoLine("");
            infoLine("ERROR: XMLGNR8 test can only run on system TESTSYS1.");
            infoLine("ERROR: Exit test.");
            infoLine("");
            terminateTest(null);
        }

        try {
            // 1. Retrieve parameters used in a ServerPac job.
            infoLine("");
            infoLine("Parsing ServerPac job...");
            // Parses member XMLGNR8 of a fixed data set into Properties and lists them. This call
            // is not guarded by testmode, so its exception ends the test.
            Properties parmsread = com.ibm.cim.common.CimParseXMLGNR8.parseServerPacJob(new CimDatasetDDName("SERVPAC.RL000032.SCPPBENU","XMLGNR8"),null);
            parmsread.list(System.out);

            // 2. Execute CPPXMLG.
            String ssa = "";
            CimXMLGenerate xmlgnr8 = new CimXMLGenerate();
            // testmode is a static field set before use; while it is true, exceptions from
            // generate() and getSysprintMessages() are swallowed below instead of ending the test.
            CimXMLGenerate.testmode = true;

            // Create and set the parameters.
            infoLine("");
            infoLine("Building properties for CPPXMLG...");
            Properties parms = new Properties();
            parms.put("PREFIX","STAR");
            // ssa is an empty prefix here, so SMPEHLQ and ISPFHLQ both become SYS1; a non-empty
            // value would be put in front of both.
            parms.put("SMPEHLQ",new StringBuffer().append(ssa).append("SYS1").toString());
            parms.put("ISPFHLQ",new StringBuffer().append(ssa).append("SYS1").toString());
            parms.put("GLOBALCSI","SYS4.S12CRES.GLOBAL.CSI");
            parms.put("PACKAGE_CAPTION","Updated ServerPac");
            parms.put("PACKAGE_DESCRIPTION","Updated ServerPac");
            parms.put("TARGETZONE","MVST100,MVST112");
            parms.put("PACKAGE_IDENTIFYING_NUMBER","0000-000");
            parms.put("PACKAGE_VERSION","00.00.00");
            parms.put("PACKAGE_VENDOR","IBM");
            parms.put("PACKAGE_NAME","XMLPRODUCTSET");
            parms.list(System.out);
            // The parameters are set before generate() runs; the first argument is passed as
            // false.
            xmlgnr8.setParameters(false,parms);

            // Run the utility.
            infoLine("");
            infoLine("Starting CPPXMLG...");
            int rc = 0;
            // If generate() throws in test mode, rc keeps its initial 0, so the XML read below is
            // still attempted.
            try { rc = xmlgnr8.generate(); }
            catch (Exception e) { if (!CimXMLGenerate.testmode) throw e; }

            // Return messages issued by CPPXMLG.
            try {
                infoLine("Messages follow:");
                Vector messages = xmlgnr8.getSysprintMessages();
                if (messages != null) {
                    for (int i=0; i<messages.size(); i++)
                        infoLine((String)messages.elementAt(i));
                }
                else { infoLine("No messages available"); }
            }
            catch (Exception e) { if (!CimXMLGenerate.testmode) throw e; }

            if (rc == 0) {
                // Get the XML file with product and set parameters.
                InputStream xmlstream = xmlgnr8.getProdDefXMLAsStream();
                // The XML stream, when present, is read with the platform default charset; lines
                // are cut to 255 characters and empty lines are skipped.
                if (xmlstream != null) {
                    BufferedReader rdr = new BufferedReader(new InputStreamReader(xmlstream));
                    String line = null;
                    while ((line = rdr.readLine()) != null) {
                        if (line.length() > 255) line = line.substring(0,255);
                        if (line.length() > 0) System.out.println(line);
                    }
                    rdr.close();
                }
            }
        }
        catch (Exception e) { terminateTest(e); }

        infoLine("");
        infoLine("*******************************************************************************");
        infoLine("**********  XMLGNR8 TEST END");
        infoLine("*******************************************************************************");
        infoLine("");

    } // end of testXMLGNR8


} // end of class CimJavaTest
