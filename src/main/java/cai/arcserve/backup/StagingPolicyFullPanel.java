/*
 * Staging policy panel bound to BackupData.theFullPolicyData after base construction.
 */
package cai.arcserve.backup;

public class StagingPolicyFullPanel extends StagingPolicyPanel
{

	public StagingPolicyFullPanel(BackupData aData)
	{
		super(aData);
		thePolicyData = aData.theFullPolicyData;
	}
	
}
