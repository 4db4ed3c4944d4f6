package evbevel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import app.ui.components.EdgeToEdgeSurface
import welmeza.EvbeVelFragment
import fragments.FragmentHost
import fragments.currentFragmentManager

@Composable
fun EvbeVelScreen(
    modifier: Modifier = Modifier,
    url: String,
) {
    EdgeToEdgeSurface(
        modifier = modifier,
        darkIcons = false,
    ) {
        // EvbeVelFragment gets the URL only through this bundle, under the "url_arg" key.
        val arguments =
            bundleOf(
                "url_arg" to url,
            )
        FragmentHost<EvbeVelFragment>(
            modifier = Modifier.fillMaxWidth(),
            fragmentManager = currentFragmentManager,
            arguments = arguments,
            onUpdate = {},
        )
    }
}
