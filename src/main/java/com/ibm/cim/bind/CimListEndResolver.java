package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.common.CimException;

import java.util.StringTokenizer;

/**
 * This class modifies a list by appending its
 * elements to the output list
 */
public class CimListEndResolver extends CimListResolver
{
  private static final String cvCLASS = "CimListEndResolver";

	//---------------------------------------------
	// C L A S S H I E R A R C H Y
	//---------------------------------------------
  public CimListEndResolver()
  {
    super();
  }


  /**
   * resolve routine for class CimListEndResolver - main entry point.
   * @param values The list folders to be resolved
   * @param supportNames The support names belonging to the folders
   * @param outputRoot Output list folder
   */
  public void resolve(CimValueFolder[] values, String[] supportNames, CimValueFolder outputRoot)
               throws CimException
  {
    cvTrace.externalCall("", true, cvCLASS, "resolve");

    // Returns before the closing trace call when the array is empty.
    if (values.length == 0) return;

    for (int i=0; i<values.length; i++)
    {
      if (values[i] == null) continue;

      int index = values[i].getFolderType();
      // Only folder type 103 is accepted and is cast as a list; 100 to 102 raise CIMB1009 and any
      // other type raises CIMB1010.
      switch (index)
      {
        case 100:
          String[] fillin = new String[2];
          fillin[0] = getClass().getName();
          fillin[1] = "CimValueFolderChoice";
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", fillin));
        case 101:
          fillin = new String[2];
          fillin[0] = getClass().getName();
          fillin[1] = "CimValueFolderBasic";
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", fillin));
        case 102:
          fillin = new String[2];
          fillin[0] = getClass().getName();
          fillin[1] = "CimValueFolderRecord";
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1009", fillin));

        case 103:
          // supportNames must run parallel to values and hold no null at index i.
          if (supportNames[i].equals("FORCE"))
          {
            cvTrace.information("reset list due to supportName=FORCE", cvCLASS, "resolve");

            // reset the whole list resulting in an empty list
            CimValueFolderList outputList = (CimValueFolderList) outputRoot;
            for (int j = outputList.getNumberOfElements()-1; j >= 0; j--)
            {
               outputList.removeElementAt(j);
            }
            // force creation of internal fields of the class
            // (like e.g. CimListKeyResolver key hashtable)
            init();
          }

          // Checked after the FORCE clear, so FORCE with an empty or default source leaves an
          // empty list.
          if (values[i].isEmpty() || values[i].isDefault())
          {
            // nothing to do
            cvTrace.information("list is empty or default=> it will not be inserted", cvCLASS, "resolve");
            break;
          }

          if(outputRoot.isDefault())
          {
            // a list ending resolver will delete the default list and hence
            // not resolve a list containing entries of the default folder
            CimValueFolderList list = (CimValueFolderList) outputRoot;
            for (int j = list.getNumberOfElements()-1; j >= 0; j--)
            {
               list.removeElementAt(j);
            }
          }

          // A name starting with ASSURE_ONCE merges by matching tokens; any other name goes to the
          // subclass insertList.
          if (supportNames[i].startsWith(ASSURE_ONCE))
          {
            assureList(values[i], outputRoot, supportNames[i]);
          }
          else
          {
            insertList(values[i], outputRoot);
          }
          break;
        default:
          String[] fillin1 = new String[1];
          fillin1[0] = values[i].getFolderType()+"";
          throw new CimException(CimRequestController.getMessageHandler().getCimMessage("CIMB1010", fillin1));
      }
    }
    cvTrace.externalCall("", false, cvCLASS, "resolve");
  }

  /**
   * assureList copies each value element into the output list element
   * matching the unique value, or into a new element if none matches
   */
  protected void assureList(CimValueFolder sourceList, CimValueFolder outputList, String supportType)
                     throws CimException
  {
    // Example: "ASSURE_ONCE_KEY_S" becomes "_KEY_S", then " KEY S", then "KEY S".
    String uniqueValue = supportType.substring(ASSURE_ONCE.length());
    uniqueValue = uniqueValue.replace('_',' ');
    uniqueValue = uniqueValue.trim();
    // type support method:
    // 1. we have a value string containing a keyword and optional value
    //    like keywordvalue
    // 2. we need to check whether the keyword in the uniqueValue string
    //   has already been assigned
    // 3. a matching output element is overwritten, otherwise a new one is appended
    for (int j = 0; j < sourceList.getNumberOfElements(); j++)
    {
      CimValueFolder source = sourceList.getElementAt(j);
      CimValueFolder target = null;
      // The first matching output element is used.
      for (int k = 0; k < outputList.getNumberOfElements() && target==null; k++)
      {
        CimValueFolder output = outputList.getElementAt(k);
        if (checkUniqueValue(output.getValue(), uniqueValue))
        {
          target = output;
        }
      }

      if (target == null)
      {
        target = ((CimValueFolderList) outputList).addElementAsLast();
      }

      // Copies the whole source over the target, value included.
      source.makeCopyInto(target);
    }
  }

  // return true if all components of uniqueValue can be found in value
  private boolean checkUniqueValue(String value, String uniqueValue)
  {
    // Tokens are compared by position and case-insensitively. Example: unique value "KEY S"
    // matches value "'key START x'"; extra value tokens are allowed. An empty unique value matches
    // any value. value must not be null.
    StringTokenizer tokenizer = new StringTokenizer(uniqueValue, " ,'");
    String tmp = null;
    if (value.startsWith("'"))
    {
      tmp = value.substring(1);
    }
    else
    {
      tmp = value;
    }

    StringTokenizer valueTokenizer = new StringTokenizer(tmp, " ,'");
    while (tokenizer.hasMoreTokens())
    {
      String uniqueToken = tokenizer.nextToken();
      String valueToken = valueTokenizer.hasMoreTokens() ? valueTokenizer.nextToken() : null;

      if (valueToken == null)
      {
        return false;
      }
      // must be exact match
      if (!valueToken.equalsIgnoreCase(uniqueToken))
      {
        // map single character 'S' to START
        if (uniqueToken.equals("S"))
        {
          if (!valueToken.equalsIgnoreCase("START"))
          {
            return false;
          }
        }
        else
        {
          // both don't match => bad
          return false;
        }
      }
    }

    // all tokens we've checked matched
    return true;
  }


  static final String ASSURE_ONCE = "ASSURE_ONCE";

}
