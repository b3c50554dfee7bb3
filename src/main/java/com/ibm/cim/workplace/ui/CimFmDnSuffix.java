package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;

/**
 * <code>CimFmDnSuffix</code> will parse and validate input as a DN suffix.
 */
public class CimFmDnSuffix extends DataFormatter
{
  private ResourceLoader ivRl = null;

  /**
   * Construct an instance of this formatter.
   */
  public CimFmDnSuffix()
  {
    ivRl = new ResourceLoader();
    ivRl.setResourceName("com.ibm.cim.workplace.ui.CimFormatters");
  }

  /**
   * Returns value as converted to desired data type.  This method
   * will be called by various UI data beans, such as FieldBean,
   * whenever they are trying to get the value to/from the
   * UI based on user input.
   * <p>
   * This method is responsible for:
   * <ol>
   * <li> parsing the value into the data type it should be,
   * <li> validating that the value is acceptable for its data type,
   * <li> returning the new value
   * <li> throwing an IllegalUserDataException with a meaningful message if the value needs to be changed.
   * This exception will be caught by the PanelManager when it runs.
   * </ol>
   * @param name value to be parsed.
   * @exception IllegalArgumentException if the data was entered
		 * in an invalid manner.
   * @return the parsed object
   */
  public Object parse(String name)
    throws IllegalArgumentException
  {
    try
    {
      // Constructing the DN only validates it, and the object is discarded. A CimException maps to
      // the invalid-suffix message.
      new com.ibm.cim.util.CimDN(name);
      // This can also throw CimException, which is reported with the same message.
      String shortName = removeLeadingSpace(name);
      return shortName;
    }
    catch (com.ibm.cim.common.CimException e)
    {
      String msgText = ivRl.getString("MSG_DN_SUFFIX_INVALID");
      throw new IllegalUserDataException(msgText);
    }
   }

   //strip off any spaces that may be at the begging of the subdn
    private String removeLeadingSpace(String string) throws com.ibm.cim.common.CimException
    {

        // Rebuilds the DN as lower-cased keyword=value pairs joined by commas. Keywords are
        // trimmed, and values lose only their leading spaces. For example, keyword " O" with value
        // "  Sales" gives "o=sales".
        String back="";
        com.ibm.cim.util.CimDN dn=new com.ibm.cim.util.CimDN(string,false);

        // RDNs are consumed from the left, so the output keeps the input order. A DN with no RDNs
        // yields "".
        while (dn.getSize()>0)
        {
            com.ibm.cim.util.CimKeywordValue kwv=new com.ibm.cim.util.CimKeywordValue(dn.getRDN(0));
            dn.removeLeftRDN();

            back=back+kwv.getKeyword().toLowerCase().trim();
            back=back+"=";

            String temp=kwv.getValue().toLowerCase();
            while (temp.indexOf(" ")==0) temp = temp.substring(1);

            back=back+temp;

            // The comma goes only between pairs, never after the last one.
            if (dn.getSize()>0) back=back+ ",";
        }

        return back;
    }
}
