/*
 * Builds the client identifiers tree from the TN3270 data bean's table of mapped client IDs and
 * restores the user's selection in it. The constructor picks the panel's data beans out by type
 * and prepares two handler tasks that switch the B_EDIT and B_DELETE buttons on or off. Each time
 * actionPerformed runs, it groups the table rows by mapping type and builds a fresh tree. Under
 * each ID it adds application and LU category nodes and fills them from that row's nested tables.
 * It then stores the tree in the Tn3270Bean, refreshes T_CLIENTIDS and picks the node to select
 * from the bean's saved index.
 */
package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.EventHandler;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.as400.ui.framework.java.NodeDescriptor;
import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.cim.common.CimTable;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimDefaultPlugin;
import com.ibm.cim.workplace.ui.CimDbTree;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

//*************************************************************************************************
// TN_ClientIDs_Activator class
// 
// This class populates the client identifiers tree with the mapped applications and LUs
//*************************************************************************************************  
public class TN_ClientIDs_Activator extends EventHandler implements ActionListener
{

    private static final boolean DEBUG = false;

    /**
     * Panel manager used to refresh the tree, set the selection and enable or disable the buttons
     * by component name.
     */
    private com.ibm.as400.ui.framework.java.PanelManager pman;
    private NavigationBean nb;
    private ConfigDataBean cdb;
    private BasicSettingsBean bsb;
    private NetworkConnectionsBean ncb;
    private ServersBean sb;
    /**
     * Supplies the mapped client IDs table and the saved selection index, and receives each newly
     * built tree; actionPerformed depends on the constructor having found it.
     */
    private Tn3270Bean tnb;

    /**
     * Attached only to the client ID nodes, so selecting an ID can turn on edit and delete; every
     * other node carries the disabler.
     */
    private HandlerTask enabler;
    private HandlerTask disabler;

    /**
     * Collects the data beans of the panel and prepares the handler tasks
     * that enable or disable the edit and delete buttons.
     * @param pman the current PanelManager
     */
    public TN_ClientIDs_Activator(PanelManager pman)
    {
        super(pman);

        this.pman = pman;
        // The beans are matched by runtime type, so array order does not matter; if two beans
        // share a type, the later one wins.
        DataBean[] dbs = this.pman.getDataBeans();

        if (dbs == null)
        {
            // With no data beans, every bean field and both handler tasks stay null.
            return;
        }
        else
        {
            for (int i = 0; i < dbs.length; i++)
            {
                if (dbs[i] instanceof NavigationBean)
                {
                    nb = (NavigationBean) dbs[i];
                }
                else if (dbs[i] instanceof ConfigDataBean)
                {
                    cdb = (ConfigDataBean) dbs[i];
                }
                else if (dbs[i] instanceof BasicSettingsBean)
                {
                    bsb = (BasicSettingsBean) dbs[i];
                }
                else if (dbs[i] instanceof NetworkConnectionsBean)
                {
                    ncb = (NetworkConnectionsBean) dbs[i];
                }
                else if (dbs[i] instanceof ServersBean)
                {
                    sb = (ServersBean) dbs[i];
                }
                else if (dbs[i] instanceof Tn3270Bean)
                {
                    tnb = (Tn3270Bean) dbs[i];
                }
            }
            // 1 enables, 2 disables the listed components
            enabler = new HandlerTask(1);
            enabler.setComponents(new String[]
                                  { "B_EDIT", "B_DELETE" });

            disabler = new HandlerTask(2);
            disabler.setComponents(new String[]
                                   { "B_EDIT", "B_DELETE" });
        }
    }

