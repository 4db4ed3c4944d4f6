/*
 * Builds the ClubApi client by asking the given service factory for an implementation bound to a
 * fixed gateway base URL.
 */
package app.api

import api5.ApiServiceFactory
import remoteapi.ClubApi

object ClubApiFactory {

    fun createClubApi(apiFactory: ApiServiceFactory): ClubApi {
        return apiFactory.createService("https://club-gateway.example/", ClubApi::class)
    }
}
