/*
 * Maps a campaign result into banners by flattening the variations of every choice. Only
 * variations whose payload carries both a position and a url are kept. The work runs inside
 * mapCatching, so an exception from checkNotNull becomes a failed Result, and an incoming failure
 * passes through unchanged.
 */
package app.weldevex

import app.banner.source.WeldeVexBanner
import app.util3.checkNotNull
import com.valraro.ajax.data.weldevex.model.response.WeldeVexCampaignEntity
import javax.inject.Inject

class WeldeVexCampaignMapper @Inject constructor() {
    fun mapCampaign(result: Result<WeldeVexCampaignEntity>): Result<List<WeldeVexBanner>> {
        return result.mapCatching { entity ->
            val variations = entity.choices?.flatMap { it?.variations?.filterNotNull().checkNotNull() }
            variations?.mapNotNull { variation ->
                val payload = variation.payload
                val data = payload?.data.checkNotNull()
                // Both flags hold only for the exact string "true"; null or any other value gives
                // false.
                val isBetting = data.betting == "true"
                val isAgeRestriction = data.agerestriction == "true"
                val position = data.position
                val url = data.url
                if (position != null && url != null) {
                    WeldeVexBanner(
                        isBetting,
                        isAgeRestriction,
                        position,
                        data.imageurl,
                        data.scripturl,
                        url
                    )
                } else {
                    null
                }
            }.orEmpty()
        }
    }

    companion object
}
