package com.ibm.cim.util;

import java.util.StringTokenizer;

/**
 * Represents a message, which combines message text, explanation text, user
 * action text and system action text under one identifying message key.
 * 
 */
public class CimMessage {

    /**
     * The message separator is the ASCII code 03. It is the separator between
     * the individual pieces of a message, that is, the key, the text, and so on.
     */
    public static final String MSG_SEPARATOR = "\u0003";

    /**
     * A cim message has attributes for the key, the text, the explanation,
     * among others.
     */
    private String ivKey;
    private String ivText;
    private String ivExplanation;
    private String ivUserAction;
    private String ivSystemAction;

    /** The message has a type, which is one of the types defined below. */
    private int ivMessageType;

    /** The message type constants: information / error / action. */
    public static final int INFORMATION = 1;
    public static final int ERROR = 2;
    public static final int ACTION = 3;

    /**
     * A CIM message can be constructed by supplying all attributes (key, text,
     * and so on) individually.
     */
    public CimMessage(String key, String text, String explanation,
            String userAction, String systemAction) {
        this.ivKey = key;
        this.ivText = text;
        this.ivExplanation = explanation;
        this.ivUserAction = userAction;
        this.ivSystemAction = systemAction;

        this.ivMessageType = INFORMATION;
    }

    /**
     * In a more simplified scenario only the text and the key are provided. The
     * remaining attributes are set to null.
     * 
     * @param key The key of the message.
     * @param text The text of the message.
     */
    public CimMessage(String key, String text) {
        this.ivKey = key;
        this.ivText = text;
        this.ivExplanation = null;
        this.ivUserAction = null;
        this.ivSystemAction = null;

        this.ivMessageType = INFORMATION;
    }

    /**
     * Another way to construct a CIM message is by parsing the message text
     * string. The string needs to be separated by the message separator for the
     * individual parts that belong to a message.
     * 
     * @param msgString The message string (may be null).
     */
    public CimMessage(String msgString) {
        ivKey = null;
        ivText = null;
        ivExplanation = null;
        ivUserAction = null;
        ivSystemAction = null;

        ivMessageType = INFORMATION;

        if (null != msgString) {
            /*
             * Separator character is ASCII code 03, which normally does not
             * occur in message text.
             */
            StringTokenizer strTok = new StringTokenizer(msgString,
                                                         MSG_SEPARATOR, true);

            if (strTok.hasMoreTokens()) {
                ivKey = nextPart(strTok);
                // change empty length to null:
                if (ivKey.length() == 0)
                    ivKey = null;
            }

            if (strTok.hasMoreTokens()) {
                ivText = nextPart(strTok);
                if (ivText.length() == 0)
                    ivText = null;
            }

            if (strTok.hasMoreTokens()) {
                ivExplanation = nextPart(strTok);
                if (ivExplanation.length() == 0)
                    ivExplanation = null;
            }

            if (strTok.hasMoreTokens()) {
                ivUserAction = nextPart(strTok);
                if (ivUserAction.length() == 0)
                    ivUserAction = null;
            }

            if (strTok.hasMoreTokens()) {
                ivSystemAction = nextPart(strTok);
                if (ivSystemAction.length() == 0)
                    ivSystemAction = null;
            }
        }
    }

    /**
     * Returns the next part from a tokenizer that also returns separators. An
     * empty part is returned as an empty string; the separator that follows a
     * part is skipped.
     */
    private static String nextPart(StringTokenizer strTok) {
        String tok = strTok.nextToken();
        if (MSG_SEPARATOR.equals(tok)) {
            return "";
        }
        if (strTok.hasMoreTokens()) {
            strTok.nextToken();
        }
        return tok;
    }

    /**
     * Allows to set the CIM message's type after construction. The possible
     * types are the constants that are defined by the class. If the type passed
     * is invalid, it defaults to INFORMATION.<p>
     * 
     * Note: This method is package-private (that is, it is only accessible
     * within this package), such that only the CimMessageHandler class can
     * change the CIM message type after construction.
     * 
     * @param type The new type of the message.
     */
    void setType(int type) {
        if (type != INFORMATION && type != ERROR && type != ACTION) {
            type = INFORMATION;
        }

        ivMessageType = type;
    }

    /**
     * Returns the type of the CIM message.
     * 
     * @return The message type.
     */
    public int getType() {
        return ivMessageType;
    }

    /** Returns the key of the message. */
    public String getKey() {
        return ivKey;
    }

