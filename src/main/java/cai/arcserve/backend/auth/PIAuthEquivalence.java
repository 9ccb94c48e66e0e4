package cai.arcserve.backend.auth;

/**
 * value starts null and stays so until something assigns it.
 */
public class PIAuthEquivalence {
	/**
	 * Wrapper class for call by reference calls.
	 */

	/** The var held by this wrapper **/
	public IAuthEquivalence value = null;

	/** Constructor */
	public PIAuthEquivalence() {
	}

}
