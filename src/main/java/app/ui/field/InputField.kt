/*
 * Provides a read-only dropdown-style field and an editable text field, both drawn by the private
 * InputField. InputField wraps BasicTextField in a Material 3 DecorationBox whose container and
 * indicator colors are transparent, so background and border come from modifiers, and fades error
 * and warning captions in below it. TextInputField keeps its own TextFieldValue, reloads it only
 * when the caller's text changes, and runs each edit through its filter, emoticon, length and
 * character checks before storing it and reporting it. Required fields get an asterisk drawn over
 * the content near the top end, and InputField reserves end padding for it.
 */
package app.ui.field

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.field.FieldDisplay.InputFieldDisplay
import ui.theme.AppTheme

/**
 * Shows fixed text in an InputField with enabled false and a no-op onValueChange, so typing cannot
 * change it, and the TextFieldValue is rebuilt from text on every recomposition. Unlike
 * TextInputField, it adds no background or border, only start padding.
 */
@Composable
fun DropDownInputField(
    modifier: Modifier = Modifier,
    text: String,
    isRequired: Boolean = false,
    isEditable: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null,
) {
    val textMeasurer = rememberTextMeasurer()
    // Remembered so the same source, and the focus state collected from it, survive recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val colorScheme = AppTheme.colors
    InputField(
        modifier = modifier
            .drawWithContent {
                // Content is drawn first so the asterisk lands on top of it. Because
                // drawWithContent comes before padding in the chain, size here is the unpadded
                // field.
                drawContent()
                if (isRequired) {
                    drawRequiredIndicator(textMeasurer, colorScheme.error)
                }
            }
            .padding(start = AppTheme.dimens.spaceXXSmall),
        value = TextFieldValue(text),
        interactionSource = interactionSource,
        isRequired = isRequired,
        isEditable = isEditable,
        enabled = false,
        trailingIcon = trailingIcon,
        onValueChange = {},
    )
}

// Draws a "*" near the top end of the drawing area
fun DrawScope.drawRequiredIndicator(
    textMeasurer: TextMeasurer,
    color: Color,
) {
    // Measured with the measurer's default style on every draw pass.
    val text = textMeasurer.measure(AnnotatedString("*"))

    // x is the width minus two glyph widths, so the asterisk sits one glyph width in from the
    // right edge: width 300px and glyph 10px gives x = 280, covering 280 to 290, at the top (y 0).
    drawText(
        textLayoutResult = text,
        color = color,
        topLeft = Offset(size.width - text.size.width.toFloat() * 2, 0f)
    )
}

/**
 * Counts UTF-16 chars, not code points. A supplementary emoji is a surrogate pair and counts 2,
 * and a BMP char in the "other symbol" category counts 1, so "hi" plus one supplementary emoji
 * gives 2.
 */
private fun String.countEmoticonChars(): Int = count {
    val type = Character.getType(it)
    type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
}

/**
 * Uses a 1dp border whose color depends on focus. With no shape, the border uses Modifier.border's
 * default rectangle. The border is chained after the existing modifiers.
 */
private fun Modifier.applyIndicatorBorder(
    shape: Shape?,
    isFocused: Boolean,
    colors: InputFieldColors,
): Modifier {
    val color = if (isFocused) colors.focusedBorderColor else colors.borderColor
    val border = shape?.let { Modifier.border(1.dp, color, it) }
        ?: Modifier.border(1.dp, color)
    return this.then(border)
}

