package com.ibm.irr.bind;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

/**
*
* This Exception can be triggered by the RACFResourceAccess class.
*
* @see com.ibm.irr.bind.RACFResourceAccess
* @see com.ibm.irr.bind.RACFCommandOutput
*
*/
class RACFInternalError extends Exception {
    /**
    *
    * Copyright message
    */
    private static String ivCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n" +
                                        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"   +
                                        "US Government Users Restricted Rights - Use, duplication, or\n" +
                                        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                        "Corp.\n";

    private RACFCommandOutput   ivCommandOutput;                              // RACFCommandOutput of the issued command

    /**
     * Every constructor sets ivMessage, and logTheError replaces it when the error is logged.
     */
    private String              ivCommand,                                    // command issued
                                ivMessage;                                    // exception message

/**
*
* Constructor
*/
    public RACFInternalError() {
        super("RACFInternalError");                                           // super call with class name
        ivMessage = "RACFInternalError";                                      // exception message
    }                                                                         // end RACFInternalError

/**
*
* Constructor, the message argument becomes the exception message
*/
    public RACFInternalError(String aMessage) {
        super("RACFInternalError");                                           // super call with class name
        ivMessage = aMessage;                                                 // exception message
    }                                                                         // end RACFInternalError

/**
*
* Constructor, setting the RACF output object for the command
*
* @param aCommandOutput RACF output
* @param aCommand       RACF Command that was issued
*
*/
    public RACFInternalError(RACFCommandOutput aCommandOutput,
                             String aCommand) {
        ivCommandOutput = aCommandOutput;                                     // RACF output
        ivCommand = aCommand;                                                 // RACF Command that was issued
        ivMessage = "RACFInternalError";                                      // exception message String
    }                                                                         // end RACFInternalError

/**
*
* This method returns the message set when the exception was created
* or when the error was logged.
*
* Format is like IRRY???? text<CR>IRRY???? reason<CR>reason details
*
* @return String The exception message
*/
    public String getMessage() {
        return ivMessage;                                                     // return the String
    }                                                                         // end getMessage

/**
*
* This method is used to write the messages for the exception to the logfile
* and set the exception message from them.
*
* @param  aCimMessageHandler The CimMessageHandler used to retrieve CimMessages
* @param  aCS                The calling SupporterObject.  Used to activate logging.
* @exception CimException thrown by CimMessageHandler&lapos;s getCimMessage
*/
    public void logTheError(CimMessageHandler aCimMessageHandler,             // CimMessageHandler
                            CimSupporterObject aCS)                           // calling SupporterObject
    throws CimException {

        CimMessage result;                                                        // CimMessage
        // logTheError needs the two-argument constructor, because otherwise ivCommandOutput is
        // null.
        String[] cvMsgToks = new String[4];                          // tokens for messages
        String errMsg;                                                            // error message number
        String errorOutput = null;                                                // command output
        int ind;                                                                  // index

        cvMsgToks[0] = ivCommand;                                             // set the failing RACF command
        try {
            result = aCimMessageHandler.getCimMessage("IRRY013",cvMsgToks);
        } catch (CimException ex) {
            result = ex.getCimMessage();                                          // create an error message
        }                                                                         // end-try/catch
        // Assigning the message here, rather than appending, restarts the text on every call, so
        // repeated logging does not pile up the message lines.
        ivMessage = result.getText(true);                                     // set exception message text
        aCS.getSupporterLog().logMessage(result);                             // log the message

        switch (ivCommandOutput.getResultNative()) {                              // native method result type
            case RACFConstants.RESULT_COMMAND_PROBLEM :
                // This overwrites token 0, which held the command, because IRRY013 has already
                // used it.
                cvMsgToks[0] = String.valueOf(ivCommandOutput.getResultNative());// CimMessage token is the native result
                cvMsgToks[1] = String.valueOf(ivCommandOutput.getSAFRC());    // CimMessage token is the SAFRC
                cvMsgToks[2] = String.valueOf(ivCommandOutput.getRACFRC());   // CimMessage token is the RACFRC
                cvMsgToks[3] = String.valueOf(ivCommandOutput.getReasonCode());// CimMessage token is the reason code
                errMsg = "IRRY014";                                           // error message occurred
                break;                                                        // end case COMMAND_PROBLEM
            case RACFConstants.RESULT_JNI_PROBLEM :
                // These messages take no inserts. With the array set to null, the output split
                // further down must stay limited to RESULT_COMMAND_PROBLEM, which is the only case
                // that keeps the array.
                cvMsgToks = null;                                             // no CimMessage token
                errMsg = "IRRY015";                                           // error message occurred
                break;                                                        // end case JNI_PROBLEM
            case RACFConstants.RESULT_STORAGE_PROBLEM :
                cvMsgToks = null;                                             // no CimMessage token
                errMsg = "IRRY016";                                           // error message occurred
                break;                                                        // end case STORAGE_PROBLEM
            case RACFConstants.RESULT_OUTPUT_TRUNC :
                cvMsgToks = null;                                             // no CimMessage token
                errMsg = "IRRY019";                                           // error message occurred
                break;                                                        // end case OUTPUT_TRUNC
            // Any other native status, RESULT_OK included, asks for this placeholder id while
            // token 0 still holds the command. If the lookup throws, the exception's message is
            // logged instead.
            default:
                errMsg = "????????";                                          // message number is unknown
                break;                                                        //  end default
        }                                                                         // end native method result type

        try {
            result = aCimMessageHandler.getCimMessage(errMsg,cvMsgToks);
        } catch (CimException ex) {
            result = ex.getCimMessage();                                          // create an error message
        }                                                                         // end-try/catch
        ivMessage = ivMessage + "\n" + result.getText(true);                  // add to the exception message text
        aCS.getSupporterLog().logMessage(result);                             // log the message

        if (ivCommandOutput.getResultNative() == RACFConstants.RESULT_COMMAND_PROBLEM) {
            errorOutput = ivCommandOutput.getCommandResult();                     // get the command result (RACF output)
            // This is the same split as in RACFInconsistentOutput. Each token is reset, and up to
            // four lines that end in a newline are taken.
            for (int i = 0; i < cvMsgToks.length; i++) {                          // RACF output is separated
                cvMsgToks[i] = null;                                              // reset token to null
                ind = errorOutput.indexOf('\n');                                  // locate the LF charakter
                if (0 <= ind) {                                                   // have line ?
                    cvMsgToks[i] = errorOutput.substring(0, ind);                 // yes, set as token
                    errorOutput = errorOutput.substring(ind + 1);                 // adjust string
                }                                                                 // end have line ?
            }                                                                     // end-for
            try {                                                                 // TRY
                result = aCimMessageHandler.getCimMessage("IRRY018", cvMsgToks);  // request message
            } catch (CimException ex) {                                           // catch CimException
                result = ex.getCimMessage();                                      // create an error message
            }                                                                     // end-try/catch
            // The IRRY018 text is appended, then the part left after the lines taken as tokens. For
            // example, output "L1\nL2\nL3\nL4\nL5" appends "L5" after the IRRY018 text.
            ivMessage = ivMessage + "\n" + result.getText(true) + "\n" + errorOutput; // append the message and remaining RACF output
            aCS.getSupporterLog().logMessage(result);                         // log the message
        }                                                                         // end process RACF output
    }                                                                         // end logTheError
}
