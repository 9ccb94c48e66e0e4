package cai.arcserve.backup;

public class  NodeMiscData {
	boolean theTraverseSymbolicLink = false;
	boolean theTraverseAcrossFS = false;
	/**
	 * Defaults to true, matching the initially checked box in NodeMiscPanel.
	 */
	boolean theResetFileAccessTime = true;
	boolean theDisableBackupEstimationTime = false;
	boolean theTraverseNFS = false;
	
	boolean isNAS = false;
	// agent type of the node; decides which options are available
	int agentType = 4;

	public NodeMiscData() {
	}
}
