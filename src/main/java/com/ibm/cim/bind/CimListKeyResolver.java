package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimResourceFunctionElement;
import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderChoice;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

import java.util.Hashtable;

/**
 * This class modifies a list by creating a new list element for every unique key found.
 * The new list will have a key folder [/list/content/folders/value] containing
  *one single key.
 */
public class CimListKeyResolver extends CimListResolver
{
  private static final String cvCLASS = "CimListKeyResolver";

  //---------------------------------------------
	// C L A S S H I E R A R C H Y
	//---------------------------------------------
	public CimListKeyResolver() { super();}

	//-----------------------------------------------
	// S U P P O R T    F U N C T I O N S
	//-----------------------------------------------
	/**
	 * This method retrieves the key folder out of a given value folder
	 * @param value the value folder to be examined
	 * @return The key folder [/list/content/folders/value] that has a key function in its
	 *  function array. If there's no key function, null will be returned
	 */
	private CimValueFolder getKeyFolder(CimValueFolder value)
	                             throws CimException
	{
		// Depth-first search: the folder itself is checked before its children, and the first
		// folder found wins.
		cvTrace.externalCall(null, true, cvCLASS, "getKeyFolder");

		if (value == null)
		{
			cvTrace.externalCall("input value was null => returning null", false, cvCLASS, "getKeyFolder");
			return null;
		}

		// does value have at least one function with given name
		CimResourceFunctionElement keyFunction = value.getFunctionOfType(KEY_FUNCTION);
		if (keyFunction != null)
		{
			cvTrace.information("Key folder found; Folder name="+value.getName(), cvCLASS, "getKeyFolder");
			cvTrace.externalCall("Key folder found (1)", false, cvCLASS, "getKeyFolder");
			return value;
		}

		// search the child folders for a key folder
		if (value.getFolderType() != 100)
		{
			CimValueFolder child;
			for (int i=0; i<value.getNumberOfElements(); i++)
			{
				child = value.getElementAt(i);
				CimValueFolder keyFolder = getKeyFolder(child);
				if(keyFolder != null)
				{
					cvTrace.externalCall("keyFolder found (2)", false, cvCLASS, "getKeyFolder");
					return keyFolder;
				}
			}
		}
		else
		{
			// For a choice, only the current choice is searched; a null choice yields null through
			// the null check.
			CimValueFolderChoice choice = (CimValueFolderChoice) value;
			CimValueFolder child = choice.getCurrentChoice();
			CimValueFolder keyFolder = getKeyFolder(child);
			if(keyFolder != null)
			{
				cvTrace.externalCall("keyFolder found (3)", false, cvCLASS, "getKeyFolder");
				return keyFolder;
			}
		}

		cvTrace.externalCall(null, false, cvCLASS, "getKeyFolder");
		// nothing found => return null
		return null;
	}

    /**
	 * init method for class CimListKeyResolver.
     */
	public void init()
              throws CimException
	{
		// reset the table of already detected keys
    ivKeys = new Hashtable();
    if (cvTrace.cvTrcLvl)
    {
      cvTrace.information("init completed", cvCLASS, "init");
    }
	}

	//-----------------------------------
	// C L A S S M E T H O D S
	//-----------------------------------
  /**
   * Resolves the source List into the Output list
   *
   * This routine walks through the input array of folders and compares the values of the selected
   * key folders with the values of the already detected keys. In case of a match, the values
   * of the matching output folder value folder will be overridden. In case of no match, a new
   * list folder element will be created.
   */
  protected void insertList(CimValueFolder sourceList, CimValueFolder outputList)
                     throws CimException
  {
    CimValueFolder keyFolder = null;

    // only unique key values will be inserted in the output array of value folders
    // all doubled key values cause the already existing folders to be overwritten.
    // For each key the index in the output array of the corresponding value folder
    // is stored in the keys table.
    for (int j = 0; j < sourceList.getNumberOfElements(); j++)
    {

      CimValueFolder source = sourceList.getElementAt(j);
      keyFolder = getKeyFolder(source);
      if (keyFolder != null)
      {
        //===========================================
        // we have got at least one key -> get a key tokenizer
        if (ivKeyTokenizer == null)
        {
          CimResourceFunctionElement keyFunction = keyFolder.getFunctionOfType(KEY_FUNCTION);
          // Created once from the first key folder found and reused for all later sources and
          // calls; init does not reset it.
          ivKeyTokenizer = (CimKeyTokenizer) keyFunction.createInstance();
          cvTrace.information("KeyTokenizer class loaded", cvCLASS, "insertList");
        }

        // ", " splits on comma or space. Example: "a, b c" gives three keys, and the source is
        // copied into one output element per key.
        String[] keys = ivKeyTokenizer.getKeys(keyFolder, ", ");
        for (int i=0; i < keys.length; i++)
        {
          insertListElement(source, outputList, keys[i]);
        }
      }
      else
      {
        // no folder with key function
        cvTrace.information("Value Folder contains no key folder or key folder has no values", cvCLASS, "insertList");
      }
    }
  }

  /**
   * Sets the value of a list element in output according to a value folder in input
   * @param source Inputfolder (currently must be a list)
   * @param outputList Outoup folder (currently always list)
   * @param key Key value for this input folder
   */
  private void insertListElement(CimValueFolder source, CimValueFolder outputList, String key)
                          throws CimException
  {
    CimValueFolder target;
    // ivKeys maps each key to the index of its output element. These indices hold only while no
    // element is removed without a later init.
    Integer index = (Integer) ivKeys.get(key);

    if (index != null)
    {
      int i = index.intValue();
      // key value already existed in list => overwrite the element at the stored index
      target = outputList.getElementAt(i);

      // except for the key value, just overwrite the value folder
      copyValueFolder(target, source);
    }
    else  // insert other values into a new list element instead of modifying the default element
    {
      // The size before the append is the index the new element gets.
      index = new Integer(outputList.getNumberOfElements());
      ivKeys.put(key, index);
      // output list is currently always a list => no need to check type
      target = ((CimValueFolderList) outputList).addElementAsLast();

      // except for the key value, just copy the value folder
      copyValueFolder(target, source);
    }

    // search the key folder and set its value attribute to the single key
    CimValueFolder keyFolder = getKeyFolder(target);
    if (keyFolder != null)
    {
      // Replaces the copied key list with the single key. Example: a source key "a,b" produces
      // elements keyed "a" and "b".
      keyFolder.setValue(key);
    }
  }

	//---------------------------------------------
	// I N S T A N C E   V A R I A B L E S
	//---------------------------------------------
	private Hashtable ivKeys = null;
  private CimKeyTokenizer ivKeyTokenizer = null;

	//-----------------------------------------------
	// C O N S T A N T S
	//-----------------------------------------------
	static final String KEY_FUNCTION = "defineKey";

}
