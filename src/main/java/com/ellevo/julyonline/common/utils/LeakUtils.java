package com.ellevo.julyonline.common.utils;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Lets go of the Activity that an SDK object (Alipay's PayTask, QQ's Tencent) keeps, so the
 * Activity can be collected after the object is released.
 */
public class LeakUtils {

    public static void releaseAlipayTask(Object payTask) {
        clearContextFields(payTask);
    }

    public static void releaseTencentInstance(Object tencent) {
        clearContextFields(tencent);
    }

    /** Sets every non-static, non-final Context field of target (and its superclasses) to null. */
    private static void clearContextFields(Object target) {
        if (target == null) {
            return;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !Context.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(target, null);
                } catch (Exception ignored) {
                    // a field that cannot be written stays as it is
                }
            }
        }
    }
}
