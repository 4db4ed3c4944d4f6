/*
 * Builds a dimmed, centred overlay holding a single replay button. Clicking it rewinds the
 * attached ProgramController to the start and resumes playback. The controller and event bus are
 * set from outside after construction, and the bus is only passed on to the button.
 */
package app.overlay

import program.ProgramController

import eventbus.EventBus

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class ReplayOverlay : LinearLayout {
    private val replayButton: PlayButtonView;
    private var eventBus: EventBus? = null;
    var programController: ProgramController? = null

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Semi-transparent black with 0x66 alpha, so content behind stays faintly visible.
        this.setBackgroundColor(Color.parseColor("#66000000"))
        this.orientation = HORIZONTAL
        setPadding(32, 32, 32, 32)
        this.verticalGravity = Gravity.CENTER_VERTICAL
        this.horizontalGravity = Gravity.CENTER
        replayButton = PlayButtonView(context)
        replayButton.type = "REPLAY";
        replayButton.setMinimumWidth(180)
        replayButton.setMinimumHeight(180)
        replayButton.setOnClickListener(this::onReplayClick)
        replayButton.id = View.generateViewId();
        this.addView(replayButton);
    }

    fun getEventBus(): EventBus? {
        return eventBus;
    }

    fun setEventBus(eventBus: EventBus?) {
        this.eventBus = eventBus;
        replayButton.eventBus = eventBus
    }

    private fun replay() {
        // Seeking before play makes playback restart from zero. With no controller set, both calls
        // are skipped and a click does nothing.
        this.programController?.seekTo(0)
        this.programController?.play()
    }

    private fun onReplayClick(v: View?) {
        replay()
    }
}
