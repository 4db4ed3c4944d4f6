/*
 * Builds the story-post display state and returns updated copies of it. mapToDisplay creates the
 * first state, and the with-methods copy it. Slider changes go through the slider mapper, so the
 * post index and the slider stay in step.
 */
package app.story.posts

import app.story.display.StoryPostDisplayMapper
import app.story3.ObviVexDisplay
import app.story4.StoryWithPosts
import javax.inject.Inject

class ObviVexMapper @Inject constructor(
    private val storyPostItemDisplayMapper: StoryPostDisplayMapper,
    private val obviVexSliderDisplayMapper: ObviVexSliderDisplayMapper,
) {
    /**
     * Selecting a post also resets the slider's scroll offset to 0f.
     */
    fun withSelectedPosition(display: ObviVexDisplay, position: Int) = display.copy(
        currentPostIndex = position,
        slider = obviVexSliderDisplayMapper.withSelectedIndex(display.slider, position),
    )

    fun withScrollOffset(display: ObviVexDisplay, offset: Float) = display.copy(
        slider = obviVexSliderDisplayMapper.withScrollOffset(display.slider, offset),
    )

    /**
     * isLastPost is set only here, for example true when the start index is 2 of 3 posts; the
     * copies made above leave it unchanged.
     */
    fun mapToDisplay(storyWithPosts: StoryWithPosts) = ObviVexDisplay(
        storyId = storyWithPosts.story.id,
        currentPostIndex = storyWithPosts.story.postStartIndex,
        isLastPost = storyWithPosts.story.postStartIndex == storyWithPosts.posts.size - 1,
        posts = storyWithPosts.posts.map(storyPostItemDisplayMapper::map),
        slider = obviVexSliderDisplayMapper.createDisplay(
            parts = storyWithPosts.posts.size,
            currentPart = storyWithPosts.story.postStartIndex,
        ),
    )
}
