package com.lanlazo.renbedex.nfc.util

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.lanlazo.renbedex.core.DateUtils
import com.lanlazo.renbedex.core.Mrz
import com.lanlazo.renbedex.core.Mrz1Line
import com.lanlazo.renbedex.core.MrzData
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Resolves which side of a document was scanned by matching its MRZ against a per-country dataset.
 * Every failure ends in UNAVAILABLE rather than an exception.
 */
object DocumentSideResolver {
    // Base64-encoded AES key for the encrypted "nfc" asset
    private val KEY_BYTES = "BASE64_AES_KEY_PLACEHOLDER".toByteArray()

    enum class DocumentSide {
        FRONT, BACK, UNKNOWN, UNAVAILABLE
    }

    /**
     * Whether the document side can be resolved.
     *
     * @param context The context
     * @param mrz The Machine Reader Zone associated with the document
     * @return whether the document is either known or supported
     */
    @JvmStatic
    fun isSupported(context: Context, mrz: Mrz): Boolean {
        // Only UNAVAILABLE counts as unsupported. UNKNOWN, which every single-line MRZ gets, still
        // counts as supported.
        return DocumentSide.UNAVAILABLE != getDocumentSide(context, mrz)
    }

    /**
     * Resolves which side of the document was scanned for the NFC session.
     *
     * This method parses the Machine Readable Zone (MRZ) of a document, which includes personal details such as the birthday and the expiration date of the document.
     * With this information, along with the bundled document dataset, the side of the document is resolved.
     * The possible return values can be:
     * - [DocumentSide.FRONT]: resolved document side is front
     * - [DocumentSide.BACK]: resolved document side is back
     * - [DocumentSide.UNKNOWN]: document side could not be resolved due to lack of information
     * - [DocumentSide.UNAVAILABLE]: document side could not be resolved
     *
     * @param context  The context
     * @param mrz The Machine Reader Zone associated with the document
     * @return document side, which can be one of [DocumentSide.FRONT], [DocumentSide.BACK], [DocumentSide.UNKNOWN], [DocumentSide.UNAVAILABLE]
     */
    @JvmStatic
    fun getDocumentSide(context: Context, mrz: Mrz): DocumentSide {
        // A single-line MRZ is answered before the asset is read, so it never reaches the MrzData
        // cast.
        if (mrz is Mrz1Line) {
            return DocumentSide.UNKNOWN
        }

        val jsonData: String
        try {
            jsonData = loadDocumentData(context)
        } catch (e: Exception) {
            // If the asset cannot be opened or decrypted there is no dataset, which is reported
            // the same way as an unknown country.
            return DocumentSide.UNAVAILABLE
        }
        return resolveSide(jsonData, mrz)
    }

    /**
     * Reads the encrypted "nfc" asset and decrypts it into the document dataset JSON.
     */
    private fun loadDocumentData(context: Context): String {
        val encrypted = BufferedReader(InputStreamReader(context.assets.open("nfc"), Charsets.UTF_8)).use {
            it.readText()
        }
        return AesGcmDecryptor.decrypt(KEY_BYTES, encrypted)
    }

    /**
     * Resolves which side of the document was scanned for the NFC session.
     *
     * This method parses the Machine Readable Zone (MRZ) of a document, which includes personal details such as the birthday and the expiration date of the document.
     * With this information, along with the document dataset, the side of the document is resolved.
     * The possible return values can be:
     * - [DocumentSide.FRONT]: resolved document side is front
     * - [DocumentSide.BACK]: resolved document side is back
     * - [DocumentSide.UNKNOWN]: document side is unknown for the matching document
     * - [DocumentSide.UNAVAILABLE]: document side could not be resolved
     *
     * @param json the document dataset as JSON.
     * @param mrz Machine Reader Zone of the resolved document.
     * @return the resolved [DocumentSide].
     */
    @VisibleForTesting
    internal fun resolveSide(json: String, mrz: Mrz): DocumentSide {
        try {
            // This cast throws for an MRZ that is not MrzData, and the catch below turns that into
            // UNAVAILABLE.
            val document = (mrz as MrzData)
            Json.run {
                val geos = decodeFromString(ListSerializer(Geo.serializer()), json)
                // Countries are matched case-insensitively and the first match wins.
                val geo = geos.find { geo ->
                    document.issuingCountry.equals(geo.country, true)
                } ?: return DocumentSide.UNAVAILABLE

                val isMexicanPassport = isMexicanPassport(document)
                val isHungarianIdCard = isHungarianIdCard(document)

                // For these two, first() throws when no dataset code contains the document code,
                // which the catch turns into UNAVAILABLE.
                if (isMexicanPassport || isHungarianIdCard) {
                    // Mexican Passport || Hungarian Id Card
                    // Only the document code is looked up in the JSON data
                    val docType = geo.documents.first { candidate ->
                        candidate.codes.any { code ->
                            code.contains(document.documentCode, ignoreCase = true)
                        }
                    }

                    return toDocumentSide(docType.side)
                } else {
                    // Other documents: resolve from birth date, expiry date and validity periods
                    val birthdaySystemMillis = DateUtils.parseToMillis(
                        date = document.dateOfBirth.replace("<<", "01"),
                        dateFormat = "yyMMdd",
                        shouldRollBackIfFuture = true
                    )
                    // Before parsing, "<<" in the birth date was replaced with "01", so an unknown
                    // day or month still parses as the first.
                    val birthday = DateUtils.calendarAt(birthdaySystemMillis)

                    val endDateSystemMillis = DateUtils.parseToMillis(
                        date = document.dateOfExpiry,
                        dateFormat = "yyMMdd"
                    )
                    val endDate = DateUtils.calendarAt(endDateSystemMillis)

                    // Every type whose codes contain the document code is tried in dataset order,
                    // and the first to pass decides the side.
                    val docTypes = geo.documents.filter { candidate ->
                        candidate.codes.any { code ->
                            code.contains(document.documentCode, true)
                        }
                    }

                    if (docTypes.isNotEmpty()) {
                        // A type passes if its issue date plus its longest validity falls on or
                        // before the expiry. For example, 2015-06-01 with "10.6" gives 2025-12-01,
                        // which passes for any expiry from that day on.
                        for (document in docTypes) {
                            // find the highest duration
                            val validationPeriod = document.durations.maxByOrNull {
                                // A value that does not parse ranks as 0. An empty map gives "0",
                                // which means no shift.
                                it.value.toFloatOrNull() ?: 0f
                            }?.value ?: "0"

                            val periods = parseYearsMonths(validationPeriod)

                            // issue date shifted by the validity period
                            val parsedIssueDate = DateUtils.parseToMillis(
                                date = document.issueDate,
                                dateFormat = "yyyy-MM-dd"
                            )
                            val issueDate = DateUtils.calendarAt(parsedIssueDate)
                            issueDate.add(Calendar.YEAR, periods.first)
                            issueDate.add(Calendar.MONTH, periods.second)

                            if (issueDate <= endDate) {
                                return toDocumentSide(document.side)
                            }
                        }

                        // This loop is reached only when no type passed above. A type passes if
                        // its issue date is on or before the issue date derived from age-bound
                        // durations.
                        for (document in docTypes) {
                            val resolvedDate = computeIssueDate(
                                birthday,
                                endDate,
                                document.durations
                            )
                            val parsedIssueDate = DateUtils.parseToMillis(
                                date = document.issueDate,
                                dateFormat = "yyyy-MM-dd"
                            )
                            val issueDate = Date(parsedIssueDate)
                            if (issueDate <= resolvedDate) {
                                return toDocumentSide(document.side)
                            }
                        }
                    }

                    return DocumentSide.UNAVAILABLE
                }
            }
        } catch (e: Exception) {
            return DocumentSide.UNAVAILABLE
        }
    }

