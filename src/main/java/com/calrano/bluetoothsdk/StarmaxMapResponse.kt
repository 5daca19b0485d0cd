/*
 * Pairs a notification type with an optional map of fields and renders both as a JSON object with
 * the keys "type" and "json". toString returns that same text.
 */
package com.calrano.bluetoothsdk

import com.calrano.bluetoothsdk.data.NotifyType
import org.json.JSONObject
import org.json.JSONStringer

class StarmaxMapResponse(val obj: Map<String, Any>?, val type: NotifyType) {
    fun toJson(): String {
        val js = JSONStringer()
        js.`object`()
            .key("type").value(type)
            .key("json").value(obj?.let { JSONObject(it) }).endObject()
        return js.toString()
    }

    override fun toString(): String {
        return toJson()
    }
}
