package app.campaign

import app.cache.SuspendCache
import app.drararex.KotmCampaign

class CampaignStore constructor(
    private val cache: SuspendCache
) {

    suspend fun getCampaign(): KotmCampaign? {
        return cache[KOTM_CAMPAIGN]
    }

    suspend fun saveCampaign(
        campaign: KotmCampaign
    ) {
        cache.put(KOTM_CAMPAIGN, campaign)
    }

    companion object {
        /**
         * Must stay distinct from the campaign id key so one cache can hold both.
         */
        private const val KOTM_CAMPAIGN = "kotm_campaign"
    }
}
