/*
 * Declares an empty package-private class that has no members or behavior.
 */
package com.ibm.cim.workplace.ui;

class CimAhUserProfile$1{}
