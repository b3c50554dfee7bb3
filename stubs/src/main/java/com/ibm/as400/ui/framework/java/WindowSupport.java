// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java): the window
// side shared by panels, wizards and property sheets (Swing dialog, owner and modality, commit and
// cancel listeners, saving on a thread, help, error messages).
package com.ibm.as400.ui.framework.java;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

abstract class WindowSupport implements WindowManager, PaneManager
{
  String ivTitle;
  String ivIconPath;
  Frame ivOwnerFrame;
  WindowManager ivOwnerManager;
  JDialog ivDialog;
  List<ActionListener> ivCommitListeners = new ArrayList<ActionListener>();
  List<ActionListener> ivCancelListeners = new ArrayList<ActionListener>();
  boolean ivSaveOnThread;
  boolean ivExitOnClose;
  String ivHelpPath;

  // The content of the window (pages and buttons).
  abstract Container content();

  // Called when the window is first shown.
  abstract void opened();

  // Moves the values of all pages into the beans.
  abstract void applyAll();

  // The beans verified and saved on commit.
  abstract DataBean[] beans();

  // The page of that name (wizards and sheets).
  PanelManager page(String name)
  {
    return null;
  }

  public void addCommitListener(ActionListener l)
  {
    ivCommitListeners.add(l);
  }

  public void addCancelListener(ActionListener l)
  {
    ivCancelListeners.add(l);
  }

  public WindowManager getOwnerManager()
  {
    return ivOwnerManager;
  }

  public void setModalRelativeTo(WindowManager wm)
  {
    ivOwnerManager = wm;
  }

  public void setSaveOnThread(boolean b)
  {
    ivSaveOnThread = b;
  }

  public void setExitOnClose(boolean b)
  {
    ivExitOnClose = b;
  }

  public void setHelpPath(String path)
  {
    ivHelpPath = path;
  }

  public PaneManager getAggregateManager()
  {
    return null;
  }

  public void setTitle(String title)
  {
    ivTitle = title;
    if (ivDialog != null)
      ivDialog.setTitle(title);
  }

  public String getTitle()
  {
    return ivTitle;
  }

  public Window getWindow()
  {
    return ivDialog;
  }

  // Shown from the call of setVisible(true) on: another thread that asks meanwhile must not show
  // (and, modal, wait in) the window a second time.
  volatile boolean ivShown;

  public boolean isVisible()
  {
    return ivShown || ivDialog != null && ivDialog.isVisible();
  }

