package com.ibm.cim.common;

import com.ibm.cim.host.CimDatasetDDLocation;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetUtilities;

import java.util.Properties;
import java.util.Vector;

/**
 * The CimParseXMLGNR8 class reads the Server Packaging JCL from the host and
 * extracts the data set high-level qualifiers and the CPPXMLIN package values
 * so that they can be stored in the string of parameters that is sent to the
 * SMP/e Server.
 */
public class CimParseXMLGNR8 {

   private static final String ivCopyright =
      "\n" +
      "Licensed Materials - Property of Sample Systems\n" +
      "5694-A01\n" +
     "(C) Copyright Sample Systems 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Sample\n" +
      "Systems.\n";

   // Turn on to print diagnostic output
   static private boolean debug = false;

   // Some cards for parsing
   private static final String execTSO = " PGM=IKJEFT";
   private static final String ddJOBLIB = "//JOBLIB ";
   private static final String ddSTEPLIB = "//STEPLIB ";   
   private static final String ddSMPCSI = "//SMPCSI ";    
   private static final String ddDTDFILE = "//DTDFILE ";
   private static final String ddSCPPXML = "//SCPPXML ";  
   private static final String ddSCPPTENU = "//SCPPTENU ";   
   private static final String ddISPLLIB = "//ISPLLIB ";
   private static final String ddISPMLIB = "//ISPMLIB ";
   private static final String ddISPPLIB = "//ISPPLIB ";
   private static final String ddISPSLIB = "//ISPSLIB ";
   private static final String ddISPTLIB = "//ISPTLIB ";
   private static final String ddISPPROF = "//ISPPROF ";
   private static final String ddISPLOG = "//ISPLOG ";
   private static final String ddISPCTL1 = "//ISPCTL1 ";
   private static final String ddCPPXMLIN = "//CPPXMLIN ";
   private static final String ddSYSTSIN = "//SYSTSIN ";

   private static final String ddEMPTY = "// ";
   private static final String jclCard = "//";
   private static final String commentCard = "//*";
   private static final String ddCard = " DD ";
   private static final String execCard = " EXEC ";
   private static final String dsnString = " DSN=";
   
 
   /**
    * This routine gathers the STEPLIB, SMPCSI, DTDFILE, SCPPXML, SCPPTENU and
    * ISPxLIB DD statements, joining their continuation lines into one card.
    * 
    * @param xmlgnr8 The set of data that may contain DD statements.
    * @param allDDs A container to hold the full DD cards that were found.
    */
   private static void extractDDs( Vector xmlgnr8, Vector allDDs )
   {     
      // jobLineOld holds the card being built. It is added to allDDs only when a line that does
      // not start with "// " or the end of the data closes it.
      String jobLine = null;
      String jobLineOld = "";
      int jobLineNo = 0;
      boolean weFoundOne = false;
      String ddString = null;

      for( ; jobLineNo < xmlgnr8.size(); jobLineNo++ )
      {
         jobLine = (String)xmlgnr8.elementAt(jobLineNo);

         // A previous jobLine told us to expect multiple lines in this DD data.
         if( weFoundOne ) 
         {
            if( jobLine.startsWith( ddEMPTY) )
            {
               // This is either a continuation line or a concatenated DD.
               // A concatenated DD saves what we've got and starts a new card with this line.
               int indexDD = jobLine.indexOf( ddCard );
               
               if( indexDD > 0)
               {
                  // preserve the prior card.
                  allDDs.addElement( jobLineOld );
                  // start accumulating a new card, prefixed with the DDname.
                  jobLineOld = ddString + " " + getCardWithoutHeader( jobLine );
               } else {
                  // continuation line: append it to the current card.
                  jobLineOld += getCardWithoutHeader( jobLine );     
               }
            }
            else
            {
               // the DD has ended; save it and go back to searching.
               allDDs.addElement(jobLineOld);
               // Clearing the flag lets the check below look at this same line, which may itself
               // open the next wanted DD.
               weFoundOne = false;
               ddString = null;  
            }     
         }

         // If this card is one of the few cards we care about then identify it and its ddname
         //  so that we know what its continuation lines look like.
         if( !weFoundOne &&
             jobLine.startsWith( jclCard ) && 
             !jobLine.startsWith( commentCard ) )
         {
            int indexDD = jobLine.indexOf( ddCard );

            if( indexDD > 0 )
            {
               // Only these ddnames are followed. Any other DD leaves ddString null, so its lines
               // are skipped.
               if( jobLine.startsWith( ddSTEPLIB )   ||
                   jobLine.startsWith( ddSMPCSI )    ||
                   jobLine.startsWith( ddDTDFILE )   ||
                   jobLine.startsWith( ddSCPPXML )   ||
                   jobLine.startsWith( ddSCPPTENU )  ||
                   jobLine.startsWith( ddISPLLIB )   ||
                   jobLine.startsWith( ddISPMLIB )   ||
                   jobLine.startsWith( ddISPPLIB )   ||
                   jobLine.startsWith( ddISPSLIB )   ||
                   jobLine.startsWith( ddISPTLIB )  )
                {
                    // This is the ddname part in front of " DD ", e.g. "//SMPCSI" from "//SMPCSI
                    // DD DSN=SMPE.CSI,". It is reused as the prefix of concatenated cards.
                    ddString = jobLine.substring( 0, indexDD );
                }
               
               //Make sure that a ddname has been found, so we can treat it like
               //a continuation.
               if( ddString != null )
               {
                  weFoundOne = true;
                  jobLineOld = jobLine;         
               }
            }
         }
      } // end loop through all the job lines.   
   
      if( weFoundOne )
      {
         // don't lose the last card!
         allDDs.addElement(jobLineOld);         
      }
   }
      
