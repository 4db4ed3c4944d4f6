/*
 * Converts a SeatInfo into a StadiumDisplay that pairs localized block, row and seat labels with
 * the seat's values.
 */
package ok

import app.source.LanguageUseCase
import profile.SeatInfo
import resource.ResourceProvider
import app.phase.StadiumDisplay
import javax.inject.Inject

class SeatInfoMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {
    fun mapSeatInfo(seatInfo: SeatInfo): StadiumDisplay {
        // Every call generates a new id, so mapping the same seat twice gives two different ids.
        // The unlabelled nulls fill StadiumDisplay's positional parameters.
        return StadiumDisplay(
            id = ResourceProvider.uniqueId().toString(),
            null,
            null,
            sectionKeyText = getStringForKey.getString("ticket_detail_block"),
            sectionValue = seatInfo.section,
            rowKeyText = getStringForKey.getString("ticket_detail_row"),
            rowValue = seatInfo.row,
            seatKeyText = getStringForKey.getString("ticket_detail_seat"),
            seatValue = seatInfo.chair,
            null,
            null,
            null,
            null
        )
    }
}
