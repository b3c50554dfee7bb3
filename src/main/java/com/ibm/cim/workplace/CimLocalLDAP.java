package com.ibm.cim.workplace;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimKeywordValue;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.naming.NamingException;

/**
 * Class to start and stop local LDAP
 */
public class CimLocalLDAP extends Thread{
	
	private static CimExtendedTrace cvTrace = (CimExtendedTrace) CimContext.get("TRACE");
	public static final String ANONYMOUS_ACL = "\n\naccess to * by * write\n";
	public static final String RESTRICTED_ACL = "\n\naccess to * by users write by * read\n";
	/**
	 * Set by checkIfLocalLDAPExists and startLocalLDAP; exists() reports it without probing again.
	 */
	public static boolean cvLocalLDAPExists = false;
	/**
	 * Uses forward slashes because this value replaces each '@' in the slapd.msys template.
	 */
	public static String cvWorkingDir = System.getProperty("user.dir").replace('\\','/');

	/**
	 * Checks if a local LDAP is installed
	 */
	public static boolean isLocalLDAPInstalled() {
	
		// Checks only that the executable file is present; it does not update cvLocalLDAPExists.
		File file =
			new File(
				getExecutable());
	
		boolean exists = file.exists();
		if (exists) {
			System.out.println("LocalLDAP installation found: "+ getExecutable());
		}
		return exists;
	
	}

	/**
	 * Path of the slapd executable in LocalLDAPLocation (slapd.exe on Windows)
	 */
	private static String getExecutable() {
		return CimWorkplaceProperties.getLocalLDAPLocation() + File.separator
			+ (File.separatorChar == '\\' ? "slapd.exe" : "slapd");
	}

	/**
	 * Returns whether a local LDAP was found by the last check
	 */
	public static boolean exists() {	
		return cvLocalLDAPExists;
	
	}
	
	/**
	 * Checks if LocalLDAP is installed and configured, is available and used
	 */
	public static boolean isUsed() {
		if (exists() && CimWorkplaceProperties.isLocalLDAPUsed()) {
			return true;
		}
		return false;
	}	
	
