/*
 * Tells whether an index is an ArrayList's last position; on an empty list only -1 matches.
 */
package app.util

import java.util.ArrayList

inline fun <reified T> ArrayList<T>.isLastIndex(index: Int) = lastIndex == index
