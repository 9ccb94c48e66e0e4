package cai.arcserve.backend.jobscript;

// This class defines a filter that filters out the files and folders based
// on their file or folder attributes, such as hidden.
//
public class ASQAttributeFilter extends ASQFilter implements Cloneable {

	public static final int _A_NORMAL		= 0x00;	/* Normal file - No read/write restrictions */
	public static final int _A_RDONLY		= 0x01;	/* Read only file */
	public static final int _A_HIDDEN		= 0x02;	/* Hidden file */
	public static final int _A_SYSTEM		= 0x04;	/* System file */
	public static final int _A_VOLID		= 0x08;	/* Volume label */
	/**
	 * Uses the same bit as _A_VOLID, so isAttributeOn cannot tell a volume label from execute
	 * mode.
	 */
	public static final int _A_EXECUTE		= 0x08; /* UNIX execute mode */
	public static final int _A_SUBDIR		= 0x10;	/* Subdirectory */
	public static final int _A_ARCH		    = 0x20;	/* Archive file */
	public static final int _A_SHARE		= 0x80; // NT 4.0 shared file
	
	private int _attributes;

	public ASQAttributeFilter() {
		this(0);
	}

	public ASQAttributeFilter(int action) {
		this(action, 0);
	}

	public ASQAttributeFilter(int action, int attributes) {
		super(action);
		_attributes = attributes;
	}

	public final int filterType() {
		return 5;
	}

	public final void setAttributes(int attributes) {
		_attributes = attributes;
	}

	public final int getAttributes() {
		return _attributes;
	}

	public final void attributeOn(int attr) {
		// Sets only the given bits, so several flags can be OR'ed into one call.
		_attributes |= attr;
	}

	public final void attributeOff(int attr) {
		_attributes &= ~attr;
	}

	public final boolean isAttributeOn(int attr) {
		// True if any of the given bits is set. For example, _A_HIDDEN|_A_SYSTEM is true when only
		// hidden is set.
		return ((_attributes & attr) != 0);
	}

	public final String toString() {
		StringBuffer buf = new StringBuffer(60);
		buf.append(filterActionString());
		buf.append("|");
		buf.append("File Attribute");
		buf.append("|");
		// Only hidden, system, read-only and archive are printed, in that order. For example, 0x03
		// gives "HR" and 0x10 prints nothing.
		buf.append(isAttributeOn(_A_HIDDEN)?"H":"");
		buf.append(isAttributeOn(_A_SYSTEM)?"S":"");
		buf.append(isAttributeOn(_A_RDONLY)?"R":"");
		buf.append(isAttributeOn(_A_ARCH)?"A":"");
		return(buf.toString());
	}

	public synchronized Object clone() {
		return ((ASQAttributeFilter) super.clone());
	}

	public boolean equalsContent(ASQFilter aCompareObj) {

		// The whole mask is compared, so bits that toString does not print still make two filters
		// differ.
		if (!(aCompareObj instanceof ASQAttributeFilter)
			||  !aCompareObj.filterActionString().equals(filterActionString())
			||  aCompareObj.filterType() != filterType()
			||  !(((ASQAttributeFilter)aCompareObj).getAttributes() == getAttributes()) ) 
		{
				return(false);
			}
		return(true);
	}
}
