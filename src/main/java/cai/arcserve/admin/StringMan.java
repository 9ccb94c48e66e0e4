/*
 * Static holder of the admin message bundle, created once for the locale of the first applet
 * passed to init; getString needs init to have run first.
 */
package cai.arcserve.admin;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;

public class StringMan {
  static StringManager stringSet;
  static SharedApplet sapp;

  public static void init(SharedApplet sapp) {
    StringMan.sapp = sapp;
    // Later init calls only replace sapp and keep the first bundle.
    if (stringSet == null) {
      stringSet = new StringManager(StringMan.sapp.getLocale(), "cai.arcserve.admin.MessageBundle");
    }
  }

  public static String getString(String key) {
    return stringSet.getString(key);
  }

  public static String getString(String key, Object params[]) {
    return stringSet.getString(key, params);
  }

}
