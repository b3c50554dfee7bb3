package com.ibm.cim.bindscheduler;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.GregorianCalendar;

/**
 * <p>Title: CIMLOG file writer module</p>
 * <p>Description: wrap XML calls into simplier interface</p>
 * 
 */
public class CimLogFile
{

  static final String    cvCopyRight = "\n"
        + "Licensed Materials - Property of IBM\n"
        + "5694-A01\n"
        + "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"
        + "US Government Users Restricted Rights - Use, duplication, or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with IBM\n"
        + "Corp.\n";

  /**
   * Scopes decide the parent of a new item. LAST keeps the current parent. ROOT first closes any
   * open request and service tags. SERVICE closes only an open request tag. REQUEST places the
   * item under the current request.
   */
  public static final int LAST = 0;
  public static final int ROOT = 1;
  public static final int SERVICE = 2;
  public static final int REQUEST = 3;
  
  // Singleton-pattern: only one instance allowed
  private static CimLogFile cvLogFile = null;

  // subobjects
  private CimExtendedTrace       ivTraceFile;
  /**
   * Set once by the constructor. Used only for the CIMB0601 and CIMB0603 messages when file access
   * fails.
   */
  private CimMessageHandler      cvMessageHandler;

  /**
   * returns the logging facility, creating it on the first call
   * 
   * @param String logFileName file to write logging into
   * @param CimExtendedTrace traceFile points to tracefile writer
   * @return CIMLogFile the logging fascility, enables all necessary calls
   */

  public static CimLogFile getInstance( String logFileName, String function, String targetImageDN, String bindConfigurationDN,
      CimExtendedTrace traceFile, CimMessageHandler msgHandler )
        throws CimException
  {
    // Only the first call's arguments take effect. Later calls return the existing instance and
    // ignore their arguments.
    if( cvLogFile == null )
      cvLogFile = new CimLogFile( logFileName, function, targetImageDN, bindConfigurationDN, traceFile, msgHandler );
    return cvLogFile;
  }
  
  /**
   * returns the logging facility if it was created before
   * 
   * @return CIMLogFile the logging fascility, or null if none was created yet
   */

  public static CimLogFile getInstance() throws CimException
  {
    // Returns null until the argument-taking getInstance has succeeded once.
    if( cvLogFile != null )
      return cvLogFile;
    else return null;
  }

  /**
   * sets the service tag of log-file, closing any open request and service tags
   * 
   * @param String serviceName name of the service
   * @param String caption the caption for that service
   * @param String function function to be performed
   * @param String jar file of the service that is currently used
   * @param String instance the instance to be used on the service
   */

  public void setServiceTag( String serviceName, String caption, String function,
      String jarFile, String className, String version, String instanceName )
        throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .diagnostic("service: "+serviceName +", jarFile: " + jarFile 
          + ", function: " + function + ", className: " + className + ", version: " + version 
          + ", caption: " + caption + ", instanceName: " + instanceName,
			"CimLogFile", "setServiceTag");
    
    // The service element has no text or children, so it is written as an opening tag only. Its
    // end tag comes later from closeTag.
    CimLogFileElement item = new CimLogFileElement("SERVICE");
    
    item.setAttribute("CAPTION", convertTags(caption));
    item.setAttribute("FUNCTION", convertTags(function));
    item.setAttribute("CLASSNAME", convertTags(className));
    item.setAttribute("JARFILE", convertTags(jarFile));
    item.setAttribute("SERVICENAME", convertTags(serviceName));
    item.setAttribute("VERSION", convertTags(version));
    
    // Only INSTANCENAME is optional. The other attributes are always written; a null value ends up
    // as the text null inside quotes.
    if ( instanceName!=null )
      item.setAttribute("INSTANCENAME", convertTags(instanceName));

    // close tag information
    if( ivRequest != null ) writeToFile(ivRequest .closeTag());
    if( ivService != null ) writeToFile(ivService .closeTag());

