package com.ibm.iea.bind.parmlib.parser.ieasys;

/** The node type of the IeaIeasysParser grammar is the framework's. */
public interface Node extends com.ibm.cim.bind.parser.Node {}
