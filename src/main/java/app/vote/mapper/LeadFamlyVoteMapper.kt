package app.vote.mapper

import app.drararex.KotmVoteResponse
import com.valraro.ajax.data.lorvalix.model.LeadFamlyVoteResponseEntity
import javax.inject.Inject

class LeadFamlyVoteMapper @Inject constructor() {

    fun toVoteResult(entity: LeadFamlyVoteResponseEntity): KotmVoteResponse {
        // isError is taken from entity.error, and a missing value counts as false.
        return KotmVoteResponse(
            isError = entity.error ?: false,
            message = entity.message.orEmpty(),
        )
    }

}
