package com.ibm.cim.util;

import com.ibm.cim.common.CimException;

import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * The CIM Message handler is a class that encapsulates around a specific CIM
 * message catalog with a specific locale. It centrally organizes the retrieval
 * of messages from message catalogs (which are, in essence, Java
 * ResourceBundle objects with properties from message properties files).
 * 
 */
public class CimMessageHandler {

    /** Max number of fill-ins supported/allowed. */
    public static final int MAXNUM_FILLINS = 10;

    /** Message types. */
    private static final String TYPE_ERROR = "ERROR";
    /**
     * Both type names are compared ignoring case, so "error" in the catalog also gives an error
     * message.
     */
    private static final String TYPE_ACTION = "ACTION";

    /** This is the actual locale object that is bound to this message handler. */
    private Locale ivActualLocale;

    /**
     * The message catalog is a Java ResourceBundle object built with a list of
     * message keys and values (the name of the catalog at the time of
     * construction is the actual name of the .properties file with the message
     * keys/values). This is not going to change.
     */
    private ResourceBundle ivMessageCatalog;

    /**
     * This array holds fill-ins. Because we do not want to dynamically declare
     * an array for 10 elements everytime a method call (for example,
     * getCimMessage) is made, the array is built locally and initialized with
     * the values of the input array of the method call.
     */
    private String[] ivLocalFillIns;

    /**
     * The name of the Java class that holds the message properties. This is not
     * used internally, but only for displaying a meaningful error message, if
     * something is wrong with this class.
     */
    private String ivMessageClassName;

    /**
     * Indicates whether during the method call just executed, a message format
     * error occurred. This is normally an incorrect message format
     * specification.
     */
    private boolean ivFormatError;

    /**
     * Gives potentially more information about the location of a format error
     * during method processing.
     */
    private String ivFormatErrorExt;

    /**
     * Constructs a message handler within a specific locale. Every message
     * handler deals with exactly one locale during its lifetime and provides a
     * range of convenience methods to retrieve messages for this particular
     * locale. If more than one locale is needed, then multiple messages
     * handlers should be constructed. If the locale is null, the default locale
     * will be used.
     * 
     * @param messageClassName The name of the message class.
     * @param messageClassPackage The name of the package that contains the
     *        message class, or null.
     * @param locale The locale.
     */
    public CimMessageHandler(String messageClassName,
            String messageClassPackage, Locale locale) throws CimException {

        // A null locale is resolved through the workplace and host lookups first, so
        // ivActualLocale is never null.
        if (null == locale) {
            locale = getDefaultLocale();
        }
        ivActualLocale = locale;

        /*
         * If the message class is not stored in the default package, a non-null
         * package name can be supplied.
         */
        if (null == messageClassPackage)
            messageClassPackage = "com.ibm.cim.nls";

        // The package and class name are joined with a dot. For example, a null package and class
        // "CimMsgs" give "com.ibm.cim.nls.CimMsgs".
        messageClassPackage = messageClassPackage + ".";
        messageClassName = messageClassPackage + messageClassName;
        ivMessageClassName = messageClassName;

        ivLocalFillIns = new String[MAXNUM_FILLINS];

        try {
            // ResourceBundle falls back to less specific locales and the default locale, so this
            // fails only when no bundle of that name exists at all.
            ivMessageCatalog = ResourceBundle.getBundle(messageClassName,
                                                        ivActualLocale);
        } catch (Exception e) {
            // The text is built here directly because there is no catalog to take it from.
            String emergencyMessage = "The message class could not be found.\nContact IBM support.\n"
                    + "Information for IBM support:\n"
                    + "         The class name is: "
                    + messageClassName;
            throw new CimException(new CimMessage("CIMU0001",
                    emergencyMessage));
        }
    } // constructor with locale

    /**
     * Constructs a message handler within a specific locale if the locale is
     * provided as a string like "en_US" or "de_DE". This is a convenient way to
     * set the locale that this message handler works in. If the locale string
     * is null, then the default locale is used.
     * 
     * @param messageClassName The name of the message class.
     * @param messageClassPackage The name of the package that contains the
     *        message class, or null.
     * @param languageCountry The locale information in a string form language_COUNTRY,
     *        for example, "en_GB" or "de_DE", or null.
     */
    public CimMessageHandler(String messageClassName,
            String messageClassPackage, String languageCountry)
            throws CimException {

        // Passing false makes a null string produce a null Locale. The main constructor then
        // resolves it through getDefaultLocale rather than plain Locale.getDefault.
        this(messageClassName, messageClassPackage,
             getLocale(languageCountry, false));

    } // constructor with language/country

