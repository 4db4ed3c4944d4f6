/*
 * Loads one article's detail by id or by slug and publishes it, with its related articles, an
 * error display and a loading flag, as observable data for a screen. Each load bumps a generation
 * counter, and a result that arrives after a newer load has started is dropped. A displayable
 * detail triggers a page-view report and then a sequential fetch of each related article. Failed
 * related articles become retry items that the screen can retry one by one. Failures become an
 * error display whose retry action reloads by the id or slug remembered from the last load.
 */
package com.valraro.ajax.ui.xml.articledetail

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import article.ArticleType
import errormapper.AjaxErrorDisplayMapper
import errordisplay.AjaxErrorDisplay
import com.valraro.ajax.domain.error.AjaxErrorCode
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import articleusecase.GetArticleDetailForSlugUseCase
import articleusecase.GetArticleDetailUseCase
import articleusecase.GetRelatedArticleUseCase
import articledisplay.ArticleDetailDisplay
import articledisplay.ArticleDisplayItem
import articledisplay.ArticleRetryItem
import kotlinx.coroutines.launch
import uj0.a_2
import pageview.PageViewEvent
import pageview.PageViewParams
import pageview.PageViewSource
import pageview.PageType
import reporting.ReportPageViewUseCase
import article.Article
import article.ArticleDetail
import livedata.combineLatest
import livedata.distinctUntilChanged
import articlemapper.ArticleDetailDisplayMapper
import articlemapper.ArticleDisplayMapper

/**
 * A [ViewModel] providing article detail related data and operations.
 *
 * @param articleDetailDisplayMapper A mapper that map [ArticleDetail] and a list of [articles][Article] model
 * to [ArticleDetailDisplay] display.
 * @param articleDisplayMapper A mapper that maps an [Article] to its display model.
 * @param getArticleDetail A use case that returns some of [ArticleDetail]
 * and allow to run it as suspending function.
 * @param getRelatedArticle A use case that returns some of [Article]
 * and allow to run it as suspending function.
 * @param getArticleDetailForSlug A use case that returns some of [ArticleDetail] for a slug
 * and allow to run it as suspending function.
 * @param ajaxErrorCodeMapper A mapper that maps the error text to [AjaxErrorCode]
 * @param ajaxErrorDisplayMapper A mapper that maps the error code to [AjaxErrorDisplay]
 * @param reportPageView A use case that reports that the user is on a page
 */