/**
 * Holds no text state. The caller owns value and receives every change through onValueChange, and
 * this function only renders the field, its decoration and its captions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun InputField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    interactionSource: MutableInteractionSource,
    colors: InputFieldColors = InputFieldDefaults.copyDefaults(),
    errorMessage: String? = null,
    warningMessage: String? = null,
    prefix: String? = null,
    hintText: String? = null,
    isRequired: Boolean = false,
    isEditable: Boolean = true,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (TextFieldValue) -> Unit,
) {
    // Focus is read from the shared interaction source, so it tracks the same BasicTextField that
    // is passed that source below.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // The prefix goes through a visual transformation, which changes only what is displayed, so it
    // never becomes part of value.text.
    val visualTransformation = if (prefix != null) {
        PrefixVisualTransformation(prefix, isFocused)
    } else {
        VisualTransformation.None
    }

    Column {
        // isEditable only dims the text. Whether input is accepted is decided separately by
        // enabled.
        val textColor = if (isEditable) {
            colors.textColor
        } else {
            colors.textColor.copy(alpha = AppTheme.alphas.disabled)
        }
        // The same visualTransformation and interactionSource are given to the DecorationBox so
        // its layout and focus handling match the inner field. isError is set whenever
        // errorMessage is non-null, and the negative BaselineShift moves the text down from its
        // baseline.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = AppTheme.typography.secondary.copy(
                color = textColor,
                baselineShift = BaselineShift(-0.25f),
            ),
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(colors.cursorColor),
            decorationBox = { innerTextField ->
                TextFieldDefaults.DecorationBox(
                    value = value.text,
                    innerTextField = innerTextField,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = errorMessage != null,
                    placeholder = {
                        if (hintText != null) {
                            // The DecorationBox shows this placeholder only while value.text is
                            // empty.
                            val style = AppTheme.typography.secondary
                            // Non-editable fields use the disabled alpha for the hint too, so hint
                            // and text dim together.
                            val color = if (isEditable) {
                                colors.hintColor.copy(alpha = AppTheme.alphas.hint)
                            } else {
                                colors.hintColor.copy(alpha = AppTheme.alphas.disabled)
                            }
                            Text(
                                text = hintText,
                                color = color,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = style,
                            )
                        }
                    },
                    trailingIcon = trailingIcon,
                    colors = TextFieldDefaults.colors(
                        disabledTextColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        errorIndicatorColor = colors.errorColor,
                        cursorColor = colors.cursorColor,
                    ),
                    // Leaves room for the required indicator at the end
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        end = if (isRequired) AppTheme.dimens.spaceXSmall else 0.dp,
                    ),
                )
            },
        )

        // The captions area fades in when either message is non-null and fades out when both are
        // null.
        AnimatedVisibility(
            visible = errorMessage != null || warningMessage != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column {
                // Both captions can show at once, with the error above the warning.
                if (errorMessage != null) {
                    Text(
                        text = errorMessage,
                        modifier = Modifier.padding(AppTheme.dimens.spaceSmall),
                        color = colors.errorColor,
                        style = AppTheme.typography.caption,
                    )
                }
                if (warningMessage != null) {
                    Text(
                        text = warningMessage,
                        modifier = Modifier.padding(AppTheme.dimens.spaceSmall),
                        color = colors.warningColor,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}

// Wrapper for TextInputField to convert InputFieldDisplay to InputField
@Composable
fun TextInputField(
    modifier: Modifier = Modifier,
    display: InputFieldDisplay,
    shape: Shape = AppTheme.shapes.textField,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    colors: InputFieldColors = InputFieldDefaults.copyDefaults(),
    onValueChange: ((String) -> Unit)? = null
) {
    // Forwards each InputFieldDisplay property. No filter is passed, and enabled falls back to
    // isEditable.
    TextInputField(
        text = display.text,
        hintText = display.hintText,
        errorMessage = display.errorMessage,
        warningMessage = display.warningMessage,
        prefix = display.prefix,
        isRequired = display.isRequired,
        isEditable = display.isEditable,
        allowEmoticons = display.allowEmoticons,
        singleLine = display.isSingleLine,
        maxLength = display.maxLength,
        modifier = modifier,
        shape = shape,
        colors = colors,
        keyboardOptions = keyboardOptions,
        allowedCharactersRegex = display.allowedCharactersRegex,
        onValueChange = onValueChange
    )
}

/**
 * Keeps a local TextFieldValue so the cursor and selection survive recomposition, while the
 * caller's text takes over only when it changes. Edits that fail a check are dropped without
 * reaching the caller, and BasicTextField keeps showing the last accepted value.
 */
