// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
// The console host: a Swing window with a folder tree and a list. Which classes serve which object type
// comes from the plug-in's registration, the class path resource META-INF/opnav/plugin.properties:
//   bundle, root.name        resource bundle and key of the root folder's display name
//   root                     object type of the plug-in's root folder
//   InformationManager       class of the plug-in's information manager
//   <type>.ListManager       lists the items of a folder of that type
//   <type>.ActionsManager    actions for objects of that type (the root's one also gives the menu bar)
//   <type>.PropertiesManager property pages for objects of that type
// Item attributes with one of the bits 0xF0000000 mark containers (shown in the tree).
package com.ibm.as400.opnav;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.*;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.ibm.as400.ui.framework.java.PanelManager;
import com.ibm.as400.ui.framework.java.PropertySheetManager;

public class OpNavConsole
{
  static final String REGISTRATION = "META-INF/opnav/plugin.properties";
  static final int NEW = 0x20000, CUSTOM = 0x10000, STANDARD = 0x40000, MENUBAR = 0x200000, TOOLBAR = 0x100000;
  static final Map<Frame, OpNavConsole> cvConsoles = new HashMap<>();

  /** One object of the tree: its name, the list manager of its items (folders only) and what that list gave. */
  static class Node extends DefaultMutableTreeNode
  {
    ObjectName ivName;
    int ivAttributes;
    String ivImage;
    String[] ivData;
    ListManager ivList;
    ColumnDescriptor[] ivColumns = new ColumnDescriptor[0];
    Vector<Node> ivItems = new Vector<>();
    boolean ivLoaded;
    String ivError;

    Node(ObjectName name, int attributes)
    {
      ivName = name;
      name.ivNode = this;
      ivAttributes = attributes;
      setAllowsChildren((attributes & 0xF0000000) != 0);
    }

    Node itemAt(int index)
    {
      return index >= 0 && index < ivItems.size() ? ivItems.get(index) : null;
    }

    public String toString()
    {
      return ivName.ivDisplayName;
    }
  }

  Properties ivReg = new Properties();
  ClassLoader ivLoader = Thread.currentThread().getContextClassLoader();
  JFrame ivFrame = new JFrame();
  Node ivRoot;
  InformationManager ivInfo;
  DefaultTreeModel ivModel;
  JTree ivTree;
  JTable ivTable = new JTable();
  JLabel ivListHeading = new JLabel(" ");
  JLabel ivStatus = new JLabel(" ");
  Node ivShown;
  boolean ivOpenVisible = true, ivExploreVisible = true;
  Map<String, ImageIcon> ivIcons = new HashMap<>();

