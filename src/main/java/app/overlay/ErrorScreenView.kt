/*
 * Overlay that stores the message for the latest embed or media failure event from its bus and
 * puts it in its text view the next time its visibility is set, then falls back to a default
 * message. A click on the overlay hides it.
 */
package app.overlay

import app.eventbus.EventBus
import app.eventbus.EventBusClient
import app.events.EmbargoEventType
import logging.Logger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ErrorScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle), EventBusClient {
    /**
     * Assigning a bus first unsubscribes this view from the previous one, so it listens to at most
     * one bus through this property; null only unsubscribes.
     */
    var eventBus: EventBus? = null
        set(value) {
            eventBus?.unsubscribe(this)
            field = value
            value?.subscribe(this)
        }

    private var messageView: TextView? = null
    private var errorMessage: String? = null

    fun detachEventBus() {
        eventBus = null
    }

    private fun hideOnClick(view: View) {
        view.visibility = View.INVISIBLE
    }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.errorScreenView, this)
        messageView = findViewById(ViewIds.errorMessage)
        eventBus?.subscribe(this)
        // Hiding with INVISIBLE goes through setVisibility below, so a click also consumes any
        // stored message.
        setOnClickListener(this::hideOnClick)
    }


    /**
     * Each failure replaces the stored message, so only the latest before showing is displayed;
     * other events return before logging.
     */
    override fun onEvent(eventType: EmbargoEventType, data: Map<String, Any>?) {
        when (eventType) {
            EmbargoEventType.bb_embed_failed -> {
                errorMessage = context.getString(StringIds.errorEmbedFailed)
            }
            EmbargoEventType.bb_media_failed,
            EmbargoEventType.bb_mediaclip_failed -> {
                errorMessage = context.getString(StringIds.errorMediaFailed)
            }
            else -> {
                return
            }
        }
        Logger.log("ErrorScreenView", "Processed event: $eventType")
    }

    // Shows the message of the last failure event, or the default one, and then forgets it.
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (errorMessage == null) {
            errorMessage = context.getString(StringIds.errorDefault)
        }
        messageView?.text = errorMessage
        errorMessage = null
    }

    companion object
 }
