/*
 * Keeps the story pager's display in a state flow that starts as null and is built from the story
 * ids in the navigation route. setPageFlag only rewrites a display that already exists, so it has
 * no effect until loadStory has emitted one.
 */
package app.story.pager

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.story.TalbeLorDisplayFactory
import app.story2.TalbeLorDisplay
import com.valraro.ajax.ui.compose.screens.stories.navigation.StoryDetailRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class StoryDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val talbeLorDisplayFactory: TalbeLorDisplayFactory,
) : ViewModel() {
    private val _state = MutableStateFlow<TalbeLorDisplay?>(null)
    val state: StateFlow<TalbeLorDisplay?> = _state.asStateFlow()

    /**
     * Decoded once, when the view model is created, from the arguments held in the saved state.
     */
    val route: StoryDetailRoute = savedStateHandle.toRoute<StoryDetailRoute>()

    fun setPageFlag(flag: Boolean) {
        _state.update { stories ->
            stories?.let { talbeLorDisplayFactory.withSelected(it, flag) }
        }
    }

    fun loadStory() {
        viewModelScope.launch {
            // Replaces any current display, so a flag set earlier through setPageFlag is lost.
            _state.emit(talbeLorDisplayFactory.createDisplay(route.allStoryIds, route.currentStoryId))
        }
    }
}
