/*
 * Offers two separate ways to scramble strings, using static methods that share class-level state.
 * encryptPassword packs up to 15 characters into a 24-character string. It scatters their bits
 * with the two permutation tables and random rotations, then XORs the result with a fixed mask;
 * decryptPassword undoes these steps. The text routines form an XOR stream cipher whose key mask
 * and indices live in static fields: enableEncryption seeds them, encryptText consumes and
 * advances them, and disableEncryption undoes the seeding. Each method is synchronized, but an
 * enable, encrypt, disable sequence is not atomic, so concurrent callers can interleave their
 * streams.
 */
package cai.util;

/**
 * Encryption class.
 *
 */
public final class Encrypt {
    //----------------
    // Public Methods
    //----------------
    public static void main(String[] args) {
        // Exactly one argument, the repeat count, is required; otherwise the JVM exits with status
        // 0.
        if (args.length != 1) {
            System.exit(0);
        }
        
        int cnt;
        try {
            cnt = Integer.parseInt(args[0]);
        } catch (Exception exc) {
            return;
        }
        
        String input = new String("This software contains confidential, "
                + "proprietary and trade secret information of Examplecorp and may "
                + "be copied or used only pursuant to a license agreement with "
                + "Examplecorp.  This software is protected by the copyright and "
                + "other laws of the United States and other countries and may "
                + "also be subject to patent protection under patent laws of "
                + "the United States and other countries.  Any unauthorized use, "
                + "distribution, reproduction, display, transmission or "
                + "performance of this software is strictly prohibited and may "
                + "subject the violator to damages and penalties, including "
                + "criminal prosecution.");
        int len = input.length();
        String key = new String("key");
        
        // Runs cnt-1 round trips, each feeding the decrypted text into the next, then one final
        // round trip below; a count of 1 or less gives only the final one. Each direction needs
        // its own enable, because the stream indices advance as text is processed and only
        // enableEncryption resets them.
        for (int i = 0; i < (cnt-1); i++) {
            enableEncryption(key, key.length());
            String text = encryptText(input, len);
            disableEncryption();
            enableEncryption(key, key.length());
            String orgText = decryptText(text, len);
            disableEncryption();
            input = orgText;
        }
        enableEncryption(key, key.length());
        String text = encryptText(input, len);
        disableEncryption();
        enableEncryption(key, key.length());
        String orgText = decryptText(text, len);
        disableEncryption();
    }
    
    /**
     * This method encrypts a password.
     *
     * @param password This is the real (unencrypted) password.
     * @return String This is the encrypted password.
     */
    public static synchronized String encryptPassword(String password) {
        // Characters 0 to 15 carry the scrambled key bits and 16 and 17 carry the rotation bytes;
        // the arrays start zeroed, which the OR-assembly below relies on.
        char xpassword[] = new char[24];
        char szUserKey[] = new char[24];
        int i;
        
        int iLen = password.length();
        // Only 15 characters fit, because the length is stored in four bits of szUserKey[15].
        if (iLen > 15) {
            iLen = 15;
        }
        for (i=0; i<iLen; i++) {
            szUserKey[i] = password.charAt(i);
        }
        for (i=iLen; i<24; i++) {
            // Randomize the rest of the key characters
            szUserKey[i] = (char) (Math.random() * 1000%256);
        }
        
        for (i=16; i<24; ) {
            xpassword[i++] = (char)((int)(Math.random() * 1000)%256);
        }
        // Note: szUserKey[15] is modified to retain the length of the password
        szUserKey[15] = (char)((szUserKey[15]&0xC0)+(iLen<<2)+(szUserKey[15]&3));
        
        int j, t;
        for (i=0; i<2; i++) {
            // Lower 3 bits hold the byte rotation, bits 4-6 the bit rotation
            xpassword[16+i/2] = (char)((xpassword[16+i/2]&0xf8) | ((int)(Math.random() * 1000))%8);
            xpassword[16+i/2] = (char)((xpassword[16+i/2]&0x8f) | ((int)((Math.random() * 1000)%8))<<4);
        }
        
        int a, b;
        
        // Each half maps 8 key characters onto 8 output characters. For a given j, t steps through
        // every bit position, and across j the tables cover every byte, so each low bit of the key
        // lands in exactly one output bit. For example, with a=0, b=0, t=0 and j=0, bit 3 of
        // szUserKey[5] becomes bit 0 of xpassword[0]. Bits above the low 8 of a key character are
        // lost.
        for (i=0; i<2; i++) {
            a = xpassword[16+i]&7;
            b = (xpassword[16+i]>>4)&7;
            for (t=0; t<8; t++) {
                // Scatter the key bits using the byte- and bit-order tables
                for (j=0; j<8; j++) {
                    xpassword[t+(i<<3)] |= ((szUserKey[(sByteOrder[(a+j)%8]&0xf)+(i<<3)]>>(sBitOrder[(b+j+t)%8]&0xf))&1)<<j;
                }
            }
        }
        
        // Applies the first 24 entries of xorMask; the same XOR in decryptPassword cancels it.
        for (i=0; i<24; i++) {
            xpassword[i] = (char)(xpassword[i]^xorMask[i]);
        }
        
        return (new String(xpassword));
    }
    
