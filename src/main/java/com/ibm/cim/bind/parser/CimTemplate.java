package com.ibm.cim.bind.parser;

/**
 * Cloneable base class for the parser's template objects.
 */
public abstract class CimTemplate implements Cloneable {

     /**
      * Made public so copies can be taken outside subclasses. Object.clone copies the fields
      * shallowly, and Cloneable keeps it from throwing.
      */
     public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