	/**
	 *Starts the local LDAP.
	 *@throws CimException
	 */
	public static void startLocalLDAP() throws CimException {
		//Check if local LDAP is already active
		// every time a new local LDAP is get started an object gets put into the context! 
		// We can use this to check and ensure only one exists at once.
		Process process = (Process) CimContext.get("LOCAL_LDAP");
	
		// Only one started process is tracked under "LOCAL_LDAP", so an earlier one is destroyed
		// first.
		if (process != null) {
			//LDAP is already active -> stop it
			stopLocalLDAP();
		}
	
		// check if an ldap is running on the local system
		if (checkIfLocalLDAPExists()) {
			// Reached only after the tracked process is stopped, so the server answering here is
			// another one, and starting is refused.
			cvLocalLDAPExists = false;
			//An LDAP is already running with the required parameters
			throw CimContext.createCimException("CIMW0158", new String[]{CimWorkplaceProperties.getLocalLDAPPort()});		
		}
		
		try {
			Runtime runtime;
			String[] command;
			
			// Up to 5 launches, each polled 10 times at 500 ms, so about 5 s per attempt and 25 s
			// in all. Interrupts during the waits are ignored.
			for (int t = 0; t < 5; t++) {
				//Start LDAP
				System.out.println("Starting local LDAP...");
				runtime = Runtime.getRuntime();			
				// one argument each, so paths with blanks need no quotes; -d 0 keeps slapd in the
				// foreground (no fork), so that destroying the process stops the server
				command = new String[] {getExecutable(), "-d", "0", "-f", CimLocalLDAP.cvWorkingDir + "/config/slapd.conf",
					"-h", "ldap://:" + CimWorkplaceProperties.getLocalLDAPPort()};
				System.out.println("Command: " + String.join(" ", command));		
				// Registered before polling so stopLocalLDAP can destroy it if it never answers.
				process = runtime.exec(command);
				//Add the LDAP process to the internal storage
				CimContext.put("LOCAL_LDAP", process);
				for (int i = 0; i <= 9; i++) {
					boolean check = CimLocalLDAP.checkIfLocalLDAPExists();
					if ( check) {
						//we were able to connect to and log into local LDAP -> leave method
						return;
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
				}
				//We could not connect to local LDAP -> stop it and try again
				stopLocalLDAP();
			} //at this point we weren't able to login to the LDAP
		} catch  (IOException e) {
			//we could not start local LDAP -> throw exception
			CimException cex = CimContext.createCimException("CIMW0159", new String[]{});
			cex.setOriginalException(e);
			throw cex;
		}			
		//we tried several times but could not get the LDAP to work
		throw CimContext.createCimException("CIMW0159", new String[]{});
		
		
	}
	
	/**
	 * Stops the local LDAP.
	 */
	public static void stopLocalLDAP() {
		// every time a new local LDAP is get started an object gets put into the context! 
		// We can use this to check and ensure only one exists at once.
		Process process = (Process) CimContext.get("LOCAL_LDAP");		
		if (process != null) {
			System.out.println("Stopping local LDAP...");
			// destroy returns without waiting for the process to exit; stopLocalLDAPControlled
			// waits for the port to go quiet.
			process.destroy();
			//Remove local LDAP from internal storage
			CimContext.remove("LOCAL_LDAP");
		}
	}
	
	/**
	 * Stops the local LDAP and waits until it is down before leaving
	 */
	public static void stopLocalLDAPControlled() throws CimException {
		stopLocalLDAP();
		// One initial pause plus up to 10 polls at 500 ms, about 5.5 s, before CIMW0159 is thrown.
		// The poll detects any server on the port, not only the tracked process.
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}
	
		boolean check = true;
		//check up to 10 times 
		for (int i=0;i<10;i++) {
			check = checkIfLocalLDAPExists();
			if (!check) {
				//local LDAP does not exist anymore - we can leave this method
				break;
			}
			try {
				//local LDAP is still running - wait again
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}			
		}
		
		if (check) {
			//After 10 iterations were not able to shut down LDAP
			throw CimContext.createCimException("CIMW0159", new String[]{});	
		}
	}
	
	
	/**
	 * Stops the local LDAP and starts it again.
	 */
	public static void restartLocalLDAP() throws CimException{
		// The controlled stop comes first so startLocalLDAP does not find the old server still
		// answering and throw CIMW0158.
		stopLocalLDAPControlled();
		startLocalLDAP();
	}
	
	/**
	 *Remove database of local LDAP to define new ACL entry
	 */
	public static void removeDatabase() {
		File dbDirectory = new File(CimWorkplaceProperties.getLocalLDAPLocation(), "db");
		if (dbDirectory.exists()) {
			// Deletes only the entries directly inside the db directory.
			File[] files= dbDirectory.listFiles();
			if (files.length > 0) {
				for (int i =0; i<files.length;i++) {
					files[i].delete();
				}
				
			}
			
		}
	}

	/**
	 * Copy configuration and set correct paths before adding ACL
	 */
	public static void copyConfiguration() {
		try {
			// slapd.conf is always rebuilt from slapd.msys, so each ACL setter appends to a fresh
			// copy and the file holds exactly one ACL block. Without the template, slapd.conf is
			// deleted and not recreated, and the ACL setters then write nothing.
			File slapd = new File("config", "slapd.conf");
			if (slapd.exists()) {
				slapd.delete();
			}
			File slapdRef = new File("config", "slapd.msys");
			if (slapdRef.exists()) {
				slapd.createNewFile();
				
				FileWriter writer = new FileWriter(slapd);
				FileReader reader = new FileReader(slapdRef);
				int read;
				while ((read = reader.read()) != -1) {
					// Every '@' in the template becomes the working directory, e.g. "@/db" becomes
					// "C:/work/db" when the working directory is C:\work.
					if (read == '@') {
						writer.write(cvWorkingDir);
					} else {
						writer.write(read);
					}
				}
				writer.close();
				reader.close();
			}
		} catch (IOException ioe) {
			cvTrace.traceException(ioe);
		}

	}
	
