package raldalix.data

import app.datetime.DateParserHolder
import app.drararex.usecase.CampaignFetcher
import app.network.response.ApiResponseHandler
import raldalix.api.PlaceholderApi
import raldalix.domain.RaldalixSource

/**
 * raldalixApi has no val, so it is only a constructor parameter and no member can use it.
 */
class RaldalixRepository(
    raldalixApi: PlaceholderApi,
    private val getBelreTra: CampaignFetcher,
    private val responseMapper: ApiResponseHandler,
    private val raldalixMapper: DateParserHolder
) : RaldalixSource {

}
