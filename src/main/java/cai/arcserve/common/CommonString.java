/*
 * Looks up localized text in one shared resource bundle held in static fields, optionally filling
 * placeholders with MessageFormat. initCommonString must be called first. Until the bundle is
 * loaded, or for any absent key, lookups return "String Not Found, key=<key>" instead of throwing.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up strings in the common message bundle.
 */

public class CommonString
{

static public final String stringNotFound(String str)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("String Not Found, key=").append(str);
    return sb.toString();
  }

  static Locale currentLocale;
  static ResourceBundle commonBundle;

  static final String propertyName = "cai.arcserve.common.MessageBundle";

private static final String STRING_NOT_FOUND = "String Not Found";

  public static void initCommonString(Locale definedLocale)
    {
      if (definedLocale == null)
	currentLocale = Locale.getDefault();
      else
	currentLocale = definedLocale;
      try
	{

	  // The bundle is loaded only once, so a later call with another locale changes currentLocale
	  // but keeps the old bundle; resetLocale does the reload.
	  if (commonBundle == null)
	    commonBundle = ResourceBundle.getBundle(propertyName, currentLocale);
	}
      catch (MissingResourceException e)
	{
	  commonBundle = null;
	}
      // Gets the locale exactly as passed, so a null reaches LinkString rather than the default
      // picked above.
      LinkString.initLinkString(definedLocale);
    }

  public static String getString(String s)
    {
      if (commonBundle == null)
	return stringNotFound(s);

      String str = null;
      try
	{
	  str = commonBundle.getString(s);
	}
      catch (MissingResourceException e)
	{
	}
      if (str == null)
	return stringNotFound(s);

      Debug.out(8388608, "CommonString::getString() -> " + str);
      return str;
    }

  public static String getString(String key, Object[] msgarg)
    {
      if (commonBundle == null)
	return stringNotFound(key);

      String typePattern = null;
      try
	{
	  typePattern = commonBundle.getString(key);
	  if (typePattern != null)
	    typePattern = MessageFormat.format(typePattern, msgarg);
	  else
	    typePattern = stringNotFound(key);
	}
      catch (MissingResourceException e)
	{
	}

      if (typePattern == null)
	return stringNotFound(key);

      Debug.out(8388608, "CommonString::getString() -> " + typePattern);
      return typePattern;
    }

  public static void resetLocale(Locale definedLocale)
    {
      // An identity comparison, so an equal but distinct Locale object still reloads. Unlike
      // initCommonString, a missing bundle here throws MissingResourceException to the caller.
      if (currentLocale == definedLocale)
	return;
      currentLocale = definedLocale;
      commonBundle = ResourceBundle.getBundle(propertyName, currentLocale);
    }

}
