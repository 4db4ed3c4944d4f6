/*
 * Turns a campaign response into at most one product recommendation, and its slots become product
 * items. The recommendation is built from the first non-null variation found in the first choice
 * that has any. toProducts drops each slot whose product data is absent or whose building throws,
 * so one bad slot does not discard the whole recommendation.
 */
package app.weldevex

import app.banner.source.WeldeVexProductRecommendation
import app.banner.source.WeldeVexProductRecommendationItem
import app.util3.checkNotNull
import com.valraro.ajax.data.weldevex.model.response.WeldeVexCampaignEntity
import com.valraro.ajax.data.weldevex.model.response.WeldeVexSlotsEntity
import javax.inject.Inject

class WeldeVexCampaignConverter @Inject constructor() {
    fun toCampaign(entity: WeldeVexCampaignEntity): WeldeVexProductRecommendation? {
        // A null choices list returns null at once. An empty list, or choices that have no
        // variations, also ends in null through firstOrNull.
        val choices = entity.choices ?: return null
        // Variations are mapped lazily, so only the first one is mapped. If that variation has no
        // payload data, it reaches checkNotNull outside any runCatching.
        return choices.filterNotNull().asSequence().flatMap { choice ->
            choice.variations.orEmpty().filterNotNull().asSequence().map { variation ->
                val data = variation.payload?.data.checkNotNull()
                // decisionId is taken from the enclosing choice, not the variation, and a missing
                // one becomes an empty string.
                WeldeVexProductRecommendation(
                    title = data.custom?.title.orEmpty(),
                    shopUrl = data.custom?.shopUrl,
                    items = data.slots?.filterNotNull().orEmpty().toProducts(),
                    decisionId = choice.decisionId.orEmpty()
                )
            }
        }.firstOrNull()
    }

    private fun List<WeldeVexSlotsEntity>.toProducts(): List<WeldeVexProductRecommendationItem> {
        // Slots with incomplete product data are skipped
        return mapNotNull { s ->
            runCatching {
                // A null productData makes the block yield null, which mapNotNull drops, and
                // getOrNull also turns any exception into null. onSale is true only for the exact
                // string "true"; null or any other text gives false.
                s.productData?.let { data ->
                    WeldeVexProductRecommendationItem(
                        id = data.id.checkNotNull(),
                        name = data.name.checkNotNull(),
                        imageUrl = data.imageUrl.checkNotNull(),
                        url = data.url.checkNotNull(),
                        onSale = data.sale == "true",
                        price = data.price.checkNotNull(),
                        strikePrice = data.strikePrice.checkNotNull(),
                        slotId = s.slotId.orEmpty()
                    )
                }
            }.getOrNull()
        }
    }
}
