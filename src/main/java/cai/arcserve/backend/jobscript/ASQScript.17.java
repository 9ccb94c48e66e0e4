package cai.arcserve.backend.jobscript;
import java.util.ArrayList;

public class ASQScript {

	private boolean mssql_optionMatched;

	private boolean mssql_COMMA;

	boolean QUOTE;

	/**
	 * Drops stop-at entries from the tape extension's MSSQL option list and keeps the item count
	 * equal to the new list's size. A null list leaves both untouched. Every element must be a
	 * String, or the cast throws ClassCastException.
	 */
	private void removeStopAtItem(ASQTapeXtension tapeExt) {
		//here we will cleanup mark("abc") and time(123.22) from tapextenstionlist
		ArrayList origlist = tapeExt.getMSSQLOption().getTList();
		ArrayList cleanedlist = new ArrayList();
		if (origlist != null) {
			for (Object item : origlist) {
				String temp = (String) item;
				// This is a prefix test, so any entry beginning with "mark" or "time" is removed,
				// not just mark(...) and time(...).
				if (temp.startsWith("mark") || temp.startsWith("time"))
					continue;
				else
					cleanedlist.add(temp);
			}
			tapeExt.getMSSQLOption().setTList(cleanedlist);
			// The count is set from the cleaned list, so the two stay in step. For example, 5
			// items with 2 stop-at entries leave 3.
			tapeExt.getMSSQLOption().setTItems(cleanedlist.size());

		}

	}

	/**
	 * Appends one MSSQL keyword and records that an option matched. Once mssql_COMMA is set, every
	 * later key gets a ", " separator. This method never clears the flag, so a new list needs it
	 * reset first.
	 */
	private void printMSSQLTapeExtensionAssistant(String key) {
		mssql_optionMatched = true;
		if (mssql_COMMA) {
			mem_printf(", ");
			mem_printf(key);
		} else {
			mem_printf(key);
			mssql_COMMA = true;
		}
	}

	/**
	 * Prints, comma-separated, every table keyword whose ID bits are all set in opt. Several
	 * entries can match at once, and an entry with ID 0 always matches. Returns false when nothing
	 * matched.
	 */
	private final boolean printOptions(int opt, RWGOrderedVector optTab) {
		int			first = 0;
		boolean		hit = false;

		for (int i = 0; i < optTab.size(); i++) {
			if ((opt & optTab.elementAt(i).getKeywordID()) == optTab.elementAt(i).getKeywordID()) {
				hit = true;
				if (first != 0) {
					mem_printf(", ");
					mem_printf(optTab.elementAt(i).getKeyword());
				} else {
					mem_printf(optTab.elementAt(i).getKeyword());
					first = 1;
				}
			}
		}
		if (!hit) {
			mem_printf("0X");
			// The fallback writes the raw value in lowercase hex after "0X", so 26 prints "0X1a".
			// Long.toString is signed, so a negative opt such as -1 prints "0X-1".
			mem_printf(Long.toString((long) opt, 16));
		}

		return hit;
	}

