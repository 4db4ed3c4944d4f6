/*
 * Holds fixed UI string tables keyed by language code and looks up a translation by exact code and
 * English source text. A single lazily created instance builds every table in its constructor, and
 * the companion's translate forwards to it. An unknown code or key returns the input text
 * unchanged, so callers always get a displayable string.
 */
package localization

/**
 * The private constructor means tables are built only through getInstance.
 */
class LocalizedStrings private constructor() {
    /**
     * Searched linearly by find, so the first table with a matching iso wins; each code is added
     * only once here.
     */
    private val locales = mutableListOf<LocaleTable>()

    /**
     * Keys are the English source strings, and every table carries the same eight keys.
     */
    init {
        LocaleTable(
            "nl", mapOf(
                "Connected to" to "Verbonden met",
                "day" to "dag",
                "days" to "dagen",
                "Learn more" to "Meer informatie",
                "Live in" to "Live over",
                "Playing on" to "Speelt op",
                "Related videos" to "Gerelateerde video's",
                "Up next in" to "Video begint over"
            )
        ).also {
            locales.add(it)
            // fy shares the nl map, so fy lookups return exactly the Dutch strings.
            locales.add(LocaleTable("fy", it.translations))
        }

        // Each en key maps to itself, which gives the same result as the fallback for these keys.
        locales.add(
            LocaleTable(
                "en",
                mapOf(
                    "Connected to" to "Connected to",
                    "day" to "day",
                    "days" to "days",
                    "Learn more" to "Learn more",
                    "Live in" to "Live in",
                    "Playing on" to "Playing on",
                    "Related videos" to "Related videos",
                    "Up next in" to "Up next in"
                )
            )
        )

        locales.add(
            LocaleTable(
                "sv", mapOf(
                    "Connected to" to "Ansluten till",
                    "day" to "dag",
                    "days" to "dagar",
                    "Learn more" to "Läs mer",
                    "Live in" to "Live om",
                    "Playing on" to "Spelar på",
                    "Related videos" to "Relaterade videor",
                    "Up next in" to "Nästa video"
                )
            )
        )

        locales.add(
            LocaleTable(
                "pl", mapOf(
                    "Connected to" to "Połączono z",
                    "day" to "dzień",
                    "days" to "dni",
                    "Learn more" to "Dowiedz się więcej",
                    "Live in" to "Na żywo za",
                    "Playing on" to "Odtwarzanie na",
                    "Related videos" to "Powiązane filmy",
                    "Up next in" to "Następny za"
                )
            )
        )

        locales.add(
            LocaleTable(
                "de", mapOf(
                    "Connected to" to "Verbunden mit",
                    "day" to "Tag",
                    "days" to "Tage",
                    "Learn more" to "Mehr erfahren",
                    "Live in" to "Live in",
                    "Playing on" to "Wiedergabe auf",
                    "Related videos" to "Verwandte Videos",
                    "Up next in" to "Video beginnt in"
                )
            )
        )

        locales.add(
            LocaleTable(
                "da", mapOf(
                    "Connected to" to "Forbundet til",
                    "day" to "dag",
                    "days" to "dage",
                    "Learn more" to "Læs mere",
                    "Live in" to "Live om",
                    "Playing on" to "Spiller på",
                    "Related videos" to "Relaterede videoer",
                    "Up next in" to "Næste video"
                )
            )
        )

        locales.add(
            LocaleTable(
                "fr", mapOf(
                    "Connected to" to "Connecté à",
                    "day" to "jour",
                    "days" to "jours",
                    "Learn more" to "En savoir plus",
                    "Live in" to "En direct dans",
                    "Playing on" to "Lecture sur",
                    "Related videos" to "Vidéos associées",
                    "Up next in" to "À suivre dans"
                )
            )
        )

        locales.add(
            LocaleTable(
                "fi", mapOf(
                    "Connected to" to "Yhdistetty laitteeseen",
                    "day" to "päivä",
                    "days" to "päivät",
                    "Learn more" to "Lue lisää",
                    "Live in" to "Suora lähetys alkaa",
                    "Playing on" to "Toistetaan laitteella",
                    "Related videos" to "Aiheeseen liittyvät videot",
                    "Up next in" to "Seuraavaksi alkaa"
                )
            )
        )

    }

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first calls still build the
         * tables only once.
         */
        private val instanceLazy = lazy { LocalizedStrings() }
        fun getInstance(): LocalizedStrings {
            return instanceLazy.value
        }

        /**
         * Static shortcut that creates the singleton on first use, then delegates.
         */
        fun translate(iso: String, text: String): String {
            return getInstance().translate(iso, text)
        }
    }

    /**
     * Matching is exact and case-sensitive. For example, ("de", "days") gives "Tage", while "DE"
     * or "nl-NL" finds no table and returns "days" as given.
     */
    fun translate(iso: String, text: String): String {
        return locales.find { it.iso == iso }?.translations?.get(text) ?: text
    }
}
