/*
 * Pairs a title with a text value; the tour page shows only the value.
 */
package app.ticket2

data class DateTimeValue(val title: String, val value: String)
