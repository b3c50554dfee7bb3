package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimTasks;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimConfigType;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimResUser;
import com.ibm.cim.workplace.CimResource;
import com.ibm.cim.workplace.CimTaskPrime;
import com.ibm.cim.workplace.CimUICommon;

import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class CimDbRefresh extends CimDataBean implements DataBean {
    static final String cvCopyRight =
        "\nLicensed Materials - Property of Acme Ltd\n" +
        "5694-A01\n" +
        "(C) Copyright Acme Ltd 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
        "Ltd\n";
    private static String cvCN = "CimDbRefresh"; // TRACE
    private String m_sExplRefresh;
    private String m_sBrwRefrRes;
    private String m_sJobStatus;
    private AbstractDescriptor[] m_adSelServiceName;
    private ItemDescriptor[] m_idServiceName;
    private AbstractDescriptor[] m_adSelRefreshStatus;
    private ItemDescriptor[] m_idRefreshStatus;
    private AbstractDescriptor[] m_adSelDateRefreshed;
    private ItemDescriptor[] m_idDateRefreshed;
    private AbstractDescriptor[] m_adSelAuthorized;
    private ItemDescriptor[] m_idAuthorized;
    private CimUIRefresh ivUIRefresh;
    private ResourceLoader ivRLRefresh;
    private Vector ivSelPCs;
    private CimResSysplex ivSysplex;
    private CimResImage ivImage;
    private CimResUser ivUserMe;
    private String ivScope;
class ServiceComparator implements Comparator
{
   /**
    * The Collator and common UI are fetched once per comparator. The name uses the enclosing
    * bean's ivScope.
    */
   protected Collator ivCollator = Collator.getInstance ();
   protected CimUICommonImpl ivCommonUI =
        (CimUICommonImpl) CimContext.get ("COMMON_UI");


   public int compare (Object objResource1, Object objResource2)
   {
      String s1Name = getServiceName (objResource1);
      String s2Name = getServiceName (objResource2);

      return ivCollator.compare (s1Name, s2Name);
   }


/**
 * @return String     (parent) Service name as displayed for the current scope.
*/
    private String getServiceName (Object objResource)
    {
        // Each element must be a CimResource whose parent is a CimResService, otherwise a
        // ClassCastException ends the sort.
        CimResService service = (CimResService) ((CimResource)objResource).getParent();
        String sName = ivCommonUI.getDisplayServiceName(service, ivScope);
        return sName;
    }
}

public CimDbRefresh (CimUI ui, CimResConfiguration[] arSelPCs, CimResImage image)
{
    super (ui);
    initResourceLoader ();
    // The array must not be null. The Vector copies its elements, so later changes to the array do
    // not reach this bean.
    ivSelPCs = new Vector(Arrays.asList(arSelPCs));

    ivImage = image;
    // image must not be null, since it is dereferenced here. The scope is either SYSPLEX or SYSTEM
    // and controls display names and hidden fields.
    ivScope = image.isSysplexImage() ? "SYSPLEX" : "SYSTEM";
    ivSysplex = image.getSysplex ();
    ivUserMe = (CimResUser)CimContext.get ("USER");
    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("number of services=" + ivSelPCs.size () + " user=" + ivUserMe, cvCN, "CimDbRefresh");
    }
}


Vector getSelectedConfigs()
{
    // This returns the live Vector, so changes by the caller show up in this bean.
    return ivSelPCs;
}

/**
 * Business data bean API for sysplex name
 */
public String getSysplexName()
{
    String sSysplexName;
    if (null != ivSysplex)
    {
        sSysplexName = ivSysplex.getName();
    }
    else
    {
        sSysplexName = "";
    }
    return sSysplexName;
}

/**
 * Business data bean API for system name
 */
public String getSystemName()
{
    String sName;
    CimResSystem sys = (null != ivImage)? ivImage.getSystem (): null;
    if (null != sys)
    {
        sName = sys.getName ();
    }
    else
    {
        sName = "";
    }
    return sName;
}

/**
 * Business data bean API for image name
 */
public String getImageName()
{
    String sImageName;
    if (null != ivImage)
    {
        sImageName = ivImage.getName ();
    }
    else
    {
        sImageName = "";
    }
    return sImageName;
} // getImageName

/**
 * Business data bean API for explanatory text for the page
 */
public String getExplRefresh()
{
    // The key is translated at read time with the refresh bundle. setJobStatus instead translates
    // at once with the application bundle.
    return ivRLRefresh.getString(m_sExplRefresh);
}

/**
 * Method to set explanatory text. Translation deferred until getExplRefresh.
 * @param sNonNLS String - value of session resource bundle item to display
 */