    /**
     * Constructs a message handler without an extra locale. In other words, the
     * default locale (or the locale that was possibly set in the workplace
     * properties) is used.
     * 
     * @param messageClassName The name of the message class.
     * @param messageClassPackage The name of the package that contains the
     *        message class, or null.
     */
    public CimMessageHandler(String messageClassName,
            String messageClassPackage) throws CimException {

        // The cast selects the Locale overload; a bare null would be ambiguous between the Locale
        // and String constructors.
        this(messageClassName, messageClassPackage, (Locale) null);

    } // constructor without locale

    /**
     * Builds a complete CIM message for the given key. Every token such as
     * "{0}" in the text, explanation, user action and system action is
     * replaced with the corresponding string of the fill-ins.
     * 
     * @param key The message number.
     * @param fillIns Elements to replace {0} - {9} in all parts of the
     *        message. Does not need to be fully filled, only the first 10 are
     *        used. May be null.
     * @return The CimMessage with message information as best as possible.
     * @throws CimException If the message text is missing or a format error
     *         occurred.
     */
    public CimMessage getCimMessage(String key, String[] fillIns)
            throws CimException {

        // getData only ever sets this flag, so it is cleared here. Afterwards it tells whether any
        // lookup of this call failed to format.
        ivFormatError = false;

        // The same array is passed for all four parts, so {0} stands for the same value in the
        // text, explanation, user action and system action.
        CimMessage message = getCimMessage(key, fillIns, fillIns, fillIns,
                fillIns);

        // ivFormatErrorExt names the extension of the last part that failed, for example "XPL", or
        // null for the bare key.
        if (ivFormatError) {
            String emergencyMessage = "A message format error occurred, for example, "
                    + "an incorrect {fill-in} specification.\nContact IBM support.\n"
                    + "Information for IBM support:\n"
                    + "         The message key / message class name are: "
                    + key
                    + "("
                    + ivFormatErrorExt
                    + ")"
                    + " / "
                    + ivMessageClassName;
            throw new CimException(new CimMessage("CIMU0003",
                    emergencyMessage));
        }

        return message;
    } // getCimMessage - the complete CIM message

    /**
     * Retrieves the catalog entry stored under the plain key as a string.
     * 
     * @param key The message number.
     * @param fillIns An array of strings to be put in the {0} - {9} elements of
     *        the message text. May be null.
     */
    public String getString(String key, String[] fillIns) throws CimException {
        return getData(key, fillIns, false, null);
    } // getString - with fill-in

    /**
     * Retrieves the catalog entry stored under the plain key as a string.
     * 
     * @param key The message number.
     */
    public String getString(String key) throws CimException {
        return getData(key, null, false, null);
    } // getString - without fill-in

    /**
     * Builds a CIM message with separate fill-ins for each part of the
     * message.
     * 
     * @param key The message number.
     * @param textFillIns Elements to replace {0} - {9} in the message text.
     * @param explanationFillIns Elements to replace {0} - {9} in the message
     *        explanation text.
     * @param userActionFillIns Elements to replace {0} - {9} in the message
     *        user action text.
     * @param systemActionFillIns Elements to replace {0} - {9} in the message
     *        system action text.
     */
    private CimMessage getCimMessage(String key, String[] textFillIns,
            String[] explanationFillIns, String[] userActionFillIns,
            String[] systemActionFillIns) throws CimException {

        // Arguments are evaluated left to right, so a missing " TXT" entry throws before the other
        // parts are read. Only the text lookup can throw; the other parts come back as null when
        // missing.
        CimMessage msg = new CimMessage(key, getData(key, textFillIns, false,
                "TXT"), getExplanation(key, explanationFillIns, false),
                getUserAction(key, userActionFillIns, false),
                getSystemAction(key, systemActionFillIns, false));
        // An entry other than "ERROR" or "ACTION" yields INFORMATION, both here and in setType.
        msg.setType(getType(key));

        return msg;
    } // getCimMessage - with separate fill-ins

