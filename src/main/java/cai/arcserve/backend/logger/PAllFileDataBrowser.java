/*
 * Holder with one public value field, initially null, for an AllFileDataBrowser.
 */
package cai.arcserve.backend.logger;

public class PAllFileDataBrowser
{
	public AllFileDataBrowser value = null;
}
