/*
 * Mutable holder with a public Time value, null until assigned.
 */
package cai.lang;

public class PTime
{

   public Time value; 

   public PTime() {
   }
}
