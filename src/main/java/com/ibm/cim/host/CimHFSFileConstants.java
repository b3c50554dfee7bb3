package com.ibm.cim.host;

/**
 * Constants of the HFS file support, implemented by CimHFSFile and CimJavaTest; it declares none.
 */
interface CimHFSFileConstants
{
}
