package navigation

import com.valraro.ajax.R

/**
 * The parking event's page background while its image loads (the tree holds no parking art: the image placeholder).
 */
object ParkingIcons {
    val eventIcon: Int = R.drawable.image_placeholder
}
