package app.ui.style

/**
 * The theme of the birth-date picker dialog: the platform's light dialog theme.
 */
object DatePickerStyles {
    val DATE_PICKER_THEME = android.R.style.Theme_Material_Light_Dialog
}
