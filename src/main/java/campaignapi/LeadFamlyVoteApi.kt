package campaignapi

import com.valraro.ajax.data.lorvalix.model.LeadFamlyVoteResponseEntity
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Leadfamly's campaign API: a vote is the campaign's form, posted with its fields (the path is this
 * project's choice: the code names only the base URL and the campaign id).
 */
interface LeadFamlyVoteApi {
    @FormUrlEncoded
    @POST("campaign/{campaignId}/vote")
    suspend fun vote(
        @Path("campaignId") campaignId: String,
        @FieldMap fields: Map<String, String>,
    ): Response<LeadFamlyVoteResponseEntity>
}
