package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.PanelManager;

/**
 * This class is responsible for storing information about panels
 * in the Update Center.  The information is stored in panel
 * arrays.  The arrays are used for various things.
 * The class provides methods to set and access the
 * associated information.
 */
class CimUpdateTaskPanel
{
  /* create materialized panel object */
  CimUpdateTaskPanel(String panelId)
  {
    // The panel id is expected to be non-null; the lookup and name tests below call methods on it.
    ivPanelId = panelId;
  }

  /* used to store the PanelManager */
  final void setPm(PanelManager pm)
  { ivPm = pm; }

  /* used when coordinating panels with menu items */
  final String getPanelId()
  { return ivPanelId; }

  /* used to access the PanelManager when other properties are known */
  final PanelManager getPm()
  { return ivPm; }

  /* used to store the button states associated with the panel */
  final void setEnableSB(CimUIUpdateCenter.ButtonStates buttons)
  { ivEnableSB = buttons; }

  /* used to access the current panel's button states */
  final CimUIUpdateCenter.ButtonStates getEnableSB()
  { return ivEnableSB; }

  /* find the PanelManager associated with the panelId */
  static PanelManager getPmForPanelId(CimUpdateTaskPanel[] panels, String panelId)
  {
    // Linear search where the first matching id wins; returns null if none matches. Every array
    // entry must be non-null.
    for (int i=0; i < panels.length; i++)
    {
      if (panels[i].getPanelId().equals(panelId))
        return panels[i].getPm();
    }
    return null;
  }

  /* find PanelManager at the given offset in the panel array */
  static PanelManager getPmAt(CimUpdateTaskPanel[] panels, int index)
  {
    // The index is not checked; a value out of range throws ArrayIndexOutOfBoundsException. The
    // same holds for the other index accessors.
    int i = index;
    return panels[i].getPm();
  }

  /* find panelId (String) at the given offset in the panel array */
  static String getPanelIdAt(CimUpdateTaskPanel[] panels, int index)
  {
    int i = index;
    return (panels[i].getPanelId());
  }

  /* set button state for the given panel index */
  static void setStartButtonState(CimUpdateTaskPanel[] panels, int index, CimUIUpdateCenter.ButtonStates buttons)
  {
    int i = index;
    panels[i].setEnableSB(buttons);
  }

  /* find out the current button state for the panel */
  static CimUIUpdateCenter.ButtonStates getStartButtonState(CimUpdateTaskPanel[] panels, int index)
  {
    int i = index;
    return panels[i].getEnableSB();
  }

  /* is the panel at offset a cross scope sysplex panel? */
  static boolean isCrossScopeSysplexPanel(CimUpdateTaskPanel[] panels, int index)
  { return (getPanelIdAt(panels, index).endsWith(CSind + CSspx)); }

  /* is the panel a cross scope sysplex panel? */
  static boolean isCrossScopeSysplexPanel(String panelId)
  { return (panelId.endsWith(CSind + CSspx)); }

  /* is the panel at offset a cross scope system or sysplex panel? */
  static boolean isCrossScopeTabPanel(CimUpdateTaskPanel[] panels, int index)
  { return ((getPanelIdAt(panels, index).endsWith(CSind + CSsys)) ||
            (getPanelIdAt(panels, index).endsWith(CSind + CSspx))); }

  /* is the panel a cross scope system or sysplex panel? */
  static boolean isCrossScopeTabPanel(String panelId)
  { return (panelId.endsWith(CSind + CSsys) || panelId.endsWith(CSind + CSspx)); }

  /* remove the cross scope qualifier from the panel name (if it exists) */
  static String stripCrossScopeTarget(String panelId)
  {
    String toStrip;
    if (!isCrossScopeTabPanel(panelId))
      return panelId;

    // Cuts at the first occurrence of the suffix and keeps the "_CS" marker, e.g.
    // "P_UC_X_CS_SYSTEM" becomes "P_UC_X_CS".
    if (panelId.endsWith(CSsys))
      toStrip = CSsys;
    else
      toStrip = CSspx;

    int offset = panelId.indexOf(toStrip);
    return (panelId.substring(0,offset));
  }

  /* returns true if the panel id is a "View Reports" panel */
  static boolean isViewReportsTaskPanel(String panelId)
  {
    // Matches anywhere in the id, not only at the start.
    return panelId.indexOf("P_UC_" + "VIEW_REPORTS") != -1;
  }

  /* gets the constant that is associated with the function part of an aggregate */
  /* propertysheet panel name                                                    */
  static String getPanelFunction(String panelId)
  {
    // Null or empty ids give null. Any other id is assumed to start with "P_UC_"; ids shorter than
    // five characters throw.
    if ((panelId != null) && (panelId.length() >= 1))
    {
      int csPos = panelId.indexOf(CSind);
      // begPos is 5, the length of "P_UC_". For example, "P_UC_VIEW_REPORTS_CS_SYSTEM" and
      // "P_UC_VIEW_REPORTS" both give "VIEW_REPORTS".
      int begPos = new String("P_UC_").length();

      String returnValue;
      if (csPos == -1) {
        returnValue = panelId.substring(begPos);
      } else {
        returnValue = panelId.substring(begPos,csPos);
      }
      return returnValue;
    }
    else
    {
      return null;
    }
  }

  private String            ivPanelId;
  private PanelManager      ivPm;
  private CimUIUpdateCenter.ButtonStates ivEnableSB;
  /**
   * The suffixes are combined as "_CS_SYSTEM" and "_CS_SYSPLEX" to mark cross-scope tab panels.
   */
  private static final String CSind = "_CS";
  private static final String CSspx = "_SYSPLEX";
  private static final String CSsys = "_SYSTEM";
}
