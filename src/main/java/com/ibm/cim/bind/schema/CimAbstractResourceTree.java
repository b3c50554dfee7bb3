package com.ibm.cim.bind.schema;

import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class represents a tree structure of a schema file.
 * It is a temporary structure that is used to search for information
 * and pass information to the schema (CimSchema).
 */
class CimAbstractResourceTree
{
    private CimResourceElement          ivRoot;
    private Hashtable      ivAbstractResourceElements;
    private Hashtable      ivMyIds;
    private Hashtable      ivAttributes;

    private CimSchema      ivSchema;         //calling service's encapsulating schema wrapper
    private CimMessageHandler        ivMsg;              //CimMessageHandler
    private CimExtendedTrace           ivTrace;            //CimExtendedTrace
    private boolean        ivConversionError = false;
    private CimSupporterLog          ivSupporterLog = null;
    private Vector         ivAccessElements = null;   //List of CimResourceAccessElements

    /**
     * Takes the trace, the message handler and the log from the schema once. ivAccessElements
     * stays null until createMaster runs.
     */
    CimAbstractResourceTree(CimSchema pSchema)
    {
        ivSchema = pSchema;
        ivTrace = pSchema.getTrace();
        ivMsg = pSchema.getMsgHandler();
        ivSupporterLog = ivSchema.getLog();

        ivMyIds = new Hashtable();
        ivAttributes = new Hashtable();

        ivAbstractResourceElements = new Hashtable();
    }

    /**
     * Add a <code>CimResourceAccessElement</code> to the tree's storage for these accessIds
     */
    void addAccessElement(CimResourceAccessElement pARAE)
    {
        // The list exists only after createMaster, so this may only be called while building a
        // master schema.
        ivAccessElements.addElement(pARAE);
    }

    /**
     * If true, symbols can be used in place of values
     * @return boolean - whether to allow symbols in place of values
     */
    boolean allowSymbols()
    {
        CimExtendedTrace ivTrace = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Input: ", true, "CimAbstractResourceTree", "allowSymbols");
        }
        boolean allow = false;

        // A master schema with no symbol table in its schema always refuses symbols, whatever the
        // ALLOW-SYMBOLS attribute says.
        if (isMasterXML())
        {
            CimSymbolTable sT = ivSchema.getSymbolTable();
            if (sT == null)
            {
                CimExtendedTrace ivTrace1 = getTrace();
                if(CimExtendedTrace.cvTrcLvl)
                {
                    ivTrace.internalCall("Output: " + allow, false, "CimAbstractResourceTree", "allowSymbols");
                    ivTrace.diagnostic("CimAbstractResourceTree, ivSymbolTable: false", "CimAbstractResourceTree", "allowSymbols");
                }
                return allow;
            }
        }
        // if the tree's attribute isn't set, get it from the schema
        String symbolAttribute = getSymbolAttribute();

        // A missing ALLOW-SYMBOLS attribute defers to the schema-wide setting.
        if (symbolAttribute == null)
        {
            allow = ivSchema.allowSymbols();
        }
        else
        {
            // Only "true" in any case gives true. Any other text, such as "yes" or an empty
            // string, gives false.
            allow = new Boolean(symbolAttribute).booleanValue();
        }

