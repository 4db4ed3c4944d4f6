/*
 * Parses and rebuilds a tagged LDS file with outer tag 0x6D that holds holder details. The library
 * base class calls readContent while the object is being constructed, so malformed input fails at
 * creation. readContent requires an INTEGER field 0x02 equal to 1, then a 0x7F70 container whose
 * nine fields, tagged 0x80 to 0x88, must appear in exactly that order. writeContent emits the same
 * layout, and getDetails turns the stored values into an EuDlCardHolderOptionalDetails.
 */
package eudl

import com.lanlazo.renbedex.nfc.util.NfcSettingsHelper
import eudl.OptionalDetails.EuDlCardHolderOptionalDetails
import net.sf.scuba.tlv.TLVInputStream
import net.sf.scuba.tlv.TLVOutputStream
import org.jmrtd.lds.AbstractTaggedLDSFile
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream

internal class HolderDetailsFile(inputStream: InputStream) : AbstractTaggedLDSFile(0x6D, inputStream) {

    /**
     * Holds the single byte of the 0x02 field; readContent rejects any value other than 1, and
     * writeContent writes the field back unchanged.
     */
    private var mrzVersion: Byte = 0
    /**
     * Decoded with bytesToString and encoded with stringToBytes, the same pair that is used for
     * nationality and for both ICAO identifiers.
     */
    private lateinit var personalNumber: String
    /**
     * Null stands for an empty 0x81 value; writeContent turns null back into an empty value.
     */
    private var nationality: String? = null
    /**
     * Holds one character taken from the 0x82 value, or null when that value is empty.
     */
    private var gender: Char? = null
    private lateinit var icaoPrimaryIdentifier: String
    private lateinit var icaoSecondaryIdentifier: String
    /**
     * Unlike the ICAO pair, both EU identifiers are decoded with Kotlin's String(ByteArray) and
     * encoded with toByteArray, both UTF-8, and an empty value stays an empty string rather than
     * becoming null.
     */
    private lateinit var euPrimaryIdentifier: String
    private lateinit var euSecondaryIdentifier: String
    /**
     * Null for an empty 0x87 value; it is decoded as UTF-8, as countryOfBirth is.
     */
    private var cityOfBirth: String? = null
    private var countryOfBirth: String? = null

    /**
     * Builds the result from the stored fields: personalNumber passes through collapseFiller, and
     * every other string is passed on unchanged.
     */
    fun getDetails(): EuDlCardHolderOptionalDetails {

        // Only F, M and U map to words; any other character, or null, gives null, so 'X' yields no
        // gender.
        val cardHolderGender = when (gender) {
            'F' -> "Female"
            'M' -> "Male"
            'U' -> "Unspecified"
            else -> null
        }

        return EuDlCardHolderOptionalDetails(
                personalNumber.collapseFiller(),
                nationality,
                cardHolderGender,
                icaoPrimaryIdentifier,
                icaoSecondaryIdentifier,
                euPrimaryIdentifier,
                euSecondaryIdentifier,
                cityOfBirth,
                countryOfBirth)
    }

