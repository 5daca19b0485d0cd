/*
 * Sends one blocking HTTP request and reports the result through callbacks rather than a return
 * value. send opens the connection and writes the body only when it is non-empty. On a 200
 * response it wraps the stream in a ProtobufResponse or JsonResponse, chosen by the server's media
 * type, and passes it to onSuccess with the raw Content-Type. Other status codes give
 * onError(null). Any exception, including one thrown by onSuccess itself, is passed to onError,
 * and the connection is disconnected in finally after the callbacks have returned.
 */
package app.net

import app.net.response.JsonResponse
import app.net.response.ProtobufResponse
import app.net.response.Response
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

open class HttpRequest {
    fun send(
        url: String,
        requestMethod: String,
        body: String,
        contentType: String,
        onSuccess: (Response<*>, String) -> Unit,
        onError: (Exception?) -> Unit
    ) {
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(url)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = requestMethod

            urlConnection.connectTimeout = 5000
            urlConnection.readTimeout = 5000
            urlConnection.setRequestProperty("Content-Type", contentType)

            // doOutput has to be set before connect(), because it cannot be changed once the
            // connection is open.
            if (body != "") urlConnection.doOutput = true

            urlConnection.connect() // 建立连接

            if (body != "") {
                // 写入请求体
                val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream, "UTF-8"))
                writer.write(body)
                writer.close()
            }

            // Only exactly 200 counts as success, so other 2xx codes such as 201 or 204 also end
            // in onError(null).
            if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = urlConnection.inputStream

                // The server's Content-Type is matched ignoring parameters such as ";
                // charset=utf-8". Any other type calls neither callback.
                val mediaType = urlConnection.contentType?.substringBefore(";")?.trim()
                if (mediaType == "application/x-protobuf") {
                    onSuccess(ProtobufResponse(inputStream), urlConnection.contentType)
                } else if (mediaType == "application/json") {
                    onSuccess(JsonResponse(inputStream), urlConnection.contentType)
                }
            } else {
                onError(null)
            }
        } catch (e: Exception) {
            onError(e)
        } finally {
            urlConnection?.disconnect() // 断开连接
        }
    }
}
