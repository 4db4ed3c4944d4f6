/*
 * Converts an all-articles button component into its home display, carrying over only the id and
 * the button text unchanged.
 */
package app.home.display

import app.page.component.AllArticlesButtonComponent
import home.HomeAllArticlesButtonComponentDisplay
import javax.inject.Inject

class HomeAllArticlesButtonComponentDisplayMapper @Inject constructor() {
    fun toAllArticlesButtonDisplay(
        component: AllArticlesButtonComponent,
    ): HomeAllArticlesButtonComponentDisplay =
        HomeAllArticlesButtonComponentDisplay(
            id = component.id,
            text = component.buttonText,
        )
}
