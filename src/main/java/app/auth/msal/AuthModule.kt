package app.auth.msal

import account.AccountDataSource
import app.logout.LogoutBroadcaster
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import logout.LogoutBroadcastSender

@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

    @Provides
    fun provideAccountDataSource(repository: AuthRepositoryImpl): AccountDataSource = repository

    @Provides
    fun provideLogoutBroadcastSender(broadcaster: LogoutBroadcaster): LogoutBroadcastSender = broadcaster
}
