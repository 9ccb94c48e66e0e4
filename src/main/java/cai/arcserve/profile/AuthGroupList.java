/*
 * Fetches the list of authentication group names through an IAuthGroupList on the parent PmPanel's
 * session, then keeps the names in both a Vector and a parallel array. When the session is null,
 * the Vector stays empty and the array stays null. Backend failures and exceptions are reported in
 * a MsgBox instead of being thrown.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthGroupList;
import cai.arcserve.common.MsgBox;
import cai.lang.PVector;
import cai.util.Debug;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class AuthGroupList {
	Vector groups = new Vector();
    String [] group_array;

    protected AuthGroupList(Object parent){
        try {
            if(((PmPanel)parent).getSessionComm() == null) return;
    
    		IAuthGroupList grplist_t = new IAuthGroupList(((PmPanel)parent).getSessionComm());
    
    		// constructor must be called before Get, and destructor after it.
    		grplist_t.constructor();
    		PVector value = new PVector();
    		// A nonzero result leaves both collections empty.
    		if (grplist_t.Get(value).intValue() != 0 ){
    			new MsgBox("Failed to add grplist.......").setVisible(true);
    		} else {
    			if (value.value.size() > 0){
    				int i=0;
    				// The array is created only when at least one name came back; otherwise it
    				// stays null.
    				group_array = new String [value.value.size()];
    				for(Enumeration e = value.value.elements() ; e.hasMoreElements() ;) {
    					String o;
    					o = (String)e.nextElement();
    					groups.addElement(o);
    					group_array[i++] = o;
    				}
    			}
    		}
    		grplist_t.destructor();
    	} catch (IOException io) {
    		new MsgBox("AuthGroupList",io.getMessage()).setVisible(true);
    	}catch (Exception e) {
    		new MsgBox("AuthGroupList",e.getMessage()).setVisible(true);
    	}
    }

    /**
     * After this method both fields are null, so the object cannot be used again.
     */
    public void destroy(){
    	Debug.out(1073741824,getClass().getName() +" destory(): Called");
    	groups.removeAllElements();
    	if (group_array != null) {
    		for(int i=0;i<group_array.length;i++){
    			group_array[i] = null;
    		}
    	}
	groups = null;
	group_array = null;

    }        
}
