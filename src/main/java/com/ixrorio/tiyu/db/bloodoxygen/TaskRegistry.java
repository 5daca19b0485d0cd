/*
 * Turns a list of blood-oxygen readings into one string and back: each item becomes Gson JSON
 * followed by "~", and parsing splits on "~" and parses each non-empty piece. For example, two
 * readings give "{...}~{...}~". An empty list gives "", which parses back to an empty list, and
 * null maps to null both ways. The split requires that no serialized item contains "~".
 */
package com.ixrorio.tiyu.db.bloodoxygen;

import com.google.gson.Gson;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 血氧数据列表与以"~"分隔的JSON字符串互相转换
 */
public class TaskRegistry {

    public List<BloodOxygenInfoBean> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        String[] databaseStrArry = databaseValue.split("~");
        List<BloodOxygenInfoBean> resArry = new ArrayList<>();
        for (String str : databaseStrArry) {
            if (str.isEmpty()) {
                continue;
            }
            BloodOxygenInfoBean model = new Gson().fromJson(str, BloodOxygenInfoBean.class);
            resArry.add(model);
        }
        LogUtils.logVerbose("ItemInfoConverter", "convertToEntityProperty: " + resArry);
        return resArry;
    }

    public String convertToDatabaseValue(List<BloodOxygenInfoBean> items) {
        if (items == null) {
            return null;
        }
        StringBuilder temp = new StringBuilder("");
        for (BloodOxygenInfoBean item : items) {
            String json = new Gson().toJson(item, BloodOxygenInfoBean.class);
            temp.append(json);
            temp.append("~");
        }
        LogUtils.logVerbose("ItemInfoConverter", "convertToDatabaseValue: " + temp.toString());
        return temp.toString();
    }


}
