/*
 * Holder with one public field, value, starting null, for a FrontEnd_Query.
 */
package cai.arcserve.backend.logger;

public class PFrontEnd_Query
{
	public FrontEnd_Query value = null;
}
