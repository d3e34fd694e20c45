// Stand-in for the StartApp interstitial (see StartAppSDK): showAd counts the ads shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static int shown;

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
        shown++;
    }
}
