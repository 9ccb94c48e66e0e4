/*
 * Holds a backup session's password and its encryption and compression switches for disk and tape,
 * plus a map of named properties. init copies the password and the four switches from a job, and
 * clone gives a copy with its own password string.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;

import java.util.HashMap;

public class SessionPasswordData implements Cloneable {

    boolean isDirty;
    boolean isEncryptionOn;
    boolean isCompressionOn;
    boolean isTapeEncryptionOn;
    boolean isTapeCompressionOn;
    String thePasswordStr;
    boolean isNAS;
    boolean isMYSQL;
    boolean isHarvest;
    boolean isMSSQL;
    /**
     * Key for a property; the map stores whatever value setProperty is given under it.
     */
    public static final String IS_SYBASE = "IS_SYBASE";
    private HashMap hmProperties;

    public SessionPasswordData() {
        isDirty = false;
        isEncryptionOn = false;
        isCompressionOn = false;
        isTapeEncryptionOn = false;
        isTapeCompressionOn = false;
        thePasswordStr = "";
        isNAS = false;
        isMYSQL = false;
        isHarvest = false;
        isMSSQL = false;
        hmProperties = new HashMap();
    }

    public void setProperty(String key, Object value) {
        hmProperties.put(key, value);
    }

    public Object getProperty(String key) {
        return hmProperties.get(key);
    }

    /**
     * super.clone copies every field, so the copy shares this object's property map and a
     * setProperty on either one is seen by both. Only the password string is made new.
     */
    public synchronized Object clone() {
        try {
            SessionPasswordData spd = (SessionPasswordData) super.clone();
            spd.thePasswordStr = new String(thePasswordStr);
            return spd;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /**
     * Sets only the password and the four switches; isDirty, the NAS and database flags and the
     * property map keep their values.
     */
    public void init(ASQBackupJob job) {
        thePasswordStr = job.getSessionPassword();
        isEncryptionOn = job.isEncryptionOn();
        isCompressionOn = job.isCompressionOn();
        isTapeEncryptionOn = job.isTapeEncryptionOn();
        isTapeCompressionOn = job.isTapeCompressionOn();
    }

    public void destroy() {
    }
}
