/*
 * Manages the policy entries stored in the directory for a discipline, sysplex or image resource,
 * and runs the plugins that display or install them. getPoliciesForResource reads the
 * discipline-level base policies, filters them by hidden name, scope, service pointers and user
 * authorization, and then merges in values defined at the sysplex and image levels. Static helpers
 * convert between directory search results, policy elements and policy containers. Displaying or
 * installing a policy either runs a general-policy plugin task inline or logs on to a system and
 * starts a plugin thread with a context table. The thread reports back through returnStatus, so
 * installationMode, installationOk and pluginReturned must be set before the thread starts.
 */
package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimPolicyContainer;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimPolicyElement;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.workplace.ui.CimUIPolicy;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class CimTaskPolicy extends CimTask
{
 
  /**
   * Resource type codes returned by getResourceType, ordered from broadest to narrowest;
   * getPoliciesForResource compares them with <= and >, so the numeric order matters, and 0 stands
   * for an unrecognized resource.
   */
  public static final int DISCIPLINE      = 1;
  public static final int SYSPLEX         = 2;
  public static final int IMAGE           = 3;
    
  /**
   * Operation codes handed to changeSupporterOrdering by addSupporter, addExploiter and
   * removeService respectively.
   */
  public static final int SUPPORTER       = 1;
  public static final int EXPLOITER       = 2;
  public static final int REMOVE          = 3;

  /**
   * Policy name strings for supporter ordering; standard is the same name that hiddenPolicies
   * lists, so the plain ordering policy is hidden when it is in the General category.
   */
  public static final String supporter          = "SupporterOrdering_Supporter";
  public static final String exploiter          = "SupporterOrdering_Exploiter";  
  public static final String standard           = "SupporterOrdering";  

  public static final String[] generalPolicies = 
    {"DevelopmentModes",
	 "DynamicSupporterOrdering",
	 "ProclibAllocation",
	 "TempDataSetPrefix"};

  /**
   * Names checked by isHidden with an exact, case-sensitive match; a policy with one of these
   * names is dropped from getPoliciesForResource only when its category is General.
   */
  public static final String[] hiddenPolicies  = 
    {"DevelopmentModes",
	 "SelectiveTrace",
	 "TraceLevel",
	 "LogDirectoryName",  
	 "DynamicSupporterOrdering", 
	 "SupporterOrdering",
	 "Simulate", 
	 "SysplexFocalPoint",    
	 "SysplexDrivingSystem",    
};

  public static final String generalCategory = "General";

  /**
   * Scope values compared against a policy's ibm-msysPolicyScope; xformElement2Container reads a
   * missing scope as SYSTEM_SCOPE, and getPoliciesForResource also accepts an empty scope for
   * every resource.
   */
  public static final String ALL_SCOPE  = "all sysplexes";
  public static final String SYSPLEX_SCOPE  = "sysplex";
  public static final String SYSTEM_SCOPE   = "system profile";
  
  /**
   * The message handler, trace and directory access are taken from CimContext when the task is
   * constructed, so that context must already be filled before any CimTaskPolicy is created.
   */
  private CimMessageHandler ivMsgHandler = 
    (CimMessageHandler) CimContext.get("MSG_HANDLER");  
    
  private CimExtendedTrace  ivTrace = 
    (CimExtendedTrace) CimContext.get("TRACE");  
  
  private CimDirectoryAccess ivDirAccess = 
    (CimDirectoryAccess) CimContext.get("DIRECTORY");
    
  /**
   * DN of the resource last passed to getPoliciesForResource, returned by getResourceDN; it stays
   * null until that method has run.
   */
  private String ivResourceDN = null;
  /**
   * True for installPolicies and the supporter ordering calls, false for displaySelectedPolicy;
   * getContext and returnStatus branch on it, so it must be set before startThread builds the
   * context.
   */
  private boolean installationMode = false;
  /**
   * Set false when a plugin task runs inline in this thread, and true just before a plugin thread
   * is created.
   */
  private boolean threaded = true;
  /**
   * Outcome reported by the plugin thread in installation mode: returnStatus sets it, and
   * startThread returns it once waitForPluginTask ends.
   */
  private boolean installationOk = true;
  /**
   * Handshake flag guarded by this object's monitor; startThread clears it before the thread
   * starts and notifyAfterInstallation sets it.
   */
  private boolean pluginReturned = false;
  private Thread ivThread = null;
    
  public CimTaskPolicy(CimResource resource)
  {
    super (resource); 
    // Task type tag; displaySelectedPolicy compares another task's type string ("tDefineImage") in
    // the same way.
    this.ivType = "tPolicy"; 
  }
  
  /**
   * Builds the policy list for a resource in three passes: base policies below the discipline are
   * filtered, then for an image the sysplex-level definitions are merged in, and for a sysplex or
   * image the policies defined on the resource itself are merged in and marked defined. For
   * example, with an image DN, a base policy named P is kept, P's values from the parent sysplex
   * are merged, and P's values from the image are merged last.
   */
  public Enumeration getPoliciesForResource(String resource)
  throws CimException
  {
    Vector       goodPolicies = new Vector();
    Enumeration  policies, servicePtrs;
    CimPolicyContainer policy = null;
  
    CimPolicyContainer tempPolicy = null;
  
    // Computed before the filtering because the scope check and the later passes depend on it; a
    // type-0 resource still satisfies the sysplex-scope test, since 0 <= SYSPLEX.
    int type = getResourceType(resource);
  
    // first of all: get all base policies i.e. all object that represent
    // policies under the discipline. 
    this.ivResourceDN = resource;
      
    if (CimExtendedTrace.cvTrcLvl)   
      this.ivTrace.verboseInfo ("get all policies below discipline",
          "CimTaskPolicy", "getPoliciesForResource");
      
    policies = getBasePolicies();
    //it's getBasePolicies' responsibility to throw the exception if there is no policy.
      
    while (policies.hasMoreElements())
    {
      // then we should filter all policies that are not interesting for
      // the current resource: hidden General policies and policies whose
      // scope does not fit the resource
      policy = (CimPolicyContainer) policies.nextElement();
      
      // The condition reduces to keeping every policy except a General one whose name is in
      // hiddenPolicies.
      if (!policy.getCategory().equals(this.generalCategory) || 
          (policy.getCategory().equals(this.generalCategory) && !isHidden(policy.getName())))
      { 
        if (CimExtendedTrace.cvTrcLvl)
          this.ivTrace.verboseInfo("found policy: " + policy.getName(),
              "CimTaskPolicy", "getPoliciesForResource");
              
        String scope = policy.getScope();
              
        // Scope filter traced per type: a discipline accepts every scope; a sysplex accepts
        // system, sysplex or empty scope; an image accepts only system or empty scope, because
        // "all sysplexes" needs DISCIPLINE and "sysplex" needs a type of at most SYSPLEX.
        if (scope.equals(this.SYSTEM_SCOPE) ||
            (scope.equals(this.SYSPLEX_SCOPE) && type <= CimTaskPolicy.SYSPLEX) ||
            (scope.equals(this.ALL_SCOPE) && type == CimTaskPolicy.DISCIPLINE) ||
             scope.equals(""))
        {
          // The pointers are read before constructDN is called with the base DN and the resource,
          // and are then checked against that same resource.
          servicePtrs = policy.getServicePtrs();
          policy.constructDN(policy.getDN(), resource);
                
          // if resource is a discipline, set defined flag
          if (type == CimTaskPolicy.DISCIPLINE)
            policy.setDefined(true);
                        
          // A policy without service pointers is kept as is; one with pointers is kept only if at
          // least one pointer survives both filters and the user is authorized for its service,
          // and its pointer list is then replaced by the survivors.
          if (servicePtrs.hasMoreElements())     
          {
            Vector goodPointers = returnGoodServicePtrs(resource, servicePtrs);
            
            // if a servicePtr points to a product set which status is
            // incomplete, this servicePtr should also
            // be removed from the vector.
            goodPointers = removePtrsToIncompleteProductSets(resource, goodPointers);
            if (goodPointers.size() > 0)
            {
              CimResUser user =
                 (CimResUser) CimContext.get("USER");
              // Only the service of the first surviving pointer is checked for authorization, so
              // the whole policy is kept or dropped on that one check.
              String serviceName = this.getServiceName(
                  (String) goodPointers.elementAt(0));
              if (user.getAuthorizations().isAuthorizedService(serviceName))
              {
                policy.setServicePtr(goodPointers);
                goodPolicies.addElement(policy);
              }
                
            }
          }  
          else      
            goodPolicies.addElement(policy);
        }
      }
    }
  
    // now grab all inherited policies of the same category and check if
    // they should be / superceeded by the policy on the sysplex level.
    if (type == IMAGE) 
    {
      if (CimExtendedTrace.cvTrcLvl)   
        this.ivTrace.verboseInfo("get the inherited policies below sysplex",
            "CimTaskPolicy", "getPoliciesForResource");  
            
      // Removing the leftmost RDN of the image DN gives its parent entry, whose defined policies
      // are searched for the inherited values.
      policies = getDefinedPolicies(new CimDN(resource).removeLeftRDN().toString());
      while (policies.hasMoreElements())
      {
        policy = (CimPolicyContainer) policies.nextElement();
      
        // The servicePtrs variable is reused here to walk the kept policies; a defined policy
        // matches a kept one when both name and category are equal.
        servicePtrs = goodPolicies.elements();
      
        while (servicePtrs.hasMoreElements())
        {
          tempPolicy = (CimPolicyContainer) servicePtrs.nextElement();
        
          if (tempPolicy.getName().equals(policy.getName()) &&
              tempPolicy.getCategory().equals(policy.getCategory()))
          {
            if (CimExtendedTrace.cvTrcLvl)
              this.ivTrace.verboseInfo("found policy: " + policy.getName(),
                  "CimTaskPolicy", "getPoliciesForResource");  
                    
            // now we need to set the resource and transfer the values.
            tempPolicy.setResource(policy.getResource());
            // Unlike the resource-level pass below, this pass does not call setDefined, so values
            // inherited from the sysplex alone do not mark the policy as defined on the image.
            tempPolicy.mergeValues(policy.getValuesVector());
          }      
        }
      }
    }
  
    // now get all others   
    if (type > DISCIPLINE) {
      if (CimExtendedTrace.cvTrcLvl)   
        this.ivTrace.verboseInfo("get the policies for the current resource",
            "CimTaskPolicy", "getPoliciesForResource");  
          
      // Runs for sysplex and image resources only, after the inherited pass, so the resource's own
      // values are merged last, and setDefined marks these policies as present on the resource.
      policies = getDefinedPolicies(resource);
      while (policies.hasMoreElements())
      {
        policy = (CimPolicyContainer) policies.nextElement();
      
        servicePtrs = goodPolicies.elements();
      
        while (servicePtrs.hasMoreElements())
        {
          tempPolicy = (CimPolicyContainer) servicePtrs.nextElement();
        
          if (tempPolicy.getName().equals(policy.getName()) &&
              tempPolicy.getCategory().equals(policy.getCategory()))
          {
            if (CimExtendedTrace.cvTrcLvl)
              this.ivTrace.verboseInfo("found policy: " + policy.getName(),
                  "CimTaskPolicy", "getPoliciesForResource");
                    
            // if a policy is already defined, we need to set the
            // defined flag. 
            tempPolicy.setDefined(true);
            tempPolicy.setResource(policy.getResource());
            tempPolicy.mergeValues(policy.getValuesVector());
          }      
        }
      }    
    }
    // The order follows the order in which base policies came back from the directory search.
    return goodPolicies.elements();
  }
  
  /**
   * Linear scan over hiddenPolicies; it does not look at the category, which the caller checks.
   */
  private boolean isHidden(String policy)
  {
    for (int i = 0; i < this.hiddenPolicies.length; i++)
      if (policy.equals(this.hiddenPolicies[i]))
        return true;
  
    return false;
  }
    
  // this methods checks the servicePointers of a policy and returns only
  // the servicePointers that are valid for the current resource
  private Vector returnGoodServicePtrs(String resource,
                        Enumeration    servicePtrs)
  throws CimException
  {
    Vector goodPtrs = new Vector();
  
    // Keeps the pointers in their original order; each pointer is tested on its own with
    // isServicePtrGoodForResource.
    while (servicePtrs.hasMoreElements())
    {
      String servicePtr = (String) servicePtrs.nextElement();
      
      if (isServicePtrGoodForResource(resource, servicePtr, this.ivDirAccess))
      {
        if (CimExtendedTrace.cvTrcLvl)
          this.ivTrace.verboseInfo("service ptr is good for resource: " + servicePtr,
              "CimTaskPolicy", "returnGoodServicePtrs");
          
        goodPtrs.addElement(servicePtr);
      }
      else
        if (CimExtendedTrace.cvTrcLvl)
          this.ivTrace.verboseInfo("service ptr is NOT good for resource: " + servicePtr,
              "CimTaskPolicy", "returnGoodServicePtrs");
    }
    
    return goodPtrs;
  }
  
  // if a servicePtr points to a product set which status is
  // incomplete, this servicePtr should also
  // be removed from the vector.
  private Vector removePtrsToIncompleteProductSets(String resource, Vector ptrs)
  throws CimException
  {
    // Changes the passed vector in place and returns that same vector; an empty vector is returned
    // untouched.
    if (ptrs.size() > 0)
    {
      for (int i = 0; i < ptrs.size(); i++)
      {
        String ptr = (String) ptrs.elementAt(i);
        // The status attribute is read from the pointer's parent entry, which the code treats as
        // the product set.
        ptr = new CimDN(ptr).removeLeftRDN();
    
        String statusString = this.ivDirAccess.getAttributeValue(ptr,
            "ibm-msysProductSetStatus");
          
        // A missing, empty or non-numeric status keeps the pointer; only a parsed value of 2
        // removes it.
        if (statusString != null && statusString.length()>0)
        {
          try
          {
            int status = Integer.parseInt(statusString);
            // status 2 marks an incomplete product set
            if (status == 2)
            {
              ptrs.removeElementAt(i);
              // Steps the index back because removeElementAt shifts the later elements left; for
              // [a, b, c] with b removed at i = 1, c moves to index 1 and is checked next instead
              // of being skipped.
              i--;
            }
          }
          catch (NumberFormatException e)
          {}       
        }
      }
      return ptrs;
    }
    return ptrs;     
  }            
  
  /**
   * Decides by resource type: a discipline accepts every pointer; a sysplex accepts a pointer
   * whose string ends with the sysplex DN; an image accepts a pointer that ends with the parent DN
   * of one of its persistent bind configuration pointers; a type-0 resource accepts none.
   */
  public static boolean isServicePtrGoodForResource(String resource, 
                                String servicePtr,
                                CimDirectoryAccess dirAccess)
  throws CimException
  {
    int type = getResourceType(resource);
  
    if (type == DISCIPLINE)
      return true;
    else if (type == IMAGE)
    {
      // only the persistent bind configuration ptrs of this image are checked
      Enumeration multiValueAttribute = dirAccess.getMultiValueAttribute(resource,
            "ibm-msysPersistentBindConfigurationPtr");
      // An image without the bind configuration attribute accepts no service pointer.
      if (multiValueAttribute == null)
        return false;
                    
      while (multiValueAttribute.hasMoreElements())
      {
        String serPtr = (String) multiValueAttribute.nextElement();
        CimDN pbcp = new CimDN(serPtr);
        pbcp.removeLeftRDN();
          
        // Plain string suffix test: a pointer "A=1,B=2,C=3" matches a bind pointer "X=9,B=2,C=3",
        // because "B=2,C=3" is its suffix.
        if (servicePtr.endsWith(pbcp.toString()))
          return true;        
      }
    }
    else if (type == SYSPLEX) 
    { 
      // if the servicePtr does not end with the resource, we don't
      // need to create a policy for this resource.
      if (servicePtr.endsWith(resource))
        return true;
    }
    return false;
  }
  
  /**
   * Substring tests run in the order image, sysplex, discipline, so a DN holding several of these
   * names gets the narrowest type; an image DN that also names its sysplex and discipline returns
   * IMAGE, and a DN holding none of them returns 0.
   */
  public static int getResourceType(String resource)
  {        
    if (resource.indexOf("ibm-msysImageName") > -1)
      return IMAGE;
    if (resource.indexOf("ibm-msysSysplexName") > -1)
      return SYSPLEX;
    if (resource.indexOf("ibm-msysDiscipline") > -1)
      return DISCIPLINE;
    return 0;
  }
  
  private Enumeration getBasePolicies()
  throws CimException
  {
    // The root resource is taken as the discipline, and its DN is the level searched for base
    // policies.
    CimResource discipline = (CimResource) CimContext.get("ROOT_RESOURCE");
    String discName = discipline.getDN();
    Enumeration enumeration = null;        
  
    if (CimExtendedTrace.cvTrcLvl)   
      this.ivTrace.verboseInfo("retrieving all policies below discipline",
            "CimTaskPolicy", "getBasePolicies");
            
    enumeration = getDefinedPolicies(discName);
    // Unlike getDefinedPolicies, finding no base policy at all is an error, raised with message
    // CIMW0019.
    if(!enumeration.hasMoreElements())
        throw new CimException(this.ivMsgHandler.getCimMessage("CIMW0019", new String[0]));
    return enumeration;
  }
    
  // gets all the policies on a particular resource
  private Enumeration getDefinedPolicies(String resource)
  throws CimException
  {
    NamingEnumeration result   = null;
  
    if (CimExtendedTrace.cvTrcLvl)   
      this.ivTrace.verboseInfo("retrieving all defined policies for resource: " + resource,
          "CimTaskPolicy", "getDefinedPolicies");
        
    // Searches for ibm-msysPolicy objects at the resource's DN level; the resource DN is then
    // appended to each result name to form full DNs.
    result = this.ivDirAccess.searchClassInDNLevel(resource, "ibm-msysPolicy");
  
    // Returns an empty enumeration rather than null, so callers can loop without a null check.
    if (!result.hasMoreElements())
      return new Vector().elements();
  
    return xformNamingEnumeration2Containers(result, resource);
  }
  
  /**
   * Re-reads the entry at the policy's DN and refills the given container in place, returning that
   * same object.
   */
  public CimPolicyContainer reloadPolicy(CimPolicyContainer policy)
  throws CimException
  {
    NamingEnumeration result = null;
  
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.verboseInfo("refresh policy from LDAP: "+ policy.getName(),
          "CimTaskPolicy", "reloadPolicy");  
           
    // get the policy element from ldap and rebuild the policy
    // container...
    CimPolicyElement element =
      new CimPolicyElement(policy.getDN(), this.ivDirAccess);
                    
    return xformElement2Container(element, policy);  
  }
  
  /**
   * Converts every search result in order, completing each name with the resource DN; a null
   * result gives null, while callers in this class pass only non-empty results.
   */
  public static Enumeration xformNamingEnumeration2Containers
  (NamingEnumeration result, String resource)
  throws CimException
  {
    Vector containers = new Vector();
    if (result != null)
    {     
      while (result.hasMoreElements())
        containers.addElement(xformResult2Container((SearchResult) result.nextElement(),
            resource));
      
      return containers.elements();
    }
    return null;
  }
  
  public static CimPolicyContainer xformResult2Container
  (SearchResult result, String resource)
  throws CimException
  {
    CimPolicyElement element = new CimPolicyElement(result);
  
    // Search result names are relative to the searched level, so the resource DN is appended:
    // "A=1" with resource "B=2" becomes "A=1,B=2"; an empty resource leaves the name unchanged.
    if (!resource.equals(""))
      element.setName(element.getName() + "," + resource);
  
    return xformElement2Container(element);
  }
  
  public static CimPolicyContainer xformElement2Container(CimPolicyElement element)
  throws CimException
  {
    // Target container elements
    CimPolicyContainer  container = new CimPolicyContainer();
    
    // form the container out of the policy and return it
    return xformElement2Container(element, container);
  }
  
  /**
   * Fills the given container from the element: missing min and max versions become empty strings,
   * a missing scope becomes SYSTEM_SCOPE, and the resource is the DN minus its leftmost RDN.
   */
  public static CimPolicyContainer xformElement2Container(CimPolicyElement element, CimPolicyContainer container)
  throws CimException
  {
    // Target vector elements
    String[]              servicePtrs = null;  
    CimKeywordValue[]     values = null;
    Vector                servicePtrsVector = new Vector();
    Vector                valuesVector = new Vector();
  
    String                temp="";
  
    container.setName(element.getAttribute("ibm-msysPolicyName"));
    container.setCategory(element.getAttribute("ibm-msysPolicyCategory"));
  
    temp = element.getAttribute("ibm-msysMinSupportVersion");        
    if (temp == null)
      temp = "";
    container.setMinVersion(temp);
  
    temp = element.getAttribute("ibm-msysMaxSupportVersion");
    if (temp == null)
      temp = "";
    container.setMaxVersion(temp);

    temp = element.getAttribute("ibm-msysPolicyScope");
   
    if (temp == null)
      temp = CimTaskPolicy.SYSTEM_SCOPE;
    container.setScope(temp);
        
    container.setDN(element.getName());
    container.setResource(new CimDN(container.getDN()).removeLeftRDN().toString());
  
    servicePtrs = element.getMultiValueAttribute("ibm-msysServicePtr");
    // Pointers and values are set only when the entry has some, so a container passed in by
    // reloadPolicy keeps its earlier pointers or values when the entry now has none.
    if (servicePtrs.length > 0)
    {
      for (int i = 0; i < servicePtrs.length; i++)
        servicePtrsVector.addElement(servicePtrs[i]);
        
      container.setServicePtr(servicePtrsVector);
    }
  
    values = element.getKeywordValueAttributes("ibm-msysPolicyValues");
    if (values.length > 0)
    {
      for (int i = 0; i < values.length; i++)
        valuesVector.addElement(values[i]);
        
      container.setValues(valuesVector);
    }
    
    return container;
  }
  
  /**
   * Builds a directory element from a container, mirroring xformElement2Container, and adds
   * objectClass ibm-msysPolicy; the multi-valued attributes are written only when the container
   * holds values for them.
   */
  public static CimPolicyElement xformContainer2Element(CimPolicyContainer policy)
  throws CimException
  {
    String[]              servicePtrs = null;
    CimKeywordValue[]     values = null;
    
    CimPolicyElement element = new CimPolicyElement(policy.getDN());
    element.setAttribute("ibm-msysPolicyName", policy.getName());
    element.setAttribute("ibm-msysPolicyCategory", policy.getCategory()); 
    element.setAttribute("ibm-msysMinSupportVersion", policy.getMinVersion());
    element.setAttribute("ibm-msysMaxSupportVersion", policy.getMaxVersion());
    element.setAttribute("ibm-msysPolicyScope", policy.getScope());
    element.setAttribute("objectClass", 
                         "ibm-msysPolicy");
                         
    Vector servicePtrsVector = policy.getServicePtrsVector();
    if (servicePtrsVector.size() > 0)
    {
      servicePtrs = new String[servicePtrsVector.size()];
      servicePtrsVector.copyInto(servicePtrs);
      element.setMultiValueAttribute("ibm-msysServicePtr",
                                     servicePtrs);
    }
    Vector valuesVector = policy.getValuesVector();
    if (valuesVector.size() > 0)
    {
      values = new CimKeywordValue[valuesVector.size()];
      valuesVector.copyInto(values);
      element.setMultiValueAttribute("ibm-msysPolicyValues",
                                     values);   
    }
    return element;   
  }
  
  // function to remove the servicePtr in the given set of policies
  public void removeServicePtr(String servicePtr)
  throws CimException
  {
    // get all policies that have this servicePtr
    Enumeration policies = getPoliciesForServicePtr(servicePtr);
    CimPolicyContainer policy;
  
    // Each policy anywhere under the root that carries this pointer loses the pointer, or is
    // removed entirely when it was the policy's only pointer.
    while (policies.hasMoreElements())
    {
      policy = (CimPolicyContainer) policies.nextElement();
  
      // remove the servicePtr in this policy.
      removeServicePtrOrPolicy(policy, servicePtr);
    }
  }
  
  // function to remove a servicePtr (the parameter) from the set of
  // servicePtr attribute values on a policy container. if no more
  // servicePtrs exist in this policy, remove the whole policy
  private void removeServicePtrOrPolicy(CimPolicyContainer policy,
                      String             servicePtr)
  throws CimException
  {      
    // The first element is consumed only to test whether a second one exists, so the branch
    // separates "more than one pointer" from "exactly one".
    Enumeration servicePtrs = policy.getServicePtrs();
    
    servicePtrs.nextElement();
    if (servicePtrs.hasMoreElements()) {
      if (CimExtendedTrace.cvTrcLvl)
        this.ivTrace.verboseInfo("removing servicePtr attribute value in policy: " + policy.getDN(),
            "CimTaskPolicy", "removeServicePtrOrPolicy");
        
      this.ivDirAccess.removeAttributeValue(policy.getDN(),
                          "ibm-msysServicePtr",
                          servicePtr);              
    }
    else {
      if (CimExtendedTrace.cvTrcLvl)
        this.ivTrace.verboseInfo("removing policy: " + policy.getDN(),
            "CimTaskPolicy", "removeServicePtrOrPolicy");
          
      // With a single pointer left, removing just the attribute value would leave a policy without
      // pointers, so the whole entry is deleted instead.
      this.ivDirAccess.removeObject(policy.getDN(),0);
    }
  }
  
  /**
   * Searches only the level directly below the root, not the whole subtree, and completes each
   * name with the root DN.
   */
  public Enumeration getAllPolicies()
  throws CimException
  {
    // get the root
    CimResource root = (CimResource) CimContext.get("ROOT_RESOURCE");
    String rootDN = root.getDN();
    NamingEnumeration result = null;
  
    if (CimExtendedTrace.cvTrcLvl)   
      this.ivTrace.verboseInfo("get all policies directly below discipline",
          "CimTaskPolicy", "getAllPolicies");
  
    // now search for the policies directly below the root
    result = this.ivDirAccess.searchClassInDNLevel(rootDN, "ibm-msysPolicy");
      
    if (!result.hasMoreElements())
      return new Vector().elements();
  
    return xformNamingEnumeration2Containers(result, rootDN);
  }
  
  private Enumeration getPoliciesForServicePtr(String servicePtr)
  throws CimException
  {
    // get the root
    CimResource root = (CimResource) CimContext.get("ROOT_RESOURCE");
    String rootDN = root.getDN();
    NamingEnumeration result = null;
    // The pointer is escaped before being placed in the filter, so a DN holding "(" or "*" matches
    // literally instead of changing the filter's structure.
    String filter = "(&(objectClass=ibm-msysPolicy)(ibm-msysServicePtr="
            + escapeFilterValue(servicePtr) + "))";
  
    if (CimExtendedTrace.cvTrcLvl)   
      this.ivTrace.verboseInfo("get all policies with servicePtr: " + servicePtr,
          "CimTaskPolicy", "getPoliciesForServicePtr");
  
    // Subtree search from the root, so policies at the discipline, sysplex and image levels are
    // all found.
    result = this.ivDirAccess.search(rootDN, filter, SearchControls.SUBTREE_SCOPE);
      
    if (!result.hasMoreElements())
      return new Vector().elements();
  
    return xformNamingEnumeration2Containers(result, rootDN);
  }
  
  // escapes the characters that have a special meaning in an LDAP
  // search filter value
  private static String escapeFilterValue(String value)
  {
    if (value == null)
      return null;
    
    StringBuffer escaped = new StringBuffer();
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      switch (c)
      {
        case '\\': escaped.append("\\5c"); break;
        case '*':  escaped.append("\\2a"); break;
        case '(':  escaped.append("\\28"); break;
        case ')':  escaped.append("\\29"); break;
        case '\0': escaped.append("\\00"); break;
        default:   escaped.append(c);
      }
    }
    return escaped.toString();
  }
    
  /**
   * Locks the policy DN, deletes the entry, and unlocks on both paths; on failure the resources
   * are unlocked before the exception is rethrown to the caller.
   */
  public void removePolicy(CimPolicyContainer policy)
  throws CimException
  {
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.verboseInfo("removing policy: " + policy.getDN(),
          "CimTaskPolicy", "removePolicy");
         
    lockResource(policy.getDN());
    
    try
    {
      this.ivDirAccess.removeObject(policy.getDN(), 0);
    } 
    catch (CimException e)
    {
      unlockResources();
      throw e;
    }
    unlockResources();      
  }
  
  public String getResourceDN()
  {
    return this.ivResourceDN;
  }
  
  /**
   * Picks the system for the plugin: among the systems bound to the policy's services, an already
   * logged-on one is used directly; otherwise the user logs on through the extended policy dialog
   * or the common UI, and a null result means the user cancelled.
   */
  private CimResSystem logonSystem(CimPolicyContainer policy)
  throws CimException
  {
    // get a system by using the systems beneath the sysplexes of the
    // servicePtrs of the policy.
    if (CimExtendedTrace.cvTrcLvl)   
    {
      this.ivTrace.verboseInfo("starting logon to system procedure for policy: " +
            policy.getName(), "CimTaskPolicy", "logonSystem");
    }
     
    Vector servicePtrs = policy.getServicePtrsVector();
        
    Vector systems = getSystemVectorForServices(servicePtrs);
    
    CimResSystem loggedOnSystem = findLoggedOnSystem(systems);
    
    if (loggedOnSystem == null)
    {
      CimUIPolicy ui = (CimUIPolicy) getExecUI();
  
      if (CimExtendedTrace.cvTrcLvl)
          this.ivTrace.verboseInfo ("directly before logon dialog",
            "CimTaskPolicy", "logonSysplex");
  
      if (ui != null) // we've got an extended dialog
        loggedOnSystem = ui.logonToSystem(systems);
      else
      {
        CimUICommon commonUI =
          (CimUICommon) CimContext.get("COMMON_UI");
        loggedOnSystem = commonUI.logonToSystem(systems);
      }
      
      if (CimExtendedTrace.cvTrcLvl)
        this.ivTrace.verboseInfo("directly after logon dialog; logged on system is: " +
        loggedOnSystem,
          "CimTaskPolicy", "logonSysplex");        
    }
    
    return loggedOnSystem;    
  }
  
  /**
   * Returns the first logged-on system in vector order, or null when none of them is logged on.
   */
  private CimResSystem findLoggedOnSystem(Vector systems)
  {
    Enumeration enumeration = systems.elements();
  
    while (enumeration.hasMoreElements())
    {
      CimResSystem system = (CimResSystem) enumeration.nextElement();
      
      if (CimExtendedTrace.cvTrcLvl)
        this.ivTrace.verboseInfo("check if " + system.getName() + " is logged on",
          "CimTaskPolicy", "logonSysplex");  
          
      if (system.isSystemLoggedOn())
        return system;
    }
    
    return null;
  }  
  
  /**
   * The order of steps matters: the context is built first from the current mode, then a system is
   * logged on, the service of the first pointer is located, its dialog files are fetched for the
   * system's active image, and the plugin thread is started. In installation mode the call blocks
   * until the plugin reports back.
   */
  private boolean startThread(CimPolicyContainer policy) throws CimException
  {
    CimResource discipline = (CimResource) CimContext.get("ROOT_RESOURCE");
  
    Hashtable context = getContext(policy);
    CimResSystem loggedOnSystem = null;
    
    // call the logon procedure for the systems of the servicePtrs
    loggedOnSystem = logonSystem(policy);
      
    // A cancelled logon goes through returnStatus("CANCEL"), which unlocks the dialog and
    // resources in display mode, or records failure and sets pluginReturned in installation mode
    // so nothing is left waiting.
    if (loggedOnSystem == null)
    {
      // that's ok. that means the user has pressed cancel
      returnStatus("CANCEL");
      return false;
    }
    else 
    {      
      if (CimExtendedTrace.cvTrcLvl)   
        this.ivTrace.verboseInfo ("yes, we're logged on",
            "CimTaskPolicy", "startThread");
    }
                
    // get the ptr
    Enumeration servicePtrs = policy.getServicePtrs();
    String servicePtr = (String) servicePtrs.nextElement();
      
    if (CimExtendedTrace.cvTrcLvl)   
      this.ivTrace.verboseInfo("Trying to find service for service Ptr: " + servicePtr,
          "CimTaskPolicy", "startThread");
    // The service resource is located in the discipline's subtree by the first pointer's DN.
    CimResService service = (CimResService) discipline.getContainedWithDNInSubtree(servicePtr);
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.verboseInfo("Found service: " + service.getDN(),
          "CimTaskPolicy", "startThread");
    Vector jarFileVector = service.getDialogFiles(loggedOnSystem.getActiveImage());
        
    String dialogClassName = service.getDialogClass();
  
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.verboseInfo("dialogClassName is: " + dialogClassName,
          "CimTaskPolicy", "startThread");
    
    // The task passes itself to the thread; getContext also stores it as CALLBACK_CLASS, so the
    // plugin reports through returnStatus.
    this.threaded = true;
    this.ivThread = new CimPluginThread(context, jarFileVector,
                 dialogClassName, this);
    
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.verboseInfo ("directly before starting thread",
            "CimTaskPolicy", "startThread");
  
    // Both flags are reset before start(), so a status the thread returns right away is not
    // overwritten afterwards.
    this.installationOk = true; 
    this.pluginReturned = false;
    this.ivThread.start();
    
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.verboseInfo ("thread is started",
            "CimTaskPolicy", "startThread");
              
    if (this.installationMode)
    {
      // wait till the plugin task is finished...
      if (CimExtendedTrace.cvTrcLvl)
        this.ivTrace.verboseInfo ("waiting till thread finishes...",
            "CimTaskPolicy", "startThread");
      waitForPluginTask();
      if (CimExtendedTrace.cvTrcLvl)   
        this.ivTrace.verboseInfo ("thread has finished, continue policy processing",
            "CimTaskPolicy", "startThread");
            
      // installationOk now holds what the plugin reported, which is false after a cancel.
      return this.installationOk;
    }
    
    return true;
  }
  
  // wait till the plugin thread returns its status
  private synchronized void waitForPluginTask()
  {
    // Pairs with notifyAfterInstallation through this object's monitor; a status that came
    // before this wait is kept in pluginReturned. An interrupt ends the wait.
    try {
      // The flag is checked again after each wakeup, so the wait ends only once a status has
      // actually been recorded.
      while (!this.pluginReturned)
        wait();
    }
    catch (InterruptedException e)
    {
    }
  }
    
  // wakes up the task waiting in waitForPluginTask
  private synchronized void notifyAfterInstallation()
  {
    this.pluginReturned = true;
    notify();
  }
  
    
  /**
   * Shows one policy: the dialog is locked first, then the policy DN and, for an image, its system
   * DN are locked, unless the image is held by a define-image task. General policies are shown
   * inline by CimPluginTaskPolicy; any other category starts a plugin thread.
   */
  public void displaySelectedPolicy(CimPolicyContainer policy)
  {
    boolean lockResources;
        
    if (CimExtendedTrace.cvTrcLvl) 
      this.ivTrace.verboseInfo("start displaying policy: " +
            policy.getName(),
            "CimTaskPolicy", "displaySelectedPolicy");        
  
    lockPolicyDialog();
             
    try
    { 
      // we only have to lock the selected resource when updating a policy
      // if the resource containing the policy is not currently locked by
      // a define image task
      lockResources = true;
      
      // The policy DN is always in the lock set; the system DN is added only when the selected
      // resource is an image that has a system.
      Vector lockedResources = new Vector();
      lockedResources.add(policy.getDN());
      
      CimResource res = getResource();
      if (res.getType().equals("ibm-msysImage")) { 
        CimResImage img = (CimResImage) res;
        CimResSystem sys = img.getSystem();
        if (sys != null)
          lockedResources.add(sys.getDN());
        
        CimTask task = res.getLockingTask();
        if (CimExtendedTrace.cvTrcLvl)
          this.ivTrace.verboseInfo("locking task: " + task,
              "CimTaskPolicy", "displaySelectedPolicy");   
  
        if (task != null && 
            task.getType().equals("tDefineImage"))
          lockResources = false;
      }
      
      if (lockResources)
        lockResources(lockedResources);
      
      // Must be cleared before startThread, because getContext and returnStatus choose the display
      // path from this flag.
      this.installationMode = false;
      if (policy.getCategory().equals(this.generalCategory))
      {
        this.threaded = false;
        CimPluginTaskPolicy pluginTask = new CimPluginTaskPolicy();
        pluginTask.displayGeneralPolicy(policy, this);
      }  
      else
        startThread(policy);
    } 
    catch (CimException e)
    {
      // displayException ends with returnStatus("CANCEL"), which in display mode unlocks the
      // dialog and the resources locked above.
      displayException(e);
    }
  } 
        
  /**
   * Installs policies for one service pointer, or the general policies when the pointer is null,
   * which always returns true. Otherwise a temporary container holding only that pointer drives
   * startThread, which blocks until the plugin answers.
   */
  public boolean installPolicies(String servicePtr)
  throws CimException   
  {
    if (CimExtendedTrace.cvTrcLvl)   
      this.ivTrace.verboseInfo("start installing policies for service ptr (null for general policies): " +
          servicePtr,
          "CimTaskPolicy", "installPolicies");   
           
    this.installationMode = true;
  
    // if we have been called with no servicePtr, we are
    // for general policies
    if (servicePtr == null)
    {
      this.threaded = false;
      CimPluginTaskPolicy pluginTask = new CimPluginTaskPolicy();
      pluginTask.installGeneralPolicies(this);
      return true;
    }  
    else
    {
      // else we install the policies of the given
      // service
      CimPolicyContainer container = new CimPolicyContainer();
      container.addServicePtr(servicePtr);        
      try
      {
        boolean status = startThread(container);
        // On cancel or failure, every policy that already refers to the pointer loses it, or is
        // removed entirely, before the status is returned or the exception rethrown.
        if (!status)
          removeServicePtr(servicePtr);
        return status;
      } catch (CimException e)
      {
        removeServicePtr(servicePtr);
        throw e;
      }
    }   
  }
  
  /**
   * Runs the supporter ordering change inline in installation mode; addExploiter and removeService
   * differ only in the operation code passed.
   */
  public void addSupporter(String supporter) throws CimException {
    this.installationMode = true;
    this.threaded = false;
    
    CimPluginTaskPolicy pluginTask = new CimPluginTaskPolicy();
    pluginTask.changeSupporterOrdering(this, supporter, CimTaskPolicy.SUPPORTER); 
  }
  
  public void addExploiter(String exploiter) throws CimException {
    this.installationMode = true;
    this.threaded = false;
    
    CimPluginTaskPolicy pluginTask = new CimPluginTaskPolicy();
    pluginTask.changeSupporterOrdering(this, exploiter, CimTaskPolicy.EXPLOITER); 
  }
  
  public void removeService(String service) throws CimException {
    this.installationMode = true;
    this.threaded = false;
    
    CimPluginTaskPolicy pluginTask = new CimPluginTaskPolicy();
    pluginTask.changeSupporterOrdering(this, service, CimTaskPolicy.REMOVE);   
  }

  
  /**
   * Static, so it uses no state of a task instance.
   */
  public static void cleanupSupporterOrdering() throws CimException {
      CimPluginTaskPolicy pluginTask = new CimPluginTaskPolicy();
      pluginTask.cleanupSupporterOrdering(); 
  }
  
  /**
   * Builds the table handed to the plugin thread: directory connection properties, base DN,
   * discipline DN, locale and this task as callback, then either the full policy data (display
   * mode) or just the service pointer (installation mode).
   */
  private Hashtable getContext(CimPolicyContainer policy)
  throws CimException
  {
    Enumeration enumeration = null;
    int counter = 0;
    Hashtable exContext = new Hashtable();
    
    // Get context params from Directory Access and add to the context
    exContext.put("LDAP_HOST_NAME",     this.ivDirAccess.getDirProp("DirServer"));
    exContext.put("LDAP_PORT",          this.ivDirAccess.getDirProp("DirPort"));
    exContext.put("LDAP_USER_DN",       this.ivDirAccess.getDirProp("DirAdn"));
    exContext.put("LDAP_PASSWORD",      this.ivDirAccess.getDirProp("DirPwd"));
    exContext.put("LDAP_PROXY",         this.ivDirAccess.getDirProp("DirProxy"));
    exContext.put("LDAP_PROXY_PORT",    this.ivDirAccess.getDirProp("DirProxyPort"));
    
    // add the directory base DN
    exContext.put("dgInitialExploiterContext.sBaseDN",   this.ivDirAccess.getDirProp("DirBase"));
    
    // set root resource as DISCIPLINE
    exContext.put("DISCIPLINE",
                  ((CimResource)CimContext.get("ROOT_RESOURCE")).getDN());
    
    // set LOCALE
    exContext.put("LOCALE", CimWorkplaceProperties.getLocale());
    
    // add callback class info to context
    exContext.put("CALLBACK_CLASS", this);
    exContext.put("PLUGIN_TYPE", "POLICY");
  
    // the context variable that controls the progress bar display of
    // policy plugins
    exContext.put("SHOW_PROGRESS_BAR", "TRUE");
    
    if (!this.installationMode) // display mode
    {
      // set mode -- install, display
      exContext.put("POLICY_EXECUTION_MODE", "DISPLAY");
      
      // get the data from the policy
      exContext.put("POLICY_NAME", policy.getName());
      exContext.put("POLICY_CATEGORY", policy.getCategory());
      exContext.put("POLICY_DN", policy.getDN());
      exContext.put("POLICY_RESOURCE", policy.getResource());
      exContext.put("POLICY_MIN_VERSION", policy.getMinVersion());
      exContext.put("POLICY_MAX_VERSION", policy.getMaxVersion());
      exContext.put("POLICY_SCOPE", policy.getScope());
      
      // put servicePtrs into context.
      enumeration = policy.getServicePtrs();
      // Pointers and values are numbered from 0 in enumeration order; two pointers give
      // POLICY_SERVICE_PTR_0 and POLICY_SERVICE_PTR_1.
      counter = 0;
      while (enumeration.hasMoreElements())
      {
        exContext.put("POLICY_SERVICE_PTR_" +
        	         String.valueOf(counter), 
        	         (String) enumeration.nextElement());
        counter++;
      }
      
      // determine service name of the first servicePtr
      enumeration = policy.getServicePtrs();
      
      // The service name is added only when the policy has at least one pointer, and it is taken
      // from the first one.
      if (enumeration.hasMoreElements())
        exContext.put("dgInitialExploiterContext.sServiceName",
                      getServiceName((String) enumeration.nextElement()));
      
      enumeration = policy.getValuesAsStrings();
      counter = 0;
      while (enumeration.hasMoreElements())
      {
        exContext.put("POLICY_VALUE_" +
        	            String.valueOf(counter), 
        	            (String) enumeration.nextElement());
        counter++;
      }
    }
    else // installation mode
    {
      // get the first servicePtr of the policy
      enumeration = policy.getServicePtrs();
      // Installation mode uses only the first pointer; installPolicies builds a container that
      // holds exactly one.
      String servicePtr = (String) enumeration.nextElement();
        
      // suppress the progress bar display of policy plugins
      exContext.put("SHOW_PROGRESS_BAR", "FALSE");
      
      // set mode -- install, display
      exContext.put("POLICY_EXECUTION_MODE", "INSTALL");   
                            
      // get the data from the servicePtr
      exContext.put("POLICY_SERVICE_PTR", servicePtr);
            
      // determine service name
        exContext.put("dgInitialExploiterContext.sServiceName",
                      getServiceName(servicePtr));
    }
  
    // The clone is made only when tracing is on, so masking the password never changes the table
    // that goes to the plugin.
    if (CimExtendedTrace.cvTrcLvl) 
    {
      // the password must not show up in the trace
      Hashtable traceContext = (Hashtable) exContext.clone();
      if (traceContext.containsKey("LDAP_PASSWORD"))
        traceContext.put("LDAP_PASSWORD", "********");
      this.ivTrace.verboseInfo("constructed context for policy: " 
                                                     + traceContext,
          "CimTaskPolicy", "getContext");
    }
      
    return exContext; 
  }
  
  private String getServiceName(String servicePtr)
  throws CimException
  {
    // Returns the value of the serviceName component of the pointer's DN, or "none" when the
    // pointer is null.
    String serviceName = "none";
    if (servicePtr != null)
    {
      CimDN dn = new CimDN(servicePtr);
      serviceName = dn.getValue("serviceName");    
    }        
    return serviceName;
  }
  
  // we loop over the service pointers given. for each service we take the
  // sysplex it is defined in and add those systems of that sysplex whose
  // active image is bound to the product home of the service.
  public Vector getSystemVectorForServices(Vector services)
  throws CimException
  {
    // Pointers that contain no "=" or have no serviceName component are skipped, and the product
    // home name is read after the leftmost RDN has been removed. For a pointer
    // "serviceName=S,ibm-msysProductHome=P,<sysplex DN>", the systems under that sysplex whose
    // active image has a bind pointer naming product home P are collected.
    Vector foundSystems = new Vector();
    Enumeration enumeration;
    CimResource discipline = (CimResource) CimContext.get("ROOT_RESOURCE");
    
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.verboseInfo ("try to find systems for the service",
            "CimTaskPolicy", "getSysplexVectorForServices");

    enumeration = services.elements();
    
    while (enumeration.hasMoreElements())
    {            
      String servicePtr = (String) enumeration.nextElement();
      if (CimExtendedTrace.cvTrcLvl)
        this.ivTrace.verboseInfo("getting systems for service: " + servicePtr,
            "CimTaskPolicy", "getSystemVectorForServices");        
            
      if (servicePtr != null && servicePtr.indexOf("=") > -1) // wellFormedDN
      {
        CimDN dn = new CimDN(servicePtr);
        String check = dn.getValue("serviceName");
        if (check != null) // it really is a service
        {
          // get sysplex from servicePtr
          String phPtr = dn.removeLeftRDN();
          String phName = dn.getValue("ibm-msysProductHome");
          // The sysplex DN is the pointer's grandparent: the service RDN and then the product home
          // RDN are removed.
          String sysplexPtr = new CimDN(phPtr).removeLeftRDN();
                
          CimResSysplex sysplex = (CimResSysplex) discipline.getContainedWithDN(
                  sysplexPtr, "ibm-msysSysplex");
              
          // figure out the systems that are beneath the sysplex
          Vector systems = sysplex.getContainedOfClass(
            "ibm-msysSystem");
    
          if (systems != null && systems.size() > 0)
          {
            Enumeration systemsEnum = systems.elements();
                
            while (systemsEnum.hasMoreElements())        
            {
              CimResSystem system = (CimResSystem) systemsEnum.nextElement();
                    
              if (CimExtendedTrace.cvTrcLvl)
                this.ivTrace.verboseInfo ("checking if system " + system.getName() +
                  " belongs to ph",
                  "CimTaskPolicy", "getSystemVectorForServices");
              
              CimResImage image = system.getActiveImage();
        
              Vector bcPtrs = image.getPersistentBindConfigurationPtrs();
        
              Enumeration bcPtrsEnum = bcPtrs.elements();
        
              while (bcPtrsEnum.hasMoreElements())
              {
                String bcPtr = (String) bcPtrsEnum.nextElement();
                CimDN bcDN = new CimDN(bcPtr);
                
                String imagePhName = bcDN.getValue(
                        "ibm-msysProductHome");
      
                // A system is added once, compared by DN through isContainedInVector; the break
                // stops scanning that system's bind pointers once it has been added.
                if (imagePhName.equals(phName))
                {
                  // we found one image for this product home.
                  // only put it into the vector if it's not yet in
                  if (!isContainedInVector(foundSystems, system))
                  {
                    if (CimExtendedTrace.cvTrcLvl)
                      this.ivTrace.verboseInfo ("adding system " +
                        system.getName() + " to vector",
                        "CimTaskPolicy", "getSystemVectorForServices");
        
                    foundSystems.addElement(system);
                    break;
                  }
                }        
              }
            }
          }
        }
      }
    } 
    return foundSystems;
  }  
  
  /**
   * Compares by DN string rather than object identity, so two resource objects for the same entry
   * count as equal.
   */
  public boolean isContainedInVector(Vector resources, CimResource check)
  {
    Enumeration enumeration = resources.elements();
    
    String name = check.getDN();
    CimResource resource;
    while (enumeration.hasMoreElements())
    {
      resource = (CimResource) enumeration.nextElement();
    
      if (name.equals(resource.getDN()))
        return true;      
    }
    
    return false;    
  }
    
  /**
   * Callback from the plugin thread, also called by startThread on a cancelled logon and by
   * displayException. In display mode it unlocks the dialog and resources and tells the UI; in
   * installation mode it records the outcome and wakes the waiting installer. Any status other
   * than COMPLETE or CANCEL is ignored.
   */
  public synchronized void returnStatus(String status)
  {
    if (status.equals("COMPLETE"))
    {
      if (CimExtendedTrace.cvTrcLvl)  
        this.ivTrace.verboseInfo ("Plugin thread returned complete",
          "CimTaskPolicy", "returnStatus");
  
      if (!this.installationMode) // display mode
      {
        unlockPolicyDialog();
        unlockResources();
        
        CimUIPolicy ui = (CimUIPolicy) getExecUI();
        if (ui != null)
          ui.policySet();
      }    
      else
      {
        // all is ok in installation mode        
        this.installationOk = true;
      
        // only wake up this task when called in installation mode
        notifyAfterInstallation();
      }
    }
    else if (status.equals("CANCEL"))
    {
      if (CimExtendedTrace.cvTrcLvl)  
        this.ivTrace.verboseInfo ("Plugin thread returned cancel",
          "CimTaskPolicy", "returnStatus");
  
      if (!this.installationMode) // display mode
      {
        unlockPolicyDialog();
        unlockResources();
        
        CimUIPolicy ui = (CimUIPolicy) getExecUI();
        if (ui != null)
          ui.policyCancelled();
      }
      else
      {
        // not all is ok in installation mode        
        this.installationOk = false;
      
        // only wake up this task when called in installation mode
        notifyAfterInstallation();
      }        
    }    
  }
 
  /**
   * After showing the message, reports CANCEL, so the dialog and resource locks are released in
   * display mode and any installer waiting in waitForPluginTask is woken.
   */
  public void displayException(CimException e)
  {
    if (CimExtendedTrace.cvTrcLvl)
      this.ivTrace.traceException(e);
  
    CimUIExecution ui = getExecUI();
    if (ui != null)
      ui.displayMessage(e, 0,
                                4);
    returnStatus("CANCEL");
  }
  
  /**
   * Does nothing when the task has no extended policy UI.
   */
  private void lockPolicyDialog()
  {
    CimUIPolicy ui = (CimUIPolicy) getExecUI();
    if (ui != null)
    {
      ui.lockPolicyDialog();
    }
  }
  
  /**
   * Counterpart of lockPolicyDialog, called from returnStatus in display mode; it also does
   * nothing without a policy UI.
   */
  private void unlockPolicyDialog()
  {
    CimUIPolicy ui = (CimUIPolicy) getExecUI();
    if (ui != null)
    {
      ui.unlockPolicyDialog();
    }
  }  
}
