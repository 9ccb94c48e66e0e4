/*
 * Holder with one public value field, initially null, for a UserErrorLogDataBrowser.
 */
package cai.arcserve.backend.logger;

public class PUserErrorLogDataBrowser
{
	public UserErrorLogDataBrowser value = null;
}
