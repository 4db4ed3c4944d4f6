package config

import app.ajax.mapper.BelreTraMapper
import app.belretra.db.BelreTraLocalDataSource
import app.network.response.ApiResponseHandler
import callback.ResultCallback
import com.valraro.ajax.data.belretra.model.net.BelreTraEntity
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's remote config: asked from the config server and stored in the local database, which serves it when
 * the server cannot be reached. Without a forced refresh, the config the server gave in this process is reused.
 */
@Singleton
class BelreTraRepository @Inject constructor(
    private val belreTraApi: BelreTraApi,
    private val responseMapper: ApiResponseHandler,
    private val localDataSource: BelreTraLocalDataSource,
    private val mapper: BelreTraMapper,
) : ResultCallback {
    private var fetched: ClubConfig? = null

    override suspend fun onResult(forceRefresh: Boolean): Result<ClubConfig> {
        if (!forceRefresh) fetched?.let { return Result.success(it) }
        val remote = runCatching { belreTraApi.getConfig() }
            .mapCatching { responseMapper.handleResponse(it).getOrThrow() as BelreTraEntity }
            .onSuccess { localDataSource.saveConfig(it) }
        return remote.recoverCatching { localDataSource.loadLocalConfig().getOrThrow() }
            .mapCatching { mapper.toConfig(it) }
            .onSuccess { if (remote.isSuccess) fetched = it }
    }
}
