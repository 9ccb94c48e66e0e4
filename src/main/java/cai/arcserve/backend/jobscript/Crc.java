/*
 * Computes a table-driven, bit-reflected CRC over the low byte of each char. The caller passes in
 * the starting value and gets the running value back.
 */
package cai.arcserve.backend.jobscript;

public class Crc {

  static boolean CRCTableInitialized = false;
  static long[] CRCTable = new long[256];
  public static final long CRC32_POLYNOMIAL = 0xEDB88320L;

  public static void BuildCRCTable() {
    int i;
    int j;
    long value;
    for (i = 0; i <= 255; i++) {
      value = i;
      // The eight shift steps, one per bit of the byte, XOR in the polynomial whenever the bit
      // shifted out is 1.
      for (j = 8; j > 0; j--) {
        if ((value & 1) != 0) {
          value = (value >> 1) ^ CRC32_POLYNOMIAL;
        } else {
          value >>= 1;
        }
      }
      CRCTable[i] = value;
    }
  }

  public static long CSSCheckSum(String StringToChecksum, long StringSize, long scheckSum) {
    return CSSCheckSum(StringToChecksum.toCharArray(), StringSize, scheckSum);
  }

  public static long CSSCheckSum(char[] StringToChecksum, long StringSize, long scheckSum) {
    long checkSum = scheckSum;
    long i = 0;
    long tmpval;
    if (!CRCTableInitialized) {
      BuildCRCTable();
      CRCTableInitialized = true;
    }
    // Counts StringSize down, so it must not exceed the array length; a size of 0 returns the
    // starting value unchanged.
    while (StringSize-- != 0) {
      tmpval = (StringToChecksum[(int) (i++)] ^ checkSum) & 0xff;
      checkSum = CRCTable[(int) tmpval] ^ ((checkSum >> 8) & 0xffffffL);
    }
    return checkSum;
  }

  public static void main(String[] argv) {
    long result = 0;
    String test = "Hello";
    System.out.println(CSSCheckSum(test, test.length(), result));
  }
}
