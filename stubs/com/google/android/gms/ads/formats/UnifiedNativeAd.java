// Stand-in for a Google Mobile Ads native ad (see MobileAds): a placeholder with plain coloured art.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import java.util.Collections;
import java.util.List;

public class UnifiedNativeAd {
    private final String headline;
    private final Image icon = new Image(new ColorDrawable(0xFFE65100));
    private final List<Image> images = Collections.singletonList(new Image(new ColorDrawable(0xFF2E7D32)));

    public UnifiedNativeAd(String headline) {
        this.headline = headline;
    }

    public String getHeadline() {
        return headline;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Fixed in this stub; the real ad gives the call to action that came with it.
     */
    public String getCallToAction() {
        return "Open";
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
