/*
 * Records one item to read from tape: a file or directory path, a chunk number and offset, and a
 * bitmask of ASTIO_ flags. A boolean document flag changes what getOptions reports: while it is
 * set, the chunk offset is returned in place of the options word.
 */
package cai.arcserve.backend.jobscript;

public class ASQTapeItem {

    public static final int ASTIO_TRAVERSEDIR = 0x00000001;
    public static final int ASTIO_FILEENTRY = 0x00000002;
    public static final int ASTIO_SKIPSETPATH = 0x00000004;
    // path is resolved, no need for user,pw's
    public static final int ASTIO_RESOLVED = 0x00000008;

    /**
     * The path stays null until set; neither constructor assigns it.
     */
    private String _fileOrDir = (String) null;
    private int _chunkNumber;
    private int _chunkOffset;
    private int _options;
    
    private boolean isExchangeDoc = false;

    public ASQTapeItem() {
        _chunkNumber = 0;
        _chunkOffset = 0;
        _options = 0;
    }

    public ASQTapeItem(int chunk, int offset) {
        _chunkNumber = chunk;
        _chunkOffset = offset;
        _options = 0;
    }

    public final int getChunkNum() {
        return _chunkNumber;
    }

    public final void setChunkNum(int chunk) {
        _chunkNumber = chunk;
    }

    public final int getChunkOffset() {
        return _chunkOffset;
    }

    public final void setChunkOffset(int offset) {
        _chunkOffset = offset;
    }

    public final void optionOn(int opt) {
        // optionOn and optionOff change the stored options word even while getOptions reports the
        // chunk offset, so such changes stay hidden until the flag is cleared.
        _options |= opt;
    }

    public final void optionOff(int opt) {
        _options &= ~opt;
    }

    public final int getOptions() {
        if (isExchangeDoc()) {
            // For example, with offset 12, options 0x3 and the flag on, getOptions returns 12.
            return _chunkOffset;
        } else {
            return _options;
        }
    }

    public final void setOptions(int opt) {
        _options = opt;
    }

    public final String getFileOrDir() {
        return _fileOrDir;
    }

    public final void setFileOrDir(String fileOrDir) {
        _fileOrDir = fileOrDir;
    }

    public boolean isExchangeDoc() {
        return isExchangeDoc;
    }

    public void setExchangeDoc(boolean isExchangeDoc) {
        this.isExchangeDoc = isExchangeDoc;
    }
}
