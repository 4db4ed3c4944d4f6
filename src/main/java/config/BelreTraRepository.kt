package config

import app.ajax.mapper.BelreTraMapper
import app.belretra.db.BelreTraLocalDataSource
import app.data.settings.SettingsRepository
import app.interceptor.SubscriptionKeyInterceptor
import app.network.response.ApiResponseHandler
import callback.ResultCallback
import com.valraro.ajax.data.belretra.model.net.BelreTraEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's remote config: asked from the config server and stored in the local database, which serves it when
 * the server cannot be reached. Without a forced refresh, the config the server gave in this process is reused.
 * It carries the match-day settings from their own server (null when they cannot be had).
 */
@Singleton
class BelreTraRepository @Inject constructor(
    private val belreTraApi: BelreTraApi,
    private val responseMapper: ApiResponseHandler,
    private val localDataSource: BelreTraLocalDataSource,
    private val mapper: BelreTraMapper,
    private val settingsRepository: SettingsRepository,
) : ResultCallback {
    private var fetched: ClubConfig? = null

    override suspend fun onResult(forceRefresh: Boolean): Result<ClubConfig> {
        if (!forceRefresh) fetched?.let { return Result.success(it) }
        val remote = runCatching { belreTraApi.getConfig() }
            .mapCatching { responseMapper.handleResponse(it).getOrThrow() as BelreTraEntity }
            .onSuccess { localDataSource.saveConfig(it) }
        return remote.recoverCatching { localDataSource.loadLocalConfig().getOrThrow() }
            .mapCatching { config ->
                val key = SubscriptionKeyInterceptor.subscriptionKey()
                mapper.toConfig(config).copy(settings = settingsRepository.fetchSettings(key).getOrNull())
            }
            .onSuccess { if (remote.isSuccess) fetched = it }
    }
}
