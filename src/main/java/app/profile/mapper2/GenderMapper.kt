package app.profile.mapper2

import gender.Gender2
import javax.inject.Inject

/**
 * The profile API's gendercode: 1 male, 2 female, 3 other (this project's choice; the code names
 * no codes).
 */
class GenderMapper @Inject constructor() {

    fun toGender(code: Int?): Gender2 {
        return when (code) {
            1 -> Gender2.MALE
            2 -> Gender2.FEMALE
            else -> Gender2.OTHER
        }
    }

    fun toGenderCode(gender: Gender2): String {
        return when (gender) {
            Gender2.MALE -> "1"
            Gender2.FEMALE -> "2"
            Gender2.OTHER -> "3"
        }
    }
}
