/*
 * Packs a list of BloodPressureItem into one string with Gson and unpacks it again, so the list
 * fits a single database column; null maps to null in both directions.
 */
package com.ixrorio.tiyu.db.bloodpressure;

import com.google.gson.Gson;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the items as JSON strings, each followed by "~".
 */
public class BloodPressureItemConverter {
    public String convertToDatabaseValue(List<BloodPressureItem> entityProperty) {
        if(entityProperty==null){
            return null;
        }else {
            StringBuilder sb = new StringBuilder();
            // Each item is written as its JSON plus "~", so two items give "{...}~{...}~". A "~"
            // inside a label would later split that item apart.
            for(BloodPressureItem info:entityProperty){
                sb.append(new Gson().toJson(info, BloodPressureItem.class));
                sb.append("~");
            }
            LogUtils.logVerbose("ItemInfoConverter","convertToDatabaseValue: "+sb.toString());
            return sb.toString();
        }
    }

    public List<BloodPressureItem> convertToEntityProperty(String databaseValue) {
        if(databaseValue==null){
            return null;
        }else {
            String[] set = databaseValue.split("~");
            List<BloodPressureItem> list = new ArrayList<>();
            for(String s:set){
                // Skips empty pieces, such as the lone "" that split returns for an empty stored
                // string, so "" reads back as an empty list.
                if(s.isEmpty()){
                    continue;
                }
                list.add(new Gson().fromJson(s, BloodPressureItem.class));
            }
            LogUtils.logVerbose("ItemInfoConverter","convertToEntityProperty: "+list);
            return list;
        }
    }
}
