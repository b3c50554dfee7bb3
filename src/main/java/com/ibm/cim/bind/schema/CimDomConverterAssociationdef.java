package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

/**
The Converter for an ASSOCIATIONDEF (a CimResourceAssociationElement)
<p>
Convert an ASSOCIATIONDEF Node

Handle an ASSOCIATIONDEF
<p>
@see com.ibm.cim.bind.schema.CimResourceAssociationElement com.ibm.cim.bind.schema.CimResourceAssociationElement
@see com.ibm.cim.bind.schema.CimDomConverter com.ibm.cim.bind.schema.CimDomConverter
 */
class CimDomConverterAssociationdef
extends CimDomConverterFunctiondef
{

    final static String cvCopyright="\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    /**
     * component containing applicable functions for the resource
     */
    private CimDomContentsSpecific ivForResourceSpecifics=null;

    CimDomConverterAssociationdef(CimDomConverter converter,Node n) {
        super(converter,n);
    }

/**
determine what element to construct from the xml node (either an ENTRY or a FUNCTION)
<p>ENTRY creates a CimDomConverterAssociationElement
<p>FUNCTION creates a CimDomConverterFunction
@param n the DOM Node that represents the XML Element
@return Contents Analysis containing the associated converter
@see com.ibm.cim.bind.schema.CimDomContentsAnalysis  com.ibm.cim.bind.schema.CimDomContentsAnalysis
@see com.ibm.cim.bind.schema.CimDomConverterAssociationElement com.ibm.cim.bind.schema.CimDomConverterAssociationElement
@see com.ibm.cim.bind.schema.CimDomConverterFunction com.ibm.cim.bind.schema.CimDomConverterFunction
 */
    CimDomContentsAnalysis analyzeContents(Node n) {

        // Index -1 marks an unrecognised tag; returning null for it makes the caller skip that
        // child.
        CimDomContentsAnalysis r=new CimDomContentsAnalysis();

        r.setIndex(-1);
        String s=getTagName(n);
        CimDomConverter c=null;

        if (s.equals("ENTRY")) {
            // Build an associationElement from an association entry
            c=new CimDomConverterAssociationElement(ivBindSupportConverter,n);
            r.setIndex(0);
        }
        else if (s.equals("FUNCTION")) {
            // Build an associationFunction  from an association function
            c=new CimDomConverterFunction(ivBindSupportConverter,n);
            r.setIndex(1);
            // Created lazily on the first FUNCTION. It wraps ivElement, so convert() must have
            // assigned the association element before handleContents() runs.
            if (ivForResourceSpecifics==null) {
                ivForResourceSpecifics=new CimDomContentsSpecific(ivElement);
            }
        }
        if (r.getIndex()== -1) return null;
        r.setConverter(c);
        return r;
    }



/**
creates a CimResourceAssociationElement for the schema node
@return conversion result
@see com.ibm.cim.bind.schema.CimResourceAssociationElement  com.ibm.cim.bind.schema.CimResourceAssociationElement
 */
    CimDomConversionResult convert() {

        // ivElement is assigned after super.convert(). The association element is therefore what
        // ivResult holds and what the attribute and content handling write into.
        super.convert();

        // create the association element
        ivElement=new CimResourceAssociationElement();
        ivElement.setMsgHandler(ivMsg);
        ivResult.setResult(ivElement);
        ivResult.setResultType(ivElement.getElementTag());

        // process the attributes
        handleAttributes();

        // process the contents = {FUNCTION|ENTRY}*
        handleContents(ivNode,2);

        return ivResult;
    }



/**
handles the conversion result received from processing the node contents of an ASSOCIATIONDEF element.
<p>Possible results include ENTRY (appended to this converter),
FUNCTION (added to the resource specifics).
@parameter result the result to be handled
@see com.ibm.cim.bind.schema.CimResourceElement  com.ibm.cim.bind.schema.CimResourceElement
 */
    void handleConversionResult(CimDomConversionResult result) {

        CimResourceElement rE=null;
        CimResourceElement rEscope=null;

        // Any non-zero child return code marks this ASSOCIATIONDEF with return code 8.
        if (result.getReturnCode()== 0) {
            // successful conversion.
            rE=(CimResourceElement) result.getResult();
            if (rE != null) {
                // Tag 4 results go to the resource specifics. Every other result, such as an
                // ENTRY, is stored as an other element in document order.
                if (rE.getElementTag()==4) {
                    // Functions belong to the ASSOCIATION
                    // (as resource specifics)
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
                        "CimDomConverterAssociationdef.handleConversionResult() exception from addConversionResult() "+
                        rE.getName());
                    }
                } else {
                    try {
                        // Keep the other elements in the ivElement.&lt;otherElements&gt;
                        int i=ivElement.getIndexForOtherName(rE.getName());
                        // -1 means no other element has this name yet. For two ENTRY children
                        // named "a", the first is appended and the second is reported with return
                        // code 8 and not added.
                        if (i == -1) {
                            ivElement.addOtherElementAsLast(rE);
                        } else {
                            ivResult.setReturnCode((short) 8);
                            printErrorMsg(
                            "CimDomConverterAssociationdef.handleConversionResult()duplicate name: "+
                            rE.getName()+""+ivElement.getAttributeByName("ID"));
                        }
                    } catch(CimException err) {
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                            ivTrace.traceException(err);
                        }
                        ivResult.setReturnCode((short) 8);
                        printErrorMsg(
                        "CimDomConverterAssociationdef.handleConversionResult()duplicate element "+
                        rE.getName() );
                    }
                }

            } else {
                ivResult.setReturnCode((short) 8);
                printErrorMsg(
                "CimDomConverterAssociationdef.handleConversionResult()ConversionResult null element");
            }
        } else {
            ivResult.setReturnCode((short) 8);
            printErrorMsg(
            "CimDomConverterAssociationdef.handleConversionResult()ConversionResult != 0");
        }
    }


}
