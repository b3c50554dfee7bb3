/*
 * Holds an ordered list of child folders for folder types that contain other folders, and keeps
 * each child's parent link and the empty flags of the tree consistent as children are added,
 * inserted, removed or copied. Out-of-range indexes from the underlying Vector are turned into
 * CimException with message CIMB1506. Emptiness spreads upward: when a compound loses its last
 * child, or checkEmpty finds every child empty, it marks itself empty and asks its parent to
 * recheck. Equality first calls the base comparison and then checkChildren, which subclasses
 * override. Copying clones every child deeply while empty checking is switched off on the copy.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimExtendedTrace;
import com.ibm.cim.util.CimMessage;

import java.util.Vector;

public abstract class CimValueFolderCompound extends CimValueFolder
{
    static final String cvCopyright = 
        "\nLicensed Materials - Property of Examplesoft\n" + 
        "5694-A01\n" +
        "(C) Copyright Examplesoft Ltd. 2000, 2003. All Rights Reserved\n" + 
        "US Government Users Restricted Rights - Use, duplication, or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Examplesoft\n" +
        "Ltd.\n";

    /**
     * Children in order; a child's position here is the index used by every accessor. Each child
     * added through this class gets this folder as its parent.
     */
    private Vector ivChildren = new Vector();

    CimValueFolderCompound()
    {
    }

    /**
     * Traced entry point; makeCopyInto calls the private version directly.
     */
    void addElementAsLast( CimValueFolder value )
                    throws CimException 
    {
    	String s = "";
        if (null != value)
    	{
    	    s = value.getType();
    	}
    	if (CimExtendedTrace.cvTrcLvl)
	    {
	    	ivTrace.internalCall("Input: " + s, true, 
                                 "CimValueFolderCompound", "addElementAsLast" );
    	}

        addMyElementAsLast(value);
        
        if (CimExtendedTrace.cvTrcLvl)
        {
        	ivTrace.internalCall("terminated successfully: ", false, 
        						 "CimValueFolderCompound", "addElementAsLast" );
        }
    }

    private void addMyElementAsLast( CimValueFolder value )
                    throws CimException
       {
        String s = "";
        if (null != value)
        {
            s = value.getType();
        }
        if (CimExtendedTrace.cvTrcLvl)
        {
            ivTrace.internalCall("Input: " + s, true,
                                 "CimValueFolderCompound", "addMyElementAsLast" );
        }

       // enforceConstant runs before the Vector changes, so if it throws, nothing is added and no
       // parent is set.
       enforceConstant();
       ivChildren.addElement( value );
       value.setParent(this);

       // 100 is the choice folder type
       if ( ( getFolderType() != 100 )
           && ( !value.isEmpty() ) ) 
       {
           // For any folder type but a choice, adding a non-empty child means this folder and its
           // ancestors are no longer empty.
           resetAllEmpty();
       }
       
       if (CimExtendedTrace.cvTrcLvl)
       {
           ivTrace.internalCall("terminated successfully: ", false, 
                                "CimValueFolderCompound", "addMyElementAsLast" );
       }
    }

   /**
    * Only ever sets the empty flag to true; clearing is done elsewhere. Recursion climbs parent by
    * parent and stops at the first ancestor that still has a non-empty child.
    */
   final void checkEmpty() 
   {
      if (CimExtendedTrace.cvTrcLvl)
      {
         ivTrace.internalCall("Input: ", true, 
                              "CimValueFolderCompound", "checkEmpty" );
      }

      // makeCopyInto sets ivIgnoreChecking on a copy being filled, and this whole check is skipped
      // while it is set.
      if (!ivIgnoreChecking) 
      {
         if (CimExtendedTrace.cvTrcLvl)
         {
            ivTrace.controlFlow("if (!ivIgnoreChecking)",
                                 " is true.", 
                                 "CimValueFolderCompound", "checkEmpty" );
         }

         // Starts true so that a folder with zero children counts as empty; the loop then ANDs in
         // each child's flag. For example, children empty, non-empty give false and nothing is
         // changed.
         boolean ivEmpty = true;
         int count = getMyNumberOfElements();
         for (int i = 0; i < count; i++) 
         {
            CimValueFolder element = null;
            try
            {
               element = getMyElementAt(i);         
            }
            catch (CimException e)
            {
               if (CimExtendedTrace.cvTrcLvl)
               {
                  ivTrace.diagnostic("getElementAt(index): " + i,
                                     "CimValueFolderCompound", "checkEmpty" );
                  ivTrace.traceException(e);
               }
            }
            // this folder is empty only if all children are empty
            ivEmpty = ivEmpty && element.isEmpty();
         }

         if (ivEmpty) 
         {
            if (CimExtendedTrace.cvTrcLvl)
            {
               ivTrace.controlFlow("if (ivEmpty)",
                              " is true.", 
                              "CimValueFolderCompound", "checkEmpty" );
            }
            setEmpty(true);
            // The parent is cast to a compound, since only compounds hold children; a parent of
            // another type would throw ClassCastException.
            CimValueFolderCompound ivParent = (CimValueFolderCompound)getParent();
            if (null != ivParent) 
            {
                ivParent.checkEmpty();
            }
         }
      }
      if (CimExtendedTrace.cvTrcLvl)
      {
         ivTrace.internalCall("successful termination ", false, 
                              "CimValueFolderCompound", "checkEmpty" );
      }
   }

   /**
    * Takes a CimValueFolder rather than Object, so it overloads Object.equals instead of
    * overriding it, and callers that go through Object.equals do not reach it. checkChildren is
    * dispatched on this object's class, so a choice compares its selected child instead of child
    * counts.
    */
   public boolean equals( CimValueFolder someOther )
   {
      boolean b = false;
        if ( !super.equals( someOther ) )
        {
            b = false;
        }
        else
        {
            b = checkChildren( someOther );
        }
        
        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.externalCall("output " + getName()
                    + ", " + someOther.getName()
                    + " " + b, false, "CimValueFolderCompound",
                    "equals" );
        }

        return b;
    }


    /**
     * Public traced wrapper around getMyElementAt; it throws the same CimException for a bad
     * index.
     */
    public CimValueFolder getElementAt(int index)
                throws CimException 
    {
        CimValueFolder element = null;
        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.internalCall( "Input: " + index, true, 
                                  "CimValueFolderCompound", "getElementAt" );
        }

        element = getMyElementAt(index);

        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.internalCall("Output: " + element.getName(), false, 
                                 "CimValueFolderCompound", "getElementAt" );
        }

        return element;
    }

    
    protected CimValueFolder getMyElementAt(int index)
                             throws CimException 
    {
        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.internalCall("Input: " + index, true, 
                                 "CimValueFolderCompound", "getMyElementAt" );
        }

        CimValueFolder element = null;
        try
        {
             // Vector.elementAt throws ArrayIndexOutOfBoundsException for a negative index or one
             // not below the size; for example, index 3 with 3 children ends up in the catch
             // below.
             element = (CimValueFolder)ivChildren.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException ae) {
            CimException e = null;
            String[] fillIn = new String[4];
            fillIn[0] = "getElementAt()";
            fillIn[1] = Integer.toString(index);
            fillIn[2] = this.getType();
            fillIn[3] = this.getName();
            // The message is filled with the method label, the index, and this folder's type and
            // name.
            CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn); 
            e = new CimException(m);

            if (CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.traceException(e);
            }
            throw e;
        }
            
        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.internalCall("Output: " + element.getName(), false, 
                    "CimValueFolderCompound", "getMyElementAt" );
        }
        
        return element;
    }

    
    private int getMyNumberOfElements()
    {
    	int count = ivChildren.size();
        if (CimExtendedTrace.cvTrcLvl)
        {
             ivTrace.internalCall("Output: " + count, false, 
                                  "CimValueFolderCompound", "getMyNumberOfElements" );
        }
        return count;
    }
 
    public int getNumberOfElements()
    {
        int elementCount = 0;
        elementCount = getMyNumberOfElements();
        return elementCount;
    }

    /**
     * Unlike appending, inserting does not change any empty flags.
     */
    void insertElementAt(int index, CimValueFolder value)
                    throws CimException 
    {
        String s = "";
        if (null != value)
        {
        	s = value.getType();
        }
        if (CimExtendedTrace.cvTrcLvl)
        {
             ivTrace.internalCall("Input: " + index + ", " + s,
                                  true, "CimValueFolderCompound", "insertElementAt" );
        }

        enforceConstant();
        try
        {
             // Valid indexes run from 0 to the current size inclusive; inserting at the size
             // appends, and any other valid index shifts later children up by one.
             ivChildren.insertElementAt(value, index);
        } catch (ArrayIndexOutOfBoundsException ae) {
            CimException e = null;
            String[] fillIn = new String[4];
            fillIn[0] = "getElementAt()";
            fillIn[1] = Integer.toString(index);
            fillIn[2] = this.getType();
            fillIn[3] = this.getName();
            CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn); 
            e = new CimException(m);

            if (CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.traceException(e);
            }
            throw e;
        }
        // The parent link is set only once the insert has succeeded.
        value.setParent(this);
                
        if (CimExtendedTrace.cvTrcLvl)
        {
             ivTrace.internalCall("terminated successfully: ", false, 
                     "CimValueFolderCompound", "insertElementAt" );
        }
    }

   public void makeCopyInto( CimValueFolder addMe )
                       throws CimException
   {
      super.makeCopyInto(addMe);

      // Keeps checkEmpty from acting on the copy while its children are being rebuilt; the copy
      // gets this folder's own setting back at the end.
      addMe.ivIgnoreChecking = true;

      int count = getMyNumberOfElements();
      ( (CimValueFolderCompound) addMe).ivChildren = new Vector();
      for (int i = 0; i < count; i++)
      {
         CimValueFolder clone = null;
         try {
            // Each child is cloned deeply, and appending it through addMyElementAsLast makes the
            // copy its parent. If a clone fails, the exception is rethrown and the copy keeps only
            // the children cloned so far.
            clone = getMyElementAt(i).createClone();
         } catch (CimException e) {
            if (CimExtendedTrace.cvTrcLvl)
            {
               ivTrace.diagnostic( "copying index: " + i,
                      "CimValueFolderCompound", "makeCopyInto" );
               ivTrace.traceException(e);
            }
            throw e;
         }
         ( (CimValueFolderCompound) addMe).addMyElementAsLast(clone);
      }
      
      addMe.ivIgnoreChecking = this.ivIgnoreChecking;
    }


    public void removeElementAt(int index) 
             throws CimException
    {
    	if (CimExtendedTrace.cvTrcLvl)
        {
             ivTrace.externalCall("Input: " + index,
                                    true, "CimValueFolderCompound", "removeElementAt" );
        }
        enforceConstant();

        CimValueFolder removed = null;
        
        try 
        {
            // A bad index makes getMyElementAt throw its CimException before the Vector is
            // changed. After a removal, later children shift down by one.
            removed = getMyElementAt(index);
            ivChildren.removeElementAt(index);
        } catch (ArrayIndexOutOfBoundsException ae) {
            CimException e = null;
            String[] fillIn = new String[4];
            fillIn[0] = "removeElementAt()";
            fillIn[1] = Integer.toString(index);
            fillIn[2] = this.getType();
            fillIn[3] = this.getName();
            CimMessage m = ivMsg.getCimMessage("CIMB1506", fillIn); 
            e = new CimException(m);

            if (CimExtendedTrace.cvTrcLvl)
            {
                ivTrace.traceException(e);
            }
            throw e;
        }
        removed.setParent((CimValueFolder)null);
        
      // Losing the last child makes this folder empty, and the parent is then rechecked, which may
      // climb further up the tree.
      if (getMyNumberOfElements() == 0) {
         CimValueFolderCompound parent = (CimValueFolderCompound)getParent();
         setEmpty(true);
         if (null != parent) 
         {
             parent.checkEmpty();
         } 
      }
      
        if (isDefault() && !removed.isEmpty())
        {  // only need to check if this was not previously empty...
            resetAllDefault();
        }
      
    	if (CimExtendedTrace.cvTrcLvl)
    	{
    		ivTrace.externalCall("removed element: " + removed.getName(),
    				false, "CimValueFolderCompound", "removeElementAt" );
    	}
    }

	/**
	 * Only child counts are compared here: for example, two compounds with 2 children each give
	 * true whatever those children hold. CimValueFolderChoice overrides this to compare its
	 * selected children.
	 */
	boolean checkChildren( CimValueFolder someOther )
    {
        int count = this.getMyNumberOfElements();
        int otherCount = ( (CimValueFolderCompound) someOther).getMyNumberOfElements();
        boolean result = false;
        
        // only the number of children is compared
        if (count != otherCount)
        {
            result = false;            
        }
        else 
        {
            result = true;
        }
        
        if ( CimExtendedTrace.cvTrcLvl )
        {
            ivTrace.externalCall("output " + getName()
                       + ", " + someOther.getName() + " " + result, 
                       false, "CimValueFolderCompound", "checkChildren" );
        }

        return result;
    }

    String toString( int indentation )
    {
        String s = null;
        int children = getNumberOfElements();

        // Each nesting level adds 3 to the indentation, so a grandchild prints 6 deeper than this
        // folder.
        s = printMe(indentation);
        
        for (int i = 0; i < children; i++)
        {
            CimValueFolder current = null;
            try
            {
                current = this.getElementAt(i);
                if (current != null)
                {
                    s += current.toString(indentation+3); 
                }
            }    
            catch (CimException e)
            {
                // A failed child lookup discards the whole text and returns null instead of a
                // partial listing.
                return null;
            }
        }
        return s;
    }
}
