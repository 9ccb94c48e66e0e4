/*
 * A disk node that reports QJNT_SAMBA as its type and carries one int of Samba options. The
 * options are 0 until setSambaOptions is called and are stored and returned unchanged.
 */
package cai.arcserve.backend.jobscript;

// This class defines Samba node in the source pane of the Backup Case
//
public class ASQSambaNode extends ASQDiskNode
{
	int	_options = 0;

	public ASQSambaNode(
		String	    name		// name of the Samba node
	) {
		super(name);
	}

	public final int getNodeType() {
		return QJNT_SAMBA;
	}

	public final void setSambaOptions(
		int	options
	) {
		_options = options;
	}

	public final int getSambaOptions() {
		return _options;
	}
}
