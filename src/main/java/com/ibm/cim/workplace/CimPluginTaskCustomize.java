/*
 * Runs a host plugin in one of four modes (CUSTOMIZE, VALIDATE_CUSTOMIZATION_DATA, WRITE_REQUESTS,
 * BROWSE_REQUESTS) and turns the plugin's result into bind-request work. init reads the caller's
 * context table, copies it into a CimDirectoryData through getExploiterContext, and sets up a
 * CimBRMLManager from the service lookup table plus the configuration DN. The customize modes then
 * hand control to the plugin, which reports back through returnStatus. The write and browse modes
 * call processBRML at once. processBRML loads the plugin's update XML, updates the bind requests,
 * then writes them to the directory or shows them in a browser, and ends in superReturnStatus.
 * superReturnStatus either exits the JVM or passes the final status to the caller's callback. init
 * must run before returnStatus or setServiceDirData, because both depend on the manager, the DN
 * and the plugin type that init stores.
 */
package com.ibm.cim.workplace;

import com.ibm.as400.ui.framework.ResourceLoader;
import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.common.CimXMLContext;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.ui.CimUIProgressBar;
import com.ibm.cim.workplace.ui.CimUIRequestBrowser;
import com.ibm.cim.workplace.ui.CimUITools;
import com.ibm.cim.xmlservices.brml.CimBRMLManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class CimPluginTaskCustomize
{

  private static final String cvCN = "CimPluginTaskCustomize";

  /**
   * When true, returnStatus runs processBRML on a new CimPluginThreadCustomize, so the plugin's
   * call returns without waiting. VALIDATE_CUSTOMIZATION_DATA is still processed on the calling
   * thread, whatever this flag holds.
   */
  boolean ivBrmlThread = true;


  /**
   * Thread that runs the owner's processBRML with the status captured when returnStatus was
   * called. The final status therefore reaches the callback from this thread, not from the
   * plugin's thread.
   */
  static class CimPluginThreadCustomize extends Thread
  {
    private final CimPluginTaskCustomize owner;
    String ivStatus;

    CimPluginThreadCustomize(CimPluginTaskCustomize owner, String status)
    {
      this.owner = owner;
      ivStatus = null;
      ivStatus = status;
    }


    public void run()
    {
      owner.processBRML(ivStatus);
    }

  }

  /**
   * Loads the shared message handler and trace from CimXMLContext. They are static, so each new
   * instance reloads them for all instances.
   */
  public CimPluginTaskCustomize(  ) throws CimException
  {

    initTrace();

  }


  /**
   * Reads the caller's context, builds the plugin's own context table exContext, and branches on
   * PLUGIN_TYPE. A type other than the four handled ones ends in throwInputDataCorruptException
   * (message CIMS2031).
   */
  public void init(Hashtable context)
    throws CimException
  {
      
    Hashtable exContext = null;
    CimDirectoryData exInitialData = null;
    String pluginClassName = null;


    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.externalCall("context: " + context, true, cvCN, "init");

    CimExtendedTrace.getInstance ("CimPluginStarter.log", 9);

    ivService = (String )context.get ("dgInitialExploiterContext.sServiceName");
    pluginClassName = (String )context.get ("EX_CT_PLUGIN_CLASS_NAME");
    ivCallBack = context.get ("CALLBACK_CLASS");
    ivCimDirectoryAccess = (CimDirectoryAccess )context.get ("EX_DIRECTROY_ACCESS");
    ivLocale = (Locale) context.get("LOCALE");
    // When the caller supplies no LOCALE, the JVM default locale is used, so the plugin context
    // always receives a non-null locale.
    if (null == ivLocale) ivLocale = Locale.getDefault();	

    String serviceScope;
    String imageName =  (String) context.get ("dgInitialExploiterContext.sImageName");
    // The service scope depends only on whether the image name denotes a sysplex image. It is
    // passed to the plugin as EX_CT_SS_SYSPLEX or EX_CT_SS_SYSTEM.
    if(CimResImage.isSysplexImage (imageName))
      serviceScope = "EX_CT_SS_SYSPLEX";
    else
      serviceScope = "EX_CT_SS_SYSTEM";      

    String osName = (String) context.get("EX_CT_OS_NAME");
    String osVersion = (String)context.get("EX_CT_OS_VERSION");
    
    // Create Plugin object
    ivPluginObject = CimCallBack.getPluginClass( this, pluginClassName );

    // Build the context passed to the plugin
    exContext = new Hashtable();
    // Copies a fixed set of dgInitialExploiterContext keys into a CimDirectoryData. The lookup
    // Vector is turned into a CimTable along the way.
    exInitialData = getExploiterContext( this, context );

    ivPluginType = (String)context.get("PLUGIN_TYPE");
    // Make ivPluginType part of the plugin context as well
    exContext.put( "PLUGIN_TYPE", ivPluginType );

    // Requests written to the directory go under the cloned configuration DN, while every other
    // mode uses the configuration DN. updateBindRequests and writeBindRequests both reject a null
    // ivCfgDN with CIMS2031.
    if (ivPluginType.equals("WRITE_REQUESTS"))
    {
      // for requests written out to Directory point to CLONED CONFIG
      ivCfgDN = exInitialData.getString("dgInitialExploiterContext.sClonedConfigurationDN");
    } else
    {
      ivCfgDN = exInitialData.getString("dgInitialExploiterContext.sConfigurationDN");
    }

    /* set up the BRML manager with the service lookup table from exInitialData */
    initBRMLManager(exInitialData.getTable("dgInitialExploiterContext.tbServiceLookup"), ivCfgDN);

    // The key is spelled exactly as the one read from the incoming context, so a plugin reads the
    // directory access under the same name.
    exContext.put( "EX_DIRECTROY_ACCESS", ivCimDirectoryAccess );
    
    exContext.put( "EX_INITIAL_CONTEXT", exInitialData );
    exContext.put( "CALLBACK_CLASS", this );
    exContext.put( "LOCALE", ivLocale ); 
    exContext.put("EX_CT_SERVICE_SCOPE",serviceScope);
    if (osName != null){
      exContext.put("EX_CT_OS_NAME",osName);
    }
    if (osVersion != null){
      exContext.put("EX_CT_OS_VERSION",osVersion);
    }   
    
    // Add ProgressBar to Context
    ivProgressBar = (CimUIProgressBar )context.get ("EX_PROGRESS_BAR");

    // The progress bar is updated before bind requests are processed only in CUSTOMIZE and
    // BROWSE_REQUESTS. For WRITE_REQUESTS and VALIDATE_CUSTOMIZATION_DATA it is only hidden at the
    // end by superReturnStatus.
    ivShowProgressBar = true;

    if (true == ivPluginType.equals("WRITE_REQUESTS"))
    {
      ivShowProgressBar = false;
    } else if (true == ivPluginType.equals("VALIDATE_CUSTOMIZATION_DATA"))
    {
      ivShowProgressBar = false;
    }

    exContext.put("EX_PROGRESS_BAR", ivProgressBar );

    // Any non-null value turns exit-on-close on; the value itself is not read. With it set,
    // superReturnStatus ends the JVM with System.exit(0) unless processBRML cleared the flag
    // first.
    if (null != context.get("EX_EXIT_ON_CLOSE") )
      ivExitOnClose = true;

    // In these two modes the plugin is started with exContext and is expected to call returnStatus
    // later. The BRML work happens only at that point.
    if ( (ivPluginType.equals("CUSTOMIZE")) ||
         (ivPluginType.equals("VALIDATE_CUSTOMIZATION_DATA")) )
    {
      // free some memory that we don't need.
      CimPluginStarter.freeMemory();

      // allow customization
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.verboseInfo( "Start Plugin class: " + pluginClassName,
            cvCN, "init" );
      }

      CimCallBack.init( ivPluginObject, exContext );
      // free some memory that we don't need.
      CimPluginStarter.freeMemory();

    } else if ( ivPluginType.equals("WRITE_REQUESTS") )
    {
      /* Plugin Test Harness Support */
      if (System.getProperty("msys.hostplugintest.mode") != null)
      {
        // Only when the msys.hostplugintest.mode system property is set does the plugin see its
        // context in write mode. Otherwise only its plugin info is queried later, in
        // updateBindRequests.
        CimCallBack.init( ivPluginObject, exContext );
      }

      // write the requests out to the directory
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.verboseInfo( "Start Bind Request writing for plugin: " +
                             pluginClassName, cvCN, "init" );
      }
      // Runs synchronously on the init caller's thread with status COMPLETE. This bypasses
      // returnStatus, so ivReturnStatus stays true.
      processBRML("COMPLETE");

    } else if ( ivPluginType.equals("BROWSE_REQUESTS") )
    {
      /* Plugin Test Harness Support */
      if (System.getProperty("msys.hostplugintest.mode") != null)
      {
        CimCallBack.init( ivPluginObject, exContext );
      }

      // browse the generated requests
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.verboseInfo( "Browse Requests for plugin: " +
                             pluginClassName, cvCN, "init" );
      }
      processBRML("COMPLETE");
    } else {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall( "Error: wrong pluginType specified",
                              false, cvCN, "init" );
      }
      throwInputDataCorruptException();
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall(null, false, cvCN, "init");
    }
    return;
  }


  /**
   * Static, so it can be used without an instance. It therefore loads the trace itself when the
   * constructor has not yet done so.
   */
  static CimDirectoryData getExploiterContext(Object obj, Hashtable context)
      throws CimException
  {
    if (cvTrace == null)
      initTrace();
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall("PluginObject: " + obj + " context: " + context,
                           true, cvCN, "getExploiterContext");
    }

    String baseDN;

    String disciplineName;
    String sysplexName;
    String productHomeName;
    String imageName;
    String systemName;
    String serviceName;
    String instanceIdName;
    String configurationName;

    String disciplineDN;
    String sysplexDN;
    String productHomeDN;
    String imageDN;
    String serviceDN;
    String configurationDN;
    String copyConfigurationDN = null;
    String clonedConfigurationDN = null;

    String configurationStatus;
    String primingStatus;
    String committedQualifier;
    String serviceIncluded;

    Vector lookupTable;

    CimDirectoryData exInitialData = null;

    baseDN = (String)context.get("dgInitialExploiterContext.sBaseDN");

    disciplineName = (String)context.get("dgInitialExploiterContext.sDisciplineName");
    sysplexName = (String)context.get("dgInitialExploiterContext.sSysplexName");
    productHomeName = (String)context.get("dgInitialExploiterContext.sProductHomeName");
    imageName = (String)context.get("dgInitialExploiterContext.sImageName");
    systemName = (String)context.get("dgInitialExploiterContext.sSystemName");
    serviceName = (String)context.get("dgInitialExploiterContext.sServiceName");
    instanceIdName = (String)context.get("dgInitialExploiterContext.sInstanceIdName");
    configurationName = (String)context.get("dgInitialExploiterContext.sConfigurationName");

    disciplineDN = (String)context.get("dgInitialExploiterContext.sDisciplineDN");
    sysplexDN = (String)context.get("dgInitialExploiterContext.sSysplexDN");
    productHomeDN = (String)context.get("dgInitialExploiterContext.sProductHomeDN");
    imageDN = (String)context.get("dgInitialExploiterContext.sImageDN");
    serviceDN = (String)context.get("dgInitialExploiterContext.sServiceDN");
    configurationDN = (String)context.get("dgInitialExploiterContext.sConfigurationDN");
    // The copy and cloned configuration DNs and the system name are stored only when present. All
    // other keys are stored even if their value is null.
    if (context.get("dgInitialExploiterContext.sCopyConfigurationDN") != null)
    {
      copyConfigurationDN = (String)context.get("dgInitialExploiterContext.sCopyConfigurationDN");
    }
    if (context.get("dgInitialExploiterContext.sClonedConfigurationDN") != null)
    {
      clonedConfigurationDN = (String)context.get("dgInitialExploiterContext.sClonedConfigurationDN");
    }

    configurationStatus = (String)context.get("dgInitialExploiterContext.sConfigurationStatus");
    primingStatus = (String)context.get("dgInitialExploiterContext.sPrimingStatus");
    committedQualifier = (String)context.get("dgInitialExploiterContext.sCommittedQualifier");

    serviceIncluded = (String)context.get("dgInitialExploiterContext.sServiceIncludedFlag");
    lookupTable = (Vector)context.get("dgInitialExploiterContext.tbServiceLookup");

    exInitialData = new CimDirectoryData( );
    exInitialData.setString("dgInitialExploiterContext.sBaseDN", baseDN );

    exInitialData.setString("dgInitialExploiterContext.sDisciplineName", disciplineName );
    exInitialData.setString("dgInitialExploiterContext.sDisciplineDN", disciplineDN );
    exInitialData.setString("dgInitialExploiterContext.sSysplexName", sysplexName );
    exInitialData.setString("dgInitialExploiterContext.sSysplexDN", sysplexDN );
    exInitialData.setString("dgInitialExploiterContext.sProductHomeName", productHomeName );
    exInitialData.setString("dgInitialExploiterContext.sProductHomeDN", productHomeDN );
    exInitialData.setString("dgInitialExploiterContext.sImageName", imageName );
    exInitialData.setString("dgInitialExploiterContext.sImageDN", imageDN );

    if( systemName != null )
    {
      exInitialData.setString("dgInitialExploiterContext.sSystemName", systemName );
    }
    exInitialData.setString("dgInitialExploiterContext.sServiceName", serviceName );
    exInitialData.setString("dgInitialExploiterContext.sInstanceIdName", instanceIdName );
    exInitialData.setString("dgInitialExploiterContext.sServiceDN", serviceDN );
    exInitialData.setString("dgInitialExploiterContext.sConfigurationName", configurationName );
    exInitialData.setString("dgInitialExploiterContext.sConfigurationDN", configurationDN );
    if (copyConfigurationDN != null )
    {
      exInitialData.setString("dgInitialExploiterContext.sCopyConfigurationDN", copyConfigurationDN );
    }
    if (clonedConfigurationDN != null )
    {
      exInitialData.setString("dgInitialExploiterContext.sClonedConfigurationDN", clonedConfigurationDN );
    }
    exInitialData.setString("dgInitialExploiterContext.sConfigurationStatus", configurationStatus );
    exInitialData.setString("dgInitialExploiterContext.sPrimingStatus", primingStatus );
    exInitialData.setString("dgInitialExploiterContext.sCommittedQualifier", committedQualifier );
    exInitialData.setString("dgInitialExploiterContext.sServiceIncludedFlag", serviceIncluded );

    // first element holds the column names, the rest are rows
    CimTable serviceTable = new CimTable("dgInitialExploiterContext.tbServiceLookup");
    // The lookup Vector's first element is a String[] of column names, and each later element is
    // an Object[] row. For example, [ {"A","B"}, {x,y}, {p,q} ] gives columns A and B with two
    // rows. An empty Vector gives a table with neither columns nor rows.
    Enumeration e = lookupTable.elements();
    if (e.hasMoreElements())
    {
      serviceTable.setColumnNames((String[])e.nextElement());
    }
    while (e.hasMoreElements())
    {
      serviceTable.addRow((Object[])e.nextElement());
    }

    exInitialData.setTable("dgInitialExploiterContext.tbServiceLookup", serviceTable);

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall( "exInitialData: " + exInitialData,
          false, cvCN, "getExploiterContext" );
    }

    return exInitialData;
  }
  
  /**
   * Accepts the plugin's final status only once. ivReturnStatus starts true and the first call
   * clears it. A later call prints and traces a programming error and returns without any
   * processing.
   */
  public void returnStatus(String status)
  {
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall( "Return Status: " + status,
                             true, cvCN, "returnStatus");
    }

    if (ivReturnStatus)
    {
      ivReturnStatus = false;
    }
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("Plugin programming error: It's not allowed to call ReturnStatus more than one time.",
                             false, cvCN, "returnStatus");
      System.out.println("Plugin programming error: It's not allowed to call ReturnStatus more than one time.");

      return;
    }

    // VALIDATE_CUSTOMIZATION_DATA is processed on the caller's thread so that the status is
    // reported before this method returns. Other types run on a separate thread when ivBrmlThread
    // is set.
    if (ivBrmlThread && !ivPluginType.equals("VALIDATE_CUSTOMIZATION_DATA"))
    {
      // process the BRML in a separate thread
      Thread thread=new CimPluginThreadCustomize(this, status);
      thread.start();
    }
    else
    {  // continue processing now
      processBRML(status);
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall(null, false, cvCN, "returnStatus");
    }
  }  // end of returnStatus

  /**
   * Maps the plugin's status to a final status: COMPLETE, CANCEL, INCOMPLETE, UNRESOLVED or ERROR.
   * It then hands that status to superReturnStatus. The inner try converts any CimException,
   * Exception or Error into a CimException. The outer catch turns it into ERROR, reports it
   * through pluginError and clears exit-on-close, so the failure reaches the callback instead of
   * ending the JVM.
   */
  void processBRML(String status)
  {
    CimUIRequestBrowser reqBrowser = null;

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("Return Status: " + status,
                           true, cvCN, "processBRML");
    }

    String configurationStatus = null;

    try
    {
    try
    {

      // The resource bundle supplies the localized strings xPluginUpdateRequests and
      // xBrowseRequests used for the progress bar and the browser title.
      ResourceLoader rlAppl = new ResourceLoader();
      rlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");

      // free some memory that we don't need.
      CimPluginStarter.freeMemory();

      // A null status throws here; the inner catch converts it, and it ends as ERROR.
      if (status.equals("COMPLETE"))
      {
        if(ivShowProgressBar)
        {
          ivProgressBar.update( rlAppl.getString("xPluginUpdateRequests") );
        }
        // The return code drives the cases below: 0 means updated, 1 means the plugin names no
        // update XML, 2 means the XML could not be opened, and -1 means the update failed.
        int updateReturnCode = updateBindRequests();

        // process updateReturnCode
        if (updateReturnCode == 0)
        {
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic( "All BindRequests updated successfully",
                                cvCN, "processBRML");

          if (ivPluginType.equals("WRITE_REQUESTS"))
          {
            // continue with writing requests into Directory
            writeBindRequests();
            // For CUSTOMIZE and VALIDATE_CUSTOMIZATION_DATA with code 0, nothing more is done and
            // COMPLETE passes through unchanged.
            status = "COMPLETE";
          } else if (ivPluginType.equals("BROWSE_REQUESTS"))
          {
            // show the generated requests in a browser
            status = "CANCEL";

            ivBRMLMgr.createBindRequestVector();
            Vector requestVector = ivBRMLMgr.getRequestVector();

            // An empty request vector shows message CIMS2052, filled in with the service name,
            // instead of opening an empty browser.
            if (requestVector.size() != 0)   // only create BrowseRequest window if there is something to be displayed
            {
              reqBrowser = new CimUIRequestBrowser(requestVector, ivCimDirectoryAccess, ivExitOnClose);
              reqBrowser.setTitle( rlAppl.getString("xBrowseRequests") );
              reqBrowser.show();
            }
            else
            {
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic( "No update requests generated from the plugin",
                                    cvCN, "processBRML");

              String[] fillins = new String[1];
              fillins[0] = ivService;
              CimUITools.displayMessage (null,
                  cvMessageHandler.getCimMessage ("CIMS2052",
                                             fillins),
                  1,
                  4);
            }
            // Cleared after browsing so that superReturnStatus reports to the callback instead of
            // calling System.exit. The browser was already built with the earlier value.
            ivExitOnClose = false;
          }
        } else if (updateReturnCode == 1)
        {
          // No update XML specified
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic( "No update XML specified in the plugin",
                                cvCN, "processBRML");

          // A plugin with no update XML still counts as COMPLETE. In browse mode the user is told
          // so through CIMS2051.
          status = "COMPLETE";

          if (ivPluginType.equals("BROWSE_REQUESTS"))
          {
            String[] fillins = new String[1];
            fillins[0] = ivService;
            CimUITools.displayMessage (null,
                cvMessageHandler.getCimMessage ("CIMS2051",
                                                fillins),
                1,
                4);
            ivExitOnClose = false;
          }
        } else if (updateReturnCode == 2)
        {
          // Error loading the update XML
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic( "Error while loading Update XML",
                                cvCN, "processBRML");

          String[] fillins = new String[1];
          fillins[0] = ivService;
          // Thrown inside the inner try, so it is re-wrapped by createCimException and ends in the
          // outer catch as status ERROR.
          throw new CimException( cvMessageHandler.getCimMessage("CIMS2050", fillins) );
        } else
        {
          if (CimExtendedTrace.cvTrcLvl)
            cvTrace.diagnostic("Not all BindRequests updated successfully",
                               cvCN, "processBRML");
          // errors
          status = "UNRESOLVED";

          // Only browse mode builds the request vector here. The other modes read the vector from
          // the manager as it stands after updateBindRequests.
          if (ivPluginType.equals("BROWSE_REQUESTS"))
            ivBRMLMgr.createBindRequestVector();

          // The browser opens for every type except validation, so the user can see the unresolved
          // requests.
          if (!ivPluginType.equals("VALIDATE_CUSTOMIZATION_DATA"))
          {

            Vector requestVector = ivBRMLMgr.getRequestVector();
            reqBrowser = new CimUIRequestBrowser(requestVector, ivCimDirectoryAccess, ivExitOnClose);
            reqBrowser.setTitle( rlAppl.getString("xBrowseRequests") );
            reqBrowser.show();
            // after the browser is opened, do not exit on close
            ivExitOnClose = false;
          }

          // The bind-request exception and its original exception are printed to standard output
          // as well as traced. The original exception is cast to CimException.
          System.out.println("\nErrors in the BRML");
          CimException e = ivBRMLMgr.getBindRequestException();
          if (e != null)
          {
            System.out.println("BRML Exception: " + e.getMessage());
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("BRML Exception:",cvCN, "processBRML");
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.traceException(e);

            e = (CimException)e.getOriginalException();
            if (e != null)
            {
              System.out.println("Details:");
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.diagnostic("Details:",cvCN, "processBRML");
              if (CimExtendedTrace.cvTrcLvl)
                cvTrace.traceException(e);

              System.out.println( e.getMessage() );
            }
          }  // endif BindRequestException
        } // endif (updateReturnCode)
      } else if (status.equals("CANCEL"))
      {
        // continue
      } else if (status.equals("INCOMPLETE"))
      {
        // Done with partial customization data
      } else
      {
        // Unknown status
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.diagnostic(
              "***error*** received undefined Status='" + status + "' and set to CANCEL",
              cvCN, "processBRML");
        // Any status other than COMPLETE, CANCEL or INCOMPLETE becomes ERROR.
        status = "ERROR";
      }
    }
    catch(CimException ex)
    {
      throw CimPluginStarter.createCimException(ex);
    }
    catch(Exception ex)
    {
      throw CimPluginStarter.createCimException(ex);
    }
    catch(Error ex)
    {
      throw CimPluginStarter.createCimException(ex);
    }
    } catch (CimException e)
    {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.traceException(e);

      status = "ERROR";

      CimPluginStarter.pluginError(null, e);
      ivExitOnClose = false;

    }


    // Reached after normal processing and after the outer catch. This is the only place the final
    // status leaves processBRML.
    superReturnStatus(status);

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, false, cvCN, "processBRML");
    }
  }  // end of processBRML

  /**
   * Hides the progress bar whether or not it was shown. With exit-on-close still set, the JVM
   * exits with code 0 and the callback never receives the status. Otherwise the status goes to the
   * callback once, and ivCallBack is cleared so later calls report nothing.
   */
  private void superReturnStatus(String status)
  {
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, true, cvCN, "superReturnStatus");
    }

    ivProgressBar.hide();

    if (ivExitOnClose)
    {
      // JVM termination
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.internalCall(null, false, cvCN, "superReturnStatus");
      }

      System.exit(0);
    }
    else
    {
      CimPluginStarter.freeMemory();
      // pass the return status to the caller
      if ( ivCallBack != null )
        CimCallBack.returnStatus( ivCallBack, status );
      ivCallBack = null;
    }


    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, false, cvCN, "superReturnStatus");
    }
  }


  /**
   * Appends a seven-wide row to the lookup table: DIRDATA_CUSTOMIZE, then cfgDN, then five empty
   * strings. This lets the configuration DN be looked up like a service entry. A new manager
   * replaces any earlier one.
   */
  private void initBRMLManager(CimTable lookupTable, String cfgDN)
      throws CimException
  {
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall( "lookupTable: " + lookupTable,
                            true, cvCN, "initBRMLManager");

    }

    // add the config DN as a "customization data entry"...
    String[] newRow = new String[7];
    newRow[0] = "DIRDATA_CUSTOMIZE";
    newRow[1] = cfgDN;
    for( int i=2; i<7; i++ )
      newRow[i] = "";

    lookupTable.addRow(newRow);

    ivBRMLMgr = new CimBRMLManager();
    ivBRMLMgr.setServiceLookup(ivCimDirectoryAccess, lookupTable);

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, false, cvCN, "initBRMLManager");
    }
  }  // end of initBRMLManager

  // to be called from plugin for caching any directory data:
  public void setServiceDirData( String serviceName, CimDirectoryData dirData )
    throws CimException
  {
    // Forwards a plugin's cached directory data to the BRML manager. Called before init has built
    // the manager, it raises CIMS2031 instead.
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall( "serviceName: " + serviceName + " dirData: " + dirData,
                             true, cvCN, "setServiceDirData");
    }

    if (ivBRMLMgr != null)
      ivBRMLMgr.setServiceDirData( serviceName, dirData );
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.externalCall( "No BRML Manager available",
                               false, cvCN, "setServiceDirData");
      }

      throwInputDataCorruptException();
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.externalCall(null, false, cvCN, "setServiceDirData");
    }
  }  // end of setServiceDirData

  /**
   * Returns 0 when the update XML loaded and the manager's updateBindRequests returned true. It
   * returns -1 when the XML loaded but that update returned false, 1 when the plugin info has no
   * EX_PI_UPDATE_XML, and 2 when no stream could be opened. A null ivCfgDN, plugin object, plugin
   * info or manager raises CIMS2031 instead.
   */
  private int updateBindRequests() throws CimException
  {
    final String MN = "updateBindRequests";

    int BRok = -1;

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, true, cvCN, "updateBindRequests" );
    }

    // check if service has configuration DN
    if  (ivCfgDN == null)
    {
      // service does not have a configuration record associated to it
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.internalCall( "No Configuration DN available for service: " + ivService,
                               false, cvCN, "updateBindRequests");
      }

      throwInputDataCorruptException();
    }

    // ask plugin for update XML and attach it to BRML
    if (ivPluginObject != null)
    {
      CimDirectoryData pluginInfo = CimCallBack.getPluginInfo( ivPluginObject );
      if (pluginInfo != null)
      {
        String updateXML = pluginInfo.getString("EX_PI_UPDATE_XML");
        if (updateXML != null)
        {
          InputStream inputStream = null;

          /* Plugin Test Harness Support */

          if (System.getProperty("msys.hostplugintest.mode") != null)
          {
            // try to load BRML from local disk first
            File file = new File(updateXML);
            if (file.isFile())
            {
              try
              {
                inputStream = new FileInputStream(file);
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic( "*** TEST MODE ***  BRML file is a local file. Filename=" + updateXML,
                                   cvCN, "updateBindRequests");
              } catch (FileNotFoundException e)
              {
                // unable to get file from local disk
                inputStream = null;
                if (CimExtendedTrace.cvTrcLvl)
                  cvTrace.diagnostic( "*** TEST MODE ***  BRML file is not found on local disk. Now try loading from JAR files. Filename=" + updateXML,
                                   cvCN, "updateBindRequests");
              }
            }
          }

          // If we didn't get the file yet, now try to load it from the jar.
          if (inputStream == null)
          {
            if (CimExtendedTrace.cvTrcLvl)
              cvTrace.diagnostic("Get BRML from JAR files. Filename=" + updateXML,
                                 cvCN, "updateBindRequests" );
            // The class loader returns null when no resource has this name, which leads to return
            // code 2.
            inputStream = getClass().getClassLoader().getResourceAsStream(updateXML);
          }

          if (inputStream != null)
          {
          // OK, got the update XML file
      
            if (ivBRMLMgr != null)
            {
              ivBRMLMgr.loadBRML( inputStream, updateXML );
              // The loaded BRML is resolved against the directory under ivCfgDN. A false result
              // leaves BRok at -1.
              if (ivBRMLMgr.updateBindRequests(ivCimDirectoryAccess, ivCfgDN))
              {
                // success
                BRok = 0;
              }

            } else
            {
              if (CimExtendedTrace.cvTrcLvl)
              {
                cvTrace.internalCall( "No BRML Manager available",
                                       false, cvCN, "updateBindRequests");
              }
              throwInputDataCorruptException();
            }
          } else
          {
            if (CimExtendedTrace.cvTrcLvl)
            {
              cvTrace.internalCall( "Input Stream error for Update XML: " + updateXML,
                                     false, cvCN, "updateBindRequests");
            }

            // Error loading update XML
            BRok = 2;
          }      // endif inpuStream checking
        } else
        {
          if (CimExtendedTrace.cvTrcLvl)
          {
            cvTrace.verboseInfo( "No update XML specified in the plugin.",
                                   cvCN, "updateBindRequests");
          }

          // No update XML specified
          BRok = 1;
        }
      } else
      {
        if (CimExtendedTrace.cvTrcLvl)
        {
          cvTrace.internalCall( "No Plugin Info available",
                                 false, cvCN, "updateBindRequests");
        }
        throwInputDataCorruptException();
      }
    } else
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.internalCall("No Plugin object available",
                             false, cvCN, "updateBindRequests");
      }
      throwInputDataCorruptException();
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall("BRok: " + BRok, false, cvCN, "updateBindRequests");
    }

    return BRok;

  }  // end of updateBindRequests

  /**
   * Writes the manager's bind requests to the directory under ivCfgDN. A null DN or a missing
   * manager raises CIMS2031.
   */
  private void writeBindRequests() throws CimException
  {
    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, true, cvCN, "writeBindRequests" );
    }

    // check if service has configuration DN
    if  (ivCfgDN == null)
    {
      // service does not have a configuration record associated to it
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.internalCall( "No Configuration DN available for service: " + ivService,
                               false, cvCN, "writeBindRequests");
      }
      throwInputDataCorruptException();
    }

    if (ivBRMLMgr != null)
      ivBRMLMgr.writeToDirectory(ivCimDirectoryAccess, ivCfgDN);
    else
    {
      if (CimExtendedTrace.cvTrcLvl)
      {
        cvTrace.internalCall( "No BRML Manager available",
                               false, cvCN, "writeBindRequests");
      }
      throwInputDataCorruptException();
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
      cvTrace.internalCall(null, false, cvCN, "writeBindRequests");
    }
  }   // end of writeBindRequests

  /**
   * Every input-consistency failure in this class goes through here. It raises message CIMS2031,
   * with no fill-ins, through CimXMLContext.throwCimException.
   */
  private void throwInputDataCorruptException() throws CimException
  {
    CimXMLContext.throwCimException( "CIMS2031", null );
  }

  protected void debugln (String s)
  {
    CimContext.debugln (s);
  }

  /**
   * Both values come from the shared CimXMLContext registry under MSG_HANDLER and TRACE. Callers
   * guard trace use with CimExtendedTrace.cvTrcLvl.
   */
  private static void initTrace() throws CimException {
    cvMessageHandler = (CimMessageHandler) CimXMLContext.get("MSG_HANDLER");
    cvTrace = (CimExtendedTrace) CimXMLContext.get("TRACE");
  }

  // class data
  private static CimMessageHandler cvMessageHandler = null;
  private static CimExtendedTrace cvTrace = null;

  // instance data
  private String ivService = null;
  /**
   * Either the configuration DN or the cloned configuration DN, chosen in init by plugin type. It
   * also becomes the second column of the row added in initBRMLManager.
   */
  private String ivCfgDN = null;
  /**
   * The caller's callback object. It is cleared after the status has been passed once, so a status
   * is reported to it at most once.
   */
  private Object ivCallBack = null;
  private CimBRMLManager ivBRMLMgr = null;
  private CimDirectoryAccess ivCimDirectoryAccess = null;
  private Object ivPluginObject = null;
  private CimUIProgressBar ivProgressBar = null;
  private boolean ivShowProgressBar = false;
  /**
   * Set by init from EX_EXIT_ON_CLOSE. processBRML clears it whenever a browser or an error is
   * shown, so that the JVM keeps running.
   */
  private boolean ivExitOnClose = false;
  /**
   * Guards returnStatus against a second call; it becomes false after the first call.
   */
  private boolean ivReturnStatus = true;
  private String ivPluginType = null;
  private Locale ivLocale = null;
}
