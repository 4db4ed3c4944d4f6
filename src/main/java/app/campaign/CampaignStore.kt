/*
 * Reads and writes one KotmCampaign in the shared suspend cache under a fixed key, so each save
 * overwrites the earlier campaign.
 */
package app.campaign

import app.cache.SuspendCache
import app.drararex.KotmCampaign
import javax.inject.Inject

class CampaignStore @Inject constructor(
    private val cache: SuspendCache
) {

    suspend fun getCampaign(): KotmCampaign? {
        // The nullable cast turns an absent entry into null.
        return cache[KOTM_CAMPAIGN] as KotmCampaign?
    }

    suspend fun saveCampaign(
        campaign: KotmCampaign
    ) {
        cache.set(KOTM_CAMPAIGN, campaign)
    }

    companion object {
        private const val KOTM_CAMPAIGN = "kotm_campaign"
    }
}
