/*
 * Maps a campaign result into banner blocks, keeping only variations whose payload is active and
 * has an id. A missing image or title becomes an empty string. The work runs in mapCatching, so an
 * exception from checkNotNull becomes a failed Result rather than being thrown.
 */
package app.weldevex

import app.banner.source.WeldeVexBannerBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.weldevex.model.response.WeldeVexCampaignEntity
import javax.inject.Inject

class WeldeVexVariationMapper @Inject constructor() {
    fun mapItems(result: Result<WeldeVexCampaignEntity>): Result<List<WeldeVexBannerBlock>> {
        return result.mapCatching { entity ->
            val variations = entity.choices?.flatMap { it?.variations?.filterNotNull().checkNotNull() }
            variations?.mapNotNull { variation ->
                val payload = variation.payload
                val data = payload?.data
                // active, external_open and betting must equal the string "1", while
                // agerestriction must equal "true". Any other value, including null, reads as
                // inactive or false.
                if (data?.active == "1" && data.id != null) {
                    WeldeVexBannerBlock(
                        id = data.id.toString(),
                        image = data.image.orEmpty(),
                        title = data.title.orEmpty(),
                        link = data.link,
                        openExternally = data.external_open == "1",
                        ageRestriction = data.agerestriction == "true",
                        isBetting = data.betting == "1"
                    )
                } else {
                    null
                }
            }.orEmpty()
        }
    }

    companion object
}
