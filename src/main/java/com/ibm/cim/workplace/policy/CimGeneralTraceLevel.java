/*
 * Supplies the default-locale texts for a trace level panel whose slider runs from "No trace" to
 * "Full trace". Ten pairs of LevelNHead and LevelNExpl entries describe levels 0 through 9, with
 * explanations of growing detail. The TraceLevel.* keys hold the panel's labels, the slider
 * flyover and the slider help.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralTraceLevel extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	/**
	 * The level keys follow the pattern LevelNHead and LevelNExpl for N from 0 to 9. A key built
	 * from any other number has no entry in this table, and getString then throws
	 * MissingResourceException unless a parent bundle supplies it. CURRENT_LEVEL and
	 * CURRENT_LEVEL_NAME map to empty strings, so their lookups succeed.
	 */
	static final Object[][] contents=
	{
		{	"@FileEditorBounds","0,75,250,400"			},
		{	"@StringEditorBounds","418,120,454,400"		},
		{	"Level0Expl","No tracing is done."			},
		{	"Level0Head","Level 0 - no trace"			},
		{	"Level1Expl","Messages, including explanation and user action, from the console are written to the trace file."	},
		{	"Level1Head","Level 1 - exceptions"			},
		{	"Level2Expl","Messages and diagnostic information is written to the trace file."	},
		{	"Level2Head","Level 2 - diagnostic information"	},
		{	"Level3Expl","Messages, diagnostics, and other high-level information is written to the trace file."	},
		{	"Level3Head","Level 3 - informational"		},
		{	"Level4Expl","Messages, diagnostic information and any calls to external procedures including any parameter values are written to the trace file."	},
		{	"Level4Head","Level 4 - external calls"		},
		{	"Level5Expl","Additionally, any access to the management directory is written to the trace file."	},
		{	"Level5Head","Level 5 - trace LDAP access"	},
		{	"Level6Expl","Additionally, all calls to procedures internal to the component are written to the trace file."	},
		{	"Level6Head","Level 6 - internal calls"		},
		{	"Level7Expl","Additionally, any requests for access to resources are written to the trace file."	},
		{	"Level7Head","Level 7 - access to supporter resources"	},
		{	"Level8Expl","Additionally, code branching information is written to the trace file."	},
		{	"Level8Head","Level 8 - control flow"		},
		{	"Level9Expl","Very detailed information is written to the trace file."	},
		{	"Level9Head","Level 9 - low level information"	},
		{	"TraceLevel","Panel"					},
		{	"TraceLevel.CURRENT_LEVEL",""			},
		{	"TraceLevel.CURRENT_LEVEL_NAME",""		},
		{	"TraceLevel.EditorBounds","339,61,582,423"			},
		{	"TraceLevel.EditorOptions","1,1"		},
		{	"TraceLevel.LB_FULL_TRACE","Full trace"		},
		{	"TraceLevel.LB_NO_TRACE","No trace"			},
		{	"TraceLevel.TRACE_SLIDER.Flyover","Move slider to change trace level"},
		{	"TraceLevel.TRACE_SLIDER.Help","Trace level slider"	}
	};
}