   /**
    * Extracts the high-level qualifier from the DSN of a DD card, e.g.
    *    //STEPLIB DD DSN=$userhlq.MIGLIB,
    *
    * @param ddLine A STEPLIB, SMPCSI, SCPPXML or ISPxLIB card.
    * @param llq The low-level qualifier the DSN must end with.
    * @return The qualifiers in front of llq, or null if the DSN does not end with llq.
    */
   private static String extractHLQ(String ddLine, String llq)
   {     
		String dsn = null;
		// Both sides are uppercased, so the match ignores case and the returned qualifiers are
		// uppercase.
		String uddLine = ddLine.toUpperCase();
		String ullq = llq.toUpperCase();
		int indexDSN = uddLine.indexOf( dsnString );

      	// " DSN=" needs a blank in front of it. A DD without a DSN, such as DD * or DD DUMMY,
      	// returns null.
      	if( indexDSN > 0 )
      	{
			// the DSN ends at the next comma, or at the end of the card
			int indexEnd = uddLine.indexOf(',',indexDSN);
			if( indexEnd < 0 )
				indexEnd = uddLine.length();
	    	// dsn still begins with the 5 characters " DSN=", which the substring below skips. "
	    	// DSN=USER.MIGLIB" with ".MIGLIB" gives "USER".
	    	dsn = uddLine.substring( indexDSN, indexEnd );
			if( dsn.endsWith(ullq) ) 
			{
				// ex.   DSN=$userhlq.MIGLIB
				dsn = dsn.substring( 5, (dsn.length() - ullq.length()) );	
			} else {
				// A DSN with another low-level qualifier stores nothing, so the caller can try
				// several qualifiers on one card.
				dsn = null;
			}
		}
			      
      return dsn;  
   }
  
