package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import com.valraro.ajax.R
import com.valraro.ajax.ui.xml.fixtures.CustomSpinner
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
}
