// Stand-in for the Mitek MiSnap SDK's MRZ types (renamed com.lanlazo.renbedex; no registry serves the SDK): the
// machine-readable zone the NFC reader unlocks a chip with, and the ICAO 9303 check-digit rules it validates it by.
package com.lanlazo.renbedex.core

sealed class Mrz

/** A passport's or ID card's MRZ: the fields that form the BAC/PACE key. Dates are yyMMdd. */
data class MrzData(
    val documentCode: String,
    val issuingCountry: String,
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String,
    val documentNumberCheckDigit: Char? = null,
    val dateOfBirthCheckDigit: Char? = null,
    val dateOfExpiryCheckDigit: Char? = null
) : Mrz()

/** An EU driving licence's one-line MRZ (ISO 18013), e.g. "D1NLD12345678901234567890" + check digit. */
data class Mrz1Line(val line: String) : Mrz()

/** ICAO 9303 check digit of [value] (weights 7, 3, 1; '<' = 0, A = 10 … Z = 35). */
internal fun mrzCheckDigit(value: String): Int = value.foldIndexed(0) { i, sum, c ->
    val v = when (c) {
        in '0'..'9' -> c - '0'
        in 'A'..'Z' -> c - 'A' + 10
        else -> 0
    }
    sum + v * intArrayOf(7, 3, 1)[i % 3]
} % 10

/** A two-line MRZ: document number, birth and expiry dates present and, where given, their check digits right. */
fun isValidMrz(mrz: MrzData): Boolean {
    if (mrz.documentNumber.isEmpty() || mrz.dateOfBirth.length != 6 || mrz.dateOfExpiry.length != 6) return false
    return listOf(
        mrz.documentNumber.padEnd(9, '<') to mrz.documentNumberCheckDigit,
        mrz.dateOfBirth to mrz.dateOfBirthCheckDigit,
        mrz.dateOfExpiry to mrz.dateOfExpiryCheckDigit
    ).all { (field, digit) -> digit == null || digit - '0' == mrzCheckDigit(field) }
}

/** A one-line EU driving-licence MRZ: 30 characters, starting "D1"/"D<", the last one the check digit of the rest. */
fun isValidMrz(mrz: Mrz1Line): Boolean {
    val line = mrz.line
    return line.length == 30 && line[0] == 'D' && line[line.length - 1] - '0' == mrzCheckDigit(line.dropLast(1))
}

/** Dutch citizen service number (BSN): nine digits passing the "11-proof" (weights 9 … 2, the last -1). */
fun isValidBsn(bsn: String): Boolean {
    if (bsn.length != 9 || !bsn.all { it.isDigit() }) return false
    val sum = bsn.foldIndexed(0) { i, acc, c -> acc + (c - '0') * (if (i == 8) -1 else 9 - i) }
    return sum % 11 == 0 && sum != 0
}
