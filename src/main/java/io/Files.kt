/*
 * Joins paths by string concatenation: a rooted relative path is returned unchanged, and otherwise
 * it is appended to the base with a separator inserted only when needed.
 */
package io

import java.io.File

val File.extension: String get() = name.substringAfterLast('.', "")

fun File.resolveFile(relative: File): File {
  if (relative.isRooted) return relative
  val base = toString()
  val separatorChar = File.separatorChar
  return if (base.isNotEmpty() && !base.endsWith(separatorChar))
    File(base + separatorChar + relative)
  else
    File(base + relative)
}

fun File.resolve(relative: String): File {
  return resolveFile(File(relative))
}
