/*
 * Maps bottom-sheet states to window settings on the activity. A Hidden sheet restores default
 * brightness and clears FLAG_SECURE. Any other state sets full brightness and sets FLAG_SECURE, so
 * the screen cannot be captured. With a null activity, every emission is ignored.
 */
package app.profile.main

import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalMaterial3Api::class)
internal class WindowFlagCollector(
    private val activity: AppCompatActivity?
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) = applyWindowFlags(value)

    private fun applyWindowFlags(value: SheetValue) {
        if (activity != null) {
            if (value == SheetValue.Hidden) {
                activity.restoreScreenBrightness()
                activity.allowScreenCapture()
            } else {
                activity.maxScreenBrightness()
                activity.preventScreenCapture()
            }
        }
    }
}

private fun AppCompatActivity.allowScreenCapture() {
    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

private fun AppCompatActivity.restoreScreenBrightness() {
    val attributes = window.attributes
    // A value of -1 means no brightness override, so the system setting applies again. The
    // attributes must be assigned back to window.attributes for either brightness change to take
    // effect.
    attributes.screenBrightness = -1.0f
    window.attributes = attributes
}

private fun AppCompatActivity.maxScreenBrightness() {
    val attributes = window.attributes
    attributes.screenBrightness = 1.0f
    window.attributes = attributes
}

private fun AppCompatActivity.preventScreenCapture() {
    window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
}
