/*
 * Stores the server name, user name and password for one source, together with login and view
 * flags. Its static helpers convert between a display name and a "name@host" packaging name.
 */
package cai.arcserve.backup;

import cai.arcserve.common.CheyUtil;

//**************************************************************
// Get data model for OES or NSS view.
//**************************************************************
public class OESData implements Cloneable {

   String theOESName = "";
   String theUserName = "";
   String thePassword = "";

   boolean isLogin = false;  // communication with server
   boolean isFirstLoginAttempted = true; //login server
   boolean isDeCompressFile = false;
   boolean isShowOnlyNSS = false;
   boolean isShowUseArchiveBit = false;

   /**
    * The copy gets its own user name and password Strings; theOESName stays shared with the
    * original.
    */
   public synchronized Object clone() {
       try {
           OESData t= (OESData)super.clone();
           t.theUserName = new String(theUserName);
           t.thePassword = new String(thePassword);
           return t;
       } catch(CloneNotSupportedException e) {
             throw new InternalError();
      }
   }

   public static String MakeDisplayName(String pack){
       String dis;
       int index;

       index = pack.indexOf('@');
       // Unlike NotesData there is no "SYM:" check, so any '@' yields the converted tail:
       // "vol@srv" gives toDefaultEnc("srv").
       dis = index != -1? CheyUtil.toDefaultEnc(pack.substring(index+1)) : pack;
       return dis;
    }

   public static String MakePackagingName(String dis, String host){
       String pack;
       // '@' and the host are appended only when dis has no '@', so "vol" with host "srv" gives
       // "vol@srv".
       pack =  dis.indexOf('@') != -1? dis : new StringBuffer().append(dis).append('@').append(host).toString() ;
       return pack;
    }

   public void setPassword(String password) {
      thePassword = password;
   }

   public String getPassword() {
      return thePassword;
   }

   public void setUserName(String str) {
      theUserName = str;
   }

   public String getUserName() {
      return theUserName;
   }
}
