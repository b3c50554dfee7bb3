package com.ibm.irr.bind.dialog;

import com.ibm.cim.common.CimDirectoryData;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.CimPlugin;

/**
 * Policy plug-in of the RACFSecurity service. The workplace installs and displays the policies its
 * plug-in information names (EX_PI_POLICY_TABLE): the authorization policy that RACFPolicies reads.
 */
public class RACFPolicyMain extends CimDefaultPlugin implements CimPlugin
{
  public CimDirectoryData getPluginInfo() throws CimException
  {
    return super.getPluginInfo("com/ibm/irr/bind/dialog/RACFPolicyInfo.properties");
  }
}
