package ticketinfo

import androidx.annotation.ColorRes
import androidx.annotation.StyleRes

/**
 * A ticket's place in the stadium as the stadium info view shows it: each part a title and a description, a part
 * without either hidden; its style sets the texts' appearance and the dividers' colour.
 */
data class ResellTicketInfo(
    val id: String,
    val entranceTitle: String?,
    val entranceDesc: String?,
    val blockTitle: String?,
    val blockDesc: String?,
    val rowTitle: String?,
    val rowDesc: String?,
    val seatTitle: String?,
    val seatDesc: String?,
    val areaTitle: String?,
    val areaDesc: String?,
    val extraInfoTitle: String?,
    val extraInfoDesc: String?,
    val style: Style,
) {
    data class Style(
        @StyleRes val labelAppearance: Int,
        @StyleRes val valueAppearance: Int,
        @ColorRes val borderColor: Int,
    )
}
