package tickets

import android.content.Context
import api5.ApiServiceFactory
import app.net.interceptor.TicketApi
import app.net.interceptor.UserAgentInterceptor
import storage.DataStoreDelegates

object TicketsModule {

    /**
     * Each name gets its own store file. The names must stay distinct, and the delegate keeps one
     * instance per context.
     */
    private val Context.ticketsDataStore by DataStoreDelegates.dataStore("nl.ajax.acp.data.tickets_store")
    private val Context.seasonTicketsDataStore by DataStoreDelegates.dataStore("nl.ajax.acp.data.season_tickets_store")

    fun getTicketsDataStore2(context: Context) = context.ticketsDataStore

    fun createTicketsApi(apiFactory: ApiServiceFactory, interceptor: UserAgentInterceptor): TicketApi {
        // The trailing slash makes relative endpoint paths resolve under v3/.
        return apiFactory.createService("https://api.tixngo.io/v3/", TicketApi::class, listOf(interceptor))
    }
}
