/*
 * Holder with one public field, value, starting null, for a WithHeaderLogDataBrowser.
 */
package cai.arcserve.backend.logger;

public class PWithHeaderLogDataBrowser
{
	public WithHeaderLogDataBrowser value = null;
}
