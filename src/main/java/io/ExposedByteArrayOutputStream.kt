package io

import java.io.ByteArrayOutputStream

/**
 * Exposes a [getBuffer] function to get the underlying buffer of a [ByteArrayOutputStream].
 */
private class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
  /**
   * Returns the internal buffer.
   *
   *
   * WARNING!  This is where the data is actually stored.
   *
   * If you get this buffer, and change its contents, then you've just changed the contents of the [ByteArrayOutputStream] directly.
   *
   */
  fun getBuffer(): ByteArray {
    // This is the live array, which may be longer than size(); only the first size() bytes hold
    // written data.
    return buf
  }
}
