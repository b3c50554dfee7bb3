package com.ibm.cim.host;

import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Simulated execution of a command or utility.<br>
 * To simulate any kind of MVS command execution or utility call, additional 
 * information has to be provided in file cim.utility.output. If an utility call 
 * should be simulated, this command/utility response file is searched at first 
 * for the respective id. If the id is found, information regarding the command 
 * or utility output is parsed and created. If the id is not found, a new entry 
 * is added to the file, so the returning Vector only contains dummy output. This
 * output needs to be replaced later on with some real utility output of the
 * respective call.
 */
abstract class CimJavaSimulation {

	private final static String defaultOutput = "Simulated utility run; no output available";
	private final static String fakeOutputFile = "$ Get output from file: ";
	private final static String fakeOutputDD = "$ Copy file to DD: ";
	private final static String fakeOutputMember = "member=";

	private final static String separatorLine = "#==============================================================================#";
	private final static String utilityResponseFile = "cim.utility.output";
	private static Vector utilityResponseFileContents = null;

	static final String ID_CONSOLE_COMMAND = "Console command";
    static final String ID_USS_COMMAND = "USS command";
    
	private static void addln(String line) {
		utilityResponseFileContents.addElement(line);
	}
	
	private static void checkOpenUtilityFile() {
		try {
			if ( utilityResponseFileContents == null)
			{
				File file = new File(utilityResponseFile);
				if ( ! file.exists() )
				{
					// create new file with initial contents
					utilityResponseFileContents = new Vector();
					CimHostUtilities.traceLine(">>>>>>>>>> New command/utility response file created ("+file.getAbsolutePath()+")");
					addln("#******************************************************************************#");
					addln("#************************ Command/utility response file ***********************#");
					addln("#******************************************************************************#");
					addln("# do not edit lines starting with '#'");
					addln("# be careful when editing lines starting with '$'");
					addln("#");
					addln("# One entry in this file corresponds to one command or utility call with specific");
					addln("# parameters. Entries are separated by each other by unique separator lines.");
					addln("# One entry can consist of the following (the id string must be the first line):");
					addln(buildIdentificationString("<utility>", null, null));
					addln("$ Copy file to DD: <ddname> [member=<member>] <filename>");
					addln("$ Get output from file: <filename>");
					addln("<command output line>");
					addln("#");
					addln("# In the following, the above entries are described in more detail:");
					addln("# -----------------------------------------------------------------");
					addln("# The id is used to locate commands:");
					addln(buildIdentificationString("<utility>", null, null));
					addln("# The contents of this id string is critical. Therefore is is normally created");
					addln("# automatically either during command recording or in simulate mode if the id is");
					addln("# not found in the response file");
					addln("#");
					addln("# The following sample describes how additional files can be filled with content:");
					addln("# - if no member is specified, <ddname> must be either a PS or a PDS member");
					addln("# - if member is specified, <ddname> must be a PDS");
					addln("#   (the resulting name is assembled using the name of the PDS plus the member)");
					addln("# result is that the file described by <ddname> has the contents copied from <filename>");
					addln("$ Copy file to DD: <ddname> [member=<member>] <filename>");
					addln("# Additional files are necessary if the utility does not only provide output but");
					addln("# also creates other data sets or files that are needed for further processing.");
					addln("# Normally, temporary names are used for such files so the actual names are not known.");
					addln("# Therefore the DD name (which is fixed) is specified and the simulation support");
					addln("# copies the contents of <filename> on the workstation to the actual temp file used");
					addln("# for further processing.");
					addln("#");
					addln("# The following line is a sample on how to load the output from another file:");
					addln("$ Get output from file: <filename>");
					addln("# Loading output from other files rather than from the response file directly");
					addln("# may be useful if the response file becomes large and difficult to handle.");
					addln("#");
					addln("# All other lines found under a particular id describe the actual command");
					addln("# or utility output:");
					addln("# - if it is a command, no return code is available");
					addln("# - if it is a utility call, the first line must contain the return code");
					addln("#   (Syntax is: Integer(<rc>)");
					addln("# all other lines contain command output as is (until the next separator line)");
					addln("#");
					addln(separatorLine);
					CimDatasetUtilities.write(utilityResponseFile, utilityResponseFileContents);
				}
				else
				{
					CimHostUtilities.traceLine(">>>>>>>>>> Open command/utility response file ("+file.getAbsolutePath()+")");
					utilityResponseFileContents = CimDatasetUtilities.read(utilityResponseFile);	
				}
			}
		} catch (Exception exe) {
			exe.printStackTrace();
		}
	}
	