  // A window with an owner frame or made modal relative to another manager is a modal dialog:
  // setVisible(true) then returns when it is closed.
  public void setVisible(boolean b)
  {
    ivShown = b;
    if (!b)
    {
      if (ivDialog != null)
        ivDialog.setVisible(false);
      return;
    }
    if (ivDialog == null)
    {
      Window owner = ivOwnerFrame;
      if (ivOwnerManager != null && ivOwnerManager.getWindow() != null)
        owner = ivOwnerManager.getWindow();
      ivDialog = new JDialog(owner, ivTitle, (owner != null || ivOwnerManager != null) ? JDialog.ModalityType.APPLICATION_MODAL
        : JDialog.ModalityType.MODELESS);
      ivDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      ivDialog.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          cancel();
        }

        public void windowOpened(WindowEvent e)
        {
          opened();
        }
      });
      // A dispose() between the check below and the show of a thread other than the event thread
      // disposes the dialog before it is shown, and a disposed dialog can be shown again: it wins
      // here.
      ivDialog.addComponentListener(new ComponentAdapter()
      {
        public void componentShown(ComponentEvent e)
        {
          if (!ivShown)
            ((Window) e.getComponent()).dispose();
        }
      });
      ImageIcon icon = icon(ivIconPath);
      if (icon != null)
        ivDialog.setIconImage(icon.getImage());
      ivDialog.getContentPane().add(content(), BorderLayout.CENTER);
      ivDialog.pack();
      ivDialog.setLocationRelativeTo(owner);
    }
    // A dispose() from another thread before or while the dialog was built wins: the dialog is
    // disposed instead of shown.
    synchronized (this)
    {
      b = ivShown;
    }
    if (b)
      ivDialog.setVisible(true);
    else
      disposeDialog();
  }

  public void dispose()
  {
    synchronized (this)
    {
      ivShown = false;
    }
    if (ivDialog != null)
      disposeDialog();
    if (ivExitOnClose)
      System.exit(0);
  }

  // Disposes the dialog on the event thread. From another thread, Window.dispose() waits on an
  // event whose source is the dialog, and a dispose of the dialog on the event thread drops that
  // event without waking the waiter; an event of the toolkit is never dropped.
  void disposeDialog()
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        ivDialog.dispose();
      }
    };
    if (SwingUtilities.isEventDispatchThread())
      r.run();
    else
    {
      try
      {
        SwingUtilities.invokeAndWait(r);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  // Runs the listeners; false when one of them refused (threw).
  boolean fire(List<ActionListener> listeners, String command)
  {
    try
    {
      for (ActionListener l : new ArrayList<ActionListener>(listeners))
        l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
      return true;
    }
    catch (IllegalUserDataException e)
    {
      showError(e, null);
    }
    catch (RuntimeException e)
    {
      e.printStackTrace();
    }
    return false;
  }

  void cancel()
  {
    if (fire(ivCancelListeners, "CANCEL"))
      dispose();
  }

  // Transfers, verifies and saves (the given work), then tells the commit listeners and closes;
  // an IllegalUserDataException shows its message and keeps the window open.
  void commit(final Runnable work)
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        try
        {
          work.run();
        }
        catch (IllegalUserDataException e)
        {
          setWait(false);
          showError(e, null);
          return;
        }
        setWait(false);
        if (fire(ivCommitListeners, "COMMIT"))
          dispose();
      }
    };
    if (ivSaveOnThread)
    {
      setWait(true);
      new Thread(r).start();
    }
    else
      r.run();
  }

  void verifyAndSave(DataBean[] beans)
  {
    for (DataBean b : beans)
      b.verifyChanges();
    for (DataBean b : beans)
      b.save();
  }

  void setWait(boolean b)
  {
    Window w = getWindow();
    if (w != null)
      w.setCursor(b ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
  }

  // Shows the message of the exception; the panel named in it (or the given one) gets the focus.
  void showError(IllegalUserDataException e, PanelManager pm)
  {
    // The window's current title (a wizard's is that of the page shown).
    Window w = getWindow();
    String title = (e.getTitleBarText() != null) ? e.getTitleBarText() : (w instanceof Dialog) ? ((Dialog) w).getTitle() : ivTitle;
    // No message: the bean has shown its own.
    if (e.getMessage() != null)
      JOptionPane.showMessageDialog(getWindow(), e.getMessage(), title, JOptionPane.ERROR_MESSAGE);
    Component c = e.ivComponent;
    if (c == null && e.ivComponentName != null)
      c = (pm != null) ? pm.getComponent(e.ivComponentName) : find(e.ivComponentName);
    if (c != null)
    {
      final Component fc = c;
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          fc.requestFocusInWindow();
        }
      });
    }
  }

  // The component with that id in one of the pages (wizards and sheets show its page).
  Component find(String id)
  {
    return null;
  }

  // The help path of the window, else that of the page (a console's property sheet holds a
  // plug-in's pages), else the folder of the page's view file, where its help pages lie.
  void help(String page)
  {
    PanelManager p = (this instanceof PanelManager) ? (PanelManager) this : page(page);
    String path = (ivHelpPath != null || p == null) ? ivHelpPath : p.ivHelpPath;
    URL u = (path == null && p != null) ? ViewFile.url(p.ivResourceName, p.ivLoaders) : null;
    if (u != null)
      path = u.toString().substring(0, u.toString().lastIndexOf('/'));
    new HelpViewer(path).showPage(page);
  }

  static ImageIcon icon(String path)
  {
    if (path == null || path.length() == 0)
      return null;
    URL u = Thread.currentThread().getContextClassLoader() != null
      ? Thread.currentThread().getContextClassLoader().getResource(path) : null;
    if (u == null)
      u = WindowSupport.class.getClassLoader().getResource(path);
    return (u == null) ? null : new ImageIcon(u);
  }
}
