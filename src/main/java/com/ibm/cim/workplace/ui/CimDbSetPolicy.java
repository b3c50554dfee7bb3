/*
 * Links a policy panel to a CimPluginTaskPolicy: savePolicy, cancelPolicy and setDefault call the
 * matching task methods, while the DataBean save does nothing and the dummy property, set to empty
 * by load, only gives the panel a value to bind.
 */
package com.ibm.cim.workplace.ui;

import com.ibm.as400.ui.framework.java.Capabilities;
import com.ibm.as400.ui.framework.java.DataBean;
import com.ibm.cim.workplace.CimPluginTaskPolicy;

/**
 * Data bean that forwards the policy panel actions to its policy task.
 */
public class CimDbSetPolicy implements DataBean
{
	private String m_sDummy;
	private CimPluginTaskPolicy ivTask = null;

	public CimDbSetPolicy(CimPluginTaskPolicy task) {
		ivTask = task;
	}

	public String getDummy() {
		return m_sDummy;
	}

	public Capabilities getCapabilities() {
		return null;
	}

	public void verifyChanges() { }

	public void save() {
		return;
	}

	public void load() {
		m_sDummy = "";
	}

	public void savePolicy() {
		ivTask.saveCurrentPolicy();
	}

	public void cancelPolicy() {
		ivTask.cancelPolicy();
	}

	public void setDefault() {
		ivTask.setDefault();
	}
}
