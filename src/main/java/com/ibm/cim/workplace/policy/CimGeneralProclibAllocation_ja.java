/*
 * Supplies the Japanese-locale texts for a proclib allocation panel as a ListResourceBundle table,
 * which ResourceBundle.getBundle picks for the ja locale. Labels and flyovers are written as
 * Unicode escapes so the source stays ASCII. Keys absent here are resolved in a parent bundle of
 * the same base name, if one exists.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralProclibAllocation_ja extends ListResourceBundle{

	public Object[][] getContents(){
		// Returns the shared static table; ListResourceBundle reads it on the first lookup and
		// caches the pairs in a map.
		return contents;
	}

	/**
	 * Each TF_ key maps to an empty string, so getString finds the key rather than throwing
	 * MissingResourceException.
	 */
	static final Object[][] contents=
	{
		{	"@FileEditorBounds","126,48,250,289"	},
		{	"@GenerateHelp","1"			},
		{	"ProclibAllocation","CimGeneralProclibAllocation"	},
		{	"ProclibAllocation.EditorBounds","422,63,582,423"	},
		{	"ProclibAllocation.EditorOptions","1,1"	},
		{	"ProclibAllocation.LB_DIR_BLOCKS","\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u30FC\u30FB\u30D6\u30ED\u30C3\u30AF:"	},
		{	"ProclibAllocation.LB_HLQ","msys for Setup proclib \u306E HLQ:"	},
		{	"ProclibAllocation.LB_PRIMARY_ALLOC","1 \u6B21\u5272\u308A\u632F\u308A:"	},
		{	"ProclibAllocation.LB_SECONDARY_ALLOC","2 \u6B21\u5272\u308A\u632F\u308A:"	},
		{	"ProclibAllocation.LB_VOLSER","msys for Setup proclib \u306E VOLSER:"	},
		{	"ProclibAllocation.TF_DIR_BLOCKS",""	},
		{	"ProclibAllocation.TF_DIR_BLOCKS.Flyover","\u30C7\u30A3\u30EC\u30AF\u30C8\u30EA\u30FC\u30FB\u30D6\u30ED\u30C3\u30AF"	},
		{	"ProclibAllocation.TF_HLQ",""		},
		{	"ProclibAllocation.TF_HLQ.Flyover","msys for Setup proclib \u306E HLQ"	},
		{	"ProclibAllocation.TF_PRIMARY_ALLOC",""	},
		{	"ProclibAllocation.TF_PRIMARY_ALLOC.Flyover","1 \u6B21\u5272\u308A\u632F\u308A"},
		{	"ProclibAllocation.TF_SECONDARY_ALLOC",""	},
		{	"ProclibAllocation.TF_SECONDARY_ALLOC.Flyover","2 \u6B21\u5272\u308A\u632F\u308A"},
		{	"ProclibAllocation.TF_VOLSER",""			},
		{	"ProclibAllocation.TF_VOLSER.Flyover","msys for Setup proclib \u306E VOLSER"	}
	};
}
