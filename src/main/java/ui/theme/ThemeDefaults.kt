/*
 * Builds the theme's default values as top-level vals: the Material colour scheme and shapes, the
 * app's colour sets, spacing, corner shapes, alphas and text styles, plus the palette and ratio
 * factories and the spinner gradient colours. The private base colours and one palette built from
 * createCustomColorPalette's defaults feed defaultColors, appColors and the three small colour
 * sets, so changing a base value recolours every token assigned from it. Top-level vals initialise
 * in the order they are written, when the file's class is first used, so a val may read only those
 * declared above it.
 */
package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The club's colours, as the decompiled AjaxColors.java holds them.
private val clubRed = Color(0xFFC2002F)
/**
 * dark holds the same literal as the taupe default in createCustomColorPalette, but the two are
 * separate values, so changing one leaves the other as it is.
 */
private val dark = Color(0xFF181314)
private val white = Color(0xFFFFFFFF)
private val black = Color(0xFF000000)
/**
 * In both schemes the named argument surfaceTint = surfaceTint passes this val: the left side is
 * the parameter name, and the right side resolves to this top-level value.
 */
private val surfaceTint = Color(0xFFF8F8F8)
/**
 * errorGrey holds the same literal as the greyToneMedium default in createCustomColorPalette, but
 * the two are independent values.
 */
private val errorGrey = Color(0xFFD1D1D1)

/**
 * The Material colour scheme; the colours not named here keep the library's light defaults.
 */
val defaultColors: ColorScheme = lightColorScheme(
    primary = clubRed,
    onPrimary = white,
    secondary = dark,
    onSecondary = white,
    background = white,
    onBackground = black,
    surface = white,
    onSurface = black,
    surfaceTint = surfaceTint,
    inverseSurface = black,
    inverseOnSurface = white,
    error = errorGrey,
    onError = black,
)

/**
 * The custom palette; each argument left out takes the palette's own colour.
 */
fun createCustomColorPalette(
    border: Color = Color(0xFFD8D8D8),
    borderDark: Color = Color(0xFF413E3E),
    warning: Color = Color(0xFFED6C02),
    indicatorPrimary: Color = Color(0xFF00FF05),
    greyToneMedium: Color = Color(0xFFD1D1D1),
    greyToneLight: Color = Color(0xFFEEEEEE),
    greyToneDark: Color = Color(0xFF3E3E41),
    greyTone: Color = Color(0xFFA8A8A8),
    textLight: Color = Color(0xFFFFFFFF),
    blackTone80: Color = Color(0xCC000000),
    successLightGreen: Color = Color(0xFFA0FFA6),
    errorLightRed: Color = Color(0xFFFF9E9F),
    taupe: Color = Color(0xFF181314),
): CustomColorsPalette = CustomColorsPalette(
    border = border,
    borderDark = borderDark,
    warning = warning,
    indicatorPrimary = indicatorPrimary,
    greyToneMedium = greyToneMedium,
    greyToneLight = greyToneLight,
    greyToneDark = greyToneDark,
    greyTone = greyTone,
    textLight = textLight,
    blackTone80 = blackTone80,
    successLightGreen = successLightGreen,
    errorLightRed = errorLightRed,
    taupe = taupe,
)

/**
 * The palette is built once with every default, so all the tokens below share one palette instance
 * and agree on each grey.
 */
private val palette = createCustomColorPalette()

/**
 * Many roles share one source and move together: clubRed feeds primary, accent, cursor,
 * highlightedRing, link, notificationBadge and switchTrack; palette.border feeds border, divider
 * and outline; palette.greyTone feeds characterCount and both scrollbar colours.
 */
val appColors = AppColors(
    primary = clubRed,
    onPrimary = white,
    secondary = dark,
    onSecondary = white,
    background = white,
    onBackground = black,
    surface = white,
    onSurface = black,
    surfaceTint = surfaceTint,
    error = errorGrey,
    onError = black,
    accent = clubRed,
    backgroundGrey = palette.greyToneLight,
    backgroundVariant = surfaceTint,
    bannerText = white,
    border = palette.border,
    cardBackground = white,
    cardContent = black,
    characterCount = palette.greyTone,
    cursor = clubRed,
    divider = palette.border,
    evbeVelBackground = dark,
    gradientStart = palette.blackTone80,
    highlightBackground = surfaceTint,
    highlightedRing = clubRed,
    iconTint = black,
    imageBackground = palette.greyToneLight,
    inputBackground = white,
    link = clubRed,
    notificationBadge = clubRed,
    onToolbar = white,
    outline = palette.border,
    scrollbarIndicator = palette.greyTone,
    scrollbarThumb = palette.greyTone,
    switchThumb = white,
    switchTrack = clubRed,
    text = black,
    textPrimary = black,
    textSecondary = palette.greyToneDark,
    toolbarBackground = white,
)

