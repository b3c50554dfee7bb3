package com.ibm.cim.workplace;

import com.ibm.cim.common.CimDTDResolver;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimParserErrorHandler;
import com.ibm.cim.ftp.CimFTPClient;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimIndexedText;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * Wraps one cimlog: its name fields are parsed when constructed, and its content is loaded on
 * demand from the host or from disk. Methods that read the content need a prior load.
 */
public class CimLogFile {

	// ------- Constants ---------------
	static final String cvCopyright = "\nLicensed Materials - Property of ExampleCo\n5694-A01\n" +
	"(C) Copyright ExampleCo 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n"+
	"ExampleCo.\n";
	static final String cvCN = "CimLogFile";
	
	/**
	 * Entries are not in numeric order, and 12 has no entry. Lookup is by the given number, not by
	 * array position.
	 */
	static final CimIndexedText cvBSFunctionMap[] = {
							  new CimIndexedText(1,  "REFRESH"), 
							  new CimIndexedText(2,  "PREPAREUPDATE"),
							  new CimIndexedText(3,  "CHECK_UPDATE"), 
							  new CimIndexedText(4,  "CHECK_UNDOUPDATE"), 
							  new CimIndexedText(5,  "CHECK_ACTIVATE"), 
							  new CimIndexedText(6,  "SIMULATE_UPDATE"), 
							  new CimIndexedText(7,  "SIMULATE_ACTIVATE"), 
							  new CimIndexedText(8,  "SIMULATE_UNDOUPDATE"), 
							  new CimIndexedText(9,  "UPDATE"), 
							  new CimIndexedText(10, "UNDOUPDATE"), 
							  new CimIndexedText(11, "ACTIVATE"), 
							  new CimIndexedText(13, "SETBACKUP"), 
							  new CimIndexedText(16, "COMMIT"), 
							  new CimIndexedText(18, "CHECK_COMMIT"), 
							  new CimIndexedText(17, "SIMULATE_COMMIT"), 
							  new CimIndexedText(15, "SETBACKUPCOMMIT"), 
							  new CimIndexedText(14, "RESTOREBACKUP") };
	
  // ----- class members -----------
	private static CimExtendedTrace cvTrace;

	private String ivLogFileName;
	private String ivLogFunction;
	private String ivLogImage;
	private String ivBindCfgImage = null;
	private String ivLogProdHome;
	private String ivTimeStamp;
	private String ivUserId = null;
	private String ivLogFileContents = null;
	private Document ivParsedLogFile = null;
	private CimException ivParserException = null;
	private static final String HTML_FOOTER ="</table>\n" +
                                           "</form>\n" +
                                           "</body>\n"  +
                                           "</html>\n";

	public CimLogFile(String logFileName)
	{
		try
		{
			// cvTrace is static, so each new instance replaces it for all instances. If
			// getInstance fails, the previous value stays.
			cvTrace = CimExtendedTrace.getInstance(null, 0);
		}
		catch (CimException ce)
		{
			System.out.println(ce);
		}
		
		this.ivLogFileName = logFileName;
		int             seg   = 0;
		String          token;
		// Fields are '.'-separated and segment 0 is ignored. StringTokenizer skips empty segments,
		// so "a..b" shifts later fields left. Example: "P.UPDATE.IMGA!IMGB.HOME.USER1.123456789"
		// gives function UPDATE, image IMGA, bind image IMGB, home HOME, user USER1 and time stamp
		// 123456789.
		StringTokenizer st    = new StringTokenizer(logFileName, ".");
		while (st.hasMoreTokens())
		{
			token = st.nextToken();
			switch(seg++)
			{
				case 1:
					ivLogFunction = token;
					break;
				case 2:
					ivLogImage = token;
					int separatorPos = ivLogImage.indexOf('!');
					if (separatorPos != -1)
					{
						ivBindCfgImage = ivLogImage.substring(separatorPos+1);
						ivLogImage = ivLogImage.substring(0, separatorPos);
					}
					break;
				case 3:
					ivLogProdHome = token;
					break;
				case 4: // either the time stamp or a userId, which offsets the following field
					// Length alone separates the two. A token of 9 or more characters is taken as
					// a time stamp, so a userId that long would be read as one.
					if (token.length() > 8)
					{
						ivTimeStamp = token;
					}
					else
					{
											
						ivUserId = token;
					}
					break;
				case 5: // time stamp of names that contain a userId
					ivTimeStamp = token;
					break;		
				default:
					break;
			}
		}
	}

