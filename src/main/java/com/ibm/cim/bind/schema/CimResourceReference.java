package com.ibm.cim.bind.schema;

/**
*
* The class CimResourceReference prepares the referenced path.
*
*/
class CimResourceReference
{
    /*
     * Copyright string
     */
    static final String cvCopyright =
    "\nLicensed Materials - Property of Example Vendor\n"+
        "5694-A01\n"+
        "(C) Copyright Example Vendor 2000, 2003. All Rights Reserved\n"+
        "US Government Users Restricted Rights - Use, duplication, or\n"+
        "disclosure restricted by GSA ADP Schedule Contract with Example\n"+
        "Vendor.\n";

    /**
     * the single parts of the reference name
     */
    String[] ivReturnArray = null;

    /**
     * Kept as an int so that it matches String.indexOf(int).
     */
    static final int cvSlash = '/'; // Character used to separate parts of the name

    /**
     * This method extracts the name parts.
     * 
     * @param stringRefname reference name
     */

    void extractNameParts (String stringRefname)
    {
        boolean set = false;
        int returnIndex = 0;
        // Starts at 1 and gains one per separator, so the array gets separators plus one slots.
        // For example, "a/b/c" gives 3.
        int i = 1;
        int index;
        /*
         * The array gets one entry more than there are separators, after
         * the array is created it is filled with the single parts of the
         * path names
         */
        for (index = stringRefname.indexOf (cvSlash, i - 1); // first separator
            index != -1; // loop
            index = stringRefname.indexOf (cvSlash, index + 1))
        {
            i++;
        }

        ivReturnArray = new String[i]; // declare new return array
        i = 0; // begin with the first character
        // Each pass stores the text between the previous separator and this one. Adjacent
        // separators produce an empty part, so "a//b" gives ["a", "", "b"].
        index = stringRefname.indexOf (cvSlash, i);
        while (index != -1)
        {
            String sub = stringRefname.substring (i, index);
            ivReturnArray[returnIndex] = sub;
            returnIndex++; // increase index of return array
            i = index + 1;
            index = stringRefname.indexOf (cvSlash, i);
            set = true;
        }
        // Without any separator the whole string is the single part; an empty string gives [""].
        if (!set)
        {
            ivReturnArray[0] = stringRefname;
        }
        else
        {
            // The text after the last separator fills the final slot, so a trailing slash leaves
            // an empty last part: "a/b/" gives ["a", "b", ""].
            ivReturnArray[returnIndex] = stringRefname.substring (i);
        }
        return;
    }

    /**
     * This method gets the name for the reference.
     * 
     */

    String[] getName ()
    {
        return ivReturnArray;
    }
}
