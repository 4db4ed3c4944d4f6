/*
 * Draws a playback action button that listens on an event bus for the embed-loaded event and takes
 * its skin colors from the embed's playout data. The icon follows the type property, and
 * updatePaintColors builds paints from whichever colors are stored at that point.
 */
package app.overlay

import eventbus.EventBus
import eventbus.EventBusClient
import events.EmbargoEventType
import com.selnorix.bbnativeshared.model.EmbedObject
import com.selnorix.bbnativeshared.model.Playout
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageButton

class PlayButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageButton(context, attrs, defStyle), EventBusClient {
    var url: String? = null

    /**
     * Only "FORWARD", "BACKWARD" and "REPLAY" are kept as given; any other value is stored as
     * "PLAY", so assigning "PAUSE" and reading it back gives "PLAY".
     */
    var type: String = "PLAY"
        set(value) {
            when (value) {
                "FORWARD" -> {
                    field = value
                    setImageResource(IconResources.FASTFORWARD_SYMBOL_ID)
                }
                "BACKWARD" -> {
                    field = value
                    setImageResource(IconResources.TRACK_BACKWARD_SYMBOL_ID)
                }
                "REPLAY" -> {
                    field = value
                    setImageResource(IconResources.REPLAY_SYMBOL_ID)
                }
                else -> {
                    field = "PLAY"
                    setImageResource(IconResources.PLAY_SYMBOL_ID)
                }
            }
        }

    /**
     * Unregisters from the previous bus before registering on the new one, so this view is never
     * subscribed to two buses at once.
     */
    var eventBus: EventBus? = null
        set(value) {
            field?.unregister(this)
            field = value
            value?.register(this)
        }


    /**
     * Starts as white, and a skin color replaces it only when it parses.
     */
    private var foregroundColor = Color.WHITE

    private var backgroundColor = Color.argb(0x99, 0x00, 0x00, 0x00)

    /**
     * Sets 32 pixels of padding on every side, clears the background and shows the play icon until
     * type changes it.
     */
    init {
        setPadding(32,32,32,32)
        setBackgroundColor(Color.TRANSPARENT)
        setImageResource(IconResources.PLAY_SYMBOL_ID)
        elevation = 4f
    }


    private fun applyEmbedObject(embedObject: EmbedObject?) {
        embedObject?.let { embedObjectData ->

            embedObjectData.playoutData?.let { playoutData: Playout ->

                try {
                    // Both colors are parsed in one try block, so a malformed foreground value
                    // also skips the background.
                    playoutData.skin_foregroundColor?.let { skinForegroundColor ->
                        this.foregroundColor = Color.parseColor("#${skinForegroundColor}")
                    }

                    playoutData.skin_backgroundColor?.let { fontColor: String ->
                        this.backgroundColor = Color.parseColor("#${fontColor}")
                    }
                } catch (_: Exception) {
                }
            }
            // Runs whenever an embed object is present, even one without playout data.
            updatePaintColors()
        }
    }

    /**
     * Only the RGB channels of the stored colors are used, with alpha fixed at 0xFF for the
     * foreground and 0x99 for the background. For example, a parsed background of 80FF0000 gives
     * ARGB 99, FF, 00, 00.
     */
    private fun updatePaintColors() {
        var alpha = 0xFF

        var red: Int = android.graphics.Color.red(this.foregroundColor)
        var green: Int = android.graphics.Color.green(this.foregroundColor)
        var blue: Int = android.graphics.Color.blue(this.foregroundColor)



        val foregroundPaint = android.graphics.Paint().apply {
            setARGB(alpha, red, green, blue)
        }

        alpha = 0x99

        red = android.graphics.Color.red(this.backgroundColor)
        green = android.graphics.Color.green(this.backgroundColor)
        blue = android.graphics.Color.blue(this.backgroundColor)

        val backgroundPaint = Paint().apply {
            setARGB(alpha, red, green, blue)
        }
    }

    // Event handling
    override fun onEvent(eventType: EmbargoEventType, map: Map<String, Any>?) {
        // Only bb_embed_loaded is handled here, and all other event types are ignored.
        when (eventType) {
            EmbargoEventType.bb_embed_loaded -> {
                map?.get("embedObject")?.let {
                    val embedObject = it as EmbedObject
                    applyEmbedObject(embedObject)
                }
            }
            else -> {}
        }
    }
}
