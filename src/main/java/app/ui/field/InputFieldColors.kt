/*
 * Holds the text, background, hint, cursor, error, warning and border colors of an input field,
 * with a separate border color for focus.
 */
package app.ui.field

import androidx.compose.ui.graphics.Color

data class InputFieldColors(
    val textColor: Color,
    val backgroundColor: Color,
    val hintColor: Color,
    val cursorColor: Color,
    val errorColor: Color,
    val warningColor: Color,
    val borderColor: Color,
    val focusedBorderColor: Color,
)
