package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
*
* This object represents the data structure which is needed to store the
* CIM-RECORD declaration from the schema in detail. For each data declaration
* in the schema belonging to the CIM-RECORD block there will be created one
* instance of this object. 
*
*/
public class CimResourceRecordElement extends CimResourceCompoundElement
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

    // private hashTable mapping the element names to their indices
    private Hashtable ivRecordEntries = new Hashtable ();

    /**
     * Counts every child added, named or unnamed, so it can be larger than the number of entries
     * in ivRecordEntries. For example, adding "a", an unnamed element and then "b" gives a size of
     * 3 but only two table entries.
     */
    protected int ivRecordSize;

    /** 
     * constructor for the class
     * 
     */
    protected CimResourceRecordElement ()
    {
        super ();
        ivRecordSize = 0;
    }

    /** 
     * This methods adds the given element as last element of the record.
     * 
     * @param rE Element to add
     */

    void addElement (CimResourceElement rE)
        throws CimException
    {
        // check input
        if (rE != null)
        {
            // prepare input
            String s = "";
            // extract type
            s = rE.getType ();

            // define variables
            int index = 0;
            Integer value = null;

            // obtain name for element
            String name = rE.getName ();

            // verify name
            if (name != null)
            {
                // check for containing
                if (ivRecordEntries.containsKey (name))
                {
                    // build exception
                    CimException e = null;
                    
                    // prepare waring message
                    String fillIn[] = new String[3];
                    // A duplicate name is rejected before the table or the children change, so a
                    // failed add leaves the record as it was. Unnamed elements skip this check and
                    // may repeat.
                    fillIn[0] = "addElement()";
                    fillIn[1] = s;
                    fillIn[2] = name;
                    CimMessage m =
                        ivMsgHandler.getCimMessage ("CIMB1523", fillIn);
            
                    // actual warning
                    e = new CimException (m);
            
                    // trace exception
                    if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
            
                    // forward exception
                    throw e;
                }

                // generate index
                index = getNumberOfChildren ();
                // The index is taken before appending, so it equals the position the new element
                // gets. With two children already present, the new name maps to 2. Moving this
                // after addElementAsLast would shift the index by one.
                value = new Integer (index);

                // set name into table
                ivRecordEntries.put (name, value);

                // trace end
                if (ivTrace.cvTrcLvl)
                {
                    ivTrace.verboseInfo ("Element " + name +
                        "put into hashtable.", "CimResourceRecordElement",
                        "addElement");
                }

            }

            // set into vector
            super.addElementAsLast (rE);

            // add to record size
            ivRecordSize++;

            // trace end
            if (ivTrace.cvTrcLvl)
            {
                ivTrace.verboseInfo ("Element " + s + "put into vector.",
                    "CimResourceRecordElement", "addElement");
            }
        }
        else
        {
            // prepare exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[3];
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
     * This methods returns the element in the record structure which is
     * specified by the given name.
     * 
     * @param elementName the name of the record element you want
     * returns CimResourceElement the element with the given name, or null
     * if it cannot be retrieved
     * 
     * @throws CimException if the name is not known
     */

    public CimResourceElement getChildByName (String elementName)
        throws CimException
    {
        // trace begin
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.externalCall ("Input: " + elementName, true,
                "CimResourceRecordElement", "getChildByName");
        }

        // define return variable
        CimResourceElement rE = null;

        // define temporary variables
        Integer index = null;
        // An unknown name raises CIMB1520. A known name whose stored position has no child returns
        // null instead.
        int index1 = 0;

        // extract 
        index = (Integer) ivRecordEntries.get (elementName);

        // verify hashtable entry
        if (index != null)
        {
            // extract
            index1 = index.intValue ();
            
            // extract element at index
            try
            {
                // The position comes from the name table, not from a search of the children, so it
                // is only as current as the table.
                rE = getChildAt (index1);
            }
            catch (CimException e)
            {
                // trace exception
                if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
            
                return null;
            }

            // trace end
            String s = "";
            if (rE != null)
            {
                s = rE.getType ();
            }
            if (ivTrace.cvTrcLvl)
            {
                ivTrace.externalCall ("Output: " + s,
                    false, "CimResourceRecordElement",
                    "getChildByName");
            }

            return rE;
        }
        else
        {
            // build exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[3];
            fillIn[0] = "getChildByName()";
            fillIn[1] = "input name invalid";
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
     * returns all children of the given type tag.
     * 
     * @param tagName the type of element within this record
     * return CrElements[] Array of elements
     */
    CimResourceElement[] getChildrenByElementTag (short tagName)
    {
        Short s = new Short (tagName);
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Input: " + s.toString (), true,
                "CimResourceRecordElement", "getChildrenByElementTag");
        }

        // The array has one slot per named entry. Matches are packed from the front and the
        // remaining slots stay null. For example, with three named children and one match, the
        // result is [match, null, null]. Unnamed children are never examined.
        CimResourceElement[] resultList =
            new CimResourceElement[ivRecordEntries.size ()];

        // prepare list of elements
        CimResourceElement rE = null;
        int i = 0;

        // search through entries
        for (Enumeration enumeration = ivRecordEntries.elements ();
            enumeration.hasMoreElements ();
            )
        {
            // obtain object via its stored index
            try
            {
                // Hashtable enumeration order is unspecified, so the result is not in child order.
                rE = getChildAt (((Integer) enumeration.nextElement ()).intValue ());
            }
            catch (NoSuchElementException ne)
            {
                // trace exception
                if (ivTrace.cvTrcLvl)    ivTrace.traceException (ne);
            }
            catch (CimException ce)
            {
                // no element at this index
                rE = null;
                if (ivTrace.cvTrcLvl)    ivTrace.traceException (ce);
            }
            // compare tags
            if (rE != null && rE.getElementTag () == tagName)
            {
                // set into list
                resultList[i] = rE;
                i++;
            }
        }

        // trace end
        rE = null;
        // Only the first slot feeds the trace output. An empty record yields a zero-length array,
        // which is why the length is checked first.
        if (resultList.length > 0 && resultList[0] != null)
        {
            rE = resultList[0];
        }
        String outs = "";
        if (rE != null)
        {
            outs = rE.getName ();
        }
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Output - first element of list:"
                + outs, false, "CimResourceRecordElement", "getChildrenByElementTag");
        }
        
        return resultList;
    }

    /** returns all children of the given type.
     * 
     * @param type the name of the type
     * return CrElements[] (an array of elements)
     */

    public CimResourceElement[] getChildrenByType (String type)
    {
        // trace begin
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.externalCall ("Input: " + type, true,
                "CimResourceRecordElement", "getChildrenByType");
        }

        // The array is sized and filled the same way as in getChildrenByElementTag. Trailing slots
        // stay null, and only named children can match.
        CimResourceElement[] resultList =
            new CimResourceElement[ivRecordEntries.size ()];

        // prepare list of elements
        CimResourceElement rE = null;
        int i = 0;

        // search through entries
        for (Enumeration enumeration = ivRecordEntries.elements ();
            enumeration.hasMoreElements ();
            )
        {
            // obtain object via its stored index
            try
            {
                rE = getChildAt (((Integer) enumeration.nextElement ()).intValue ());
            }
            catch (NoSuchElementException ne)
            {
                // trace exception
                if (ivTrace.cvTrcLvl)    ivTrace.traceException (ne);
            }
            catch (CimException ce)
            {
                // no element at this index
                rE = null;
                if (ivTrace.cvTrcLvl)    ivTrace.traceException (ce);
            }
            // compare type
            if (rE != null && rE.getType ().equals (type))
            {
                // set into list
                resultList[i] = rE;
                i++;
            }
        }

        // trace end
        rE = null;
        if (resultList.length > 0 && resultList[0] != null)
        {
            rE = resultList[0];
        }
        String outs = "";
        if (rE != null)
        {
            outs = rE.getType ();
        }
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.externalCall ("Output - first element of list:"
                + outs, false, "CimResourceRecordElement", "getChildrenByType");
        }
        
        return resultList;
    }

    /**
     * This method gets the record element type tag.
     * 
     * @return short type tag
     */

    public short getElementTag ()
    {
        // return resource record element tag 2
        return 2;
    }

    /**
     * This method gets the index of the element with specified name.
     * It retrieves the index for the named element.
     * 
     * @param name The value to convert
     * @return int index of the named element
     */

    int getIndexForName (String name)
    {
        // trace begin
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Input: " + name, true,
                "CimResourceRecordElement", "getIndexForName");
        }

        // prepare result
        int result = -1;

        // prepare variable
        Integer index = null;

        // retrieve hashtable
        index = (Integer) ivRecordEntries.get (name);

        // check element
        if (index != null)
        {
            // set
            result = index.intValue ();
        }

        // trace end
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Output: " + result, false,
                "CimResourceRecordElement", "getIndexForName");
        }

        return result;
    }

    /**
     * This method obtains the number of elements in this record.
     * 
     * @return int number of contained elements
     */

    public int getRecordSize ()
    {
        return ivRecordSize;
    }

    /**
     * This method creates a clone of this element.
     * returns CimElementResource clone
     */

    CimResourceElement makeClone () throws CimException
    {
        // prepare elements
        String key = "";
        int index = 0;
        Integer value = null;
        CimResourceRecordElement rE = null;

        // clone parent
        try
        {
            rE = (CimResourceRecordElement) super.makeClone ();
        }
        catch (CimException e)
        {
            // trace exception
            if (ivTrace.cvTrcLvl) ivTrace.traceException(e);

            // forward exception
            throw e;
        }

        // copy hashtable
        for (Enumeration enumeration = ivRecordEntries.keys ();
            enumeration.hasMoreElements ();
            )
        {
            // extract key
            try
            {
                // Each name and its position are copied unchanged into the clone's table, so the
                // clone resolves names to the same positions as this record.
                key = (String) enumeration.nextElement ();
            }
            catch (NoSuchElementException ne)
            {
                // trace exception
                if (ivTrace.cvTrcLvl)    ivTrace.traceException(ne);
            }

            // extract index
            value = (Integer) ivRecordEntries.get (key);

            // put into other table
            rE.ivRecordEntries.put (key, value);
        }

        // set record size
        rE.ivRecordSize = ivRecordSize;

        // trace end
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.verboseInfo ("Element cloned.", "CimResourceRecordElement",
                "makeClone");
        }

        return rE;
    }

    /**
     * This method generates a corresponding ValueFolder for this
     * element.
     * 
     * @return CimValueFolder corresponding value folder instance
     */

    CimValueFolder makeCorrespondingValueFolder ()
    {
        // generate a value folder
        CimValueFolderRecord vFR = new CimValueFolderRecord ();

        // set size into value folder
        vFR.setMaximumNumberOfElements (ivRecordSize);

        // trace end
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.verboseInfo ("corresponding value folder created",
                "CimResourceRecordElement", "makeCorrespondingValueFolder");
        }

        return vFR;
    }

    /**
     * This method removes the element at the given index.
     *
     */

    void removeElementAt (int index)
    {
        Integer i = new Integer (index);
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Input: " + i.toString (), true,
                "CimResourceRecordElement", "removeElementAt");
        }

        // extract the name of the element in this index position.
        CimResourceElement rE = null;
        try
        {
            // An index with no child makes the whole call a no-op: the table and ivRecordSize stay
            // untouched.
            rE = getChildAt (index);
        }
        catch (CimException e)
        {
            // trace
            if (ivTrace.cvTrcLvl)
            {
                ivTrace.internalCall ("no element at specified index", false,
                    "CimResourceRecordElement", "removeElementAt");
            }

            // leave
            return;
        }
        String s = rE.getName ();

        // remove in hashtable
        if (s != null)
        {
            // Only the name entry is removed; positions stored for later names are shifted
            // below. An unnamed child skips this step.
            ivRecordEntries.remove (s);
        }

        // shift stored positions of later names down by one
        for (Enumeration keys = ivRecordEntries.keys (); keys.hasMoreElements ();)
        {
            Object k = keys.nextElement ();
            int p = ((Integer) ivRecordEntries.get (k)).intValue ();
            if (p > index)
            {
                ivRecordEntries.put (k, new Integer (p - 1));
            }
        }

        // leave on vector
        super.removeElementAt (index);

        // decrement record size
        ivRecordSize--;

        if (ivTrace.cvTrcLvl)
        {
            ivTrace.internalCall ("Element" + s + " removed",
                false, "CimResourceRecordElement", "removeElementAt");
        }
    }
}
