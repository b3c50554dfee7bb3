// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A panel: built with Swing from its element in the bundle's view file (see ViewFile), texts from
// the bundle, values exchanged with the data beans through their accessors (by reflection).
package com.ibm.as400.ui.framework.java;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;

public class PanelManager extends WindowSupport
{
  String ivResourceName;
  String ivName;
  DataBean[] ivDataBeans;
  ViewFile ivView;
  ResourceBundle ivBundle;
  ClassLoader[] ivLoaders;
  JPanel ivContainer;
  Map<String, Comp> ivComps = new LinkedHashMap<String, Comp>();
  Map<String, PaneManager> ivDelegates = new HashMap<String, PaneManager>();
  List<PanelManager> ivPanes = new ArrayList<PanelManager>();
  Map<String, Object> ivHandlers = new HashMap<String, Object>();
  List<Object> ivPanelHandlers = new ArrayList<Object>();
  List<ActionListener> ivActivationHandlers = new ArrayList<ActionListener>();
  // The wizard, sheet or outer panel whose window holds this panel (null: its own window).
  WindowSupport ivTop;
  PaneManager ivAggregate;
  boolean ivActivated;
  boolean ivShown;
  // Above 0 while values go into the components, so their listeners stay quiet.
  int ivQuiet;

  public PanelManager(String resourceName, String panelName, DataBean[] dataBeans) throws DisplayManagerException
  {
    this(resourceName, panelName, dataBeans, (Frame) null);
  }

  public PanelManager(String resourceName, String panelName, DataBean[] dataBeans, Frame owner) throws DisplayManagerException
  {
    ClassLoader[] loaders = loaders(dataBeans);
    // The panel is read from this stub's own view file under the resource name, whereas the
    // Graphical Toolbox reads the panel definition from a PDML file of that resource name.
    init(ViewFile.load(resourceName, loaders), bundle(resourceName, loaders), resourceName, panelName, dataBeans, loaders);
    ivOwnerFrame = owner;
  }

  // A page of a wizard or sheet, or a pane of a deck, tab or split pane.
  PanelManager(PanelManager from, String panelName, WindowSupport top, PaneManager aggregate) throws DisplayManagerException
  {
    ivTop = top;
    ivAggregate = aggregate;
    init(from.ivView, from.ivBundle, from.ivResourceName, panelName, from.ivDataBeans, from.ivLoaders);
  }

  PanelManager(ViewFile view, ResourceBundle bundle, String resourceName, String panelName, DataBean[] dataBeans,
    ClassLoader[] loaders, WindowSupport top, PaneManager aggregate) throws DisplayManagerException
  {
    ivTop = top;
    ivAggregate = aggregate;
    init(view, bundle, resourceName, panelName, dataBeans, loaders);
  }

  // A wizard or sheet page; "view=X" takes the panel and bundle of view X (the bundle's package
  // when X has no dot).
  static PanelManager page(ViewFile view, ResourceBundle bundle, String resourceName, ViewFile.Node p, DataBean[] dataBeans,
    ClassLoader[] loaders, WindowSupport top) throws DisplayManagerException
  {
    String rn = p.option("view");
    if (rn == null)
      return new PanelManager(view, bundle, resourceName, p.ivName, dataBeans, loaders, top, top);
    rn = (rn.indexOf('.') < 0 ? view.ivPackage : "") + rn;
    return new PanelManager(ViewFile.load(rn, loaders), bundle(rn, loaders), rn, p.ivName, dataBeans, loaders, top, top);
  }

  static ClassLoader[] loaders(DataBean[] beans)
  {
    return new ClassLoader[] { (beans != null && beans.length > 0 && beans[0] != null) ? beans[0].getClass().getClassLoader() : null,
      Thread.currentThread().getContextClassLoader(), PanelManager.class.getClassLoader() };
  }

  static ResourceBundle bundle(String resourceName, ClassLoader[] loaders) throws DisplayManagerException
  {
    for (ClassLoader l : loaders)
    {
      try
      {
        if (l != null)
          return ResourceBundle.getBundle(resourceName, Locale.getDefault(), l);
      }
      catch (MissingResourceException e)
      {
        // the next loader is tried
      }
    }
    throw new DisplayManagerException("Resource bundle " + resourceName + " not found");
  }

  private void init(ViewFile view, ResourceBundle bundle, String resourceName, String panelName, DataBean[] dataBeans,
    ClassLoader[] loaders) throws DisplayManagerException
  {
    ivView = view;
    ivBundle = bundle;
    ivResourceName = resourceName;
    ivName = panelName;
    ivDataBeans = (dataBeans == null) ? new DataBean[0] : dataBeans;
    ivLoaders = loaders;
    ViewFile.Node node = view.element(panelName, "panel");
    ivTitle = text(panelName);
    ivIconPath = text(panelName + ".Icon");
    ivContainer = new JPanel(new GridBagLayout());
    ivContainer.setName(panelName);
    ivPanelHandlers = createHandlers(node);
    ivQuiet++;
    try
    {
      build(node, ivContainer);
      for (Comp c : ivComps.values())
        try
        {
          c.load();
        }
        catch (RuntimeException e)
        {
          // a getter that needs the built panel (its UI's getPanelManager()) gets its turn when
          // the panel is first shown (loadData)
        }
      // A check box loaded as cleared fires no change: its reverse tasks set the start state.
      for (Comp c : ivComps.values())
        if (c.ivKind.equals("check") && !((JCheckBox) c.ivC).isSelected())
          c.viewTasks(false);
    }
    finally
    {
      ivQuiet--;
    }
    capabilities(null);
  }

  String text(String key)
  {
    return ivBundle.containsKey(key) ? ivBundle.getString(key) : null;
  }

  // ---- building ----

