package com.ibm.iea.bind.parmlib;

import com.ibm.cim.bind.CimManagedObject;
import com.ibm.cim.bind.CimManagedObjectID;
import com.ibm.cim.bind.CimResourceAccess;
import com.ibm.cim.bind.CimResourceNode;
import com.ibm.cim.bind.CimTreeResourceController;
import com.ibm.cim.bind.schema.CimAlphaNumeric;
import com.ibm.cim.bind.schema.CimInteger;
import com.ibm.cim.bind.schema.CimResourceElement;
import com.ibm.cim.bind.schema.CimResourceReferenceElement;
import com.ibm.cim.bind.schema.CimToken;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bindscheduler.CimRequest;
import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryElement;
import com.ibm.cim.host.CimDatasetDD;
import com.ibm.cim.host.CimDatasetDDName;
import com.ibm.cim.host.CimDatasetReader;
import com.ibm.cim.host.CimDatasetUtilities;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessageHandler;
import com.ibm.cim.util.CimTrace;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class IeaParmlibController 
                   extends CimTreeResourceController           
{	
	/**
	 * do extended trace
	 */
    public static boolean XTRA_DEBUG = false;
    
    /**
	 * instantiate ldap access
	 */
    private static IeaParmlibLDAPAccess ldap = null;
    
    /**
	 * local instance of a message handler
	 */    
    private static CimMessageHandler ivMessageHandler = null;
    
    /**
     * local instance of the symbol table
     */
    private IeaParmlibSymbolTable ivSymbolTable = null;
    
    /**
     *  answer a string representation of activation data
     */
    String makeString(IeaParmlibActivationData ipad)
    {
    	String temp = "[null]";
    	if (ipad!=null){
    		temp = ipad.toString();
    	}
    	return temp;    	
    }
    
    /**
     *  answer the name of a volser
     */
	public String makeString(IeaParmlibVolser ipv)
	{
		String temp = "[null]";
		if (ipv!=null){
			temp = ipv.getName();
		}
		return temp;
	}
	
    /**
     *  answer a string representation of a dataset
     */
	public String makeString(IeaParmlibDataset ipd)
	{
		String temp = "[null]";
		if (ipd!=null){
			temp = ipd.toString();
		}
		return temp;
	}
	
    /**
     *  answer a string representation of a directory element
     */
	String makeString(CimDirectoryElement cde)
	{
		String temp = "[null]";
		if (cde!=null){
			temp = cde.toString();
		}
		return temp;
	}
	
   /**
	 * make string method for a Hashtable
	 * @param - ht, a Hastable
	 * @return - string built from Hashtable
	 */    
	String makeString(Hashtable ht)
	{
		String temp = "[null]";
		if (ht!=null){
			// Each entry is rendered as {key-->value} in key enumeration order, not insertion
			// order. An empty table gives "<Hashtable>{}".
			temp = "<Hashtable>{";
			if  (!ht.isEmpty()){
				Enumeration keys = ht.keys();
				// A do-while is used here because the isEmpty check already guarantees at least
				// one key.
				do {
					Object kw = keys.nextElement();
					Object va = ht.get(kw);
					temp = temp + "{"+makeString(kw)+"-->"+makeString(va)+"}";
				} while (keys.hasMoreElements());
			}
			temp = temp + "}"; 
		}
		return temp;    	
    }
	
    /**
     *  answer a string representation of a CimResourceAccess
     */
    public String makeString(CimResourceAccess cra){
    	String temp = "[null]";
    	if (cra!=null){
    		temp = cra.getResourceInfo();
    	}
    	return temp;
	}
    
    /**
	 * generalized method for a Vector/Array/String
	 * @param obj
	 * @return some string
	 */
    public String makeString(Object obj)
	{
	  /**
	   * check for null address
	   */
	  if (obj==null){
	  	// A null argument prints as "[null]", the same marker the other overloads use.
	  	return "[null]";
	  }
	  /**
	   * answer string for array
	   */
	  int dim = 0;
	  try
	  {
	    dim = Array.getLength(obj);
	  }
	  catch (IllegalArgumentException e)
	  {
	    dim = -1;
	  }
	  // A zero-length array and a non-array (dim -1, since Array.getLength throws
	  // IllegalArgumentException for them) both skip this block and fall through to the class-name
	  // dispatch.
	  if (dim>0){
	  	// The element count is shown in the header, for example "<ObjectArray[2]>{...}" for two
	  	// elements.
	  	String temp = "<ObjectArray["+makeString(dim)+"]>{";
	  	for (int i=0;i<dim;i++){
      		String temp0 = "";
			// Elements after the first are preceded by " |", so n elements produce n-1 separators.
			if (i>0){
				temp0 = " |";
			}
	  		// Only Object arrays reach this cast. The check above lets every non-empty array
	  		// through, so a primitive array would fail here with a ClassCastException.
	  		Object singleObj = ((Object [])obj)[i];
	  		if (singleObj==null){
	  			// Null elements are replaced by the "[null]" text, so they print like a null
	  			// argument.
	  			singleObj = "[null]";
	  		}
  			temp = temp + temp0 + makeString(singleObj);
		}
	  	temp = temp + "}";
	  	return temp;
	  }
	  /**
	   * answer string for complex type objects
	   */
	  Class cls = obj.getClass();
	  // Dispatch goes by the suffix of the runtime class name. A subclass with a different name
	  // falls through to the generic "<class>{toString}" form. Each branch casts so the call binds
	  // to the type-specific overload instead of recursing into this method.
	  String className = cls.getName();
	  if (className!=null){
		  if (className.endsWith(".String")){
		  	String text = (String) obj;
		  	return makeString(text);
		  }
		  if (className.endsWith("IeaParmlibCacheElement")){
			IeaParmlibCacheElement ce = (IeaParmlibCacheElement) obj;
			return makeString(ce);
		  }
		  if (className.endsWith( "CimValueFolder")){
		  	CimValueFolder cvf = (CimValueFolder) obj;
		  	return makeString(cvf);
		  }
		  // CimValueFolderList and CimValueFolderRecord are cast to CimValueFolder, so both must
		  // stay assignable to it or the cast throws.
		  if (className.endsWith("CimValueFolderList")){
		  	CimValueFolder cvf = (CimValueFolder) obj;
		  	return makeString(cvf);
		  }
		  if (className.endsWith( "CimValueFolderRecord")){
			CimValueFolder cvf = (CimValueFolder) obj;
			return makeString(cvf);
		  }
		  if (className.endsWith( "CimManagedObjectID")){
			CimManagedObjectID id = (CimManagedObjectID) obj;
			return makeString(id);
		  }
		  if (className.endsWith("CimManagedObject")){
		  	CimManagedObject managed = (CimManagedObject) obj;
		  	return makeString(managed);
		  }
		  if (className.endsWith("CimResourceNode")){
		  	CimResourceNode node = (CimResourceNode) obj;
		  	return makeString(node);
		  }
		  if (className.endsWith("CimResourceElement")){
		  	CimResourceElement element = (CimResourceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("CimResourceListElement")){
		  	CimResourceElement element = (CimResourceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("CimResourceBasicElement")){
		  	CimResourceElement element = (CimResourceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("CimResourceReferenceElement")){
		  	CimResourceReferenceElement element = (CimResourceReferenceElement) obj;
		  	return makeString(element);
		  }
		  if (className.endsWith("Vector")){
		  	Vector vector = (Vector) obj;
		  	return makeString(vector);
		  }
		  if (className.endsWith( "IeaSuffixList")){
		  	String text = "<IeaSuffixList>{"+ ((IeaSuffixList) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith( "CimAlphaNumeric")){
		  	String text = "<CimAlphaNumeric>{"+ ((CimAlphaNumeric) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith( "CimToken")){
		  	String text = "<CimToken>{"+ ( (CimToken) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith( "IeaParmlibActivationData")){
		  	IeaParmlibActivationData ipad = (IeaParmlibActivationData) obj;
		  	return makeString(ipad);
		  }
		  if (className.endsWith("CimDirectoryElement")){
		  	CimDirectoryElement cde = (CimDirectoryElement) obj;
		  	return makeString(cde);
		  }
		  if (className.endsWith( "IeaParmlibDataset")){
		  	IeaParmlibDataset ipd = (IeaParmlibDataset) obj;
		  	return makeString(ipd);
		  }
		  if (className.endsWith("CimInteger")){
		  	String text = "<CimInteger>{"+ ( (CimInteger) obj ).getValue()+"}"; 
		  	return makeString(text);
		  }
		  if (className.endsWith(".Integer")){
		  	Integer integer = (Integer) obj;
		  	return makeString(integer);
		  }
	  }
	  // Fallback for any type not matched above, in the form "<fully.qualified.Name>{toString()}".
	  return makeString("<"+className+">{"+obj.toString()+"}");
	}

    /**
     * answers an rc string for an int rc
     * @param i1
     */
    public String makeRcString(int i1)
    {
     return makeString("rc=",i1);
    }
    
    /**
     * answers an rc string for a boolean rc
     * @param b1
     */
    public String makeRcString(boolean b1)
    {
     return makeString("rc=",b1);
    }
    
    /**
     * answers an rc string for a string rc
     * @param s1
     */
    public String makeRcString(String s1)
    {
     return makeString("rc=",s1);
    }

    /**
     * make function group string
     * @param fct
     */
    public String makeFctString(int fct)
    {
      // Codes without a case, including 12 and anything outside 1 to 23, map to "?????".
      String temp = "?????";
      switch (fct){
         case 1:                       temp = "REFRESH";                 break;
         case 2:                       temp = "PREPAREUPDATE";           break;
         case 3:                       temp = "CHECK_UPDATE";            break;
         case 4:                       temp = "CHECK_UNDOUPDATE";        break;
         case 5:                       temp = "CHECK_ACTIVATE";          break;
         case 6:                       temp = "SIMULATE_UPDATE";         break;
         case 7:                       temp = "SIMULATE_ACTIVATE";       break;
         case 8:                       temp = "SIMULATE_UNDOUPDATE";     break;
         case 9:                       temp = "UPDATE";                  break;
         case 10:                      temp = "UNDOUPDATE";              break;
         case 11:                      temp = "ACTIVATE";                break;
         case 13:                      temp = "SETBACKUP";               break;
         case 14:                      temp = "RESTOREBACKUP";           break;
         case 15:                      temp = "SET_BACKUP_COMMIT";       break;
         case 16:                      temp = "COMMIT_UPDATE";           break;
         case 17:                      temp = "SIMULATE_COMMIT_UPDATE";  break;
         case 18:                      temp = "CHECK_COMMIT";            break;
         case 19:                      temp = "INSTANTIATE";             break;
         case 20:                      temp = "SIMULATE_INSTANTIATE";    break;
         case 21:                      temp = "UNDOINSTANTIATE";         break;
         case 22:                      temp = "SIMULATE_UNDO_INSTANTIATE";break;
         case 23:                      temp = "INIT";                    break;
         default:
           break;
      }
      return temp;
    }
    
	/**
	 * answer string for an inp string, where null values are converted into the text [null]
	 * @param inp
	 */
	private String nullOrString(String inp)
    {
        if (inp == null)
        {
            return "[null]";
        }
        return inp;
    }

	/**
	 * event counters by event name
	 */
	Hashtable events = new Hashtable(10);
	
	/**
	 * count event by name. increases the count of the event by 1 and returns the new count
	 */
    public int countEvent(String event){
    	String THISMETHOD = "countEvent";

    	/**
    	 * get previous known values from table
    	 */
    	Integer counter = null;
    	// The first occurrence of an event starts at 1. Example: three calls for the same name
    	// return 1, 2 and 3.
    	Object alreadyThere = events.get(event);
    	if (alreadyThere!= null){
    		counter = (Integer) alreadyThere;
    		counter = new Integer(1 + counter.intValue());
    	}
    	else {
    		counter = new Integer(1);
    	}
    	
    	/**
    	 * adapt the item in the table
    	 */
    	events.put(event,counter);
    	
    	/**
    	 * dump event
    	 */
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.countEvent", 
						CimTrace.getIndentString()
			+ "Information: "
			+ makeString("Event=",event,"counter="+ counter
			)); 
		}
    	
    	return counter;
    }

    /**
     * finds a condition by a given event and a condition in the tradional comparative form
     */
    public boolean findIf(String event, String compares, int value)
    {
    	String THISMETHOD = "findIf";

    	/**
    	 * get previous known values from table
    	 */
    	int counter = 0;
    	Object alreadyThere = events.get(event);
    	if (alreadyThere!= null){
    		// The stored value is always an Integer, because countEvent is the only writer shown.
    		counter = (Integer) alreadyThere;
    	}

    	boolean ok = false;
    	
    	// Outside XTRA_DEBUG the condition is never evaluated and the method always returns false.
    	// The guarded loopIf and exceptionIf overloads then never fire.
    	if (XTRA_DEBUG){
    	/**
    	 * find condition
    	 */
    	if (compares !=null){
    		// Each operator character is tested on its own, so ">=" is true when either ">" or "="
    		// holds. A string with none of "=", ">" or "<" always gives false. Example: counter 3,
    		// compares ">=", value 3 gives true.
    		if (compares.indexOf("=")>=0&&counter==value){
    			ok = true;
    		}
    		if (compares.indexOf( ">")>=0&&counter>value){
        		ok = true;
        	}
    		if (compares.indexOf( "<")>=0&&counter<value){
        		ok = true;
        	}
    	}
    	
    	/**
    	 * dump event
    	 */
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.findIf", 
						CimTrace.getIndentString()
			+ "Information: "
			+ makeString("Event=",event,compares, makeString(value),"result=",makeString(ok)
			)); 
		}
    	}//if (XTRA_DEBUG)
    	
    	return ok;
    }
    
	/**
	 * conditional loop 
	 * @param pointID
	 */
	public void loopIf(	int pointID 
						) 
	{
		String THISMETHOD = "loopIf";
	
		/**
		 * get condition code from config
		 */
		int valFromPolicy = getPolicyAlternateAlloc();

		
		if (XTRA_DEBUG){
			/**
			 * dump parms
			 */
			if (CimExtendedTrace.cvTrcLvl){
				CimTrace.trace(2, "IeaParmlibController.loopIf", 
							CimTrace.getIndentString()
				+ "Information: "
				+ makeString("loop check at:",pointID,"condition=",valFromPolicy
				)); 
			}
		
			/**
			 * check condition: loop when the policy value matches the point id
			 */
			if (valFromPolicy == pointID){
				long l1=0;
				long l2=0;
				long l3=0;
				for (l1=0;l1<100000000;l1++){
					System.out.println(" ---IeaParmlibController test "
							+pointID
							 +". *****cancel ! *****"
					                  );
					if (CimExtendedTrace.cvTrcLvl){
						CimTrace.trace(2, "IeaParmlibController.loopIf", 
									CimTrace.getIndentString()
						+ "Information: "
						+ makeString("loop at:",pointID
						)); 
					}		
					for (l2=0;l2<1000000;l2++){
						l3++;
					}
				}
			}//condition
		}//XTRAdebug
	}//loopIf
	
	/**
	 * conditional loop 
	 * @param pointID
	 * @param event
	 * @param compares
	 * @param value
	 */
	public void loopIf(	int pointID , String event, String compares, int value) 
	{
		// Both the event condition and the policy match must hold. With XTRA_DEBUG off, findIf is
		// false, so nothing happens.
		if (findIf(event,  compares,  value)){
			loopIf(pointID);
		}//find
	}//loop

	/**
	 * conditional exception, thrown when the policy value matches the point id
	 * 
	 * @param pointID
	 */
	public void exceptionIf(int pointID ) throws CimException 
	{
		String THISMETHOD = "exceptionIf";
	
		/**
		 * get condition code from config
		 */
		int valFromPolicy = getPolicyAlternateAlloc();

		
		if (XTRA_DEBUG){
			/**
			 * dump parms
			 */
			if (CimExtendedTrace.cvTrcLvl){
				CimTrace.trace(2, "IeaParmlibController.exceptionIf", 
							CimTrace.getIndentString()
				+ "Information: "
				+ makeString("exception check at:",pointID,"condition=",valFromPolicy
				)); 
			}
		
			/**
			 * check condition
			 */
			if (valFromPolicy == pointID){
				throw new CimException (internalError(false,"999","Test","Test","Test"));
			}//condition
		}//XTRA debug
	}//exceptionIf

	/**
	 * conditional exception 
	 * @param pointID
	 * @param event
	 * @param compares
	 * @param value
	 */
	public void exceptionIf(	int pointID , String event, String compares, int value) throws CimException
	{
		if (findIf(event,  compares,  value)){
			exceptionIf(pointID);
		}//find
		return;
	}//exceptionIf


	/**
	 * trace PDS member
	 */
	public boolean tracePDSMember(CimDatasetDD dd)
	{
		IeaParmlibController ipc = getIPC();
		String THISMETHOD = "tracePDSMember";
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.tracePDSMember", 
						CimTrace.getIndentString()
			+ "Parameters: "
			+ makeString(dd
			)); 
		}
		boolean rc = false;
		if (dd!=null){
			CimDatasetReader dsr = null;
			BufferedReader inr = null;
			String line = null; 
			try{
				dsr = new CimDatasetReader(dd);
				inr = new BufferedReader(dsr);    
				// Line numbers in the trace are 1-based.
				int iLine = 1;
				// rc turns true only once a line is read. A null dd or an empty member returns
				// false. An IOException after some lines keeps rc true.
				while ((line = inr.readLine()) != null )
				{
					rc = true;
					if (CimExtendedTrace.cvTrcLvl){
						CimTrace.trace(2, "IeaParmlibController.tracePDSMember", 
									CimTrace.getIndentString()
						+ "Information: "
						+ ipc.makeString(
								"Line",iLine,line
						)); 
					}
					iLine++;
				}
		    }//try
			catch (IOException e){
				if (CimExtendedTrace.cvTrcLvl){
					cvTrace.diagnostic("IOException during trace", "IeaParmlibController", THISMETHOD);
					cvTrace.traceException(e);
				}//trace
			}
			finally{//ensure file is closed for allocated datasets
				try{
					// Closing the BufferedReader also closes the wrapped dataset reader. dsr is
					// closed directly only when the BufferedReader was never built. Failures on
					// close are swallowed so they cannot hide the result.
					if (inr!=null){
						inr.close();
					}
					else if (dsr!=null){
						dsr.close();
					}
				} catch (Exception e){}
			}
		}
		
		/**
		 * return
		 */
		if (CimExtendedTrace.cvTrcLvl){
			CimTrace.trace(2, "IeaParmlibController.tracePDSMember", 
						CimTrace.getIndentString()
			+ "Return information: "
			+ makeRcString(rc
			)); 
		}
		return rc;
	}
	
	
	/**
	 * get LNKLST name
	 */
	String getLNKLSTName() throws CimException
	{
		return ldap.getImageProperty("LNKLSTNAME");
	}

	/**
	 * set LNKLST name
	 * @param name
	 */
	void setLNKLSTName(String name) throws CimException 
	{
		ldap.setImageProperty("LNKLSTNAME", name);
	}

	/**
	 * is PROGxx converted ?
	 */
	boolean isPROGxxConverted() throws CimException
	{
		String THISMETHOD = "isPROGxxConverted";

		boolean value = false;
		// Only the exact text "TRUE" counts as converted. Any other value, including lowercase
		// "true", reads as false.
		if (ldap.getImageProperty("PROGxxConverted").equals("TRUE")){
			value = true;
		}//converted
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Converted="+value, "IeaParmlibController", THISMETHOD);
		}
		return value;
	}//valconverted

	/**
	 * set PROGxx converted
	 * @param value
	 */
	void setPROGxxConverted(boolean value) throws CimException 
	{
		String THISMETHOD = "setPROGxxConverted";

		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Converted="+value, "IeaParmlibController", THISMETHOD);
		}
		
		/**
		 * set if necessary
		 */
		if (value){
			// Flags are stored as the text "TRUE" or "FALSE", matching what the getters compare
			// against.
			ldap.setImageProperty("PROGxxConverted", "TRUE");
		}
		else {
			ldap.setImageProperty("PROGxxConverted", "FALSE");
		}	
	}//set PROGxx converted


	/**
	 * is PROGxx committed ?
	 * 
	 * @throws CimException
	 */
	boolean isPROGxxCommitted() throws CimException
	{
		String THISMETHOD = "isPROGxxCommitted";

		boolean value = false;
		// Same rule as the converted flag: only "TRUE" means committed.
		if (ldap.getImageProperty("PROGxxCommitted").equals("TRUE")){
			value = true;
		}//committed
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Committed="+value, "IeaParmlibController", THISMETHOD);
		}
		return value;
	}//valcommitted

	/**
	 * set PROGxx  committed
	 * @param value
	 */
	void setPROGxxCommitted(boolean value) throws CimException 
	{
		String THISMETHOD = "setPROGxxCommitted";

		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("Committed="+value, "IeaParmlibController", THISMETHOD);
		}
		
		/**
		 * set if necessary
		 */
		if (value){
			ldap.setImageProperty("PROGxxCommitted", "TRUE");
		}
		else {
			ldap.setImageProperty("PROGxxCommitted", "FALSE");
		}	
	}//set PROGxx committed
	
	/**
	 * is APFxx commit requested ?
	 */
	boolean isAPFxxCommitRequested() throws CimException 
	{
		String THISMETHOD = "isAPFxxCommitRequested";

		boolean value = false;
		// Only "TRUE" means a commit was requested.
		if (ldap.getImageProperty("APFxxCommitRequested").equals("TRUE")){
			value = true;
		}//commitreq
		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("APF Commit requested="+value, "IeaParmlibController", THISMETHOD);
		}
		return value;
	}

	/**
	 * set APFxx commit requested
	 * @param value
	 */
	void setAPFxxCommitRequested(boolean value) throws CimException 
	{
		String THISMETHOD = "setAPFxxCommitRequested";

		if (CimExtendedTrace.cvTrcLvl){
			cvTrace.information("APF Commit requested="+value, "IeaParmlibController", THISMETHOD);
		}
		
		/**
		 * set if necessary
		 */
		if (value){
			ldap.setImageProperty("APFxxCommitRequested", "TRUE");
		}
		else {
			ldap.setImageProperty("APFxxCommitRequested", "FALSE");
		}	
	}//set APFxx commit requested

	/**
	 * handling of ME request
	 * @param request
	 * @throws CimException
	 */
	public void adaptRequest(CimRequest request) throws CimException 
	{
		String THISMETHOD = "adaptRequest";
		cvTrace.information("request="+request, "IeaParmlibController", THISMETHOD);
		
    	// if an lnk request names "*", replace it by the LNKLST name owned by the managed system
		String cimName = request.getValueForKeyword("CimName");
		if (cimName!=null){ 	
			// Only these lowercase lnk command names are adapted. Any other CimName passes through
			// untouched.
			if (cimName.equals("lnkadd")     ||
				cimName.equals("lnkalloc")   || 
				cimName.equals("lnkdefine")  ||
				cimName.equals("lnkdelete")  ||
				cimName.equals("lnktest")    ||
				cimName.equals("lnkunalloc") || 
				cimName.equals("lnkundefine")||
				cimName.equals("lnkupdate")
			){			
			  String name = request.getValueForKeyword("name");
			  // Only the exact text "*" is replaced. The request is changed in place, so later
			  // handling sees the system-owned LNKLST name.
			  if (name!=null &&name.equals("*")){
				// A new converter is built per matching request to read the LNKLST name of the
				// managed system.
				IeaProgXXConverter converter = new IeaProgXXConverter(this, ivMessageHandler, ivSupporterObject);
				String msysLnkName = converter.getLNKLSTName();  
				request.setValueForKeyword("name", msysLnkName);
				if (CimExtendedTrace.cvTrcLvl){
					cvTrace.information("msys owned LNKLST name is "+msysLnkName+", request="+request, "IeaParmlibController", THISMETHOD);
				}
			 }//name=*
			}//command
		}//CimName !=null
	}
	
	/**
	 * answers whether the dataset, with symbols resolved, is cataloged;
	 * a name that still contains a symbol is taken as cataloged
	 * @param datasetName
	 * @throws CimException
	 */
	boolean isDatasetCataloged(String datasetName) throws CimException 
	{
		final String METHOD = "isDatasetCataloged";
		boolean exists = true;
		String dsn = datasetName;
		if (CimExtendedTrace.cvTrcLvl)
		{
			cvTrace.internalCall(datasetName, true, "IeaParmlibController", METHOD);
		}
		// exists starts true. It stays true when resolve yields null and when the resolved name
		// still holds a symbol, because no catalog lookup is made then.
		if (ivSymbolTable.containsSymbol(datasetName))
		{
			dsn=ivSymbolTable.resolve(datasetName);
		}
		
		if (dsn!=null){
			if (!ivSymbolTable.containsSymbol(dsn))
			{
				CimDatasetDDName ddName = new CimDatasetDDName(dsn);
				// The catalog is queried only for a fully resolved name.
				exists = (CimDatasetUtilities.datasetExists(ddName));
				if (CimExtendedTrace.cvTrcLvl)
				{
				    cvTrace.internalCall("returning "+exists, false, "IeaParmlibController", METHOD);
				}
			}
		}
		return exists;
	}

	/**
	 * for doc purpose
	 */
	public void docu(){
	}

}
