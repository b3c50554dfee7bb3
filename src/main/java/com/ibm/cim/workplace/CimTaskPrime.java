package com.ibm.cim.workplace;

import com.ibm.cim.common.CimDirectoryDataTool;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Properties;
import java.util.Vector;

public class CimTaskPrime extends CimTask
{
    static final String cvCopyRight = "\nLicensed Materials - Property of Example\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

    /**
     * class name for 'useful' getCNs in traces.
     */
    private static String cvCN = "CimTaskPrime";

    private static final String PERSISTENT_BINDCONFIGURATION = "PERSISTENT_BC";

    private static final String SEL_PCS = "SEL_PERSISTENT_PCS";

    private static final String IMAGENAME = "IMAGENAME";

    private static final String SYSTEMNAME = "SYSTEMNAME";

    private static final String SYSPLEXNAME = "SYSPLEXNAME";

    /**
     * Status codes passed to CimUIExecution.setStatus through setProgressStatus.
     */
    public static final int PRG_SHOW  = 1;
    public static final int PRG_WAIT  = 8;
    public static final int PRG_HIDE  = 9;

    private Vector ivSelectedPCs;

    /**
     * boolean if 'close' is allowed -- used to block close if task is executed.
     */
    private boolean ivCloseAllowed;

    /**
     * image name on which job is run.
     */
    private String ivImageName;

    private String ivSystemName = "";

    private String ivSysplexName = "";

    /**
     * Constructor.
     */
    CimTaskPrime(CimResource resource)
    {
        super(resource);
        // The task type is the key used to look up the task caption in isCloseAllowed.
        ivType = "tPrime";
        // Closing is allowed until invokeBindScheduler starts.
        ivCloseAllowed = true;

    }