    /**
     * This method decrypts a password.
     *
     * @param encryptedPassword This is the encrypted password.
     * @return String This is the decrypted password.
     */
    public static synchronized String decryptPassword(String encryptedPassword) {
        char szUserKey[] = new char[16];
        char xpassword[] = new char[24];
        int i;
        // The input must be at least 24 characters, or charAt throws
        // StringIndexOutOfBoundsException.
        for (i=0; i<24; i++) {
             xpassword[i] = encryptedPassword.charAt(i);
        }
       
        for (i=0; i<24; i++) {
            xpassword[i] = (char)(xpassword[i]^xorMask[i]);
        }
        int a, b;
    
        // Reads the rotations from 16 and 17 after unmasking and runs the scatter in reverse,
        // ORing each output bit back into its original key bit.
        for (i=0; i<2; i++) {
            a = xpassword[16+i]&7;
            b = (xpassword[16+i]>>4)&7;
    
            for (int t=0; t<8; t++) {
                for (int j=0; j<8; j++) {
                    szUserKey[(sByteOrder[(a+j)%8]&0xf)+(i<<3)] |=
                    ((xpassword[t+(i<<3)]>>j)&1)<<(sBitOrder[(b+j+t)%8]&0xf);
                }
            }
        }
    
        // Recovers the length from bits 2-5 as written by encryptPassword, so the result has 0 to
        // 15 characters.
        int iLen = (szUserKey[15] >> 2) & 0x0f;
        szUserKey[iLen] = 0;

        return (new String(szUserKey, 0, iLen));
    }
    
 
    /**
     * This method enables encryption.
     *
     * @param userKey This is the user supplied key.
     * @param iKeyLen This is the length of the user supplied key.
     */
    public static synchronized void enableEncryption(String userKey, int iKeyLen) {
        // A zero length leaves all state untouched, so a later encryptText still sees whatever
        // sSavedKey held.
        if (iKeyLen == 0) {
            return;
        }
        
        // On the first call, sSavedKeyMask takes a copy of the pristine mask, which
        // disableEncryption later restores.
        if (firstTime) {
            for (int i=0; i<userKeyMask.length(); i++) {
                sUserKeyMask[i] = userKeyMask.charAt(i);
            }
            
            for (int i=0; i<24; i++) {
                sSavedKeyMask[i] = sUserKeyMask[i];
            }
            firstTime = false;
        }
        
        if (iKeyLen > 15) {
            iKeyLen = 15;
        }
        
        int i, j;
        for (i=0; i<iKeyLen; i++) {
            sSavedKey[i] = userKey.charAt(i);
        }
        // encryptText treats a zero in sSavedKey[0] as not enabled.
        sSavedKey[iKeyLen] = 0;
        
        for (i=0; i<iKeyLen; i++) {
            sUserKeyMask[i] = userKey.charAt(i);
        }
        
        int a=0;
        // Sums both nibbles of every key character over the full string. For "key": 6+11, 6+5 and
        // 7+9 give 44, and 44&0xf sets cRotate to 12.
        for (i=0; i<userKey.length(); i++) {
            char b = userKey.charAt(i);
            j = (b&0xf0)>>4;
            a += j;
            j = (b&0xf);
            a += j;
        }
        int cRotate = a&0xf;
        
        int n=0;
        int f;
        // XORs sKeyMask entries 0 to 255 with the key-modified mask. Every 16 entries the start
        // index jumps by n and is masked with 0x17, so it can reach 16 to 23. For example, 15 plus
        // 1 gives 16, and the next step wraps back to 1.
        for (i=0; i<=0xff; i++) {
            if ((i&0x0F) == 0) {
                // Advance the starting mask index every 16 entries
                f = cRotate + n;
                cRotate = f;
                cRotate &= 0x17;
                n++;
            }
            sKeyMask[i] ^= sUserKeyMask[cRotate];
            cRotate++;
            cRotate &= 0xf; // even if it's >15, reduce it to 0 to 15
        }
        
        // Each of the three text indices starts at the sum of its own 16-entry block of sKeyMask,
        // reduced to 10 bits, and that start is remembered for wrap detection.
        for (i=0; i<3; i++) {
            snTextMaskInd[i] = 0;
            
            for (j=i*16; j<(i+1)*16; j++) {
                snTextMaskInd[i] += sKeyMask[j];
            }
            
            snTextMaskInd[i] &= snTextBitMask;
            snTextMaskIndStart[i] = snTextMaskInd[i];
        }
        
        snKeyMaskInd = 0;
        snKeyMaskIndStart = snKeyMaskInd;
        
        char c;
        // Shifts left and adds the nibble sums, so order matters. For "key" it goes 17, then 45,
        // then 106, and the 8-bit mask leaves 106.
        for (i=0; i<userKey.length(); i++) {
            c = userKey.charAt(i);
            snKeyMaskInd = snKeyMaskInd<<1;
            
            j = (c&0xf0)>>4;
            snKeyMaskInd += j;
            
            j = c&0xf;
            snKeyMaskInd += j;
        }
        
        snKeyMaskInd &= snKeyBitMask;
    }
    
