package com.ibm.cim.workplace.ui;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.as400.ui.framework.java.ItemDescriptor;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimUtil;
import com.ibm.cim.workplace.CimContext;
import com.ibm.cim.workplace.CimResConfiguration;
import com.ibm.cim.workplace.CimResImage;
import com.ibm.cim.workplace.CimResProductHome;
import com.ibm.cim.workplace.CimResService;
import com.ibm.cim.workplace.CimResServiceTemplate;
import com.ibm.cim.workplace.CimUICommon;

import java.text.Collator;
import java.text.DateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * The Data Bean of the refresh dependency properties dialog page for services.
 */
public class CimDbPropRefreshDep implements DataBean
{
  static final String cvCopyRight = "\nLicensed Materials - Property of Example Vendor\n" +
      "5694-A01\n" +
      "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
      "US Government Users Restricted Rights - Use, duplication, or\n" +
      "disclosure restricted by GSA ADP Schedule Contract with Example\n" +
      "Vendor.\n";

  /**
   * Stores explanation text for "Refresh Dependencies" item (LiteralValue)
   */
  protected String m_sExplRefreshDep;

  /**
   * Selected required service names and the list of required service names.
   */
  private String[] m_sReqServiceName;
  /**
   * Each table column is a pair: an item list with one entry per row and a selection array. For
   * one table the three item lists always have the same length, and index i in each belongs to the
   * same row.
   */
  private ItemDescriptor[] m_idReqServiceName;

  private String[] m_sReqRefreshStatus;
  private ItemDescriptor[] m_idReqRefreshStatus;

  private String[] m_sReqDateRefreshed;
  private ItemDescriptor[] m_idReqDateRefreshed;

  /**
   * Stores explanation text for "Required Refresh Dependencies" item (LiteralValue)
   */
  protected String m_sExplReqRefreshDep;

  /**
   * Same layout as the required table, but the item IDs use the prefix O instead of R.
   */
  private String[] m_sOptServiceName;
  private ItemDescriptor[] m_idOptServiceName;

  private String[] m_sOptRefreshStatus;
  private ItemDescriptor[] m_idOptRefreshStatus;

  private String[] m_sOptDateRefreshed;
  private ItemDescriptor[] m_idOptDateRefreshed;

  /**
   * Stores explanation text for "Optional Refresh Dependencies" item (LiteralValue)
   */
  protected String m_sExplOptRefreshDep;

  /** The resource loader for the Refresh info */
  protected ResourceLoader ivRl = null;
  /** The service of which we retrieve the refresh info */
  protected CimResService ivService = null;
  /** The image on which we are */
  protected CimResImage ivImage = null;
  /** The list of required refresh services */
  protected Vector ivRequiredServiceNames = null;
  /** The list of optional refresh services */
  protected Vector ivOptionalServiceNames = null;
  /** The scope of the service */
  protected String ivScope = null;
  /** Trace */
  protected CimExtendedTrace ivTrace = (CimExtendedTrace)CimContext.get("TRACE");

  // Used for tracing
  private static String cvCN = "CimDbPropRefreshDep";

  /**
   * Comparator class for table rows.
   */
  private class TableRowComparator implements Comparator
  {
    protected Collator ivCollator;
    protected CimUICommonImpl ivCommonUI;

    /**
     * Constructor
     */
    TableRowComparator()
    {
      // The collator uses the default locale, so rows sort by that locale's rules rather than by
      // raw character codes.
      ivCollator = Collator.getInstance();
      ivCommonUI = (CimUICommonImpl)CimContext.get("COMMON_UI");
    }
    /**
     * Compares two rows of the table.
     *
     * @param o1 First object.
     * @param o2 Second object.
     *
     * @return negative integer, zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     */
    public int compare(Object o1, Object o2)
    {
      // Compare the service names.
      // We dont need to handly null values here because those do not appear in the table.
      String s1Name = ((TableRow)o1).getServiceName();
      String s2Name = ((TableRow)o2).getServiceName();
      return ivCollator.compare(s1Name, s2Name);
    }
  }


  /**
   * Class that represents one table row.
   */
  private class TableRow
  {
    String ivServiceName;
    String ivRefreshStatus;
    String ivDateRefreshed;

    /**
     * Holds display-ready strings. The date is empty unless the service counts as refreshed, and
     * both status and date are empty when its configuration could not be read.
     */
    public TableRow(String srvName, String refreshStatus, String dateRefreshed)
    {
      ivServiceName = srvName;
      ivRefreshStatus = refreshStatus;
      ivDateRefreshed = dateRefreshed;
    }

