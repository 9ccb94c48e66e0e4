/*
 * Staging policy panel bound to theIncPolicyData, overriding two inherited interval array slots.
 */
package cai.arcserve.backup;

public class StagingPolicyIncPanel extends StagingPolicyPanel {

    public StagingPolicyIncPanel(BackupData aData) {
        super(aData);
        thePolicyData = aData.theIncPolicyData;
        copyInterval1[2] = 8;
        purgeInterval1[0] = 2;

    }
}