public void setExplRefresh(String sNonNLS)
{
    m_sExplRefresh = sNonNLS;
}

/**
 * Business data bean API to return instructions for browse results
 */
public String getBrwRefrRes()
{
    return ivRLRefresh.getString(m_sBrwRefrRes);
}

/**
 * Method to set instructions for browse results button.
 * Translation deferred until getBrwRefrRes.
 * @param sNonNLS String - value of session resource bundle item to display
 */
public void setBrwRefrRes(String sNonNLS)
{
    m_sBrwRefrRes = sNonNLS;
}

/**
 * Business data bean API to return state of server set job
 */
public String getJobStatus()
{
    return m_sJobStatus;
}

/**
 * Method to set status of server set job, translated from the application resources.
 * @param status String - key of application resource bundle item to display
 */
public void setJobStatus(String status)
{
    m_sJobStatus = ivRlAppl.getString(status);
}

/**
 * Method to set status of server set job as percentage followed by the given status.
 * @param percent int - percentage completed
 * @param jobStatus String - already translated status text
 */
public void setJobStatus(int percent, String jobStatus)
{
    // For 40 and "Running", this gives the X_PERCENT text filled with "40", a space, then
    // "Running".
    m_sJobStatus = ivRlAppl.format("X_PERCENT", new String[]{Integer.toString(percent)}) + " " + jobStatus;
}

/**
 * Business data bean API for collection of service names
 */
public ItemDescriptor[] getServiceNameList()
{
    return m_idServiceName;
}

/**
 * Business data bean API for collection of service names
 */
public void setServiceNameList(ItemDescriptor[] items)
{
    // table is created when loadRefresh is called
} // setServiceNameList

/**
 * Business data bean API to get collection of selected service name
 */
public AbstractDescriptor[] getServiceNameSelection()
{
    return m_adSelServiceName;
}

/**
 * Business data bean API to set collection of selected service name.
 * Enables the Refresh Supply Input button when no job or refresh dialog is running
 * and the configuration of the selected service can be pre-refreshed.
 * @see CimTaskPrime#canPreRefresh (CimResConfiguration)
 */
public void setServiceNameSelection(AbstractDescriptor[] select)
{
    // A null selection is stored as an empty array, so the getter never returns null after a set.
    if (null==select) {
        select = new AbstractDescriptor[0];
    }
    m_adSelServiceName = select;

    // The button is only touched once setUI has attached a page.
    if (null != ivUIRefresh)
    {
        // This is null unless exactly one item is selected; then the button stays disabled.
        CimResConfiguration pc = getCfgForDescriptor(select);
        boolean enable = false;
        if (null != pc)
        {
            try
            {
                CimTaskPrime task = (CimTaskPrime)getTask();
                // Enabled only when no job is transferred or running, the refresh dialog is not
                // open, and the task accepts this configuration for pre-refresh.
                enable = !task.isJobTransferredOrRunning() &&   // can not prime PC now
                         !ivUIRefresh.isRefreshDlgStarted() &&
                     task.canPreRefresh (pc); // Configuration for selected service
            }
            catch (CimException ex)
            {
                // On a CimException, enable stays false, so the button is disabled rather than the
                // error being passed on.
                cvTrace.traceException (ex);
            }
        }

        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("Supply input button set enabled?="+enable, cvCN, "setServiceNameSelection");
        }
        ivUIRefresh.enableComponent("B_REFRESHDLG", enable);
    }
} // setServiceNameSelection

/**
 * Business data bean API for deselecting service name
 */
void resetSelection()
{
    // Goes through the setter, so an empty selection also disables the Supply Input button.
    ItemDescriptor[] items = new ItemDescriptor[0];
    setServiceNameSelection(items);
}

/**
 * Business data bean API for collection of refresh status per service
 */
public ItemDescriptor[] getRefreshStatusList()
{
    return m_idRefreshStatus;
}

/**
 * Business data bean API for collection of refresh status per service
 */
public void setRefreshStatusList(ItemDescriptor[] items)
{
}

/**
 * Business data bean API for collection of selected refresh status per service
 */
public AbstractDescriptor[] getRefreshStatusSelection()
{
    return m_adSelRefreshStatus;
}

/**
 * Business data bean API for collection of selected refresh status per service
 */
public void setRefreshStatusSelection(AbstractDescriptor[] select)
{
}

/**
 * Business data bean API for collection of date refreshed per service
 */
public ItemDescriptor[] getDateRefreshedList()
{
    return m_idDateRefreshed;
}

/**
 * Business data bean API for collection of date refreshed per service
 */
public void setDateRefreshedList(ItemDescriptor[] items)
{
}

