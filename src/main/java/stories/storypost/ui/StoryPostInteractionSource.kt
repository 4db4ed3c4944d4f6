package stories.storypost.ui

/** The story pager's gestures, told to the current story and its post: move to a post, the article sheet, pause/play. */
interface StoryPostInteractionSource {
    fun emitFocus(interaction: BottomSheetState)

    fun emitPress(interaction: PagerDirection)

    fun emitHover(interaction: PlayerEvent)
}

/** Which way a tap moves through the posts. */
enum class PagerDirection { NEXT, PREVIOUS }

/** The post's article sheet opened or closed. */
enum class BottomSheetState { OPEN, CLOSED }

/** Pause (a press is held) or play (it is let go). */
enum class PlayerEvent { PAUSE, PLAY }
