/*
 * Narrows parmlib contents to EXIT statement lines, then checks each statement against a model of
 * which exits and exit routines are active, dropping statements that cannot apply. The constructor
 * filters the lines with makeItExitOnly and, only when some remain, builds the model from two
 * console display commands. removeExitsNotNeeded then walks the statements in order. Each kept
 * ADD, DELETE or UNDEFINE updates the model, so later statements are judged against the state that
 * earlier ones leave. The model is a Vector of strings, each an exit name followed by
 * blank-separated module names, which the private helpers read and rewrite.
 */
package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bindscheduler.CimSupporterObject;
import com.ibm.cim.common.CimException;
import com.ibm.cim.host.CimHostUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * this inherits most of its function from the super class.
 * We need the processing done there, but this is concerned with EXIT statements only.
 *
 */

class IeaProgXXExitContents extends IeaProgXXContents {
	
	private final static String ivCopyright = "\n" +
	"Licensed Materials - Property of IBM\n" +
	"5647-A01\n" +
	"(C) Copyright IBM Corp.  2003  All Rights Reserved\n" +
	"US Government Users Restricted Rights - Use, duplication, or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
	"Corp.\n";
	
	/**
	 * Class name handed to every trace call, together with each method's METHOD string.
	 */
	static final String THISCLASS = "IeaProgXXExitContents";
	
	/**
	 * Filled by initExitVectors; after that runs, this field and activeExits refer to the same
	 * Vector object, so changes made through activeExits are also visible here.
	 */
	Vector initialExits = null;
	// this vector is a copy of what theoretically is actually active in the system
	Vector activeExits = null;
	
	/**
	 * Keywords are padded with blanks on both sides so whatKindOfStatement matches them only as
	 * whole words; for example " ADD " is found in "EXIT ADD EXITNAME(X)" but not inside a name
	 * such as "PADDED".
	 */
	String exitAddStart = " ADD ";
	String exitModStart = " MODIFY ";
	String exitDelStart = " DELETE ";
	String exitUndStart = " UNDEFINE ";
	String exitAttStart = " ATTRIB ";
	
	/**
	 * Codes returned by whatKindOfStatement and used as case labels in removeExitsNotNeeded; a
	 * line matching none of the keywords gets -1 and falls to the default branch, which leaves it
	 * in.
	 */
	static final int exitAddStmt = 0;
	static final int exitModStmt = 1;
	static final int exitDelStmt = 2;
	static final int exitUndStmt = 3;
	static final int exitAttStmt = 4;
	
	
	
	
    /**
     * Builds the filtered statement list and, if it is not empty, the active-exit model; console
     * commands are issued from here, so construction is declared to throw CimException.
     */
    IeaProgXXExitContents(IeaParmlibController theIpc,
                    Vector contents, CimExtendedTrace trace,
                    CimSupporterObject cso, CimMessageHandler msgh)
                    throws CimException
    {
          		
           super(theIpc,contents,trace,cso,msgh);
           String METHOD = "IeaProgXXExitContents()";
           
           /*
    		 * 
    		 * we only handle exit statements -
    		 * discard anything else 
    		 * 
    		 */
          makeItExitOnly();
          // With no EXIT lines left, no commands are run and activeExits stays null;
          // removeExitsNotNeeded then has nothing to loop over, and its closing trace checks for
          // null.
          if (!(cvContents.isEmpty())) {
        	  initExitVectors();
          }
    }
    
    
     /**
      * 
      * Set up the exit vectors from the output of the
      * D PROG,EXIT commands (explicit and implicit exits).
      * 
      */
      private void initExitVectors() throws CimException {

    			   // Runs the explicit and implicit exit display commands and merges their results
    			   // into one list of entries, which becomes the starting model for
    			   // removeExitsNotNeeded.
    			   String METHOD = "initExitVectors()";
    			   String command1 = "D PROG,EXIT,ALL";
				   String command2 = "D PROG,EXIT,ALL,IMPLICIT";

				   Vector cmdResult = null;
 				   // The raw console output is kept in cmdResult only for the trace below;
 				   // IeaConsoleCommandOutput does the parsing.
 				   cmdResult = CimHostUtilities.cmdCONSOLE(command1);
				   IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0, cmdResult, cvTrace, cvCSO, cvMsgH);
				   
