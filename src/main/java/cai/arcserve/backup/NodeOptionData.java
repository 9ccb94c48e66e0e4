/*
 * Groups per-node option objects, each created up front, plus a flag that starts true; four of
 * them feed NodeOptionPanel's tabs.
 */
package cai.arcserve.backup;

import cai.arcserve.jobmanager.DatabaseData;

public class  NodeOptionData {
	DatabaseData theDatabaseData = new DatabaseData();
	PriorityData thePriorityData = new PriorityData();
	FormatData theFormatData = new FormatData();
	NodeMiscData theNodeMiscData = new NodeMiscData();
	NDSOptionData theNDSOptionData = new NDSOptionData();
	
	boolean isNASFILELIST = true;
	public NodeOptionData() {
	}
}
