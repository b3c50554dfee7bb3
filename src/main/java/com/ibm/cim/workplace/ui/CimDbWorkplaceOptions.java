package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.cim.common.CimException;
import com.ibm.cim.workplace.CimWorkplaceProperties;

/**
 * DataBean for the workplace options.
 */
// ///////////////////////////////////////////////////////////////////////////
// class collects data that are specific for the Workplace options
// ///////////////////////////////////////////////////////////////////////////
public class CimDbWorkplaceOptions extends CimDataBean
{
  private int    m_iWpTraceLevel;
  private int    m_iHostTraceLevel;
  private String m_sCurrentWpLevelName;
  private String m_sCurrentHostLevelName;
  private String m_sCurrentWpLevel;
  private String m_sCurrentHostLevel;

  // ///////////////////////////////////////////////////////////////////////////
  // CONSTRUCTOR
  // ///////////////////////////////////////////////////////////////////////////
  public CimDbWorkplaceOptions ( CimUI ui )
  {
    super( ui );
  }

  // ///////////////////////////////////////////////////////////////////////////
  // GETTER AND SETTER
  // ///////////////////////////////////////////////////////////////////////////

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property tracing level
  // ///////////////////////////////////////////////////////////////////////////
  public int getWpTraceLevel ()
  {
    return m_iWpTraceLevel;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property tracing level
  // ///////////////////////////////////////////////////////////////////////////
  public void setWpTraceLevel ( int i )
  {
    // Setting the level also refreshes the explanation and heading texts, so they follow the
    // slider.
    m_iWpTraceLevel = i;
    showWpLevelText();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property tracing level
  // ///////////////////////////////////////////////////////////////////////////
  public int getHostTraceLevel ()
  {
    return m_iHostTraceLevel;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Standard getter and setter for property tracing level
  // ///////////////////////////////////////////////////////////////////////////
  public void setHostTraceLevel ( int i )
  {
    m_iHostTraceLevel = i;
    showHostLevelText();
  }

  // ///////////////////////////////////////////////////////////////////////////
  //  getter for property tracing level text
  // @return the explanation of the current workplace trace level
  // ///////////////////////////////////////////////////////////////////////////
  public String getCurrentWpLevel()
  {
    return 	m_sCurrentWpLevel	;
  }

  // ///////////////////////////////////////////////////////////////////////////
  //  getter for property tracing level text
  // @return the explanation of the current host trace level
  // ///////////////////////////////////////////////////////////////////////////
  public String getCurrentHostLevel()
  {
    return 	m_sCurrentHostLevel	;
  }

  public void showWpLevelText()
  {
    int slider = getWpTraceLevel();
    // Texts come from keys built from the level. For example, level 3 reads "Level3Expl" and
    // "Level3Head".
    m_sCurrentWpLevel = ivRlAppl.getString("Level"+slider+"Expl");
    m_sCurrentWpLevelName = ivRlAppl.getString("Level"+slider+"Head");
  }  
  
  public void showHostLevelText()
  {
    int slider = getHostTraceLevel();
    m_sCurrentHostLevel = ivRlAppl.getString("Level"+slider+"Expl");
    m_sCurrentHostLevelName = ivRlAppl.getString("Level"+slider+"Head");
  } 
  
  public String getCurrentWpLevelName()
  {
    return m_sCurrentWpLevelName;
  }
  
  public String getCurrentHostLevelName()
  {
    return m_sCurrentHostLevelName;
  }
  
  // ///////////////////////////////////////////////////////////////////////////
  // OVERRIDE JAVA DATA BEAN METHODS
  // ///////////////////////////////////////////////////////////////////////////

  // ///////////////////////////////////////////////////////////////////////////
  // Get Capabilities:
  // no components are disabled
  // @return Capabilities
  // ///////////////////////////////////////////////////////////////////////////
  public Capabilities getCapabilities()
  {
    Capabilities cp = null;

    return cp;
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Verify Changes:
  // ///////////////////////////////////////////////////////////////////////////
  public void verifyChanges()
  {
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Save:
  // ///////////////////////////////////////////////////////////////////////////
  public void save()
  {
    try
    {
      // Both levels are set before the file is written, so if setting either one throws, the file
      // is not written.
      CimWorkplaceProperties.setTrace( String.valueOf(m_iWpTraceLevel) );
      CimWorkplaceProperties.setHostTrace( String.valueOf(m_iHostTraceLevel) );
      // if successful write the wp properties file
      CimWorkplaceProperties.writePropertiesToFile();
    }
    catch (CimException cimEx)
    {
      // Errors are shown to the user and not rethrown.
      getUI().displayMessage(cimEx);
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // LOAD:
  // ///////////////////////////////////////////////////////////////////////////
  public void load()
  {
    int trace;
    try
    {
      // A value that does not parse as an int falls back to level 0. This includes null, since
      // Integer.parseInt(null) also throws NumberFormatException.
      trace = Integer.parseInt(CimWorkplaceProperties.getTrace());
    }
    catch (NumberFormatException ex)
    {
      trace = 0;  
    }  
    // The field is set directly and the texts are refreshed, with the same effect as
    // setWpTraceLevel().
    m_iWpTraceLevel = trace;
    showWpLevelText();
    try
    {
      trace = Integer.parseInt(CimWorkplaceProperties.getHostTrace());
    }
    catch (NumberFormatException ex)
    {
      trace = 0;  
    }  
    m_iHostTraceLevel = trace;
    showHostLevelText();
  }

}