    /**
     * Each field is read as tag, then length, then value, because readValue reads the value of the
     * length that was just read. A tag that does not match at any step throws
     * IllegalArgumentException naming the expected and found tags.
     */
    override fun readContent(inputStream: InputStream) {
        // Reuses the stream if it already decodes TLV; otherwise wraps it.
        val tlvIn = if (inputStream !is TLVInputStream) TLVInputStream(inputStream) else inputStream

        //MRZ Version
        val tag1 = tlvIn.readTag()
        // The first field must be tag 0x02 with a one-byte value of exactly 1, or the whole parse
        // is aborted.
        if (0x02 != tag1) {
            throw IllegalArgumentException("Expected INTEGER_TYPE_TAG (${NfcSettingsHelper.toRadixString(0x02)}), found ${NfcSettingsHelper.toRadixString(tag1)}")
        } else if (1 != tlvIn.readLength()) {
            throw IllegalArgumentException("Wrong length of Integer Type")
        } else {
            // first() cannot fail here because the length was checked to be 1.
            this.mrzVersion = tlvIn.readValue().first()
            if (1 != this.mrzVersion.toInt()) {
                throw IllegalArgumentException("Expected Integer Type 1, found ${this.mrzVersion.toInt()}")
            }
        }

        val tag2 = tlvIn.readTag()
        // 0x7F70 is a container: its length is discarded, and the next readTag returns the first
        // field nested inside it.
        if (0x7F70 != tag2) {
            throw IllegalArgumentException("Expected INFO_TAG (${NfcSettingsHelper.toRadixString(0x7F70)}), found ${NfcSettingsHelper.toRadixString(tag2)}")
        }
        tlvIn.readLength()

        // Personal Number
        val tag3 = tlvIn.readTag()
        if (0x80 != tag3) {
            throw IllegalArgumentException("Expected PERSONAL_NUMBER_TAG (${NfcSettingsHelper.toRadixString(0x80)}), found ${NfcSettingsHelper.toRadixString(tag3)}")
        }
        tlvIn.readLength()
        this.personalNumber = tlvIn.readValue().bytesToString()

        val tag4 = tlvIn.readTag()
        if (0x81 != tag4) {
            throw IllegalArgumentException("Expected NATIONALITY_TAG (${NfcSettingsHelper.toRadixString(0x81)}), found ${NfcSettingsHelper.toRadixString(tag4)}")
        }
        tlvIn.readLength()
        val nationalityBytes = tlvIn.readValue()
        // An empty value becomes null rather than an empty string; for example, length 0 gives a
        // null nationality.
        this.nationality = if (nationalityBytes.isEmpty()) null else nationalityBytes.bytesToString()

        val tag5 = tlvIn.readTag()
        if (0x82 != tag5) {
            throw IllegalArgumentException("Expected GENDER_TAG (${NfcSettingsHelper.toRadixString(0x82)}), found ${NfcSettingsHelper.toRadixString(tag5)}")
        }
        tlvIn.readLength()
        val genderByte = tlvIn.readValue()
        // The byte is sign-extended and then masked to 16 bits: 0x46 gives 'F', but 0xC6 gives
        // U+FFC6, which getDetails maps to null.
        this.gender = if (genderByte.isEmpty()) null else genderByte.first().toShort().toInt().and(0xFFFF).toChar()

        val tag6 = tlvIn.readTag()
        if (0x83 != tag6) {
            throw IllegalArgumentException("Expected ICAO_PRIMARY_IDENTIFIER_TAG (${NfcSettingsHelper.toRadixString(0x83)}), found ${NfcSettingsHelper.toRadixString(tag6)}")
        }
        tlvIn.readLength()
        this.icaoPrimaryIdentifier = tlvIn.readValue().bytesToString()

        val tag7 = tlvIn.readTag()
        if (0x84 != tag7) {
            throw IllegalArgumentException("Expected ICAO_SECONDARY_IDENTIFIER_TAG (${NfcSettingsHelper.toRadixString(0x84)}), found ${NfcSettingsHelper.toRadixString(tag7)}")
        }
        tlvIn.readLength()
        this.icaoSecondaryIdentifier = tlvIn.readValue().bytesToString()

        val tag8 = tlvIn.readTag()
        if (0x85 != tag8) {
            throw IllegalArgumentException("Expected EU_PRIMARY_IDENTIFIER_TAG (${NfcSettingsHelper.toRadixString(0x85)}), found ${NfcSettingsHelper.toRadixString(tag8)}")
        }
        tlvIn.readLength()
        // String(ByteArray) decodes as UTF-8, so a multi-byte sequence yields a single character;
        // an empty value gives an empty string.
        this.euPrimaryIdentifier = String(tlvIn.readValue())

        val tag9 = tlvIn.readTag()
        if (0x86 != tag9) {
            throw IllegalArgumentException("Expected EU_SECONDARY_IDENTIFIER_TAG (${NfcSettingsHelper.toRadixString(0x86)}), found ${NfcSettingsHelper.toRadixString(tag9)}")
        }
        tlvIn.readLength()
        this.euSecondaryIdentifier = String(tlvIn.readValue())

        val tag10 = tlvIn.readTag()
        if (0x87 != tag10) {
            throw IllegalArgumentException("Expected CITY_BIRTH_TAG (${NfcSettingsHelper.toRadixString(0x87)}), found ${NfcSettingsHelper.toRadixString(tag10)}")
        }
        tlvIn.readLength()
        val cityValue = tlvIn.readValue()
        // An empty city value becomes null; the country field below follows the same rule.
        this.cityOfBirth = if (cityValue.isEmpty()) null else String(cityValue)

        val tag11 = tlvIn.readTag()
        if (0x88 != tag11) {
            throw IllegalArgumentException("Expected COUNTRY_BIRTH_TAG (${NfcSettingsHelper.toRadixString(0x88)}), found ${NfcSettingsHelper.toRadixString(tag11)}")
        }
        tlvIn.readLength()
        val countryValue = tlvIn.readValue()
        this.countryOfBirth = if (countryValue.isEmpty()) null else String(countryValue)

        // Reading stops after the 0x88 field; any bytes after it are never examined.
        tlvIn.close()
    }

