/*
 * Supplies a tree of the policies for one resource to a policy dialog and keeps its buttons and
 * labels in step with the selected node. loadTree asks the CimTaskPolicy task for the resource's
 * policies and builds a root, one node per category and one leaf per policy. It records each
 * leaf's container in a table keyed by the leaf name. Selecting a node looks its name up there,
 * which sets the current container, toggles the Load and Remove buttons and refreshes the labels.
 * setDefined and setUndefined change the current policy and its icon, and lock and unlock switch
 * the dialog's controls.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.common.CimPolicyContainer;
import com.ibm.cim.util.CimDN;
import com.ibm.cim.workplace.CimTaskPolicy;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * DataBean for policy maintenance
 */
public class CimDbPolicy extends CimDataBean implements DataBean
{
  /**
   * Label values filled by showPolicyData; m_sOldResource and m_sOldResource2 hold two lines
   * describing the policy's resource.
   */
  private String m_sPolicy;
  private String m_sCategory;
  private String m_sOldResource;
  private String m_sOldResource2;
  
  private CimDbTree ivTree;
  private String ivCurrentParent;
  private String ivPolicyImage;
  private String ivPolicyDefinedImage;
  private String ivCategoryImage;
  private String ivExpandedCategoryImage;
  /**
   * Maps each leaf name to its policy container; the root and category nodes are not in it, so
   * selecting them gives a null container.
   */
  private Hashtable containers;
  /**
   * Container and node of the last selection; setDefined and setUndefined need both to be set.
   */
  private CimPolicyContainer ivCurrentContainer;
  private NodeDescriptor ivCurrentNode;
  private ResourceLoader ivLoader;
  
  CimDbPolicy(CimUI ui)
  {
    super (ui);
    
    containers = new Hashtable ();
    ivCurrentContainer = null;
    ivCurrentNode = null;
    
    ivTree = new CimDbTree ();
    ivPolicyImage = "com/ibm/cim/workplace/images/CimPolicyName.gif";
    ivPolicyDefinedImage = "com/ibm/cim/workplace/images/CimDefined.gif";
    ivCategoryImage = "com/ibm/cim/workplace/images/CimPolicyCategory.gif";
    ivExpandedCategoryImage = "com/ibm/cim/workplace/images/CimPolicyCategory.gif";
    
    ivLoader = new ResourceLoader ();
    ivLoader.setResourceName ("com.ibm.cim.workplace.ui.CimPolicy");
  }
  
  public String getPolicy ()
  {
    return m_sPolicy;
  }
  
  public String getCategory ()
  {
    return m_sCategory;
  }
  
  public String getOldResource ()
  {
    return m_sOldResource;
  }
  
  public Capabilities getCapabilities() {
    return null;
  }
  
  public void verifyChanges() {
    
  }
  
  public void save() 
  {
  }
  
  /**
   * @return an array of NodeDescriptor containing children of this tree
   */
  public NodeDescriptor[] getTreeChildren ()
  {
    // Returns the children of the node last named through setTreeTreeParent; load sets that name
    // to the empty string.
    return ivTree.getTreeChildren (ivCurrentParent);
  }
    
  public void setTreeTreeParent (String name)
  {
    this.ivCurrentParent = name;
  }
  
  /**
   * @return an empty selection
   */
  public AbstractDescriptor[] getTreeSelection ()
  {
    // Always empty, so no node is preselected.
    return new AbstractDescriptor[0];
  }
  
  public void setTreeSelection (AbstractDescriptor[] nodes)
  {
    NodeDescriptor node = null;
    String nodeName = "";
    CimPolicyContainer policy = null;
    
    // Only the first selected node counts; an empty selection leaves the current container and the
    // labels unchanged.
    if (nodes.length > 0)
    {
      node = (NodeDescriptor) nodes[0];
      ivCurrentNode = node;
      nodeName = node.getName ();
      policy = (CimPolicyContainer) containers.get (nodeName);
      ivCurrentContainer = policy;
      toggleRemoveButton ();
      toggleLoadButton ();
      showPolicyData ();
    }
  }
  
