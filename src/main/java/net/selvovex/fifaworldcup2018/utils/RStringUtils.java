/*
 * Looks up string resources through RProperties.contextOfApplication; if the lookup throws, it
 * logs the error and returns "" or the caller's default instead of propagating it.
 */
package net.selvovex.fifaworldcup2018.utils;

public class RStringUtils {

	public static String getString(int resId) {
		String resultString = "";
		try {
			resultString = RProperties.contextOfApplication.getString(resId);
		} catch (Throwable t) {
			RLogger.printException(t, "getString() RStringUtils", true);
		}
		return resultString;
	}

	public static String getString(int resId, String defString) {
		String resultString = defString;
		try {
			resultString = RProperties.contextOfApplication.getString(resId, defString);
		} catch (Throwable t) {
			RLogger.printException(t, "getString() RStringUtils", true);
		}
		return resultString;
	}

	/**
	 * Strings holding only whitespace also count as empty.
	 */
	public static boolean isEmpty(CharSequence string) {
		return string == null || string.length() == 0 || string.toString().trim().length() == 0;
	}

	private final static String ALL_LETTERS = " ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Index 0 is a space, so 1 gives "A" and 26 gives "Z"; 27 or more gives "". Only the upper
	 * bound is checked, so number must not be negative.
	 */
	public static String getLetterForNumber(int number) {
		if(number < ALL_LETTERS.length()) {
			return String.valueOf(ALL_LETTERS.charAt(number));
		}
		return "";
	}
}
