/*
 * Fetches firmware metadata for one model and version as a FirmwareInfo, using send with a JSON
 * content type and the tiyu.server property to override the host.
 */
package app.net.api

import app.net.HttpRequest
import app.net.response.JsonResponse
import app.net.response.Response
import app.net.model.FirmwareInfo

object FirmwareApi : HttpRequest() {
    fun fetchFirmwareInfo(
        model: String,
        version: String,
        onSuccess: (firmwareInfo: FirmwareInfo?, response: Response<*>) -> Unit,
        onError: (Exception?) -> Unit,
        waitResponse: Boolean
    ) {
        val url = System.getProperty("tiyu.server", "https://www.watch-service.example") + "/api/firmware/info/model/$model/version/$version?channel=1"

        send(
            url,
            "GET",
            "",
            "application/json",
            { response: Response<*>, _: String ->
                var firmwareInfo: FirmwareInfo? = null

                // firmwareInfo stays null when waitResponse is false or the response came back as
                // protobuf. A missing JSON key makes FirmwareInfo throw, and send turns that into
                // onError.
                if (waitResponse) {
                    if (response is JsonResponse) {
                        val content = response.body()

                        firmwareInfo = FirmwareInfo(content)
                    }
                }

                onSuccess(firmwareInfo, response)
            },
            onError
        )
    }
}