	/**
	 * Decodes fixed bit fields of m. The table argument is not consulted here.
	 */
	private final boolean printMaskOptions(int m, RWGOrderedVector maskOptTab) {
		int		first = 0;
		boolean hit = false;

		// device state bits
		if ((m & 0x300) == 0x100) {

			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("ON");
			} else {
				mem_printf("ON");
				first = 1;
			}
		} else if ((m & 0x300) == 0x200) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("OFF");
			} else {
				mem_printf("OFF");
				first = 1;
			}
		}

		// mask type bits
		if ((m & 0xc00) == 0x400) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("FILESYSTEM");
			} else {
				mem_printf("FILESYSTEM");
				first = 1;
			}
		} else if ((m & 0xc00) == 0xc00) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("FILE");
			} else {
				mem_printf("FILE");
				first = 1;
			}
		} else if ((m & 0xc00) == 0x800) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("DIR");
			} else {
				mem_printf("DIR");
				first = 1;
			}
		}

		// write format bits
		if ((m & 0x1000000) == 0x1000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("CHEYENNE");
			} else {
				mem_printf("CHEYENNE");
				first = 1;
			}
		} else if ((m & 0x2000000) == 0x2000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("TAR");
			} else {
				mem_printf("TAR");
				first = 1;
			}
		} else if ((m & 0x4000000) == 0x4000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("CPIO");
			} else {
				mem_printf("CPIO");
				first = 1;
			}
		} else if ((m & 0x8000000) == 0x8000000) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("DUMP");
			} else {
				mem_printf("DUMP");
				first = 1;
			}
		}
		// Hex is printed only when none of the fields produced a keyword.
		if (!hit) {
			mem_printf("0X" + Long.toString((long) m, 16));
		}

		return hit;
	}

	/**
	 * Prints the table keywords first, then exactly one protocol name. The protocol is chosen by
	 * comparing the masked protocol field for equality, so the protocol values must not be matched
	 * bitwise.
	 */
	private final boolean printMSSQLMaskOptions(int m,
			RWGOrderedVector maskOptionTab) {
		int first = 0;
		boolean hit = false;

		for (int i = 0; i < maskOptionTab.size(); i++) {
			if ((m & maskOptionTab.elementAt(i).getKeywordID()) == maskOptionTab.elementAt(i).getKeywordID()) {
				hit = true;
				if (first != 0) {
					mem_printf(", ");
					mem_printf(maskOptionTab.elementAt(i).getKeyword());
				} else {
					mem_printf(maskOptionTab.elementAt(i).getKeyword());
					first = 1;
				}
			}
		}
		// The masked field must equal one protocol value exactly. A field value outside the listed
		// protocols prints nothing.
		if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VDI) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_VDI");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_VDI");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_NP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_NP");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_NP");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_HDSNAP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_HDSNAP");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_HDSNAP");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_VSS) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_VSS");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_VSS");
				first = 1;
			}
		}
		else if ((m & ASQMSSQLNode.ASDDO_B_MSSQL_FILTER_PROTOCOL) == ASQMSSQLNode.ASDDO_B_MSSQL_PROTOCOL_CLONESNAP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_PROTOCOL_CLONESNAP");
			} else {
				mem_printf("MSSQL_B_PROTOCOL_CLONESNAP");
				first = 1;
			}
		}
		
		

		if (!hit) {			
			mem_printf("0X" + Long.toString((long) m, 16));
		}

		return hit;
	}

	/**
	 * Decodes the database option mask. Multi-value fields (backup method, data subset, log
	 * truncation, snapshot state, multistripe) are masked and matched to exactly one value each.
	 * Single-bit flags are tested independently.
	 */
	private final boolean printMSSQLDBMaskOptions(int m,
			RWGOrderedVector  maskDBOptionTab) {
		int first = 0;
		boolean hit = false;

		// The method is matched after masking. If BACKUPMETHOD_DEFAULT is the zero value, it
		// prints whenever the field is clear.
		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DEFAULT) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_DEFAULT");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_DEFAULT");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_FULL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_FULL");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_FULL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_DIFF) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_DIFF");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_DIFF");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_BACKUPMETHOD) == ASQMSSQLNode.ASDIO_B_MSSQL_BACKUPMETHOD_LOGONLY) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_BACKUPMETHOD_LOGONLY");
			} else {
				mem_printf("MSSQL_B_BACKUPMETHOD_LOGONLY");
				first = 1;
			}
		}

		// This flag is tested on its own bit, independent of the data-subset field decoded next.
		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA) == ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
			} else {
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
				first = 1;
			}
		}

		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_ENTIRE) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_ENTIRE");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_ENTIRE");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_FILES) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_FILES");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_FILES");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_PARTIAL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_PARTIAL");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_PARTIAL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_ALL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_TABLES_ALL");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_TABLES_ALL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_DATASUBSET_TABLES_SEL) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DATASUBSET_TABLES_SEL");
			} else {
				mem_printf("MSSQL_B_DATASUBSET_TABLES_SEL");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_DATASUBSET) == ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_LOGAFTERDATA) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
			} else {
				mem_printf("MSSQL_B_SPECIAL_LOGAFTERDATA");
				first = 1;
			}
		}

		// The DBCC flags are independent bits, so any combination prints in this fixed order.
		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_BEFORE)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_BEFORE");
			} else {
				mem_printf("MSSQL_B_DBCC_BEFORE");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_AFTER)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_AFTER");
			} else {
				mem_printf("MSSQL_B_DBCC_AFTER");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PROCEED)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_PROCEED");
			} else {
				mem_printf("MSSQL_B_DBCC_PROCEED");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_PHYSONLY)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_PHYSONLY");
			} else {
				mem_printf("MSSQL_B_DBCC_PHYSONLY");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES) == ASQMSSQLNode.ASDIO_B_MSSQL_DBCC_NOINDEXES)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_DBCC_NOINDEXES");
			} else {
				mem_printf("MSSQL_B_DBCC_NOINDEXES");
				first = 1;
			}
		}

		if (((m & ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC) == ASQMSSQLNode.ASDIO_B_MSSQL_SPECIAL_CRC)) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SPECIAL_CRC");
			} else {
				mem_printf("MSSQL_B_SPECIAL_CRC");
				first = 1;
			}
		}
		
		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_TRUNCATE) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_TRUNCATE");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_TRUNCATE");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_NOTRUNCATE) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_NOTRUNCATE");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_NOTRUNCATE");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_NOREC) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_NOREC");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_NOREC");
				first = 1;
			}
		} 
		else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_LOGTRUNC) == ASQMSSQLNode.ASDIO_B_MSSQL_LOGTRUNC_LOGTAIL_READONLY) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_READONLY");
			} else {
				mem_printf("MSSQL_B_LOGTRUNC_LOGTAIL_READONLY");
				first = 1;
			}
		}

		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_SNAPSHOTSTATE) == ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP_RESYNC) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP_RESYNC");
			} else {
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP_RESYNC");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_SNAPSHOTSTATE) == ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_BACKUP) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP");
			} else {
				mem_printf("MSSQL_B_SNAPSHOTSTATE_BACKUP");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_SNAPSHOTSTATE) == ASQMSSQLNode.ASDIO_B_MSSQL_SNAPSHOTSTATE_MOUNT_ONLY) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_SNAPSHOTSTATE_MOUNT_ONLY");
			} else {
				mem_printf("MSSQL_B_SNAPSHOTSTATE_MOUNT_ONLY");
				first = 1;
			}
		}

		
		if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_MULTISTRIPE) == ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_ONESTREAM) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_MULTISTRIPE_ONESTREAM");
			} else {
				mem_printf("MSSQL_B_MULTISTRIPE_ONESTREAM");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_MULTISTRIPE) == ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_MASTER) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_MULTISTRIPE_MASTER");
			} else {
				mem_printf("MSSQL_B_MULTISTRIPE_MASTER");
				first = 1;
			}
		} else if ((m & ASQMSSQLNode.ASDIO_B_MSSQL_FILTER_MULTISTRIPE) == ASQMSSQLNode.ASDIO_B_MSSQL_MULTISTRIPE_CHILD) {
			hit = true;
			if (first != 0) {
				mem_printf(", ");
				mem_printf("MSSQL_B_MULTISTRIPE_CHILD");
			} else {
				mem_printf("MSSQL_B_MULTISTRIPE_CHILD");
				first = 1;
			}
		}

		// Hex appears only if no field or flag produced a keyword. The return value tells the
		// caller which case occurred.
		if (!hit) {		
			mem_printf("0X" + Long.toString((long) m, 16));
		}

		return hit;
	}

	/**
	 * Ends the current output line. An open quote is closed before the newline and QUOTE is
	 * cleared, so the next line starts unquoted. Always returns 1.
	 */
	private final int EndLine() {
		if (QUOTE) {
			mem_printf("\"\n");
			QUOTE = false;
		} else {
			mem_printf("\n");
		}
		return 1;
	}

}
