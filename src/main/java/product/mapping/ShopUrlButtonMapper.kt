package product.mapping

import app.source.LanguageUseCase
import home.products.display.ProductRecommendationRowDisplay.ShopUrlButtonDisplay
import javax.inject.Inject

class ShopUrlButtonMapper @Inject internal constructor(
    private val getStringForKey: LanguageUseCase,
) {
    /**
     * Transform input data to a [ShopUrlButtonDisplay] instance.
     * @param shopUrl the shop url to use in the button.
     * @param decisionId the decision id.
     *
     * @return A [ShopUrlButtonDisplay] instance.
     */
    fun toShopUrlButton(
        shopUrl: String,
        decisionId: String
    ): ShopUrlButtonDisplay {
        // Only the title is resolved, by key through LanguageUseCase. The URL and decision id pass
        // through unchanged.
        val title = getStringForKey.getString(STRING_RECO_URL_TITLE)
        return ShopUrlButtonDisplay(
            text = title,
            url = shopUrl,
            decisionId = decisionId
        )
    }

    private companion object {
        private const val STRING_RECO_URL_TITLE = "home_shop_url_button_title"
    }
}
