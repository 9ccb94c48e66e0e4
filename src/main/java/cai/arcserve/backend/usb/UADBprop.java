/*
 * Holds one property record read from the Exdr stream as a packed 32-bit integer plus a string.
 * exdrLoad reads both values, then splits the integer into ccLen (top 16 bits), bType (next 8
 * bits) and reserved (low 8 bits). exdrSave writes back only threeInteger and szData, so changes
 * made to the three split fields never reach the stream.
 */
package cai.arcserve.backend.usb;

import cai.comm.LWObject;
import cai.comm.SessionComm;
import cai.io.ExdrInputStream;
import cai.io.ExdrOutputStream;

public class UADBprop extends LWObject {
	public int reserved;
	public int bType;
	public int ccLen;
	public Integer threeInteger;
	public String szData;
	public static int DP_KEY = 0x01;
	public static int DP_VALUE = 0x02;
	public static int DP_GROUP = 0x03;
	// recovery mode
	public static int DP_RECOVER_MODE=0x04;
	
	// file size
	public static int DP_FILE_SIZE=0x05;

	public final static String SIMPLE_RECOVERY_MODEL = "simple";

	public UADBprop(SessionComm sc) {
		_sc = sc;
	}

	public UADBprop(SessionComm sc, Integer handle) {
		_sc = sc;
		objectHandler = handle;
	}

	public UADBprop() {
	}

	public void setSessionComm(SessionComm sc) {
		_sc = sc;
	}

	public void exdrSave(ExdrOutputStream exdros) {
		try {
			exdros.writeObject(threeInteger);
			exdros.writeObject(szData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void exdrLoad(ExdrInputStream exdris) {
		try {
			threeInteger = (Integer) exdris.readObject();

			szData = (String) exdris.readObject();

			String bin = Integer.toBinaryString(threeInteger);

			// pad to 32 bits: ccLen (16), bType (8), reserved (8)
			StringBuffer tmp = new StringBuffer();
			// Integer.toBinaryString drops leading zeros, so the string is left-padded to 32
			// characters before it is sliced. For example, 0x00050201 gives 19 digits plus 13
			// zeros, which yields ccLen 5, bType 2 and reserved 1. A negative value already has 32
			// digits and is not padded. A null threeInteger throws on unboxing; the catch only
			// prints it and leaves the split fields as they were.
			if (bin.length() < 32) {
				for (int i = 0; i < 32 - bin.length(); i++) {
					tmp.append("0");
				}
				tmp.append(bin);

			} else {
				tmp.append(bin);
			}
			ccLen = Integer.parseInt(tmp.toString().substring(0, 16), 2);
			bType = Integer.parseInt(tmp.toString().substring(16, 24), 2);
			reserved = Integer.parseInt(tmp.toString().substring(24, 32), 2);

		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	public String toString() {
		StringBuffer xtr = new StringBuffer();
		xtr.append("bType=").append(this.bType).append(", ");
		xtr.append("szData=").append(this.szData).append(", ");
		xtr.append("threeInteger=").append(this.threeInteger).append(", ");
		xtr.append("ccLen=").append(this.ccLen).append(", ");
		xtr.append("reserved=").append(this.reserved).append("\n");

		return xtr.toString();
	}
}
