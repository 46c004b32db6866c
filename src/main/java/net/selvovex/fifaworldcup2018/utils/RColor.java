/*
 * Turns app colour resources into ARGB ints through the application context, reads theme colour
 * attributes, and blends colours. The static constants are filled in when the class first loads.
 * RProperties.contextOfApplication must therefore be set before any RColor member is used;
 * otherwise getColor fails and those constants hold -1.
 */
package net.selvovex.fifaworldcup2018.utils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

import net.selvovex.fifaworldcup2018.R;

public class RColor {

	public static final int ACCENT = getColor(R.color.colorAccent);

	public static final int BLACK = getColor(R.color.grey_dark_bg);
	public static final int RED = getColor(R.color.red_bg);
	public static final int BLUE = getColor(R.color.blue_bg);
	public static final int WHITE = getColor(R.color.white);
	public static final int PURPLE = getColor(R.color.purple_bg);
	public static final int GREEN = Color.parseColor("#1B5E20");

	public static final int GREEN_COMPLETED = getColor(R.color.green_completed);
	public static final int ORANGE_UNLOCKED = getColor(R.color.orange_unlocked);
	public static final int RED_LOCKED = getColor(R.color.red_locked);

	public static final int BLIND_GREY_CARD_BG = getColor(R.color.blindcolor_grey_card_bg);
	public static final int GREY_DISABLED = getColor(R.color.grey_disabled);

	/**
	 * On API 23 and up this uses the theme-aware lookup. On failure it logs, retries with the
	 * older lookup, and if that also fails returns -1, which as an ARGB int is opaque white.
	 */
	public static int getColor(int colorId) {
		try {
			if(Build.VERSION.SDK_INT >= 23){
				return RProperties.contextOfApplication.getResources().getColor(colorId, RProperties.contextOfApplication.getTheme());
			} else {
				return RProperties.contextOfApplication.getResources().getColor(colorId);
			}
		} catch (Throwable e) {
			RLogger.printException(e, "RUtils.getColor()", true);
			try {
				return RProperties.contextOfApplication.getResources().getColor(colorId);
			} catch (Throwable ignored) {

			}
			return -1;
		}
	}

	public static int getThemeAccentColor(final Context context) {
		try {
			int colorAttr = R.attr.colorAccent;
			TypedValue value = new TypedValue();
			// With resolveRefs set to true, references are followed through to the final colour
			// value. Any failure returns 0, which is fully transparent.
			context.getTheme().resolveAttribute(colorAttr, value, true);
			return value.data;
		} catch (Throwable e) {
			return 0;
		}
	}

	public static int getThemePrimaryColor(final Context context) {
		try {
			int colorAttr = R.attr.colorPrimary;
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(colorAttr, value, true);
			return value.data;
		} catch (Throwable e) {
			return 0;
		}
	}

	/**
	 * A ratio of 0 gives color1 and 1 gives color2. Alpha is dropped, so the result is always
	 * opaque. Example: black and white at 0.5 give 127.5 per channel, which is truncated to 127.
	 */
	public static int blendColors(int color1, int color2, float ratio) {
		final float inverseRatio = 1f - ratio;

		float r = (Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio);
		float g = (Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio);
		float b = (Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio);

		return Color.rgb((int) r, (int) g, (int) b);
	}
}
