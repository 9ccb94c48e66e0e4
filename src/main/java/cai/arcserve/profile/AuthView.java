/*
 * Shows the users of a server in a two-column grid of name and group, and adds, deletes and
 * regroups users when the header panel notifies it as an Observer. The owning PmPanel supplies the
 * host, the caller credentials, the shared selection message and the session used for each server
 * call. The map user_t is loaded through AuthUserList and kept in step with the grid rows.
 * currentrow records which row later edits apply to. Row selections copy the name and group into
 * the shared message and set the header buttons.
 */
package cai.arcserve.profile;

import cai.arcserve.backend.auth.IAuthGroup;
import cai.arcserve.backend.auth.IAuthUser;
import cai.arcserve.common.CheyUtil;
import cai.arcserve.common.Gallery;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.MsgBox;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.Pair;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import fennelix.mct.MlGrid;
import fennelix.mct.MlGridAdapter;
import fennelix.mct.MlGridEvent;
import fennelix.mct.MlGridListener;
import fennelix.mct.MlResources;

//**************************************************************************
// AuthView class
//      This is a panel containing grid for modification of
//      the portions of the profile by deleting and adding.
//**************************************************************************
public class AuthView extends Panel implements Observer
{
	/**
	 * The owning PmPanel; every cast in this class assumes that type.
	 */
	Object  					context;
	MlGrid  					tree;
	Image   					imgGroup;
	Image   					imgUser;
	String 						archost;
	String 						caller;
	String 						callerpasswd;
	/**
	 * Observable taken from the PmPanel; destroy removes all of its observers.
	 */
	ViewObservable				view;
	/**
	 * Selection message shared with the PmPanel; selectRow writes the selected name into value and
	 * its group into group.
	 */
	MsgSelected					msg;
	/**
	 * Row that selectRow last moved to; the group-change branch of update rewrites this row, and
	 * deletion recomputes it.
	 */
	int   						currentrow;
	int   						currentsize;
	/**
	 * Maps each user name to a Vector whose element 0 is that user's group name, as built by
	 * AuthUserList and by update.
	 */
	OrderedMap     				user_t;

	//Specifies padding
	public Insets getInsets()
	{
		// Top padding is used for both top and bottom, and left padding for both left and right.
		return new Insets(GlobalSetting.getTopPadding(),
            GlobalSetting.getLeftPadding(),
            GlobalSetting.getTopPadding(),
            GlobalSetting.getLeftPadding());
    }

