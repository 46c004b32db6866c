/*
 * Limits click rate with one static timestamp shared by all overloads: a click is accepted only
 * when more than the wait has passed since the last accepted click.
 */
package net.selvovex.fifaworldcup2018.utils;

public class RClickUtils {

    private static final long MIN_CLICK_WAIT_DURATION_MILLIS = 700;
    private static long LAST_CLICK_MILLIS;

    public static boolean allowClick() {
        long currentTimeMillis = System.currentTimeMillis();
        if(currentTimeMillis - LAST_CLICK_MILLIS > MIN_CLICK_WAIT_DURATION_MILLIS) {
            // Only accepted clicks update the timestamp, so rejected taps don't extend the window.
            // Example with the 700 ms wait: accepted at 1000, rejected at 1500 and at 1700,
            // accepted at 1701.
            LAST_CLICK_MILLIS = currentTimeMillis;
            return true;
        }
        return false;
    }

    public static boolean notAllowClick(){
        // Like allowClick, this records the click whenever the click is allowed.
        return !allowClick();
    }

    public static boolean allowClick(long minClickWaitDurationMillis) {
        long currentTimeMillis = System.currentTimeMillis();
        if(currentTimeMillis - LAST_CLICK_MILLIS > minClickWaitDurationMillis) {
            LAST_CLICK_MILLIS = currentTimeMillis;
            return true;
        }
        return false;
    }
}
