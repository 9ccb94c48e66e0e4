/*
 * Looks up localized strings, first in one named resource bundle and then in CommonString. Loaded
 * bundles are kept in a static table keyed by bundle name and shared by all instances; the table
 * also holds CommonString.commonBundle under the MessageBundle name. resetLocale switches the
 * locale, refreshes that common entry and reloads the named bundle.
 */
package cai.arcserve.tapecopy;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StringManager
{
    Locale
        currentLocale;

	/**
	 * Keyed by name only, not by locale, so a cached bundle is reused whatever locale a later
	 * instance asks for.
	 */
	static Hashtable<String, ResourceBundle>
        theBundleTable = new Hashtable<String, ResourceBundle>();

	boolean
        commonIsLoaded = false;

	ResourceBundle
        managerBundle = null;

    String
        managerName;

    public StringManager(Locale theLocale)
    {
		if (theLocale == null)
            currentLocale = Locale.getDefault();
		else
            currentLocale = theLocale;

		// commonIsLoaded belongs to each instance and starts false, so every constructor stores
		// the current common bundle in the shared table.
		if (commonIsLoaded == false)
        {
			theBundleTable.put("cai.arcserve.tapecopy.MessageBundle", CommonString.commonBundle);
			commonIsLoaded = true;
		}
    }

    public StringManager(Locale theLocale, String theString)
    {
        this(theLocale);

		// always add the theString strings
		addStrConstSet(theString);
    }

	public void addStrConstSet(String theString)
    {
        if (managerName != null &&
            managerName.equals(theString))
            return; // don't do anything

		managerBundle =
			theBundleTable.get(theString);

		if (managerBundle != null)
        {
            Debug.out(8388608, "StringManager::addStrConstSet() -> " + theString + " exists and I am going to use it.");
            managerName = theString;
			return;  // reuse an already loaded bundle
        }

		managerBundle = null;  // not yet initialized
        managerName = theString;

		try
        {
			// On MissingResourceException, managerBundle stays null and nothing is cached, so
			// getString answers from CommonString alone.
			managerBundle = ResourceBundle.getBundle(theString, currentLocale);
		}
        catch(MissingResourceException e)
        {
			TapecopyTool.DebugOut("Missing resource file "+theString);
        }

		if (managerBundle != null)
        {
            Debug.out(8388608, "StringManager::addStrConstSet() -> put " + theString + " in hash table");
			theBundleTable.put(theString, managerBundle);
		}
    }

	public void resetLocale(Locale theNewLocale)
    {
		// Compares references, so an equal Locale held in a different object still triggers the
		// reload.
		if (currentLocale == theNewLocale) // two same objects
			return; // don't do anything

		currentLocale = theNewLocale;

        Debug.out(8388608, "StringManager::resetLocale() -> going to reset CommonBundle in HashTable");
		theBundleTable.remove("cai.arcserve.tapecopy.MessageBundle");	 // remove
		CommonString.resetLocale(theNewLocale);
		theBundleTable.put("cai.arcserve.tapecopy.MessageBundle", CommonString.commonBundle); // refresh with new locale

        if (managerName != null)
        {
            Debug.out(8388608, "StringManager::resetLocale() -> going to remove ResourceBundle " + managerName + " from the table");
            // The cached entry and managerName are cleared first; otherwise addStrConstSet would
            // return early or reuse the bundle loaded for the old locale.
            theBundleTable.remove(managerName);

            String
                oldName = new String(managerName);

            managerName = null;
            managerBundle = null;
            addStrConstSet(oldName);
        }
    }

	public String getString(String key)
    {
		String
            retVal = null;

		// A key missing from the manager bundle, or a null bundle, falls through to
		// CommonString.getString.
		try
        {
			if (managerBundle != null)
				retVal = managerBundle.getString(key);
		}
        catch(MissingResourceException e) {}

		if (retVal == null)
			retVal = CommonString.getString(key);

        Debug.out(8388608, "StringManager::getString() -> " + retVal);

		return retVal;
	}

	public String getString(String key, Object args[])
    {
		String
            pattern = null,
            retVal = null;

		try
        {
			if (managerBundle != null)
				pattern = managerBundle.getString(key);

			// MessageFormat runs only when the manager bundle holds the pattern; otherwise
			// CommonString formats the key with the same arguments.
			if (pattern != null)
				retVal = MessageFormat.format(pattern, args);
		}
        catch(MissingResourceException e) {}

		if (retVal == null)
			retVal = CommonString.getString(key, args);

        Debug.out(8388608, "StringManager::getString() -> " + retVal);
		return retVal;
	}
}
