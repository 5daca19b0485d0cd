/*
 * Packs a list of BloodSugarItem into one string with Gson and unpacks it again, so the list fits
 * one database column; a null list or null string gives null back.
 */
package com.ixrorio.tiyu.db.bloodsugar;

import com.google.gson.Gson;
import com.ixrorio.tiyu.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the items as JSON strings, each followed by "~".
 */
public class BloodSugarItemConverter {
    public String convertToDatabaseValue(List<BloodSugarItem> entityProperty) {
        if(entityProperty==null){
            return null;
        }else {
            StringBuilder sb = new StringBuilder();
            for(BloodSugarItem info:entityProperty){
                // Each JSON text is closed with "~", so an empty list yields "" and a single item
                // yields "{...}~".
                sb.append(new Gson().toJson(info, BloodSugarItem.class));
                sb.append("~");
            }
            LogUtils.logVerbose("ItemInfoConverter","convertToDatabaseValue: "+sb.toString());
            return sb.toString();
        }
    }

    public List<BloodSugarItem> convertToEntityProperty(String databaseValue) {
        if(databaseValue==null){
            return null;
        }else {
            String[] set = databaseValue.split("~");
            List<BloodSugarItem> list = new ArrayList<>();
            for(String s:set){
                // Empty pieces are skipped, so "" comes back as an empty list rather than a list
                // holding one null item.
                if(s.isEmpty()) continue;
                list.add(new Gson().fromJson(s, BloodSugarItem.class));
            }
            LogUtils.logVerbose("ItemInfoConverter","convertToEntityProperty: "+list);
            return list;
        }
    }
}