	private static String buildIdentificationString(String utility, String options, Vector input) {
		String whatWeAreLookingFor = null;
		whatWeAreLookingFor = "# Command/Utility: '" + utility +"'";
		if (options == null)
			options = "";
		whatWeAreLookingFor += " Options: '" + options + "'";
		StringBuffer inputStringBuffer = new StringBuffer(1024);
		if (input != null) {
			for (int i = 0; i < input.size(); i++)
				inputStringBuffer.append(input.elementAt(i));
		}
		whatWeAreLookingFor += " Input: '" +
				inputStringBuffer.toString() + "'";
		return whatWeAreLookingFor;		
	}

	private static String makeIntegerString(int value) {
		return "Integer("+Integer.toString(value)+")";
	}

  	private static boolean isIntegerString(String line) {
		return line.startsWith("Integer(");
	}

	private static Integer getIntegerFromLine(String line) {
		return Integer.valueOf(line.substring(8, line.indexOf(")")));
	}

	/**
	 * Create a dummy simulation entry in the 'cim.utility.output' file so the name of the 
     * utility and the given options will be available for inspection.
	 * @param idString an identification String containing information about utility call
	 * @param newInput the output of the command to be added to the command/utility response file   
	 * @return the respective Vector as stored in the 'cim.utility.output' file
	 */
	private static Vector addOutputToResponseFile(String idString, Vector newInput) {
		Vector retVector = null;
		try {
			CimHostUtilities.traceLine(">>>>>>>>>> Command output added to response file: "+idString);
			addln(idString);
			if (newInput != null) {
				// output available (e.g. command recording)
				retVector = newInput;
				for (int i = 0; i < newInput.size(); i++)
				{
					Object obj = newInput.elementAt(i);
					if(obj instanceof Integer) {
						obj = makeIntegerString(((Integer)obj).intValue());
					}
					addln((String)obj);
				}
			}
			else {
				// create fake output
				retVector = new Vector();
				if ( (idString.indexOf(ID_CONSOLE_COMMAND) < 0) && (idString.indexOf(ID_USS_COMMAND) < 0) ) {
					// If it is not a console command or an USS command, output return code zero for utility
					addln(makeIntegerString(0)); // set return code for utility to zero
					retVector.addElement(new Integer(0));
				}
				addln(defaultOutput);
				retVector.addElement(defaultOutput);
			}
			addln(separatorLine);
			CimDatasetUtilities.write(utilityResponseFile, utilityResponseFileContents);
		} catch (Exception exe) {
			exe.printStackTrace();
		}
		return retVector;
	}
	
	private static void copyFileToDD(String line) {
		// e.g. $ Copy file to DD: SYSUT2 ./tempfiles/SYSUT2.tmp
		line = line.substring(fakeOutputDD.length());
		String ddname = null;
		String member = null;
		String filename = null;
		StringTokenizer st = new StringTokenizer(line);
		if (st.countTokens() > 1)
		{
			ddname = st.nextToken().trim();
			filename = st.nextToken().trim();
			if (filename.startsWith(fakeOutputMember)) {
				member = filename.substring(fakeOutputMember.length());
				filename = st.nextToken().trim();	// get next token
			}			
		}
		File fileContainingOutput = new File(filename == null ? "" : filename);
		if(fileContainingOutput.exists())
		{
			// we have the outputfile to process
			// process DDs
			CimDatasetDD dd = CimDatasetDD.findDDinListOfAllocatedDDs(ddname);
			if (dd != null)
			{
				try {
					CimHostUtilities.traceLine(">>>>>>>>>> Copy dd '"+ddname+"' (member="+member+") from '"+filename+"'");
					Vector tempvec = CimDatasetUtilities.read(filename);
					if (member != null) {
						// modify data set name in the dd
						dd = new CimDatasetDD(new CimDatasetDDName(dd.getDataset().getName(), member), dd.getLocation());
					}
					CimDatasetUtilities.write(dd, tempvec);
					if (member != null) {
						// we have to deallocate the DD if we allocated it
						dd.deallocate();
					}
				}
				catch (Exception exe) 
				{
					exe.printStackTrace();
				}
			}
			else
			{
				CimHostUtilities.traceLine(">>>>>>>>>> Specified DD '"+ddname+"' is currently not allocated");
			}
		}
		else
		{
			CimHostUtilities.traceLine(">>>>>>>>>> Specified file '"+filename+"' does not exist");
		}
	}
	
