package app.profile.icon

import app.profile6.ProfileIconDisplay

/**
 * The main toolbar's display: the profile icon with its notification badge.
 */
data class ProfileIconModel(val display: ProfileIconDisplay)
