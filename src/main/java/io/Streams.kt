/*
 * Pumps an input stream into an output through one fixed buffer until read returns -1, returning
 * the byte count; readBytes gathers the whole stream in memory.
 */
package io

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.max

fun InputStream.copyTo(out: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
  var bytesCopied: Long = 0
  val buffer = ByteArray(bufferSize)
  var bytes = read(buffer)
  while (bytes >= 0) {
    out.write(buffer, 0, bytes)
    bytesCopied += bytes
    bytes = read(buffer)
  }
  return bytesCopied
}

fun InputStream.readBytes(): ByteArray {
  val buffer = ByteArrayOutputStream(max(DEFAULT_BUFFER_SIZE, available()))
  copyTo(buffer)
  return buffer.toByteArray()
}
