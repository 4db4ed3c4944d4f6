/*
 * Breaks a title onto two lines after its first hyphen, keeping the hyphen, or else at a space.
 * Text between the first and last separator is dropped, so "A - B - C" gives "A -\nC".
 */
package ui.schedule

import javax.inject.Inject

class TitleFormatter @Inject constructor() {

    fun formatTitle(title: String): String {
        return when {
            title.contains("-") -> "%s%s%s%s".format(
                title.substringBefore("-"),
                "-",
                "\n",
                title.substringAfterLast("-").removePrefix(" "),
            )
            title.contains(" ") -> "%s%s%s".format(
                title.substringBefore(" "),
                "\n",
                title.substringAfterLast(" ").removePrefix(" "),
            )
            else -> title
        }
    }

    private companion object
}
