/*
 * Static lookup of localized strings for the profile package. initString must run before either
 * getString, or the null stringSet throws a NullPointerException. The StringManager is built once,
 * so later initString calls keep the first locale.
 */
package cai.arcserve.profile;

import cai.arcserve.common.StringManager;
import cai.arcserve.login.SharedApplet;
import cai.util.Debug;

public class StringMan {

  static StringManager stringSet;
  static SharedApplet sapp;

  public static String initString(SharedApplet app) {
    sapp = app;
    if (stringSet == null) {
      stringSet = new StringManager(sapp.getLocale(),
         "cai.arcserve.profile.MessageBundle");
    }
    return stringSet.getString("Profile_Manager");
  }

  public static String getString(String stringID) {
    return stringSet.getString(stringID);
  }

  public static String getString(String stringID, Object[] args) {
    return stringSet.getString(stringID, args);
  }

  /**
   * An instance method that clears the static fields, so after it every getString call fails until
   * initString runs again.
   */
  public void destroy(){
        Debug.out(1073741824, this.getClass().getName() + "destory(): called");
        stringSet = null;
        sapp = null;
  }

}
