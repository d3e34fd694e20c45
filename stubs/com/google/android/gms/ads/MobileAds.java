// Stand-in for the Google Mobile Ads SDK (no ad service here): every load answers later on the main
// thread, with a placeholder ad, or with a failure while a test has set fill to false.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static boolean fill = true;

    public static void initialize(Context context) {
    }

    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
