/*
 * Stores the shared applet and, on the first call only, creates the string manager for its locale,
 * then returns the media pool manager title string.
 */
package cai.arcserve.mediapool;

import cai.arcserve.common.StringManager;
import cai.arcserve.database.DBStringSet;
import cai.arcserve.login.SharedApplet;

public class MPStringSet extends DBStringSet
{

  public static String initString(SharedApplet share)
  {
    sapp = share;

    if (stringSet == null)
    {
      stringSet = new StringManager(sapp.getLocale(), "cai.arcserve.database.MessageBundle");
    }

    return stringSet.getString("MediaPoolManagerTitle");
  }
}
