package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;

/**
 * Basic implementation of the AlternateValueAlgorithm.
 * It clones the initialVF parm once for each of the alternateValues
 * and puts the alternate value into the clone.  If the initialVF doesn't
 * allow symbols and an alternate value is symbolic, the clone's value
 * is set to null.
 * <p>
 * @see com.ibm.cim.bind.schema.CimAlternateValue
 * @see com.ibm.cim.bind.schema.CimResourceAccessElement
 */
public class CimAlternateValueBasic extends CimAlternateValue
{
    static final String cvCopyright =
        "\nLicensed Materials - Property of Exemplar\n" +
        "5694-A01\n" +
        "(C) Copyright Exemplar Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Exemplar\n" +
        "Corp.\n";

    /**
     * Algorithm to put the values of the alternateValues parm
     * into clones of the initialVF parm.
     * <p><B>Parameters:</B><br>
     *     (CimValueFolder[])alternateValues the values obtained from the alternate source
     *     (CimValueFolder)initialVF the default and potential Constant value of the initial source element
     * <p><B>Returns:</B><br>
     *     (CimValueFolderBasic) array of CimValueFolderBasic Objects
     * @exception CimException
     */
    public CimValueFolder[] getValue(CimValueFolder[] alternateValues, CimValueFolder initialVF)
        throws CimException
    {
        // There is one clone of initialVF per alternate value, so an empty input gives an empty
        // array. initialVF must clone as a CimValueFolderBasic.
        CimValueFolderBasic[] result = new CimValueFolderBasic[alternateValues.length];
        for(int i = 0; i < result.length; i++)
        {
            result[i]= (CimValueFolderBasic)initialVF.createClone();
            // A clone that allows symbols takes the alternate value as it is, symbolic or not.
            if(result[i].allowSymbols())//initialVF is SymbolicVF
            {
                result[i].setValue(alternateValues[i].getValue());
            }
            else if(((CimValueFolderBasic)alternateValues[i]).allowSymbols())//alternate is SymbolicVF
            {
                //symbolic alternate values are not copied
                if(((CimValueFolderSymbolic)alternateValues[i]).isSymbolicValue())
                {
                    // A symbolic value cannot go into a clone that refuses symbols, so that
                    // clone's value is cleared to null.
                    result[i].setValue(null);
                }
                else
                {
                    result[i].setValue(alternateValues[i].getValue());
                }
            }
            else //neither alternateValues[i] nor initialVF are Symbolic
            {
                result[i].setValue(alternateValues[i].getValue());
            }
        }
        return result;
    }
} //end CimAlternateValueBasic class
