/*
 * Encrypts UTF-8 strings with AES in ECB mode with PKCS5 padding under one class-wide key and
 * writes the ciphertext as uppercase hex; decryptStringBASE16 reverses this. getBASE16HashValue
 * writes a SHA-1 digest the same way. crypt builds a new Cipher on each call, so the class keeps
 * no mutable state between calls.
 */
package cai.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128 encryption of job scripts and SString values, written as BASE16 (hex) text,
 * and the SHA-1 hash value of a job script.
 */
public final class AESEncrypt {
    private static final SecretKeySpec KEY =
        new SecretKeySpec("cai.util.AES128k".getBytes(StandardCharsets.US_ASCII), "AES");

    private AESEncrypt() {}

    public static byte[] getBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String encryptSString(String s) {
        return encryptStringBASE16(getBytes(s));
    }

    public static String encryptStringBASE16(byte[] data) {
        return toBASE16(crypt(Cipher.ENCRYPT_MODE, data));
    }

    public static String decryptStringBASE16(String hex) {
        hex = hex.trim();
        // Each pair of hex digits becomes one byte, so "0AFF" gives two bytes. Surrounding
        // whitespace is trimmed first, an odd trailing digit is dropped by the division, and
        // non-hex text throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(crypt(Cipher.DECRYPT_MODE, data), StandardCharsets.UTF_8);
    }

    public static String getBASE16HashValue(byte[] data) {
        try {
            return toBASE16(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (GeneralSecurityException e) {
            // Every Java platform must provide SHA-1, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    private static byte[] crypt(int mode, byte[] data) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, KEY);
            return c.doFinal(data);
        } catch (GeneralSecurityException e) {
            // A wrong-length or badly padded ciphertext on decryption surfaces here as
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    private static String toBASE16(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b)
            sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        return sb.toString().toUpperCase();
    }
}
