/*
 * Mutable holder with a public Long value, null until assigned.
 */
package cai.lang;

public class PLong
{
   public Long value;
  
   public PLong() {}
}
