package com.ibm.irr.bind;

import com.ibm.cim.util.CimExtendedTrace;

/**
*
* This class contains the native call to execute the RACF command.
*
* @see com.ibm.irr.bind.RACFAuthorizationService
* @see com.ibm.irr.bind.RACFResourceController
* @see com.ibm.irr.bind.RACFCommandOutputParser
*
*/
class RACFResourceAccess {
    /**
    *
    * Copyright message
    */
    private static String ivCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n" +
                                        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"   +
                                        "US Government Users Restricted Rights - Use, duplication, or\n" +
                                        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                        "Corp.\n";

    private static String CLASS = "RACFResourceAccess";                       // Class Name for tracing

    private static CimExtendedTrace cvTrace = RACFResourceController.getExtendedTrace();  // our trace

    // varfields the native code needs to see...
    int ivResultSAFRC,
        ivResultRACFRC,
        ivResultReasonCode,
        ivResultNative;
    String ivUserID;                                                          // user ID

    // static initializer for loading the shared library
    static {
        // This runs once, when the class is initialized. If the library cannot be found, the load
        // throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("irryciml");                                       // load the shared library
    }

/**
*
* Constructor with only the user ID
*
* @param  aUserID      User ID for the native call
*/
    public RACFResourceAccess(String aUserID) {
        final String METHOD = "RACFResourceAccess()";                         // method name for tracing

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("User ID: " + aUserID,true,CLASS,METHOD);
        }

        // A null user ID is stored as it is and passed unchanged to the native call.
        ivUserID = aUserID;                                                   // set the User ID (if any)

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall(null,false,CLASS,METHOD);
        }
    }                                                                         // end RACFResourceAccess

/**
*
* Method issueCommand. The method calls the native method implementation
* issueCommandNative, which makes the RACF command call and returns the result.
*
* @param  aCommand       The String containing the complete RACF command to be executed
* @param  aRACFCommandOutput  the RACFCommandOutput object
* @return boolean false if the native call reported a problem
* @exception RACFInternalError thrown if the command cannot be processed
*/
    public boolean issueCommand(String aCommand,                              // RACF command
                                RACFCommandOutput aRACFCommandOutput)         // command result
    throws RACFInternalError {

        final String METHOD = "issueCommand()";                               // method name for tracing


        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command: " + aCommand,true,CLASS,METHOD);
        }

        String result = new String(),                                             // return value
               command = new String(),                                            // command
               ProfName = null;                                                   // profile name
        boolean returnCode = true;

        // These fields are read right after the native call. Resetting them first keeps codes from
        // an earlier command on this object from carrying over.
        ivResultSAFRC = 0;                                                    // reset the return fields
        ivResultRACFRC = 0;                                                   // reset the return fields
        ivResultReasonCode = 0;                                               // reset the return fields
        ivResultNative = RACFConstants.RESULT_OK;                             // assume all went right

        // aCommand must contain a space. Otherwise indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException. For example, "LISTUSER ABC" gives "LISTUSER".
        command = aCommand.substring(0, aCommand.indexOf(' '));               // method is command type (LISTUSER etc.)

        String lcommand = "";

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.resourceAccess(command,"Issue RACF command (native method call)"+CimExtendedTrace.getIndentString(),
                                   "Command: " + aCommand + CimExtendedTrace.getIndentString() + "User ID: " + ivUserID,CLASS,METHOD);
        }

        result = issueCommandNative(aCommand, ivUserID);                  // call to native method
        // A null output marks a JNI problem whatever status the native fields hold.
        if (result == null)                                                // no output => JNI problem
        {
            ivResultNative = RACFConstants.RESULT_JNI_PROBLEM;                // set result field accordingly
        }

        // The output object is filled before any throw, so RACFInternalError receives the codes
        // and output of this call.
        aRACFCommandOutput.setResult(ivResultSAFRC,                           // SAF return code
                                     ivResultRACFRC,                          // RACF return code
                                     ivResultReasonCode,                      // RACF reason code
                                     ivResultNative,                          // native status
                                     command,                                 // RACF command
                                     result);                                 // RACF output

        // Because of the throw below, false comes back only for a command problem with reason code
        // under 500, or for a positive status outside the known ones. A negative status counts as
        // success.
        if (ivResultNative > RACFConstants.RESULT_OK) {                       // any non-zero return code described above
            returnCode = false;                                               // set return code false
            if (ivResultNative == RACFConstants.RESULT_JNI_PROBLEM ||         // JNI problem or
                ivResultNative == RACFConstants.RESULT_STORAGE_PROBLEM ||     // problem with RACF command output
                ivResultNative == RACFConstants.RESULT_OUTPUT_TRUNC ||        // RACF output truncated
                (ivResultNative == RACFConstants.RESULT_COMMAND_PROBLEM &&    // Command problem


                 ivResultReasonCode >= 500)) {                                // with reason code 500 or above
                if (CimExtendedTrace.cvTrcLvl) {
                    cvTrace.diagnostic("Throwing RACFInternalError exception",CLASS,METHOD);
                }
                throw new RACFInternalError(aRACFCommandOutput, aCommand);    // cannot continue !
            }                                                                 // end throw error
        }

        if (CimExtendedTrace.cvTrcLvl) {
            cvTrace.externalCall("Command result: "+returnCode,false,CLASS,METHOD);
        }

        return returnCode;                                                        // return result
    }                                                                         // end issueCommand

/**
*
* Native method to issue the RACF command
*
* @param  aCommand       The String containing the complete RACF command to be executed
* @param  aUserID        The User ID to be used (if any)
* @return String The String containing the RACF command result
* @see #issueCommand
*/

    private native String issueCommandNative(String aCommand, String aUserID);

}                                                                             // end class RACFResourceAccess
