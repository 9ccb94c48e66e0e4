/*
 * Holder with one public field, value, starting null, for a CBQuery.
 */
package cai.arcserve.backend.logger;

public class PCBQuery
{
	public CBQuery value = null;
}
