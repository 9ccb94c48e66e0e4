/*
 * Wraps one UANasBuTypes reference in a public field, which starts out null.
 */
package cai.arcserve.backend.usb;

public class PUANasBuTypes
{
	public UANasBuTypes value = null ;

	public PUANasBuTypes()	{
	}	

}
