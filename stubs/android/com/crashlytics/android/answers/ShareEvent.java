// Stand-in for Crashlytics Answers (not served by any registry here): a share event and its
// attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareEvent {

    private final Map<String, String> attributes = new LinkedHashMap<>();

    public ShareEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return attributes.toString();
    }
}
