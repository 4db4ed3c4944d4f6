/*
 * Builds a DG1 byte array by hand with TLV encoding, feeds it to DocumentDataParser with the EU
 * driving-licence setting and checks the EuDlHolderDetails it returns. tlv encodes one tag with
 * its value. dg1 nests the holder fields under one tag and a vehicle-category record under
 * another, both inside an outer tag. A second test passes a two-letter issuing state and expects
 * IllegalArgumentException.
 */
package eudl

import com.lanlazo.renbedex.core.RenbeDexSettings
import net.sf.scuba.tlv.TLVOutputStream
import org.bouncycastle.util.encoders.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.ByteArrayOutputStream

/** An EU driving licence's DG1 (ISO 18013 tags) parsed into the holder's details. */
class EuDlDg1Test {
    /**
     * TLVOutputStream writes the tag, then the value's length and bytes; flush runs before
     * toByteArray so that every written byte is in the buffer.
     */
    private fun tlv(tag: Int, value: ByteArray): ByteArray = ByteArrayOutputStream().also { out ->
        TLVOutputStream(out).apply { writeTag(tag); writeValue(value); flush() }
    }.toByteArray()

    private fun dg1(issuingState: String): ByteArray {
        // reduce joins the fields in list order; it would throw on an empty list, and this list
        // literal is never empty.
        val holder = listOf(
            tlv(0x5F03, issuingState.toByteArray()), tlv(0x5F04, "DE VRIES".toByteArray()),
            tlv(0x5F05, "JAN".toByteArray()), tlv(0x5F06, byteArrayOf(0x01, 0x02, 0x19, 0x80.toByte())),
            tlv(0x5F07, "AMSTERDAM".toByteArray()), tlv(0x5F0A, byteArrayOf(0x01, 0x02, 0x20, 0x10)),
            tlv(0x5F0B, byteArrayOf(0x01, 0x02, 0x20, 0x30)), tlv(0x5F0C, "RDW".toByteArray()),
            tlv(0x5F0E, "5012345678".toByteArray())
        ).reduce(ByteArray::plus)
        // The category record is text and raw date bytes joined with semicolons; the parser must
        // give it back as the single string asserted for the category.
        val category = "B;".toByteArray() + byteArrayOf(0x01, 0x02, 0x20, 0x10) + ";".toByteArray() +
            byteArrayOf(0x01, 0x02, 0x20, 0x30) + ";;;".toByteArray()
        val vehicles = tlv(0x02, byteArrayOf(1)) + tlv(0x87, category)
        return tlv(0x61, tlv(0x5F01, "e1".toByteArray()) + tlv(0x5F02, holder) + tlv(0x7F63, vehicles))
    }

    @Test
    fun euDrivingLicenceDg1() {
        val raw = dg1("NLD")
        // If the parser returns another details type for this setting, the cast throws
        // ClassCastException and the test fails.
        val details = DocumentDataParser(RenbeDexSettings.Nfc.Advanced.a_2.EU_DL, raw.inputStream()).getData()
            as EuDlHolderDetails

        assertEquals("5012345678", details.documentNumber)
        assertEquals("DE VRIES", details.lastName)
        assertEquals("JAN", details.firstName)
        assertEquals("NLD", details.issuingCountry)
        assertEquals("01021980", details.dateOfBirth)
        assertEquals("01022030", details.dateOfExpiry)
        // No gender tag is written, so the field stays null.
        assertNull(details.gender)
        val category = details.vehicleCategories.single()
        assertEquals("B;01022010;01022030;;;", category.toString())
        // value holds the whole input, outer tag included, as a hex string.
        assertEquals(Hex.toHexString(raw), details.value)
    }

    @Test(expected = IllegalArgumentException::class)
    fun issuingStateMustBeThreeLetters() {
        // Only the issuing state differs from the valid case, so the exception must come from its
        // length.
        DocumentDataParser(RenbeDexSettings.Nfc.Advanced.a_2.EU_DL, dg1("NL").inputStream()).getData()
    }
}
