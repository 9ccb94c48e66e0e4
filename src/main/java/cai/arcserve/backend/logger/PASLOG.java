/*
 * Holder with one public field, value, that starts null and carries an ASLOG.
 */
package cai.arcserve.backend.logger;

public class PASLOG
{
	public ASLOG value = null;
}
