/*
 * Hosts a WebView for an article web block, sends link taps to article or external handlers
 * instead of letting the WebView open them, loads HTML through the loadHtmlContent extension and
 * applies display and JavaScript settings from a WebBlockConfiguration. The link routing only
 * exists once setLinkHandlers has installed its client, so links tapped before that call are
 * handled by the WebView's default behaviour. loadHtml and applyConfiguration do not depend on
 * each other in code, so callers decide their order.
 */
package com.valraro.ajax.ui.xml.articledetail.blocks.webblock.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.constraintlayout.widget.ConstraintLayout
import qv.WebBlockBinding
import x10.WebBlockConfiguration
import xz.loadHtmlContent

class WebBlockView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: WebBlockBinding
    /**
     * A link counts as an article only when it starts with the full article prefix, including its
     * scheme and trailing slash, so any other host or scheme goes to the external handler.
     */
    private fun isArticleUrl(url: String): Boolean =
        url.startsWith("https://www.club.example/artikelen/")

    init {
        binding = WebBlockBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setLinkHandlers(
        handleArticleClick: (articleId: String) -> Unit,
        handleExternalClick: (url: String) -> Unit
    ) {
        // Calling this again replaces the previous client, so only the latest pair of handlers is
        // used.
        binding.webBlockHtml.webViewClient = object : WebViewClient() {
            // Article links are handed to the article handler, all other links to the external one.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                webResourceRequest: WebResourceRequest
            ): Boolean {
                val url = webResourceRequest.url.toString()
                when {
                    // The article id is whatever follows the prefix: a link ending in the prefix
                    // plus "123" passes "123", and the bare prefix passes an empty id.
                    isArticleUrl(url) ->
                        handleArticleClick(url.substringAfter("https://www.club.example/artikelen/"))
                    else -> handleExternalClick(url)
                }
                // Returning true tells the WebView the request was handled, so it never navigates
                // away from the loaded HTML on any link.
                return true
            }
        }
    }

    fun loadHtml(html: String, baseUrl: String? = null) {
        // The fixed site root is passed alongside the caller's optional base URL.
        binding.webBlockHtml.loadHtmlContent(html, baseUrl, "https://www.club.example/")
    }

    /**
     * Each field is copied straight onto the WebView or its settings, so calling this again fully
     * overrides the earlier values.
     */
    fun applyConfiguration(configuration: WebBlockConfiguration) {
        binding.webBlockHtml.overScrollMode = configuration.overScrollMode
        binding.webBlockHtml.setBackgroundColor(configuration.backgroundColor)
        binding.webBlockHtml.isVerticalScrollBarEnabled = configuration.verticalScrollBarEnabled
        binding.webBlockHtml.isVerticalFadingEdgeEnabled = configuration.verticalFadingEdgeEnabled
        binding.webBlockHtml.isHorizontalScrollBarEnabled = configuration.horizontalScrollBarEnabled
        binding.webBlockHtml.isHorizontalFadingEdgeEnabled = configuration.horizontalFadingEdgeEnabled
        binding.webBlockHtml.settings.javaScriptEnabled = configuration.javaScriptEnabled
        binding.webBlockHtml.settings.domStorageEnabled = configuration.domStorageEnabled
    }
}
