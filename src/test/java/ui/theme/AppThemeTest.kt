/*
 * AppTheme is composed in a Robolectric activity, and the test captures three values from inside
 * its lambda: the typography title, the medium spacing and Material's primary colour. After idling
 * the main looper so composition has run, it compares them with defaultTypography.headlineS,
 * defaultDimens.spaceMedium and appColors.primary. AppTheme's own token names thus resolve to
 * those values, and its colours reach MaterialTheme.
 */
package ui.theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Content inside AppTheme { } reads the theme's tokens, and Material reads the theme's colour scheme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppThemeTest {
    @Test
    fun contentReadsTheThemeTokens() {
        var title: TextStyle? = null
        var spacing: Dp? = null
        var materialPrimary: Color? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        activity.setContent {
            AppTheme {
                title = AppTheme.typography.title
                spacing = AppTheme.dimens.spacingMedium
                materialPrimary = MaterialTheme.colorScheme.primary
            }
        }
        // The captured locals stay null until composition runs; idling the main looper runs it
        // before the assertions read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(defaultTypography.headlineS, title)
        assertEquals(defaultDimens.spaceMedium, spacing)
        assertEquals(appColors.primary, materialPrimary)
    }
}