/**
 * Business data bean API for collection of selected date refreshed per service
 */
public AbstractDescriptor[] getDateRefreshedSelection()
{
    return m_adSelDateRefreshed;
}

/**
 * Business data bean API for collection of selected date refreshed per service
 */
public void setDateRefreshedSelection(AbstractDescriptor[] select)
{
}

/**
 * Business data bean API for collection of authorized flag per service
 */
public ItemDescriptor[] getAuthorizedList()
{
    return m_idAuthorized;
}

/**
 * Business data bean API for collection of authorized flag per service
 */
public void setAuthorizedList(ItemDescriptor[] items)
{
}

/**
 * Business data bean API for collection of selected authorized flag per service
 */
public AbstractDescriptor[] getAuthorizedSelection()
{
    return m_adSelAuthorized;
}

/**
 * Business data bean API for collection of selected authorized flag per service
 */
public void setAuthorizedSelection(AbstractDescriptor[] select)
{
}

public Capabilities getCapabilities()
{
    Capabilities capabilities = getDefaultJobCapabilities (); // base class

    // Disable the browse results button when there are no results
    String[] arDisabled = new String[1];
    if (!resultsExist())
    {
        arDisabled[0]= "B_BROWSE_RESULTS";
    }
    Vector veHTs = new Vector(2); // Enough room for 2 entries

    if ( null!=arDisabled[0])
    {
        HandlerTask ht = new HandlerTask(2);
        ht.setComponents(arDisabled);
        veHTs.addElement(ht);
    }

    // Hide system name and profile if scope = SYSPLEX.
    if (ivScope.equals("SYSPLEX")) {
        HandlerTask ht = new HandlerTask(5);
        String[] arHidden = new String[] {"LB_SYSTEM","LV_SYSTEM","LB_SYSPROF","LV_SYSPROF"};
        ht.setComponents(arHidden);
        veHTs.addElement(ht);
    }

    // setNotCapable is called only when at least one component is disabled or hidden.
    if (0 != veHTs.size())
    {
        HandlerTask[] arHTs = new HandlerTask[veHTs.size ()];
        veHTs.copyInto (arHTs);
        capabilities.setNotCapable ("BrwRefrRes", arHTs);
    }
    return capabilities;
}

public void verifyChanges()
{
}

public void save()
{
}

public void load()
{
    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.diagnostic("***error*** not implemented", cvCN, "load");
    }
}

public void loadRefresh() throws CimException
{
    CimTaskPrime task = (CimTaskPrime)getTask ();

    int size = 0;
    try
    {

        if (task.isJobTransferredOrRunning ())
        {
            if (task.isJobRunning ())
            {
                setJobStatus ("JOB_STATUS_RUNNING");
            }
            else
            {
                setJobStatus ("JOB_STATUS_STARTING");
            }
            // restore selections from the task
            ivSelPCs = task.getSelectedPCs ();
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.diagnostic ("selected pcs from task="+ivSelPCs, cvCN, "loadRefresh");
            }
        }
        else
        {
            setJobStatus ("JOB_STATUS_NOT_STARTED");
            // save selections in the task:
            task.setSelectedPCs (ivSelPCs); // apply user input to task
        }

        // The size is read only after ivSelPCs may have been replaced above, so it matches the
        // vector that refreshTable walks.
        size = ivSelPCs.size(); // # of selected PCs
        refreshTable(task, size, true);
        refreshTexts(task);
    }
    catch (CimException ce)
    {
        // Trace and rethrow. On failure the selection reset and pre-selection below are skipped.
        cvTrace.traceException (ce);
        throw ce;
    } // catch

    // The selections are cleared only after the table is rebuilt and before selectPreRefreshItem
    // runs. Clearing them afterwards would wipe the pre-selection and leave the Supply Input
    // button state stale.
    m_adSelServiceName = new AbstractDescriptor[0];
    m_adSelRefreshStatus = new AbstractDescriptor[0];
    m_adSelDateRefreshed = new AbstractDescriptor[0];

    selectPreRefreshItem();

}
public void refreshTexts() throws CimException
{
    CimTaskPrime task = (CimTaskPrime)getTask ();

    refreshTexts(task);
}

public void refreshTable() throws CimException
{
    CimTaskPrime task = (CimTaskPrime)getTask ();

    refreshTable(task, ivSelPCs.size(), false);
}

/**
 * @return  Vector              All authorized services
 * @throws  CimException        Pass on problems from getAuthorizedConfigs(boolean)
 * @see     getAuthorizedConfigs(boolean).
 */