   /**
    * This routine extracts only the hlq itself,
    * then it takes that hlq and saves it in the properties list. 
	*
    * @param parameters The properties list to store the hlq in.
    * @param ddLine The DD card to take the DSN from.
    * @param llq The low-level qualifier the DSN must end with.
    * @param propertyTag The key to store the hlq under.
    */
   private static void extractHLQAndSaveItInProperties( Properties parameters, String ddLine, String llq, String propertyTag ) throws CimException  
   {
   	  // The hlq is stored only when nothing is stored yet under propertyTag, so the first matching
   	  // card wins. The ISPxLIB cards all share ISPFHLQ this way.
   	  String dsn = extractHLQ( ddLine, llq);
	  String property = (String)parameters.get(propertyTag);
      
	  if(dsn != null)
      {
         if( property == null )
         {
            parameters.put(propertyTag,dsn);
         }
         else
         {
            if( !property.equals(dsn) )
            {
               // A conflicting hlq is ignored; the first one found is kept.
            }
		 }
       }    
    }     

   /**
    * This routine gathers JOBLIB DD's, joining their continuation lines and
    * concatenated DDs into separate JOBLIB cards.
    * 
    * @param xmlgnr8 The data from xmlgnr8.
    * @param allDDs A container to hold only the JOBLIB lines found in the xmlgnr8 Vector.
    */
   private static void extractJoblib( Vector xmlgnr8, Vector allDDs )
   { 
      String jobLine = null;
      String jobLineOld = "";
      boolean weFoundIt = false;
      
      for( int jobLineNo = 0 ; jobLineNo < xmlgnr8.size(); jobLineNo++ )
      {
         jobLine = (String)xmlgnr8.elementAt(jobLineNo);
			
         // A previous jobLine told us to expect multiple lines in this DD data.
         if( weFoundIt ) 
         {
            if( jobLine.startsWith( ddEMPTY ) )
            {
               int indexDD = jobLine.indexOf( ddCard );
            
               if( indexDD > 0)
               {
				  // a concatenated JOBLIB DD: save the prior card and start a new one.
                  allDDs.addElement( jobLineOld );
                  // ddJOBLIB keeps its trailing blank, so a concatenated card reads "//JOBLIB DD
                  // DSN=..." like the first one.
                  jobLineOld = ddJOBLIB + getCardWithoutHeader( jobLine );                   
               } else {
                  // continuation line: append it to the current card.
                  jobLineOld += getCardWithoutHeader( jobLine );               
               }
            }
            else
            {
			   // the JOBLIB has ended.
               allDDs.addElement(jobLineOld);
              // Only the first JOBLIB group is collected, and the rest of the JCL is not scanned.
              return;
            }           
         }

         // If this card is the JOBLIB card then remember it
         //  so that we know what its continuation lines look like.
         if( !jobLine.startsWith( commentCard ) &&
              jobLine.startsWith(ddJOBLIB))
         {
            int indexDD = jobLine.indexOf( ddCard );

            if( indexDD > 0 )
            {
				weFoundIt = true;
				jobLineOld = jobLine;         
            }
         }
      } // end loop through all the job lines.   
   }

   /**
    *     Here is the part of the SMP/e Server's Server Packaging JCL we are parsing.  
    *      //SYSTSIN DD *
    *       PROFILE PREFIX(MAINP)               <-- keep this
    *       LISTALL LIBRARY
    *
    * @param xmlgnr8 The SMP/e Server's Server Packaging JCL.
    * @return The profile prefix, or null if none was found. 
    */
   private static String extractProfilePrefix(Vector xmlgnr8)
   { 
      String prefix = null;
   	  String jobLine = null;
	  int jobLineNo = 0;
      boolean weFoundIt = false;
							
      // Find the SYSTSIN DD * card.
      while( jobLineNo < xmlgnr8.size() )
      {
         jobLine = (String)xmlgnr8.elementAt(jobLineNo);
		 ++jobLineNo;
            
         // The search stops at the first SYSTSIN card. If that card is not a DD * card, no prefix
         // is read.
         if(jobLine.startsWith(ddSYSTSIN) )
         { 
            if( jobLine.indexOf( ddCard ) > 0)
				if( jobLine.indexOf(" *") > 0)
					weFoundIt = true;
			break;
         }
      }

      if( weFoundIt )
      {
         while( jobLineNo < xmlgnr8.size() )
         {
			jobLine = (String)xmlgnr8.elementAt(jobLineNo);
            if( jobLine.startsWith("/*") || jobLine.startsWith(jclCard)) 
				return prefix;	// end of the instream data

			int beginIndex = jobLine.indexOf("(");
			int endIndex = jobLine.indexOf(")");
		
			// indexOf > 0 needs at least one character before PROFILE, as on indented instream
			// lines. The first '(' and first ')' are used, so " PROFILE PREFIX(MAINP)" gives
			// "MAINP". The scan goes on afterwards, so the last PROFILE PREFIX line wins.
			if(( jobLine.indexOf("PROFILE PREFIX") > 0 ) && beginIndex > 0 && endIndex > 0 )
				// SAVE SUBSTRING BETWEEN ( )
				prefix = jobLine.substring(beginIndex+1, endIndex);

			++jobLineNo;
         }
      } else   
      	 if( debug )	System.out.println("No SYSTSIN data found.");      

      return prefix;
   }


