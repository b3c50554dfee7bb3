/*
 * Default-locale ListResourceBundle for the progress panel, holding its message, icon and image
 * paths, editor settings and an empty INFO entry, served by getContents.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

public class CimProgressBar extends ListResourceBundle {

	/**
	 * Constructor for CimProgressBar
	 */
	public CimProgressBar() {
		super();
	}

	/**
	 * @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * P_PROGRESS_BAR.INFO maps to an empty string, which still counts as a present value, so its
	 * lookup returns that string rather than throwing MissingResourceException.
	 */
	static final Object[][] contents = {
		// BEGIN_COMPONENT_TRANSLATION
		// 
		// NLS_ENCODING=UNICODE
		{ "@FileEditorBounds", "0,75,250,400" }, //$NON-NLS-0$
		{ "P_PROGRESS_BAR", "Work in progress..."}, //$NON-NLS-1$
		{ "P_PROGRESS_BAR.EditorBounds", "350,49,609,516" }, //$NON-NLS-0$
		{ "P_PROGRESS_BAR.EditorOptions", "1,1" }, //$NON-NLS-0$ //$NON-NLS-1$
		{ "P_PROGRESS_BAR.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, //$NON-NLS-0$
		{ "P_PROGRESS_BAR.IMG_PROGRESS", "com/ibm/cim/workplace/images/gear2.gif" }, //$NON-NLS-0$
		{ "P_PROGRESS_BAR.INFO", ""}, //$NON-NLS-1$
		// 
		// END_COMPONENT_TRANSLATION
	};

}
