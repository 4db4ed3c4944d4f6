package app.format2

class Quoter {

    /**
     * Quotes already inside the text are left as they are; hi becomes "hi".
     */
    fun quote(quote: String): String = "\"" + quote + "\""
}
