/*
 * Hilt module in the singleton component that supplies the reservation API client, a
 * TicketReservations backed by a Preferences DataStore, and the ReservationRepository binding.
 */
package reservation.ticket

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import api5.ApiServiceFactory
import app.reservation.ReservationSeasonTicketRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import reservation.api.ReservationApi
import reservation2.TicketReservations
import reservationdata.ReservationRepository

@Module
@InstallIn(SingletonComponent::class)
object ReservationTicketModule {

  /**
   * Declared once at object level so the process holds a single DataStore for this file name;
   * DataStore does not allow two active instances on the same file.
   */
  private val Context.reservationSeasonTicketsDataStore by preferencesDataStore("nl.ajax.acp.data.reservation_season_tickets_store")

  @Provides
  fun createAjaxApi(apiFactory: ApiServiceFactory): ReservationApi = apiFactory
    .createService("https://api.club.example/", ReservationApi::class)

  fun getReservationSeasonTicketsStore(context: Context): DataStore<Preferences> {
    return context.reservationSeasonTicketsDataStore
  }

  /**
   * The application context keeps the store from holding a shorter-lived context.
   */
  @Provides
  fun provideTicketReservations(@ApplicationContext context: Context): TicketReservations =
    TicketReservations(getReservationSeasonTicketsStore(context))

  @Provides
  fun provideReservationRepository(repository: ReservationSeasonTicketRepository): ReservationRepository = repository

}
