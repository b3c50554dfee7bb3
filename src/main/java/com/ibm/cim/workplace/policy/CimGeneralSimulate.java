/*
 * Holds the default-locale texts for a simulate panel, a checkbox caption and a one-paragraph
 * explanation, served by key through ListResourceBundle.
 */
package com.ibm.cim.workplace.policy;

import java.util.ListResourceBundle;

public class CimGeneralSimulate extends ListResourceBundle{

	public Object[][] getContents(){
		return contents;
	}

	/**
	 * The LABEL1 value ends with a newline that is part of the returned text.
	 */
	static final Object[][] contents=
	{
		{	"@FileEditorBounds","0,75,250,400"	},
		{	"Simulate","Panel"	},
		{	"Simulate.EditorBounds","301,120,582,423"	},
		{	"Simulate.EditorOptions","1,1"	},
		{	"Simulate.LABEL1","Select to write requests for update to the log file instead of making actual changes to system resources. The requests for update will be created, but instead of running the requests against system resources, simulation writes the results of the requests to the log file.\n"	},
		{	"Simulate.Simulate","Simulate"	}
	};
}