   /**
    * Collects the instream data following the CPPXMLIN DD * card, joining
    * lines that end with '+' to the line that follows them.
    *
    * @param xmlgnr8 The SMP/e Server's Server Packaging JCL.
    * @param xmlin A container to hold the CPPXMLIN lines.
	*/
   
   private static void extractXmlin(Vector xmlgnr8, Vector xmlin) throws CimException
   { 
      String jobLine = null;
      int jobLineNo = 0;
      boolean weFoundIt = false;
    	
      // Find the CPPXMLIN DD * card.
      while( jobLineNo < xmlgnr8.size() )
      {
     	 jobLine = (String)xmlgnr8.elementAt(jobLineNo);
		 ++jobLineNo;
            
         if(jobLine.startsWith(ddCPPXMLIN) )
         { 
            if( jobLine.indexOf( ddCard ) > 0)
				if( jobLine.indexOf(" *") > 0)
						weFoundIt = true;
            // Only the first CPPXMLIN card is considered, as with SYSTSIN.
            break;
         }
      }

      if( weFoundIt )
      {
        while( jobLineNo < xmlgnr8.size() )
        {
			jobLine = (String)xmlgnr8.elementAt(jobLineNo);
            if( jobLine.startsWith("/*") ) return; 
            if( jobLine.startsWith(jclCard)) return;
            
			// Paste all the continuation lines together.
            // Don't put the line still ending with '+' into the final vector.
            while( jobLine.endsWith("+") )
            {
            	jobLine = jobLine.substring(0, (jobLine.length() -1)) + (String)xmlgnr8.elementAt(++jobLineNo);
            }
            xmlin.addElement( jobLine );
			// jobLineNo still points at the last line joined in, so this steps past it.
			++jobLineNo;         
        }
      } else   
         if( debug )	System.out.println("No CPPXMLIN data found.");      
   }


   /**
    * Saves the value after the '=' of a CPPXMLIN line in the properties list.
    * Repeated keys are joined with commas.
    *
    * @param parameters The properties list to store the value in.
    * @param xmlinLine The CPPXMLIN line.
    * @param propertyTag The key to store the value under.
    */
   private static void extractXMLINValueAndSaveItInProperties( Properties parameters, String xmlinLine, String propertyTag ) throws CimException  
   {
	   // Without an '=', i is -1 and the whole trimmed line becomes the value.
	   int i = xmlinLine.indexOf("=");
	   String value = xmlinLine.substring( i+1 ).trim();
	   String property = null;
       
	   if( value != null )
      {  
       	  property = parameters.getProperty(propertyTag);                

    	  if( property == null )
          {
             parameters.put(propertyTag, value );
          } 
          else
          {
           	 // Repeated keys keep every value in order. "TARGETZONE=TZ1" then "TARGETZONE=TZ2"
           	 // stores "TZ1,TZ2".
           	 parameters.put( propertyTag, property + "," + value);
          }

      }
   }

   
   /**
    * Removes the leading "// " and any following blanks from a continuation card.
    * @param card The (jcl) card out of the xmlgnr8 vector.
    * @return The rest of the card, or null if it does not start with "// ".
    */
   private static String getCardWithoutHeader(String card)
   {
      String strippedCard = null;
    
      if( card.startsWith( ddEMPTY ) ) 
      {
         // Drops the 3 characters "// ".
         strippedCard = card.substring(3);

         // Blanks are stripped only while more than one character remains, so an all-blank rest
         // leaves a single blank.
         while( ( strippedCard.length() > 1 ) &&
			    ( strippedCard.startsWith( " " ) ) ) 
		{
			// flush leading blanks
			strippedCard = strippedCard.substring(1);
		}
      }
         
      return strippedCard;   
   }

