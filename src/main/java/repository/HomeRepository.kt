/*
 * Loads the home page's data: its component list, a page of articles chosen by index, size and
 * type filter, a KOTM campaign id, and a campaign looked up by a string id.
 */
package repository

import app.article2.HomeArticle
import app.drararex.KotmCampaign
import app.drararex.KotmCampaignId
import app.page.component.ArticleTypeFilter
import app.page.component.PageComponent

interface HomeRepository {
    suspend fun fetchKotmCampaignId(): Result<KotmCampaignId>

    suspend fun fetchHome(): Result<List<PageComponent>>

    suspend fun fetchKotmCampaign(campaignId: String): Result<KotmCampaign>

    suspend fun fetchArticles(pageIndex: Int, pageSize: Int, component: ArticleTypeFilter): Result<List<HomeArticle>>
}
