/*
 * Turns null, empty or the literal text null in any letter case into an empty string.
 */
package com.android.common.utils;

public class JSONParseUtils {

	public static String getJSONString(String originStr) {
		if (originStr == null || originStr.length() == 0 || originStr.equalsIgnoreCase("null")) {
			originStr = "";
		} 
		return originStr;
	}
}