  /**
   * Get the function by which this cimlog was created
   * @return String
   */
	public String getFunctionName()
	{
		return ivLogFunction;
	}
	
  /**
   * Get the image for which this cimlog was created
	 * @return String
   */
	public String getImageName()
	{
		return ivLogImage;
	}
	
	/**
	 * Returns the part of the image field of the LOG file name that follows
	 * the '!' separator, as present for a cross-scope bindConfiguration.
	 * getImageName() returns the part before the separator.
	 * @return String - null if the image field contains no separator
	 */
	public String getCrossScopeBindCfgInitiatingImageName()
	{
		return ivBindCfgImage;
	}	
  
  /**
   * Get the production home for which this cimlog was created
	 * @return String
   */
	public String getProdHomeName()
	{
		return ivLogProdHome;
	}
	
	/**
	 * Get the timestamp from the name of the cimlog.  A userId in the cimlog name
	 * offsets the time stamp by one field.
	 * @return String
	 */
	public String getTimeStamp()
	{
		return ivTimeStamp;
	}
	
	/**
	 * Returns the userId under which the log was created; could be null
	 * @return String userId
	 */ 
	public String getUserId()
	{
		return ivUserId;
	}
  
  /**
	 * Get the contents of the cimlog.
	 * @return String
	 */
	public String getLogFileContents()
	{
		return ivLogFileContents;
	}
  
  /**
   * Get the filename of the cimlog.
	 * @return String
   */
	public String getFileName()
	{
		return ivLogFileName;
	}
  
	/**
	 * See if this cimlog matches the supplied parms.
	 * If bsFunction is 0, no function compare is made, thus all 
   * functions match.
   * @param bsFunction int
	 * @param targetImageName String
	 * @param prodHomeName String
	 * @param userId String
	 * @return boolean
	 */
	public boolean matchesLogFile(int    bsFunction,
																String targetImageName,
																String prodHomeName,
																String userId)
	{
		// The image, home and function tests call equals on fields from the file name. A name with
		// fewer than four fields leaves them null. userId is only read when the name held one.
		String bindSchedulerFunction = getBSFunctionAsString(bsFunction);

		// The task scheduler names a commit's log after the state it commits (COMMIT_UPDATE,
		// COMMIT_UNDOUPDATE).
		return ( (    ivLogFunction.equals(bindSchedulerFunction)
		           || ivLogFunction.startsWith(bindSchedulerFunction + "_")
		           || 0 == bsFunction
		         )
		         &&
		         ( ivLogImage.equals(targetImageName)
		           || targetImageName.equals("ALL")
		         )
		         &&
		         (    ivUserId == null
		           || userId.equals("ALL")
		           || userId.equalsIgnoreCase(ivUserId)
		         )
		         &&
		         ( ivLogProdHome.equals(prodHomeName)
		           ||
		           getCrossScopeBindCfgInitiatingImageName() != null // cross-scope cimlogs always match
		           ||
		           ivLogProdHome.equals("ALL")
		           ||
		           prodHomeName.equals("ALL")
		         )
		       );
	}
	
