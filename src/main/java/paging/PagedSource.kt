package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * A paging source over numbered pages (the first is 0): [fetchPage] gives a page's items; an empty page ends the list
 * and a failed one is the load's error.
 */
abstract class PagedSource<T : Any> : PagingSource<Int, T>() {

    abstract suspend fun fetchPage(page: Int): Result<List<T>>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 0
        return fetchPage(page).fold(
            onSuccess = { items ->
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 0) null else page - 1,
                    nextKey = if (items.isEmpty()) null else page + 1,
                )
            },
            onFailure = { LoadResult.Error(it) },
        )
    }

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
