package com.selnorix.bbnativeplayersdk

import app.overlay.PlayerOverlayLayout

public abstract class PlayerHolder {
    public companion object PlayerFactory {
        private var instance : PlayerOverlayLayout? = null

        public fun createPlayer(context : android.content.Context, bbId : String?, initParams : kotlin.collections.Map<kotlin.String, *>?) : BBPlayerView {
            var view : BBPlayerView = BBPlayerView(context)
            // With a null bbId the view is returned without loading a player.
            if (bbId != null) {
                view.loadPlayer(bbId, initParams)
            }
            return view
        }

        public fun obtainView(context : android.content.Context) : PlayerOverlayLayout {
            var existing : PlayerOverlayLayout? = currentView()
            // Only one overlay exists at a time. Once cached, later calls return it when
            // given the same context; a different context replaces it.
            var reused : PlayerOverlayLayout = if (existing != null && existing.getContext() === context) existing else PlayerOverlayLayout(context)
            cacheView(reused)
            // Detach the shared overlay from its previous container before reuse
            if (reused.getParent() is android.view.ViewGroup) {
                var parent : android.view.ViewGroup = reused.getParent() as android.view.ViewGroup
                parent.removeView(reused)
            }
            return reused
        }

        public fun currentView() : PlayerOverlayLayout? {
            return instance
        }

        public fun cacheView(view : PlayerOverlayLayout?) : Unit {
            instance = view
        }
    }
}
