package com.ibm.cim.bind.schema;

import com.ibm.cim.bindscheduler.CimSupporterLog;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses the schema XML of an API into a DOM document and reports parse errors.
 */
class CimSchemaParser
implements
		ErrorHandler
{
	static final String cvCopyright = "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved\nUS Government Users " +
									  "Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme\nLtd.\n";

	/** The parser we will use */
	DOMParser parser     = null;

	/** Schema to work on. */
	private CimSchema     ivSchema;

	private CimExtendedTrace       ivTrace;		// Trace for this API

	private CimMessageHandler      ivMsg;		// Message handler for this API

	/** true iff we hit an error parsing the XML. */
	private boolean ivConversionError = false;

	/** The XML for this API. Used in error message handling. */
	private String  ivXML;

	/** Logging of messages */
	private CimSupporterLog ivSupporterLog = null;

	/**
	 * Trace, message handler and supporter log are read from the schema once here, so later
	 * changes on the schema are not seen by this parser.
	 */
	CimSchemaParser(CimSchema schema)
	{
		parser = new DOMParser();
		// Without this the parser would not call error, fatalError or warning, ivConversionError
		// would stay false, and parse would return a document even for invalid XML.
		parser.setErrorHandler(this); // report parse problems to this object
		
		ivSchema = schema;
		ivSupporterLog = ivSchema.getLog();	// Log for Messages
		ivTrace     = schema.getTrace ();		// Trace for this API
		ivMsg       = schema.getMsgHandler();	// Message handler for this API
	}

	/**
	 * Records a recoverable error without throwing, so parsing continues and further errors are
	 * reported. The failure surfaces afterwards as XML_INVALID from parse.
	 */
	public void error(SAXParseException ex) throws SAXException
	{
		String [] fillin = new String[3]; // 3 fillin values

		// Location where error occurred
		fillin[0] = ivXML;
		fillin[1] = getLocationString(ex);
		fillin[2] = ex.getMessage();

		printErrorMsg("[Error] " +fillin[1] + ": " + fillin[2] +" " +fillin[0], CimSchemaErrorCodes.PARSING_ERROR, fillin);


	}

	/**
	 * Like error, this only records the problem and does not throw.
	 */
	public void fatalError(SAXParseException ex) throws SAXException
	{
		String [] fillin = new String[3]; // 3 fillin values

		// Location where error occurred
		fillin[0] = ivXML;
		fillin[1] = getLocationString(ex);
		fillin[2] = ex.getMessage();

		printErrorMsg("[Fatal Error] " +fillin[1] + ": " + fillin[2] +" " +fillin[0],
						CimSchemaErrorCodes.PARSING_ERROR , fillin);
	}

	/**
	 * Builds "file:line:column" with only the part after the last '/'. For example, a system id of
	 * "file:/x/api.xml" at line 12, column 5 gives "api.xml:12:5". Without either id it gives
	 * ":12:5", and with both they are joined with no separator.
	 */
	private String getLocationString(SAXParseException ex)
	{
		StringBuffer str = new StringBuffer();

		String systemId = ex.getSystemId();
		if (systemId != null)
		{
			int index = systemId.lastIndexOf('/');
			if (index != -1)
				systemId = systemId.substring(index + 1);
			str.append(systemId);
		}
		systemId = ex.getPublicId();
		if (systemId != null)
		{
			int index = systemId.lastIndexOf('/');
			if (index != -1)
				systemId = systemId.substring(index + 1);
			str.append(systemId);
		}
		str.append(':');
		str.append(ex.getLineNumber());
		str.append(':');
		str.append(ex.getColumnNumber());

		return str.toString();

	} // getLocationString

	// Parse the supplied URI and create the DOM tree. Returns the document
	public Document parse(String uri) throws CimException
	{
		// Set before parsing because the error handlers read it while the parse runs.
		ivXML = uri;

		InputStream s = null;

		// get the xml file as a resource stream
		//
		// need to get the class loader from which we were loaded

		ClassLoader cl = this.getClass().getClassLoader();

		// A null class loader means the bootstrap loader, which cannot be asked directly, so the
		// system loader is used instead.
		if (cl != null)
			s = cl.getResourceAsStream(uri);
		else
			s = ClassLoader.getSystemResourceAsStream(uri);			// null classloader -> from system loader

		if (s == null)	// resource not found
		{
			// create & throw the exception
			CimMessageHandler ivMsgC = new CimMessageHandler("CimUtilMessages", null, ivSchema.getNLS());
			CimException e = null;

			String[] fillIn = new String[1];
			fillIn[0] = uri ;
			CimMessage m = ivMsgC.getCimMessage("CIMU0614", fillIn);

			// make sure we log the message
			try
			{
				// A logging failure is only traced so that the not-found exception below is still
				// thrown.
				ivSchema.printErrorMsg(m);
			}
			catch (CimException noLog)
			{
				if (ivTrace.cvTrcLvl) ivTrace.traceException(noLog);
			}

			// then we get rid of the message, and copy the parameters into an exception
			// this exception can get handled further up, but need to know where
			// to put the CimErrors

			e = new CimException(m);
			printErrorMsg("xml document not found: " +uri);
			if (ivTrace.cvTrcLvl) ivTrace.traceException(e);
			throw e;
		}
		InputSource insource = new InputSource (s);

		// Any failure from the parser becomes XML_PARSING_EXCEPTION with the uri and the cause's
		// message. The more specific catches must stay ahead of Exception.
		try
		{
			parser.parse(insource);
		}
		catch (SAXException sex)
		{
			CimException e = null;
			String[] fillIn = new String[2];
			fillIn[0] = ivXML ;
			fillIn[1] = sex.getMessage();
			CimMessage m = ivMsg.getCimMessage(CimSchemaErrorCodes.XML_PARSING_EXCEPTION  , fillIn);
			e = new CimException (m);
			if (ivTrace.cvTrcLvl)
			{
				ivTrace.diagnostic("SAXexception from DOMParser.parse() " +ivXML, "CimSchemaParser", "parse");
				ivTrace.traceException(e);
			}
			throw e;
		}
		catch (IOException ioex)
		{
			CimException e = null;
			String[] fillIn = new String[2];
			fillIn[0] = ivXML ;
			fillIn[1] = ioex.getMessage();
			CimMessage m = ivMsg.getCimMessage(CimSchemaErrorCodes.XML_PARSING_EXCEPTION  , fillIn);
			e = new CimException (m);
			if (ivTrace.cvTrcLvl)
			{
				ivTrace.diagnostic("IOexception from DOMParser.parse() " +ivXML, "CimSchemaParser", "parse");
				ivTrace.traceException(e);
			}
			throw e;
		}
		catch (Exception ex)
		{
			CimException e = null;
			String[] fillIn = new String[2];
			fillIn[0] = ivXML ;
			fillIn[1] = ex.getMessage();
			CimMessage m = ivMsg.getCimMessage(CimSchemaErrorCodes.XML_PARSING_EXCEPTION  , fillIn);
			e = new CimException (m);
			if (ivTrace.cvTrcLvl)
			{
				ivTrace.diagnostic("exception from DOMParser.parse() " +ivXML, "CimSchemaParser", "parse");
				ivTrace.traceException(e);
			}
			throw e;
		}


		// Errors reported through the handlers do not throw, so they are turned into an exception
		// here. The flag is never cleared, so once any error is recorded every later parse on this
		// object throws too.
		if (ivConversionError) // Did we find some errors
		{
			CimException e = null;
			String[] fillIn = new String[1];
			fillIn[0] = ivXML ;
			CimMessage m = ivMsg.getCimMessage(CimSchemaErrorCodes.XML_INVALID , fillIn);
			e = new CimException (m);
			if (ivTrace.cvTrcLvl)
			{
				ivTrace.diagnostic("DOMParser.parse() found errors in XML " +ivXML, "CimSchemaParser", "parse");
				ivTrace.traceException(e);
			}
			throw e;
		}

		return parser.getDocument();
	}



	/**
	 * Traces the message and marks the conversion as failed.
	 */
	void printErrorMsg (String s)
	{
		// The failure flag is set even when tracing is off.
		if (ivTrace.cvTrcLvl) ivTrace.diagnostic (s, "CimSchemaParser", "printErrorMsg");
		ivConversionError = true;
	}

	/**
	 * The trace overload always runs first and marks the conversion failed. The supporter log is
	 * only used when present. If getCimMessage fails, m stays null and is still passed to
	 * logMessage.
	 */
	void printErrorMsg(String trace, String messageNumber, String[] fillIn)
	{

		// log message to trace
		printErrorMsg(trace);

		// log message to the supporter log
		if (null != ivSupporterLog)
		{
			CimMessage m = null;
			try
			{
				m = ivMsg.getCimMessage(messageNumber, fillIn);
			}
			catch (CimException e) // catch exception and display
			{
				printErrorMsg("CimSchemaParser.printErrorMsg got exception from getCimMessage() ");
			}
			try
			{
				ivSupporterLog.logMessage(m);
			}
			catch (CimException e)
			{
				printErrorMsg("CimSchemaParser.printErrorMsg got exception from logMessage() ");
			}
		}
	}

	/**
	 * Warnings also set ivConversionError, so a warning alone makes parse throw XML_INVALID.
	 */
	public void warning(SAXParseException ex) throws SAXException
	{
		String [] fillin = new String[3]; // 3 fillin values

 		// Location where warning occurred
		fillin[0] = ivXML;
		fillin[1] = getLocationString(ex);
		fillin[2] = ex.getMessage();

		printErrorMsg("[Warning] " +fillin[1] + ": " + fillin[2] +" " +fillin[0], CimSchemaErrorCodes.PARSING_ERROR, fillin);
	}
}
