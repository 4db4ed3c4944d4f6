package profile

import language.Language

/**
 * The profile values kept on the device: language, verification state, last-modified stamp and
 * the background-location prompt flag.
 */
interface ProfileStorageRepository {

    suspend fun getLanguage(): Language

    suspend fun storeLanguage(language: Language)

    suspend fun saveVerificationState(caseStatus: CaseStatus)

    suspend fun getVerificationState(): CaseStatus?

    suspend fun saveModifiedOn(modifiedOn: String)

    suspend fun getLastUpdated(): String?

    suspend fun setShouldRequestBackgroundLocation(value: Boolean)

    suspend fun shouldRequestBackgroundLocation(): Boolean

    suspend fun clearStorage()
}
