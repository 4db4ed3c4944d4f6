/*
 * Posts bb_inview and bb_outview on the event bus when the visible share of an anchor view crosses
 * the inview margin. applyEmbedObject reads the margin from playout data, then either checks once
 * or polls every 200 ms on a Timer thread. setAnchorView must be called first, or every check
 * returns early. Posts are launched in a MainScope, and detach stops polling and drops the anchor.
 */
package app.overlay

import overlaybase.OverlayCallback
import overlaybase.OverlayPresenter
import overlaybase.ProgramController
import eventbus.EventBus
import events.EmbargoEventType

import com.selnorix.bbnativeshared.model.EmbedObject

import android.graphics.Rect
import android.view.View

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch

import java.util.Timer
import kotlin.concurrent.timer

/**
 * Posts in-view / out-view events based on how much of the anchor view is visible.
 */
class InViewTracker(
    eventBus: EventBus?,
    programController: ProgramController?,
    callback: OverlayCallback?
) : OverlayPresenter(eventBus, programController, callback) {

    private var inOutTimer: Timer? = null
    private var anchorView: View? = null

    private val scope = MainScope()

    fun setAnchorView(view: View?) {
        anchorView = view
    }

    override fun applyEmbedObject(embedObject: EmbedObject?) {
        super.applyEmbedObject(embedObject)
        // Parse inviewMargin from playout data
        embedObject?.playoutData?.let { playoutData ->
            (playoutData.inviewMargin ?: "").replace("%", "")
                .toIntOrNull()?.let { setInviewMargin(it) }
        }
        // With both actions empty a single check runs; otherwise the timer fires immediately and
        // then every 200 ms until detach cancels it.
        if (inviewAction().isEmpty() && outviewAction().isEmpty()) {
            checkVisibility()
        } else {
            val timer = timer("inOutViewTimer", false, 0L, 200L) {
                checkVisibility()
            }
            inOutTimer = timer
        }
    }

    override fun detach() {
        super.detach()
        inOutTimer?.cancel()
        inOutTimer?.purge()
        inOutTimer = null
        anchorView = null
    }

    private fun checkVisibility() {
        val view = anchorView ?: return
        if (!view.isShown) return

        // The share must be strictly above the margin, so a view exactly at the margin counts as
        // out of view.
        if (visibleAreaPercent(anchorView) > inviewMargin()) {
            // Posts only on a transition, when nothing is blocking and the in-view state differs
            // from the new result.
            if (blockingState() == null && !isInView()) {
                scope.launch(e0_2.c()) {
                    eventBus()?.post(EmbargoEventType.bb_inview)
                }
            }
        } else {
            if (blockingState() == null && isInView()) {
                scope.launch(e0_2.c()) {
                    eventBus()?.post(EmbargoEventType.bb_outview)
                }
            }
        }
    }

    fun visibleAreaPercent(view: View?): Int {
        if (view == null) return 0
        val screen = Rect(0, 0, view.rootView?.width ?: 0, view.rootView?.height ?: 0)
        val vis = Rect()
        return if (view.getGlobalVisibleRect(vis))
            // A 200x100 view with 200x50 visible gives 10000 * 100 / 20000 = 50 percent.
            vis.width() * vis.height() * 100 / (view.width * view.height)
        else 0
    }
}
