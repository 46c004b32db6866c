/*
 * Holds app-wide settings in static fields. init stores the application context, reads the screen
 * size and its reduced aspect ratio, loads three Comfortaa typefaces from assets, and copies each
 * persisted flag from RSharedPrefs into memory. After that, getters return only the cached fields,
 * and setters update the field and write through to RSharedPrefs at once. init must run first:
 * RSharedPrefs builds its store from contextOfApplication on its first getInstance call, and until
 * init runs the getters return Java defaults (false or 0) rather than saved values.
 */
package net.selvovex.fifaworldcup2018.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

public class RProperties {

    /**
     * These numbers are persisted under GAME_DIFFICULTY, so changing them would change the meaning
     * of difficulties already saved on a device.
     */
    public static final int DIFFICULTY_EASY = 0;
    public static final int DIFFICULTY_MEDIUM = 1;
    public static final int DIFFICULTY_HARD = 2;

    /**
     * Preference keys for the cached fields below; renaming one leaves the old saved value unread,
     * and init then falls back to its default.
     */
    private static final String IS_PREMIUM_USER = "IS_PREMIUM_USER";
    private static final String IS_COLOR_BLIND = "IS_COLOR_BLIND";
    private static final String IS_INFINITY_UNLOCKED = "IS_INFINITY_UNLOCKED";
    private static final String INFINITY_UNLOCKED_SHOWN = "INFINITY_UNLOCKED_SHOWN";
    private static final String IS_VIBRATION_ENABLED = "IS_VIBRATION_ENABLED";
    private static final String IS_MUSIC_ENABLED = "IS_MUSIC_ENABLED";
    private static final String IS_SOUND_ENABLED = "IS_SOUND_ENABLED";
    private static final String IS_INFINITY_TUTORIAL_SHOWN = "IS_INFINITY_TUTORIAL_SHOWN";
    private static final String SHOULD_TRY_LOGIN_GOOGLE_LOGIN = "SHOULD_TRY_LOGIN_GOOGLE_LOGIN";
    private static final String SHOULD_SHOW_SKILLZ_CROSS_PROMO = "SHOULD_SHOW_SKILLZ_CROSS_PROMO";
    private static final String FIRST_RUN_MILLISECONDS = "FIRST_RUN_MILLISECONDS";
    private static final String GAME_DIFFICULTY = "GAME_DIFFICULTY";
    /**
     * Null until init has loaded them from assets.
     */
    public static Typeface comfortAaBold;
    public static Typeface comfortAaLight;
    public static Typeface comfortAaRegular;
    /**
     * Full display size in pixels and its ratio reduced by a common divisor, all filled by init.
     */
    public static int width;
    public static int height;
    public static int aspectRatioX;
    public static int aspectRatioY;
    /**
     * Read by RSharedPrefs and RStringUtils, so it must be set before either is used.
     */
    public static Context contextOfApplication;
    private static boolean isPremiumUser;
    private static boolean isColorBlind;
    private static boolean isInfinityUnlocked;
    private static boolean infinityUnlockedShown;
    private static boolean isVibrationEnabled;
    private static boolean isMusicEnabled;
    private static boolean isSoundEnabled;
    private static boolean wasTutorialShown;
    private static boolean shouldTryLoginGoogle;
    private static boolean shouldShowSkillzCrossPromo;
    private static boolean is480SW;
    private static boolean is600SW;
    private static boolean is330SW;
    private static boolean is720SW;
    private static boolean isXHDPI;
    private static boolean isXXHDPI;
    private static boolean isXXXHDPI;
    private static boolean isHDPI;
    private static boolean isMDPI;
    private static boolean isDefaultSW;
    private static long firstRunMilliseconds;
    private static int difficulty;

