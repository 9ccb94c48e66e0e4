/*
 * Contract for event refresh, applying user selection, visibility and input validation.
 */
package cai.arcserve.backup;

public interface StagingPolicyConfiguration {
	
	public void refresh(Object event);
	public void setUserSelection();
	public boolean isVisible();
	public String validateInput();

}
