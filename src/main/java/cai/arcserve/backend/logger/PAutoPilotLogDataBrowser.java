/*
 * Holder with one public value field, null at start, for an AutoPilotLogDataBrowser.
 */
package cai.arcserve.backend.logger;

public class PAutoPilotLogDataBrowser
{
	public AutoPilotLogDataBrowser value = null;
}
