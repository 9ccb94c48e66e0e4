/*
 * Mutable holder with a public Integer value, null until assigned.
 */
package cai.lang;

public class PInteger
{
   public Integer value;
   public PInteger() {}
}
