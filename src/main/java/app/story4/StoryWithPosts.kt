/*
 * Pairs one story with its ordered list of image and video posts.
 */
package app.story4

data class StoryWithPosts(
    val story: Story,
    val posts: List<StoryItem>
)
