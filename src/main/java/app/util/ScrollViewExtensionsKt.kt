package app.util

import android.widget.ScrollView

/**
 * Scroll to the bottom of a [ScrollView] with a smooth scroll.
 */
fun ScrollView.scrollToBottom() {
    // Distance from visible bottom to last child's bottom; e.g. 1500 + 20 - (400 + 800) = 320.
    smoothScrollBy(
        0, getChildAt(childCount - 1).bottom + paddingBottom - (scrollY + height)
    )
}
