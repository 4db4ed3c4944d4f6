/*
 * Lays out the interests form as one scrolling column: back button, page title, three dropdowns,
 * four checkbox groups, a newsletter heading with a fifth group, and a full-width save button. All
 * labels and field state come from the display object, and the only state held here is the
 * remembered scroll position. Each control forwards edits through its matching callback handler:
 * dropdowns send the selected item's key, and checkbox groups send the list they report. Saving
 * and going back are separate lambdas left to the caller.
 */
package uk

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.interests.MyInterestsDisplay
import app.ui.components.ButtonBack
import app.ui.components.ButtonPrimary
import app.ui.field.FieldHeader
import ui.theme.AppTheme
import dropdown.DropdownBox
import dropdown.LazyDropdownBox

@Composable
fun MyInterestsOverview(
    modifier: Modifier = Modifier,
    display: MyInterestsDisplay,
    callback: MyInterestsCallback,
    onSaveMyInterests: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    val dimens = AppTheme.dimens
    // Scrolling is applied before padding, so the padding sits inside the scrollable content and
    // scrolls with it rather than staying fixed around the viewport.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(dimens.spaceExtraLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ButtonBack(onClick = { onNavigateBack() })
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        Text("${display.pageTitle}", style = AppTheme.typography.headline)
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        // The header shows only when the field supplies headerText; a null header leaves the
        // dropdown without a label.
        display.doYouPlay.headerText?.let { headerText -> FieldHeader(headerText) }
        DropdownBox(
            display = display.doYouPlay,
            onItemSelected = { item -> callback.onDoYouPlayFootballChanged(item.key) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        display.withWhoDoYouVisit.headerText?.let { headerText -> FieldHeader(headerText) }
        DropdownBox(
            display = display.withWhoDoYouVisit,
            onItemSelected = { item -> callback.onWithWhoDoYouVisitChanged(item.key) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        display.players.headerText?.let { headerText -> FieldHeader(headerText) }
        // Players use the lazy dropdown variant, yet the selection is still reduced to its key
        // like the other two dropdowns.
        LazyDropdownBox(
            display = display.players,
            onItemSelected = { item -> callback.onFavouritePlayerChanged(item.key) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        // Each checkbox field emits its own header row and required marker, so it needs no
        // separate FieldHeader call as the dropdowns do.
        MyInterestsCheckBoxField(
            display = display.kidsPlayFootball,
            onCheckChanged = { checked -> callback.onKidsPlayFootballChanged(checked) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        MyInterestsCheckBoxField(
            display = display.teamInterests,
            onCheckChanged = { checked -> callback.onTeamInterestsChanged(checked) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        MyInterestsCheckBoxField(
            display = display.productInterests,
            onCheckChanged = { checked -> callback.onProductInterestsChanged(checked) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        MyInterestsCheckBoxField(
            display = display.sportInterests,
            onCheckChanged = { checked -> callback.onSportInterestsChanged(checked) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        // The newsletter section gets its own headline-styled heading, separating it from the
        // interest groups above.
        Text("${display.newsletterPreferencesHeader}", style = AppTheme.typography.headline)
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        MyInterestsCheckBoxField(
            display = display.newsletterPreferences,
            onCheckChanged = { checked -> callback.onNewsletterPreferencesChanged(checked) },
        )
        Spacer(Modifier.height(dimens.spaceExtraLarge))
        ButtonPrimary(
            modifier = Modifier.fillMaxWidth(),
            text = "${display.saveButtonText}",
            onClick = onSaveMyInterests,
        )
    }
}