	//============================================================
    //init() method.
    //      This method is responsible for
    //      layout and registering all the listeners
	//============================================================
	private void init(Object obj)
	{
		MediaServer server;
		Gallery gallery;

		// Copies the connection details from the owning panel, so obj must be a PmPanel or these
		// casts throw ClassCastException.
		context    = obj;
		view       = ((PmPanel)context).view;
		msg        = ((PmPanel)context).msg;
		archost    = ((PmPanel)context).archost;
		caller     = ((PmPanel)context).caller;
		callerpasswd = ((PmPanel)context).callerpasswd;

		server = MediaServer.server;
		gallery = MediaServer.gallery;
		imgUser    = server.quickImage("user.gif");

		server = MediaServer.server;
		gallery = MediaServer.gallery;
     	imgGroup = server.quickImage("users.gif");
     	setBackground(Color.lightGray);
 		setLayout(new BorderLayout());

    	tree = new MlGrid();
 		tree.setValue("autoSelect", false);

    	// First batch sets the grid-wide layout: one heading row above two columns sized 40c and
    	// 120c, with localized headings.
    	MlResources mlr = new MlResources();
        mlr.add("headingRows", 1);
        mlr.add("columns", 2);
    	mlr.add("allowColumnResize", true);
        mlr.add("highlightThickness", 2);
        mlr.add("cellAlignment", "ALIGNMENT_LEFT");
        mlr.add("cellLeftBorderType", "BORDER_LINE");
        mlr.add("cellRightBorderType", "BORDER_NONE");
        mlr.add("cellFont",GlobalSetting.getFont());
        mlr.add("simpleWidths", "40c 120c ");
        mlr.add("simpleHeadings", StringMan.getString("simpleHeadings"));

        tree.setValues(mlr);

        // The same resource object is cleared and reused, so the second setValues call carries
        // only the per-cell look, including whole-row highlighting.
        mlr.clear();
        mlr.add("cellDefaults", true);
        mlr.add("cellBackground", new Color(255, 255, 255));
        mlr.add("cellTopBorderType","BORDER_NONE");
        mlr.add("cellBottomBorderType","BORDER_NONE");
        mlr.add("cellRightBorderType","BORDER_NONE");
        mlr.add("cellAlignment", "ALIGNMENT_LEFT");
        mlr.add("cellFont",GlobalSetting.getFont());
        mlr.add("highlightRowMode",true);
        tree.setValues(mlr);

		// Loads the user table from the server for the caller; each construction fetches it
		// afresh.
		user_t = new AuthUserList(context, archost, caller, callerpasswd).user_t;

		int i = 0;
		// With no users the empty grid is shown and the method returns early, so neither the row
		// listener nor the initial selection is installed.
		if(user_t.isEmpty())
		{
	        add("Center",tree);
			return;
		}
		Enumeration e = user_t.keys();
		String username = null;
		String groupname = null;
		String temp_col = null;
        // Layout stays frozen while rows are added and is unfrozen after the loop.
        tree.setValue("layoutFrozen", true);
		//Setting the data
		tree.deleteAllRows();
		while (e.hasMoreElements())
		{
			username = (String)e.nextElement();
			groupname = (String)((Vector)user_t.get(username)).elementAt(0);
		    // Each pass appends one row at the end and fills it by index i; because all rows were
		    // deleted first, i matches the appended row. The string is split on '|' into the two
		    // columns, so user bob in group Admins becomes bob|Admins.
		    tree.addRows(1, -1, 1);
            temp_col = CheyUtil.toDefaultEnc(username)+ "|"+ groupname;
		    tree.setStrings(i++, temp_col);
		}
		tree.setValue("layoutFrozen", false);

        add("Center",tree);

 		// Routes each row selection made in the grid to selectRow.
 		tree.addMlGridListener(new MlGridAdapter()
        {
            public void rowSelected(MlGridEvent e)
            {
                selectRow(e.row);
            }
        });

		if (!user_t.isEmpty())
		{
            // Starts with the first row selected and focused.
            tree.selectRow(0, true);
 	    	tree.setFocus(0, 0);
		}
	}

	protected void expandRow(int row)
    {
    }

	private void setScrollbar(int row)
	{
		MlResources mlr = new MlResources();
		mlr.add("scrollRow",row);
        tree.setValues(mlr);
	}

	protected void selectRow(int row)
    {
 		String myname;

	    // Column 0 holds the name and column 1 the group, as written by init, refresh and update.
	    myname = (String)tree.getCellValue(row, 0, "cellString");

	    // Selecting the name already in the message only refreshes its group, and currentrow and
	    // the buttons stay as they were. The group-change branch of update relies on this when it
	    // calls selectRow on the same row.
	    if(myname.equals(msg.value))
	    {
	        msg.group = (String)tree.getCellValue(row, 1, "cellString");
    		return;
    	}
    	msg.value = myname;
    	msg.group = (String)tree.getCellValue(row, 1, "cellString");

		currentrow = row;

		// Callers other than caroot, compared ignoring case, may not add or delete, and may modify
		// only their own entry: Modify is enabled just when the selected name equals the caller.
		// For caroot the buttons are left alone.
		if(!caller.equalsIgnoreCase("caroot"))
		{
			((PmPanel)context).pmHeaderPanel.btnAdd.setEnabled(false);
    		((PmPanel)context).pmHeaderPanel.btnDelete.setEnabled(false);
			if(caller.equalsIgnoreCase(myname))
				((PmPanel)context).pmHeaderPanel.btnModify.setEnabled(true);
			else
				((PmPanel)context).pmHeaderPanel.btnModify.setEnabled(false);
		}

    }

