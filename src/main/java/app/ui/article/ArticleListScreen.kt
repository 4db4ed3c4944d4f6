/*
 * Shows a paged list of articles in Compose. ArticleListScreen turns the view model's paging flow
 * into LazyPagingItems and passes them to ArticleList. ArticleList fills a LazyColumn and lays
 * LoadingScreen over it. Load states are read while the list content is built. A first refresh
 * adds a spinner row after the items, and appending more pages sets a shared MutableState that
 * shows the full-screen loader.
 */
package app.ui.article

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.articlelist.ArticleListItemDisplay
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingScreen
import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import logging.Logger
import ui.theme.AppTheme as AjaxTheme

@Composable
fun ArticleList(
    modifier: Modifier = Modifier,
    articleList: LazyPagingItems<ArticleListItemDisplay>,
    onArticleClick: (ArticleListItemDisplay) -> Unit,
) {
    // Kept across recompositions. buildArticleList writes it and LoadingScreen below reads it, so
    // a change in the append state recomposes the overlay.
    val showingLoading = remember { mutableStateOf(false) }

    LazyColumn(
        modifier =
            modifier
                .fillMaxSize(),
    ) {
        buildArticleList(
            articleList,
            onArticleClick,
            showingLoading,
        )
    }

    LoadingScreen(visible = showingLoading.value)
}

private fun LazyListScope.buildArticleList(
    articleList: LazyPagingItems<ArticleListItemDisplay>,
    onArticleClick: (ArticleListItemDisplay) -> Unit,
    showingLoading: MutableState<Boolean>,
) {
    // Reading articleList[index] also tells Paging which position is on screen, and that is what
    // starts loading further pages. A null entry, one not yet loaded, draws nothing.
    items(articleList.itemCount) { index ->
        val article = articleList[index]
        article?.let {
            ArticleListItem(display = it, onArticleClick = { _ -> onArticleClick(it) })
        }
    }

    // During the first load the spinner row goes after any items already present. A refresh error
    // is only logged and shows no row.
    when (val refresh = articleList.loadState.refresh) {
        LoadState.Loading -> item { LoadingItem() }
        is LoadState.Error -> Logger.error(refresh.error)
        is LoadState.NotLoading -> {}
    }

    // Loading more pages shows the full-screen loader instead of a row. On error the flag is
    // cleared.
    when (val append = articleList.loadState.append) {
        LoadState.Loading -> {
            showingLoading.value = true
        }
        is LoadState.Error -> {
            Logger.error(append.error)
            showingLoading.value = false
        }
        is LoadState.NotLoading -> {
            showingLoading.value = false
        }
    }
}

@Composable
fun ArticleListScreen(
    modifier: Modifier = Modifier,
    viewModel: ArticleListViewModel = hiltViewModel(),
    filters: ArticleFilters,
    onArticleClick: (ArticleListItemDisplay) -> Unit,
) {
    // Collects the paged flow as LazyPagingItems, which hold the current snapshot together with
    // its load states.
    val articleList = viewModel.loadArticles(filters).collectAsLazyPagingItems()

    EdgeToEdgeSurface(modifier = modifier) {
        ArticleList(
            articleList = articleList,
            onArticleClick = onArticleClick,
        )
    }
}

/**
 * A full-width row of fixed height with a centred spinner, used while the refresh state is
 * Loading.
 */
@Composable
fun LoadingItem() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(AjaxTheme.dimens.loadingItemHeight),
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
