/*
 * Turns a DOM document into a CimLdapTree by walking the XML elements depth-first and building one
 * LDAP element for each element whose tag the CimMappingTable maps to an LDAP class. The
 * constructor stores the XML tree and the mapping table. createLdapTree then starts a new LDAP
 * tree and runs processElement from the document element. processElement fills each LDAP element
 * from the root RDN, then constant mappings, attribute mappings and reference mappings, and then
 * links it into the tree. Each processed XML element gets an emsiDN attribute holding its DN,
 * which both marks it as done and lets references resolve to DNs.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimElement;
import com.ibm.cim.directory.CimLdapTree;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Maps an XML tree to an LDAP tree using a CimMappingTable.
 */
public class CimMapper
{
  static final private String cvCopyright =
      "\n" + "Licensed Materials - Property of Acme\n" + "5694-A01\n"
          + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
          + "US Government Users Restricted Rights - Use, duplication, or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
          + "Corp.\n";
  private final static String constClassName = "CimMapper";

  /**
   * Gives, per LDAP class, the constant, attribute and reference mappings used by processElement,
   * plus the tag-to-class lookup.
   */
  private CimMappingTable ivMappingTable;
  private CimLdapTree ivLdapTree;
  /**
   * Changed during mapping: every processed element receives an emsiDN attribute, so the same
   * document should not be mapped twice expecting a fresh result.
   */
  private Document ivXmlTree;
  /**
   * Kept in a field because processElement applies it to every element that has a null parent, not
   * just the first one.
   */
  private String ivRdnOfRoot;

  /**
   * Static, so every CimMapper and the mapping table share the one trace obtained in the
   * constructors.
   */
  static private CimExtendedTrace trace;

