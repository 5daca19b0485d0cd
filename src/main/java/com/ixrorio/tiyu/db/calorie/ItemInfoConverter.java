/*
 * Turns a list of activity entries into one string and back. Each entry becomes Gson JSON followed
 * by "~", and reading splits on "~" and parses each non-empty piece. A null list or string maps to
 * null, and an empty list becomes "", which reads back as an empty list.
 */
package com.ixrorio.tiyu.db.calorie;

import com.google.gson.Gson;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 每项存为 JSON，各项之间以 "~" 分隔
 * */
public class ItemInfoConverter {


    public String toDatabaseValue(List<ItemInfo> itemInfos){
        if (itemInfos == null){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (ItemInfo itemInfo : itemInfos){
            // Gson writes fields, not getters, and by default leaves out null fields, so a null
            // count is stored absent rather than as 0.
            stringBuilder.append(new Gson().toJson(itemInfo,ItemInfo.class));
            stringBuilder.append("~");
        }
        LogUtils.logVerbose("ItemInfoConverter","convertToDatabaseValue: "+stringBuilder.toString());
        return stringBuilder.toString();
    }

    public List<ItemInfo> toEntityProperty(String databaseValue){
        if (databaseValue == null){
            return null;
        }

        String[] splits = databaseValue.split("~");
        List<ItemInfo> itemInfos = new ArrayList<>();
        for (String itemInfoJson : splits){
            // "".split("~") yields one empty piece, and "~~" yields another. Skipping them means
            // Gson is never handed empty text.
            if (itemInfoJson.isEmpty()){
                continue;
            }
            itemInfos.add(new Gson().fromJson(itemInfoJson,ItemInfo.class));
        }
        LogUtils.logVerbose("ItemInfoConverter","convertToEntityProperty: "+itemInfos);
        return itemInfos;
    }

}
