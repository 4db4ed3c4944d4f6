/*
 * A Hilt module installed in SingletonComponent that supplies the profile network services, binds
 * repository and version implementations to the interfaces callers inject, and holds a preferences
 * DataStore. The two API services are built by the same ApiServiceFactory but point at different
 * base URLs.
 */
package app.profile4

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import api5.ApiServiceFactory
import app.profile2.ProfileApi
import app.model.Track
import app.profile5.ProfileRepositoryImpl
import app.version.AppVersionProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import profile.api.ProfileOptionsApi
import profile.repository.ProfileOptionsSource
import profile.repository.ProfileRepository
import app.profile5.OptionsRepository

@Module
@InstallIn(SingletonComponent::class)
object ProfileModule {
    @Provides
    fun provideProfileApi(
        apiFactory: ApiServiceFactory,
    ): ProfileApi {
        // The profile API passes an explicit timeout of 20. The options API below relies on the
        // factory's default.
        return apiFactory.createService(baseUrl = "https://api.club.example/", ProfileApi::class, timeOut = 20)
    }

    @Provides
    fun provideTicketBlobApi(
        apiFactory: ApiServiceFactory,
    ): ProfileOptionsApi {
        return apiFactory.createService(baseUrl = "https://ticket-storage.example/", ProfileOptionsApi::class)
    }

    /**
     * These bindings only return the injected implementation. Because of that, the implementation
     * classes must themselves be constructor-injectable for Hilt to supply them.
     */
    @Provides
    fun provideProfileRepository(repository: ProfileRepositoryImpl): ProfileRepository = repository

    @Provides
    fun provideProfileOptionsSource(repository: OptionsRepository): ProfileOptionsSource = repository

    /**
     * The version provider is exposed as a Track, so injecting Track yields the
     * AppVersionProvider.
     */
    @Provides
    fun provideAppVersion(provider: AppVersionProvider): Track = provider

    // The profile DataStore is provided by app/profile/datastore/ProfileStorageModule.
    fun provideProfileDataStore(
        context: Context
    ): DataStore<Preferences> {
        return context.profileDataStore
    }

    /**
     * The preferencesDataStore delegate creates the DataStore lazily on first access and reuses it
     * afterwards.
     */
    private val Context.profileDataStore: DataStore<Preferences>
        by preferencesDataStore("nl.ajax.acp.data.profile_store")
}
