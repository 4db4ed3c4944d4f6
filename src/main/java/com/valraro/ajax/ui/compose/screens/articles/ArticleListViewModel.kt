/*
 * Supplies paged article lists to the UI. Each createPagingFlow call builds a Pager whose source
 * loads pages of 20 from GetArticleListUseCase and maps the items to display models. The filters
 * are mapped inside the source factory, so every new paging source rebuilds the same filter list
 * from the captured argument.
 */
package com.valraro.ajax.ui.compose.screens.articles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import articlefilter.ArticleListFilter
import articles.GetArticleListUseCase
import displaymapper.HomeArticleListDisplayMapper
import filtermapper.ArticleFilterMapper
import kotlinx.coroutines.flow.Flow
import pagingsource.BasePagingSource

class ArticleListViewModel(
    private val getArticleList: GetArticleListUseCase,
    private val homeArticleListDisplayMapper: HomeArticleListDisplayMapper,
    private val articleFilterMapper: ArticleFilterMapper
) : ViewModel() {

    fun createPagingFlow(filters: ArticleFilters?): Flow<PagingData<ArticleDisplayModel>> {
        // If filters or its list is null, the factory uses an empty filter list.
        val config = Pager(
            PagingConfig(pageSize = PAGE_SIZE),
            pagingSourceFactory = {
                val filtersList = filters?.filters?.map(articleFilterMapper::map) ?: emptyList()
                ArticlePagingSource(ArticleListFilter(filtersList))
            }
        ).flow

        // cachedIn keeps loaded pages for new collectors until the ViewModel is cleared. Each call
        // still creates its own separate Pager.
        return config.cachedIn(viewModelScope)
    }

    inner class ArticlePagingSource(
        private val filter: ArticleListFilter
    ) : BasePagingSource() {
        override suspend fun loadPage(page: Int): Result<List<ArticleDisplayModel>> {
            // A failed Result passes through unchanged. On success each item is mapped, so a page
            // of 20 entities becomes 20 display models.
            return getArticleList.execute(
                page,
                PAGE_SIZE,
                filter
            ).map { it.map(homeArticleListDisplayMapper::map) }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
