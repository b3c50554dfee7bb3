package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

/**
The Converter for a REFERENCE (a CimResourceReferenceElement)
<p>
Converts an ASSOCIATIONDEF/ENTRY Node

Handle a ENTRY with TYPE="Reference".
<p>
This is a reference that occurs in an association definition
@see com.ibm.cim.bind.schema.CimResourceReferenceElement com.ibm.cim.bind.schema.CimResourceReferenceElement
@see com.ibm.cim.bind.schema.CimDomConverter com.ibm.cim.bind.schema.CimDomConverter
 */
class CimDomConverterAssociationElement
extends CimDomConverter
{

    final static String cvCopyright="\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    /**
     * a proper association requires an association element
     * represented as a CimResourceReferenceElement
     */
    CimResourceElement ivElement=null;
    /**
     * component containing applicable functions for the resource
     */
    private CimDomContentsSpecific ivForResourceSpecifics=null;


    /**
     * The element is not created here. analyzeAttribute() and analyzeContents() both use
     * ivElement, so they depend on convert() having created it first.
     */
    CimDomConverterAssociationElement(CimDomConverter converter,Node n) {
        super(converter,n);
    }


/**
handle the xml attributes of an ENTRY (NAME, TYPE, etc.)
<p>
@param name the XML  attribute name
@param value the value given to the XML attribute
 */
    void analyzeAttribute(String name,String value) {
        // TYPE is matched ignoring case, but its value must be exactly "Reference". Any other
        // value sets return code 8 and conversion goes on. The value is not copied, because
        // convert() already set TYPE on the element.
        if (name.equalsIgnoreCase("TYPE"))
        {
            if (!value.equals("Reference"))
            {
                ivResult.setReturnCode((short) 8);
                String[] fillin=new String[1];
                fillin[0]=value;
                printErrorMsg(
                "CimDomConverterAssociationElement.analyzeAttribute: TYPE should be Reference but is "+
                value
                ,"CIMB1532",fillin );
            }
            return;
        }
        // MANDATORY and NAME are the only attributes copied into the reference element.
        if (name.equalsIgnoreCase("MANDATORY") || name.equalsIgnoreCase("NAME"))
        {
            try {
                ivElement.setAttributeByName(name,value);
            } catch(CimException err) {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    ivTrace.traceException(err);
                }
                ivResult.setReturnCode((short) 8);
                printErrorMsg(
                "CimDomConverterAssociationElement.analyzeAttribute exception for setAttributeByName() "+
                name+" "+value);
            }
            return;
        }
        if (name.equalsIgnoreCase("GLOBAL-NAME"))
        {
            ivResult.setReturnCode((short) 8);
            String[] fillin=new String[1];
            fillin[0]=value;
            printErrorMsg(
            "CimDomConverterAssociationElement.analyzeAttribute: GLOBAL-NAME not allowed for "+
            value
            ,"CIMB1533",fillin );
            return;
        }
        // Only a value that new Boolean() reads as true (e.g. "true" or "TRUE") is rejected.
        // "false", an empty string or any other text passes silently.
        if (name.equalsIgnoreCase("USE-IN-MOID"))
        {
            if ( new Boolean(value).booleanValue() )
            {
                ivResult.setReturnCode((short) 8);
                String[] fillin=new String[1];
                fillin[0]="";
                printErrorMsg(
                "CimDomConverterAssociationElement.analyzeAttribute: USE-IN-MOID not allowed for Reference element"
                ,"CIMB1534",fillin );
            }
            return;
        }
        // Every other attribute is dropped without a message or return code.
        return; // ignored
    }



