/*
 * A text string tagged with one of six styles, from INTRO to QUOTE.
 */
package app.articledetail3

data class ArticleDetailTextDisplay(val text: String, val type: TextType) {
    enum class TextType {
        INTRO, BODY, BODY_XS, TITLE, META, QUOTE
    }
}
