/*
 * Builds a ClubApi through the supplied factory using a fixed base address.
 */
package api3

import api5.ApiServiceFactory
import remote.ClubApi

object TicketApiProvider {

    fun createClubApi(apiFactory: ApiServiceFactory): ClubApi {
        return apiFactory.createService("https://api.club.example/", ClubApi::class)
    }
}