    /** Returns the message text of this CimMessage, may be null. */
    public String getText(boolean includeKey) {
        if (includeKey) {
            return ivKey + " " + ivText;
        } else {
            return ivText;
        }
    }

    /** Returns the explanation text of this CimMessage, may be null. */
    public String getExplanation(boolean includeKey) {
        if (includeKey) {
            return ivKey + " " + ivExplanation;
        } else {
            return ivExplanation;
        }
    }

    /** Returns the user action text of this CimMessage, may be null. */
    public String getUserAction(boolean includeKey) {
        if (includeKey) {
            return ivKey + " " + ivUserAction;
        } else {
            return ivUserAction;
        }
    }

    /** Returns the system action text of this CimMessage, may be null. */
    public String getSystemAction(boolean includeKey) {
        if (includeKey) {
            return ivKey + " " + ivSystemAction;
        } else {
            return ivSystemAction;
        }
    }

    /**
     * Returns a string representation of the entire CIM message, which includes
     * message text, explanation, user action text, and system action text. If
     * the parts together exceed the integer parameter given in this method,
     * the longer parts are shortened proportionally.
     * 
     * @param maxSize The maximum allowed size.
     * @return The entire string representation of the message.
     */
    public String toString(int maxSize) {

        String key = (null == ivKey) ? "" : ivKey;

        String text = (null == ivText) ? "" : ivText;

        String explanation = (null == ivExplanation) ? "" : ivExplanation;

        String userAction = (null == ivUserAction) ? "" : ivUserAction;

        String systemAction = (null == ivSystemAction) ? "" : ivSystemAction;

        int totalSize = key.length() + text.length() + explanation.length()
                + userAction.length() + systemAction.length();

        String msgString = null;

        if (totalSize > maxSize) {

            msgString = key + MSG_SEPARATOR;

            // room left after the key and the four separators
            int availSize = maxSize - key.length() - 4;

            int leftSize = availSize;
            int minPartSize = availSize / 4;
            int curLength = 0;
            int oversize = 0;
            int curSize = 0;

            curLength = text.length();
            if (curLength <= minPartSize) {
                leftSize -= curLength;
            } else {
                oversize += curLength;
            }

            curLength = explanation.length();
            if (curLength <= minPartSize) {
                leftSize -= curLength;
            } else {
                oversize += curLength;
            }
            curLength = userAction.length();
            if (curLength <= minPartSize) {
                leftSize -= curLength;
            } else {
                oversize += curLength;
            }
            curLength = systemAction.length();
            if (curLength <= minPartSize) {
                leftSize -= curLength;
            } else {
                oversize += curLength;
            }

            curLength = text.length();
            if (curLength <= minPartSize) {
                msgString += text + MSG_SEPARATOR;
            } else {
                curSize = curLength * leftSize / oversize;
                msgString += text.substring(0, curSize) + MSG_SEPARATOR;
            }

            curLength = explanation.length();
            if (curLength <= minPartSize) {
                msgString += explanation + MSG_SEPARATOR;
            } else {
                curSize = curLength * leftSize / oversize;
                msgString += explanation.substring(0, curSize)
                        + MSG_SEPARATOR;
            }

            curLength = userAction.length();
            if (curLength <= minPartSize) {
                msgString += userAction + MSG_SEPARATOR;
            } else {
                curSize = curLength * leftSize / oversize;
                msgString += userAction.substring(0, curSize)
                        + MSG_SEPARATOR;
            }

            curLength = systemAction.length();
            if (curLength <= minPartSize) {
                msgString += systemAction;
            } else {
                curSize = curLength * leftSize / oversize;
                msgString += systemAction.substring(0, curSize);
            }

        } else {

            msgString = key + MSG_SEPARATOR + text + MSG_SEPARATOR
                    + explanation + MSG_SEPARATOR + userAction
                    + MSG_SEPARATOR + systemAction;
        }

        return msgString;
    }

    /**
     * Returns the string representation of the message without any size
     * restriction.
     */
    public String toString() {

        String msgString = ivKey + MSG_SEPARATOR + ivText + MSG_SEPARATOR
                + ivExplanation + MSG_SEPARATOR + ivUserAction
                + MSG_SEPARATOR + ivSystemAction;
        return msgString;
    }

    /**
     * Returns the string representation of the message with the individual
     * parts separated by the specified string.
     * 
     * @param sep The separator string.
     */
    public String toString(String sep) {

        String msgString = ivKey + sep + ivText + sep + ivExplanation + sep
                + ivUserAction + sep + ivSystemAction;
        return msgString;
    }
}
