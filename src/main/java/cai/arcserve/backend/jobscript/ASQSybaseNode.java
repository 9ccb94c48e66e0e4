/*
 * A disk node for a database server that reports node type 21 and OS code 6. It carries an options
 * bitmask, an encryption key string and a dump file name. Constants for both backup and restore
 * flags are declared, but only one options integer exists, set and returned unchanged.
 */
package cai.arcserve.backend.jobscript;

import java.util.Vector;

public class ASQSybaseNode extends ASQDiskNode {
    // BackOption

    public static final int ASDDO_B_LOGICAL = 0x00000100;
    // RestoreOption
    public static final int ASDDO_R_DRYRUN = 0x00000200;
    public static final int ASDDO_R_COPYOVER = 0x00000400;
    public static final int ASDDO_R_MERGE = 0x00000800;
    /**
     * The values overlap: this equals ASDDO_B_LOGICAL at 0x100, and the next constant equals
     * ASDDO_R_DRYRUN at 0x200, so a set bit alone cannot tell these pairs apart.
     */
    public static final int ASDDO_R_DUMP = 0x00000100;
    public static final int ASDDO_R_DUMPSYBASE = 0x00000200;

    Vector _fileList;
    Vector _databaseList;
    Vector _tableList;
    int _options;
    String _encryptKey;
    String _dumpFile;

    public ASQSybaseNode(String szName) {
        super(szName);

        // All three lists start empty; nothing shown here reads or fills them.
        _fileList = new Vector<String>();
        _databaseList = new Vector<String>();
        _tableList = new Vector<String>();
        _options = 0;


        this.setNodeOS(6);
    }

    @Override
    public final int getNodeType() {
        return 21;
    }

    public final void setEncryptKey(String key) {
        _encryptKey = key;
    }

    public final String getEncryptKey() {
        return (this._encryptKey);
    }

    public final void setSybaseOptions(int opt) {
        _options = opt;
    }

    public final int getSybaseOptions() {
        return _options;
    }

    public final void setDumpFile(String dumpFile) {
        _dumpFile = dumpFile;
    }

    public final String getDumpFile() {
        return this._dumpFile;
    }
}
