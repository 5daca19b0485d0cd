/*
 * Turns a list of PressureItemInfo into one string and back, so the list can be kept in a single
 * database column. Each item becomes Gson JSON followed by a tilde, and reading splits on the
 * tilde and parses each piece. Null maps to null in both directions.
 */
package com.ixrorio.tiyu.db.pressure;

import com.google.gson.Gson;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemInfoConverter {
    private static final String TAG = "ItemInfoConverter";

    public String convertToDatabaseValue(List<PressureItemInfo> list) {
        if (list == null) {
            return null;
        }


        StringBuilder stringBuilder = new StringBuilder();
        for (PressureItemInfo item : list) {
            // Each item gets a terminating tilde, so two items give "{...}~{...}~" and an empty
            // list gives the empty string.
            stringBuilder.append(new Gson().toJson(item, PressureItemInfo.class));

            stringBuilder.append("~");
        }
        LogUtils.logVerbose(TAG, "convertToDatabaseValue: " + stringBuilder.toString());
        return stringBuilder.toString();
    }

    public List<PressureItemInfo> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        // The empty string is how an empty list is written, so an empty list reads back as an
        // empty list.
        if (databaseValue.isEmpty()) {
            return new ArrayList<>();
        }

        // String.split drops trailing empty strings, so the final tilde adds no empty piece. For
        // example, "{...}~{...}~" splits into exactly two JSON strings.
        String[] strings = databaseValue.split("~");

        List<PressureItemInfo> list = new ArrayList<>();

        for (String string : strings) {
            list.add(new Gson().fromJson(string, PressureItemInfo.class));
        }
        LogUtils.logVerbose(TAG, "convertToEntityProperty: "+list);
        return list;
    }
}
