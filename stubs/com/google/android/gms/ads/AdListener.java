// Stand-in for Google Mobile Ads' AdListener (not served here): the callback an interstitial
// calls when it is dismissed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
