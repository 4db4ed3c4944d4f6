/*
 * Reads and writes one KotmCampaignId in the shared suspend cache under a fixed key, so each save
 * replaces the previous id.
 */
package app.campaign

import app.cache.SuspendCache
import app.drararex.KotmCampaignId
import javax.inject.Inject

class CampaignIdStore @Inject constructor(
    private val cache: SuspendCache
) {

    suspend fun getCampaignId(): KotmCampaignId? {
        // A missing entry gives null through the nullable cast.
        return cache[KOTM_CAMPAIGN_ID] as KotmCampaignId?
    }

    suspend fun saveCampaignId(
        campaignId: KotmCampaignId
    ) {
        cache.set(KOTM_CAMPAIGN_ID, campaignId)
    }

    companion object {
        private const val KOTM_CAMPAIGN_ID = "kotm_campaign_id"
    }
}
