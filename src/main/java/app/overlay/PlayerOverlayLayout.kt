/*
 * Builds the player overlay by inflating its XML layout into this ConstraintLayout when it is
 * constructed.
 */
package app.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Inflates the player overlay XML layout into this ConstraintLayout.
 */
class PlayerOverlayLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(LayoutIds.playerOverlay, this)
    }
}
