/*
 * Holder with one public value field, initially null, for a LogMessageCB_BUF.
 */
package cai.arcserve.backend.logger;

public class PLogMessageCB_BUF
{
	public LogMessageCB_BUF value = null;
}
