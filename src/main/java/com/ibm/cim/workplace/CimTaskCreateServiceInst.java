package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is the workplace "createServiceInst" task.
 * <p>It allows the user to create a new instance of a selected service template.
 *
 * <p>Method overview:
 * <1i>setInstanceName: records a new instance name.
 * <1i>createServiceInstance: creates the new instance of a resource in LDAP.
 *
 */
public class CimTaskCreateServiceInst extends CimTask
{
  static final String cvCopyRight =
    "\nLicensed Materials - Property of Acme" +
    "\n5694-A01" +
    "\n(C) Copyright Acme Ltd. 2000, 2003. All Rights Reserved" +
    "\nUS Government Users Restricted Rights - Use, duplication, or" +
        "\ndisclosure restricted by GSA ADP Schedule Contract with Acme" +
        "\nLtd.\n";

  private static final String cvCN = "CimTaskCreateServiceInst";

/**
 * This constructor creates the task
 *
 * @param resource The resource template from which to create the new instance
 */
CimTaskCreateServiceInst(CimResource resource)
{
  super(resource);
  ivType = "tCreateServiceInst";
} // end CimTaskCreateServiceInst(resource)

/**
 * This method records the instance name.
 *
 * @param instanceName the instance name
 * @param activeImage the logon image chosen
 * @exception CimException if instance exists in same service template on chosen image
 */
public void setInstanceName(String instanceName, CimResImage activeImage) throws CimException
{
  final String MN = "setInstanceName";
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("instanceName="+instanceName,true,cvCN,MN);
  }

  CimResService service = (CimResService)getResource();
  String serviceName = service.getServiceName();

  // collect the images this service is connected to, plus the active image
  Vector connectedImageNames = new Vector(1);
  // Configurations are de-duplicated by image name, so each image is checked once even if the
  // service has several configurations on it.
  Vector configs = service.getContainedOfClass("ibm-msysConfiguration");
  if (configs != null)
  {
    Enumeration e_cfgs = configs.elements();
    while (e_cfgs.hasMoreElements())
    {
      CimResConfiguration cfg = (CimResConfiguration)e_cfgs.nextElement();
      String imgName = cfg.getImageName();
      if (!connectedImageNames.contains(imgName))
      {
        connectedImageNames.add(imgName);
      }
    }
  }
  // The active image is added even when the service has no configuration there yet, because the
  // new instance will be placed on it.
  if (!connectedImageNames.contains(activeImage.getName()))
  {
    connectedImageNames.add(activeImage.getName());
  }
  if (this.cvTrace.cvTrcLvl)
  {
    this.cvTrace.information("connectedImageNames="+connectedImageNames,
       cvCN,MN);
  }

  // Every product home in the sysplex is scanned, not just this service's parent. A clash is found
  // wherever the other instance lives.
  Vector phs = service.getSysplex().getContainedOfClass("ibm-msysProductHome");
  if (null!=phs)
  {
    Enumeration e_ph = phs.elements();
    while (e_ph.hasMoreElements())
    {
    CimResProductHome ph = (CimResProductHome)e_ph.nextElement();
    Enumeration e_images = connectedImageNames.elements();
    while (e_images.hasMoreElements())
    {
      String imgName = (String)e_images.nextElement();
      {
        Vector vePCs = ph.getConfigurationsOfType(imgName,4);
        if (null!=vePCs)
        {
          Enumeration e_pcs = vePCs.elements();
          while (e_pcs.hasMoreElements())
          {
            CimResService compare = (CimResService)((CimResConfiguration)e_pcs.nextElement()).getParent();
            if (this.cvTrace.cvTrcLvl)
            {
              this.cvTrace.verboseInfo("compare service "+compare,cvCN,MN);
            }
            // The first configuration with both the same service name and the same instance name
            // on a connected image raises CIMW0079. A match on only one of the two is allowed.
            if ((serviceName.equals(compare.getServiceName()))
                 &&
//include for instances already there
                 (instanceName.equals(compare.getInstanceName())))
            { // check BOTH an instance exist AND a connection as well
              String[] fillins = {service.toString(),instanceName,imgName}; 
              CimException cimEx = CimContext.createCimException("CIMW0079",fillins);
              if (this.cvTrace.cvTrcLvl)
              {
                this.cvTrace.traceException(cimEx);
              }
              throw cimEx;
            }
          }
        }
      }
    }
    } // end while e_ph has more elements
  } // end if not null phs

