/*
 * A disk node that reports node type 26, sets OS code 6 at construction and carries one integer of
 * snapshot options, stored verbatim; the constants describe bit fields within that integer.
 */
package cai.arcserve.backend.jobscript;

public class ASQSnapShotNode extends ASQDiskNode {

    public static final int ASDDO_SNAP_DEFAULT = 0x0000;          /* value is: default */
    /**
     * The on/off choice sits in the bits under this mask; compare (options & ASDDO_SNAP_MASK) with
     * ASDDO_SNAP_ON or ASDDO_SNAP_OFF, where 0 is the default.
     */
    public static final int ASDDO_SNAP_MASK = 0x0300;
    public static final int ASDDO_SNAP_ON = 0x0100;
    public static final int ASDDO_SNAP_OFF = 0x0200;

    /**
     * The mode occupies a separate field, so one value can combine both fields: 0x0500 is
     * ASDDO_SNAP_ON together with ASDDO_SNAP_MODE_FILESYSTEM.
     */
    public static final int ASDDO_SNAP_MODE_MASK = 0x0C00;
    public static final int ASDDO_SNAP_MODE_FILESYSTEM = 0x0400;  /* value is: volume snapshot */
    public static final int ASDDO_SNAP_MODE_DIR = 0x0800;         /* value is: directory snapshot */
    public static final int ASDDO_SNAP_MODE_FILE = 0x0C00;        /* value is: file snapshot */

    public static final int ASDDO_B_CHEYENNE = 0x01000000;
    public static final int ASDDO_B_TAR = 0x02000000;
    public static final int ASDDO_B_CPIO = 0x04000000;

    int _options;

    public ASQSnapShotNode(String szName) {
        super(szName);
        _options = 0x00;
        this.setNodeOS(6);

    }

    @Override
    public final int getNodeType() {
        return 26;
    }

    /**
     * No masking or validation is done; the caller composes the fields.
     */
    public void setSnapShotOptions(int opt) {
        _options = opt;
    }

    public int getSnapShotOptions() {
        return _options;
    }
}
