/*
 * Lists the services of the owning product set that belong to one resource. The list is shown as
 * three parallel item arrays: a caption with an icon, the instance name and the version, all keyed
 * by the service name. The constructor classifies the resource by its type string. For a product,
 * it also collects the software features of the product and its sub-products. load scans the
 * product set's contained resources and keeps services and templates that isContained accepts. A
 * product set accepts all of them. A software feature accepts those whose DN appears in its
 * ibm-msysServicePtr values. A product accepts those referenced by any collected feature.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimResProduct;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResSoftwareFeature;
import com.ibm.cim.workplace.CimResource;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

/** This class represents the data bean for displaying the services contained
 *  by various resources, such as Products, Software Features, and Product Sets.
 */

public class CimDbPropContainedServices implements DataBean
{
  private String m_sExplanation;
  private String m_sService[];
  /**
   * The three descriptor arrays are parallel: index i describes the same service in each of them.
   */
  private ItemDescriptor m_idService[];
  private String m_sInstanceName[];
  private ItemDescriptor m_idInstanceName[];
  private String m_sVersion[];
  private ItemDescriptor m_idVersion[];
  private CimResource ivResource;
  private CimResProductSet ivProductSet;
  /**
   * Set once in the constructor to one of the constants below, and it decides both the explanation
   * text and the membership test.
   */
  private int ivResourceType;
  private Vector ivSwFeatures = null;

  
  private static final int OTHER  = 0;  
  private static final int PRODUCT_SET = 1; 
  private static final int PRODUCT = 3; 
  private static final int SW_FEATURE = 4; 

  CimDbPropContainedServices(CimResource res)
  {
    ivResource = res;
    // load takes its candidate services from this product set, not from ivResource itself.
    ivProductSet = res.getProductSet();
    String type = res.getType();
    if (type.equals("ibm-msysPackage"))
    {
      ivResourceType = PRODUCT_SET;
    }
    else if (type.equals("ibm-msysProduct"))
    {
      ivResourceType = PRODUCT;
      // The feature list is built only here, so every load reuses this snapshot when it checks
      // services against a product.
      ivSwFeatures = new Vector();
      addSwFeatures(ivSwFeatures, (CimResProduct)ivResource);
    }
    else if (type.equals("ibm-msysSoftwareFeature"))
    {
      ivResourceType = SW_FEATURE;
    }
    else
    {
      ivResourceType = OTHER;
    }
  }

  public String getExplanation() { return m_sExplanation; }
  
  public ItemDescriptor[] getServiceList() { return m_idService; }
  
  public void setServiceList(ItemDescriptor[] items) { m_idService = items; }
  
  public String[] getServiceSelection() { return m_sService; }
  
  public void setServiceSelection(String[] select) { m_sService = select; }

  
  public ItemDescriptor[] getInstanceNameList() { return m_idInstanceName; }
  
  public void setInstanceNameList(ItemDescriptor[] items) { m_idInstanceName = items; }
  
  public String[] getInstanceNameSelection() { return m_sInstanceName; }
  public void setInstanceNameSelection(String[] select) { m_sInstanceName = select; }
  
  public ItemDescriptor[] getVersionList() { return m_idVersion; }
  
  public void setVersionList(ItemDescriptor[] items) { m_idVersion = items; }
  
  public String[] getVersionSelection() { return m_sVersion; }
  
  public void setVersionSelection(String[] select) { m_sVersion = select; }
  
  public Capabilities getCapabilities()
  {
    return null;
  }

  public void verifyChanges()
  {
  }

  public void save()
  {
  }

