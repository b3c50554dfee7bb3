package com.ibm.cim.bindscheduler;

/**
 * Numeric completion codes, each paired with the string constant of the same name below.
 */
public interface CimSupportCompletionCode {
	// Completion code values
	static final int OK = 0;             // Operation succeeded
	static final int FAILED = 1;         // Operation failed
	static final int WOULD_FAIL = 2;     // Operation was not executed because it would have failed if run
	static final int NOT_IMPLEMENTED = 3;// Operation was not implemented
	static final int NOP = 4;            // Operation was not executed because unneeded
	static final int NOT_COMPLETED = 5;  // Operation was executed partially
	
	static final String ok                        = "OK";
	static final String failed                    = "FAILED";
	static final String wouldfail                 = "WOULD_FAIL";
	static final String notimplemented            = "NOT_IMPLEMENTED";
	/**
	 * The string for NOP is "NO_OPERATION", not the constant's own name.
	 */
	static final String nop                       = "NO_OPERATION";
	static final String notcompleted              = "NOT_COMPLETED";

}