	private static boolean findAndLoadUtilityOutputFromFile(String idString, Vector retVector) {
		boolean foundOutput = false;
		for (int i = 0; i < utilityResponseFileContents.size(); i++)
		{
			String line = (String) utilityResponseFileContents.elementAt(i);
			if (!foundOutput)
			{
				if (line.equalsIgnoreCase(idString))
				{
					CimHostUtilities.traceLine(">>>>>>>>>> Command output found in response file");
					foundOutput = true; // identification string found, now process lines until separator
				}
			}
			else
			{
				if(line.equals(separatorLine))
				{
					// end of this utility entry
					return foundOutput;
				}
				else if(line.startsWith(fakeOutputFile))
				{
					// read fake output from different file
					File fileContainingOutput = new File(line.substring(fakeOutputFile.length()).trim());
					if(fileContainingOutput.exists())
					{
						// we have the outputfile to process
						try {
							Vector tempVector = CimDatasetUtilities.read(fileContainingOutput.getPath());
							for(int j=0; j<tempVector.size(); j++) {
								retVector.addElement( tempVector.elementAt(j) );
							}
							CimHostUtilities.traceLine(">>>>>>>>>> Command output read from '"+
									fileContainingOutput.getName()+"'");
						} catch (Exception exe) {
							exe.printStackTrace();
						}
					}
					else
					{
						CimHostUtilities.traceLine(">>>>>>>>>> Specified file '"+
								fileContainingOutput.getName()+"' does not exist");
					}
				}
				else if(line.startsWith(fakeOutputDD))
				{
					copyFileToDD(line);
				}
				else if (isIntegerString(line))
				{
					retVector.insertElementAt(getIntegerFromLine(line), 0);
				}
				else
				{
					// simply add the respective line to the return Vector
					retVector.addElement(line);
				}
			}
		}
		return foundOutput;
	}
	
	private static void findOrInsertUtilityOutputInFile(String idString, Vector commandOutput) {
		boolean foundOutput = false;
		for (int i = 0; i < utilityResponseFileContents.size(); i++)
		{
			String line = (String) utilityResponseFileContents.elementAt(i);
			if (line.equals(idString)) {
			   // identification string found
				CimHostUtilities.traceLine(">>>>>>>>>> Command output found in response file");
				foundOutput = true;
			}
		}
		if (!foundOutput)
			addOutputToResponseFile(idString, commandOutput);
	}
	
