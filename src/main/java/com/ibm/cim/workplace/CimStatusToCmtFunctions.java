package com.ibm.cim.workplace;

/**
 * class mapping status values to the available functions
 */
class CimStatusToCmtFunctions
{
  /**
   * Statuses 1, 25 and 26 each allow only function 16.
   */
  private static final CimStatusToCmtFunctions[] cvStatusToCmtFunctions = {new CimStatusToCmtFunctions(new int[] {1},  new int[] {16}),
                                                                    new CimStatusToCmtFunctions(new int[] {25}, new int[] {16}),
                                                                    new CimStatusToCmtFunctions(new int[] {26}, new int[] {16})
                                                                   };

  private int[]  ivCmtActStatus;  //status values
  private int[]  ivarFunctions;         //array of available functions
/**
 * construct the object
 */
CimStatusToCmtFunctions(int[] homeStatus, int[] biFuncs)
{
  ivCmtActStatus    = homeStatus;
  ivarFunctions = biFuncs;
}
/**
 * get the functions for a given status value
 */
static int[] getFunctionsForStatus(int status)
{
  for(int i=0; i<cvStatusToCmtFunctions.length; i++)
  {
    // Only the first status of an entry is compared, so any further statuses in an entry are
    // ignored.
    if(cvStatusToCmtFunctions[i].getStatusAt(0)==status)
      return cvStatusToCmtFunctions[i].getFunctions();
  }
  return new int[] {};
}

int[] getFunctions()
{
  return ivarFunctions;
}

int getStatusAt(int index)
{
  return ivCmtActStatus[index];
}
}
