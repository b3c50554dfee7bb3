package com.ibm.cim.workplace;

/**
 * class CimTaskNoTask - represents NO task!
 *
 */
class CimTaskNoTask extends CimTask {




   //------------------------- constructors: -----------------------


   /*
    * Constructor
    */
   CimTaskNoTask (CimResource resource, String taskType)  {
      // The type is assigned only after super returns, so the base constructor cannot see it.
      super (resource);


      // Set type
      ivType = taskType;
   } // End constructor


} // End class CimTaskNoTask
