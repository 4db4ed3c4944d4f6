/*
 * Copies a reader into a writer through one reused char buffer until read returns -1, counting
 * chars; readText collects everything into a string.
 */
package io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
  var bytesCopied: Long = 0
  val buffer = CharArray(bufferSize)
  var bytes = read(buffer)
  while (bytes >= 0) {
    out.write(buffer, 0, bytes)
    bytesCopied += bytes
    bytes = read(buffer)
  }
  return bytesCopied
}

fun Reader.readText(): String {
  val buffer = StringWriter()
  copyTo(buffer)
  return buffer.toString()
}
