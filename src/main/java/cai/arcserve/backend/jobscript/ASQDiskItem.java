package cai.arcserve.backend.jobscript;

import java.util.Vector;

/**
 * One path on a disk. The path is either traversed whole or limited to an explicit file list.
 */
public class ASQDiskItem {
	private String _path;

	private Vector _fileList;
	private int _options;
	private int _fileIndex = 0;
	private int _objectProperty;

	public ASQDiskItem() { 
		_fileList = new Vector();
		// New items traverse the whole directory until a file is added.
		_options = ASQDiskItem.ASDIO_TRAVERSEDIR; 
		_objectProperty = 0;
	}

	public ASQDiskItem(String path) {
		_fileList = new Vector();
		_path = path;
		_options = ASQDiskItem.ASDIO_TRAVERSEDIR;
		_objectProperty = 0;
	}

	public final String getPath() {
		return _path;
	}

	public final void setPath(String path) {
		_path = path;
	}

	public final int getOptions() {
		return _options;
	}

	public final void setOptions(int options) {
		_options = options;
	}

	public final int getObjectProperty() {
		return _objectProperty;
	}

	public final void setObjectProperty(int objectProperty) {
		_objectProperty = objectProperty;
	}

	/**
	 * The first addFile clears TRAVERSEDIR, which limits the item to the listed files. A null name
	 * throws NullPointerException from the String copy.
	 */
	public final void addFile(String fileName) {
		_options &= ~ASDIO_TRAVERSEDIR;
		_fileList.addElement(new String(fileName));
	}

	public final Vector getFileList() {
		return _fileList;
	}

	public final int fileEntries() {
		return _fileList.size();
	}

	public final void resetFiles() { 
		_fileIndex = 0; 
	}

	public final int enumFiles(Vector files) { 
		return enumFiles(files, 0); 
	}

	/**
	 * Same count and cursor rules as ASQDisk.enumDiskItems. Each name is handed out as a new
	 * String.
	 */
	public final int enumFiles(Vector files, int count) {
		int n, max = count;

		if ( count == 0 ) {
			max = _fileList.size();
		}

		for ( n = 0; n < max && _fileIndex < _fileList.size(); n++ ) {
			String fileName = (String)_fileList.elementAt(_fileIndex++);
			files.addElement(new String(fileName));
		}
		return n;
	}

	public final void optionOn(int option) {
		_options |= option;
	}

	public final void optionOff(int option) {
		_options &= ~option;
	}

	public final boolean isOption(int option) {
		return (_options & option) != 0;
	}

	/**
	 * Unlike addFile, this leaves TRAVERSEDIR as it is.
	 */
	public final void addMSSQLFile(String fileName) {
		_fileList.addElement(new String(fileName));
	}


	public static final int 	ASDIO_TRAVERSEDIR 		= 0x0001; 	// Traverse entire directory
	public static final int 	ASDIO_OPTION_LOCAL		= 0x0002; 	/*
																			 * For NT DATABASE & Oracle
																			 * Local (basehandler)
																			 * Backup
																			 */
	public static final int 	ASDIO_OPTION_REMOTE		= 0x0004; 	/*
																			 * For NT DATABASE Remote
																			 * (BBUSv0) Backup
																			 */
	public static final int 	ASDIO_OPTION_DATABASE	= 0x0008; 	/*
																			 * For NT DATABASE Remote
																			 * backup. Dbase items
																			 * set this
																			 */
	public static final int 	ASDIO_OPTION_WITH_TRUNCATE 	= 0x0010; 	/*
																				 * For Sybase [NT,
																				 * NetWare] database
																				 * backups, to
																				 * truncate database
																				 * log
																				 */
	public static final int 	ASDIO_OPTION_NO_TRUNCATE 	= 0x0020; 	/*
																				 * For Sybase [NT,
																				 * NetWare]database
																				 * backups, to
																				 * backup database
																				 * and log.
																				 */
	public static final int	ASDIO_OPTION_FULL		= 0x0040; 	/*
																			 * Informix, Oracle -
																			 * Full Backup
																			 */
	public static final int 	ASDIO_OPTION_COPY 		= 0x0080; 	/*
																			 * Copy database backup
																			 * type
																			 */
	public static final int 	ASDIO_OPTION_TABLE	 	= 0x0100; 	/*
																			 * Backup database
																			 * table files
																			 */
	public static final int 	ASDIO_OPTION_ERASE 		= 0x0200; 	/*
																			 * Erase data after
																			 * backup.
																			 */
	public static final int 	ASDIO_OPTION_PUB 		= 0x0400; 	/*
																			 * Traverse public store
																			 * (Exchange)
																			 */
	public static final int 	ASDIO_OPTION_PRIV 		= 0x0800; 	/*
																			 * Traverse private
																			 * store (Exchange)
																			 */
	public static final int 	ASDIO_OPTION_START_SERVICE 	= 0x1000; 	/*
																				 * Start information
																				 * service [Sybase]
																				 */
	public static final int 	ASDIO_OPTION_VERIFY 		= 0x2000; 	/*
																				 * Verify database
																				 * data on backup
																				 */
	public static final int	ASDIO_OPTION_CHECKSUM 	= 0x4000; 	/* Snapshot Backup Item Option */
	public static final int 	ASDIO_OPTION_INCREMENTAL 	= 0x8000; 	/* For Oracle Only */
	public static final int 	ASDIO_VERYFULL 			= 0x010000; /* For RMAN backup only */


	/**
	 * Takes the bit after ASDIO_VERYFULL, so the two must not be combined with different meanings.
	 */
	public static final int 	DSA_OPTION_LOCAL_NOTES	 = 0x20000; /* Local backup
																				 * option for notes */

	public static final int	ASDIO_DBA_USE_EXTENDED	= 0x80000000; /* For SQL GRT use */

}
