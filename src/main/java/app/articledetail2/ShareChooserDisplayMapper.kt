/*
 * Pairs a share URL with the localized chooser title under the share_chooser_title key, passing
 * the URL through unchanged.
 */
package app.articledetail2

import app.articledetail3.ArticleShareChooserDisplay
import app.source.LanguageUseCase
import dagger.Reusable
import javax.inject.Inject

@Reusable
class ShareChooserDisplayMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase
) {

    fun map(shareUrl: String): ArticleShareChooserDisplay {
        return ArticleShareChooserDisplay(
            title = getStringForKey.getString("share_chooser_title"),
            url = shareUrl
        )
    }

}
