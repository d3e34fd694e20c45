// Stand-in for a StartApp native ad (see StartAppSDK): a placeholder with a plain coloured image.
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;
import android.view.View;

public class NativeAdDetails {
    private final String title;
    private final Bitmap image = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);

    NativeAdDetails(String title) {
        this.title = title;
        image.eraseColor(0xFF00838F);
    }

    public String getTitle() {
        return title;
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    public void registerViewForInteraction(View view) {
    }
}
