/*
 * Shows KotmSelectedPlayerFragment inside an edge-to-edge surface that uses the theme background
 * color, and passes the selected player to the fragment as an argument.
 */
package kotm

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import app.ui.components.EdgeToEdgeSurface
import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer
import eltazo.KotmSelectedPlayerFragment
import ui.theme.AppTheme

@Composable
internal fun LorvaLixFinishedScreen(
    modifier: Modifier = Modifier,
    selectedPlayer: KotmSelectedPlayer,
) {
    EdgeToEdgeSurface(
        modifier = modifier,
        contentColor = AppTheme.colors.background,
        color = AppTheme.colors.background,
    ) {
        // The player is stored under "arg_selected_player", so the fragment must read that same
        // key; bundleOf throws IllegalArgumentException at runtime if Bundle cannot hold the
        // value's type.
        AndroidFragment<KotmSelectedPlayerFragment>(
            modifier = Modifier.fillMaxWidth(),
            rememberFragmentState(),
            bundleOf("arg_selected_player" to selectedPlayer),
            onUpdate = {},
        )
    }
}
