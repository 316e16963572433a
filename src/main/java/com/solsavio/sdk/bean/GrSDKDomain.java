/*
 * Wraps a private HashMap of string keys to string values, filled by put or by the copying
 * constructor and read back through getString or the parsing getters built on it. Iteration in
 * toString follows HashMap order, which is not insertion order.
 */
package com.solsavio.sdk.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * String-keyed config map with typed readers. An absent key gives null from every boxed reader
 * and 0 from getInt; values are parsed on each read, not at put time.
 */
public class GrSDKDomain {
    private Map<String, String> configs;

    /**
     * Puts each entry of the given map into this instance's own new HashMap, so later puts or
     * removals on the caller's map do not reach it; a null map yields an empty instance.
     */
    public GrSDKDomain(Map<String, String> map) {
        this();
        if (map != null) {
            for (String key : map.keySet()) {
                put(key, map.get(key));
            }
        }
    }

    public GrSDKDomain() {
        this.configs = new HashMap<>();
    }

    public String getString(String key) {
        if (this.configs.containsKey(key)) {
            return this.configs.get(key);
        }
        return null;
    }

    /**
     * Unlike the other readers this returns a primitive, so an absent key gives 0; a present value
     * that is not a decimal int, such as 1.5 or abc, throws NumberFormatException.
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
        // Boolean.parseBoolean never throws: only true in any letter case gives true, so yes or 1
        // read as false.
        return Boolean.valueOf(Boolean.parseBoolean(value));
    }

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
