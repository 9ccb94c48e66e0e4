/*
 * Rewrites a path or name using at most one '*' wildcard. With a single '*' in the pattern, the
 * source must start with the text before the '*' and end with the text after it, and the matched
 * middle is carried into the replacement's '*'. Without any '*', it does a literal substring
 * replacement. main runs the wildcard case on a sample path.
 */
package cai.arcserve.restore;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Utility {
	public Utility() {
	}

	public static void main(String[] args) {
		String sour = "C:\\Program Files\\Microsoft SQL Server\\MSSQL\\data\\db1_Data.MDFbak";
		String st = "C:\\Program Files*bak";
		String nt = "C:\\Program Files*bak2";
		replace(sour, st, nt);
	}

	public static String replace(String source, String ori2, String new2, boolean iscasesensitive) {
		String result = source;
		// With '*' only in new2, source is returned; with more than one '*' in either string,
		// result stays source. With a single '*' in ori2 and none in new2, a matching source is
		// replaced wholly by new2.
		if (ori2.indexOf("*") >= 0 || new2.indexOf("*") >= 0) {
			if (ori2.indexOf("*") < 0 && new2.indexOf("*") >= 0) {
				return source;
			} else if (!hasMulPound(ori2) && !hasMulPound(new2)) {
				int poundIndex = ori2.indexOf("*");
				int poundIndex2 = new2.indexOf("*");

				String head = ori2.substring(0, poundIndex);
				String tail = ori2.substring(poundIndex);
				if (tail.startsWith("*")) {
					tail = tail.substring(1);
				}

				boolean isShare = false;
				if (iscasesensitive) {
					isShare = source.startsWith(head) && source.endsWith(tail);
				} else {
					isShare = source.toLowerCase().startsWith(head.toLowerCase()) && source.toLowerCase().endsWith(tail.toLowerCase());
				}
				if (!isShare) {
					result = source;
				} else {
					if (poundIndex2 >= 0) {
						String new_head = new2.substring(0, poundIndex2);
						String new_tail = new2.substring(poundIndex2);
						if (new_tail.startsWith("*")) {
							new_tail = new_tail.substring(1);
						}
						// The middle is the text '*' matched. E.g. source C:\Program
						// Files\MSSQL\db1.MDFbak with ori2 C:\Program Files*bak and new2
						// C:\Program Files*bak2 gives head C:\Program Files, tail bak, middle
						// \MSSQL\db1.MDF and a result ending in db1.MDFbak2.
						String variable = source.substring(head.length(), source.length() - tail.length());
						result = new_head + variable + new_tail;
					} else {
						result = new2;
					}
				}

			}
		} else {
			// Without '*', the case-sensitive path treats ori2 as literal text and
			// replaces every occurrence. The case-insensitive path replaces only the first literal
			// occurrence.
			if (iscasesensitive)
				result = source.replaceAll(Pattern.quote(ori2), Matcher.quoteReplacement(new2));
			else {
				int k = source.toLowerCase().indexOf(ori2.toLowerCase());
				// Nothing to replace when the text does not occur
				if (k < 0)
					result = source;
				else
					result = source.substring(0, k) + new2 + source.substring(k + ori2.length());
			}
		}
		return result;
	}

	public static String replace(String source, String ori2, String new2) {
		return replace(source, ori2, new2, true);
	}
	/**
	 * True only when '*' occurs more than once.
	 */
	private static boolean hasMulPound(String ori2) {
		boolean ret = false;
		int pindex = ori2.indexOf("*");
		if (pindex >= 0) {
			if (ori2.lastIndexOf("*") != pindex) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Turns a single-'*' pattern into an anchored regex with dots escaped and '*' as .+; e.g.
	 * *.bak becomes ^.+\.bak$ and a*b becomes a.+(b)$. Other patterns return source unchanged, and
	 * when nothing matches the trimmed source is returned.
	 */
	public static String replaceNeverUsed(String source, String origchar, String DestChar) {
		String resultCharsequence = null;
		String new_origchar = null;

		int poundIndex = origchar.indexOf("*");

		if (poundIndex >= 0 && origchar.lastIndexOf("*") == poundIndex) {
			String tmpStr = origchar.replaceAll("\\.", "\\\\.");
			if (poundIndex == 0) {
				new_origchar = tmpStr.replaceAll("\\*", "^.+");
				new_origchar += "$";
			} else {
				if (poundIndex == tmpStr.length() - 1) {
					new_origchar = tmpStr.replaceAll("\\*", ".+\\$");
				} else {
					tmpStr = tmpStr.replaceAll("\\*", ".+(");
					new_origchar = tmpStr + ")$";
				}
			}

		}

		if (new_origchar == null) {
			return source;
		}
		Pattern p = Pattern.compile(new_origchar);
		Matcher m = p.matcher(source);

		StringBuffer sb = new StringBuffer();

		int i = 0;
		boolean result = false;
		while (result = m.find()) {
			i = 1;
			String ori = m.group();
			ori = source.subSequence(m.start(), m.end()).toString();
			String value = origchar.substring(poundIndex + 1);
			int valueIndex = source.indexOf(value);

			String variableChar = null;
			if (valueIndex == 0) {
				variableChar = source.substring(poundIndex);
			} else {
				variableChar = source.substring(poundIndex, valueIndex);
			}
			resultCharsequence = DestChar.replaceAll("\\*", variableChar);
			m.appendReplacement(sb, ori);

		}
		m.appendTail(sb);
		if (i == 0) {
			resultCharsequence = source.trim();
		}

		return resultCharsequence;

	}

}
