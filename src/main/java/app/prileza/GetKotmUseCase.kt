package app.prileza

import app.drararex.KotmRepository

class GetKotmUseCase(private val kotmRepository: KotmRepository){
    /**
     * Suspends, so call it from a coroutine; returns whatever getKotm yields.
     */
    suspend operator fun invoke() = kotmRepository.getKotm()
}
