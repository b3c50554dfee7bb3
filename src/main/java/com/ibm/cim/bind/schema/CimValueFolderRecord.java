/*
 * Keeps a record-shaped value folder whose children match, one for one, the child slots of its
 * schema resource element, while the child folders that actually exist are kept in the parent
 * compound's list in the order they were added. ivMappingArray turns a schema slot index into a
 * position in that list, and -1 means the slot has no folder yet. Each add appends through
 * addElementAsLast and records the new last position, and each removal calls adjustMappingArray to
 * close the gap. setMaximumNumberOfElements must run first, because it creates the array that the
 * other methods read. Reading a slot through getElementAt creates a default folder when none
 * exists, so reads can grow the stored list.
 */
package com.ibm.cim.bind.schema;

import com.ibm.cim.common.CimException;
import com.ibm.cim.util.CimMessage;

/**
 * CIM Binding API
 *
 */
public class CimValueFolderRecord extends CimValueFolderCompound
{
  static final String cvCopyright =
  "\nLicensed Materials - Property of Acme\n5694-A01\n(C) Copyright Acme Corp. " +
  "2000, 2003. All Rights Reserved\nUS Government Users Restricted Rights - " +
	"Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract " +
	"with Acme\nCorp.\n";
	/**
	 * Number of schema child slots, which is also the length of ivMappingArray.
	 */
	private int ivMax;
	/**
	 * One entry per schema slot, holding either a position in the parent compound's element list
	 * or -1; the positions in use stay distinct and run from 0 up to the stored count minus one.
	 */
	private int[] ivMappingArray;
	
	/**
	 * Leaves ivMappingArray null, so any slot access before setMaximumNumberOfElements ends in a
	 * NullPointerException.
	 */
	CimValueFolderRecord()
	{
	}

