/*
 * Converts the stadium-company survey answer between enum values and remote integer codes, in both
 * directions.
 */
package app.profile.mapper2

import profile.enums.WithWhoAreYouGoingToTheStadium
import javax.inject.Inject

class StadiumCompanyMapper @Inject constructor() {

    /**
     * Codes 1 to 5 map to answers; null, 0 and any other number give NONE_SELECTED, so an
     * unexpected code reads as no answer.
     */
    fun fromCode(code: Int?): WithWhoAreYouGoingToTheStadium {
        return when (code) {
            1 -> WithWhoAreYouGoingToTheStadium.FRIENDS
            2 -> WithWhoAreYouGoingToTheStadium.KIDS
            3 -> WithWhoAreYouGoingToTheStadium.FAMILY
            4 -> WithWhoAreYouGoingToTheStadium.OTHER
            5 -> WithWhoAreYouGoingToTheStadium.DONT_VISIT
            else -> WithWhoAreYouGoingToTheStadium.NONE_SELECTED
        }
    }

    fun toCode(withWhoAreYouGoingToTheStadium: WithWhoAreYouGoingToTheStadium): Int {
        return when (withWhoAreYouGoingToTheStadium) {
            WithWhoAreYouGoingToTheStadium.FRIENDS -> 1
            WithWhoAreYouGoingToTheStadium.KIDS -> 2
            WithWhoAreYouGoingToTheStadium.FAMILY -> 3
            WithWhoAreYouGoingToTheStadium.OTHER -> 4
            WithWhoAreYouGoingToTheStadium.DONT_VISIT -> 5
            // NONE_SELECTED is sent as 0, which fromCode reads back as NONE_SELECTED.
            WithWhoAreYouGoingToTheStadium.NONE_SELECTED -> 0
        }
    }
}
