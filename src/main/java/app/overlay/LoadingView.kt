/*
 * Shows a progress bar while content loads. A loadstart event makes it visible, and a loaded event
 * for embed, media clip or project, or a failed event for media or media clip, hides it again.
 * Events arrive only after a bus is assigned through eventBus.
 */
package app.overlay

import app.eventbus.EventBus
import app.eventbus.EventBusClient
import app.events.EmbargoEventType
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout

class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
):ConstraintLayout(context, attrs, defStyle), EventBusClient {
    var eventBus: EventBus? = null
        set(value) {
            eventBus?.unsubscribe(this)
            field = value
            value?.subscribe(this)
        }

    private var progressBar: ProgressBar? = null

    fun detachEventBus() {
        eventBus = null
    }

    /**
     * Events not listed leave the bar as it is; GONE also frees the bar's layout space.
     */
    override fun onEvent(eventType: EmbargoEventType, data: Map<String, Any>?) {
        when (eventType) {
            EmbargoEventType.loadstart -> {
                progressBar?.visibility = View.VISIBLE
            }
            EmbargoEventType.bb_embed_loaded,
            EmbargoEventType.bb_mediaclip_loaded,
            EmbargoEventType.bb_project_loaded,
            EmbargoEventType.bb_media_failed,
            EmbargoEventType.bb_mediaclip_failed -> {
                progressBar?.visibility = View.GONE
            }

            else -> {}
        }
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.loadingView, this)
        eventBus?.subscribe(this)
        progressBar = findViewById(ViewIds.progressBar)
        // The bar starts hidden, so it appears only after a loadstart event.
        progressBar?.visibility = View.GONE
    }

    companion object
}