    public String getServiceName()
    {
      return ivServiceName;
    }

    public String getRefreshStatus()
    {
      return ivRefreshStatus;
    }

    public String getDateRefreshed()
    {
      return ivDateRefreshed;
    }
  }

  /**
   * Constructor
   */
  public CimDbPropRefreshDep(CimResService srv, CimResImage image)
  {
    ivService = srv;
    ivImage = image;
    // The scope follows the image: SYSPLEX for a sysplex image, otherwise SYSTEM. The same scope
    // selects the dependency names, filters the rows and picks the display names.
    ivScope = ivImage.isSysplexImage() ? "SYSPLEX" : "SYSTEM";

    // load passes these vectors to getTableRows, which needs them non-null. hasServiceNames also
    // accepts null and treats it as empty.
    ivRequiredServiceNames = srv.getRequiredRefreshServiceNames(ivScope);
    ivOptionalServiceNames = srv.getOptionalRefreshServiceNames(ivScope);

    ivRl = new ResourceLoader();
    // This bundle supplies the three LV_ explanation texts and the STATUS_ strings for rows that
    // have no usable service instance.
    ivRl.setResourceName("com.ibm.cim.workplace.ui.CimRefresh");
  }

  /**
   * Returns the explanation text of "Refresh Dependencies"
   *
   * @return  the explanation
   */
  public String getExplRefreshDep()
  {
    return m_sExplRefreshDep;
  }

  /**
   * Returns the list of required service names.
   *
   * @return  the list
   */
  public ItemDescriptor[] getReqServiceNameList()
  {
    return m_idReqServiceName;
  }

  /**
   * Sets the list of required service names.
   *
   * @param items  the list to set
   */
  public void setReqServiceNameList(ItemDescriptor[] items)
  {
    m_idReqServiceName = items;
  }

  /**
   * Returns the selected required service names.
   *
   * @return  the selected service names
   */
  public String[] getReqServiceNameSelection()
  {
    return m_sReqServiceName;
  }

  /**
   * Sets the selected requierd service names.
   *
   * @param select  the selected service names to set
   */
  public void setReqServiceNameSelection(String[] select)
  {
    m_sReqServiceName = select;
  }

  /**
   * Returns the list of required refresh status values.
   *
   * @return  the list
   */
  public ItemDescriptor[] getReqRefreshStatusList()
  {
    return m_idReqRefreshStatus;
  }

  /**
   * Sets the list of required refresh status values.
   *
   * @param items  the list to set
   */
  public void setReqRefreshStatusList(ItemDescriptor[] items)
  {
    m_idReqRefreshStatus = items;
  }

  /**
   * Returns the selected required refresh status values.
   *
   * @return  the selected refresh status values
   */
  public String[] getReqRefreshStatusSelection()
  {
    return m_sReqRefreshStatus;
  }

  /**
   * Sets the selected requierd refresh status values.
   *
   * @param select  the selected refresh status values to set
   */
  public void setReqRefreshStatusSelection(String[] select)
  {
    m_sReqRefreshStatus = select;
  }

  /**
   * Returns the list of required date refreshed values.
   *
   * @return  the list
   */
  public ItemDescriptor[] getReqDateRefreshedList()
  {
    return m_idReqDateRefreshed;
  }

  /**
   * Sets the list of required date refreshed values.
   *
   * @param items  the list to set
   */
  public void setReqDateRefreshedList(ItemDescriptor[] items)
  {
    m_idReqDateRefreshed = items;
  }

  /**
   * Returns the selected required date refreshed values.
   *
   * @return  the selected date refreshed values
   */
  public String[] getReqDateRefreshedSelection()
  {
    return m_sReqDateRefreshed;
  }

  /**
   * Sets the selected requierd date refreshed values.
   *
   * @param select  the selected date refreshed values to set
   */
  public void setReqDateRefreshedSelection(String[] select)
  {
    m_sReqDateRefreshed = select;
  }

  /**
   * Returns the explanation text of "Required Refresh Dependencies"
   *
   * @return  the explanation
   */
  public String getExplReqRefreshDep()
  {
    return m_sExplReqRefreshDep;
  }

  /**
   * Returns the list of optional service names.
   *
   * @return  the list
   */
  public ItemDescriptor[] getOptServiceNameList()
  {
    return m_idOptServiceName;
  }

