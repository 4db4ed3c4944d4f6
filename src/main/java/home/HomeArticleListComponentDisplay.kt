package home

/**
 * The id overrides the base property; both always hold the same value.
 */
data class HomeArticleListComponentDisplay(
    override val id: String,
    val title: String,
    val articleListItem: List<AuthorArticleItemDisplay>,
) : ComponentDisplay(id)