	static public String getBSFunctionAsString(int bsFunction)
	{
		return CimIndexedText.textFromIndex(cvBSFunctionMap, bsFunction);
	}
	
	
  /**
	 * See if this operation has been logged in the same configurationId as the one given in parms
	 */
  public boolean matchesConfigId(String configId)
  {
  	String   MN = "matchesConfigId";

		boolean configIdMatches = true;  // optimistic default
		
		// Needs loaded content. Returns true if there is no <CIMLOG tag or it has no closing '>'.
		// Only that opening tag is searched.
		int     indexOfCimLogTag  = ivLogFileContents.indexOf("<CIMLOG");

		if (indexOfCimLogTag != -1)
		{
			int     indexOfTagEnd     = ivLogFileContents.indexOf('>', indexOfCimLogTag);
			
			if (indexOfTagEnd != -1)
			{
				String  cimLogTag = ivLogFileContents.substring(indexOfCimLogTag, indexOfTagEnd);
		  	
				if(CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.verboseInfo(
					  "<CIMLOG-Tag>: " + cimLogTag,
					  cvCN,
					  MN);
				}
				
		  	// Search for the supplied configId
		  	int pos = cimLogTag.indexOf("ibm-msysConfigurationId=" + configId + ",");
		  	if (pos == -1)
		  	{
		  		// Ok, but if "ALL" is specified, configId mustn't match, but if
		  		// it isn't specified at all, we have to return false.
		  		pos = cimLogTag.indexOf("UPDATECONFIGURATION=\"ALL\""); 
		  		if (pos == -1)
		  		{
		  			configIdMatches = false;
		  		}
		  	}
			}
		}
		
  	return configIdMatches;
  }

  /**
   * See if this operation has been logged in the same service as the given one.
	 */
  public boolean matchesService(String srvDN)
  {
  	String   MN = "matchesService";

		boolean srvMatches = true;  // optimistic default
		
		int     indexOfCimLogTag  = ivLogFileContents.indexOf("<CIMLOG");

		if (indexOfCimLogTag != -1)
		{
			int     indexOfTagEnd     = ivLogFileContents.indexOf('>', indexOfCimLogTag);
			
			if (indexOfTagEnd != -1)
			{
				String  cimLogTag = ivLogFileContents.substring(indexOfCimLogTag, indexOfTagEnd);
		  	
				if(CimExtendedTrace.cvTrcLvl)
				{
					cvTrace.verboseInfo(
					  "<CIMLOG-Tag>: " + cimLogTag,
					  cvCN,
					  MN);
				}
				
		  	// Search for the supplied service
		  	int pos = cimLogTag.indexOf(srvDN);
		  	if (pos == -1)
		  	{
		  		// Ok, but if "ALL" is specified, srvDN must not match, but if
		  		// it isn't specified at all, we have to return false.
		  		pos = cimLogTag.indexOf("UPDATECONFIGURATION=\"ALL\""); 
		  		if (pos == -1)
		  		{
		  			srvMatches = false;
		  		}
		  	}
			}
		}
		
  	return srvMatches;
  }

	/**
	 * Read in the cimlog from the remote system.
	 * @param ftpClient CimFTPClient
	 * @throws IOException
	 */
	public void loadFromHost(CimFTPClient ftpClient) throws IOException
	{
		// State is cleared first, so a failed transfer leaves contents null rather than those of
		// an earlier load.
		ivLogFileContents = null;
		ivParsedLogFile   = null;
		ivParserException = null;
		ivLogFileContents = ftpClient.getBinaryFileContentAsString(ivLogFileName,"UTF-8");
	}
	
	/**
	 * Read in the cimlog from the local system.  Note: if the file is empty,
	 * the contents will be null, which should be checked by the caller.
	 * @throws IOException
	 */
	public void loadFromDisk() throws IOException
	{
		ivLogFileContents = null;
		ivParsedLogFile   = null;
		ivParserException = null;

		// readLine drops line terminators, and each line is re-ended with '\n'. CRLF files become
		// LF, and a last line without a terminator gains one.
		InputStreamReader isr = new InputStreamReader(new FileInputStream(ivLogFileName),"UTF-8");
		BufferedReader    in  = new BufferedReader(isr);
		try {
		String            line = in.readLine();
		if (line != null) {ivLogFileContents = "";}
		StringBuffer      sb = new StringBuffer();
		while (line != null) {
			sb.append(line);
			sb.append('\n');
			line = in.readLine();
		}
		// Contents stay null only for a zero-length file. A file holding one empty line yields
		// "\n".
		if (sb.length() > 0) {ivLogFileContents = sb.toString();}
		} finally {
			in.close();
		}
	}
	
