package app.pushtoken

import com.valraro.ajax.data.dynamics.model.DynamicsPushTokenEntity

class PushTokenEntityFactory {

    fun createPushToken(
        appId: String,
        apiToken: String,
        fcmToken: String,
        contactId: String,
    ): DynamicsPushTokenEntity {
        // The API token goes into access and the FCM token into token; don't swap them.
        return DynamicsPushTokenEntity(
            appId = appId,
            contactId = contactId,
            access = apiToken,
            token = fcmToken,
        )
    }
}
