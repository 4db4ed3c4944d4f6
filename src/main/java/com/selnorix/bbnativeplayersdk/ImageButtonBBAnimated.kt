/*
 * A button that plays a frame animation when released and shows a static frame while pressed;
 * buttons tagged exo_play and exo_pause instead start the animation on their sibling in the same
 * parent and clear their own background.
 */
package com.selnorix.bbnativeplayersdk

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.o_2
import overlay.IconResources

public class ImageButtonBBAnimated constructor(context: android.content.Context, attrs: android.util.AttributeSet?) : o_2(context, attrs) {
    private var animationDrawable : android.graphics.drawable.AnimationDrawable? = null
    private var label : String = ""

    public fun startFrameAnimation() : Unit {
        setBackgroundResource(IconResources.animationFrames)
        // The cast succeeds only if IconResources.animationFrames resolves to an
        // AnimationDrawable; otherwise it throws ClassCastException.
        animationDrawable = getBackground() as android.graphics.drawable.AnimationDrawable
        animationDrawable?.start()
    }

    public override fun onTouchEvent(ev : android.view.MotionEvent?) : kotlin.Boolean {
        if (ev != null) {
            if (android.view.MotionEvent.actionToString(ev.getAction()) == "ACTION_UP") {
                if (getTag() != null && getTag() != "") {
                    // The parent must be a LinearLayout or null, or this cast throws; a tag other
                    // than exo_play or exo_pause does nothing on release.
                    var parent : View? = getParent() as LinearLayout?
                    if (getTag() == "exo_play") {
                        var pauseView : ImageButtonBBAnimated? = parent?.findViewWithTag<View>("exo_pause") as ImageButtonBBAnimated?
                        if (pauseView != null) {
                            pauseView?.startFrameAnimation()
                            this.setBackgroundResource(0)
                        }
                    }
                    if (getTag() == "exo_pause") {
                        var playView : ImageButtonBBAnimated? = parent?.findViewWithTag<View>("exo_play") as ImageButtonBBAnimated?
                        if (playView != null) {
                            playView?.startFrameAnimation()
                            this.setBackgroundResource(0)
                        }
                    }
                } else {
                    startFrameAnimation()
                }
            } else {
                if (android.view.MotionEvent.actionToString(ev.getAction()) == "ACTION_DOWN") {
                    animationDrawable?.stop()
                    setBackgroundResource(IconResources.staticFrame)
                }
            }
        }
        // The event is always passed on to the superclass, so normal click handling still runs
        // after the animation change.
        return super.onTouchEvent(ev)
    }
}
