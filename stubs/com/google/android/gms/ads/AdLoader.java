// Stand-in for the Google Mobile Ads native loader (see MobileAds): each requested ad arrives on its
// own, or fails on its own.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener onLoaded;
    private AdListener adListener;

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int count) {
        for (int i = 1; i <= count; i++) {
            String headline = "AdMob ad " + i;
            MobileAds.later(() -> {
                if (MobileAds.fill) onLoaded.onUnifiedNativeAdLoaded(new UnifiedNativeAd(headline));
                else if (adListener != null) adListener.onAdFailedToLoad(3);
            });
        }
    }

    public static class Builder {
        private final AdLoader loader = new AdLoader();

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            loader.onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            loader.adListener = listener;
            return this;
        }

        /**
         * The options are ignored in this stub, unlike the real builder, which applies them to the
         * ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return loader;
        }
    }
}
