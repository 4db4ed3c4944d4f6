/*
 * Wraps a player view so callers can run actions and read or set properties through one object,
 * and answers the event bus's embed-loaded event by posting API-ready. It subscribes on
 * construction. After detach the view reference is null, so every later call does nothing and
 * getters return null.
 */
package app.overlay

import events.EmbargoEventType
import playback.PlayState
import player.PlayerAction
import player.PlayerProperty
import eventbus.EventBusClient
import com.selnorix.bbnativeplayersdk.b_2

class PlayerViewController(playerView: b_2, private val listener: ListenerEventBus?): EventBusClient {
  private var playerView: b_2? = playerView

  init {
    listener?.subscribe(this)
  }

  override fun onEvent(eventType: EmbargoEventType, data: Map<String, Any?>?) {
    when (eventType) {
      EmbargoEventType.bb_embed_loaded -> {
        listener?.post(EmbargoEventType.bb_api_ready)
      }

      else -> {
        // Do nothing
      }
    }
  }

  fun detach() {
    // Unsubscribing stops further events from reaching this controller before the view is dropped.
    listener?.unsubscribe(this)
    playerView = null
  }

  fun play() {
    playerView?.j0(PlayerAction.play, null)
  }

  fun pause() {
    playerView?.j0(PlayerAction.pause, null)
  }

  fun seek(offsetInSeconds: Number) {
    // The offset goes in under the key offsetInSeconds, as whatever Number type the caller gave.
    playerView?.j0(PlayerAction.seek, mapOf("offsetInSeconds" to offsetInSeconds))
  }

  fun getState(): PlayState? {
    val property: PlayerProperty = PlayerProperty.state
    return playerView?.l0(property) as PlayState?
  }

  fun getMuted(): Boolean? {
    val property: PlayerProperty = PlayerProperty.muted
    return playerView?.l0(property) as Boolean?
  }

  fun setMuted(value: Boolean?) {
    val property: PlayerProperty = PlayerProperty.muted
    playerView?.t0(property, value)
  }

  fun setMutedAndNotify(value: Boolean, userAction: Boolean) {
    // The notice is posted before the change is applied, and it is posted even after detach has
    // cleared the view.
    listener?.postWithData(EmbargoEventType.bb_api_called, mapOf(
      "method" to "setMuted",
      "muted" to value,
      "userAction" to userAction
    ))
    val property: PlayerProperty = PlayerProperty.muted
    playerView?.t0(property, value)
  }

  fun setControls(value: Boolean?) {
    val property: PlayerProperty = PlayerProperty.controls
    playerView?.t0(property, value)
  }

  fun exitFullScreen() {
    playerView?.j0(PlayerAction.exitFullScreen, null)
  }
}
