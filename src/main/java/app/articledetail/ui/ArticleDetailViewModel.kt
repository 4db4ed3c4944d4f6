/*
 * Loads one article for the slug in the navigation route and publishes its progress as UI states
 * through a single StateFlow. loadArticleDetail drives everything: it resets the state, fetches
 * the article, reports a page view, emits the mapped display, then merges related articles into
 * the state already shown. A failed fetch goes to handleFailure, which emits an error state whose
 * retry action calls loadArticleDetail again.
 */
package app.articledetail.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.articledetail2.ArticleDetailDisplayMapper
import app.articledetail3.ArticleDetailDisplay
import app.banner.source.SingleSelector
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexSelector
import app.banner.source.WeldeVexType
import app.domain.advertising.GetArticleDetailForSlug
import app.domain.advertising.GetRelatedArticles
import app.error.ErrorScreenMapper
import app.homepage.banner.WeldeVexLoginHandler
import logging.Logger
import app.util.mapStateValue
import com.valraro.ajax.ui.compose.screens.articledetail.navigation.ArticleDetailRoute
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

@HiltViewModel
class ArticleDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val reportPageView: WeldeVexLoginHandler,
    private val getArticleDetailForSlug: GetArticleDetailForSlug,
    private val getRelatedArticles: GetRelatedArticles,
    private val articleDetailMapper: ArticleDetailDisplayMapper,
    private val errorDisplayMapper: ErrorScreenMapper,
) : ViewModel() {
    /**
     * Starts as InitialState, and each load resets it to this value before fetching.
     */
    private val uiStateFlow = MutableStateFlow<UiState>(InitialState)
    val uiState: StateFlow<UiState> = uiStateFlow

    /**
     * The route is decoded once, when the view model is built, so every load and retry uses the
     * same slug.
     */
    private val route: ArticleDetailRoute = savedStateHandle.toRoute<ArticleDetailRoute>()

    /**
     * Each call launches a new coroutine, so repeated calls can overlap and emit states in any
     * order.
     */
    fun loadArticleDetail() {
        viewModelScope.launch {
            uiStateFlow.emit(InitialState)
            val articleDetailResult = getArticleDetailForSlug.execute(route.slug)
            if (articleDetailResult.isFailure) {
                // isFailure has just been checked, so exceptionOrNull returns the failure here
                // rather than null.
                handleFailure(articleDetailResult.exceptionOrNull()!!)
                return@launch
            } else {
                val articleDetail = articleDetailResult.getOrThrow()
                // Runs in its own coroutine, so a failed report is only logged and does not hold
                // up or stop the article load.
                reportPageView(articleDetail.umbracoId)

                // The article is shown before related articles are fetched, so the screen does not
                // wait on the second request.
                uiStateFlow.emit(CreateCaseRequest(articleDetailMapper.map(articleDetail)))
                // When relatedArticleIds is null, no fetch happens and the emitted state is left
                // as it is.
                articleDetail.relatedArticleIds?.let { relatedArticles ->
                    val fetchedRelatedArticles = getRelatedArticles.fetchAll(relatedArticles)
                    uiStateFlow.mapStateValue {
                        // The cast throws ClassCastException if the value passed to the lambda is
                        // not an ArticleDetailDisplay.
                        articleDetailMapper.withRelatedArticles(it as ArticleDetailDisplay, fetchedRelatedArticles)
                    }
                }
            }
        }
    }

    private fun reportPageView(id: String) {
        // The request has type PRODUCT, an empty selector list and the article id as its single
        // selector.
        val choose = WeldeVexChoose(
            type = WeldeVexType.PRODUCT,
            selector = WeldeVexSelector(listOf()),
            data = SingleSelector(id),
        )
        viewModelScope.launch {
            reportPageView.handleLogin(choose).exceptionOrNull()?.let {
                Logger.error(it)
            }
        }
    }

    private suspend fun handleFailure(throwable: Throwable) {
        // The error state is emitted before logging, so the UI shows the error first.
        uiStateFlow.emit(ErrorState(errorDisplayMapper.toErrorScreen(throwable) { loadArticleDetail() }))
        Logger.error(throwable)
    }
}
