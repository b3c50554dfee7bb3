package com.ibm.cim.host;

/**
 * Debug flag interface for CimJava package classes.<br><br>
 * Not for general customer consumption.
 */
interface CimHostDebug
{
   /**
    * Interface fields are implicitly static and final, so every implementing class inherits this
    * constant.
    */
   public final boolean debug = false;
}
