/*
 * Loads a properties resource of mapping rules and sorts each entry into lookup tables keyed by
 * LDAP class. A key without a dot maps an XML tag to an LDAP class, stored in both directions. A
 * key of the form class.attribute becomes a constant, attribute or reference mapping, depending on
 * how its value is written. The table is filled once in the constructor and then only read through
 * getters that CimMapper calls while building the LDAP tree.
 */
package com.ibm.cim.productsets;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Mapping table between XML tags/attributes and LDAP classes/attributes.
 */
public class CimMappingTable
{
  static final String cvCopyright =
      "\n" + "Licensed Materials - Property of Acme\n" + "5694-A01\n"
          + "(C) Copyright Acme Corp. 2000, 2003. All Rights Reserved\n"
          + "US Government Users Restricted Rights - Use, duplication, or\n"
          + "disclosure restricted by GSA ADP Schedule Contract with Acme\n"
          + "Corp.\n";

  final String constClassName = "CimMappingTable";

  /**
   * XML tag name to LDAP class name.
   */
  private Hashtable ivTagToClassMappings = new Hashtable();
  /**
   * Reverse of the tag map; if two tags map to one class, the entry read last wins.
   */
  private Hashtable ivClassToTagMappings = new Hashtable();
  /**
   * The three tables below map an LDAP class to a Vector of mapping objects of one kind.
   */
  private Hashtable ivAttributeMappings = new Hashtable();
  private Hashtable ivReferenceMappings = new Hashtable();
  private Hashtable ivConstantMappings = new Hashtable();

  static private CimExtendedTrace trace;

  /**
   * Constructor CimMappingTable
   */
  public CimMappingTable( String fileName ) throws java.io.IOException
  {
    String constMethodName = "CimMappingTable(String fileName)";
    try
    {
      // Stored in a static field shared by all instances; a failure is printed and construction
      // goes on.
      trace = CimExtendedTrace.getInstance( null, 0 );
    }
    catch ( CimException ce )
    {
      System.out.println( ce );
    }
    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.externalCall( "fileName=" + fileName, true, constClassName,
          constMethodName );
    }

    Properties mappingTable = new Properties();

    String mappingTableStreamName = fileName;
    // The name is a resource path resolved by the system class loader, not a file system path; if
    // no such resource exists, FileNotFoundException is thrown.
    InputStream mappingTableStream =
        ClassLoader.getSystemResourceAsStream( mappingTableStreamName );
    if ( mappingTableStream == null )
    {
      throw new FileNotFoundException( fileName );
    }
    try
    {
      mappingTable.load( mappingTableStream );
    }
    finally
    {
      // The stream is closed even if load fails.
      mappingTableStream.close();
    }

