/*
 * Stores and reads key-value settings in one private SharedPreferences file opened through the
 * application context. put picks the typed setter from the runtime class of the value and writes
 * with apply, which updates the in-memory copy at once and saves to disk later. get reads the raw
 * stored object from getAll and converts it toward the default's type, parsing text when needed.
 */
package com.ixrorio.tiyu.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * SharedPreferences 存取工具
 * Values are kept in one preferences file. put stores a value under the type it has; get returns
 * the stored value converted to the type of the default it is given (callers cast the result), or
 * the default when nothing is stored.
 */
public class SpUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        // The application context means the same preferences file whichever Activity or Service
        // passes itself in.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型写入；null 删除该键
     */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer || object instanceof Short || object instanceof Byte) {
            // Short and Byte are widened to int, so reading them back with an Integer default
            // gives an Integer.
            editor.putInt(key, ((Number) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Double) {
            // Doubles are stored with float precision; reading back with a Double default widens
            // the float again.
            editor.putFloat(key, ((Double) object).floatValue());
        } else if (object instanceof Set) {
            editor.putStringSet(key, (Set<String>) object);
        } else {
            // Any other type is stored as its toString text, so it comes back as a String.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * 读取数据，返回值的类型与默认值相同
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // getAll returns the value in the type it was written with, so a type mismatch with the
        // default is converted below instead of throwing as getInt on a string key would.
        Object value = getSp(context).getAll().get(key);
        if (value == null || defaultObject == null) {
            // With nothing stored the default comes back; with a null default there is no target
            // type, so the raw stored value comes back.
            return value == null ? defaultObject : value;
        }
        if (defaultObject instanceof String) {
            return String.valueOf(value);
        }
        try {
            if (defaultObject instanceof Integer) {
                // Example: a stored String "42" with default 0 parses to 42, a stored Long 5
                // becomes Integer 5, and "abc" throws and returns the default.
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
            } else if (defaultObject instanceof Long) {
                return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString().trim());
            } else if (defaultObject instanceof Float) {
                return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString().trim());
            } else if (defaultObject instanceof Double) {
                return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString().trim());
            } else if (defaultObject instanceof Boolean) {
                // parseBoolean gives true only for "true" in any case; any other text becomes
                // false, not the default.
                return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString().trim());
            }
        } catch (NumberFormatException e) {
            return defaultObject;
        }
        // Defaults of other types, such as a Set, get the stored object back unconverted.
        return value;
    }

    /**
     * 移除某个键对应的值
     */
    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }
}
