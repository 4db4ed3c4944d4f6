package app.home.mapper

import javax.inject.Inject

/**
 * The home page does not show a stories component (HomeComponentMapper drops it), so this maps nothing.
 */
class StoriesComponentMapper @Inject constructor()
