package app.api4

import com.valraro.ajax.data.article.model.ArticleApiResponseItemEntity
import com.valraro.ajax.data.article.model.ArticleDetailEntity
import com.valraro.ajax.data.article.model.ArticleEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/**
 * The article server. Its address comes from the remote config and is whole in each URL, so the
 * factory's base URL is only a placeholder.
 */
interface ApiService {
    @GET
    suspend fun getArticle(
        @Url url: String,
        @Header("Accept-Language") acceptLanguage: String,
    ): Response<ArticleApiResponseItemEntity<ArticleEntity>>

    @GET
    suspend fun getArticleBySlug(
        @Url url: String,
        @Header("Accept-Language") acceptLanguage: String,
    ): Response<ArticleApiResponseItemEntity<ArticleDetailEntity>>
}