  private List<Object> createHandlers(ViewFile.Node n) throws DisplayManagerException
  {
    List<Object> list = new ArrayList<Object>();
    String names = n.option("handler");
    if (names == null)
      return list;
    for (String cn : names.split(","))
    {
      Object h = ivHandlers.get(cn);
      if (h == null)
      {
        try
        {
          Class<?> c = classFor(cn);
          try
          {
            h = c.getConstructor(PanelManager.class).newInstance(this);
          }
          catch (NoSuchMethodException e)
          {
            h = c.getConstructor().newInstance();
          }
        }
        catch (InvocationTargetException e)
        {
          throw new DisplayManagerException("Handler " + cn + " of " + ivName + ": " + e.getCause());
        }
        catch (ReflectiveOperationException e)
        {
          throw new DisplayManagerException("Handler " + cn + " of " + ivName + ": " + e);
        }
        ivHandlers.put(cn, h);
      }
      list.add(h);
    }
    return list;
  }

  Class<?> classFor(String name) throws ClassNotFoundException
  {
    for (ClassLoader l : ivLoaders)
    {
      try
      {
        if (l != null)
          return ivView.classFor(name, l);
      }
      catch (ClassNotFoundException e)
      {
        // the next loader is tried
      }
    }
    throw new ClassNotFoundException(name);
  }

  private static void addRow(Container p, Component c, boolean grow)
  {
    GridBagConstraints g = new GridBagConstraints();
    g.gridx = 0;
    g.weightx = 1;
    g.weighty = grow ? 1 : 0;
    g.fill = grow ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
    g.anchor = GridBagConstraints.NORTHWEST;
    g.insets = new Insets(2, 4, 2, 4);
    p.add(c, g);
  }

  // Adds the children of n to p as rows; consecutive buttons share a row.
  private void build(ViewFile.Node n, Container p) throws DisplayManagerException
  {
    JPanel buttons = null;
    boolean grows = false;
    for (ViewFile.Node k : n.ivChildren)
    {
      Comp c = new Comp(k);
      if (k.ivKind.equals("button"))
      {
        if (buttons == null)
        {
          buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
          addRow(p, buttons, false);
        }
        buttons.add(c.ivOuter);
        continue;
      }
      buttons = null;
      boolean grow = k.ivKind.matches("list|table|tree|textarea|deck|tabs|split");
      grows |= grow;
      addRow(p, c.ivOuter, grow);
    }
    if (!grows)
      addRow(p, new JPanel(), true);
  }

  // The passed bean of that class; a component whose bean is not passed stays unbound.
  private DataBean bean(ViewFile.Node n)
  {
    for (DataBean b : ivDataBeans)
      for (Class<?> c = (b == null) ? null : b.getClass(); c != null; c = c.getSuperclass())
        if (c.getSimpleName().equals(n.ivBean))
          return b;
    System.err.println("PanelManager: data bean " + n.ivBean + " for " + ivName + "." + n.ivName + " not passed");
    return null;
  }

  // The public method of that name and parameter count (of overloads the String one).
  static Method method(Object bean, String name, int params)
  {
    Method found = null;
    for (Method m : bean.getClass().getMethods())
      if (m.getName().equals(name) && m.getParameterCount() == params
        && (found == null || m.getParameterTypes()[0] == String.class))
        found = m;
    return found;
  }

