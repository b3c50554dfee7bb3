package com.ibm.cim.common;

import com.ibm.cim.util.CimMessageHandler;

/** CimExceptionFactory - Factory for CimExceptions  
  <P>
  Objects of this class create CimExceptions whose messages are
  obtained from a CimMessageHandler. <P>

*/
public class CimExceptionFactory
    {
    static final String cvCopyRight =
    "\nLicensed Materials - Property of Example\n"+
    "5694-A01\n" +
    "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication, or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
    "Corp.\n";

    /**
     * CimExceptionFactory  constructor.<BR>
     *  
     * This constructor creates an object of the CimExceptionFactory.
     * The used parameters initialize the used CimMessageHandler.
     * 
     * @param messageCatalogName - the name of the message catalog
     *        
     * @param messageCatalogPath - the path of the message catalog
     *
     */
    public  CimExceptionFactory(String messageCatalogName,
                                String messageCatalogPath,
                                String messagelanguageCountry)
                        throws CimException
        {
        // initialize the message handler
        //
        ivMessageHandler = new CimMessageHandler(messageCatalogName, messageCatalogPath, messagelanguageCountry);
    
        } // end of CimExceptionFactory()
    
    
    
    /** Constructor<BR>
      Constructor that does not throw a CimException when the
      message handler cannot be created.<P>

    @param String messageCatalogName - name of the messageCatalog
    @param String messageCatalogPath - path of the messageCatalog
    @param String messagelanguageCountry - the language and country of the catalog to be used.
    @param boolean noException - a dummy parameter to distinguish between 
    constructors.
    */
    public CimExceptionFactory(String messageCatalogName,
                               String messageCatalogPath,
                               String messagelanguageCountry,
                               boolean noException)
    {
        // The value of noException is ignored; only the extra parameter selects this constructor.
        try
        {
            // initialize the message handler
            //
            ivMessageHandler = new CimMessageHandler(messageCatalogName, messageCatalogPath, messagelanguageCountry);           
        }
        catch ( CimException cex )
        {
            // the message handler stays null
        }        
    }
    
    /** 
     * Constructor which uses an already existing Messagehandler.<BR>
     *
     * @param CimMessageHandler - a CimMessageHandler which was already initialized.
     */
    public CimExceptionFactory(CimMessageHandler messageHandler)
        {
        // set the message handler (supplied)
        //
        ivMessageHandler = messageHandler;

        }

    /** 
     * getMessageHandler.<BR>
     * Get the messagehandler.
     * 
     * @return CimMessageHandler - the reference to the Messagehandler associated to this ExceptionFactory.
     */
    public CimMessageHandler getMessageHandler()
        {
        // May be null after the noException constructor failed, or when null was passed in.
        return ivMessageHandler;    
        }
        
        
    /** 
     * create a new CimException. Within this method a CimMessage is 
     * built by using a CimMessageHandler. 
     * The ivMessageHandler is used to create a new CimMessage 
     * and embed it into a new CimException.<BR>
     *  
     * @param String messageId - the message identifier to be used for this message
     * @return a new CimException containing the message
     */
    public CimException newCimException(String messageId)
         throws CimException
        {
        // The exception is returned, not thrown; callers must throw it. A CimException from
        // getCimMessage reaches the caller in place of the one asked for.
        return new CimException(ivMessageHandler.getCimMessage(messageId, null));
        }
        
        
    /** 
     * create a new CimException. Within this method a CimMessage is 
     * built by using a CimMessageHandler. 
     * The ivMessageHandler is used to create a new CimMessage 
     * and embed it into a new CimException.<BR>
     *  
     * @param String messageId - the message identifier to be used for this message
     * @param String Arg1 - the replaceable argument
     * @return a new CimException containing the message
     */
    public CimException newCimException(String messageId, String Arg1)
         throws CimException
        {
        String[] cimMsgArgs  = new String[1];
        // Arguments keep their order: Arg1 fills index 0. Null arguments are passed on as they
        // are.
        cimMsgArgs[0] = Arg1;
        
        return new CimException(ivMessageHandler.getCimMessage(messageId, cimMsgArgs));
        }


    /** 
     * create a new CimException. Within this method a CimMessage is 
     * built by using a CimMessageHandler. 
     * The ivMessageHandler is used to create a new CimMessage 
     * and embed it into a new CimException.<BR>
     *  
     * @param String messageId - the message identifier to be used for this message
     * @param String Arg1 - the first replaceable argument
     * @param String Arg2 - the second replaceable argument
     * @return a new CimException containing the message
     */
    public CimException newCimException(String messageId, String Arg1, String Arg2)
         throws CimException
        {
        String[] cimMsgArgs  = new String[2];
        cimMsgArgs[0] = Arg1;
        cimMsgArgs[1] = Arg2;
         
        return new CimException(ivMessageHandler.getCimMessage(messageId, cimMsgArgs));
        }


    /** 
     * create a new CimException. Within this method a CimMessage is 
     * built by using a CimMessageHandler. 
     * The ivMessageHandler is used to create a new CimMessage 
     * and embed it into a new CimException.<P>
     * 
     * @param String messageId - the message identifier to be used for this message
     * @param String Arg1 - the first replaceable argument
     * @param String Arg2 - the second replaceable argument
     * @param String Arg3 - the third replaceable argument
     * @return a new CimException containing the message
     */
    public CimException newCimException(String messageId, String Arg1, String Arg2, String Arg3)
         throws CimException
        {
        String[] cimMsgArgs  = new String[3];
        cimMsgArgs[0] = Arg1;
        cimMsgArgs[1] = Arg2;
        cimMsgArgs[2] = Arg3;
        
        return new CimException(ivMessageHandler.getCimMessage(messageId, cimMsgArgs));
    
        }
        
    /** 
     * create a new CimException. Within this method a CimMessage is 
     * built by using a CimMessageHandler. 
     * The ivMessageHandler is used to create a new CimMessage 
     * and embed it into a new CimException.<P>
     * 
     * @param String messageId - the message identifier to be used for this message
     * @param String[] - the replaceable arguments in order 0 to n.
     * @return a new CimException containing the message
     */
    public CimException newCimException(String messageId, String fillIns[])
         throws CimException
        {
        // The caller's array reference goes straight to the handler.
        return new CimException(ivMessageHandler.getCimMessage(messageId, fillIns));
        }


    // The ivMessageHandler used to handle the CimMessage
    //
    private CimMessageHandler ivMessageHandler = null;

    } // end of CimExceptionFactory
