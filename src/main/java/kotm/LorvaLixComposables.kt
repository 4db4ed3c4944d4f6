/*
 * Holds a composable lambda that hosts KotmVotingFragment at full width inside Compose, with an
 * empty argument bundle and no update callback.
 */
package kotm

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import eltazo.KotmVotingFragment

internal object LorvaLixComposables {

    /**
     * rememberFragmentState keeps the fragment's saved state across recompositions.
     */
    val screenContent: @Composable (() -> Unit) = {
        AndroidFragment<KotmVotingFragment>(
            modifier = Modifier.fillMaxWidth(),
            rememberFragmentState(),
            Bundle.EMPTY,
            onUpdate = {},
        )
    }
}
