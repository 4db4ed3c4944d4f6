/*
 * Provides the profile's DataStore-backed ProfileDataSource and binds the profile storage
 * interface to the verification repository, both in the singleton component. The DataStore comes
 * from one process-wide delegate, so every ProfileDataSource built here shares the same file.
 */
package app.profile.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.profile5.VerificationRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import profile.ProfileStorageRepository

@Module
@InstallIn(SingletonComponent::class)
object ProfileStorageModule {

    /**
     * This provider is unscoped, so each injection gets a new ProfileDataSource, and all of them
     * wrap the one DataStore the delegate hands back.
     */
    @Provides
    fun provideProfileDataSource(@ApplicationContext context: Context): ProfileDataSource =
        ProfileDataSource(context.profileDataStore)

    /**
     * This hands back the injected instance as is. It compiles only because VerificationRepository
     * implements ProfileStorageRepository, so anyone injecting the interface gets the verification
     * repository's behaviour.
     */
    @Provides
    fun provideProfileStorageRepository(repository: VerificationRepository): ProfileStorageRepository =
        repository

    /**
     * The profile_store file of app/profile4/ProfileModule; one delegate per file name in the
     * process.
     */
    private val Context.profileDataStore: DataStore<Preferences>
        by preferencesDataStore("nl.ajax.acp.data.profile_store")
}
