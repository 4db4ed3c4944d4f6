/*
 * Builds the paged article stream for the list screen. loadArticles sets up a Pager whose factory
 * turns the screen's filters into an ArticleTypeFilter and a new ArticleListFilterLoader. Each
 * page that loader fetches comes from HomeLoader and is mapped to display items.
 */
package app.ui.article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.articlelist.ArticleListItemDisplay
import app.home.article.HomeArticleDisplayMapper
import app.home3.HomeLoader
import app.page.component.ArticleTypeFilter
import article.ArticleFilterMapper
import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import paging.PagedSource

@HiltViewModel
class ArticleListViewModel @Inject constructor(
    private val getArticleList: HomeLoader,
    private val homeArticleListDisplayMapper: HomeArticleDisplayMapper,
    private val articleFilterMapper: ArticleFilterMapper,
) : ViewModel() {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so new collectors share them until the view
     * model is cleared. A null initialKey leaves the start page to the source.
     */
    fun loadArticles(filters: ArticleFilters): Flow<PagingData<ArticleListItemDisplay>> =
        Pager(
            config = PagingConfig(pageSize = PAGE_SIZE),
            initialKey = null,
            pagingSourceFactory = { createFilterRequest(filters) },
        ).flow
            .cachedIn(viewModelScope)

    /**
     * The pager calls this each time it needs a new source, so every source is built from the same
     * filters. An empty filter list gives an empty type list.
     */
    private fun createFilterRequest(
        filters: ArticleFilters,
    ): PagingSource<Int, ArticleListItemDisplay> {
        val filterTypes =
            filters.filters.map { articleFilterMapper.toArticleType(it) }

        return ArticleListFilterLoader(filter = ArticleTypeFilter(filterTypes))
    }

    /**
     * Inner, so it can reach the view model's loader and mapper.
     */
    private inner class ArticleListFilterLoader(
        private val filter: ArticleTypeFilter,
    ) : PagedSource<ArticleListItemDisplay>() {
        /**
         * Result.map converts a successful page one item at a time, and a failure passes through
         * unchanged.
         */
        override suspend fun fetchPage(page: Int): Result<List<ArticleListItemDisplay>> =
            getArticleList
                .loadHome(
                    page = page,
                    pageSize = PAGE_SIZE,
                    filter = filter,
                ).map {
                    it.map { homeArticle ->
                        homeArticleListDisplayMapper.map(homeArticle)
                    }
                }
    }

    companion object {
        /**
         * Used both as the Pager page size and as the page size requested from HomeLoader.
         */
        private const val PAGE_SIZE = 20
    }
}
