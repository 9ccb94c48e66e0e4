/*
 * Wraps one UANasBuType reference in a public field, which starts out null.
 */
package cai.arcserve.backend.usb;

public class PUANasBuType
{
	public UANasBuType value = null ;

	public PUANasBuType()	{
	}
	
}
