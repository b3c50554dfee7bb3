package com.ibm.cim.workplace;

class CimBCFilter {
  //field    name: A well-formed Business Card resource,   or null.
  //field   types: Allowed Business Card resource types, or null.

  private String ivName;
  private int[] ivarTypes;

  /**
   * Either argument may be null; the array is kept and returned without copying.
   */
  CimBCFilter (String name, int[] types) {
    ivName=name;
    ivarTypes=types;
  }

  // ------------------------------------------------------   accessors.
  String getName() {
    return ivName;
  }
  int[] getTypes() {
    return ivarTypes;
  }

}