    /**
     * Retrieves a message text as a string. If the message text cannot be
     * found, a CimException is thrown.
     * 
     * @param key The message number.
     * @param fillIns An array of strings to be put in the {0} - {9} elements of
     *        the message text. May be null.
     */
    private String getText(String key, String[] fillIns, boolean includeKey)
            throws CimException {

        return getData(key, fillIns, includeKey, "TXT");
    } // getText

    /**
     * Retrieves a message explanation with key and text as a complete string,
     * from a particular message specified by a key.
     * 
     * @param key The message number.
     * @param fillIns An array of strings to be put in the {0} - {9} elements of
     *        the message text. May be null.
     */
    private String getExplanation(String key, String[] fillIns,
            boolean includeKey) {

        String retrievedText = null;

        try {
            // Only a missing entry raises CimException. A format failure returns null without an
            // exception but leaves ivFormatError set.
            retrievedText = getData(key, fillIns, includeKey, "XPL");
        } catch (CimException e) {
            // a missing explanation is reported as null
            retrievedText = null;
        }

        return retrievedText;
    } // getExplanation

    /**
     * Retrieves a user action message with key and text as a complete string,
     * from a particular message specified by a key.
     * 
     * @param key The message number.
     * @param fillIns An array of strings to be put in the {0} - {9} elements of
     *        the message text. May be null.
     */
    private String getUserAction(String key, String[] fillIns,
            boolean includeKey) {

        String retrievedText = null;

        try {
            retrievedText = getData(key, fillIns, includeKey, "USR");
        } catch (CimException e) {
            retrievedText = null;
        }

        return retrievedText;
    } // getUserAction

    /**
     * Retrieves a system action message with key and text as a complete string,
     * from a particular message specified by a key.
     * 
     * @param key The message number.
     * @param fillIns An array of strings to be put in the {0} - {9} elements of
     *        the message text. May be null.
     */
    private String getSystemAction(String key, String[] fillIns,
            boolean includeKey) {

        String retrievedText = null;

        try {
            retrievedText = getData(key, fillIns, includeKey, "SYS");
        } catch (CimException e) {
            retrievedText = null;
        }

        return retrievedText;

    } // getSystemAction

    /**
     * Returns the " FRM" entry of the given message with every placeholder
     * {0} - {9} replaced by a blank, or null if the entry cannot be found or
     * formatted.
     * 
     * @param key The key for the message that should be written with placeholders
     *        only.
     */
    public String getPlaceholders(String key) {

        String retrievedText = null;

        // Every placeholder becomes one blank. For example, "Copy {0} to {1}" formats as "Copy
        // to  ".
        for (int i = 0; i < MAXNUM_FILLINS; ++i) {
            ivLocalFillIns[i] = " ";
        }

        String searchKey = key + " FRM";

        try {
            MessageFormat formatter = new MessageFormat(ivMessageCatalog
                    .getString(searchKey));
            // A String array is an Object array, so MessageFormat takes its elements as the
            // arguments {0} to {9}.
            retrievedText = formatter.format(ivLocalFillIns);
        } catch (Exception e) {

            // A missing entry or a bad pattern both give null here, and ivFormatError is not
            // touched.
            retrievedText = null;
        }

        return retrievedText;
    } // getPlaceholders

    /**
     * Determines the type of a message from its " TYP" entry: "ERROR" gives an
     * error message, "ACTION" an action message, anything else (or a missing
     * entry) an information message.
     * 
     * @param key The message number.
     */
    private int getType(String key) {

        int msgType = CimMessage.INFORMATION;

        try {
            // A missing " TYP" entry throws CimException, which is caught below, so the type stays
            // INFORMATION.
            String retrievedText = getData(key, null, false, "TYP");

            if (retrievedText.equalsIgnoreCase(TYPE_ERROR)) {
                msgType = CimMessage.ERROR;
            } else if (retrievedText.equalsIgnoreCase(TYPE_ACTION)) {
                msgType = CimMessage.ACTION;
            }
        } catch (CimException e) {
        }

        return msgType;
    } // getType

