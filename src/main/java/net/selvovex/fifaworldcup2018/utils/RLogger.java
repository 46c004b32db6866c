/*
 * Wraps android.util.Log so that each call writes only when showLog allows it. As shown, showLog
 * returns false, so no method here writes anything. printException logs under a fixed tag: the
 * caller's label, then the exception's string form, then its stack trace.
 */
package net.selvovex.fifaworldcup2018.utils;

import android.util.Log;

public class RLogger {

	private final static String TAG = "Android E/AndroidRuntime";

	public static void printException(Throwable e, String tag) {
		// Passes false for the sendCustomEvent flag.
		printException(e, tag, false);
	}

	public static void printException(Throwable e, String tag, boolean sendCustomEvent) {

		if (showLog()) {
			e(TAG, tag + " " + e, e);
		}
	}

	public static void d(String TAG, String msg) {
		if (showLog()) {
			Log.d(TAG, msg);
		}
	}

	public static void e(String TAG, String msg) {
		if (showLog()) {
			Log.e(TAG, msg);
		}
	}

	public static void e(String msg, Throwable t) {
		if (showLog()) {
			Log.e(TAG, msg, t);
		}
	}

	public static void e(String TAG, String msg, Throwable t) {
		if (showLog()) {
			Log.e(TAG, msg, t);
		}
	}

	public static void w(String TAG, String msg) {
		if (showLog()) {
			Log.w(TAG, msg);
		}
	}

	public static void v(String TAG, String msg) {
		if (showLog()) {
			Log.v(TAG, msg);
		}
	}

	public static void v(String msg) {
		if (showLog()) {
			Log.v(TAG, msg);
		}
	}

	public static void i(String TAG, String msg) {
		if (showLog()) {
			Log.i(TAG, msg);
		}
	}

	private static boolean showLog(){
		return false;
	}
}
