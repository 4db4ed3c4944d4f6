/*
 * Shows one article screen. On view creation it observes the view model, asks it to load an
 * article named by the navigation arguments, and renders each emitted ArticleDetailDisplay
 * according to its ArticleType. Rendering goes through bindByArticleType, which sets up the header
 * and then an image, a video player or a live-blog WebView; bindArticle then fills the title,
 * intro, blocks and related articles and clears the loading flag. Loading and error LiveData
 * decide whether the content, the spinner or the error view is visible. Block callbacks open the
 * image slider, an external browser, a player in fullscreen or another article in place, and the
 * binding and player are released in onDestroyView.
 */
package com.valraro.ajax.ui.xml.articledetail

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import article.ArticleType
import blocks.ImageCaption
import browser.ExternalBrowserIntent
import com.valraro.ajax.component.analytics.AnalyticsViewModel
import com.valraro.ajax.extension.releasePlayer
import com.valraro.ajax.extension.setFullscreenListener
import com.valraro.ajax.extension.setOnPausedListener
import com.valraro.ajax.extension.setOnPlayingListener
import com.valraro.ajax.extension.setRetractFullscreenListener
import com.valraro.ajax.ui.compose.screens.imageslider.model.ImageSliderImageDisplay
import com.valraro.ajax.ui.xml.articledetail.model.ArticleDetailDisplay
import com.valraro.ajax.ui.xml.articledetail.model.ArticleDisplay
import com.valraro.ajax.ui.xml.articledetail.model.ArticleDisplayItem
import com.valraro.ajax.ui.xml.articledetail.model.ArticleRetryItem
import com.valraro.ajax.ui.xml.articledetail.model.LegacyArticleItem
import com.valraro.ajax.ui.xml.articledetail.view.ArticleLargeView
import com.valraro.ajax.ui.xml.articledetail.view.RelatedArticleErrorView
import com.valraro.ajax.ui.xml.error.model.AjaxErrorDisplay
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentArticleDetailBinding
import design.R
import events.ArticleDetailViewEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import localization.GetStringForKeyUseCase
import navigation.ArticleDetailFragmentArgs
import com.valraro.ajax.extension.Player
import player.PlayerBuilder
import player.PlayerConfig
import scroll.ScrollOffsetListener
import util.FullscreenHelper
import util.applyStatusBar
import util.currentDestinationId
import util.loadImage
import util.observeNonNull
import util.observeNullable
import util.safeNavigate

@AndroidEntryPoint
class ArticleDetailFragment : Fragment(), BlocksLinearLayout.BlockActionListener {

    /**
     * At most one player is held at a time. bindByArticleType releases the previous one before
     * building a new one, and stopPlayer releases it and sets this to null.
     */
    private var player: Player? = null
    private val fullscreenHelper = FullscreenHelper()

    private val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    private val args: ArticleDetailFragmentArgs by navArgs()

    private val viewModel: ArticleDetailViewModel by viewModels()
    private var displayType: ArticleType? = null
    private var _binding: FragmentArticleDetailBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null, so code that reaches it after the view
     * is gone fails instead of touching a stale view.
     */
    private val binding get() = requireNotNull(_binding)
    /**
     * Last known toolbar fade value. 0 means the page is treated as at the top, and
     * bindByArticleType hides the toolbar background only while it is 0.
     */
    private var scrollOffset = 0f


    /**
     * Built on each use, which is each showImage call, so it needs an attached context and a
     * live binding at that moment.
     */
    private val scrollListener: ScrollOffsetListener
        get() = ScrollOffsetListener(
            requireContext(),
            binding.toolbar.toolbarBackground,
            binding.toolbar.toolbarTitle,
            requireContext().resources.getDimensionPixelSize(R.dimen.toolbar_height)
        )

    /**
     * Observers are registered before the load starts so the first loading, data and error values
     * are received. setLoading(true) goes through the view model, so the loadingData observer is
     * what shows the spinner.
     */
    private fun setupViews() {
        observeViewModel()
        setupBackHandler()
        viewModel.setLoading(true)
        loadArticleData()
        binding.errorViewArticleDetail.setToolbarVisibility(false)
        analyticsViewModel.trackEvent(ArticleDetailViewEvent())
    }

