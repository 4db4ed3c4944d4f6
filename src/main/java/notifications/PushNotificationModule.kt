/*
 * Provides the Notificare object for injection and exposes PushNotificationService as the app's
 * SessionCallbacks, so session changes reach the push service.
 */
package notifications

import app.session2.SessionCallbacks
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import re.notifica.Notificare

@Module
@InstallIn(SingletonComponent::class)
object PushNotificationModule {

    @Provides
    fun provideNotificare(): Notificare = Notificare

    @Provides
    fun provideSessionCallbacks(service: PushNotificationService): SessionCallbacks = service
}