				   if (CimExtendedTrace.cvTrcLvl){
					    cvTrace.information("command: "+command1+" output: "+cmdResult,THISCLASS,METHOD);
				   }
				   // Entries from the explicit display seed the model; the rest of the class reads
				   // each entry as an exit name followed by blank-separated module names.
				   this.initialExits = commandOutput.getExits();
  				   cmdResult = CimHostUtilities.cmdCONSOLE(command2);
				   commandOutput = new IeaConsoleCommandOutput(0, cmdResult, cvTrace, cvCSO, cvMsgH);
				   
				   if (CimExtendedTrace.cvTrcLvl){
					    cvTrace.information("command: "+command2+" output: "+cmdResult,THISCLASS,METHOD);
				   }
				   Vector implicitExits = commandOutput.getImplicitExits();
				   
				   Enumeration enumImplicit = implicitExits.elements();
				   while (enumImplicit.hasMoreElements()){
				   String currentExit = (String)enumImplicit.nextElement();
				   // contains compares whole entry strings with equals, so an implicit entry is
				   // appended only when no identical string is already present.
				   if (!(this.initialExits.contains(currentExit))){
					this.initialExits.addElement(currentExit);
				   }
				   }
				   // Assigns the same Vector rather than a copy, so initialExits and activeExits
				   // change together from here on.
				   this.activeExits = this.initialExits;

