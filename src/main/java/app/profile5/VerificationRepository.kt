package app.profile5

import language.Language
import profile.ProfileStorageRepository
import app.locale.LanguageResolver
import app.profile.datastore.ProfileDataSource
import app.profile.mapper2.MitekStatusMapper
import profile.CaseStatus
import javax.inject.Inject

class VerificationRepository @Inject constructor(
    private val service: ProfileDataSource,
    private val userVerificationStateMapper: MitekStatusMapper,
    private val languageTypeMapper: LanguageResolver,
) : ProfileStorageRepository {

    /**
     * A missing key gives the device language, as languageFromKey does.
     */
    override suspend fun getLanguage(): Language {
        val languageKey: String? = service.getLanguage()
        return languageTypeMapper.languageFromKey(languageKey)
    }

    /**
     * Persisted as its mitekValue string, which getVerificationState maps back.
     */
    override suspend fun saveVerificationState(caseStatus: CaseStatus){
        val mitekStatusValue: Int = caseStatus.mitekValue
        service.setUserVerificationState(mitekStatusValue)
    }

    /**
     * Stored in the profile-modified-on slot; getLastUpdated reads it back.
     */
    override suspend fun saveModifiedOn(identifier: String) {
        service.setProfileModifiedOn(identifier)
    }

    /**
     * Stored as the background-permission flag; shouldRequestBackgroundLocation reads it back.
     */
    override suspend fun setShouldRequestBackgroundLocation(value: Boolean) {
        service.setAskForBackgroundPermission(value)
    }

    override suspend fun getVerificationState(): CaseStatus? {
        val value = service.getUserVerificationState()
        return userVerificationStateMapper.fromMitekValue(value)
    }

    override suspend fun getLastUpdated(): String? = service.getProfileModifiedOn()

    override suspend fun shouldRequestBackgroundLocation(): Boolean = service.getAskForBackgroundPermission()

    override suspend fun clearStorage() = service.clearUserVerificationState()

    /**
     * Stored as the key from keyOf; getLanguage reverses it with languageFromKey.
     */
    override suspend fun storeLanguage(type: Language) {
        val storableKey = languageTypeMapper.keyOf(type)
        service.setLanguage(storableKey)
    }

}
