package io

import java.io.File

private fun getRootLength(path: String): Int {
  val separatorChar = File.separatorChar
  val start = path.indexOf(separatorChar, 0)
  if (start == 0) {
    if (path.length > 1 && path[1] == separatorChar) {
      // UNC: root is slashes plus next component
      val index = path.indexOf(separatorChar, 2)
      if (index >= 0) {
        val nextIndex = path.indexOf(separatorChar, index + 1)
        return if (nextIndex >= 0) nextIndex + 1 else path.length
      }
    }
    // A single leading separator, or a UNC prefix with no separator after the server name, gives a
    // one-char root.
    return 1
  }
  if (start > 0 && path[start - 1] == ':') {
    // "C:\..."
    return start + 1
  }
  return if (start == -1 && path.endsWith(':')) {
    // "C:"
    path.length
  } else 0
}

/** Returns `true` if the path has a root component. */
val File.isRooted: Boolean
  get() = getRootLength(path) > 0
