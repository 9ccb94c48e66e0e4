/*
 * Turns a packed integer device type into a display name for a tape media family. GetName reads
 * two bit fields from the value and picks the name from the family field alone for most codes. It
 * also checks the low field for the families whose code is shared by 8MM and other media. Any
 * family field that matches no case yields "Unknown".
 */
package cai.arcserve.mmoadmin;

public class GetMediaTypeString {

	GetMediaTypeString( ) {

	}

	public String GetName(int deviceType) {

		// Bits 16 to 23 give the family and bits 0 to 7 the type; bits 8 to 15 and 24 to 31 play
		// no part, so 0x00810006 gives family 0x81 and type 0x06.
		int		 	familyMember = ( deviceType & 0x00FF0000 ) >> 16;
		int		 	type  = ( deviceType & 0x000000FF );

		switch(familyMember) {
			case 0x00:  return "DAT";
			case 0x01:  return "DC300";
			case 0x02:  return "DC300XLP/DC300";
			case 0x03:  return "DC615";
			case 0x04:  return "DC600A/DC615";
			case 0x05:  return "DC6037";
			case 0x06:  return "DC6037/DC6150/DC6250";
			case 0x07:  return "DC6250";
			case 0x08:  return "DC6320/DC6525/Magnus 1.35";
			case 0x09:  return "DC6525";
			case 0x11:  return "DC2000/DC2080/DC2120XL";
			case 0x13:  return "DC2120";
			case 0x15:  return "QIC EST142";
			case 0x16:  return "QIC EX";
			case 0x17:  return "TRAVAN1";
			case 0x21:  return "DC9135SL";
			case 0x22:  return "DC9200";
			case 0x23:  return "Magnus 1.35";
			case 0x24:  return "DC9100";
			case 0x25:  return "DC9120";
			case 0x26:  return "DC9100SL";
			case 0x27:  return "DC9164";
			case 0x33:  return "DC10GB";
			// Every branch returns, so no case falls through: 0x00810006 gives "DLT Cleaning
			// Cartridge" while 0x00810000 gives "QIC EST144".
			case 0x81:  if (type == 0x05) return "8MM-15m";
						else if (type == 0x06) return "DLT Cleaning Cartridge";
						else return "QIC EST144";
			case 0x82:  if (type == 0x05) return "8MM-28m";
						else return "DLT Type I";
			case 0x83:  if (type == 0x05) return "8MM-54m";
						else if (type == 0x06) return "DLT Type III";
						else return "MC3000";
			case 0x84:  if (type == 0x05) return "8MM-80m";
						else return "DLT Type IIIXT";
			case 0x85:  if (type == 0x05) return "8MM-85m";
						else return "DLT Type IV";
			case 0x86:  if (type == 0x05) return "8MM-160m";
						else return "3020/QW3020";
			case 0x87:  return "QIC3210";
			case 0x93:  return "MC300XL";
			case 0xa6:  return "TRAVAN2/TRAVAN3";
			case 0xB6:  return "TRAVAN4";
			case 0xc1:  return "8MM-22m";
			case 0xc2:  return "8MM-40m";
			case 0xc3:  if (type == 0x05) return "8MM-76m";
						else return "MC3080";
			case 0xc4:  return "8MM-112m";
			case 0xc6:  return "QW3080XL";
			case 0xd1:  return "8MM-AME-54m";
			case 0xd2:  return "8MM-170m";
			case 0xd3:  return "MC3080XL";
			case 0xFE:  return "Removable";
			default:    return "Unknown";
		}
	}
}
