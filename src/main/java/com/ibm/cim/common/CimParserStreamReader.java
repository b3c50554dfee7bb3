/*
 * Parses a CIM XML document from an input stream with the Xerces DOM parser and returns it as an
 * instance of the caller's document class. Each load first refreshes the trace and message handler
 * from CimXMLContext, then configures the parser with a CIM DTD resolver, the document class and
 * namespaces turned off. Parse errors and fatal errors are gathered by a CimParserErrorHandler
 * during parsing and are turned into a single CimException afterwards. The two-argument overload
 * delegates with an empty file name.
 */
package com.ibm.cim.common;

import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.xni.parser.XMLInputSource;
import org.xml.sax.InputSource;

/** 
 * 
 * Class CimParserStreamReader is a utility class used to load CIM XML documents
 * from input streams with the Xerces DOM parser.
 * 
 * */


public class CimParserStreamReader  { 

   static final String cvCopyright =
      "\n" +
      "Licensed Materials - Property of Sample Systems\n" +
      "5694-A01\n" +
      "(C) Copyright Sample Systems 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Sample\n" +
      "Systems.\n";

   /*  - as is, reads an input stream and throws an exception if anything is not
   *     perfect. 
   */
   public static CimXMLDocument loadXMLDocument(InputStream xmlInputStream, 
                                                CimXMLDocument cimXMLDocument) throws CimException {
   
      CimXMLDocument doc = null;
   
      // An empty file name selects the CIMS2011 error path, whose message has no file name
      // fill-in.
      doc = loadXMLDocument( xmlInputStream, 
                             cimXMLDocument, "");

      return doc;
   }


   public static CimXMLDocument loadXMLDocument(InputStream xmlInputStream, 
                                           CimXMLDocument cimXMLDocument, String xmlFileName) throws CimException {
   
      // Must run first, because the next lines dereference cvTrace, which init reloads from
      // CimXMLContext on every call.
      init();
   
      CimXMLDocument txdoc = null;
         
      // Lookups through this thread's context class loader then use the loader that loaded the
      // trace class.
      Thread.currentThread().setContextClassLoader( cvTrace.getClass().getClassLoader());
      if(cvTrace.cvTrcLvl)
            cvTrace.externalCall("XML InputStream: "+xmlInputStream, true);
        
       if(( xmlInputStream == null) ||
          ( cimXMLDocument == null )) {
         if(cvTrace.cvTrcLvl)
               cvTrace.externalCall("Wrong number of arguments.", false);
         CimXMLContext.throwCimException("CIMS2031",(String[])null);
       }
       
      
       // initialize the Xerces parser and set properties
       DOMParser parser = new DOMParser();
       CimDTDResolver dtdResolver = new CimDTDResolver();
       parser.setEntityResolver( dtdResolver );
   
      // Let the parser build the caller's document class and turn off namespaces.
      try {
         // Xerces creates its document from the class named here, so the document returned by
         // getDocument has the caller's class and the cast after parsing holds.
         parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                    cimXMLDocument.getClass().getName());
         parser.setFeature(
               "http://xml.org/sax/features/namespaces", false);
      }
      catch( Exception e) {
      
         if(cvTrace.cvTrcLvl)
               cvTrace.traceException(e);
      
         String[] exceptionText = {e.toString()};
         CimXMLContext.throwCimException("CIMS2012", exceptionText);
         return null;
      }
          
       // The handler stores errors and fatal errors instead of throwing from error(), so they are
       // checked together after the parse below.
       CimParserErrorHandler errors = new CimParserErrorHandler();
       parser.setErrorHandler(errors);
    
      try {
            // Wrap the stream in an XMLInputSource for the Xerces parser.
            //
            InputSource inputsource = new InputSource(xmlInputStream);
            // An InputSource built from a bare stream has no public or system id, so both are
            // passed as null; only the byte stream, character stream and encoding carry over.
            XMLInputSource xmlinputsource = new XMLInputSource(
               inputsource.getPublicId(), inputsource.getSystemId(), null);
            xmlinputsource.setByteStream(inputsource.getByteStream());
            xmlinputsource.setCharacterStream(inputsource.getCharacterStream());
            xmlinputsource.setEncoding(inputsource.getEncoding());
         
            //Parse the input source.
            parser.parse(xmlinputsource);
            txdoc = (CimXMLDocument)parser.getDocument();
      }
      catch( Exception ex ) {
                
         if(cvTrace.cvTrcLvl)
               cvTrace.traceException(ex);
      
         String[] exceptionText = {ex.toString()};
         CimXMLContext.throwCimException("CIMS2012",exceptionText);                    
      }
    
      Vector parsingErrors = errors.getErrors();
      // Only error and fatalError add entries, so warnings alone never reach this branch.
      if( !parsingErrors.isEmpty() )
      {
         Enumeration enumOfErrors = null;
         String fillins[] = null;
         String stringOfErrors = null;
          
         // Each entry already ends in a newline, so two errors give "\nSAX Error at 3,5:
         // msg\nFatal SAX Error at 9,1: msg\n"; with a file name this becomes the second fill-in
         // of CIMS2010, after the file name.
         if(!xmlFileName.equals(""))
         {
             enumOfErrors = parsingErrors.elements();
             fillins = new String[2];
             stringOfErrors = new String("\n");
             while( enumOfErrors.hasMoreElements() ) {
                stringOfErrors = stringOfErrors + (String)enumOfErrors.nextElement();
             }
             
             fillins[0] = xmlFileName;
             fillins[1] = stringOfErrors;
              
             if(cvTrace.cvTrcLvl)
                     cvTrace.externalCall("XML Parser error in file: "+
                                       xmlFileName+"\n"+
                                       stringOfErrors,
                                       false);
                                 
             CimXMLContext.throwCimException("CIMS2010", fillins);
          }
          else
          {
              // Same concatenation as above, but the joined text is the only fill-in, for
              // CIMS2011.
              enumOfErrors = parsingErrors.elements();
              fillins = new String[1];
              stringOfErrors = new String("\n");
              while( enumOfErrors.hasMoreElements() ) {
                 stringOfErrors = stringOfErrors + (String)enumOfErrors.nextElement();
              }
              
              fillins[0] = stringOfErrors;           
                       
              if(cvTrace.cvTrcLvl)
                     cvTrace.externalCall("XML Parser error: \n"+stringOfErrors,
                                    false);
                     
              CimXMLContext.throwCimException("CIMS2011", fillins);
          }
      
      }
                              
      // Closes the trace entry opened with the stream at the start of the load.
      if(cvTrace.cvTrcLvl)
            cvTrace.externalCall(null, false);
            
      return txdoc;
    
   }


   /**
    * Both handlers are looked up by key in CimXMLContext; the values are cast, so entries of
    * another type fail with a ClassCastException here.
    */
   private static void init() throws CimException {
    
      cvMessageHandler = (CimMessageHandler)
                            CimXMLContext.get("MSG_HANDLER");
      cvTrace = (CimExtendedTrace)CimXMLContext.get("TRACE");
   }

   private static CimMessageHandler cvMessageHandler = null;
   private static CimExtendedTrace cvTrace = null;
}
