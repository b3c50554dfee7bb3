/*
 * Supplies default-locale strings for the proclib allocation panel through ListResourceBundle. It
 * holds labels and hover text for five text fields (primary and secondary allocation, directory
 * blocks, qualifier and volume serial), empty initial text for each field, and editor bounds and
 * options.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralProclibAllocation extends ListResourceBundle
{
	public Object[][] getContents ()
	{
		return contents;
	}
	/**
	 * Unlike the other bundles here, the panel entry holds a class name rather than a title, and a
	 * help-generation flag is set.
	 */
	static final Object[][] contents = {
  {"@FileEditorBounds", "126,48,250,289"},
  {"@GenerateHelp", "1"},
  {"ProclibAllocation", "CimGeneralProclibAllocation"},
  {"ProclibAllocation.EditorBounds", "422,63,582,423"},
  {"ProclibAllocation.EditorOptions", "1,1"},
  {"ProclibAllocation.LB_DIR_BLOCKS", "Directory blocks:"},
  {"ProclibAllocation.LB_HLQ", "HLQ for msys for Setup proclib:"},
  {"ProclibAllocation.LB_PRIMARY_ALLOC", "Primary allocation:"},
  {"ProclibAllocation.LB_SECONDARY_ALLOC", "Secondary allocation:"},
  {"ProclibAllocation.LB_VOLSER", "Volser for msys for Setup proclib:"},
  {"ProclibAllocation.TF_DIR_BLOCKS", ""},
  {"ProclibAllocation.TF_DIR_BLOCKS.Flyover", "Directory blocks"},
  {"ProclibAllocation.TF_HLQ", ""},
  {"ProclibAllocation.TF_HLQ.Flyover", "HLQ for msys for Setup proclib"},
  {"ProclibAllocation.TF_PRIMARY_ALLOC", ""},
  {"ProclibAllocation.TF_PRIMARY_ALLOC.Flyover", "Primary allocation"},
  {"ProclibAllocation.TF_SECONDARY_ALLOC", ""},
  {"ProclibAllocation.TF_SECONDARY_ALLOC.Flyover", "Secondary allocation"},
  {"ProclibAllocation.TF_VOLSER", ""},
  {"ProclibAllocation.TF_VOLSER.Flyover", "Volser for msys for Setup proclib"}
	};
}
