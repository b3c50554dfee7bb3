package com.ibm.iea.bind.parmlib.parser.ieaapf;

/** The node type of the IeaIeaapfParser grammar is the framework's. */
public interface Node extends com.ibm.cim.bind.parser.Node {}
