package profile.repository

import app.registration2.Registration
import profile.Profile

/**
 * The fan's profile on the profile API, with the in-memory cache and the stored profile fields
 * (app/profile5/ProfileRepositoryImpl).
 */
interface ProfileRepository {
    suspend fun getCachedProfile(): Profile?

    suspend fun clearProfileData()

    suspend fun clearProfileCache()

    suspend fun registerAccount(token: String, registration: Registration): Result<Unit>

    suspend fun logoutFromServer(token: String): Result<Unit>

    suspend fun getProfile(token: String): Result<Profile>

    suspend fun updateAccount(token: String, profile: Profile): Result<Unit>

    suspend fun updateInterests(token: String, profile: Profile): Result<Unit>

    suspend fun canDeleteProfile(token: String): Result<Boolean>

    suspend fun deleteProfile(token: String): Result<Unit>
}