				   if (CimExtendedTrace.cvTrcLvl){
					    cvTrace.information("active Exits: "+this.activeExits.toString(),THISCLASS,METHOD);
				   }
				   	
				}

				
	/**
	 * 
	 * 
	 * check whether the exit already has an entry
	 * in the active exits
	 * 
	 */
	
	private boolean exitAlreadyIn(String exit){
		// Scans the model for any entry beginning with the exit name plus a blank; the blank
		// prevents a prefix match, so "EX1" matches "EX1 MODA" but not "EX10 MODA". The comparison
		// is case-sensitive, and names taken from statements are upper-cased before they reach
		// here.
		String METHOD = "exitAlreadyIn(String)";
		boolean alreadyActive = false;
        if (CimExtendedTrace.cvTrcLvl){
    		cvTrace.internalCall("exit: "+exit,true,THISCLASS,METHOD);
        }
        
        	Enumeration enumActiveExits = this.activeExits.elements();

			while (enumActiveExits.hasMoreElements()){

			String activeExit = (String)enumActiveExits.nextElement();
			if (activeExit.startsWith(exit+" ")){
                                                // entry is exitname <delimiter> modname
                                                // an entry for the exit is sufficient
           		alreadyActive = true;
          		// One matching entry is enough to answer true, so the scan stops at the first.
          		break;
			}
			}
		if (CimExtendedTrace.cvTrcLvl) {
    		cvTrace.internalCall("returning "+alreadyActive,false,THISCLASS,METHOD);
		}
		return alreadyActive;  
	}
	
	
	
	/*************************************
	 * methods for checking whether a 
	 * given line is a valid
	 * EXIT statement in this file
	 * 
	 * 
	 *************************************/
	
	private boolean isValidExit(String line) {
		
       String METHOD = "isValidExit(String)";
       
       // valid starts true and no step changes it, so each line passed in is reported valid and
       // makeItExitOnly keeps every line it finds.
       boolean valid = true;
                          
       if (CimExtendedTrace.cvTrcLvl){
   		cvTrace.internalCall(line,true,THISCLASS,METHOD);
       }             
       
       if (CimExtendedTrace.cvTrcLvl){
          cvTrace.internalCall("returning "+valid,false,THISCLASS,METHOD);
       }    
       return valid;
	}
	
	/**
	 * Replaces cvContents with only the lines that scanContentsForLineNumber finds for the search
	 * string, keeping their order; all other lines are dropped from the contents this object
	 * holds.
	 */
	public void makeItExitOnly(){
		   String METHOD = "makeItExitOnly()";
		   // A blank must follow EXIT, so a line whose only occurrence is inside EXITNAME( or a
		   // longer word is not picked up.
		   String exitSearchString = "EXIT ";
		   int lineNumber;
		   String line = null;
		   int fromLine = 0;
		   
		   Vector exitLines = new Vector();
		   if (CimExtendedTrace.cvTrcLvl){
		   		cvTrace.externalCall("",true,THISCLASS,METHOD);
		   }
		      	   	   	   
	   	   int vectorsSize = cvContents.size();
		    
   	   	   while (fromLine < vectorsSize){
		   	   lineNumber = scanContentsForLineNumber(fromLine,0,exitSearchString);
		   	   // -1 means no further matching line was found, which ends the scan.
		   	   if (lineNumber == -1){
					break;
		   	   }else{
					line = getContentsLine(lineNumber);
					// Moving fromLine past the found line makes the next scan begin after it, so
					// the same line is not collected twice.
					fromLine = lineNumber + 1;
					if (isValidExit(line)){
					   if (CimExtendedTrace.cvTrcLvl){
						cvTrace.verboseInfo("adding line: "+line,THISCLASS,METHOD);
					   }
					   exitLines.addElement(line);
					}
				}
			}
		   // The old contents are discarded here; from now on every other method sees only the
		   // EXIT lines collected above.
		   cvContents = exitLines;
		   
		   if (CimExtendedTrace.cvTrcLvl){
		   		cvTrace.externalCall("done",false,THISCLASS,METHOD);
		   }
		   return;
	   
	   	}

	
	
	/**
	 * Walks the EXIT statements in file order, classifies each one and checks it against the
	 * active-exit model. Statements that cannot apply are reported with message IEACIM0097 and
	 * removed from cvContents. Kept ADD, DELETE and UNDEFINE statements update the model so later
	 * statements see their effect. Statements whose names hold a symbol are kept without any check
	 * or update.
	 */
	public void removeExitsNotNeeded() throws CimException{	
        String METHOD = "removeExitsNotNeeded()";
        String line = null;
		String exitname = null;
		String modname = null;
		 		   
        if (CimExtendedTrace.cvTrcLvl){
        	cvTrace.externalCall("",true,THISCLASS,METHOD);
        }
        	
		int vectorsSize = cvContents.size();
        // After each removal vectorsSize is recomputed and index is stepped back, so the element
        // that slides into the freed slot is examined next; for example, removing index 2 from
        // five lines leaves four, index becomes 1, and the loop increment brings it back to 2.
        for (int index = 0;index < (vectorsSize);index++){
		   line = (String)cvContents.elementAt(index);
 		   if (CimExtendedTrace.cvTrcLvl){
    			cvTrace.verboseInfo("line: "+line,THISCLASS,METHOD);
		   }
           switch (whatKindOfStatement(line)){
 
           case exitAddStmt:

				exitname = getExitnameFromLine(line);
				modname = getModnameFromLine(line);
				// A missing EXITNAME or MODNAME value makes the statement unusable, so it is
				// reported and removed.
				if ((exitname == null) || (modname == null)){
                   String errD = "no exit / exit routine name found- leaving out statement "+line;
        		   String[] fillin = new String[2];
        		   fillin[0] = line; 
        		   fillin[1] = "no exit / exit routine name found in statement";
        		   printErrorMsgs(errD,"IEACIM0097",fillin,false);
				   cvContents.removeElementAt(index);
				   vectorsSize = cvContents.size();
				   index--;
                   break;
				}
				
				// Names holding a symbol cannot be compared with the model, so the statement is
				// left in and the model is not changed.
				if ((containsSymbol(exitname))||(containsSymbol(modname))){
                    traceIt("found a symbol - just leaving statement in "+line);
           		    break;
				}
				
				// if the exit is already defined,
				// we just have to add the module to the exit
				if (exitAlreadyIn(exitname)){
					Vector mods = getModsOfExit(exitname);
					// Adding a routine the exit already lists is a duplicate, so the statement is
					// dropped; otherwise the module is appended to the exit's entry so that later
					// statements see it.
					if (mods.contains(modname)){
				           	String errD = "exit routine already in - leaving out statement "+line;
        		            String[] fillin = new String[2];
        		            fillin[0] = line; 
        		            fillin[1] = "exit routine already added to exit";
        		            printErrorMsgs(errD,"IEACIM0097",fillin,false);
					        cvContents.removeElementAt(index);
					        vectorsSize = cvContents.size();
					        index--;
					        break;
				        }
				        // otherwise we just add the mod
				    addModToExit(modname,exitname);
				} else{
					// if we didn't have the exit yet,
					// we have to add it.
				    addExit(modname,exitname);
				}				
				break;
			// MODIFY only changes an existing routine, so it is kept only when the exit is in the
			// model and already lists the module; a kept MODIFY leaves the model unchanged.
			case exitModStmt:

				exitname = getExitnameFromLine(line);
				modname = getModnameFromLine(line);
				if ((exitname == null) || (modname == null)){
                   String errD = "no exit / exit routine name found- leaving out statement "+line;
        		   String[] fillin = new String[2];
        		   fillin[0] = line; 
        		   fillin[1] = "no exit / exit routine name found in statement";
        		   printErrorMsgs(errD,"IEACIM0097",fillin,false);
				   cvContents.removeElementAt(index);
				   vectorsSize = cvContents.size();
				   index--;
                   break;
				}
 				if ((containsSymbol(exitname))||(containsSymbol(modname))){
                    traceIt("found a symbol - just leaving statement in "+line);
           		    break;
				}
				
				// if the exit is not defined,
				// we cannot modify it.
				if (exitAlreadyIn(exitname)){
					Vector mods = getModsOfExit(exitname);
					if (!(mods.contains(modname))){
				        	String errD = "exit routine not added - leaving out statement "+line;
        		            String[] fillin = new String[2];
        		            fillin[0] = line; 
        		            fillin[1] = "exit routine not added";
        		            printErrorMsgs(errD,"IEACIM0097",fillin,false);

					        cvContents.removeElementAt(index);
					        vectorsSize = cvContents.size();
					        index--;
					        break;
				        }
				} else{
	        		    String errD = "exit not defined - leaving out statement "+line;
        		        String[] fillin = new String[2];
        		        fillin[0] = line; 
        		        fillin[1] = "exit not defined";
        		        printErrorMsgs(errD,"IEACIM0097",fillin,false);
				        cvContents.removeElementAt(index);
  					    vectorsSize = cvContents.size();
				        index--;
				} 

  				break;
			// DELETE is kept only when the exit lists the module; an unknown exit or a module not
			// in its list drops the statement.
			case exitDelStmt:			
				exitname = getExitnameFromLine(line);
				modname = getModnameFromLine(line);
				if ((exitname == null) || (modname == null)){
                   String errD = "no exit / exit routine name found- leaving out statement "+line;
        		   String[] fillin = new String[2];
        		   fillin[0] = line; 
        		   fillin[1] = "no exit / exit routine name found in statement";
        		   printErrorMsgs(errD,"IEACIM0097",fillin,false);
				   cvContents.removeElementAt(index);
				   vectorsSize = cvContents.size();
				   index--;
                   break;
				}
 				if ((containsSymbol(exitname))||(containsSymbol(modname))){
                    traceIt("found a symbol - just leaving statement in "+line);
           		    break;
				}	
				if (exitAlreadyIn(exitname)){
					Vector mods = getModsOfExit(exitname);
					if (mods.contains(modname)){
						// A kept DELETE takes the module off the exit's entry in the model.
						removeModFromExit(modname,exitname);
						// remove from the active ones
				}else{
				    	   String errD = "exit routine not added to exit - leaving out statement "+line;
        		    	   String[] fillin = new String[2];
        		    	   fillin[0] = line; 
        		    	   fillin[1] = "exit routine not added to exit";
        		    	   printErrorMsgs(errD,"IEACIM0097",fillin,false);
 					       cvContents.removeElementAt(index);
  						   vectorsSize = cvContents.size();
					       index--;
					   }
				} else{
				    String errD = "exit not defined - leaving out statement "+line;
        		    String[] fillin = new String[2];
        		    fillin[0] = line; 
        		    fillin[1] = "exit not defined";
        		    printErrorMsgs(errD,"IEACIM0097",fillin,false);
 				    cvContents.removeElementAt(index);
  					vectorsSize = cvContents.size();
					index--;
				}
					break;
					
 			// UNDEFINE needs only an exit name; for a defined exit, the first entry for that exit
 			// is removed from the model, so later statements for it find the exit undefined.
 			case exitUndStmt:
				
				exitname = getExitnameFromLine(line);

				if (exitname == null){
                   String errD = "no exit name found- leaving out statement "+line;
        		   String[] fillin = new String[2];
        		   fillin[0] = line; 
        		   fillin[1] = "no exit name found in statement";
        		   printErrorMsgs(errD,"IEACIM0097",fillin,false);
				   cvContents.removeElementAt(index);
				   vectorsSize = cvContents.size();
				   index--;
                   break;
				}
   				if (containsSymbol(exitname)){
                    traceIt("found a symbol - just leaving statement in "+line);
           		    break;
				}

				if (exitAlreadyIn(exitname)){
			   		removeAllExitEntries(exitname);
				}else{
				      	   String errD = "exit not defined - leaving out statement "+line;
        		    	   String[] fillin = new String[2];
        		    	   fillin[0] = line; 
        		    	   fillin[1] = "exit not defined";
        		    	   printErrorMsgs(errD,"IEACIM0097",fillin,false);
						   cvContents.removeElementAt(index);
						   vectorsSize = cvContents.size();
					   index--;
					   break;
	   			}
	  			break;		   				
                // ATTRIB only needs the exit to be defined; it is kept in that case and never
                // changes the model.
                case exitAttStmt:
				
				exitname = getExitnameFromLine(line);

				if (exitname == null){
                   String errD = "no exit name found- leaving out statement "+line;
        		   String[] fillin = new String[2];
        		   fillin[0] = line; 
        		   fillin[1] = "no exit name found in statement";
        		   printErrorMsgs(errD,"IEACIM0097",fillin,false);
				   cvContents.removeElementAt(index);
				   vectorsSize = cvContents.size();
				   index--;
                   break;
				}
   				if (containsSymbol(exitname)){
                    traceIt("found a symbol - just leaving statement in "+line);
           		    break;
				}

				// an ATTRIB statement for a defined exit is left in unchanged
				if (!(exitAlreadyIn(exitname))){
				      	   String errD = "exit not defined - leaving out statement "+line;
        		    	   String[] fillin = new String[2];
        		    	   fillin[0] = line; 
        		    	   fillin[1] = "exit not defined";
        		    	   printErrorMsgs(errD,"IEACIM0097",fillin,false);
						   cvContents.removeElementAt(index);
						   vectorsSize = cvContents.size();
					       index--;
					       break;
	   			}
	  			break;		   				
			default:
			}
		}
		

  		if (CimExtendedTrace.cvTrcLvl){
  			// activeExits is null when the constructor found no EXIT lines, hence the check before
  			// printing it.
  			if (this.activeExits != null) {
				cvTrace.information("active exits: "+this.activeExits.toString(),THISCLASS,METHOD);
  			}
  			cvTrace.externalCall("done",false,THISCLASS,METHOD);
  		}
  		return;
		}

    /**
     *   
     *   find the modules for an exit.
     *   if necessary run the D PROG,EXIT command 
     * 
     */
    private Vector getModsOfExit(String exitname) throws CimException{
		// Collects module names from every model entry for the exit, skipping the first token,
		// which is the exit name; "EX1 MODA MODB" gives [MODA, MODB]. A "-" token means the list
		// must come from the host instead. The list is then rebuilt from a DIAG display for that
		// exit, and the model entry is rewritten with those names.
		String METHOD = "getModsOfExit(String)";
		boolean needCommand = false;
		
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(exitname,true,THISCLASS,METHOD);
		}
				
		Vector mods = new Vector();
		
		Enumeration enumActiveExits = this.activeExits.elements();
		while (enumActiveExits.hasMoreElements()){

			String activeExit = (String)enumActiveExits.nextElement();
			if (activeExit.startsWith(exitname+" ")){
                  StringTokenizer st = new StringTokenizer(activeExit);
                  // we need to dump the exit name.
                  String modname = st.nextToken();
                  while (st.hasMoreTokens()){
                  		modname = st.nextToken();
                  	    // Reading of this entry stops at the "-" marker; any names collected so
                  	    // far are thrown away below once the command runs.
                  	    if (modname.equalsIgnoreCase("-")){
                  			needCommand = true;
                  			break;
                  		}	
                  		mods.addElement(modname);	
                  	}
                  }
		}
		if (needCommand){
			// Starts over with an empty list, so the names come only from the command output.
			mods = new Vector();
			
			// DIAG display limited to this one exit; the module names come from its parsed output.
			String command = "D PROG,EXIT,EXITNAME="+exitname+",DIAG";
			
			Vector cmdResult = null;
			cmdResult = CimHostUtilities.cmdCONSOLE(command);
			IeaConsoleCommandOutput commandOutput = new IeaConsoleCommandOutput(0, cmdResult, cvTrace, cvCSO, cvMsgH);
				   
			if (CimExtendedTrace.cvTrcLvl){
				cvTrace.information("command: "+command+" output: ",THISCLASS,METHOD);
				printContents(cmdResult);
			}
			// After this the "-" placeholder is removed from the model, and each returned module
			// is appended to the exit's entry with one addModToExit call per module.
			mods = commandOutput.getModnamesOfExit();
			// now remove the "-" record for this exit
			this.removeModFromExit("-",exitname);
			Enumeration enumMods = mods.elements();
			while (enumMods.hasMoreElements()){
   				String currentMod = (String)enumMods.nextElement();
   				this.addModToExit(currentMod,exitname);
   			}
		}
		
        if (CimExtendedTrace.cvTrcLvl){
    		cvTrace.internalCall(mods.toString(),false,THISCLASS,METHOD);
        }
		return mods;
	}    
	
	// find the name of an exit from a statement so we know what it is

	private String getExitnameFromLine(String line){
		// Takes the first token inside EXITNAME( ... ) and upper-cases it. For "EXIT ADD
		// EXITNAME(SYS.IEFU83) MODNAME(MOD1)", the index of " EXITNAME(" plus 9 lands on the "(",
		// the substring up to the next ")" is "(SYS.IEFU83", and the tokenizer, which treats the
		// parenthesis as a delimiter, yields "SYS.IEFU83". Without a blank before the parameter,
		// or without a closing parenthesis, the name stays null.
		String METHOD = "getExitnameFromLine(String)";
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(line,true,THISCLASS,METHOD);
		}
		
		String exitname = null;
		String param = " EXITNAME(";
		int startIndex = line.indexOf(param);
		if (startIndex != -1) {
			// position of the opening parenthesis
			startIndex += 9;
			int endIndex = line.indexOf(')',startIndex);
			if (endIndex != -1){
				StringTokenizer st = new StringTokenizer(line.substring(startIndex,endIndex)," ()\t\n\r");
				if (st.hasMoreTokens()){
					exitname = st.nextToken();
					exitname = exitname.toUpperCase();
				}
			}
		}
		// Every result, including null, goes through resolveSymbol before it is returned.
		exitname = resolveSymbol(exitname);
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(exitname,false,THISCLASS,METHOD);
		}
		
		return exitname;
	}
	
	
	// find the name of an exit routine from a statement so we know what it is

	private String getModnameFromLine(String line){
		// Works the same way as getExitnameFromLine: " MODNAME" is 8 characters, so adding 8
		// reaches the opening parenthesis, and "MODNAME(mod1)" gives "MOD1".
		String METHOD = "getModnameFromLine(String)";
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(line,true,THISCLASS,METHOD);
		}
		
		String modname = null;
		String param = " MODNAME(";
		int startIndex = line.indexOf(param);
		if (startIndex != -1) {
			// position of the opening parenthesis
			startIndex += 8;
			int endIndex = line.indexOf(')',startIndex);
			if (endIndex != -1){
				StringTokenizer st = new StringTokenizer(line.substring(startIndex,endIndex)," ()\t\n\r");
				if (st.hasMoreTokens()){
					modname = st.nextToken();
					modname = modname.toUpperCase();
				}
			}
		}
		modname = resolveSymbol(modname);
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(modname,false,THISCLASS,METHOD);
		}
		
		return modname;
	}
	
   /**
    * Tests the trimmed line for each keyword in a fixed order (ADD, ATTRIB, DELETE, MODIFY,
    * UNDEFINE) and returns the first hit, so a line holding two keywords counts as the earlier one
    * in that order. Because the blank after the keyword is required, a keyword that ends the
    * trimmed line is not found.
    */
   private int whatKindOfStatement(String line){
     	String trimmedLine = line.trim();
     	
	   	if (trimmedLine.indexOf(this.exitAddStart) != -1){
			return this.exitAddStmt;
	   	}
	   	if (trimmedLine.indexOf(this.exitAttStart) != -1){
			return this.exitAttStmt;
	   	}
	   	if (trimmedLine.indexOf(this.exitDelStart) != -1){
			return this.exitDelStmt;
	   	}
	   	if (trimmedLine.indexOf(this.exitModStart) != -1){
			return this.exitModStmt;
	   	}
	   	if (trimmedLine.indexOf(this.exitUndStart) != -1){
			return this.exitUndStmt;
	   	}
	   	
     	return -1;
  }
  
  
  // make an entry for the exits vector
  // from argument exit and module 
  
   private String makeEntry(String exitname,String modname){
    
    // Builds the model's entry format: "EX1" and "MODA" give "EX1 MODA", which exitAlreadyIn and
    // getModsOfExit match by the exit name plus a blank.
    return (exitname+" "+modname);
        
  }    
	
	
	// remove the entry of an exit from the active exits (UNDEFINE statement)
	private void removeAllExitEntries(String exitname){
		// Removes the first entry that starts with the exit name plus a blank, then stops.
		String METHOD = "removeAllExitEntries(String)";
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(exitname,true,THISCLASS,METHOD);
		}
		Enumeration enumActiveExits = this.activeExits.elements();
		while (enumActiveExits.hasMoreElements()){
			String currentEntry = (String)enumActiveExits.nextElement();
			if (currentEntry.startsWith(exitname+" ")){
				this.activeExits.removeElement(currentEntry);				
				// Stopping right after removeElement also avoids reading on through an enumeration
				// whose Vector has just shifted.
				break;
			}
		}
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall("done",false,THISCLASS,METHOD);
		}
		return;
	}
	
	// add an exit routine to the entry of a given exit
	private void addModToExit(String modname,String exitname){
		String METHOD = "addModToExit(String, String)";
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(modname+" - "+exitname,true,THISCLASS,METHOD);
		}
   		// Appends the module to the first entry for the exit; the entry is taken out and re-added
   		// at the end, so "EX1 MODA" plus MODB becomes "EX1 MODA MODB" in the last position. If the
   		// exit has no entry, nothing changes.
   		Enumeration enumActiveExits = this.activeExits.elements();
		while (enumActiveExits.hasMoreElements()){
			String currentEntry = (String)enumActiveExits.nextElement();
			if (currentEntry.startsWith(exitname+" ")){
				this.activeExits.removeElement(currentEntry);				
								
				currentEntry = currentEntry + " " + modname;
				this.activeExits.addElement(currentEntry);
				// Breaking right away matters, because the rewritten entry was appended to the
				// Vector being enumerated and could otherwise be reached again.
				break;
            }
      	}
      	
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall("done",false,THISCLASS,METHOD);
		}
		return;
	}
	
	
	/**
	 * Rewrites each entry for the exit without the given module, taking the entry out and
	 * appending the result at the end of the model; an entry that does not list the module is
	 * re-added unchanged.
	 */
	private void removeModFromExit(String modname,String exitname){
		String METHOD = "removeModFromExit(String, String)";
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(modname+" - "+exitname,true,THISCLASS,METHOD);
		}
		Enumeration enumActiveExits = this.activeExits.elements();
		while (enumActiveExits.hasMoreElements()){
			String currentEntry = (String)enumActiveExits.nextElement();
			if (currentEntry.startsWith(exitname+" ")){
				this.activeExits.removeElement(currentEntry);				
				
				// Entries are blank separated, so the search includes the blank before the module
				// and cutting at index also removes it. For example, removing MODA from "EX1 MODA MODB"
				// finds index 3, keeps "EX1" and appends " MODB", giving "EX1 MODB".
				int index = (currentEntry + " ").indexOf(" " + modname + " ");
				// The blank added to the end of the entry before the search lets the last module
				// match too, as " MODB " is found in "EX1 MODA MODB ".
				if (index != -1){
					// we have to remove this mod from the statement
					// simple: we have a whitespace separated (tokenized) statement 
					// so we remove it
					String tempString = currentEntry.substring(0,index); 
		            int endIndex = index + 1 + modname.length();
                    // When the module is last there is nothing after it: removing MODB from "EX1
                    // MODA MODB" gives index 8 and endIndex 8 + 1 + 4 = 13, the entry length, so
                    // only "EX1 MODA" is kept.
                    if (endIndex < currentEntry.length()){
		            tempString = tempString + currentEntry.substring(endIndex);
                   }
                   	currentEntry = tempString;          
                } 
				// The entry goes back in whether or not the module was found; removing the only
				// module of "EX1 MODA" leaves "EX1", which no longer starts with "EX1 ", so
				// exitAlreadyIn then no longer sees the exit as defined.
				this.activeExits.addElement(currentEntry);
             }
      	}
      	
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall("done",false,THISCLASS,METHOD);
		}
		return;
	}
     
	
	/**
	 * Appends a new entry for an exit with its first module; no check for an existing entry is
	 * made here, and removeExitsNotNeeded calls it only after exitAlreadyIn has returned false.
	 */
	private void addExit(String modname,String exitname)	{
		String METHOD = "addExit(String, String)";
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall(modname+" - "+exitname,true,THISCLASS,METHOD);
		}


	   	String newEntry = this.makeEntry(exitname,modname);

    	this.activeExits.addElement(newEntry);
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.internalCall("done",false,THISCLASS,METHOD);
		}
		return;
	}

}
