package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.AbstractDescriptor;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimDisciplineSetup;
import com.ibm.cim.workplace.CimResProductSet;
import com.ibm.cim.workplace.CimResSysplex;
import com.ibm.cim.workplace.CimResSystem;
import com.ibm.cim.workplace.CimTaskAddToSystem;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Data bean for System Package related panels.
 *
 */
public class CimDbAddToSystem
  extends CimDataBean
  implements DataBean
{
  private String                      m_sName;

  private String                      m_sSelectedSystems;
  private NodeDescriptor []           m_ndSelectedSystems;
  private String                      m_sAvailableSystems;
  private NodeDescriptor []           m_ndAvailableSystems;

  // tree instances
  private CimDbTree                   ivTreeAvailable  = new CimDbTree();
  private CimDbTree                   ivTreeSelected = new CimDbTree();

  // The UI instance
  private CimUIAddToSystem        ivUI;
  private CimTaskAddToSystem      ivTask;
  private PanelManager            ivPm;

  // Sysplex driving systems
  private Vector                  ivSysplexDrivingSystems = null;


  /**
   * Relative path to sysplex image file.
   */
  private String                  ivSysplexImage = "com/ibm/cim/workplace/images/CimSysplex.gif";

  /**
   * Relative path to system image file.
   */
  private String                  ivSystemImage = "com/ibm/cim/workplace/images/CimSystem.gif";

  private String                  selectedAvailableSystem = null;
  private String                  selectedSelectedSystem = null;

  /**
   * Resource Loader
   */
  protected static ResourceLoader cvRl;

  /**
   * Constructs a new instance of this bean.
   */
  public CimDbAddToSystem (CimUI ui)
  {
    // Refer to base object
    super(ui);

    ivUI = (CimUIAddToSystem) ui;

    ivTask = (CimTaskAddToSystem) ivUI.getTask();

    // cvRl is static, so every new bean replaces the shared loader.
    cvRl = new ResourceLoader();
    cvRl.setResourceName("com.ibm.cim.workplace.ui.CimProductSet");

  }

  /**
   * Returns children of the saved selected systems tree parent.
   * @return <code>NodeDescriptor[]</code> array of children for the saved tree parent.
   */
  public NodeDescriptor[] getSelectedSystemsChildren()
  {
    // Return the tree children of the saved parent
    NodeDescriptor[] nodes =
         ivTreeSelected.getTreeChildren(m_sSelectedSystems);

    return nodes;
  }

  /**
   * Sets the parent of the selected systems tree whose children are returned next.
   * @param name ID of specified systems tree parent to set.
   */
  public void setSelectedSystemsTreeParent(String name)
  {
    // Save off the passed in name as the new parent
    m_sSelectedSystems = name;
  }

  /**
   * Sets the selected descriptors on the selected systems tree.
   * @param nodes <code>NodeDescriptor[]</code> array of tree descriptors
   *              to select on the systems tree.
   */
  public void setSelectedSystemsSelection(AbstractDescriptor[] nodes)
  {
    // Remember the first selected node
    selectedSelectedSystem = nodes[0].getName();
    toggleButtons();
  }

  /**
   * Returns an array of selected AbstractDescritpors
   * @return <code>AbstractDescriptor[]</code> empty array
   */
  public AbstractDescriptor[] getSelectedSystemsSelection()
  {
    return new AbstractDescriptor[0];
  }

  /**
   * Returns the package name
   * @return <code>String</code> package name
   */
  public String getName()
  {
    // Return the package name
    return m_sName;
  }

  /**
   * Returns children of the saved available systems tree parent.
   * @return <code>NodeDescriptor[]</code> array of children for the saved tree parent.
   */
  public NodeDescriptor[] getAvailableSystemsChildren()
  {
    // Return the tree children of the saved parent
    return ivTreeAvailable.getTreeChildren(m_sAvailableSystems);
  }

  /**
   * Sets the parent of the available systems tree whose children are returned next.
   * @param name ID of specified available systems tree parent to set.
   */
  public void setAvailableSystemsTreeParent(String name)
  {
    // Save off the passed in name as the new parent
    m_sAvailableSystems = name;
  }

  /**
   * Sets the selected descriptors on the available systems tree.
   * @param nodes <code>NodeDescriptor[]</code> array of tree descriptors
   *              to select on the systems tree.
   */
  public void setAvailableSystemsSelection(AbstractDescriptor[] nodes)
  {
    // Remember the first selected node
    selectedAvailableSystem = nodes[0].getName();
    toggleButtons();

  }

  /**
   * Returns an array of selected AbstractDescritpors
   * @return <code>AbstractDescriptor[]</code> empty array
   */
  public AbstractDescriptor[] getAvailableSystemsSelection()
  {
    return new AbstractDescriptor[0];
  }

  /**
   * Returns no capabilities for this bean.
   */
  public Capabilities getCapabilities()
  {
    return null;
  }

  /**
   * Called to verify the changes to the values.
   */
  public void verifyChanges()
  {
    // Make sure sysplex driving systems are chosen where required
    verifySysplexDrivingSystems();

  }

  /**
   * Called to save the changes.
   *
   */
  public void save()
  {

    CimResSystem[] systems = getSelectedSystems();

    try
    {
      // ivSysplexDrivingSystems holds the choices from the last verification, or null.
      ivTask.addToAllSystems(systems,ivSysplexDrivingSystems);
      // Status 3 is set on success and on failure alike.
      ivUI.setStatus(3);
    }
    catch (CimException e)
    {
      // The task failure is wrapped in a message CIMW0615 exception that keeps the original as its
      // cause.
      CimException cex = CimContext.createCimException("CIMW0615",null);
      cex.setOriginalException(e);
      ivUI.setStatus(3);
      ivUI.displayMessage(cex, 0, 4);
    }

  }

  /**
   * Retrieves the systems which are selected in the selected systems tree.
   *
   * @return     An array of selected resource systems.
   */
  public CimResSystem [] getSelectedSystems()
  {
    // Get the root object.
    CimDisciplineSetup discipline = (CimDisciplineSetup) CimContext.get("ROOT_RESOURCE");

    // Systems that cannot be found under their sysplex are skipped, not reported.
    Vector systemVector = new Vector();

    // Iterate on the SelectedSystemsTree and include all sysplexes
    NodeDescriptor[] sysplexes = ivTreeSelected.
      getTreeChildren(ivTreeAvailable.getRoot().getName());

    if (sysplexes.length != 0)
    {
      for(int i=0;i<sysplexes.length;i++)
      {
	    // Get the selected sysplex and add its associated systems
	    String sysplexName = sysplexes[i].getName();
	    CimResSysplex sysplex = (CimResSysplex) discipline.getContainedWithName
	      ("ibm-msysSysplex", sysplexName);
	    NodeDescriptor[] systems = ivTreeSelected.getTreeChildren(sysplexName);

	    if (systems.length != 0)
	    {
	      for (int n=0;n<systems.length;n++)
	      {
		    String systemName = systems[n].getName();
		    // Child names of a sysplex node have the form "system(sysplex)", so the part before
		    // "(" is the system name, e.g. "SYSA(PLEX1)" gives "SYSA".
		    int index =  systemName.indexOf("(");
		    systemName = systemName.substring(0,index);
		    
		    if (sysplex!=null && !systemName.equals("")) {
		      CimResSystem system = (CimResSystem) sysplex.getContainedWithName
		      ("ibm-msysSystem", systemName);
			  if (system != null) {
		         systemVector.addElement(system);
		         System.out.println("Add system to processing: "+systemName);
		      }
		    }  
		}
	  }
      }
    }

    // Return null if no systems were found
    if (systemVector.size() > 0)
    {
		// Declare an array of systems of correct size and copy the vector elements into it
		CimResSystem systems[] = new CimResSystem[systemVector.size()];

		systemVector.copyInto(systems);
	   
		return systems;
    }

    // Callers must handle null when no system was selected or resolved.
    return null;
  }


  public void fillTree()
  {
    try
    {
      // Get package
      CimResProductSet pack = ivTask.getPackage();

      if (pack != null)
      {
        Vector systems = pack.getPossibleSystems();
        // If no possible systems, just exit
        if (systems.size() == 0)
          return;

        Enumeration enumeration = systems.elements();

        // Iterate the sysplex/system pairs, and add to the UI trees
        //
        while (enumeration.hasMoreElements())
        {
          // Each possible system is a pair of sysplex name and system name, stored in the tree as
          // "system(sysplex)".
          String[] pair = (String[]) enumeration.nextElement();
          String sysplexName = pair[0];
          String systemName = pair[1];

	        addToTree(ivTreeAvailable,systemName+"("+sysplexName+")");

        }
      }
    }
    catch (CimException e)
    {
      // Display error message
      CimUITools.displayMessage(e);
    }
  }

  public void addAndRemoveSystems(CimDbTree source, CimDbTree target, String name)
  {
     // if name contains "()" then it is a system that needs to be moved
     // and if the branch has no children we remove it; otherwise the
     // whole sysplex is moved.

    if (name.indexOf("(") <= 0 || name.endsWith(")") != true)
    {
	    // Every system of the sysplex is moved, and then the sysplex node itself is removed from
	    // the source root.
	    NodeDescriptor[] nodes = source.getTreeChildren(name);
 
 	    // Move every system of the sysplex
	    for(int i=0;i<nodes.length;i++)
	    {
	      String nodeName = nodes[i].getName();
			   
		  // Remove tree child from the source tree
	      source.removeChild(name, nodeName);
		
		  // Add system to the target tree
		  addToTree(target,nodeName);
		}
		  
	    // remove sysplex
	    source.removeChild(source.getRoot().getName(), name);
    }
    else
    {

	    // The sysplex name sits between the parentheses, e.g. "SYSA(PLEX1)" gives "PLEX1".
	    int index = name.indexOf("(");
        String sysplex = name.substring(index+1, name.length() - 1);
 	
 	    // Remove tree child from the source tree
	    source.removeChild(sysplex, name);
		
		// Add system to the target tree
		addToTree(target,name);

        // The sysplex node stays in the source tree only while it still has systems under it.
        NodeDescriptor[] nodes = source.getTreeChildren(sysplex);

        // Remove the sysplex if no more children
        if (nodes.length == 0)
        {
	      source.removeChild(source.getRoot().getName(), sysplex);
		}    
     }

	// Both trees are refreshed, since each move changes the source and the target.
	ivPm.refreshTree("TREE_AVAILABLE");
	ivPm.refreshTree("TREE_SELECTED");


  }
  
  /**
   * Splits a "system(sysplex)" name and files it under its sysplex node, creating that node if
   * needed. A name without "(" is taken as a bare sysplex, and an empty name only ensures the root
   * exists.
   */
  private void addToTree(CimDbTree tree, String name)
  {
     String system = null;
     String sysplex = null;
     
     int index =  name.indexOf("(");
     if (index != -1) {
        system = name.substring(0,index);
        sysplex = name.substring(index+1, name.length() - 1);
     }
     else {
        sysplex = name;
     }

	
    // Retrieve root and add if needed
    NodeDescriptor root = tree.getRoot();

    // The root is created once with the name "ROOT", the same in both trees; other methods look up
    // children by this root name and compare selections against "ROOT".
    if (root == null)
    {
	  root = new NodeDescriptor("ROOT", "", null, false);
	  root.setExpandRequested(true);
	  tree.setRoot(root);
	  tree.setOrdered(true);
	}

    if (sysplex != null && !sysplex.equals(""))
    {
		  
      NodeDescriptor[] sysplexes = tree.getTreeChildren(root.getName());
	  NodeDescriptor sysplexNode = null;
	  boolean found = false;

      if (sysplexes.length != 0)
      {
	    for(int i=0;i<sysplexes.length;i++)
	    {
          if (sysplexes[i].getName().equals(sysplex))
          {
            found = true;
            sysplexNode = sysplexes[i];
          }
        }
      }
          
      // A sysplex node is added only when no child of the root already has that name, so systems
      // of one sysplex share a single branch.
      if (!found)
      {
        sysplexNode = new NodeDescriptor(sysplex,sysplex,ivSysplexImage,false);
		sysplexNode.setExpandRequested(true);
		tree.addChild(tree.getRoot(), sysplexNode);
      }
      
      // Add the system below its sysplex
	  if (system != null)
      {
        // The node ID keeps the full "system(sysplex)" name while the caption shows only the
        // system.
        NodeDescriptor systemNode = new NodeDescriptor(name,system,ivSystemImage,true);
	    systemNode.setExpandRequested(true);
		tree.addChild(sysplexNode, systemNode);
      }
    }
	  
  }
  
  private void toggleButtons()
  {
    // Add and Remove are enabled only while a node other than the root is selected in their tree.
    if (selectedAvailableSystem != null && !selectedAvailableSystem.equals("ROOT"))
    {
	   ivPm.setEnabled("B_ADD", true);
	}
	else
    {
	   ivPm.setEnabled("B_ADD", false);
	}
	
	if (selectedSelectedSystem != null && !selectedSelectedSystem.equals("ROOT"))
    {
	   ivPm.setEnabled("B_REMOVE", true);
	}
	else
    {
	   ivPm.setEnabled("B_REMOVE", false);
	}
	
	// Add all button is enabled only if there are systems to transfer
    NodeDescriptor[] sysplexes = ivTreeAvailable.
      getTreeChildren(ivTreeAvailable.getRoot().getName());

    if (sysplexes.length != 0)
	   ivPm.setEnabled("B_ADD_ALL", true);
    else
	   ivPm.setEnabled("B_ADD_ALL", false);


    ivPm.refreshComponent("B_ADD");
    ivPm.refreshComponent("B_REMOVE");
    ivPm.refreshComponent("B_ADD_ALL");
  }
  
  public void removeSelectedSystems()
  {
    addAndRemoveSystems(ivTreeSelected, ivTreeAvailable, selectedSelectedSystem);
    selectedSelectedSystem = null;
    toggleButtons();
  }
  
  public void addSelectedSystems()
  {
    addAndRemoveSystems(ivTreeAvailable, ivTreeSelected,
        selectedAvailableSystem);
    selectedAvailableSystem = null;
    toggleButtons();
  }
  
  public void addAllSelectedSystems()
  {
    // Iterate on the AvailablesSystemsTree and include all sysplexes
    NodeDescriptor[] sysplexes = ivTreeAvailable.
      getTreeChildren(ivTreeAvailable.getRoot().getName());
    NodeDescriptor sysplexNode = null;

    if (sysplexes.length != 0)
    {
      for(int i=0; i<sysplexes.length; i++)
      {
        // Get the sysplexes and move them
        addAndRemoveSystems(ivTreeAvailable, ivTreeSelected, sysplexes[i].getName());
      }
    }
    selectedAvailableSystem = null;
    toggleButtons();
  }
  
  public void load()
  {
    m_sSelectedSystems = "";
    m_ndSelectedSystems = new NodeDescriptor[0];

  	m_sName = ivTask.getPackage().toString();

    m_sAvailableSystems = "";
    m_ndAvailableSystems = new NodeDescriptor[0];

    // ivPm must be set before toggleButtons and the tree refreshes use it.
    ivPm = ivUI.getPm();

	// Both roots must exist before fillTree and toggleButtons run, because those read
	// getRoot().getName().
	addToTree(ivTreeSelected,"");
	addToTree(ivTreeAvailable,"");
	fillTree();
    toggleButtons();
  }
  
  /**
   * Prompts for a sysplex driving system for every sysplex of the selected
   * systems that requires one, and throws an exception if it could not be set.
   */
  private void verifySysplexDrivingSystems() throws IllegalUserDataException
  {
    // Cleared first so choices from an earlier verification never reach save.
    ivSysplexDrivingSystems = null;

    CimResProductSet prodSet = ivTask.getPackage();

    CimResSystem[] systemsArray = getSelectedSystems();

    Vector systems = new Vector();

    // With no selected systems or no package there is nothing to verify, and no driving systems
    // are recorded.
    if ( (systemsArray == null) ||
         (systemsArray != null && systemsArray.length <= 0)||
         (prodSet == null))
      return;

    // Convert to vector
    for (int i = 0; i < systemsArray.length; i++)
      systems.addElement(systemsArray[i]);

    // Each pass takes the first remaining system, gathers every system with the same sysplex name,
    // and removes that group. For SYSA(P1), SYSB(P2), SYSC(P1) the passes are [SYSA, SYSC], then
    // [SYSB].
    while (systems.size() > 0)
    {
      Vector adjacentSystems = new Vector();
      Enumeration systemEnum = systems.elements();

      // Add an adjacent system and move it out of the systems vector
      CimResSystem system = (CimResSystem) systemEnum.nextElement();
      adjacentSystems.addElement(system);

      // Locate the sysplex
      CimResSysplex sysplex = (CimResSysplex) system.getParent();

      // Find other systems adjacent to the sysplex.
      while (systemEnum.hasMoreElements())
      {
        CimResSystem tempSystem = (CimResSystem) systemEnum.nextElement();
        CimResSysplex tempSysplex = (CimResSysplex) tempSystem.getParent();

        if (tempSysplex.getName().equals(sysplex.getName()))
        {
          adjacentSystems.addElement(tempSystem);
        }
      }

      // Remove all adjacent systems from the system vector
      systems.removeAll(adjacentSystems);

      // If the current sysplex requires a driving system
      if (sysplex.mustGetSysplexDrivingSystem(prodSet))
      {
        String[] productSetCaptions =
            new String[]
            { prodSet.toString() };
        // systemNames follows the order of adjacentSystems, so a returned index picks the matching
        // system.
        String[] systemNames = new String[adjacentSystems.size()];

        for (int i = 0; i < adjacentSystems.size(); i++)
          systemNames[i] = adjacentSystems.elementAt(i).toString();

        // Prompt user to set the sysplex driving system for this sysplex
        int setSpxDrvSystem = CimUITools.selectSysplexDrivingSystem(sysplex.toString(),
        		systemNames,
                productSetCaptions, ivPm);

        switch (setSpxDrvSystem)
        {
          // -1 fails verification and points the error at the selected systems tree.
          case -1:
            {
              IllegalUserDataException e = new IllegalUserDataException(null);
              e.setComponentName("TREE_SELECTED");
              throw e;
            }

          // -2 leaves this sysplex without a driving system and continues with the next group.
          case -2:
            {
              break;
            }

          default:
            {
              // The vector is created only when a driving system is actually chosen, so save
              // passes null when none was.
              if (ivSysplexDrivingSystems == null)
                ivSysplexDrivingSystems = new Vector();
              ivSysplexDrivingSystems.add(adjacentSystems.elementAt(setSpxDrvSystem));
            }
        }
      }
    }
  }
}
