// Stand-in for the StartApp native loader (see StartAppSDK): fills getNativeAds() with the number of
// ads asked for.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        StartAppSDK.later(() -> {
            if (!StartAppSDK.fill) {
                listener.onFailedToReceiveAd(this);
                return;
            }
            for (int i = 1; i <= preferences.adsNumber; i++) nativeAds.add(new NativeAdDetails("StartApp ad " + i));
            listener.onReceiveAd(this);
        });
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
