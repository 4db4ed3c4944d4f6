/*
 * Implements the KOTM repository by resolving a campaign id and then a campaign. It prefers local
 * stores and falls back to HomeRepository fetches that refill them. Each public call first goes
 * through getCampaignId and then getCampaignCached, so the id store is filled before the campaign
 * store. Voting formats the campaign's form fields with the user's answer and profile, posts them
 * through the vote API and turns the response into a Result<Boolean>. Failure results from the
 * lookups and from the vote chain are passed back to the caller as Result.failure.
 */
package app.drararex.data

import formatter.LeadFamlyRequiredFormFieldsFormatter
import campaignapi.LeadFamlyVoteApi
import app.campaign.CampaignIdStore
import app.campaign.CampaignStore
import app.drararex.KotmCampaign
import app.drararex.KotmCampaignId
import app.drararex.KotmRepository
import app.drararex.Player
import app.network.response.ApiResponseHandler
import app.vote.mapper.LeadFamlyVoteMapper
import com.valraro.ajax.data.lorvalix.model.LeadFamlyVoteResponseEntity
import com.valraro.ajax.domain.lorvalix.error.KotmAlreadyVotedException
import javax.inject.Inject
import profile.Profile
import repository.HomeRepository

class KotmVoteGatewayImpl @Inject constructor(
    private val leadFamlyVoteApi: LeadFamlyVoteApi,
    private val kotmCampaignCache: CampaignStore,
    private val kotmCampaignIdCache: CampaignIdStore,
    private val homeRepository: HomeRepository,
    private val responseMapper: ApiResponseHandler,
    private val leadFamlyVoteResponseMapper: LeadFamlyVoteMapper,
    private val leadFamlyRequiredFormFieldsFormatter: LeadFamlyRequiredFormFieldsFormatter
) : KotmRepository {

    // ====================================================================================
    // KotmRepository Interface Implementation
    // ====================================================================================

    override suspend fun getCampaignId(): Result<KotmCampaignId> {
        // A stored id is returned at once. Only a cache miss triggers a network fetch, which also
        // saves the id.
        return kotmCampaignIdCache.getCampaignId()?.let { Result.success(it) }
            ?: return fetchAndCacheCampaignId()

    }

    override suspend fun submitVote(profile: Profile, answer: String): Result<Boolean> {
        // getOrElse with return exits early, handing the id lookup failure straight to the caller.
        val kotmCampaignId = getCampaignId().getOrElse { return Result.failure(it) }

        val kotmCampaign = getCampaignCached(kotmCampaignId.id).getOrElse {
            return Result.failure(it)
        }

        // runCatching and mapCatching turn exceptions from formatting, the API call, the cast and
        // the error check into failures. The Result from handleResponse replaces the raw response
        // in the chain.
        return runCatching {
            leadFamlyRequiredFormFieldsFormatter.format(
                requiredFormFieldDtos = kotmCampaign.formFields,
                competitionEntry = answer,
                publisherName = VotePublisherName,
                userFullName = profile.fullName,
                userEmail = profile.emailAddress,
            )
        }
            .mapCatching { leadFamlyVoteApi.vote(kotmCampaignId.id, it) }
            .fold(
                onSuccess = { responseMapper.handleResponse(it) },
                onFailure = { Result.failure(it) }
            )
            .mapCatching { leadFamlyVoteResponseMapper.toVoteResult(it as LeadFamlyVoteResponseEntity) }
            .mapCatching { voteApiResponse ->
                if (voteApiResponse.isError) {
                    // A message of exactly "game limit reached" becomes KotmAlreadyVotedException,
                    // so callers can tell a repeat vote apart. Any other error message becomes a
                    // plain Exception.
                    when (voteApiResponse.message) {
                        "game limit reached" -> throw KotmAlreadyVotedException()
                        else -> throw Exception(voteApiResponse.message)
                    }
                } else {
                    true
                }
            }
    }

    override suspend fun canVote(): Result<Boolean> {
        // Both flags must hold: an active campaign with a disabled id yields success(false), not a
        // failure.
        return getCampaignId().fold(
            onSuccess = { kotmCampaignId ->
                getCampaignCached(kotmCampaignId.id).map { kotmCampaign ->
                    kotmCampaign.active && kotmCampaignId.isEnabled
                }
            },
            onFailure = { error -> Result.failure(error) }
        )
    }

    override suspend fun getCampaignInfo(): Result<List<Player>> {
        return getCampaignId().fold(
            onSuccess = { kotmCampaignId ->
                getCampaignCached(kotmCampaignId.id).map { kotmCampaign ->
                    kotmCampaign.players
                }
            },
            onFailure = { error -> Result.failure(error) }
        )
    }


    // ====================================================================================
    // Private
    // ====================================================================================

    private suspend fun fetchAndCacheCampaignId(): Result<KotmCampaignId> {
        // The id is saved only on success, so a failed fetch leaves the store empty and the next
        // call fetches again.
        return homeRepository.fetchKotmCampaignId().onSuccess { kotmCampaignId ->
            kotmCampaignIdCache.saveCampaignId(kotmCampaignId)
        }
    }

    private suspend fun fetchAndCacheCampaign(campaignId: String): Result<KotmCampaign> {
        return homeRepository.fetchKotmCampaign(campaignId).onSuccess { kotmCampaign ->
            kotmCampaignCache.saveCampaign(kotmCampaign)
        }
    }

    /**
     * campaignId is used only on a miss. Any campaign already in the store is returned without
     * comparing ids.
     */
    private suspend fun getCampaignCached(campaignId: String): Result<KotmCampaign> {
        return kotmCampaignCache.getCampaign()
            ?.let { Result.success(it) }
            ?: fetchAndCacheCampaign(campaignId)
    }

    companion object {
        private const val VotePublisherName = "Northfield Club"
    }
}
