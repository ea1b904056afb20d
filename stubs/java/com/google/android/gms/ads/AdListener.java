// Stand-in for Google Mobile Ads' AdListener (an ad service): the stand-in InterstitialAd never
// loads an ad, so onAdClosed is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
