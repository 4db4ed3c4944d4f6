package app.home.display

import app.page.component.AllArticlesButtonComponent
import home.HomeAllArticlesButtonComponentDisplay

class HomeAllArticlesButtonComponentDisplayMapper {
    /**
     * Carries over only componentId and buttonText from the component.
     */
    fun toAllArticlesButtonDisplay(
        component: AllArticlesButtonComponent,
    ): HomeAllArticlesButtonComponentDisplay =
        HomeAllArticlesButtonComponentDisplay(
            componentId = component.componentId,
            buttonText = component.buttonText,
        )
}
