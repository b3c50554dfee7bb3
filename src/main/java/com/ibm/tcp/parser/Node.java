package com.ibm.tcp.parser;

/** JJTree's node type of the PORTS parser is the framework's node. */
public interface Node extends com.ibm.cim.bind.parser.Node {}
