package app.prileza

import app.drararex.KotmRepository
import javax.inject.Inject

class RefreshKotmUseCase @Inject constructor(private val kotmRepository: KotmRepository){
    /**
     * Suspends until canVote completes; results and errors pass through unchanged.
     */
    suspend operator fun invoke() = kotmRepository.canVote()
}
