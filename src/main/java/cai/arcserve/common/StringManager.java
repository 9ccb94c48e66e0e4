/*
 * Returns localized strings, looking first in one resource bundle chosen per manager and then
 * falling back to CommonString. Bundles are cached by name in a static Hashtable shared by all
 * managers, so a name already cached is reused whatever locale the new manager has. resetLocale
 * replaces the common bundle in that table and reloads the manager's own bundle for the new
 * locale.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StringManager {
    Locale currentLocale;

    static Hashtable theBundleTable = new Hashtable( );
    boolean commonIsLoaded = false;
    ResourceBundle managerBundle = null;
    String  managerName;

    public StringManager(Locale locale){
        // A null locale means the JVM default locale.
        if( locale == null )
            currentLocale  = Locale.getDefault( );
        else
            currentLocale = locale;
        // Each new manager starts with this flag false, so every construction stores
        // CommonString.commonBundle in the shared table under the common name.
        if( commonIsLoaded == false ){
            theBundleTable.put("cai.arcserve.common.MessageBundle",
                               CommonString.commonBundle );
            commonIsLoaded = true;
        }
    }

    public StringManager(Locale locale, String resourceName )
    {
        this(locale);
        addStrConstSet( resourceName );
    }

    //
    // add a resource bundle
    //
    public void addStrConstSet(String  managerName )
    {
        // Asking again for the current bundle name is a no-op and keeps managerBundle as it is.
        if( this.managerName != null ){
            if( this.managerName.equals(managerName))
                return;
        }

        // check if hashTable already holds it
        managerBundle = (ResourceBundle)theBundleTable.get(
            managerName );
        // A cached bundle is reused and managerName is set, so a later resetLocale reloads it.
        if( managerBundle != null ){
            this.managerName = managerName;
            Debug.out(8388608,
                      "StringManager::addStrConstSet() -> " + managerName +
                      " exists and I am going to use it.");
            return;
        }

        // The name is kept even when loading fails; managerBundle then stays null and every lookup
        // falls back to CommonString.
        this.managerName = managerName;
        try{
            managerBundle = ResourceBundle.getBundle(managerName, currentLocale );
        }catch( MissingResourceException e){}
        if( managerBundle != null ){
            Debug.out(8388608,
                      "StringManager::addStrConstSet() -> put " + managerName +
                      " in hash table");
            // Only successfully loaded bundles enter the shared cache.
            theBundleTable.put(this.managerName, managerBundle );
        }

    }

    //
    // reset locale
    //
    public void resetLocale(Locale locale )
    {
        // Compares by reference, so an equal but distinct Locale object still causes a reload.
        if( this.currentLocale == locale )
            return;
        currentLocale = locale;
        // first, remove common and managerBundle from the hash table
        Debug.out(8388608,
                  "StringManager::resetLocale() -> going to reset CommonBundle in HashTable");
        // Removing and re-adding the entry makes the shared table hold the common bundle for the
        // new locale.
        theBundleTable.remove("cai.arcserve.common.MessageBundle" );
        CommonString.resetLocale( locale );
        theBundleTable.put("cai.arcserve.common.MessageBundle",
                           CommonString.commonBundle );
        if( managerName != null ){
            Debug.out(8388608,
                      "StringManager::resetLocale() -> going to remove ResourceBundle " +
                      managerName +
                      " from the table" );
            // The cached entry is removed and managerName nulled so that addStrConstSet neither
            // hits the cache nor takes the early same-name return, and loads the bundle fresh.
            theBundleTable.remove(managerName);
            String s = new String( managerName );
            managerName = null;
            managerBundle = null;
            addStrConstSet( s );
        }
    }

    public String getString(String key){
        String result = null;
        // A key missing from the manager bundle is caught, leaving result null so CommonString is
        // consulted.
        try{
            if( managerBundle != null )
                result = managerBundle.getString( key  );
        }catch(MissingResourceException e ){}
        // now if cannot find it , try to get it from CommonString
        if( result == null )
            result = CommonString.getString(key);
        Debug.out(8388608,
                  "StringManager::getString() -> " + result );
        return result;
    }
    public String getString(  String key , Object[] args )
    {
        String result = null;
        try{
            // With a pattern such as "Job {0} done" and args {"7"}, MessageFormat yields "Job 7
            // done".
            String strFmt = managerBundle != null ? managerBundle.getString( key  ) : null;
            if( strFmt != null )
                result = MessageFormat.format( strFmt, args );
        }catch(MissingResourceException e ){}
        // now if cannot find it , try to get it from CommonString
        if( result == null )
            result = CommonString.getString(key,args);
        Debug.out(8388608,
                  "StringManager::getString() -> " + result );
        return result;
    }
}
