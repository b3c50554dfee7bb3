package com.ibm.cim.bind;

/**
 * This error exception is thrown for all command resource class
 * specific exceptions. The return and reason codes are defined
 * within a resource specific implementation.
 * 
 */  
public class CimCommandResourceException extends Exception {

	static final String cvCopyright =
				"\nLicensed Materials - Property of Example\n" +
				"5694-A01\n(C) Copyright Example Corp. 2000, 2003. " +
				"All Rights Reserved\n" +
				"US Government Users Restricted Rights - Use, duplication, or\n" +
				"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
				"Corp.\n";
	   
    /* member data for instance */
    private final static String cvCLASS = "CimCommandResourceException" ;
    /**
     * The -1 defaults are never seen, because the only constructor overwrites all three fields.
     */
    private int ivReturnCode      = -1 ; // return code for CimCommandResourceImpl
    private int ivReasonCode      = -1 ; // reason code for CimCommandResourceImpl
    private String ivShortMessage = null ;   // short message explaining reason code


    /**
	 * Creates an instance of the Exception.
	 * @param     returnCode      return code for CimCommandResourceImpl.
	 * @param     reasonCode      reason code for CimCommandResourceImpl.
	 * @param     shortMessage    explanation for reason code.
	 */	 
    public CimCommandResourceException(int returnCode, int reasonCode, String shortMessage)  {
        // store it into class variables
        setReturnCode(returnCode);
        // The setters are private and only the constructor calls them, so the codes and message
        // cannot change after the exception is created.
        setReasonCode(reasonCode);
        // The message is not passed to the Exception superclass, so getMessage() returns null.
        // Read getShortMessage() instead; it is also null if null was passed in.
        setShortMessage(shortMessage);
    }


   /**
	*   getReasonCode
	*
	*   Retrieve the reason code of this exception.
	*
	*   @param     nothing
	*   @return    int: reasonCode of exception.
	*/
    public int getReasonCode() {
        return(ivReasonCode);
    }


   /**
	*   getReturnCode
	*
	*   Retrieve the return code of this exception.
	*
	*   @param     nothing
	*   @return    int: returnCode of exception.
	*/
   public int getReturnCode() {
        return(ivReturnCode);
    }


   /**
	*   getShortMessage
	*
	*   Retrieve the short message of this exception.
	*
	*   @param     nothing
	*   @return    String: explanation for reason code..
	*/
    public String getShortMessage() {
        return(ivShortMessage);
    }


   /**
	*   setReasonCode
	*
	*   Set the reason code of this exception to <i>reasonCode</i>
	*
	*   @param     int reasonCode
	*   @return    nothing
	*/
   private void setReasonCode(int reasonCode) {
        ivReasonCode = reasonCode;
    }


   /**
	*   setReturnCode
	*
	*   Set the return code of this exception to <i>returnCode</i>
	*
	*   @param     int returnCode
	*   @return    nothing
	*/
 	private void setReturnCode(int returnCode) {
        ivReturnCode = returnCode;
    }


   /**
	*   setShortMessage
	*
	*   Set the short message of this exception to <i>shortMessage</i>
	*
	*   @param     String shortMessage
	*   @return    nothing
	*/
 	private void setShortMessage(String shortMessage) {
        ivShortMessage = shortMessage;
    }

}