    //============================================================
    //update(Observable arg1, Object arg2) method.
    //      This method is actuall a communication method between
    //      AuthView object and Header object.
	//============================================================
    public void update(Observable arg1, Object arg2)
	{
        String temp_col;
		// A Pair carries a user name in first and its new group in second. The map entry is
		// replaced with a one-element Vector and the group cell of currentrow is rewritten, so
		// currentrow must already be that user's row.
		if(arg2 instanceof Pair) {
			Pair mypair = (Pair)arg2;
    		String username = (String)mypair.first;
    		String groupname = (String)mypair.second;

	   		Vector v = new Vector();
    		v.addElement(groupname);
    		user_t.put(username,v);

    		tree.setValue("layoutFrozen", true);
            tree.setStrings(1,currentrow,1,1,groupname);

    		tree.setValue("layoutFrozen", false);
    		// The name is unchanged, so this call just copies the new group into the shared
    		// message.
    		selectRow(currentrow);
        	tree.selectRow(currentrow, true);
        	tree.setFocus(currentrow, 0);

		} else if (arg2 instanceof Userinfo) { //ADD USER
			try 
			{
    			String name = ((Userinfo)arg2).name;
    			String passwd = ((Userinfo)arg2).passwd;
    			String group = ((Userinfo)arg2).group;
    			int add_resp;
    			String com;
    			
    			// A name whose default-encoding form keeps the same length is lower-cased, so Bob
    			// becomes bob; otherwise it is kept as typed.
    			String _name = CheyUtil.toDefaultEnc(name);
    			if(_name.length() == name.length())
    					name = name.toLowerCase();
    			
		 		
	            // Checks the local map before any server call and stops with an error if the name
	            // is already listed.
	            if(user_t.count(name) != 0) 
	            {
	            	Object arglist[] = new Object[1];
     				arglist[0] = CheyUtil.toDefaultEnc(name);
 		    		com = StringMan.getString("Error_userexist",arglist);
		 			MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    		errmsg.setVisible(true);
		    		return;
		    	}

        		// The user object runs on the panel's session, with the caller name and password
        		// converted to 8859 encoding.
        		IAuthUser auth_user = new IAuthUser(((PmPanel)context).getSessionComm());
				
				auth_user.constructor(name, new SString(passwd),
                        CheyUtil.to8859Enc(caller), 
                        new SString(CheyUtil.to8859Enc(callerpasswd)), archost);

				Integer rst;
				// A Validate result of 0 or 218 is reported as an existing user, and refresh
				// reloads the list so the map and grid pick up users not yet shown.
				rst = auth_user.Validate();
				add_resp = rst.intValue();

				if(add_resp == 0 || add_resp == 218) {
					Object arglist[] = new Object[1];
     				arglist[0] = CheyUtil.toDefaultEnc(name);
 		    		com = StringMan.getString("Error_userexist",arglist);
		 			MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    		errmsg.setVisible(true);
		    		refresh();
	 				return;
				}

				// Put creates the user, and any nonzero result is reported as a failure;
				// destructor is called on both outcomes.
				rst = auth_user.Put();
				add_resp = rst.intValue();

				if(add_resp != 0) {
					com = StringMan.getString("Error_adduser");
		 			MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    		errmsg.setVisible(true);
					auth_user.destructor();
				} else {
					auth_user.destructor();

					tree.setValue("layoutFrozen", true);
		    		// Row count before the add, which is the index the appended row will get: with
		    		// 5 rows the new user lands in row 5.
		    		int center = ((Integer) tree.getValue("rows")).intValue();
		    		String users = StringMan.getString("ARCserveName") + StringMan.getString("USER");
					// When the chosen group is the one built from two localized strings, the user
					// is listed directly; for any other group, assign must return 0 before the row
					// and map entry are added.
					if(group.equals(users)) {
			    		Vector v = new Vector();

                        v.addElement(group);
                        user_t.put(name,v);

                        tree.addRows(1, -1, 1);
                        temp_col = CheyUtil.toDefaultEnc(name)+ "|"+ group;
		    			tree.setStrings(center,temp_col);
		    		} else {
		    			int assign_resp = assign(name, group);
				        if(assign_resp == 0) {
			    			Vector v = new Vector();
                            v.addElement(group);
                            user_t.put(name,v);

		    				tree.addRows(1, -1, 1);
		    				temp_col = CheyUtil.toDefaultEnc(name)+ "|"+ group;
		    				tree.setStrings(center,temp_col);
				       }
		    		}

					tree.setValue("layoutFrozen", false);
					// Scrolls to, selects and focuses the row at index center.
					setScrollbar(center);
	            	tree.selectRow(center, true);
	            	tree.setFocus(center, 0);
		    	}
		    } catch(Exception e) {
                    // Any exception in the add path ends here with one generic message.
                    String com = StringMan.getString("Error_addusererror");
                    MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
                    errmsg.setVisible(true);
            }
		} else if (arg2 instanceof DeleteUserinfo) {
 			try {
 				int del_resp;
    			// Deletion sends the given name with a fixed placeholder password, removes the
    			// user on the server, then drops the map entry and a grid row.
    			String name = ((DeleteUserinfo)arg2).name;

    			IAuthUser auth_user = new IAuthUser(((PmPanel)context).getSessionComm());
				auth_user.constructor( CheyUtil.to8859Enc(name),
                        new SString("dontcare"),
                        CheyUtil.to8859Enc(caller), 
                        new SString(CheyUtil.to8859Enc(callerpasswd)), archost);

				Integer rst;
				rst = auth_user.Remove();
				del_resp = rst.intValue();

				if(del_resp != 0) {
					String com = StringMan.getString("Error_deleteuser");
		 			MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    		errmsg.setVisible(true);
					auth_user.destructor();
		    	} else {
                    auth_user.destructor();

                    user_t.remove(CheyUtil.to8859Enc(name));

                    tree.setValue("layoutFrozen", true);
                    // The row deleted is the grid's current selection; it is not looked up by
                    // name.
                    currentrow = tree.getSelectedRow();
                    tree.deleteRows(1, currentrow, 1);
                    tree.setValue("layoutFrozen", false);
                    int size = ((Integer) tree.getValue("rows")).intValue();
                    // Clamps the selection after deletion: deleting row 3 of 4 leaves 3 rows, so
                    // row 2 is selected.
                    if(size <= currentrow) {
                        currentrow = size-1;
                    }
                    tree.selectRow(currentrow, true);
                    tree.setFocus(currentrow, 0);
                }     
			} catch(Exception e) {
					String com = StringMan.getString("Error_deleteusererror");
		 			MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    		errmsg.setVisible(true);
    		}
	   	}
	}

