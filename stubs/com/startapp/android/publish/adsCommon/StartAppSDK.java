// Stand-in for the StartApp SDK (no ad service here): every load answers later on the main thread,
// with a placeholder ad, or with a failure while a test has set fill to false.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppSDK {
    public static boolean fill = true;

    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
