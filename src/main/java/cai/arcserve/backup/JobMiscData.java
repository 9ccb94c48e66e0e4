/*
 * Holds per-job flags for encryption, compression, file deletion, file estimation, user
 * connections and archive bits, and clone copies them with Object.clone. init sets four of these
 * flags from the option bits of an ASQJob. The encryption and compression flags are not touched
 * there and keep their current values.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.jobscript.ASQJob;

public class JobMiscData implements Cloneable
{
    boolean isDirty                 = false;
    boolean isEncryptionOn          = false;
    boolean isCompressionOn         = false;
    boolean isDeleteFilesOn         = false;
    boolean isDisableFileEstimationOn = false;
    boolean isClearUserConnectionOn = false;

    boolean isClearArchiveBitOn		= false;

    public synchronized Object clone()
    {
        JobMiscData	clone;

        try {
            clone = (JobMiscData)super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new InternalError();
        }

        return(clone);
    }

    public void init(ASQJob job) {
	// Read the flags from the job's option bits
	isDeleteFilesOn = job.isOption(65536);
	// Each assignment overwrites the earlier value: a flag becomes false whenever job.isOption
	// reports its bit as off.
	isDisableFileEstimationOn = job.isOption(1048576);
	isClearUserConnectionOn = job.isOption(32);
	isClearArchiveBitOn		= job.isOption(524288);
    }

    public void destroy() {
    }

}
