package com.ibm.cim.bind.schema;

import org.w3c.dom.Node;

/**
The Converter for a CHOICE (a CimResourceChoiceElement)
<p>
Converts a CHOICE Node.</p>
@see com.ibm.cim.bind.schema.CimResourceChoiceElement com.ibm.cim.bind.schema.CimResourceChoiceElement
@see com.ibm.cim.bind.schema.CimDomConverter com.ibm.cim.bind.schema.CimDomConverter
 */
class CimDomConverterChoice
extends CimDomConverterCompound
{

    final static String cvCopyright="\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    CimDomConverterChoice(CimDomConverter converter,Node n) {
        super(converter,n);
    }


/**
creates a CimResourceChoiceElement for the schema node
@return conversion result
@see com.ibm.cim.bind.schema.CimResourceChoiceElement com.ibm.cim.bind.schema.CimResourceChoiceElement
 */
    CimDomConversionResult convert() {
        // create the result element
        ivElement=new CimResourceChoiceElement();
        // ivElement must be assigned before super.convert(), which sets CONSTANT on it and stores
        // it as the result. This is the reverse of the order in the ASSOCIATIONDEF converter.
        super.convert();
        return ivResult;
    }


}
