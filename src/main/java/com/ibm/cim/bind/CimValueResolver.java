package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimCheckConsistency;
import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Hashtable;

/**
 * Class CimValueResolver
 * <BR><H3>Description</H3>
 * Base resolver that picks the resolver given in the schema (or a default
 * resolver) and delegates the resolving of the different value folders to it.
 * Resolver instances are cached by class name.
 */                                        


public class CimValueResolver
{
    private static final String cvCLASS = "CimValueResolver"; 

    private static Hashtable cvInstances = new Hashtable();
    
    protected static CimExtendedTrace cvTrace = null;

	/**
	 * Method init
	 * <BR><H3>Description</H3>
	 *     <p> called each time the resolver is returned by getInstance
	 */
	public void init() throws CimException {
        // Subclasses may override this. The base version only traces entry and exit.
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("init not overwritten",true,cvCLASS,"init");
            
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("init not overwritten",false,cvCLASS,"init");
	}
	
	CimValueResolver() {
	}
	
	// For the given record of VF build a record containing the elements at 
	// the given index
	// vfs: record of VF
	// index: number of the element to copy (i.e. the same in all vfs.elementAt)
	CimValueFolder[] getChildFolders(CimValueFolder[] vfs, int index) throws CimException {
		CimValueFolder[] result = new CimValueFolder[vfs.length];
		for (int i=0; i<vfs.length; i++) {
			// Missing versions stay null at their index, so the result stays aligned with the
			// support names array.
			if (vfs[i] != null) {
				result[i] = vfs[i].getElementAt(index);
			} else {
				result[i] = null;
			}
		}
		return result;
	}
	
	/**
	 * Method resolveAndCheck
	 * @param values: Array of CimValueFolder that should be resolved/compared
	 * @param requestedSupportNames: For each value in values defines how
	 *                               this value should be compared
	 * @param outputRoot: The root of the folder where the resolve result 
	 *                  will be stored. 
	 * @param checkMandatory If true then a check for mandadory parameters
	 *     				also is done
	 * <BR><H3>Description</H3>
	 *  This method resolves the request respectively compares 
	 *  the values that are stored in values. The result is stored
	 * in the value folder.<br>
	 * This method also calls the consistency checker of the schema.
	 */
	public void resolveAndCheck(CimValueFolder[] values, 
	        String[] requestedSupportNames, 
	        CimValueFolder outputRoot,
	        boolean checkMandatory)	   throws CimException {

	    // Resolve runs first so that the consistency checker and the mandatory check see the
	    // resolved result.
	    resolve(values, requestedSupportNames, outputRoot);
	    
	    CimResourceFunctionElement consistencyFunction = 
	        outputRoot.getFunctionOfType(CimValueResolver.CONSISTENCY_FUNCTION);
	    
	    try {
		    // call a consistency checker for the overall structure
	        if (consistencyFunction != null) {
			    CimCheckConsistency checker;
		        checker = (CimCheckConsistency)consistencyFunction.createInstance();
                // This trace is not guarded by cvTrcLvl, so it is written on every check that has
                // a checker.
                cvTrace.information("Calling consistency checker " + checker.getClass().getName(),
                    cvCLASS, "resolveAndCheck");
				// only non-empty, non-default values are checked
				if (!outputRoot.isEmpty() && !outputRoot.isDefault()) {
					CimValueFolder copy = checker.checkConsistency(outputRoot);
					// The checker may return another folder. Its content is copied into outputRoot
					// because callers keep their reference to outputRoot.
					if (copy != outputRoot) {
						copy.makeCopyInto(outputRoot);
					}
			   }
		    }
		    	    
            if (checkMandatory) {
                if (cvTrace.cvTrcLvl) cvTrace.information("checking mandatory parameters",cvCLASS,"resolveAndCheck");
                
                if (!outputRoot.isEmpty() && !outputRoot.isDefault()) {
                    checkMandatoryParameters(outputRoot);
                }
            }
        } catch (CimException e) {
            
		    // Any CimException from the checks is logged as CIMB1012 with the traced output folder
		    // and then rethrown unchanged.
		    String[] fillin = new String[1];
			fillin[0] = CimHistory.traceValueFolder(outputRoot,null);
		
		    CimMessage message = CimRequestController.getMessageHandler().getCimMessage("CIMB1012",fillin);
		    CimRequestController.logMessage(message);
		    throw e;
		}
		
        if (cvTrace.cvTrcLvl) cvTrace.information("consistency check done",cvCLASS,"resolveAndCheck");
    }
    
	
	// goes recursively through the value structure and checks that the 
	// mandatory parameters are filled in
    private void checkMandatoryParameters(CimValueFolder value) throws CimException {
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null,true,cvCLASS,"checkMandatoryParameters");

        
        // A null folder counts as satisfied, so absent branches never fail the check.
        if (value == null) {
            if (cvTrace.cvTrcLvl) cvTrace.internalCall("Value was null",false,cvCLASS,"checkMandatoryParameters");
            return;
        }
        
