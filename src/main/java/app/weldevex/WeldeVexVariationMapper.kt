package app.weldevex

import app.banner.source.WeldeVexBannerBlock
import app.util3.checkNotNull
import com.valraro.ajax.data.weldevex.model.response.WeldeVexCampaignEntity

class WeldeVexVariationMapper {
    fun mapItems(result: Result<WeldeVexCampaignEntity>): Result<List<WeldeVexBannerBlock>> {
        return result.mapCatching { entity ->
            val variations = entity.choices?.flatMap { it?.variations?.filterNotNull().checkNotNull() }
            variations?.mapNotNull { variation ->
                val payload = variation.payload
                val data = payload?.data
                // Only variations with active exactly "1" and a non-null id are kept. Everything
                // else is dropped without failing the result.
                if (data?.active == "1" && data.id != null) {
                    WeldeVexBannerBlock(
                        id = data.id.toString(),
                        urlImage = data.image.orEmpty(),
                        title = data.title.orEmpty(),
                        image = data.link,
                        openExternal = data.external_open == "1",
                        underAge = data.agerestriction == "true",
                        betting = data.betting == "1"
                    )
                } else {
                    null
                }
            }.orEmpty()
        }
    }

    companion object
}
