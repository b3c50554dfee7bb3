/*
 * Stands in for the CoupleDS resource controller of the couple data set plug-in (ixccimxcf.jar),
 * which is not part of this tree. SysplexController obtains it through
 * CimResourceController.getInstance("CoupleDS", "com/ibm/ixc/setup/xml/CoupleDS.xml", ...) and
 * uses getSchema, refresh, setBackup and restoreBackup. The framework reads the global names of
 * CoupleDS.xml from the sysplex couple data sets as D XCF,COUPLE shows them.
 */
package com.ibm.ixc.setup;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.iea.parser.misc.IeaSimpleNode;

import java.util.StringTokenizer;
import java.util.Vector;

public class CoupleController extends CimTreeResourceController
{
  private static final String CLASS = "CoupleController";

  public void init() throws CimException {
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.externalCall("service " + getServiceName(), true, CLASS, "init");
      cvTrace.externalCall(null, false, CLASS, "init");
    }
  }

  /**
   * One access object, read-only: CoupleDS / SysplexCDS (PrimaryDSN, PrimaryVolser, AlternateDSN,
   * AlternateVolser) and CDS_FORMSYS (the systems the primary data set is formatted for). Null when
   * the command fails, which the framework reports as "no resource access" (CIMB1001).
   */
  protected Vector getResourceAccessObjects(CimManagedObject managedObject, String accessType) {
    Vector v = null;
    try {
      Vector reply = CimHostUtilities.cmdCONSOLE("D XCF,COUPLE");
      IeaSimpleNode root = new IeaSimpleNode(null, null, null);
      IeaSimpleNode member = new IeaSimpleNode("CoupleDSType", "CoupleDS", root);
      IeaSimpleNode cds = new IeaSimpleNode("SysplexCDSType", "SysplexCDS", member);
      String which = null;
      boolean formatLine = false;
      for (int i = 0; i < reply.size(); i++) {
        if (!(reply.elementAt(i) instanceof String))
          continue;
        StringTokenizer t = new StringTokenizer((String) reply.elementAt(i));
        String first = t.hasMoreTokens() ? t.nextToken() : "";
        if ((first.equals("PRIMARY") || first.equals("ALTERNATE")) && t.hasMoreTokens() && t.nextToken().equals("DSN:")) {
          which = first.equals("PRIMARY") ? "Primary" : "Alternate";
          new IeaSimpleNode("String", which + "DSN", cds).setStringValue(t.nextToken());
        } else if (first.equals("VOLSER:") && which != null) {
          new IeaSimpleNode("String", which + "Volser", cds).setStringValue(t.nextToken());
        } else if (first.equals("FORMAT") && which != null) {
          formatLine = which.equals("Primary");
        } else if (formatLine) {
          // date, time, then MAXSYSTEM
          t.nextToken();
          new IeaSimpleNode("Numeric", "CDS_FORMSYS", member).setStringValue(t.nextToken());
          formatLine = false;
        }
      }
      v = new Vector();
      v.addElement(new Access(root));
    } catch (CimException e) {
      if (CimExtendedTrace.cvTrcLvl) {
        cvTrace.traceException(e);
      }
    }
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.diagnostic("resource access for " + managedObject + " mode " + accessType + ": " + v,
        CLASS, "getResourceAccessObjects");
    }
    return v;
  }

  /** The service keeps no copy of the couple data sets, so there is nothing to back up: 0. */
  public int setBackup() throws CimException {
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("no backup of the couple data sets", CLASS, "setBackup");
    }
    return 0;
  }

  /** Nothing was backed up, so nothing is restored: 0. */
  public int restoreBackup() throws CimException {
    if (CimExtendedTrace.cvTrcLvl) {
      cvTrace.information("no backup of the couple data sets", CLASS, "restoreBackup");
    }
    return 0;
  }

  /** The couple data set tree in storage; it is only read. */
  static class Access implements CimResourceAccess {
    private IeaSimpleNode ivRoot;

    Access(IeaSimpleNode root) {
      ivRoot = root;
    }

    private IeaSimpleNode node(CimResourceNode parent) {
      return parent == null ? ivRoot : (IeaSimpleNode) parent;
    }

    public CimResourceNode getNode(String type, CimResourceNode parent) {
      return node(parent).getChild(type, null);
    }

    public CimResourceNode[] getNodes(String type, CimResourceNode parent) {
      CimResourceNode[] n = node(parent).getChildren(type);
      return n == null ? new CimResourceNode[0] : n;
    }

    public CimResourceNode getNamedNode(String type, String name, CimResourceNode parent) {
      return node(parent).getChild(type, name);
    }

    public CimResourceNode createNode(String type, CimResourceNode parent) {
      return null;
    }

    public CimResourceNode createNode(String type, CimResourceNode parent, int after) {
      return null;
    }

    public CimResourceNode createNamedNode(String type, String name, CimResourceNode parent) {
      return null;
    }

    public CimResourceNode createNamedNode(String type, String name, CimResourceNode parent, int after) {
      return null;
    }

    public void update() {
    }

    public void validate() {
    }

    public void deleteNode(CimResourceNode n) {
    }

    public String getResourceInfo() {
      return "D XCF,COUPLE";
    }
  }
}
