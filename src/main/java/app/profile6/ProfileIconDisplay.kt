/*
 * Holds an icon value and an optional notification count as text.
 */
package app.profile6

data class ProfileIconDisplay(val icon: Int, val notificationCount: String?)