    /**
     * Three entry points share goBackOrNavigateUp: the error view's toolbar, system back and the
     * header back button. The back callback is tied to viewLifecycleOwner, so it is removed
     * together with the view.
     */
    private fun setupBackHandler() {
        setupToolbarBackButton()

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBackOrNavigateUp()
        }
        binding.header.backButton.setOnClickListener {
            goBackOrNavigateUp()
        }
    }

    /**
     * Builds a new player that fills its parent. Playing keeps the screen on, pause clears that
     * flag, and the fullscreen events show or hide fullscreenFrameLayout.
     */
    private fun setupPlayer(): Player {
        val playerConfig = createPlayerConfig()
        return PlayerBuilder("ajax", "ajax.bbvms.com")
            .build(context, playerConfig)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                setOnPlayingListener(::onPlayingCallback)
                setOnPausedListener(::onPausedCallback)
                setFullscreenListener(::onFullscreenCallback)
                setRetractFullscreenListener(::onRetractFullscreenCallback)
            }
    }

    private fun onPlayingCallback() {
        keepScreenOn()
    }

    private fun keepScreenOn() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun onPausedCallback() {
        clearKeepScreenOn()
    }

    private fun clearKeepScreenOn() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun onFullscreenCallback() {
        enterFullscreen()
    }

    private fun onRetractFullscreenCallback() {
        exitFullscreen()
    }

    /**
     * Points the player's container at fullscreenContent and turns off autoplay, so playback waits
     * for the user or for playPlayer.
     */
    private fun createPlayerConfig(): PlayerConfig {
        return PlayerConfig().apply {
            theme = "default_sdk_android"
            container = binding.fullscreenContent
            isAutoPlay = false
        }
    }

    /**
     * Hides the scrolling article and the fullscreen frame so only the WebView shows, then loads
     * the URL. A null URL leaves the WebView empty.
     */
    private fun setupLiveBlog(liveBlogUrl: String?) {
        setupWebView()
        binding.nestedScrollViewArticleDetail.visibility = View.GONE
        binding.fullscreenFrameLayout.visibility = View.GONE

        liveBlogUrl?.let { binding.articleWebContainer.loadUrl(it) }
        // This is assigned after setupWebView, so it replaces the client set there and is the one
        // in effect for the live blog.
        binding.articleWebContainer.webViewClient = object : WebViewClient() {
            // Links tapped by the user open in the external browser, except for the predictor game.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // Example: a tapped link to an ordinary page returns true and opens in the
                // browser. A tapped predictor-game link, or a load without a user gesture, falls
                // through to the default and loads inside the WebView.
                return if (request?.hasGesture() == true
                    && !request.url.toString().contains("predictor-game")
                ) {
                    lifecycleScope.launch {
                        context?.let {
                            val intent = externalBrowserIntent.create(request.url.toString())
                            it.startActivity(intent)
                        }
                    }
                    // Returned at once, before the coroutine creates the intent, so the WebView
                    // does not navigate to the link.
                    true
                } else
                    super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Loading and content are mutually exclusive: true hides the content and shows the spinner,
     * false does the reverse.
     */
    private fun setLoading(loading: Boolean) {
        binding.contentLayoutArticleDetail.visibility = if (loading) View.GONE else View.VISIBLE
        binding.loadingScreen.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private fun setupToolbarBackButton() {
        binding.errorViewArticleDetail.setToolbarBackButtonClickListener {
            goBackOrNavigateUp()
        }
    }

    private fun setupScrollListener() {
        binding.nestedScrollViewArticleDetail.setOnScrollChangeListener(scrollListener)
    }

    private fun setupShareButton(shareUrl: String?) {
        // The button is shown only for a non-empty, syntactically valid URL. Otherwise nothing
        // changes, and the button keeps whatever visibility it had.
        if (!shareUrl.isNullOrEmpty() && URLUtil.isValidUrl(shareUrl))
            binding.toolbar.toolbarActionShare.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    ShareCompat.IntentBuilder(requireContext())
                        .setType("text/plain")
                        .setChooserTitle(getStringForKey("share_chooser_title"))
                        .setText(shareUrl)
                        .startChooser()
                }
            }
    }

    /**
     * Called last from bindByArticleType, after the type-specific setup. It ends by clearing the
     * loading state through the view model.
     */
    private fun bindArticle(articleDetail: ArticleDetailDisplay) {
        binding.titleViewArticleDetail.text = articleDetail.title
        binding.bylineViewArticleDetail.text = articleDetail.byline
        articleDetail.intro?.let {
            binding.introTextViewArticleDetail.visibility = View.VISIBLE
            binding.introTextViewArticleDetail.text = it
        } ?: run {
            // INVISIBLE rather than GONE keeps the intro's space in the layout when there is no
            // intro.
            binding.introTextViewArticleDetail.visibility = View.INVISIBLE
        }
        // Sets the status bar again, so the colour set here overrides the one applyTheme set
        // earlier in bindByArticleType.
        showContentForType(articleDetail.displayType)
        bindBlocks(articleDetail)
        // Removes related views left from a previously shown article. bindRelatedArticles then
        // either refills the container or hides it.
        clearRelatedArticles()
        bindRelatedArticles(articleDetail)
        viewModel.setLoading(false)
    }

    private fun bindArticleHeader(articleDetail: ArticleDetailDisplay) {
        binding.header.titleView.text = articleDetail.title
        setupShareButton(shareUrl = articleDetail.shareUrl)
    }

    private fun clearRelatedArticles() {
        binding.articleDetailRelatedArticles.removeAllViews()
    }

    /**
     * Entry point for every emitted article. Order matters: the visibility reset and header come
     * first, the per-type branch sets up media and theme, and bindArticle runs last so its status
     * bar and loading changes are the final ones.
     */
    private fun bindByArticleType(articleDetail: ArticleDetailDisplay) {
        showWebView()
        bindArticleHeader(articleDetail)

        when (articleDetail.displayType) {
            ArticleType.VIDEO -> {
                // The previous player is released before a new one replaces it, so moving between
                // video articles does not leave an old player running.
                player?.releasePlayer()
                player = setupPlayer()
                with(articleDetail) {
                    videoUrl?.let {
                        // The toolbar is fully opaque over a video. The theme and video are
                        // applied only when videoUrl is present; otherwise the new player is built
                        // but never attached.
                        binding.toolbar.toolbarBackground.alpha = 1F
                        binding.toolbar.toolbarTitle.alpha = 1F
                        showVideo(it)
                        applyTheme(true)
                    }
                }
            }

            ArticleType.IMAGE -> {
                articleDetail.imageUrl?.let {
                    showImage(it)
                }
                // Example: on a first load scrollOffset is 0, so the toolbar is transparent over
                // the image. After a related-article retry has stored an alpha of 0.6, the toolbar
                // is left as it is.
                if (scrollOffset == 0f)
                    hideToolbarBackground()
                applyTheme(false)
            }

            ArticleType.REGULAR -> {
                articleDetail.imageUrl?.let {
                    showImage(it)
                }
                if (scrollOffset == 0f)
                    hideToolbarBackground()
                applyTheme(false)
            }

            ArticleType.REGULAR_LEGACY -> {
                articleDetail.imageUrl?.let {
                    showImage(it)
                }
                if (scrollOffset == 0f)
                    hideToolbarBackground()

                // bindArticle later calls setBlocks again, this time with articleDetail.blocks.
                articleDetail.legacyUrl?.let {
                    binding.articleDetailBlocksList.setBlocks(
                        articleDetailBlocks = listOf(
                            LegacyArticleItem(
                                style = it,
                                caption = articleDetail.legacyCaption
                            )
                        ),
                        listener = this,
                        fullscreen = binding.fullscreenContent
                    )
                }
            }

            // A live blog with a null URL still gets the header and bindArticle, but no WebView
            // setup.
            ArticleType.LIVE_BLOG -> {
                articleDetail.liveBlogUrl?.let {
                    setupLiveBlog(it)
                }
            }

            else -> applyTheme(false)
        }
        bindArticle(articleDetail)
    }

    private fun hideToolbarBackground() {
        binding.toolbar.toolbarBackground.alpha = 0f
        binding.toolbar.toolbarTitle.alpha = 0F
    }

    /**
     * Enables JavaScript and DOM storage, ties the spinner to page start and finish, and makes the
     * toolbar opaque with the standard colour. The scroll listener is attached to
     * nestedScrollViewArticleDetail, which setupLiveBlog hides, so nothing fades the toolbar here.
     */
    private fun setupWebView() {
        binding.articleWebContainer.settings.javaScriptEnabled = true
        binding.articleWebContainer.settings.domStorageEnabled = true
        binding.articleWebContainer.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.loadingSpinnerArticleWeb.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                binding.loadingSpinnerArticleWeb.visibility = View.VISIBLE
                super.onPageStarted(view, url, favicon)
            }
        }
        binding.articleWebContainer.visibility = View.VISIBLE

        context?.let {
            binding.toolbar.toolbarBackground.alpha = 1f
            binding.toolbar.toolbarBackground.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.toolbar_background
                )
            )
        }
    }

    /**
     * Resets to the scrolling article layout on every bind. Only setupLiveBlog switches back to
     * the WebView.
     */
    private fun showWebView() {
        binding.articleWebContainer.isVisible = false
        binding.nestedScrollViewArticleDetail.isVisible = true
    }

    private fun bindBlocks(articleDetail: ArticleDetailDisplay) {
        binding.articleDetailBlocksList.setBlocks(
            articleDetailBlocks = articleDetail.blocks,
            listener = this,
            fullscreen = binding.fullscreenContent
        )
    }

    /**
     * Used for image, regular and legacy articles alike, and each of them records displayType as
     * IMAGE. The fullscreen button opens the slider with just this one image.
     */
    private fun showImage(url: String) {
        binding.toolbar.videoViewArticleDetail.visibility = View.GONE
        binding.imageViewArticleDetail.visibility = View.VISIBLE
        binding.articleDetailImageFullscreen.visibility = View.VISIBLE
        binding.homeShirt.visibility = View.VISIBLE
        displayType = ArticleType.IMAGE
        // A new listener object is built here on each call, replacing the previous one on the
        // scroll view.
        setupScrollListener()

        binding.imageViewArticleDetail.loadImage(url, R.drawable.placeholder_image, centerCrop = true)

        binding.articleDetailImageFullscreen.setOnClickListener {
            safeNavigate(
                ArticleDetailFragmentDirections.toImageSlider(
                    arrayOf(
                        ImageSliderImageDisplay(
                            imageUrl = url
                        )
                    )
                ),
                currentDestinationId()
            )
        }
    }

    /**
     * Hides the header image and shirt with INVISIBLE so their space remains, then passes the URL
     * on to setupVideoPlayer.
     */
    private fun showVideo(url: String) {
        binding.imageViewArticleDetail.visibility = View.INVISIBLE
        binding.toolbar.videoViewArticleDetail.visibility = View.VISIBLE
        binding.homeShirt.visibility = View.INVISIBLE
        displayType = ArticleType.VIDEO
        setupVideoPlayer(url)
    }

    /**
     * index defaults to 0, so single-image calls open at the first image.
     */
    private fun showImageSlider(images: List<ImageSliderImageDisplay>, index: Int = 0) {
        safeNavigate(
            ArticleDetailFragmentDirections.toImageSlider(
                images.toTypedArray(),
                index
            ),
            currentDestinationId()
        )
    }

    /**
     * Opens a new instance of this screen with the article's slug and null as the second argument.
     */
    private fun navigateToArticle(article: ArticleDisplay) {
        safeNavigate(
            ArticleDetailFragmentDirections.toArticleDetail(article.slug, null),
            currentDestinationId()
        )
    }

    /**
     * A null error hides the error view and leaves the content alone. A non-null error switches to
     * the error layout before binding it.
     */
    private fun onError(error: AjaxErrorDisplay?) {
        if (error != null) {
            showErrorState()
            binding.errorViewArticleDetail.bind(error)
        } else binding.errorViewArticleDetail.visibility = View.GONE
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop with the view and are registered
     * again when a new view is created.
     */
    private fun observeViewModel() {
        viewModel.articleDisplayData.observeNonNull(viewLifecycleOwner) {
            setDisplayToArticleType(it)
        }
        viewModel.loadingData.observeNonNull(viewLifecycleOwner) {
            setLoading(it)
        }
        viewModel.errorData.observeNullable(viewLifecycleOwner) {
            onError(it)
        }
    }

    private fun updateScrollOffset(offset: Float) {
        scrollOffset = offset
    }

    private fun setDisplayToArticleType(articleDetail: ArticleDetailDisplay) {
        bindByArticleType(articleDetail)
    }

    /**
     * Builds one view per related item, in list order: an ArticleDisplayItem becomes an
     * ArticleLargeView and an ArticleRetryItem becomes a RelatedArticleErrorView. Both use the
     * dark style only for video articles. An empty list hides the title, divider and container.
     */
    private fun bindRelatedArticles(articleDetail: ArticleDetailDisplay) {
        if (articleDetail.relatedItems.isNotEmpty()) {
            clearRelatedArticles()
            binding.articleDetailRelatedArticlesTitle.visibility = View.VISIBLE
            binding.dividerArticleLarge.visibility = View.VISIBLE
            binding.articleDetailRelatedArticles.visibility = View.VISIBLE
            articleDetail.relatedItems.forEach { data ->
                when (data) {
                    is ArticleDisplayItem -> {
                        context?.let {
                            ArticleLargeView(it).apply {
                                setArticle(data.article)
                                setUIDark(articleDetail.displayType == ArticleType.VIDEO)
                                // Resetting the offset to 0 makes the next article start with a
                                // transparent toolbar.
                                setClickListener { article ->
                                    updateScrollOffset(0f)
                                    navigateToArticle(article)
                                }
                            }.let {
                                binding.articleDetailRelatedArticles.addView(
                                    it
                                )
                            }
                        }
                    }
                    is ArticleRetryItem -> {
                        context?.let {
                            RelatedArticleErrorView(
                                it
                            ).apply {
                                setUIDark(
                                    articleDetail.displayType == ArticleType.VIDEO
                                )
                                setDataAndRetryCallback {
                                    // Stores the current toolbar alpha. If bindByArticleType runs
                                    // again with this value, the toolbar is hidden only when the
                                    // alpha was 0.
                                    val offset = binding.toolbar.toolbarBackground.alpha
                                    updateScrollOffset(offset)
                                    viewModel.retryRelatedArticle(
                                        data,
                                        resources.getBoolean(R.bool.is_tablet)
                                    )
                                }
                            }.let {
                                binding.articleDetailRelatedArticles.addView(
                                    it
                                )
                            }
                        }
                    }
                }
            }
        } else {
            binding.articleDetailRelatedArticlesTitle.visibility = View.GONE
            binding.dividerArticleLarge.visibility = View.GONE
            binding.articleDetailRelatedArticles.visibility = View.GONE
        }
    }

    /**
     * Dark: dark background, light text and a dark toolbar. Light: light background, dark_text
     * text, and the standard toolbar colour for both the toolbar and the status bar.
     */
    private fun applyTheme(dark: Boolean) {
        context?.let {
            val bgColor =
                if (dark) getColor(it, R.color.dark) else getColor(
                    it,
                    R.color.light
                )
            val textColor = if (dark) getColor(it, R.color.light) else getColor(
                it,
                R.color.dark_text
            )
            binding.toolbar.toolbarBackground.setBackgroundColor(
                if (dark) bgColor else ContextCompat.getColor(
                    it,
                    R.color.toolbar_background
                )
            )
            activity?.applyStatusBar( if(dark) R.color.dark else R.color.toolbar_background)
            binding.articleDetailRelatedArticlesTitle.setTextColor(textColor)
            binding.introTextViewArticleDetail.setTextColor(textColor)
            binding.articleDetailContainer.setBackgroundColor(bgColor)
            binding.titleViewArticleDetail.setTextColor(textColor)
        }
    }

    private fun getColor(context: Context, id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    /**
     * Removes any earlier player view first, so the container holds only the current player. It
     * then pushes the title down by title_top_offset and keeps the other paddings.
     */
    private fun setupVideoPlayer(title: String?) {
        binding.toolbar.videoViewArticleDetail.removeAllViews()
        player?.setTitle(title, false)
        binding.toolbar.videoViewArticleDetail.addView(player)
        val paddingTop = resources.getDimensionPixelOffset(R.dimen.title_top_offset)
        binding.titleViewArticleDetail.setPadding(
            binding.titleViewArticleDetail.paddingLeft,
            paddingTop,
            binding.titleViewArticleDetail.paddingRight,
            binding.titleViewArticleDetail.paddingBottom
        )
    }

    private fun playPlayer(player: Player){
        player.play()
    }

    /**
     * Shows the frame after switching the activity to fullscreen. exitFullscreen does the same
     * steps in reverse order.
     */
    private fun enterFullscreen() {
        fullscreenHelper.setFullscreen(true, requireActivity())
        binding.fullscreenFrameLayout.visibility = View.VISIBLE
    }

    private fun exitFullscreen() {
        binding.fullscreenFrameLayout.visibility = View.GONE
        fullscreenHelper.setFullscreen(false, requireActivity())
    }

    /**
     * Besides detaching and releasing the player, this leaves fullscreen and clears the
     * keep-screen-on flag, so the activity returns to a windowed mode with the normal screen
     * timeout.
     */
    private fun stopPlayer() {
        clearKeepScreenOn()
        binding.toolbar.videoViewArticleDetail.removeView(player)
        player?.releasePlayer()
        player = null
        binding.fullscreenFrameLayout.visibility = View.GONE
        fullscreenHelper.setFullscreen(false, requireActivity())
    }

    /**
     * Video articles use dark_status and all others use toolbar_background. The content layout is
     * then shown and the error view hidden.
     */
    private fun showContentForType(articleType: ArticleType) {
        when (articleType) {
            ArticleType.VIDEO -> activity?.applyStatusBar(R.color.dark_status)
            else -> activity?.applyStatusBar(R.color.toolbar_background)
        }
        binding.contentLayoutArticleDetail.visibility = View.VISIBLE
        binding.errorViewArticleDetail.visibility = View.GONE
    }

    private fun showErrorState() {
        activity?.applyStatusBar(R.color.error_status)
        binding.contentLayoutArticleDetail.visibility = View.GONE
        binding.errorViewArticleDetail.visibility = View.VISIBLE
        // Also ends loading, so the spinner is not left over the error view.
        viewModel.setLoading(false)
    }

    /**
     * Loads another article in place. The current player is stopped, the spinner shown and the
     * scroll reset to the top before the view model loads the slug.
     */
    override fun onSlugClick(slug: String) {
        stopPlayer()
        viewModel.setLoading(true)
        binding.nestedScrollViewArticleDetail.scrollTo(0, 0)
        viewModel.loadArticleBySlug(slug, resources.getBoolean(R.bool.is_tablet))
    }

    override fun onImageClick(image: String) {
        showImageSlider(
            images = listOf(
                ImageSliderImageDisplay(
                    imageUrl = image
                )
            )
        )
    }

    override fun onButtonClick(url: String) {
        // The intent is created in a coroutine on lifecycleScope, so the launch is cancelled if
        // the fragment is destroyed before it runs.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.create(url)
            startActivity(intent)
        }
    }

    override fun onCarouselPageChanged(
        images: List<String>,
        index: Int,
    ) {
        showImageSlider(
            images = images.map {
                ImageSliderImageDisplay(
                    imageUrl = it
                )
            },
            index = index
        )
    }

    override fun onGalleryPageChanged(
        captionedImages: List<ImageCaption>,
        index: Int
    ) {
        // An image with a null url is kept as an empty string, so the list positions still match
        // index.
        showImageSlider(
            images = captionedImages.map {
                ImageSliderImageDisplay(
                    imageUrl = it.url ?: "",
                    caption = it.caption
                )
            },
            index = index
        )
    }

    override fun onFullscreenRequest(fullscreen: Boolean, player: Player) {
        fullscreenHelper.setFullscreen(fullscreen, requireActivity())
        binding.fullscreenFrameLayout.visibility = if (fullscreen) View.VISIBLE else View.GONE

        // Playback is posted so it runs on a later main-thread pass, after the visibility change
        // above.
        binding.fullscreenFrameLayout.post {
            playPlayer(player)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentArticleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        viewModel.clearState()
        // stopPlayer uses binding, so it must run before _binding is cleared.
        stopPlayer()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    /**
     * The two arguments are checked independently. If both are set, loadArticle and
     * loadArticleBySlug both run.
     */
    private fun loadArticleData() {
        args.slug?.let {
            viewModel.loadArticle(it, resources.getBoolean(R.bool.is_tablet))
        }
        args.slugOrId?.let {
            viewModel.loadArticleBySlug(it, resources.getBoolean(R.bool.is_tablet))
        }
    }

    /**
     * Steps back through the WebView's own history first and navigates up only when there is none.
     * This check runs even when the WebView is hidden.
     */
    private fun goBackOrNavigateUp() {
        val webView = binding.articleWebContainer

        if (webView.canGoBack()) {
            webView.goBack()
        } else findNavController().navigateUp()
    }

    /**
     * Field-injected by Hilt. Used to build the intents that open links outside the app.
     */
    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntent

    /**
     * Supplies localized text by key; here it provides the share chooser title.
     */
    @Inject
    lateinit var getStringForKey: GetStringForKeyUseCase
}
