/*
 * Shows EvbeVelFragment inside an edge-to-edge Compose surface with dark system icons turned off,
 * and hands it the possibly null URL through the fragment's argument bundle.
 */
package evbevel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import app.ui.components.EdgeToEdgeSurface
import welmeza.EvbeVelFragment
import androidx.fragment.compose.AndroidFragment

@Composable
fun EvbeVelScreen(
    modifier: Modifier = Modifier,
    url: String?,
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
        // onUpdate does nothing, so the bundle above is the only data this screen gives the
        // fragment.
        AndroidFragment<EvbeVelFragment>(
            modifier = Modifier.fillMaxWidth(),
            arguments = arguments,
            onUpdate = {},
        )
    }
}
