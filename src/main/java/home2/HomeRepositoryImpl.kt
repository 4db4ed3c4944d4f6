/*
 * Fetches home-screen components, paged articles and campaign data over the network and turns them
 * into domain results. Each public fetch follows the same order: it resolves a base URL, appends a
 * fixed path, calls the API inside runCatching, passes the raw result through the response
 * handler, then casts the entity and maps it with its dedicated mapper. A failure at the base URL,
 * request or mapping step is returned as Result.failure instead of being thrown to the caller.
 */
package home2

import app.appinfo.AppVersionProvider
import app.article.mapper.ArticleTypeMapper
import app.data.campaign2.CampaignIdMapper
import app.data.campaign2.CampaignResponseMapper
import app.home.api.HomeApi
import app.home.mapping.HomeComponentMapper
import app.network.response.ApiResponseHandler
import app.page.component.ArticleTypeFilter
import app.page.component.PageComponent
import app.article2.HomeArticle
import app.drararex.KotmCampaign
import app.drararex.KotmCampaignId
import javax.inject.Inject
import com.valraro.ajax.data.home.model.article.ArticleEntity
import com.valraro.ajax.data.home.model.component.HomeComponentEntity
import com.valraro.ajax.data.home.model.kotm.KotmCampaignIdEntity
import com.valraro.ajax.data.home.model.kotm.KotmCampaignResponseEntity
import article.ArticleType
import profile.ProfileStorageRepository
import callback.ResultCallback
import homearticle.HomeArticleEntityMapper
import repository.HomeRepository

class HomeRepositoryImpl @Inject constructor(
    private val appInfoProvider: AppVersionProvider,
    private val homeApi: HomeApi,
    private val belreTraRepository: ResultCallback,
    private val profileStorageRepository: ProfileStorageRepository,
    private val responseMapper: ApiResponseHandler,
    private val homeEntityMapper: HomeComponentMapper,
    private val homeArticleEntityMapper: HomeArticleEntityMapper,
    private val articleTypeMapper: ArticleTypeMapper,
    private val kotmCampaignMapper: CampaignResponseMapper,
    private val kotmCampaignIdMapper: CampaignIdMapper
) : HomeRepository {

    /**
     * Calls onResult with false and keeps only homeApiBaseUrl, so a failed result passes through
     * unchanged. The callers append paths with no separator, so the stored value must already end
     * with a slash to form a valid URL.
     */
    private suspend fun getBaseUrl(): Result<String> {
        return belreTraRepository.onResult(false).map { belreTra ->
            belreTra.homeApiBaseUrl
        }
    }

    /**
     * Converts one ArticleType into the content-type string sent to the API. fetchArticles calls
     * it once per selected type.
     */
    private fun mapArticleType(articleType: ArticleType): String =
        articleTypeMapper.toContentType(articleType)

    override suspend fun fetchKotmCampaignId(): Result<KotmCampaignId> {
        // getOrElse returns from fetchKotmCampaignId itself, so a missing base URL stops the call
        // before any request is made.
        val baseUrl = getBaseUrl().getOrElse {
            return Result.failure(it)
        }
        val url = "${baseUrl}api/app/drararex"

        val entityResult = runCatching {
            homeApi.getKotmCampaignId(url)
        }.getOrElse { return Result.failure(it) }

        // Because this uses mapCatching, a failed cast or a mapper exception becomes a failed
        // Result rather than escaping.
        return responseMapper.handleResponse(entityResult)
            .mapCatching { entity ->
                kotmCampaignIdMapper.map(entity as KotmCampaignIdEntity)
            }
    }

    override suspend fun fetchHome(): Result<List<PageComponent>> {
        val baseUrl = getBaseUrl().getOrElse {
            return Result.failure(it)
        }
        val url = "${baseUrl}api/app/home"

        val entityResult = runCatching {
            // Language and version are read inside runCatching, so a storage error also becomes an
            // early failure.
            val language = profileStorageRepository.getLanguage()
            val appVersion = appInfoProvider.versionName

            // Arguments are positional: the URL, the language key, null for the third parameter,
            // the fixed platform string, then the version name.
            homeApi.getHome(
                url,
                language.key,
                null,
                "Android",
                appVersion
            )
        }.getOrElse { return Result.failure(it) }

        return responseMapper.handleResponse(entityResult)
            .mapCatching { entityList ->
                @Suppress("UNCHECKED_CAST")
                homeEntityMapper.mapComponents(entityList as List<HomeComponentEntity?>)
            }
    }

    override suspend fun fetchKotmCampaign(campaignId: String): Result<KotmCampaign> {
        val baseUrl = getBaseUrl().getOrElse {
            return Result.failure(it)
        }
        // campaignId is inserted into the path as given. An empty id leaves the path ending in
        // "campaign/".
        val url = "${baseUrl}api/kotm/campaign/$campaignId"

        val entityResult = runCatching {
            homeApi.getKotmCampaignResponse(url)
        }.getOrElse { return Result.failure(it) }

        return responseMapper.handleResponse(entityResult)
            .mapCatching { entity ->
                kotmCampaignMapper.map(entity as KotmCampaignResponseEntity)
            }
    }

    override suspend fun fetchArticles(
        pageIndex: Int,
        pageSize: Int,
        component: ArticleTypeFilter
    ): Result<List<HomeArticle>> {
        val baseUrl = getBaseUrl().getOrElse {
            return Result.failure(it)
        }
        val url = "${baseUrl}api/app/articles/paged"

        val entityResult = runCatching {
            val language = profileStorageRepository.getLanguage()
            // joinToString uses its default ", " separator, so two types mapped to A and B are
            // sent as "A, B". An empty filter sends an empty string.
            val articleTypes = component.articles.joinToString { mapArticleType(it) }
            val appVersion = appInfoProvider.versionName

            homeApi.getArticleList(
                url,
                language.key,
                pageIndex,
                pageSize,
                articleTypes,
                "Android",
                appVersion
            )
        }.getOrElse { return Result.failure(it) }

        // The cast is unchecked, so the element types are only verified when the mapper reads each
        // element.
        return responseMapper.handleResponse(entityResult)
            .mapCatching { entityList ->
                @Suppress("UNCHECKED_CAST")
                homeArticleEntityMapper.map(entityList as List<ArticleEntity>)
            }
    }
}
