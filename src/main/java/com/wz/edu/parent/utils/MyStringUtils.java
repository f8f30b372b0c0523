/*
 * Builds SpannableStrings that color part or all of an object's toString text. colorId is passed
 * to ForegroundColorSpan as a color value, and out-of-range bounds give null.
 */
package com.wz.edu.parent.utils;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class MyStringUtils {

	public static SpannableString changeSubStringColor(Object dscStr,
			int start, int end, int colorId) {
		String str = dscStr.toString();
		// The span is half-open, so "Hello" with start 1 and end 3 colors "el"; end equal to start
		// is accepted.
		if (start < 0 || end > str.length() || end < start) {
			return null;
		}
		SpannableString ss = new SpannableString(str);
		ss.setSpan(new ForegroundColorSpan(colorId), start, end,
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public static SpannableString changeSubStringColor(Object dscStr,
			int start, int colorId) {
		String str = dscStr.toString();
		// start equal to the length is allowed and colors nothing.
		if (start < 0 || start > str.length()) {
			return null;
		}
		SpannableString ss = new SpannableString(str);
		ss.setSpan(new ForegroundColorSpan(colorId), start, str.length(),
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public static SpannableString changeSubStringColor(Object dscStr,
			int colorId) {
		String str = dscStr.toString();
		SpannableString ss = new SpannableString(str);
		ss.setSpan(new ForegroundColorSpan(colorId), 0, str.length(),
				SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

}
