/*
 * Wires the campaign voting feature into the app-wide Hilt graph: it builds the vote store on a
 * preferences DataStore, creates the vote API client from the shared service factory, and binds
 * two implementation classes to the interfaces that callers inject.
 */
package app.data.campaign

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import api5.ApiServiceFactory
import app.drararex.KotmDataFetcher
import app.drararex.KotmRepository
import app.drararex.data.KotmRepositoryImpl
import app.drararex.data.KotmVoteGatewayImpl
import campaignapi.LeadFamlyVoteApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json
import lorvalix.KotmVoteRepository

@Module
@InstallIn(SingletonComponent::class)
object CampaignModule {

    /**
     * The delegate hands back the same DataStore on every access, since two active DataStores on
     * one file are not allowed.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "nl.ajax.acp.data.kotm_store"
    )

    fun provideDataStore(
        context: Context
    ): DataStore<Preferences> = context.dataStore

    @Provides
    fun provideKotmVoteRepository(@ApplicationContext context: Context, json: Json): KotmVoteRepository =
        KotmVoteRepository(provideDataStore(context), json)

    @Provides
    fun provideLeadFamlyVoteApi(
        apiFactory: ApiServiceFactory
    ): LeadFamlyVoteApi = apiFactory.createService(
        baseUrl = "https://campaign-zone-1.api.leadfamly.com/api/v1/",
        kClass = LeadFamlyVoteApi::class,
    )

    @Provides
    fun provideKotmRepository(repository: KotmVoteGatewayImpl): KotmRepository = repository

    @Provides
    fun provideKotmDataFetcher(repository: KotmRepositoryImpl): KotmDataFetcher = repository
}
