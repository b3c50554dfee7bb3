/*
 * Turns result log files into a browsable tree for the UI framework's tree view, along with the
 * header values and button states that the browser panels read. Files come either from one local
 * file, read synchronously by load, or from the driving system over FTP on a DownloadThread. That
 * thread shows a progress panel, filters the candidate files by function, image, product home,
 * user, configuration ID and service, downloads and sorts them, and then tells the invoking UI the
 * outcome. createLogFileTree parses one file's DOM, and processElement dispatches each known tag
 * to a handler that adds NodeDescriptor children to a fresh CimDbTree. The handlers also fill the
 * name and function fields. The current index, ivLogFiles and ivTree are shared state that
 * getCapabilities and getCurrentLogFile read after loading.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.DisplayManagerException;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimFunctionText;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.ftp.CimFTPClient;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimLogFile;
import com.ibm.cim.workplace.CimResBindConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class CimDbResultBrowser extends CimDataBean implements DataBean
{
	final static String cvCopyRight =
		"\nLicensed Materials - Property of Example Vendor\n"
		 + "5694-A01\n"
		 + "(C) Copyright Example Vendor Corp. 2000, 2003. All Rights Reserved\n"
		 + "US Government Users Restricted Rights - Use, duplication, or\n"
		 + "disclosure restricted by GSA ADP Schedule Contract with Example Vendor\n"
		 + "Corp.\n";
	
	/**
	 * Class name passed to every trace call, together with each method's own MN constant.
	 */
	static final String CN = "CimDbResultBrowser";

	/**
	* Path to the CimAdditionainfo icon.
	*/
    private final static String IMG_ADDINFO =
				"com/ibm/cim/workplace/images/CimAdditionalInfo.gif";

	/**
	* Path to the CimService icon.
	*/
	private final static String IMG_SERVICE =
		"com/ibm/cim/workplace/images/CimService.gif";
	/**
	 * Service icons chosen in processService from the worst status that calculateStatus returns;
	 * OK uses IMG_SERVICE instead.
	 */
	private final static String IMG_SERVICE_ERROR =
		"com/ibm/cim/workplace/images/CimError.gif";
	private final static String IMG_SERVICE_WARNING =
		"com/ibm/cim/workplace/images/CimWarning.gif";
	private final static String IMG_SERVICE_ACTION =
		"com/ibm/cim/workplace/images/CimServiceAction.gif";

	/**
	* Path to an "empty" icon. This icon is an empty (completely transparent) image.
	*/
	private final static String IMG_EMPTY =
			"com/ibm/cim/workplace/images/CimEmpty.gif";

	/**
	* Path to the CimTimeStamp icon.
	*/
	private final static String IMG_TIME_STAMP =
			"com/ibm/cim/workplace/images/CimClock.gif";

	/**
	* Icon of a request without problems; no icon is used.
	*/
	private final static String IMG_REQUEST = null;
	/**
	 * Request icons chosen in processRequest; an OK request uses IMG_REQUEST, which is null, so it
	 * gets no icon.
	 */
	private final static String IMG_REQUEST_ERROR =
		"com/ibm/cim/workplace/images/CimError.gif";
	private final static String IMG_REQUEST_WARNING =
		"com/ibm/cim/workplace/images/CimWarning.gif";
	private final static String IMG_REQUEST_ACTION =
		"com/ibm/cim/workplace/images/CimRequestAction.gif";

	/**
	* Path to the CimMessage icon.
	*/
	private final static String IMG_MESSAGE =
		"com/ibm/cim/workplace/images/CimMessage.gif";
	/**
	 * Message icons that processMessage puts on a node after creating it, replacing IMG_MESSAGE
	 * when MESSAGETYPE is ERROR or USERACTION.
	 */
	private final static String IMG_MESSAGE_ERROR =
		"com/ibm/cim/workplace/images/CimErrorMessage.gif";
	private final static String IMG_MESSAGE_ACTION =
		"com/ibm/cim/workplace/images/CimActionMessage.gif";

	/**
	 * Status levels are ordered by severity, so calculateStatus keeps the worst one with a plain
	 * greater-than comparison; ACTION ranks between OK and WARNING.
	 */
	private final static int OK = 0;
	private final static int ACTION = 1;
	private final static int WARNING = 2;
	private final static int ERROR = 3;
	
	/**
	 * processRequest sets COMMIT_REQUEST when the request DN carries ibm-msysActivationRequest,
	 * and BIND_REQUEST otherwise.
	 */
	private final static int BIND_REQUEST     = 0;
	private final static int COMMIT_REQUEST     = 1;
	private final static int ACTIVATION_REQUEST = 2;
	
    /**
     * Starts empty so that processHeader takes the sysplex from the log header only when init has
     * not already set it from a sysplex object.
     */
    private String                  m_sSysplexName = "";
    private CimResSysplex           ivSysplex = null;
    /**
     * Tree parent name set by setLogFileTreeParent and used as the key in getLogFileChildren.
     */
    private String                  m_sLogFile;
    private NodeDescriptor[]        m_ndLogFile;
	/**
	 * Holds the last text built by getCurrentLogFile.
	 */
	private String                  m_sCurrentLogFile;
	private String                  m_sImageName = "";
	/**
	 * Set only by the cross-scope constructor and null otherwise; getLogFilesFromHost compares it
	 * with each file's initiating image name.
	 */
	private String                  m_sCrossScopeInitiatingImageName = null;
	private String                  m_sSystemName = "";
	private String                  m_sProductHomeName = "";
	private String                  m_sFunction = "";
	/**
	 * Progress text shown by the download panel; DownloadThread.run formats it with the driving
	 * system's name before showing the panel.
	 */
	private String                  m_sDownloadProgress = "";
	/**
	 * Supplies the localized texts and formats used in labels; every constructor path sets its
	 * resource name before any format call.
	 */
	private ResourceLoader 			ivRl = new ResourceLoader();
    
    /**
     * Replaced by a new tree on every createLogFileTree call, so it always reflects the file last
     * built.
     */
    private CimDbTree               ivTree;
    /**
     * When not null, load reads this local file instead of starting a download.
     */
    private String                  ivFileName = null;
	/**
	 * Starts as an empty array, not null, so the length checks in getCapabilities and
	 * DownloadThread.run hold before anything has loaded.
	 */
	private CimLogFile              ivLogFiles[] = new CimLogFile[0];
	/**
	 * Function code passed to CimLogFile.matchesLogFile; constructors without a function argument
	 * pass 0.
	 */
	private int                     ivTsFunction = 0;
	private String                  ivConfigId = null;
	private String                  ivServiceDN = null;
    /**
     * Index into ivLogFiles of the file whose tree is shown; after loading it points at the last
     * file.
     */
    private int                     ivCurrentLogFileNumber = 0;
    private int                     ivNumberOfLogFiles = 0;
    private DownloadThread          ivDownloadThread = null;
    /**
     * Explicit log file names to download; when null, getLogFilesFromHost reads them from the
     * ibm-msysLogFile attribute of the driving system's active image.
     */
    private String					ivLogFileNames[] = null;
    private CimResSystem			ivDrivingSystem = null;
    /**
     * Set by processHeader for UPGRADE, CREATE, CLONE and EDIT functions; getCapabilities then
     * also hides the sysplex fields.
     */
    private boolean					ivProdSetMgrLogFile = false;
    /**
     * When true, getLogFilesFromHost skips the cross-scope image comparison; init sets it for the
     * "SYSPLEX_IMAGE" target, and some constructors override it afterwards.
     */
    private boolean					ivConsiderAllLogFiles = false;
    
    /**
     * Background loader that also serves as the cancel listener of the progress panel.
     * ivInterrupted is volatile because the UI thread sets it while run reads it between
     * downloads.
     */
    private static class DownloadThread extends Thread implements ActionListener
    {
    	private volatile boolean ivInterrupted;
    	private final CimDbResultBrowser browser;
    	
    	DownloadThread(CimDbResultBrowser browser) {
    		this.browser = browser;
    		ivInterrupted = false;
    		// The thread starts from its own constructor, so creating it in load is enough to
    		// begin the download.
    		start();
    	}
    	
    	private void interruptDownload() {
    		ivInterrupted = true;
    	}
    	
    	public void actionPerformed(ActionEvent e) {
    		// cancel pressed in the download panel
    		interruptDownload();
    	}
    	
    	/**
    	 * Shows the progress panel, downloads and filters the files, builds the tree of the last
    	 * one, closes the panel and then reports the outcome. A result-browser UI is shown only
    	 * when the download was not cancelled. Update-center and backup-restore UIs get
    	 * notifyLoaded(true) on success and notifyLoaded(false) on cancel or error.
    	 */
    	public void run() { // implements Runnable
    		DataBean[] dbs = { browser };
    		PanelManager pm = null;
    		CimUI ui = browser.getUI();
    		// The UI kind is worked out once, so the success, cancel and both error paths all
    		// branch on the same flags.
    		boolean uiIsInstance_ResultBrowser = ui instanceof CimUIResultBrowser;
    		boolean uiIsInstance_UpdateCenter = ui instanceof CimUIUpdateCenter;
    		boolean uiIsInstance_BackupRestore = ui instanceof CimUIBackupRestore;
    		try {
        		// If the panel cannot be created, its exception is ignored and the download goes
        		// on without it; pm stays null, which is why every dispose call checks it.
        		try {
    			   String[] fillins = { browser.ivDrivingSystem.getName() };
    			   browser.m_sDownloadProgress =  browser.ivRl.format("DOWNLOAD_PROGRESS", fillins);
    			   pm = new PanelManager("com.ibm.cim.workplace.ui.CimBrowser", "P_DOWNLOAD", dbs );
    			   pm.addCancelListener( this );
    			   pm.setVisible(true);
    		    } catch (DisplayManagerException e) { }
    		    
    			try {
    				// The results go straight into the browser's fields from this thread, which
    				// the UI reads once it is shown or notified.
    				browser.ivLogFiles = getLogFilesFromHost( browser.m_sImageName,
		                                                      browser.m_sProductHomeName,
		                                                      browser.ivTsFunction,
		                                                      browser.ivConfigId,
		                                                      browser.ivServiceDN,
		                                                      browser.ivLogFileNames );
		            browser.ivNumberOfLogFiles = browser.ivLogFiles.length;
		
		            /* Creates the first node of the tree from the last
		             * log file */
		            if (browser.ivNumberOfLogFiles > 0) {
		                // Picks the last file after sorting; with 3 files the index is 2, and
		                // getCurrentLogFile then shows "3" of "3".
		                browser.ivCurrentLogFileNumber = browser.ivNumberOfLogFiles - 1;
		                browser.createLogFileTree(browser.ivCurrentLogFileNumber);
		            }
		            
		            // The panel is closed before the UI is shown or notified, whether or not the
		            // download was cancelled.
		            if( pm != null ) pm.dispose();
		            
			        /* Fire up the BrwoseResult UI */
			        if (!ivInterrupted) {
			        	// Any UI that is neither a result browser nor an update center is cast to
			        	// CimUIBackupRestore in the branch below.
			        	if(uiIsInstance_ResultBrowser)
			        	{
			        		ui.show();
			        		PanelManager panel = ((CimUIResultBrowser)ui).getPanelManager();
			        		if(panel != null)
			        		{
			        			// The length test comes first, so an empty result never indexes
			        			// the array; the actions button stays enabled only when the
			        			// current file has an action message.
			        			if(browser.ivLogFiles.length == 0 ||
			        			   !browser.ivLogFiles[browser.ivCurrentLogFileNumber].hasActionMessage())
			        			{
			        				panel.setEnabled("B_BROWSE_ACTIONS", false);
			        			}
			        		}
			        	}
			        	else if(uiIsInstance_UpdateCenter)
			        	{
			        		((CimUIUpdateCenter)ui).notifyLoaded(true);
			        	}
			        	else
			        	{
			        		((CimUIBackupRestore)ui).notifyLoaded(true);
			        	}
			        }
			        else
			        {
			        	// After a cancel, a result-browser UI is simply never shown, while the
			        	// other UIs are told that loading did not complete.
			        	if(!uiIsInstance_ResultBrowser)
			        	{
			        		if(uiIsInstance_UpdateCenter)
			        		   ((CimUIUpdateCenter)ui).notifyLoaded(false);
			        		else
			        		   ((CimUIBackupRestore)ui).notifyLoaded(false);
			        	}
			        }
    			} catch( CimException cane ) {
    				if( pm != null ) pm.dispose();
    				// The CimException raised while fetching files is shown to the user once the
    				// panel is closed.
    				ui.displayMessage( cane, 0, 4 );
    				
    				// pm was closed with error
    				try{
    					// Exceptions from notifyLoaded are ignored here, so reporting a failure
    					// cannot raise a second error out of the thread.
    					if(!uiIsInstance_ResultBrowser)
    					{
    						if(uiIsInstance_UpdateCenter)
    							((CimUIUpdateCenter)ui).notifyLoaded(false);
    						else
    							((CimUIBackupRestore)ui).notifyLoaded(false);
    					}
    				}catch(Exception e){
    				}
    			}
    		}catch( RuntimeException re ) {
    			// Runtime failures anywhere in run are wrapped in a CimException so that they
    			// reach the user through the same message display.
    			CimException ce = CimContext.createCimException( re );
    			ui.displayMessage( ce );
    			
    			// pm was closed with error
				try{
					if(!uiIsInstance_ResultBrowser)
					{
						if(uiIsInstance_UpdateCenter)
							((CimUIUpdateCenter)ui).notifyLoaded(false);
						else
							((CimUIBackupRestore)ui).notifyLoaded(false);
					}
				}catch(Exception e){
				}
    		}
    	}
    	
    	/**
    	 * Works out the candidate names, then downloads over one FTP session each file that
    	 * matches the function, image, product home and user and passes the cross-scope rule.
    	 * Files that fail to download are skipped and reported together in one message. The
    	 * remaining files are narrowed by select and sorted. After a cancel, the files loaded so
    	 * far come back unselected and unsorted.
    	 */
    	private CimLogFile[] getLogFilesFromHost( String targetImage,
                                             String productHome,
                                             int    bsFunction,
                                             String bindConfigurationId,
                                             String serviceDN,
                                             String logFileNames[] ) throws CimException {

			final String MN = "getLogFilesFromHost";
	
			if(CimExtendedTrace.cvTrcLvl)
			{
			   cvTrace.externalCall("TargetImage=" + targetImage + CimExtendedTrace.getIndentString() +
									"ProductHome=" + productHome + CimExtendedTrace.getIndentString() +
									"BS-Function=" + bsFunction  + CimExtendedTrace.getIndentString() +
									"BindConfig-Id=" + bindConfigurationId + CimExtendedTrace.getIndentString() +
									"serviceDN=" + serviceDN, true, CN, MN);
			}
		
			// One FTP client serves all downloads in the loop and is reset afterwards to end that
			// session.
			CimFTPClient ftpClient = browser.ivDrivingSystem.createFTPClient();
		
			if( logFileNames == null ) {
				CimResImage drivingImage = browser.ivDrivingSystem.getActiveImage();
				logFileNames = drivingImage.getMultiValueAttribute("ibm-msysLogFile");
			}
		
			if(CimExtendedTrace.cvTrcLvl)
			{
			   String names = "";
			   for(int j=0;j<logFileNames.length;j++)
			   {
			      names += CimExtendedTrace.getIndentString() + logFileNames[j];
			   }
			   CimDataBean.cvTrace.verboseInfo("Log file names retrieved from LDAP:" + names, CN, MN);
			}
		
			// A user whose job authorization is above 0 is matched with the literal "ALL" in place
			// of their own user ID.
			CimResUser user = (CimResUser)CimContext.get( "USER" );
			String userId;
			if( user.getAuthorizations().getJobAuthorization() > 0 ) {
				userId = "ALL";
			} else {
				userId = user.getUserId();
			}
		
			Vector logFiles = new Vector();
			String failingLogFileNames = "";
			// The cancel flag is checked before each file, so a cancel stops further downloads,
			// but the file in transfer still finishes.
			for( int i = 0; i < logFileNames.length && !ivInterrupted; i++ ) {
				CimLogFile logFile = new CimLogFile( logFileNames[i] );
				// A file passes the cross-scope rule when all files are considered, when both
				// initiating names are the same reference (which includes both being null), or
				// when the names are equal strings. With a null browser name, only files without
				// an initiating image pass.
				if( logFile.matchesLogFile( bsFunction, targetImage, productHome, userId ) &&
	    			(browser.ivConsiderAllLogFiles ||
					 browser.m_sCrossScopeInitiatingImageName == logFile.getCrossScopeBindCfgInitiatingImageName() ||
					 (browser.m_sCrossScopeInitiatingImageName!=null && browser.m_sCrossScopeInitiatingImageName.equals(logFile.getCrossScopeBindCfgInitiatingImageName())))
					 ) {
				
					// An IOException skips just this file; its name is added with a trailing
					// newline to the list shown in message CIMW0006.
					try {
					   logFile.loadFromHost( ftpClient );
		               logFiles.addElement( logFile );
					} catch( IOException ioe ) {
				  	   CimDataBean.cvTrace.traceException( ioe );
					   failingLogFileNames = failingLogFileNames + logFile.getFileName() + "\n";
					}
		    	}
			}
			try { ftpClient.reset(); } catch( IOException ioe ) {} // end this extra session
		
			// No failure message is shown after a cancel, even if some downloads failed.
			if( !failingLogFileNames.equals("") && !ivInterrupted ) {
				String[] fillins = new String[2];
				fillins[0] = browser.ivDrivingSystem.getAttribute( "hostName" );
				fillins[1] = failingLogFileNames;
				browser.getUI().displayMessage( CimContext.createCimException( "CIMW0006", fillins ), 0, 4 );
			}
		
			// Filtering by configuration and service happens before sorting, so the sort only
			// orders the files that are kept.
			if( !ivInterrupted ) select( logFiles, bindConfigurationId, serviceDN );
			if( !ivInterrupted ) CimLogFile.sortLogFileVector( logFiles );
		
			if(CimExtendedTrace.cvTrcLvl && ivInterrupted)
			{
			   cvTrace.verboseInfo( "File Download interrupted", CN, MN );
			}
			CimLogFile logFileArray[] = new CimLogFile[logFiles.size()];
			logFiles.copyInto( logFileArray );
		
			if(CimExtendedTrace.cvTrcLvl)
				cvTrace.externalCall( "logFileArray", false, CN, MN );
		
			return logFileArray;
		}
    	
    	/**
    	 * Drops files that do not match a given bind configuration ID, and files that do not match
    	 * a given service unless they carry a cross-scope initiating image. A null ID or DN
    	 * disables that test. Files are collected first and removed afterwards, because removing
    	 * while indexing forward would skip the element after each removal. A file that fails both
    	 * tests is listed twice; the second removeElement finds nothing and changes nothing.
    	 */
    	private void select( Vector logFiles, String bindConfigId, String srvDN )
    	{
        	final String MN = "select";
	
			if(CimExtendedTrace.cvTrcLvl) {
	    		CimDataBean.cvTrace.internalCall( "bindConfigId=" + bindConfigId, true, CN, MN );
			}
    
			Vector removable = new Vector();
			for( int i = 0; i < logFiles.size(); i++ ) {
				CimLogFile logFile = (CimLogFile)logFiles.elementAt( i );
				if( bindConfigId != null ) {
					if( !logFile.matchesConfigId( bindConfigId ) ) {
	    				removable.addElement( logFile );
					}
	    	    }
				if( srvDN != null ) {
					if( !logFile.matchesService( srvDN ) &&
	    				logFile.getCrossScopeBindCfgInitiatingImageName()==null) {
	    				removable.addElement( logFile );
					}
				}
			}
		
			Enumeration en = removable.elements();
			while( en.hasMoreElements() ) {
				logFiles.removeElement( en.nextElement() );
			}
		
			if(CimExtendedTrace.cvTrcLvl)
			{
			   String names = "";
	
			   for( int j = 0; j < logFiles.size(); j++ ) {
			      names += CimExtendedTrace.getIndentString() + ((CimLogFile)logFiles.elementAt( j )).getFileName();
			   }
		
			   CimDataBean.cvTrace.verboseInfo( "Log file names at end of method 'select':" + names, CN, MN );
			   CimDataBean.cvTrace.internalCall( "void", false, CN, MN );
			}
    	}
    	
    	
    }

	/**
	 * Local-file mode: no driving system or sysplex is set, so load later takes the image and
	 * product home from the file and processHeader fills the sysplex from its header.
	 */
	CimDbResultBrowser(CimUI invokingUI, String fileName)
	{
		super(invokingUI);
		ivFileName = fileName;
        ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimBrowser" );
	}
	
	/**
	 * Takes the system, sysplex, image, product home and configuration ID from the bind
	 * configuration.
	 */
	CimDbResultBrowser(CimUI invokingUI, int tsFunction, CimResBindConfiguration bc)
	{
		super(invokingUI);
		init( tsFunction, bc );
    }

    CimDbResultBrowser(CimUI invokingUI, CimResBindConfiguration bc)
	{
		super(invokingUI);
		init( 0, bc );
    }

    /**
     * This and the following constructors delegate to init; a missing function becomes 0, and a
     * missing product home becomes "ALL" inside init.
     */
    CimDbResultBrowser(CimUI invokingUI, CimResSystem drvSystem,
						int tsFunction, CimResSysplex spx, String targetImageName)
	{
		super(invokingUI);
		init(drvSystem, tsFunction, spx, targetImageName, null, null, null);
    }

    CimDbResultBrowser(CimUI invokingUI, CimResSystem drvSystem,
																CimResSysplex spx, String targetImageName)
	{
		super(invokingUI);
		init(drvSystem, 0, spx, targetImageName, null, null, null);
    }
    
    CimDbResultBrowser(CimUI invokingUI, CimResSystem drvSystem, int tsFunction,
    		                               CimResSysplex spx, String targetImageName, String phName)
	{
		super(invokingUI);
		init(drvSystem, tsFunction, spx, targetImageName, phName, null, null);
    }

    CimDbResultBrowser(CimUI invokingUI, CimResSystem drvSystem,
					CimResSysplex spx, String targetImageName, String phName)
	{
		super(invokingUI);
		init(drvSystem, 0, spx, targetImageName, phName, null, null);
    }
    
    
    CimDbResultBrowser( CimUI invokingUI,CimResSystem drvSystem, CimResSysplex spx,
    		             String targetImageName, String phName, String configurationId )
	{
		super(invokingUI);
		init( drvSystem, 0, spx, targetImageName, phName, configurationId, null );
    }
    
    
    CimDbResultBrowser( CimUI invokingUI,CimResSystem drvSystem, int tsFunction,
    		CimResSysplex spx, String targetImageName, String phName, String configurationId )
	{
		super(invokingUI);
		init( drvSystem, tsFunction, spx, targetImageName, phName, configurationId, null );
    }
   

   CimDbResultBrowser( CimUI invokingUI,CimResSystem drvSystem, int tsFunction,
                       CimResSysplex spx,
		               String targetImageName, String phName,
		               String configurationId, String serviceDN )
	{
		super(invokingUI);
		init( drvSystem,tsFunction, spx, targetImageName, phName, configurationId, serviceDN );
    }
   
    /**
     * Cross-scope browser: it copies function, sysplex, product home, configuration ID and service
     * DN from another browser but targets imageName. The other browser's image is recorded as the
     * initiating image, so only files started from it are kept. ivConsiderAllLogFiles is cleared
     * after init, which overrides the "SYSPLEX_IMAGE" case.
     */
    CimDbResultBrowser( CimDbResultBrowser resultBrowser, CimResSystem drvSystem, String imageName )
	{
		super(resultBrowser.getUI());
		
		// save initiating image name
		m_sCrossScopeInitiatingImageName=resultBrowser.getImageName();
		
		init( drvSystem, resultBrowser.getIntFunction(),
				resultBrowser.getSysplex(),
				imageName,
				resultBrowser.getProductHomeName(),
				resultBrowser.getConfigurationId(),
				resultBrowser.getServiceDN());
		
		//  set that not all logfiles should be considered
		ivConsiderAllLogFiles=false;
    }
    
    
    /**
     * Job mode: searches under the job entry for ibm-msysJobStep entries and collects their
     * ibm-msysLogFile values. If the search fails, the stack trace is printed and whatever was
     * collected is used. The result is an array, possibly empty, never null, so the active image
     * attribute is not consulted.
     */
    CimDbResultBrowser( CimUI invokingUI, CimDirectoryElement jobDirEl, CimResSystem drvSystem )
    {
    	super(invokingUI);
    	
    	// get the logfile names
    	Vector logFiles = new Vector();
    	
        try
        {
			CimDirectoryAccess directory = (CimDirectoryAccess)CimContext.get("DIRECTORY");
			String filter = "(objectClass=ibm-msysJobStep)";
			NamingEnumeration namingEnum = directory.search( jobDirEl.getName(), filter, 1 );
								
			while(namingEnum.hasMoreElements())
			{
				SearchResult sr = (SearchResult)namingEnum.nextElement();
				String logFileName = directory.getAttributeValue(sr,"ibm-msysLogFile");
				
				if(logFileName != null)
					logFiles.addElement(logFileName);
			}
        }
		catch(CimException cimEx)
		{
			cimEx.printStackTrace();
		}
		
		ivLogFileNames = new String[logFiles.size()];
		logFiles.copyInto( ivLogFileNames );
		
    	// Image and product home are "ALL", and every file is considered regardless of initiating
    	// image, because the names already come from the job.
    	init( drvSystem, 0,
    		  drvSystem.getSysplex(),
    		  "ALL",
    		  "ALL",
    		  null, null);
		
		//  set that all logfiles should be considered
     	ivConsiderAllLogFiles=true;
    }
    
    /**
     * Explicit-name mode; passing null makes the download read the names from the driving system's
     * active image instead.
     */
    CimDbResultBrowser( CimUI invokingUI, String logFileNames[], CimResSystem drvSystem )
    {
    	super( invokingUI );
    	
    	ivLogFileNames = logFileNames;
    	
    	init( drvSystem, 0,
    		  drvSystem.getSysplex(),
    		  "ALL",
    		  "ALL",
    		  null, null );
    
    	// set that all logfiles should be considered
    	ivConsiderAllLogFiles=true;
    }
    
    /**
     * Requires a non-null driving system, whose name becomes the displayed system name before the
     * common initialization runs.
     */
    private void init( final CimResSystem drvSystem, final int tsFunction,
    		           final CimResSysplex spx, final String targetImageName,
    		           final String phName, final String configurationId,
    		           final String serviceDN )
    {
    	ivDrivingSystem = drvSystem;
    	m_sSystemName = ivDrivingSystem.getName();
    	init(tsFunction, spx, targetImageName, phName, configurationId, serviceDN);
    }

    /**
     * Requires a non-null sysplex. Every call resets ivConsiderAllLogFiles from the target image
     * name, so constructors that need another value must set it after calling init.
     */
    private void init(int tsFunction, CimResSysplex spx,
			          String targetImageName, String phName,
			          String configurationId, String serviceDN)
	{
        ivRl.setResourceName( "com.ibm.cim.workplace.ui.CimBrowser" );

		ivTsFunction      = tsFunction;
		ivSysplex         = spx;
		m_sSysplexName    = spx.getName();
		m_sImageName      = targetImageName;
		if( phName == null ) {
			m_sProductHomeName = "ALL";
		} else {
			m_sProductHomeName = phName;
		}
		ivConfigId        = configurationId;
		ivServiceDN       = serviceDN;
		ivConsiderAllLogFiles = "SYSPLEX_IMAGE".equals(targetImageName);
	}

	/**
	 * The product home is the name of the bind configuration's parent, and the configuration ID
	 * comes from its ibm-msysConfigurationId attribute.
	 */
	private void init( int tsFunction, CimResBindConfiguration bc )
	{
		init( bc.getImage().getSystem(), tsFunction, bc.getSysplex(), bc.getImageName(),
				  bc.getParent().getName(), bc.getAttribute("ibm-msysConfigurationId"), null );
	}
	
	String getServiceDN() {
		return ivServiceDN;
	}

	String getConfigurationId() {
		return ivConfigId;
	}
	
	String getProductHomeName() {
		return m_sProductHomeName;
	}

	CimResSysplex getSysplex() {
		return ivSysplex;
	}

    public String getSysplexName() {
        return m_sSysplexName;
    }

	/**
	* Returns the child nodes of the current Log file tree parent
	* to be shown in the tree view.
	* @return The child nodes of the Log file tree parent.
	*/
	public NodeDescriptor[] getLogFileChildren() {
		// Only valid after createLogFileTree has built ivTree; the parent key is whatever
		// setLogFileTreeParent last stored.
		return ivTree.getTreeChildren( m_sLogFile );
	}

	/**
	* Sets the Log file tree parent.
	* @param name The name of the Log file tree parent.
	*/
	public void setLogFileTreeParent( String name ) {
		m_sLogFile = name;
	}

	/**
	* Returns the text showing the number of the current log file
	* and the total number of log files.
	* @return m_sCurrentLogFile String The formatted text.
	*/
	public String getCurrentLogFile() {
		// Turns the zero-based index into one-based text; index 0 of 4 files gives the fillins "1"
		// and "4".
		String[] fillins = {String.valueOf(ivCurrentLogFileNumber + 1),
							String.valueOf(ivNumberOfLogFiles)};
		m_sCurrentLogFile =  ivRl.format("CURRENT_LOG_FILE", fillins);
		return m_sCurrentLogFile;
	}

	public String getImageName() {
		return m_sImageName;
	}

	public String getSystemName() {
		return m_sSystemName;
	}

	public String getFunction() {
		return m_sFunction;
	}

	public String getDownloadProgress() {
		return m_sDownloadProgress;
	}

	public void setDownloadProgress(String s) {
		m_sDownloadProgress = s;
	}

	public int getCurrentLogFileNumber() {
		return ivCurrentLogFileNumber;
	}

	/**
	 * Only stores the index; the shown tree changes only when createLogFileTree is called for it.
	 */
	public void setCurrentLogFileNumber(int i) {
		ivCurrentLogFileNumber = i;
	}

	public CimLogFile[] getLogFiles() {
		return ivLogFiles;
	}

	public int getIntFunction() {
		return ivTsFunction;
	}

	public int getLogFileNumber(){
		return ivNumberOfLogFiles;
	}

	/**
	 * Hides the image and system fields for sysplex-wide logs, and also the sysplex fields for
	 * product-set logs. It disables Previous on the first file, Next on the last, and Browse
	 * Actions when the current file has no action message. With one file, both Previous and Next
	 * are disabled. With no files, only Previous is disabled, since 0 never equals -1.
	 */
	public Capabilities getCapabilities()
	{
		Capabilities cp = new Capabilities();

		// 5 hides, 2 disables the components
		HandlerTask htHide = new HandlerTask(5);
		HandlerTask htDisable = new HandlerTask(2);

		/*If the log is displayed for the whole sysplex, hide image and system*/
		if( m_sImageName.equals("SYSPLEX_IMAGE")) {
			String[] arHide = {"LB_IMAGE", "LV_IMAGE", "LB_SYSTEM", "LV_SYSTEM"};
			htHide.setComponents(arHide);
		} else if( ivProdSetMgrLogFile ) {
			String[] arHide = {"LB_IMAGE", "LV_IMAGE", "LB_SYSTEM", "LV_SYSTEM", "LB_SYSPLEX", "LV_SYSPLEX"};
			htHide.setComponents(arHide);
		}

		Vector compVector = new Vector();

		if(ivCurrentLogFileNumber == 0)
		{
			compVector.addElement("B_PREV");
		}
		if(ivCurrentLogFileNumber == getLogFiles().length - 1)
		{
			compVector.addElement("B_NEXT");
		}
		if(ivLogFiles.length > 0 && !ivLogFiles[ivCurrentLogFileNumber].hasActionMessage())
		{
			compVector.addElement("B_BROWSE_ACTIONS");
		}
        String[] compIds = new String[compVector.size()];
        compVector.copyInto(compIds);
		htDisable.setComponents(compIds);

		HandlerTask[] htList = new HandlerTask[2];
		htList[0] = htHide;
		htList[1] = htDisable;
		// The hide and disable tasks are both registered under the CurrentLogFile element.
		cp.setNotCapable("CurrentLogFile", htList);
		return cp;
	}

	public void verifyChanges() {
	}

	public void save() {
	}

	/**
	 * Only raises the thread's flag and drops the reference; the thread stops at its next check,
	 * and a second call does nothing.
	 */
	public void interruptDownload() {
		if( ivDownloadThread != null ) {
			ivDownloadThread.interruptDownload();
			ivDownloadThread = null;
		}
	}


	/**
	 * Resets the tree parent. In file mode the file is read and its tree built before load
	 * returns. Otherwise load only starts a DownloadThread and returns before any file exists.
	 */
	public void load()
	{
		m_sLogFile = "";
		m_ndLogFile = new NodeDescriptor[0];
		if( ivFileName != null ) {
			try
			{
				System.out.println("Loading "+ivFileName);
				CimLogFile logFile = new CimLogFile( ivFileName );
				// The image and product home come from the file itself, and the system name is
				// blank because no driving system is involved.
				m_sProductHomeName = logFile.getProdHomeName();
				m_sImageName = logFile.getImageName();
				m_sSystemName = "";
				logFile.loadFromDisk();
				ivLogFiles = new CimLogFile[1];
				ivLogFiles[0] = logFile;

				ivNumberOfLogFiles = ivLogFiles.length;

				if (ivNumberOfLogFiles > 0) {
					ivCurrentLogFileNumber = ivNumberOfLogFiles - 1;
					createLogFileTree (ivCurrentLogFileNumber);
				}
			} catch (IOException ioe) {
				System.out.println("IOException reading file " + ivFileName + ":\n" + ioe.toString());
			}
		} else {
			ivDownloadThread = new DownloadThread(this);
		}
	}


	/*
	 * Creat the tree that represent the xml
	 * file containing the result of a phase
	 */
	public void createLogFileTree(int logFileNumber) {
		ivTree = new CimDbTree();

		CimLogFile logFile = ivLogFiles[logFileNumber];

		Document doc = logFile.getParsedDocument();
		CimException cimEx = logFile.getParserException();
		if (cimEx != null) {
			getUI().displayMessage( cimEx, 0, 4 );
		}

		processDocument (doc);
	}


	/*
	 * Parses the DOM document
	 */
	private void processDocument (Document doc) {
		// An empty leaf root stands in when there is no document or no root element, so the tree
		// is never left without a root.
		NodeDescriptor rootNode;
		if (doc != null) {
			Element root = doc.getDocumentElement();
			if (null != root) {
				String fileName = ivLogFiles [ivCurrentLogFileNumber].getFileName();
				rootNode = new NodeDescriptor (fileName, fileName, null, false);
				ivTree.setRoot(rootNode);
				processElement(root, rootNode);
			}
			else {
				// add an empty nodedescriptor
				rootNode = new NodeDescriptor ("", "", null, true);
				ivTree.setRoot(rootNode);
			}
		}
		else {
			// add an empty nodedescriptor
			rootNode = new NodeDescriptor ("", "", null, true);
			ivTree.setRoot(rootNode);
		}
	}

	/**
	 * Each known tag has a handler. When the handler returns a node, the element's children are
	 * processed under it. A null return means the handler has already consumed the content or
	 * failed, and the subtree is skipped. Unknown tags are dropped together with their subtree.
	 * processHeader returns its parent, so the children of CIMLOG attach directly under the root.
	 */
	private void processElement (Element el, NodeDescriptor parent)
	{
		String tagName = el.getTagName();
		NodeDescriptor newParent = null;

		if (tagName.equals("CIMLOG"))
			newParent = processHeader(el, parent);
		else if (tagName.equals("ADDITIONALINFO"))
			newParent = processAdditionalInfo(el, parent);
		else if (tagName.equals("SERVICE"))
			newParent = processService(el, parent);
		else if (tagName.equals("REQUESTINFORMATION"))
			newParent = processRequest(el, parent);
		else if (tagName.equals("TIMESTAMP"))
			newParent = processTimeStamp(el, parent);
		else if (tagName.equals("RETURNINFO"))
			newParent = processReturnInfo(el, parent);
		else if (tagName.equals("MESSAGE"))
			newParent = processMessage(el, parent);

		if (newParent != null)
		{
			NodeList nl = el.getChildNodes();
			int size = nl.getLength();
			for (int i = 0; i < size; i++)
				processNode(nl.item(i), newParent);
		}
	}


	/*
	 * Get all the header info from the DOM tree
	 * attributes processed:
	 * SYSTEMPROFILE		sysplex and image name from its DN
	 * FUNCTION				function caption
	 * UPDATECONFIGURATION	product home from its DN
	 * MSYSVERSIONDETAILS	added as child node
	 */
	private NodeDescriptor processHeader (Element el, NodeDescriptor parent) {
		// The sysplex is taken from the SYSTEMPROFILE DN only when it is still empty, while the
		// image name is always overwritten; a DN that cannot be parsed leaves both as they were.
		try {
			String imageDN = el.getAttribute("SYSTEMPROFILE");
			CimDN dn = new CimDN(imageDN, false);
			if (m_sSysplexName.equals(""))
				m_sSysplexName = nullToString (dn.getValue("ibm-msysSysplexName"));
			m_sImageName = nullToString (dn.getValue("ibm-msysImageName"));
		}
		catch (CimException cimEx){
		}

		String action = el.getAttribute("FUNCTION");
		if (action != null) {
			int bindFunction = CimFunctionText.indexFromText(action);

			// -1 means the text is not a bind function, so the product-set task names are tried
			// next and any other text is shown unchanged.
			if (bindFunction != -1) {
				m_sFunction = CimTasks.getBindFunctionAsNlsString(bindFunction);
			} else {
				if( action.equals("UPGRADE") ||
					action.equals("CREATE")  ||
					action.equals("CLONE")   ||
					action.equals("EDIT") ) {

					ivProdSetMgrLogFile = true;
					m_sFunction = CimTasks.getTaskCaption(action);
				} else {
					m_sFunction = action;
				}
			}
		}

		try {
			String bindConfigDN = el.getAttribute("UPDATECONFIGURATION");
			CimDN dn = new CimDN(bindConfigDN, false);
			m_sProductHomeName = nullToString (dn.getValue("ibm-msysProductHome"));
		}
		catch (CimException cimEx)
		{
			// A product home DN that cannot be parsed falls back to "ALL".
			m_sProductHomeName = "ALL";
		}

		String msysVersionDetails = el.getAttribute("MSYSVERSIONDETAILS");
		if (msysVersionDetails != null)
			ivTree.addChild(parent, msysVersionDetails, null, true);
		return parent;
	}

	/**
	 * Uses only the first text child. Multi-line text becomes one node with the info icon whose
	 * children hold the remaining lines, and single-line text becomes one leaf. The null return
	 * stops any further descent.
	 */
	private NodeDescriptor processAdditionalInfo (Element el, NodeDescriptor parent) {
		String addInfo = "";
		NodeList nl = el.getChildNodes();
		int size = nl.getLength();
		/* Take the first text child */
		for (int i = 0; i < size; i++) {
			Node node = nl.item(i);
			if (node.getNodeType() == Node.TEXT_NODE) {
				addInfo = ((Text) node).getData();
				break;
			}
		}

		if (addInfo.trim().length() != 0) {
			/* Split multiline text */
			if (addInfo.indexOf('\n') != -1) {
				Vector linesVector = divideLines (addInfo);
				Enumeration lines = linesVector.elements();
				String line = (String) lines.nextElement();
				NodeDescriptor addInfoNode = ivTree.addChild(parent, line, IMG_ADDINFO, false);
				while (lines.hasMoreElements()) {
					line = (String) lines.nextElement();
					ivTree.addChild(addInfoNode, line, IMG_EMPTY, true);
				}
			}
			else
				ivTree.addChild(parent, addInfo, IMG_ADDINFO, true);
		}
		return null;
	}

	/**
	 * The label uses CAPTION or, when that is empty, the DN's serviceName, and adds an instance
	 * only when the instance ID is not "1". The highest RETURNCODE of all RETURNINFO descendants
	 * goes into the label; codes 0, 4 and 8 give 8. A non-numeric code throws
	 * NumberFormatException, which the CimException handler does not catch.
	 */
	private NodeDescriptor processService (Element el, NodeDescriptor parent){
		NodeDescriptor serviceNode = null;
		try {
			String serviceDN = el.getAttribute("SERVICENAME");
			String supportName = el.getAttribute("CAPTION");
			CimDN dn = new CimDN(serviceDN, false);
			if (supportName == null || supportName.length() == 0) {
				supportName = nullToString (dn.getValue("serviceName"));
			}
			String instanceId = nullToString (dn.getValue("ibm-msysInstanceId"));
			String instance = null;
			if (!instanceId.equals("1")) {
				instance = el.getAttribute("INSTANCENAME");
				if (instance == null || instance.length() == 0)
					instance = instanceId;
			}
			String function = el.getAttribute("FUNCTION");

			/* Find the worst RETURNCODE and status */
			int maxRc = 0;
			int worstRequestStatus = calculateStatus (el);

			/* Look for the worst return code */
			NodeList nl = el.getElementsByTagName("RETURNINFO");
			for (int i = 0; i < nl.getLength(); i++) {
				Element returnInfo = (Element) nl.item(i);
				String rc = returnInfo.getAttribute("RETURNCODE");
				int rcValue = Integer.parseInt(rc);
				if (rcValue > maxRc)
					maxRc = rcValue;
			}

			/* Select the icon */
			String imgName = null;
			// calculateStatus only returns OK, ACTION, WARNING or ERROR, so every case sets an
			// icon.
			switch (worstRequestStatus) {
				case OK:
					imgName = IMG_SERVICE;
					break;
				case ACTION:
					imgName = IMG_SERVICE_ACTION;
					break;
				case WARNING:
					imgName = IMG_SERVICE_WARNING;
					break;
				case ERROR:
					imgName = IMG_SERVICE_ERROR;
					break;
			}

			/* Create the node */
			if (instance != null) {
				String[] fillins = {supportName, instance, function, String.valueOf(maxRc) };
				serviceNode = ivTree.addChild(parent, ivRl.format("REQUESTED_SERVICE", fillins), imgName, false);
			}
			else {
				String[] fillins = {supportName, function, String.valueOf(maxRc)};
				serviceNode = ivTree.addChild(parent, ivRl.format("REQUESTED_SERVICE_NO_INST", fillins), imgName, false);
			}

			/* Add the child nodes */
			String version   = el.getAttribute("VERSION");
			String className = el.getAttribute("CLASSNAME");
			String jarFile   = el.getAttribute("JARFILE");

			// Version, class and jar file are added as leaves under the service node before its
			// child elements are processed.
			ivTree.addChild(serviceNode, ivRl.getString("VERSION") + version, null, true);
			ivTree.addChild(serviceNode, ivRl.getString("CLASS_NAME") + className, null, true);
			ivTree.addChild(serviceNode, ivRl.getString("JAR_FILE") + jarFile, null, true);
		}
		catch (CimException ce){
			ce.printStackTrace();
		}
		// After a CimException the result may be null, in which case processElement skips the
		// service's children.
		return serviceNode;
	}

	/**
	 * Rates each RETURNINFO descendant: OK with code 0 is OK, OK with another code is WARNING,
	 * NO_OPERATION and COMPLETIONCODE_NOT_SET_BY_PLUGIN are WARNING, and any other completion code
	 * is ERROR. It keeps the worst. For example, (OK,0) and (OK,4) give WARNING. Only when
	 * everything is still OK does a USERACTION message raise the result to ACTION. With no
	 * RETURNINFO at all, the result is OK.
	 */
	private int calculateStatus (Element el){
		int worstStatus = OK;

		NodeList nl = el.getElementsByTagName("RETURNINFO");
		for (int i = 0; i < nl.getLength(); i++) {
			Element returnInfo = (Element) nl.item(i);
			String rc = returnInfo.getAttribute("RETURNCODE");
			String completionCode = returnInfo.getAttribute("COMPLETIONCODE");
			int returnCode = Integer.parseInt(rc);
			int status;
			if (completionCode.equals("OK")) {
				if (returnCode == 0)
					status = OK;
				else
					status = WARNING;
			}
			else if (completionCode.equals("NO_OPERATION") ||
				completionCode.equals("COMPLETIONCODE_NOT_SET_BY_PLUGIN"))
				status = WARNING;
			else
				status = ERROR;

			if (status > worstStatus)
				worstStatus = status;
		}

		/* Check if we have user action steps */
		if (worstStatus == OK) {
			nl = el.getElementsByTagName("MESSAGE");
			for (int i = 0; i < nl.getLength(); i++) {
				Element message = (Element) nl.item(i);
				String messageType = message.getAttribute("MESSAGETYPE");
				if (messageType.equals("USERACTION")) {
					worstStatus = ACTION;
					break;
				}
			}
		}

		return worstStatus;
	}


	/**
	 * Builds a request node labelled with the request ID and status, then adds leaves for the
	 * exploiter, support name, minimum version and parameters. The status text comes only from the
	 * first RETURNINFO descendant, while the icon reflects all of them.
	 */
	private NodeDescriptor processRequest (Element el, NodeDescriptor parent) {
		NodeDescriptor reqNode = null;
		try {
			String requestNameDN = el.getAttribute("REQUESTNAME");
			CimDN dn = new CimDN(requestNameDN, false);
			String requestId = nullToString (dn.getValue("ibm-msysActivationRequest"));
			int requestType = COMMIT_REQUEST;
			// An empty activation ID means this is a bind request, whose label also shows the
			// configuration ID.
			if (requestId.equals(""))
			{
				requestId = nullToString (dn.getValue("ibm-msysBindRequest"));
				requestType = BIND_REQUEST;
			}
			String configurationId = nullToString (dn.getValue("ibm-msysConfigurationId"));

			/* Select the icon */
			String imgName = IMG_REQUEST;
			switch (calculateStatus (el))
			{
				case OK:
					imgName = IMG_REQUEST;
					break;
				case ACTION:
					imgName = IMG_REQUEST_ACTION;
					break;
				case WARNING:
					imgName = IMG_REQUEST_WARNING;
					break;
				case ERROR:
					imgName = IMG_REQUEST_ERROR;
					break;
			}

			/* Determine the text to use */
			String status = null;
			NodeList nl = el.getElementsByTagName("RETURNINFO");
			if (nl.getLength() > 0) {
				Element returnInfoEl = (Element) nl.item(0);
				status = returnInfoEl.getAttribute("COMPLETIONCODE");
			}

			String reqText;
			if (status != null)
			{
				if (requestType == BIND_REQUEST) {
					String[] fillins = {requestId, configurationId, status};
					reqText =  ivRl.format("UPDATE_REQUEST", fillins);
				}
				else {
					String[] fillins = {requestId, status};
					reqText =  ivRl.format("COMMIT_REQUEST", fillins);
				}
			}
			else
			{
				if (requestType == BIND_REQUEST) {
					String[] fillins = {requestId, configurationId};
					reqText =  ivRl.format("UPDATE_REQUEST_NO_STATUS", fillins);
				}
				else {
					reqText = ivRl.getString("COMMIT_REQUEST_CAPTION") + requestId;
				}
			}

			/* Create the node */
			reqNode = ivTree.addChild(parent, reqText, imgName, false);

			/*Get the service name */
			String exploiterName = el.getAttribute("EXPLOITERCAPTION");
			// EXPLOITERCAPTION is preferred; when it is empty, the serviceName from the request DN
			// is used.
			if (exploiterName == null || exploiterName.length() == 0)
				exploiterName = nullToString (dn.getValue("serviceName"));

			String instanceId = nullToString (dn.getValue("ibm-msysInstanceId"));
			String instance = null;
			if (!instanceId.equals("1")) {
				instance = el.getAttribute("EXPLOITERINSTANCE");
				if (instance == null || instance.length() == 0)
					instance = instanceId;
			}

			/* Create the exploiter node */
			if (instance == null) {
				String[] fillins = {exploiterName};
				ivTree.addChild(reqNode, ivRl.format("REQUESTING_SERVICE_NO_INST", fillins), null, true);
			}
			else {
				String[] fillins = {exploiterName, instance};
				ivTree.addChild(reqNode, ivRl.format("REQUESTING_SERVICE", fillins), null, true);
			}

			/* Add supportName and minVersion */
			String supportName = ivRl.getString("SUPPORT_NAME") + el.getAttribute ("SUPPORTNAME");
			ivTree.addChild(reqNode, supportName, null, true);
			String minVersion = ivRl.getString("MIN_VERSION") + el.getAttribute ("MINVERSION");
			ivTree.addChild(reqNode, minVersion, null, true);

			/* Add the parameters */
			NodeList nlParm = el.getElementsByTagName("INPUTPARAMETER");
			// The Parameters group node appears only when there is at least one INPUTPARAMETER,
			// each shown as "KEYWORD = VALUE".
			if (nlParm.getLength() > 0)
			{
				NodeDescriptor paramNode = ivTree.addChild(reqNode, ivRl.getString("PARAMETERS"), null, false);
				for (int i = 0;  i < nlParm.getLength(); i++)
				{
					Element parameterEl = (Element) nlParm.item(i);
					String key = parameterEl.getAttribute("KEYWORD");
					String value = parameterEl.getAttribute("VALUE");
					ivTree.addChild(paramNode, key + " = " + value, null, true);
				}
			}
		}
		catch (CimException ce){
			ce.printStackTrace();
		}
		return reqNode;
	}

	private NodeDescriptor processTimeStamp (Element el, NodeDescriptor parent) {
		// The leaf reads "DATE, TIME"; the null return keeps the children out of the tree.
		String timeStamp = el.getAttribute("DATE") + ", " + el.getAttribute("TIME");
		ivTree.addChild(parent, timeStamp, IMG_TIME_STAMP, true);
		return null;
	}

	private NodeDescriptor processReturnInfo (Element el, NodeDescriptor parent) {
		// Every attribute of the element becomes a "name = value" leaf under a Return information
		// node; child elements are skipped by the null return.
		NodeDescriptor retInfoNode = ivTree.addChild(parent, ivRl.getString("RETURN_INFORMATION"), null, false);
		NamedNodeMap attrMap = el.getAttributes();
		int size = attrMap.getLength();
		for (int i = 0; i < size; i++) {
			processAttribute((Attr) attrMap.item(i), retInfoNode);
		}
		return null;
	}

	/**
	 * The label is the type prefix, the message ID and the MESSAGETEXT, split over child lines
	 * when it holds newlines. The icon is then replaced for ERROR and USERACTION types.
	 * Explanation, user action and system action each add a heading followed by their lines, or a
	 * single leaf when they fit on one line.
	 */
	private NodeDescriptor processMessage (Element el, NodeDescriptor parent) {
		String messageId = el.getAttribute("MESSAGEID");
		String messageType = el.getAttribute("MESSAGETYPE");
		String messageText = "";
		if (messageType.equals("ERROR"))
			messageText = ivRl.getString("MSG_ERROR");
		else if (messageType.equals("USERACTION"))
			messageText = ivRl.getString("MSG_ACTION");

		messageText += messageId + " " + CimLogFile.getTextFromSubTag(el, "MESSAGETEXT");

		/* Split multiline messageText */
		Vector linesVector;
		Enumeration lines;
		String line;
		NodeDescriptor messageNode;
		if (messageText.indexOf('\n') != -1) {
			linesVector = divideLines (messageText);
			lines = linesVector.elements();
			line = (String) lines.nextElement();
			messageNode = ivTree.addChild(parent, line, IMG_MESSAGE, false);
			while (lines.hasMoreElements()) {
				line = (String)lines.nextElement();
				ivTree.addChild(messageNode, line, IMG_EMPTY, true);
			}
		}
		else {
			messageNode = ivTree.addChild(parent, messageText, IMG_MESSAGE, false);
		}
		if (messageType.equals("ERROR"))
		{
			// Both the collapsed and expanded images are set, so the icon does not change when the
			// node opens.
			messageNode.setImageFile(IMG_MESSAGE_ERROR);
			messageNode.setExpandedImageFile(IMG_MESSAGE_ERROR);
		}
		else if (messageType.equals("USERACTION"))
		{
			messageNode.setImageFile(IMG_MESSAGE_ACTION);
			messageNode.setExpandedImageFile(IMG_MESSAGE_ACTION);
		}

		/* Handle EXPLANATION */
		String explanationText = CimLogFile.getTextFromSubTag(el, "EXPLANATION");
		if (!explanationText.equals("")) {
			linesVector = divideLines (explanationText);
			int numberOfLines = linesVector.size();
			if (numberOfLines > 1) {
				ivTree.addChild(messageNode, ivRl.getString("MSG_EXPLANATION"), null, true);
				lines = linesVector.elements();
				while (lines.hasMoreElements()) {
					line = (String)lines.nextElement();
					ivTree.addChild(messageNode, line, IMG_EMPTY, true);
				}
			}
			else
				ivTree.addChild(messageNode, ivRl.getString("MSG_EXPLANATION") + explanationText, null, true);
		}

		/* Handle USERINTERACTION */
		String userActionText = CimLogFile.getTextFromSubTag(el, "USERINTERACTION");
		if (!userActionText.equals("")) {
			linesVector = divideLines (userActionText);
			int numberOfLines = linesVector.size();
			if (numberOfLines > 1) {
				ivTree.addChild(messageNode, ivRl.getString("MSG_USER_ACTION"), null, true);
				lines = linesVector.elements();
				while (lines.hasMoreElements()) {
					line = (String)lines.nextElement();
					ivTree.addChild(messageNode, line, IMG_EMPTY, true);
				}
			}
			else
				ivTree.addChild(messageNode, ivRl.getString("MSG_USER_ACTION")+ userActionText, null, true);
		}

		/* Handle SYSTEMACTION */
		String systemActionText = CimLogFile.getTextFromSubTag(el, "SYSTEMACTION");
		if (!systemActionText.equals("")) {
			linesVector = divideLines (systemActionText);
			int numberOfLines = linesVector.size();
			if (numberOfLines > 1) {
				ivTree.addChild(messageNode, ivRl.getString("MSG_SYSTEM_ACTION"), null, true);
				lines = linesVector.elements();
				while (lines.hasMoreElements()) {
					line = (String)lines.nextElement();
					ivTree.addChild(messageNode, line, IMG_EMPTY, true);
				}
			}
			else
				ivTree.addChild(messageNode, ivRl.getString("MSG_SYSTEM_ACTION") + systemActionText, null, true);
		}

		return messageNode;
	}

	/* Process a general node */
	private void processNode (Node node, NodeDescriptor parent) {
		// Whitespace between elements arrives as text nodes and is dropped by processText's blank
		// check; other node kinds only print a message.
		switch (node.getNodeType()) {
	      case Node.ELEMENT_NODE:
			processElement((Element) node, parent);
			break;
	      case Node.ATTRIBUTE_NODE:
			processAttribute((Attr) node, parent);
			break;
		  case Node.TEXT_NODE:
			processText((Text) node, parent, null);
			break;
		  default:
			System.out.println("Found a node of unknow type.");
		}
	}

	/* Process a atribute node */
	private void processAttribute (Attr attr, NodeDescriptor parent) {
		ivTree.addChild(parent, attr.getName() + " = " + attr.getValue(), null, true);
	}

	/* Process a text node */
	private void processText (Text text,  NodeDescriptor parent, String image) {
		// Non-blank text is split by divideLines; only the first line gets the given image (null
		// from processNode), and later lines get the empty icon.
		String st = text.getData();

		if (st.trim().length() != 0) {
			/* Try to split the text into several lines */
			Enumeration lines = divideLines( st ).elements();
			boolean firstLine = true;
			while( lines.hasMoreElements() ) {
				String line = (String)lines.nextElement();

				/* Only the first line gets the given image */
				if( firstLine )
				{
					ivTree.addChild(parent, line, image, true);
					firstLine = false;
				}
				else
				{
					ivTree.addChild(parent, line, IMG_EMPTY, true);
				}
			}
		}
	}

	/**
	 * Returns the trimmed text as lines; blank text gives an empty Vector. Text that already holds
	 * newlines is split at them. Otherwise it is wrapped at about 80 characters, at the last space
	 * at or before pos2, with a hard cut when the block has no space after pos1.
	 */
	private Vector divideLines (String text) {
		Vector lines = new Vector();
		text = text.trim();
		if (text.length() != 0) {
			/* Check if it has already a nunmber of line breaks */
			if (text.indexOf('\n') == -1) {
				/* Divide the string roughly to line lengths of 80 characters */
				int pos1 = 0;
				int pos2 = 80;
				int i;
				String line;
				// With 100 characters and the last suitable space at 75: the first line is 0..75,
				// pos1 becomes 76, pos2 becomes 156, and the loop ends, leaving a 24-character
				// last line.
				while( pos2 < text.length() ) {
					/* Find last position of a space in this block */
					i = text.lastIndexOf (' ',pos2);
					/* Check if we found the space or if the next line
					 * doesn't fit in (because there is no space) */
					if (i == -1 || i <= pos1)
						i = pos2;
					/* Add the line */
					line = text.substring (pos1, i);
					lines.addElement(line);
					/* Find he start of the next line */
					if (text.charAt(i) == ' ')
						pos1 = i + 1;
					else
						pos1 = i;
					pos2 = pos1 + 80;
				}
				/* Make the last line */
				line = text.substring(pos1);
				lines.addElement(line);
			}
			else {
				/* Divide the string using line breaks pre-existent */
				StringTokenizer tokenizer = new StringTokenizer(text, "\n");
				while (tokenizer.hasMoreTokens()) {
					String line = tokenizer.nextToken();
					if (line.trim().length() != 0)
						lines.addElement(line.trim());
				}
			}
		}
		return lines;
	}

}
