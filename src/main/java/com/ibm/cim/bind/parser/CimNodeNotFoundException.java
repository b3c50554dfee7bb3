package com.ibm.cim.bind.parser;

/**
 * Exception used to signal a node was not found to regenerate.
 */
public class CimNodeNotFoundException extends Exception
{
	

	/**
	 * Default constructor
	 * @param message Message
	 */
	public CimNodeNotFoundException(String message)
	{
		// Checked exception; CimNode's regeneration methods catch it rather than passing it on.
		super(message);
	}

	
}
