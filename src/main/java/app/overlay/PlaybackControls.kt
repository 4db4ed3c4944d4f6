/*
 * Builds a horizontal, padded row of three PlayButtonView controls (backward, play and forward)
 * and sends their taps to an optional ProgramController. Each click lambda reads programController
 * when the tap happens, so the controller can be set or replaced after construction; while it is
 * null, taps do nothing. Assigning eventBus copies the same bus into all three buttons.
 */
package app.overlay

import program.ProgramController
import events.EventBus
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class PlaybackControls(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The "= null" initializer writes the backing field directly without running this setter, so
     * the setter never touches the buttons before init has created them. Each later assignment,
     * including null, overwrites the bus in all three buttons.
     */
    var eventBus: EventBus? = null
        set(value) {
            field = value

            backwardButton.eventBus = this.eventBus
            playButton.eventBus = this.eventBus
            forwardButton.eventBus = this.eventBus
        }
    var programController: ProgramController? = null

    private var backwardButton: PlayButtonView
    private var playButton: PlayButtonView
    private var forwardButton: PlayButtonView

    init {
        backwardButton = PlayButtonView(this.context)
        playButton = PlayButtonView(this.context)
        forwardButton = PlayButtonView(this.context)

        this.setBackgroundColor(Color.parseColor("#66000000"))
        this.orientation = HORIZONTAL
        this.setPadding(32, 32, 32, 32)
        // Align items vertically and horizontally
        this.setVerticalGravity(Gravity.CENTER_VERTICAL)
        this.setHorizontalGravity(Gravity.CENTER)
        this.showDividers = SHOW_DIVIDER_MIDDLE

        // All three buttons get this same params object, so a later change to it affects every
        // button. Margins add rather than collapse in a LinearLayout, giving 32 + 32 = 64 px
        // between neighbouring buttons.
        val params =
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = 32
                rightMargin = 32
            }

        backwardButton.apply {
            type = "BACKWARD"
            minimumWidth = 180
            minimumHeight = 180
            layoutParams = params
            // Backward and forward are symmetric: -15.0 here and +15.0 on the forward button, both
            // through seekBy.
            this.setOnClickListener { programController?.seekBy(-15.0, true) }
        }
        playButton.apply {
            type = "PLAY"
            minimumWidth = 180
            minimumHeight = 180
            layoutParams = params
            this.setOnClickListener { programController?.togglePlayback() }
        }
        forwardButton.apply {
            type = "FORWARD"
            minimumWidth = 180
            minimumHeight = 180
            layoutParams = params
            this.setOnClickListener { programController?.seekBy(15.0, true) }
        }

        // Assign IDs
        backwardButton.id = generateViewId()
        // generateViewId gives each button an id that does not clash with ids from resources.
        playButton.id = generateViewId()
        forwardButton.id = generateViewId()

        // Add views to layout
        this.addView(backwardButton)
        // The order of addView calls sets the left-to-right order: backward, play, forward.
        this.addView(playButton)
        this.addView(forwardButton)
    }
}
