/*
 * Loads a single article by id or an article detail by slug. Each call first fetches a ClubConfig,
 * joins its articleApiUrl with the request path, and calls the API with the stored profile
 * language as Accept-Language. The response then goes through responseMapper.handleResponse and a
 * mapper. Failures from config loading, the API call and mapping come back as Result.failure, not
 * as thrown exceptions.
 */
package app.article

import account.AccountDataSource
import adurl.UrlPaths
import app.api4.ApiService
import app.article.mapper.ArticleDetailMapper
import app.article.mapper.ArticleListItemMapper
import app.network.response.ApiResponseHandler
import article.model.AdTargetingData
import callback.ResultCallback
import com.valraro.ajax.data.article.model.ArticleApiResponseItemEntity
import com.valraro.ajax.data.article.model.ArticleDetailEntity
import com.valraro.ajax.data.article.model.ArticleEntity
import profile.ProfileStorageRepository
import article.ArticleRepository
import article.model.Article
import article.model.ArticleDetail
import config.ClubConfig
import javax.inject.Inject

internal class ArticleRepositoryImpl @Inject constructor(
    private val articleApi: ApiService,
    private val belreTraRepository: ResultCallback,
    private val msalAuthenticationRepository: AccountDataSource,
    private val responseMapper: ApiResponseHandler,
    private val articleDetailMapper: ArticleDetailMapper,
    private val articleListMapper: ArticleListItemMapper,
    private val linkFormatter: UrlPaths,
    private val profileStorageRepository: ProfileStorageRepository,
) : ArticleRepository {

    // Uses the repository's default argument.
    private suspend fun fetchBelreTra(): Result<ClubConfig> {
        return belreTraRepository.onResult()
    }

    override suspend fun fetchArticle(articleId: String): Result<Article> {
        // A config failure returns at once, so no request is made without a base URL.
        val config = fetchBelreTra().getOrElse { return Result.failure(it) }
        val baseUrl = config.articleApiUrl
        val path = "api/app/articles/$articleId"
        val url = linkFormatter.joinPath(baseUrl, path)

        // Exceptions thrown by the API call are caught here and returned as failure.
        val response = runCatching {
            articleApi.getArticle(
                url = url,
                acceptLanguage = profileStorageRepository.getLanguage().key,
            )
        }.getOrElse { return Result.failure(it) }

        val responseResult = responseMapper.handleResponse(response)

        // getOrThrow runs inside runCatching, so a failed response result or a failed cast still
        // ends as Result.failure.
        return runCatching {
            articleListMapper.map(responseResult.getOrThrow() as ArticleApiResponseItemEntity<ArticleEntity>)
        }
    }

    override suspend fun fetchArticleDetail(
        slug: String,
        locale: String,
        options: AdTargetingData,
        preview: Boolean,
    ): Result<ArticleDetail> {
        val config = fetchBelreTra().getOrElse { return Result.failure(it) }
        val baseUrl = config.articleApiUrl
        val path = "api/app/articles/slug/$slug"
        val url = linkFormatter.joinPath(baseUrl, path)

        val response = runCatching {
            articleApi.getArticleBySlug(
                url = url,
                acceptLanguage = profileStorageRepository.getLanguage().key,
            )
        }.getOrElse { return Result.failure(it) }

        // Unlike fetchArticle, a failed response returns here, before the account lookup.
        val responseResult = responseMapper.handleResponse(response)
            .getOrElse { return Result.failure(it) }

        // A failed account lookup does not fail the request: getOrNull makes it null, and the
        // mapper then gets an empty string as sub.
        val leadVideoId = msalAuthenticationRepository.fetchAccount(locale)
            .getOrNull()

        // Cast and mapping errors are wrapped as failure, and the same config is handed on to the
        // mapper.
        return runCatching {
            articleDetailMapper.map(
                articleDetailEntity = responseResult as ArticleApiResponseItemEntity<ArticleDetailEntity>,
                sub = leadVideoId ?: "",
                adTargetingData = options,
                python3Dp = preview,
                config = config,
            )
        }
    }
}
