package com.ibm.cim.host;

/**
 * This abstract class holds the settings used by other classes as defaults. Users
 * of the class should not change the values of the settings directly.
 */
abstract class CimJavaConfiguration {
	
	// trace
	static boolean 			cvRecordCommandOutput			= false;
	static int     			cvTraceLevel                    = 0;

	// Test Special Definitions
	static boolean			cvSubmitJobIndirect				= true;
	static boolean			cvKeepTempFilesForJob			= false;
	static boolean			cvKeepTempFilesForUtility		= false;

    static int				JOB_REGION_SIZE					= 32;
    static int				JOB_NORMAL_COMPLETION_TIME		= 60000;
    static int				JOB_NORMAL_COMPLETION_TIME_INCREMENT = 500;
    
    static boolean 			cvMemoryTicker                  = false;

	static int 				tempSYSIN_primary				= 1;
	static int 				tempSYSIN_secondary				= 5;
	static int 				tempSYSPRINT_primary			= 10;
	static int 				tempSYSPRINT_secondary			= 50;
	
	/**
	 * Besides deciding the mode, this call prints a banner and may switch on cvRecordCommandOutput
	 * as a side effect.
	 */
	static boolean			cvSimulateMode					= checkSimulateMode();
	
    /**
     * The value depends on cvSimulateMode, so it is declared after it: the path is "/tmp/" on a "/"
     * separator system when simulation is off, and "./" when it is on.
     */
    static String          	tmpHFSfilePath 					= getTmpHFSfilePath();

	/**
	 * Command recording can be used if there are real interactions to the 
	 * MVS environment and we want the real results to be put into the 
	 * command/utility response file.
	 */
	private final static String PROPERTY_COMMAND_RECORDING = "CimJava.recordcommands";

	/**
	 * If this CimHost.jar is running in a simulate only environment as for 
	 * example on Windows it returns true, otherwise it returns false.
	 * @return Returns true if we are running on an environment where we only have 
	 *         simulated behaviour (e.g. on Windows).
	 */
	private static boolean checkSimulateMode() {
		// check if we are on a simulate-only environment
		if (!System.getProperty("os.arch").equals("390"))
		{
            System.out.println("\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            System.out.println("!!! INFO : Simulation environment set !!!");
            System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n");
			return true;
		}
        else
        {
            // check for command recording
            String commandrecording = System.getProperty(PROPERTY_COMMAND_RECORDING);
            // The property is absent on most runs, so it is checked for null first; only the exact
            // value "1" turns recording on.
            if( commandrecording != null && commandrecording.equals("1") ) {
                cvRecordCommandOutput = true;
            }
            // Recording can only be switched on when not simulating, because this branch is
            // reached only when os.arch is "390".
            if (cvRecordCommandOutput) {
                System.out.println("\n!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
                System.out.println("!!! INFO : Command recording switched on!");
                System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!\n");
            }
        }
		return false;
	}
	
	private static String getTmpHFSfilePath()
	{
		// The simulation default is the current working directory, so temporary files land beside
		// the response file.
		if(!cvSimulateMode)
			return System.getProperty("file.separator") + "tmp" + System.getProperty("file.separator");
		else
			return "." + System.getProperty("file.separator");
	}
}
