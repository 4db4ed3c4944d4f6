package app.prileza

import app.drararex.KotmRepository

class RefreshKotmUseCase(private val kotmRepository: KotmRepository){
    /**
     * Suspends until refreshKotm completes; results and errors pass through unchanged.
     */
    suspend operator fun invoke() = kotmRepository.refreshKotm()
}
