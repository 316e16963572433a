/*
 * Holds a private HashMap of string keys to string values, written through put or the copying
 * constructor and read through getString, which every typed getter calls before parsing. Because
 * parsing happens only on read, a malformed value is stored without complaint and fails only when
 * a typed getter reaches it.
 */
package com.solsavio.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * String-keyed parameter map with typed readers. An absent key gives null from every boxed reader
 * and 0 from getInt; values are parsed only when read.
 */
public class GrSDKParams {
    private Map<String, String> configs;

    /**
     * Each entry of the given map goes into this instance's own new HashMap, so later changes to
     * the caller's map are not seen here; passing null leaves the instance empty.
     */
    public GrSDKParams(Map<String, String> map) {
        this();
        if (map != null) {
            for (String key : map.keySet()) {
                put(key, map.get(key));
            }
        }
    }

    public GrSDKParams() {
        this.configs = new HashMap<>();
    }

    public String getString(String key) {
        if (this.configs.containsKey(key)) {
            return this.configs.get(key);
        }
        return null;
    }

    /**
     * An absent key yields 0 rather than null, so a stored 0 and a missing key read the same;
     * non-integer text throws NumberFormatException.
     */
    public int getInt(String key) {
        String value = getString(key);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public Float getFloat(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Float.valueOf(Float.parseFloat(value));
    }

    public Double getDouble(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Double.valueOf(Double.parseDouble(value));
    }

    public Long getLong(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Long.valueOf(Long.parseLong(value));
    }

    public Boolean getBoolean(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Boolean.valueOf(Boolean.parseBoolean(value));
    }

    /**
     * Short.parseShort accepts only -32768 to 32767, so a stored 40000 throws
     * NumberFormatException here even though put accepted it.
     */
    public Short getShort(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Short.valueOf(Short.parseShort(value));
    }

    public Byte getByte(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        return Byte.valueOf(Byte.parseByte(value));
    }

    /**
     * Emits one key=value line per entry, each ending in a newline, in HashMap order; an empty map
     * gives an empty string.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String key : this.configs.keySet()) {
            sb.append(key);
            sb.append("=");
            sb.append(this.configs.get(key));
            sb.append("\n");
        }
        return sb.toString();
    }

    public boolean contains(String key) {
        return this.configs.containsKey(key);
    }

    public void put(String key, String value) {
        this.configs.put(key, value);
    }
}
