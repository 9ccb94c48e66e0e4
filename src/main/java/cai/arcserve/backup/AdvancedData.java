/*
 * Holds the multiplexing and multi-streaming settings for a job. The constructor sets defaults,
 * init copies values from a backup job, and AdvancedPanel reads and writes the package-private
 * fields directly. clone gives an independent copy because every field is a primitive.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQBackupJob;
import cai.arcserve.backend.jobscript.ASQJob;

public class AdvancedData implements Cloneable {

    /**
     * Values for multistreamLevel; AdvancedPanel maps them to its Node and Volume checkboxes.
     */
    static final int NODELEVEL = 0;
    static final int VOLUMELEVEL = 1;
    int chunkSize;
    int numStream;
    int multistreamLevel;
    boolean maxStreamsEnabled;
    int maxStreams;
    int preserveMediaNum;

    public AdvancedData() {
        chunkSize = 1;
        numStream = 4;
        multistreamLevel = 0;
        maxStreamsEnabled = false;
        maxStreams = 1;
        preserveMediaNum = 1;
    }

    public synchronized Object clone() {
        AdvancedData c;
        try {
            c = (AdvancedData)super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
        return c;
    }

    /**
     * A job that is not an ASQBackupJob leaves every field unchanged. preserveMediaNum is never
     * touched here.
     */
    public void init(ASQJob ason) {
        if(!(ason instanceof ASQBackupJob))
            return;
        ASQBackupJob bjob = (ASQBackupJob)ason;
        chunkSize = bjob.getChunkSize();
        maxStreams = bjob.getMaxStreams();
        numStream = bjob.getMuxStreams();
        multistreamLevel = bjob.getParallelLevel();
        // This only ever sets the flag to true, never clears it. For example, maxStreams 1 with
        // multiplexing on leaves it unchanged, while maxStreams 2 with parallel streams on and
        // extended option 1 off turns it on.
        if(maxStreams > 0 && bjob.isParallelStreamOn() && (!bjob.isMultiplexingOn() || bjob.getMaxStreams() != 1) && !bjob.isExtBackupOption(1))
            maxStreamsEnabled = true;
    }

}
