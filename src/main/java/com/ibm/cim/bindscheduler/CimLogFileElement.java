package com.ibm.cim.bindscheduler;

import com.ibm.cim.util.CimKeywordValue;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <p>Title: CIMLOG file element class</p>
 * <p>Description: represents one element within the log-file</p>
 * <p>i.e.:
 *   <log-service givertags='such'>
 *     this is a service-description and now inbetween two family-tags
 *   </log-service>
 * </p>
 * 
 */
public class CimLogFileElement
{

  /** item-name **/
  private String          ivName;

  /** sibling-items, true children **/
  private Vector          ivSiblings = new Vector();

  /* attribute-tags : Vector of kwVal */
  private Vector          ivAttributes = new Vector();

  /* parent holds information about last parent */
  private CimLogFileElement ivParent = null;

  /* text to be inserted into the item if present */
  private String          ivText = null;

  /* object has to be constructed with xml-tag */
  public CimLogFileElement( String name )
  {
    ivName = name;
  }

  /**
   * sets an attribute for this tag, the value is enclosed in quotes
   */

  public void setAttribute( String key, String value )
  {
    // The value is quoted but not escaped here; callers pass it through convertTags first.
    CimKeywordValue kwv = new CimKeywordValue(key,"\"" + value + "\"");
    ivAttributes .add(kwv);
  }

  /**
   * appends one log-file-subitem to the current tag
   * set all appended children with this element as parent
   */
  public void appendChild( CimLogFileElement child )
  {
    // Setting the parent gives the child one more indent level than this element.
    ivSiblings.add(child);
    child.setParent(this);
  }

  /**
   * sets the parent of yours to local object
   */
  public void setParent( CimLogFileElement parent )
  {
    // The parent is used only to compute indentation. The element is not added to the parent's
    // children.
    ivParent = parent;
  }

  /**
   * sets the text of yours to local element
   */
  public void setText( String text )
  {
    ivText = text;
  }

  /**
   * returns complete reference to start-tag, also with name
   * <name>
   */
  private String getStartTag()
  {
    return "<" + ivName + ">";
  }

  private String getEndTag()
  {
    return "</" + ivName + ">";
  }

  private String getOpenStartTag()
  {
    return "<" + ivName;
  }

  private String getClosingBracket()
  {
    return ">";
  }

  private String getEndBracket()
  {
    return "/>";
  }

  private String getIndent()
  {
    // Each ancestor adds two spaces. A service with no parent gets 2 spaces, a request under it 4,
    // and an input parameter under the request 6.
    if( ivParent == null ) return "  ";
    return ivParent .getIndent() + "  ";
  }
  
  private String getNewLine()
  {
    return "\n";
  }

  /**
   * returns all attributes for this
   * tag, such as abc="whatever"
   */
  private String getAttributes()
  {
    Enumeration enumeration = ivAttributes .elements();
    String back = "";
    while( enumeration .hasMoreElements() )
      back += " " + ((CimKeywordValue)(enumeration.nextElement())).toString();
    return back;
  }// getAttributes
  
  /**
   * Only SERVICE and REQUESTINFORMATION are left open by toString, so only they return an end tag.
   * Every other element returns "". Passing that to writeToFile would close the whole log.
   */
  public String closeTag()
  {
    String tag = "";
    
    if( ivName .equals("REQUESTINFORMATION") || ivName .equals("SERVICE") ) 
    {
      tag = getIndent() + getEndTag() + getNewLine();
    }
    return tag;
  }

  /**
   * Converts this item to an xml-string
   * 
   * @return String the xml-object as string
   */
  public String toString()
  {
    String tag = "";

    // These two element types are written as a bare opening tag so that later items nest inside
    // them until closeTag.
    if( ( ivText == null ) && ( ivSiblings.size() == 0 ) 
        && ( ivName .equals("REQUESTINFORMATION") || ivName .equals("SERVICE") ) )
    {
      tag = getIndent() + getOpenStartTag() + getAttributes() + getClosingBracket() + getNewLine();
    }
    else if (( ivText == null ) && ( ivSiblings.size() == 0 ))
    {
      // An element with neither text nor children is written self-closing.
      tag =  getIndent() + getOpenStartTag() + getAttributes() + getEndBracket() + getNewLine();
    }
    else if (( ivText != null ) && ( ivSiblings.size() == 0 ))
    {
      tag =  getIndent() + getOpenStartTag() + getAttributes() + getClosingBracket() + ivText + getEndTag() + getNewLine();
    }  
    else if ( ivSiblings.size() > 0 )
    {
      // Children are rendered recursively, each indented by its own depth, and then followed by
      // this element's end tag.
      tag =  getIndent() + getOpenStartTag() + getAttributes() + getClosingBracket() + getNewLine();
        
      CimLogFileElement sibling;
      for( Enumeration enumeration = ivSiblings.elements(); enumeration.hasMoreElements();) 
      {
          sibling = (CimLogFileElement)enumeration.nextElement();
          tag = tag + sibling.toString();
      }
      tag = tag + getIndent() + getEndTag() + getNewLine();
    }

    return tag;
  }//ToString()

}// class CimLogFileElement
