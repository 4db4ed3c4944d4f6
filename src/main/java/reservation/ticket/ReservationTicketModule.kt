package reservation.ticket

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import api5.ApiServiceFactory
import reservation.api.AjaxApi

object ReservationTicketModule {

  /**
   * Each file name yields one DataStore per process, so this name must not be given to another
   * preferencesDataStore delegate.
   */
  private val Context.reservationSeasonTicketsDataStore by preferencesDataStore("nl.ajax.acp.data.reservation_season_tickets_store")

  fun createAjaxApi(apiFactory: ApiServiceFactory): AjaxApi = apiFactory
    .createService("https://api.club.example/", AjaxApi::class)

  fun getReservationSeasonTicketsStore(context: Context): DataStore<Preferences> {
    return context.reservationSeasonTicketsDataStore
  }

}