	CimValueFolder addElementByName(String ar2Name) throws CimException
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: "+ar2Name, true, 
          "CimValueFolderRecord", "addElementByName");
		// The schema index is the slot index, and the mapping array is indexed by it.
		int i = getResourceElement().getIndexForName(ar2Name);
		if(i < 0)
		{
			CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "addElementByName()";
      fillIn[1] = ar2Name;
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
		}
		// A non-negative entry means the slot already holds a folder, so a duplicate add is
		// refused with the same message as an unknown name.
		int j = ivMappingArray[i];
		if(j >= 0)
		{
      CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "addElementByName()";
      fillIn[1] = ar2Name;
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
		}
		// The new folder is built from the schema child of the same name, which keeps folder and
		// slot in agreement.
		CimValueFolder vf =
      getResourceElement().getChildByName(ar2Name).createValueFolder();
		insertValueFolderAt(i, vf);
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: "+vf.getName(), false, 
          "CimValueFolderRecord", "addElementByName");
		return vf;
	}

	/**
	 * Runs after the parent list has removed the element at ivMappingArray[i], so every later
	 * position must move down by one. For example, [0,2,1] with slot 0 removed becomes [-1,1,0].
	 */
	private void adjustMappingArray(int i)
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: "+Integer.toString(i), true,
        "CimValueFolderRecord", "adjustMappingArray");
		for(int j = 0; j < ivMax; j++)
		{
			// The loop compares against ivMappingArray[i] while that entry still holds the removed
			// position, which is why it is cleared only after the loop.
			if(ivMappingArray[j] > ivMappingArray[i])
			{
				ivMappingArray[j] = ivMappingArray[j] - 1;
			}
		}
		ivMappingArray[i] = -1;
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("terminated successfully", false,
       "CimValueFolderRecord", "adjustMappingArray");
	}

	/**
	 * Rebinds each present child folder to the schema child at the same slot, then recurses so
	 * that nested folders follow the updated schema tree.
	 */
	void adjustResourceElements()
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: ", true, 
          "CimValueFolderRecord", "adjustResourceElements");
		// This is the slot count, not the number of stored folders; empty slots are skipped below.
		int j = getNumberOfElements();
		if(j > 0)
		{
			CimResourceElement rE = getResourceElement();
			CimResourceElement rE1 = null;
			CimValueFolder vF = null;
			for(int i = 0; i < j; i++)
			{
				if(ivMappingArray[i] >= 0)
				{
					try
					{
						rE1 = rE.getChildAt(i);
						vF = getElementAt(i);
					}
					catch(CimException _ex)
					{
						vF = null;
					}
					vF.setResourceElement(rE1);
					vF.adjustResourceElements();
				}
			}
		}
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("successful termination ", false, 
          "CimValueFolderRecord", "adjustResourceElements");
	}

	/**
	 * Returns the lowest slot index that holds a folder, or -1 when every slot is empty or ivMax
	 * is 0.
	 */
	int firstElement()
	{
		for(int i = 0; i < ivMax; i++)
		{
			if(ivMappingArray[i] != -1)
			{
        if (ivTrace.cvTrcLvl)
          ivTrace.internalCall("Output: "+i, false, 
              "CimValueFolderRecord", "firstElement");
				return i;
			}
		}
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: -1", false, 
          "CimValueFolderRecord", "firstElement");
		return -1;
	}

	public CimValueFolder getElementAt(int i)
		throws CimException
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: "+i, true, 
          "CimValueFolderRecord", "getElementAt");
		// The index is a slot index, checked against ivMax rather than against the stored list's
		// size.
		if(i < 0 | i >= ivMax)
		{
			CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "getElementAt()";
      fillIn[1] = Integer.toString(i);
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
      {
        ivTrace.diagnostic(
            "maximum index allowed: "+ivMax, 
            "CimValueFolderRecord", "getElementAt");
        ivTrace.traceException(e);
      }
      throw e;
		}
		CimValueFolder Vf = null;
		int j = ivMappingArray[i];
    if (ivTrace.cvTrcLvl)
      ivTrace.controlFlow("if (mapped index < 0)", "mapped index: "+j, 
          "CimValueFolderRecord", "getElementAt");
		// An empty slot is filled on read with a default folder, so this call never returns null
		// for a valid slot.
		if(j < 0)
		{
			Vf = insertElementAt(i);
		} else
		{
			// The superclass indexes by list position, so the mapped value j is passed instead of
			// the slot index.
			Vf = super.getElementAt(j);
		}
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: "+Vf.getName(), false, 
          "CimValueFolderRecord", "getElementAt");
		return Vf;
	}

	public CimValueFolder getElementByName(String ar2Name) throws CimException
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: "+ar2Name, true, 
          "CimValueFolderRecord", "getElementByName");
		int i = getResourceElement().getIndexForName(ar2Name);
		// An unknown name is only traced here; getElementAt(-1) below then throws the out-of-range
		// exception.
		if(i == -1)
		{
      if (ivTrace.cvTrcLvl)
        ivTrace.diagnostic(
            "invalid name specified: "+ar2Name
            +"\n this name is not known as child of CimValueFolderRecord" 
            +" with following characterictics:"
            + "\n type= " + getType()
            + " name= "  + getName()
            + " service name= " + "none", 
            "CimValueFolderRecord", "getElementByName");
		}
		CimValueFolder Vf = null;
		Vf = getElementAt(i);
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: "+Vf.getName(), false, 
          "CimValueFolderRecord", "getElementByName");
		return Vf;
	}

	public short getFolderType()
	{
		return 102;
	}

	/**
	 * Reports ivMax, so callers that loop up to this count visit every slot and, through
	 * getElementAt, create defaults for the empty ones.
	 */
	public int getNumberOfElements()
	{
		int i = ivMax;
		return i;
	}

	private CimValueFolder insertElementAt(int i)
		throws CimException
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: "+i, true, 
          "CimValueFolderRecord", "insertElementAt");
		// Fetches the schema child first, so a slot with no schema child fails before any state
		// changes.
		CimResourceElement re = getResourceElement().getChildAt(i);
		int j = ivMappingArray[i];
		if(j >= 0)
		{
      CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "insertElementAt()";
      fillIn[1] = Integer.toString(i);
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
		}
		CimValueFolder vf = re.createValueFolder();
		// Marks the folder as filled in on demand rather than set by the caller.
		vf.setDefault(true);
		super.addElementAsLast(vf);
		// addElementAsLast put the folder at the end, so its position is the new count minus one.
		// For example, with 3 stored folders the new one sits at position 3.
		ivMappingArray[i] = super.getNumberOfElements() - 1;
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Output: "+vf.getName(), false, 
          "CimValueFolderRecord", "insertElementAt");
		return vf;
	}

	/**
	 * Takes an already built folder, as addElementByName does, instead of creating one from the
	 * schema.
	 */
	void insertValueFolderAt(int i, CimValueFolder childVF)
		throws CimException
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: "+i, true, 
          "CimValueFolderRecord", "insertValueFolderAt");
		int j = ivMappingArray[i];
		if(j >= 0)
		{
      CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "insertElementAt()";
      fillIn[1] = Integer.toString(i);
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
			throw e;
		}
    super.addElementAsLast(childVF);
		ivMappingArray[i] = super.getNumberOfElements() - 1;
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Operation successful", false,
          "CimValueFolderRecord", "insertValueFolderAt");
	}

	/**
	 * The target must be a CimValueFolderRecord, or the casts throw ClassCastException.
	 */
	public void makeCopyInto(CimValueFolder VfR) throws CimException {
    super.makeCopyInto(VfR);
    // Checking is turned off on the target while it is filled, and afterwards the target takes on
    // this folder's checking setting.
    VfR.ivIgnoreChecking = true;
    ((CimValueFolderRecord)VfR).ivMax = ivMax;
    ((CimValueFolderRecord)VfR).ivMappingArray = new int[ivMax];
    for(int i=0; i<ivMax; i++) {
      ((CimValueFolderRecord)VfR).ivMappingArray[i] = ivMappingArray[i];
    }
    if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("copied successfully", false, 
          "CimValueFolderRecord", "makeCopyInto");
    VfR.ivIgnoreChecking = ivIgnoreChecking;
  }

  /**
   * The index is a schema slot index, not a list position; an empty slot counts as an error.
   */
  public void removeElementAt(int index) throws CimException
  {
    if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("Input: "+index, true,
           "CimValueFolderRecord", "removeElementAt");
    if(index < 0 | index >= ivMax)
    {
      CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "removeElementAt()";
      fillIn[1] = Integer.toString(index);
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
      {
        ivTrace.diagnostic(
            "maximum allowed index: "+ivMax,
            "CimValueFolderRecord", "removeElementAt");
        ivTrace.traceException(e);
      }
      throw e;
    }
    int j = ivMappingArray[index];
    if(j < 0)
    {
      CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "removeElementAt()";
      fillIn[1] = Integer.toString(index);
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
    }
    // The element is removed by list position first, and then the mapping is shifted to match the
    // shorter list.
    super.removeElementAt(j);
    adjustMappingArray(index);
    if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("element removed.", false, 
          "CimValueFolderRecord", "removeElementAt");
  }

	public void removeElementByName(String ar2Name) throws CimException
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("Input: "+ar2Name, true,
           "CimValueFolderRecord", "removeElementByName");
		int i = getResourceElement().getIndexForName(ar2Name);
		if(i < 0)
		{
      CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "removeElementByName()";
      fillIn[1] = ar2Name;
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
		}
		int j = ivMappingArray[i];
		if(j < 0)
		{
      CimException e = null;
      String[] fillIn = new String[4];
      fillIn[0] = "removeElementByName()";
      fillIn[1] = ar2Name;
      fillIn[2] = getType();
      fillIn[3] = getName();
      CimMessage m =
        ivMsg.getCimMessage("CIMB1506", fillIn);
      e = new CimException(m);
      if (ivTrace.cvTrcLvl)
        ivTrace.traceException(e);
      throw e;
		}
		super.removeElementAt(j);
		adjustMappingArray(i);
    if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("element removed.", false, 
          "CimValueFolderRecord", "removeElementByName");
	}

	/**
	 * Replaces any existing mapping with all -1, which leaves every stored folder unreachable
	 * through the slots.
	 */
	void setMaximumNumberOfElements(int i)
	{
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("Input: "+i, true, 
          "CimValueFolderRecord", "setMaximumNumberOfElements");
		ivMax = i;
		ivMappingArray = new int[i];
		for(int j = 0; j < ivMax; j++)
		{
			ivMappingArray[j] = -1;
		}
    if (ivTrace.cvTrcLvl)
      ivTrace.internalCall("terminated successfully: ", false, 
         "CimValueFolderRecord", "setMaximumNumberOfElements");
	}

	/**
	 * Runs the per-slot comparison only if the superclass check passed, and stops at the first
	 * unequal pair.
	 */
	boolean checkChildren(CimValueFolder someOther)	{
		boolean b = super.checkChildren(someOther);

		if (b) {		
		  int noOfChildren = getNumberOfElements();
		  
		  for (int i=0; i<noOfChildren; i++) {
		    CimValueFolder vf1=null;
		    CimValueFolder vf2=null;
		    try {
		      // Both lookups go through getElementAt, so empty slots in this record or in
		      // someOther can receive default folders during the comparison.
		      vf1 = getElementAt(i);
		      // Matches by name rather than by slot, so someOther must be a CimValueFolderRecord
		      // whose schema has the same child names.
		      vf2 = ((CimValueFolderRecord)someOther)
		        .getElementByName(vf1.getName());
		    } catch (CimException ex) {
		      vf1 = null;
		      vf2 = null;
		    }
		
		    if (!vf1.equals(vf2)) {
			    b = false;
			    break;
			  }
		  }
		}
		if (ivTrace.cvTrcLvl)
      ivTrace.externalCall("output "+getName()+", "+someOther.getName()
      +" "+b, false, "CimValueFolderRecord", "checkChildren");
		return (b);
	}
}
