// Stand-in for the console's plug-in API (com.ibm.as400.opnav), written from the calls this project makes.
// Services of the running console (OpNavConsole) named by its window; the work is done on the Swing thread.
package com.ibm.as400.opnav;

import java.awt.Desktop;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import com.ibm.as400.ui.framework.java.HelpViewer;

public class UIServices
{
  private static OpNavConsole console(Frame f) throws UIServicesException
  {
    OpNavConsole c = OpNavConsole.cvConsoles.get(f);
    if (c == null)
      throw new UIServicesException("no console window " + f);
    return c;
  }

  private static void later(Frame f, Consumer<OpNavConsole> work)
  {
    OpNavConsole c = OpNavConsole.cvConsoles.get(f);
    if (c != null)
      SwingUtilities.invokeLater(() -> work.accept(c));
  }

  private static void refresh(Frame f, ObjectName o) throws UIServicesException
  {
    OpNavConsole c = console(f);
    SwingUtilities.invokeLater(() -> c.refresh(o));
  }

  // Where no browser can be started (no xdg-open, or it finds none), the page shows in a window of
  // its own, as the help viewer shows help pages.
  public void launchDefaultBrowser(String url) throws UIServicesException
  {
    try
    {
      URI u = url.matches("[a-zA-Z][a-zA-Z+.-]+:.*") ? new URI(url) : new File(url).toURI();
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        Desktop.getDesktop().browse(u);
      else
      {
        Runnable show = () -> SwingUtilities.invokeLater(
          () -> new HelpViewer(u.toString()).showPage(u.toString()));
        try
        {
          new ProcessBuilder("xdg-open", u.toString()).inheritIO().start().onExit().thenAccept(p -> {
            if (p.exitValue() != 0)
              show.run();
          });
        }
        catch (IOException e)
        {
          show.run();
        }
      }
    }
    catch (Exception e)
    {
      throw new UIServicesException("cannot show " + url + ": " + e);
    }
  }

  public void refreshAll(Frame f, String s) throws UIServicesException
  {
    OpNavConsole c = console(f);
    SwingUtilities.invokeLater(c::refreshAll);
  }

  public void refreshAll(Frame f, String s, boolean b) throws UIServicesException
  {
    refreshAll(f, s);
  }

  public void refreshListHidden(Frame f, ObjectName o, String s, int[] x) throws UIServicesException
  {
    refresh(f, o);
  }

  public void refreshTree(Frame f, ObjectName o, String s) throws UIServicesException
  {
    refresh(f, o);
  }

  public void setExploreFromHereVisible(Frame f, boolean b)
  {
    // the console offers no second window, so there is no "Explore from here" to show
  }

  public void setExploreVisible(Frame f, boolean b)
  {
    later(f, c -> c.ivExploreVisible = b);
  }

  public void setFrameTitle(Frame f, String s)
  {
    later(f, c -> c.ivFrame.setTitle(s));
  }

  public void setOpenVisible(Frame f, boolean b)
  {
    later(f, c -> c.ivOpenVisible = b);
  }

  public void setSecureConnection(Frame f, boolean b)
  {
    later(f, c -> c.ivStatus.setText(b ? "Secure connection" : " "));
  }
}
