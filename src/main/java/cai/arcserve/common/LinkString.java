package cai.arcserve.common;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Implements the locale-dependent String resource handling.
 */
public class LinkString
{
    static Locale currentLocale;
    static ResourceBundle linkBundle;
    final static String propertyName = "cai.arcserve.common.LinkBundle";

    private static final String STRING_NOT_FOUND = "String Not Found";

    public final static String stringNotFound( String key )
    {
		return STRING_NOT_FOUND + ", key=" + key;
    }

    /**
     * Initializes the dependant Strings according to the locale
     * A null parameter will cause the default locale to be used.
     */
    public static void initLinkString(Locale locale)
    {
		// A null locale falls back to the JVM default.
		if (locale == null) {
		    currentLocale = Locale.getDefault();
		}
		else {
		    currentLocale = locale;
		}
		try {
		    // The bundle is loaded only once. Later calls change currentLocale but keep the bundle
		    // already loaded; use resetLocale to reload it.
		    if (linkBundle == null) {
				linkBundle = ResourceBundle.getBundle(propertyName, currentLocale);
		    }
		}
		catch (MissingResourceException e) // Usually localized resource could not be found.
		{
		    linkBundle = null;
		}
    }
    
    /**
     * Gets the Locale specific String for the argument passed in.
     */
    public static String getString(String key)
    {
		String s = null;

		// A missing bundle or key gives the "String Not Found, key=..." text and never throws.
		if (linkBundle == null) {
		    return stringNotFound(key);
		}
		
		try {
		    s = linkBundle.getString(key);
		}
		catch (MissingResourceException e)
		{
	    	// Do nothing
		}

		if (s == null) {
		    return stringNotFound(key);
		}
		
		Debug.out(0x800000, "LinkString::getString() -> "+s);

		return s;
    }

    /**
     * Gets the Locale specific String for the argument passed in.
     */
    public static String getString(String key, Object[] args)
    {
		String s = null;
		String v;
		if (linkBundle == null) {
		    return stringNotFound(key);
		}
		try {
		    v = linkBundle.getString(key);
		    if (v != null) {
		    	// Only MissingResourceException is caught, so an invalid pattern in the resource
		    	// propagates from MessageFormat.
		    	s = MessageFormat.format(v, args); // now tack on the dynamic part.
		    }
		    else {
		    	// Hum, this just should not happen
		    	s = stringNotFound(key);
		    }
		}
		catch (MissingResourceException e)
		{
	    	// Do nothing
		    
		}

		if (s == null) {
		    return stringNotFound(key);
		}
		
		Debug.out(0x800000, "LinkString::getString() -> "+s);

		return s;
    }

    /**
     * Resets the Locale.
     */
    public static void resetLocale(Locale locale)
    {
		// Locales are compared by reference, so an equal but distinct Locale still reloads the
		// bundle.
		if (currentLocale == locale) return;
		currentLocale = locale;
	    // A missing bundle throws from here, unlike initLinkString, which swallows it.
	    linkBundle = ResourceBundle.getBundle(propertyName, currentLocale);
    }
    
}
