/*
 * Reads a file or stream fully into a byte array, printing the stack trace and returning null when
 * input is null or I/O fails. readFile2Bytes opens the file, inputStream2Bytes buffers it through
 * input2OutputStream, and that method closes the stream via closeIO.
 */
package com.calrano.bluetoothsdk

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

object FileUtils {

    fun closeIO(vararg closeables: Closeable?) {
        try {
            // The catch wraps the whole loop, so an IOException from one close skips the
            // closeables after it.
            closeables.forEach { it?.close() }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Copies the whole stream into memory and always closes the input stream.
    fun input2OutputStream(inputStream: InputStream?): ByteArrayOutputStream? {
        if (inputStream == null) return null
        try {
            val bop = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            while (true) {
                // For example, a 2500-byte stream may arrive as reads of 1024, 1024 and 452, then
                // -1 at end of stream.
                val len = inputStream.read(buffer, 0, 1024)
                if (len == -1) {
                    break
                }
                bop.write(buffer, 0, len)
            }
            return bop
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            closeIO(inputStream)
        }
        // Reached only after an IOException was caught.
        return null
    }

    fun inputStream2Bytes(inputStream: InputStream?): ByteArray? {
        return input2OutputStream(inputStream)?.toByteArray()
    }

    /**
     * A missing file yields null.
     */
    fun readFile2Bytes(file: File?): ByteArray? = if (file == null) null else try {
        inputStream2Bytes(FileInputStream(file))
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        null
    }
}
