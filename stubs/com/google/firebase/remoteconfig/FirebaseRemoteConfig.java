// Stand-in for Firebase Remote Config: the activated values of the data file's "remoteconfig"
// section over the defaults, all kept as strings.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StubData;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        keepAsStrings(defaults, values);
        return Tasks.forResult(null);
    }

    /**
     * Always true here, whereas the real call gives false when the fetched values were already
     * active.
     */
    public Task<Boolean> fetchAndActivate() {
        try {
            keepAsStrings(activated, StubData.section("remoteconfig"));
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static void keepAsStrings(Map<String, String> into, Map<String, Object> values) {
        into.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) into.put(e.getKey(), String.valueOf(e.getValue()));
    }

    private String value(String key) {
        String v = activated.get(key);
        return v != null ? v : defaults.get(key);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(value(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Only the exact string true counts here; the real getBoolean also accepts 1, yes, on and the
     * like, in any case.
     */
    public boolean getBoolean(String key) {
        return "true".equals(value(key));
    }
}
