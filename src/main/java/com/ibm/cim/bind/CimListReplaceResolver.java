package com.ibm.cim.bind;

import com.ibm.cim.bind.schema.CimValueFolder;
import com.ibm.cim.bind.schema.CimValueFolderList;
import com.ibm.cim.common.CimException;

/**
 * This class modifies a list by replacing the default content
  * If it is used in conjunction with a list ending resolver, the
  * list ending resolver should alway be array index 0 !!!
 * Then this resolver will be able to reset the list and the ending
 * resolver will set the value elements into the array
 */
public class CimListReplaceResolver extends CimValueResolver
{
  private static final String cvCLASS = "CimListReplaceResolver";

  //---------------------------------------------
  // C L A S S H I E R A R C H Y
  //---------------------------------------------
  public CimListReplaceResolver()
  {
    super();
  }


  /**
   * resolve routine for class CimListReplaceResolver - main entry point.
   * Replaces the list in input
   * @param values The list folders to be resolved
   * @param supportNames The support names belonging to the folders
   * @param outputRoot Output list folder
   */
  public void resolve(CimValueFolder[] values, String[] supportNames, CimValueFolder outputRoot)
               throws CimException
  {
    cvTrace.externalCall("", true, cvCLASS, "resolve");
    if (values.length == 0)
    {
      return;
    }

    for (int i=0; i<values.length; i++)
    {
      if (values[i] == null) continue;

      int index = values[i].getFolderType();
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
          // FORCE and ASSURE both clear the output and reset state, so the source fully replaces
          // the list.
          if (supportNames[i].equals("FORCE") || supportNames[i].equals("ASSURE"))
          {
            // we create a new list copy without paying attention to the original
            cvTrace.information("reset list due to supportName=FORCE or ASSURE", cvCLASS, "resolve");

            CimValueFolderList outputList = (CimValueFolderList) outputRoot;
            for (int j = outputList.getNumberOfElements()-1; j >= 0; j--)
            {
               outputList.removeElementAt(j);
            }
            // force creation of internal fields of the class
            // (like e.g. CimListKeyResolver key hashtable)
            init();
          }

          // Checked after the clear, so FORCE or ASSURE with an empty or default source leaves an
          // empty list.
          if (values[i].isEmpty() || values[i].isDefault())
          {
            // nothing to do
            cvTrace.information("list is empty or default=> it will not be inserted", cvCLASS, "resolve");
            break;
          }

          // Default content is dropped before the first real insert, so default entries and given
          // entries never mix.
          if(outputRoot.isDefault())
          {
            CimValueFolderList outputList = (CimValueFolderList) outputRoot;
            for (int j = outputList.getNumberOfElements()-1; j >= 0; j--)
            {
               outputList.removeElementAt(j);
            }
          }
          insertList(values[i], outputRoot, supportNames[i]);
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
   * insertList will insert a new element in output list for each
   * value element
   */
  protected void insertList(CimValueFolder sourceList, CimValueFolder outputList, String supportName)
                     throws CimException
  {
    // Appends every source element in order without checking for duplicates. Example: output [x]
    // and source [a,b] give [x,a,b].
    for (int j = 0; j < sourceList.getNumberOfElements(); j++)
    {
      CimValueFolder source = sourceList.getElementAt(j);

      // always append to the array end
      CimValueFolder target = ((CimValueFolderList) outputList).addElementAsLast();

      // The target comes first and the source second.
      copyValueFolder(target, source);
    }
  }


}
