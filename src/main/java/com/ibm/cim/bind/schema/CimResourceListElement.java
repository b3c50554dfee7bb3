package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.util.Hashtable;

/**
*
* This class represents the data structure which is needed to store the
* CIM-LIST declaration from the schema in detail. For each data declaration
* in the schema belonging to the CIM-LIST block there will be created one
* instance of this object. 
*
*/
public class CimResourceListElement extends CimResourceCompoundElement
{
    /*
     * Copyright string
     */
    static final String cvCopyright =
    "\nLicensed Materials - Property of Example Vendor\n"+
        "5694-A01\n"+
        "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"+
        "US Government Users Restricted Rights - Use, duplication, or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
        "Vendor.\n";

    /** 
     * constructor for the class
     * 
     */
    protected CimResourceListElement ()
    {
        // Instances are created within this package or by subclasses; children are added
        // afterwards through addElement.
        super ();
    }

    /* 
     * This methods adds the given element as last element of the list.
     * 
     * @param rE Element to add
     */

    void addElement (CimResourceElement rE)
        throws CimException
    {
        // check input
        if (rE != null)
        {
            // set element
            super.addElementAsLast (rE);
        }
        else
        {
            // prepare exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[3];
            // The three fill-ins for CIMB1520 are the method, the reason and this list's name. A
            // null element is refused before anything is added, so this method never puts null
            // into the list.
            fillIn[0] = "addElement()";
            fillIn[1] = "null input";
            fillIn[2] = this.getName();
            CimMessage m =
                ivMsgHandler.getCimMessage ("CIMB1520", fillIn);
    
            // actual warning
            e = new CimException (m);
    
            // trace exception
            if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
    
            // forward exception
            throw e;
        }


    }

    /**
     * This method checks the GLOBAL NAME
     * 
     * @param listCount number of LIST in the parent hierarchie
     * @param depthCount number of levels up to the global name
     * @param containedNames variable for nested hint
     * @param globalName global name entry
     * 
     * @throws CimException
     */

    void checkGlobalName (int listCount,
        int depthCount,
        Hashtable containedNames,
        CimResourceElement globalName)
        throws CimException
    {
        // check for a use-in-moid entry

        if (depthCount > 0)
        {
            // check use-in-moid
            if (useInMOId ())
            {
                // use-in-moid to distant relation
                String fillin[] = new String[1];
                // A list reached through one or more levels below the GLOBAL-NAME (depthCount
                // above zero) must not be flagged USE-IN-MOId; that case is reported as CIMB1549.
                fillin[0] = this.getName ();
                printErrorMsg ("there is a USE-IN-MOId for a composite data type below a GLOBAL-NAME: "
                    + this.getName (), "CIMB1549", fillin);
            }
        }

        // check we must have no list below a list
        if (listCount > 0)
        {
            // is a list but global-name is located below a list
            if (globalName.allowBind ())
            {
                // Nesting is only reported when the global name allows binding. Either way the
                // check goes on to the children with listCount raised by one, so any list among
                // them sees this one as its parent list.
                String fillin[] = new String[1];
                fillin[0] = this.getName ();
                printErrorMsg ("there is a LIST Element below another LIST Element: "
                    + this.getName (), "CIMB1554", fillin);
            }
        }

        // handover to super
        super.checkGlobalName (listCount + 1,
            depthCount,
            containedNames,
            globalName);
    }

    /**
     * This method gets the list element type tag.
     */

    public final short getElementTag ()
    {
        // return resource list element tag 3
        return 3;
    }

    /**
     * This method gets the index of the element with specified name.
     * It retrieves the index for the named element.
     * 
     * @param name The name to convert
     * @return The index of the named element
     */

