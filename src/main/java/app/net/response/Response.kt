package app.net.response

import java.io.InputStream

/**
 * A reply body read from the connection's stream on the first body() call, which must come
 * before HttpRequest.send closes the connection; later calls return the same content.
 */
abstract class Response<T>(protected val inputStream: InputStream) {
    private val content: T by lazy { read() }

    fun body(): T = content

    protected abstract fun read(): T
}