	/**
	 * Returns the content as a Document.
	 * @return Document - the parsed content of the cimlog.  Null will be returned
   * either if: contents of the cimlog have not been read in yet OR
	 * if the content could not be parsed into a Document.
	 */
	public Document getParsedDocument()
	{
	  
		if (ivParsedLogFile != null)  // Take cached content, if present.
		{
			return ivParsedLogFile;
		}
				
		if (ivLogFileContents == null)
		{
			return null;
		}

		ClassLoader loader = this.getClass().getClassLoader();
		// Lets the parser find its classes through this class's loader. The change remains on the
		// calling thread after return.
		Thread.currentThread().setContextClassLoader(loader);
		
		DOMParser parser = new DOMParser();
		try
		{
			// External general entities are not expanded. DTDs still pass through CimDTDResolver.
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		}
		catch (Exception ex)
		{
			// feature not supported by this parser; parse as before
		}
		CimParserErrorHandler errors = new CimParserErrorHandler();
		parser.setErrorHandler(errors);
		CimDTDResolver dtdResolver = new CimDTDResolver();
		parser.setEntityResolver(dtdResolver);
		InputSource source = new InputSource(new StringReader(ivLogFileContents));
		try
		{
			parser.parse(source);
		}
		catch (Exception ex)
		{
			String[] exception = new String[1];
			exception[0]=ex.toString();
			// The parse is treated as failed, but getDocument below may still return a partial or
			// null document.
			ivParserException = CimContext.createCimException("CIMW0002", exception);
		}
		
    Vector parsingErrors = errors.getErrors();
		if (!(parsingErrors.isEmpty())) {
			Enumeration enumOfErrors = parsingErrors.elements();
			String[] fillins = new String[2];
			// Errors are joined with no separator after a leading "\n". This CIMW0001 replaces any
			// CIMW0002 set above.
			String stringOfErrors = new String("\n");
			while (enumOfErrors.hasMoreElements()) {
				stringOfErrors = stringOfErrors + ((String)enumOfErrors.nextElement());
			}
			fillins[0]=ivLogFileName;
			fillins[1]=stringOfErrors;
			ivParserException = CimContext.createCimException("CIMW0001", fillins);
		}

    Document doc = null;
		if (parser != null) {doc = parser.getDocument();}
		
		return doc;
	}

	/**
	 * Returns the exception that occurred when attempting to parse the
	 * content of the cimlog.  Null is returned if there were no problems.
	 * @return CimException - exception occured  on parse, null if no exception.
	 */
	public CimException getParserException() {return ivParserException;}	
	
	/**
	 * Creates the header of the HTML document, up to the start of the message table.
	 * @param msgId String - contains message code to be used in resource bundle
	 * @return String - the HTML header
	 */
	private static String createHTMLHeader(String msgId)
	{
		String htmlHeader =
		"<!doctype html public " +
			"\"-//w3c//dtd html 4.0 transitional//en\">\n" +
		"<html>\n" +
		"<head>\n" +
		"<meta http-equiv=\"Content-Type\" content=\"text/html; " +
		                  "charset=utf-8\">\n" +
		"<title>UserActions</title>\n" +
  	"</head>\n" +
  	"<body>\n\n" +
  	"<h1>" + CimContext.getCimMessage(msgId, null).getText(false) + "</h1>\n\n" +
  	"<p>" + CimContext.getCimMessage(msgId, null).getExplanation(false) + "</p>" +
    "<form>\n" +
	  "<table border rules=rows cellpadding=4>\n";
		return htmlHeader;
	}
	
