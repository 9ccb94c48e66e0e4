package cai.arcserve.backup;

////////////////////////////////////////////////////////////////////////////////
// This is the data structure for Format option inside advance options
// 
////////////////////////////////////////////////////////////////////////////////
public class FormatData {
	/********************************************************
	 *                 Public Variables
	 ********************************************************/
	public static final int CHEYENNE = 0x01000000;
	public static final int TAR      = 0x02000000;
	public static final int CPIO     = 0x04000000;

	// NAS Formats
	public static final int NAS_DUMP = 0x08000000;
	/**
	 * NAS_TAR and NAS_CPIO reuse the TAR and CPIO bits, so a bit test cannot tell NAS and non-NAS
	 * formats apart.
	 */
	public static final int NAS_TAR  = 0x02000000;
	public static final int NAS_CPIO = 0x04000000;

	// Available Formats for NAS, as NAS_DUMP, NAS_TAR and NAS_CPIO bits or-ed
	// together.
	public int theAvailableNASFormat = 0;

	public int theFormat = FormatData.CHEYENNE;
}
