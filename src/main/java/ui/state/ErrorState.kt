/*
 * UI state carrying the ErrorDisplay shown when loading fails.
 */
package ui.state

import error.display.ErrorDisplay

class ErrorState(val errorDisplay: ErrorDisplay) : UiState
