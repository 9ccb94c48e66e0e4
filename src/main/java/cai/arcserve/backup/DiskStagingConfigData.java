/*
 * Holds disk staging group settings. With the default exponent 1, getChunkSize returns 2^1 * 64 =
 * 128, and exponent 3 gives 512.
 */
package cai.arcserve.backup;

public class DiskStagingConfigData 
{
	boolean dirty;

	String groupName;
	boolean DiskStagingEnabled;
	boolean enableSnapLock;
	boolean unitMB;
	boolean pauseMigration;
	int maxStreams;
	int thresh;

	// chunk size = 2^csizeInPowerOf64k * 64
	int csizeInPowerOf64k;

	public DiskStagingConfigData()
	{
		dirty = false;
		groupName = "";
		DiskStagingEnabled = false;
		enableSnapLock = false;
		unitMB = false;
		pauseMigration = false;
		maxStreams = 1;
		thresh = 0;
		csizeInPowerOf64k = 1;
	}

	public int getChunkSize()
	{
		int chnksize = (int) Math.pow(2.0, (double) csizeInPowerOf64k) * 64;
		return chnksize;
	}
}
