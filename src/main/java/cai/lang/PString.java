/*
 * Mutable holder with a public String value, null until assigned.
 */
package cai.lang;

public class PString {

   public String value;

   public PString() {
   }
}
