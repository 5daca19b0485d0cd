/*
 * Reads firmware metadata from a JSON object and can write it back under the same keys through
 * toJson; only version and binUrl are visible outside.
 */
package app.net.model

import org.json.JSONObject

class FirmwareInfo(data: JSONObject) {
    private var title: String
    private var chipType = 0
    private var description: String
    var version: String
    private var forceUpdate = false
    var binUrl: String

    init {
        title = data.getString("title")
        chipType = data.getInt("chip_type")
        description = data.getString("description")
        version = data.getString("version")
        // The flag is true only when the server sends 0; for example, force_update 0 gives true.
        // toJson then writes it back as a boolean, not an int.
        forceUpdate = data.getInt("force_update") == 0
        binUrl = data.getString("bin_url")
    }

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("title", title)
        jsonObject.put("chip_type", chipType)
        jsonObject.put("description", description)
        jsonObject.put("version", version)
        jsonObject.put("force_update", forceUpdate)
        jsonObject.put("bin_url", binUrl)
        return jsonObject
    }
}
