package com.ibm.cim.host;

import com.ibm.cim.common.CimException;

import java.util.Vector;

/**
 * Synchronous console command.<br><br> 
 *   
 * Sends an operator command to the host MVS system and collects all console output produced as a response.
 * The command execution waits until at least one and no more new console messages appear for as long as the timeout value specifies.<br><br>
 */
class CimConsoleCommand implements CimHostDebug, CimDatasetDDConstants {
    private static final String ivCopyright =
        "\nLicensed Materials - Property of Acme\n"
        + "5694-A01\n"
        + "(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\n"
        + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
        + "Ltd.\n";

    private int    errno     = 0;
    private String strerror  = null;
    private int    errno2    = 0;

    private static String cvConsName = null;
    private static int    cvConsoleEnvironment = 0;
    /**
     * Return code that the retrieval logic treats as "wait elapsed without new output";
     * consoleCommand does not report it as a failure.
     */
    private static int    CONSOLE_TIMEOUT_RC = 1111;

/**
 *  Constructor for the CimConsoleCommand object<br><br>
 */
private CimConsoleCommand() {
    // The console name is taken from the job name once and shared by all later calls.
    if(cvConsName == null)
        cvConsName = new CimJob().getJobName();

    errno    = 0;
    errno2   = 0;
    strerror = null;
}

/**
 * Issue console command and retrieve output from MVS.<br>
 * Regularly tries to get any new output that is not yet retrieved from 
 * MVS. If contents of <code>endDetection</code> specified then all new 
 * console messages are checked for on of the detection strings to appear. 
 * If one of the strings given in <code>endDetection</code> is found
 * the call is terminated before timeout has elapsed. If <code>endDetection</code>
 * is 'null' then the call terminates on timeout.<br><br>
 *
 * @param  command       The console command to issue<br>
 *
 * @param  output        Where console output is to be stored in<br>
 *
 * @param  timeout       in seconds<br>
 *
 * @param  endDetection  <code>Vector</code> containing 
 *                       <code>string</code> elements used in detecting the 
 *                       end of a command output.<br><br>
 *
 *
 * @return                  rc returned from console call (0 if ok)<br>
 */

private int issueConsoleCommandAndRetrieveOutput(String command,
                                                 Vector output,
                                                 int timeout,
                                                 Vector endDetection) {
    int rc = 0;
    rc = consoleCommandIssueN(cvConsoleEnvironment, command);
    if (rc == 0) { // could issue command to the console

        int loopCount = 0;           // number of loops using 1 sec wait time
        int secondsToWaitPerLoop = 0;

        // Without end strings there is one wait of the full timeout; with them there are timeout
        // polls of one second each.
        if (endDetection == null) {
            // We can only return output once without knowing if no more 
            // console output will be coming in
            loopCount = 1;
            secondsToWaitPerLoop = timeout;
        } else {
            loopCount = timeout;
            secondsToWaitPerLoop = 1;
        }

        // A timeout of 1 also takes this path when end strings are given, so they are never
        // checked.
        if (loopCount == 1) { // terminate output retrieval when timeout 
                              // has elapsed

            rc = consoleCommandGetOutputN(cvConsoleEnvironment, 
                                          secondsToWaitPerLoop, 
                                          output);
        } else { // Have to keep returning partial output as long as it comes in
            
            boolean endDetected = false; // Command output end detection
            // Only calls that return no new output count towards the loop limit
            for (int i = 0 ; i < loopCount ; ) {
                Vector tempOutput = new Vector();
                rc = consoleCommandGetOutputN(cvConsoleEnvironment, 
                                              secondsToWaitPerLoop, 
                                              tempOutput);

                if (rc == 0) { // found new output; Have to return it
                    // The real output is not copied in simulate mode because consoleCommand
                    // replaces it with fake output.
                    if (CimJavaConfiguration.cvSimulateMode) {
                        break;
                    }

                    for (int j = 0 ; j < tempOutput.size() ; j++) {
                        String line = (String) tempOutput.elementAt(j);
                        output.addElement(line);

                        // Scanning stops once an end string is found, but the remaining lines of
                        // this batch are still added. Non-String elements are ignored.
                        if (!endDetected) { // only continue to search when not yet detected
                            for (int k = 0 ; k < endDetection.size() ; k++) {
                                Object cond = endDetection.elementAt(k);
                                if ((cond instanceof String) && 
                                (line.indexOf((String) cond) > -1)) {
                                    CimHostUtilities.traceLine(
                                            "Console output end condition: '" 
                                            + cond + "' detected");
                                    endDetected = true;
                                }
                            }
                        } // end not yet detected
                    } // end for j

                    // We found what we wanted to find => stop 
                    // call immediately as whole output is collected
                    if (endDetected) { 
                        break;
                    }
                } // end rc == 0
                else {
                    i++;
                    if (rc != CONSOLE_TIMEOUT_RC) {
                        CimHostUtilities.traceLine(
                                "Console output rc=" + rc);
                    }
                }
            }

            //  End of condition check loop or processing for loop finished
            // because timeout is elapsed(rc == CONSOLE_TIMEOUT_RC)

            // We retrieved some output but it was not finished yet, so it is not an error.
            if ((rc == CONSOLE_TIMEOUT_RC) && 
                (output.size() > 0)) {
               // A timeout after some output counts as success. A timeout with no output keeps the
               // timeout code, which the caller does not treat as an error.
               rc = 0;
            }
        } // end else
    } // end rc == 0

    return rc;
}

/**
 *  Issue console command and collect all console output produced as a response.
 *  Command execution waits until at least one and no more new console
 *  messages appear for as long as the timeout value specifies.<br><br>
 *
 * @param  command       The console command to issue<br>
 *
 * @param  timeout       in seconds<br>
 *
 * @param  endDetection  is a 'Vector' containing 'string' elements to be
 *                       used in detecting the end of the command output.<br>
 *
 * @param  caller        Method invoking the console command<br><br>
 *
 * @return               Vector containing the command output<br><br>
 *
 * @exception CimException thrown if either ConsoleCreate() or 
 *                         ConsoleCommand() fails
 */
 
static Vector consoleCommand(String command, 
                             int timeout, 
                             Vector endDetection, 
                             String caller) 
throws CimException {

    int rc = 0;
    Vector output = null;

    CimConsoleCommand thiscall = new CimConsoleCommand();

    // If no console environment exists create one
    if (cvConsoleEnvironment == 0) {
        // The environment is created once and cached; 0 means none exists, so creation is retried
        // on the next call after a failure.
        cvConsoleEnvironment = thiscall.consoleCreateN(cvConsName);

        if (cvConsoleEnvironment == 0) { // Console env creation failed
            int retcode = thiscall.errno;
            int rsncode = thiscall.errno2;
            // Return code 12 gives CIMS0720 with only the command; any other code gives CIMS0721
            // with the return code and the reason code in hex.
            if (retcode == 12) { // console is not available on MVS
                String[] fillIns = new String[1];
                fillIns[0] = command;
                CimJava.throwCimException (caller, 
                                           "CIMS0720", 
                                           fillIns);
            } else {             // some other error 
                String[] fillIns = new String[3];
                fillIns[0] = command;
                fillIns[1] = Integer.toString(retcode);
                fillIns[2] = Integer.toHexString(rsncode);
                CimJava.throwCimException (caller,
                                           "CIMS0721", 
                                           fillIns);
            }
        } 
    } // end cvConsoleEnvironment == 0

    if (cvConsoleEnvironment != 0) { // Have valid console environment
        output = new Vector();
        // Out-of-range timeouts fall back to 10 seconds, e.g. 0 or 600 both become 10.
        if (timeout < 1 || timeout > 300) {
            timeout = 10;
        }

        // Issue command and get output
        rc = thiscall.issueConsoleCommandAndRetrieveOutput(command, 
                                                           output, 
                                                           timeout, 
                                                           endDetection);
        // In simulate mode the retrieved output is discarded and replaced. In record mode the real
        // output is stored as it is.
        if(CimJavaConfiguration.cvSimulateMode) {
            output = CimJavaSimulation.fakeOutput(command, "Console command", null);
        } else {
            if(CimJavaConfiguration.cvRecordCommandOutput) {
                CimJavaSimulation.recordOutput(command, "Console command", null, output);
            }
        }
        // A timeout is not a failure here, so the caller may get an empty vector without an
        // exception.
        if ((rc != 0) && (rc != CONSOLE_TIMEOUT_RC)) { // Failure

            String[] fillIns = new String[3];
            fillIns[0] = command;
            fillIns[1] = Integer.toString(thiscall.errno);
            fillIns[2] = Integer.toHexString(thiscall.errno2);
            CimJava.throwCimException (caller, 
                                       "CIMS0722", 
                                       fillIns);
        } // endif rc != 0 
    } // endif cvConsoleEnvironment != 0

    return output;
}

/**
 * Release all resources allocated for console commands.</br></br>
 * @throws CimException
 */
static void consoleDelete() throws CimException {

    if (cvConsoleEnvironment != 0) {
        CimConsoleCommand thiscall = new CimConsoleCommand();
        thiscall.errno    = 0;
        thiscall.strerror = null;
        thiscall.errno2   = 0;
        thiscall.consoleDeleteN(cvConsoleEnvironment);
        cvConsoleEnvironment = 0;
    }
}

private native int consoleCommandN(int environment, String command, Vector output);

private native int consoleCommandIssueN(int environment, String command);

private native int consoleCommandGetOutputN(int environment,
                                            int secondsToWaitForData, 
                                            Vector consoleOutput);

private native int consoleCreateN(String consName);

private native int consoleDeleteN(int environment);

}
