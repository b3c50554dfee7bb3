package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.HandlerTask;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResImage;

/**
 * The Data Bean of the status properties dialog page for images.
 */
public class CimDbPropStatusProfile implements DataBean
{
  static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" +
      "5694-A01\n" +
      "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      "Vendor.\n";

  private static String cvCN = "CimDbPropStatusProfile";

  /**
   * Indicates current status of commit action
   */
  private String m_sCommit;

  private CimResImage ivImage;

  protected static ResourceLoader cvRlAppl = null;
  protected static CimExtendedTrace cvTrace = (CimExtendedTrace)CimContext.get("TRACE");

  /**
   * The bundle is loaded once per class and shared by all instances. The commit status is a key
   * into this bundle.
   */
  static
  {
    cvRlAppl  = new ResourceLoader();
    cvRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
  }

  /**
   * Constructor
   */
  public CimDbPropStatusProfile(CimResImage img)
  {
    ivImage = img;
  }

  /**
   * Get the String that indicates the commit status.
   */
  public String getCommit()
  {
    // m_sCommit holds a resource key, not display text. After load it is always xUndefined, so
    // this returns that key's text.
    return cvRlAppl.getString(m_sCommit);
  }

  /**
   * Return the Capabilities object describing the capabilities of this
   * DataBean
   *
   * @return  Capabilities of the DataBean
   */
  public Capabilities getCapabilities()
  {
    Capabilities cp = new Capabilities();

    // Hides the activate components.
    HandlerTask hide = new HandlerTask(5);

    String compIds[] = new String[2];
    compIds[0] = "LB_ACTIVATE";
    compIds[1] = "LV_ACTIVATE";

    hide.setComponents(compIds);

    HandlerTask ht[] = new HandlerTask[1];
    ht[0] = hide;

    // Marking Activate as not capable applies the hide task to both activate components.
    cp.setNotCapable("Activate", ht);

    return cp;
  }

  /**
   * check the validity of the changes
   */
  public void verifyChanges()
  {
    // Not used yet.
  }

  /**
   * save the changes of the user interface in the databean
   */
  public void save()
  {
    // Not used yet.
  }

  /**
   * load data and initialize databean
   */
  public void load()
  {
    m_sCommit = "xUndefined";
  }


}