    /**
     * This method disables encryption.
     */
    public static synchronized void disableEncryption() {
        char c;
        int a=0;
        int i=0;
        int j=1;
        
        // Rebuilds the rotation from at most 15 saved characters. For a key of up to 15 characters
        // this matches enableEncryption, so the second XOR below cancels the first.
        c = sSavedKey[0];
        while ((c!=0) && (j<15)) {
            a += ((c&0xf0)>>4)+(c&0xf);
            c = sSavedKey[j++];
        }
        
        int cRotate = a&0xf;
        int n=0;
        int key;
        
        for (i=0; i<=0xff; i++) {
            if ((i&0x0F) == 0) {
                // Advance the starting mask index every 16 entries
                key = cRotate + n;
                cRotate = key;
                cRotate &= 0x17;
                n++;
            }
            sKeyMask[i] ^= sUserKeyMask[cRotate];
            cRotate++;
            cRotate &= 0xf;
        }
        
        // This restore must come after the XOR, which still needs the key-modified mask.
        for (i=0; i<24; i++) {
            sUserKeyMask[i] = sSavedKeyMask[i];
        }
        
        for (i=0; i<15; i++) {
            sSavedKey[i] = 0x30;
        }
    }
    
    /**
     * This method encrypts text.
     *
     * @param strSource This is the text to be encrypted.
     * @param len This is the length to be encrypted.
     * @return String This is the encrypted text.
     */
    public static synchronized String encryptText(String strSource, int len) {
        char indata[] = strSource.toCharArray();
        // Returns null while sSavedKey[0] is zero, as it is before any enable.
        if (sSavedKey[0] == 0) {
            return null;
        }
        
        int j=0;
        int i=0;
        // Processes the first len characters and leaves the rest unchanged; len must not exceed
        // the string length.
        while (len > 0) {
            indata[j] = (char) (indata[j] ^ sTextMask1[snTextMaskInd[0]]);
            indata[j] = (char) (indata[j] ^ sTextMask2[snTextMaskInd[1]]);
            indata[j] = (char) (indata[j] ^ sTextMask3[snTextMaskInd[2]]);
            indata[j] = (char) (indata[j] ^ sKeyMask[snKeyMaskInd]);
            
            // Advances the three text indices like an odometer. Index 2 moves every character, and
            // a lower index moves only when the one above it returns to its start. When index 0
            // itself wraps, the key index gets an extra step.
            for (i=2; i>=0; i--) {
                snTextMaskInd[i] = (snTextMaskInd[i]+1) & snTextBitMask;
                if (snTextMaskInd[i] != snTextMaskIndStart[i]) {
                    break;
                }
                
                if (i == 0) {
                    snKeyMaskInd = (snKeyMaskInd+1) & snKeyBitMask;
                }
            }
            
            snKeyMaskInd = (snKeyMaskInd+1) & snKeyBitMask;
            count ++;
            j++;
            len--;
        }
        
        return (new String(indata));
    }
    
