// Stand-in for the code-protection runtime's Utils: it runs no hidden method body. Each call
// answers the empty value of the calling method's declared return type: null for an object
// type or void, the boxed zero (false, 0, 0L, 0.0, ...) for a primitive type, so a caller that
// unboxes the answer does not throw. The arguments are not looked at.
package com.netease.nis.sdkwrapper;

import java.lang.reflect.Array;

public final class Utils {

    private Utils() {
    }

    public static Object rL(Object[] args) {
        return emptyValueOf(callerReturnType());
    }

    private static Object emptyValueOf(Class<?> type) {
        if (type == null || !type.isPrimitive() || type == void.class) {
            return null;
        }
        // A new one-element primitive array holds the zero value of its type, read back boxed.
        return Array.get(Array.newInstance(type, 1), 0);
    }

    /** The declared return type of the method that called rL. */
    private static Class<?> callerReturnType() {
        return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
                .walk(frames -> frames
                        .filter(f -> f.getDeclaringClass() != Utils.class)
                        .findFirst()
                        .map(f -> f.getMethodType().returnType())
                        .orElse(null));
    }
}
