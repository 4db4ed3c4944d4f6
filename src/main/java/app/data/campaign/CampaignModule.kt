package app.data.campaign

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import api5.ApiServiceFactory
import campaignapi.LeadFamlyVoteApi

object CampaignModule {

    /**
     * The delegate keeps one DataStore per name per process. The name is also the file name, so
     * changing it leaves stored values behind.
     */
    private val Context.dataStore by preferencesDataStore(
        name = "nl.ajax.acp.data.kotm_store"
    )

    fun provideDataStore(
        context: Context
    ): DataStore<Preferences> = context.dataStore

    fun provideLeadFamlyVoteApi(
        apiFactory: ApiServiceFactory
    ): LeadFamlyVoteApi = apiFactory.createService(
        baseUrl = "https://campaign-zone-1.api.leadfamly.com/api/v1/",
        kClass = LeadFamlyVoteApi::class,
    )
}
