/*
 * Resolves message keys to localized text through one shared StringManager built from an applet's
 * locale; until init succeeds, each lookup falls back to CommonString.stringNotFound(key).
 */
package cai.arcserve.jobmanager;

import cai.arcserve.common.CommonString;
import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

public class StringSet{

	static StringManager theStringManager = null;

	public static void init( SharedApplet applet ){
		// Only the first call with a non-null applet builds the manager, and later calls keep that
		// first locale.
		if ( theStringManager == null && applet != null )
			theStringManager = new StringManager(applet.getLocale(), "cai.arcserve.jobmanager.MessageBundle");
	}

	public static String getString( String key ){
		if ( theStringManager == null )
			return CommonString.stringNotFound(key);
		return theStringManager.getString(key);
	}

	public static String getString( String key, Object[] arguements ){
		if ( theStringManager == null )
			return CommonString.stringNotFound(key);
		return theStringManager.getString(key, arguements);
	}

}
