package app.auth.msal

import account.SessionRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Activity-bound: the interactive MSAL sign-in starts from the Activity (InteractiveAuthHelper).
 */
@Module
@InstallIn(ActivityComponent::class)
object SessionModule {

    @Provides
    fun provideSessionRepository(service: MsalAuthenticationService): SessionRepository = service
}