    /**
     * Writes the fields with the same tags and in the same order that readContent expects.
     */
    override fun writeContent(outputStream: OutputStream) {
        val tlvOut = if (outputStream !is TLVOutputStream) TLVOutputStream(outputStream) else outputStream

        // Write MRZ Version
        tlvOut.writeTag(0x02)
        tlvOut.writeValue(byteArrayOf(this.mrzVersion))
        tlvOut.writeValueEnd()

        // Holder details
        val valueOutputStream = ByteArrayOutputStream()
        // The nested fields are built in a separate buffer first, so the complete 0x7F70 value,
        // and with it its length, exists before the container tag is written.
        val valueTLVOutputStream = TLVOutputStream(valueOutputStream)

        // Personal Number
        valueTLVOutputStream.writeTag(0x80)
        valueTLVOutputStream.writeValue(this.personalNumber.stringToBytes())
        valueTLVOutputStream.writeValueEnd()

        valueTLVOutputStream.writeTag(0x81)
        // Null becomes an empty value, the inverse of readContent's rule that turns an empty value
        // into null.
        valueTLVOutputStream.writeValue(this.nationality?.let { it.stringToBytes() } ?: ByteArray(0))
        valueTLVOutputStream.writeValueEnd()

        // toByte keeps only the low 8 bits of the character, so 'M' becomes 0x4D; a null gender
        // writes an empty value.
        val genderByteArray = this.gender?.let { byteArrayOf(it.toByte()) } ?: ByteArray(0)
        valueTLVOutputStream.writeTag(0x82)
        valueTLVOutputStream.writeValue(genderByteArray)
        valueTLVOutputStream.writeValueEnd()

        valueTLVOutputStream.writeTag(0x83)
        valueTLVOutputStream.writeValue(this.icaoPrimaryIdentifier.stringToBytes())
        valueTLVOutputStream.writeValueEnd()

        valueTLVOutputStream.writeTag(0x84)
        valueTLVOutputStream.writeValue(this.icaoSecondaryIdentifier.stringToBytes())
        valueTLVOutputStream.writeValueEnd()

        valueTLVOutputStream.writeTag(0x85)
        // toByteArray encodes as UTF-8, matching the String(ByteArray) decoding in readContent.
        valueTLVOutputStream.writeValue(this.euPrimaryIdentifier.toByteArray())
        valueTLVOutputStream.writeValueEnd()

        valueTLVOutputStream.writeTag(0x86)
        valueTLVOutputStream.writeValue(this.euSecondaryIdentifier.toByteArray())
        valueTLVOutputStream.writeValueEnd()

        valueTLVOutputStream.writeTag(0x87)
        // A null city or country is written as an empty value.
        valueTLVOutputStream.writeValue(this.cityOfBirth?.toByteArray() ?: ByteArray(0))
        valueTLVOutputStream.writeValueEnd()

        valueTLVOutputStream.writeTag(0x88)
        valueTLVOutputStream.writeValue(this.countryOfBirth?.toByteArray() ?: ByteArray(0))
        valueTLVOutputStream.writeValueEnd()

        // The container is written only after its whole content is known, and it follows the 0x02
        // field, as readContent expects.
        tlvOut.writeTag(0x7F70)
        tlvOut.writeValue(valueOutputStream.toByteArray())
        tlvOut.writeValueEnd()

    }

}
