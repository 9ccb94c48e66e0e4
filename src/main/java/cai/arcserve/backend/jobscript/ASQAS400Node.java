package cai.arcserve.backend.jobscript;

// This class displays AS400 node in the source pane of the Backup Case
//
public class ASQAS400Node extends ASQDiskNode 
{
    private int _options;

    public ASQAS400Node(
		String	name		  // name of the AS400 node
	) {
		super(name);
		// The OS code is fixed at construction, so every AS400 node reports the same value
		// whatever its name.
		setNodeOS(13);
    }

    public final int getNodeType() {
		return 16;
    }

    public final int getUnixOptions() {
	    return _options;
    }
    
    public final void setUnixOptions(
	int options
    ) {
	    _options = options;
    }
}
