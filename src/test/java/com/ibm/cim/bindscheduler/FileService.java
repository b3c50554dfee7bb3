/*
 * Puts a properties file in the working folder behind the binder's resource interface. read loads
 * FILESRV.properties into a three-level node tree. Each Access that the Controller builds holds
 * its own copy of that tree, and the framework's node calls read and edit it in memory. update
 * writes the String leaves under Settings back to the file. The schema is loaded from the class
 * path when createResourceDependentInstances runs. A missing file reads as an empty Settings node,
 * so the first update creates the file.
 */
package com.ibm.cim.bindscheduler;

import com.ibm.cim.bind.CimBinder;
import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimSchema;
import com.ibm.cim.common.CimException;
import com.ibm.iea.parser.misc.IeaSimpleNode;

import com.ibm.cim.util.CimMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
 * Test service for the scheduler runs: a binder whose resource is the properties file
 * FILESRV.properties in the working folder (the framework's schema, tree controller, requests and
 * history do the rest).
 */
public class FileService extends CimBinder
{
  /**
   * The path is relative to the JVM's working directory, so each JVM's folder holds its own file;
   * read and update both use it.
   */
  static final File FILE = new File("FILESRV.properties");

  /** The resource as a tree: (null) / SettingsType:Settings / String:name = value. */
  static IeaSimpleNode read() throws IOException
  {
    Properties p = new Properties();
    // Without the file the tree still gets its root and Settings node, only with no String leaves.
    if (FILE.exists())
      try (FileInputStream in = new FileInputStream(FILE))
      {
        p.load(in);
      }
    IeaSimpleNode root = new IeaSimpleNode(null, null, null);
    IeaSimpleNode settings = new IeaSimpleNode("SettingsType", "Settings", root);
    // stringPropertyNames has no set order, so the order of the leaves under Settings can vary;
    // for example host=h1 becomes a String node named host with the value h1.
    for (String name : p.stringPropertyNames())
      new IeaSimpleNode("String", name, settings).setStringValue(p.getProperty(name));
    return root;
  }

  public void createResourceDependentInstances(CimSupporterObject support) throws CimException
  {
    ivSchema = new CimSchema("com/ibm/cim/bindscheduler/FileService.xml", support);
  }

  public String getVersion() { return "1.0.0"; }

  public String getAPAR() { return "NONE"; }

  public static class Controller extends CimTreeResourceController
  {
    public void init() {}

    /**
     * Each call builds a fresh Access, and so reads the file again; the managed object and the
     * mode are not looked at. A read failure comes back as null, not as an exception.
     */
    protected Vector getResourceAccessObjects(CimManagedObject mo, String mode)
    {
      Vector v = new Vector();
      try
      {
        v.addElement(new Access());
      }
      catch (IOException e)
      {
        return null;
      }
      return v;
    }
  }

  static class Access implements CimResourceAccess
  {
    private IeaSimpleNode ivRoot;
    Access() throws IOException { ivRoot = read(); }
    /**
     * A null parent stands for the top of the tree, the unnamed root node.
     */
    private IeaSimpleNode node(CimResourceNode parent)
    {
      return parent == null ? ivRoot : (IeaSimpleNode) parent;
    }
    public CimResourceNode getNode(String type, CimResourceNode parent) { return node(parent).getChild(type, null); }
    public CimResourceNode[] getNodes(String type, CimResourceNode parent)
    {
      CimResourceNode[] n = node(parent).getChildren(type);
      // Where getChildren gives null, callers get an empty array instead.
      return n == null ? new CimResourceNode[0] : n;
    }
    public CimResourceNode getNamedNode(String type, String name, CimResourceNode parent) { return node(parent).getChild(type, name); }
    public CimResourceNode createNode(String type, CimResourceNode parent) { return new IeaSimpleNode(type, null, node(parent)); }
    /**
     * The position argument is not used; this does the same as createNode without it.
     */
    public CimResourceNode createNode(String type, CimResourceNode parent, int after) { return createNode(type, parent); }
    public CimResourceNode createNamedNode(String type, String name, CimResourceNode parent) { return new IeaSimpleNode(type, name, node(parent)); }
    public CimResourceNode createNamedNode(String type, String name, CimResourceNode parent, int after) { return createNamedNode(type, name, parent); }
    public void update() throws CimException
    {
      Properties p = new Properties();
      // Only the String children of Settings are written, and leaves whose value is null are
      // skipped, so a node that was created but never set leaves no key. Properties keeps one
      // value per name, so among duplicate names the later node in the array wins.
      CimResourceNode[] n = ivRoot.getChild("SettingsType", "Settings").getChildren("String");
      for (int i = 0; n != null && i < n.length; i++)
        if (n[i].getStringValue() != null)
          p.setProperty(n[i].getName(), n[i].getStringValue());
      // The file is rewritten in full from the tree, not merged with what it holds now; an
      // IOException becomes a CimException that carries the exception's text.
      try (FileOutputStream out = new FileOutputStream(FILE))
      {
        p.store(out, null);
      }
      catch (IOException e)
      {
        throw new CimException(new CimMessage(e.toString()));
      }
    }
    public void validate() {}
    public void deleteNode(CimResourceNode n) { ((IeaSimpleNode) n).deleteNode(); }
    public String getResourceInfo() { return "memory"; }
  }
}