  /**
   * Sets the list of optional service names.
   *
   * @param items  the list to set
   */
  public void setOptServiceNameList(ItemDescriptor[] items)
  {
    m_idOptServiceName = items;
  }

  /**
   * Returns the selected optional service names.
   *
   * @return  the selected service names
   */
  public String[] getOptServiceNameSelection()
  {
    return m_sOptServiceName;
  }

  /**
   * Sets the selected optional service names.
   *
   * @param select  the selected service names to set
   */
  public void setOptServiceNameSelection(String[] select)
  {
    m_sOptServiceName = select;
  }

  /**
   * Returns the list of optional refresh status values.
   *
   * @return  the list
   */
  public ItemDescriptor[] getOptRefreshStatusList()
  {
    return m_idOptRefreshStatus;
  }

  /**
   * Sets the list of optional refresh status values.
   *
   * @param items  the list to set
   */
  public void setOptRefreshStatusList(ItemDescriptor[] items)
  {
    m_idOptRefreshStatus = items;
  }

  /**
   * Returns the selected optional refresh status values.
   *
   * @return  the selected refresh status values
   */
  public String[] getOptRefreshStatusSelection()
  {
    return m_sOptRefreshStatus;
  }

  /**
   * Sets the selected optional refresh status values.
   *
   * @param select  the selected refresh status values to set
   */
  public void setOptRefreshStatusSelection(String[] select)
  {
    m_sOptRefreshStatus = select;
  }

  /**
   * Returns the list of optional date refreshed values.
   *
   * @return  the list
   */
  public ItemDescriptor[] getOptDateRefreshedList()
  {
    return m_idOptDateRefreshed;
  }

  /**
   * Sets the list of optional date refreshed values.
   *
   * @param items  the list to set
   */
  public void setOptDateRefreshedList(ItemDescriptor[] items)
  {
    m_idOptDateRefreshed = items;
  }

  /**
   * Returns the selected optional date refreshed values.
   *
   * @return  the selected date refreshed values
   */
  public String[] getOptDateRefreshedSelection()
  {
    return m_sOptDateRefreshed;
  }

  /**
   * Sets the selected optional date refreshed values.
   *
   * @param select  the selected date refreshed values to set
   */
  public void setOptDateRefreshedSelection(String[] select)
  {
    m_sOptDateRefreshed = select;
  }

  /**
   * Returns the explanation text of "Optional Refresh Dependencies"
   *
   * @return  the explanation
   */
  public String getExplOptRefreshDep()
  {
    return m_sExplOptRefreshDep;
  }

  /**
   * Return the Capabilities object describing the capabilities of this
   * DataBean
   *
   * @return  Capabilities of the DataBean
   */
  public Capabilities getCapabilities()
  {
    return null;
  }

  /**
   * check the validity of the changes
   */
  public void verifyChanges()
  {
    // Not used yet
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
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");

    String serviceCaption = uiCommon.getDisplayServiceName(ivService, ivScope);
    // The display name of the service is the single fill-in for all three explanation texts.
    String fillins[] = new String[]{ serviceCaption };

    m_sExplRefreshDep = ivRl.format("LV_REFRESH_DEP", fillins);
    m_sExplReqRefreshDep = ivRl.format("LV_REQ_REFRESH_DEP", fillins);
    m_sExplOptRefreshDep = ivRl.format("LV_OPT_REFRESH_DEP", fillins);

    // Rebuilds every table array, so a repeated load replaces the rows rather than appending to
    // them.
    fillTables();
  }


  /**
   * Sort the rows that will appear in the table.
   *
   * @param veTableRows A vector with objects of type TableRow.
   *
   * @return veTableRows But it is a sorted vector.
   */
  private Vector sortTableRows(Vector veTableRows)
  {
    if (null != veTableRows)
    {
      // Sorts in place and returns the same vector. A null vector is returned unsorted.
      Collections.sort(veTableRows, new TableRowComparator());
    }
    return veTableRows;
  }


