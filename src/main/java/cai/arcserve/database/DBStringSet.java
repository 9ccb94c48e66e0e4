/*
 * Holds one StringManager over the database message bundle, built lazily from the shared applet's
 * locale and reused by every lookup.
 */
package cai.arcserve.database;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

public class DBStringSet
{
	protected static StringManager stringSet;
	protected static SharedApplet sapp;

	/**
	 * Must run before any getString call: until a manager exists, the lazy build reads the locale
	 * through sapp.
	 */
	public static String initString(SharedApplet sa)
	{
		sapp = sa;
		if (stringSet == null)
			stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.database.MessageBundle");
		return stringSet.getString("DatabaseManagerTitle");
	}

	public static String getString(String string)
	{
		if (stringSet == null)
			stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.database.MessageBundle");
		return stringSet.getString(string);
	}

	public static String getString(String string, Object[] args)
	{
		if (stringSet == null)
			stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.database.MessageBundle");
		return stringSet.getString(string, args);
	}
}