  public void load()
  {
    // Resetting to empty arrays first means the getters return non-null arrays even when nothing
    // is found.
    m_sExplanation = "";
    m_sService = new String[0];
    m_idService = new ItemDescriptor[0];
    m_sInstanceName = new String[0];
    m_idInstanceName = new ItemDescriptor[0];
    m_sVersion = new String[0];
    m_idVersion = new ItemDescriptor[0];
 
    String type = ivResource.getType();
    ResourceLoader rl = new ResourceLoader();
    rl.setResourceName("com.ibm.cim.workplace.ui.CimProperties");
    
    // For OTHER the explanation stays empty, and isContained rejects every service.
    switch(ivResourceType)
    {
      case PRODUCT_SET:
      {
        m_sExplanation = rl.getString("EXPL_PRODUCTSET_CONTAINS_SERVICES");
        break;
      }
      case PRODUCT:
      {
        m_sExplanation = rl.getString("EXPL_PROD_CONTAINS_SERVICES");
        break;
      }
      case SW_FEATURE:
      {
        m_sExplanation = rl.getString("EXPL_SWFEAT_CONTAINS_SERVICES");
        break;
      }
      case OTHER : break;
    }
   
    // Collect the applicable services from the resources contained
    // by the product set.
    
    Vector contained = ivProductSet.getContained();
    Vector services = null;
    int size = 0;
   
    // When the product set reports nothing contained, size stays 0 and the three arrays below are
    // empty.
    if (null != contained)
    {

      // The initial capacity is set to the number of contained resources, which is the most that
      // can be kept.
      services = new Vector(contained.size());
      for (Enumeration e = contained.elements() ; e.hasMoreElements() ;)
      {
        CimResource res = (CimResource)e.nextElement();
        type = res.getType();
        if (type.equals("ibm-msysService") ||
            type.equals("ibm-msysServiceTemplate"))
        {
          // The cast is safe only because the type check above admits just service and
          // service-template entries.
          if (isContained((CimResService) res))
          {
            services.addElement(res);
          }
        }
      }

      size = services.size();
    }

    if (null != services)
    {
      // Sorting uses the natural ordering of the service objects, so rows appear in that order
      // rather than in directory order.
      Collections.sort(services);  // Sort the services.
    }

    m_idService = new ItemDescriptor[size];
    m_idInstanceName = new ItemDescriptor[size];
    m_idVersion = new ItemDescriptor[size];

    String  fillins[] = new String[1];
    ResourceLoader rlAppl = new ResourceLoader();
    rlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");   
    String name, caption, instance, icon;
    CimResService srv;
    
    // A template gets a caption formatted through NAV_TEMPLATE_CAPTION, an empty instance name and
    // the template icon. A service gets its own string as the caption, plus its instance name and
    // the service icon.
    for (int i = 0; i < size; i++)
    {
      srv = (CimResService)services.elementAt(i);
      name = srv.getName();
      if(srv.isTemplate())
      {
        fillins[0] = srv.toString();
        caption = rlAppl.format("NAV_TEMPLATE_CAPTION", fillins);
        instance= "";
        icon = "com/ibm/cim/workplace/images/CimServiceTemplate.gif"; 
      }
      else
      {
        caption = srv.toString();
        instance = srv.getInstanceName();
        icon = "com/ibm/cim/workplace/images/CimService.gif"; 
      }
      // The same name is the key of all three descriptors, so row i lines up across the columns.
      m_idService[i] =
        
        new ItemDescriptor(name, caption, icon);
      m_idInstanceName[i] = new ItemDescriptor(name, instance);

      m_idVersion[i] = new ItemDescriptor(name, srv.getAttribute("version"));
    }
    
  }
 
  /**
   * Collects features depth-first: first the product's own features, then those of each
   * sub-product through recursion. For example, product A with feature F1 and sub-product B
   * holding F2 yields [F1, F2].
   */
  private void addSwFeatures(Vector features, CimResProduct product)
  {
    Vector contained =
      product.getContainedOfClass("ibm-msysSoftwareFeature");
    
    if(null != contained)
    {
      features.addAll(contained);
    }
    
    contained = product.getContainedOfClass("ibm-msysProduct");
    
    if(null != contained)
    {
      CimResProduct subProduct;
      for (Enumeration e = contained.elements(); e.hasMoreElements();)
      {
        subProduct = (CimResProduct) e.nextElement();
        addSwFeatures(features, subProduct);
      }
    }
  }
    
  /**
   * Decides membership for the classified resource type. Only the PRODUCT and SW_FEATURE cases
   * look at service pointers.
   */
  private boolean isContained(CimResService service)
  {
    boolean contained = false;
    
    switch(ivResourceType)
    {
      case PRODUCT_SET:
      {
        contained = true;
        break;
      }
      case PRODUCT:
      {
        Enumeration e = ivSwFeatures.elements();
        CimResSoftwareFeature swFeat;
        // Stops at the first feature that references the service.
        while(!contained && e.hasMoreElements())
        {
          swFeat = (CimResSoftwareFeature)e.nextElement();
          contained = isReferencedBy(service, swFeat);
        }
        break;
      }
      case SW_FEATURE:
      {
        contained = isReferencedBy(service, (CimResSoftwareFeature)ivResource);
        break;
      }
      case OTHER : contained = false; break;
    }
    
    return contained;
  }
  
  private boolean isReferencedBy(CimResService service, 
                                 CimResSoftwareFeature swFeat)
  {
    try
    {
 
      // Reads the feature's service pointer values, and any CimException raised here makes the
      // service count as not referenced.
      String[] servicePtr =
        swFeat.getMultiValueAttribute("ibm-msysServicePtr");
      
      // A null or empty pointer list means the feature references no service.
      if (null != servicePtr && 0 != servicePtr.length)
      {
        int numPtrs = servicePtr.length;
        String srv_dn = service.getDN();
        String ptr_dn = null;
        for (int i = 0; (i < numPtrs); i++ )
        {
          ptr_dn = servicePtr[i];
          // DNs are matched with exact, case-sensitive string equality.
          if (srv_dn.equals(ptr_dn))
          {
            return true;  // This service is referenced by the SwFeat.
          }
        }
        
        return false;   // The service wasn't referenced.
      }
      else
      {
        return false;
      }
    }
    catch (CimException cimEx)
    {
      return false;
    }
  }
  
 
  
}
