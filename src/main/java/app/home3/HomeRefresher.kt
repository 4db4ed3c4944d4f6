package app.home3

import homedata.HomeRepository

class HomeRefresher(private val homeRepository: HomeRepository) {
    /**
     * Returns whatever the repository's refresh returns, with no handling here.
     */
    suspend fun refreshHome() = homeRepository.refresh()
}
