package com.ibm.cim.host;

/**
 * Constants of the HFS file support; CimHFSFile and CimJavaTest use none of their own yet.
 */
interface CimHFSFileConstants
{
}
