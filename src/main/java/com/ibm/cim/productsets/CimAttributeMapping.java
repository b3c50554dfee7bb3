package com.ibm.cim.productsets;

/**
 * This class provides the one-to-one attribute mapping between 
 * an XML and an LDAP attribute.
 */
public class CimAttributeMapping {

  private String ivLdapAttribute;
  private String ivXmlAttribute;
  private String ivXmlSubTag;
  
  static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nCorp.\n";

  /**
   * Returns the LDAP attribute referenced in this mapping.
   *
   * @return an attribute
   */
  public String getLdapAttribute() {

    return ivLdapAttribute;
  }

  /**
   * Returns the XML attribute referenced in this mapping.
   *
   * @return a tag or an attribute
   */
  public String getXmlAttribute() {

    return ivXmlAttribute;
  }

  /**
   * Returns the XML sub-tag referenced in this mapping.
   *
   * @return a sub-tag
   */
  public String getXmlSubTag() {

    return ivXmlSubTag;
  }

  /**
   * Set the LDAP attribute for this mapping.
   * 
   * @param ldapAttribute
   */
  public void setLdapAttribute(String ldapAttribute) {

    ivLdapAttribute = ldapAttribute;
  }

  /**
   * Set the XML attribute for this mapping
   * 
   * @param xmlAttribute
   */
  public void setXmlAttribute(String xmlAttribute) {

    ivXmlAttribute = xmlAttribute;
  }

  /**
   * Set the subTag for this mapping.  A value surrounded by < > is stored
   * without the angle brackets.
   *  
   * @param xmlSubTag
   */
  public void setXmlSubTag(String xmlSubTag) {

    // A null subTag throws NullPointerException here. Only one outer pair is stripped, so
    // "<Product>" is stored as "Product", "<<a>>" as "<a>", and "<>" as an empty string.
    if (xmlSubTag.startsWith("<") && xmlSubTag.endsWith(">")) {
      ivXmlSubTag = xmlSubTag.substring(1, xmlSubTag.length() - 1);
    }
    else {
      ivXmlSubTag = xmlSubTag;
    }
  }

  /**
   * Returns the content of this Class as a string.
   */
  public String toString() {

    // Format is ldap=subTag.attribute. For example "cn", "Product" and "name" give
    // "cn=Product.name". Unset fields print as "null".
    return new StringBuffer().append(ivLdapAttribute).append("=").append(
        ivXmlSubTag).append(".").append(ivXmlAttribute).toString();
  }

}
