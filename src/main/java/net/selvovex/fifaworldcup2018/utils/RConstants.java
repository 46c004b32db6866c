/*
 * Holds shared string constants: a share file name, social profile links, store package
 * identifiers with referrer parameters, ad test device hashes, key strings and ad unit ids.
 */
package net.selvovex.fifaworldcup2018.utils;

public class RConstants {

	public static final String SHARE_BITMAP_FILENAME = "share.png";


	public static final String AUTHOR_INSTAGRAM_LINK = "https://www.instagram.com/sample.author";
	public static final String SQUAREZ_FACEBOOK_LINK = "https://www.facebook.com/sampleapp";
	public static final String SQUAREZ_TWITTER_LINK = "https://twitter.com/sampleapp";
	public static final String SQUAREZ_INSTAGRAM_LINK = "https://www.instagram.com/sampleapp";
	/**
	 * Each of these values is a package name followed by an &referrer= parameter. The parameter's
	 * value is percent-encoded, so its inner & and = signs don't split it into separate
	 * parameters.
	 */
	public static final String SKILLZ_PROMO_URL = "net.selvovex.mind.skillz&referrer=utm_source%3Dsquarez%26utm_medium%3Dsquarez%26utm_campaign%3Dsquarez";
	public static final String CRONTZI_PACKAGE = "com.il.crontzi&referrer=utm_source%3Dskillz%26utm_medium%3Drecommended";
	public static final String AUDIOREC_PACKAGE = "com.audioRec&referrer=utm_source%3Dskillz%26utm_medium%3Drecommended";
	public static final String SCREEN_PRANKS_PACKAGE = "net.selvovex.screenpranks&referrer=utm_source%3Dskillz%26utm_medium%3Drecommended";
	public static final String APPOINTMENTS_PLANNER_PACKAGE = "net.selvovex.appointmentsplanner&referrer=utm_source%3Dskillz%26utm_medium%3Drecommended";
	public static final String MAP_COORDINATES_PACKAGE = "sands.mapCoordinates.android&referrer=utm_source%3Dskillz";
	/**
	 * Device hashes that AdsManager passes to AdRequest.Builder.addTestDevice, so those devices
	 * get test ads.
	 */
	public static final String TEST_DEVICE_SAMSUNG_S8_PLUS = "B5B50EAE194391AED6EB60D55C823D82";
	public static final String TEST_DEVICE_GOOGLE_PIXEL = "EB4BC40DBF5822BA181747D2F281C005";
	public static final String TEST_DEVICE_GOOGLE_PIXEL_XL_2 = "E10F6C1EAA62FB5EE8403F2117CB4CF2";
	public static final String TEST_DEVICE_GOOGLE_PIXEL_XL_3 = "EB4BC40DBF5822BA181747D2F281C005";
	public static final String TEST_DEVICE_GOOGLE_PIXEL_XL_4 = "EE9E9F0AFBD9FCDBA59E40BED146E226";

	public static final String LAST_TIME_UPDATED_LEADERBOARD = "LAST_TIME_UPDATED_LEADERBOARD";
	public static final String COUNTRY_SELECTED = "country_selected";

	/**
	 * Interstitial unit id loaded by AdsManager.reLoadInterstitial; the rewarded id is kept next
	 * to it.
	 */
	public static final String ADS_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000";
	public static final String ADS_REWARDED_ID = "ca-app-pub-0000000000000000/1111111111";
}
