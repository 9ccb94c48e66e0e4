/*
 * Answers whether a charset name is in a fixed list of fourteen encodings.
 */
package cai.arcserve.jobmanager;

import java.util.Arrays;
import java.util.Vector;

public class SupportedEncodings
{
	static String charsetCollection[] = {"Big5","Big5-HKSCS","EUC-JP","EUC-KR","ISO-2022-KR","GB18030","ISO-8859-1","ISO-8859-15","Shift_JIS","US-ASCII","UTF-16","UTF-8","Johab","windows-31j"};
	
	/**
	 * Exact, case-sensitive match, so "utf-8" gives false; null also gives false.
	 */
	public static boolean contains(String charset)
	{
		java.util.List charset_list = (java.util.List)(new Vector(Arrays.asList(charsetCollection)) );		
		return charset_list.contains(charset);		
	}
}