    /**
     * Retrieves a complete message, text part of the message, etc.
     * 
     * @param key The message number.
     * @param fillIns An array of strings to be put in the {0} - {9} portions
     *        of the message text. May be null.
     * @param includeKey True if the message text should include the key at the
     *        beginning of the string, false otherwise.
     * @param keyExtension Specifies the extension of the key that is used to
     *        find a particular message. For example, if keyExtension is set to
     *        "TXT", the key "ABC01234E" becomes "ABC01234E TXT". If keyExtension
     *        is null, no modification of the key is done. You cannot use this
     *        parameter to provide additional fill-ins. Use the fillIns only
     *        for that and pass null here.
     */
    private String getData(String key, String[] fillIns, boolean includeKey,
            String keyExtension) throws CimException {

        /*
         * This key is normally the "ID" (that is, the unique first part of the
         * key). If the keyExtension is not null, the search key becomes a real
         * key extension.
         */
        String searchKey = key;
        // The extension is joined with one blank: "ABC01234E" and "TXT" give "ABC01234E TXT".
        if (keyExtension != null) {
            searchKey += (" " + keyExtension);
        }

        /*
         * The result of this call. It stays null if a format error occurs.
         */
        String retrievedText = null;

        // The fill-in array is a field reused by every lookup, so each call first resets all ten
        // slots to a blank. Values from an earlier call cannot leak in, and placeholders without a
        // supplied value print as a single blank.
        for (int i = 0; i < MAXNUM_FILLINS; ++i) {
            ivLocalFillIns[i] = " ";
        }

        if (null == fillIns) {
            fillIns = ivLocalFillIns;
        }

        // Only the first ten fill-ins are copied and extra elements are ignored. A shorter array
        // leaves the remaining slots blank, and null elements also stay blank. With a null array
        // this loop copies the blanks onto themselves.
        int limit = Math.min(fillIns.length, MAXNUM_FILLINS);
        for (int i = 0; i < limit; ++i) {
            if (!(null == fillIns[i])) {
                ivLocalFillIns[i] = fillIns[i];
            }
        }

        /*
         * Check first, whether the message exists in the catalog. If it
         * cannot be found, an exception naming the key is thrown.
         */

        try {
            // Existence is checked separately so that a missing entry throws CIMU0002, while a
            // pattern that fails to format only sets the format-error flag and returns null.
            ivMessageCatalog.getString(searchKey);
        } catch (Exception e) {
            String emergencyMessage = "The message could not be found.\n"
                    + "Contact IBM support.\n"
                    + "Information for IBM support:\n"
                    + "         Message key / message class name are: " + key
                    + "(" + keyExtension + ")" + " / " + ivMessageClassName;
            throw new CimException(new CimMessage("CIMU0002",
                    emergencyMessage));
        }

        /*
         * This message has definitely been found for sure. Now, we retrieve the
         * text within the guarded environment. A format error may occur due to
         * an incorrect format specification. In this case, a status flag would
         * be set.
         */

        try {
            MessageFormat formatter = new MessageFormat(ivMessageCatalog
                    .getString(searchKey));
            // MessageFormat treats single quotes as quoting, so a catalog entry needs two
            // apostrophes ("don''t") to print one, and a quoted '{0}' prints literally instead of
            // being filled in.
            retrievedText = formatter.format(ivLocalFillIns);

            // The key prefix is added only after formatting succeeds, for example "ABC01234E Disk
            // full".
            if (includeKey) {
                retrievedText = key + " " + retrievedText;
            }
        } catch (Exception e) {

            /*
             * A format error occured in the formatting process. The error flag
             * is set, so the outside can find a way to report this.
             */
            ivFormatError = true;
            // The flag and extension stay set until the public getCimMessage resets them. Callers
            // of getString get null back with no exception.
            ivFormatErrorExt = keyExtension;
            /*
             * We do not have a text to get. We still return null, we just have
             * a format error.
             */
        }

        return retrievedText;
    } // getData

    /**
     * Unlike the private overload, a null string here gives Locale.getDefault().
     */
    public static Locale getLocale(String languageCountry) {

        return getLocale(languageCountry, true);
    }

