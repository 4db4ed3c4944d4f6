package app.datetime

import app.date.DateParser

/**
 * Holds a [DateParser].
 */
internal class DateParserHolder(private val dateParser: DateParser)