  /**
   * Fills the tables for required and optional refresh dependencies with their respective data.
   */
  protected void fillTables()
  {
    // Get required and optional refresh information.
    Vector reqRefreshes = getTableRows(ivRequiredServiceNames);
    // Both lists come back sorted by displayed service name, so row index i is the sorted
    // position.
    Vector optRefreshes = getTableRows(ivOptionalServiceNames);

    // Put that information into the dhtml table.
    m_sReqServiceName = new String[0];
    // The selections are empty, so no row starts out selected.
    m_sReqRefreshStatus = new String[0];
    m_sReqDateRefreshed = new String[0];

    // An empty dependency list gives zero-length item arrays and an empty table.
    m_idReqServiceName = new ItemDescriptor[reqRefreshes.size()];
    m_idReqRefreshStatus = new ItemDescriptor[reqRefreshes.size()];
    m_idReqDateRefreshed = new ItemDescriptor[reqRefreshes.size()];

    for (int i = 0; i < reqRefreshes.size(); i++)
    {
      TableRow row = (TableRow)reqRefreshes.elementAt(i);
      // Item IDs combine the table (R), the column (N, S or D) and the row index. For example, the
      // third required row gets RN2, RS2 and RD2.
      m_idReqServiceName[i] = new ItemDescriptor("RN" + i, row.getServiceName());
      m_idReqRefreshStatus[i] = new ItemDescriptor("RS" + i, row.getRefreshStatus());
      m_idReqDateRefreshed[i] = new ItemDescriptor("RD" + i, row.getDateRefreshed());
    }

    // Put that information into the dhtml table.
    m_sOptServiceName = new String[0];
    m_sOptRefreshStatus= new String[0];
    m_sOptDateRefreshed = new String[0];

    m_idOptServiceName = new ItemDescriptor[optRefreshes.size()];
    m_idOptRefreshStatus = new ItemDescriptor[optRefreshes.size()];
    m_idOptDateRefreshed = new ItemDescriptor[optRefreshes.size()];

    for (int i = 0; i < optRefreshes.size(); i++)
    {
      TableRow row = (TableRow)optRefreshes.elementAt(i);
      // Same ID scheme with O. For example, the first optional row gets ON0, OS0 and OD0.
      m_idOptServiceName[i] = new ItemDescriptor("ON" + i, row.getServiceName());
      m_idOptRefreshStatus[i] = new ItemDescriptor("OS" + i, row.getRefreshStatus());
      m_idOptDateRefreshed[i] = new ItemDescriptor("OD" + i, row.getDateRefreshed());
    }
  }

