package ticketstyle

import com.valraro.ajax.R
import javax.inject.Inject
import ticketinfo.ResellTicketInfo

/**
 * The stadium info's styles: on a match ticket, on a resale offer and on a tour ticket.
 */
class StadiumInfoStyleProvider @Inject constructor() {
    fun stadiumStyle() = ResellTicketInfo.Style(
        android.R.style.TextAppearance_Material_Caption,
        android.R.style.TextAppearance_Material_Body2,
        R.color.navigation_primary,
    )

    fun resellStyle() = ResellTicketInfo.Style(
        android.R.style.TextAppearance_Material_Caption,
        android.R.style.TextAppearance_Material_Body2,
        R.color.navigation_tertiary,
    )

    fun tourStyle() = ResellTicketInfo.Style(
        android.R.style.TextAppearance_Material_Caption,
        android.R.style.TextAppearance_Material_Body2,
        R.color.carnation,
    )
}
