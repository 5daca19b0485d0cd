/*
 * Downloads a URL into a file on the calling thread, holding the whole body in memory before
 * creating saveFile. onDownloaded runs only if every step succeeds. On any exception the method
 * prints the stack trace, closes whatever was opened and returns without calling back.
 */
package com.ixrorio.tiyu.util

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object FileDownloader {
    fun download(fileUrl: String, saveFile: File, onDownloaded: () -> Unit) {
        var urlConnection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            val url = URL(fileUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.setConnectTimeout(10000)
            urlConnection.setReadTimeout(20000)
            // getContentLength returns -1 when the server sends no length; here the value is only
            // logged.
            val length = urlConnection.getContentLength()
            println("文件大小$length")
            inputStream = urlConnection.getInputStream()
            val bytestream = ByteArrayOutputStream()
            val bytes = ByteArray(2048)
            var readBytesNum: Int
            while ((inputStream.read(bytes).also { readBytesNum = it }) > 0) {
                println("正在下载$readBytesNum")
                bytestream.write(bytes, 0, readBytesNum)
            }
            bytestream.close()
            val byteArray: ByteArray = bytestream.toByteArray()
            // The file is opened only after the full body has been read, so a failed transfer
            // leaves any existing saveFile unchanged.
            outputStream = FileOutputStream(saveFile)
            outputStream.write(byteArray)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        } finally {
            urlConnection?.disconnect()
            inputStream?.close()
            outputStream?.close()
        }
        onDownloaded()
    }
}
