/*
 * Bundles the home, bind-request and commit-request status arrays with function and status arrays,
 * and hands them back unchanged; the first function is treated as the recommended one, and status
 * entries 0 and 1 serve as the normal and incomplete status.
 */
package com.ibm.cim.workplace;

class CimReqStatusMap
{
  int[]    ivArHomeStati;
  int[]    ivArBindReqStati;
  int[]    ivArCommitReqStati;
  int[]    ivArFunctions;
  String[] ivArStatus;

  CimReqStatusMap( int[]    arHomeStati,
                   int[]    arBindReqStati,
                   int[]    arCommitReqStati,
                   int[]    arFunctions,
                   String[] arStatus )
  {
    // The arrays are kept by reference, so later changes by the caller show through every getter.
    ivArHomeStati      = arHomeStati;
    ivArBindReqStati   = arBindReqStati;
    ivArCommitReqStati = arCommitReqStati;
    ivArFunctions      = arFunctions;
    ivArStatus         = arStatus;
  }

  int[] getHomeStati()
  {
    return ivArHomeStati;
  }

  int[] getBindReqStati()
  {
    return ivArBindReqStati;
  }

  int[] getCommitReqStati()
  {
    return ivArCommitReqStati;
  }

  int[] getFunctions()
  {
    return ivArFunctions;
  }

  int getRecommendedFunction()
  {
    // An empty functions array makes this throw ArrayIndexOutOfBoundsException.
    return ivArFunctions[ 0 ];
  }

  String getStatus()
  {
    return ivArStatus[ 0 ];
  }

  String getIncompleteStatus()
  {
    // Needs at least two status entries; with only one, getStatus works but this throws.
    return ivArStatus[ 1 ];
  }

}
