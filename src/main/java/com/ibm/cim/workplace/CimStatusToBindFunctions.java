package com.ibm.cim.workplace;

 /**
   * class mapping status (HOMESTATUS) to the available bind functions
   */
class CimStatusToBindFunctions
{
  /**
   * Each home status maps to its bind function codes; for example status 9 gives {2, 10}, and
   * status 5 gives none.
   */
  private static final CimStatusToBindFunctions[] cvStatusForBindFunctions =
  {
    new CimStatusToBindFunctions(12, new int[] {2}),
    new CimStatusToBindFunctions( 9, new int[] {2, 10}),
    new CimStatusToBindFunctions( 4, new int[] {10}),
    new CimStatusToBindFunctions(13, new int[] {10}),
    new CimStatusToBindFunctions(10, new int[] {10}),
    new CimStatusToBindFunctions( 5, new int[] {}),
    new CimStatusToBindFunctions( 1, new int[] {2})
  };

  private int    ivHomeStatus;              //HOMESTATUS
  private int[]  ivarBindFunctions;         //array of available binds
/**
 * construct the object
 */
CimStatusToBindFunctions(int homeStatus, int[] biFuncs)
{
  ivHomeStatus    = homeStatus;
  ivarBindFunctions = biFuncs;
}
/**
 * get the available bind functions for a given status
 */
static int[] getFunctionsForStatus(int status)
{
  // The first entry with a matching status wins, so statuses must not repeat in the table.
  CimStatusToBindFunctions[] arSt2F = getStatusToBindFunctions();
  for(int i=0; i<arSt2F.length; i++)
  {
    if(arSt2F[i].getHomeStatus()==status)
      return arSt2F[i].getBindFunctions();
  }
  // An unknown status gets a fresh empty array, never null.
  return new int[] {};
}
private static CimStatusToBindFunctions[] getStatusToBindFunctions()
{
  return cvStatusForBindFunctions;
}
int[] getBindFunctions()
{
  return ivarBindFunctions;
}
int getHomeStatus()
{
  return ivHomeStatus;
}
}
