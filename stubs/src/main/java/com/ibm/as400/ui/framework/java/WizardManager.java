// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A wizard: its pages (panels of the view file) one at a time with Back, Next, Finish, Cancel and
// Help. Next moves the page's values into the beans, then asks the state machine (if any) for the
// next page; Finish moves them, verifies and saves the beans. Button masks: 1 Back, 2 Next,
// 4 Finish, 8 Cancel. The window title is the title of the page shown.
package com.ibm.as400.ui.framework.java;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

public class WizardManager extends WindowSupport
{
  String ivResourceName;
  String ivName;
  DataBean[] ivDataBeans;
  WizardStateMachine ivStateMachine;
  List<PanelManager> ivPages = new ArrayList<PanelManager>();
  List<Integer> ivHistory = new ArrayList<Integer>();
  int ivCurrent;
  JPanel ivCards = new JPanel(new CardLayout());
  JButton[] ivButtons = new JButton[5];

  public WizardManager(String resourceName, String name, DataBean[] dataBeans, WizardStateMachine sm) throws DisplayManagerException
  {
    this(resourceName, name, dataBeans, null, sm);
  }

  public WizardManager(String resourceName, String name, DataBean[] dataBeans, Frame owner, WizardStateMachine sm) throws DisplayManagerException
  {
    ivResourceName = resourceName;
    ivName = name;
    ivDataBeans = dataBeans;
    ivStateMachine = sm;
    ivOwnerFrame = owner;
    ClassLoader[] loaders = PanelManager.loaders(dataBeans);
    ViewFile view = ViewFile.load(resourceName, loaders);
    ResourceBundle rb = PanelManager.bundle(resourceName, loaders);
    ViewFile.Node node = view.element(name, "wizard");
    ivIconPath = rb.containsKey(name + ".Icon") ? rb.getString(name + ".Icon") : null;
    String[] texts = { "< Back", "Next >", "Finish", "Cancel", "Help" };
    for (int i = 0; i < ivButtons.length; i++)
    {
      final int b = i;
      ivButtons[i] = new JButton(texts[i]);
      ivButtons[i].addActionListener(e -> pressed(b));
    }
    for (ViewFile.Node p : node.ivChildren)
      addPanel(PanelManager.page(view, rb, resourceName, p, dataBeans, loaders, this), ivPages.size(), 0);
  }

  private void pressed(int button)
  {
    switch (button)
    {
      case 0:
        if (!ivHistory.isEmpty())
          show(ivHistory.remove(ivHistory.size() - 1));
        break;
      case 1:
        PanelManager page = ivPages.get(ivCurrent);
        try
        {
          page.applyChanges();
        }
        catch (IllegalUserDataException e)
        {
          page.handleDataException(e);
          return;
        }
        int next = (ivStateMachine != null) ? ivStateMachine.getNextPage(ivCurrent) : ivCurrent + 1;
        if (next != ivCurrent && next >= 0 && next < ivPages.size())
        {
          ivHistory.add(ivCurrent);
          show(next);
        }
        break;
      case 2:
        commit(() -> {
          applyAll();
          verifyAndSave(ivDataBeans);
        });
        break;
      case 3:
        cancel();
        break;
      default:
        help(ivPages.get(ivCurrent).getName());
    }
  }

  // Shows page i; the buttons get their default states, then the state machine sets them.
  void show(int i)
  {
    ivCurrent = i;
    PanelManager page = ivPages.get(i);
    ((CardLayout) ivCards.getLayout()).show(ivCards, page.getName());
    titleChanged(page);
    ivButtons[0].setEnabled(!ivHistory.isEmpty());
    ivButtons[1].setEnabled(i < ivPages.size() - 1);
    ivButtons[2].setEnabled(i == ivPages.size() - 1);
    ivButtons[3].setEnabled(true);
    if (ivStateMachine != null)
      ivStateMachine.setButtonStates(i);
    page.activate();
  }

  void titleChanged(PanelManager page)
  {
    if (ivDialog != null && !ivPages.isEmpty() && ivPages.get(ivCurrent) == page)
      ivDialog.setTitle(page.getTitle());
  }

  Container content()
  {
    JPanel p = new JPanel(new BorderLayout());
    p.add(ivCards, BorderLayout.CENTER);
    JPanel b = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    for (JButton jb : ivButtons)
      b.add(jb);
    p.add(b, BorderLayout.SOUTH);
    return p;
  }

  void opened()
  {
  }

  public void setVisible(boolean b)
  {
    if (b && ivDialog == null && !ivPages.isEmpty())
    {
      ivTitle = ivPages.get(0).getTitle();
      ivHistory.clear();
      show(0);
    }
    super.setVisible(b);
  }

  void applyAll()
  {
    ivPages.get(ivCurrent).applyChanges();
  }

  DataBean[] beans()
  {
    return ivDataBeans;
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
        return p.getComponent(id);
    return null;
  }

  public void addPanel(PanelManager page, int index, int b)
  {
    page.ivTop = this;
    page.ivAggregate = this;
    ivPages.add(index, page);
    ivCards.add(page.ivContainer, page.getName());
  }

  public void removePanel(int index)
  {
    if (index < 0 || index >= ivPages.size())
      throw new ArrayIndexOutOfBoundsException(index);
    ivCards.remove(ivPages.remove(index).ivContainer);
  }

  public void enableButtons(int buttons)
  {
    for (int i = 0; i < 4; i++)
      if ((buttons & (1 << i)) != 0)
        ivButtons[i].setEnabled(true);
  }

  public void disableButtons(int buttons)
  {
    for (int i = 0; i < 4; i++)
      if ((buttons & (1 << i)) != 0)
        ivButtons[i].setEnabled(false);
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
    if (index < 0 || index >= ivPages.size())
      throw new ArrayIndexOutOfBoundsException(index);
    return ivPages.get(index);
  }

  public void refreshComponent(String name)
  {
    int dot = name.indexOf('.');
    PanelManager page = (dot > 0) ? page(name.substring(0, dot)) : null;
    if (page != null)
      page.refreshComponent(name.substring(dot + 1));
    else
      for (PanelManager p : ivPages)
        p.refreshComponent(name);
  }

  public void setTitle(String title, String panelName)
  {
    PanelManager p = page(panelName);
    if (p != null)
      p.setTitle(title);
  }
}
