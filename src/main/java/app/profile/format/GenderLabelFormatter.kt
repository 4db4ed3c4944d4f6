package app.profile.format

import gender.Gender2
import javax.inject.Inject
import app.source.LanguageUseCase

class GenderLabelFormatter @Inject constructor(
    private val getStringForKey: LanguageUseCase
) {
    fun genderLabel(genderType: Gender2): String {
        // This when has no else branch, so it must stay exhaustive. A new Gender2 value needs its
        // own string key here.
        return when (genderType) {
            Gender2.MALE -> getStringForKey.getString("account_gender_option_male")
            Gender2.FEMALE -> getStringForKey.getString("account_gender_option_female")
            Gender2.OTHER -> getStringForKey.getString("account_gender_option_other")
        }
    }
}
