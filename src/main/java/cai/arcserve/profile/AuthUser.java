/*
 * Asks the backend, through an IAuthUser on the parent PmPanel's session, which groups a user
 * belongs to. hasgroups is true only when the call returns 0 with at least one group. A result of
 * 220, an empty list, another error code or an exception each leave hasgroups false and groups
 * null. Errors and exceptions are shown in a MsgBox.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.MsgBox;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

public class AuthUser{
    String [] groups;
    boolean hasgroups ;

    /********************constructor**********************/
    public AuthUser(String name, Object  parent, String user, String server, String domain){
        try {
            IAuthUser user_t = new IAuthUser(((PmPanel)parent).getSessionComm());
            
            user_t.constructor(name, new SString(""), server, new SString(domain), user);
            PVector value = new PVector();
            Integer i = user_t.GetGroups(value);
            // 220 means the user belongs to no group
            if(i.intValue() != 0 && i.intValue() != 220){
                new MsgBox(cai.arcserve.profile.StringMan.getString("Error_getgroups")).setVisible(true);
            } else {
                if(i.intValue() == 220)
                    hasgroups = false;
                else if(value.value.size() > 0) {
                    hasgroups = true;
                    // The array is sized to the returned list and filled in the same order.
                    groups = new String[value.value.size()];
                    for(int j = 0; j < value.value.size(); j++){
                        groups[j] = (String)value.value.elementAt(j);
                    }
                }
            }
            // Not reached if an exception occurs above.
            user_t.destructor();

        } catch (Exception e) {
            new MsgBox(cai.arcserve.profile.StringMan.getString("Error_AuthUser"),e.getMessage()).setVisible(true);
        }
    }

    /**
     * Leaves groups null; hasgroups keeps its value.
     */
    public void destroy(){
    	Debug.out(1073741824,getClass().getName() + "destory(): called");
    	if (groups != null) {
    		for(int i=0;i<groups.length;i++){
    			groups[i] = null;
    		}
    	}
	groups = null;

    }        
}