    /**
     * Reads "Y.M" as years and months: "10.6" gives (10, 6) and "5" gives (5, 0). A part that does
     * not parse becomes 0.
     */
    private fun parseYearsMonths(yearsMonths: String): Pair<Int, Int> {
        var years: Int
        var months: Int
        if (yearsMonths.contains(".")) {
            val parts = yearsMonths.split(
                "."
            )
            years = parts[0].toIntOrNull() ?: 0
            months = parts[1].toIntOrNull() ?: 0
        } else {
            years = yearsMonths.toIntOrNull() ?: 0
            months = 0
        }
        return Pair(years, months)
    }

    private fun computeIssueDate(
        birthday: Calendar,
        endDate: Calendar,
        durations: Map<String, String>
    ): Date {
        // This is returned when no duration fits. It lies a thousand years back, so any issue date
        // fails the check in the second loop.
        val oldDate = DateUtils.utcCalendar.run {
            add(Calendar.YEAR, -1000); time
        }
        // Age bounds carry over to keys that have neither "-" nor "+"
        var lower = 0
        var upper = 0
        // Keys are age ranges: "18-60" gives 18..60 and "60+" gives 60..10000. A number that does
        // not parse gives -1. Map iteration order decides which key is tried first.
        for (key in durations.keys) {
            if (key.contains("-")) {
                val parts = key.split("-")
                lower = parts[0].toIntOrNull() ?: -1
                upper = parts[1].toIntOrNull() ?: -1
            } else if (key.contains("+")) {
                val part = key.split("+")
                lower = part[0].toIntOrNull() ?: -1
                upper = if (lower >= 0) 10000 else -1
            }
            val yearsMonths = durations.getValue(key)
            val item = parseYearsMonths(yearsMonths)
            // The candidate issue date is the expiry minus this duration, e.g. 2030-03-15 minus
            // "10" gives 2020-03-15. It is skipped if it lies in the future.
            val date = DateUtils.calendarAt(endDate.timeInMillis)
            date.add(Calendar.YEAR, -item.first)
            date.add(Calendar.MONTH, -item.second)
            if (date.time <= DateUtils.utcCalendar.time) {
                // The age at the candidate date is one less when that day of year comes before the
                // birthday's.
                val birthdayAdjust =
                    if (date.get(Calendar.DAY_OF_YEAR) < birthday.get(Calendar.DAY_OF_YEAR)) 1 else 0
                val age = date.get(Calendar.YEAR) - birthday.get(Calendar.YEAR) - birthdayAdjust
                // The first key whose range holds that age decides the date.
                if (lower <= age && age <= upper) {
                    return date.time
                }
            }
        }
        return oldDate
    }

    /**
     * Side strings are matched exactly, including case, and anything else maps to UNAVAILABLE.
     */
    private fun toDocumentSide(side: String): DocumentSide = when(side) {
        "front" -> DocumentSide.FRONT
        "back" -> DocumentSide.BACK
        "unknown" -> DocumentSide.UNKNOWN
        else -> DocumentSide.UNAVAILABLE
    }

    /**
     * These checks are exact and case-sensitive, unlike the lookups in resolveSide.
     */
    fun isMexicanPassport(mrz: MrzData): Boolean = mrz.documentCode == "P<" && mrz.issuingCountry == "MEX" && mrz.documentNumber.endsWith(
        "N"
    )

    fun isHungarianIdCard(mrz: MrzData): Boolean = mrz.documentCode == "I<" && mrz.issuingCountry == "HUN" && mrz.documentNumber.startsWith("E")
}
