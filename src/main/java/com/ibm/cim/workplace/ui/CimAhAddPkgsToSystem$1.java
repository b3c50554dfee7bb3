/*
 * Empty package-private class with no members or behaviour.
 */
package com.ibm.cim.workplace.ui;

class CimAhAddPkgsToSystem$1 {}
