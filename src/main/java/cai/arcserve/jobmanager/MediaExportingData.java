package cai.arcserve.jobmanager;

import cai.arcserve.backend.jobscript.ASQJob;

/**
 * A shallow clone is a full copy, since every field is a primitive.
 */
public class MediaExportingData implements Cloneable {
	// indicate if the data is dirty
	public	boolean	isDirty = false;

	// extended job option value
	public	int		exportOption = 0;

	// Whether it is used in the ACSLS Manager
	public	boolean	isACSLS = false;

	public	synchronized Object clone() {
		try {
			return (MediaExportingData) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}
	}

	public	void	init( int expOpt) {
		// Update exporting option
		exportOption = expOpt;
	}

	/**
	 * The export option comes from the job's extended options.
	 */
	public	void	init( ASQJob job) {
		// Update exporting option
		exportOption = job.getExtendedOptions();
	}

	public	void destroy() {
	}
}
