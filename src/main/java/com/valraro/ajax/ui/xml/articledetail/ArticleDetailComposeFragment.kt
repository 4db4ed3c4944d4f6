/*
 * Shows an article detail screen in Compose inside a fragment and turns that screen's callbacks
 * into fragment actions. onCreateView builds a themed ComposeView holding a full-size surface and
 * a NavHost. Links open through an external browser intent, and image taps navigate to an image
 * slider. A new slug is pushed onto the inner nav controller.
 */
package com.valraro.ajax.ui.xml.articledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.navArgs
import articlemodel.ArticleImage
import articlenav.articleDetailScreen
import articlenav.navigateToArticleDetail
import com.valraro.ajax.ui.xml.articledetail.ArticleDetailScreen
import browser.ExternalBrowserIntentHandler
import com.valraro.ajax.R
import com.valraro.ajax.ui.compose.screens.imageslider.model.ImageSliderImageDisplay
import detailargs.ArticleDetailViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import navutil.defaultNavOptions
import navutil.navigate
import theme.AppColors
import ui.theme.AppTheme

/**
 * Hosts the Compose article detail screen in its own NavHost, starting at the
 * article slug taken from the fragment arguments.
 */
class ArticleDetailComposeFragment : BaseFragment() {

    /**
     * Read through navArgs from the fragment's arguments; its slug() gives the first article
     * shown.
     */
    private val viewModel: ArticleDetailViewModel by navArgs()

    /**
     * This must be injected before launchExternalBrowser runs, or the lateinit access throws.
     */
    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentHandler

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ArticleDetailSurface()
                }
            }
        }
    }

    @Composable
    private fun ArticleDetailSurface() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = AppColors.current.background
        ) {
            val navController = rememberNavController()
            ArticleDetailNavHost(navController = navController)
        }
    }

    @Composable
    private fun ArticleDetailNavHost(navController: NavHostController) {
        NavHost(
            navController = navController,
            startDestination = "articleDetail/{slug}"
        ) {
            // Inside the NavHost builder, this refers to the graph builder, so the fragment is
            // captured under its own name for the callbacks.
            val bridge = this@ArticleDetailComposeFragment
            articleDetailScreen(viewModel.slug()) {
                // Back goes to the activity's back handling rather than the inner nav controller,
                // while a new slug is pushed onto that controller.
                ArticleDetailScreen(
                    onBackClick = { bridge.activity?.onBackPressed() },
                    imageSliderProvider = { imageSlides, startPosition ->
                        bridge.showImageSlider(imageSlides, startPosition)
                    },
                    openUrl = { url -> bridge.launchExternalBrowser(url) },
                    navigateToNewSlug = { slug ->
                        navController.navigateToArticleDetail(slug)
                    }
                )
            }
        }
    }

    private fun launchExternalBrowser(url: String) {
        // Runs in the fragment's lifecycle scope, so the launch is cancelled if the lifecycle is
        // destroyed first.
        lifecycleScope.launch {
            // Strings that URLUtil rejects are dropped without any message.
            if (URLUtil.isValidUrl(url)) {
                startActivity(externalBrowserIntent.buildIntent(url))
            }
        }
    }

    private fun showImageSlider(
        imageSlides: List<ArticleImage>,
        startPosition: Int
    ) {
        // Each image maps to one display in the same order, so startPosition still points at the
        // tapped image; a null caption becomes an empty description.
        val imageSliderDisplays = imageSlides.map { articleImage ->
            ImageSliderImageDisplay(
                imageUrl = if (resources.getBoolean(R.bool.article_detail_use_primary_image)) {
                    articleImage.largeUrl ?: articleImage.url
                } else {
                    articleImage.url
                },
                imageDescription = articleImage.caption.orEmpty()
            )
        }
        // The displays are passed as an array inside the slider arguments, with the default
        // navigation options.
        this@ArticleDetailComposeFragment.navigate(
            ImageSliderArguments.create(
                displays = imageSliderDisplays.toTypedArray(),
                imagePosition = startPosition
            ),
            defaultNavOptions()
        )
    }
}
