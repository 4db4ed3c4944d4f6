package app.prileza

import app.drararex.KotmRepository
import javax.inject.Inject

class GetKotmUseCase @Inject constructor(private val kotmRepository: KotmRepository){
    /**
     * Suspends, so call it from a coroutine; returns whatever getCampaignInfo yields.
     */
    suspend operator fun invoke() = kotmRepository.getCampaignInfo()
}