	private static boolean checkKnownCommands(String idString, Vector commandOutput) {
		boolean foundOutput = false;
		int i = 0;
		int j = 0;
		// LISTC SUCCESS3
		// LISTC HEX (141B26)
		// LISTC CATALOG('MSILIB')
		// LISTCAT ENTRIES(SYS1.MODGEN.VMSICL3)
		// From ISMF
		// LISTC ENTRIES('ZOSR05.CIM.CLASSES') ALL
		// LISTC ENTRIES(ZOSR05.CIM.CLASSES) ALL
		// LISTC ENTRIES('ZOSR05.CIM.CLASSES') ALL ONLYIF(EXTENTS(1))
		// As a default we always return an answer without members and other extras, because this is most frequently needed
			
		//------------------------------------------------------------------------------------------------------------
		i = idString.toUpperCase().indexOf("CATALOG('");
		if (i > 0)
		{
			// e.g. "LISTC CATALOG('MSILIB')" -> "LISTC"
			j = idString.indexOf("')", i);
			idString = idString.substring(0,i-1) + idString.substring(j+2);
		}
		i = idString.toUpperCase().indexOf("LISTC ENTRIES(");
		if (i < 0)
			i = idString.toUpperCase().indexOf("LISTCAT ENTRIES(");
		// j is the end of the entries clause
		j = idString.indexOf("')", i);
		if (i > 0) {
			foundOutput = true;
			j = idString.indexOf(')', idString.indexOf('(', i));
			String dsname = idString.substring(idString.indexOf('(', i)+1, j).replace('\'', ' ').trim();
			commandOutput.addElement("");
			commandOutput.addElement("READY");
			commandOutput.addElement("LISTCAT ENTRIES('"+dsname+"')");
			try {
				// let's check if the data set with the name exists
				CimDatasetDD dd = new CimDatasetDD(new CimDatasetDDName(dsname));
				dd.deallocate();
				commandOutput.addElement("NONVSAM ------- " + dsname);
				commandOutput.addElement("     IN-CAT --- SYS1.CATALOG.VMSILIB");
				if (idString.toUpperCase().indexOf("VOL", j) > 0) {
					// VOL is requested in catalog
					commandOutput.addElement("          HISTORY");
					commandOutput.addElement("            DATASET-OWNER-----(NULL)     CREATION--------2002.042");
					commandOutput.addElement("            RELEASE----------------2     EXPIRATION------0000.000");
					commandOutput.addElement("          VOLUMES");
					commandOutput.addElement("            VOLSER------------MSILIB     DEVTYPE------X'3010200F'");
				}
				commandOutput.addElement("READY");
				commandOutput.addElement("END");
				commandOutput.insertElementAt(new Integer(0), 0);
			} catch(Exception exe) {
				commandOutput.addElement("IDC3012I ENTRY "+ dsname +" NOT FOUND+");
				commandOutput.addElement("IDC3009I ** VSAM CATALOG RETURN CODE IS 8 - REASON CODE IS IGG0CLEG-42");
				commandOutput.addElement("IDC1566I ** "+ dsname +" NOT LISTED");
				commandOutput.addElement("IDC0014I LASTCC=4");
				commandOutput.insertElementAt(new Integer(4), 0);
			}
		}
		//------------------------------------------------------------------------------------------------------------
		
		return foundOutput;
	}
	
	/**
	 * Simulated execution of a command or utility.<p>
	 * This method handles simulated execution of any kind of MVS command or 
	 * utility call.
	 * 
	 * @param utility the name of the command or utility
	 * @param options the options/parameters passed to the utility
	 * @param input the utility input (objects are Strings or data set fields)
	 * @return the return from the respective command/utility call; this Vector is as follows:
	 * <ul>
	 *   <li>element 0 is Integer: return code from the call</li>
   	 *   <li>all other elements are Strings: output from call</li>
	 * </ul>   
	 * @see CimJavaSimulation
	 */
	static Vector fakeOutput(String utility, String options, Vector input )
	{
		Vector retVector = new Vector();
		
		// check/open fake command/utility output file
		checkOpenUtilityFile();
		
		// compute identification string
		String idString = buildIdentificationString(utility, options, input);
		
		// try to find utility output in file
		boolean foundOutput = findAndLoadUtilityOutputFromFile(idString, retVector);

		// not found, so insert simulation entry in file and return default output		
		if (!foundOutput)
		{
			// special handling for a few well known commands
			foundOutput = checkKnownCommands(idString, retVector); 
		}
		if (!foundOutput)
		    retVector = addOutputToResponseFile(idString, null);
		
		return retVector;
	}
	
	/**
	 * Add command output to the command response file unless an entry for the call already exists.
	 *  
	 * @param utility the name of the command or utility
	 * @param options the options/parameters passed to the utility
	 * @param input the utility input
	 * @param commandOutput the output of the command
	 */
	static void recordOutput(String utility, String options, Vector input, Vector commandOutput)
	{
		// check/open fake command/utility output file
		checkOpenUtilityFile();
		
		// compute identification string
		String idString = buildIdentificationString(utility, options, input);
		
		findOrInsertUtilityOutputInFile(idString, commandOutput);
	}
	
}
