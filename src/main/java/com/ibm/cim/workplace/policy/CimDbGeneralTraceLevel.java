package com.ibm.cim.workplace.policy;

import com.ibm.as400.opnav.ResourceLoader;
import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;

public class CimDbGeneralTraceLevel implements DataBean
{
    private String m_sCurrentLevelName;
    private String m_sCurrentLevel;
    private int m_iTraceLevel;

    private ResourceLoader ivLoader = null;

    public int getTraceLevel()
    {
        return m_iTraceLevel;
    }
    /**
     * This also reloads the level texts, so load must have run first to create ivLoader.
     */
    public void setTraceLevel(int i)
    {
        m_iTraceLevel = i;

        // update the corresponding labels with text from the resource bundle
        showLevelText();
    }

/*
 * Methods required by DataBean:
 */
    public Capabilities getCapabilities()
    {
        return null;
    }
    public void verifyChanges()
    {
    }
    public void save()
    {
    }
    public String getCurrentLevel()
    {
        return m_sCurrentLevel;
    }
    /**
     * Looks up both texts by level, e.g. level 2 reads "Level2Expl" and "Level2Head". The bundle
     * needs both keys for every level the slider can reach.
     */
    public void showLevelText()
    {
		int slider = getTraceLevel();

		m_sCurrentLevel = ivLoader.getString("Level" + slider + "Expl");
		m_sCurrentLevelName = ivLoader.getString("Level" + slider + "Head");
	}
    public String getCurrentLevelName()
    {
        return m_sCurrentLevelName;
    }
    public void load()
    {
    	// Initialize the resource bundle for the strings that are displayed
    	//    dynamically when changing the position of the slider
        ivLoader = new ResourceLoader();
        ivLoader.setResourceName("com.ibm.cim.workplace.policy.CimGeneralTraceLevel");

        m_sCurrentLevelName = "";
        m_sCurrentLevel = "";

        // Start with trace level 2
        m_iTraceLevel = 2;
        // Needed here because the texts were just blanked and only showLevelText fills them.
        showLevelText();
    }

}
