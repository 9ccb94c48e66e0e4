package cai.arcserve.jobmanager;

public class WSViewData
{
	public static final int	VIEW_ALL_AGENTS						= 1;
	public static final int	VIEW_RUNNING_AGENTS					= 2;

	public int theAgentView;

	/**
	 * A new view shows all agents until theAgentView is changed.
	 */
	public WSViewData()
	{
		// Set agent option to show all agents.
		theAgentView = VIEW_ALL_AGENTS;
	}
}
