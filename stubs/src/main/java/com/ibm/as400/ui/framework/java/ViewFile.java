// Stand-in for the Graphical Toolbox panel runtime (com.ibm.as400.ui.framework.java): reads the
// view file that ships beside a panel bundle; the runtime's own panel definition files are not
// available, so this plain format takes their place; this comment is its spec.
//
// File: <bundle path>.pdml beside the bundle class in the module's resources (bundle
// com.ibm.cim.workplace.ui.CimUser -> com/ibm/cim/workplace/ui/CimUser.pdml), UTF-8. '#' starts a
// comment line, blank lines are skipped. Indent with spaces; a line indented deeper than the line
// before it is a child of that line. Each line:
//   NAME KIND [Bean.Attribute] [option ...]
// NAME is the bundle key suffix; texts: PANEL (title), PANEL.Icon, PANEL.NAME (label, button,
// check box, radio, group title, image path), PANEL.NAME.Flyover (tooltip), PANEL.TABLE.COLUMN.
// Names are unique within a panel (table columns within their table).
// Elements at column 0: "P_X panel [handler=..]" (children: its components in layout order; panel
// handlers get "Activated" when it is shown), "WIZ_X wizard" and "PS_X sheet" (children: "P_Y page",
// naming panels of the same file; "P_Y page view=X": panel and bundle of view X, in the bundle's
// package when X has no dot). Component kinds and their accessors (Attribute as written after
// get/set):
//   label       bundle text, or when bound getX() (read-only value)
//   text, password, textarea   getX()/setX(String|int|..); options format=, required, readonly, rows=
//   check       isX()/getX() boolean, setX(boolean)
//   radiogroup  children "RB_x radio"; getX()/setX(String) = NAME of the selected radio (a refresh
//               of a radio's NAME reloads its group)
//   combo       ChoiceDescriptor[] getXChoices(), getX(), setX(Object) gets the chosen descriptor (or
//               typed text with "editable")
//   list        ItemDescriptor[] getXList(), getXSelection()/setXSelection(String[] | descriptors)
//   table       children "COLn column Bean.X [editable] [format=]": per column getXList() (row i =
//               item i), setXSelection; an editable column writes back through setXList
//   tree        setXTreeParent(null|node name), NodeDescriptor[] getXChildren(), setXSelection
//   slider      getX()/setX(int); min=, max=
//   progress    a progress bar the code fills (getComponent)
//   item        "NAME item" under a list, combo or column: a fixed item (title PANEL.COMP.NAME) used
//               when the bean gives none; a combo bound to a String setter gets the choice's NAME
//   button      role=ok|cancel|help and/or handler=
//   image       bundle text = image path on the class path
//   group       bordered box; children
//   deck, tabs  children "P_Y pane" (panels of the same file); split: two children (deck/tabs/pane)
// Options: format=Class handler=Class[,Class] role= required readonly editable multi min=N max=N
// rows=N disabled; list, table, tree, combo: enable=ID[,ID..] disable= refresh= show= hide= (HandlerTask kinds
// 1-5) run on the ids after the selection setter; a selection loaded from the bean runs its
// descriptors' handler tasks as a chosen one does. check, radio: the same options run when it gets
// selected and reversed (enable<->disable, show<->hide) when it is cleared; a radio group change
// runs the cleared radios' reverses, then the selected radio's options, before the immediate setter
// and handlers. User changes and loads that change the value run them; at build a check box loaded
// cleared runs its reverse. Class names without a dot are in the bundle's package.
// An empty field skips its formatter; a blank field that is not required stays blank when its
// formatter refuses blank text. A disabled field is not checked (required, format, number): a value
// its formatter or setter type refuses is left out of its bean.
// Selection setters (and a combo's setX) run at once on a change and on apply, only with a non-empty
// selection; a setXImmediate setter runs on every change (components either of them changed are
// refreshed).
// role=ok: apply all, verifyChanges() and save() per bean, commit listeners ("COMMIT"), close;
// role=cancel: cancel listeners ("CANCEL"), close; a RuntimeException from a listener keeps the
// window open, an IllegalUserDataException shows its message (none when it has none) and keeps it
// open. Handlers run before the role.
// Handlers are made once per panel (constructor (PanelManager), else no-arg): ActionListener gets
// ActionEvent(component, NAME); TaskActionListener TaskActionEvent(PanelManager, NAME, NAME);
// DoubleClickListener on list/table/tree; ChangeListener on slider/check/radio changes.
// Wizard: Next applies the shown page, then WizardStateMachine.getNextPage; Finish applies it,
// verifies and saves the beans (button masks 1 Back, 2 Next, 4 Finish, 8 Cancel). Sheet: OK applies
// every page, verifies and saves each bean once (masks 1 OK, 2 Cancel, 4 Help).
// A panel loads the beans' values when built and again when first shown; activatePanel() runs its
// activation handlers again on every call.
// Ids the code passes: NAME, PANEL.NAME (own panel, embedded pane, sibling page), PANEL.TABLE.COLUMN;
// a dialog looks a PANEL.NAME it lacks up in the panel it was made modal to (setModalRelativeTo);
// unknown ids are ignored. HandlerTask kinds: 1 enable, 2 disable, 3 refresh, 4 show, 5 hide.
//
// Example:
//   P_LOGON panel handler=CimAhLogonSetup
//     LV_HOSTNAME label CimDbLogonSetup.Hostname
//     CMB_USERID combo CimDbLogonSetup.UserId editable
//     TF_PASSWORD password CimDbLogonSetup.Password
//     B_OK button handler=CimAhLogonSetup
//     B_CANCEL button role=cancel
//   WIZ_LDAP_OPTIONS wizard
//     P_LDAP_AND_PROXY page
package com.ibm.as400.ui.framework.java;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ViewFile
{
  // One line of the file.
  static class Node
  {
    String ivName;
    String ivKind;
    String ivBean;
    String ivAttribute;
    Map<String, String> ivOptions = new HashMap<String, String>();
    List<Node> ivChildren = new ArrayList<Node>();
    int ivIndent;

    String option(String key)
    {
      return ivOptions.get(key);
    }

    boolean flag(String key)
    {
      return ivOptions.containsKey(key);
    }
  }

  Map<String, Node> ivElements = new HashMap<String, Node>();
  String ivPackage;

  // Where <resourceName>.pdml is (null: nowhere); the class loaders are tried in turn.
  static URL url(String resourceName, ClassLoader[] loaders)
  {
    URL u = null;
    for (int i = 0; u == null && i < loaders.length; i++)
      if (loaders[i] != null)
        u = loaders[i].getResource(resourceName.replace('.', '/') + ".pdml");
    return u;
  }

  // Reads <resourceName>.pdml.
  static ViewFile load(String resourceName, ClassLoader[] loaders) throws DisplayManagerException
  {
    String path = resourceName.replace('.', '/') + ".pdml";
    URL u = url(resourceName, loaders);
    InputStream in = null;
    try
    {
      in = (u == null) ? null : u.openStream();
    }
    catch (IOException e)
    {
      // reported as not found
    }
    if (in == null)
      throw new DisplayManagerException("View file " + path + " not found");
    ViewFile vf = new ViewFile();
    int dot = resourceName.lastIndexOf('.');
    vf.ivPackage = (dot < 0) ? "" : resourceName.substring(0, dot + 1);
    try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
    {
      List<Node> stack = new ArrayList<Node>();
      String line;
      int no = 0;
      while ((line = r.readLine()) != null)
      {
        no++;
        String t = line.trim();
        if (t.length() == 0 || t.startsWith("#"))
          continue;
        Node n = new Node();
        while (line.charAt(n.ivIndent) == ' ')
          n.ivIndent++;
        if (line.charAt(n.ivIndent) == '\t')
          throw new DisplayManagerException(path + ":" + no + ": indent with spaces");
        String[] tok = t.split("\\s+");
        if (tok.length < 2)
          throw new DisplayManagerException(path + ":" + no + ": NAME KIND expected");
        n.ivName = tok[0];
        n.ivKind = tok[1];
        for (int i = 2; i < tok.length; i++)
        {
          int eq = tok[i].indexOf('=');
          if (eq > 0)
            n.ivOptions.put(tok[i].substring(0, eq), tok[i].substring(eq + 1));
          else if (i == 2 && tok[i].indexOf('.') > 0)
          {
            int d = tok[i].lastIndexOf('.');
            n.ivBean = tok[i].substring(0, d);
            n.ivAttribute = tok[i].substring(d + 1);
          }
          else
            n.ivOptions.put(tok[i], "");
        }
        while (!stack.isEmpty() && stack.get(stack.size() - 1).ivIndent >= n.ivIndent)
          stack.remove(stack.size() - 1);
        if (stack.isEmpty())
        {
          if (n.ivIndent != 0)
            throw new DisplayManagerException(path + ":" + no + ": element must start at column 0");
          vf.ivElements.put(n.ivName, n);
        }
        else
          stack.get(stack.size() - 1).ivChildren.add(n);
        stack.add(n);
      }
    }
    catch (IOException e)
    {
      throw new DisplayManagerException(path + ": " + e);
    }
    return vf;
  }

  Node element(String name, String kind) throws DisplayManagerException
  {
    Node n = ivElements.get(name);
    if (n == null || !n.ivKind.equals(kind))
      throw new DisplayManagerException(kind + " " + name + " not found in the view file of " + ivPackage);
    return n;
  }

  // Class named in the view: a name without a dot is in the bundle's package.
  Class<?> classFor(String name, ClassLoader loader) throws ClassNotFoundException
  {
    String full = (name.indexOf('.') < 0) ? ivPackage + name : name;
    return Class.forName(full, true, loader);
  }
}
