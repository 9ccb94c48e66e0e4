/*
 * Holds the state of an Exchange document browsing filter: a text filter, a from/to number range
 * and a threshold count, plus enable flags for the text and range filters. Its static methods read
 * and write the MaxItemsDisplayed preference under DomainUser and Browsing Filter in the localhost
 * preference list. Reads fall back to 500 when they fail or return an empty string.
 */
package cai.arcserve.backup;

import cai.arcserve.backend.auth.IAuthPrefList;
import cai.lang.PInteger;
import cai.lang.PString;

public class ExchangeDocBrowsingFilterData {
	/**
	 * Returned when no backup data is given, when reading the preference throws, or when the
	 * stored value is empty.
	 */
	public static final int DEFAULT_THRESHOLD_COUNT = 500;
	PString filterString;
	PInteger fromNumber;
	PInteger toNumber;
	PInteger thresholdCount;
	boolean enableStringFilter;
	boolean enableRangeFilter;
	private static final char BELL = 0x07;
	public static final String SEPARATOR = String.valueOf(BELL);

	/**
	 * The range starts at 1; toNumber and thresholdCount get holders but no value here, and both
	 * filters start disabled.
	 */
	public ExchangeDocBrowsingFilterData() {
		filterString = new PString();
		fromNumber = new PInteger();
		fromNumber.value = new Integer(1);
		toNumber = new PInteger();
		thresholdCount = new PInteger();
		enableStringFilter = false;
		enableRangeFilter = false;
	}

	/**
	 * Replaces the stored value by removing it and then putting it back as a decimal string, so
	 * 750 is written as "750". Exceptions are printed and swallowed, so the caller gets no sign of
	 * failure.
	 */
	public static void setThresholdCount(BackupData bData, int newThresholdCount) {
		IAuthPrefList pref = (bData.getPrefListNoCache("localhost"));
		Integer d = newThresholdCount;
		try {
			if (pref != null) {
				pref.Remove("DomainUser", "Browsing Filter", "MaxItemsDisplayed");
				pref.put("DomainUser", "Browsing Filter", "MaxItemsDisplayed", String.valueOf(d.intValue()));
			}
			pref.destructor();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the stored string and parses it. Parsing sits outside the try, so a stored value such
	 * as "abc" makes Integer.parseInt throw NumberFormatException to the caller, while "300"
	 * returns 300.
	 */
	public static int getThresholdCount(BackupData bData) {

		if (bData == null) {
			System.out.println("theBackupData is null...");
			return DEFAULT_THRESHOLD_COUNT;
		}
		IAuthPrefList pref = (bData.getPrefListNoCache("localhost"));
		PString d = new PString();
		try {
			if (pref != null) {
				pref.get("DomainUser", "Browsing Filter", "MaxItemsDisplayed", d);
			}
			pref.destructor();
		} catch (Exception e) {
			e.printStackTrace();
			return DEFAULT_THRESHOLD_COUNT;
		}
		if ("".equals(d.value)) {
			return DEFAULT_THRESHOLD_COUNT;  // 500 is Default 

		} else {
			return Integer.parseInt(d.value);
		}

	}
}
