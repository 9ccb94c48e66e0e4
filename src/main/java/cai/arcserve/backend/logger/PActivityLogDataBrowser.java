/*
 * Holder with one public value field, null at first, for an ActivityLogDataBrowser.
 */
package cai.arcserve.backend.logger;

public class PActivityLogDataBrowser
{
	public ActivityLogDataBrowser value = null;
}
