package com.ibm.cim.bind.schema;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceController;
import com.ibm.cim.common.CimException;

import java.util.Vector;

/**
 * Base class for classes that implement a specific algorithm for
 * retrieving a value from alternative sources.
 * <p>
 * This class has two methods.  One that manages the sources and
 * one that does the actual algorithm.  This allows the management routine to
 * be common to all extending classes.
 * @see com.ibm.cim.bind.schema.CimResourceAccessElement
 */
public abstract class CimAlternateValue
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of Exemplar\n" +
        "5694-A01\n" +
        "(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
        "Corp.\n";

    protected CimAlternateValue() {}

    /**
     * Iterate through the references of the association element in the
     * second input element and obtain values from the resource controller
     * for each referenced element.  The first input element is the value
     * folder to return when no reference yields a non-empty value.
     * The resolution strategy is private to the extension classes.
     * <p><B>Parameters:</B><br>
     * Vector containing:<br>
     * (CimValueFolder)input the default and potential Constant value of the initial source element
     * (CimResourceAssociationElement)the association holding the alias references
     * (CimResourceController)<code>CimResourceController</code>
     * <p><B>Returns:</B><br>
     * CimValueFolder[] an Array of <code>CimValueFolder</code>
     * elements that are alternates for the input parameter.
     *
     * @param pParms (Vector input)
     * @return (CimValueFolder[])
     * @exception CimException
     * @see com.ibm.cim.bind.CimResourceController
     */
    public CimValueFolder[] getAlternateValue(Object pParms) throws CimException
    {
        // The Vector must hold, in this order, the value folder, the association and the resource
        // controller. Any other layout fails with a ClassCastException or
        // ArrayIndexOutOfBoundsException.
        Vector input = (Vector)pParms;
        CimValueFolder VF = (CimValueFolder)input.elementAt(0);
        CimResourceAssociationElement association =
             (CimResourceAssociationElement)input.elementAt(1);
        CimResourceController rC =
             (CimResourceController)input.elementAt(2);
        // Unless some alias yields a non-empty value, the caller gets a one-element array holding
        // the input folder itself.
        CimValueFolder[] result = new CimValueFolder[1];
        result[0] = VF;

        //a default value folder is returned unchanged
        if( !VF.isDefault())
        {
            CimValueFolder[] values = null;
            CimResourceReferenceElement ref = null;
            String referenceName = "";
            String constant = "alias";
            boolean notDone = true;
            //for all the references
            int j = association.getNumberOfReferences();

            for(int i = 0; i < j && notDone; i++)
            {
                // References are looked up as alias0, alias1 and so on, up to the reference count,
                // so the names must run from zero without gaps.
                referenceName= constant+i;
                ref = association.getReferenceByName(referenceName);
                // An alias that does not resolve is skipped, and the next one is tried.
                CimResourceElement alias = ref.resolveName((CimSchema)null);
                if(alias != null)
                {
                    CimManagedObject mO = null;
                    CimManagedObjectID moID = null;
                    moID = alias.createUnresolvedManagedObjectID(null);
                    mO = new CimManagedObject(moID,alias.getName());
                    values = rC.getValue(mO);
                    boolean allEmpty = true;
                    // A single non-empty value hands the whole returned array, empty entries
                    // included, to getValue and ends the search. If every value is empty, the next
                    // alias is tried.
                    for(int k = 0; k < values.length && allEmpty; k++)
                    {
                        //stop at the first reference that returns a non-empty value
                        if(!values[k].isEmpty())
                        {
                            allEmpty = false;
                            notDone = false;
                            result = getValue(values, VF);
                        }//end if
                    }//end for
                }//end if
            }//end for
        }//end if
        return result;
    }

    /**
     * An individual type of alternate source algorithm must be implemented
     * by a class extending from this base class.  Implement the algorithm
     * in the body of this method.
     * <p><B>Parameters:</B><br>
     *     (CimValueFolder[])alternateValues the values obtained from the alternate source
     *     (CimValueFolder)initialVF the default and potential Constant value of the initial source element
     * <p><B>Returns:</B><br>
     *     (CimValueFolder[]) array of CimValueFolder Objects
     * @exception CimException
     */
    public abstract CimValueFolder[] getValue(
            CimValueFolder[] alternateValues, CimValueFolder initialVF)
            throws CimException;

} //CimAlternateValue classes
