/*
 * Converts a campaign ID entity into KotmCampaignId, passing campaignKey through checkNotNull and
 * treating a missing enabled flag as disabled.
 */
package app.data.campaign2

import app.drararex.KotmCampaignId
import app.util3.checkNotNull
import javax.inject.Inject
import com.valraro.ajax.data.home.model.kotm.KotmCampaignIdEntity

class CampaignIdMapper @Inject constructor() {

    fun map(entity: KotmCampaignIdEntity): KotmCampaignId {
        return KotmCampaignId(
            id = entity.campaignKey.checkNotNull(),
            isEnabled = entity.enabled ?: false,
        )
    }
}
