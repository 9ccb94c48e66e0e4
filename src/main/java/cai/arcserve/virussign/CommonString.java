/*
 * Looks up localized text from one static resource bundle, falling back to the not-found string of
 * the common CommonString class. initCommonString loads the bundle; until it succeeds every lookup
 * returns the fallback, and resetLocale swaps in the bundle for another locale.
 */
package cai.arcserve.virussign;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CommonString
{
    static Locale currentLocale;
    static ResourceBundle commonBundle;
    static final String propertyName = "cai.arcserve.virussign.MessageBundle";

    public static void initCommonString (Locale l)
    {
        if (l==null) {
            currentLocale = Locale.getDefault ();
	    } else {
            currentLocale = l;
	    }

        try {

            // Loaded only once: a later call with another locale updates currentLocale but keeps
            // the bundle already loaded.
            if (commonBundle==null)
            {
	        commonBundle = ResourceBundle.getBundle (propertyName,currentLocale);
	    }
	} catch (MissingResourceException m) {
	        // A missing bundle leaves it null, so both getString methods return the fallback for
	        // every key.
	        commonBundle = null;
	}

    }

    public static String getString (String key)
    {
        String s;

	if (commonBundle==null)
	{
	    return cai.arcserve.common.CommonString.stringNotFound (key);
	}

        try {
            s = commonBundle.getString (key);
        } catch (MissingResourceException e) {
            // A key absent from the bundle falls back the same way.
            s = null;
        }

        if (s==null)
        {
            s = cai.arcserve.common.CommonString.stringNotFound (key);
        } else {
            Debug.out (8388608, "CommonString::getString() -> " + s);
        }

        return s;
    }

    public static String getString (String key, Object[] objs)
    {
        String s = null;     

        if (commonBundle==null)
        {
	    return cai.arcserve.common.CommonString.stringNotFound (key);
        }

        try {
            s = commonBundle.getString (key);
            if (s!=null)
              s = MessageFormat.format (s, objs);
            else s = cai.arcserve.common.CommonString.stringNotFound (key);
        } catch (MissingResourceException e) {
		
                s = null;
        }

        if (s==null)
        {
            s = cai.arcserve.common.CommonString.stringNotFound (key);
        } else {
            Debug.out (8388608, "CommonString::getString() -> " + s);
        }
	return s;
    }

    public static void resetLocale (Locale l)
    {
        // Compares references, so an equal but distinct Locale object still reloads.
        if (currentLocale==l) return;
        currentLocale = l;
        // Unlike initCommonString, a missing bundle here throws MissingResourceException to the
        // caller.
        commonBundle = ResourceBundle.getBundle (propertyName,currentLocale);
    }
}
