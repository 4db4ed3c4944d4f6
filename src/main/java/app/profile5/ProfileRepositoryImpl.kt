/*
 * Implements profile operations over a remote API, a profile cache and a storage repository. Each
 * network call is wrapped in try/catch, so a thrown error becomes Result.failure instead of
 * escaping. Otherwise the response goes through ApiResponseHandler, and the payload is usually
 * dropped to Unit. getProfile is conditional: it sends a LastUpdated header when a profile is
 * already cached, and answers a 304 from that cache. A freshly mapped profile is cached, and its
 * modifiedOn and verification state are stored.
 */
package app.profile5

import app.network.response.ApiResponseHandler
import app.profile.ProfileCache
import app.profile.mapper2.ProfileCanDeleteMapper
import app.profile.mapper2.ProfileRequestMapper
import app.profile.mapper2.ProfileResponseMapper
import app.profile2.ProfileApi
import profile.repository.ProfileRepository
import profile.ProfileStorageRepository
import app.registration2.Registration
import com.valraro.ajax.data.profile.model.ProfileCanDeleteResponseEntity
import com.valraro.ajax.data.profile.model.ProfileResponseEntity
import com.valraro.ajax.domain.error.ApiException
import profile.Profile
import javax.inject.Inject

class ProfileRepositoryImpl @Inject constructor(
    private val profileApi: ProfileApi,
    private val profileCache: ProfileCache,
    private val responseMapper: ApiResponseHandler,
    private val requestMapper: ProfileRequestMapper,
    private val profileResponseMapper: ProfileResponseMapper,
    private val profileDeleteMapper: ProfileCanDeleteMapper,
    private val profileStorageRepository: ProfileStorageRepository
) : ProfileRepository {

    /**
     * modifiedOn is written only when non-null, so a null value leaves the previously stored
     * timestamp in place; the verification state is written every time.
     */
    private suspend fun saveProfileInfo(profile: Profile) {
        profile.modifiedOn?.let { profileStorageRepository.saveModifiedOn(it) }
        profileStorageRepository.saveVerificationState(profile.userVerificationState)
    }

    override suspend fun getCachedProfile(): Profile? {
        return profileCache.getProfile()
    }
    /**
     * Wipes both layers, unlike clearProfileCache, which leaves the stored modifiedOn and
     * verification state behind.
     */
    override suspend fun clearProfileData() {
        clearProfileCache()
        profileStorageRepository.clearStorage()
    }
    override suspend fun clearProfileCache() {
        profileCache.clearProfile()
    }

    /**
     * The stored language goes into the registration request, which is sent to the same
     * updateAccount endpoint used for profile edits.
     */
    override suspend fun registerAccount(token: String, registration: Registration): Result<Unit> {
        val lang = profileStorageRepository.getLanguage()
        val request = requestMapper.registrationToAccountRequest(registration, lang)
        val response = try {
            profileApi.updateAccount(token, request)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        return responseMapper.handleResponseWithEmptyFallback(response)
            .map { }
    }
    override suspend fun logoutFromServer(token: String): Result<Unit> {
        val response = try {
            profileApi.logout(token)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        return responseMapper.handleResponse(response)
            .map { }
    }

    override suspend fun getProfile(token: String): Result<Profile> {
        val headers = mutableMapOf("Authorization" to token)
        val cached = profileCache.getProfile()

        // The timestamp is sent only alongside a cached profile, because a 304 reply can only be
        // answered from the cache.
        if (cached != null) {
            val lastUpdated = profileStorageRepository.getLastUpdated()
            if (lastUpdated != null) {
                headers["LastUpdated"] = lastUpdated
            }
        }

        val response = try {
            profileApi.getProfile(headers)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        return response
            .let { responseMapper.handleResponse(it) }
            .mapCatching { profileResponseMapper.mapResponse(it as List<ProfileResponseEntity>) }
            .getOrElse { error ->
                val cachedProfile = profileCache.getProfile()
                // The cache is read again here rather than reusing cached. A 304 becomes success
                // only if a profile is still cached; any other error, or a 304 with an empty
                // cache, is returned as failure. These early returns skip the cache and storage
                // writes below. mapCatching also turns a failed cast or mapping into an error
                // handled here.
                if (error is ApiException && error.code == 304 && cachedProfile != null) { // 304 Not Modified
                    return Result.success(cachedProfile)
                }
                return Result.failure(error)
            }
            .also { profile ->
                profileCache.saveProfile(profile)
                // Reached only with a freshly mapped profile, which replaces the cached one and
                // refreshes the stored metadata.
                saveProfileInfo(profile)
            }
            .let { Result.success(it) }
    }


    /**
     * On success the cache receives the caller's profile object, not data read back from the
     * server.
     */
    override suspend fun updateAccount(token: String, profile: Profile): Result<Unit> {
        val request = requestMapper.toAccountRequest(profile)
        val response = try {
            profileApi.updateAccount(token, request)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        return response
            .let { responseMapper.handleResponseWithEmptyFallback(it) }
            .onSuccess { profileCache.saveProfile(profile) }
            .map { }
    }

    /**
     * Unlike updateAccount, a successful update leaves the cached profile unchanged.
     */
    override suspend fun updateInterests(token: String, profile: Profile): Result<Unit> {
        val request = requestMapper.toInterestsRequest(profile)
        val response = try {
            profileApi.updateInterests(token, request)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        return response
            .let { responseMapper.handleResponseWithEmptyFallback(it) }
            .map { }
    }
    /**
     * Deletion does not touch the cache or storage; clearing them is left to clearProfileData.
     */
    override suspend fun deleteProfile(token: String): Result<Unit> {
        val response = try {
            profileApi.deleteProfile(token)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        return response
            .let { responseMapper.handleResponseWithEmptyFallback(it) }
            .map { }
    }

    override suspend fun canDeleteProfile(token: String): Result<Boolean> {
        val response = try {
            profileApi.canDeleteProfile(token)
        } catch (e: Throwable) {
            return Result.failure(e)
        }
        // A handler failure returns early. On success the payload is cast to
        // ProfileCanDeleteResponseEntity, and the Result produced by the mapper is returned as is.
        return response
            .let { responseMapper.handleResponse(it) }
            .getOrElse { return Result.failure(it) }
            .let { profileDeleteMapper.mapCanBeDeleted(it as ProfileCanDeleteResponseEntity) }
    }
}