        CimExtendedTrace ivTrace1 = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Output: " + allow, false, "CimAbstractResourceTree", "allowSymbols");
        }

        return allow;
    }

    // Main method to create a Master schema
    void createMaster(Node pDoc) throws CimException
    {
        //create the access element list
        ivAccessElements = new Vector(3, 2);
        // Only a master tree gets an access element list, with room for 3 that grows by 2. It is
        // created before traversal so addAccessElement works during conversion.
        traverseDOM(pDoc);
    }

    // Main method to create a class schema
    void createResource(Node pDoc) throws CimException
    {
        traverseDOM(pDoc);
        // After conversion a class schema tree drops its id maps, so getResourceElementByType and
        // getConverterByType must not be used on it afterwards.
        ivAbstractResourceElements = null;
        ivMyIds = null;
    }

    /**
     * Not supported by the tree.
     * @return always null
     */
    CimResourceElement getChildAt(int pPos)
    {
        // Position lookup is not supported, so callers always get null.
        return null;
    }

    /**
     *@param id the id of the type of CimDomConverter desired.
     *@return the CimDomConverter requested.
     *@exception CimException
     */
    CimDomConverterId getConverterByType(String id) throws CimException
    {
        CimDomConverterId result = null;
        // Only ids registered through registerId on this tree are found. An unknown id raises
        // CIMB1510 instead of returning null.
        result = (CimDomConverterId)ivMyIds.get(id);
        if(result == null)
        {
            CimException e = null;
            String[] fillIn = new String[1];
            fillIn[0] = id;
            CimMessage message = ivMsg.getCimMessage("CIMB1510",
                                                                 fillIn);
            e = new CimException(message);
            throw e;
        }
        return result;
    }

    /**
     * Gets the access elements stored in this tree
     * @return array of CimResourceAccessElement's, or null if there are none
     */
    CimResourceAccessElement[] getExtensionInformation()
    {
        //Initialization
        CimResourceAccessElement[] returnArray = null;
        CimResourceAccessElement accessElement = null;
        // Requires createMaster to have run, because the list is null before that.
        int i = ivAccessElements.size();
        // An empty list gives null, not an empty array, so callers must check for null.
        if ( i > 0 )
        {
            returnArray =
            new CimResourceAccessElement[i];
            i = 0;
            Enumeration enumeration = ivAccessElements.elements();
            //while we still have more access elements,
            //add them to the array
            while (enumeration.hasMoreElements())
            {
                try
                {
                    accessElement =
                    (CimResourceAccessElement)enumeration.nextElement();
                }
                catch (NoSuchElementException ne)
                {
                    CimExtendedTrace ivTrace = getTrace();
                    if(CimExtendedTrace.cvTrcLvl)
                    {
                        ivTrace.traceException(ne);
                    }
                }
                // The array keeps the Vector's insertion order.
                returnArray[i] = accessElement;
                i++;
            }  //end while
            return returnArray;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the message handler of the schema.
     *
     * @return CimMessageHandler
     */
    CimMessageHandler getMsgHandler()
    {
        return ivSchema.getMsgHandler();
    }

    /**
     * @return the value of the RESOURCE-ACCESS-CLASS attribute
     */
    String getResourceAccessClass()
    {
        CimExtendedTrace ivTrace = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Input: ", true, "CimAbstractResourceTree", "getResourceAccessClass");
        }
        // Null when the attribute was never set. No schema default is applied here.
        String value = (String)ivAttributes.get("RESOURCE-ACCESS-CLASS");
        CimExtendedTrace ivTrace1 = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Output: " + value, false, "CimAbstractResourceTree", "getResourceAccessClass");
        }
        return value;
    }

    String getResourceControllerClass()
    {
        CimExtendedTrace ivTrace = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Input: ", true, "CimAbstractResourceTree", "getResourceControllerClass");
        }
        String value = (String)ivAttributes.get("RESOURCE-CONTROLLER-CLASS");

        // A class schema falls back to the schema's controller class when the attribute is missing
        // or empty. A master schema returns the raw value, which may be null or empty.
        if ((value == null || "".equals(value)) && !isMasterXML())//default value
        {
            value = ivSchema.getResourceControllerClass();
        }

        CimExtendedTrace ivTrace1 = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Output: " + value, false, "CimAbstractResourceTree", "getResourceControllerClass");
        }
        return value;
    }

    CimResourceElement getResourceElementByName(String[] pPath)
    {
        // Path lookup is not supported, so callers always get null.
        return null;
    }

    CimResourceElement getResourceElementByType(String id) throws CimException
    {
        CimResourceElement result = null;
        // This tree's converted elements are searched first.
        result = (CimResourceElement) ivAbstractResourceElements.get(id);
        if(result == null)
        {
            // An id registered here but not yet converted gives null. Only ids unknown to this
            // tree go to the schema, flagged with whether this is the master.
            if (!ivMyIds.containsKey(id))
            {
                if (isMasterXML())
                {
                    result = ivSchema.getResourceElementByType(id, true);
                }
                else
                {
                    result = ivSchema.getResourceElementByType(id, false);
                }
            }
        }
        return result;
    }

    String getResourceName()
    {
        CimExtendedTrace ivTrace = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Input: ", true, "CimAbstractResourceTree", "getResourceName");
        }
        // Null when RESOURCE-NAME was never set. There is no fallback, unlike the controller
        // class.
        String value = (String)ivAttributes.get("RESOURCE-NAME");
        CimExtendedTrace ivTrace1 = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Output: " + value, false, "CimAbstractResourceTree", "getResourceName");
        }
        return value;
    }

    CimResourceElement getRoot()
    {
        return ivRoot;
    }

    CimSchema getSchema()
    {
        return ivSchema;
    }

    String getServiceName()
    {
        CimExtendedTrace ivTrace = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Input: ", true, "CimAbstractResourceTree", "getServiceName");
        }
        String value = (String)ivAttributes.get("SERVICE-NAME");
        CimExtendedTrace ivTrace1 = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Output: " + value, false, "CimAbstractResourceTree", "getServiceName");
        }
        return value;
    }

    java.lang.String getSymbolAttribute()
    {
        CimExtendedTrace ivTrace = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Input: ", true, "CimAbstractResourceTree", "getSymbolAttribute");
        }
        String value = (String)ivAttributes.get("ALLOW-SYMBOLS");
        CimExtendedTrace ivTrace1 = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Output: " + value, false, "CimAbstractResourceTree", "getSymbolAttribute");
        }
        return value;
    }

    /**
     * Return the ivTrace.
     *
     * @return The trace
     */
    CimExtendedTrace getTrace()
    {
        return ivTrace;
    }

    boolean isMasterXML()
    {
        // The schema decides whether this tree is the master; no flag is kept here.
        return ivSchema.isMasterXML(this);
    }

    void printErrorMsg(CimMessage pMessage)
    {
        // Messages are dropped entirely when the schema has no supporter log.
        if (ivSupporterLog != null)
        {
            try
            {
                ivSchema.printErrorMsg(pMessage);
            }
            catch (CimException ce)
            {
                // The String overload only traces, so a logging failure cannot loop back into this
                // method.
                printErrorMsg(
                "CimAbstractResourceTree.printErrorMsg got exception " +
                "from logMessage(): " + ce.getMessage());
            }
        }
    }

    void printErrorMsg(String pMessage)
    {
        CimExtendedTrace ivTrace = getTrace();
        if(CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.diagnostic(pMessage, "CimAbstractResourceTree", "printErrorMsg");
        }
    }

    void printErrorMsg(String pMessageId, String[] pParms)
    {
        if (ivSupporterLog != null)
        {
            CimMessage Message = null;
            try
            {
                Message = ivMsg.getCimMessage(pMessageId, pParms);
            }
            catch (CimException ce)
            {
                printErrorMsg("CimAbstractResourceTree.printErrorMsg got exception " +
                              "from getCimMessage(): " + ce.getMessage());
                // If the message text cannot be built, only a trace entry is written and nothing
                // reaches the log.
                return;
            }

            printErrorMsg(Message);
        }
    }

    void registerConvertedId(String id, CimResourceElement rE)
    {
        // Registering the same id again replaces the earlier element without complaint, unlike
        // registerId.
        ivAbstractResourceElements.put(id, rE);
    }

    /**
     * Register an id to the CimAbstractResourceTree to avoid collisions.
     */
    void registerId(String id, CimDomConverterId converter) throws CimException
    {
        // A duplicate id is logged and thrown as CIMB1568, and the first converter stays
        // registered.
        if (ivMyIds.containsKey(id))
        {
            CimException e = null;
            String[] fillIn = new String[1];
            fillIn[0] = id;
            printErrorMsg("CIMB1568", fillIn);
            CimMessage message = ivMsg.getCimMessage("CIMB1568",
                                 fillIn);
            e = new CimException(message);

            CimExtendedTrace ivTrace = getTrace();
            if(CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.traceException(e);
            }

            throw e;
        }
        else
        {
            ivMyIds.put(id, converter);
        }
    }

    /**
     * set an attribute of the tree.
     */
    void setAttribute(String name, String value)
    {
        ivAttributes.put(name, value);
    }

    /**
     *
     * Indicate to the Tree that a conversion error has occurred
     * @param value boolean
     */
    void setConversionError(boolean value)
    {
        // traverseDOM reads this flag once, after the whole conversion has run.
        ivConversionError = value;
    }

    /**
     * Set the tree root to the Resource Element passed in as a parm
     * setRoot
     *
     * @param root CimResourceElement
     */
    void setRoot(CimResourceElement root)
    {
        //if root is not null
        if (root != null)
        {
            //store the root
            ivRoot = root;
            CimExtendedTrace ivTrace = getTrace();
            if(CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.internalCall("ivRoot successfully set", false, "CimAbstractResourceTree", "setRoot");
            }
        }
        else
        {
            // A null root is ignored and any earlier root is kept.
            CimExtendedTrace ivTrace = getTrace();
            if(CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.internalCall("CimAbstractResourceTree.setRoot() - null input", false, "CimAbstractResourceTree", "setRoot");
            }
        }
    }

    /**
     * Traverse the DOM tree and create the CimAbstractResourceTree tree
     * @param pDoc the schema Document
     * @exception CimException
     */
    private void traverseDOM(Node pDoc) throws CimException
    {
        //the Document node is just a wrapper object for the
        //real <BIND-SUPPORT> element node
        Node bindSupport = ((Document)pDoc).getDocumentElement();

        //convert the document into its appropriate structure
        CimDomConverterBindSupport Converter = new CimDomConverterBindSupport(this, bindSupport);
        // Errors during conversion are reported through setConversionError. Once convert returns,
        // a set flag becomes a single CIMB1511 failure.
        Converter.convert();

        if(ivConversionError)
        {
            CimException e = null;
            String[] fillIn = new String[1];
            fillIn[0] = "";
            CimMessage message = ivMsg.getCimMessage("CIMB1511",
                                                                 fillIn);
            e = new CimException(message);
            throw e;
        }

    }

} //end CimAbstractResourceTree
