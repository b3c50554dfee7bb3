package com.ibm.irr.bind;

import com.ibm.cim.common.CimException;
import com.ibm.cim.directory.CimDirectoryAccess;
import com.ibm.cim.directory.CimPolicy;
import com.ibm.cim.util.CimExtendedTrace;

/**
 * Reads the authorization policy once, in the constructor. The two permissions are then fixed for
 * the life of the object and do not follow later policy changes.
 */
class RACFPolicies {
    /**
    *
    * Copyright message
    */
    private static String ivCopyright = "\nLicensed Materials - Property of IBM\n5694-A01\n" +
                                        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"   +
                                        "US Government Users Restricted Rights - Use, duplication, or\n" +
                                        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                        "Corp.\n";

    private static String CLASS = "RACFPolicies";                             // Class name for tracing

    private boolean ivPolicyDeletionAllowed, // is deletion of RACF resources allowed
                    ivPolicyUpdateAllowed;   // is modifying of RACF resources allowed

    private static CimExtendedTrace cvTrace = RACFResourceController.getExtendedTrace();  // Extended trace

/**
*
* Constructor RACFPolicies
*
* @param  aCDA    A CimDirectoryAccess instance
* @param  aScope  A scope for the locating the policy
* @exception CimException thrown
*/

    public RACFPolicies(CimDirectoryAccess aCDA,                              // my CimDirectoryAccess
                        String aScope) throws CimException {                  // scope of policy
         final String METHOD = "RACFPolicies()";                              // method name for tracing
         if (CimExtendedTrace.cvTrcLvl) {                                     // should we trace ?
             cvTrace.externalCall(null,true,CLASS,METHOD);                    // yes - trace external call
         }                                                                    // end should trace ?

         // Both actions are allowed unless the policy explicitly denies them.
         ivPolicyDeletionAllowed = true;
         ivPolicyUpdateAllowed = true;

         // Get the authorization policy
         CimPolicy authPolicy = new CimPolicy(aCDA,
                                              aScope,
                                              RACFConstants.POLICY_NAME_AUTHORIZATION,
                                              RACFConstants.POLICY_CATEGORY);

         // If the authorization policy has the noDelete keyword set to true, then set delete field
         if ("true".equals(authPolicy.getValueForKeyword(RACFConstants.POLICY_KEYWORD_NODELETE)))  {
             // The equals check is case-sensitive, so only the exact lowercase value "true" denies
             // deletion. A value such as "TRUE" or "yes" leaves deletion allowed.
             ivPolicyDeletionAllowed = false;
         }

         // If the authorization policy has the noUpdate keyword set to true, then set update field
         if ("true".equals(authPolicy.getValueForKeyword(RACFConstants.POLICY_KEYWORD_NOUPDATE)))  {
             // This check is independent of the noDelete check, so a policy can deny updates while
             // still allowing deletes, or the reverse.
             ivPolicyUpdateAllowed = false;
         }


         if (CimExtendedTrace.cvTrcLvl) {                                     // should we trace ?
             cvTrace.externalCall(null,false,CLASS,METHOD);                   // yes - trace external call
         }                                                                    // end should trace ?
    }                                                                         // end RACFPolicies

/**
*
* Method isDeletionAllowed
*
* @return boolean
*/
    public boolean isDeletionAllowed() {
        return ivPolicyDeletionAllowed;                                       // return deletion is allowed
    }                                                                         // end isDeletionAllowed

/**
*
* Method isUpdateAllowed
*
* @return boolean
*/
    public boolean isUpdateAllowed() {
        return ivPolicyUpdateAllowed;                                         // return Updating is allowed
    }                                                                         // end isUpdateAllowed
 }
