package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

/**
 * Value folder for a list whose elements are all created from the first child of the list's
 * resource element. Size limits come from that resource element.
 */
public
class
CimValueFolderList
extends
CimValueFolderCompound
{
	static final String cvCopyright =

	"\nLicensed Materials - Property of IBM\n"
	+ "5694-A01\n(C) Copyright IBM Corp. 2000, 2003."
	+ " All Rights Reserved\nUS Government Users Restricted Rights - Use,"
	+ " duplication, or\ndisclosure restricted by GSA ADP Schedule Contract"
	+ " with IBM\nCorp.\n";

    /**
     * Template copied into each newly created element of this list.
     */

    private CimValueFolder ivDefaultElement = null;

	CimValueFolderList()
	{
		super();
	}

    /**
     * This method adds an element as first object into list.
     *
     * @param none
     * @returns A CimValueFolder Object.
     */
    public
    CimValueFolder
    addElementAsFirst() throws CimException
    {
        CimValueFolder vf = null;

        // The element is created before insertion, so the maximum check sees the count without it.
        vf = createChildValueFolder();
        super.insertElementAt(0, vf);

		if(ivTrace.cvTrcLvl)
            ivTrace.externalCall(
                "added successfully: " + vf.getName(), false,
                    "CimValueFolderList", "addElementAsFirst");
        return vf;
    }

    /**
     * This method adds an element as last object into list.
     *
     * @param none
     * @returns A CimValueFolder Object.
     */
    public
    CimValueFolder
    addElementAsLast() throws CimException
    {
        CimValueFolder vf = null;

        vf = createChildValueFolder();
        super.addElementAsLast(vf);

		if(ivTrace.cvTrcLvl)
            ivTrace.externalCall(
                "added successfully: " + vf.getName(), false,
                    "CimValueFolderList", "addElementAsLast");
        return vf;
    }

    /**
     * Sets the first child of this list's resource element as the
     * resource element of every element in the list.
     *
     * @return void
     */
    void
    adjustResourceElements()
    {
        int         count = 0;
        int         index = 0;
        CimValueFolder   vf = null;
        CimResourceElement re1;
        CimResourceElement re2;

		if(ivTrace.cvTrcLvl)
            ivTrace.internalCall(
                "Input: ", true,
                    "CimValueFolderList", "adjustResourceElements");
        count = getNumberOfElements();
		if(ivTrace.cvTrcLvl)
            ivTrace.controlFlow("if (NumberOfElements > 0)",
                "NumberOfElements: " + count, "CimValueFolderList",
                "adjustResourceElements");
        if (count > 0)
        {
            re1 = getResourceElement();
            try
            {
                // If the resource element has no first child, every element gets a null resource
                // element.
                re2 = re1.getChildAt(0);
            }
            catch (CimException ex360)
            {
                re2 = null;
            }
            vf = null;
            // Each element is set first, then asked to pass the resource element on to its
            // children, so they see the new value.
            for (index=0; index < count; index++)
            {
                try
                {
                    vf = getElementAt(index);
                }
                catch (CimException ex363)
                {
                    vf = null;
                }
                vf.setResourceElement(re2);

                // Let the element pass the resource element on to its own children.
                vf.adjustResourceElements();
            }
        }
		if(ivTrace.cvTrcLvl)
            ivTrace.internalCall(
                "successful termination ", false,
                    "CimValueFolderList", "adjustResourceElements");
        return;
    }

    /**
     * This method creates a CimValueFolder Object.
     *
     * @param none
     * @returns A CimValueFolder Object.
     */
    CimValueFolder
    createChildValueFolder() throws CimException
    {
        CimValueFolder vf = null;


        // The full check runs before the child is created. A list already at its maximum gets no
        // new folder and throws CIMB1514 with its type and name.
        if ( super.getNumberOfElements() == this.getMaximumNumberOfElements())
        {
            CimException e = null;

            String[] fillIn = {(this.getType()), (this.getName())};
            CimMessage m =
                ivMsg.getCimMessage("CIMB1514", fillIn);
            e = new CimException(m);
			if(ivTrace.cvTrcLvl)
				ivTrace.traceException(e);
            throw e;
        }
        // Every element is created from child 0 of this list's resource element.
        // adjustResourceElements relies on that same child.
        vf = this.getResourceElement().getChildAt(0).createValueFolder();
        // With a default element, its contents are copied into the new folder. Without one, the
        // folder is only marked as default.
        if (ivDefaultElement != null) {
			if(ivTrace.cvTrcLvl)
				ivTrace.controlFlow("if (ivDefaultElement != null)",
					" is true", "CimValueFolderList", "createChildValueFolder");

			ivDefaultElement.makeCopyInto(vf);
        }
        else {
			if(ivTrace.cvTrcLvl)
				ivTrace.controlFlow("if (ivDefaultElement != null)",
					" is false", "CimValueFolderList", "createChildValueFolder");

            vf.setDefault(true);
        }
		if(ivTrace.cvTrcLvl)
        ivTrace.internalCall(
            "Output: " + vf.getName(), false,
                "CimValueFolderList", "createChildValueFolder");

        return vf;
    }

    /**
     * This method is used to get the folder type.
     *
     * @return A short type which is the folder type.
     */
    public final
    short
    getFolderType()
    {
	       return 103;
	}

    /**
     * This method returns the maximum number of elements.
     *
     * @param none
     * @returns maximum number of elements.
     */
    public
    int
    getMaximumNumberOfElements()
    {
        int max = 0;
        // The resource element must be a CimResourceListElement, or the cast throws
        // ClassCastException.
        max = ((CimResourceListElement)
            getResourceElement()).getMaximumSize();
        return max;
    }

    /**
     * This method returns the Minimum number of elements.
     *
     * @param none
     * @returns minimum number of elements.
     */
    public
    int
    getMinimumNumberOfElements()
    {
        int min = 0;
        min = ((CimResourceListElement)
            getResourceElement()).getMinimumSize();
        return min;
    }

    /**
     * This method inserts a element at the given index.
     *
     * @param index (int)
     * @returns A CimValueFolder Object.
     */
    public
    CimValueFolder
    insertElementAt( int index) throws CimException
    {
        CimValueFolder   vf = null;

		if(ivTrace.cvTrcLvl)
            ivTrace.externalCall(
                "Input: " + index, true,
                    "CimValueFolderList", "insertElementAt");

        vf = createChildValueFolder();
        super.insertElementAt( index, vf );

		if(ivTrace.cvTrcLvl)
            ivTrace.externalCall(
                "inserted successfully: " + vf.getName(), false,
                    "CimValueFolderList", "insertElementAt");
        return vf;
    }

    /**
     * This method copies this CimValueFolder Object into the given one.
     *
     * @param VfL A CimValueFolder Object.
     * @returns none.
     */
    public
    void
    makeCopyInto(CimValueFolder VfL)
    throws CimException
    {
		if(ivTrace.cvTrcLvl)
			ivTrace.externalCall("Input: ", true,
				"CimValueFolderList", "makeCopyInto");

		super.makeCopyInto(VfL);
		// The target's checking is switched off while its default element is set. It then takes
		// this list's own flag, not the value it had before.
		VfL.ivIgnoreChecking = true;

		((CimValueFolderList) VfL).ivDefaultElement = ivDefaultElement;

		if(ivTrace.cvTrcLvl)
			ivTrace.externalCall("copied successfully", false,
				"CimValueFolderList", "makeCopyInto");

		VfL.ivIgnoreChecking = ivIgnoreChecking;
    }


    /**
     * This method is used to set the default element.
     * @param newDefaultElement A CimValueFolder[Folder] object
     *
     * @return A void
     */
    void
    setDefaultElement( CimValueFolder newDefaultElement)
    {
        // The reference is stored, not copied. makeCopyInto passes the same object on, so copies
        // share one template.
        ivDefaultElement = newDefaultElement;
    }

    /**
     * This method compares the children of two objects of the
     * same type.
     * @param someOther value folder to be compared w.r.t. this object.
     * @return boolean value
     */
    boolean
    checkChildren(CimValueFolder someOther)
    {
        int noOfChildren = 0;
        int myElementNo = 0;
        CimValueFolder vf1;
        CimValueFolder vf2;
        boolean b;

        // Elements are compared only when the superclass check passes.
        b = super.checkChildren(someOther);
        if (b == true)
        {
            //
            // Compare values of children of these lists one by one
            //
            noOfChildren = this.getNumberOfElements();
            // Elements are compared pairwise by index up to this list's count. The loop stops at
            // the first unequal pair.
            for (myElementNo = 0; myElementNo < noOfChildren; myElementNo++)
            {
                 try
                 {
                     vf1 = this.getMyElementAt(myElementNo);
                     // someOther must be a CimValueFolderList for this cast.
                     vf2 = ( (CimValueFolderList) someOther).getMyElementAt(myElementNo);
                 }
                 catch (CimException ex)
                 {
                     vf1 = null;
                     vf2 = null;
                 }

                 if ( ! vf1.equals(vf2))
                 {
                     b = false;
                     break;
                 }
             }
        }

		if(ivTrace.cvTrcLvl)
			ivTrace.externalCall(
				"output " + getName() + ", " + someOther.getName() +
				" " + b, false,
				"CimValueFolderList", "checkChildren");

        return b;
    }
}
