package ranking3

import javax.inject.Inject

/**
 * A table position as its row shows it.
 */
class RankFormatter @Inject constructor() {
    fun format(position: Int): String = position.toString()
}
