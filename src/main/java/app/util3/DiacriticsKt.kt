/*
 * Strips accents by NFD-decomposing text, then deleting combining marks, so "é" becomes "e".
 */
package app.util3

import java.text.Normalizer

fun CharSequence.removeDiacritics(): String {
    val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return regex.replace(normalized, "")
}
