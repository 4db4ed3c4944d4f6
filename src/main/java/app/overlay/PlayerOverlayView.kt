/*
 * Stacks pause controls, a soft-embargo timer and related items in one full-size frame, and
 * decides which of them shows. Settings come from the embed object on bb_embed_loaded, and embargo
 * state comes from the soft-embargo timer events, with both delivered over the event bus. The bus
 * and programController are passed on to the children. An active embargo hides the other two
 * views, and otherwise the pause and related flags decide.
 */
package app.overlay

import eventbus.EventBus
import eventbus.EventBusClient
import events.EmbargoEventType
import program.ProgramController
import com.selnorix.bbnativeshared.model.EmbedObject
import com.selnorix.bbnativeshared.model.Playout
import com.selnorix.bbnativeshared.model.Project
import com.selnorix.bbnativeshared.model.Publication
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class PlayerOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), EventBusClient {
    private val pauseView = PlaybackControls(context)
    private val embargoView = EmbargoTimerView(context)
    private val relatedView = RelatedItemsView(context)

    private var project: Project? = null

    // Backing store so detach() can drop the bus without passing null on to the child views
    private var bus: EventBus? = null
    /**
     * Assigning a bus moves this view from the old bus to the new one and hands the same bus to
     * all three children.
     */
    var eventBus: EventBus?
        get() = bus
        set(value) {
            bus?.unregister(this)
            bus = value
            value?.register(this)
            this.pauseView.eventBus = value
            this.embargoView.eventBus = value
            this.relatedView.eventBus = value
        }

    private var mediaAssetPath: String = ""

    /**
     * Passed to the pause and related views only, because the embargo view takes no controller.
     */
    var programController: ProgramController? = null
        set(value) {
            field = value
            pauseView.programController = value
            relatedView.programController = programController
        }

    //params
    private var bigPauseButtons: Boolean = false
    private var relatedItemsPause: Boolean = false
    private var useDeeplinkForRelatedItemsPause: Boolean = false
    private var softEmbargoFontColor = Color.WHITE
    private var softEmbargoText: String = "Live in"
    private var softEmbargoTimerHidden: Boolean = false
    /**
     * Set by the timer start and tick events and cleared by the finish and cancel events; while
     * true it overrides the pause and related flags.
     */
    private var embargoActive: Boolean = false

    /**
     * FrameLayout draws later children on top, so the related view is drawn above the embargo
     * view, which is above the pause controls.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )


        pauseView.minimumWidth = 150
        pauseView.id = View.generateViewId()

        addView(pauseView)

        embargoView.id = View.generateViewId()

        addView(embargoView)


        relatedView.minimumHeight = 150
        relatedView.id = View.generateViewId()

        addView(relatedView)


    }


    private fun applyEmbedObject(embedObject: EmbedObject?) {
        embedObject?.let { embedObjectData ->
            embedObjectData.publicationData?.let { publicationData: Publication ->
                publicationData.mobileMediaAssetPath?.let { mobileMediaAssetPath: String ->
                    this.mediaAssetPath = mobileMediaAssetPath
                }
            }
            // Flags match exact strings only ("true", or "Show" for relatedItemsPause), and any
            // other text sets false. Missing fields keep their earlier values.
            embedObjectData.playoutData?.let { playoutData: Playout ->
                playoutData.showBigPauseButtons?.let { showBigPauseButtons: String ->
                    bigPauseButtons = showBigPauseButtons == "true"
                }
                playoutData.relatedItemsPause?.let { relatedItemsPause ->
                    this.relatedItemsPause = relatedItemsPause == "Show"
                }
                playoutData.useDeeplinkForRelatedItemsPause?.let { useDeeplinkForRelatedItemsPause: String ->
                    this.useDeeplinkForRelatedItemsPause = useDeeplinkForRelatedItemsPause == "true"
                }

                // When the color fails to parse, the previous color stays in place.
                try {
                    playoutData.softEmbargoFontColor?.let { softEmbargoFontColor ->
                        this.softEmbargoFontColor = Color.parseColor("#${softEmbargoFontColor}")
                    }
                } catch (e: Exception) {
                }
                // Process soft embargo settings
                playoutData.softEmbargoText?.let { text ->
                    this.softEmbargoText = text
                }

                playoutData.softEmbargoTimerHidden?.let { hidden: String ->
                    this.softEmbargoTimerHidden = hidden == "true"
                }

            }

            updateVisibility()
        }
    }

    /**
     * Embargo first, then flags. For example, bigPauseButtons true with relatedItemsPause false
     * shows the pause view, and with both flags true only the related view shows.
     */
    private fun updateVisibility() {
        if (this.embargoActive) {

            embargoView.applySettings(
                mapOf(
                    "fontColor" to this.softEmbargoFontColor,
                    "text" to this.softEmbargoText,
                    "timerHidden" to this.softEmbargoTimerHidden
                )
            )

            embargoView.visibility = View.VISIBLE
            pauseView.visibility = View.GONE
            relatedView.visibility = View.GONE
            return
        }
        embargoView.visibility = View.GONE

        if (bigPauseButtons && !relatedItemsPause) {
            pauseView.visibility = View.VISIBLE
        } else {
            pauseView.visibility = View.GONE
        }

        // True whenever the embed supplied a non-empty mobile media asset path.
        val avoidAssets = mediaAssetPath.length > 0
        relatedView.configure(
            mapOf(
                "useDeeplink" to useDeeplinkForRelatedItemsPause,
                "avoidAssets" to avoidAssets
            )
        )

        if (relatedItemsPause) {
            relatedView.visibility = View.VISIBLE
        } else {
            relatedView.visibility = View.GONE
        }
    }


    override fun onEvent(eventType: EmbargoEventType, map: Map<String, Any>?) {
        when (eventType) {
            EmbargoEventType.bb_embed_loaded -> {
                map?.get("embedObject")?.let {
                    val embedObject = it as EmbedObject
                    applyEmbedObject(embedObject)
                }
            }
            // Ticks keep arriving while the timer runs, but the layout and embargo settings
            // refresh only on the first transition to active.
            EmbargoEventType.bb_softembargotimer_started, EmbargoEventType.bb_softembargotimer_tick -> {
                val wasActive = this.embargoActive
                this.embargoActive = true
                // Initialize embargo view settings
                if (!wasActive) {
                    updateVisibility()
                }
            }
            // Finish and cancel both end the embargo and restore the layout chosen by the flags.
            EmbargoEventType.bb_softembargotimer_finished, EmbargoEventType.bb_softembargotimer_cancelled -> {
                this.embargoActive = false
                updateVisibility()
            }

            else -> {}
        }

    }

    /**
     * The embargo view stays attached. The bus field is cleared directly rather than through the
     * setter, so the child views keep their own registrations.
     */
    fun detach() {
        // Remove related view
        removeView(relatedView)

        // Remove pause view
        removeView(pauseView)
        project = null;
        bus?.unregister(this)
        bus = null;
    }

}