  static Object call(Object bean, Method m, Object... args)
  {
    if (m == null)
      return null;
    try
    {
      return m.invoke(bean, args);
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof RuntimeException)
        throw (RuntimeException) e.getCause();
      if (e.getCause() instanceof Error)
        throw (Error) e.getCause();
      throw new RuntimeException(e.getCause());
    }
    catch (IllegalAccessException e)
    {
      throw new RuntimeException(e);
    }
  }

  static String html(String s)
  {
    if (s == null || s.length() < 70)
      return s;
    return "<html><body style='width:320px'>" + s.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>")
      + "</body></html>";
  }

  // ---- one component ----

  class Comp
  {
    ViewFile.Node ivNode;
    String ivCompName;
    String ivKind;
    JComponent ivC;
    JComponent ivOuter;
    DataBean ivBean;
    Method ivGetter;
    Method ivSetter;
    Method ivImmediate;
    DataFormatter ivFormatter;
    boolean ivRequired;
    List<Object> ivHandlerList;
    List<Comp> ivKids = new ArrayList<Comp>();
    ButtonGroup ivGroup;
    // The radiogroup of a radio button (a refresh of the radio reloads it).
    Comp ivRadioGroup;
    Object[] ivItems = new Object[0];
    Object[][] ivCells = new Object[0][];
    String ivText;

    Comp(ViewFile.Node n) throws DisplayManagerException
    {
      ivNode = n;
      ivCompName = n.ivName;
      ivKind = n.ivKind;
      ivText = text(ivName + "." + ivCompName);
      ivHandlerList = createHandlers(n);
      ivRequired = n.flag("required");
      ivBean = (n.ivBean == null) ? null : bean(n);
      if (ivBean != null)
      {
        ivGetter = method(ivBean, "get" + n.ivAttribute, 0);
        if (ivGetter == null)
          ivGetter = method(ivBean, "is" + n.ivAttribute, 0);
        ivSetter = method(ivBean, "set" + n.ivAttribute, 1);
        ivImmediate = method(ivBean, "set" + n.ivAttribute + "Immediate", 1);
        if (ivGetter == null && !ivKind.matches("list|table|column|tree|combo"))
          System.err.println("PanelManager: no getter for " + n.ivBean + "." + n.ivAttribute + " (" + ivName + "." + ivCompName + ")");
      }
      if (n.option("format") != null)
      {
        try
        {
          ivFormatter = (DataFormatter) classFor(n.option("format")).getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
          throw new DisplayManagerException("Formatter " + n.option("format") + ": " + e);
        }
      }
      create();
      if (n.flag("disabled"))
        ivC.setEnabled(false);
      if (!ivKind.equals("column"))
      {
        ivC.setName(ivCompName);
        ivOuter.setName(ivCompName);
        String tip = text(ivName + "." + ivCompName + ".Flyover");
        if (tip != null)
          ivC.setToolTipText(tip);
      }
      if (!ivKind.equals("column"))
        ivComps.put(ivCompName, this);
    }

    private int rows(int def)
    {
      return (ivNode.option("rows") != null) ? Integer.parseInt(ivNode.option("rows")) : def;
    }

    private void create() throws DisplayManagerException
    {
      String t = (ivText == null) ? "" : ivText;
      switch (ivKind)
      {
        case "label":
          ivC = new JLabel(html(t));
          break;
        case "image":
          ivC = new JLabel(icon(t));
          break;
        case "text":
          ivC = new JTextField(25);
          break;
        case "password":
          ivC = new JPasswordField(25);
          break;
        case "textarea":
          JTextArea ta = new JTextArea(rows(4), 40);
          ta.setLineWrap(true);
          ta.setWrapStyleWord(true);
          ivC = ta;
          ivOuter = new JScrollPane(ta);
          break;
        case "check":
          ivC = new JCheckBox(t);
          ((JCheckBox) ivC).addItemListener(e -> {
            viewTasks(((JCheckBox) ivC).isSelected());
            changed();
          });
          break;
        case "radio":
          ivC = new JRadioButton(t);
          break;
        case "group":
        case "radiogroup":
          JPanel g = new JPanel(new GridBagLayout());
          g.setBorder(ivText != null && ivText.length() > 0 ? BorderFactory.createTitledBorder(ivText)
            : ivKind.equals("group") ? BorderFactory.createEtchedBorder() : null);
          ivC = g;
          build(ivNode, g);
          for (ViewFile.Node k : ivNode.ivChildren)
            ivKids.add(ivComps.get(k.ivName));
          if (ivKind.equals("radiogroup"))
          {
            ivGroup = new ButtonGroup();
            for (Comp k : ivKids)
              if (k.ivC instanceof JRadioButton)
              {
                ivGroup.add((JRadioButton) k.ivC);
                k.ivRadioGroup = this;
                final Comp rk = k;
                ((JRadioButton) k.ivC).addItemListener(e -> {
                  if (!((JRadioButton) e.getSource()).isSelected())
                    return;
                  for (Comp o : ivKids)
                    if (o != rk)
                      o.viewTasks(false);
                  rk.viewTasks(true);
                  if (ivQuiet == 0)
                  {
                    changed();
                    rk.handlers(rk.ivC);
                  }
                });
              }
          }
          break;
        case "combo":
          JComboBox<Object> cb = new JComboBox<Object>();
          cb.setEditable(ivNode.flag("editable"));
          cb.addActionListener(e -> {
            if (ivQuiet == 0 && "comboBoxChanged".equals(e.getActionCommand()))
            {
              Map<Comp, Object> before = values();
              if (ivSetter != null && cb.getSelectedItem() != null)
                apply();
              reload(before);
              tasks(cb.getSelectedItem());
              changed();
              viewTasks(true);
            }
          });
          ivC = cb;
          break;
        case "list":
          JList<Object> li = new JList<Object>(new DefaultListModel<Object>());
          li.setVisibleRowCount(rows(5));
          li.setSelectionMode(ivNode.flag("multi") ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
            : ListSelectionModel.SINGLE_SELECTION);
          li.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting())
              selected();
          });
          ivC = li;
          ivOuter = new JScrollPane(li);
          doubleClick();
          break;
        case "table":
          createTable();
          break;
        case "column":
          ivC = new JLabel();
          ivOuter = ivC;
          break;
        case "tree":
          JTree tr = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
          tr.setRootVisible(false);
          tr.setShowsRootHandles(true);
          tr.getSelectionModel().setSelectionMode(ivNode.flag("multi") ? TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION
            : TreeSelectionModel.SINGLE_TREE_SELECTION);
          tr.setVisibleRowCount(rows(10));
          tr.addTreeSelectionListener(e -> selected());
          ivC = tr;
          ivOuter = new JScrollPane(tr);
          doubleClick();
          break;
        case "slider":
          JSlider sl = new JSlider(Integer.parseInt(ivNode.ivOptions.getOrDefault("min", "0")),
            Integer.parseInt(ivNode.ivOptions.getOrDefault("max", "100")));
          sl.setMajorTickSpacing(1);
          sl.setPaintTicks(true);
          sl.setSnapToTicks(true);
          sl.addChangeListener(e -> {
            if (!sl.getValueIsAdjusting())
              changed();
          });
          ivC = sl;
          break;
        case "progress":
          ivC = new JProgressBar();
          break;
        case "button":
          JButton b = new JButton(t);
          b.addActionListener(e -> pressed());
          ivC = b;
          break;
        case "deck":
          JPanel deck = new JPanel(new CardLayout());
          DeckPaneManager dpm = new DeckPaneManager(PanelManager.this, deck);
          ivDelegates.put(ivCompName, dpm);
          for (ViewFile.Node k : ivNode.ivChildren)
            dpm.addPane(pane(k, dpm), dpm.ivPanes.size());
          ivC = deck;
          break;
        case "tabs":
          TabbedPaneManager tpm = new TabbedPaneManager(PanelManager.this, new JTabbedPane());
          ivDelegates.put(ivCompName, tpm);
          for (ViewFile.Node k : ivNode.ivChildren)
            tpm.add(pane(k, tpm));
          ivC = tpm.ivTabs;
          break;
        case "split":
          if (ivNode.ivChildren.size() != 2)
            throw new DisplayManagerException("Split pane " + ivName + "." + ivCompName + " needs two children");
          SplitPaneManager spm = new SplitPaneManager(PanelManager.this);
          ivDelegates.put(ivCompName, spm);
          ivC = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, side(ivNode.ivChildren.get(0), spm),
            side(ivNode.ivChildren.get(1), spm));
          break;
        default:
          throw new DisplayManagerException("Unknown kind " + ivKind + " of " + ivName + "." + ivCompName);
      }
      if (ivOuter == null)
        ivOuter = ivC;
      if (ivC instanceof JTextComponent && (ivNode.flag("readonly") || (ivBean != null && ivSetter == null && ivImmediate == null)))
        ((JTextComponent) ivC).setEditable(false);
    }

    private PanelManager pane(ViewFile.Node k, PaneManager aggregate) throws DisplayManagerException
    {
      PanelManager pm = new PanelManager(PanelManager.this, k.ivName, top(), aggregate);
      ivPanes.add(pm);
      return pm;
    }

    private Component side(ViewFile.Node k, SplitPaneManager spm) throws DisplayManagerException
    {
      if (k.ivKind.equals("pane"))
      {
        PanelManager pm = pane(k, spm);
        spm.ivDelegates.put(k.ivName, pm);
        return pm.ivContainer;
      }
      Comp c = new Comp(k);
      spm.ivDelegates.put(k.ivName, ivDelegates.get(k.ivName));
      ((PaneSupport) ivDelegates.get(k.ivName)).ivAggregate = spm;
      return c.ivOuter;
    }

    private void createTable() throws DisplayManagerException
    {
      for (ViewFile.Node k : ivNode.ivChildren)
        ivKids.add(new Comp(k));
      JTable tb = new JTable(new AbstractTableModel()
      {
        public int getRowCount()
        {
          return ivCells.length;
        }

        public int getColumnCount()
        {
          return ivKids.size();
        }

        public String getColumnName(int col)
        {
          String h = text(ivName + "." + ivCompName + "." + ivKids.get(col).ivCompName);
          return (h == null) ? "" : h;
        }

        public Object getValueAt(int row, int col)
        {
          return (ivCells[row][col] == null) ? "" : ivCells[row][col];
        }

        public boolean isCellEditable(int row, int col)
        {
          return ivKids.get(col).ivNode.flag("editable") && ivCells[row][col] != null;
        }

        public void setValueAt(Object v, int row, int col)
        {
          ((AbstractDescriptor) ivCells[row][col]).setTitle(String.valueOf(v));
        }
      });
      tb.setSelectionMode(ivNode.flag("multi") ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
        : ListSelectionModel.SINGLE_SELECTION);
      tb.getSelectionModel().addListSelectionListener(e -> {
        if (!e.getValueIsAdjusting())
          selected();
      });
      tb.setPreferredScrollableViewportSize(new java.awt.Dimension(450, tb.getRowHeight() * rows(6)));
      ivC = tb;
      ivOuter = new JScrollPane(tb);
      doubleClick();
    }

    private void doubleClick()
    {
      ivC.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          if (e.getClickCount() != 2)
            return;
          Object[] sel = selection();
          if (sel.length == 0)
            return;
          for (Object h : ivHandlerList)
            if (h instanceof DoubleClickListener)
              ((DoubleClickListener) h).itemDoubleClicked(new DoubleClickEvent(ivC, sel[0]));
        }
      });
    }

    // ---- events ----

    private void pressed()
    {
      handlers(ivC);
      String role = ivNode.option("role");
      if ("ok".equals(role))
        top().commit(() -> {
          top().applyAll();
          top().verifyAndSave(top().beans());
        });
      else if ("cancel".equals(role))
        top().cancel();
      else if ("help".equals(role))
        top().help(ivName);
    }

    private void handlers(Object source)
    {
      for (Object h : ivHandlerList)
      {
        if (h instanceof ActionListener)
          ((ActionListener) h).actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED, ivCompName));
        else if (h instanceof TaskActionListener)
          ((TaskActionListener) h).actionPerformed(new TaskActionEvent(PanelManager.this, ivCompName, ivCompName));
      }
    }

    // A user change: immediate setter, change listeners, action handlers.
    private void changed()
    {
      if (ivQuiet > 0)
        return;
      if (ivImmediate != null)
        immediate();
      for (Object h : ivHandlerList)
        if (h instanceof ChangeListener)
          ((ChangeListener) h).stateChanged(new ChangeEvent(ivC));
      if (!ivKind.equals("slider") && ivHandlerList.size() > 0)
        handlers(ivC);
    }

    // The values of the other bound components, to refresh those a setter changes (reload).
    private Map<Comp, Object> values()
    {
      Map<Comp, Object> before = new HashMap<Comp, Object>();
      for (Comp c : ivComps.values())
        if (c != this && c.ivGetter != null)
          before.put(c, call(c.ivBean, c.ivGetter));
      return before;
    }

    private void reload(Map<Comp, Object> before)
    {
      for (Map.Entry<Comp, Object> e : before.entrySet())
        if (!Objects.equals(e.getValue(), call(e.getKey().ivBean, e.getKey().ivGetter)))
          e.getKey().load();
    }

    // Calls the immediate setter; components whose bean values it changed are refreshed.
    private void immediate()
    {
      Map<Comp, Object> before = values();
      try
      {
        call(ivBean, ivImmediate, convert(value(), ivImmediate.getParameterTypes()[0]));
      }
      catch (IllegalUserDataException e)
      {
        handleDataException(e);
        return;
      }
      catch (RuntimeException e)
      {
        e.printStackTrace();
      }
      reload(before);
    }

    private void selected()
    {
      if (ivQuiet > 0)
        return;
      Object[] sel = selection();
      if (sel.length == 0)
        return;
      Map<Comp, Object> before = values();
      applySelection(sel);
      reload(before);
      viewTasks(true);
      for (Object o : sel)
        tasks(o);
    }

    // The view line's tasks ("enable=ID,ID", disable=, refresh=, show=, hide=: HandlerTask kinds 1-5)
    // after the selection setter; off (a cleared check box or radio button) swaps enable/disable
    // and show/hide.
    private void viewTasks(boolean on)
    {
      String[] kinds = { "enable", "disable", "refresh", "show", "hide" };
      int[] reverse = { 2, 1, 3, 5, 4 };
      for (int i = 0; i < kinds.length; i++)
        if (ivNode.option(kinds[i]) != null)
        {
          HandlerTask t = new HandlerTask(on ? i + 1 : reverse[i]);
          t.setComponents(ivNode.option(kinds[i]).split(","));
          runTask(t);
        }
    }

    // Handler tasks of a selected descriptor.
    private void tasks(Object o)
    {
      if (!(o instanceof AbstractDescriptor))
        return;
      for (HandlerTask t : ((AbstractDescriptor) o).ivHandlerTasks)
      {
        if (t.ivTask == 3)
          apply();
        runTask(t);
      }
    }

    // ---- values ----

    Object get()
    {
      return (ivGetter == null) ? null : call(ivBean, ivGetter);
    }

    Object callNamed(String suffix, Object... args)
    {
      if (ivBean == null)
        return null;
      return call(ivBean, method(ivBean, ivNode.ivAttribute == null ? "" : (args.length == 0 ? "get" : "set")
        + ivNode.ivAttribute + suffix, args.length), args);
    }

    // Bean -> component.
    void load()
    {
      if (ivBean == null && !ivKind.equals("table"))
        return;
      ivQuiet++;
      try
      {
        Object v;
        switch (ivKind)
        {
          case "label":
            v = get();
            ((JLabel) ivC).setText(html(v != null ? v.toString() : ivGetter == null ? ivText : ""));
            break;
          case "text":
          case "password":
          case "textarea":
            v = get();
            ((JTextComponent) ivC).setText(v == null ? "" : v.toString());
            // a text area opens at its top (see setComponentText)
            if (ivC instanceof JTextArea)
              ((JTextArea) ivC).setCaretPosition(0);
            break;
          case "check":
            ((JCheckBox) ivC).setSelected(Boolean.TRUE.equals(get()));
            break;
          case "slider":
            v = get();
            if (v instanceof Number)
              ((JSlider) ivC).setValue(((Number) v).intValue());
            break;
          case "radiogroup":
            v = get();
            // Only a changed choice fires (and runs the radios' tasks).
            JRadioButton rb = null;
            for (Comp k : ivKids)
              if (k.ivCompName.equals(v))
                rb = (JRadioButton) k.ivC;
            if (rb == null)
              ivGroup.clearSelection();
            else
              rb.setSelected(true);
            break;
          case "combo":
            loadCombo();
            break;
          case "list":
            ivItems = statics(array(callNamed("List")), ivName + "." + ivCompName);
            DefaultListModel<Object> m = (DefaultListModel<Object>) ((JList<Object>) ivC).getModel();
            m.clear();
            for (Object o : ivItems)
              m.addElement(o);
            select(array(callNamed("Selection")));
            break;
          case "table":
            loadTable();
            break;
          case "tree":
            loadTree();
            break;
          default:
            break;
        }
        // A loaded selection runs its descriptors' tasks as a chosen one does.
        if (ivKind.matches("list|table|tree"))
          for (Object o : selection())
            tasks(o);
      }
      finally
      {
        ivQuiet--;
      }
    }

    private void loadCombo()
    {
      JComboBox<Object> cb = (JComboBox<Object>) ivC;
      Object[] choices = statics(array(callNamed("Choices")), ivName + "." + ivCompName);
      cb.setModel(new DefaultComboBoxModel<Object>(choices));
      Object v = get();
      Object sel = null;
      for (Object o : choices)
        if (o == v || (v != null && (v.equals(((AbstractDescriptor) o).getName())
          || (v instanceof AbstractDescriptor && Objects.equals(((AbstractDescriptor) v).getName(), ((AbstractDescriptor) o).getName())))))
          sel = o;
      for (Object o : choices)
        if (sel == null && v != null && v.equals(((AbstractDescriptor) o).getTitle()))
          sel = o;
      if (sel != null)
        cb.setSelectedItem(sel);
      else if (cb.isEditable())
        cb.setSelectedItem(v == null ? "" : v.toString());
      else if (choices.length > 0)
        cb.setSelectedIndex(0);
    }

    private void loadTable()
    {
      Object[][] cols = new Object[ivKids.size()][];
      int rows = 0;
      for (int i = 0; i < cols.length; i++)
      {
        cols[i] = ivKids.get(i).statics(array(ivKids.get(i).callNamed("List")), ivName + "." + ivCompName);
        rows = Math.max(rows, cols[i].length);
      }
      ivCells = new Object[rows][cols.length];
      for (int r = 0; r < rows; r++)
        for (int c = 0; c < cols.length; c++)
          ivCells[r][c] = (r < cols[c].length) ? cols[c][r] : null;
      JTable tb = (JTable) ivC;
      ((AbstractTableModel) tb.getModel()).fireTableStructureChanged();
      tb.clearSelection();
      for (int c = 0; c < cols.length; c++)
      {
        Object[] sel = array(ivKids.get(c).callNamed("Selection"));
        for (int r = 0; r < rows; r++)
          if (matches(ivCells[r][c], sel))
            tb.addRowSelectionInterval(r, r);
      }
    }

    private void loadTree()
    {
      JTree tr = (JTree) ivC;
      DefaultMutableTreeNode root = new DefaultMutableTreeNode();
      callNamed("TreeParent", (Object) null);
      for (Object o : array(callNamed("Children")))
        root.add(treeNode((NodeDescriptor) o, 0));
      ((DefaultTreeModel) tr.getModel()).setRoot(root);
      Object[] sel = array(callNamed("Selection"));
      for (Enumeration<?> e = root.breadthFirstEnumeration(); e.hasMoreElements();)
      {
        DefaultMutableTreeNode tn = (DefaultMutableTreeNode) e.nextElement();
        if (tn == root)
          continue;
        NodeDescriptor nd = (NodeDescriptor) tn.getUserObject();
        TreePath p = new TreePath(tn.getPath());
        if (tn.getLevel() == 1 || nd.ivExpandRequested)
          tr.expandPath(p);
        if (matches(nd, sel))
          tr.addSelectionPath(p);
      }
    }

    private DefaultMutableTreeNode treeNode(NodeDescriptor nd, int depth)
    {
      DefaultMutableTreeNode tn = new DefaultMutableTreeNode(nd);
      if (!nd.isLeaf() && depth < 30)
      {
        callNamed("TreeParent", nd.getName());
        for (Object o : array(callNamed("Children")))
          tn.add(treeNode((NodeDescriptor) o, depth + 1));
      }
      return tn;
    }

    // The bean's items, or when it gives none the "NAME item" lines of the view (title PANEL.COMP.NAME).
    Object[] statics(Object[] items, String key)
    {
      List<Object> l = new ArrayList<Object>();
      for (ViewFile.Node k : ivNode.ivChildren)
        if (items.length == 0 && k.ivKind.equals("item"))
          l.add(ivKind.equals("combo") ? new ChoiceDescriptor(k.ivName, text(key + "." + k.ivName))
            : new ItemDescriptor(k.ivName, text(key + "." + k.ivName)));
      return (l.isEmpty()) ? items : l.toArray();
    }

    private void select(Object[] sel)
    {
      JList<Object> li = (JList<Object>) ivC;
      li.clearSelection();
      for (int i = 0; i < ivItems.length; i++)
        if (matches(ivItems[i], sel))
          li.addSelectionInterval(i, i);
    }

    // The user's value of a simple component.
    Object value()
    {
      switch (ivKind)
      {
        case "check":
          return ((JCheckBox) ivC).isSelected();
        case "slider":
          return ((JSlider) ivC).getValue();
        case "radiogroup":
          for (Comp k : ivKids)
            if (k.ivC instanceof JRadioButton && ((JRadioButton) k.ivC).isSelected())
              return k.ivCompName;
          return null;
        case "combo":
          JComboBox<Object> cb = (JComboBox<Object>) ivC;
          Object o = cb.getSelectedItem();
          if (cb.isEditable() && o != null && !(o instanceof AbstractDescriptor))
          {
            for (int i = 0; i < cb.getItemCount(); i++)
              if (o.toString().equals(cb.getItemAt(i).toString()))
                return cb.getItemAt(i);
          }
          return o;
        default:
          String s = ((JTextComponent) ivC).getText();
          if (ivRequired && ivC.isEnabled() && s.trim().length() == 0)
            throw named(new IllegalUserDataException(REQUIRED));
          if (ivFormatter == null || s.length() == 0)
            return s;
          try
          {
            Object p = ivFormatter.parse(s);
            return (p == null) ? s : p;
          }
          catch (IllegalArgumentException e)
          {
            // A blank field that is not required stays blank.
            if (!ivRequired && s.trim().length() == 0)
              return s;
            throw named(e);
          }
      }
    }

    private IllegalUserDataException named(IllegalArgumentException x)
    {
      IllegalUserDataException e = (x instanceof IllegalUserDataException) ? (IllegalUserDataException) x
        : new IllegalUserDataException(x.getMessage());
      if (e.ivComponentName == null && e.ivComponent == null)
        e.setComponentName(ivCompName);
      return e;
    }

    // Component -> bean.
    void apply()
    {
      if (ivBean == null && !ivKind.equals("table"))
      {
        for (Comp k : ivKids)
          k.apply();
        return;
      }
      switch (ivKind)
      {
        case "label":
        case "image":
          return;
        case "list":
        case "tree":
        case "table":
          Object[] sel = selection();
          if (sel.length > 0)
            applySelection(sel);
          if (ivKind.equals("table"))
            applyColumns();
          return;
        default:
          Method m = (ivSetter != null) ? ivSetter : ivImmediate;
          if (m == null || ivNode.flag("readonly"))
            return;
          Object v;
          try
          {
            v = convert(value(), m.getParameterTypes()[0]);
          }
          catch (IllegalArgumentException e)
          {
            // A disabled field is not checked: a value it refuses is left out of the bean.
            if (ivC.isEnabled())
              throw e;
            return;
          }
          if (v != null || ivKind.equals("combo"))
            call(ivBean, m, v);
      }
    }

    private void applyColumns()
    {
      if (((JTable) ivC).isEditing())
        ((JTable) ivC).getCellEditor().stopCellEditing();
      for (int c = 0; c < ivKids.size(); c++)
      {
        Comp col = ivKids.get(c);
        if (!col.ivNode.flag("editable") || col.ivBean == null)
          continue;
        Method m = method(col.ivBean, "set" + col.ivNode.ivAttribute + "List", 1);
        List<Object> items = new ArrayList<Object>();
        for (Object[] row : ivCells)
          if (row[c] != null)
          {
            if (col.ivFormatter != null)
            {
              try
              {
                col.ivFormatter.parse(((AbstractDescriptor) row[c]).getTitle());
              }
              catch (IllegalArgumentException e)
              {
                throw named(e);
              }
            }
            items.add(row[c]);
          }
        if (m != null)
          call(col.ivBean, m, (Object) items.toArray((Object[]) Array.newInstance(m.getParameterTypes()[0].getComponentType(), 0)));
      }
    }

    // Selected descriptors (of the first column for a table).
    Object[] selection()
    {
      if (ivC instanceof JList)
        return ((JList<?>) ivC).getSelectedValuesList().toArray();
      if (ivC instanceof JTree)
      {
        TreePath[] ps = ((JTree) ivC).getSelectionPaths();
        Object[] r = new Object[ps == null ? 0 : ps.length];
        for (int i = 0; i < r.length; i++)
          r[i] = ((DefaultMutableTreeNode) ps[i].getLastPathComponent()).getUserObject();
        return r;
      }
      if (ivC instanceof JTable)
      {
        int[] rows = ((JTable) ivC).getSelectedRows();
        Object[] r = new Object[rows.length];
        for (int i = 0; i < rows.length; i++)
          r[i] = (ivCells[rows[i]].length > 0) ? ivCells[rows[i]][0] : null;
        return r;
      }
      return new Object[0];
    }

    private void applySelection(Object[] sel)
    {
      if (ivKind.equals("table"))
      {
        int[] rows = ((JTable) ivC).getSelectedRows();
        for (int c = 0; c < ivKids.size(); c++)
        {
          List<Object> cells = new ArrayList<Object>();
          for (int r : rows)
            if (ivCells[r][c] != null)
              cells.add(ivCells[r][c]);
          ivKids.get(c).setSelection(cells.toArray());
        }
      }
      else
        setSelection(sel);
    }

    // setXSelection with String[] names or descriptors, as the setter declares.
    private void setSelection(Object[] sel)
    {
      Method m = (ivBean == null) ? null : method(ivBean, "set" + ivNode.ivAttribute + "Selection", 1);
      if (m == null || sel.length == 0)
        return;
      Class<?> t = m.getParameterTypes()[0].getComponentType();
      Object arr = Array.newInstance(t, sel.length);
      for (int i = 0; i < sel.length; i++)
        Array.set(arr, i, (t == String.class) ? ((AbstractDescriptor) sel[i]).getName() : sel[i]);
      call(ivBean, m, arr);
    }

    void setEnabled(boolean b)
    {
      ivC.setEnabled(b);
      for (Comp k : ivKids)
        k.setEnabled(b);
    }
  }

  static final String REQUIRED = "A value is required.";
  static final String NUMBER = "A whole number is required.";

  static Object[] array(Object o)
  {
    if (o == null)
      return new Object[0];
    if (o instanceof Object[])
      return (Object[]) o;
    if (o instanceof java.util.Collection)
      return ((java.util.Collection<?>) o).toArray();
    return new Object[] { o };
  }

  // Whether a descriptor is in a selection given as descriptors or names.
  static boolean matches(Object item, Object[] sel)
  {
    if (item == null)
      return false;
    for (Object s : sel)
      if (s == item || (s != null && (s.equals(((AbstractDescriptor) item).getName())
        || (s instanceof AbstractDescriptor && Objects.equals(((AbstractDescriptor) s).getName(), ((AbstractDescriptor) item).getName())))))
        return true;
    return false;
  }

  static Object convert(Object v, Class<?> t)
  {
    if (v == null || t.isInstance(v))
      return v;
    String s = v.toString().trim();
    try
    {
      if (t == int.class || t == Integer.class)
        return (v instanceof Number) ? ((Number) v).intValue() : Integer.valueOf(s);
      if (t == long.class || t == Long.class)
        return (v instanceof Number) ? ((Number) v).longValue() : Long.valueOf(s);
    }
    catch (NumberFormatException e)
    {
      throw new IllegalUserDataException(NUMBER);
    }
    if (t == boolean.class)
      return Boolean.valueOf(s);
    if (v instanceof AbstractDescriptor)
      return ((AbstractDescriptor) v).getName();
    return v.toString();
  }

  // ---- lookups ----

  WindowSupport top()
  {
    return (ivTop == null) ? this : ivTop;
  }

  DataBean[] beans()
  {
    return ivDataBeans;
  }

  // The component for NAME, PANEL.NAME (this panel, an embedded pane or a sibling page) or
  // PANEL.TABLE.COLUMN; null when there is none.
  Comp comp(String id)
  {
    if (id == null)
      return null;
    Comp c = ivComps.get(id);
    int dot = id.indexOf('.');
    if (c != null || dot < 0)
      return c;
    String head = id.substring(0, dot);
    String rest = id.substring(dot + 1);
    if (head.equals(ivName))
      return comp(rest);
    if (ivComps.get(head) != null && ivComps.get(head).ivKind.equals("table"))
      return ivComps.get(head);
    for (PanelManager p : ivPanes)
      if (p.ivName.equals(head))
        return p.comp(rest);
    PanelManager sibling = (ivTop != null) ? ivTop.page(head) : null;
    if (sibling != null && sibling != this)
      return sibling.comp(rest);
    // A dialog: an id of the panel it was made modal to.
    return (top().ivOwnerManager instanceof PanelManager) ? ((PanelManager) top().ivOwnerManager).comp(id) : null;
  }

  void runTask(HandlerTask t)
  {
    if (t.ivComponents == null)
      return;
    for (String id : t.ivComponents)
    {
      Comp c = comp(id);
      if (c == null)
        continue;
      switch (t.ivTask)
      {
        case 1:
        case 2:
          c.setEnabled(t.ivTask == 1);
          break;
        case 3:
          c.load();
          break;
        case 4:
        case 5:
          c.ivOuter.setVisible(t.ivTask == 4);
          ivContainer.revalidate();
          break;
        default:
          break;
      }
    }
  }

  // Runs the handler tasks the beans set for not capable attributes (all, or only that one).
  void capabilities(String attribute)
  {
    for (DataBean b : ivDataBeans)
    {
      Capabilities cap = (b == null) ? null : b.getCapabilities();
      if (cap == null)
        continue;
      for (Map.Entry<String, HandlerTask[]> e : cap.ivNotCapable.entrySet())
        if ((attribute == null || attribute.equals(e.getKey())) && e.getValue() != null)
          for (HandlerTask t : e.getValue())
            if (t != null)
              runTask(t);
    }
  }

  Component find(String id)
  {
    return getComponent(id);
  }

  void applyAll()
  {
    applyChanges();
  }

  Container content()
  {
    return ivContainer;
  }

  void opened()
  {
    activate();
  }

  // First showing: "Activated" to the panel's handlers and activation handlers.
  void activate()
  {
    if (ivActivated)
      return;
    ivActivated = true;
    // First showing: the components get the beans' values of now.
    if (!ivShown)
    {
      ivShown = true;
      loadData();
    }
    for (Object h : ivPanelHandlers)
      if (h instanceof ActionListener)
        ((ActionListener) h).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Activated"));
    for (ActionListener l : ivActivationHandlers)
      l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Activated"));
  }

  // ---- the members the code calls ----

  // Each call runs the activation handlers again (callers use it to have a panel refilled).
  public void activatePanel()
  {
    ivActivated = false;
    activate();
  }

  public void addActivationHandler(ActionListener h)
  {
    ivActivationHandlers.add(h);
  }

  public void applyChanges()
  {
    for (Comp c : ivComps.values())
      if (c.ivBean != null || c.ivKind.equals("table"))
        c.apply();
    for (PanelManager p : ivPanes)
      p.applyChanges();
  }

  public void applyChanges(String componentName)
  {
    Comp c = comp(componentName);
    if (c != null && c.ivRadioGroup != null)
      c = c.ivRadioGroup;
    if (c != null)
      c.apply();
  }

  public void dispose()
  {
    if (ivTop == null)
      super.dispose();
  }

  public PaneManager getAggregateManager()
  {
    return ivAggregate;
  }

  public Component getComponent(String name)
  {
    Comp c = comp(name);
    return (c == null) ? null : c.ivC;
  }

  public Object getComponentText(String name)
  {
    Comp c = comp(name);
    if (c == null)
      return null;
    if (c.ivC instanceof JTextComponent)
      return ((JTextComponent) c.ivC).getText();
    if (c.ivC instanceof AbstractButton)
      return ((AbstractButton) c.ivC).getText();
    if (c.ivC instanceof JComboBox)
      return String.valueOf(((JComboBox<?>) c.ivC).getSelectedItem());
    return c.ivText;
  }

  public void setComponentText(String name, String text)
  {
    Comp c = comp(name);
    if (c == null)
      return;
    c.ivText = text;
    if (c.ivC instanceof JTextComponent)
      ((JTextComponent) c.ivC).setText(text);
    else if (c.ivC instanceof AbstractButton)
      ((AbstractButton) c.ivC).setText(text);
    else if (c.ivC instanceof JLabel)
      ((JLabel) c.ivC).setText(html(text));
    // set on the event thread the caret follows the text to its end: a text area opens at its top
    if (c.ivC instanceof JTextArea)
      ((JTextArea) c.ivC).setCaretPosition(0);
  }

  public Container getContainer()
  {
    return ivContainer;
  }

  public DataBean[] getDataBeans()
  {
    return ivDataBeans;
  }

  public PaneManager getDelegateManager(String name)
  {
    return ivDelegates.get(name);
  }

  public String getName()
  {
    return ivName;
  }

  public Window getWindow()
  {
    return (ivTop != null) ? ivTop.getWindow() : (ivDialog != null) ? ivDialog : SwingUtilities.getWindowAncestor(ivContainer);
  }

  public void handleDataException(IllegalUserDataException e)
  {
    showError(e, this);
  }

  public boolean isEnabled(String name)
  {
    Comp c = comp(name);
    return c != null && c.ivC.isEnabled();
  }

  public boolean isVisible()
  {
    return (ivTop == null) ? super.isVisible() : ivContainer.isShowing();
  }

  public boolean isVisible(String name)
  {
    Comp c = comp(name);
    return c != null && c.ivOuter.isVisible();
  }

  public void loadData()
  {
    for (Comp c : ivComps.values())
      c.load();
    capabilities(null);
  }

  public void refreshComponent(String name)
  {
    Comp c = comp(name);
    if (c == null)
      return;
    if (c.ivRadioGroup != null)
      c = c.ivRadioGroup;
    c.load();
    if (c.ivNode.ivAttribute != null)
      capabilities(c.ivNode.ivAttribute);
  }

  public void refreshTree(String name)
  {
    refreshComponent(name);
  }

  public void setEnabled(String name, boolean b)
  {
    Comp c = comp(name);
    if (c != null)
      c.setEnabled(b);
  }

  public void setFormatter(String name, DataFormatter f, boolean b)
  {
    Comp c = comp(name);
    if (c != null)
      c.ivFormatter = f;
  }

  public void setRequiredField(String name, boolean b)
  {
    Comp c = comp(name);
    if (c != null)
      c.ivRequired = b;
  }

  public void setTitle(String title)
  {
    super.setTitle(title);
    if (ivTop instanceof WizardManager)
      ((WizardManager) ivTop).titleChanged(this);
  }

  public void setVisible(String name, boolean b)
  {
    Comp c = comp(name);
    if (c != null)
    {
      c.ivOuter.setVisible(b);
      ivContainer.revalidate();
    }
  }

  public void setVisible(boolean b)
  {
    if (ivTop == null)
      super.setVisible(b);
    else
      ivContainer.setVisible(b);
  }

  public void setWaitPending(boolean b)
  {
    top().setWait(b);
  }
}
