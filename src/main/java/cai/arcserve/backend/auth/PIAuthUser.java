package cai.arcserve.backend.auth;

/**
 * value starts null and stays so until something assigns it.
 */
public class PIAuthUser {
	/**
	 * Wrapper class for call by reference calls.
	 */

	/** The var held by this wrapper **/
	public IAuthUser value = null;

	/** Constructor */
	public PIAuthUser() {
	}

}
