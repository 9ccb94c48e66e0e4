/*
 * Holder with one public value field, null at first, for a DataBrowser.
 */
package cai.arcserve.backend.logger;

public class PDataBrowser
{
	public DataBrowser value = null;
}
