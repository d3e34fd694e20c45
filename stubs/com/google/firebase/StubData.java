// Stand-in helper for the Firebase stand-ins: reads one section of the JSON data file named by the
// system property "firebase.data", with objects as HashMap and arrays as ArrayList.
package com.google.firebase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

public final class StubData {
    public static HashMap<String, Object> section(String name) throws Exception {
        File file = new File(System.getProperty("firebase.data", "stubs/firebase.json"));
        JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        return (HashMap<String, Object>) convert(root.getJSONObject(name));
    }

    private static Object convert(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            HashMap<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, convert(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(convert(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
