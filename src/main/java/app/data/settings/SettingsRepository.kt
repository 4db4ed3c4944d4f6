package app.data.settings

import app.ajax.mapper.SettingsMapper
import app.db.betting.SettingsDataSource
import profile.ProfileStorageRepository
import app.matchday.MatchDayApi
import app.network.response.ApiResponseHandler
import com.valraro.ajax.data.settings.model.SettingsEntity
import config.Settings as MatchdaySettings
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class SettingsRepository @Inject constructor(
    private val settingsApi: MatchDayApi,
    private val profileStorageRepository: ProfileStorageRepository,
    private val responseMapper: ApiResponseHandler,
    private val settingsMapper: SettingsMapper,
    private val settingsDBService: SettingsDataSource,
) {

    /**
     * Fetches settings from the API. If [settingsKey] is null, returns cached settings from the local database.
     * On API failure, falls back to cached settings. Successfully handled responses are stored in the local database.
     */
    suspend fun fetchSettings(settingsKey: String?): Result<MatchdaySettings> {
        // Without a key the API is never called and cached settings are returned.
        if (settingsKey == null) {
            return loadSettingsFromDb()
        }

        // runCatching also catches CancellationException, so it is rethrown below to let
        // cancellation propagate instead of falling back to the database.
        val response = runCatching {
            settingsApi.getSettings(
                apiKey = settingsKey,
                language = profileStorageRepository.getLanguage().key,
            )
        }

        // Only a thrown call falls back to the cache. A response the handler rejects is returned
        // as a failure without reading the database.
        if (response.isFailure) {
            response.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            return loadSettingsFromDb()
        }

        // Settings are saved before mapping, so a mapping failure still leaves the fresh copy
        // stored.
        return response.getOrThrow().let { settingsResponse ->
            responseMapper.handleResponse(settingsResponse).mapCatching { it as SettingsEntity }.fold(
                onSuccess = { settings ->
                    settingsDBService.saveSettings(settings)
                    settingsMapper.toMatchdaySettings(settings)
                },
                onFailure = { Result.failure(it) },
            )
        }
    }

    private suspend fun loadSettingsFromDb(): Result<MatchdaySettings> =
        settingsDBService.getSettings().fold(
            onSuccess = settingsMapper::toMatchdaySettings,
            onFailure = { Result.failure(it) },
        )
}
