package app.profile5

import language.Language
import profile.domain.ProfileStorageRepository
import app.locale.LanguageResolver
import app.profile.datastore.ProfileDataSource
import app.profile.mapper2.MitekStatusMapper
import profile.CaseStatus

class VerificationRepository(
    private val service: ProfileDataSource,
    private val userVerificationStateMapper: MitekStatusMapper,
    private val languageTypeMapper: LanguageResolver,
) : ProfileStorageRepository {

    /**
     * Nullable, as languageFromKey may return null.
     */
    override suspend fun getLanguageType(): Language? {
        val languageKey: String = service.getLanguage()
        return languageTypeMapper.languageFromKey(languageKey)
    }

    /**
     * Persisted as its mitekValue string, which getVerificationState maps back.
     */
    override suspend fun updateMitekValue(caseStatus: CaseStatus){
        val mitekStatusValue: String = caseStatus.mitekValue
        service.setUserVerificationState(mitekStatusValue)
    }

    /**
     * Stored in the profile-modified-on slot; fetchVerificationStatus reads it back.
     */
    override suspend fun updateIdentifier(identifier: String) {
        service.setProfileModifiedOn(identifier)
    }

    /**
     * Stored as the background-permission flag; fetchVerificationData reads it back.
     */
    override suspend fun setVerificationFlag(value: Boolean) {
        service.setAskForBackgroundPermission(value)
    }

    override suspend fun getVerificationState(): MitekStatus? {
        val value = service.getUserVerificationState()
        return userVerificationStateMapper.fromMitekValue(value)
    }

    override suspend fun fetchVerificationStatus(): String? = service.getProfileModifiedOn()

    override suspend fun fetchVerificationData(): Boolean = service.getAskForBackgroundPermission()

    override suspend fun clearVerification() = service.clearUserVerificationState()

    /**
     * Stored as the key from keyOf; getLanguageType reverses it with languageFromKey.
     */
    override suspend fun updateProfileData(type: Language) {
        val storableKey = languageTypeMapper.keyOf(type)
        service.setLanguage(storableKey)
    }

}
