/*
 * A process-wide registry, reached through the companion instance, that holds player views by
 * identifier and extra values by key.
 */
package com.selnorix.bbnativeplayersdk

public class PlayerRegistry {
    private val playersById : kotlin.collections.MutableMap<kotlin.String, BBPlayerView> = mutableMapOf()
    private val extras : kotlin.collections.MutableMap<kotlin.String, Any?> = mutableMapOf()

    public fun takePlayer(identifier : String) : BBPlayerView? {
        if (playersById.get(identifier) != null) {
            // Each player is handed out once, because it is removed from the map as it is
            // returned.
            return playersById.get(identifier).also({ o -> playersById.remove(identifier) })
        }
        return null
    }

    public fun getExtra(key : String) : Any? = extras.get(key)

    public companion object Companion {
        public val instance : PlayerRegistry = PlayerRegistry()
    }
}
