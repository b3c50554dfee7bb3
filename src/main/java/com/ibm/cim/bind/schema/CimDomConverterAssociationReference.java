package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

/**
The Converter for a ASSOCIATION-REFERENCE (a CimResourceReferenceElement).
<p>
Converts a ENTRY/REF Node.

Handles a REF tag with REFTYPE that occurs within an ASSOCIATIONDEF.
<p>
@see com.ibm.cim.bind.schema.CimResourceReferenceElement com.ibm.cim.bind.schema.CimResourceReferenceElement
@see com.ibm.cim.bind.schema.CimDomConverter com.ibm.cim.bind.schema.CimDomConverter
 */
class CimDomConverterAssociationReference
extends CimDomConverterReferenceCoA
{

    final static String cvCopyright="\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";


    /**
     * Unlike other converters, this one takes the parent ENTRY's element instead of creating its
     * own. Every attribute it handles lands in that shared element.
     */
    CimDomConverterAssociationReference(CimDomConverter converter,Node n
                                       ,CimResourceReferenceElement reference)
    {
        super(converter,n);
        ivElement=reference;
    }

/**
handle the XML attribute (REFTYPE).
@param name the XML attribute name
@param value the value given to the XML attribute
@see com.ibm.cim.bind.schema.CimResourceReferenceElement
 */
    void analyzeAttribute(String name,String value) {
        // REFTYPE is matched with case, unlike the ENTRY's attributes. All other names go to the
        // superclass handling.
        if (name.equals("REFTYPE")) {
            try {
                ivElement.setAttributeByName(name,value);
            } catch(CimException err) {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    ivTrace.traceException(err);
                }
                ivResult.setReturnCode((short) 8);
                printErrorMsg(
                "CimDomConverterAssociationReference.analyzeAttribute exception for setAttributeByName() "+
                name+" "+value);
            }
            return;
        }
        super.analyzeAttribute(name,value);

    }

/**
determine what element to construct from the xml node
@param n the DOM Node that represents the XML Element
@return Contents Analysis
@see com.ibm.cim.bind.schema.CimDomContentsAnalysis  com.ibm.cim.bind.schema.CimDomContentsAnalysis
 */
    CimDomContentsAnalysis analyzeContents(Node n) {
        // A REF has no children, so every child node is skipped.
        return null;
    }

/**
processes the attributes. (The REF element has no children)
@return null
 */
    CimDomConversionResult convert() {

        // process the attributes
        handleAttributes();

        // Returns null, not ivResult. The ENTRY converter ignores null results, and the attributes
        // are already in the shared element.
        return null; // no result to be handled

    }

/**
does nothing. (The REF element has no children)
@parameter result the result to be handled
 */
    void handleConversionResult(CimDomConversionResult result) {
    }

}
