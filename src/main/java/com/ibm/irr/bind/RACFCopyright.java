package com.ibm.irr.bind;

/**
*
* This class contains only a String representing the Copyright Message. This String is located in one place,
* so updates only have to be done one time.
*
*/
public class RACFCopyright {
    /**
    *
    * Copyright Message for the RACFConstants interface
    */
    public static final String IBM_2000 = "\nLicensed Materials - Property of IBM\n5694-A01\n" +
                                          "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n"   +
                                          "US Government Users Restricted Rights - Use, duplication, or\n" +
                                          "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
                                          "Corp.\n";

}