    // The new service becomes the parent for following items. With no request open, REQUEST-scoped
    // items fall back to the service.
    ivService = item;
    ivRequest = null;
    ivLastParent = item;
    writeToFile(item);
  }

  /**
   * sets the request-information tag of log-file below the current service tag
   * 
   * @param String requestDN name of the request
   * @param String minimumVersion the minimal version for the supporter implementation
   * @param String supportName name of the supporter
   */

  public void setRequestInformationTag( String requestDN, String minimumVersion, String supportName )
        throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .diagnostic("request: " + requestDN + ", supporter: " + supportName + ", minimumVersion:" + minimumVersion,
			"CimLogFile", "setRequestInformationTag");
    
    CimLogFileElement item = new CimLogFileElement("REQUESTINFORMATION");

    item.setAttribute("SUPPORTNAME", convertTags(supportName));
    item.setAttribute("REQUESTNAME", convertTags(requestDN));
    item.setAttribute("MINVERSION", convertTags(minimumVersion));

    // The parent affects only indentation. Without an open service, the tag is still written, one
    // level deep, and the problem is only traced.
    if( ivService != null ) item.setParent(ivService);
    else {
      if ( CimExtendedTrace.cvTrcLvl )
        ivTraceFile .traceException(new CimException(new CimMessage("INTERNAL",
            "Encountered syntax error in log file creation. Check DTD for more information."
            + " Processing continues.")));
    }

    // Only the previous request is closed; the enclosing service stays open for further requests.
    if( ivRequest != null ) writeToFile(ivRequest .closeTag());

    ivRequest = item;
    ivLastParent = item;
    writeToFile(item);
  }

  /**
   * sets the return-info tag of log-file
   * an empty or missing short message is written as "none"
   * 
   * @param String completionCode as defined in DTD, to be used with reasonCode and returnCode
   * @param int returnCode returnCode as defined in DTD
   * @param int reasonCode reasonCode as defined in DTD
   * @param String shortMessage additional comment
   * @param int scopeID, scopes the info as defined in this class as obligation to this toplevel hierarchy
   */

  public void setReturnInfoTag( String completionCode, int returnCode, int reasonCode,
      String shortMessage, int scope )
        throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .diagnostic("completionCode: " + completionCode + ",reasonCode: "
			+ reasonCode + ",returnCode: " + returnCode + ",shortMessage: " + shortMessage,
			"CimLogFile", "setReturnInfoTag");
    
    // Both null and empty messages become "none", so SHORTMESSAGE is never empty.
    if ( shortMessage == null ) shortMessage = "none";
    if ( shortMessage.equals("") ) shortMessage = "none";
    
    CimLogFileElement item = new CimLogFileElement("RETURNINFO");
    item.setAttribute("COMPLETIONCODE", convertTags(completionCode));
    item.setAttribute("RETURNCODE", String.valueOf( returnCode ));
    item.setAttribute("REASONCODE", String.valueOf( reasonCode ));
    item.setAttribute("SHORTMESSAGE", convertTags(shortMessage));
    
    // ivRoot is null, so root-scoped items get the base indent as direct children of CIMLOG.
    if ( scope == ROOT ) {
      if( ivRequest != null ) writeToFile(ivRequest .closeTag());
      if( ivService != null ) writeToFile(ivService .closeTag());
      ivRequest = null;
      ivService = null;
      ivLastParent = ivRoot;
    }

    if ( scope == SERVICE ) {
      // With no open service, nothing is written. Any request reference is dropped so the next
      // request-scoped item is not written either.
      if( ivService == null ) // break up if last tag wasn't applied before
      {
        if ( CimExtendedTrace.cvTrcLvl )
          ivTraceFile .diagnostic("service-tag wasn't opended before - not writing return-info",
          	"CimLogFile", "setReturnInfoTag");
        ivRequest = null;
        return;
      }

      if( ivRequest != null ) writeToFile(ivRequest .closeTag());
      ivRequest = null;
      ivLastParent = ivService;
    }

    if ( scope == REQUEST ) {
      // With no open request, nothing is written and no state changes.
      if( ivRequest == null ) // break up if last tag wasn't applied before
      {
        if ( CimExtendedTrace.cvTrcLvl )
          ivTraceFile .diagnostic("request(-information)-tag wasn't opended before - not writing return-info",
          	"CimLogFile", "setReturnInfoTag");
        return;
      }

      ivLastParent = ivRequest;
    }

    // With scope LAST, ivLastParent is whatever the most recent tag or scoped call left.
    item.setParent(ivLastParent);
    writeToFile(item);
  }

  /**
   * sets the input-parameter tag of log-file below the current request tag
   * 
   * @param String keyword to be a CimKeywordValue-keyword
   * @param String value to be a CimKeywordValue-value, associated keyword
   */

  public void setInputParameterTag( String keyword, String value )
        throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .diagnostic("input parameter: " + keyword + "=" + value, "CimLogFile", "setInputParameterTag");

    CimLogFileElement item = new CimLogFileElement("INPUTPARAMETER");

    item.setAttribute("KEYWORD", convertTags(keyword));
    item.setAttribute("VALUE", convertTags(value));

    if( ivRequest != null ) item.setParent(ivRequest);
    else {
      if ( CimExtendedTrace.cvTrcLvl )
        ivTraceFile .traceException(new CimException(new CimMessage("INTERNAL",
            "Encountered syntax error in log file creation. Check DTD for more information."
            + " Processing continues.")));
    }

    writeToFile(item);
  }

  /**
   * sets the time-stamp tag of log-file
   * this method implies scope LAST
   */
  public void setTimeStampTag()
        throws CimException
  {
    setTimeStampTag( LAST );
  }

  /**
   * sets the time-stamp tag of log-file
   * 
   * @param int scopeID, scopes the info as defined in this class as obligation to this toplevel hierarchy
   */

  public void setTimeStampTag( int scope )
        throws CimException
  {
    new GregorianCalendar();
    String tmpTime = CimUtil.getDateTime( "HH:mm:ss" );
    String tmpDate = CimUtil.getDateTime( "MM/dd/yyyy" );
    
    if ( CimExtendedTrace.cvTrcLvl )
        ivTraceFile .diagnostic("date: " + tmpDate + ", time: " + tmpTime,
      	"CimLogFile", "setTimeStampTag");
    
    CimLogFileElement item = new CimLogFileElement("TIMESTAMP");
    item.setAttribute("DATE", tmpDate);
    item.setAttribute("TIME", tmpTime);

    if ( scope == ROOT ) {
      if( ivRequest != null ) writeToFile(ivRequest.closeTag());
      if( ivService != null ) writeToFile(ivService.closeTag());
      ivRequest = null;
      ivService = null;
      ivLastParent = ivRoot;
    }

    // Unlike setReturnInfoTag, the timestamp is written even when no service or request is open.
    // The parent is then null and the base indent is used.
    if ( scope == SERVICE ) {
      if( ivRequest != null ) writeToFile(ivRequest.closeTag());
      ivRequest = null;
      ivLastParent = ivService;
    }

    if ( scope == REQUEST )
      ivLastParent = ivRequest;
    item.setParent(ivLastParent);
    writeToFile(item);
  }

  /**
   * introduced signature foreach message-item
   * 
   * 
   */
  public void setMessage( String messageId, String messageText, String explanationText,
      String systemActionText, String userInteractionText )
        throws CimException
  {
    // Without an explicit type, messages are written as type 1, INFORMATION.
    setMessage( messageId, messageText, explanationText, systemActionText, userInteractionText,
        1, LAST );
  }

  public void setMessage( String messageId, String messageText, String explanationText,
      String systemActionText, String userInteractionText, int scope )
        throws CimException
  {
    setMessage( messageId, messageText, explanationText, systemActionText, userInteractionText,
        1, scope );
  }

  public void setMessage( String messageId, String messageText, String explanationText,
      String systemActionText, String userInteractionText, int messageType, int scope )
        throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
        ivTraceFile .diagnostic(
        "messageId: " + messageId
        + ", messageText: " + messageText
        + ", explanationText: " + explanationText
        + ", systemActionText: " + systemActionText
        + ", userInteractionText: " + userInteractionText
        + ", messageType: " + messageType
        + ", scope: " + scope,
      	"CimLogFile", "setMessage");
    
    CimLogFileElement message = new CimLogFileElement("MESSAGE");
    CimLogFileElement subMessage;

    message.setAttribute("MESSAGEID", messageId);
    // message types: 1 = information, 2 = error, 3 = user action
    String messageTypeText = "INFORMATION";
    // Any type other than 1, 2 or 3 is written as INFORMATION. Only type 3 sets the flag reported
    // by manualActionsExist.
    if ( messageType == 1 )
      messageTypeText = "INFORMATION";
    if ( messageType == 2 )
      messageTypeText = "ERROR";
    if ( messageType == 3 ) {
      messageTypeText = "USERACTION";
      ivManualActionsExist = true;
    }
    message.setAttribute("MESSAGETYPE", messageTypeText);
    // add subattributes

    // message-text
    if( messageText != null ) {
      // Children are emitted in append order: text, explanation, user interaction, system action.
      // This differs from the parameter order.
      subMessage = new CimLogFileElement("MESSAGETEXT");
      subMessage.setText(convertTags( messageText ));
      // appendChild makes the message the child's parent. The message's own parent is set further
      // down. That still works because indentation is computed when toString runs.
      message.appendChild(subMessage);
    }

    // explanation
    if( explanationText != null ) {
      subMessage = new CimLogFileElement("EXPLANATION");
      subMessage.setText(convertTags( explanationText ));
      message.appendChild(subMessage);
    }

    if( userInteractionText != null )  {
      subMessage = new CimLogFileElement("USERINTERACTION");
      subMessage.setText(convertTags( userInteractionText ));
      message.appendChild(subMessage);
    }

    if( systemActionText != null ) {
      subMessage = new CimLogFileElement("SYSTEMACTION");
      subMessage.setText(convertTags( systemActionText ));
      message.appendChild(subMessage);
    }

    // check scope
    if ( scope == ROOT ) {
      if( ivRequest != null ) writeToFile(ivRequest .closeTag());
      if( ivService != null ) writeToFile(ivService .closeTag());
      ivRequest = null;
      ivService = null;
      ivLastParent = ivRoot;
    }

    if ( scope == SERVICE ) {
      if( ivRequest != null ) writeToFile(ivRequest .closeTag());
      ivRequest = null;
      ivLastParent = ivService;
    }

    if ( scope == REQUEST )
      ivLastParent = ivRequest;

    // anything set
    message.setParent(ivLastParent);
    // A message with at least one child is written with a full end tag. With no children, it is
    // self-closing.
    writeToFile(message);
    
    // add message CIMB0511 if an error message reports that the trace could not be written
    if ( messageType == 2 && !messageId.equals("CIMB0511") )
    {
      String[] allMsg;
      boolean found=false;
      allMsg = new String[4];
      allMsg[0] =  messageText;
      allMsg[1] =  explanationText;
      allMsg[2] =  systemActionText;
      allMsg[3] =  userInteractionText;
      for ( int i=0 ; i< allMsg.length; i++ )
        if ( allMsg[i]!=null )
          if ( allMsg[i].indexOf("Error: Trace could not be written. Possible reason: No space.")!= -1)
            found=true;
      if( found ) {
        String[] fillIns = new String[0];
        // The message comes from the scheduler's static handler, not from the handler given to
        // this log. No fill-ins are passed.
        CimMessage msg = CimBindScheduler.cvMessageHandler.getCimMessage("CIMB0511", fillIns);
        // The same scope is reused. Its closing steps already ran above, so ROOT or SERVICE close
        // nothing further here.
        setMessage(msg,scope);
      }
    }
  }

  /**
   * introduced signature foreach message-item
   * 
   * @param CimMessage message the message to identify all fields needed for this subtag
   */

  public void setMessage( CimMessage message )
        throws CimException
  {
    // The message type comes from getType, so values outside 1 to 3 are logged as INFORMATION.
    setMessage( message.getKey(),
        message.getText(false), message.getExplanation(false),
        message.getSystemAction(false), message.getUserAction(false),
        message.getType(), LAST );
  }

  /**
   * introduced signature foreach message-item
   * 
   * @param CimMessage message the message to identify all fields needed for this subtag
   * @param int scope
   */

  public void setMessage( CimMessage message, int scope )
        throws CimException
  {
    setMessage( message.getKey(),
        message.getText(false), message.getExplanation(false),
        message.getSystemAction(false), message.getUserAction(false),
        message.getType(), scope );
  }

  /**
   * adds additional info to log-file
   * 
   * @param String infoText the additional info that is inserted as free text.
   */

  public void setAdditionalInfo( String infoText )
        throws CimException
  {
    setAdditionalInfo(infoText,LAST);
  }

  public void setAdditionalInfo( String infoText, int scope )
        throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .diagnostic("infoText: " + infoText, "CimLogFile", "setAdditionalInfo");

    CimLogFileElement item = new CimLogFileElement("ADDITIONALINFO");
    item.setText( convertTags( infoText ));

    if ( scope == ROOT ) {
      if( ivRequest != null ) writeToFile(ivRequest .closeTag());
      if( ivService != null ) writeToFile(ivService .closeTag());
      ivRequest = null;
      ivService = null;
      ivLastParent = ivRoot;
    }

    if ( scope == SERVICE ) {
      if( ivRequest != null ) writeToFile(ivRequest .closeTag());
      ivRequest = null;
      ivLastParent = ivService;
    }

    if ( scope == REQUEST ) {
      ivLastParent = ivRequest;
    }
    item.setParent(ivLastParent);
    writeToFile(item);
  }

  /**
   * writes the xml-string to file; an empty string closes all open tags and the file
   */
  public void writeToFile( String tag )
        throws CimException
  {
    // An empty string is the close signal, not a no-op. After the close branch runs, the writer is
    // closed, so later writes fail with an IOException and surface as CIMB0601.
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .internalCall( "none", true, "CimLogFile", "writeToFile" );

    String[] fillin = new String[1];
    fillin[0] = ivFile .getPath();
    // create file if not exists
    try
    {
      // The file is opened on the first write, which is the header written by the constructor.
      if( ivFileWriter == null ) createFile();
      if(! tag .equals(""))
      {
        ivFileWriter .write(tag);
        ivFileWriter .flush();
      }
      else
      {
        // End tags are written innermost first, then the root end tag. ivRequest and ivService are
        // not cleared.
        if( ivRequest != null ) ivFileWriter .write(ivRequest .closeTag());
        if( ivService != null ) ivFileWriter .write(ivService .closeTag());
        ivFileWriter .write("</" + "CIMLOG" + ">");
        ivFileWriter .close();
      }
    }
    catch( IOException e )
    {
      // Every I/O failure maps to CIMB0601 with the file path as the only fill-in.
      throw new CimException(cvMessageHandler.getCimMessage("CIMB0601", fillin));
    }
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .internalCall( "void", false, "CimLogFile", "writeToFile" );
  }

  /**
   * creates the file for writing to
   * 
   */
  private void createFile()
        throws CimException
  {
    String[] fillin = new String[1];
    fillin[0] = ivFile .getPath();
    // create file if not exists
    try
    {
      if( ivFile .exists() )
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0603", fillin));
      System.out.println(ivFile .getPath());
      // The stream opens in append mode. The UTF-8 writer matches the XML default, since the
      // header declares no encoding.
      ivFileStream = new FileOutputStream(ivFile .getPath(), true);
      ivFileWriter = new OutputStreamWriter(ivFileStream, "UTF-8");
      // Writability is checked only after the stream is opened. A failure is reported as CIMB0603
      // like other open errors.
      if( ! ivFile .canWrite() )
        throw new CimException(cvMessageHandler.getCimMessage("CIMB0603", fillin));
    }
    catch( IOException e )
    {
      throw new CimException(cvMessageHandler.getCimMessage("CIMB0603", fillin));
    }

  }

  /**
   * private constructor is there for creation
   * 
   * @param String
   *        logFileName
   * @param CimExtendedTrace
   *        traceFile
   */
  private CimLogFile( String logFileName , String function, String targetImageDN, String bindConfiguration,
      CimExtendedTrace traceFile, CimMessageHandler msgHandler )
        throws CimException
  {
    ivTraceFile = traceFile;
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .internalCall( logFileName + " " + targetImageDN + " " + bindConfiguration, true, 
        "CimLogFile", "ctor" );
    cvMessageHandler = msgHandler;
    // Only the path is recorded here. Nothing touches the disk until initializeDocument writes the
    // header.
    ivFile = new File(logFileName);
    // The header write creates the file. If it fails, the constructor throws and no instance is
    // stored, so a later getInstance call tries again.
    initializeDocument( function, targetImageDN, bindConfiguration );
    if ( CimExtendedTrace.cvTrcLvl )
      ivTraceFile .internalCall( "none", false, "CimLogFile", "ctor" );
  }

  /**
   * initializeDocument writes the xml header and the
   * opening root tag of the log-file
   * 
   * @param String function the functionName performed.
   * @param String targetImageDN DN of the target image
   * @param String bindConfiguration tag, dns of the bind-configuration used
   */

  private void initializeDocument( String function, String targetImageDN, String bindConfiguration )
        throws CimException
  {
    if ( CimExtendedTrace.cvTrcLvl )
        ivTraceFile .diagnostic("function: " + function + ", image: " + targetImageDN
      		  + ", bindconfiguration: " + bindConfiguration,
      		    "CimLogFile", "initializeDocument");
    
    String xmlText = "";
    // The document type names an external DTD for the CIMLOG root.
    xmlText = "<?xml version=\"1.0\"?>\n<!DOCTYPE CIMLOG SYSTEM "
        + "\"http://www.ibm.com/msi/CimLogFile.dtd\">\n";

    // the root tag
    xmlText = xmlText + "<CIMLOG " + "SYSTEMPROFILE" + "=\"" + convertTags(targetImageDN) + "\" "
        + "UPDATECONFIGURATION" + "=\"" + convertTags(bindConfiguration) + "\" "
        + "FUNCTION" + "=\"" + convertTags(function) + "\" "
        + "MSYSVERSIONDETAILS" + "=\""
        + "z/OS Managed System Infrastructure for Setup (msys for Setup) 1.4.120, OA02582, 2003/05/13"
        + "\">\n";

    writeToFile(xmlText);
  }

  /***************************************************************************************************************
   * takes string and converts < > " and & to the corresponding XML entities.
   * 
   * @param in String XML find here ampersands, lowerthan-signs,greater-than-signs and quotes and convert if obvious
   * @return String XML
   */
  public String convertTags( String in )
  {
    // Null passes through unchanged, so attribute values can still be null.
    if ( null == in ) return in;

    StringBuffer newIn = new StringBuffer( in .length() );
    for( int i = 0; i < in .length(); i ++ ) {
      // Example: the input a<b & "c" becomes a&lt;b &amp; &#34;c&#34;. Apostrophes are kept
      // because attribute values are wrapped in double quotes.
      switch ( in.charAt( i )) {
      case '"' :
        newIn .append("&#34;");
        break;
      case '<' :
        newIn .append("&lt;");
        break;
      case '>' :
        newIn .append("&gt;");
        break;
      case '&' :
        newIn .append("&amp;");
        break;
      default :
        newIn .append(in .charAt(i));
      }

    }
    in = newIn .toString();

    return in;
  }

  /**
   * writeToFile( CimLogFileElement item ) writes the element as xml-string
   * 
   * @param item
   *        CimLogFileElement
   */
  private void writeToFile( CimLogFileElement item )
        throws CimException
  {
    // The element's string form already includes its indent and trailing newline.
    writeToFile(item .toString());
  }

  /**
   * closes all open tags and the log-file
   * 
   */
  public void closeLogFile()
        throws CimException
  {
    // This must be the last call; nothing can be written after it.
    writeToFile("");
  }

  /**
   * True once any type-3 message has been written during this run.
   */
  public boolean manualActionsExist()
  {
    return ivManualActionsExist;
  }

  /******* fields to be used for log-file ***********/
  private CimLogFileElement ivLastParent = null;
  private CimLogFileElement ivRoot = null;
  private CimLogFileElement ivService; // service is needed to identify for closing
  private CimLogFileElement ivRequest; // request is needed to identify for closing
  private File ivFile;
  private OutputStreamWriter ivFileWriter;
  private FileOutputStream ivFileStream;
  private int ivSaveCount;
  private boolean       ivManualActionsExist = false;
  
  
  public String getLogFileName()
  {
    if ( ivFile != null )
      return ivFile.getPath();
    else return null;
  }

} // class CimLogFile
