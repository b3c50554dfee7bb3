package com.ibm.cim.common;

import com.ibm.cim.util.CimMessage;

/**
 * Exception that carries a CimMessage.
 *<P>
 *'getMessage()' returns the text of the embedded CimMessage.
 *
 *@see com.ibm.cim.util.CimMessageHandler
 *
 */
public class CimException extends Exception
    {
    static final String cvCopyRight = 
    "\nLicensed Materials - Property of Example\n"+
    "5694-A01\n" +
    "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Corp.\n";

    // used to store an embedded object.
    //
    private Object ivEmbeddedObject = null;

    // store original exception for identification purposes 
    private Exception ivOriginalException = null;
    
    /**   
      Used ivMessage to store message info. <BR>
    */
    private CimMessage ivMessage = null;

    /**
	CimException<BR>
	Constructor of CimException which uses only the message as argument.
    @param CimMessage - the CimMessage.
    */
    public CimException(CimMessage cimMsg)
        {
        // No message goes to the superclass. getMessage is overridden, and Throwable's toString
        // and getLocalizedMessage go through it, so they show the CimMessage text.
        super();
        
        if (cimMsg != null)
            {
            ivMessage = cimMsg;
            }
        else
            {
            // A null message is replaced by a fixed one, so ivMessage is never null and getMessage
            // cannot fail on it.
            ivMessage = new CimMessage("CIMU0051", "An attempt was made to throw a CimException with a null message. "+
													"Contact Example support.");
            }
        
        } // end of CimException(CimMessage)

	/** 
	 * getMessage() <BR>
	 * This method can be called by all subsystem to get the message text 
	 *  that is related to the CimException.
	 *  The CimException contains a CimMessage.
	 * 
	 * @return the message text of the Exception.<BR>
	*/
	public String getMessage()
        {
        return ivMessage.getText(true);
        }

    /**
	getCimMessage() <BR>
	This method can be called by all subsystems to get the CimMessage
    that is related to the CimException.
    @return the CimMessage of the Exception.
    */
    public CimMessage getCimMessage()
        {
        return ivMessage;
        }


    /** setOriginalException().<BR>
      Set original Exception.
      
    @param Exception - the original Exception
    */
    public void setOriginalException(Exception orgExc)
        {
        // Kept apart from the Throwable cause; getCause() is not set by this class.
        ivOriginalException = orgExc;
        }


    /** getOriginalException().<BR>
      Get original Exception.
      
    @return Exception
    */
    public Exception getOriginalException()
        {
        return ivOriginalException;
        }


	/** setEmbeddedObject.<BR>
		Set embedded object within this CimException.

	@param Object - the object which will be embedded in.
	*/
	public void setEmbeddedObject(Object o)
		{
		ivEmbeddedObject = o;
		}

	/** getEmbeddedObject.<BR>
		Get a possibly embedded object in this CimException.

	@return Object - the embedded object (may be null).
	*/
	public Object getEmbeddedObject()
		{
        return ivEmbeddedObject;    
		}
    } // end of CimException
