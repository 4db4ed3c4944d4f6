package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The outline of a ticket card: its corners are rounded by the card's elevation.
 */
object TicketShapes {
    fun ticketShape(elevation: Dp): Shape = RoundedCornerShape(elevation)
}
