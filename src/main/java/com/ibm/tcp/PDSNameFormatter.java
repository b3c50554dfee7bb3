package com.ibm.tcp;

import com.ibm.as400.ui.framework.java.DataFormatter;
import com.ibm.as400.ui.framework.java.IllegalUserDataException;
import com.ibm.cim.workplace.CimDefaultPlugin;

import java.util.StringTokenizer;

/**
* PDSNameFormatter - Data set name formatter.
* Checks the trimmed name as follows:
*	1.	Length must be 1 to 44 characters.
*	2.	All segments between dots must be 8 or less.
*	3.	First character of a segment must be a letter or national character.
*	4.	Other characters may be letters, digits, national characters or dashes.
*	5.	No empty segments and no dot at start or end.
* 
**/
public class PDSNameFormatter extends DataFormatter {
    private static final String cvCopyRight =
        "\nLicensed Materials - Property of Northwind Systems\n5694-A01  (C) Copyright Northwind Systems 2001, 2004\n"
            + "All Rights Reserved\nUS Government Users Restricted Rights -\n"
            + "Use, duplication or disclosure restricted by\n"
            + "GSA ADP Schedule Contract with Northwind Systems.\n";
    private static final boolean DEBUG = false;

    /**
     * Command-line entry point; parses the first argument and prints the accepted name.
     */
    public static void main(String[] args) {
        new CimDefaultPlugin().setStringResourceBundle(new StringMessages()); // as the plug-in's init does
        PDSNameFormatter f=new PDSNameFormatter();
        System.out.println(f.parse(args[0]));
    }

    public PDSNameFormatter() {
        super();
    }

    /**
     * Returns the trimmed name or throws with a message key. For example, "SYS1.PROCLIB" passes:
     * it has 12 characters and segments of 4 and 7.
     */
    public Object parse(String cs) throws IllegalUserDataException {
        String s=cs.trim();
        int l=s.length();

        // Empty or whitespace-only input fails here, with the same message used for invalid
        // characters.
        if (l<1) {
            throw new IllegalUserDataException(
                CimDefaultPlugin.getString("PDSNAME_4", null));
        }

        if (l>44) {
            throw new IllegalUserDataException(
                CimDefaultPlugin.getString("PDSNAME_1", null));
        }

        /*-- Ensure each dot-delimited segment between dots is <= 8 --*/
        /*-- Ensure each char in segment is valid for its position --*/
        StringTokenizer st=new StringTokenizer(s, ".");
        // StringTokenizer skips empty tokens, so ".A", "A..B" and "A." all pass this loop and are
        // caught by the dot scan below. Every token has at least one character, so charAt(0) is in
        // range.
        while (st.hasMoreElements()) {
          String segment=(String)st.nextElement();
          if (segment.length()>8) {
            throw new IllegalUserDataException(
                CimDefaultPlugin.getString("PDSNAME_3", null));
          }
          /*-- First char in segment --*/
          /*-- Must be a letter or national character --*/
          char cc=segment.charAt(0);
          // Character.isLetter also accepts non-ASCII letters; the national characters allowed are
          // @, # and $.
          if (!Character.isLetter(cc)&&!(cc=='@'||cc=='#'||cc=='$')) {
            throw new IllegalUserDataException(
              CimDefaultPlugin.getString("PDSNAME_4", null));
          }

          /*-- Ensure each char apart from first is alpha, numeric, national, or dash  --*/
          for (int jj=1; jj<segment.length(); jj++) {
            cc=segment.charAt(jj);
            if (Character.isLetterOrDigit(cc)||cc=='@'||cc=='#'||cc=='$'||cc=='-') continue;
            else throw new IllegalUserDataException(
              CimDefaultPlugin.getString("PDSNAME_4", null));
          }
        }

        /*-- Ensure no leading dot, no two dots in a row or dot at end --*/
        int prev=-1;
        int count;
        // Each dot's position is compared with the previous one, and two adjacent positions mean
        // an empty segment. prev starts at -1, so a dot at index 0 also fails. For "A..B" the dots
        // are at 1 and 2, so the check fails at 2.
        while ( (count=s.indexOf(".", prev+1)) != -1 ) {
            if (prev+1==count) {
                throw new IllegalUserDataException(
                    CimDefaultPlugin.getString("PDSNAME_2", null));
            }
            prev=count;
        }
        // A trailing dot makes lastIndexOf+1 equal the length. With no dot the left side is 0, and
        // the length is at least 1 here, so the name passes.
        if ((s.lastIndexOf(".")+1)==s.length()) {
            throw new IllegalUserDataException(
                CimDefaultPlugin.getString("PDSNAME_2", null));
        }

        return s;
    }
}
