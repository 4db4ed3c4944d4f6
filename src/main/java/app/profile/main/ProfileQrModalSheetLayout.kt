/*
 * Lays out the QR modal sheet from a ProfileMainDisplay: a title and description stacked above a
 * card that holds the QR code centered, with the email address pinned to its bottom edge. All text
 * and the QR payload come straight from the display object, and all spacing comes from the theme
 * dimensions.
 */
package app.profile.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.QrCodeView
import display.ProfileMainDisplay
import ui.theme.AppTheme

/**
 * QR modal sheet content showing the user's QR code.
 */
@Composable
fun ProfileQrModalSheetLayout(display: ProfileMainDisplay) {
    val dimens = AppTheme.dimensions

    // The outer and inner columns each add their own padding, so the content is inset by both the
    // extra large and the medium spacing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(dimens.spaceExtraLarge),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(dimens.spaceMedium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = display.qrModalTitle,
                modifier = Modifier.padding(top = dimens.spaceExtraSmall),
                style = AppTheme.typography.title
            )

            Text(
                text = display.qrModalDescription,
                modifier = Modifier.padding(
                    top = dimens.spaceExtraSmall,
                ),
                style = AppTheme.typography.body
            )

            // The square is sized from the full width before the top padding is applied. That
            // padding is then taken out of the square, so the visible card is shorter than it is
            // wide by that amount.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .padding(top = dimens.spaceExtraLarge),
                shape = RoundedCornerShape(dimens.spaceMedium),
                colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
                border = null,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    // Here padding comes before aspectRatio, so the QR stays square within the
                    // width left after the XXXLarge inset on every side.
                    QrCodeView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(AppTheme.dimensions.spaceXXXLarge)
                            .aspectRatio(1f)
                            .align(alignment = Alignment.Center),
                        qrCodeString = display.qrCodeString
                    )

                    // Placed after the QR in the same Box, so it draws on top of it. It is aligned
                    // to the card's bottom center and raised by the extra large bottom padding.
                    Text(
                        text = display.emailAddress,
                        modifier = Modifier
                            .align(alignment = Alignment.BottomCenter)
                            .padding(bottom = dimens.spaceExtraLarge),
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}