  /**
   * Constructor CimMapper
   * 
   * @param xmlTree
   * @param mappingTable
   */
  public CimMapper( Document xmlTree, CimMappingTable mappingTable )
  {
    try
    {
      // If no trace instance can be obtained, the exception is printed and construction continues.
      trace = CimExtendedTrace.getInstance( null, 0 );
    }
    catch ( CimException ce )
    {
      System.out.println( ce );
    }
    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.externalCall( null, true, constClassName, "<ctor>" );
    }
    ivXmlTree = xmlTree;
    ivMappingTable = mappingTable;
    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.externalCall( null, false, constClassName, "<ctor>" );
    }
  }

  /**
   * Method createLdapTree
   * 
   * @param rdnOfRoot
   * @param dnSuffix
   */
  public void createLdapTree( String rdnOfRoot, String dnSuffix )
      throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.externalCall( "rdnOfRoot:\"" + rdnOfRoot + "\", dnSuffix:\""
          + dnSuffix + "\"", true, constClassName, "createLdapTree" );
    }

    ivRdnOfRoot = rdnOfRoot;

    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.verboseInfo( "dnSuffix:\"" + dnSuffix + "\", ivRdnOfRoot:\""
          + ivRdnOfRoot + "\"", constClassName, "createLdapTree" );
    }
    // Each call replaces any earlier tree, so getLdapTree returns only the result of the latest
    // call.
    ivLdapTree = new CimLdapTree( dnSuffix );
    Element root = ivXmlTree.getDocumentElement();
    // An empty document gives a tree with only the suffix and no root element.
    if ( null != root )
    {
      processElement( root, null );
    }
    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.externalCall( "return info: void", false, constClassName,
          "createLdapTree" );
    }
  }

  /**
   * Method getLdapTree
   * 
   * @return LdapTree
   */
  public CimLdapTree getLdapTree()
  {
    // Stays null until createLdapTree has run.
    return ivLdapTree;
  }

  /**
   * Method processElement
   * 
   * @param el An element in the XML-Tree
   * @param parentLdapElement
   */
  private void processElement( Element el, CimElement parentLdapElement )
      throws CimException
  {
    // Works in three stages: skip elements that already carry an emsiDN, build and attach an LDAP
    // element if the tag is mapped, then recurse into child elements with that LDAP element as
    // parent.
    if ( CimExtendedTrace.cvTrcLvl )
    {
      String traceString = "Element: [" + el.getTagName() + ": ";

      NamedNodeMap nm = el.getAttributes();
      for ( int i = 0; i < nm.getLength(); i++ )
      {
        traceString += ( ( Attr ) ( nm.item( i ) ) ).getName() + "=";
        traceString +=  ( ( Attr ) ( nm.item( i ) ) ).getValue() + ", ";
      }
      traceString += "]";

      trace.internalCall( traceString + trace.getIndentString()
          + "parentLdapElement=" + parentLdapElement + trace.getIndentString(),
          true, constClassName, "processElement" );
    }

    // Test: has this element been processed already
    if ( !el.getAttribute( "emsiDN" ).equals( "" ) )
    {
      if ( CimExtendedTrace.cvTrcLvl )
      {
        trace.internalCall( "Element already processed", false, constClassName,
            "processElement" );
      }
      // Returning here also skips the children, because they were already handled when this
      // element was first processed.
      return;
    }

    // A null class means the tag is unmapped; no LDAP element is built and ldapElement stays null
    // for the child recursion below.
    String emsiLDAPClassName =
        ivMappingTable.getLdapClass( el.getTagName() );
    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.verboseInfo( "emsiLDAPClassName=" + emsiLDAPClassName,
          constClassName, "processElement" );
    }

    CimElement ldapElement = null;

    if ( emsiLDAPClassName != null )
    {
      // Attribute names taken from the root RDN; later attribute and reference mappings must not
      // overwrite them.
      Vector attributesSetByRootRDN = new Vector();
      ldapElement =
          ( CimElement ) ivLdapTree.getDocument().createElement(
              emsiLDAPClassName );

      // Set the root-RDN for top-level objects
      // Note that the attributes set by the RDN are set
      // "always" - even when the corresponding mapping table
      // indicates a different attribute (since the object cannot be stored
      // without this attribute).
      if ( parentLdapElement == null )
      {
        // The RDN is split on '+' for multi-valued RDNs, for example "cn=a + o=b" gives the
        // trimmed pairs cn/a and o/b, and each is set on the element.
        for ( StringTokenizer st = new StringTokenizer( ivRdnOfRoot, "+" ); st
            .hasMoreTokens(); )
        {
          String partialRDN = st.nextToken();
          int posOfEqualSign = partialRDN.indexOf( '=' );
          String attributeName =
              partialRDN.substring( 0, posOfEqualSign ).trim();
          String attributeValue =
              partialRDN.substring( posOfEqualSign + 1 ).trim();
          attributesSetByRootRDN.addElement( attributeName );
          ldapElement.setAttribute( attributeName, attributeValue );

          // ibm-msysPackageName should be copied to ibm-msysProductHome
          // ( to eliminate the necessity of specifying it twice in the xml
          // input )
          if ( attributeName.equals( "ibm-msysPackageName" ) )
          {
            // The package-name value is also stored as the product-home attribute and protected
            // the same way, so the XML input only has to give it once.
            attributeName = "ibm-msysProductHome";
            attributesSetByRootRDN.addElement( attributeName );
            ldapElement.setAttribute( attributeName, attributeValue );
          }
        }
      }

      // Set all the constant values first
      // (so attribute mappings can override them)
      for ( Enumeration constMappings =
          ivMappingTable.getConstantMappings( ldapElement.getTagName() ); constMappings
          .hasMoreElements(); )
      {
        CimConstantMapping cm =
            ( CimConstantMapping ) ( constMappings.nextElement() );
        // Constants are not checked against the RDN list, so a constant for an RDN attribute is
        // applied over the RDN value; attribute mappings that follow can replace constants.
        ldapElement.setAttribute( cm.getLdapAttribute(), cm.getConstValue() );
      }

      for ( Enumeration attrMappings =
          ivMappingTable.getAttributeMappings( ldapElement.getTagName() ); attrMappings
          .hasMoreElements(); )
      {
        CimAttributeMapping am =
            ( CimAttributeMapping ) ( attrMappings.nextElement() );

        if ( !attributesSetByRootRDN.contains( am.getLdapAttribute() ) )
        {
          String ldapAttrName = am.getLdapAttribute();
          String xmlAttrValue;
          if ( am.getXmlSubTag() != null )
          {
            // getElementsByTagName searches all descendants in document order, not just direct
            // children, so a nested match can be picked.
            NodeList nl = el.getElementsByTagName( am.getXmlSubTag() );
            // Only the first matching sub-tag is used
            if ( nl.getLength() == 0 )
            {
              // An empty value is never written below, so a missing sub-tag leaves any constant
              // for this attribute in place.
              xmlAttrValue = new String( "" );
            }
            else
            {
              xmlAttrValue =
                  ( ( Element ) ( nl.item( 0 ) ) ).getAttribute( am
                      .getXmlAttribute() );
            }
          }
          else
          {
            xmlAttrValue = el.getAttribute( am.getXmlAttribute() );
          }

          // Translate "YES/NO"-values for isSupportOffline and Auth
          if ( ldapAttrName.equals( "ibm-msysIsSupportedOffline" )
              || ldapAttrName.equals( "ibm-msysAuthorization" ) )
          {
            // Any value other than exactly "NO", including an absent attribute read as an empty
            // string, becomes "TRUE", so these attributes are always written.
            if ( xmlAttrValue.equals( "NO" ) )
            {
              xmlAttrValue = "FALSE";
            }
            else
            {
              xmlAttrValue = "TRUE";
            }
          }

          if ( ldapAttrName.equals( "softwareElementState" ) )
          {
            if ( xmlAttrValue.equals( "DEPLOYABLE" ) )
            {
              // Maps the state names to numbers; any other text, including empty, becomes "3" and
              // is therefore always written.
              xmlAttrValue = "0";
            }
            else if ( xmlAttrValue.equals( "INSTALLABLE" ) )
            {
              xmlAttrValue = "1";
            }
            else if ( xmlAttrValue.equals( "EXECUTABLE" ) )
            {
              xmlAttrValue = "2";
            }
            else
            {
              xmlAttrValue = "3";
            }
          }

          // Replace ',', '=' and backslash in values that are part of the RDN
          String rdn = ldapElement.getRDN();
          if ( CimExtendedTrace.cvTrcLvl )
          {
            trace.verboseInfo( "RDN before elimination of ',', '=' and '\': "
                + rdn, constClassName, "processElement" );
          }
          // Check for a null RDN before indexOf()
          if ( rdn != null && rdn.indexOf( ldapAttrName ) > -1 )
          {
            // Runs only when the element's current RDN text contains this attribute's name; for
            // example the value "a,b=c\d" becomes "a b c d" so it cannot break the DN syntax.
            xmlAttrValue = xmlAttrValue.replace( ',', ' ' );
            xmlAttrValue = xmlAttrValue.replace( '=', ' ' );
            xmlAttrValue = xmlAttrValue.replace( '\\', ' ' );
          }

          // Skipping empty values keeps any earlier constant for the same LDAP attribute.
          if ( !xmlAttrValue.equals( "" ) )
          {
            ldapElement.setAttribute( am.getLdapAttribute(), xmlAttrValue );
          }
        }
      }

      // Process the reference-tags
      for ( Enumeration refMappings =
          ivMappingTable.getReferenceMappings( ldapElement.getTagName() ); refMappings
          .hasMoreElements(); )
      {
        CimReferenceMapping rm =
            ( CimReferenceMapping ) ( refMappings.nextElement() );

        if ( !attributesSetByRootRDN.contains( rm.getLdapAttribute() ) )
        {
          // Each referenced XML element is processed here, before this element is linked, so its
          // DN is known; if not yet processed it is placed under the LDAP root.
          Element[] referencedTags = rm.resolveReferences( el, ivXmlTree );
          String[] forwardPointers = new String[referencedTags.length];
          for ( int i = 0; i < referencedTags.length; i++ )
          {
            Element referencedTag = referencedTags[ i ];

            // Referenced prerequisites. --> Make sure the node gets
            // processed at this point
            // (if they haven't been processed before, the parentNode is the
            // root-node)
            processElement( referencedTag, ivLdapTree.getRoot() );

            // A referenced tag with no LDAP class never gets an emsiDN, so an empty string is
            // stored for it in the pointer list.
            String dn = referencedTag.getAttribute( "emsiDN" );
            if ( CimExtendedTrace.cvTrcLvl )
            {
              trace.verboseInfo( "Referenced DN: " + dn, constClassName,
                  "processElement" );
            }
            forwardPointers[ i ] = dn;
          }

          // With no resolved references the attribute is left unset rather than set to an empty
          // list.
          if ( forwardPointers.length > 0 )
          {
            ldapElement.setMultiValuedAttribute( rm.getLdapAttribute(),
                forwardPointers );
          }
        }
      }

      // hardcoded stuff at the end: ibm-msysInstanceId
      if ( ldapElement.getTagName().equals( "ibm-msysService" ) )
      {
        // Runs after all mappings so it sees the final min/max values; for example min "0" with
        // max "1" gives instance id "0", while min "1" with max "1" gives "1".
        String minInstance = ldapElement.getAttribute( "ibm-msysMinInstances" );
        String maxInstance = ldapElement.getAttribute( "ibm-msysMaxInstances" );

        if ( minInstance != null
            && maxInstance != null
            && ( minInstance.equals( "0" ) && maxInstance.equals( "0" ) || minInstance
                .equals( "0" )
                && maxInstance.equals( "1" ) ) )
        {
          ldapElement.setAttribute( "ibm-msysInstanceId", "0" );
        }
        else
        {
          ldapElement.setAttribute( "ibm-msysInstanceId", "1" );
        }
      }

      if ( CimExtendedTrace.cvTrcLvl )
      {
        // Serialization is done only to show the built element in the trace and does not change
        // it.
        StringWriter stringWriter = new StringWriter();
        try
        {
          XMLSerializer output =
              new XMLSerializer( stringWriter, new OutputFormat( "xml",
                  "UTF-8", false ) );
          output.serialize( ldapElement );

        }
        catch ( java.io.IOException e )
        {}
        trace.verboseInfo( "Generated the following ldap element:"
            + stringWriter, constClassName, "processElement" );
      }
      if ( parentLdapElement == null )
      {
        // A top-level object becomes the tree root; a later element with a null parent calls
        // setRoot again.
        ivLdapTree.setRoot( ldapElement );
        el.setAttribute( "emsiDN", ivLdapTree.getDN( ldapElement ) );
      }
      else
      {
        ivLdapTree.addChild( parentLdapElement, ldapElement );
        // The DN is written back to the XML element so later references to it can resolve.
        String dn = ivLdapTree.getDN( ldapElement );
        el.setAttribute( "emsiDN", dn );
        // If the tree returns a different element for this DN, another object already owns it and
        // this element's attributes are merged into that first one.
        CimElement elementWithSameDN = ivLdapTree.getElement( dn );
        // If we have two objects with the same DN: Merge their attributes
        // into the first element.
        if ( elementWithSameDN != ldapElement )
        {
          if ( CimExtendedTrace.cvTrcLvl )
          {
            trace.verboseInfo( "A Node with the same DN has been detected."
                + trace.getIndentString()
                + "Merging of Attributes will be done."
                + trace.getIndentString() + "DN is: " + dn, constClassName,
                "processElement" );
          }

          NamedNodeMap nm = ldapElement.getAttributes();
          for ( int i = 0; i < nm.getLength(); i++ )
          {
            String attrName = ( ( Attr ) ( nm.item( i ) ) ).getName();

            // Attributes with this prefix stand for multi-valued attributes; the prefix is
            // stripped to get the name and every value is appended to the first element.
            if ( attrName.startsWith( CimElement.multiValuedAttributePrefix ) )
            {
              String mvAttrName =
                  attrName
                      .substring( CimElement.multiValuedAttributePrefix
                          .length() );
              Enumeration enumMv =
                  ldapElement.getMultiValuedAttribute( mvAttrName ).elements();
              while ( enumMv.hasMoreElements() )
              {
                String value = ( String ) ( enumMv.nextElement() );
                if ( CimExtendedTrace.cvTrcLvl )
                {
                  trace
                      .verboseInfo(
                          "During Attribute Merge, the following Value is added to the multi-valued Attribute "
                              + mvAttrName + ":" + trace.getIndentString()
                              + value, constClassName, "processElement" );
                }
                elementWithSameDN.addMultiValuedAttributeValue( mvAttrName,
                    value );
              }
            }
            else
            {
              // Single-valued attributes are copied only when the first element lacks them, so
              // existing values win.
              if ( elementWithSameDN.getAttribute( attrName ) == null )
              {
                // Set the regular, non-multi value attribute
                // Note: we do *not* check here for the attribute contents
                // to be the same
                elementWithSameDN.setAttribute( attrName, ( ( Attr ) ( nm
                    .item( i ) ) ).getValue() );
              }
            }
          }
        }
      }

    }

    // Recursively process subnodes
    NodeList nl = el.getChildNodes();
    // Child elements receive this element's LDAP element as parent; under an unmapped tag that
    // parent is null, so a mapped child is treated as top-level and gets the root RDN.
    for ( int i = 0; i < nl.getLength(); i++ )
    {
      Node node = nl.item( i );
      // Only element nodes are recursed into; other node kinds are only traced.
      if ( node.getNodeType() == Node.ELEMENT_NODE )
      {
        processElement( ( Element ) ( node ), ldapElement );
      }
      else if ( node.getNodeType() == Node.ATTRIBUTE_NODE )
      {
        if ( CimExtendedTrace.cvTrcLvl )
        {
          trace.verboseInfo( "ATTRIBUTE_NODE ignored", constClassName,
              "processElement" );
        }
      }
      else if ( node.getNodeType() == Node.TEXT_NODE )
      {
        if ( CimExtendedTrace.cvTrcLvl )
        {
          trace.verboseInfo( "TEXT_NODE ignored", constClassName,
              "processElement" );
        }
      }
      else
      {
        if ( CimExtendedTrace.cvTrcLvl )
        {
          trace.verboseInfo( "Other Node Type (ignored): " + node.getNodeName(),
              constClassName, "processElement" );
        }
      }
    }

    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.internalCall( "void", false, constClassName, "processElement" );
    }
  }

}
