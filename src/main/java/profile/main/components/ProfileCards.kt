/*
 * Provides two profile cards: a tappable QR-code card with an icon and a label, and a horizontal
 * pager with one membership card per CardDisplay entry. The pager picks ClubCard, SeasonCard or
 * SVACard by each entry's subtype, and only the season card receives stadium data. The page count
 * is taken from the list size. A page indicator sharing the pager's state is shown below only when
 * there is more than one card, so both stay on the same page.
 */
package profile.main.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.indicator.ScrollableHorizontalPageIndicator
import app.navigation3.IconResources
import app.navigation3.StringIds
import display.CardDisplay
import ui.theme.AppTheme

/**
 * The whole card surface is the click target, so a tap anywhere on it, not only on the icon or
 * text, calls onClick.
 */
@Composable
internal fun ProfileQrCodeCard(text: String, onClick: () -> Unit) {
    val dimensions = AppTheme.dimens
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(dimensions.spaceExtraLarge),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = AppTheme.colors.surface,
            disabledContainerColor = AppTheme.colors.surface,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = Dp(4f))
    ) {
        Row(
            modifier = Modifier
                .padding(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = IconResources.QrCodeIcon),
                contentDescription = stringResource(StringIds.qr_code),
            )
            // The start padding separates the label from the QR icon, and the fixed end padding
            // keeps long text off the card's right edge.
            Text(
                text = text,
                modifier = Modifier.padding(start = dimensions.spaceExtraLarge, end = 8.dp),
                style = AppTheme.typography.body
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ProfileSeasonCardPager(
    seasonCards: List<CardDisplay>
) {
    // pageCount is passed as a lambda, so a recomposition with a different list changes the number
    // of pages; an empty list gives zero pages and no card is composed.
    val pagerState = rememberPagerState(pageCount = { seasonCards.size })
    val dimensions = AppTheme.dimens
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Horizontal contentPadding lets neighbouring cards peek in at both edges, pageSpacing
        // keeps a gap between them, and animateContentSize animates any change in the pager's
        // height.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensions.spaceExtraLarge)
                .animateContentSize(),
            contentPadding = PaddingValues(horizontal = dimensions.spaceExtraLarge),
            pageSpacing = dimensions.spaceExtraLarge
        ) { page ->
            when (val card = seasonCards[page]) {
                is CardDisplay.ClubCardDisplay -> ClubCard(modifier = Modifier.fillMaxWidth())
                is CardDisplay.SeasonCardDisplay -> SeasonCard(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    stadiumDisplay = card.stadiumDisplay
                )
                is CardDisplay.SvaCardDisplay -> SVACard(modifier = Modifier.fillMaxWidth())
            }
        }
        // One card, or none, needs no indicator because there is nothing to swipe between; with
        // three cards the indicator gets pageCount 3 and follows the same pagerState as the pager.
        if (seasonCards.size > 1) {
            ScrollableHorizontalPageIndicator(
                pagerState = pagerState,
                pageCount = seasonCards.size,
                spacing = dimensions.spaceLarge,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        start = dimensions.spaceExtraLarge,
                        top = dimensions.spaceMedium,
                        end = dimensions.spaceExtraLarge,
                    )
            )
        }
    }
}
