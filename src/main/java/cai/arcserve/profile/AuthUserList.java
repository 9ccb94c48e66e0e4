/*
 * Builds a map from user name to a one-element Vector holding the display label of that user's
 * role. It queries each of three backend groups through IAuthGroup on the parent PmPanel's
 * session, then adds a fixed entry for "caroot" with the administrator label. convert goes the
 * other way and turns a display label back into a backend group name.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.common.MsgBox;
import cai.comm.SessionComm;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.predicates.LessString;

import java.util.Vector;

public class AuthUserList{

    /**
     * Keys are kept sorted by string comparison.
     */
    OrderedMap user_t = new OrderedMap(new LessString());

    /**
     * GROUPS and GROUPS_ are parallel by index: backend group name and display label for user,
     * operator and administrator.
     */
    private static final String [] GROUPS = { "default", StringMan.getString("BRIGHTSTOR_OPERATOR_GROUP"), cai.arcserve.common.CommonStrConst.ARC_ADMIN_GROUP };
    private static final String [] GROUPS_= { StringMan.getString("ARCserveName")+StringMan.getString("USER"), StringMan.getString("ARCserveName")+StringMan.getString("OPERATOR"), StringMan.getString("ARCserveName")+StringMan.getString("ADMINISTRATOR")};

    /**
     * The first matching substring wins, checked in user, operator, administrator order. For
     * example, the administrator label maps to GROUPS[2] only if it does not also contain the USER
     * or OPERATOR text. Anything unmatched gives "unknown group".
     */
    public static String convert(String str){
        String ret;
        if(str.indexOf(StringMan.getString("USER")) != -1)
            ret = GROUPS[0];
        else if(str.indexOf(StringMan.getString("OPERATOR")) != -1)
            ret = GROUPS[1];
        else if (str.indexOf(StringMan.getString("ADMINISTRATOR")) != -1)
            ret = GROUPS[2];
        else
            ret = "unknown group";
        return ret;
    }
	
    protected AuthUserList(Object parent, String logonuser, String user, String pw){
        try {
            SessionComm sc = ((PmPanel)parent).getSessionComm();
            if(sc == null) return;
            // One pass per entry of GROUPS and GROUPS_.
            for(int i = 0; i < 3; i++) {
                IAuthGroup group_t = new IAuthGroup(sc);
                // Every user of this group shares the same Vector instance as their map value.
                Vector names = new Vector();
                names.addElement(GROUPS_[i]);
                group_t.constructor(GROUPS[i],user, new SString(pw), logonuser);  // Call IAuthGroup constructor
                PVector value = new PVector();
                Integer i_t = group_t.Users(value);            // Get group users
                // A group whose query returns nonzero is skipped without a message.
                if(i_t.intValue() == 0){
                    for(int j = 0; j < value.value.size(); j++ ){
                        user_t.put(value.value.elementAt(j),names);
                    }
                }
                group_t.destructor();
            }
            // caroot is always an administrator
            Vector names = new Vector();
            names.addElement(StringMan.getString("ARCserveName")+StringMan.getString("ADMINISTRATOR")); 
            user_t.put("caroot", names);
        } catch (Exception e){
            new MsgBox(StringMan.getString("UserList"),0, e.getMessage()).setVisible(true);
        }
        
    }

    /**
     * After this method the map is null, so the object cannot be used again.
     */
    public void destroy(){
	Debug.out(1073741824, getClass().getName()+"destory(): called");
	user_t.clear();
	user_t = null;
    }        
}
