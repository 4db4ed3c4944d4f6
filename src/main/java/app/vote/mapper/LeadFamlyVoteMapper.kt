package app.vote.mapper

import app.drararex.KotmVoteResponse
import com.valraro.ajax.data.lorvalix.model.LeadFamlyVoteResponseEntity

class LeadFamlyVoteMapper {

    fun toVoteResult(entity: LeadFamlyVoteResponseEntity): KotmVoteResponse {
        // isSuccess is taken from entity.error, and a missing value counts as false.
        return KotmVoteResponse(
            isSuccess = entity.error ?: false,
            message = entity.message.orEmpty(),
        )
    }

}
