/*
 * Holds one dial's title, ids and picture and binary URLs. It is filled either from a JSON object
 * with snake_case keys or from a Client.Dial message, and the JSON getters throw when a key is
 * absent.
 */
package app.net.model

import org.json.JSONObject
import trans.Client

class DialInfo {
    val title: String
    val customId: Int
    val labelId: Int
    val picUrl: String
    val binUrl: String

    constructor(data: JSONObject) {
        title = data.getString("title")
        customId = data.getInt("custom_id")
        labelId = data.getInt("label_id")
        picUrl = data.getString("pic_url")
        binUrl = data.getString("bin_url")
    }

    constructor(data: Client.Dial) {
        title = data.title
        customId = data.customId
        labelId = data.labelId
        picUrl = data.picUrl
        binUrl = data.binUrl
    }
}