  // The name is recorded only after the clash check passes. When the check throws, the previous
  // name is kept.
  ivInstanceName = instanceName;
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("-void-",false,cvCN,MN);
  }
} // end setInstanceName(instanceName)

/**
 * This method locks the resource and active image
 *
 * @param res resource to be locked
 * @param activeImage the logon image chosen
 * @exception CimException if cannot lock resource
 */
public void lockRes(CimResource res, CimResImage activeImage) throws CimException
{
  if (activeImage!=null)
  {
    // The resource's parent must be a CimResProductHome. The resource, image and persistent bind
    // configuration are locked in one call.
    CimResProductHome ph = (CimResProductHome)res.getParent();
    CimResBindConfiguration pbc = ph.getPersistentBC(activeImage.getName());
    Vector veLockedRes = new Vector(3);
    veLockedRes.add(res);
    veLockedRes.add(activeImage);
    veLockedRes.add(pbc); 
    lockResources(veLockedRes);
  }
  else
  { 
    // Without an active image, only the resource itself is locked.
    lockResource(res);
  }
} // end lockRes

/**
 * This method returns a new instance of a resource
 * created from the service template, then
 * refreshes the Resource Tree so that the changes made appear.
 *
 * @param activeImage the image chosen to be the persistent image
 * @return the new resource instance, or <i>null</i> if no instance name was set
 * @exception CimException if the instance cannot be created
 */
public CimResService createServiceInstance(CimResImage activeImage) throws CimException
{
  final String MN = "createServiceInstance";
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("-",true,cvCN,MN);
  }

  CimResService newService = null;
  // While this flag is set, isCloseAllowed returns CIMW0537 instead of letting the task close.
  ivWorkInProgress = true;

  CimResServiceTemplate template = getTemplate();

  // With no recorded name, nothing is created or refreshed and the method returns null.
  if (ivInstanceName!=null)
  {
    int newId = template.getUniqueServiceId();

    // creates instance in palette tree and in the directory
    newService = createInstanceInDirectory(template, newId);

    try
    {
      // Create the persistent configuration on the active image
      newService.createPersistentConfiguration(activeImage);
    }
    catch (CimException cimEx)
    {
      // If the persistent configuration fails, the instance that was just added is removed again.
      // This leaves no instance without a configuration on the active image.
      newService.remove();
      unlockResources();
      ivWorkInProgress = false;
      throw cimEx;
    }

  // Locks are released before the tree refresh.
  unlockResources();

  CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
  uiCommon.refreshResTree(template, activeImage, false);
  } // endif ivInstanceName!=null

  ivWorkInProgress = false;

  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("newService="+newService,false,cvCN,MN);
  }
  return newService;
} // end createServiceInstance(void)

/**
 * This method renames a resource instance
 *
 * @exception CimException if cannot access directory
 */
public void renameInstance() throws CimException
{
  final String MN = "renameInstance";
  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("-",true,cvCN,MN);
  }

  CimResService service = (CimResService)getResource();
  // The rename acts only after setInstanceName has recorded a name. Otherwise nothing is written,
  // unlocked or refreshed.
  if (ivInstanceName!=null)
  {
    service.setAttribute("ibm-msysInstanceName", ivInstanceName);
    service.updateToDirectory();

    unlockResources();

    CimUICommon uiCommon = (CimUICommon) CimContext.get("COMMON_UI");
    uiCommon.refreshResTree(service.getSysplex());
  }

  if (CimExtendedTrace.cvTrcLvl)
  {
    this.cvTrace.externalCall("-void-",false,cvCN,MN);
  }
} // end renameInstance(void)

