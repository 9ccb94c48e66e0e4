/*
 * Wraps one UALink, where UADir.readLinkDir and UAHost.readLink store the link object from their
 * reply.
 */
package cai.arcserve.backend.usb;

public class PUALink {
   public UALink value = null ;

	public PUALink(){}
}
