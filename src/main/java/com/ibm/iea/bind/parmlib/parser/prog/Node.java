package com.ibm.iea.bind.parmlib.parser.prog;

/** The node type of the IeaProgParser grammar is the framework's. */
public interface Node extends com.ibm.cim.bind.parser.Node {}