    int getIndexForName (String name)
    {
        // trace begin
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Input: " + name, true,
                "CimResourceListElement", "getIndexForName");
        }

        // Only the first child is examined: the result is 0 when child 0 carries the given name,
        // and -1 when its name differs or when the list has no child at all.
        int result = 0;

        // get element by index of 0        
        CimResourceElement rE = null;
        try
        {
            // getChildAt signals an empty list with CimException, which is turned into -1 below.
            rE = getChildAt (result);
            // check name
            if (!name.equals (rE.getName ()))
            {
                // name is different
                result = -1;
            }
        }
        catch (CimException e)
        {
            // no element found
            result = -1;
        }

        // trace end
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Output: " + result, false,
                "CimResourceListElement", "getIndexForName");
        }

        return result;
    }

    /** Get the maximum size.
     * Return the maximum size the list element.
     * @return integer maximum size of element
     */

    public int getMaximumSize ()
    {
        // prepare string
        String stringSize = "";

        // extract attribute
        stringSize = getAttributeByName ("MAXIMUM-SIZE");

        // prepare Integer
        Integer i;

        // try to parse string
        try
        {
            // An absent or non-numeric MAXIMUM-SIZE means no upper limit. For example, "25" gives
            // 25, while "abc", " 25" (leading blank) or a missing attribute gives
            // Integer.MAX_VALUE, because a null string also fails to parse.
            i = new Integer (stringSize);
        }
        catch (NumberFormatException nfe)
        {
            // trace exception
            if (ivTrace.cvTrcLvl) ivTrace.traceException(nfe);

            // not parsable
            i = new Integer (java.lang.Integer.MAX_VALUE);
        }

        // extract integer
        int maxSize = i.intValue ();
        
        return maxSize;
    }

    /** Get the minimum size.
     * Return the minimum size of the list element.
     * @return integer minimum size of element
     */

    public int getMinimumSize ()
    {
        // prepare string
        String stringSize = "";

        // extract attribute
        stringSize = getAttributeByName ("MINIMUM-SIZE");

        // prepare Integer
        Integer i;

        // try to parse string
        try
        {
            // An absent or non-numeric MINIMUM-SIZE means no lower limit. For example, "3" gives
            // 3, while "x" or a missing attribute gives 0.
            i = new Integer (stringSize);
        }
        catch (NumberFormatException nfe)
        {
            // trace exception
            if (ivTrace.cvTrcLvl) ivTrace.traceException(nfe);

            // not parsable
            i = new Integer (0);
        }

        // extract integer
        int minSize = i.intValue ();
        
        return minSize;
    }

    /**
     * This method generates a corresponding ValueFolder for this
     * element.
     * 
     * @return corresponding value folder instance
     */

    CimValueFolder makeCorrespondingValueFolder ()
    {
        // generate a value folder
        CimValueFolderList vFL = new CimValueFolderList ();

        // trace end
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.verboseInfo ("corresponding value folder created",
                "CimResourceListElement", "makeCorrespondingValueFolder");
        }

        return vFL;
    }

    /** Set the maximum size.
     * Set the maximum size of the list element.
     *
     * @param maximum The maximum size of the list
     *
     */

    void setMaximumSize (String maximum)
        throws CimException
    {
        // check input
        if (maximum != null)
        {
            // set attribute
            setAttributeByName ("MAXIMUM-SIZE", maximum);
        }
        else
        {
            // prepare exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[3];
            // The size is stored as given without parsing, so a non-numeric value is accepted here
            // and only falls back to Integer.MAX_VALUE when getMaximumSize reads it. Null is
            // refused with CIMB1520.
            fillIn[0] = "setMaximumSize()";
            fillIn[1] = "null input";
            fillIn[2] = this.getName();
            CimMessage m =
                ivMsgHandler.getCimMessage ("CIMB1520", fillIn);
    
            // actual warning
            e = new CimException (m);
    
            // trace exception
            if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
    
            // forward exception
            throw e;
        }

    }

    /** Set the minimum size.
     * Set the minimum size of the list element.
     *
     * @param minimum The minimum size of the list
     *
     */

    void setMinimumSize (String minimum)
        throws CimException
    {
        // check input
        if (minimum != null)
        {
            // set attribute
            setAttributeByName ("MINIMUM-SIZE", minimum);
        }
        else
        {
            // prepare exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[3];
            // As with the maximum, any non-null string is stored unparsed; getMinimumSize later
            // turns an unparsable value into 0. Null is refused with CIMB1520.
            fillIn[0] = "setMinimumSize()";
            fillIn[1] = "null input";
            fillIn[2] = this.getName();
            CimMessage m =
                ivMsgHandler.getCimMessage ("CIMB1520", fillIn);
    
            // actual warning
            e = new CimException (m);
    
            // trace exception
            if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
    
            // forward exception
            throw e;
        }
    }
}
