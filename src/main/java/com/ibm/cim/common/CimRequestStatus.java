/*
 * Integer codes for the stage or outcome of a request, declared as interface fields, which Java
 * makes implicitly public, static and final. Values run from 1 to 47 without gaps, then jump to 50
 * and 51; 48 and 49 are not assigned.
 */
package com.ibm.cim.common;

/**
 * Specifies the constants that represent the status of a request.
 */
public interface CimRequestStatus 
{
  int REQUESTED=1;
  int PRIMED=2;
  int EVALUATED= 3;
  int BOUND= 4;
  int UNBOUND= 5;
  int ACTIVATED= 6;
  /**
   * Codes 7 to 11 carry the _FAILED suffix and are separate values from the success codes 2 to 6.
   */
  int PRIME_FAILED= 7;
  int EVALUATE_FAILED= 8;
  int BIND_FAILED= 9;
  int UNBIND_FAILED= 10;
  int ACTIVATE_FAILED= 11;
  int BIND_WOULD_FAIL= 12;
  int UNBIND_WOULD_FAIL= 13;
  int ACTIVATE_WOULD_FAIL= 14;
  int NOT_IMPLEMENTED= 15;
  int VERSION_MISMATCH= 16;
  int SUPPORT_NOT_ACTIVE= 17;
  int SET_CHECKPOINT_OK= 18;
  int SET_CHECKPOINT_FAILED= 19;
  int RESTORE_CHECKPOINT_OK= 20;
  int RESTORE_CHECKPOINT_FAILED= 21;
  int IGNORED= 22;
  int PRIME_NOT_COMPLETED= 23;

  int COMMITTED = 24;
  int COMMIT_WOULD_FAIL = 25;
  int COMMIT_FAILED = 26;

  /**
   * Codes with the SIMULATE_ prefix are separate values from their unprefixed counterparts, so a
   * check must list each code it accepts.
   */
  int SIMULATE_COMMITTED = 27;
  int SIMULATE_COMMIT_FAILED = 28;
  int SIMULATE_ACTIVATED = 29;
  int SIMULATE_ACTIVATE_FAILED = 30;

  int SIMULATE_BOUND = 31;
  int SIMULATE_BIND_FAILED = 32;
  int SIMULATE_UNBOUND = 33;
  int SIMULATE_UNBIND_FAILED = 34;


  int SIMULATE_INSTANTIATED = 35;
  int SIMULATE_INSTANTIATE_FAILED = 36;
  int INSTANTIATED = 37;
  int INSTANTIATE_FAILED = 38;

  int SIMULATE_UNDO_INSTANTIATED = 39;
  int SIMULATE_UNDO_INSTANTIATE_FAILED = 40;
  int UNDO_INSTANTIATED = 41;
  int UNDO_INSTANTIATE_FAILED = 42;
  
  int NOT_REQUIRED = 43;
  
  int DELTA_UNBIND_REQUESTED = 44;
  int DELTA_UNBIND_FAILED = 45;

  int SIMULATE_DELTA_UNBOUND = 46;
  int SIMULATE_DELTA_UNBIND_FAILED = 47;

  /**
   * Numbering resumes at 50 here, after 47.
   */
  int DELTA_UNBIND_WOULD_FAIL= 50;
  int DELTA_UNBOUND=51;
  
  static final String cvCopyRight =
		"\nLicensed Materials - Property of Example\n"
         +"5694-A01\n"
         +"(C) Copyright Example Corp. 2000, 2003. All Rights Reserved\n"
         +"US Government Users Restricted Rights - Use, duplication, or\n"
         +"disclosure restricted by GSA ADP Schedule Contract with Example\n"
         +"Corp.\n";
 
}