/**
 * This method indicates whether the close is allowed (when work is in progress)
 *
 * @return the block message
 */
public CimMessage isCloseAllowed()
{
  CimMessage blockMsg = null;

  if (ivWorkInProgress)
  {
    CimResService instance = (CimResService)getResource();
    // The resource's parent must be a CimResProductHome for the block message fill-ins.
    CimResProductHome ph = (CimResProductHome)instance.getParent();
    String fillins[] = new String[] {instance.toString(),ph.toString()};
    blockMsg = CimContext.getCimMessage("CIMW0537", fillins);
  }
  else
  {
    blockMsg = super.isCloseAllowed();
  }
  return blockMsg;
} // end isCloseAllowed(void)

/**
 * This method gets the resource template
 *
 * @return the resource template for creating the task
 */
private CimResServiceTemplate getTemplate()
{
  CimResService instance = (CimResService)getResource();
  CimResServiceTemplate template = instance.getTemplate();
  return template;
} // end getTemplate(void)

/**
 * This method is used to create a new instance in the directory
 *
 * @param template the resource that served as the creatation template
 * @param newId the new instance ID
 * @return the newly created instance
 * @exception CimException if the instance cannot be added to the directory
 */
private CimResService createInstanceInDirectory(CimResServiceTemplate template,
                 int newId) throws CimException
{
  // copy the service template and give it an instance, then register it
  CimResource parent = template.getParent();

  // This builds a multi-valued RDN under the template's parent. For example, id 7, service name
  // "X" and parent DN "P" give "ibm-msysInstanceId=7+serviceName=X,P".
  StringBuffer dnBuffer = new StringBuffer("ibm-msysInstanceId");
  dnBuffer.append("=");
  dnBuffer.append(newId);
  dnBuffer.append("+");
  dnBuffer.append("serviceName");
  dnBuffer.append("=");
  dnBuffer.append(template.getServiceName());
  dnBuffer.append(",");
  dnBuffer.append(parent.getDN());
  String dn = dnBuffer.toString();

  CimDirectoryAccess directory = (CimDirectoryAccess) CimContext.get("DIRECTORY");
  // get an element with all the attributes of the service template instance
  CimDirectoryElement de = new CimDirectoryElement(template.getDN(), directory);
  // give the copy its new dn
  de.setName(dn);
  // set the new instance id
  de.setAttribute("ibm-msysInstanceId", newId);
  // set the chosen instance name
  de.setAttribute("ibm-msysInstanceName", ivInstanceName);
  // now create the service instance in the resource tree
  CimResService service = (CimResService)
     CimResourceFactory.createResource(de, parent, false);
  // register it in the directory
  try
  {
          service.addToDirectory();
  }
  catch (CimException cimEx)
  {
    // The directory add failed, so the instance is dropped only from memory. Locks and the flag
    // are cleared here because the caller does not catch this exception.
    service.removeFromMemory();
    // there may be other locks
    unlockResources();
    ivWorkInProgress = false;
    throw cimEx;
  }
  return service;
} // end createInstanceInDirectory(template,newId)

private String ivInstanceName = null;
private boolean ivWorkInProgress = false;

private void traceInstances(CimResService newService)
{
  // This prints to standard output, not through cvTrace.
  System.out.println("new service: "+newService.getId()+", instance name: "+newService.getInstanceName());
  CimResource ph = newService.getParent();
  System.out.println("  services in ph "+ph+":");
  Vector services = ph.getContainedOfClass("ibm-msysService");
  for (int i=0; i<services.size(); i++)
  {
    CimResService service = (CimResService)services.elementAt(i);
    System.out.println("   "+service.getId()+", instance name: "+service.getInstanceName());
  }
} // end traceInstances(newService)

}