		switch (value.getFolderType()) {
            case 102:
            {
                int nr = value.getNumberOfElements();
                for (int i=0; i<nr; i++) {
                    CimValueFolder vf = value.getElementAt(i);
                    checkMandatoryParameters(vf);
                }
                break;
            }
            case 100: {
				// choice: only the current choice is checked
				CimValueFolderChoice choice = (CimValueFolderChoice)value;
				// A null current choice ends the check for this branch, because null folders
				// return at once.
				CimValueFolder vf = choice.getCurrentChoice();
				checkMandatoryParameters(vf);
                break;
            }
			case 103: {
				// every field is checked
				for (int i=0; i<value.getNumberOfElements(); i++) {
					CimValueFolder vf = value.getElementAt(i);
					checkMandatoryParameters(vf);
				}
				break;
			}
        	case 101: {
        	    // simple value: check value
        	    if (value.isMandatory() && value.getValue() == null) {
				    String[] fillin = new String[1];
				    fillin[0] = value.getName();
					throw new CimException (CimRequestController.getMessageHandler().getCimMessage("CIMB1013", fillin));
			    }
		    	break;
        	}
            // Any other folder type aborts the whole check with CIMB1010.
            default : {
			    String[] fillin = new String[1];
			    fillin[0] = ""+value.getFolderType();

			    throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010",fillin)); 
            }
        }
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null,false,cvCLASS,"checkMandatoryParameters");

    }
    
    /**
     * Method resolve
     * @param values: For each version of the folder a folde containing
     *                the same structure as the outputRoot but with the stored value
     *                This folder will be the basis for the resolve result
     * @param requestedSupportNames: For each of the values in values this
     *                               defines the resolve mode (Assure, Force or Reject);
     *                               if null then Assure is used for all values
     * @param outputRoot: The root of the folder where the resolve result 
     *                  will be stored.
     * @exception CimException if the folder type is unknown or the
     *                  resolver can not be loaded
     * <BR><H3>Description</H3>
     *  This method resolves the request respectively compares 
     *  the values. The resolver given by the function resolveValue
     *  in the schema is used; if there is none, the default resolver
     *  CimMergeResolver is used.
     * 
     *   Use the method 
     *     <code>CimValueResolver.getInstance(className, traceFile)</code> 
     *     to use another resolver.     
     */
    public void resolve(CimValueFolder[] values, 
            String[] requestedSupportNames, 
            CimValueFolder outputRoot) 
               throws CimException {
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("",true,cvCLASS,"resolve");

        // default values for requestedSupportNames if null
        String[] supportNames = requestedSupportNames;
        String nextResolverClass = null;
        
        if (supportNames == null) {
            // Example: three versions and no names give {ASSURE, ASSURE, ASSURE}, so every version
            // has a mode at the same index.
            supportNames = new String[values.length];
            for (int i=0; i<values.length; i++) {
                supportNames[i] = ASSURE;
            }
        }
        // get one of the valuesto analyse it
        CimValueFolder valueFolder = null;
        // The first non-null version is the template for folder type and element count. If every
        // version is null, nothing is resolved and outputRoot is left unchanged.
        for (int i=0; i<values.length && valueFolder == null; i++) {
            valueFolder = values[i];
        }
        if (valueFolder != null) {

            // pick the right resolver
            CimResourceFunctionElement resolveFunction = outputRoot.getFunctionOfType(RESOLVE_FUNCTION);
            if (resolveFunction != null) {
                nextResolverClass = resolveFunction.getTheClass();
            }
            
            
            switch (valueFolder.getFolderType()) {
    	        case 101 :
    	        case 103 :
    	        {
    	            if (nextResolverClass == null) {
    	                if (cvTrace.cvTrcLvl) cvTrace.verboseInfo("No resolver specified in Schema" +
    	                " => using default resolver CimMergeResolver",
                        cvCLASS, "resolve");
    	                
    	                nextResolverClass = "com.ibm.cim.bind.CimMergeResolver";
    	            }
    	            callNextResolver(nextResolverClass, values, supportNames, null, outputRoot,
						RESOLVE);
    	            break;
    	        }
                case 100 : {
    			    if (nextResolverClass == null) {
    	                if (cvTrace.cvTrcLvl) cvTrace.verboseInfo("No resolver specified in Schema" +
    	                " => using default resolver CimMergeResolver",
                        cvCLASS, "resolve");
    	                
    	                nextResolverClass = "com.ibm.cim.bind.CimMergeResolver";
    	            }
    	            callNextResolver(nextResolverClass, values, supportNames, null, outputRoot,
						RESOLVE);
                    
    			    break;
                }
                case 102 : {
    			    // A resolver named on this folder receives the whole folder at once, so its
    			    // elements are not visited here.
    			    if (nextResolverClass != null) {
					    callNextResolver(nextResolverClass, values, supportNames, null, outputRoot,
						    RESOLVE);
                    } else {
                        // Without a schema resolver the folder is resolved element by element.
                        // outputRoot must have an element at every index the template has, and the
                        // resolver function is looked up again on each child.
                        for (int j=0; j<valueFolder.getNumberOfElements(); j++) {
                            // build a array of the different version of this element j
                            resolve(getChildFolders(values, j), supportNames, 
                                    outputRoot.getElementAt(j)
                            );
                        }
        		    }
                    break;
                }
                default : {
				    String[] fillin = new String[1];
				    fillin[0] = ""+valueFolder.getFolderType();

				    throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010",fillin));
                }
			}
        }
        if (cvTrace.cvTrcLvl) cvTrace.internalCall("",false,cvCLASS,"resolve");
    }
				
	// Calls the next resolver
	// type defines whether the calculateOverwriteValue or the resolve function is called
	protected void callNextResolver(String nextResolverClass, 
				CimValueFolder[] values, String[] supportNames, 
				CimValueFolder actualValue,
				CimValueFolder outputRoot,
				int type) throws CimException {
	    String folderName = null; 
	    // values[0] is used only for the trace name, and it may be null even when later versions
	    // exist.
	    if (values[0] != null) {
	        folderName = values[0].getName();
	    }
	    if (cvTrace.cvTrcLvl) cvTrace.internalCall("Foldername=" + folderName
	    + " => nextResolver=" + nextResolverClass
	    ,true,cvCLASS,"callNextResolver");
		
		CimValueResolver nextResolver = getInstance(nextResolverClass, cvTrace);
		if (nextResolver == null) {
			String[] fillin = new String[1];
			fillin[0] = nextResolverClass;

			throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1007",fillin));
		}
		// Types other than RESOLVE and OVERWRITE call nothing on the next resolver.
		if (type == RESOLVE) {
			nextResolver.resolve(values, supportNames, outputRoot);
		}
		if (type == OVERWRITE) {
            nextResolver.calculateOverwriteValue(values, supportNames, actualValue, outputRoot);
		}
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null,false,cvCLASS,"callNextResolver");        
	}
	
	// This calls the calculateOverwriteValue function of the Resolver
    void  callCalculateOverwriteValue(
            CimValueFolder[] values, 
            String[] supportNames, 
            CimValueFolder actualValue,
            CimValueFolder outputRoot) 
            throws CimException {
        if (cvTrace.cvTrcLvl) cvTrace.externalCall("",true,cvCLASS,"callCalculateOverwriteValue");
    	
        // Without an actual value there is nothing to copy, so outputRoot stays untouched.
        if (actualValue == null) {
            if (cvTrace.cvTrcLvl) cvTrace.externalCall("actualValue=null",false,cvCLASS,"callCalculateOverwriteValue");
            return;
        }
        	    
		CimValueFolder valueFolder = null;
		String nextResolverClass = null;
	    for (int i=0; i<values.length && valueFolder == null; i++) {
		    valueFolder = values[i];
        }
		
		if (valueFolder != null) {
			switch (valueFolder.getFolderType()) {
				case 100 :
				case 101 :
				case 103 : {
				// Do nothing exept the calling of the next resolver
    	            if (nextResolverClass == null) {
    	                if (cvTrace.cvTrcLvl) cvTrace.verboseInfo(
							"No resolver specified in Schema" +
    	                " => using default resolver CimSimpleResolver",
                        cvCLASS, "callCalculateOverwriteValue");
    	                
    	                // The overwrite path defaults to CimSimpleResolver, while resolve defaults
    	                // to CimMergeResolver.
    	                nextResolverClass = "com.ibm.cim.bind.CimSimpleResolver";
    	            }
    	            callNextResolver(nextResolverClass, values, supportNames, actualValue, outputRoot,
						OVERWRITE);
    	            break;
				}
				case 102 : {
				    // nextResolverClass is not read from the schema in this method. A 102 folder
				    // is therefore handled element by element through calculateOverwriteValue, and
				    // actualValue and outputRoot need an element at each index.
				    if (nextResolverClass != null) {
						callNextResolver(nextResolverClass, values, supportNames, actualValue, outputRoot,
							OVERWRITE);
                    } else {
                        // for each element
					    for (int i=0; i<valueFolder.getNumberOfElements(); i++) {
                            // build a array of the different version of this element i
                            calculateOverwriteValue(getChildFolders(values, i), supportNames, 
                                actualValue.getElementAt(i), 
                                outputRoot.getElementAt(i));
						}
    				}
					break;
				}
                default : {
			    	String[] fillin = new String[1];
				    fillin[0] = ""+valueFolder.getFolderType();

				    throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010",fillin));
                }
			}
        }    	
        if (cvTrace.cvTrcLvl) cvTrace.externalCall("",false,cvCLASS,"callCalculateOverwriteValue");
    }


    /**
    * Method getInstance
    * @param className: The name of the resolver class used to resolve 
    *                   multiple versions
    * @param traceFile: The trace file which was defined in the 
    *                      CimRequestController
    * @exception CimException if the class can not be loaded
    *                            or instantiated
    * @return the resolver instance
    * <BR><H3>Description</H3>
    *  This method returns the instance of the resolver. The resolver is stored in 
    *  a hashtable not to generate a new instance each time the method is called.<br>
    */ 
	public static CimValueResolver getInstance(String className, CimExtendedTrace traceFile) throws CimException {
		// The trace is a static field shared by all resolver instances and is replaced on every
		// call, so the last caller's trace is used everywhere. It must not be null, and every
		// other method here needs getInstance to have run first.
		cvTrace = traceFile;		
        if (cvTrace.cvTrcLvl) cvTrace.internalCall(null,true,cvCLASS,"getInstance");
		
		Object key = null;
		
		Class resolverClass = null;
		CimValueResolver resolverClassInstance;
		key = className;
		// Instances are cached per class name, so one resolver object serves all folders and
		// callers. Per-call state must not be kept in fields.
		resolverClassInstance = (CimValueResolver)cvInstances.get(key);
		
		if (resolverClassInstance == null) {
		    try {
		        resolverClass = Class.forName(className);
							        
				if(resolverClass == null) {
                    
                    if (cvTrace.cvTrcLvl) cvTrace.diagnostic("class "+className+" could not be loaded!",
                        cvCLASS, "getInstance");
                    String[] fillin = new String[1];
				    fillin[0] = className;
                    throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1007",fillin));
				}


                // The class must be a CimValueResolver subclass with a no-arg constructor
                // reachable by newInstance. Load, access and instantiation failures all surface as
                // CIMB1007.
                resolverClassInstance = (CimValueResolver)resolverClass.newInstance();
                cvInstances.put(key, resolverClassInstance);                    
                if (cvTrace.cvTrcLvl) cvTrace.internalCall("class "+className+" loaded and stored in hash table",false,cvCLASS,"getInstance");

		    } catch (ClassNotFoundException e) {
			    if (cvTrace.cvTrcLvl) cvTrace.diagnostic("class "+className+": ClassNotFoundException",cvCLASS,"getInstance");

		        String[] fillin = new String[1];
				fillin[0] = className;

		        throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1007",fillin));
            } catch (IllegalAccessException iae) {
                 if (cvTrace.cvTrcLvl) cvTrace.diagnostic("class "+className+": IllegalAccessException",cvCLASS,"getInstance");

		        String[] fillin = new String[1];
				fillin[0] = className;

		        throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1007",fillin));
            } catch (InstantiationException ie) {
                 if (cvTrace.cvTrcLvl) cvTrace.diagnostic("class "+className+": InstantiationException",cvCLASS,"getInstance");

		        String[] fillin = new String[1];
				fillin[0] = className;

		        throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1007",fillin));
		    }
		} else {
			// The class was already in the hashtable => stored instance
            if (cvTrace.cvTrcLvl) cvTrace.internalCall("Found class "+className+" in hash table",false,cvCLASS,"getInstance");
		    resolverClassInstance = (CimValueResolver)cvInstances.get(key);
		}
		// call init method
		resolverClassInstance.init();
		return resolverClassInstance;
	}
							  
					
	// copies the actualValue folder into the outputRoot
	protected void copyValueFolder(CimValueFolder outputRoot, CimValueFolder actualValue)  throws CimException {
		// The target comes first: the actual value is copied into outputRoot.
		actualValue.makeCopyInto(outputRoot);
	}
	/**
     * Method calculateOverwriteValue
     * @param values: For each version of the folder a folde containing
     *                the same structure as the outputRoot but with the stored value
     * @param requestedSupportNames: For each of the values in values this
     *                               defines the resolve mode (Assure, Force or Reject)
     * @param actualValue: The actual value
     * @param outputRoot: The root of the folder where the result 
     *                  will be stored.
     * @exception CimException<br>
     * <BR><H3>Description</H3>
     *  This method calculates the overwite value. This default
     *  implementation copies the actual value into the outputRoot.
     * 
     *   Use the method 
     *  <code>CimValueResolver.getInstance(className, traceFile)</code> 
     *   to use another resolver.     
     */
	public void calculateOverwriteValue(CimValueFolder[] values, 
            String[] requestedSupportNames,
            CimValueFolder actualValue, 
            CimValueFolder outputRoot)
		throws CimException {
		
        if (cvTrace.cvTrcLvl) cvTrace.externalCall("",true,cvCLASS,"calculateOverwriteValue");
        
			// The default ignores the stored versions and their modes and takes the actual value
			// as is.
			copyValueFolder(outputRoot, actualValue);
        if (cvTrace.cvTrcLvl) cvTrace.externalCall("",false,cvCLASS,"calculateOverwriteValue");
    }


	/**
	 * These are the resolve modes stored in a request's Support element. ASSURE is used when none
	 * is given.
	 */
	public static final String ASSURE = "ASSURE";
	public static final String FORCE = "FORCE";
	public static final String REJECT = "REJECT";
	public static final String CONSISTENCY_FUNCTION = "checkConsistency";

    // defining the function in the schema that tries to resolve multiple 
    // values into one
    protected static final String RESOLVE_FUNCTION = "resolveValue";
    
	// the types of actions can occur in calling the next resolver
	protected static final int OVERWRITE = 1;
	/**
	 * These select the call in callNextResolver and must stay distinct, because each is tested on
	 * its own.
	 */
	protected static final int RESOLVE = 2;
    

    static final String cvCopyRight = "\n" + "Licensed Materials - Property of Example\n"
    + "5694-A01\n" + "(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
    + "US Government Users Restricted Rights - Use, duplication, or\n"
    + "disclosure restricted by GSA ADP Schedule Contract with Example\n"
    + "Corp.\n";

}
