/*
 * Stores and reads a user's queue-manager preferences through IAuthPrefList objects carried over
 * iauth sessions of one ClientComm connection. Sessions are cached per "host.module" in a table
 * shared with the QmPanel context, and pref lists are cached per host. init supplies the host,
 * user and password that getPrefList() and every preference call depend on. Groups, their filter
 * and GUI strings, and their hosts are kept under the sections "Queue Group", "Queue Filter",
 * "Queue GUI" and "Queue Host|" followed by the group name.
 */
package cai.arcserve.queue;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.comm.ClientComm;
import cai.comm.SessionComm;
import cai.lang.PString;
import cai.lang.PVector;
import cai.lang.SString;
import cai.util.Debug;

import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class provide the communication between queue call with
 * iauth prefences.
 *
 */
public final class QmGroupQuery {

    /**
     * Cast to QmPanel here and in setDefaultList, so it has to be a QmPanel.
     */
    Object context;
    public static final String IAUTH_SESSION = "iauth";

    String host;
    String userName;
    String password;

    /**
     * Each session and close operation checks isConnected first and gives up when it is false.
     */
    ClientComm cc=null;
    String ccHost;
    int port;

    /**
     * Session cache keyed "host.module". It is the same Hashtable object as the QmPanel's scTable,
     * so entries are shared with the panel.
     */
    Hashtable scTable;
    /**
     * One IAuthPrefList per host name. getPrefList fills it, and recover empties it.
     */
    Hashtable prefListTable;
    boolean errDisplayed;
    static final String moduleName = "Queue";

    /**
     * host and userName get their working values only through init, so init has to run before the
     * preference calls.
     */
    public QmGroupQuery ( Object ctx, ClientComm c) {
        context = ctx;
        host = ccHost;
        port = port;
        scTable = ((QmPanel)context).scTable;
        cc = c;
        prefListTable = new Hashtable();
        errDisplayed = false;
    }

