package app.pushtoken

import com.valraro.ajax.data.dynamics.model.DynamicsPushTokenEntity
import javax.inject.Inject

class PushTokenEntityFactory @Inject constructor() {

    fun createPushToken(
        appId: String,
        apiToken: String,
        fcmToken: String,
        contactId: String,
    ): DynamicsPushTokenEntity {
        // The API token goes into apiToken and the FCM token into fcmToken; don't swap them.
        return DynamicsPushTokenEntity(
            mobileAppId = appId,
            contactId = contactId,
            apiToken = apiToken,
            fcmToken = fcmToken,
        )
    }
}
