package com.ibm.cim.bind.parser;

import java.io.Reader;

/**
 * Reader of an empty resource: used by CimParserAccess when the resource has no reader,
 * so that the parser reads end of input at once.
 */
public class CimDummyReader extends Reader
{
	public int read(char[] cbuf, int off, int len)
	{
		return -1;
	}

	public void close()
	{
	}
}