  /**
   * Retrieves the table rows for the input service names.
   *
   * @param serviceNames A vector filled with service names.
   *
   * @return The respective table rows vector filled with objects of type TableRow.
   */
  private Vector getTableRows(Vector serviceNames)
  {
    // Each name is looked up in up to three stages: service instances in the image's added product
    // homes, then service templates there, then a global search. A later stage runs only if no
    // earlier stage matched the name. serviceNames must be non-null and hold Strings.
    CimUICommon uiCommon = (CimUICommon)CimContext.get("COMMON_UI");
    Vector tableRows = new Vector();

    // Take one service in the list.
    for (int i = 0; i < serviceNames.size(); i++)
    {
      // A name listed twice, or matched in several product homes, yields one row per match.
      // Duplicates are not merged.
      String srvName = (String)serviceNames.elementAt(i);
      boolean srvNameFound = false;

      // Check whether any product home has the service.
      Vector vePHs = ivImage.getAddedProductHomes();
      // With no added product homes, both product-home stages are skipped and the name goes
      // straight to the global search.
      if (null != vePHs && 0 != vePHs.size())
      {
        for (int phIndex = 0; phIndex < vePHs.size(); phIndex++)
        {
          // Take one product home in the image.
          CimResProductHome ph = (CimResProductHome)vePHs.elementAt(phIndex);
          // Get the services in the product home.
          Vector vePhServices = ph.getContainedOfClass("ibm-msysService");

          if (null != vePhServices && 0 != vePhServices.size())
          {
            // Take the service.
            for (int j = 0; j < vePhServices.size(); j++)
            {
              CimResService srv = (CimResService)vePhServices.elementAt(j);
              // If the service names match, we have found a matching service.
              if (srvName.equals(srv.getServiceName()))
              {
                if (CimExtendedTrace.cvTrcLvl)
                  ivTrace.information("Found service=" + srv.toString() + " in PH=" + ph + ". Supports scope " + ivScope + "?", cvCN, "getTableRows");
                // This is set before the scope test. A name that matches only out-of-scope
                // services still stops the template and global searches, so that dependency gets
                // no row at all.
                srvNameFound = true;
                // Only a service of the scope of this service dependency appears in the table.
                if (srv.isOfScope(ivScope))
                {
                  if (CimExtendedTrace.cvTrcLvl)
                    ivTrace.information("Scope of service is fine.", cvCN, "getTableRows");
                  // Get the configuration of the service for this image.
                  String strServiceName = uiCommon.getDisplayServiceName(srv, ivScope);
                  String strPrimeStatus;
                  String strDate;
                  try
                  {
                    // A CimException while reading the configuration or its status goes to the
                    // catch below, which keeps the row with a blank status and date.
                    CimResConfiguration pc = srv.getConfiguration(ivImage.getName(), 4);
                    int primeStatus = pc.getPrimeStatus();
                    // The status keys from getPrimeStatusAsString belong to the CimWorkplaceApp
                    // bundle, not to ivRl.
                    ResourceLoader rlAppl = new ResourceLoader();
                    rlAppl.setResourceName("com.ibm.cim.workplace.ui.CimWorkplaceApp");
                    strPrimeStatus = rlAppl.getString(CimResConfiguration.getPrimeStatusAsString(primeStatus, srv));
                    // Only prime status 2, 7 or 23 shows a modification date. Any other status
                    // leaves the date blank.
                    boolean refreshed =
                      primeStatus == 2 ||
                      primeStatus == 7 ||
                      primeStatus == 23;

                    strDate = refreshed ?
                      CimUtil.generateLocalizedDateTime(pc.getModifiedDateTime(), DateFormat.SHORT)
                      : "";
                  }
                  catch(CimException cimEx)
                  {
                    strPrimeStatus = "";
                    strDate = "";
                  }

                  // Add the table row to the list of table rows.
                  TableRow row = new TableRow(strServiceName, strPrimeStatus, strDate);
                  tableRows.add(row);
                }
              }
            }
          }
        }

        // No service instance found, so look for a matching service template.
        if (!srvNameFound)
        {
          // Reached only when no service instance in any product home had this name.
          for (int phIndex = 0; phIndex < vePHs.size(); phIndex++)
          {
            CimResProductHome ph = (CimResProductHome)vePHs.elementAt(phIndex);
            Vector vePhServices = ph.getContainedOfClass("ibm-msysServiceTemplate");

            if (null != vePhServices && 0 != vePhServices.size())
            {
              for (int j = 0; j < vePhServices.size(); j++)
              {
                CimResServiceTemplate srv = (CimResServiceTemplate)vePhServices.elementAt(j);
                if (srvName.equals(srv.getServiceName()))
                {
                  if (CimExtendedTrace.cvTrcLvl)
                    ivTrace.information("Found service template=" + srv.toString() + " in PH=" + ph + ". Supports scope " + ivScope + "?", cvCN, "getTableRows");
                  // As with instances, a template match that is out of scope still suppresses the
                  // global search below.
                  srvNameFound = true;
                  if (srv.isOfScope(ivScope))
                  {
                    if (CimExtendedTrace.cvTrcLvl)
                      ivTrace.information("Scope of service template is fine.", cvCN, "getTableRows");
                    String strServiceName = uiCommon.getDisplayServiceName(srv, ivScope);
                    // A template means no instance exists, so the status text is fixed and the
                    // date stays blank.
                    String strPrimeStatus = ivRl.getString("STATUS_NO_SERVICE_INSTANCE");
                    String strDate = "";
                    TableRow row = new TableRow(strServiceName, strPrimeStatus, strDate);
                    tableRows.add(row);
                  }
                }
              }
            }
          }
        }
      }

      // If no service or service template with the service dependencies service name was found, we need to pkake it up.
      if (!srvNameFound)
      {
        // A globally found service of the wrong scope is left out entirely. When nothing is found,
        // the raw dependency name is shown.
        boolean addToTable = true;
        String strServiceName = srvName;
        CimResService srv = CimResService.findFirstServiceObject(srvName);
        if (srv != null)
        {
          if (srv.isOfScope(ivScope))
            strServiceName = uiCommon.getDisplayServiceName(srv, ivScope);
          else
            addToTable = false;
        }
        if (addToTable)
        {
          String strPrimeStatus = ivRl.getString("STATUS_SERVICE_NOT_AVAILABLE");
          String strDate = "";
          TableRow row = new TableRow(strServiceName, strPrimeStatus, strDate);
          tableRows.add(row);
        }
      }
    }

    // Each row set is sorted once, after all names have been processed.
    return sortTableRows(tableRows);
  }

  /**
   * True when either list has at least one name. A null list counts as empty.
   */
  boolean hasServiceNames()
  {
    if((ivRequiredServiceNames != null && ivRequiredServiceNames.size() > 0) 
       || (ivOptionalServiceNames != null && ivOptionalServiceNames.size() > 0))
    {
        return true;
    }
    else
    {
        return false;
    }
  }
}
