/*
 * Holds one story's UiState. loadObviVex moves it from InitialState to the mapped display, or to
 * an error whose retry loads again. Every later change goes through updateDisplay, which acts only
 * once a display is loaded. The post timer is a single coroutine Job counting down in 50 ms ticks:
 * init sets the length and end callback, pause cancels the job, and resume restarts it from the
 * time left.
 */
package obvivex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.ErrorScreenMapper
import app.story.posts.ObviVexMapper
import app.story3.ObviVexDisplay
import dagger.hilt.android.lifecycle.HiltViewModel
import domain.StoriesRepository
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import stories.StoryDao
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState

/**
 * One story of the pager (ObviVexScreen): its posts from the repository, the current post, the post timer that
 * fills the slider and moves on when it runs out, and each shown post marked watched in Room.
 */
@HiltViewModel
class ObviVexViewModel @Inject constructor(
    private val storiesRepository: StoriesRepository,
    private val obviVexMapper: ObviVexMapper,
    private val storyDao: StoryDao,
    private val errorScreenMapper: ErrorScreenMapper,
) : ViewModel() {
    private val mutableState = MutableStateFlow<UiState>(InitialState)
    val state: StateFlow<UiState> = mutableState

    private var timer: Job? = null
    private var timerLengthMillis = 0L
    /**
     * The time left survives a pause, so a resume continues from where the pause stopped rather
     * than from the full length.
     */
    private var timerLeftMillis = 0L
    private var onTimerEnd: () -> Unit = {}

    fun loadObviVex(storyId: String) {
        viewModelScope.launch {
            storiesRepository.getStoryDetail(storyId)
                .onSuccess { mutableState.value = CreateCaseRequest(obviVexMapper.mapToDisplay(it)) }
                .onFailure { mutableState.value = ErrorState(errorScreenMapper.toErrorScreen(it) { loadObviVex(storyId) }) }
        }
    }

    /** The pager moved to another story: this story's timer stops (the shown story starts its own). */
    fun onStoryPageChanged() = onPauseStoryPostTimer()

    fun onCurrentPostPageChanged(position: Int) = updateDisplay { obviVexMapper.withSelectedPosition(it, position) }

    fun onSetPostWatched(postId: String) {
        viewModelScope.launch { runCatching { storyDao.updateWatched(postId, true) } }
    }

    /**
     * Called per post before any pause or resume; it resets the time left to the full length and
     * replaces the end callback.
     */
    fun onInitStoryPostTimer(lengthMillis: Long, onEnd: () -> Unit) {
        timerLengthMillis = lengthMillis
        timerLeftMillis = lengthMillis
        onTimerEnd = onEnd
        startTimer()
    }

    fun onPauseStoryPostTimer() {
        timer?.cancel()
    }

    fun onResumeStoryPostTimer() {
        // Does nothing while a countdown is running or after it ran out, so a finished post does
        // not fire onEnd a second time.
        if (timer?.isActive != true && timerLeftMillis > 0) startTimer()
    }

    private fun startTimer() {
        // Cancelling any previous job first keeps one countdown; two jobs would each subtract
        // ticks from the shared time left.
        timer?.cancel()
        timer = viewModelScope.launch {
            while (timerLeftMillis > 0) {
                delay(TICK_MILLIS)
                timerLeftMillis -= TICK_MILLIS
                // Example: with a length of 1000, four ticks leave 800, giving progress 1 -
                // 800/1000 = 0.2. With a length of 1020 the last tick leaves -30, which
                // coerceAtLeast clamps to 0, so progress ends at exactly 1.
                val progress = 1f - timerLeftMillis.coerceAtLeast(0).toFloat() / timerLengthMillis
                updateDisplay { obviVexMapper.withScrollOffset(it, progress) }
            }
            // Reached only when the countdown finishes: a cancelled job stops at delay and never
            // calls the end callback.
            onTimerEnd()
        }
    }

    private fun updateDisplay(update: (ObviVexDisplay) -> ObviVexDisplay) {
        // Before a load succeeds, or after an error, the update is dropped, so ticks and page
        // changes in those states have no effect.
        val current = mutableState.value as? CreateCaseRequest<*> ?: return
        mutableState.value = CreateCaseRequest(update(current.data as ObviVexDisplay))
    }

    private companion object {
        const val TICK_MILLIS = 50L
    }
}
