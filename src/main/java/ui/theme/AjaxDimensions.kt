/*
 * Bundles the caller's spacing, icon and element sizes and maps the screens' names onto them. Each
 * alias is a getter that reads a constructor value on every access, so a copy() with a changed
 * base moves all of its aliases. As getters, the aliases are left out of equals, hashCode and the
 * copy parameters.
 */
package ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Theme size tokens, grouped as gaps, icons and element sizes. Every value is a Dp given by the
 * caller; the names below the constructor are the screens' names for these sizes.
 */
data class AjaxDimensions(
    val default: Dp,

    // gaps
    val spaceXXXSmall: Dp,
    val spaceXXSmall: Dp,
    val spaceExtraSmall: Dp,
    val spaceSmall: Dp,
    val spaceMedium: Dp,
    val spaceLarge: Dp,
    val spaceExtraLarge: Dp,
    val spaceXXLarge: Dp,
    val spaceXXXLarge: Dp,
    val spaceXXXXLarge: Dp,

    // icons
    val iconSmall: Dp,
    val iconNormal: Dp,
    val iconLarge: Dp,

    // element size
    val size100: Dp,
    val size70: Dp,
    val size28: Dp,
) {
    // the spacing scale under other names
    val spaceXSmall: Dp get() = spaceExtraSmall
    /**
     * Several names share one base, so changing spaceExtraSmall moves spaceXSmall, extraSmall,
     * spacingExtraSmall and spacingXS together.
     */
    val extraSmall: Dp get() = spaceExtraSmall
    val small: Dp get() = spaceSmall
    val medium: Dp get() = spaceMedium
    val m: Dp get() = spaceMedium
    val spacingExtraSmall: Dp get() = spaceExtraSmall
    val spacingXS: Dp get() = spaceExtraSmall
    val spacingS: Dp get() = spaceSmall
    val spacingSmall: Dp get() = spaceSmall
    val spacingMedium: Dp get() = spaceMedium
    val spacingL: Dp get() = spaceLarge
    val spacingLarge: Dp get() = spaceLarge
    /**
     * spacing and padding resolve to spaceLarge, not spaceMedium.
     */
    val spacing: Dp get() = spaceLarge
    val padding: Dp get() = spaceLarge

    // gaps
    val bannerHorizontalPadding: Dp get() = spaceLarge
    val bannerSpacing: Dp get() = spaceSmall
    val buttonPadding: Dp get() = spaceMedium
    val buttonPaddingHorizontal: Dp get() = spaceLarge
    val buttonPaddingVertical: Dp get() = spaceMedium
    val buttonSpacing: Dp get() = spaceSmall
    val captionPadding: Dp get() = spaceSmall
    val cardPadding: Dp get() = spaceLarge
    val contentPadding: Dp get() = spaceLarge
    val contentSpacing: Dp get() = spaceSmall
    val dividerSpacing: Dp get() = spaceSmall
    val dividerTopPadding: Dp get() = spaceMedium
    val fieldHeaderPadding: Dp get() = spaceXXSmall
    val headerIconPadding: Dp get() = spaceLarge
    /**
     * Horizontal names use spaceLarge and vertical ones use spaceSmall. With spaceLarge 16.dp and
     * spaceSmall 8.dp, horizontalPadding is 16.dp and verticalPadding is 8.dp.
     */
    val horizontal: Dp get() = spaceLarge
    val vertical: Dp get() = spaceSmall
    val horizontalPadding: Dp get() = spaceLarge
    val verticalPadding: Dp get() = spaceSmall
    val horizontalSpacing: Dp get() = spaceLarge
    val verticalSpacing: Dp get() = spaceSmall
    val paddingHorizontal: Dp get() = spaceLarge
    val paddingVertical: Dp get() = spaceSmall
    val iconPadding: Dp get() = spaceSmall
    val itemSpacing: Dp get() = spaceSmall
    val screenPadding: Dp get() = spaceLarge
    val scrollbarSpacing: Dp get() = spaceSmall
    /**
     * This is the only name mapped to spaceExtraLarge.
     */
    val sectionSpacing: Dp get() = spaceExtraLarge
    val startSpacing: Dp get() = spaceSmall
    val textPadding: Dp get() = spaceSmall
    val textSpacing: Dp get() = spaceXXSmall

    // icons
    val actionIconSize: Dp get() = iconNormal
    val headerIconSize: Dp get() = iconNormal
    val iconSize: Dp get() = iconNormal

    // element size
    val cornerRadius: Dp get() = spaceXXSmall
    /**
     * Fixed at 1.dp, independent of any constructor value.
     */
    val dividerHeight: Dp get() = 1.dp
    val dividerWidth: Dp get() = 1.dp
    /**
     * Follows size100; size70 and size28 have no alias here.
     */
    val loadingItemHeight: Dp get() = size100
    val ticketElevation: Dp get() = spaceXXSmall
}