Vector getAuthorizedConfigs() throws CimException
{
   return getAuthorizedConfigs (false);
}
/**
 * @return  Vector              Authorized services requiring refresh
 * @throws  CimException        Pass on problems from getAuthorizedConfigs(boolean)
 * @see     getAuthorizedConfigs(boolean).
 */
Vector getRequiredAuthorizedConfigs() throws CimException
{
    return getAuthorizedConfigs (true);
}

/**
 * @param   boolean required    If true then return only those authorized Cfgs requiring refresh
 * @return  Vector              All authorized services or (when required true)
 *                              Authorized services requiring refresh
 * @throws  CimException
 */
Vector getAuthorizedConfigs (boolean refreshReq) throws CimException
{
    // Keeps ivSelPCs order and skips services the user cannot update. With refreshReq, it also
    // drops those whose prime is not required. It never returns null.
    Vector veAuthConfigs = new Vector(ivSelPCs.size());
    for (int i = 0; i < ivSelPCs.size(); i++)
    {
        CimResConfiguration pc = (CimResConfiguration)ivSelPCs.elementAt (i);
        CimResService service = (CimResService)pc.getParent ();

        boolean addCfg = true; // to authorized list
        if (ivUserMe.hasUpdateAuthorizationFor (service))
        {
            if (refreshReq)
            {
                addCfg = pc.isPrimeRequired ();
            }
            // else means all Cfgs selected get authorized
            if (addCfg) veAuthConfigs.addElement(pc);
        }
    } // for

    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("authorized pcs="+veAuthConfigs, cvCN, "getAuthorizedConfigs");
    }
    return veAuthConfigs;
} // getAuthorizedConfigs


private Vector getRequiredConfigs(Vector pcs)
{
    Vector veReqConfigs = new Vector(pcs.size());
    for (int i = 0; i < pcs.size (); i++)
    {
        CimResConfiguration pc = (CimResConfiguration)pcs.elementAt (i);
        if (pc.isPrimeRequired ())
        {
            veReqConfigs.addElement(pc);
        }
    }
    return veReqConfigs;
}


private Vector getRefreshedConfigs(Vector pcs)
{
    Vector veRefreshedConfigs = new Vector(pcs.size());
    for (int i = 0; i < pcs.size (); i++)
    {
        CimResConfiguration pc = (CimResConfiguration)pcs.elementAt (i);
        int primeStatus = pc.getPrimeStatus ();
        if (primeStatus == 2 || primeStatus == 23)
        {
            veRefreshedConfigs.addElement(pc);
        }
    }
    return veRefreshedConfigs;
}

/**
 * Returns the CimResConfiguration for the current selected service.
 */
CimResConfiguration getSelectedCfg()
 {
    // Only a single selected item yields a configuration; none or several give null.
    if (null != m_adSelServiceName && 1 == m_adSelServiceName.length)
    {
        ItemDescriptor item = (ItemDescriptor)m_adSelServiceName[0];
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("get selected cfg="+item.getUserObject(), cvCN, "getSelectedCfg");
        }
        return (CimResConfiguration)item.getUserObject();
    }
    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("***warning*** no cfg selected item[]="+m_adSelServiceName, cvCN, "getSelectedCfg");
    }
    return null;
}

/**
 * Returns the CimResService for current service selected.
 * @see #getSelectedCfg.
 */
CimResService getSelectedService()
 {
    // Callers must make sure exactly one service is selected, since getSelectedCfg returns null
    // otherwise.
    return (CimResService)getSelectedCfg().getParent ();
}

CimResImage getImage ()
{
    return ivImage;
} // end of method

/**
 * Does the Results for the image have a record of any activity
 */
boolean resultsExist ()
{
    CimTaskPrime task = (CimTaskPrime)getTask ();

    // Without both a sysplex and an image, no results are reported.
    if (null != ivSysplex && null != ivImage)
    {
        return ivSysplex.resultsExist (
            1, ivImage.getName(), null);
    }
    return false;
}

/**
 * Returns the next authorized service requiring pre-refresh or null.
 * @return  CimResConfiguration for service requiring pre-refresh
 * @throws  CimException    Pass on problems from getAuthorizedConfigs
 * @see #getAuthorizedConfigs
 */
CimResConfiguration getNextPreRefreshCfg() throws CimException
{
    Vector veCfgs = getAuthorizedConfigs ();
    if (null==veCfgs || 0==veCfgs.size())
    {
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("no service requires pre-refresh", cvCN, "getNextPreRefreshCfg");
        }
        return null;
    }

    CimTaskPrime task = (CimTaskPrime)getTask ();

    // Returns the first authorized configuration in ivSelPCs order that the task says requires
    // pre-refresh.
    for (int i=0; i<veCfgs.size(); i++)
    {
        CimResConfiguration pc = (CimResConfiguration)veCfgs.elementAt (i);
        if (task.requiresPreRefresh(pc))
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information ("requires pre-refresh service="+pc.getParent (), cvCN, "getNextPreRefreshCfg");
            }
            return pc;
        }
    } // for

    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("no service requires pre-refresh", cvCN, "getNextPreRefreshCfg");
    }
    return null;
} // getNextPreRefreshCfg

