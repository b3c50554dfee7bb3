/*
 * Chooses the next page of the ATM device wizard and, when leaving the device page, validates the
 * entries in the NetworkConnectionsBean. Page 1 checks for a duplicate device name, a name over 8
 * characters and a duplicate port name, staying on page 1 with focus on the field at the first
 * failure. It then reconciles existing links with the chosen link type, asking before deleting
 * links of the other type. A PVC choice jumps to page 4, otherwise pages run 2, 3, 4.
 * setWizardManager must be called before page 1 is left, since the checks fetch that page from the
 * manager.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.WizardManager;
import com.ibm.as400.ui.framework.java.WizardStateMachine;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimUITools;

import java.util.Vector;

  /**
     State machine for the ATM device configuration wizard
     according to settings of various panels, the next panel to
     be shown is determined.
    */

public class PATMWizStateMachine implements WizardStateMachine
{
    private static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n5694-A01  (C) Copyright Example Vendor 2001, 2004\nAll Rights Reserved\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Example Vendor.\n" ;
    private static final boolean DEBUG = false;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    private WizardManager wm;
    private CimMessage message = null;
    /**
     * Results of linkMessage: NO_LINK_TYPE keeps the wizard on page 1; PVC_LINK_TYPE and
     * SVC_LINK_TYPE tell deleteLinks which links to remove; MOVE_ON means no conflict, and
     * deleteLinks ignores it.
     */
    private static final int NO_LINK_TYPE = -1;
    private static final int PVC_LINK_TYPE = 0;
    private static final int SVC_LINK_TYPE = 1;
    private static final int MOVE_ON = 2;

    /**
     * Picks each known bean from the array by type; ncb is used by every check, so a
     * NetworkConnectionsBean must be present.
     */
    public PATMWizStateMachine(DataBean[] dList){
        if (dList != null) {
            for (int i = 0; i < dList.length; i++) {
		if (dList[i] instanceof NavigationBean)
		    nb = (NavigationBean)dList[i];
		else if (dList[i] instanceof ConfigDataBean)
		    cdb = (ConfigDataBean)dList[i];
		else if (dList[i] instanceof BasicSettingsBean)
		    bsb = (BasicSettingsBean)dList[i];
		else if (dList[i] instanceof NetworkConnectionsBean)
		    ncb = (NetworkConnectionsBean)dList[i];
		else if (dList[i] instanceof ServersBean)
                    sb = (ServersBean)dList[i];
            }
        }
    }

  /**
     compute the next page in wizard according to the page sequentially and
     settings in beans, use current page number as reference point
     will handle panel by panel navigation.

    @param currentPage the current page number
    @return the next page number
    */

    public int getNextPage(int currentPage){
        // The caller's class and method are only traced; navigation does not depend on them.
        String[] cM = CimExtendedTrace.getClassAndMethod(2);
        String invoker = cM[0]+"."+cM[1];
	if  (CimExtendedTrace.cvTrcLvl)
	    CimDefaultPlugin.cvTrace.diagnostic("invoked from " + invoker,
			       "TCPIP:PATMWizStateMachine","getNextPage");
	String str;
	switch (currentPage){
	case 0: // first
	    return 1;
	case 1: // device
        {
	    // Set to 1 by a failing check; each check runs only if the one before it passed, and its
	    // error is shown on page 1.
	    int twinNotFound = 0;
            PanelManager pm = wm.getPage(currentPage);
	    try{
		foundTwin(1);
	    }
	    catch( IllegalUserDataException uex ){
		pm.handleDataException(uex);
		pm.getComponent("TF_DEVNAME").requestFocus();
		twinNotFound = 1;
	    }
	    if (twinNotFound != 0){
		return 1;
	    }
	    twinNotFound = 0;
	    try{
		// Example: a nine-character name such as "ATMLINE01" passes the duplicate test but fails
		// here.
		checkName();
	    }
	    catch( IllegalUserDataException uex ){
		pm.handleDataException(uex);
		pm.getComponent("TF_DEVNAME").requestFocus();
		twinNotFound = 1;
	    }
	    if (twinNotFound != 0){
		return 1;
	    }

	    twinNotFound = 0;
	    try{
		foundTwin(2);
	    }
	    catch( IllegalUserDataException uex ){
		pm.handleDataException(uex);
		pm.getComponent("TF_PORTNAME").requestFocus();
		twinNotFound = 1;
	    }
	    if (twinNotFound != 0){
		return 1;
	    }
	    int linkType = NO_LINK_TYPE;
	    Vector tempLinks = ncb.getTempLinks();
	    // Links are reconciled only when the device already has some; with none, the type choice
	    // alone picks the next page.
	    if (tempLinks.size() > 0){
		linkType = linkMessage();
		if (linkType == NO_LINK_TYPE){
		    // pressed cancel button, stay on this page
		    return 1; // stay on same page
		}
		// Also called with MOVE_ON, which removes nothing.
		deleteLinks(linkType);
	    }
	    // RB_PVC skips to page 4; any other choice value goes to page 2.
	    str = ncb.getAtmLinkChoice();
	    if (str.equals("RB_PVC"))
		return 4;
	    else
		return 2;
        }
	case 2:
	    return 3;
        case 3:
	    return 4;
	// Any page number below 0 or above 3 maps to 0.
	default:
	    return 0;
        }
    }


