/*
 * Shows a small bottom-left text label naming the cast device, driven by player events from an
 * EventBus. Assigning eventBus subscribes the view; onPlayerEvent then updates three flags
 * (connected, playingHere, playing) and recomputes the label text and visibility from them. Cast
 * events set the text and the connection flags, while playing and paused events only change
 * visibility. detach removes the label and drops the bus subscription.
 */
package app.overlay

import eventbus.EventBus
import eventbus.EventBusClient
import events.EmbargoEventType
import localization.LocalizedStrings

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Locale

/**
 * Overlay that listens for Cast events and displays cast information as a simple
 * text label in the bottom-left corner of the player.
 */
class CastOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), EventBusClient {

    private val statusLabel: TextView = TextView(context).apply {
        text = ""
        textSize = 14f
        setTextColor(0xFFFFFFFF.toInt())
        setBackgroundColor(0x33000000)
        visibility = View.GONE
        id = generateViewId()
    }

    private var bus: EventBus? = null
    private var connected = false
    private var playingHere = false
    private var playing = false

    init {
        // Positioned bottom-left
        orientation = HORIZONTAL
        // Bottom padding of 105 pixels lifts the label above the bottom edge of the player.
        setPadding(0, 0, 0, 105)
        setVerticalGravity(Gravity.BOTTOM)
        setHorizontalGravity(Gravity.LEFT)
        addView(statusLabel)
    }

    override fun onPlayerEvent(eventType: EmbargoEventType, map: Map<String, Any?>?) {
        val lang = Locale.getDefault().language
        when (eventType) {
            EmbargoEventType.bb_media_cast_start,
            EmbargoEventType.bb_media_cast_info -> {
                // Connected only when the event map carries a deviceName, so a null map or missing
                // key hides the label.
                connected = map?.get("deviceName") != null
                val deviceName = map?.get("deviceName") as? String ?: "Chromecast"
                // A missing or non-Boolean "ours" value counts as false, which selects the
                // "Connected to" wording.
                playingHere = map?.get("ours") as? Boolean ?: false
                if (playingHere) {
                    val playingOn = LocalizedStrings.translate(lang, "Playing on")
                    statusLabel.text = "  $playingOn $deviceName  "
                } else {
                    val connectedTo = LocalizedStrings.translate(lang, "Connected to")
                    statusLabel.text = "  $connectedTo $deviceName  "
                }
                // Shown when connected and either nothing is playing or the session is ours; for
                // example, connected with playing true and playingHere false gives GONE.
                statusLabel.visibility = if (connected && (!playing || playingHere)) View.VISIBLE else View.GONE
            }
            EmbargoEventType.bb_media_playing -> {
                playing = true
                statusLabel.visibility = if (connected && playingHere) View.VISIBLE else View.GONE
            }
            EmbargoEventType.bb_media_paused -> {
                playing = false
                // On pause any connected session shows the label, whether or not it is ours.
                statusLabel.visibility = if (connected) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }

    var eventBus: EventBus?
        get() = bus
        set(value) {
            // Leaves the previous bus before joining the new one, so reassigning does not leave
            // this view registered twice.
            bus?.unregister(this)
            bus = value
            value?.register(this)
        }

    /** Removes the label view and unregisters from the event bus. */
    fun detach() {
        removeView(statusLabel)
        bus?.unregister(this)
        bus = null
    }
}
