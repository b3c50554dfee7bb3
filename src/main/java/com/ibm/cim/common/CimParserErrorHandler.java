package com.ibm.cim.common;

import java.util.Vector;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** 
 * 
 * Class CimParserErrorHandler implements the SAX error handler.
 * 
 * Warnings are printed; errors and fatal errors are accumulated in a Vector.
 * 
 * */

public class CimParserErrorHandler implements ErrorHandler  { 

   /**
    * Prints the warning to standard error.
    *
    */
   public void warning(SAXParseException ex) {

       // Warnings are only printed and never stored, so they cannot make a load fail.
       String errorString = "SAX Warning at "+ ex.getLineNumber() + "," +
                         ex.getColumnNumber() + ": " + ex.getMessage() + "\n";
       System.err.println( errorString );
   }

	/**
	 * This will collect every error found in the source XML.
	 * 
	 */
   public void error(SAXParseException ex) {

       String errorString = "SAX Error at "+ ex.getLineNumber() + "," +
                         ex.getColumnNumber() + ": " + ex.getMessage() + "\n";
       errors.addElement(errorString);
   }


   /**
    * @see ErrorHandler#fatalError(SAXParseException)
    */
    public void fatalError(SAXParseException ex) throws SAXException {
      //
      // Skip a fatal error reported again at the same position.
      //
    int lineNumber = ex.getLineNumber();
    int colNumber = ex.getColumnNumber();
    
    // Only a repeat at the same line and column as the last fatal error is skipped. SAX never
    // reports -99 as a position, so the first fatal error is always kept.
    if( ( lineNumber != ivLastLineNumber ) ||
        ( colNumber != ivLastColumnNumber ) ) {
       
         ivLastLineNumber = lineNumber;
         ivLastColumnNumber = colNumber;

      String errorString = "Fatal SAX Error at "+ lineNumber + "," +
                        colNumber + ": " + ex.getMessage() + "\n";
      errors.addElement(errorString);
    }
   }

   /**
    * Returns the handler's own list, not a copy.
    */
   public Vector getErrors() { return errors; }
      
   private Vector errors = new Vector();
	// Position of the last recorded fatal error.
   private int ivLastLineNumber = -99;
   private int ivLastColumnNumber = -99;
}
