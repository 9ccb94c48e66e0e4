/*
 * Holds a flat list of child detail objects under one directory node, and builds file or directory
 * children from lightweight database detail records. Children are added in one of two ways: as
 * ready objects, with a duplicate check on file name, or straight from a detail record, with no
 * check. getChildren and childrenCount read the list. destroy releases each child's detail record
 * and then empties the list.
 */
package cai.arcserve.restore;

import cai.arcserve.backend.database.ASDB_LWDetail;

import java.util.ArrayList;
import java.util.Iterator;

public class BrowserDBLargeDirObject extends BrowserDBDirectoryObject {
    /**
     * Raw list whose elements are BrowserDBDetailObject instances; both addChild methods and
     * destroy cast to that type.
     */
    ArrayList children = new ArrayList();

    public BrowserDBLargeDirObject(String name, BrowserObject parent) {
        super(name, parent);
    }


    public BrowserDBLargeDirObject(String name) {
        super(name);
    }

    /**
     * Copies the detail record, the serverless flag and the restore data from an existing node, so
     * that this node can stand in for it.
     */
    public BrowserDBLargeDirObject(BrowserDBDetailObject r) {
        super(r.getName(), r.getParent());
        setLWDetail(r.getLWDetail());
        setServerless(r.isServerless());
        theRestoreData = r.theRestoreData;
    }


    /**
     * Linear scan, so each add makes one _fileName comparison per existing child. When a child
     * with the same name exists, it returns false and leaves n's parent untouched.
     */
    public boolean addChild(BrowserDBDetailObject n) {
        // if already a child, do not add
        String tname = n.getLWDetail()._fileName;
        int cnt = children.size();
        for (int i = 0; i < cnt; i++) {
            String nname = ((BrowserDBDetailObject) children.get(i))
                    .getLWDetail()._fileName;
            if (tname.equals(nname)) {
                return false;
            }

        }
        n.setParent(this);
        children.add(n);
        return true;
    }

    public void removeAll() {
        children.clear();
    }

    /**
     * Unlike the other overload, this one neither checks for duplicate names nor calls setParent
     * on the new child.
     */
    public BrowserDBDetailObject addChild(ASDB_LWDetail obj) {
        //
        // We will create:
        // 1. File object if the detail is a file
        // 2. Directory if the detail is a directory
        BrowserDBDetailObject child = null;
        // flag bit 1 marks a directory
        if ((obj._flags.intValue() & 1) != 0) {
            child = new BrowserDBDirectoryObject(obj._fileName); // Directory
        } else
            child = new BrowserDBFileObject(obj._fileName); // File

        child.setLWDetail(obj);
        child.setRestoreData(theRestoreData);
        //add it
        children.add(child);
        return child;
    }


    public Iterator getChildren() {
        return children.iterator();
    }

    public int childrenCount() {
        return children.size();
    }

    /**
     * A failing destructor is printed and skipped, so the remaining children are still released
     * before the list is cleared.
     */
    public void destroy() {
        Iterator i = children.iterator();
        while (i.hasNext()) {
            BrowserDBDetailObject obj = (BrowserDBDetailObject) i.next();
            try {
                obj.theLWDetail.destructor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        children.clear();
    }


}
