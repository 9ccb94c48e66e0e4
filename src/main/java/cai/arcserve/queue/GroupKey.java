package cai.arcserve.queue;

import cai.util.Debug;

/**
 * This class is for sorted group view
 *
 * Its definition requires that the key contain the backup server's host ID
 * and the group ID
 */
public final class GroupKey {
    String groupID;
    String hostID;

    /**
     * Both IDs are stored as given, and nothing here rejects null.
     */
    public GroupKey(String groupID, String hostID) {
        this.groupID = groupID;
        this.hostID = hostID;
    }

    /**
     * Release all instances resources.
     */
    public void destroy() {
        // do the cleanup.
        Debug.out(0x40000000, getClass().getName() + "destory(): Called");
        // destroy leaves both IDs null.
        if (groupID != null) {
            groupID = null;
        }
        if (hostID != null) {
            hostID = null;
        }
    }

}
