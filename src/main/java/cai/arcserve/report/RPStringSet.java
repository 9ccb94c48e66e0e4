/*
 * Gives static access to localized strings from the report message bundle. initString stores the
 * applet and builds the StringManager once; the getString methods create it lazily from the stored
 * applet, which works only after initString has set it.
 */
package cai.arcserve.report;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

public class RPStringSet
{
	static StringManager stringSet;
	static SharedApplet	 sapp;


    /**
     * Only the first call builds the manager; later calls just replace the stored applet and
     * return the title string.
     */
    public static String initString(SharedApplet applet)
    {
    	sapp = applet;

		if(stringSet == null)
			stringSet = new StringManager( sapp.getLocale(),
										   "cai.arcserve.report.MessageBundle");

        return stringSet.getString("ReportManagerTitle");
    }

    public static String getString(String str)
    {
    	if (stringSet == null)
			stringSet = new StringManager( sapp.getLocale(),
										   "cai.arcserve.report.MessageBundle");

		return stringSet.getString(str);
    }

    public static String getString(String str, Object[] args)
    {
    	if (stringSet == null)
			stringSet = new StringManager( sapp.getLocale(),
										   "cai.arcserve.report.MessageBundle");

		return stringSet.getString(str, args);
    }

	public void destroy()
	{
		Debug.out(1073741824,
				  getClass().getName() + "destory(): Called");

		stringSet = null;
		sapp = null;
	}
}