    //============================================================
    //blankout() method.
    //      This method puts empty space in place where a panel
    //      was,, when - say update happens.
	//============================================================
	void blankout()
	{
        // Places an InactivePanel in the Center of the BorderLayout.
        add("Center",new InactivePanel());
	}

    //============================================================
    //refresh() method.
    //      This method is responsible for refreshing the panel
    //      when - say update happens.
	//============================================================
	void refresh()
	{
		int i = 0;
		// Layout is frozen before the fetch; if the server returns no users it is unfrozen and the
		// existing rows are left as they were.
		tree.setValue("layoutFrozen", true);
		user_t = new AuthUserList(context, archost, caller, callerpasswd).user_t;

		if(user_t.isEmpty())
		{
			tree.setValue("layoutFrozen", false);
			return;
		}

		// Rebuilds every row from the new map in its key order, as init does, then resets the
		// selection to row 0.
		tree.deleteAllRows();
		Enumeration e = user_t.keys();
		String username = null;
		String groupname = null;
		String temp_col = null;
        //Setting the data
		while (e.hasMoreElements())
		{
			username = (String)e.nextElement();
			groupname = (String)((Vector)user_t.get(username)).elementAt(0);
            tree.addRows(1, -1, 1);
            temp_col = CheyUtil.toDefaultEnc(username)+ "|"+ groupname;
            tree.setStrings(i++,temp_col);
		}
		tree.setValue("layoutFrozen", false);

		if (!user_t.isEmpty())
		{
    	    tree.selectRow(0, true);
    	    tree.setFocus(0, 0);
    	}
	}

