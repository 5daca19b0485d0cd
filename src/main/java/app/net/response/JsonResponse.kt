/*
 * Reads the whole reply stream as UTF-8 text and parses it into a single JSON object.
 */
package app.net.response

import org.json.JSONObject
import java.io.InputStream

class JsonResponse(inputStream: InputStream) : Response<JSONObject>(inputStream) {
    override fun read(): JSONObject {
        return JSONObject(inputStream.readBytes().toString(Charsets.UTF_8))
    }
}
