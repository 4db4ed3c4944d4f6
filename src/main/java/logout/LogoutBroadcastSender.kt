package logout

/**
 * Tells the app that the fan is signed out (implemented by app.logout.LogoutBroadcaster).
 */
interface LogoutBroadcastSender {
    fun sendLogout()
}
