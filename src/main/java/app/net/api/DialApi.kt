/*
 * Fetches the dial list for a watch model and turns it into DialInfo objects. fetchDials builds
 * the URL from the tiyu.server system property, or a default host, and hands it to send. Its
 * callback decodes either a protobuf paginated payload or a JSON data array, depending on which
 * Response subtype send produced. Any parse error thrown inside the callback is caught by send and
 * reported through onError.
 */
package app.net.api

import app.net.HttpRequest
import app.net.response.JsonResponse
import app.net.response.ProtobufResponse
import app.net.response.Response
import app.net.model.DialInfo
import trans.Client
import trans.Paginate

object DialApi : HttpRequest() {
    fun fetchDials(
        model: String,
        onSuccess: (dials: List<DialInfo>?, response: Response<*>) -> Unit,
        onError: (Exception?) -> Unit,
        waitResponse: Boolean
    ) {
        val url = System.getProperty("tiyu.server", "https://goapi.watch-service.example") + "/api/dials/model/$model"

        send(
            url,
            "GET",
            "",
            "application/x-protobuf",
            { response: Response<*>, _: String ->
                var dials: MutableList<DialInfo>? = null

                // When waitResponse is false, the body is never parsed and onSuccess receives null
                // dials together with the unread response.
                if (waitResponse) {
                    if (response is ProtobufResponse) {
                        val content = response.body()

                        val any = content.data
                        any.parserForType

                        // The outer message's data field packs a PaginateResponse. Each of its
                        // dataCount entries in turn packs one Client.Dial, and these are parsed in
                        // index order, so entry 0 becomes dials[0].
                        val paginateResponse = Paginate.PaginateResponse.parser()
                            .parseFrom(any.value) as Paginate.PaginateResponse

                        val dataCount = paginateResponse.dataCount

                        dials = ArrayList()

                        for (i in 0 until dataCount) {
                            dials.add(
                                i,
                                DialInfo(Client.Dial.parseFrom(paginateResponse.getData(i).value))
                            )
                        }
                    } else if (response is JsonResponse) {
                        val content = response.body()

                        val dataArray = content.getJSONArray("data")

                        dials = ArrayList()

                        // Each element of the JSON data array must be an object; getJSONObject
                        // throws otherwise, and send reports that through onError.
                        for (i in 0 until dataArray.length()) {
                            val dialData = dataArray.getJSONObject(i)
                            dials.add(i, DialInfo(dialData))
                        }
                    }
                }

                onSuccess(dials, response)
            },
            onError
        )
    }
}
