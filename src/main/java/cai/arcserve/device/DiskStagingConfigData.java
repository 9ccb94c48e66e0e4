/*
 * Holds one group's disk staging settings. The constructor gives the defaults: not dirty, empty
 * name, every flag off, one stream, threshold zero.
 */
package cai.arcserve.device;

public class DiskStagingConfigData {
    public DiskStagingConfigData() {
	// initialize the fields:
	dirty = false;
	groupName = "";
	DiskStagingEnabled = false;
        enableSnapLock = false;
	unitMB = false;
	pauseMigration = false;
	maxStreams = 1;
	thresh = 0;
    }
    boolean dirty;

    String groupName;

    boolean DiskStagingEnabled;

    boolean enableSnapLock;   
    boolean unitMB;
    boolean pauseMigration;
    int maxStreams;
    int thresh;
}
