// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java),
// written from the calls this project makes.
// A plain help viewer: shows a page of the help set (a folder, a jar:/file: URL or an HTML file) as HTML in a
// window, or says that the page cannot be shown.
package com.ibm.as400.ui.framework.java;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.text.html.HTMLDocument;

public class HelpViewer
{
  private String ivHelpSet;

  public HelpViewer(String helpSet)
  {
    ivHelpSet = helpSet;
  }

  // No viewer of this stand-in caches anything, so there is nothing to clear.
  public static void clearCache()
  {
  }

  public void showPage(String page)
  {
    String base = (ivHelpSet == null) ? "" : ivHelpSet;
    if (base.indexOf(':') < 2)
      base = new java.io.File(base).getAbsoluteFile().toURI().toString();
    int slash = base.lastIndexOf('/');
    // the last try: the help set is the page file itself (a page opened in the browser where none starts); a
    // folder is never shown as a page
    String[] tries = { base + "/" + page + ".html", base.substring(0, slash + 1) + page + ".html", base + "/" + page,
      page.equals(ivHelpSet) ? base : "" };
    for (String t : tries)
    {
      try
      {
        URL u = new URL(t);
        // the page is read before its window is shown, not while the window lays it out
        JEditorPane ep = new JEditorPane("text/html", "");
        ep.setEditable(false);
        HTMLDocument d = (HTMLDocument) ep.getDocument();
        d.setBase(u);
        d.putProperty(HTMLDocument.StreamDescriptionProperty, u);
        try (InputStream in = u.openStream())
        {
          ep.read(in, d);
        }
        // read on the event thread, the caret follows the text to its end: the page opens at its top
        ep.setCaretPosition(0);
        JFrame f = new JFrame(page);
        // help is read while the modal dialog that asked for it stays open
        f.setModalExclusionType(java.awt.Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        f.getContentPane().add(new JScrollPane(ep));
        f.setSize(600, 500);
        f.setVisible(true);
        return;
      }
      catch (IOException e)
      {
        // the next place is tried
      }
    }
    JOptionPane.showMessageDialog(null, "No help page " + page + " in " + ivHelpSet, "Help",
      JOptionPane.INFORMATION_MESSAGE);
  }
}
