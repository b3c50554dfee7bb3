package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

/**
The Converter for a Compound element ( a CimResourceCompoundElement)
<p>
Converts a CHOICE or LIST Node.</p>
This node requires the common construction features of a CimResourceCompoundElement
@see com.ibm.cim.bind.schema.CimResourceCompoundElement com.ibm.cim.bind.schema.CimResourceCompoundElement
@see com.ibm.cim.bind.schema.CimDomConverter com.ibm.cim.bind.schema.CimDomConverter
 */
class CimDomConverterCompound
extends CimDomConverterId
{
    final static String cvCopyright="\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    /**
     * component containing applicable functions for the resource
     */
    private CimDomContentsSpecific ivForResourceSpecifics=null;


    CimDomConverterCompound(CimDomConverter converter,Node n) {
        super(converter,n);
    }


/**
handle the xml attributes contained in the compound element
<p>@param name the XML  attribute name
@param value the value given to the XML  attribute
 */
    void analyzeAttribute(String name,String value) {
        // A NAME equal to the work tree's resource name registers this tree in the schema and
        // makes this element the root. Any other NAME is not stored.
        if (name.equals("NAME")) {
            // Only a record, list or choice named like the resource is
            // registered as the resource root; any other NAME is not set.
            String resourceName=ivArt.getResourceName();
            // If the work tree has no resource name, equals() is false and NAME is never stored.
            if (!value.equals(resourceName) )
            {
                return;
            }
            else {
                // A failed registration is reported as CIMB1569. Even then, setRoot() still runs
                // and NAME is still stored below.
                try {
                    ivArt.getSchema().registerResource(value,ivArt);
                } catch(CimException err){
                    ivResult.setReturnCode((short) 8);
                    String[] fillin=new String[1];
                    fillin[0]=value;
                    printErrorMsg("duplicate resource-name: "+value
                    ,"CIMB1569",fillin);
                }
                ivArt.setRoot(ivElement);
            }
        }
        // Reached for every attribute except a NAME that differs from the resource name.
        try {
            ivElement.setAttributeByName(name,value);
        } catch(CimException err) {
            if (CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.traceException(err);
            }
            ivResult.setReturnCode((short) 8);
            printErrorMsg(
            "CimDomConverterCompound.analyzeAttribute exception for setAttributeByName() "+
            name+" "+value);
        }
    }


/**
determine what element to construct from the xml node (an ENTRY, a FUNCTION or an ASSOCIATION)
<p>Notes:
<br>ENTRY creates a CimDomConverterDataElement
<br>FUNCTION create a CimDomConverterFunctionCoR
<br>ASSOCIATION creates a CimDomConverterAssociationCoR
@param n the DOM Node that represents the XML Element
@return Contents Analysis
@see com.ibm.cim.bind.schema.CimDomContentsAnalysis com.ibm.cim.bind.schema.CimDomContentsAnalysis
@see com.ibm.cim.bind.schema.CimDomConverterDataElement com.ibm.cim.bind.schema.CimDomConverterDataElement
@see com.ibm.cim.bind.schema.CimDomConverterFunctionCoR com.ibm.cim.bind.schema.CimDomConverterFunctionCoR
@see com.ibm.cim.bind.schema.CimDomConverterAssociationCoR com.ibm.cim.bind.schema.CimDomConverterAssociationCoR
 */
    CimDomContentsAnalysis analyzeContents(Node n) {
        CimDomContentsAnalysis r=new CimDomContentsAnalysis();

        r.setIndex(-1);
        String s=getTagName(n);
        CimDomConverter c=null;

        if (s.equals("ENTRY")) {

            // Build an dataElement
            c=new CimDomConverterDataElement(ivBindSupportConverter,n);
            r.setIndex(0);
        }
        else if (s.equals("FUNCTION")) {

            // Build a functionElement
            c=new CimDomConverterFunctionCoR(this,n);
            r.setIndex(1);
            // One specifics object serves both FUNCTION and ASSOCIATION children. It is created
            // with ivElement, so the subclass must have set ivElement first.
            if (ivForResourceSpecifics==null) {
                ivForResourceSpecifics=new CimDomContentsSpecific(ivElement);
            }
        } else if (s.equals("ASSOCIATION")) {

            // Build an association element.
            c=new CimDomConverterAssociationCoR(this,n);
            r.setIndex(1);
            if (ivForResourceSpecifics==null) {
                ivForResourceSpecifics=new CimDomContentsSpecific(ivElement);
            }
        }
        if (r.getIndex()== -1) return null;
        r.setConverter(c);
        return r;
    }



/**
converts the schema node into the CimResourceCompoundElement set up by the subclass
@return conversion result
@see com.ibm.cim.bind.schema.CimResourceCompoundElement com.ibm.cim.bind.schema.CimResourceCompoundElement
 */
    CimDomConversionResult convert() {

        // Subclasses assign ivElement before calling this method, because everything below uses
        // it.
        super.convert();

        // mark the element as not constant
        try {
            ivElement.setAttributeByName("CONSTANT","false");
        } catch(CimException err) {
            ivElement=null;
        }
        ivElement.setMsgHandler(ivMsg);
        ivResult.setResult(ivElement);
        ivResult.setResultType(ivElement.getElementTag());

        // process the attributes
        handleAttributes();

        // process the contents = {FUNCTION|ENTRY|ASSOCIATION}*
        handleContents(ivNode,2);

        return ivResult;
    }



/**
handles the conversion result received from processing the node contents of an Namedelement element.
<p>Possible results include:
a simple data (appended to this converters result);
FUNCTION or ASSOCIATION (added to the resource specifics).
@parameter result the result to be handled
@see com.ibm.cim.bind.schema.CimResourceElement  com.ibm.cim.bind.schema.CimResourceElement
 */
    void handleConversionResult(CimDomConversionResult result) {
        CimResourceElement rE=null;
        CimResourceElement rEscope=null;
        // A null child result is ignored without a message.
        if (result != null) {
            if (result.getReturnCode()== 0) {
                // successful conversion.
                rE=(CimResourceElement) result.getResult();
                if (rE != null) {
                    // Tag 4 and 5 results go to the resource specifics. All other results become
                    // members of this compound.
                    if (rE.getElementTag()==4 || rE.getElementTag()==5) {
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
                            "CimDomConverterCompound.handleConversionResult() exception from addConversionResult() "+
                            rE.getName());
                        }
                    } else {
                        // Any CimException from addElement() is reported as a duplicate element
                        // with return code 8. That element is not added and its global-name flag
                        // is not propagated.
                        try {
                            ((CimResourceCompoundElement) ivElement).addElement(rE);
                            // Test if the added element contains a global name
                            if (rE.holdsGlobalName())
                            {
                                // pass it up the chain
                                ivElement.setHoldsGlobalName();
                            }
                        } catch(CimException err) {
                            if (CimExtendedTrace.cvTrcLvl)
                            {
                                ivTrace.traceException(err);
                            }
                            ivResult.setReturnCode((short) 8);
                            printErrorMsg(
                            "CimDomConverterCompound.handleConversionResult()duplicate element "+
                            rE.getName() );
                        }
                    }
                } else {
                    ivResult.setReturnCode((short) 8);
                    printErrorMsg(
                    "CimDomConverterCompound.handleConversionResult()ConversionResult null element");
                }
            } else {
                ivResult.setReturnCode((short) 8);
                printErrorMsg(
                "CimDomConverterCompound.handleConversionResult()ConversionResult != 0");
            }
        }
    }

}
