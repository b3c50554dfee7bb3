package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import org.w3c.dom.Node;

/**
The top-level Converter for a bind support document.
<p>
Converts the root Node; its results are registered in the work tree
(a CimAbstractResourceTree).
@see com.ibm.cim.bind.schema.CimResourceElement com.ibm.cim.bind.schema.CimResourceElement
@see com.ibm.cim.bind.schema.CimDomConverter com.ibm.cim.bind.schema.CimDomConverter
 */
class CimDomConverterBindSupport
extends CimDomConverter
{

    final static String cvCopyright="\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";


    /**
     * The root converter has no parent converter. The message handler comes from the work tree
     * whenever one is given.
     */
    CimDomConverterBindSupport(CimAbstractResourceTree artree, Node n) {
        super(null,n);
        ivArt=artree;
        if (ivArt!=null)
        {
            ivMsg=artree.getMsgHandler();
        }
    }



/**
Set attributes of the work tree.
@param name A xml attribute name
@param value The attribute value
 */
    void analyzeAttribute(String name,String value) {
        // Every root attribute, RESOURCE-NAME included, is handed to the work tree unfiltered.
        ivArt.setAttribute(name,value);
    }

/**
determine what element to construct from the xml node (RECORD, LIST, RANGE, ...).
<p>Note:
<br>INCLUDE creates a CimDomConverterIncludeResource
<br>TYPEDEF creates a CimDomConverterTypedef
<br>RECORD creates a CimDomConverterRecord
<br>LIST creates a CimDomConverterList
<br>RANGE creates a CimDomConverterRange
<br>CHOICE creates a CimDomConverterChoice
<br>FUNCTIONDEF creates a CimDomConverterFunctiondef
<br>ASSOCIATIONDEF creates a CimDomConverterAssociationdef
<br>ACCESS creates a CimDomConverterAccess
@param n the DOM Node that represents the XML Element
@return Contents Analysis
@see com.ibm.cim.bind.schema.CimDomContentsAnalysis  com.ibm.cim.bind.schema.CimDomContentsAnalysis
@see com.ibm.cim.bind.schema.CimDomConverterTypedef com.ibm.cim.bind.schema.CimDomConverterTypedef
@see com.ibm.cim.bind.schema.CimDomConverterRecord com.ibm.cim.bind.schema.CimDomConverterRecord
@see com.ibm.cim.bind.schema.CimDomConverterList com.ibm.cim.bind.schema.CimDomConverterList
@see com.ibm.cim.bind.schema.CimDomConverterRange com.ibm.cim.bind.schema.CimDomConverterRange
@see com.ibm.cim.bind.schema.CimDomConverterChoice com.ibm.cim.bind.schema.CimDomConverterChoice
@see com.ibm.cim.bind.schema.CimDomConverterFunctiondef com.ibm.cim.bind.schema.CimDomConverterFunctiondef
@see com.ibm.cim.bind.schema.CimDomConverterAccess com.ibm.cim.bind.schema.CimDomConverterAccess
 */
    CimDomContentsAnalysis analyzeContents(Node n) {

        CimDomContentsAnalysis r=new CimDomContentsAnalysis();

        // -1 marks an unrecognised tag, which is skipped by returning null.
        r.setIndex(-1);
        String s=getTagName(n);
        CimDomConverter c=null;

        if (s.equals("INCLUDE")) {

            // Build a CimResourceIncludeResourceElement
            c=new CimDomConverterIncludeResource(this,n);
            // INCLUDE alone gets index 2. ACCESS gets 0, and other definitions get 1.
            r.setIndex(2);
        }else if (s.equals("TYPEDEF")) {

            // Build a CimResourceTypedefElement
            c=new CimDomConverterTypedef(this,n);
            r.setIndex(1);
        } else if (s.equals("RECORD")) {

            // Build a RecordElement
            c=new CimDomConverterRecord(this,n);
            // The element named like the resource gets index 0
            String rn=getAttributeByName("RESOURCE-NAME");
            // Defaults to 1. It becomes 0 only when the root's RESOURCE-NAME equals the child's
            // NAME; e.g. RESOURCE-NAME="Disk" with RECORD NAME="Disk" gives 0.
            r.setIndex(1);
            // Without a RESOURCE-NAME, every RECORD keeps index 1.
            if (rn != null ){
                if (rn.equals(c.getAttributeByName("NAME"))) {
                    r.setIndex(0);
                }
            }
        } else if (s.equals("LIST")) {

            // Build a CimResourceListElement
            c=new CimDomConverterList(this,n);
            // The element named like the resource gets index 0
            String rn=getAttributeByName("RESOURCE-NAME");
            // Same rule as RECORD: 0 only for the LIST named like the resource.
            r.setIndex(1);
            if (rn != null )
            {
                if (rn.equals(c.getAttributeByName("NAME"))) {
                    r.setIndex(0);
                }
            }
        } else if (s.equals("RANGE")) {

            // Build a CimResourceRangeElement
            c=new CimDomConverterRange(this,n);
            r.setIndex(1);
        } else if (s.equals("CHOICE")) {

            // Build a CimResourceChoiceElement
            c=new CimDomConverterChoice(this,n);
            r.setIndex(1);
        } else if (s.equals("FUNCTIONDEF")) {

            // Build a CimResourceFunctionElement
            c=new CimDomConverterFunctiondef(this,n);
            r.setIndex(1);
        } else if (s.equals("ASSOCIATIONDEF")) {

            // Build a CimResourceAssociationElement
            c=new CimDomConverterAssociationdef(this,n);
            r.setIndex(1);
        } else if (s.equals("ACCESS")) {

            // Build a CimResourceAccessElement
            c=new CimDomConverterAccess(this,n);
            r.setIndex(0);
        }
        if (r.getIndex()== -1) return null;
        r.setConverter(c);
        return r;
    }



/**
processes the attributes and contents of the schema node into the work tree
@return conversion result
@see com.ibm.cim.bind.schema.CimResourceTree  com.ibm.cim.bind.schema.CimResourceTree
 */
    CimDomConversionResult convert() {

        // handleAttributes() must run before handleContents(). Children compare their NAME against
        // the resource name, which only the attributes supply.
        super.convert();

        // process the attributes (RESOURCE-NAME)
        handleAttributes();

        // process the contents = Typedefs and Records
        handleContents(ivNode,3);

        return ivResult;
    }



/**
retrieves a type from the work tree, converting it first if necessary.
@param id the ID used to look up the result.
@return CimResourceElement result.
@see com.ibm.cim.bind.schema.CimResourceTree  com.ibm.cim.bind.schema.CimResourceTree
 */
    CimResourceElement getResourceElementByType(String id) {
        // Lookup order: the registered element first, then an on-demand conversion through the
        // converter registered for the id, then a second lookup. Whenever an element cannot be
        // obtained, null is returned after a message: CIMB1562 if unresolved, CIMB1565 if the
        // conversion throws.
        CimResourceElement rE=null;
        try {
            rE=ivArt.getResourceElementByType(id);
        } catch (CimException err) {
            if (CimExtendedTrace.cvTrcLvl){
                ivTrace.traceException(err);
            }
            String[] fillin=new String[1];
            fillin[0]=id;
            printErrorMsg(
            "CimDomConverterBindSupport.getResourceElementByType()reference to type "+id+" cannot be resolved"
            ,"CIMB1562",fillin);
            return rE;
        }
        // An element already converted is returned without converting again.
        if (rE != null) return rE;

        try {
            CimDomConverterId converter=null;
            converter=ivArt.getConverterByType(id);
            convert(1,converter);
            rE=ivArt.getResourceElementByType(id);
        } catch (CimException err) {
            if (CimExtendedTrace.cvTrcLvl){
                ivTrace.traceException(err);
            }
            String[] fillin=new String[1];
            fillin[0]=id;
            printErrorMsg(
            "CimDomConverterBindSupport.getResourceElementByType()reference to type "+id+" has disappeared"
            ,"CIMB1565",fillin);
            return rE;
        }
        // The conversion ran but registered nothing under this id, so it is reported as
        // unresolved.
        if (rE != null) return rE;

        String[] fillin=new String[1];
        fillin[0]=id;
        printErrorMsg(
        "CimDomConverterBindSupport.getResourceElementByType()reference to type "+id+" cannot be resolved"
        ,"CIMB1562",fillin);
        return rE;
    }



/**
handles the conversion result received from processing the node.
<p>Access elements are added to the work tree; all other results are registered by their ID.
@parameter result the result to be handled
@see com.ibm.cim.bind.schema.CimResourceElement  com.ibm.cim.bind.schema.CimResourceElement
 */
    void handleConversionResult(CimDomConversionResult result) {

        CimResourceElement rE=null;
        // Here a failed child is only reported. ivResult's return code is not changed.
        if (result.getReturnCode()== 0) {
            // successful conversion.
            rE=(CimResourceElement) result.getResult();
            // A null result element is ignored without a message.
            if (rE != null) {
                // Tag 9 results are access elements, as the cast shows. They are added to the work
                // tree instead of being registered by ID.
                if (rE.getElementTag()==9) {
                    // register the access element
                    ivArt.addAccessElement((CimResourceAccessElement)rE);
                } else {
                    // all other results will be attempted to register
                    String s=rE.getAttributeByName("ID");
                    // Registration is keyed by the element's ID attribute.
                    ivArt.registerConvertedId(s,rE);
                }
            }

        } else {
            printErrorMsg(
            "CimDomConverterBindSupport.handleConversionResult()ConversionResult != 0");
        }
    }

/**
Return true if this is the 'master' xml file.
@return True if this is the master control file.
 */
    boolean isMasterXML() {
        return ivArt.isMasterXML();
    }
}
