package notification

import appcontext.AppContextHolder
import msal.MsalApi
import msal.provider.MsalApiProvider
import pushui.PushUiProvider
import re.notifica.push.ui.b_2

/**
 * Each getter asks its provider again with the same holder; this class keeps no results.
 */
class NotificareModules constructor(private val notificare: AppContextHolder) {
    fun getInbox(): MsalApi {
        return MsalApiProvider.provide(notificare)
    }

    fun getPushUi(): b_2 {
        return PushUiProvider.provide(notificare)
    }
}
