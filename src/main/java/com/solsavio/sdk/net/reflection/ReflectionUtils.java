package com.solsavio.sdk.net.reflection;

import java.lang.reflect.Type;

public class ReflectionUtils {

    /**
     * The type descriptor JsonUtility builds objects from.
     */
    public static Type discoverType(Class<?> cls) {
        // Returns the class itself, so JsonUtility treats it as a bean or a scalar, never as a
        // List.
        return cls;
    }
}
