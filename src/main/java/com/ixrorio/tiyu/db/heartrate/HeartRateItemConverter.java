/*
 * Packs a list of HeartRateItem into one string with Gson and reads it back, so the list can sit
 * in one database column; null goes to null both ways.
 */
package com.ixrorio.tiyu.db.heartrate;

import com.google.gson.Gson;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the items as JSON strings, each followed by "~".
 */
public class HeartRateItemConverter {
    public String convertToDatabaseValue(List<HeartRateItem> entityProperty) {
        if(entityProperty==null){
            return null;
        }else {
            StringBuilder sb = new StringBuilder();
            // The output is each item's JSON followed by "~", e.g. "{...}~{...}~" for two items
            // and "" for none. A "~" inside a label would break the item apart on reading.
            for(HeartRateItem info:entityProperty){
                sb.append(new Gson().toJson(info, HeartRateItem.class));
                sb.append("~");
            }
            LogUtils.logVerbose("ItemInfoConverter","convertToDatabaseValue: "+sb.toString());
            return sb.toString();
        }
    }

    public List<HeartRateItem> convertToEntityProperty(String databaseValue) {
        if(databaseValue==null){
            return null;
        }else {
            String[] set = databaseValue.split("~");
            List<HeartRateItem> list = new ArrayList<>();
            for(String s:set){
                // Empty pieces are skipped, so an empty stored string gives an empty list and
                // never a null entry.
                if(s.isEmpty()){
                    continue;
                }
                list.add(new Gson().fromJson(s, HeartRateItem.class));
            }
            LogUtils.logVerbose("ItemInfoConverter","convertToEntityProperty: "+list);
            return list;
        }
    }
}
