package com.iflytek.param;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the speech SDK's session parameters: a "key=value,key=value" string, read back by key.
 */
public class ParamStore {
    private final Map<String, String> values = new HashMap<String, String>();

    /** Replaces the parameters with those of the string; null clears them. */
    public void setParams(String params, ParamMode mode) {
        values.clear();
        if (params == null) {
            return;
        }
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : "true".equals(value) || "1".equals(value);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(values.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
