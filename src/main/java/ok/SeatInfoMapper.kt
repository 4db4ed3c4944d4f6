package ok

import app.source.LanguageUseCase
import profile.SeatInfo
import resource.ResourceProvider
import app.phase.StadiumDisplay

class SeatInfoMapper(private val getStringForKey: LanguageUseCase) {
    fun mapSeatInfo(seatInfo: SeatInfo): StadiumDisplay {
        // The unnamed nulls depend on StadiumDisplay's parameter order. Seat values stay raw
        // strings, and season-card sorting parses them with toIntOrNull.
        return StadiumDisplay(
            key = ResourceProvider.nextId().toString(),
            null,
            null,
            sectionType = getStringForKey.getString("ticket_detail_block"),
            sectionValue = seatInfo.section,
            rowType = getStringForKey.getString("ticket_detail_row"),
            rowValue = seatInfo.row,
            seatType = getStringForKey.getString("ticket_detail_seat"),
            seatValue = seatInfo.chair,
            null,
            null,
            null,
            null
        )
    }
}
