/*
 * Callback that forwards status messages to a SubmitDialog. run expects a Vector whose elements
 * are Pairs of a String message and an Integer type, and it calls dlg.update once for each
 * matching pair, in Vector order. The handle passed at construction is stored in cbHandle beside
 * the dialog.
 */
package cai.arcserve.tapecopy;

import cai.comm.CallBack;

import com.objectspace.jgl.Pair;

import java.util.Enumeration;
import java.util.Vector;

public final class CBTapecopy implements CallBack {
    SubmitDialog dlg;
    Integer cbHandle;
    boolean _enabled = true;

    public CBTapecopy(SubmitDialog dialog, Integer hdl) {
        dlg = dialog;
        cbHandle = hdl;
    }

    public void enable() {
        _enabled = true;
    }
     
    public void disable() {
        _enabled = false;
    }

    /**
     * A null payload, a payload that is not a Vector, null elements and pairs holding other types
     * are all skipped without error.
     */
    public void run(String arg, Object obj) {
        String msg;
        Integer type;

        if (obj != null) {
            if (obj instanceof Vector) {
                Enumeration e = ((Vector) obj).elements();
                while (e.hasMoreElements()) {
                    obj = e.nextElement();
                    if (obj == null) continue;
                    if (obj instanceof Pair) {
                        // Both halves are type-checked before casting, so a Pair such as (Integer,
                        // String) is ignored instead of throwing ClassCastException.
                        if ((((Pair) obj).first instanceof String) && (((Pair) obj).second instanceof Integer)) {
                            msg = (String) ((Pair) obj).first;
                            type = (Integer) ((Pair) obj).second;
                            TapecopyTool.DebugOut("CBTapecopy::run()  msg is " + msg + "  type=" + type);
                            dlg.update(msg, type.intValue());
                        }
                    }
                }
            }
        }
    }
}