/**
 * Can the user refresh even one?
 * @see #getAuthorizedConfigs
 */
boolean anyPreRefresh() throws CimException
{
    Vector veCfgs = getAuthorizedConfigs ();
    if (null==veCfgs || 0==veCfgs.size())
    {
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("no service can pre-refresh", cvCN, "anyPreRefresh");
        }
        return false;
    }

    CimTaskPrime task = (CimTaskPrime)getTask ();

    // Stops at the first authorized configuration the task allows to pre-refresh.
    for (int i=0; i<veCfgs.size(); i++)
    {
        CimResConfiguration pc = (CimResConfiguration)veCfgs.elementAt (i);
        if (task.canPreRefresh(pc))
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information ("can pre-refresh service="+pc.getParent (), cvCN, "anyPreRefresh");
            }
            return true;
        }
    } // for

    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("no service can pre-refresh", cvCN, "anyPreRefresh");
    }
    return false;
} // anyPreRefresh

/**
 * True when any of the current selected services has a refreshed prime status.
 */
private boolean anyRefreshed() throws CimException
{
    for (int i=0; i<ivSelPCs.size(); i++)
    {
        CimResConfiguration pc = (CimResConfiguration)ivSelPCs.elementAt (i);
        CimResService service = (CimResService)pc.getParent();
        int primeStatus = pc.getPrimeStatus();
        switch (primeStatus)
        {   // states which represent refreshed
        // These statuses count as refreshed for the explanatory text.
        case 2:
        case 7:
        case 23:
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information ("at least refreshed service="+service, cvCN, "anyRefreshed");
            }
            return true;
        default:
            break;
        }
    } // for each input PCs

    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("no service refreshed", cvCN, "anyRefreshed");
    }
    return false;
} // anyRefreshed


void setUI(CimUIRefresh ui)
{
    ivUIRefresh = ui;
} // setUI

/**
 * Returns the authorized configurations to refresh, or null if the user cancels. Throws when
 * nothing is selected, nothing is left to refresh, or the user lacks authorization.
 */
