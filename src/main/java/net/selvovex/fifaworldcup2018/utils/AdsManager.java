/*
 * Decides when to show a full-screen interstitial ad through the Google Mobile Ads SDK, and keeps
 * one ad loaded. A single shared instance counts user actions through newAction.
 * shouldShowInterstitial answers true only for non-premium users, and only once an ad is loaded
 * and at least three actions have built up; otherwise it starts a load if no ad is loaded or
 * loading. Callers then call showInterstitial, which resets the count. Because this instance is
 * the ad's listener, it loads a fresh ad when the user closes one.
 */
package net.selvovex.fifaworldcup2018.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsManager extends AdListener {

    private InterstitialAd mInterstitialAd;

    /**
     * Actions counted since the last shown ad; only showInterstitial resets it.
     */
    private int actions;

    private AdsManager(){
        MobileAds.initialize(RProperties.contextOfApplication, "ca-app-pub-0000000000000000~0000000000");
        // No ad exists yet, so for a non-premium user this call starts the first load right after
        // the SDK is initialized.
        shouldShowInterstitial();
    }

    private static AdsManager instance;

    public static AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public boolean shouldShowInterstitial(){
        if(RProperties.isPremiumUser()){
            return false;
        }
        if(isInterstitialLoaded()){
            // Example: with an ad ready, three newAction calls give 3 >= 3 and so true; after two
            // calls it stays false.
            return this.actions >= 3;
        } else if(shouldReloadInterstitial()){
            reLoadInterstitial();
        }
        return false;
    }

    private boolean isInterstitialLoaded() {
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    private boolean shouldReloadInterstitial(){
        // A null ad, or one neither loaded nor loading, needs a new request; an ad still loading
        // is left alone so requests don't stack up.
        return mInterstitialAd == null || (!mInterstitialAd.isLoaded() && !mInterstitialAd.isLoading());
    }

    private void reLoadInterstitial(){
        mInterstitialAd = new InterstitialAd(RProperties.contextOfApplication);
        // Registering this instance as the listener is what lets onAdClosed start the next load.
        mInterstitialAd.setAdListener(this);
        mInterstitialAd.setAdUnitId(RConstants.ADS_INTERSTITIAL_ID);
        final AdRequest.Builder builder = new AdRequest.Builder()
                .addTestDevice(RConstants.TEST_DEVICE_SAMSUNG_S8_PLUS)
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB") //Samsung Galaxy J7
                .addTestDevice(RConstants.TEST_DEVICE_GOOGLE_PIXEL)
                .addTestDevice(RConstants.TEST_DEVICE_GOOGLE_PIXEL_XL_2)
                .addTestDevice(RConstants.TEST_DEVICE_GOOGLE_PIXEL_XL_3)
                .addTestDevice(RConstants.TEST_DEVICE_GOOGLE_PIXEL_XL_4);
        mInterstitialAd.loadAd(builder.build());
    }

    /**
     * Assumes an ad object exists, so call this only after shouldShowInterstitial has returned
     * true.
     */
    public void showInterstitial(){
        mInterstitialAd.show();
        this.actions = 0;
    }

    public void newAction(){
        this.actions++;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        reLoadInterstitial();
    }
}
