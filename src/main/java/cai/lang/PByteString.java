/*
 * Mutable holder whose public ByteString value starts null until assigned.
 */
package cai.lang;

public class PByteString {

   public ByteString value;

   public PByteString() {
   }
}