@Composable
fun TextInputField(
    text: String?,
    modifier: Modifier = Modifier,
    shape: Shape = AppTheme.shapes.textField,
    colors: InputFieldColors = InputFieldDefaults.copyDefaults(),
    isRequired: Boolean = false,
    isEditable: Boolean = true,
    enabled: Boolean = isEditable,
    allowEmoticons: Boolean = true,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
    errorMessage: String? = null,
    warningMessage: String? = null,
    prefix: String? = null,
    hintText: String? = null,
    allowedCharactersRegex: Regex? = null,
    maxLength: Int? = null,
    filter: ((String) -> Boolean)? = null,
    onValueChange: ((String) -> Unit)? = null
) {
    // Remembered so drawing the asterisk can reuse the same measurer across frames.
    val textMeasurer = rememberTextMeasurer()
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // A new value from the caller that differs from the shown text replaces the local state.
    // TextFieldValue clamps the Int.MAX_VALUE selection to the text length, which puts the
    // cursor at the end.
    var textFieldValue by remember {
        mutableStateOf(TextFieldValue(text = text ?: "", selection = TextRange(Int.MAX_VALUE)))
    }
    // Tracks the last text the caller passed, so a caller that echoes each accepted change does
    // not reset the cursor. If the user types "ab" and the caller passes "ab" back, only lastText
    // updates. If the caller passes "AB", the field is replaced and the cursor goes to the end. If
    // the caller never updates text, typed input still shows.
    var lastText by remember { mutableStateOf(text) }
    if (text != lastText) {
        lastText = text
        // A null text counts as "" for both comparison and display.
        if ((text ?: "") != textFieldValue.text) {
            textFieldValue = TextFieldValue(text = text ?: "", selection = TextRange(Int.MAX_VALUE))
        }
    }
    val dimens = AppTheme.dimens
    val colorScheme = AppTheme.colors

    // Background, border and asterisk are chained before padding, so they span the whole field
    // while the text is inset.
    InputField(
        modifier = modifier
            .background(colors.backgroundColor, shape)
            .applyIndicatorBorder(shape, isFocused, colors)
            .drawWithContent {
                drawContent()
                if (isRequired) {
                    drawRequiredIndicator(textMeasurer, colorScheme.error)
                }
            }
            .padding(
                start = dimens.spaceXXSmall,
                top = dimens.spaceXSmall,
                end = dimens.spaceXXSmall,
                bottom = dimens.spaceXSmall,
            ),
        value = textFieldValue,
        interactionSource = interactionSource,
        colors = colors,
        errorMessage = errorMessage,
        warningMessage = warningMessage,
        prefix = prefix,
        hintText = hintText,
        isRequired = isRequired,
        isEditable = isEditable,
        enabled = enabled,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        onValueChange = { newValue ->
            val newText = newValue.text
            if (filter != null && !filter(newText)) return@InputField
            // Added text is checked against the emoticon, length and character limits
            if (newText.length > textFieldValue.text.length) {
                // Every character is inspected. More surrogates (halves of emoji or other
                // supplementary characters) or "other symbol" characters than before rejects the
                // whole edit.
                if (!allowEmoticons) {
                    // Counts are compared across the whole text. Going from "hi" (0) to "hi" plus
                    // one supplementary emoji (2) is rejected, but replacing a symbol with another
                    // symbol keeps the count equal and passes.
                    if (newText.countEmoticonChars() > textFieldValue.text.countEmoticonChars()) {
                        return@InputField
                    }
                }
                // Applies only when the text grows. With maxLength 5, going from "abcde" to
                // "abcdef" is rejected, but a same-length replacement or a deletion passes
                // unchecked.
                if (maxLength != null && newText.length > maxLength) return@InputField
                // Regex.matches needs the entire new text to match, not just the added part. The
                // emptiness check skips the regex for an empty string, although that case can only
                // arise here if the text grows, which an empty result never does.
                if (allowedCharactersRegex != null && newText.isNotEmpty() && !allowedCharactersRegex.matches(newText)) {
                    // Returning leaves textFieldValue and the caller untouched. Changes that pass,
                    // including selection-only moves, are stored and reported with their text,
                    // even when that text is unchanged.
                    return@InputField
                } // if we pass a correct text field value and the text is not acceptable we should not update it
            }
            textFieldValue = newValue
            onValueChange?.invoke(newText)
        },
    )
}
