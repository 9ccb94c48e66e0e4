/*
 * Single-method callback for implementers told of staging configuration changes.
 */
package cai.arcserve.backup;

public interface StagingConfigurationListener {

	public void stagingConfigurationChanged();
}
