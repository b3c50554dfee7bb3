/*
 * Japanese-locale counterpart of CimProgressBar with the same seven keys; only P_PROGRESS_BAR
 * differs, written as Unicode escapes, while bounds, options and image paths repeat the default
 * bundle's values.
 */
package com.ibm.cim.workplace.ui;

import java.util.ListResourceBundle;

public class CimProgressBar_ja extends ListResourceBundle {

	/**
	 * Constructor for CimProgressBar_ja
	 */
	public CimProgressBar_ja() {
		super();
	}

	/**
	 * @see java.util.ResourceBundle#getContents()
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Since every key of CimProgressBar is repeated here, a Japanese lookup of these keys never
	 * reaches the parent bundle.
	 */
	static final Object[][] contents = {
		// BEGIN_COMPONENT_TRANSLATION
		// 
		// NLS_ENCODING=UNICODE
		{ "@FileEditorBounds", "0,75,250,400" }, //$NON-NLS-0$
		{
			"P_PROGRESS_BAR", "\u4F5C\u696D\u304C\u9032\u884C\u4E2D\u3067\u3059..."}, //$NON-NLS-1$
		{ "P_PROGRESS_BAR.EditorBounds", "350,49,609,516" }, //$NON-NLS-0$
		{ "P_PROGRESS_BAR.EditorOptions", "1,1" }, //$NON-NLS-0$ //$NON-NLS-1$
		{ "P_PROGRESS_BAR.Icon", "com/ibm/cim/workplace/images/msysIcon.gif" }, //$NON-NLS-0$
		{ "P_PROGRESS_BAR.IMG_PROGRESS", "com/ibm/cim/workplace/images/gear2.gif" }, //$NON-NLS-0$
		{ "P_PROGRESS_BAR.INFO", ""}, //$NON-NLS-1$
		// 
		// END_COMPONENT_TRANSLATION
	};

}
