/*
 * Transforms strings of up to 24 characters with a key over a 24-char work buffer, all through
 * static methods synchronized on the class. ASTNGEncDcrypt picks the path: mode 1 runs des_crypt,
 * which mixes each 8-char block in rounds through the sbox table using key indexes that cycle over
 * 15 positions, and mode 0 runs as_decrypt, which XORs each char with a key char.
 */
package cai.util;

public final class TngEncrypt {
   static final int En_Crypt = 0;
   static final int De_Crypt = 1;
   static final char[] sbox = {
   };
   static final char[] dkey = {

   };
   static int PASSWORD_MAX = 24;

   public static synchronized char[] des_crypt(int flag, char key[], String source, int size) {
      char tmp[] = new char[24];
      int i, j, k;
      int offset = 0;

      if ((key == null) || (source == null)) return null;

      // Sources longer than 24 chars are not copied, so tmp stays all zero chars; shorter ones
      // fill the front and leave the rest zero.
      if (source.length() == 24)
         tmp = source.toCharArray();
      else if (source.length() < 24) {
         for (int c = 0; c < source.length(); c++) {
            tmp[c] = source.charAt(c);
         }
      }

      // Each pass mixes one 8-char block at offset: encryption starts the key index at 0 with step
      // 1 and ends the block when a first half-round leaves it at 0, while decryption starts at 11
      // with step 9 and ends at 12.
      while (size > 0) {
         if (flag == En_Crypt) {
            i = 0;
            k = 1;
            j = 0;
         } else {
            i = 11;
            k = 9;
            j = 12;
         }
         do {
            tmp[4 + offset] ^= sbox[tmp[0 + offset] ^ key[i++]];
            if (i == 15) i = 0;
            tmp[5 + offset] ^= sbox[tmp[1 + offset] ^ key[i++]];
            if (i == 15) i = 0;
            tmp[6 + offset] ^= sbox[tmp[2 + offset] ^ key[i++]];
            if (i == 15) i = 0;
            tmp[7 + offset] ^= sbox[tmp[3 + offset] ^ key[i]];
            if ((i += k) > 14) i -= 15;

            if (i == j) {
               size -= 8;
               offset += 8;
               break;
            }

            tmp[1 + offset] ^= sbox[tmp[4 + offset] ^ key[i++]];
            tmp[2 + offset] ^= sbox[tmp[4 + offset] ^ tmp[5 + offset]];
            tmp[3 + offset] ^= sbox[tmp[6 + offset] ^ key[i++]];
            tmp[0 + offset] ^= sbox[tmp[7 + offset] ^ key[i]];
            if ((i += k) > 14) i -= 15;

         } while (true);
      }

      return tmp;
   }

   public static synchronized void as_decrypt(String target, String source, int size) {
      char[] mkey = (new String("")).toCharArray();
      char[] s = source.toCharArray();
      char[] t = target.toCharArray();

      // Stops at whichever is smaller of size and PASSWORD_MAX (24).
      for (int i = 0; (i < size) && (i < PASSWORD_MAX); i++) {
         t[i] = (char) (s[i] ^ mkey[i]);
      }

      return;
   }

   public static synchronized String ASTNGEncDcrypt(int crypt_mode, int flag, String target, char[] user_key, int size) {

      char f[] = new char[24];

      if (crypt_mode == 0) {
         as_decrypt(target, target, size);
      } else if (crypt_mode == 1) {
         char[] mkey;
         // A null user key falls back to the built-in dkey.
         if (user_key == null) mkey = dkey;
         else mkey = user_key;

         f = des_crypt(flag, mkey, target, size);
         des_crypt(1, mkey, (new String(f)), size);
      }
      return (f != null) ? (new String(f)) : null;

   }

}
