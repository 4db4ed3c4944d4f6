package app.domain.advertising

import article.ArticleRepository
import article.model.ArticleDetail
import auth3.MsalLoginChecker
import auth3.MsalTokenRefresher
import javax.inject.Inject

class GetArticleDetailForSlug @Inject constructor(
    private val articleRepository: ArticleRepository,
    private val getMsalToken: MsalTokenRefresher,
    private val isMsalLoggedIn: MsalLoginChecker,
    private val getAdTargetingData: GetAdTargetingData,
) {
    /**
     * The article for its slug, with the fan's ad targeting; a fan who is not signed in gets it without the
     * signed-in part of the live-blog link (an empty token).
     */
    suspend fun execute(slug: String): Result<ArticleDetail> {
        val isLoggedIn = isMsalLoggedIn.isMsalLoggedIn()
        val token = if (isLoggedIn) getMsalToken.refreshMsalToken().getOrNull().orEmpty() else ""
        return articleRepository.fetchArticleDetail(slug, token, getAdTargetingData(null), isLoggedIn)
    }
}
