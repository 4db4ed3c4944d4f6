package app.profile.format

import app.profile.model.Gender
import app.source.LanguageUseCase

class GenderLabelFormatter (
    private val getStringForKey: LanguageUseCase
) {
    fun genderLabel(genderType: Gender): String {
        // This when has no else branch, so it must stay exhaustive. A new Gender value needs its
        // own string key here.
        return when (genderType) {
            Gender.MALE -> getStringForKey.getString("account_gender_option_male")
            Gender.FEMALE -> getStringForKey.getString("account_gender_option_female")
            Gender.OTHER -> getStringForKey.getString("account_gender_option_other")
        }
    }
}
