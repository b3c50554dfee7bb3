package com.ibm.cim.productsets;

/**
 * This class creates the mapping between the XML tag and 
 * a literal value.
 */
public class CimConstantMapping {

  private String ivLdapAttribute;
  private String ivConstValue;

  static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nCorp.\n";

  /**
   * Return the literal value for this attribute mapping.
   * @return the literal value
   */
  public String getConstValue() {

    return ivConstValue;
  }

  /**
   * Return the ldap attribute for this mapping.
   * @return the ldap attribute
   */
  public String getLdapAttribute() {

    return ivLdapAttribute;
  }

  /**
   * Sets the literal value defined for this attribute mapping.
   * @param constValue
   */
  public void setConstValue(String constValue) {

    ivConstValue = constValue;
  }

  /**
   * Sets the LDAP attribute that is associated to this literal value for an attribute mapping.
   * @param ldapAttribute
   */
  public void setLdapAttribute(String ldapAttribute) {

    ivLdapAttribute = ldapAttribute;
  }

  /**
   * Returns the content of this Class as a string.
   */
  public String toString() {

    // Format is ldap="value", for example os="abc". Quotes inside the value are not escaped.
    return new StringBuffer().append(ivLdapAttribute).append("=\"").append(
        ivConstValue).append("\"").toString();
  }

}