  /**
   * enable/disable the remove button depending on the current selection 
   */
  public void toggleRemoveButton ()
  {
    PanelManager pm = ((CimUIPolicy) getUI()).getPanelManager ();
    // Remove is disabled when no container is selected or when the container's resource type is 1,
    // and enabled otherwise.
    int type = 0;
    
    if (ivCurrentContainer != null)
    {
      CimTaskPolicy task = (CimTaskPolicy) getTask ();
      type = CimTaskPolicy.getResourceType(ivCurrentContainer.getResource()); 
    }
    else
    {
      type = 1;
    }
    
    if (type == 1)
    {
      pm.setEnabled ("B_REMOVE", false);
    }
    else
    {
      pm.setEnabled ("B_REMOVE", true);
    }
    pm.refreshComponent ("B_REMOVE");
  }
  
  /**
   * enable/disable the load button depending on the current selection 
   */
  public void toggleLoadButton ()
  {
    PanelManager pm = ((CimUIPolicy) getUI()).getPanelManager ();
    
    if (ivCurrentContainer == null)
    {
      pm.setEnabled ("B_LOAD", false);
    }
    else
    {
      pm.setEnabled ("B_LOAD", true);
    }
    pm.refreshComponent ("B_LOAD");
  }
  
  /**
   * Disable all entries in the policy dialog
   */
  public void lockPolicyDialog ()
  {
    PanelManager pm = ((CimUIPolicy) getUI()).getPanelManager ();
    PropertySheetManager psm = (PropertySheetManager) pm.getAggregateManager ();
    
    // Locking disables Load, Remove and the tree, and then the property sheet buttons 1, 2 and 4.
    pm.setEnabled ("B_LOAD", false);
    pm.setEnabled ("B_REMOVE", false);
    pm.setEnabled ("TREE", false);
    pm.refreshComponent ("B_LOAD");
    pm.refreshComponent ("B_REMOVE");
    pm.refreshTree ("TREE");
    
    psm.disableButtons (1);
    psm.disableButtons (2);
    psm.disableButtons (4);
  }
  
  /**
   * Unlock all entries in the policy dialog
   */
  public void unlockPolicyDialog ()
  {
    PanelManager pm = ((CimUIPolicy) getUI()).getPanelManager ();
    PropertySheetManager psm = (PropertySheetManager) pm.getAggregateManager ();
    
    // Unlocking enables the tree and the property sheet buttons but keeps Load and Remove disabled
    // until a selection runs the toggle methods again.
    pm.setEnabled ("B_LOAD", false);
    pm.setEnabled ("B_REMOVE", false);
    pm.setEnabled ("TREE", true);
    pm.refreshComponent ("B_LOAD");
    pm.refreshComponent ("B_REMOVE");
    pm.refreshTree ("TREE");
    
    psm.enableButtons (1);
    psm.enableButtons (2);
    psm.enableButtons (4);
  }
  
  /**
   * Display the policy data of the current selection in the dialog
   */
  public void showPolicyData ()
  {
    CimPolicyContainer policy = ivCurrentContainer;
    PanelManager pm = ((CimUIPolicy) getUI()).getPanelManager ();
    String temp = "";
    
    try
    {
      if (policy != null)
      {
        // Get type and name of the resource
        CimDN resource = new CimDN (policy.getResource ());
        temp = resource.getValue ("ibm-msysImageName");
        if (temp != null)
        {
          m_sOldResource = ivLoader.getString ("SYSTEM_PROFILE") + " " + temp;
          m_sOldResource2 = ivLoader.getString ("IN_SYSPLEX") + " " + resource.getValue ("ibm-msysSysplexName");
        }
        else
        {
          temp = resource.getValue ("ibm-msysSysplexName");
          if (temp != null)
          {
            m_sOldResource = ivLoader.getString ("SYSPLEX") + " " + temp;
            m_sOldResource2 = "";
          }
          else
          {
            m_sOldResource = ivLoader.getString ("ALL_SYSPLEXES");
            m_sOldResource2 = "";
          }
        }
        
        // Get policy name and category
        m_sPolicy = policy.getName ();
        m_sCategory = policy.getCategory ();
      }
      else
      {
        m_sOldResource = "";
        m_sOldResource2 = "";
        m_sPolicy = "";
        m_sCategory = "";
      }
    }
    catch (CimException e)
    {
      // A CimException is only printed: fields keep whatever was set before the failure, and the
      // labels below are still refreshed.
      e.printStackTrace ();
    }
    
    // Refresh the Labels
    pm.refreshComponent ("LV_POLICY_NAME");
    pm.refreshComponent ("LV_POLICY_CATEGORY");
    pm.refreshComponent ("LV_POLICY_OLDRESOURCE");
    pm.refreshComponent ("LV_POLICY_OLDRESOURCE2");
  }
  
