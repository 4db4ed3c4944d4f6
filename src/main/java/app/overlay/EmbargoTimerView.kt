/*
 * Shows a soft embargo countdown in an overlay, made of a time label and a translated caption from
 * an inflated layout. Once attached through setEventBus, the view receives embargo events. Start
 * and tick events carry the remaining seconds, which are rounded and formatted into the time
 * label, and cancel and finish events blank that label. applySettings can replace the caption,
 * font colour and hidden flag. Every change goes through applyStyle, which derives a contrasting
 * shadow from the font colour and shows or hides both labels.
 */
package app.overlay

import eventbus.EventBus
import eventbus.EventBusClient

import events.EmbargoEventType

import localization.LocalizedStrings

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import java.util.Locale

import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.roundToLong

class EmbargoTimerView : LinearLayout, EventBusClient {
    private lateinit var timeText: TextView;
    private lateinit var embargoText: TextView;
    private var eventBus: EventBus? = null;

    fun getEventBus(): EventBus? {
        return eventBus;
    }

    fun setEventBus(eventBus: EventBus?) {
        // Unregisters from the previous bus first, so switching buses does not leave the view
        // registered on the old one; passing null just detaches it.
        this.eventBus?.unregister(this)
        this.eventBus = eventBus;
        this.eventBus?.register(this)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.embargo_timer, this)
        timeText = findViewById<TextView>(R.id.embargo_time)
        embargoText = findViewById<TextView>(R.id.embargo_text)
        val languageCode = Locale.getDefault().language;
        // The caption text from the layout is used as the lookup key for translation into the
        // device language.
        embargoText.text = LocalizedStrings.translate(languageCode, embargoText.getText().toString())
        // Kotlin runs the property initializers below before this constructor body, so applyStyle
        // sees white text and a visible timer here.
        applyStyle()
    }

    private var fontColor = Color.WHITE
    /**
     * Whole seconds from the last start or tick event; cancel and finish events leave it
     * unchanged.
     */
    private var remainingTime : Long = 0
    private var timerHidden = false

    private fun updateRemainingTime(payload: Map<String, Any>?) {
        // Only a Double is accepted: a null payload, a missing key or an integer value leaves the
        // label as it was.
        if(payload != null && payload["remainingTime"] is Double) {
            // Rounds half up, so 12.5 becomes 13 and 12.4 becomes 12.
            remainingTime = (payload["remainingTime"] as Double).roundToLong()
            timeText.text = format(remainingTime)
        }
    }

    private fun applyStyle(){
        // Sum of the three colour channels, from 0 to 765, with alpha ignored; a sum below 384,
        // about half, counts as a dark font.
        val luminance = Color.red(fontColor) + Color.green(fontColor) + Color.blue(fontColor)
        val contrastColor = if (luminance < 384) Color.WHITE else Color.BLACK
        // A dark font gets a white shadow offset up and left, and a light font gets a black one
        // offset down and right. The time label uses twice the offset, so white text (sum 765)
        // gets a black shadow at 4,4.
        val dy = if (luminance < 384) -2F else 2F
        timeText.setTextColor(fontColor)
        timeText.setShadowLayer(4f, dy * 2F, dy * 2F, contrastColor)
        embargoText.setTextColor(fontColor)
        embargoText.setShadowLayer(2f, dy, dy, contrastColor)
        // Both labels are hidden together, and GONE also releases their layout space.
        if(timerHidden) {
            timeText.visibility = View.GONE
            embargoText.visibility = View.GONE
        }
        else {
            timeText.visibility = View.VISIBLE
            embargoText.visibility = View.VISIBLE
        }
    }

    /**
     * Handles embargo events received from the event bus.
     */
    override fun onEmbargoEvent(eventType: EmbargoEventType, payload: Map<String, Any>?) {
        when (eventType) {
            EmbargoEventType.bb_softembargotimer_started, EmbargoEventType.bb_softembargotimer_tick -> this.updateRemainingTime(payload)
            EmbargoEventType.bb_softembargotimer_cancelled, EmbargoEventType.bb_softembargotimer_finished -> {
                // Only the time label is cleared; the caption stays visible and remainingTime
                // keeps its last value.
                timeText.text = ""
            }
            else -> {}
        }
    }

    /**
     * Each key is applied only when present with the expected type, so a partial map keeps earlier
     * values, and the style is reapplied on every call.
     */
    fun applySettings(settings: Map<String, Any>) {
        if (settings["text"] is String) {
            val languageCode = Locale.getDefault().language;
            embargoText.text = LocalizedStrings.translate(languageCode, settings["text"] as String)
        }
        if (settings["fontColor"] is Int) {
            fontColor = settings["fontColor"] as Int
        }
        if (settings["timerHidden"] is Boolean) {
            timerHidden = settings["timerHidden"] as Boolean
        }
        applyStyle()
    }

    companion object TimeFormat {
        // Format seconds as [hh:]mm:ss, or as a day count once at least a day remains
        private fun format(seconds: Number) : String {
            val time = mutableListOf<String>()
            // Fractions round up and negatives clamp to zero, so 59.2 seconds shows as 01:00 and
            // -3 as 00:00.
            val remaining = max(ceil(seconds.toDouble()), 0.0)
            val day = LocalizedStrings.translate(Locale.getDefault().language, "day")
            val days = LocalizedStrings.translate(Locale.getDefault().language, "days")

            val daysLeft: Int = floor(remaining / 86400).toInt()

            // For example, 90000 seconds gives daysLeft 1 and returns 1 followed by the translated
            // singular word, with no time part.
            if (daysLeft > 0) {
                return "$daysLeft " + (if (daysLeft > 1) days else day)
            }
            // The hour part is left out when zero, so 3725 seconds gives 01:02:05 but 125 seconds
            // gives 02:05.
            val hoursLeft: Int = floor(remaining / 3600).toInt() % 24
            if(hoursLeft > 0) {
                time.add(("00" + hoursLeft).takeLast(2))
            }
            val minutesLeft: Int = floor(remaining / 60).toInt() % 60
            // The 00 prefix plus takeLast(2) pads to two digits, so 5 becomes 05.
            time.add(("00$minutesLeft").takeLast(2))
            val secondsLeft: Int = floor(remaining).toInt() % 60
            time.add(("00$secondsLeft").takeLast(2))
            return time.joinToString(":")
        }
    }
}
