package cai.comm;

/**
 * A message with a header and a body.
 */
public final class Message {

	/**
	 * Plain holder. Both fields are public and start as null.
	 */
	public String header;
	public String body;
}
