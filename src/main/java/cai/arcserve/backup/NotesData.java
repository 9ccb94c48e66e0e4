/*
 * Holds the Notes database options for one backup source: the login fields, the host type, a dirty
 * flag and three housekeeping switches. It also has static helpers that convert between a display
 * name and a "name@host" packaging name. NotesPanel reads and writes these fields directly and
 * sets isDirty on every edit.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;

public class NotesData implements Cloneable {

   boolean isDirty = false;
   boolean purgeAfterArchival = false;
   boolean removeRestoredLog = true;
   boolean removeOldConfigFile = true;

   String theDatabaseName = "";
   String theDBUserName = "";
   String theDBPassword = "";

   boolean isLogin = false;
   protected int theHostType = 0;

   /**
    * The copy from super.clone then gets its own String objects for the three text fields.
    * Cloneable is implemented, so the catch only satisfies the checked exception.
    */
   public synchronized Object clone() {
       try {
           NotesData t= (NotesData)super.clone();
           t.theDatabaseName = new String(theDatabaseName);
           t.theDBUserName = new String(theDBUserName);
           t.theDBPassword = new String(theDBPassword);
           return t;
       } catch(CloneNotSupportedException e) {
             throw new InternalError();
      }
   }

   /**
    * Text after the first '@' is passed to CheyUtil.toDefaultEnc, so "a@b" gives
    * toDefaultEnc("b"). If that tail contains "SYM:", or there is no '@', the input is returned
    * unchanged.
    */
   public static String MakeDisplayName(String pack){
       String dis;
       int index;

       index = pack.indexOf('@');
        if (index != -1) {
            if (pack.substring(index+1).indexOf("SYM:") != -1)
                dis = pack;
            else
                dis = CheyUtil.toDefaultEnc(pack.substring(index+1));
        }
        else
            dis = pack;
        return dis;
    }

   /**
    * The host is appended only when dis has no '@'. For example, "db" with host "srv" gives
    * "db@srv", and a name that is already packaged comes back as it is.
    */
   public static String MakePackagingName(String dis, String host){
       String pack;
       if (dis.indexOf('@') != -1)
           pack = dis;
       else
           pack = new StringBuffer().append(dis).append('@').append(host).toString();
       return pack;
   }

   public void setPassword(String password) {
      theDBPassword = password;
   }

   public String getPassword() {
      return theDBPassword;
   }

   public void setUserName(String str) {
      theDBUserName = str;
   }

   public String getUserName() {
      return theDBUserName;
   }
};