    /**
     * Populates the tree with the client ids and the applications and LUs
     * mapped to them, then restores the selection.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Builds the name of the caller from the class and method pair returned by the trace
        // utility, for the diagnostic entry below.
        String[] ret = CimExtendedTrace.getClassAndMethod(2);
        String callerName = ret[0] + "." + ret[1];
        CimDefaultPlugin.cvTrace.diagnostic("invoked from " + callerName,
                                            "TN3270:TN_ClientIDs_Activator",
                                            "actionPerformed");

        // build the tree root
        CimDbTree clientIdTree = new CimDbTree();
        // The root's name is "root" and its label is the localized CLIENT_IDENTIFIERS text; it
        // carries the disabler, so selecting it turns the buttons off.
        NodeDescriptor root = new NodeDescriptor("root", CimDefaultPlugin
                                                 .getString("CLIENT_IDENTIFIERS", null), null, false);
        root.addHandlerTask(disabler);
        clientIdTree.setRoot(root);

        // get 3270 data
        Tn3270Data t3270Data = tnb.getTn3270Data();

        // group the table rows by mapping type so the tree lists them in type order
        Vector user_point = new Vector();
        Vector host_point = new Vector();
        Vector ipaddr_point = new Vector();
        Vector usergroup_point = new Vector();
        Vector hostgroup_point = new Vector();
        Vector ipgroup_point = new Vector();
        Vector destip_point = new Vector();
        Vector link_point = new Vector();
        Vector destipgroup_point = new Vector();
        Vector linkgroup_point = new Vector();

        // Each row holds the mapping type in column 0, the ID text in column 1, its application
        // table in column 2 and its LU table in column 3.
        CimTable temp = t3270Data.getTemp_PortInfo_MappedClientIds_Table();
        for (int i = 0; i < temp.getSize(); i++)
        {
            String tmpmapping = (String) temp.getRow(i)[0];
            Vector vecptr = null;
            if( tmpmapping.equalsIgnoreCase("USER_ID") )
               	vecptr = user_point;
            else if( tmpmapping.equalsIgnoreCase("USERGROUP") )
               	vecptr = usergroup_point; 
            else if( tmpmapping.equalsIgnoreCase("HOSTNAME") )
               	vecptr = host_point;
            else if( tmpmapping.equalsIgnoreCase("HNGROUP") )
               	vecptr = hostgroup_point;
            else if( tmpmapping.equalsIgnoreCase("CLIENT_IP_ADDR") )
               	vecptr = ipaddr_point; 
            else if( tmpmapping.equalsIgnoreCase("IPGROUP") )
               	vecptr = ipgroup_point;
            else if( tmpmapping.equalsIgnoreCase("DEST_IP_ADDR") )
               	vecptr = destip_point; 
            else if( tmpmapping.equalsIgnoreCase("DESTIPGROUP") )
               	vecptr = destipgroup_point;
            else if( tmpmapping.equalsIgnoreCase("LINK") )
               	vecptr = link_point; 
            else if( tmpmapping.equalsIgnoreCase("LINKGROUP") )
               	vecptr = linkgroup_point;

            if (vecptr != null )
               	vecptr.addElement(new Integer(i));
        }
        // Concatenates the groups in this fixed order: user, hostname, client IP, user group,
        // hostname group, IP group, destination IP, link, destination IP group, link group. For
        // example, rows [HOSTNAME, USER_ID, LINK] give indexVec [1, 0, 2], so the user ID is
        // listed first.
        Vector indexVec = new Vector();

        for (int i = 0; i < user_point.size(); i++)
        {
            indexVec.addElement(user_point.elementAt(i));
        }
        for (int i = 0; i < host_point.size(); i++)
        {
            indexVec.addElement(host_point.elementAt(i));
        }
        for (int i = 0; i < ipaddr_point.size(); i++)
        {
            indexVec.addElement(ipaddr_point.elementAt(i));
        }
        for (int i = 0; i < usergroup_point.size(); i++)
        {
		    indexVec.addElement(usergroup_point.elementAt(i));
        }
        for (int i = 0; i < hostgroup_point.size(); i++)
        {
		    indexVec.addElement(hostgroup_point.elementAt(i));
        }
        for (int i = 0; i < ipgroup_point.size(); i++)
        {
	    	indexVec.addElement(ipgroup_point.elementAt(i));
  		}
  			
  		for (int i = 0; i < destip_point.size(); i++) {
	    	indexVec.addElement(destip_point.elementAt(i));
  		}
  			
  		for (int i = 0; i < link_point.size(); i++) {
			indexVec.addElement(link_point.elementAt(i));		
	  	}
  		
		for (int i = 0; i < destipgroup_point.size(); i++) {
	    	indexVec.addElement(destipgroup_point.elementAt(i));
  		}
  			
  		for (int i = 0; i < linkgroup_point.size(); i++) {
			indexVec.addElement(linkgroup_point.elementAt(i));		
	  	}		

		// Stays -1 unless a listed row's index equals the bean's saved index; it is read after the
		// tree is built to choose the selection.
		int selectionNumber = -1;	// used as saved edited node
        
		// loop through organized vector
		for (int z = 0; z < indexVec.size(); z++)
		{
		    int mapping_index = ((Integer) indexVec.elementAt(z)).intValue();
		
		    // test for which index needs to be selected on the tree
		    if (mapping_index == tnb.getMappedClientIdsIndex())
		        selectionNumber = mapping_index;
		
		    Object rows[] = temp.getRow(mapping_index);
		    String mapping = (String) rows[0];
		    String id = (String) rows[1];
		    CimTable appl = (CimTable) rows[2];
		    CimTable lu = (CimTable) rows[3];
		
		    // create root child
		    String type = "";
		    // Maps the table's type keyword, compared ignoring case, to its localized label for
		    // the node text.
		    if (mapping.equalsIgnoreCase("USER_ID"))
		        type = CimDefaultPlugin.getString("USERID", null);
		    else if (mapping.equalsIgnoreCase("USERGROUP"))
		        type = CimDefaultPlugin.getString("USERID_GROUP", null);
		    else if (mapping.equalsIgnoreCase("HOSTNAME"))
		        type = CimDefaultPlugin.getString("HOSTNAME", null);
		    else if (mapping.equalsIgnoreCase("HNGROUP"))
		        type = CimDefaultPlugin.getString("HOSTNAME_GROUP", null);
		    else if (mapping.equalsIgnoreCase("CLIENT_IP_ADDR"))
		        type = CimDefaultPlugin.getString("IPADDRESS", null);
		    else if (mapping.equalsIgnoreCase("IPGROUP"))
		        type = CimDefaultPlugin.getString("IPADDRESS_GROUP", null);
		    else if (mapping.equalsIgnoreCase("DEST_IP_ADDR"))
		        type = CimDefaultPlugin.getString("DESTIPADDRESS", null);
		    else if (mapping.equalsIgnoreCase("DESTIPGROUP"))
		        type = CimDefaultPlugin.getString("DESTADDRESS_GROUP", null);
		    else if (mapping.equalsIgnoreCase("LINK"))
		        type = CimDefaultPlugin.getString("DESTLINK", null);
		    else if (mapping.equalsIgnoreCase("LINKGROUP"))
		        type = CimDefaultPlugin.getString("LINKNAME_GROUP", null);
		    else if (mapping.equalsIgnoreCase("NULL"))
		        continue; // rows of type NULL get no node

		    // The node's name is the row index as a string, such as "3", and its text is
		    // NODE_DTYPE formatted with the type label and the ID. The selection logic at the end
		    // addresses ID nodes by this name.
		    NodeDescriptor user_ids =
	            new NodeDescriptor("" + mapping_index, CimDefaultPlugin
	                               .getString("NODE_DTYPE", new String[]
	                                          { type, id }), null, false);

		    user_ids.addHandlerTask(enabler);
		    clientIdTree.addChild(root, user_ids);
		
		    // create applications sub child
		    NodeDescriptor terminal =
	            new NodeDescriptor("appls_terminal" + mapping_index, CimDefaultPlugin
	                               .getString("NODE_TERMINAL_APP", null), null, false);
		
		    terminal.addHandlerTask(disabler);
		    clientIdTree.addChild(user_ids, terminal);

		    NodeDescriptor linemode =
	            new NodeDescriptor("appls_linemode" + mapping_index, CimDefaultPlugin
	                               .getString("NODE_LINEMODE_APP", null), null, false);

		    linemode.addHandlerTask(disabler);
		    clientIdTree.addChild(user_ids, linemode);
		
		    NodeDescriptor printer =
	            new NodeDescriptor("appls_printer" + mapping_index, CimDefaultPlugin
	                               .getString("NODE_PRINTER_APP", null), null, false);

		    printer.addHandlerTask(disabler);
		    clientIdTree.addChild(user_ids, printer);
		
		    // create lu sub child
		    NodeDescriptor tls =
	            new NodeDescriptor("lus_terminal" + mapping_index, CimDefaultPlugin
	                               .getString("NODE_TERMINAL_LUS", null), null, false);

		    tls.addHandlerTask(disabler);
		    clientIdTree.addChild(user_ids, tls);
		
		    NodeDescriptor prls =
	            new NodeDescriptor("lus_printer" + mapping_index, CimDefaultPlugin
	                               .getString("NODE_PRINTER_LUS", null), null, false);

		    prls.addHandlerTask(disabler);
		    clientIdTree.addChild(user_ids, prls);

		    // loop through application table 
		    for (int i = 0; i < appl.getSize(); i++)
		    {
		        Object[] app_rows = appl.getRow(i);
		        String app_mapping = (String) app_rows[0];
		        String app = (String) app_rows[1];
		
		        NodeDescriptor cur_parent = null;
		        String node_string = null;
		        String node_name = null;
		
		        if (app_mapping.equalsIgnoreCase("DEFAULTAPPL"))
		        {
		            cur_parent = terminal;
		            node_string = "appls_terminal.default." + app;
		            node_name = app;
		        }
		        else if (app_mapping.equalsIgnoreCase("USSTCP"))
		        {
		            cur_parent = terminal;
		            node_string = "appls_terminal.usstcp." + app;
		            // A USSTCP entry's text is NODE_USSTCP formatted with the name, while other
		            // application entries show the bare name.
		            node_name = CimDefaultPlugin.getString("NODE_USSTCP", new String[]
		                                                   { app });
		        }
		        else if (app_mapping.equals("LINEMODEAPPL"))
		        {
		            cur_parent = linemode;
		            node_string = "appls_linemode." + app;
		            node_name = app;
		        }
		        else if (app_mapping.equals("PRTDEFAULTAPPL"))
		        {
		            cur_parent = printer;
		            node_string = "appls_printer." + app;
		            node_name = app;
		        }
		
		        // The last argument is true for these entries and the placeholders, and false for
		        // the root, ID and category nodes that receive children.
		        NodeDescriptor new_nd = new NodeDescriptor(node_string, node_name, null, true);
		        new_nd.addHandlerTask(disabler);
		        clientIdTree.addChild(cur_parent, new_nd);
		    }
		    // LU rows follow the same column layout. LU and LUGROUP go under the terminal LU node,
		    // and PRINTER and PRTGROUP under the printer LU node. The name prefix keeps a single
		    // LU and a group with the same name apart, such as "lus_terminal.single.X" and
		    // "lus_terminal.group.X".
		    for (int j = 0; j < lu.getSize(); j++)
		    {
		        Object[] lu_rows = lu.getRow(j);
		        String lu_mapping = (String) lu_rows[0];
		        String lu_name = (String) lu_rows[1];
		
		        NodeDescriptor cur_parent = null;
		        String node_string = null;
		        String node_name = null;
		
		        if (lu_mapping.equalsIgnoreCase("LU"))
		        {
		            cur_parent = tls;
		            node_string = "lus_terminal.single." + lu_name;
		            node_name =
		                CimDefaultPlugin.getString("NODE_SINGLE_LU", new String[]
		                                           { lu_name });
		        }
		        else if (lu_mapping.equalsIgnoreCase("LUGROUP"))
		        {
		            cur_parent = tls;
		            node_string = "lus_terminal.group." + lu_name;
		            node_name =
		                CimDefaultPlugin.getString("NODE_LUGROUP", new String[]
		                                           { lu_name });
		        }
		        else if (lu_mapping.equals("PRINTER"))
		        {
		            cur_parent = prls;
		            node_string = "lus_printer.single." + lu_name;
		            node_name =
		                CimDefaultPlugin.getString("NODE_PRINTER", new String[]
		                                           { lu_name });
		        }
		        else if (lu_mapping.equals("PRTGROUP"))
		        {
		            cur_parent = prls;
		            node_string = "lus_printer.group." + lu_name;
		            node_name =
		                CimDefaultPlugin.getString("NODE_PRTGROUP", new String[]
		                                           { lu_name });
		        }
		
		        NodeDescriptor new_nd = new NodeDescriptor(node_string, node_name, null, true);
		        new_nd.addHandlerTask(disabler);
		        clientIdTree.addChild(cur_parent, new_nd);
		    }
		    // Each application or LU node left without children gets a 
		    // placeholder child that shows the default text.
		
		    if (clientIdTree.getTreeChildren(terminal.getName()).length == 0)
		    {
		        NodeDescriptor terminal_other =
	                new NodeDescriptor("appls_terminal_default", CimDefaultPlugin.getString(
	                                                                                        "DEFAULT_SOL_PANEL", null), null, true);
		        terminal_other.addHandlerTask(disabler);
		        clientIdTree.addChild(terminal, terminal_other);
		    }
		    if (clientIdTree.getTreeChildren(linemode.getName()).length == 0)
		    {
		        NodeDescriptor linemode_other =
	                new NodeDescriptor("appls_linemode_default", CimDefaultPlugin.getString(
	                                                                                        "DEFAULT_SOL_PANEL", null), null, true);
		        linemode_other.addHandlerTask(disabler);
		        clientIdTree.addChild(linemode, linemode_other);
		    }
		    if (clientIdTree.getTreeChildren(printer.getName()).length == 0)
		    {
		        NodeDescriptor printer_other =
	                new NodeDescriptor("appls_printer_default", CimDefaultPlugin.getString(
	                                                                                       "NONE_APP_INITIATE", null), null, true);
		        printer_other.addHandlerTask(disabler);
		        clientIdTree.addChild(printer, printer_other);
		    }
		    if (clientIdTree.getTreeChildren(tls.getName()).length == 0)
		    {
		        NodeDescriptor tl_other =
	                new NodeDescriptor("lus_terminal_default", CimDefaultPlugin.getString(
	                                                                                      "NONE_ASSIGNED", null), null, true);
		        tl_other.addHandlerTask(disabler);
		        clientIdTree.addChild(tls, tl_other);
		    }
		    if (clientIdTree.getTreeChildren(prls.getName()).length == 0)
		    {
		        NodeDescriptor pr_other =
	                new NodeDescriptor("lus_printer_default", CimDefaultPlugin.getString(
	                                                                                     "NONE_ASSIGNED", null), null, true);
		        pr_other.addHandlerTask(disabler);
		        clientIdTree.addChild(prls, pr_other);
		    }
		}

		// set data bean to new tree and refresh
		tnb.setClientIdsTree(clientIdTree);
		pman.refreshTree("T_CLIENTIDS");
		// Kept as text so a saved index such as -25 can be split by its leading "-2" below.
		String indexstr = tnb.getMappedClientIdsIndex() + "";
       	 
       	// restore current position
		if (tnb.getMappedClientIdsIndex() == -2)
		{ 
		    tnb.setClientIdsTreeSelection(new String[0]);
		    pman.setEnabled("B_EDIT", false);
		    pman.setEnabled("B_DELETE", false);
		
		}
		else if (tnb.getMappedClientIdsIndex() == -1)
		{
		    tnb.setClientIdsTreeSelection(new String[]
		                                             { "" + (temp.getSize() - 1) });
		}
		else if (indexstr.length() > 1 && indexstr.substring(0, 2).equals("-2"))
		{
		    tnb.setClientIdsTreeSelection(new String[]
		                                             { indexstr.substring(2)});
		}
		else if (selectionNumber != -1)
		{
		    tnb.setClientIdsTreeSelection(new String[]
		                                             { selectionNumber + ""});
		}
		else
		{
		    tnb.setClientIdsTreeSelection(new String[0]);
		    pman.setEnabled("B_EDIT", false);
		    pman.setEnabled("B_DELETE", false);
		}
       	 
       	pman.refreshComponent("T_CLIENTIDS");
       	 
    }
}
