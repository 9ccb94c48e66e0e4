/*
 * Looks up localized strings by key, first in one named resource bundle and then in CommonString.
 * Loaded bundles are cached by name in a static table shared by every instance, with the common
 * bundle stored under the MessageBundle name. resetLocale reloads both after a locale change.
 */
package cai.arcserve.virussign;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StringManager {

	Locale currentLocale; 

	static Hashtable theBundleTable = new Hashtable();

	/**
	 * As an instance field it starts false in every new object, so each constructor call stores
	 * the common bundle again, replacing the earlier entry.
	 */
	boolean commonIsLoaded = false; //flag indicate whether the common string has been loaded in, in to HashTable

	ResourceBundle managerBundle = null;
	String managerName;

	public StringManager(Locale locale) {

		if (locale==null) {
			currentLocale = Locale.getDefault();
		} else {
			currentLocale = locale;
		}
		
		if(!commonIsLoaded) {
			theBundleTable.put("cai.arcserve.virussign.MessageBundle",CommonString.commonBundle);
			commonIsLoaded = true;
		}
	}


	public StringManager(Locale locale,String bundleName) {
			this(locale);
			addStrConstSet(bundleName);
	
	}

	/**
	 * Asking again for the current name returns at once. A cached bundle is reused; otherwise the
	 * bundle is loaded for currentLocale and cached. If loading fails, managerBundle stays null
	 * and nothing is cached, but managerName is kept, so a repeat call returns early and lookups
	 * go only to CommonString.
	 */
	public void addStrConstSet(String name) {
		if ( (managerName!=null) && (managerName.equals(name)) ) {
			return;
		}

		managerName = name;
		managerBundle = (ResourceBundle)theBundleTable.get(name);

		if (managerBundle!=null) {
		Debug.out(8388608,"StringManager::addStrConstSet() -> " + name+ " exists and I am going to use it." );
		return;   //it has been in the hashtable, 
		}
			
		managerName = name;
		try {
			managerBundle = ResourceBundle.getBundle( name , currentLocale);
		} catch (MissingResourceException mre) {
		}

		if(managerBundle!=null) {
			Debug.out(8388608,"StringManager::addStrConstSet() -> " + "put " + name + " in hash table");
			theBundleTable.put(name,managerBundle);
		}

	}
	//if locale has been reset then must call this method to update the bundle
	public void resetLocale(Locale locale) {
		// Compares by reference, so an equal but distinct Locale object still triggers a reload.
		if(currentLocale==locale) {
			return;  // no need to reset
		}
		currentLocale = locale;
		String oldName = null;

		Debug.out(8388608,"StringManager::resetLocale() -> " + "going to reset CommonBundle in HashTable");
		theBundleTable.remove("cai.arcserve.virussign.MessageBundle");
		CommonString.resetLocale(locale);
		theBundleTable.put("cai.arcserve.virussign.MessageBundle",CommonString.commonBundle);

		if (managerName!=null) {
			Debug.out(8388608,"StringManager::resetLocale() -> " + "going to remove ResourceBundle " + managerName + " from the table");
			theBundleTable.remove(managerName);

			// managerName is cleared before calling addStrConstSet so that its same-name early
			// return does not skip the reload.
			oldName=new String(managerName);
			managerName=null;
			managerBundle=null;
			addStrConstSet(oldName);
		}

	}

	public String getString(String key) {
		String ret=null;
		
		try {
			if (managerBundle != null)
				ret = managerBundle.getString(key);
		} catch (MissingResourceException mre) {
		}

		if (ret==null) {
			ret = CommonString.getString(key);
		}

		Debug.out(8388608,"StringManager::getString() -> " + ret);

		return ret;
	}


	/**
	 * Formats the bundle pattern with MessageFormat; for example "{0} files" with {5} gives "5
	 * files". A missing key or bundle falls back to CommonString's formatted lookup.
	 */
	public String getString(String key, Object theObject[])
	{
		String ret =null ;
		try {
			String Message = managerBundle != null ? managerBundle.getString( key ) : null;
			if ( Message != null )
				ret = MessageFormat.format( Message , theObject );
         
		} catch (MissingResourceException mre) {
		}

		if (ret==null) {
			ret = CommonString.getString(key, theObject);
		}

		Debug.out(8388608,"StringManager::getString() -> " + ret);

		return ret;

	}

}
