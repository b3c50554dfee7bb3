package com.ibm.cim.common;

public class CimCopyRight {

    public static final String cvBuildDate = "2003/05/13";
    public static final String cvDriverNumber = "120"; // This is our ever increasing number
    public static final String cvVersion = "1";
    public static final String cvRelease = "4";
    /**
     * Evaluates to "1.4". Every operand in this chain is a constant, so Java folds each result at
     * compile time and classes that read these fields keep the value they were compiled with until
     * they are rebuilt.
     */
    public static final String cvmsysVersionRelease = cvVersion + "." + cvRelease;
    /**
     * Appends the driver number after the version and release, giving "1.4.120".
     */
    public static final String cvmsysShortVersion = cvmsysVersionRelease + "." + cvDriverNumber;
    public static final String cvMinHostVersion = "1.4.54"; // from the host, what is the level of hostengine required
    public static final String cvmsysHOSTAPAR = "OA02582";
    /**
     * Adds a comma, a space and the host APAR constant after the short version string.
     */
    public static final String cvmsysVersion = cvmsysShortVersion + ", " + cvmsysHOSTAPAR;
    /**
     * Longest form: a fixed title, then the full version string above, then the build date, joined
     * by comma and space.
     */
    public static final String cvmsysVersionDetails = "z/OS Managed System Infrastructure for Setup (msys for Setup) " + cvmsysVersion + ", " + cvBuildDate;

    public static final String IBM_2000 =
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2000, 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";
    public static final String IBM_2001 =
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2001,2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";
    public static final String IBM_2002 =
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2002,2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";
    public static final String IBM_2003 =
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "5694-A01\n" +
        "(C) Copyright IBM Corp. 2003. All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM\n" +
        "Corp.\n";

}
