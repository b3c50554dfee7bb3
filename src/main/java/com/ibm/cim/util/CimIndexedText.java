package com.ibm.cim.util;

/**
 * Class to associate an index and text.
 * <P>
 * Represents index and text pair.
 * </P>
*/
public class CimIndexedText
{
  
  //----------------------------------------------------------------
  // Instance variables
  //----------------------------------------------------------------
  /** <CODE>ivIndex</CODE> - Index */
  private int ivIndex = -1;
  /** <CODE>ivText</CODE> - Text */
  private String ivText = null;

  //----------------------------------------------------------------
  // Constructors
  //----------------------------------------------------------------
  /**
   * Constructor initializing the member variables. 
     <p>
   * @param index
   * Parameter 1
   * @param text
   * Parameter 2
   * </p>
   *
   */
  public CimIndexedText( int index, String text )
    {
      ivIndex = index;
      ivText = text;
   }

  //----------------------------------------------------------------
  // Public methods.
  //----------------------------------------------------------------
  /**
  *
  * Provides access to the index.  
 *  <p>
  * @return
  * Index Id
  * </p>
  */
  public int index()
  {
      return ivIndex;
  }

  // -------------------------------------------------------------------------
  /**
  *
  * Provides access to the text.  
 *  <p>
  * @return
  * Text
  * </p>
   */
  public String text()
  {
      return ivText;
  }


    /**
    getindices functions to return an array of indices from array element
    <p>
     * @param arrayIndexedText
     * Array of indexText
     * </p>
     * @return
     * array of index
     */
    public static int[] getIndices(CimIndexedText[] arrayIndexedText)
    {
      // Indices keep array order, duplicates included. A null array or null element throws.
      int[] indices = new int[arrayIndexedText.length];
      for(int i=0; i<arrayIndexedText.length; i++)
        indices[i] = arrayIndexedText[i].index();
      return indices;
    }


    /**
      Method textFromIndex for retrieving the text associated
        to an index
        <p>
       * @param arrayIndexedText
        * Array of IndexText
       * @param index
        * Index Object to get the text for
        * </p>
     * @return
      * String containing the text, or null if the index is not found
     */
    public static String textFromIndex(CimIndexedText[] arrayIndexedText,int index)
    {
			// Linear search in which the first entry with a matching index wins. Null is returned
			// when none matches.
			for(int i=0; i<arrayIndexedText.length; i++)
			  if(arrayIndexedText[i].index() == index)
			    return arrayIndexedText[i].text();
			return null;
    }


    /**
      Method indexFromText for retrieving the integer associated
        to a text
        <p>
       * @param arrayIndexedText
       * Array of IndexText
       * @param strg
       * Text to get the index for
        * </p>
     * @return
      * Text's Integer equivalent, or -1 if the text is not found
     */
    public static int indexFromText(CimIndexedText[] arrayIndexedText,String strg)
    {
			// First exact match wins. An entry whose text is null throws here, and an entry with
			// index -1 cannot be told apart from a failed lookup.
			for(int i=0; i<arrayIndexedText.length; i++)
			  if(arrayIndexedText[i].text().equals(strg))
			    return arrayIndexedText[i].index();
			return -1;
    }


    /**
      Method indexFromSubText for retrieving the integer associated
        to a subtext
        <p>
       * @param arrayIndexedText
       * Array of TextIndex
      * @param strg
      * Text object to get the index for
        * </p>
    * @return
     * Text Object's Integer equivalent, or -1 if no text contains it
     */
    public static int indexFromSubText(CimIndexedText[] arrayIndexedText,String strg)
    {
			// Substring match in which the first hit wins. An empty strg matches the first entry,
			// since indexOf("") returns 0.
			for(int i=0; i<arrayIndexedText.length; i++)
			  if(-1 != arrayIndexedText[i].text().indexOf(strg))
			    return arrayIndexedText[i].index();
			return -1;
    }
};
