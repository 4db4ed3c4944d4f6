package ranking3

import javax.inject.Inject

/**
 * The goals a team scored as its row shows them.
 */
class GoalsScoredFormatter @Inject constructor() {
    fun format(goalsScored: Int): String = goalsScored.toString()
}