		/**
	 * Creates an HTML document from the user action messages of the parsed cimlog.
	 * @return String - the HTML document containing the formatted messages
	 */
	public String getActionsAsHTML()
	{
		String htmlString ;  
		// UPGRADE logs get a different heading, compared case-insensitively. The footer is always
		// appended, so with no document the result is an empty table.
		if (ivLogFunction.equalsIgnoreCase("UPGRADE")) {
			htmlString = createHTMLHeader("CIMW1026");	
		}
		else
		{
			htmlString = createHTMLHeader("CIMW1012"); 
		}

		Document doc = getParsedDocument();
		if (doc != null) 
		{
	
			Element root = doc.getDocumentElement();
			if (null != root)
			{		
				NodeList nl = root.getElementsByTagName("MESSAGE");
				for (int i=0; i < nl.getLength(); i++) 
				{
					Element msg = (Element)nl.item(i);
					String messageType=msg.getAttribute("MESSAGETYPE");
					// Only messages whose MESSAGETYPE is exactly "USERACTION" are shown.
					if (messageType.equals("USERACTION"))
					{
						String messageId = msg.getAttribute("MESSAGEID");
						String messageText = messageId + " " + 
						                     getTextFromSubTag(msg,"MESSAGETEXT");
						String explanationText = getTextFromSubTag(msg,"EXPLANATION");
						String systemActionText = getTextFromSubTag(msg,"SYSTEMACTION");
						String userActionText = getTextFromSubTag(msg,"USERINTERACTION");
						String htmlMessage = getHTMLMessage (messageText,explanationText,systemActionText,userActionText); 
						htmlString += htmlMessage;
					}
				}
			}
		}
		htmlString += HTML_FOOTER;
		return htmlString;	
	}

	private String getHTMLMessage(String messageText,
	                              String explanationText,
	                              String systemActionText,
	                              String userActionText)
	{
		String htmlText = "<tr VALIGN=TOP>\n<td>___</td><td>";
 		
 		StringTokenizer tokenizer;
		// Each section is split on '\n', and its lines are trimmed and joined with <br>. Blank
		// lines vanish because StringTokenizer skips empty tokens. Sections with empty text are
		// left out.
		tokenizer = new StringTokenizer(messageText,"\n");
		while (tokenizer.hasMoreTokens())
		{
			String line = tokenizer.nextToken();
			htmlText += line.trim();
			if (tokenizer.hasMoreTokens()) 
			{
				htmlText += "<br>";
			}
		}
		if (!explanationText.equals(""))
		{
			htmlText += "<p>\n" +
			            "<b>" + CimContext.getCimMessage("CIMW1013", null).getExplanation(false) + "</b><br>\n";
			tokenizer = new StringTokenizer(explanationText,"\n");
			while (tokenizer.hasMoreTokens())
			{
				String line = tokenizer.nextToken();
				htmlText += line.trim();
				if (tokenizer.hasMoreTokens())
				{ 
					htmlText += "<br>";
				}
			}
		}
		if (!systemActionText.equals(""))
		{
			htmlText += "<p>\n" +
			            "<b>" + CimContext.getCimMessage("CIMW1013", null).getSystemAction(false) + "</b><br>\n";
			tokenizer = new StringTokenizer(systemActionText,"\n");
			while (tokenizer.hasMoreTokens())
			{
				String line = tokenizer.nextToken();
				htmlText += line.trim();
				if (tokenizer.hasMoreTokens())
				{ 
					htmlText += "<br>";
				}
			}
		}
		if (!userActionText.equals(""))
		{
			htmlText += "<p>\n" +
									"<b>" + CimContext.getCimMessage("CIMW1013", null).getUserAction(false) + "</b><br>\n";
			tokenizer = new StringTokenizer(userActionText,"\n");
			while (tokenizer.hasMoreTokens())
			{
				String line = tokenizer.nextToken();
				htmlText += line.trim();
				if (tokenizer.hasMoreTokens())
				{ 
					htmlText += "<br>";
				}
			}
		}
		htmlText += "</td></tr>\n";
		return htmlText;		
	}