    /**
     * This method decrypts text.
     *
     * @param strSource This is the text to be decrypted.
     * @param len This is the length to be decrypted.
     * @return String This is the decrypted text.
     */
    public static synchronized String decryptText(String strSource, int len) {
        // XOR is its own inverse, so decrypting is encryptText run from the same freshly enabled
        // state.
        return encryptText(strSource, len);
    }
    
    //----------------------------
    // Static Protected Variables
    //----------------------------
    
    // constants for key and text mask
    static final String xmask = "Examplecorp Systems Ltd All rights are reserved";
    /**
     * Used only by the password routines as a fixed 24-position XOR mask.
     */
    static final char xorMask[] = xmask.toCharArray();
    /**
     * Both tables are permutations of 0 to 7, which makes the password bit scatter reversible.
     */
    static final char sByteOrder[] = {5, 2, 7, 0, 3, 6, 1, 4};
    static final char sBitOrder[] = {3, 0, 6, 4, 1, 7, 5, 2};
    
    // array indices
    static int snKeyMaskInd;
    static int snKeyMaskIndStart;
    static int snTextMaskInd[] = new int[3];
    static int snTextMaskIndStart[] = new int[3];
    
    static final String userKeyMask = "Examplecorp Systems Ltd";
    /**
     * Holds the working mask, whose first characters are replaced by the key while encryption is
     * enabled.
     */
    static char sUserKeyMask[] = new char[24];
    static char sSavedKeyMask[] = new char[24];
    /**
     * Holds up to 15 key characters and a terminating zero.
     */
    static char sSavedKey[] = new char[16];
    static final int snKeyBitMask = 255;
    static final int snTextBitMask = 1023;             // 10 bits
    
    /**
     * Set to false after the first enableEncryption, so the mask snapshot is taken once per class
     * load.
     */
    static boolean firstTime = true;
    static int count = 0;
    static final char sTextMask1[] = {};
    static final char sTextMask2[] = {};
    static final char sTextMask3[] = {};
    /**
     * enableEncryption XORs sKeyMask in place and disableEncryption XORs it back; encryptText
     * indexes it with snKeyMaskInd.
     */
    static final char sKeyMask[] = {};
}
