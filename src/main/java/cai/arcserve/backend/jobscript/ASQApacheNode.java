package cai.arcserve.backend.jobscript;

// This class defines Apache node in the source pane of the Backup Case
//
public class ASQApacheNode extends ASQDiskNode 
{
	public static final int ASDDO_B_APACHE_INSTSESS	          = 0x00000100;

	int	_options = 0;

	public ASQApacheNode(
		String	    name		// name of the Apache node
	) {
		super(name);
		setNodeOS(6);
	}
	
	public final int getNodeType() {
		return 33;
	}	

	public final void setApacheOptions(
		int	options
	) {
		// Replaces every option bit at once. To change a single flag, combine it with
		// getApacheOptions first.
		_options = options;
	}

	public final int getApacheOptions() {
		return _options;
	}
}