    /**
     * Returns a java.util.Locale object that fits the locale string passed
     * in. This method does the reverse job to the toString method that is
     * available in java.util.Locale. That is, the locale string can be a "en"
     * string, an "en_US" string, or a "en_US_variant".
     * 
     * The importance of this lies in a platform independent way to produce a
     * Locale object from an input string.
     * 
     * @param languageCountry A String with the locale information (may be null).
     * @param getSystemDefault A boolean that says whether to return the system
     *        default locale if the passed in parameter is null (true), or
     *        null (false).
     */
    private static Locale getLocale(String languageCountry,
            boolean getSystemDefault) {
        /*
         * These strings store the language portion of the Locale, the country
         * portion, and the variant if needed. They are computed from the input
         * string.
         */
        String language = "";
        // Missing parts stay empty strings because the Locale constructor does not accept null.
        String country = "";
        String variant = "";

        /* Without an input string, this is the system default or null. */
        Locale locale = (getSystemDefault) ? Locale.getDefault() : null;
        if (languageCountry != null) {
            /* Position of the second underscore ('_'). */
            int cv = -1;

            // Each part is trimmed. "en_US_POSIX" gives "en", "US", "POSIX"; "de" gives "de", "",
            // "". Everything after the second underscore, including further underscores, becomes
            // the variant.
            int lc = languageCountry.indexOf('_');
            if (lc == -1) { // there is no underscore; only language
                language = languageCountry.trim();
            } else {
                language = languageCountry.substring(0, lc).trim();
                // try to find another underscore:
                cv = languageCountry.indexOf('_', lc + 1);
                if (cv == -1) { // there is no second underscore:
                                // no variant
                    country = languageCountry.substring(lc + 1).trim();
                } else {
                    country = languageCountry.substring(lc + 1, cv).trim();
                    variant = languageCountry.substring(cv + 1).trim();
                }
            }
            // bind the strings together to a Locale object
            locale = new Locale(language, country, variant);

        }

        // The result is null only when the input is null and getSystemDefault is false.
        return locale;
    } // getLocale

    /**
     * Obtains the default locale. First the locale of the workplace properties
     * (CimWorkplaceProperties.getLocale) is tried, then the locale string of
     * the host (CimJava.getLocaleString). In the absence of both, the Java
     * default locale is used.
     */
    private Locale getDefaultLocale() {

        // Both providers are looked up by name through reflection. If a class is absent,
        // Class.forName throws, the exception is caught, and the next source is tried.
        String HOST_CLASS = "com.ibm.cim.host.CimJava";
        String HOST_METHOD = "getLocaleString";
        String WORKPLACE_CLASS = "com.ibm.cim.workplace.CimWorkplaceProperties";
        String WORKPLACE_METHOD = "getLocale";
        Locale locale = null;

        Class localeProvider = null;

        try {
            localeProvider = Class.forName(WORKPLACE_CLASS);
            if (null != localeProvider) {
                // A null parameter list selects the no-argument method.
                Method getLocaleMethod = localeProvider.getMethod(
                                                                  WORKPLACE_METHOD,
                                                                  null);
                if (null != getLocaleMethod) {
                    // invoke with a null target requires a static method. A non-Locale result
                    // throws ClassCastException, which is caught, and the lookup falls back.
                    locale = (Locale) getLocaleMethod.invoke(null, null);
                }
            }
        } catch (Exception e) {
            locale = null;
        }

        if (null == locale) {
            try {
                localeProvider = Class.forName(HOST_CLASS);
                if (null != localeProvider) {
                    Method getLocaleMethod = localeProvider.getMethod(
                                                                      HOST_METHOD,
                                                                      null);
                    if (null != getLocaleMethod) {
                        // The host string is parsed like "en_US" and may have no underscore.
                        String localeSign = (String) getLocaleMethod.invoke(
                                                                            null,
                                                                            null);
                        if (null != localeSign) {
                            locale = getLocale(localeSign, false);
                        }
                    }
                }
            } catch (Exception e) {
                locale = null;
            }
        }

        if (null == locale) {
            // This is the last fallback, so the method never returns null.
            locale = Locale.getDefault();
        }

        return locale;
    } // getDefaultLocale

} // class CimMessageHandler
