/*
 * Reads a string value from an org.json object, walking into nested objects along a dotted name.
 */
package com.ixrorio.tiyu.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON处理工具
 */
public class JsonUtils {
    static {
        new com.google.gson.Gson();
    }

    /**
     * 获取jsonobject对象里面的值，值不存在则返回null
     * jsonObj为对象
     * jsonName为名称，顶层对象可以直接写名称，对象里面的对象用点符号来写，导航到要拿到的位置。
     */
    public static String getJsonString(JSONObject jsonObj, String jsonName) {
        if (jsonObj == null) {
            return null;
        }
        try {
            if (jsonName.contains(".")) {//说明是对象里面的字段
                String jsonStr3 = null;
                String[] jsonStr1 = jsonName.split("\\.");
                // For "data.user.name" the loop steps into data, then user, and reads name as a
                // string; a key missing at any step returns null at once.
                for (int i = 0; i < jsonStr1.length; i++) {
                    if (!jsonObj.has(jsonStr1[i])) {
                        return jsonStr3;
                    }
                    //因为字符串数组的最后一个一定是字符串的名称
                    if (i == jsonStr1.length - 1) {
                        jsonStr3 = jsonObj.getString(jsonStr1[i]);
                    } else {
                        jsonObj = jsonObj.getJSONObject(jsonStr1[i]);
                    }
                }
                // A value whose text is exactly "null" is returned as null, in this branch and in
                // the single-name branch.
                if ("null".equals(jsonStr3)) {
                    jsonStr3 = null;
                }
                return jsonStr3;
            } else {//说明是对象的名称
                String jsonStr = null;
                if (jsonObj.has(jsonName)) {
                    jsonStr = jsonObj.getString(jsonName);
                }
                if ("null".equals(jsonStr)) {
                    jsonStr = null;
                }
                return jsonStr;
            }
        } catch (JSONException e) {
        }
        // Reached only when a step is not an object or getString fails; the JSONException is
        // dropped and null returned. A null jsonName is not caught and fails earlier.
        return null;
    }

}
