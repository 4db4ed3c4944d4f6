/*
 * Inflates each hand-written view binding with one shared inflater and checks that the views the
 * bindings expose have the classes they are cast to. That inflater is built lazily over a created
 * BindingHostActivity, themed with the app theme. Some bindings get a detached FrameLayout as
 * parent, with attachToParent false, so the parent supplies layout params without the view being
 * added to it. Others get null. Most calls assert nothing: for those, inflate returning without an
 * exception is the whole check.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.google.android.material.tabs.TabLayout
import com.valraro.ajax.R
import com.valraro.ajax.ui.xml.fixtures.CustomSpinner
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.valraro.ajax.ui.xml.fixtures.match.view.EmptyView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hand-written bindings inflate their layouts and find their views with the types they cast to. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    // The Key* views are Hilt views: they inflate in a Hilt activity's context.
    private val inflater by lazy {
        // lazy defers building the activity until a test first reads inflater, so it is built
        // inside the test while the Hilt rule is in effect. create() alone, without start, is
        // enough for inflation.
        LayoutInflater.from(
            ContextThemeWrapper(Robolectric.buildActivity<BindingHostActivity>(BindingHostActivity::class.java).create().get(), R.style.Theme_App)
        )
    }

    @Test
    fun bindingsInflateTheirLayouts() {
        val tabs = MainTabsBinding.inflate(inflater, null, false)
        // tabs.content.spinner goes through a nested binding, so the included layout's view is
        // checked as well.
        assertTrue(tabs.tabs is TabLayout)
        assertTrue(tabs.content.spinner is CustomSpinner)

        val web = WebViewBinding.inflate(inflater, null, false)
        assertTrue(web.webView is WebView)

        // The one-argument inflate takes no parent, and here the root itself, not a child, must be
        // the TextView.
        assertTrue(PlainTextBinding.inflate(inflater).root is TextView)

        // bind throws when a view it looks up is missing or of another class
        val parent = FrameLayout(inflater.context)
        // parent is never attached to a window, and nothing is added to it, so the same instance
        // can serve several bindings.
        CardItemBinding.inflate(inflater, parent, false)
        CheckboxFormBinding.inflate(inflater, parent, false)
        EditTextFormBinding.inflate(inflater, parent, false)
        FormScrollBinding.inflate(inflater, null, false)
        LottieFormBinding.inflate(inflater, null, false)
        RadioFormBinding.inflate(inflater, null, false)
        SignUpFormBinding.inflate(inflater, parent, false)
        SpinnerFormBinding.inflate(inflater, null, false)
        TicketDetailBinding.inflate(inflater, null, false)
        HomeScreenBinding.inflate(inflater, null, false)
        OnboardingPagerBinding.inflate(inflater, parent, false)
    }

    @Test
    fun errorBindingsInflateTheirLayouts() {
        val parent = FrameLayout(inflater.context)
        // Each error binding is checked through one exposed view. The HybridComposeErrorView
        // checks test only the class, not what it composes.
        assertTrue(ComposeErrorBinding.inflate(inflater, parent, false).errorView is HybridComposeErrorView)
        assertTrue(ErrorComposeBinding.inflate(inflater, null, false).simpleErrorView is HybridComposeErrorView)
        assertTrue(ErrorListBinding.inflate(inflater, null, false).recyclerView is EpoxyRecyclerView)
        assertTrue(ErrorRecyclerBinding.inflate(inflater, parent, false).errorView is HybridComposeErrorView)
        assertTrue(ErrorScreenBinding.inflate(inflater, null, false).webView is WebView)
        assertTrue(ScrollErrorBinding.inflate(inflater, parent, false).errorView is HybridComposeErrorView)
        assertTrue(EmptyStateBinding.inflate(inflater, parent, false).emptyView is EmptyView)
    }
}

/**
 * Hilt generates Hilt_BindingHostActivity from this annotation. The ComponentActivity argument
 * names the base class that the generated class extends.
 */
@AndroidEntryPoint(ComponentActivity::class)
class BindingHostActivity : Hilt_BindingHostActivity()
