/*
 * Holder with one public value field, null at first, for a RotationLogDataBrowser.
 */
package cai.arcserve.backend.logger;

public class PRotationLogDataBrowser
{
	public RotationLogDataBrowser value = null;
}
