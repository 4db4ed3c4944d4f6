/*
 * PDF extension check that ignores case, substring match against any entry of a list (false when
 * the list is empty), and trim-then-lowercase.
 */
package app.util

import java.util.Locale

inline fun String.isPdfFile() = lowercase(Locale.getDefault()).endsWith(".pdf")

inline fun String.containsAny(list: List<String>): Boolean = list.any { this.contains(it) }

inline fun String.trimmedLowercase() = trim().lowercase()
