// Stand-in for the Google Mobile Ads banner (see MobileAds): a loaded banner is a placeholder view.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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

    /**
     * This stub loads without an ad size or unit id, whereas the real banner throws
     * IllegalStateException if either is unset.
     */
    public void loadAd(AdRequest request) {
        MobileAds.later(() -> {
            if (!MobileAds.fill) {
                if (adListener != null) adListener.onAdFailedToLoad(3);
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("AdMob banner");
            placeholder.setBackgroundColor(0xFFFFE082);
            placeholder.setTextColor(0xFF000000);
            addView(placeholder);
        });
    }
}