    public static void init(Context context) {
        // This assignment has to come before the first RSharedPrefs.getInstance call below,
        // because that call builds the preferences store from contextOfApplication and would fail
        // on a null context.
        contextOfApplication = context;
        if (isDefaultSW) {
            RLogger.v("isDefaultSW");
        } else if (is330SW) {
            RLogger.v("is330SW");
        } else if (is480SW) {
            RLogger.v("is480SW");
        } else if (is600SW) {
            RLogger.v("is600SW");
        } else if (is720SW) {
            RLogger.v("is720SW");
        } else {
            RLogger.v("nothing");
        }

        // Resources.getSystem() gives metrics for the whole display, not for the passed context.
        width = Resources.getSystem().getDisplayMetrics().widthPixels;
        height = Resources.getSystem().getDisplayMetrics().heightPixels;

        // Both sides are divided by the returned value; for example, if it returns 120 for 1080 x
        // 1920, the ratio is 9:16. A return of 0 would throw ArithmeticException on the division.
        int max = RMetrics.maxCommonDivisor(width, height);
        aspectRatioX = width / max;
        aspectRatioY = height / max;
        RLogger.v("height: " + height + ", width " + width);
        comfortAaBold = Typeface.createFromAsset(context.getAssets(), "Comfortaa-Bold.ttf");
        comfortAaLight = Typeface.createFromAsset(context.getAssets(), "Comfortaa-Light.ttf");
        comfortAaRegular = Typeface.createFromAsset(context.getAssets(), "Comfortaa-Regular.ttf");
        // Vibration, music, sound, the Google login attempt and the cross promo default to true
        // when no value is saved; the other flags default to false and difficulty defaults to
        // DIFFICULTY_MEDIUM.
        isPremiumUser = RSharedPrefs.getInstance().getBoolean(IS_PREMIUM_USER, false);
        isColorBlind = RSharedPrefs.getInstance().getBoolean(IS_COLOR_BLIND, false);
        isInfinityUnlocked = RSharedPrefs.getInstance().getBoolean(IS_INFINITY_UNLOCKED, false);
        infinityUnlockedShown = RSharedPrefs.getInstance().getBoolean(INFINITY_UNLOCKED_SHOWN, false);
        isVibrationEnabled = RSharedPrefs.getInstance().getBoolean(IS_VIBRATION_ENABLED, true);
        isMusicEnabled = RSharedPrefs.getInstance().getBoolean(IS_MUSIC_ENABLED, true);
        isSoundEnabled = RSharedPrefs.getInstance().getBoolean(IS_SOUND_ENABLED, true);
        wasTutorialShown = RSharedPrefs.getInstance().getBoolean(IS_INFINITY_TUTORIAL_SHOWN, false);
        shouldTryLoginGoogle = RSharedPrefs.getInstance().getBoolean(SHOULD_TRY_LOGIN_GOOGLE_LOGIN, true);
        shouldShowSkillzCrossPromo = RSharedPrefs.getInstance().getBoolean(SHOULD_SHOW_SKILLZ_CROSS_PROMO, true);
        firstRunMilliseconds = RSharedPrefs.getInstance().getLong(FIRST_RUN_MILLISECONDS, -1);
        difficulty = RSharedPrefs.getInstance().getInt(GAME_DIFFICULTY, DIFFICULTY_MEDIUM);

        // -1 marks "never stored", so the first run stamps the current time once and later runs
        // keep that original time.
        if (firstRunMilliseconds == -1) {
            firstRunMilliseconds = System.currentTimeMillis();
            RSharedPrefs.getInstance().putLong(FIRST_RUN_MILLISECONDS, firstRunMilliseconds);
        }
    }


    public static boolean isPremiumUser() {
        return isPremiumUser;
    }

    /**
     * Writes the preference first, then the cached field, so later reads in this process and after
     * a restart agree.
     */
    public static void userBoughtPremiumUser() {
        RSharedPrefs.getInstance().putBoolean(IS_PREMIUM_USER, true);
        isPremiumUser = true;
    }

    public static void userNotBoughtPremiumUser() {
        RSharedPrefs.getInstance().putBoolean(IS_PREMIUM_USER, false);
        isPremiumUser = false;
    }

    public static boolean isColorBlind() {
        return isColorBlind;
    }

    public static void setIsColorBlind(boolean isColorBlind) {
        RProperties.isColorBlind = isColorBlind;
        RSharedPrefs.getInstance().putBoolean(IS_COLOR_BLIND, isColorBlind);
    }

