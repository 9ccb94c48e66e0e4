/*
 * Mutable holder with a public char value, which starts as zero.
 */
package cai.lang;

public class Pchar
{

   public char value;


   public Pchar() {
   }
}
