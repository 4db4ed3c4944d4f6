package app.tickets.display

/**
 * The club row before the first match events arrive: a loading row with no items.
 */
object TicketsRowDisplayDefaults {
    fun ajaxRowDisplay() = TicketsRowDisplay(
        id = "ajaxRowDisplay",
        title = "",
        rowPageIndicatorPlaceholder = "",
        itemDisplays = emptyList(),
        isLoading = true,
    )
}
