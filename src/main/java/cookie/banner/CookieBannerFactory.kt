/*
 * Builds the cookie banner's display model from localized strings looked up by key. The
 * description becomes clickable text by finding each occurrence of a configured link phrase and
 * attaching a span whose click resolves the link URL and hands it to the caller's onTextSpanClick.
 * Button texts, the explanation link and both button callbacks pass through unchanged.
 */
package cookie.banner

import app.cookies.banner.CookieBannerOverviewDisplay
import app.source.LanguageUseCase
import clickable.ClickableAnnotatedStringBuilder
import clickable.ClickableSpan
import clickable.ClickableText
import androidx.compose.ui.text.SpanStyle as TextSpanStyle
import androidx.compose.ui.text.TextLinkStyles as LinkStyle
import javax.inject.Inject

class CookieBannerFactory @Inject constructor(
    private val clickableAnnotatedStringBuilder: ClickableAnnotatedStringBuilder,
    private val getStringForKey: LanguageUseCase
) {

    fun createBanner(
        textLinkStyle: TextSpanStyle,
        onTextSpanClick: (url: String) -> Unit,
        onPositiveButtonClick: () -> Unit,
        onNegativeButtonClick: () -> Unit
    ): CookieBannerOverviewDisplay {
        val line1 = getStringForKey.getString("cookie_banner_description")
        val title = getStringForKey.getString("cookie_banner_title")

        // The span action looks up the URL only when clicked, not while the banner is built.
        val line1WithUrl =  makeClickableSpans(
                textLinkStyle = textLinkStyle,
                line1,
                getStringForKey.getString("cookie_banner_description_clickable_span_1"),
                invokeSpanUrl = {
                    invokeSpanUrl(onTextSpanClick = onTextSpanClick)
                }
            )

        return CookieBannerOverviewDisplay(
            title = title,
            description = clickableAnnotatedStringBuilder.build(ClickableText(line1, line1WithUrl)),
            positiveButtonText = getStringForKey.getString(
                "cookie_banner_button_positive"
            ),
            negativeButtonText = getStringForKey.getString(
                "cookie_banner_button_negative"
            ),
            settingsButtonText = getStringForKey.getString("cookie_banner_button_settings"),
            explanationLinkText = getStringForKey.getString(
                "cookie_banner_button_explanation"
            ),
            explanationLinkUrl = getStringForKey.getString(
                "cookie_banner_button_explanation_url"
            ),
            onPositiveButtonClick = onPositiveButtonClick,
            onNegativeButtonClick = onNegativeButtonClick
        )
    }

    private fun invokeSpanUrl(onTextSpanClick: (url: String) -> Unit) {
        val url = getStringForKey.getString(
            "cookie_banner_description_clickable_span_1_url"
        )

        onTextSpanClick(url)
    }

    private fun makeClickableSpans(
        textLinkStyle: TextSpanStyle,
        text: String,
        spanText: String,
        invokeSpanUrl: () -> Unit
    ): List<ClickableSpan> {
        // Scans left to right for non-overlapping matches; for example, text "see policy and
        // policy" with span "policy" gives spans 4..10 and 15..21, and text with no match gives an
        // empty list.
        var startIndex = 0
        val clickableSpans = mutableListOf<ClickableSpan>()

        while (startIndex < text.length) {
            val index = text.indexOf(spanText, startIndex)

            if (index == -1) {
                break
            }

            // Each span carries the phrase as its tag, and callback below runs the URL action only
            // when the clicked tag equals it.
            val clickableSpan = ClickableSpan(
                start = index,
                end = index + spanText.length,
                tag = spanText,
                style = LinkStyle(textLinkStyle),
                callback = {
                    callback(spanText, invokeSpanUrl, it)
                }
            )

            clickableSpans.add(clickableSpan)
            // Resuming at the match's end keeps matches from overlapping.
            startIndex = index + spanText.length
        }

        return clickableSpans
    }

    private fun callback(tag: String, invoke: () -> Unit, clickedTag: String) {
        if (clickedTag == tag) {
            invoke()
        }
    }
}