  /**
   * Set the current policy as defined
   */
  public void setDefined ()
  {
    CimPolicyContainer policy = ivCurrentContainer;
    // Requires a selected policy leaf; unlike setUndefined, this also refreshes the labels.
    policy.setDefined (true);
    
    ivCurrentNode.setImageFile (ivPolicyDefinedImage);
    PanelManager pm = ((CimUIPolicy) getUI()).getPanelManager ();
    pm.refreshTree ("TREE");
    showPolicyData ();
  }
  
  /**
   * Set the current policy as undefined
   */
  public void setUndefined ()
  {
    CimPolicyContainer policy = ivCurrentContainer;
    policy.setDefined (false);
    
    ivCurrentNode.setImageFile (ivPolicyImage);
    PanelManager pm = ((CimUIPolicy) getUI()).getPanelManager ();
    pm.refreshTree ("TREE");
  }
  
  public CimPolicyContainer getCurrentContainer ()
  {
    return ivCurrentContainer;
  }
  
  public void resetCurrentContainer ()
  {
    ivCurrentContainer = null;
    toggleLoadButton ();
    toggleRemoveButton ();
    showPolicyData ();
  }
  
  /** 
   * Reload the tree view maybe containing new policies
   */
  public void reloadTree (String resource) throws CimException
  {
    PanelManager pm;
    
    // A new tree and container table keep policies from the previous load from lingering; the
    // current container and node are not cleared here.
    ivTree = new CimDbTree ();
    containers = new Hashtable ();
    
    loadTree (resource);
    
    pm = ((CimUIPolicy) getUI()).getPanelManager ();
    pm.refreshTree ("TREE");
  }
  
  /**
   * load the tree view with the policies of the given resource
   */
  public void loadTree (String resource) throws CimException
  {
    CimPolicyContainer policy;
    Enumeration enumeration = null;
    NodeDescriptor node = null;
    Hashtable categories = new Hashtable ();
    NodeDescriptor root = null;
    Object object = null;
    NodeDescriptor category = null;
    
    ivTree.setOrdered (true);
    
    //Create the root of the tree
    root = new NodeDescriptor ("ROOT",
        ivLoader.getString ("POLICY_TREE_ROOT"),
        ivCategoryImage,
        false);
    // Every category node hangs under this root, named ROOT and shown with the category icon.
    ivTree.setRoot (root);
    
    // Policies come from the task attached to this bean, which must be a CimTaskPolicy.
    enumeration = ((CimTaskPolicy) getTask()).getPoliciesForResource (resource);
    
    while (enumeration.hasMoreElements())
    {
      policy = (CimPolicyContainer) enumeration.nextElement ();
      
      // Create a node in the tree for the policy
      if (policy.getDefined())
      {
        // policy is defined
        node = new NodeDescriptor
        (policy.getCategory() + "-" + policy.getName(),
            policy.getName(),
            ivPolicyDefinedImage,
            true);
      }
      else
      {
        // Defined and undefined policies differ only in their icon.
        node = new NodeDescriptor
        (policy.getCategory() + "-" + policy.getName(),
            policy.getName(),
            ivPolicyImage,
            true);
      }
      
      // add to containers
      containers.put (node.getName(), policy);
      
      // Find category node in the tree (categories) or
      // create, if not yet existing
      object = categories.get (policy.getCategory());
      // Leaf names join category and policy name with a dash, so category "C" with policy "P"
      // gives leaf "C-P". A second policy with the same pair replaces the first in containers,
      // although addChild is called for both. Each category gets one node, created the first time
      // the category is seen and reused after that.
      if (object == null)
      {
        category = new NodeDescriptor
        (policy.getCategory(),
            policy.getCategory(),
            ivCategoryImage,
            ivExpandedCategoryImage,
            false);
        
        ivTree.addChild (root, category);
        ivTree.addChild (category, node);
        categories.put (policy.getCategory(), category);
      }
      else
      {
        category = (NodeDescriptor) object;
        ivTree.addChild (category, node);
      }
    }
  }
  
  /**
   * @return Returns the m_sOldResource2.
   */
  public String getOldResource2() {
    return m_sOldResource2;
  }

public void load() 
  {
    // Resets the labels and the tree parent; the tree itself is filled only by loadTree or
    // reloadTree.
    m_sOldResource2 = "";
    m_sPolicy = "";
    m_sCategory = "";
    m_sOldResource = "";
    ivCurrentParent = "";
  }
}
