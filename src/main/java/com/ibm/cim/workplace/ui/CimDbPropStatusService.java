package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimStatus;

import java.text.DateFormat;

/**
 * The Data Bean of the status properties dialog page for service configurations.
 */
public class CimDbPropStatusService implements DataBean
{
  static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" +
      "5694-A01\n" +
      "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      "Vendor.\n";

  private static String cvCN = "CimDbPropStatusService";

  /**
   * Indicates current status of refresh
   */
  private String m_sRefresh;

  /**
   * Indicates current status of customize
   */
  private String m_sCustomize;

  /**
   * Indicates date current status of customize
   */
  private String m_sCustomizeDate;
  
  /**
   * Indicates status of update
   */
  private String m_sUpdate;

  private CimResConfiguration ivCfg;

  private CimResImage ivImage;

  private CimResService ivService;

  protected static ResourceLoader cvRlAppl = null;
  protected static CimExtendedTrace cvTrace = (CimExtendedTrace)CimContext.get("TRACE");

  static
  {
    cvRlAppl  = new ResourceLoader();
    cvRlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
  }

  /**
   * Constructor
   */
  public CimDbPropStatusService(CimResConfiguration cfg)
  {
    ivCfg = cfg;
    // The parent of the configuration must be a CimResService; any other parent fails this cast.
    ivService = (CimResService)cfg.getParent();
    if (CimExtendedTrace.cvTrcLvl)
      cvTrace.information("service=" + ivService + " cfg=" + cfg, cvCN, "CimDbPropStatusService");

    ivImage = cfg.getImage();
  }

  /**
   * Get the String that indicates the refresh status.
   */
  public String getRefresh()
  {
    // The m_s status fields hold resource keys into CimWorkplaceApp. Only the customize date holds
    // ready-made text.
    return cvRlAppl.getString(m_sRefresh);
  }

  /**
   * Get the String that indicates the customize status.
   */
  public String getCustomize()
  {
    return cvRlAppl.getString(m_sCustomize);
  }

  /**
   * Get the String that indicates the update status.
   */
  public String getUpdate()
  {
    return cvRlAppl.getString(m_sUpdate);
  }
  
  /**
   * Get the date of the customize status.
   */
  public String getCustomizeDate()
  {
    return (0 == m_sCustomizeDate.length()) ? "" : m_sCustomizeDate;
  }

  /**
   * Return the Capabilities object describing the capabilities of this
   * DataBean
   *
   * @return  Capabilities of the DataBean
   */
  public Capabilities getCapabilities()
  {
    //Not used yet.
    return null;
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
    // Nothing to save.
  }

  /**
   * load data and initialize databean
   */
  public void load()
  {
    String imageName = ivImage.getName();
    CimResConfiguration oc = null;
    CimResConfiguration cfg = null;
    boolean isCustomizable = false;
    m_sCustomizeDate = "";

    // Defaults are set first. A CimException partway through then leaves every key not yet reached
    // at xNoString and the date empty.
    m_sRefresh = "xNoString";
    m_sCustomize = "xNoString";
    m_sUpdate = "xNoString";

    // Access prime status.
    try
    {
      // The refresh status applies only when there is a configuration and the service supports
      // REFRESH. Otherwise the key is xNotApplicable.
      m_sRefresh =
        ((ivCfg != null) && ivService.supportsType("REFRESH") ) ?
         ivCfg.getPrimeStatusAsString()
         : "xNotApplicable";

      // Access customize status.
      oc = ivService.getConfiguration(imageName, 1);
      isCustomizable = ivService.hasCustomizeDialog();
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.information("original cfg=" + oc, cvCN, "load");

      if (null == oc)
      {
        // Not configured:
        //  If a customize page exists : "Customize needed"
        //  Otherwise: "Not applicable"
        if (isCustomizable)
          m_sCustomize = "xCfgStatNotCustomized";
        else
          m_sCustomize = "xNotApplicable";
      }
      else
      {
        m_sCustomize = oc.getCustomizationStatusAsString();
        // A config status of 1 leaves the customize date empty.
        if (1 != oc.getConfigStatus())
          m_sCustomizeDate = CimUtil.generateLocalizedDateTime(oc.getModifiedDateTime(), DateFormat.SHORT);
        // Access the update status (make use of the logic implemented in CimListMgrService).
        cfg = CimListMgrService.getEssentialConfiguration(ivService, ivImage);
        if (CimExtendedTrace.cvTrcLvl)
          cvTrace.information("copied cfg=" + cfg, cvCN, "load");
        // Without an original configuration or an essential configuration, the update status stays
        // xNoString.
        if (null != cfg)
        {
          m_sUpdate = CimStatus.getCfgUpdateCommitStatusToString(cfg);
        }
      }
    }
    catch(CimException ce)
    {
      if (CimExtendedTrace.cvTrcLvl)
        cvTrace.diagnostic("***CimException*** msg=" + ce.getMessage(), cvCN, "load");

      // The exception is traced whatever the trace level. load then returns normally with the
      // values set so far.
      cvTrace.traceException(ce);
    }
  }
}
