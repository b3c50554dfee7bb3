package com.ibm.iea.bind.parmlib.dialog;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.CimPlugin;

/**
 * Policy plug-in of the Parmlib service. The workplace installs and displays the policies its
 * plug-in information names (EX_PI_POLICY_TABLE): ParmlibAllocation and ParmlibCleanup, read by
 * IeaParmlibController and the RACF binder.
 */
public class IeaParmlibPolicyMain extends CimDefaultPlugin implements CimPlugin
{
  public CimDirectoryData getPluginInfo() throws CimException
  {
    return super.getPluginInfo("com/ibm/iea/bind/parmlib/dialog/IeaParmlibPolicyInfo.properties");
  }
}
