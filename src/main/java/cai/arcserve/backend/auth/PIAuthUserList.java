package cai.arcserve.backend.auth;

/**
 * value starts null and stays so until something assigns it.
 */
public class PIAuthUserList {
	/**
	 * Wrapper class for call by reference calls.
	 */

	/** The var held by this wrapper **/
	public IAuthUserList value = null;

	/** Constructor */
	public PIAuthUserList() {
	}

}