	/**
	 * Writes Anonymous access list into slapd.conf file on file base.
	 * The file will be stored in the local LDAP /config directory.
	 */
	public static void setAnonymousACL() {
		
		copyConfiguration();
		
		try {
			File slapd = new File("config", "slapd.conf");
			if (slapd.exists()) {				
				// Opened in append mode, so the ACL follows the copied template.
				FileWriter writer = new FileWriter(slapd.getPath(), true);
				for (int i=0;i<ANONYMOUS_ACL.length();i++ ) {
					writer.write(ANONYMOUS_ACL.charAt(i));
				}
				writer.close();
			}
		} catch (IOException ioe) {
			cvTrace.traceException(ioe);
		}
	
	}
	
	/**
	 * Writes Restricted access list into slapd.conf file on file base.
	 * The file will be stored in the local LDAP /config directory.
	 */
	public static void setRestrictedACL() {
		
		copyConfiguration();
		
		try {
			File slapd = new File("config", "slapd.conf");
			if (slapd.exists()) {
				
				FileWriter writer = new FileWriter(slapd.getPath(), true);
				for (int i=0;i<RESTRICTED_ACL.length();i++ ) {
					writer.write(RESTRICTED_ACL.charAt(i));
				}
				writer.close();
				
			}
			
		} catch (IOException ioe) {
			cvTrace.traceException(ioe);
		}
	}	
	
	/**
	 * Checks parameters and returns, whenever local LDAP exists or not
	 * @return boolean true, if LDAP exists and is used
	 */
	public static boolean checkIfLocalLDAPExists() {		
		try {			
			new CimDirectoryAccess (CimLocalLDAP.getLocalHostAddress(), 
		               CimLocalLDAP.getLocalPort(), "", "", "",
		               "0");   
		   //If an LDAP exists directory access could be getting profile.
		   cvLocalLDAPExists= true;
		}
		catch (CimException e) {
		   cvLocalLDAPExists = false;
		}	
		return cvLocalLDAPExists;
	}
	
	/** 
	 * Creates correct string including hostname and ipadress of local server
	 * 
	 * @return String fullname
	 * */
	public static String getFullName() {
		return getLocalHostName() + " (" + getLocalHostAddress() + ")";
	}

	/** 
	 * Get the local host name 
	 *  
	 * @return String local host name
	 * */
	public static String getLocalHostName() {
		return "localhost";
	}

	/** 
	 * Get the local host ipadress 
	 *  
	 * @return String local ip
	 * */
	public static String getLocalHostAddress() {
	   return "127.0.0.1";
	}
		
	/** 
	 * Get the local port number 
	 *  
	 * @return integer port number 
	 * */
	public static int getLocalPortNumber() {
		try {
			// get port number 
			String localPort = CimWorkplaceProperties.getLocalLDAPPort();
			// A non-numeric port falls back to 389, the standard LDAP port. getLocalPort returns
			// the raw string with no such fallback.
			int localPortNumber = Integer.parseInt(localPort);
			return localPortNumber;
		}
		catch (NumberFormatException ex) {
			return 389;
		}
	}
	/** 
	 * Get the local port number as  a string
	 *  
	 * @return String port number 
	 * */
	public static String getLocalPort() {		
		String localPort = CimWorkplaceProperties.getLocalLDAPPort();
		return localPort;
	}	
	
	/**
	* Sets the state of the local LDAP.
	*
	* @param newState the new state
	* @throws CimException
	*/
	public static void setLocalLDAPState(String newState)
	   throws CimException{
	   setPublicMsysInfo("localLDAPState", newState);
	}

	/**
	* gets the state of the local LDAP.
	*
	* @return String status of local LDAP
	* @throws CimException
	*/	
	public static String getLocalLDAPState()
	   throws CimException {
		String state = getPublicMsysInfo("localLDAPState");
		// An empty value reads as "unused", whether the key, the entry or the connection is
		// missing.
		if (state.equals("")) {
			state = "unused";
		}
	   	return state;
	}
	