Vector determineConfigsToBeRefreshed() throws CimException
{
    // An empty selection is an error here, never an empty result.
    if (ivSelPCs.size() == 0)
    {
        throw CimContext.createCimException("CIMW0022", new String[] { "CimDbRefresh.determineConfigsToBeRefreshed()", "no services available" });
    }
    Vector cfgsForRefresh = new Vector(ivSelPCs.size ());
    Vector authConfigs = getAuthorizedConfigs (); // All configs user is authorized for
    if (authConfigs.size () > 0)
    {   // At least one authorized
        Vector authRequiredCfgs = getRequiredConfigs(authConfigs); // All required refresh
        Vector authRefreshedCfgs = getRefreshedConfigs(authConfigs); // All that have been refreshed
        if (authRequiredCfgs.size () > 0)
        {
            if (authRefreshedCfgs.size () > 0)
            {   // Some have and some haven't.  Get user decision.
                // The reply is 0 for required only, 1 for required plus refreshed, and anything
                // else for cancel. On cancel the method returns null, so callers must treat null
                // as "do nothing".
                int msgResult = getUI().displayMessage(ivRlAppl.getString("MSGBOX_TITLE_CONFIRMATION"),
                    CimContext.getCimMessage("CIMW0584", null),
                        3, 3);
                if (msgResult == 0)
                {   // required only
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        cvTrace.information ("After user msg: refresh only required services", cvCN, "determineConfigsToBeRefreshed");
                    }
                    cfgsForRefresh = authRequiredCfgs;
                }
                else if (msgResult == 1)
                {   // required + refreshed
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        cvTrace.information ("After user msg: refresh all authorized services", cvCN, "determineConfigsToBeRefreshed");
                    }
                    // This is a fresh local Vector, so addAll extends it without touching
                    // ivSelPCs. With required [A] and refreshed [B], the result is [A, B].
                    cfgsForRefresh = authRequiredCfgs;
                    cfgsForRefresh.addAll (authRefreshedCfgs);
                }
                else
                {
                    if (CimExtendedTrace.cvTrcLvl)
                    {
                        cvTrace.information ("User canceled refresh", cvCN, "determineConfigsToBeRefreshed");
                    }
                    cfgsForRefresh = null;
                }
            } // both
            else
            {   // all required
                if (CimExtendedTrace.cvTrcLvl)
                {
                    cvTrace.information ("refresh required services", cvCN, "determineConfigsToBeRefreshed");
                }
                cfgsForRefresh = authRequiredCfgs;
            }
        }
        else if (authRefreshedCfgs.size() > 0)
        {   // no required authorized, so refresh ones that have been refreshed before
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information ("refresh services which have been refreshed before", cvCN, "determineConfigsToBeRefreshed");
            }
            cfgsForRefresh = authRefreshedCfgs;
        }
        else
        {
            // Authorized services exist but none is required or refreshed; CIMW0546 is thrown
            // instead of returning an empty list.
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information ("no services left for refresh", cvCN, "determineConfigsToBeRefreshed");
            }
            String[] fillins = new String[0];
            throw CimContext.createCimException("CIMW0546", fillins);
        }
        // The services depending on a service (not listed here) are refreshed with it.
        for (int i = 0; null != cfgsForRefresh && i < cfgsForRefresh.size(); i++)
        {
            CimResConfiguration pc = (CimResConfiguration)cfgsForRefresh.elementAt (i);
            Vector veDepServices = ((CimResService)pc.getParent()).getServicesDependingOn();
            for (int j = 0; j < veDepServices.size(); j++)
            {
                CimResConfiguration depPc = ((CimResService)veDepServices.elementAt (j)).getConfiguration(pc.getImageName(), CimConfigType.PERSISTENT);
                if (null != depPc && !cfgsForRefresh.contains (depPc))
                {
                    cfgsForRefresh.addElement (depPc);
                }
            }
        }
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("determined pcs for refresh: " + cfgsForRefresh, cvCN, "determineConfigsToBeRefreshed");
        }

        return cfgsForRefresh;
    } // at least one Authorized
    else
    {
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("user is not authorized to refresh listed services", cvCN, "determineConfigsToBeRefreshed");
        }
    }

    // Reached only when the user is authorized for none of the selected services. With one service
    // the message also lists the users who are authorized for it; with several it does not.
    String strFunction = CimTasks.getBindFunctionAsNlsString(1);
    String strServiceNames = formatConfigsAsServiceNames (ivSelPCs); // from selection
    if (ivSelPCs.size () == 1)
    {
        String userNames = formatAuthorizedUserNames ((CimResService)((CimResConfiguration)ivSelPCs.elementAt(0)).getParent());
        throw CimContext.createCimException("CIMW0119", new String[] { strFunction, strServiceNames, ivUserMe.getName(), userNames });
    }
    else
    {
        throw CimContext.createCimException("CIMW0116", new String[] { strFunction, strServiceNames, ivUserMe.getName() });
    }
}

void checkRefreshAuthorization(CimResService service) throws CimException
{

    // Throws CIMW0120, naming the service, the user and the authorized users, when the user may
    // not update the service.
    boolean userAuthorized = ivUserMe.hasUpdateAuthorizationFor (service);
    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("user " + ivUserMe + " authorized?="+userAuthorized+" for service="+service, cvCN, "checkRefreshAuthorization");
    }
    if (!userAuthorized)
    {
        String userNames = formatAuthorizedUserNames (service);
        throw CimContext.createCimException("CIMW0120", new String[] {service.getServiceName(), ivUserMe.getName(), userNames});
    }
}
/**
 * For selected service message.
*/
private String formatConfigsAsServiceNames (Vector veConfigs)
{
    CimUICommon uiCommon = (CimUICommon) CimContext.get ("COMMON_UI");
    // A single name is returned bare so it fits inline in the message. Several names get a leading
    // CRLF and a CRLF after each; A and B give "\r\nA\r\nB\r\n".
    String newLine = veConfigs.size() == 1 ?  "" : "\r\n";
    String strServiceNames = newLine; // heading;
    for (int i = 0; i < veConfigs.size(); i++)
    {
        CimResConfiguration cfg = (CimResConfiguration)veConfigs.elementAt(i);
        strServiceNames += uiCommon.getDisplayServiceName((CimResService)cfg.getParent(), ivScope) + newLine;
    }
    return strServiceNames;
}

/**
 * For changing user message.
 */
private String formatAuthorizedUserNames(CimResService service)
{
    // The result always starts with CRLF and ends each name with CRLF. A service without
    // authorized users yields just "\r\n".
    String strUserNames = "\r\n"; // heading
    CimResUser[] users = service.getAuthorizedUsers();
    for (int i = 0; i < users.length; i++)
    {
        strUserNames += users[i].getName() + "\r\n";
    }
    return strUserNames;
}

