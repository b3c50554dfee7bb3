package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

/**
*
* This object represents the data structure which is needed to store the
* CIM-RANGE declaration from the schema in detail. For each data declaration
* in the schema belonging to the CIM-RANGE block there will be created one
* instance of this object. 
*
*/
class CimResourceRangeElement extends CimResourceElement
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
     * Range bounds are kept as the raw strings from the schema and are never parsed or compared in
     * this class; both are null until set.
     */
    private String ivMax = null;
    private String ivMin = null;

    /**
     * constructor for the class
     * 
     */
    protected CimResourceRangeElement ()
    {
        super ();
    }

    /**
     * This method gets the range element type tag.
     * 
     * @return short type tag
     */

    public final short getElementTag ()
    {
        // return resource range element tag 7
        return 7;
    }

    /**
     * This method gets the maximum value.
     * 
     * @return String max max value
     */

    String getMax ()
    {
        return ivMax;
    }

    /**
     * This method gets the minimum value.
     * @return String min min value
     */

    String getMin ()
    {
        return ivMin;
    }

    /**
     * This method creates a clone of this element.
     * returns CimElementResource clone
     * 
     * @throws CimException
     */

    CimResourceElement makeClone () throws CimException
    {
        // prepare element
        CimResourceRangeElement rE = null;

        // clone parent
        try
        {
            // The parent clone is made first so that it already has the right runtime type. The
            // bounds are copied onto it afterwards, because they are fields of this subclass.
            rE = (CimResourceRangeElement) super.makeClone ();
        }
        catch (CimException e)
        {
            // trace exception
            if (ivTrace.cvTrcLvl) ivTrace.traceException(e);

            // forward exception
            throw e;
        }

        // set information in object
        rE.setMin (ivMin);
        rE.setMax (ivMax);

        // trace end
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.verboseInfo ("Element cloned.", "CimResourceRangeElement",
                "makeClone");
        }

        return rE;
    }

    /**
     * This method generates a corresponding ValueFolder for this
     * element.
     * 
     * @return CimValueFolder corresponding value folder instance
     * 
     * @throws CimException
     */

    CimValueFolder makeCorrespondingValueFolder () throws CimException
    {
        // create a new value element
        CimValueFolder vF = null;

        // define temp variables to generate an object
        Class c = null;
        // The element type must be a fully qualified class name, because it is loaded directly
        // through Class.forName.
        String className = this.getType ();

        // generate class
        try
        {
            c = Class.forName (className);
        }
        catch (ClassNotFoundException cnfe)
        {
            // build exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[5];
            // CIMB1521 takes five fill-ins: the method, the cause with the class name, the type,
            // this element's name and the exception text. The same layout is used for all three
            // failure cases below.
            fillIn[0] = "makeCorrespondingValueFolder()";
            fillIn[1] = "ClassNotFoundException " + className;
            fillIn[2] = this.getType ();
            fillIn[3] = this.getName ();
            fillIn[4] = "message text= " + cnfe.getLocalizedMessage();
            CimMessage m =
                ivMsgHandler.getCimMessage ("CIMB1521", fillIn);
    
            // actual warning
            e = new CimException (m);
    
            // trace exception
            if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
    
            // forward exception
            throw e;
        }

        // generate object
        try
        {
            // The loaded class needs an accessible no-argument constructor. It must also be a
            // CimValueFolder, otherwise the cast throws a ClassCastException, which is not turned
            // into a CimException.
            vF = (CimValueFolder) c.newInstance ();
        }
        catch (java.lang.InstantiationException ie)
        {
            // build exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[5];
            fillIn[0] = "makeCorrespondingValueFolder()";
            fillIn[1] = "InstantiationException " + className;
            fillIn[2] = this.getType ();
            fillIn[3] = this.getName ();
            fillIn[4] = "message text= " + ie.getLocalizedMessage();
            CimMessage m =
                ivMsgHandler.getCimMessage ("CIMB1521", fillIn);
    
            // actual warning
            e = new CimException (m);
    
            // trace exception
            if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
    
            // forward exception
            throw e;
        }
        catch (java.lang.IllegalAccessException ie)
        {
            // build exception
            CimException e = null;
            
            // prepare waring message
            String fillIn[] = new String[5];
            fillIn[0] = "makeCorrespondingValueFolder()";
            fillIn[1] = "IllegalAccessException " + className;
            fillIn[2] = this.getType ();
            fillIn[3] = this.getName ();
            fillIn[4] = "message text= " + ie.getLocalizedMessage();
            CimMessage m =
                ivMsgHandler.getCimMessage ("CIMB1521", fillIn);
    
            // actual warning
            e = new CimException (m);
    
            // trace exception
            if (ivTrace.cvTrcLvl)    ivTrace.traceException(e);
    
            // forward exception
            throw e;
        }

        // trace end
        if (ivTrace.cvTrcLvl)
        {
            ivTrace.verboseInfo ("corresponding value folder created",
                "CimResourceRangeElement", "makeCorrespondingValueFolder");
        }

        return vF;
    }

    /**
     * This method sets the maximum value.
     * 
     * @param maximumValue maximum value
     */

    void setMax (String maximumValue)
    {
        // No check is made; null is accepted and later copied unchanged by makeClone.
        ivMax = maximumValue;
    }

    /**
     * This method sets the minimum value.
     * 
     * @param minimumValue minimum value
     */

    void setMin (String minimumValue)
    {
        // No check is made here either, and the minimum is not compared with the maximum.
        ivMin = minimumValue;
    }
}