	/**
	* This routine removes lines from the front of the vector until it finds
	* a non-comment card that has " EXEC " and " PGM=IKJEFT".
	*/
   private static void removeJobLinesUntilExecCard(Vector xmlgnr8) throws CimException
   { 
      String jobLine = null;

      // Lines are removed from the caller's vector itself, and the matching EXEC card stays as the
      // first element. If no card matches, the vector ends up empty and the later extractions find
      // nothing.
      while( xmlgnr8.size() > 0 )
      {
         jobLine = (String)xmlgnr8.elementAt(0);
		
         if(!(jobLine.startsWith( commentCard ) ) &&
             (jobLine.indexOf( execCard ) > 0) &&
             (jobLine.indexOf( execTSO ) > 0) )
         { 
            break;
         }
         xmlgnr8.removeElementAt(0);
      }

      if( xmlgnr8.size() == 0 )
      {
      }
   }

                
   /**
    * This routine reads the Server Packaging JCL and collects the profile prefix,
    * the high-level qualifiers of the JOBLIB, STEPLIB, SMPCSI, SCPPXML and ISPxLIB
    * data sets and the package values of the CPPXMLIN data.
    *
    * @param dataset The CimDatasetDDName that is a packaging JCL for a host package. 
    * @param loc The CimDatasetDDLocation of the JCL on the host.
    * @return A Properties object, containing the data from the JCL for the host package.
    */
   public static Properties parseServerPacJob( CimDatasetDDName dataset, CimDatasetDDLocation loc ) throws CimException
   {
      // initialize variables
      Properties parameters = new Properties();
      Vector allDDs = new Vector();
      Vector xmlin = new Vector();

      Vector xmlgnr8 = CimDatasetUtilities.read(dataset, loc);
		
		// The prefix and JOBLIB are read from the full JCL. JOBLIB comes before the first EXEC and
		// would be gone once removeJobLinesUntilExecCard trims the vector, so it must be extracted
		// first.
		String profilePrefixStr = extractProfilePrefix(xmlgnr8);
        if( profilePrefixStr != null )	parameters.put("PREFIX",profilePrefixStr);

		// get the joblib card
		extractJoblib(xmlgnr8, allDDs);

		// drop everything before the TSO EXEC card.
		removeJobLinesUntilExecCard (xmlgnr8);

		// get the instream CPPXMLIN data.
		extractXmlin(xmlgnr8, xmlin);
		
		// gather all the remaining DD cards.
		extractDDs(xmlgnr8, allDDs);

      if( debug )
         for( int i = 0; i < allDDs.size(); i++)
            {
               String line = (String)allDDs.elementAt(i);
               System.out.println( "allDDs: " + line );
            }

      if( debug )
         for( int i = 0; i < xmlin.size(); i++)
            {
               String line = (String)xmlin.elementAt(i);
               System.out.println( "xmlin: " + line );
            }

        
      for( int i = 0; i < allDDs.size(); i++ )
      {
         String ddLine = (String)allDDs.elementAt(i);

         if( ddLine.startsWith( ddSTEPLIB ) || ddLine.startsWith( ddJOBLIB ) )
         {
        	// Each STEPLIB or JOBLIB card is tried with both qualifiers, and only the one its DSN ends with
        	// stores a value.
        	extractHLQAndSaveItInProperties( parameters, ddLine, ".MIGLIB", "MIGLIBHLQ" );
        	extractHLQAndSaveItInProperties( parameters, ddLine, ".SGIMLMD0", "SMPEHLQ" );
         } else
         	if( ddLine.startsWith( ddSMPCSI ))
         		extractHLQAndSaveItInProperties( parameters, ddLine, ".CSI", "GLOBALCSI" );
         	else
         		if( ddLine.startsWith( ddSCPPXML ))
         			extractHLQAndSaveItInProperties( parameters, ddLine, ".SCPPXML", "PRODDEF-XML-DSNAME" );
         		else 
         			if( ddLine.startsWith( ddISPLLIB ) )
         				extractHLQAndSaveItInProperties( parameters, ddLine, ".SISPLOAD", "ISPFHLQ");
         			else
         				if( ddLine.startsWith( ddISPMLIB ) )
         					extractHLQAndSaveItInProperties( parameters, ddLine, ".SISPMENU", "ISPFHLQ");		
         			else
         				if( ddLine.startsWith( ddISPPLIB ) )	
         					extractHLQAndSaveItInProperties( parameters, ddLine, ".SISPPENU", "ISPFHLQ");
         				else
         					if( ddLine.startsWith( ddISPSLIB ) )
         						extractHLQAndSaveItInProperties( parameters, ddLine,".SISPSENU", "ISPFHLQ");
         					else
         						if( ddLine.startsWith( ddISPTLIB ) )
         							extractHLQAndSaveItInProperties( parameters, ddLine,".SISPTENU", "ISPFHLQ");
      }
       
      // Put the low-level qualifiers back to get the full data set names.
	   String globalCsiStr = (String)parameters.get("GLOBALCSI");
	   // extractHLQ stripped the low-level qualifier, so it is appended again here: "SMPE.GLOBAL"
	   // becomes "SMPE.GLOBAL.CSI". globalCsiStr keeps the value from before, for the debug check
	   // below.
	   if( globalCsiStr != null )
	   	parameters.put("GLOBALCSI", globalCsiStr + ".CSI");

	   String proddefXMLStr = (String)parameters.get("PRODDEF-XML-DSNAME");
	   if( proddefXMLStr != null )
	   	parameters.put("PRODDEF-XML-DSNAME", proddefXMLStr + ".SCPPXML");

	   for( int i = 0; i < xmlin.size(); i++ )
	   {
			// Trimmed so that indented instream lines still pass the startsWith tests.
			String xmlinLine = ((String)xmlin.elementAt(i)).trim();	

			if( xmlinLine.startsWith("PACKAGE_CAPTION"))   extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "PACKAGE_CAPTION");
			else
		 		if( xmlinLine.startsWith("PACKAGE_DESCRIPTION"))	extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "PACKAGE_DESCRIPTION");
		 	else
		 		if( xmlinLine.startsWith("PACKAGE_IDENTIFYING_NUMBER"))   	extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "PACKAGE_IDENTIFYING_NUMBER");
		 		else
			   		if( xmlinLine.startsWith("PACKAGE_NAME"))   extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "PACKAGE_NAME");
			   	else
			   		if( xmlinLine.startsWith("PACKAGE_VENDOR")) extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "PACKAGE_VENDOR");
			   	else
	   				if( xmlinLine.startsWith("PACKAGE_VERSION"))   extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "PACKAGE_VERSION");
	   			else
	    			if( xmlinLine.startsWith("DLIBZONE"))	extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "DLIBZONE");  
	    		else
	   				if( xmlinLine.startsWith("TARGETZONE"))	extractXMLINValueAndSaveItInProperties( parameters, xmlinLine, "TARGETZONE"); 
	   }
    	
		// Dump out this data to help diagnose problems.

		if( debug )
		{ 
            parameters.list(System.out);
            if( globalCsiStr == null)   System.out.println("GLOBALCSI not found.");
    		if( proddefXMLStr == null)  System.out.println("PRODDEF-XML-DSNAME not found.");
		}
		return parameters;
	}   
}
