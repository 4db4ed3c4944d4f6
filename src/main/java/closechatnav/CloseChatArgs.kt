package closechatnav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the Close chat screen (CloseChatFragment), in the form Safe Args generates them (written by
 * hand: the build has no Safe Args plugin). No destination or action names the screen.
 */
data class CloseChatArgs(val text: String, val enabled: Boolean) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CloseChatArgs {
            require(bundle.containsKey("text")) { "Required argument \"text\" is missing" }
            return CloseChatArgs(bundle.getString("text").orEmpty(), bundle.getBoolean("enabled"))
        }
    }
}