    // Process the entries in the properties-file
    for ( Enumeration keys = mappingTable.propertyNames(); keys
        .hasMoreElements(); )
    {
      // Properties enumerates in hash order, not file order, so the order of mappings within each
      // Vector is not the order of the file.
      String currentKey = ( String ) ( keys.nextElement() );
      String currentValue = mappingTable.getProperty( currentKey );

      // The split is at the first dot, so for "cls.a.b" the class is "cls" and the attribute
      // "a.b".
      int indexOfDot = currentKey.indexOf( '.' );
      if ( indexOfDot == -1 )
      {
        // Entry without dots and therefore apparently without an attribute:
        // This is a mapping of an XML-Tag to its corresponding class
        if ( currentKey.startsWith( "<" ) && currentKey.endsWith( ">" ) )
        {
          // Tags may be written with angle brackets; "<pkg>" and "pkg" both store the key "pkg".
          currentKey = currentKey.substring( 1, currentKey.length() - 1 );
        }
        ivTagToClassMappings.put( currentKey, currentValue );
        ivClassToTagMappings.put( currentValue, currentKey );
      }
      else
      {
        // Entry with a dot in it -- it's an attribute
        String ldapClass = currentKey.substring( 0, indexOfDot );
        String ldapAttribute = currentKey.substring( indexOfDot + 1 );

        // A value in quotes is a constant even when it contains ':'. Any other value containing ':'
        // is read as a reference.
        int indexOfColon = currentValue.indexOf( ':' );
        // A value in quotes is a constant even when it contains a colon; any other value with a
        // colon is a reference.
        if ( indexOfColon == -1
            || currentValue.startsWith( "\"" ) && currentValue.endsWith( "\"" ) )
        {
          // Entry without colon or in quotes --> it's a "regular" attribute
          // or a (fixed) value in quotes
          if ( currentValue.startsWith( "\"" ) && currentValue.endsWith( "\"" ) )
          {
            CimConstantMapping cm = new CimConstantMapping();
            cm.setLdapAttribute( ldapAttribute );
            // The quotes are stripped, so the value "\"abc\"" stores the constant abc.
            cm.setConstValue( currentValue.substring( 1,
                currentValue.length() - 1 ) );

            if ( !ivConstantMappings.containsKey( ldapClass ) )
            {
              ivConstantMappings.put( ldapClass, new Vector() );
            }
            ( ( Vector ) ( ivConstantMappings.get( ldapClass ) ) )
                .addElement( cm );

          }
          else
          {
            CimAttributeMapping am = new CimAttributeMapping();
            am.setLdapAttribute( ldapAttribute );

            // A value "sub.attr" reads attribute attr from the first descendant tag sub; a value
            // without a dot reads the attribute from the mapped element itself.
            int indexOfValueDot = currentValue.indexOf( '.' );
            if ( indexOfValueDot == -1 )
            {
              am.setXmlAttribute( currentValue );
            }
            else
            {
              am.setXmlAttribute( currentValue.substring( indexOfValueDot + 1 ) );
              am.setXmlSubTag( currentValue.substring( 0, indexOfValueDot ) );
            }

            if ( !ivAttributeMappings.containsKey( ldapClass ) )
            {
              ivAttributeMappings.put( ldapClass, new Vector() );
            }
            ( ( Vector ) ( ivAttributeMappings.get( ldapClass ) ) )
                .addElement( am );
          }
        }
        else
        {
          // Entry with colon --> a reference.

          String textBeforeColon = currentValue.substring( 0, indexOfColon );
          CimReferenceMapping rm;
          String referencedTags;

          if ( textBeforeColon.startsWith( "<" )
              && textBeforeColon.endsWith( ">" ) )
          {
            // For "<t>:a,b" the referencing tag is t and the referenced tags are a and b.
            rm = new CimTagReferenceMapping();

            // xml-tag referencing other xml-items.
            ( ( CimTagReferenceMapping ) rm ).setReferencingTag( textBeforeColon
                .substring( 1, textBeforeColon.length() - 1 ) );

            referencedTags = currentValue.substring( indexOfColon + 1 );

          }
          else
          {
            // For "p:q(a,b)" the referencing attribute is p, the referenced attribute q, and the
            // referenced tags a and b.
            rm = new CimAttributeReferenceMapping();
            // Case of: "parameter":"attribute"(parameter valuePattern)
            // "attribute" gets mapped to all elements that have the same
            // value for "parameter" and match "valuePattern"

            ( ( CimAttributeReferenceMapping ) rm )
                .setReferencingAttribute( textBeforeColon );

            int indexOfOpeningParenthesis = currentValue.indexOf( "(" );
            int indexOfClosingParenthesis = currentValue.lastIndexOf( ')' );
            // Without a closing parenthesis everything after the opening one is taken as the tag
            // list.
            if ( indexOfClosingParenthesis == -1 )
            {
              // No closing parenthesis: take the rest of the value
              referencedTags =
                  currentValue.substring( indexOfOpeningParenthesis + 1 );
            }
            else
            {
              referencedTags =
                  currentValue.substring( indexOfOpeningParenthesis + 1,
                      indexOfClosingParenthesis );
            }

            ( ( CimAttributeReferenceMapping ) rm )
                .setReferencedAttribute( currentValue.substring(
                    indexOfColon + 1, indexOfOpeningParenthesis ) );
          }

          rm.setLdapAttribute( ldapAttribute );

          for ( StringTokenizer st = new StringTokenizer( referencedTags, "," ); st
              .hasMoreTokens(); )
          {
            // Tokens are split on commas only, so spaces around tag names are kept.
            rm.addReferencedTag( st.nextToken() );
          }

          if ( !ivReferenceMappings.containsKey( ldapClass ) )
          {
            ivReferenceMappings.put( ldapClass, new Vector() );
          }

          ( ( Vector ) ( ivReferenceMappings.get( ldapClass ) ) )
              .addElement( rm );
        }
      }
    }

    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.verboseInfo( "The following mappings have been determined:"
          + trace.getIndentString() + "Tags-Mapping: "
          + trace.getIndentString() + ivTagToClassMappings
          + trace.getIndentString() + "Attribute Mappings:"
          + trace.getIndentString() + ivAttributeMappings
          + trace.getIndentString() + "Constant Mappings: "
          + trace.getIndentString() + ivConstantMappings
          + trace.getIndentString() + "Reference Mappings:"
          + trace.getIndentString() + ivReferenceMappings, constClassName,
          constMethodName );
    }
    if ( CimExtendedTrace.cvTrcLvl )
    {
      trace.externalCall( "void", false, constClassName, constMethodName );
    }

  }

  /**
   * Method getAttributeMappings
   * 
   * @param ldapClass
   * @return An enumerator for all the attribute mappings for the specified
   *         ldapClass
   */
  public Enumeration getAttributeMappings( String ldapClass )
  {
    // Never returns null; an unknown class gives an empty enumeration, so callers can loop without
    // a check.
    if ( ivAttributeMappings.containsKey( ldapClass ) )
      return ( ( Vector ) ( ivAttributeMappings.get( ldapClass ) ) ).elements();
    else
      return ( new Vector() ).elements();
  }

  public Enumeration getConstantMappings( String ldapClass )
  {
    if ( ivConstantMappings.containsKey( ldapClass ) )
    {
      return ( ( Vector ) ( ivConstantMappings.get( ldapClass ) ) ).elements();
    }
    else
    {
      return ( new Vector() ).elements();
    }
  }

  /**
   * Method getLdapClass
   * 
   * @param xmlElementTag
   * @return The LDAP-class name belonging to the specified XML-element name
   */
  public String getLdapClass( String xmlElementTag )
  {
    // Returns null for an unmapped tag, which CimMapper reads as "create no LDAP element".
    return ( String ) ( ivTagToClassMappings.get( xmlElementTag ) );
  }

  /**
   * Method getTagName
   * 
   * @param ldapClassName
   * @return The XML-tag corresponding to the given LDAP-class
   */
  public String getTagName( String ldapClassName )
  {
    return ( String ) ( ivClassToTagMappings.get( ldapClassName ) );
  }

  /**
   * Method getReferenceMappings
   * 
   * @param ldapClass
   * @return An enumeration of all references defined for the specified
   *         LDAP-class
   */
  public Enumeration getReferenceMappings( String ldapClass )
  {
    if ( ivReferenceMappings.containsKey( ldapClass ) )
    {
      return ( ( Vector ) ( ivReferenceMappings.get( ldapClass ) ) )
          .elements();
    }
    else
    {
      return ( new Vector() ).elements();
    }
  }

  /**
   * Method main
   * 
   * @param args
   */
  public static void main( String[] args )
  {
    try
    {
      // Loads the mapping resource from its fixed class path location and prints the four tables,
      // with load errors printed as a stack trace.
      CimMappingTable mappingTable =
          new CimMappingTable( "com/ibm/cim/productsets/"
              + "CimMappingTable.properties" );

      System.out.println( "Tags-Mapping" );
      System.out.println( mappingTable.ivTagToClassMappings );

      System.out.println( "Attribute Mappings:" );
      System.out.println( mappingTable.ivAttributeMappings );

      System.out.println( "Constant Mappings:" );
      System.out.println( mappingTable.ivConstantMappings );

      System.out.println( "Reference Mappings:" );
      System.out.println( mappingTable.ivReferenceMappings );
    }
    catch ( java.io.IOException e )
    {
      e.printStackTrace();
    }
  }

}
