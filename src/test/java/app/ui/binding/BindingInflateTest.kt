package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.valraro.ajax.R
import com.valraro.ajax.ui.xml.fixtures.CustomSpinner
import com.valraro.ajax.ui.compose.screens.error.view.HybridComposeErrorView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.valraro.ajax.ui.xml.fixtures.match.view.EmptyView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** CORE-8: the hand-written bindings inflate their layouts and find their views with the types they cast to. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_App)
    )

    @Test
    fun bindingsInflateTheirLayouts() {
        val host = FragmentHostBinding.inflate(inflater)
        assertTrue(host.root is ConstraintLayout)
        assertTrue(host.fragmentContainer is FragmentContainerView)

        val tabs = MainTabsBinding.inflate(inflater, null, false)
        assertTrue(tabs.tabs is TabLayout)
        assertTrue(tabs.content.spinner is CustomSpinner)

        val web = WebViewBinding.inflate(inflater, null, false)
        assertTrue(web.webView is WebView)

        assertTrue(PlainTextBinding.inflate(inflater).root is TextView)
    }

    @Test
    fun errorBindingsInflateTheirLayouts() {
        val parent = FrameLayout(inflater.context)
        assertTrue(ComposeErrorBinding.inflate(inflater, parent, false).errorView is HybridComposeErrorView)
        assertTrue(ErrorComposeBinding.inflate(inflater, null, false).simpleErrorView is HybridComposeErrorView)
        assertTrue(ErrorListBinding.inflate(inflater, null, false).recyclerView is EpoxyRecyclerView)
        assertTrue(ErrorRecyclerBinding.inflate(inflater, parent, false).errorView is HybridComposeErrorView)
        assertTrue(ErrorScreenBinding.inflate(inflater, null, false).webView is WebView)
        assertTrue(ScrollErrorBinding.inflate(inflater, parent, false).errorView is HybridComposeErrorView)
        assertTrue(EmptyStateBinding.inflate(inflater, parent, false).emptyView is EmptyView)
    }
}
