package ui.main.pager2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Lets the navigation outside the main screen move the main pager.
 */
interface MainPagerInteractor {
    fun back()
}

/**
 * Holds the pager destination asked for until MainPagerNavigationCallback has handled it.
 */
class MainPagerCollector : MainPagerInteractor {
    val state: MutableState<Destination?> = mutableStateOf(null)

    // Back leaves the current page for the home page.
    override fun back() {
        state.value = Destination.Home
    }
}