  /**
     Button states are left as they are for every panel.

    @param pN the new page number
    */
    public void setButtonStates(int pN){
    }

    public void setWizardManager(WizardManager wm){
        this.wm = wm;
    }

  // check the device name or port name against all other devices
  // 1 -- name check, 2 -- port name check
  public void foundTwin(int checkType) throws IllegalUserDataException{
      Vector tempDevices = ncb.getTempDevices();

      // The device's own index is skipped so it is not reported as its own duplicate; equals makes
      // the match case-sensitive. Example: editing index 2 named ATM1 while index 0 is also ATM1
      // throws DEVNAME_1.
      int currentDevice = ncb.getDeviceIndex(); // check against all other devices
      String devName = ncb.getDeviceName();
      String portName = ncb.getPName();

      for( int i = 0; i < tempDevices.size(); i++ ){
	  if (i != currentDevice){
	      Device dev = (Device) tempDevices.elementAt(i);
	      if (checkType == 1){
		  if (devName.equals(dev.getDeviceName()))
		      throw new IllegalUserDataException(CimDefaultPlugin.
							 getString("DEVNAME_1", null));
	      }
	      else {
		  if (portName.equals(dev.getPName()))
		      throw new IllegalUserDataException(CimDefaultPlugin.
							 getString("DEVPORTNAME_1", null));
	      }
	  }
      }
  }

  public void checkName() throws IllegalUserDataException{
      String devName = ncb.getDeviceName();
      // Up to 8 characters passes; 9 or more throws INPUT_MAX_LENGTH_8.
      if (devName.length() > 8){
	  throw new IllegalUserDataException(CimDefaultPlugin.
					     getString("INPUT_MAX_LENGTH_8", null));
      }
  }

