/*
 * Exposes the reference children of an association element, meaning the other children that carry
 * tag 8. getReferences gathers them into an array and returns null when there are none.
 * getNumberOfReferences turns that null into a count of 0. getReferenceByName finds a child by
 * name and throws a CimException built from message CIMB1525 when no child has that name.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

public class CimResourceAssociationElement

    extends 	CimResourceSpecifics
{
  static final String cvCopyright = 
    "\nLicensed Materials - Property of Example Vendor\n" 
      + "5694-A01\n" 
      + "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" 
      + "US Government Users Restricted Rights - Use, duplication, or\n" 
      + "disclosure restricted by GSA ADP Schedule Contract with Example\n" 
      + "Vendor.\n";

  CimResourceAssociationElement ( ) {
  }

  /**
   * Returns the tag of the element.
   * 
   * @return   The association tag
   */
  public  final short getElementTag ( )
  {
    // The Short is created and then unwrapped at once, so the result is always 5.
    final Short	rasPreg = new Short ( (short) 5 );

    return rasPreg.shortValue();
  }

  public int getNumberOfReferences() {
     CimResourceReferenceElement references[] = null;
     int i = 0;
    
     // Because getReferences returns null instead of an empty array, the null check is what yields
     // 0.
     references = getReferences();
     if (references != null)
        i = references.length;
     if (ivTrace.cvTrcLvl)
        ivTrace.internalCall("Number of References: " + i, false, "CimResourceAssociationElement", "getNumberOfReferences");
     return i;
  }

  /**
   * Retrieves a reference by its name or throws an exception if no such element exists.
   * 
   * @param elementName Name of element to search
   * @return CimResourceReference the element searched for
   * @exception CimException Will be thrown if no element with the given name was found
   */
  public CimResourceReferenceElement getReferenceByName(String elementName) throws CimException {
     if (ivTrace.cvTrcLvl)
        ivTrace.externalCall("Input: " + elementName, true, "CimResourceAssociationElement", "getReferenceByName");
     // An index of -1 means no other child has that name; a child that is found is cast to a
     // reference without its tag being checked.
     int i = getIndexForOtherName(elementName);
     CimResourceReferenceElement rE;
     if (i != -1)
        rE = (CimResourceReferenceElement)getOtherChildAt(i);
     else {
        CimException e = null;
        CimMessage m;
        // The message fill-ins are this element's name first, then the name that was searched for.
        String fillIn[] = new String[2];
        fillIn[0] = getName();
        fillIn[1] = elementName;
        m = ivMsgHandler.getCimMessage("CIMB1525", fillIn);
        e = new CimException(m);
        if (ivTrace.cvTrcLvl)
           ivTrace.traceException(e);
        throw e;
     }

     if (ivTrace.cvTrcLvl)
        ivTrace.externalCall("Output: successful termination", false, "CimResourceAssociationElement", "getReferenceByName");
     return rE;
  }

  CimResourceReferenceElement[] getReferences()
  {
    int		i = 0;
    CimResourceElement	rE = null;
    CimResourceReferenceElement	references[] = null;
    // Collects every other child tagged 8, in the order the vector returns them.
    Vector		v = getOtherChildByTag((short) 8);

    i = v.size();
    if (i > 0) {
      // The array is sized exactly to the vector, so copyInto fills every slot; when nothing
      // matches, the method returns null.
      references = new CimResourceReferenceElement[i];
      v.copyInto(references);
      if (ivTrace.cvTrcLvl)
        ivTrace.internalCall("References found: " + i, false, "CimResourceAssociationElement", "getReferences");
    }
    return references;
  }

}