    public static boolean isInfinityUnlocked() {
        return isInfinityUnlocked;
    }

    public static void setIsInfinityUnlocked(boolean isInfinityUnlocked) {
        RProperties.isInfinityUnlocked = isInfinityUnlocked;
        RSharedPrefs.getInstance().putBoolean(IS_INFINITY_UNLOCKED, isInfinityUnlocked);
    }

    /**
     * True from the moment infinity is unlocked until infinityUnlockedDialogShown is called. After
     * that it stays false even if unlocking is set again, because nothing here clears the shown
     * flag.
     */
    public static boolean shouldShowInfinityUnlocked() {
        return isInfinityUnlocked && !infinityUnlockedShown;
    }

    public static void infinityUnlockedDialogShown() {
        infinityUnlockedShown = true;
        RSharedPrefs.getInstance().putBoolean(INFINITY_UNLOCKED_SHOWN, infinityUnlockedShown);
    }

    public static boolean isVibrationEnabled() {
        return isVibrationEnabled;
    }

    public static void setVibrationEnabled(boolean vibrationEnabled) {
        isVibrationEnabled = vibrationEnabled;
        RSharedPrefs.getInstance().putBoolean(IS_VIBRATION_ENABLED, isVibrationEnabled);
    }

    public static void setIsSoundEnabled(boolean isSoundEnabled) {
        RProperties.isSoundEnabled = isSoundEnabled;
        RSharedPrefs.getInstance().putBoolean(IS_SOUND_ENABLED, isSoundEnabled);
    }


    public static boolean isSoundEnabled() {
        return isSoundEnabled;
    }

    public static void setIsMusicEnabled(boolean isMusicEnabled) {
        RProperties.isMusicEnabled = isMusicEnabled;
        RSharedPrefs.getInstance().putBoolean(IS_MUSIC_ENABLED, isMusicEnabled);
    }

    public static boolean isMusicEnabled() {
        return isMusicEnabled;
    }

    public static void setWasTutorialShown(boolean wasTutorialShown) {
        RProperties.wasTutorialShown = wasTutorialShown;
        RSharedPrefs.getInstance().putBoolean(IS_INFINITY_TUTORIAL_SHOWN, wasTutorialShown);
    }

    public static boolean wasTutorialShown() {
        return wasTutorialShown;
    }

    /**
     * One-way switch: nothing here sets the flag back to true, so after this call
     * shouldTryGoogleLogin returns false for good.
     */
    public static void wasTriedToLoginWithGoogleFirstTime() {
        shouldTryLoginGoogle = false;
        RSharedPrefs.getInstance().putBoolean(SHOULD_TRY_LOGIN_GOOGLE_LOGIN, shouldTryLoginGoogle);
    }

    /**
     * 86400000 ms is 24 * 60 * 60 * 1000. The comparison is strict, so with a first run at T the
     * result is still false at exactly T + 86400000, and it is always false after
     * crossPromoSkillzShown.
     */
    public static boolean shouldShowSkillzCrossPromo() {
        // only after one day since the first run
        return shouldShowSkillzCrossPromo && System.currentTimeMillis() - firstRunMilliseconds > 86400000L;
    }

    public static void crossPromoSkillzShown() {
        shouldShowSkillzCrossPromo = false;
        RSharedPrefs.getInstance().putBoolean(SHOULD_SHOW_SKILLZ_CROSS_PROMO, shouldShowSkillzCrossPromo);
    }

    public static boolean shouldTryGoogleLogin() {
        return shouldTryLoginGoogle;
    }

    public static boolean is330SW() {
        return is330SW;
    }

    public static boolean is480SW() {
        return is480SW;
    }

    public static boolean is600SW() {
        return is600SW;
    }

    public static boolean is720SW() {
        return is720SW;
    }

    public static int getDifficulty() {
        return difficulty;
    }

    /**
     * No range check: any int is cached and saved as given, not only the three DIFFICULTY
     * constants.
     */
    public static void setGameDifficulty(int difficulty) {
        RProperties.difficulty = difficulty;
        RSharedPrefs.getInstance().putInt(GAME_DIFFICULTY, difficulty);
    }
}