/**
 *  setup the resource bundle
 */
private void initResourceLoader()
{
    ivRLRefresh = new ResourceLoader() ;
    ivRLRefresh.setResourceName( "com.ibm.cim.workplace.ui.CimRefresh" );
} // initResourceLoader

/**
 * ivSelPCs must be ready
 */
private void refreshTable (CimTaskPrime task, int size, boolean init) throws CimException
{
    String strServiceName;
    Vector veServiceName = new Vector(size);

    Vector veRefreshStatus = new Vector(size);
    int primeStatus;

    String strDate;
    Vector veDateRefreshed = new Vector(size);

    String strAuthorized;
    Vector veAuthorized = new Vector(size);

    ItemDescriptor itemDesc;
    CimResConfiguration primableCfg;
    CimUICommonImpl uiCommon = (CimUICommonImpl) CimContext.get("COMMON_UI");

    // Collections.sort reorders ivSelPCs in place and returns the same Vector. From here on, every
    // scan of ivSelPCs (authorized, pre-refresh, selection) follows alphabetical display-name
    // order.
    ivSelPCs = sortServices(ivSelPCs);  // sort by service names in alphabetical order
    // The loop runs to the passed size, not ivSelPCs.size(). A size larger than the vector throws
    // ArrayIndexOutOfBoundsException; a smaller one leaves rows out of all four columns.
    for (int i = 0; i < size; i++)
    {
        primableCfg = (CimResConfiguration)ivSelPCs.elementAt(i);
        CimResService service = (CimResService)primableCfg.getParent();
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("show service="+service, cvCN, "refreshTable");
        }

        // col 1
        strServiceName = uiCommon.getDisplayServiceName(service, ivScope);
        // The four columns of one row share the service id, plain or with the suffix S, T or A,
        // and all carry the same configuration as user object. A selection in any column therefore
        // maps back to its configuration.
        itemDesc = new ItemDescriptor(service.getId(), strServiceName);
        itemDesc.setUserObject (primableCfg);
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("1.column"+" id="+service.getId()+"service name="+strServiceName, cvCN, "refreshTable");
        }
        veServiceName.addElement(itemDesc);

        // col 2
        primeStatus = primableCfg.getPrimeStatus();
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("primeStatus="+primeStatus, cvCN, "refreshTable");
        }
        // This refreshed set (2, 7, 23) is the same one anyRefreshed uses; change both together.
        // It decides whether the date column is filled and whether the status bump below may
        // happen.
        boolean refreshed = 2 == primeStatus
                || 7 == primeStatus
                || 23 == primeStatus;
        // Only on the first build, with no job under way and a not-required status, is the row
        // bumped to 22. setPrimeStatus writes it back into the configuration object itself, so the
        // change outlives this table and is seen by later refreshed and required checks.
        if (init && !refreshed && !task.isJobTransferredOrRunning() && 43 == primeStatus)
        {   // First time thru & status of not required: the user selected it, so mark it required
            primeStatus = 22;
            primableCfg.setPrimeStatus(primeStatus);
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information ("due to user selection changed status from NOT_REQUIRED to "+primeStatus, cvCN, "refreshTable");
            }
        }
        itemDesc = new ItemDescriptor(service.getId()+"S", ivRlAppl.getString(CimResConfiguration.getPrimeStatusAsString(primeStatus, service)));
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("3.column"+" id="+service.getId()+"S"+" primeStatus="+ivRlAppl.getString(CimResConfiguration.getPrimeStatusAsString(primeStatus)), cvCN, "refreshTable");
        }
        itemDesc.setUserObject (primableCfg);
        veRefreshStatus.addElement(itemDesc);

        // col 3
        strDate = refreshed? CimUtil.generateLocalizedDateTime(primableCfg.getModifiedDateTime(), 3): "";
        itemDesc = new ItemDescriptor(service.getId()+"T", strDate);
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("4.column"+" id="+service.getId()+"T"+" date="+strDate, cvCN, "refreshTable");
        }
        itemDesc.setUserObject (primableCfg);
        veDateRefreshed.addElement(itemDesc);

        // col 4
        boolean isAuthorized = ivUserMe.hasUpdateAuthorizationFor (service);
        strAuthorized = ivRlAppl.getString (isAuthorized? "YES": "NO");
        itemDesc = new ItemDescriptor(service.getId()+"A", strAuthorized);
        if (CimExtendedTrace.cvTrcLvl)
        {
            cvTrace.information ("5.column"+" id="+service.getId()+"T"+" authorized="+isAuthorized, cvCN, "refreshTable");
        }
        itemDesc.setUserObject (primableCfg);
        veAuthorized.addElement(itemDesc);

    } // for (initialize copy from input Vector)

    // All four vectors got one entry per loop pass, so their sizes match.
    int veSize = veServiceName.size(); // all vectors have the same # of entries
    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("number of rows="+veSize, cvCN, "refreshTable");
    }

    // convert and map.
    m_idServiceName = new ItemDescriptor[veSize];
    veServiceName.copyInto(m_idServiceName);

    m_idRefreshStatus = new ItemDescriptor[veSize];
    veRefreshStatus.copyInto(m_idRefreshStatus);

    m_idDateRefreshed = new ItemDescriptor[veSize];
    veDateRefreshed.copyInto(m_idDateRefreshed);

    m_idAuthorized = new ItemDescriptor[veSize];
    veAuthorized.copyInto(m_idAuthorized);

} // refreshTable