/**
 * background uses surfaceTint, the same base colour as appColors.backgroundVariant and
 * highlightBackground, and selectedBackground matches appColors.backgroundGrey.
 */
val defaultSurfaceColors = SurfaceColors(
    background = surfaceTint,
    border = palette.border,
    selectedBackground = palette.greyToneLight,
    track = palette.greyToneMedium,
)

/**
 * These are single-colour sets: the static light colour is white, and the secondary content colour
 * is palette.greyTone.
 */
val defaultStaticColors = StaticColors(
    light = white,
)

val defaultContentColors = ContentColors(
    secondary = palette.greyTone,
)

// Spacing scale: 0, 2, 4, 6, 8, 12, 16, 24, 32, 40, 64; icons 20, 24, 32; sizes 100, 70, 28.
val defaultDimens = AjaxDimensions(
    default = 0.dp,
    spaceXXXSmall = 2.dp,
    spaceXXSmall = 4.dp,
    spaceExtraSmall = 6.dp,
    spaceSmall = 8.dp,
    spaceMedium = 12.dp,
    spaceLarge = 16.dp,
    spaceExtraLarge = 24.dp,
    spaceXXLarge = 32.dp,
    spaceXXXLarge = 40.dp,
    spaceXXXXLarge = 64.dp,
    iconSmall = 20.dp,
    iconNormal = 24.dp,
    iconLarge = 32.dp,
    size100 = 100.dp,
    size70 = 70.dp,
    size28 = 28.dp,
)

/**
 * Corner radii grow 0, 2, 4 and 6 dp from none to large, and AppShapes' named shapes point into
 * these; for example, a button takes medium's 4 dp.
 */
val defaultAppShapes = AppShapes(
    none = RoundedCornerShape(0.dp),
    small = RoundedCornerShape(2.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(6.dp),
)

/**
 * The Material shapes: the same corners from extra small to large; extra large keeps the
 * library's default.
 */
val defaultShapes = Shapes(
    extraSmall = defaultAppShapes.none,
    small = defaultAppShapes.small,
    medium = defaultAppShapes.medium,
    large = defaultAppShapes.large,
)

/**
 * Alpha.hint returns medium and Alpha.fill returns full, so with these values hint is 0.6 and fill
 * is 1.0.
 */
val defaultAlpha = Alpha(disabled = 0.38f, medium = 0.6f, full = 1.0f)

/**
 * The ratios; each argument left out takes its default: 16:9, 3:2, 1:1, 9:16 and 0 (none).
 */
fun createRatios(
    defaultRatio: Float = 16f / 9f,
    rectangleRatio: Float = 1.5f,
    squareRatio: Float = 1.0f,
    portraitRatio: Float = 0.5625f,
    noneRatio: Float = 0.0f,
): Ratios = Ratios(defaultRatio, rectangleRatio, squareRatio, portraitRatio, noneRatio)

// No text styles are held anywhere in the tree; these follow the style names' sizes: headlines
// 24 and 20 sp, body 14 sp, the small styles 12 sp.
val defaultTypography = AjaxTypography(
    body = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    bodyXs = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    bodyBold = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold),
    headlineS = TextStyle(fontSize = 24.sp, lineHeight = 28.sp, fontWeight = FontWeight.Bold),
    headlineSThin = TextStyle(fontSize = 24.sp, lineHeight = 28.sp, fontWeight = FontWeight.Normal),
    headlineXS = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal),
    headlineXSBold = TextStyle(fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold),
    meta = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    metaBig = TextStyle(fontSize = 14.sp, lineHeight = 18.sp, fontWeight = FontWeight.Normal),
    button = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.SemiBold),
)

/**
 * Gradient colours for loading placeholders: dark greys for light content, light greys for dark
 * content, each list going base, highlight, base at the given alpha.
 */
object SpinnerColors {
    // Color.copy sets each stop's alpha to the argument, replacing the literal's own alpha, so
    // alpha 0.5 makes all three stops half transparent.
    fun createLightSpinnerColors(alpha: Float = 1.0f): List<Color> = listOf(
        Color(0xFF2C2C2C).copy(alpha = alpha),
        Color(0xFF3C3C3C).copy(alpha = alpha),
        Color(0xFF2C2C2C).copy(alpha = alpha),
    )

    // The default alpha of 1 keeps the stops opaque, and a lower value fades the whole gradient
    // evenly.
    fun createDarkSpinnerColors(alpha: Float = 1.0f): List<Color> = listOf(
        Color(0xFFEDEDED).copy(alpha = alpha),
        Color(0xFFF4F4F4).copy(alpha = alpha),
        Color(0xFFEDEDED).copy(alpha = alpha),
    )
}
