package com.ibm.iea.bind.parmlib.parser.load;

/** The node type of the IeaLoadParser grammar is the framework's. */
public interface Node extends com.ibm.cim.bind.parser.Node {}
