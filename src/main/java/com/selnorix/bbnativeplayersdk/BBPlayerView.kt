/*
 * Locks the activity to whichever of four screen orientations the sensor angle lies near, and
 * gives a player view a delayed step that replays a deferred load.
 */
package com.selnorix.bbnativeplayersdk

import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class OrientationLockListener constructor(private val context: android.content.Context, activity: android.content.Context) : OrientationEventListener((activity as AppCompatActivity)) {
  /**
   * Both angles are shifted by the range before the modulo so that readings just under 0 stay near
   * target 0: with range 15, an angle of 355 gives 10 against 15, a distance of 5, so it matches;
   * 345 gives 0, a distance of 15, so it does not.
   */
  fun isWithinAngle(currentAngle : kotlin.Int, targetAngle : kotlin.Int, angleRange : kotlin.Int = 15) : kotlin.Boolean {
    var distance : kotlin.Int = Math.abs(((targetAngle + angleRange) % 360 - (currentAngle + angleRange) % 360))
    return distance < angleRange
  }

  override fun onOrientationChanged(angle : kotlin.Int) {
    if (angle == OrientationEventListener.ORIENTATION_UNKNOWN) return
    // Targets are tested in the order 0, 270, 180, 90 and the first match wins; an angle outside
    // every window leaves the requested orientation unchanged.
    if (this.isWithinAngle(angle, 0)) {
      (context as AppCompatActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    } else {
      if (this.isWithinAngle(angle, 270)) {
        (context as AppCompatActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
      } else {
        if (this.isWithinAngle(angle, 180)) {
          (context as AppCompatActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT)
        } else {
          if (this.isWithinAngle(angle, 90)) {
            (context as AppCompatActivity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
          }
        }
      }
    }
  }
}

public open class BBPlayerView constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null, defStyleAttr: kotlin.Int = 0) {
  // After a delay, stops listening for preference changes and replays any pending load
  private fun prefsObserver(prefs : android.content.SharedPreferences) : suspend CoroutineScope.() -> Unit = {
    var job : Deferred<Unit> = async(Dispatchers.IO) {
      // Thread.sleep holds an IO-dispatcher thread for the whole wait, and the await below keeps
      // the caller suspended until the replay has run.
      Thread.sleep(10000)
      prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
      if (pendingUrl.length > 0) {
        pendingRestore = true
        load(pendingUrl, pendingExtras)
        pendingUrl = ""
        pendingExtras = null
      }
    }
    job.await()
  }
}
