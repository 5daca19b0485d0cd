/*
 * Turns a list of temperature items into one string and back. Each item becomes Gson JSON followed
 * by "~", and reading splits on "~" and parses every piece. A null list or string maps to null.
 */
package com.ixrorio.tiyu.db.temperatureinfo;

import com.google.gson.Gson;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每项存为 JSON，各项之间以 "~" 分隔
 * */
public class TemperatureItemInfoConverter {


    public String toDatabaseValue(List<TemperatureItemInfo> itemInfos){
        if (itemInfos == null){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TemperatureItemInfo itemInfo : itemInfos){
            stringBuilder.append(new Gson().toJson(itemInfo,TemperatureItemInfo.class));
            stringBuilder.append("~");
        }
        // Uses the same log tag as the calorie converter, so a filter on that tag shows both.
        LogUtils.logVerbose("ItemInfoConverter","convertToDatabaseValue: "+stringBuilder.toString());
        return stringBuilder.toString();
    }

    public List<TemperatureItemInfo> toEntityProperty(String databaseValue){
        if (databaseValue == null){
            return null;
        }

        // "".split("~") would give one empty piece, so empty input becomes no pieces and reads
        // back as an empty list. Java's split drops trailing empty pieces, so "{..}~{..}~" yields
        // two items.
        String[] splits = databaseValue.isEmpty() ? new String[0] : databaseValue.split("~");
        List<TemperatureItemInfo> itemInfos = new ArrayList<>();
        for (String itemInfoJson : splits){
            itemInfos.add(new Gson().fromJson(itemInfoJson,TemperatureItemInfo.class));
        }
        LogUtils.logVerbose("ItemInfoConverter","convertToEntityProperty: "+itemInfos);
        return itemInfos;
    }

}
