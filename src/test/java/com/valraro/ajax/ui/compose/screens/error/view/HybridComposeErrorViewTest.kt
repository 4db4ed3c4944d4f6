/*
 * Shows the error view of a ComposeErrorBinding in a Robolectric activity, using a display built
 * by the injected ErrorScreenMapper. It then reads the Compose semantics tree to check the shown
 * texts and to click the button. The retry lambda given to the mapper only flips a local flag, so
 * that flag is the proof the click ran. Setting a null display afterwards must hide the view.
 */
package com.valraro.ajax.ui.compose.screens.error.view

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.error.ErrorScreenMapper
import app.ui.binding.ComposeErrorBinding
import com.valraro.ajax.domain.error.ClientException
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The error view in the bindings shows the texts the app's error mapper gives an exception, and its button runs the action. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class HybridComposeErrorViewTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var errorScreenMapper: ErrorScreenMapper

    /**
     * Pre-order flattening puts a node before its children, so the texts come out in tree order
     * for the list comparison below.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun showsTheMappedErrorAndRunsItsAction() {
        // Must run before errorScreenMapper is read, because the field is lateinit.
        hilt.inject()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = ComposeErrorBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
        activity.setContentView(binding.root)
        var retried = false
        val display = errorScreenMapper.toErrorScreen(ClientException("https://api.club.example/a", 404, null)) { retried = true }

        binding.errorView.setDisplay(display)
        // a frame's time on, so the composition runs
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        // The view's first child is taken as the Compose root. The unmerged tree keeps each text
        // on its own node instead of folding it into the button or its parent.
        val nodes = (binding.errorView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.all()
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // The 404 from the exception is expected as a separate text in parentheses, between the
        // body and the button text.
        assertEquals(listOf(display.header, display.body, "(404)", display.buttonText), texts)
        nodes.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        assertTrue(retried)

        binding.errorView.setDisplay(null)
        assertEquals(View.GONE, binding.errorView.visibility)
    }
}