/**
determine what element to construct from the xml node (either a REF or a FUNCTION)
<p>REF creates a CimDomConverterAssociationReference
<p>FUNCTION creates a CimDomConverterFunction
@param n the DOM Node that represents the XML Element
@return Contents Analysis
@see com.ibm.cim.bind.schema.CimDomContentsAnalysis  com.ibm.cim.bind.schema.CimDomContentsAnalysis
@see com.ibm.cim.bind.schema.CimDomConverterAssociationReference com.ibm.cim.bind.schema.CimDomConverterAssociationReference
@see com.ibm.cim.bind.schema.CimDomConverterFunction com.ibm.cim.bind.schema.CimDomConverterFunction
 */
    CimDomContentsAnalysis analyzeContents(Node n) {
        CimDomContentsAnalysis r=new CimDomContentsAnalysis();

        // -1 marks a tag that is neither REF nor FUNCTION. Such a child is skipped, because null
        // is returned for it.
        r.setIndex(-1);
        String s=getTagName(n);
        CimDomConverter c=null;

        // The REF converter fills this same ivElement in place instead of producing its own
        // result. The cast holds because convert() always creates a CimResourceReferenceElement.
        if (s.equals("REF")) {

            // Build an associationElement from an association Reference
            c=new CimDomConverterAssociationReference(ivBindSupportConverter,n,(CimResourceReferenceElement)ivElement);
            r.setIndex(0);
        }
        else if (s.equals("FUNCTION")) {

            // Build an associationElement from an association function
            c=new CimDomConverterFunction(ivBindSupportConverter,n);
            r.setIndex(1);
            // Created on the first FUNCTION child only and shared by later ones.
            // handleConversionResult() relies on it existing when a function result arrives.
            if (ivForResourceSpecifics==null) {
                ivForResourceSpecifics=new CimDomContentsSpecific(ivElement);
            }
        }
        if (r.getIndex()== -1) return null;
        r.setConverter(c);
        return r;
    }



/**
creates a CimResourceReferenceElement for the schema node
@return conversion result
@see com.ibm.cim.bind.schema.CimResourceReferenceElement  com.ibm.cim.bind.schema.CimResourceReferenceElement
 */
    CimDomConversionResult convert() {

        super.convert();
        // create the association element
        ivElement=new CimResourceReferenceElement();
        // ivElement is created before handleAttributes() and handleContents() because both write
        // into it.
        ivElement.setMsgHandler(ivMsg);
        ivResult.setResult(ivElement);
        ivResult.setResultType(ivElement.getElementTag());
        try {
            // TYPE is set here regardless of the XML. analyzeAttribute() only checks the XML
            // value.
            ivElement.setAttributeByName("TYPE","Reference");
        } catch(CimException err) {
            if (CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.traceException(err);
            }
            ivResult.setReturnCode((short) 8);
            printErrorMsg(
            "CimDomConverterAssociationElement.convert(): exception for setAttributeByName() ");
        }
        // process the attributes
        handleAttributes();

        // process the contents = REF or FUNCTION
        handleContents(ivNode,2);

        return ivResult;
    }



/**
handles the conversion result received from processing the node contents of an ENTRY element.
<p>Function results are added to the resource specifics.
@parameter result the result to be handled
@see com.ibm.cim.bind.schema.CimResourceElement  com.ibm.cim.bind.schema.CimResourceElement
 */
    void handleConversionResult(CimDomConversionResult result) {
        // A REF child's convert() returns null, so REF results stop here. Its attributes already
        // live in ivElement.
        if (result==null) return;

        CimResourceElement rE=null;
        CimResourceElement rEscope=null;

        // A failed child marks this ENTRY with return code 8 as well.
        if (result.getReturnCode()== 0) {
            // successful conversion.
            rE=(CimResourceElement) result.getResult();
            if (rE != null) {
                // Only tag 4 results are kept. Any other non-null result is passed over without a
                // message.
                if (rE.getElementTag()==4) {
                    // Functions on an Entry of type Reference are
                    // kept as resource specifics.
                    try {
                        ivForResourceSpecifics.addConversionResult(rE);
                    } catch (CimException err) {
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                            ivTrace.traceException(err);
                        }
                        ivResult.setReturnCode((short) 8);
                        printErrorMsg(err.getCimMessage());
                        printErrorMsg(
                        "CimDomConverterAssociationElement.handleConversionResult() exception from addConversionResult() "+
                        rE.getName());
                    }
                }
            } else {
                ivResult.setReturnCode((short) 8);
                printErrorMsg(
                "CimDomConverterAssociationElement.handleConversionResult()ConversionResult null element");
            }
        } else {
            ivResult.setReturnCode((short) 8);
            printErrorMsg(
            "CimDomConverterAssociationElement.handleConversionResult()ConversionResult != 0");
        }
    }
}
