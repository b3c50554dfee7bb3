package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ObjectName;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResServiceTemplate;
import com.ibm.cim.workplace.CimResource;

import java.util.Vector;

/**
This list manager displays service instances for the service template
of the container.
<br>
This simply defines the name of the class to search for and
an additional implementation of method filterResources().
*/

public class CimListMgrServiceInstance extends CimListMgrService
{

static final String cvCopyRight = "\nLicensed Materials - Property of Example Corp\n5694-A01\n(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example\nCorp.\n";

private static final String cvCN = "CimListMgrServiceInstance";

/**
This is an addition to initialize() method in CimListMgrService.
It simply sets the name of the class to search for to "ibm-msysService".
@param container object name for contanier resource
@see CimListMgrService#initialize(ObjectName) CimListMgrService.initialize
@see CimResService CimResService
*/
public void initialize(ObjectName container)
{
    String MN = "initialize";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("container=" + container, true, cvCN + ivCN, MN);
     
        
        super.initialize(container);
        
    // Restricts open() to contained resources of this class.
    setClassName("ibm-msysService");
    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.verboseInfo("class name: " + getClassName(), cvCN + ivCN, MN);

    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.externalCall("-void-", false, cvCN + ivCN, MN);
}


/**
The parent resource is the product home of the container's resource.
*/
protected CimResource identifyParentResource()
{
    // The parent is the product home of the container's resource, not that resource itself. The
    // container must resolve to a resource here.
    return CimONContext.getResource(getContainer()).getProductHome();
}

/**
This method keeps the visible services whose service name matches the
one of the container's service template and returns the configurations
set for them (by setConfigurations()) with the active image.
*/
protected Vector filterResources(Vector resources)
{
    String MN = "filterResources";
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("resources=" + resources, true, cvCN + ivCN, MN);

    initHTs();
    resources = filterVisibleResources(resources);
    // With no visible services nothing is shown.
    if (null == resources) {
           if (CimExtendedTrace.cvTrcLvl) 
               cvTrace.internalCall("null", false, cvCN + ivCN, MN);
           return null;
    }
           
    // The returned list holds configurations, not services, so sorting and disabled-action lookup
    // later work on configurations.
    int size = resources.size();

    
    Vector veCfgs = new Vector(size);
    
    CimResImage image =
        CimListMgr.getActiveImage(getContainer());
        
    // Without an active image no configurations are collected, and the result is null.
    if (null != image)
    {
        // The container's resource must be a CimResServiceTemplate.
        CimResServiceTemplate template = (CimResServiceTemplate)
            CimONContext.getResource(getContainer());
        String serviceName = template.getServiceName();

        for (int i = 0; i < size; ++i)
        {
            CimResService service = (CimResService) resources.elementAt(i);
            // Every service must have a non-null service name, because equals is called on it.
            if (service.getServiceName().equals(serviceName)) {
                // A CimException for one service is traced and that service skipped, so the others
                // are still listed.
                try {
                    CimResConfiguration pc =
                       setConfigurations(service, image);
                     
                    if (pc != null) {
                       veCfgs.addElement(pc);
 
                       if (CimExtendedTrace.cvTrcLvl) 
                          cvTrace.information(" added pc=" + pc +
                           " for service=" + service, cvCN + ivCN, MN);
                    }   
                }
                catch (CimException ce) {
                   if (CimExtendedTrace.cvTrcLvl)  
                         cvTrace.diagnostic("***CimException***",
                      cvCN + ivCN, MN);
                   cvTrace.traceException(ce);
                }
            }
        }
    }
    // An empty result becomes null, following the "nothing to display" convention of the other
    // filters.
    if (veCfgs.size() == 0) 
        veCfgs = null;
    
    if (CimExtendedTrace.cvTrcLvl)
        cvTrace.internalCall("services=" + veCfgs, false, cvCN + ivCN, MN);
        
    return veCfgs;
}
}