  private int linkMessage(){
      // Stays NO_LINK_TYPE unless a case below changes it, so an unknown choice value or a
      // declined message keeps the wizard on page 1.
      int ret = NO_LINK_TYPE;
      Vector tempLinks = ncb.getTempLinks();
      Vector tempArpServers = ncb.getTempArpServers();
      String linkStr = "";
      String svcLinks = "";
      String pvcLinks = "";
      // svcLinks receives the description of PVC links and pvcLinks that of SVC links; each is
      // empty when no link of that type exists.
      svcLinks = linkExists("PVC");
      pvcLinks = linkExists("SVC");
      String atmLinkType = "";
      atmLinkType = ncb.getAtmLinkChoice();

      PanelManager pm = wm.getPage(1);
      // No conflict when the chosen type finds no links of the other type, or when both types are
      // chosen; MOVE_ON is then returned without a message.
      if ((atmLinkType.equals("RB_SVC") && svcLinks.equals("")) ||
	  (atmLinkType.equals("RB_PVC") && pvcLinks.equals("")) ||
	  (atmLinkType.equals("RB_SVCPVC"))) {
	  ret = MOVE_ON; // move to next panel
      }
      else {
	  // Choosing SVC while PVC links exist: the message lists them plus, for each PVC link, every
	  // ARP server with the same PVC name, or NO_ARP_PVC when none match.
	  if (atmLinkType.equals("RB_SVC") && !svcLinks.equals("")) {
          // for each pvc link under the current device, get the arp name and
          // where it is used
         for( int i = 0; i < tempLinks.size(); i++ ){
            Link link = (Link) tempLinks.elementAt(i);
             String tempPVCName = link.getPVCName();
             if (link.getAtmLinkType().equals("PVC")){
                 // find the corresponding arp server
                 for( int j = 0; j < tempArpServers.size(); j++ ){
                     ARPServer arp = (ARPServer) tempArpServers.elementAt(j);
                     String apn = arp.getPVCName();
                     if (apn.equals(tempPVCName)){
                         String[] fillers = { arp.getArpSrvName(), tempPVCName };
                         String ls = CimDefaultPlugin.getString("ARPSRV_PVC", fillers);
                         linkStr = linkStr + ls;
                     }
                 }
             }
          }
          if (linkStr.equals(""))
              linkStr = CimDefaultPlugin.getString("NO_ARP_PVC", null);
		String[] twinDs = {svcLinks, linkStr};
		message =
		    CimDefaultPlugin.getCimMessage("ACY00011", twinDs);
		int np = CimUITools.displayMessage(pm,
						   CimDefaultPlugin.
						   getString("INCOMPLETE_CONFIG",
							     null),
						   message,
						   3,
						   1);
		if (CimExtendedTrace.cvTrcLvl)
		    CimDefaultPlugin.cvTrace.traceException(new CimException(message));

		// Only an answer of 0 approves deleting the PVC links; anything else leaves NO_LINK_TYPE.
		if (np == 0){
		    ret = PVC_LINK_TYPE; // PVC links must be deleted, confirm from user
		}
	  }
	  else if (atmLinkType.equals("RB_PVC") && !pvcLinks.equals("")) {
	      // Choosing PVC while SVC links exist: the message lists them with their LIS choices, and
	      // an answer of 0 approves deleting them.
	      String[] twinDs = {pvcLinks};
	      message =
		  CimDefaultPlugin.getCimMessage("ACY00010", twinDs);
	      int np = CimUITools.displayMessage(pm,
						 CimDefaultPlugin.
						 getString("INCOMPLETE_CONFIG", null),
						 message,
						 3,
						 1);
	      if (CimExtendedTrace.cvTrcLvl)
		  CimDefaultPlugin.cvTrace.traceException(new CimException(message));

	      if (np == 0){
		  ret = SVC_LINK_TYPE; // SVC links must be deleted, confirm from user
	      }
	  }
      }
      return ret;

  }

    /**
     * Removes from tempLinks, in place, every link of the selected type; other values fall to
     * default and leave the vector unchanged.
     */
    private void deleteLinks(int type){
      Vector tempLinks = ncb.getTempLinks();
	int i = 0;
	int size = tempLinks.size();
	switch(type){
	case PVC_LINK_TYPE: // delete PVC links
	    for( i = 0; i < size; i++ ){
		Link link = (Link) tempLinks.elementAt(i);
		if (link.getAtmLinkType().equals("PVC")){
		    // After a removal the next element shifts into index i, so i is stepped back and size
		    // re-read. Example: PVC, PVC, SVC: index 0 is removed twice, then SVC stays.
		    tempLinks.removeElementAt(i);
		    i--;
		    size = tempLinks.size();
		}
	    }
	    break;
	case SVC_LINK_TYPE: // delete SVC links
	    for( i = 0; i < size; i++ ){
		Link link = (Link) tempLinks.elementAt(i);
		if (link.getAtmLinkType().equals("SVC")){
		    tempLinks.removeElementAt(i);
		    i--;
		    size = tempLinks.size();
		}
	    }
	    break;
	default: break;
	}
    }

    /**
     * Builds one text from each link of the given type: LINK_PVC with link and PVC names for
     * "PVC", LINK_LIS with link name and LIS choice otherwise; returns an empty string when none
     * match.
     */
    private String linkExists(String type){
      String str = "";
      String tempStr = "";
      Vector tempLinks = ncb.getTempLinks();
      for( int i = 0; i < tempLinks.size(); i++ ){
          Link link = (Link) tempLinks.elementAt(i);
          String atmLinkType = link.getAtmLinkType();
          if (atmLinkType.equals(type)){
              if (type.equals("PVC")){
                  String pvcName = link.getPVCName();
                  String[] fillers = {link.getLinkName(), pvcName};
                  tempStr = CimDefaultPlugin.getString("LINK_PVC", fillers);
                  str = str + tempStr;
              }
              else{
                  String[] fillers = {link.getLinkName(),
                                      link.getLisChoice() };
                  tempStr = CimDefaultPlugin.getString("LINK_LIS", fillers);
                  str = str + tempStr;
              }
          }
      }
      return str;
    }

}