    public void init(Properties taskProperties)
    {   
        CimDisciplineSetup setup = 
            (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");

        // get the selected PC ids from the task properties:
        String selectedPCIds =
            taskProperties.getProperty(SEL_PCS);

        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information("persistent PC Ids="+selectedPCIds, 
            cvCN, "init");
        }
        setSelectedPCsFromIds(selectedPCIds);

        ivImageName =
            taskProperties.getProperty(IMAGENAME);
        // Missing system and sysplex names default to an empty string, but the image name stays
        // null when it is missing.
        ivSystemName =
            taskProperties.getProperty(SYSTEMNAME, "");
        ivSysplexName =
            taskProperties.getProperty(SYSPLEXNAME, "");
    }
    
    
    /**
     * returns boolean whether a prime and pre-refresh dialog must be started.<br>
     * this is true if:
     * <ul><li>the primestatus is 22</li>
     * <li>AND the service has a pre-refresh dialog</li></ul>.
     * @param pc PC to be checked.
     * @return boolean whether a pre-refresh dialog must be started before invocation of
     * the prime job.
     * @throws CimException is this is rethrown from any internal access.
     */
    public boolean requiresPreRefresh(CimResConfiguration pc) throws CimException
    {   boolean doPreRefresh = false; // default
        if (null == pc)
        {   return false;
        }
        int isPrimeStatus=pc.getPrimeStatus();
        // Both conditions must hold: prime status 22 and a pre-refresh dialog for the parent
        // service. canPreRefresh checks only the second.
        if ( 22 == isPrimeStatus)
        {   // but only if service has pre-refresh dialog...
            // Casting the parent assumes that a configuration's parent is always a CimResService,
            // otherwise a ClassCastException is thrown.
            CimResService service = (CimResService)pc.getParent();
            if (service.hasPreRefreshDialog()) 
            {
                doPreRefresh = true;
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.information("service="+service+
                                       " requires pre-refresh", 
                        cvCN, "requiresPreRefresh");
                }                
            }
        }
        return doPreRefresh;
    }// end public boolean requiresPreRefresh(CimResConfiguration pc) throws CimException


    /**
     * method to determine if actually a pre-refresh dialog exists.<br>
     * This does not depend on the prime status (see requiresPreRefresh).
     * @param pc PC to be checked.
     * @return boolean whether a pre-refresh dialog exists anyway.
     * @throws CimException is this is rethrown from any internal access.
     */
    public boolean canPreRefresh(CimResConfiguration pc) throws CimException
    {   boolean doPreRefresh = false; // default
        if (null == pc)
        {   return false;
        }
        // but only if service has pre-refresh dialog...
        CimResService service = (CimResService)pc.getParent();
        if (service.hasPreRefreshDialog()) 
        {
            doPreRefresh = true;
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information("service="+service+
                                   " can pre-refresh", 
                    cvCN, "canPreRefresh");
            }                
        }
        return doPreRefresh;
    }// end public boolean canPreRefresh(CimResConfiguration pc) throws CimException

    /**
       method overload for canPreRefresh(CimResConfiguration pc) where image
       to operate on is provided as parameter
    */
    public boolean canPreRefresh(CimResService service, String imageName) throws CimException
    {   // get config of service
        CimResConfiguration pc = service.getConfiguration(imageName, 4);
        return canPreRefresh(pc);
    }
    
    
    /**
     * returns boolean whether a prime and pre-refresh dialog must be started.<br>
     * this is true if:
     * <ul><li>the primestatus is 22</li>
     * <li>AND the service has a pre-refresh dialog</li></ul>.
     * method overload for requiresPreRefresh(CimResConfiguration pc) where image
     * to operate on is provided as parameter
     * @param service from which to take config.
     * @param imageName name of image on which to check config.
     * @return boolean whether a pre-refresh dialog must be started before invocation of
     * the prime job.
     * @throws CimException is this is rethrown from any internal access.
     */
    public boolean requiresPreRefresh(CimResService service, String imageName) throws CimException 
    {   return (null != getPreRefreshCfg(service, imageName));
    }

    /**
     * see requiresPreRefresh, looks up config for image.
     * @param service from which to take config.
     * @param imageName name of image on which to check config.
     * @return CimResConfiguration null or config for which dialog is required.
     */
    public CimResConfiguration getPreRefreshCfg(CimResService service, String imageName) 
    throws CimException 
    {   // get config of service
        // When no configuration is found for the image, requiresPreRefresh(null) returns false, so
        // this returns null.
        CimResConfiguration pc = service.getConfiguration(imageName, 4);
        return (requiresPreRefresh(pc) ? pc : null);
    }
    
    public CimResImage getImage()
    {
        CimResource res = getResource();
        CimResImage image = null;
        // Returns null when the task resource is not an image.
        if (res instanceof CimResImage)
        {
            image = (CimResImage)getResource();
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information("Resource="+getResource()+
                                " image="+image,
                cvCN, "getImage");       
        }

        return image;
    }//end public CimResImage getImage()


    /**
     * create jobinformation text.<br>
     * This depends on the selected PCs.
     * (@see #getSelectedServiceNames).
     * @return java.lang.String with information text.
     */
    public String getJobInfo()
    {
        // Fill-ins are passed in this order: sysplex, system, image, then the service list.
        String[] fillins = {ivSysplexName, ivSystemName, ivImageName, getSelectedServiceNames()};
        CimMessage msg = 
            CimContext.getCimMessage("CIMW1020", fillins);

        return msg.getText(false);
    }// end public String getJobInfo()

    /**
     * invokes the prime (refresh) of selected services on targetImage.
     * First does 'lockResources', then invokes the TaskScheduler job to prime the components.
     * @see #lockResources
     * @param veAuthConfigs with the configurations whose services should be primed.<br>
     * the prime job will be invoked on the image of this task (@see #getImage).
     */
    public void invokeBindScheduler(Vector veAuthConfigs)
    throws CimException
    {   try
        {   ivCloseAllowed=false;
            // 1) locks the resources, may throw exception if locking is refused.
            lockResources(veAuthConfigs);

            // 2) progress dialog               
            setProgressStatus(PRG_SHOW);
            // The panel is shown first and then switched to waiting.
            setProgressStatus(PRG_WAIT);
            
            // get image.
            CimResImage img = getImage();
            ivImageName = img.getName();
            
            // get target sysplex and it's dn
            CimResSysplex sysplex = getResource().getSysplex();
            ivSysplexName = sysplex.getName();
            String sysplexDN = sysplex.getDN();
            // The image-name RDN is put in front of the sysplex DN, e.g. image SYS1 in a sysplex
            // with DN "cn=P1" gives "...=SYS1,cn=P1".
            String targetImageDN = "ibm-msysImageName="+ivImageName+","+sysplexDN;
            
            String bindSchedulerFunction = "REFRESH";
                
            // 3) invoke the taskScheduler job
            CimResSystem sys = img.getSystem();
            ivSystemName = sys.getName();            
            
            // create job properties.
            Properties taskProperties = 
                createTaskProperties();
            String jobContext = 
                createJobContextString(taskProperties);

            CimDirectoryAccess dirAccess = 
                (CimDirectoryAccess)CimContext.get("DIRECTORY");

            CimResImage drivingImage = sys.getActiveImage();
            // check the driving system: for localhost we fake the TaskScheduler:
            final String fdnCN = "hostName";
            String hostName = sys.getAttribute(fdnCN);
            // The host name is compared case-insensitively, so "LOCALHOST" also takes this path.
            // After fakePrime the scheduler job is still invoked below.
            if (null != hostName &&
                hostName.toLowerCase().equals("localhost"))
            {
                fakePrime(veAuthConfigs);
            }

            CimJobInvocation jobInv = 
                new CimJobInvocation(sysplex, drivingImage.getSystem(), this);

            jobInv.invokeTaskSchedulerJob(jobContext,
                                          targetImageDN, 
                                          (((CimResConfiguration)(ivSelectedPCs.elementAt(0)))
                                           .getBindConfiguration().getDN()),
                                          veAuthConfigs,
                                          null, // all child bindconfigs are needed here.
                                          bindSchedulerFunction,
                                          false);
            setProgressStatus(PRG_HIDE);
            
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information("invoked BindScheduler",
                    cvCN, "invokeBindScheduler");
            }                
        }// end try
        catch (CimException ce)
        {
            setProgressStatus(PRG_HIDE);
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.diagnostic("***CimException*** rethrown...",
                    cvCN, "invokeBindScheduler");
            }                
            ivCloseAllowed=true;
            unlockResources();
            throw ce;
        }// end catch (CimException ce)
        catch (RuntimeException re)
        {
            setProgressStatus(PRG_HIDE);
            ivCloseAllowed=true;
            unlockResources();
            throw re;
        }
        ivCloseAllowed=true;
    }// end public void invokeBindScheduler(Vector veAuthConfigs)

    /**
     * @see CimTask#isCloseAllowed
     */
    public CimMessage isCloseAllowed()
    {   CimMessage blockMsg = null; // default -- just ask super class...    
        CimResUser user = (CimResUser)CimContext.get("USER");
        
        // Close is blocked only while a job is being invoked, and only for the task owner or when
        // no owner is known. In every other case the superclass decides.
        if (!ivCloseAllowed &&
           (getTaskOwnerUserId() == null ||
            getTaskOwnerUserId().equalsIgnoreCase(user.getUserId())))
        {
            // get task caption
            CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
            String taskCaption = uiCommon.getTaskCaption(ivType);
            String fillins[] = {taskCaption};                      
            blockMsg = CimContext.getCimMessage("CIMW0529",fillins);
        }
        else
        {
            blockMsg = super.isCloseAllowed();
        }
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information("returns = "+blockMsg,
                cvCN, "isCloseAllowed");
        }
        return blockMsg;
    }


    /**
     * @see CimTask#jobNotification
     */
    public void jobNotification(int notificationType, Properties jobProperties, CimException cex)
    {   
        // Every notification hides the progress panel (9 is PRG_HIDE). The superclass is notified
        // for every type, including unhandled ones.
        setProgressStatus(9); 
        switch(notificationType)
        {   
            case 1 : // step start notification
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.information("'stepStartNotification' detected",
                        cvCN, "jobNotification");
                }                
                break;   
                
            // On finish the services list is refreshed and the locks taken in invokeBindScheduler
            // are released. refreshServicesList handles its own CimException, so the unlock still
            // runs when a refresh fails.
            case 3 : // finish notification
                refreshServicesList();
                unlockResources();
                break;   
                
            default:
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.diagnostic("not handled notificationType="+notificationType,
            cvCN, "jobNotification");
                }                
        }
        super.jobNotification(notificationType, jobProperties, cex);
    }//end public void jobNotification


    /**
     *refresh services list.
     */
    public void refreshServicesList()
    {
        CimUICommon ui = getCommonUI();

        Vector veSelectedPCs = getSelectedPCs();
        CimResource refreshResource = null;
        CimResService refreshService = null;
        CimResImage image=null;

        try
        {                
            // Every selected configuration is reloaded from the directory, but only the first one
            // whose service can be displayed is used for the UI refresh, together with its image.
            // A CimException stops the loop, skips the UI refresh and is only traced.
            for (int i = 0; i < veSelectedPCs.size(); i++)
            {
                CimResConfiguration pc = (CimResConfiguration) veSelectedPCs.elementAt(i);
                pc.refreshFromDirectory();
                
                if (null == refreshResource)
                {
                    CimResService service = (CimResService)pc.getParent();

                    if (service.canBeDisplayed())
                    {
                        refreshResource = pc;
                        refreshService  = service;
                        image=pc.getImage();
                    }
                }
            }// end for (int i = 0; i < veSelectedPCs.size(); i++)
                            
            if (null != refreshResource)
            {
                System.err.println(
                    "CimTaskPrime.jobNotification() ui.refreshResItem() pc="+refreshResource); 
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.diagnostic
                        ("call ui.refreshResItem() on pc of service="+refreshService,
                        cvCN, "refreshServices");
                }
                ui.refreshResItem(refreshResource, image);
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.diagnostic
                        ("...done ui.refreshResItem() on pc of service="+refreshService,
                        cvCN, "refreshServices");
                }
            }
            else
            {
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.diagnostic
                        ("***error*** refresh resource is null",
                        cvCN, "refreshServices");
                }
            }

        }// end try
        catch (CimException ce)
        {
            cvTrace.traceException(ce);
        }
        
    }// end public void refreshServicesList()


    /**
     * sets progress panel status showing/waiting/hiding.
     * @param statusId one of PRG_SHOW, PRG_WAIT or PRG_HIDE
     */
    void setProgressStatus(int statusId)
    {
        CimUIExecution ui = getExecUI();

        // Without an execution UI this does nothing.
        if (null != ui)
        {
            ui.setStatus(statusId);
        }
    }

    /**
     * returns a property bags with strings as key/value pais.<br>
     * Set all values when creating.
     * @return a Properties object with the task properties
     */
    private Properties createTaskProperties()
    {           
        Properties taskProperties = new Properties();// bag for properties
        String selectedPCIds=getSelectedPCIds();
        // Properties is a Hashtable and rejects null values, so the id list is only stored when
        // there is a selection. The three names below are stored unchecked and must be non-null;
        // invokeBindScheduler assigns them from the resources first.
        if (null != selectedPCIds)
        {   taskProperties.put(SEL_PCS, selectedPCIds);
        }
        
        taskProperties.put(IMAGENAME, ivImageName);
        taskProperties.put(SYSTEMNAME, ivSystemName);
        taskProperties.put(SYSPLEXNAME, ivSysplexName);
                               
        return taskProperties;
    }// end private Properties createTaskProperties()


    private Vector cloneSelectedPCs()
    {
        // Returns a new vector that is never null, even when the selection is null. It holds the
        // same configuration objects, which are not copied.
        Vector selectedPCs = null;
        
        if (null == ivSelectedPCs ||
            0 == ivSelectedPCs.size())
        {
            selectedPCs = new Vector();            
        }
        else
        {
            selectedPCs = new Vector(ivSelectedPCs.size());
            CimResConfiguration pc = null;
            
            for (int i = 0; i < ivSelectedPCs.size(); i++)
            {
                pc = (CimResConfiguration) ivSelectedPCs.elementAt(i);
                selectedPCs.addElement(pc);
            }
        }
        
        return selectedPCs;       
    }

    
    /**
     * returns vector of selected configurations.
     * @return Vector with selected PCs
     */
    public Vector getSelectedPCs()
    {
        // Returns the field itself, not a copy, and may be null.
        return ivSelectedPCs;        
    }  


    /**
     * sets selected PC.
     * @param selPCs Vector with selected PCs
     */
    public void setSelectedPCs(Vector selPCs)
    {   
        // Stores the caller's vector by reference, so later changes by the caller show up in this
        // task.
        ivSelectedPCs = selPCs;
    }  

    /**
     * returns id's of vector of selected configurations.<br>
     * the id's are separated by ','.
     * @return string with all selected PC ids -- or null.
     */
    private String getSelectedPCIds()
    {
        String selectedPCIds = null;
        
        if (null == ivSelectedPCs ||
            0 == ivSelectedPCs.size())
        {
            selectedPCIds = null;    
        }
        else
        {
            selectedPCIds="";
            CimResConfiguration pc = null;
            
            for (int i = 0; i < ivSelectedPCs.size(); i++)
            {
                pc = (CimResConfiguration) ivSelectedPCs.elementAt(i);
                if (0 != selectedPCIds.length())
                {
                    selectedPCIds += ",";
                }
                // Full ids are joined with commas, e.g. two configurations with ids A and B give
                // "A,B". setSelectedPCsFromIds splits this same format back into configurations.
                selectedPCIds += pc.getFullId();
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.information("pc full id["+i+"]="+pc.getFullId(),
                        cvCN, "getSelectedPCIds");
                }
                
            }
        }         
        return selectedPCIds; // null if there are no selected PCs
    }


    /**
     * sets selected PC vector from string ids.<br>
     * @param selectedPCIds containing the PC ids. <br>
     * a null or empty string sets ivSelected PCs to null.<br>
     * separator is a comma (,).
     */
    private void setSelectedPCsFromIds(String selectedPCIds)
    {
        int nextSubstring=0;
        int endIndex=0;
        int idsLength=0;

        if (null == selectedPCIds ||
            0 == (idsLength=selectedPCIds.length()))
        {
            // Null or empty input leaves the selection null rather than empty, so getSelectedPCs
            // can return null after init.
            ivSelectedPCs = null;
        }
        else
        {
            nextSubstring=0;
            ivSelectedPCs = new Vector(10);

            CimDisciplineSetup setup = (CimDisciplineSetup)CimContext.get("ROOT_RESOURCE");
            // method will take each single id and retrieve the
            // pc from the enterprise vector.
            do
            {
                endIndex = selectedPCIds.indexOf(",", nextSubstring);
                String pcId = null; // clear string
                if (-1 == endIndex)
                {
                    pcId = selectedPCIds.substring(nextSubstring).trim();// remove potential blanks 
                }
                else
                {
                    pcId = selectedPCIds.substring(nextSubstring,endIndex).trim();
                    nextSubstring=endIndex+1;
                }
                if (null != pcId)
                {
                    CimResConfiguration pc = (CimResConfiguration)setup.getContainedWithId(pcId);
                    if (null != pc)
                    {
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                            cvTrace.information("found pc-id="+pcId,
                                cvCN, "setSelectedPCsFormIds");
                        }                
                        ivSelectedPCs.addElement(pc);
                    }
                    else
                    {
                        if (CimExtendedTrace.cvTrcLvl)
                        {
                            cvTrace.diagnostic("***warning*** NO pc for pc-id="+pcId,
                                cvCN, "setSelectedPCsFormIds");
                        }                
                    }
                }
                else
                {
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        cvTrace.diagnostic("***warning*** NO pc-id from ids="+selectedPCIds,
                            cvCN, "setSelectedPCsFormIds");
                    }                
                                        
                }
            }// end do...
            // The loop ends when no comma is left or the last comma ends the string, so "a, b,c"
            // yields the trimmed ids "a", "b" and "c", and "a," yields only "a". Ids with no
            // matching configuration are dropped with just a trace, so the vector can end up empty
            // but not null.
            while (-1 != endIndex &&
                   nextSubstring < idsLength);
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information("has selectedPCIds="+ivSelectedPCs,
                        cvCN, "setSelectedPCsFormIds");
            }
        }
    }//end private void setSelectedPCsFromIds(String selectedPCIds)


    
    /**
     * create string with service names of selected components.<br>
     * @return java.lang.String list of service names, each prefixed with "- ".
     */
    private String getSelectedServiceNames()
    {   String serviceNames     = "";
        CimUICommon ui = getCommonUI();
        CimResImage img = getImage();
        String scope = "GENERAL";
        // With no image the scope is GENERAL; otherwise it is SYSPLEX or SYSTEM depending on the
        // image. Each name is preceded by a newline and "- ", e.g. two services give "\n- A\n- B".
        // A null selection is not allowed here.
        if (img != null)
        {   scope = img.isSysplexImage() ? "SYSPLEX" : "SYSTEM";
        }
        CimResConfiguration pc   = null;
        CimResService       srv;
        for (int i = 0; i < ivSelectedPCs.size(); i++)
        {   pc  = (CimResConfiguration)ivSelectedPCs.elementAt(i);
            srv = (CimResService)pc.getParent();

            // display name of the service in the given scope
            serviceNames = serviceNames + "\n- " + ui.getDisplayServiceName(srv, scope);
        }
        
        return serviceNames;
    }


    /**
     * creates data in the directory.
     * @param veCfgs vector with configuration objects.
     */
    private void fakePrime(Vector veCfgs)
    throws CimException
    {   for (int i=0; i < veCfgs.size(); i++)
        {   CimResConfiguration cfg = (CimResConfiguration)veCfgs.elementAt(i);
            CimResService service = (CimResService)cfg.getParent();
            String refreshPropsName=null;
            String serviceName = service.getServiceName();
            // Service names are matched exactly and case-sensitively. Any other service is skipped
            // and gets no directory data.
            if (serviceName.equals("ParallelSysplex"))
            {   
                refreshPropsName = "IeaSysplex.properties";
            }
            else if (serviceName.equals("AMS"))
            {   
                refreshPropsName = "AMSRefresh.properties";
            }
            else if (serviceName.equals("SMS"))
            {   
                refreshPropsName = "SMSRefresh.properties";
            }
            else if (serviceName.equals("USS"))
            {   
                refreshPropsName = "USSRefresh.properties";
            }
            else if (serviceName.equals("ISPF"))
            {   
                refreshPropsName = "ISPFRefresh.properties";
            }
            else
            {   continue; // skip this component...
            }
            
            CimDirectoryAccess dirAccess = 
                (CimDirectoryAccess)CimContext.get("DIRECTORY");
            String ldapHostName = dirAccess.getDirProp("DirServer");
            String ldapPort     = dirAccess.getDirProp("DirPort");
            String ldapUserDN   = dirAccess.getDirProp("DirAdn");
            String ldapPassword = dirAccess.getDirProp("DirPwd");
            
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information("prime with CimDirectoryDataTool service="+serviceName+
                                    "\r\ncfg-DN="+cfg.getDN(),
                    cvCN, "fakePrime");
            }
            // Directory connection settings are passed as command-line style arguments, so the
            // tool loads the properties file and writes it under the configuration's DN.
            String[] args = { "-mode",        "loadWrite",
                              "-fileType",    "Properties",
                              "-dn",          cfg.getDN(),
                              "-fromFile",    refreshPropsName,
                              "-ldapHostName",ldapHostName,
                              "-ldapPort",    ldapPort,
                              "-ldapUserDN",  ldapUserDN,
                              "-ldapPassword",ldapPassword};
            System.err.println("CimTaskPrime.fakePrime() prime service="+serviceName);
            CimDirectoryDataTool.main(args);
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information("... done prime service="+serviceName,
                    cvCN, "fakePrime");
            }
        }// end for (int i=0; i < veCfgs.size(); i++)            
    }// end private void fakePrime(Vector veCfgs)

}// end public class CimTaskPrime extends CimTask
