/*
 * Each constant ties a code string to language-file keys for an error's title and message, and
 * optionally to keys for its positive and negative buttons. Every constant here passes its own
 * name as the code string, so ajaxErrorCode equals name for each. Constants without button keys
 * leave both as null.
 */
package com.valraro.ajax.domain.error

/**
 * The app's own error codes. [ajaxErrorCode] is the text an exception carries as its message
 * (see AjaxException); the ls keys name the texts in the language file.
 */
enum class AjaxErrorCode(
    val ajaxErrorCode: String,
    val lsTitleKey: String,
    val lsMessageKey: String,
    val lsPositiveButtonKey: String? = null,
    val lsNegativeButtonKey: String? = null,
) {
    /**
     * Uses the error-screen header and description keys, unlike the title and message pattern the
     * other constants follow.
     */
    GENERIC("GENERIC", "error_screen_generic_error_header", "error_screen_generic_error_description"),
    GET_ARTICLE("GET_ARTICLE", "error_get_article_title", "error_get_article_message"),
    GET_ARTICLE_SLUG("GET_ARTICLE_SLUG", "error_get_article_slug_title", "error_get_article_slug_message"),
    LOAD_FAN_SHOP("LOAD_FAN_SHOP", "error_load_fan_shop_title", "error_load_fan_shop_message"),
    FIXTURES_FETCH_PLAYED_EVENTS(
        "FIXTURES_FETCH_PLAYED_EVENTS",
        "error_fixtures_fetch_played_events_title",
        "error_fixtures_fetch_played_events_message",
    ),
    FIXTURES_FETCH_RANKING_EVENTS(
        "FIXTURES_FETCH_RANKING_EVENTS",
        "error_fixtures_fetch_ranking_events_title",
        "error_fixtures_fetch_ranking_events_message",
    ),
    FIXTURES_FETCH_UPCOMING_EVENTS(
        "FIXTURES_FETCH_UPCOMING_EVENTS",
        "error_fixtures_fetch_upcoming_events_title",
        "error_fixtures_fetch_upcoming_events_message",
    ),
    KOTM_ALREADY_VOTED_ERROR(
        "KOTM_ALREADY_VOTED_ERROR",
        "error_kotm_already_voted_title",
        "error_kotm_already_voted_message",
    ),
    /**
     * The only constant that sets button keys, positive first and then negative.
     */
    REFRESH_TOKEN_SUB_400(
        "REFRESH_TOKEN_SUB_400",
        "error_refresh_token_title",
        "error_refresh_token_message",
        "error_refresh_token_positive_button",
        "error_refresh_token_negative_button",
    ),
    COOKIE_FETCH_FAILURE("COOKIE_FETCH_FAILURE", "error_cookie_fetch_failure_title", "error_cookie_fetch_failure_message"),
}