class ArticleDetailViewModel(
    private val articleDetailDisplayMapper: ArticleDetailDisplayMapper,
    private val articleDisplayMapper: ArticleDisplayMapper,
    private val getArticleDetail: GetArticleDetailUseCase,
    private val getRelatedArticle: GetRelatedArticleUseCase,
    private val getArticleDetailForSlug: GetArticleDetailForSlugUseCase,
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val reportPageView: ReportPageViewUseCase
) : ViewModel() {

    /**
     * Only setLoading writes this. Retries set it to true before reloading, and observers read it
     * through loadingLiveData.
     */
    private val loading = MutableLiveData<Boolean>()
    private val loadingLiveData: LiveData<Boolean> = loading.distinctUntilChanged()
    private val articleDetail = MutableLiveData<ArticleDetail>()
    private val relatedArticles = MutableLiveData<List<Any>>()
    /**
     * Rebuilt by articleDetailDisplayMapper from the current detail and related list. The load
     * paths write both sources, and clearState clears them.
     */
    private val articleDisplay: LiveData<ArticleDetailDisplay?> =
        articleDetail.combineLatest(relatedArticles) { articleDetail, relatedArticles ->
            articleDetailDisplayMapper.map(articleDetail, relatedArticles)
        }.distinctUntilChanged()
    /**
     * Set to null at the start of each load and each related-articles fetch, and to a display by
     * showError.
     */
    private val error = MutableLiveData<AjaxErrorDisplay>()
    private val errorLiveData: LiveData<AjaxErrorDisplay?> = error.distinctUntilChanged()
    /**
     * Retry keys. Loading by id sets only the id. Loading by slug sets the slug and clears the id,
     * so retryArticleByIdOnError falls back to the slug after a slug load.
     */
    private var lastArticleId: String? = null
    private var lastArticleSlug: String? = null
    /**
     * Every loadArticle or loadArticleBySlug call increments this, and each coroutine compares its
     * captured value with it before publishing. Example: loadArticle gets 1 and loadArticleBySlug
     * then gets 2, so when the first result arrives 1 != 2 and it is discarded.
     */
    private var loadGeneration = 0

    fun getArticleDisplayData(): LiveData<ArticleDetailDisplay?> = articleDisplay

    fun getErrorData(): LiveData<AjaxErrorDisplay?> = errorLiveData

    fun getLoadingData(): LiveData<Boolean> = loadingLiveData

    fun loadArticle(articleId: String, forceRefresh: Boolean) {
        lastArticleId = articleId
        // Captured before launching so that the check after the suspending call can tell whether
        // another load started in the meantime.
        val generation = ++loadGeneration
        viewModelScope.launch {
            error.value = null
            val articleResult = getArticleDetail.execute(articleId, forceRefresh)
            // For a superseded load, neither its detail nor its error reaches the screen.
            if (generation != loadGeneration) return@launch
            articleResult.onSuccess { articleDetailResult(it, forceRefresh) }
            articleResult.onFailure { exception -> showError(exception, forceRefresh) }
        }
    }

    fun loadArticleBySlug(slug: String, forceRefresh: Boolean) {
        lastArticleSlug = slug
        lastArticleId = null
        val generation = ++loadGeneration
        viewModelScope.launch {
            error.value = null
            val articleResult = getArticleDetailForSlug.execute(slug, forceRefresh)
            if (generation != loadGeneration) return@launch
            articleResult.onSuccess { articleDetailResult(it, forceRefresh) }
            articleResult.onFailure { exception -> showError(exception, forceRefresh) }
        }
    }

    /**
     * Reports a page view for every successful detail, displayable or not. It then publishes the
     * detail and fills the related list, or turns an undisplayable detail into an error.
     */
    private fun articleDetailResult(articleDetail: ArticleDetail, forceRefresh: Boolean) {
        val articleId = articleDetail.id

        reportPageView(articleId)

        if (isDisplayable(articleDetail)) {
            this.articleDetail.value = articleDetail

            articleDetail.relatedArticleIds?.let { ids ->
                loadRelatedArticles(ids, forceRefresh)
            } ?: run {
                // With no related ids the list is set to empty rather than left alone, so the
                // previous article's related items are not kept.
                this.relatedArticles.value = emptyList()
            }
        } else {
            handleMissingArticle(forceRefresh)
        }
    }

    /**
     * Runs in its own coroutine, so the detail is published without waiting for the report. A
     * failed report is passed to a_2.a.d and goes no further.
     */
    private fun reportPageView(articleId: String) {
        viewModelScope.launch {
            val pageViewEvent = PageViewEvent(
                pageType = PageType.PRODUCT,
                pageViewParams = PageViewParams(emptyList()),
                pageViewSource = PageViewSource(articleId)
            )
            reportPageView.execute(pageViewEvent).onFailure {
                a_2.a.d(it, "Dynamic yield send failure")
            }
        }
    }

    /**
     * An undisplayable detail takes the same error path as a failed request, with a
     * NullPointerException as the throwable.
     */
    private fun handleMissingArticle(forceRefresh: Boolean) {
        showError(NullPointerException(), forceRefresh)
        a_2.a.d(NullPointerException(), "Could not get liveblog article")
    }

    /**
     * Any type other than LIVE_BLOG passes. A LIVE_BLOG passes only when liveBlogArticle is
     * non-null. Example: LIVE_BLOG with liveBlogArticle null gives false.
     */
    private fun isDisplayable(articleDetail: ArticleDetail) =
        articleDetail.type != ArticleType.LIVE_BLOG || articleDetail.liveBlogArticle != null

    private fun showError(throwable: Throwable, forceRefresh: Boolean) {
        // The code is chosen from the exception message alone, so one exception type can map to
        // different codes depending on its message.
        val errorCode = ajaxErrorCodeMapper.map(throwable.message)
        // A slug error retries by the last slug. Every other code retries by the last id, or by
        // the last slug when the last load was by slug.
        val display = when (errorCode) {
            AjaxErrorCode.GET_ARTICLE -> ajaxErrorDisplayMapper.toDisplay(
                errorCode = errorCode,
                titleResId = errorCode.lsTitleKey,
                messageResId = errorCode.lsMessageKey,
                throwable = throwable,
                onRetry = { retryArticleById(forceRefresh, it) }
            )

            AjaxErrorCode.GET_ARTICLE_SLUG -> ajaxErrorDisplayMapper.toDisplay(
                errorCode = errorCode,
                titleResId = errorCode.lsTitleKey,
                messageResId = errorCode.lsMessageKey,
                throwable = throwable,
                onRetry = { retryArticleBySlug(forceRefresh, it) }
            )

            else -> ajaxErrorDisplayMapper.toDisplay(
                errorCode = errorCode,
                titleResId = errorCode.lsTitleKey,
                messageResId = errorCode.lsMessageKey,
                throwable = throwable,
                onRetry = { retryArticleByIdOnError(forceRefresh, it) }
            )
        }
        // The throwable is handed to a_2.a.c before the display is published.
        a_2.a.c(throwable)
        error.value = display
    }

    /**
     * Does nothing when no id is remembered, for example after a slug load or after clearState.
     */
    private fun retryArticleById(forceRefresh: Boolean, view: View?) {
        lastArticleId?.let { lastArticleId ->
            setLoading(true)
            loadArticle(lastArticleId, forceRefresh)
        }
    }

    /**
     * Does nothing when no slug is remembered, for example after clearState.
     */
    private fun retryArticleBySlug(forceRefresh: Boolean, view: View?) {
        lastArticleSlug?.let { lastArticleSlug ->
            setLoading(true)
            loadArticleBySlug(lastArticleSlug, forceRefresh)
        }
    }

    /**
     * Tries the id first and the slug second. With neither remembered, there is no reload and the
     * loading flag does not change.
     */
    private fun retryArticleByIdOnError(forceRefresh: Boolean, view: View?) {
        lastArticleId?.let { lastArticleId ->
            setLoading(true)
            loadArticle(lastArticleId, forceRefresh)
        } ?: retryArticleBySlug(forceRefresh, view)
    }

    /**
     * Fetches related articles one after another, keeping the order of the ids, and publishes the
     * whole list once at the end. Example: ids [x, y, z] with y failing give [display x, retry
     * item (1, y), display z].
     */
    private fun loadRelatedArticles(ids: List<String>, forceRefresh: Boolean) = viewModelScope.launch {
        // Read when the coroutine body starts. If a new article load begins during the fetches,
        // the assembled list is dropped.
        val generation = loadGeneration
        error.value = null
        val articles = mutableListOf<Any>()
        ids.forEachIndexed { index, id ->
            val articleResult = getRelatedArticle.execute(id, forceRefresh)
            articleResult.onSuccess { article ->
                articles.add(ArticleDisplayItem(articleDisplayMapper.map(article)))
            }
            articleResult.onFailure {
                // The index records the slot so that retryRelatedArticle can put the result back
                // in the same position.
                articles.add(ArticleRetryItem(index = index, id = id))
            }
        }
        if (generation != loadGeneration) return@launch
        relatedArticles.value = articles
    }

    /**
     * Retries one related article and writes the result into the slot given by the retry item's
     * index. It replaces the item when that slot exists and appends otherwise. Example: with three
     * items and index 1 the second item is replaced; with an empty list the item is appended.
     */
    fun retryRelatedArticle(articleToRetry: ArticleRetryItem, forceRefresh: Boolean) {
        viewModelScope.launch {
            // Works on the list currently held by relatedArticles. When the cast yields null, a
            // new empty list is used.
            val articles = (relatedArticles.value as? MutableList<Any>) ?: mutableListOf()
            val articleId = articleToRetry.id
            val articleResult = getRelatedArticle.execute(articleId, forceRefresh)
            articleResult.onSuccess { article ->
                val articleDisplayItem = ArticleDisplayItem(articleDisplayMapper.map(article))
                if (articleToRetry.index < articles.size) {
                    articles[articleToRetry.index] = articleDisplayItem
                } else {
                    articles.add(articleDisplayItem)
                }
            }
            // A repeated failure puts a new retry item with the same index and id back in the
            // slot, so the screen can offer another retry.
            articleResult.onFailure {
                val articleRetryItem = ArticleRetryItem(
                    index = articleToRetry.index,
                    id = articleToRetry.id
                )
                if (articleToRetry.index < articles.size) {
                    articles[articleToRetry.index] = articleRetryItem
                } else {
                    articles.add(articleRetryItem)
                }
            }
            // Setting the value publishes the edited list to observers, including the combined
            // display.
            relatedArticles.value = articles
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /**
     * Clears the published data and both retry keys, so retry actions from earlier errors do
     * nothing until the next load. The loading flag and the generation counter are left unchanged.
     */
    fun clearState() {
        articleDetail.value = null
        relatedArticles.value = null
        error.value = null
        lastArticleId = null
        lastArticleSlug = null
    }
}
