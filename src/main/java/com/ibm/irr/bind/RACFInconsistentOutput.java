package com.ibm.irr.bind;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

/**
*
* This Exception is triggered if the output
* from the RACF command is not what is expected from the command.
*
* @see com.ibm.irr.bind.RACFCommandOutputParser
* @see com.ibm.irr.bind.RACFCommandOutput
*
*/
class RACFInconsistentOutput extends Exception       {
    /**
    *
    * Copyright message
    */
    private static String ivCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n" +
                                        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"   +
                                        "US Government Users Restricted Rights - Use, duplication, or\n" +
                                        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                        "Corp.\n";

    private String              ivExpectedCommand,                            // command which is expected
                                ivEncounteredCommand;                         // command which has been encountered

    private RACFCommandOutput   ivCommandOutput;                              // RACFCommandOutput parsed by RACFCommandOutputParser

    /**
     * This override ignores the message passed to super. Every constructor sets ivMessage,
     * and logTheError replaces it when the error is logged.
     */
    private String              ivMessage;                                    // exception message

/**
*
* Constructor
*/
    public RACFInconsistentOutput() {
        super("RACFInconsistentOutput");                                      // super call with class name
        ivMessage = "RACFInconsistentOutput";                                 // exception message
    }                                                                         // end RACFInconsistentOutput

/**
*
* Constructor, the message argument becomes the exception message
*/
    public RACFInconsistentOutput(String aMessage) {
        super("RACFInconsistentOutput");                                      // super call with class name
        ivMessage = aMessage;                                                 // exception message
    }                                                                         // end RACFInconsistentOutput

/**
*
* Constructor, setting the RACF output object for the command
*
* @param aExpectedCommand  expected command
* @param aEncounteredCommand encountered command
* @param aCommandOutput RACF output
*/
    public RACFInconsistentOutput(String aExpectedCommand,                        // expected RACF command
                                  String aEncounteredCommand,                     // command which has been encountered
                                  RACFCommandOutput aCommandOutput) {             // RACF output

        ivExpectedCommand = aExpectedCommand;                                 // command which is expected
        ivEncounteredCommand = aEncounteredCommand;                           // command which has been encountered
        ivCommandOutput = aCommandOutput;                                     // RACF output
        ivMessage = "RACFInconsistentOutput";                                 // exception message
    }                                                                         // end RACFInconsistentOutput

/**
*
* This method returns the message set when the exception was created
* or when the error was logged.
*
* Format is like IRRY????: messagetext<CR>RACF output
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

        // logTheError needs the three-argument constructor, because the other constructors leave
        // ivCommandOutput null. For IRRY017 only tokens 0 and 1 are filled, and tokens 2 and 3 go
        // in as null.
        String[] cvMsgToks = new String[4];                      // tokens for messages
        String errorOutput = ivCommandOutput.getCommandResult();                  // get the command result (RACF output)
        int lineno = 0,                                                           // line number
            ind;                                                                  // index

        cvMsgToks[0] = ivExpectedCommand;                                     // set the expected RACF command
        cvMsgToks[1] = ivEncounteredCommand;                                  // set the command which has been encountered
        CimMessage result;                                                        // CimMessage

        try {
            // If the lookup fails, the exception's own message is used instead, so logging and the
            // message text still go ahead.
            result = aCimMessageHandler.getCimMessage("IRRY017", cvMsgToks);  // request message
        } catch (CimException ex) {                                               // catch CimException
            result = ex.getCimMessage();                                          // create an error message
        }                                                                         // end-try/catch

        // The whole output is appended here, before the loop below consumes it line by line.
        ivMessage = result.getText(true) + "\n" + errorOutput;                // set the message itself

        aCS.getSupporterLog().logMessage(result);                             // log the message

        // the first lines of the RACF output become the message tokens
        for (int i = 0; i < cvMsgToks.length; i++) {
            // Each token is reset so that a short output leaves null rather than an earlier value.
            // Only lines ending in a newline are taken, and at most four. For example, "A\nB\nC"
            // gives tokens A, B, null, null.
            cvMsgToks[i] = null;
            ind = errorOutput.indexOf('\n');
            if (0 <= ind) {
                cvMsgToks[i] = errorOutput.substring(0, ind);
                errorOutput = errorOutput.substring(ind + 1);
            }
        }
        try {
            result = aCimMessageHandler.getCimMessage("IRRY018", cvMsgToks);  // request message
        } catch (CimException ex) {                                               // catch CimException
            result = ex.getCimMessage();                                          // create an error message
        }                                                                         // end-try/catch
        aCS.getSupporterLog().logMessage(result);                             // log the message
    }                                                                         // end logTheError
}
