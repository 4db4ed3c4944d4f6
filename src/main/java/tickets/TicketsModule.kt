/*
 * Hilt module in the singleton component that wires up ticket, resale and voucher dependencies. It
 * binds concrete repositories to the interfaces that callers inject and builds two API services
 * through ApiServiceFactory. It also declares two preferences DataStores on Context, and only the
 * tickets store is passed into TokenStore.
 */
package tickets

import android.content.Context
import api5.ApiServiceFactory
import app.net.interceptor.TicketApi
import app.auth2.TokenRepository
import app.net.interceptor.UserAgentInterceptor
import auth.TokenProvider
import app.ticket.TicketSyncRepository
import domain.TicketsRepository
import app.resell.ResellTicketRepository
import app.resell.api.OfferedTicketApi
import app.voucher.VoucherRepository
import app.voucher2.VoucherRepositoryImpl
import domain.resell.ResellTicketService
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import prefs.TokenStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
object TicketsModule {

    /**
     * The preferencesDataStore delegate keeps a single DataStore for each file name, so these
     * names must stay unique and unchanged or existing stored data would no longer be read.
     */
    private val Context.ticketsDataStore by preferencesDataStore(name = "nl.ajax.acp.data.tickets_store")
    private val Context.seasonTicketsDataStore by preferencesDataStore(name = "nl.ajax.acp.data.season_tickets_store")

    fun getTicketsDataStore2(context: Context) = context.ticketsDataStore

    @Provides
    fun createTicketsApi(apiFactory: ApiServiceFactory, interceptor: UserAgentInterceptor): TicketApi {
        // Only this service gets the UserAgentInterceptor; the offered-ticket API below is created
        // without an interceptor list.
        return apiFactory.createService("https://api.tixngo.io/v3/", TicketApi::class, listOf(interceptor))
    }

    @Provides
    fun provideTokenProvider(repository: TokenRepository): TokenProvider = repository

    @Provides
    fun provideTicketsRepository(repository: TicketSyncRepository): TicketsRepository = repository

    @Provides
    fun createOfferedTicketApi(apiFactory: ApiServiceFactory): OfferedTicketApi =
        apiFactory.createService("https://api.club.example/", OfferedTicketApi::class)

    @Provides
    fun provideResellTicketService(repository: ResellTicketRepository): ResellTicketService = repository

    @Provides
    fun provideVoucherRepository(repository: VoucherRepositoryImpl): VoucherRepository = repository

    /**
     * TokenStore is built on the tickets DataStore, not the season tickets one, and uses the
     * injected Json instance.
     */
    @Provides
    fun provideTokenStore(@ApplicationContext context: Context, json: Json): TokenStore =
        TokenStore(getTicketsDataStore2(context), json)
}
