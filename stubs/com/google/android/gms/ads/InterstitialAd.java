// Stand-in for Google Mobile Ads' InterstitialAd (an ad service that is not run here): no
// ad is fetched or shown. Showing logs it and reports the ad closed at once through the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i(AdView.TAG, "interstitial " + adUnitId + " load");
    }

    public void show() {
        Log.i(AdView.TAG, "interstitial " + adUnitId + " show");
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
