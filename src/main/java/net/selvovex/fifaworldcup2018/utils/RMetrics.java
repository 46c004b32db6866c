package net.selvovex.fifaworldcup2018.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class RMetrics {
	/**
	 * Converts density independent pixels to pixels using the display's horizontal dpi.
	 * 
	 * @param dp
	 *            A value in dp (density independent pixels) unit. Which we need to convert
	 *            into pixels
	 * @return An int value to represent px equivalent to dp value
	 */
	public static int dpToPx(float dp) {
		final DisplayMetrics metrics = RProperties.contextOfApplication.getResources().getDisplayMetrics();
		// Uses the physical horizontal dpi, not the density bucket. For example, xdpi 320 gives 2
		// px per dp, so 10 dp becomes 20 px.
		float fpixels = metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT;
		int pixels = Math.round(dp * fpixels);
		return pixels;
	}

	/**
	 * This method converts dp unit to equivalent pixels, depending on device
	 * density.
	 * 
	 * @param dp
	 *            A value in dp (density independent pixels) unit. Which we need to convert
	 *            into pixels
	 * @param context
	 *            Context to get resources and device specific display metrics
	 * @return An int value to represent px equivalent to dp depending on device
	 *         density
	 */
	public static int convertDpToPx(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
		// The cast truncates: 10.9 px becomes 10.
		return (int) px;
	}

	public static int maxCommonDivisor(int a, int b) {
		// Euclid's rule: (12, 18) → (18, 12) → (12, 6) → (6, 0) gives 6. With b = 0 it returns a,
		// and (0, 0) gives 0. The sign can follow the inputs: (4, -6) gives -2.
		return b != 0 ? maxCommonDivisor(b, a % b) : a;
	}
}
