package config

import app.drararex.usecase.CampaignFetcher
import javax.inject.Inject

/** Whether the remote config has identity verification use the legacy endpoints. */
class GetUseLegacyVerificationEndpoints @Inject constructor(private val getConfig: CampaignFetcher) {
    suspend operator fun invoke(): Result<Boolean> = getConfig.fetch().map { it.useLegacyVerificationEndpoints }
}
