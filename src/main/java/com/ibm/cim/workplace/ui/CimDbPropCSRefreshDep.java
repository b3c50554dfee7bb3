/*
 * Fills the refresh dependencies page at sysplex scope for a client service. The constructor
 * passes the sysplex image of the given image to the superclass, and it takes the required and
 * optional refresh service names for "SYSPLEX_FOR_SYSTEM". load formats three explanation texts
 * with the service's display name and then fills the inherited tables.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimUICommon;

/**   
 * This class represents the data bean for the service refresh dependencies Properties page
 * for several Client Service resources, such as
 *   ServiceTemplates, Services and Packages.
 */

public class CimDbPropCSRefreshDep extends CimDbPropRefreshDep
{

  public CimDbPropCSRefreshDep(CimResService svc, CimResImage image)
  {
    super(svc, image.getSysplex().getSysplexImage());
    ivScope = "SYSPLEX";
    ivRequiredServiceNames =
      svc.getRequiredRefreshServiceNames("SYSPLEX_FOR_SYSTEM");
    ivOptionalServiceNames =
      svc.getOptionalRefreshServiceNames("SYSPLEX_FOR_SYSTEM");
  }
    
  public void load()
  {
    // Gets the shared UI helper from the context. The cast assumes the "COMMON_UI" entry is a
    // CimUICommon.
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
    String serviceCaption =
      uiCommon.getDisplayServiceName(ivService, "SYSTEM");
    
    String fillins[] = new String[1];
    fillins[0]       = serviceCaption;
    
    // All three messages use the same single fill-in, the display name of the service.
    m_sExplRefreshDep = ivRl.format("LV_REFRESH_DEP_CS", fillins);

    m_sExplReqRefreshDep = ivRl.format("LV_REQ_REFRESH_DEP_CS", fillins);
                                        
    m_sExplOptRefreshDep = ivRl.format("LV_OPT_REFRESH_DEP_CS", fillins); 

    fillTables();
    
	}
  
  protected static String cvCN = "CimDbCSPropRefreshDep";
}
