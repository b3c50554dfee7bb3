/*
 * Represents a compound folder in which at most one child is selected at a time, held as a slot
 * index with -1 meaning no selection. Selecting a child makes this folder's empty flag follow that
 * child, either marking it empty and asking the parent compound to recheck, or clearing empty
 * flags in the tree. Dropping the selection always marks the folder empty. Copying carries the
 * selection index across, while comparison and printing look only at the selected child instead of
 * at every child.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;

public class CimValueFolderChoice extends CimValueFolderRecord
{
    static final String cvCopyright = 
        "\nLicensed Materials - Property of Examplesoft\n" + 
        "5694-A01\n" +
        "(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved\n" + 
        "US Government Users Restricted Rights - Use, duplication, or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
        "Ltd.\n";

    /**
     * Index into the inherited child list of the selected child; -1 means nothing is selected. It
     * is set only through setCurrentChoiceTo, copied by makeCopyInto and cleared by
     * resetCurrentChoice.
     */
    private int ivCurrentElement = -1;

    CimValueFolderChoice()
    {
    }
    
    /**
     * <p>Returns the currently selected child of this choice.</p>
     * 
     * <p>If no choice is set, <code>null</code> is returned. If the selected
     * child cannot be retrieved, a new empty choice folder is returned.</p>
     * 
     * @return the current choice, or <code>null</code> if none is set
     */
    public CimValueFolder getCurrentChoice()
    {
        CimValueFolder choice = null;

        // Any negative index counts as no selection, so this returns null before the child list is
        // touched.
        if (ivCurrentElement < 0)
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.externalCall("Output: null", false, "CimValueFolderChoice",
                                     "getCurrentChoice");
            }
            return (CimValueFolder) null;
        }
        
        try
        {
             choice = super.getElementAt(ivCurrentElement);
        }
        catch (CimException e)
        {  // this should not happen, as we have a valid current value....
           // The trace below calls getName on the result, so returning a fresh folder instead of
           // null keeps that call and any caller from receiving null once a selection exists.
           choice = new CimValueFolderChoice();  // return an empty folder
        }
        
        if (CimExtendedTrace.cvTrcLvl)
        {
           ivTrace.externalCall("Output: " + choice.getName(), false, "CimValueFolderChoice",
                                "getCurrentChoice");
        }
        
        return choice;
    }

    /**
     * Compound code tests for 100 to treat choices apart: adding a child to a choice does not
     * clear empty flags, because emptiness here follows the selected child only.
     */
    public final short getFolderType()
    {
        return 100;
    }

    /**
     * ivCurrentElement is a slot number, and filling a slot moves no other slot, so the selection
     * still refers to the same child.
     */
    void insertValueFolderAt(int                index,
                             CimValueFolder     childVF )
    		 throws CimException 
    {
        if (CimExtendedTrace.cvTrcLvl)
        {
        	ivTrace.internalCall("Input: " + index, true,
                                 "CimValueFolderChoice", "insertValueFolderAt");       
        }
        // The selection index is not touched here.
        super.insertValueFolderAt(index, childVF);

        if (CimExtendedTrace.cvTrcLvl)
        {
        	ivTrace.internalCall("Output: ", false,
                                 "CimValueFolderChoice", "insertValueFolderAt");
        }
    }

    public void makeCopyInto(CimValueFolder addMe)
                      throws CimException 
    {
        super.makeCopyInto(addMe);
        // Checking stays off on the copy while the selection index is written, and is then
        // restored to this folder's own setting. The cast throws ClassCastException if addMe is
        // not a choice folder.
        addMe.ivIgnoreChecking = true;
        ( (CimValueFolderChoice) addMe).ivCurrentElement = ivCurrentElement;
        if (CimExtendedTrace.cvTrcLvl)
        {
        	ivTrace.externalCall("copied successfully", false,
                                 "CimValueFolderChoice", "makeCopyInto");
        }
        addMe.ivIgnoreChecking = this.ivIgnoreChecking;
    }

    public void removeCurrentChoice()
    {
        if (ivCurrentElement < 0)
        {
            if (CimExtendedTrace.cvTrcLvl)
            {
            	ivTrace.externalCall("no current element", false, 
                                     "CimValueFolderChoice", "removeCurrentChoice");
            }

            return;
        }
        
        // Removing the child shifts later children down by one, which is why the selection is
        // always reset afterwards rather than kept.
        try {
            removeElementAt(ivCurrentElement);
        } catch (CimException e) {
            // an invalid current index is ignored
        }
        
        // Runs even when the removal failed, so the folder always ends with no selection and
        // marked empty.
        resetCurrentChoice();

        if (CimExtendedTrace.cvTrcLvl)
        {
        	ivTrace.externalCall("current element successfully removed", false,
                                 "CimValueFolderChoice", "removeCurrentChoice");
        }
    }
    
   public void resetCurrentChoice() 
   {
      ivCurrentElement = -1;
      
      CimValueFolderCompound parent = (CimValueFolderCompound)getParent();
      
      // The empty flag must be set before the parent rechecks, because the parent's checkEmpty
      // reads each child's isEmpty.
      setEmpty(true);
      
      if (null != parent) 
      {
         // this instance is empty, and possibly the parent also
         parent.checkEmpty();
      }
      
      if (CimExtendedTrace.cvTrcLvl)
      {
         ivTrace.externalCall("Output: ", false,  "CimValueFolderChoice",
                              "resetCurrentChoice");
      }
      
   }

    public CimValueFolder setCurrentChoiceTo(int index) 
                   throws CimException 
    {
        CimValueFolder choice = null;
        // The lookup happens before the index is stored, so a bad index leaves the previous
        // selection in place.
        choice = super.getElementAt(index);  // this will throw an exception if the index 
                                            // is out of bounds

        ivCurrentElement = index;
        
        // For example, selecting slot 2 whose child is empty marks this choice empty and may make
        // the parent empty too; selecting a non-empty child clears the flags instead.
        if (choice.isEmpty()) { 
           CimValueFolderCompound parent = (CimValueFolderCompound)getParent();
           setEmpty(true);
           if (null != parent) {
              // this instance is empty, and possibly the parent also
              parent.checkEmpty();
           }
        } else {
           resetAllEmpty();  // set all empty flags in the tree back to false
        }
        
        if (CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.externalCall("Current Choice set to: " + index, 
                    false,  "CimValueFolderChoice",
                    "setCurrentChoiceTo");
        }
        return choice;
    }
    
   
   public CimValueFolder setCurrentChoiceTo(String name) 
                         throws CimException
    {
        // The name is turned into a slot index through the schema resource element, and the int
        // overload then checks that index against the actual children.
        int index = getResourceElement().getIndexForName(name);
        
        CimValueFolder choice = null;
        choice = this.setCurrentChoiceTo(index);
        
        ivCurrentElement = index;
        
        if (CimExtendedTrace.cvTrcLvl)
        {
        	ivTrace.externalCall("Current Choice set to: " + name, 
                                 false,  "CimValueFolderChoice",
                                 "setCurrentChoiceTo");
        }
        
        return choice;
        
    }

    boolean checkChildren( CimValueFolder someOther )
    {
        boolean result = false;
        
        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.externalCall("", true, 
                                 "CimValueFolderChoice", "checkChildren" );
        }

        // Overrides the compound's count comparison: two choices match only on their selected
        // children. Both unselected gives true; exactly one unselected gives false.
        CimValueFolder first = getCurrentChoice();
        CimValueFolder second = 
           ((CimValueFolderChoice)someOther).getCurrentChoice();

        boolean done = false;
        if (null == first) {
            if (null == second) { 
                // both are null
                result = true;
                done = true;
            } else {
                // only one is null
                result = false;
                done = true;
            }
        }

        if (!done) {
            if (null == second) {
                // only one is null
                result = false;
                done = true;
            }
        }

        if (!done)   {
            // For example, one choice selecting child "a" and the other selecting "b" differ here
            // without comparing contents.
            if ( !first.getName().equals( second.getName() ) )
            {
                result = false;
                done = true;
            } 
            
            if (!done) {
                // Same name, so the result is the children's own equals, which for compound
                // children recurses into their children.
                if (!first.equals(second))  
                {
                    result = false;
                    done = true;
                }
                else
                {
                    if (!done)
                    {
                        result = true;
                        done = true;
                    }
                }
            }
        }
        
        
        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.externalCall("output " + getName()
                       + ", " + someOther.getName() + " : " + result, 
                       false, "CimValueFolderChoice", "checkChildren" );
        }

        return result;
    }

    String toString( int indentation )
    {
        String s = null;
        s = printMe(indentation);

        // Only the selected child is printed, indented 3 more than this folder; with no selection
        // only this folder's own text is returned.
        CimValueFolder current = getCurrentChoice();
        
        if (current != null)
        {
            s += current.toString(indentation+3);
        }
        return s;
    }
}
