/*
 * Parses a JSON text and converts the value to the requested type by recursion. List types are
 * converted element by element; String, int and long are converted from their text. Any other
 * class is built as a bean whose own declared fields are read from the JSON.
 */
package com.solsavio.sdk.net.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds beans from JSON: field name = key; nested beans and List fields are filled too, numbers
 * given as strings are converted. Absent or null keys leave the field as it is.
 */
public class JsonUtility {

    public static Object createStrongObjectFromJSON(Type type, String json) throws Exception {
        return convert(new JSONTokener(json).nextValue(), type);
    }

    private static Object convert(Object value, Type type) throws Exception {
        // Any parameterized type is treated as a list of its first type argument; the value must
        // be a JSONArray or the cast throws.
        if (type instanceof ParameterizedType) {
            // List<X>
            Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : convert(array.get(i), itemType));
            }
            return list;
        }
        Class<?> cls = (Class<?>) type;
        // Values already of the target class pass through. A JSON number for an int field does not
        // pass, because int.class matches no object, so it goes through its text instead.
        if (cls.isInstance(value)) {
            return value;
        }
        String text = String.valueOf(value).trim();
        if (cls == String.class) {
            return text;
        }
        if (cls == int.class || cls == Integer.class) {
            // BigDecimal accepts decimal text and intValue drops the fraction, so "12.7" gives 12.
            return new BigDecimal(text).intValue();
        }
        if (cls == long.class || cls == Long.class) {
            return new BigDecimal(text).longValue();
        }
        JSONObject object = (JSONObject) value;
        // Needs a no-arg constructor, which may be private; without one, getDeclaredConstructor
        // throws.
        Constructor<?> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object bean = constructor.newInstance();
        // Only fields declared on cls itself are filled, and static ones are skipped.
        for (Field field : cls.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || object.isNull(field.getName())) {
                continue;
            }
            field.setAccessible(true);
            field.set(bean, convert(object.get(field.getName()), field.getGenericType()));
        }
        return bean;
    }
}