    /**
     * Closes the old connection if it is still open and prints any close failure instead of
     * throwing. It then adopts c and forgets the cached pref lists, so they are rebuilt on the new
     * connection when next used.
     */
    public void recover ( ClientComm c) {
        if (cc.isConnected()) {
            try {
                cc.close();
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
        cc = c;
        prefListTable.clear();
        errDisplayed = false;
    }

    /**
     * Host "srv1" with module "iauth" uses the key "srv1.iauth". Returns null when disconnected or
     * when the open fails, and a failed open is not cached, so the next call tries again.
     */
    public SessionComm getSessionComm(String host, String moduleName) {
        SessionComm sc;
        Object o;
        if (!cc.isConnected()) return null;

        if ((o = scTable.get(host+"."+moduleName))!=null)
            return (SessionComm) o;

        if ( (sc = cc.openSessionXDR(moduleName,host)) == null ) {
            return null;
        }
        scTable.put(host+"."+moduleName, sc);
        return sc;
    }

    /**
     * A failure in one pref list's destructor is printed and does not stop the others. All XDR
     * sessions are closed before the connection itself.
     */
    public void closeSessions() {
        if (!cc.isConnected()) return;

        for (Enumeration e = prefListTable.elements() ; e.hasMoreElements() ;) {
            try {
                IAuthPrefList prefList = (IAuthPrefList) e.nextElement();
                prefList.destructor();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        cc.closeAllSessionXDR();
        cc.close();
    }

    public final IAuthPrefList getPrefList() {
        return getPrefList(host);
    }

    public IAuthPrefList getPrefList(String host) {
        SessionComm rqsc;

        // The session is fetched before the cache lookup, so a disconnected client gets null even
        // for a host whose list is cached.
        if ((rqsc = getSessionComm(host, IAUTH_SESSION)) == null) return null;

        IAuthPrefList prefList;
        if ((prefList = (IAuthPrefList) prefListTable.get(host))!=null) return prefList;

        // A new list is cached only after constructor succeeds with the stored user and password.
        // On failure the message is logged and null is returned.
        try {
            prefList = new IAuthPrefList(rqsc);
            prefList.constructor(userName, new SString(password), host);
            prefListTable.put(host, prefList);
        } catch (Exception e) {
            Debug.out(1048576, e.getMessage());
            prefListTable.remove(host);
            return null;
        }
        return prefList;
    }

    public void init(String host, String userName, String password) {
        this.host = host;
        this.userName = userName;
        this.password = password;
    }

    /**
     * Seeds a "Group ALL" group, lists every host from the shared applet under "Queue Host|Group
     * ALL", and stores a default filter string for that group.
     */
    private void setDefaultList() {
        IAuthPrefList prefList;


        if ((prefList = getPrefList()) == null) {
           return;
        }
        try {
            prefList.put(userName, "Queue Group", "Group ALL", "Group ALL");

            for (Enumeration e = ((QmPanel)context).theSharedApplet.getHosts().elements() ; e.hasMoreElements() ;) {
               String server = (String) e.nextElement();
               prefList.put(userName, "Queue Host|Group ALL", server, server);
            }

            prefList.put(userName, "Queue Filter", "Group ALL",
                                 "Filter|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|true|0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the second element of each Pair read from "Queue Group". The result is null when no
     * pref list exists or the read fails before the array is created, and if a later cast fails
     * the remaining entries stay null.
     */
    public String[] getGroupList() {
        IAuthPrefList prefList;

        String [] groupList=null;
        try {
                if ((prefList = getPrefList()) == null) return groupList;

                PVector group = new PVector();
                prefList.getAll(userName, "Queue Group", group);

                groupList = new String [group.value.size()];

                for (int i=0; i< groupList.length; i++) {
                     Pair p = (Pair) group.value.elementAt(i);
                     groupList[i] = (String)(p.second);
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupList;
    }

    public String[] getHostList(String section) {
        IAuthPrefList prefList;

        String [] hostList=null;
        try {
                if ((prefList = getPrefList()) == null) return hostList;
                PVector list = new PVector();
                // The section argument is appended to "Queue Host|", so "Group ALL" reads "Queue
                // Host|Group ALL".
                prefList.getAll(userName, "Queue Host|"+section, list);

                hostList = new String [list.value.size()];

                for (int i=0; i< hostList.length; i++) {
                     Pair p = (Pair) list.value.elementAt(i);
                     hostList[i] = (String)(p.second);
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostList;
    }

    public int setGUIString(String key, String filterString) {
        return setPrefString("Queue GUI", key, filterString);
    }

    public int setFilterString(String key, String guiString) {
        return setPrefString("Queue Filter", key, guiString);
    }

    /**
     * Returns 0 without writing when no pref list is available. Otherwise it returns put's result,
     * and 0 remains if put throws.
     */
    public int setPrefString(String section, String key, String filterString) {
        IAuthPrefList prefList;
        Integer i = new Integer (0);

        try {
            if ((prefList = getPrefList()) != null) {
               i = prefList.put(userName, section, key, filterString);
            } else return i;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * The returned value comes only from the group put. The filter and GUI strings are taken from
     * QmJobView's filter panel for that group.
     */
    public int addGroup(String group) {
        IAuthPrefList prefList;
        Integer i= new Integer(0);

        try {

            if ((prefList = getPrefList()) != null) {
                i=prefList.put(userName, "Queue Group", group, group);

                PnlFilter pnl = QmJobView.server(context).getGroupFilterPanel(group);
                prefList.put(userName, "Queue Filter", group, pnl.getJobFilter().getFilterString());
                prefList.put(userName, "Queue GUI", group, pnl.getGUIFilter().getFilterString());
            } else return i;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Lists the group's hosts first and then removes them one by one. The return value is the
     * result of removing the "Queue Group" entry.
     */
    public int deleteGroup(String group) {
        IAuthPrefList prefList;
        Integer i= new Integer(0);

        try {
            if ((prefList = getPrefList()) != null) {
                i=prefList.Remove(userName, "Queue Group", group);
                prefList.Remove(userName, "Queue Filter", group);
                prefList.Remove(userName, "Queue GUI", group);
                PVector list = new PVector();
                prefList.getAll(userName, "Queue Host|"+group, list);
                for (Enumeration e = list.value.elements() ; e.hasMoreElements() ;) {
                     Pair pair = (Pair)e.nextElement();
                     prefList.Remove(userName, "Queue Host|"+group, (String)pair.second);
                }
            } else return i;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }
    /**
     * Renames by removing and re-adding each entry. The returned value is from the last put: the
     * last host moved, or the new group entry when the group has no hosts.
     */
    public int renameGroup(String oldName, String newName) {
        IAuthPrefList prefList;
        Integer i= new Integer(0);

        try {
            if ((prefList = getPrefList()) != null) {
                i=prefList.Remove(userName, "Queue Group", oldName);
                i=prefList.put(userName, "Queue Group", newName, newName);
                prefList.Remove(userName, "Queue Filter", oldName);
                prefList.Remove(userName, "Queue GUI", oldName);

                // The filter panel is still looked up under the old name, so the strings stored
                // under newName come from it.
                PnlFilter pnl = QmJobView.server(context).getGroupFilterPanel(oldName);
                prefList.put(userName, "Queue Filter", newName, pnl.getJobFilter().getFilterString());
                prefList.put(userName, "Queue GUI", newName, pnl.getGUIFilter().getFilterString());

                PVector list = new PVector();
                prefList.getAll(userName, "Queue Host|"+oldName, list);
                for (Enumeration e = list.value.elements() ; e.hasMoreElements() ;) {
                     Pair pair = (Pair)e.nextElement();
                     String host = (String) pair.second;
                     prefList.Remove(userName, "Queue Host|"+oldName, host);
                     i=prefList.put(userName, "Queue Host|"+newName, host, host);
                }
            } else return i;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public String getGUIString(String group) {
        return getPrefString("Queue GUI", group);
    }

    public String getFilterString(String group) {
        return getPrefString("Queue Filter", group);
    }

    /**
     * When no pref list exists or get throws, whatever value the new PString started with is
     * returned.
     */
    public String getPrefString(String section, String group) {
        IAuthPrefList prefList;
        PString pstr = new PString();

        try {

            if ((prefList = getPrefList()) != null) {
                prefList.get(userName, section, group, pstr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pstr.value;
    }

    public int addHost(String group, String guid) {
        IAuthPrefList prefList;
        Integer i= new Integer(0);

        try {

            if ((prefList = getPrefList()) != null) {
               i=prefList.put(userName, "Queue Host|"+group, guid, guid);
            } else return i;


        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    public int deleteHost(String group, String guid) {
        IAuthPrefList prefList;
        Integer i= new Integer(0);
        try {

            if ((prefList = getPrefList()) != null) {
                i=prefList.Remove(userName, "Queue Host|"+group, guid);
            } else return i;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }


    /**
     * Destroys the connection and empties both caches. Because scTable is the QmPanel's own table,
     * clearing it also empties the panel's session cache.
     */
    public void destroy() {
        Debug.out(1073741824, getClass().getName()+"destory(): Called");

            if (context != null) context = null;
            if (host != null) host = null;
            if (userName != null) userName = null;
            if (password != null) password = null;
            if (cc != null) {
                cc.destroy();
                cc = null;
            }
            if (ccHost != null) ccHost = null;
            if (scTable != null) {
                scTable.clear();
                scTable = null;
            }
            if (prefListTable != null) {
                prefListTable.clear();
                prefListTable = null;
            }
    }
}