  public static void main(String[] args)
  {
    SwingUtilities.invokeLater(() -> {
      try
      {
        new OpNavConsole().start();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    });
  }

  void start() throws Exception
  {
    try (InputStream in = ivLoader.getResourceAsStream(REGISTRATION))
    {
      ivReg.load(in);
    }
    System.out.println("OpNavConsole: plug-in registration " + ivLoader.getResource(REGISTRATION));
    ResourceLoader rl = new ResourceLoader();
    rl.setResourceName(ivReg.getProperty("bundle"));
    ivRoot = new Node(new ObjectName(ivFrame, null, rl.getString(ivReg.getProperty("root.name")), ivReg.getProperty("root"), 0, null), 0x80000000);
    cvConsoles.put(ivFrame, this);
    ivInfo = (InformationManager) create("InformationManager");
    ivFrame.setTitle(text(ivInfo.queryInformation("FRAME_TITLE"), ""));
    ivRoot.ivImage = text(ivInfo.queryInformation("FRAME_ICON"), null);
    if (icon(ivRoot.ivImage) != null)
      ivFrame.setIconImage(icon(ivRoot.ivImage).getImage());
    Object[] dim = ivInfo.queryInformation("FRAME_DIMENSIONS");
    ivFrame.setSize(dim.length == 2 ? (Integer) dim[0] : 800, dim.length == 2 ? (Integer) dim[1] : 600);

    ivModel = new DefaultTreeModel(ivRoot, true);
    ivTree = new JTree(ivModel);
    ivTree.setCellRenderer(new DefaultTreeCellRenderer() {
      public Component getTreeCellRendererComponent(JTree t, Object v, boolean s, boolean e, boolean l, int r, boolean f)
      {
        super.getTreeCellRendererComponent(t, v, s, e, l, r, f);
        ImageIcon i = icon(((Node) v).ivImage);
        if (i != null)
          setIcon(i);
        return this;
      }
    });
    ivTree.addTreeWillExpandListener(new javax.swing.event.TreeWillExpandListener() {
      public void treeWillExpand(javax.swing.event.TreeExpansionEvent e)
      {
        Node n = (Node) e.getPath().getLastPathComponent();
        if (!n.ivLoaded)
          load(n);
      }
      public void treeWillCollapse(javax.swing.event.TreeExpansionEvent e)
      {
      }
    });
    ivTree.addTreeSelectionListener(e -> {
      if (ivTree.getSelectionPath() != null)
        showList((Node) ivTree.getSelectionPath().getLastPathComponent());
    });
    ivTree.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e)
      {
        TreePath p = ivTree.getPathForLocation(e.getX(), e.getY());
        if (p != null && SwingUtilities.isRightMouseButton(e))
        {
          ivTree.setSelectionPath(p);
          popup(new Node[] { (Node) p.getLastPathComponent() }).show(ivTree, e.getX(), e.getY());
        }
      }
    });
    ivTable.setShowGrid(false);
    ivTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    ivTable.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e)
      {
        int row = ivTable.rowAtPoint(e.getPoint());
        if (row < 0 || ivShown == null)
          return;
        if (SwingUtilities.isRightMouseButton(e))
        {
          if (!ivTable.isRowSelected(row))
            ivTable.setRowSelectionInterval(row, row);
          popup(selectedItems()).show(ivTable, e.getX(), e.getY());
        }
        else if (e.getClickCount() == 2)
          defaultAction(ivShown.itemAt(row));
      }
    });

    JPanel tree = new JPanel(new BorderLayout());
    String treeHeading = text(ivInfo.queryInformation("TREE_HEADING"), null);
    tree.add(new JLabel(treeHeading != null ? treeHeading : text(ivInfo.queryInformation("DEFAULT_TREE_HEADING"), " ")), BorderLayout.NORTH);
    tree.add(new JScrollPane(ivTree));
    JPanel list = new JPanel(new BorderLayout());
    list.add(ivListHeading, BorderLayout.NORTH);
    list.add(new JScrollPane(ivTable));
    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tree, list);
    split.setDividerLocation(ivFrame.getWidth() / 3);
    ivFrame.getContentPane().add(split);
    ivFrame.getContentPane().add(ivStatus, BorderLayout.SOUTH);
    ivFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    ivFrame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e)
      {
        close();
      }
    });
    buildMenus();
    load(ivRoot);
    ivFrame.setVisible(true);
    ivTree.expandRow(0);
    ivTree.setSelectionRow(0);
  }

  Object create(String key) throws Exception
  {
    String name = ivReg.getProperty(key);
    return name == null ? null : Class.forName(name.trim(), true, ivLoader).getDeclaredConstructor().newInstance();
  }

  static String text(Object[] info, String none)
  {
    return info != null && info.length > 0 && info[0] != null ? info[0].toString() : none;
  }

  ImageIcon icon(String path)
  {
    if (path == null)
      return null;
    if (!ivIcons.containsKey(path))
    {
      URL u = ivLoader.getResource(path);
      ivIcons.put(path, u == null ? null : new ImageIcon(u));
    }
    return ivIcons.get(path);
  }

  /** Lists the items of a folder with a new list manager; items that were there before keep their node. */
  void load(Node n)
  {
    Vector<Node> old = n.ivItems;
    reset(n);
    n.ivItems = new Vector<>();
    n.ivLoaded = true;
    try
    {
      ListManager lm = (ListManager) create(n.ivName.ivObjectType + ".ListManager");
      if (lm == null)
        return;
      n.ivList = lm;
      lm.initialize(n.ivName);
      lm.open();
      n.ivError = lm.getStatus() == 1 ? lm.getErrorMessage() : null;
      n.ivColumns = lm.getColumnInfo();
      int count = lm.getItemCount();
      for (int i = 0; i < count; i++)
      {
        ItemIdentifier item = lm.itemAt(i);
        if (item == null)
          continue;
        Node c = null;
        for (Node o : old)
          if (o.ivName.ivObjectType.equals(item.getType()) && o.ivName.ivDisplayName.equals(item.getName()))
            c = o;
        if (c == null)
          c = new Node(new ObjectName(ivFrame, n.ivName, item.getName(), item.getType(), i, item.getContextInfo()), 0);
        c.ivName.ivIndex = i;
        c.ivName.ivContextInfo = item.getContextInfo();
        c.ivAttributes = lm.getAttributes(item);
        c.setAllowsChildren((c.ivAttributes & 0xF0000000) != 0);
        c.ivImage = lm.getImageFile(item, 0);
        c.ivData = new String[n.ivColumns.length];
        for (int k = 0; k < n.ivColumns.length; k++)
          c.ivData[k] = lm.getColumnData(item, n.ivColumns[k].ivColumnId);
        n.ivItems.add(c);
        if (c.getAllowsChildren())
          n.add(c);
      }
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      n.ivError = String.valueOf(t);
    }
    finally
    {
      ivModel.nodeStructureChanged(n);
    }
  }

  /** Closes the list managers of a node and everything below it. */
  void reset(Node n)
  {
    if (n.ivList != null)
    {
      try
      {
        n.ivList.close();
        n.ivList.prepareToExit();
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
    }
    n.ivList = null;
    n.ivLoaded = false;
    n.removeAllChildren();
    if (n.ivItems != null)
      for (Node c : n.ivItems)
        if (c.ivLoaded)
          reset(c);
  }

  /** Refreshes the folder of the object name, or the nearest folder above it that the tree shows. */
  void refresh(ObjectName o)
  {
    while (o != null && (o.ivNode == null || o.ivNode.getRoot() != ivRoot))
      o = o.ivParent;
    if (o != null)
      refresh(o.ivNode);
  }

  /** Lists a folder's items again, keeping open folders open and the selection. */
  void refresh(Node n)
  {
    TreePath sel = ivTree.getSelectionPath();
    List<TreePath> open = new ArrayList<>();
    for (Enumeration<TreePath> e = ivTree.getExpandedDescendants(new TreePath(n.getPath())); e != null && e.hasMoreElements();)
      open.add(e.nextElement());
    open.sort(Comparator.comparingInt(TreePath::getPathCount));
    load(n);
    for (TreePath p : open)
      if (((Node) p.getLastPathComponent()).getRoot() == ivRoot)
        ivTree.expandPath(new TreePath(((Node) p.getLastPathComponent()).getPath()));
    Node s = sel == null ? n : (Node) sel.getLastPathComponent();
    if (s.getRoot() != ivRoot)
      s = n;
    ivTree.setSelectionPath(new TreePath(s.getPath()));
    showList(s);
  }

  void refreshAll()
  {
    buildMenus();
    refresh(ivRoot);
  }

  void showList(Node n)
  {
    if (!n.ivLoaded)
      load(n);
    ivShown = n;
    ivTable.setModel(new AbstractTableModel() {
      public int getRowCount() { return n.ivItems.size(); }
      public int getColumnCount() { return n.ivColumns.length; }
      public String getColumnName(int c) { return n.ivColumns[c].ivTitle; }
      public Object getValueAt(int r, int c) { String d = n.ivItems.get(r).ivData[c]; return d == null ? "" : d; }
    });
    for (int c = 0; c < n.ivColumns.length; c++)
      ivTable.getColumnModel().getColumn(c).setPreferredWidth(n.ivColumns[c].ivWidth * 8);
    if (n.ivColumns.length > 0)
      ivTable.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c)
        {
          super.getTableCellRendererComponent(t, v, s, f, r, c);
          setIcon(icon(n.ivItems.get(r).ivImage));
          return this;
        }
      });
    // the first call (root folder, at start) also lets the plug-in set itself up
    String heading = "";
    try
    {
      ivInfo.initialize(n.ivName);
      heading = text(ivInfo.queryInformation("LIST_HEADING"), "");
      if (heading.isEmpty())
        heading = text(ivInfo.queryInformation("DEFAULT_LIST_HEADING"), "");
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    if (ivShown == n)
      ivListHeading.setText(n.ivError != null ? n.ivError : heading.isEmpty() ? " " : heading);
  }

  Node[] selectedItems()
  {
    int[] rows = ivTable.getSelectedRows();
    Node[] nodes = new Node[rows.length];
    for (int i = 0; i < rows.length; i++)
      nodes[i] = ivShown.itemAt(rows[i]);
    return nodes;
  }

  ActionsManager actions(Node[] nodes)
  {
    try
    {
      ActionsManager am = (ActionsManager) create(nodes[0].ivName.ivObjectType + ".ActionsManager");
      if (am != null)
      {
        ObjectName[] names = new ObjectName[nodes.length];
        for (int i = 0; i < nodes.length; i++)
          names[i] = nodes[i].ivName;
        am.initialize(names, null);
      }
      return am;
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      return null;
    }
  }

  /** The context menu of the selected objects: New, the custom and standard actions, Open/Explore, Properties. */
  JPopupMenu popup(Node[] nodes)
  {
    JPopupMenu menu = new JPopupMenu();
    ActionsManager am = actions(nodes);
    if (am != null)
    {
      JMenu create = new JMenu("New");
      addActions(create, am, am.queryActions(NEW));
      if (create.getItemCount() > 0)
        menu.add(create);
      addActions(menu, am, am.queryActions(CUSTOM));
      separate(menu);
      addActions(menu, am, am.queryActions(STANDARD));
    }
    Node n = nodes[0];
    if (nodes.length == 1 && n.getAllowsChildren())
    {
      separate(menu);
      if (ivOpenVisible)
        menu.add(item("Open", e -> select(n)));
      if (ivExploreVisible)
        menu.add(item("Explore", e -> { select(n); ivTree.expandPath(new TreePath(n.getPath())); }));
    }
    if (ivReg.getProperty(n.ivName.ivObjectType + ".PropertiesManager") != null)
    {
      separate(menu);
      menu.add(item("Properties", e -> properties(nodes)));
    }
    int last = menu.getComponentCount() - 1;
    if (last >= 0 && menu.getComponent(last) instanceof JSeparator)
      menu.remove(last);
    return menu;
  }

  static JMenuItem item(String text, ActionListener l)
  {
    JMenuItem i = new JMenuItem(text);
    i.addActionListener(l);
    return i;
  }

  void addActions(JComponent menu, ActionsManager am, ActionDescriptor[] ads)
  {
    for (int i = 0; ads != null && i < ads.length; i++)
    {
      ActionDescriptor ad = ads[i];
      if ("SEPARATOR".equals(ad.ivVerb))
      {
        separate(menu);
        continue;
      }
      String text = ad.ivText == null ? ad.ivVerb : ad.ivText;
      JMenuItem mi = ad.ivSubactions != null ? new JMenu() : new JMenuItem();
      int amp = text.indexOf('&');
      mi.setText(text.replace("&", ""));
      if (amp >= 0 && amp + 1 < text.length())
        mi.setMnemonic(text.charAt(amp + 1));
      mi.setToolTipText(ad.ivHelpText);
      mi.setEnabled(ad.ivEnabled);
      if (ad.ivDefault)
        mi.setFont(mi.getFont().deriveFont(java.awt.Font.BOLD));
      if (ad.ivSubactions != null)
        addActions(mi, am, ad.ivSubactions);
      else
        mi.addActionListener(e -> run(am, ad.ivID));
      menu.add(mi);
    }
  }

  /** A separator, unless the menu is empty or already ends with one. */
  static void separate(JComponent menu)
  {
    if (menu instanceof JMenu)
      menu = ((JMenu) menu).getPopupMenu();
    int n = menu.getComponentCount();
    if (n > 0 && !(menu.getComponent(n - 1) instanceof JSeparator))
      menu.add(new JPopupMenu.Separator());
  }

  void run(ActionsManager am, int id)
  {
    System.out.println("OpNavConsole: action " + id + " on " + am.getClass().getName());
    try
    {
      am.actionSelected(id, ivFrame);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  /** Double click on a list item: its default action, else a container is opened. */
  void defaultAction(Node n)
  {
    ActionsManager am = actions(new Node[] { n });
    if (am != null)
      for (int flags : new int[] { CUSTOM, STANDARD })
        for (ActionDescriptor ad : am.queryActions(flags))
          if (ad.ivDefault && ad.ivEnabled)
          {
            run(am, ad.ivID);
            return;
          }
    if (n.getAllowsChildren())
      select(n);
  }

  void select(Node n)
  {
    ivTree.setSelectionPath(new TreePath(n.getPath()));
  }

  /** Properties: the plug-in's pages in one property sheet, with its commit and cancel listeners. */
  void properties(Node[] nodes)
  {
    try
    {
      PropertiesManager pm = (PropertiesManager) create(nodes[0].ivName.ivObjectType + ".PropertiesManager");
      ObjectName[] names = new ObjectName[nodes.length];
      for (int i = 0; i < nodes.length; i++)
        names[i] = nodes[i].ivName;
      pm.initialize(names);
      PanelManager[] pages = pm.getPages();
      if (pages == null || pages.length == 0)
        return;
      PropertySheetManager psm = new PropertySheetManager(nodes[0].ivName.ivDisplayName + " Properties", pages, ivFrame);
      for (ActionListener l : listeners(pm.getCommitListeners()))
        psm.addCommitListener(l);
      for (ActionListener l : listeners(pm.getCancelListeners()))
        psm.addCancelListener(l);
      psm.setVisible(true);
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
  }

  static List<ActionListener> listeners(ActionListener[] ls)
  {
    return ls == null ? Collections.emptyList() : Arrays.asList(ls);
  }

  /** Menu bar and tool bar from the root folder's actions manager, around the console's own File/View/Help. */
  void buildMenus()
  {
    JMenuBar bar = new JMenuBar();
    Map<String, JMenu> menus = new HashMap<>();
    menus.put("FILE", new JMenu("File"));
    menus.put("VIEW", new JMenu("View"));
    menus.put("HELP", new JMenu("Help"));
    bar.add(menus.get("FILE"));
    bar.add(menus.get("VIEW"));
    JToolBar tools = new JToolBar();
    ActionsManager am = actions(new Node[] { ivRoot });
    if (am != null)
    {
      List<ActionDescriptor> ads = new ArrayList<>(Arrays.asList(am.queryActions(MENUBAR)));
      ads.sort(Comparator.comparingInt(a -> a.ivPosition < 0 ? Integer.MAX_VALUE : a.ivPosition));
      for (ActionDescriptor ad : ads)
      {
        if (ad.ivMenubarAction == 1)
          addActions(bar, am, new ActionDescriptor[] { ad });
        else if (ad.ivMenubarAction == 2 && menus.containsKey(ad.ivMenuVerb))
          addActions(menus.get(ad.ivMenuVerb), am, new ActionDescriptor[] { ad });
        else if (ad.ivMenubarAction == 3 && "REFRESH".equals(ad.ivVerb) && menus.containsKey(ad.ivMenuVerb))
          menus.get(ad.ivMenuVerb).add(item(ad.ivText == null ? "Refresh" : ad.ivText.replace("&", ""), e -> refreshAll()));
      }
      for (ActionDescriptor ad : am.queryActions(TOOLBAR))
        if ("REFRESH".equals(ad.ivVerb))
        {
          JButton b = new JButton("Refresh");
          b.setToolTipText(ad.ivHelpText);
          b.addActionListener(e -> refreshAll());
          tools.add(b);
        }
    }
    separate(menus.get("FILE"));
    menus.get("FILE").add(item("Close", e -> close()));
    bar.add(menus.get("HELP"));
    ivFrame.setJMenuBar(bar);
    BorderLayout layout = (BorderLayout) ivFrame.getContentPane().getLayout();
    if (layout.getLayoutComponent(BorderLayout.NORTH) != null)
      ivFrame.getContentPane().remove(layout.getLayoutComponent(BorderLayout.NORTH));
    ivFrame.getContentPane().add(tools, BorderLayout.NORTH);
    ivFrame.getContentPane().revalidate();
  }

  /** Asks the plug-in (FRAME_CLOSE); when it agrees, the lists are closed and the console ends. */
  void close()
  {
    Object[] ok = null;
    try
    {
      ok = ivInfo.queryInformation("FRAME_CLOSE");
    }
    catch (Throwable t)
    {
      t.printStackTrace();
    }
    if (ok != null && ok.length > 0 && Boolean.FALSE.equals(ok[0]))
      return;
    reset(ivRoot);
    ivInfo.prepareToExit();
    ivFrame.dispose();
    System.exit(0);
  }
}