	/**
	 * Moves a new user from the default group into group_name and returns a status. It returns -2
	 * if removal from default fails, -1 if adding to the target fails or any exception occurs, and
	 * 0 when both steps succeed. Each failure shows a message.
	 */
	private int assign(String user_name, String group_name)
	{
		try {
			IAuthGroup auth_default = new IAuthGroup(((PmPanel)context).getSessionComm());
            auth_default.constructor("default",
                    CheyUtil.to8859Enc(caller),
                    new SString(CheyUtil.to8859Enc(callerpasswd)), archost);
            if(auth_default.DelUser(user_name).intValue() != 0) {
            	Object arglist[] = new Object[2];
                arglist[0] = CheyUtil.toDefaultEnc(group_name);
		        arglist[1] = CheyUtil.toDefaultEnc(user_name);
 		    	String com = StringMan.getString("Error_assign_group",arglist);
		 	    MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    	errmsg.setVisible(true);
		    	auth_default.destructor();
				return -2;
			}
	        auth_default.destructor();

			IAuthGroup auth_g = new IAuthGroup(((PmPanel)context).getSessionComm());
            // The target group name is passed through AuthUserList.convert before the group object
            // is built.
            auth_g.constructor(AuthUserList.convert(group_name),
                    CheyUtil.to8859Enc(caller),
                    new SString(CheyUtil.to8859Enc(callerpasswd)), archost);
            if(auth_g.AddUser(user_name).intValue() != 0) {
            	Object arglist[] = new Object[2];
                arglist[0] = CheyUtil.toDefaultEnc(group_name);
		        arglist[1] = CheyUtil.toDefaultEnc(user_name);
 		    	String com = StringMan.getString("Error_assign_group",arglist);
		 	    MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    	errmsg.setVisible(true);
		    	auth_g.destructor();
				return -1;
			}
    		auth_g.destructor();
		} catch(Exception e) {
			String com = StringMan.getString("Error_unknown");
		    MsgBox errmsg = new MsgBox(StringMan.getString("Profile_Manager"), 0, com);
		    errmsg.setVisible(true);
		    return -1;
		}
		return 0;
	}

	/**
	 * All setup happens in init, which needs obj to be a PmPanel.
	 */
	public AuthView(Object obj)
	{
		init(obj);
	}

    //===================================================
    //destroy() method.
    //      All cleaning up are done in this method
    //===================================================
	public void destroy()
	{
		Debug.out(1073741824, getClass().getName()+"destory(): called");
		context         = null;

		// Grid listeners are found by class name and removed one by one; a lookup failure is
		// printed and cleanup continues.
		if(tree != null)
		{
	    	tree.removeAll();
	    	try{
				EventListener listeners[] = tree.getListeners( Class.forName( "fennelix.mct.MlGridListener" ) );
				for(int i=0; i<listeners.length; i++)
				{
					tree.removeMlGridListener((MlGridListener)listeners[i]);
					listeners[i] = null;
				}	
				listeners = null;
			} catch (Exception exe){
				exe.printStackTrace();
			}
        }
		tree            = null;
		// Images are flushed before their references are dropped.
		if(imgGroup != null) imgGroup.flush();
		imgGroup        = null;
		if(imgUser != null) imgUser.flush();
		imgUser         = null;
		archost         = null;
		caller          = null;
		callerpasswd    = null;
		if(view != null)
		{
			// Removes every observer from the Observable, not just this view.
			view.deleteObservers();
			view.name = null;
		}
		view            = null;
		// msg is shared with the PmPanel, so clearing its fields also empties the selection seen
		// there.
		msg.group       = null;
		msg.value       = null;
		msg             = null;
		if(user_t != null)
			user_t.clear();
		user_t = null;
	}
}
