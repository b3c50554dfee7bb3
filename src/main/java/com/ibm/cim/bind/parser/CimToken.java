/*
 * Plain data holder for one lexical token: a kind code, start and end line and column, the text
 * image and a special flag. All fields are public and set from outside this class.
 */
package com.ibm.cim.bind.parser;

/**
 * Describes the input token stream.
 */

public class CimToken {
    static final String cvCopyright = "\n" + 
                              "Licensed Materials - Property of Acme Systems\n" + 
                              "5694-A01\n" +
                              "(C) Copyright Acme Systems 2000, 2003. All Rights Reserved\n" +
                              "US Government Users Restricted Rights - Use, duplication, or\n" +
                              "disclosure restricted by GSA ADP Schedule Contract with Acme\n" +
                              "Systems\n";
    static final String cvPartInfo = "$KW=@(#); $FN=com/ibm/cim/bind/parser/CimToken.java; " +
                                    "$Ver=CIM00.01.00u:2; $ChkD=2000/02/09 13:33:32; $EKW;";

    public int kind;
    public int beginLine, beginColumn, endLine, endColumn;
    public String image;
    public boolean isSpecial;

    /**
     * Both methods return null in this class, so a caller walking a token chain finds nothing
     * beyond this token.
     */
    public CimToken nextToken() { return null; }
    public CimToken specialTokens() { return null; }

    /**
     * Returns the image unchanged, so a token whose image was never set prints as null.
     */
    public final String toString() {
        return image;
    }

}
