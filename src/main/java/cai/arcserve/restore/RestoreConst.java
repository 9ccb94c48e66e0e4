/*
 * Holds constants shared by the restore classes: boxed 1 and 0 as Integer flags, and one default
 * PInteger instance.
 */
package cai.arcserve.restore;

import cai.lang.PInteger;

public class RestoreConst {
	public static final Integer TRUE = new Integer(1);
	public static final Integer FALSE = new Integer(0);
	public static final PInteger IGNORE = new PInteger();
 }
