package app.home3

import app.page.component.MsalApi
import homedata.HomeRepository

class HomeLoader(private val homeRepository: HomeRepository) {
    /**
     * Passes page, page size and MSAL API straight to the repository.
     */
    suspend fun loadHome(page: Int, pageSize: Int, msalApi: MsalApi) =
        homeRepository.fetchHome(page = page, pageSize = pageSize, msalApi = msalApi)
}