	/**
	 * Get the text of the first sub tag with the given name.
	 * @param el Element - the current  element
	 * @param tagName String - the tag to be searched for
	 * @return String - the text of the tag
	 */
	public static String getTextFromSubTag (Element el, String tagName) {
		String text = "";
		// Searches all descendants in document order, so the first match may be nested. Only
		// direct text children are used, each trimmed and joined with no gap: "  a \n" and " b"
		// give "ab". CDATA and nested elements are skipped. Returns "" if absent.
		NodeList nl = el.getElementsByTagName(tagName);
		if (nl.getLength() > 0) {
			Element textElement = (Element)nl.item(0);
			NodeList nlText = textElement.getChildNodes();
			for (int i=0; i < nlText.getLength(); i++) {
				Node node = nlText.item(i);
				if (node.getNodeType() == Node.TEXT_NODE) {
					String nodeText = ((Text)node).getData().trim();
					if (nodeText.length() > 0) {
						text = text + nodeText;
					}
				}
			}
			return text;
		}
		else {
			return text;
		}
	}	

	/**
	 * True once the first USERACTION message is found. Parses the content on each call and returns
	 * false if it cannot be parsed.
	 */
	public boolean hasActionMessage()
	{
		boolean hasActionMsg = false;
		Document doc = getParsedDocument();
		if (doc != null) 
		{
	
			Element root = doc.getDocumentElement();
			if (null != root)
			{		
				NodeList nl = root.getElementsByTagName("MESSAGE");
				for (int i=0; i < nl.getLength(); i++) 
				{
					Element msg = (Element)nl.item(i);
					String messageType=msg.getAttribute("MESSAGETYPE");
					if (messageType.equals("USERACTION"))
					{
						hasActionMsg = true;
						break;
					}
				}
			}
		}
		return hasActionMsg;
	}

	/**
	 * Sort a Vector of CimLogFiles by timestamp.
	 * @param logFiles Vector - The list of CimLogFiles to sort.
	 */
	public static void sortLogFileVector(Vector logFiles)
	{		
		// Ascending by time stamp using String.compareTo, so stamps order by time only when all
		// have the same fixed width ("9" sorts after "10"). Every element needs a non-null stamp.
		// An empty vector gives right = -1 and does nothing.
		sortLogFileVector(logFiles,0,logFiles.size()-1);
	}

	/**
	 * Recursive internal method to sort a subset of the CimLogFiles.
	 */
	private static void sortLogFileVector(Vector logFiles,
	                                     int    left,
	                                     int    right)
	{
		if( right > left )
		{
			// Quicksort with the rightmost element as pivot. The order of equal stamps is not
			// kept.
			String v = ((CimLogFile) logFiles.elementAt(right)).getTimeStamp();
			int i    = left - 1;
			int j    = right;
			for( ; ; )
			{

				String left_c;
				// This scan needs no bound: it stops at the pivot at the latest, because the pivot
				// never compares below itself.
				while( (left_c = ((CimLogFile) logFiles.elementAt(++i)).getTimeStamp() ).compareTo(v) < 0 )
				{
					;
				}
				String right_c;
				// The right scan has no pivot to stop it, so j > 0 keeps it inside the vector.
				while( j > 0 )
				{
					if ( (right_c = ((CimLogFile) logFiles.elementAt(--j)).getTimeStamp() ).compareTo(v) <= 0)
					{
						break;
					}
				}
				if( i >= j )
				{
					break;
				}
				swap( logFiles, i, j );
			}
			// Puts the pivot at its final position i before sorting each side.
			swap( logFiles, i, right );
			sortLogFileVector( logFiles, left, i - 1 );
			sortLogFileVector( logFiles, i + 1, right );
		}
	}

	/**
	 * swap the element at loc1 with the element at loc2 in the given Vector.
	 * @param vec Vector - The Vector in which to swap the elements.
	 * @param loc1 int - The first location
	 * @param loc2 int - The second location
	 */
	private static void swap(Vector vec, int loc1, int loc2)
	{
		Object tmp = vec.elementAt(loc1);
		vec.setElementAt(vec.elementAt(loc2), loc1);
		vec.setElementAt(tmp, loc2);
	}
}
