/*
 * Hilt provider methods that expose concrete classes under the interfaces other code asks for: the
 * auth repository as AccountDataSource, the logout broadcaster as its sender, and the registration
 * repository. Each method simply returns its argument.
 */
package app.auth.msal

import account.AccountDataSource
import app.logout.LogoutBroadcaster
import app.registration5.RegistrationRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import logout.LogoutBroadcastSender
import registration.RegistrationRepository

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

    @Provides
    fun provideAccountDataSource(repository: AuthRepositoryImpl): AccountDataSource = repository

    @Provides
    fun provideLogoutBroadcastSender(broadcaster: LogoutBroadcaster): LogoutBroadcastSender = broadcaster

    @Provides
    fun provideRegistrationRepository(repository: RegistrationRepositoryImpl): RegistrationRepository = repository
}
