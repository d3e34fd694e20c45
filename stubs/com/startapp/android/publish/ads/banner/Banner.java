// Stand-in for the StartApp banner (see StartAppSDK): a loaded banner is a placeholder view.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    public void loadAd() {
        StartAppSDK.later(() -> {
            if (!StartAppSDK.fill) return;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("StartApp banner");
            placeholder.setBackgroundColor(0xFF80DEEA);
            placeholder.setTextColor(0xFF000000);
            addView(placeholder);
        });
    }
}