private Vector sortServices(Vector vePCs)
{
    if (null != vePCs)
    {
        // The order follows the default-locale Collator on display names; a null vector is
        // returned unchanged.
        Collections.sort(vePCs, new ServiceComparator()); // sort by service name
    }
    return vePCs;
}

/**
 * Sets the explanatory and browse results texts for the current job state.
 */
 private void refreshTexts(CimTaskPrime task) throws CimException
{
    // The default text is set first so the branches below can override it. Once something has been
    // refreshed and no job runs, LV_EXPL_REFRESH stays.
    setExplRefresh("LV_EXPL_REFRESH");

     if (resultsExist())
    {
        setBrwRefrRes("LV_BRW_REFR_RES");
     }
     else
     {
        setBrwRefrRes("LV_BRW_REFR_NONE");
     }

    if (task.isJobTransferredOrRunning())
    {
        setExplRefresh ("LV_EXPL_REFRESHING");
    }
    else if (!anyRefreshed())
    {
        setExplRefresh ("LV_EXPL_INIT");
    }
} // refreshTexts

/**
 * Find the index of the service name item for the given configuration.
 */
private int getItemIndex (CimResConfiguration aCfg)
{
    // Requires refreshTable to have built m_idServiceName first; before that the array is null.
    for (int i=0; i<m_idServiceName.length; i++)
    {
        ItemDescriptor item = m_idServiceName[i];
        CimResConfiguration cfg = (CimResConfiguration)item.getUserObject();
        // This compares identity, not equals. It matches only the very configuration objects the
        // table was built from, and returns -1 if the table was rebuilt from other objects.
        if (aCfg == cfg)
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                cvTrace.information ("got item="+item+" for cfg="+aCfg, cvCN, "getItemIndex");
            }
            return  i;
        }
    }

    if (CimExtendedTrace.cvTrcLvl)
    {
        cvTrace.information ("***warning*** no item for cfg="+aCfg, cvCN, "getItemIndex");
    }
    return -1;
}

/**
 * Get the PC configuration associated with the user object of the selected descriptor.
 * @param    an array of descriptors
 * @return   the single selected configuration or null
 */
private CimResConfiguration getCfgForDescriptor(AbstractDescriptor[] selected)
{
    if (null!=selected && 1==selected.length)
    {
        ItemDescriptor item = (ItemDescriptor)selected[0];
        return (CimResConfiguration)item.getUserObject();
    }

    return null;
}

/**
 * Selects the service which needs Supply Input data or when none resets the selection.
 * @return boolean - true when authorized service requires pre-refresh
 * @throws  CimException    Pass on problems from getAuthorizedConfigs
 * @see getAuthorizedConfigs(boolean).
 * @see com.ibm.cim.workplace.CimTaskPrime#requiresPreRefresh(CimResConfiguration)
 */
boolean selectPreRefreshItem() throws CimException
{
    CimTaskPrime task = (CimTaskPrime)getTask ();
    Vector veAuthCfgs = getAuthorizedConfigs ();
    // Selects the first authorized configuration, in ivSelPCs order, that requires pre-refresh and
    // has a row. Selecting through the setter also updates the Supply Input button.
    for (int i=0; i<veAuthCfgs.size(); i++)
    {
        CimResConfiguration pc = (CimResConfiguration)veAuthCfgs.elementAt (i);
        if (task.requiresPreRefresh(pc))
        {
            int index = getItemIndex(pc);
            if (-1 != index)
            {
                ItemDescriptor serviceItem = m_idServiceName[index];
                setServiceNameSelection (new AbstractDescriptor[] { serviceItem });
                return true;
            }
        }
    }  // find authorized for Supply Input data

    // With no match, the selection is cleared, which also disables the button.
    resetSelection ();
    return false;
} // selectPreRefreshItem
}
