package sdk;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection reads into ad SDK objects: a field by name (searching superclasses) or a method call by name.
 */
public class AdSdkAccessor {

    public static Object getObject(Object target, String fieldName) {
        if (target == null) {
            return null;
        }
        Class<?> clz = target.getClass();
        while (clz != null) {
            try {
                Field field = clz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                clz = clz.getSuperclass();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public static Object getViewField(View view, String fieldName) {
        return getObject(view, fieldName);
    }

    public static Object invokeField(Object target, String methodName, Class<?>[] paramTypes, Object[] args) {
        if (target == null) {
            return null;
        }
        Class<?>[] types = paramTypes == null ? new Class<?>[0] : paramTypes;
        Class<?> clz = target.getClass();
        while (clz != null) {
            try {
                Method method = clz.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method.invoke(target, args);
            } catch (NoSuchMethodException e) {
                clz = clz.getSuperclass();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }
}
