/*
 * Loads and formats localized strings for the tapecopy tool from the MessageBundle resource
 * bundle. initCommonString has to run first. Until it sets commonBundle, both getString overloads
 * return the not-found text from cai.arcserve.common.CommonString instead of doing a lookup.
 * Strings that are found are written to the debug log, and missing keys fall back to the same
 * not-found text.
 */
package cai.arcserve.tapecopy;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CommonString {

    static final String propertyName = "cai.arcserve.tapecopy.MessageBundle";

    static Locale currentLocale;
    static ResourceBundle commonBundle;

    public static void initCommonString(Locale locale) {

        // A null locale means the JVM default. A missing bundle leaves commonBundle null instead
        // of throwing.
        if (locale == null)
            currentLocale = Locale.getDefault();
        else
            currentLocale = locale;
        try {
            // The bundle is loaded only once. A later call with another locale updates
            // currentLocale but keeps the first bundle, so resetLocale is the way to switch
            // bundles.
            if (commonBundle == null)
                commonBundle = ResourceBundle.getBundle(propertyName, currentLocale);
        } catch (MissingResourceException mre) {
            commonBundle = null;
        }
    }

    public static String getString(String key) {

        if (commonBundle == null)
            return cai.arcserve.common.CommonString.stringNotFound(key);

        String returnValue = null;
        try {
            String temp = commonBundle.getString(key);
            if (temp != null) {
                returnValue = temp;
            }
        } catch (MissingResourceException e) {
            returnValue = null;
        }
        // This branch covers both a key missing from the bundle and a null value.
        if (returnValue == null) {
            returnValue = cai.arcserve.common.CommonString.stringNotFound(key);
        } else {
            String tempLog = new StringBuffer().append("CommonString::getString() -> ")
                    .append(returnValue)
                    .toString();
            Debug.out(8388608, tempLog);
        }
        return returnValue;
    }

    public static String getString(String key, Object[] variables) {

        if (commonBundle == null) {
            return cai.arcserve.common.CommonString.stringNotFound(key);
        }
        String returnValue = null;
        try {
            String temp = commonBundle.getString(key);
            if (temp != null) {
                // Placeholders in the text are filled from variables. For example, the text "Copy
                // {0} of {1}" with {"a","b"} gives "Copy a of b".
                returnValue = MessageFormat.format(temp, variables);
            } else {
                returnValue = cai.arcserve.common.CommonString.stringNotFound(key);
            }
        } catch (MissingResourceException e) {
            returnValue = null;
        }

        if (returnValue == null) {
            returnValue = cai.arcserve.common.CommonString.stringNotFound(key);
        } else {
            String tempLog = new StringBuffer().append("CommonString::getString() -> ")
                    .append(returnValue)
                    .toString();
            Debug.out(8388608, tempLog);
        }
        return returnValue;
    }
    /**
     * The locale is compared by reference, so an equal but distinct Locale object still reloads
     * the bundle. Unlike initCommonString, this method does not catch a missing bundle:
     * MissingResourceException reaches the caller with currentLocale already changed.
     */
    public static void resetLocale(Locale l) {
        if (currentLocale == l)
            return;
        else
            currentLocale = l;
        commonBundle = ResourceBundle.getBundle(propertyName, currentLocale);
    }
}
