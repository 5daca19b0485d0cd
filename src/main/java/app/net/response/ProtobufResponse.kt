package app.net.response

import trans.Reply
import java.io.InputStream

/**
 * An application/x-protobuf body: a trans.Reply whose data (a protobuf Any) holds the payload.
 */
class ProtobufResponse(inputStream: InputStream) : Response<Reply>(inputStream) {
    override fun read(): Reply {
        return Reply.parseFrom(inputStream.readBytes())
    }
}
