/*
 * Holds the alternative templates of a choice, an optional instance template, and a table mapping
 * names to path item arrays. Paths are stored with addPathFor and read back with pathFor, and
 * clone copies every alternative.
 */
package com.ibm.cim.bind.parser;

import java.util.Hashtable;

/**
 * Defines a choice between different alternatives.
 * <p>
 * <p>
 */
public class CimChoiceTemplate extends CimNodeTemplate {

static final String cvCopyright = "\nLicensed Materials - Property of Example Vendor\n" +
	"5694-A01\n" +
	"(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with Example\n" +
	"Vendor.\n";

	static final String cvPartInfo = "$KW=@(#); $FN=com/ibm/cim/bind/parser/CimChoiceTemplate.java; " +
		"$Ver=CIM00.01.00u:2; $ChkD=2000/02/09 13:32:58; $EKW;";

	private Hashtable ivPathtable;
	private CimNodeTemplate[] ivTemplateItems;
	private CimNodeTemplate   ivInstance;

public CimChoiceTemplate(CimNodeTemplate[] choices)
{
	// The caller's array is kept by reference, so later changes to it show through getChoices.
	ivTemplateItems = choices;
	ivPathtable = new Hashtable();
}

public CimNodeTemplate[] getChoices() {
	return ivTemplateItems;
}

/**
 * Returns the instance template.
 *
 * @return the instance template.
 */
public CimNodeTemplate getInstance() {
	return ivInstance;
}

/**
 * Sets the instance template.
 *
 * @param template the instance template.
 */
public void setInstance(CimNodeTemplate template) {
	ivInstance = template;
}

public CimNodePathItem[] pathFor(String name) {
	// Gives null when no path was stored under this name.
	return (CimNodePathItem[] ) ivPathtable.get(name);
}

	public void addPathFor(String name,CimNodePathItem[] pathItems) {
	// A second call with the same name replaces the earlier path; Hashtable rejects a null name or
	// array.
	ivPathtable.put(name,pathItems);
}

public Object clone() throws CloneNotSupportedException {
	CimChoiceTemplate itemlist = (CimChoiceTemplate) super.clone();
	// A fresh array keeps the clone from sharing slots with this template; the path table and
	// instance stay as super.clone left them.
	itemlist.ivTemplateItems = new CimNodeTemplate[ivTemplateItems.length];
	for (int i = 0; i < ivTemplateItems.length; i++) {
		itemlist.ivTemplateItems[i] = (CimNodeTemplate) ivTemplateItems[i].clone();
	}
	return itemlist;
}

}
