/*
 * Holds a session password string and a dirty flag; clone gives the copy its own String, so the
 * copy's password field is a separate object.
 */
package cai.arcserve.restore;

public class SessionPasswordData implements Cloneable {
    // Package Members
    boolean isDirty = false;
    String thePasswordStr = "";

    //
    // Implements the Cloneable Interface
    //

    public synchronized Object clone() {
        try {
            SessionPasswordData aSessionPasswordData = (SessionPasswordData) super.clone();

            aSessionPasswordData.thePasswordStr = new String(thePasswordStr);

            return (aSessionPasswordData);
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    } // clone()
}
