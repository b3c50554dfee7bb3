/*
 * Holds the four ISPF data set names and the high-level qualifier they were derived from. The
 * three load variants set the names to empty strings, to defaults built from the qualifier, or to
 * names passed in, and each of them marks the bean cancelled. Only save clears that flag, so
 * isCancelled tells whether save ran after the last load. setToDefaults derives the defaults again
 * from the stored qualifier. useAdvancedNames reports whether any current name differs from its
 * default.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

/** This class represents the data bean for setting ISPF installation data set 
 *  names    
 */

public class CimDbProductSetIspf implements DataBean
{
  private static final String cvCopyright =
                        "\nLicensed Materials - Property of IBM\n" +  
                        "5694-A01\n" + 
			"(C) Copyright IBM Corp. 2003. All Rights Reserved\n" + 
			"US Government Users Restricted Rights - Use, duplication, or\n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
			"Corp.\n";

 
  private String m_sSISPM; 
  private String m_sSISPP; 
  private String m_sSISPS;

  private String m_sSISPT;

  private String ivIspfHlq;
  /**
   * Set to true by every load and to false by save.
   */
  private boolean ivCancelled;
  
  public String getSISPM() { return m_sSISPM; }
  public void setSISPM(String sispm) { m_sSISPM = sispm; }
  
  public String getSISPP() { return m_sSISPP; }
  public void setSISPP(String sispp) { m_sSISPP = sispp; }
  
  public String getSISPS() { return m_sSISPS; }
  public void setSISPS(String sisps) { m_sSISPS = sisps; }
  public String getSISPT() { return m_sSISPT; }

  public void setSISPT(String sispt) { m_sSISPT = sispt; }
  public Capabilities getCapabilities() { return null; }

  public void verifyChanges() {}

  public void save() {ivCancelled = false;}

  public void load()
  {
    m_sSISPM = "";
    m_sSISPP = "";
    m_sSISPS = "";
    m_sSISPT = "";
    // With no qualifier stored, setToDefaults falls back to empty names and useAdvancedNames
    // returns true.
    ivIspfHlq = null;
    ivCancelled = true;
  }
  
  public void load(String ispfHlq) 
  {
    ivIspfHlq = ispfHlq;
    m_sSISPM = defaultName(ispfHlq,'M');
    m_sSISPP = defaultName(ispfHlq,'P');
    m_sSISPS = defaultName(ispfHlq,'S');
    m_sSISPT = defaultName(ispfHlq,'T');
    ivCancelled = true;
  }
  
  public void load(String ispfHlq, 
                   String sispm, String sispp, 
                   String sisps, String sispt) 
  {
    ivIspfHlq = ispfHlq;
    m_sSISPM = sispm;
    m_sSISPP = sispp;
    m_sSISPS = sisps;
    m_sSISPT = sispt;
    ivCancelled = true;
  }

  /**
   * Reset to default values.
   */
  void setToDefaults() 
  {
    // Restores whatever the last load set as the qualifier and discards any names edited since.
    if (ivIspfHlq != null)
    {
      load(ivIspfHlq);
    }
    else 
    {
      load();
    }
  }

  String getIspfHLQ()
  {
    return ivIspfHlq;
  }
  
  boolean useAdvancedNames()
  {
    boolean use = true;
    if (ivIspfHlq != null)
    {
      // The comparison ignores case. With qualifier "ISP", names such as "isp.sispmenu" count as
      // defaults, and the method returns false only when all four names match.
      use = !m_sSISPM.equalsIgnoreCase(defaultName(ivIspfHlq,'M')) ||
        !m_sSISPP.equalsIgnoreCase(defaultName(ivIspfHlq,'P')) ||
        !m_sSISPS.equalsIgnoreCase(defaultName(ivIspfHlq,'S')) ||
        !m_sSISPT.equalsIgnoreCase(defaultName(ivIspfHlq,'T')); 
    }
    
    return use;
  }
  
  boolean isCancelled()
  {
    return ivCancelled;
  }

  private static String defaultName(String hlq, char suffix)
  {
    // Builds qualifier + ".SISP" + suffix + "ENU", so "ISP" with 'T' gives "ISP.SISPTENU".
    return new StringBuffer().append(hlq).append(".SISP").append(suffix).append("ENU").toString();
  }

}
