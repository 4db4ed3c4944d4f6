package app.home3

import app.page.component.ArticleTypeFilter
import javax.inject.Inject
import repository.HomeRepository

class HomeLoader @Inject constructor(private val homeRepository: HomeRepository) {
    /**
     * Passes page, page size and article-type filter straight to the repository.
     */
    suspend fun loadHome(page: Int, pageSize: Int, filter: ArticleTypeFilter) =
        homeRepository.fetchArticles(pageIndex = page, pageSize = pageSize, component = filter)
}
