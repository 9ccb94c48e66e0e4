/*
 * Holds a single boolean load option that the options panel reads and writes; clone gives a
 * separate copy of it, and init and destroy do nothing.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQJob;

public class LoadOptionsData implements Cloneable {
    private boolean theCreateIfNotFound = false;

    public void setCreateIfNotFound(boolean flag) {
        theCreateIfNotFound = flag;
    }

    public boolean getCreateIfNotFound() {
        return theCreateIfNotFound;
    }

    /**
     * The class implements Cloneable, so super.clone cannot throw here and the InternalError
     * branch is never reached.
     */
    public synchronized Object clone() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            throw new InternalError();
        }
    }

    public void init(ASQJob asqJob) {

    }

    public void destroy() {

    }
}
