package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.common.CimException;

/**
 *   DESCRIPTION:
 *   This resolver merges different ValueFolder into a single one.<br>
 *   <br>
 *   The resolver evaluates CIM helper functions found in the first
 *   ValueFolder (CimResourceFunctionElement).<br>
 *
 *   <p>
 *   Functions which are identified by the resolver and handled:<br>
 *   resolveValue				: function is optional to be added
 *   								  to value folder. If it names
 *   								  another resolver class, the
 *   								  values are passed on to that
 *   								  resolver.<br>
 *   </p>
 */

public class CimMergeResolver extends CimValueResolver
{
	// Define the ENHANCED SOURCE PROPERTIES of this file for VisualAge
	private static final String cvCLASS = "CimMergeResolver";
	static final String cvCopyRight = 
		"\n" +
		"Licensed Materials - Property of Acme Systems\n" +
		"5694-A01\n" +
		"(C) Copyright Acme Systems 2000, 2003. All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication, or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
		"Systems.\n";
	
	/**
	 *   DESCRIPTION:
	 *   This is the main interface to the resolver.<br>
	 *   This method merges the different value folders into the output
	 *   ValueFolder.<br>
	 */
	@Override
	public void resolve(
		CimValueFolder[] values,
		String[] supportNames,
		CimValueFolder outputRoot) throws CimException
	{
		cvTrace.internalCall(null, true, cvCLASS, "resolve");
		
		String			resFunc = null;
		CimValueFolder 	val;
		
		// An empty array leaves outputRoot unchanged.
		if (values.length == 0)
			return;
		
		boolean init = false;
		// Only the first folder is checked for a resolveValue function; functions on later folders
		// are ignored.
		if (values[0] != null)
		{
			CimResourceFunctionElement resolverFunc = values[0].getFunctionOfType("resolveValue");
			if (resolverFunc != null)
			{
				resFunc = resolverFunc.getTheClass();
				if (resFunc != null)
				{
					// Delegation happens only when the named class differs from this object's
					// runtime class name. Naming this class, or giving no class, merges here.
					if (resFunc.equals(getClass().getName()) == false)
					{
						// After handing over to the named resolver, nothing is merged here.
						callNextResolver(resFunc, values, supportNames, null /*old hashtable*/, outputRoot, 2);
						return;
					}
				}
			}
		}
		//
		// There will be created only one output/merged value folder.
		//
		for (int i = 0; i < values.length; i++)
		{
			// 
			// Skip null value folders.
			//
			if (values[i]==null)
			{
				// A null folder needs no support name, but every non-null values[i] needs a
				// non-null supportNames[i], because equals is called on it.
				continue;
			}
			//
			// Here we check if the current ValueFolder has a supportName of FORCE.
			// In that case the ValueFolder is copied into the outputRoot.
			//
			if (supportNames[i].equals("FORCE"))
			{
				//
				//	if target empty, don't copy default values into output
				//
				if (outputRoot.isEmpty() && values[i].isDefault())
				{
					// FORCE with a default input copies only when the output already holds
					// something.
					cvTrace.information("I do not reset empty value folder with " +
						"default value due to supportName=FORCE", cvCLASS, "resolve");
				}
				else
				{
					cvTrace.information("reset ValueFolder '"+values[i].getName()+
						"' due to supportName=FORCE", cvCLASS, "resolve");
					// FORCE copies the whole folder whatever its type and skips the type-specific
					// handling below.
					copyValueFolder(outputRoot, values[i]);
					
					cvTrace.internalCall("value folder copied", false, cvCLASS, "resolve");
				}
				//
				// Continue with next value folder.
				//
				continue;
			}

			// Folders are applied in array order, so for basic values the last non-empty,
			// non-default value wins. The output folder must have the same type as the input,
			// since it is cast to that type below.
			switch(values[i].getFolderType())
			{
				case 100: // choice
				{
					//
					//	if REJECT is set then remove the current choice
					//
					if (supportNames[i].equals("REJECT"))
					{
						// REJECT clears the current choice of the input folder; this branch does
						// not change outputRoot.
						cvTrace.information("reject ValueFolder '"+values[i].getName()+
							"' due to supportName=REJECT", cvCLASS, "resolve");
						
						((CimValueFolderChoice) values[i]).removeCurrentChoice();
					}

					else
					{
						CimValueFolder[] childFolders;
						
						for (int j = 0; j < values[i].getNumberOfElements(); j++)
						{
							//
							// We resolve the sub nodes of the choice of the values.
							//
							childFolders = getChildFolders(values,j);
							// Children are resolved before the choice is set, and supportNames is
							// passed down unchanged, so the same support name list applies at
							// every level.
							resolve(childFolders, supportNames, outputRoot.getElementAt(j));
						}
						
						CimValueFolderChoice choice = (CimValueFolderChoice) values[i];
						
						// A default choice never changes the selected choice of the output.
						if (!choice.isDefault())
						{
							//
							// If a choice is not null, we try to set the current choice in the outputRoot. If
							// we have a null choice, then we do not set the choice in the outputRoot
							//
							val = choice.getCurrentChoice();
							if (val == null)
							{
								cvTrace.verboseInfo("current choice is null => don't overwrite output", cvCLASS, "resolve");
							}
							else
							{
								cvTrace.verboseInfo("set current choice to " + val.getName(), cvCLASS, "resolve");
								((CimValueFolderChoice) outputRoot).setCurrentChoiceTo(val.getName());
							}
						}
						else
						{
							cvTrace.verboseInfo("current choice is default => don't overwrite output", cvCLASS, "resolve");
						}
					}

					break;
				}
				case 101: // basic value
				{
					String	outputVal = null;
					// Reset ValueFolder if REJECT is set
					if (supportNames[i].equals("REJECT"))
					{
						cvTrace.information("reject ValueFolder '"+values[i].getName()+
							"' due to supportName=REJECT", cvCLASS, "resolve");
						// REJECT is mapped to an empty value, which clears the output to null
						// below.
						outputVal = "";
					}

					else
					{
						outputVal = values[i].getValue(); 
					}
					
					// A null input value leaves the output untouched.
					if (outputVal != null)
					{
						// An empty value, whether from REJECT or from the resource, clears the
						// output.
						if (outputVal.equals(""))
						{
							outputRoot.setValue(null);
							cvTrace.information("set '" + values[i].getName() + "'=null because br=\"\"", cvCLASS, "resolve");
						}

						else if (values[i].isDefault())
						{
							cvTrace.verboseInfo(values[i].getName()+" is default value", cvCLASS, "resolve");
							// A default value only fills an output that has no value yet, so it
							// never overwrites a value set by an earlier folder.
							if (outputRoot.getValue() == null)
							{
								values[i].makeCopyInto(outputRoot); // copy not set default
								cvTrace.verboseInfo("set '" + values[i].getName() + "' to default=" + outputVal, cvCLASS, "resolve");
							}
						}

						else
						{
							// A set, non-default value always overwrites the output.
							outputRoot.setValue(outputVal);
							cvTrace.verboseInfo("set '" + values[i].getName() + "'=" + outputVal, cvCLASS, "resolve");
						}
					}
	
					break;
				}
				case 102: // record
				{
					CimValueFolder[] childFolders;
					//
					//	Resolve the sub nodes regular.
					//
					for (int j = 0; j < values[i].getNumberOfElements(); j++)
					{
						childFolders = getChildFolders(values,j);
						// A record ignores its own support name here and only recurses into its
						// children.
						resolve(childFolders, supportNames, outputRoot.getElementAt(j));
					}
					
					break;
				}
				case 103: // list
				{
					//
					//	if REJECT is set then remove all list entries
					//
					if (supportNames[i].equals("REJECT"))
					{
						cvTrace.information("reject ValueFolder '"+values[i].getName()+
							"' due to supportName=REJECT", cvCLASS, "resolve");
						
						// Entries are removed from the end so the remaining indices stay valid.
						for (int j = ((CimValueFolderList) outputRoot).getNumberOfElements()-1; j >= 0 ; j--)
						{
							((CimValueFolderList) outputRoot).removeElementAt(j);
						}
					}
					else
					{
						CimValueFolderList outputList = (CimValueFolderList) outputRoot;
						CimValueFolderList inputList = (CimValueFolderList) values[i];
						//
						// Empty input lists leave the output untouched; default lists
						// are only copied into an empty output list.
						//
						if (inputList.getNumberOfElements() != 0)
						{
							if(values[i].isDefault())
							{
								if(outputList.getNumberOfElements() == 0)
								{
									copyValueFolder(outputList, inputList);
								}
							}

							else
							{

								//
								// Copy the value folder (inputList to the outputList)
								//
								copyValueFolder(outputList, inputList);
							}
						}
					}
					break;
				}
				
				default:
				{
					// Cim Exception
					String[] fillin = new String[1];
					fillin[0] = "" + values[i].getFolderType();
					// An unknown folder type aborts the merge with message CIMB1010, carrying the
					// type number.
					throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010",fillin));
				}

			}
		}

		cvTrace.internalCall(null, false, cvCLASS, "resolve");
	}
}
