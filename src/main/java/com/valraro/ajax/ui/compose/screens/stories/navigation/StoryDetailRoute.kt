/*
 * Serializable route holding the current story id plus every story id; as a plain class it
 * compares by identity.
 */
package com.valraro.ajax.ui.compose.screens.stories.navigation

import kotlinx.serialization.Serializable

@Serializable
class StoryDetailRoute(val currentStoryId: String, val allStoryIds: List<String>)
