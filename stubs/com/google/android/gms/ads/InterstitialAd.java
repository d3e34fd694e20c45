// Stand-in for the Google Mobile Ads interstitial (see MobileAds): show() counts the ad as shown and
// closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public int shown;
    private boolean loading;
    private boolean loaded;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * No unit id is needed here, whereas the real interstitial throws IllegalStateException when
     * loadAd comes first.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.later(() -> {
            loading = false;
            loaded = MobileAds.fill;
            if (!loaded && adListener != null) adListener.onAdFailedToLoad(3);
        });
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shown++;
        if (adListener != null) adListener.onAdClosed();
    }
}
