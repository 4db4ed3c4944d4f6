/*
 * Builds seat details from a club card entity.
 */
package app.profile.mapper2

import com.valraro.ajax.data.profile.model.ClubCardEntity
import profile.SeatInfo
import javax.inject.Inject

class SeatMapper @Inject constructor() {

    fun mapSeat(entity: ClubCardEntity): SeatInfo? {
        // A seat exists only when section, row and chair are all present; if any one is missing
        // the result is null, never a partial seat.
        return if (entity.ajax_section != null &&
            entity.ajax_row != null &&
            entity.ajax_chair != null
        ) {
            SeatInfo(
                section = entity.ajax_section,
                row = entity.ajax_row,
                chair = entity.ajax_chair,
            )
        } else {
            null
        }
    }
}
