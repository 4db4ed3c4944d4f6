package ui.state

/**
 * What a screen shows: nothing yet, its content, or an error.
 */
interface UiState

/** Nothing loaded yet. */
object InitialState : UiState

/** Loaded: the content to show. */
data class CreateCaseRequest<T>(val data: T) : UiState
