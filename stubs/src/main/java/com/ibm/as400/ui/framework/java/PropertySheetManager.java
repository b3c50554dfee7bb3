// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A property sheet: its pages as tabs with OK, Cancel and Help. OK moves every page's values into
// the beans, verifies and saves each bean once. Button masks: 1 OK, 2 Cancel, 4 Help.
package com.ibm.as400.ui.framework.java;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Builds a tabbed property sheet whose pages come from the view file's sheet element, in child
 * order, or from given panels with nulls skipped; addPage makes the sheet each page's top and
 * aggregate manager. The tab change listener keeps ivShown as the last accepted page. With
 * page-switch validation on, it applies the page being left; on an IllegalUserDataException it
 * reselects that tab, where the nested change returns early, and lets the page report it. A page
 * is activated on selection only once the dialog exists, and opened() covers the first one.
 * applyAll shows a failing page and rethrows, so commit keeps the window open.
 */
public class PropertySheetManager extends WindowSupport
{
  List<PanelManager> ivPages = new ArrayList<PanelManager>();
  JTabbedPane ivTabs = new JTabbedPane();
  JPanel ivButtonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  JButton[] ivButtons = { new JButton("OK"), new JButton("Cancel"), new JButton("Help") };
  boolean ivPageSwitchValidation;
  int ivShown = -1;

  public PropertySheetManager(String resourceName, String name, DataBean[] dataBeans) throws DisplayManagerException
  {
    this(resourceName, name, dataBeans, null);
  }

  public PropertySheetManager(String resourceName, String name, DataBean[] dataBeans, Frame owner) throws DisplayManagerException
  {
    this(owner);
    ClassLoader[] loaders = PanelManager.loaders(dataBeans);
    ViewFile view = ViewFile.load(resourceName, loaders);
    ResourceBundle rb = PanelManager.bundle(resourceName, loaders);
    ViewFile.Node node = view.element(name, "sheet");
    ivTitle = rb.containsKey(name) ? rb.getString(name) : name;
    ivIconPath = rb.containsKey(name + ".Icon") ? rb.getString(name + ".Icon") : null;
    for (ViewFile.Node p : node.ivChildren)
      addPage(PanelManager.page(view, rb, resourceName, p, dataBeans, loaders, this), ivPages.size());
  }

  // For the console: a sheet of the pages a PropertiesManager returns.
  public PropertySheetManager(String title, PanelManager[] pages, Frame owner)
  {
    this(owner);
    ivTitle = title;
    for (PanelManager p : pages)
      if (p != null)
        addPage(p, ivPages.size());
  }

  private PropertySheetManager(Frame owner)
  {
    ivOwnerFrame = owner;
    ivButtons[0].addActionListener(e -> commit(() -> {
      applyAll();
      verifyAndSave(beans());
    }));
    ivButtons[1].addActionListener(e -> cancel());
    ivButtons[2].addActionListener(e -> help(ivPages.get(ivTabs.getSelectedIndex()).getName()));
    for (JButton b : ivButtons)
      ivButtonRow.add(b);
    ivTabs.addChangeListener(e -> switched());
  }

  // A tab was selected: the page left is checked (if asked for), the new one activated.
  private void switched()
  {
    int i = ivTabs.getSelectedIndex();
    if (i == ivShown || i < 0)
      return;
    if (ivPageSwitchValidation && ivShown >= 0 && ivShown < ivPages.size())
    {
      PanelManager left = ivPages.get(ivShown);
      try
      {
        left.applyChanges();
      }
      catch (IllegalUserDataException e)
      {
        ivTabs.setSelectedIndex(ivShown);
        left.handleDataException(e);
        return;
      }
    }
    ivShown = i;
    if (ivDialog != null)
      ivPages.get(i).activate();
  }

  Container content()
  {
    JPanel p = new JPanel(new BorderLayout());
    p.add(ivTabs, BorderLayout.CENTER);
    p.add(ivButtonRow, BorderLayout.SOUTH);
    return p;
  }

  void opened()
  {
    if (ivTabs.getSelectedIndex() >= 0)
      ivPages.get(ivTabs.getSelectedIndex()).activate();
  }

  // Each page's values into the beans; a wrong entry shows its page.
  void applyAll()
  {
    for (PanelManager p : ivPages)
    {
      try
      {
        p.applyChanges();
      }
      catch (IllegalUserDataException e)
      {
        ivTabs.setSelectedComponent(p.ivContainer);
        throw e;
      }
    }
  }

  // The beans of all pages, each once.
  DataBean[] beans()
  {
    List<DataBean> list = new ArrayList<DataBean>();
    for (PanelManager p : ivPages)
      for (DataBean b : p.getDataBeans())
        if (!list.contains(b))
          list.add(b);
    return list.toArray(new DataBean[0]);
  }

  PanelManager page(String name)
  {
    for (PanelManager p : ivPages)
      if (p.getName().equals(name))
        return p;
    return null;
  }

  Component find(String id)
  {
    for (PanelManager p : ivPages)
      if (p.getComponent(id) != null)
      {
        ivTabs.setSelectedComponent(p.ivContainer);
        return p.getComponent(id);
      }
    return null;
  }

  public void addPage(PanelManager page, int index)
  {
    page.ivTop = this;
    page.ivAggregate = this;
    ivPages.add(index, page);
    ivTabs.insertTab(page.getTitle(), null, page.ivContainer, null, index);
  }

  public void removePage(String name)
  {
    PanelManager p = page(name);
    if (p != null)
    {
      ivPages.remove(p);
      ivTabs.remove(p.ivContainer);
    }
  }

  public void addUserButton(String name, String text, ActionListener l)
  {
    JButton b = new JButton(text);
    b.setName(name);
    b.addActionListener(e -> l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, name)));
    ivButtonRow.add(b, 0);
  }

  public void disableButtons(int buttons)
  {
    for (int i = 0; i < ivButtons.length; i++)
      if ((buttons & (1 << i)) != 0)
        ivButtons[i].setEnabled(false);
  }

  public void enableButtons(int buttons)
  {
    for (int i = 0; i < ivButtons.length; i++)
      if ((buttons & (1 << i)) != 0)
        ivButtons[i].setEnabled(true);
  }

  public void removeButtons(int buttons)
  {
    for (int i = 0; i < ivButtons.length; i++)
      if ((buttons & (1 << i)) != 0)
        ivButtonRow.remove(ivButtons[i]);
  }

  public PaneManager getDelegateManager(String name)
  {
    return page(name);
  }

  public PanelManager getPage(String name)
  {
    return page(name);
  }

  public PanelManager getPage(int index)
  {
    return (index >= 0 && index < ivPages.size()) ? ivPages.get(index) : null;
  }

  public void setPageSwitchValidation(boolean b)
  {
    ivPageSwitchValidation = b;
  }

  public void showPage(String name)
  {
    PanelManager p = page(name);
    if (p != null)
      ivTabs.setSelectedComponent(p.ivContainer);
  }

  public void showPage(int index)
  {
    ivTabs.setSelectedIndex(index);
  }
}