	/**
	* Update PublicMsysInfo with keyValue object
	*
	* @param newKey  the keyword
	* @param newValue  the value
	* 
	* @throws CimException
	* */
	public static void setPublicMsysInfo(String newKey, String newValue) 
		throws CimException {
	   
	   CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
	   // Uses the logged-in connection if there is one, else an anonymous one. If neither is
	   // available, the update is skipped without error.
	   if (dirAccess == null) {
		   dirAccess = getAnonymousLogin();
	   } 
	   
	   if( dirAccess != null ) {
		   String name = "ibm-msysPropertyName=PublicMsysInfo,ou=msys,o=ibm,c=us";
		   CimKeywordValue kwv = new CimKeywordValue(newKey, newValue);  
		   CimDirectoryElement msysInfo = new CimDirectoryElement( name, dirAccess);
                  
           // Remove old values of this key if necessary
           String[] values = msysInfo.getMultiValueAttribute("cesProperty");
            
           if( values != null && values.length > 0){
        	   // Every existing value with this keyword is removed before the new one is added,
        	   // keeping one value per key.
        	   for (int i=0;i<values.length;i++){
        		  CimKeywordValue tempKvw = new CimKeywordValue(values[i]);
        		  if ( newKey.equals(tempKvw.getKeyword()) ) {
        			  //Key found - remove value for this key
            		  msysInfo.removeAttributeValue("cesProperty", values[i]);
        		  }
        	   }
      			  
           }
           // Update the Public properties in LDAP
           msysInfo.addAttributeValue("cesProperty", kwv.toString());		   
           msysInfo.updateToDirectory(dirAccess);
	   }

	}
	
	/**
	* Gets the value of a key from PublicMsysInfo in LDAP
	*
	* @param findKey the keyword to look for
	* @return the value of the key, or an empty string if it is not found
	* @throws CimException
	*/
	public static String getPublicMsysInfo(String findKey)
	   throws CimException {

	   String returnValue = "";
	   CimKeywordValue kwv;
	   //Check whether someone is logged in
	   CimDirectoryAccess dirAccess = (CimDirectoryAccess) CimContext.get("DIRECTORY");
	   if( dirAccess == null) {
		   //Perform an anynomous login to get correct information from local ldap
		   dirAccess = getAnonymousLogin();
	   }
	   
	   if( dirAccess != null ) {	   
		   String name = "ibm-msysPropertyName=PublicMsysInfo,ou=msys,o=ibm,c=us";
		   try{					   
			   // A missing entry, or a NamingException while checking, gives "", the same as an
			   // absent key.
			   boolean exists = dirAccess.exists(name);
			   if (!exists) {
				   return "";
			   }
		   }
		   catch (NamingException e) {
			   return "";
		   }			
	
		   CimDirectoryElement msysInfo = new CimDirectoryElement(name, dirAccess );
		   String[] values = msysInfo.getMultiValueAttribute("cesProperty");
		   if (values != null && values.length > 0) {
			   for( int i=0; i<values.length; i++ ){
				   kwv = new CimKeywordValue( values[i] );
				   String key =kwv.getKeyword();
				   // The first value with a matching keyword wins.
				   if( key != null && key.equals(findKey)) {
					   //Key found - return the correct value
					   returnValue = kwv.getValue();
					   return returnValue;
				   }
			   }
			   //Requested key does not contain any value  
		   }
	   }
	   return returnValue;
	}	
	
	/** 
	* Does an anonymous login to the local LDAP server and returns a CimDirectoryAccess object containing
	* all information about the given connection data 
	*  
	* @return CimDirectoryAccess object or null if an exception occurs
	* */	
    public static CimDirectoryAccess getAnonymousLogin() {
    	
     	 String dn = "cn=anonymous";
     	 String password = "";
     	 String host = CimLocalLDAP.getLocalHostName();
     	 String port = CimLocalLDAP.getLocalPort();
    	 String ldapProxy = "";
     	 String ldapProxyPort = "0";
     	CimDirectoryAccess directory = null;
        try {
        	// Connects by the host name "localhost", whereas checkIfLocalLDAPExists uses the
        	// address. A failure is traced and null is returned, and callers check for null.
        	directory = new CimDirectoryAccess(host, port, dn, password, ldapProxy, ldapProxyPort); 
      	} 
        catch (CimException cex) {
        	cvTrace.traceException(cex);
        }
        
        return directory;
        	
    }	

}
