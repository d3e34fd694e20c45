// Stand-in for the OneSignal 3.x push service: keeps the tags that are sent.
package com.onesignal;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class OneSignal {
    public static final Map<String, String> tags = new HashMap<>();

    public enum OSInFocusDisplayOption { Notification }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        tags.put(key, value);
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /**
         * Empty here, whereas the real init starts the push service.
         */
        public void init() {
        }
    }
}
