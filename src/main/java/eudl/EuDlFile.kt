/*
 * Reads and writes a driving licence data element as nested BER-TLV, using scuba's TLV streams on
 * top of jmrtd's tagged LDS file base class. readContent walks the tags in a fixed order and
 * checks each tag, and for several also its length, before storing the value in a private field.
 * For an optional element, the tag already read is compared with the optional tag and, if it does
 * not match, carried forward to the next check. Vehicle category entries are split on a delimiter
 * byte by parseVehicleCategory and rebuilt by encodeVehicleCategory, which writeContent uses when
 * it emits the fields again in the same order. toPersonalData maps the parsed fields into an
 * EuDlHolderDetails and needs readContent to have finished first.
 */
package eudl

import com.lanlazo.renbedex.nfc.RenbeDexNfcReader.ChipData.EuDl
import com.lanlazo.renbedex.nfc.util.NfcSettingsHelper.radixString
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import net.sf.scuba.tlv.TLVInputStream
import net.sf.scuba.tlv.TLVOutputStream
import org.bouncycastle.util.encoders.Hex
import org.jmrtd.lds.AbstractTaggedLDSFile

/**
 * EU DL data file holding the licence holder and vehicle category data.
 */
internal class EuDlFile(inputStream: InputStream) : AbstractTaggedLDSFile(0x61, inputStream) {

    companion object {
        const val TYPE_APPROVAL_NUMBER_TAG = 0x5F01
        const val HOLDER_INFO_TAG = 0x5F02
        const val ISSUING_STATE_TAG = 0x5F03
        const val PRIMARY_IDENTIFIER_TAG = 0x5F04
        const val SECONDARY_IDENTIFIER_TAG = 0x5F05
        const val DATE_BIRTH_TAG = 0x5F06
        const val PLACE_BIRTH_TAG = 0x5F07
        const val NATIONALITY_TAG = 0x5F08
        const val GENDER_TAG = 0x5F09
        const val DATE_ISSUE_TAG = 0x5F0A
        const val DATE_EXPIRY_TAG = 0x5F0B
        const val ISSUING_AUTHORITY_TAG = 0x5F0C
        const val ADDITIONAL_INFO_TAG = 0x5F0D
        const val DOCUMENT_NUMBER_TAG = 0x5F0E
        const val DOCUMENT_DISCRIMINATOR_TAG = 0x5F0F
        const val VEHICLE_INFO_TAG = 0x7F63
        const val VEHICLE_CATEGORY_COUNT_TAG = 0x02 // universal
        const val VEHICLE_CATEGORY_TAG = 0x87

        // Separator (';') between the fields of a vehicle category entry
        const val DELIMITER: Byte = 59
    }

    /**
     * The lateinit fields are set only by readContent; reading one before that throws
     * UninitializedPropertyAccessException, so toPersonalData and writeContent both depend on a
     * completed parse.
     */
    private lateinit var typeApprovalNumber: String

    private lateinit var issuingState: String
    private lateinit var primaryIdentifier: String
    private lateinit var secondaryIdentifier: String
    private lateinit var dateBirth: String
    private lateinit var placeBirth: String
    /**
     * Null means the element was absent; readContent also relies on non-null to know that the last
     * tag was consumed and a fresh one must be read.
     */
    private var nationality: String? = null
    private var gender: Char? = null
    private lateinit var dateIssue: String
    private lateinit var dateExpiration: String
    private lateinit var issuingAuthority: String
    private var additionalInfo: String? = null
    private lateinit var documentNumber: String
    private var documentDiscriminator: String? = null

    /**
     * Entries are kept in the order their tags appear, and writeContent emits them in that same
     * order.
     */
    private lateinit var vehicleCategories: ArrayList<EuDl.VehicleCategory>

    /**
     * Records the position of every DELIMITER byte, then slices six fields around the first five
     * delimiters. For example, "B", ';', four date bytes, ';', four date bytes, then ";;;" puts
     * delimiters at 1, 6, 11, 12 and 13, which gives code "B", two 8-character hex dates, and null
     * code, sign and additional information, because empty slices become null.
     */
    private fun parseVehicleCategory(bs: ByteArray): EuDl.VehicleCategory {
        // The capacity of 5 is only a size hint; extra delimiters just grow the list, while fewer
        // than five make the indexing below throw IndexOutOfBoundsException.
        val delimiterIndices = ArrayList<Int>(5)
        var index = 0
        for (b in bs) {
            if (DELIMITER == b) {
                delimiterIndices.add(index)
            }
            index++
        }

        val categoryCode = String(bs.copyOfRange(0, delimiterIndices[0]), Charset.forName("utf-8"))
        // The two dates are kept as hex strings of their raw bytes rather than decoded as text.
        val dateOfIssue = bs.copyOfRange(delimiterIndices[0] + 1, delimiterIndices[1]).toHexString()
        val dateOfExpiry = bs.copyOfRange(delimiterIndices[1] + 1, delimiterIndices[2]).toHexString()
        val code = bs.copyOfRange(delimiterIndices[2] + 1, delimiterIndices[3])
        val codeString = if (code.isEmpty()) null else String(code, Charset.forName("utf-8"))
        val sign = bs.copyOfRange(delimiterIndices[3] + 1, delimiterIndices[4])
        val signString = if (sign.isEmpty()) null else String(sign, Charset.forName("utf-8"))
        // Everything after the fifth delimiter becomes additional information, including any
        // further delimiter bytes.
        val additionalInformation = bs.copyOfRange(delimiterIndices[4] + 1, bs.size)
        val additionalInformationString = if (additionalInformation.isEmpty()) {
            null
        } else {
            String(additionalInformation, Charset.forName("utf-8"))
        }

        return EuDl.VehicleCategory(
            categoryCode,
            dateOfIssue,
            dateOfExpiry,
            codeString,
            signString,
            additionalInformationString
        )
    }

    /**
     * Inverse of parseVehicleCategory: writes the code, the two dates hex-decoded back to raw
     * bytes, then code, sign and value, with a DELIMITER between each. A null field leaves an
     * empty slot, so five delimiters are always written and the parser can find every slot again.
     */
    private fun encodeVehicleCategory(category: EuDl.VehicleCategory): ByteArray {
        val encoded = java.util.ArrayList<Byte>()
        category.categoryCode.toByteArray(Charset.forName("utf-8")).forEach { encoded.add(it) }
        encoded.add(DELIMITER)
        Hex.decode(category.dateOfIssue).forEach { encoded.add(it) }
        encoded.add(DELIMITER)
        Hex.decode(category.dateOfExpiry).forEach { encoded.add(it) }
        encoded.add(DELIMITER)
        category.code?.toByteArray(Charset.forName("utf-8"))?.forEach { encoded.add(it) }
        encoded.add(DELIMITER)
        category.sign?.toByteArray(Charset.forName("utf-8"))?.forEach { encoded.add(it) }
        encoded.add(DELIMITER)
        category.value?.toByteArray(Charset.forName("utf-8"))?.forEach { encoded.add(it) }

        return encoded.toByteArray()
    }

    /**
     * The secondary identifier becomes the first name and the primary identifier the last name.
     * Gender letters M, F and U are spelled out, and any other letter or an absent gender gives
     * null. Type approval number, additional info and document discriminator are not carried over,
     * and permanent place of residence is always null.
     */
    fun toPersonalData(): EuDlHolderDetails {
        return EuDlHolderDetails(
            documentNumber = documentNumber,
            firstName = secondaryIdentifier,
            lastName = primaryIdentifier,
            gender = when(gender) {
                'M' -> "Male"
                'F' -> "Female"
                'U' -> "Unspecified"
                else -> null as String?
            },
            issuingCountry = issuingState,
            nationality = nationality,
            dateOfBirth = dateBirth,
            dateOfExpiry = dateExpiration,
            placeOfBirth = placeBirth,
            dateOfIssue = dateIssue,
            issuingAuthority = issuingAuthority,
            permanentPlaceOfResidence = null,
            vehicleCategories = vehicleCategories
        )
    }

    /**
     * {@inheritDoc}
     */
    override fun readContent(inputStream: InputStream) {
        // Reuses a TLVInputStream passed in, so its read position is kept, and wraps any other
        // stream.
        val dataIn = if (inputStream is TLVInputStream) inputStream else TLVInputStream(inputStream)

        // Each mandatory element follows the same steps: read the tag, throw
        // IllegalArgumentException naming the expected and found tags on a mismatch, read the
        // length, then take the value bytes.
        var tag = dataIn.readTag()
        if (TYPE_APPROVAL_NUMBER_TAG != tag) throw IllegalArgumentException("Expected TYPE_APPROVAL_NUMBER_TAG (${TYPE_APPROVAL_NUMBER_TAG.radixString}), found ${tag.radixString}")
        dataIn.readLength()
        typeApprovalNumber = String(dataIn.readValue(), Charset.forName("utf-8"))

        tag = dataIn.readTag()
        if (HOLDER_INFO_TAG != tag) throw IllegalArgumentException("Expected HOLDER_INFO_TAG (${HOLDER_INFO_TAG.radixString}), found ${tag.radixString}")
        // Only the length of this container is consumed, so the following reads step into its
        // children instead of skipping over them.
        dataIn.readLength()

        tag = dataIn.readTag()
        if (ISSUING_STATE_TAG != tag) throw IllegalArgumentException("Expected ISSUING_STATE_TAG (${ISSUING_STATE_TAG.radixString}), found ${tag.radixString}")
        // Issuing state must be exactly three bytes; any other length throws before the value is
        // read.
        var len = dataIn.readLength()
        if (3 != len) throw IllegalArgumentException("Wrong length of Issuing State")
        issuingState = String(dataIn.readValue(), Charset.forName("utf-8"))

        tag = dataIn.readTag()
        if (PRIMARY_IDENTIFIER_TAG != tag) throw IllegalArgumentException("Expected PRIMARY_IDENTIFIER_TAG (${PRIMARY_IDENTIFIER_TAG.radixString}), found ${tag.radixString}")
        dataIn.readLength()
        primaryIdentifier = String(dataIn.readValue(), Charset.forName("utf-8"))

        tag = dataIn.readTag()
        if (SECONDARY_IDENTIFIER_TAG != tag) throw IllegalArgumentException("Expected SECONDARY_IDENTIFIER_TAG (${SECONDARY_IDENTIFIER_TAG.radixString}), found ${tag.radixString}")
        dataIn.readLength()
        secondaryIdentifier = String(dataIn.readValue(), Charset.forName("utf-8"))

        tag = dataIn.readTag()
        if (DATE_BIRTH_TAG != tag) throw IllegalArgumentException("Expected DATE_BIRTH_TAG (${DATE_BIRTH_TAG.radixString}), found ${tag.radixString}")
        len = dataIn.readLength()
        if (4 != len) throw IllegalArgumentException("Wrong length of Date of Birth")
        // The four raw bytes are stored as hex, so 0x12 0x34 0x56 0x78 becomes "12345678";
        // writeContent hex-decodes it back.
        dateBirth = dataIn.readValue().toHexString()

        tag = dataIn.readTag()
        if (PLACE_BIRTH_TAG != tag) throw IllegalArgumentException("Expected PLACE_BIRTH_TAG (${PLACE_BIRTH_TAG.radixString}), found ${tag.radixString}")
        dataIn.readLength()
        placeBirth = String(dataIn.readValue(), Charset.forName("utf-8"))

        // Nationality, gender, additional info and document discriminator are optional
        tag = dataIn.readTag()
        // The tag here may belong to nationality or to a later element; on no match it stays in
        // tag for the gender check.
        if (NATIONALITY_TAG == tag) {
            len = dataIn.readLength()
            if (3 != len) throw IllegalArgumentException("Wrong length of nationality")
            nationality = String(dataIn.readValue(), Charset.forName("utf-8"))
        }

        // A new tag is read only if nationality consumed the previous one. With nationality absent
        // and gender present, the tag read before the nationality check is GENDER_TAG and flows
        // straight on.
        if (this.nationality != null) {
            tag = dataIn.readTag()
        }
        if (GENDER_TAG == tag) {
            len = dataIn.readLength()
            if (1 != len) throw IllegalArgumentException("Wrong length of gender")
            // The length check above ensures that exactly one byte is turned into the gender
            // character.
            gender = Char(dataIn.readValue().first().toUShort())
        }

        if (this.gender != null) {
            tag = dataIn.readTag()
        }
        // Date of issue is mandatory and is checked against either the carried-forward tag or the
        // one just read after gender.
        if (DATE_ISSUE_TAG != tag) throw IllegalArgumentException("Expected DATE_ISSUE_TAG (${DATE_ISSUE_TAG.radixString}), found ${tag.radixString}")
        len = dataIn.readLength()
        if (4 != len) throw IllegalArgumentException("Wrong length of Date of Issue")
        dateIssue = dataIn.readValue().toHexString()

        tag = dataIn.readTag()
        if (DATE_EXPIRY_TAG != tag) throw IllegalArgumentException("Expected DATE_EXPIRY_TAG (${DATE_EXPIRY_TAG.radixString}), found ${tag.radixString}")
        len = dataIn.readLength()
        if (4 != len) throw IllegalArgumentException("Wrong length of Date of Expiry")
        dateExpiration = dataIn.readValue().toHexString()

        tag = dataIn.readTag()
        if (ISSUING_AUTHORITY_TAG != tag) throw IllegalArgumentException("Expected ISSUING_AUTHORITY_TAG (${ISSUING_AUTHORITY_TAG.radixString}), found ${tag.radixString}")
        dataIn.readLength()
        issuingAuthority = String(dataIn.readValue(), Charset.forName("utf-8"))

        tag = dataIn.readTag()
        // Additional info follows the same carry-forward pattern as nationality and gender.
        if (ADDITIONAL_INFO_TAG == tag) {
            dataIn.readLength()
            additionalInfo = String(dataIn.readValue(), Charset.forName("utf-8"))
        }

        if (this.additionalInfo != null) {
            tag = dataIn.readTag()
        }
        if(DOCUMENT_NUMBER_TAG != tag) throw IllegalArgumentException("Expected DOCUMENT_NUMBER_TAG (${DOCUMENT_NUMBER_TAG.radixString}), found ${tag.radixString}")
        dataIn.readLength()
        documentNumber = String(dataIn.readValue(), Charset.forName("utf-8"))

        tag = dataIn.readTag()
        // The document discriminator is optional too; if absent, the tag read here must already be
        // VEHICLE_INFO_TAG.
        if(DOCUMENT_DISCRIMINATOR_TAG == tag) {
            dataIn.readLength()
            documentDiscriminator = String(dataIn.readValue(), Charset.forName("utf-8"))
        }

        if(documentDiscriminator != null) {
            tag = dataIn.readTag()
        }
        if(VEHICLE_INFO_TAG != tag) throw IllegalArgumentException("Expected VEHICLE_INFO_TAG (${VEHICLE_INFO_TAG.radixString}), found ${tag.radixString}")
        // As with holder info, only the length of the vehicle info container is consumed, so its
        // children are read next.
        dataIn.readLength()

        tag = dataIn.readTag()
        if(VEHICLE_CATEGORY_COUNT_TAG != tag) throw IllegalArgumentException("Expected VEHICLE_CATEGORY_COUNT_TAG (${VEHICLE_CATEGORY_COUNT_TAG.radixString}), found ${tag.radixString}")
        len = dataIn.readLength()
        if(1 != len) throw IllegalArgumentException("Wrong length of vehicle category count")
        // The count is the single byte of the value, taken as a signed Byte.
        val categoryCount = dataIn.readValue().first()
        vehicleCategories = ArrayList(categoryCount.toInt())

        // The count, not the container length, decides how many category elements are read, and
        // each one must carry VEHICLE_CATEGORY_TAG.
        for(i in 0 until categoryCount) {
            tag = dataIn.readTag()
            if(VEHICLE_CATEGORY_TAG != tag) throw IllegalArgumentException("Expected VEHICLE_CATEGORY_TAG (${VEHICLE_CATEGORY_TAG.radixString}), found ${tag.radixString}")
            dataIn.readLength()
            vehicleCategories.add(parseVehicleCategory(dataIn.readValue()))
        }

        // dataIn is closed after the last category entry, so nothing after it is read.
        dataIn.close()
    }

    /**
     * {@inheritDoc}
     */
    override fun writeContent(outputStream: OutputStream) {
        // Reuses a TLVOutputStream passed in and wraps any other stream, mirroring readContent.
        val tlvOut = if (outputStream is TLVOutputStream) outputStream else TLVOutputStream(outputStream)
        // The type approval number is written at top level before holder info, matching the read
        // order.
        tlvOut.writeTag(TYPE_APPROVAL_NUMBER_TAG)
        tlvOut.writeValue(typeApprovalNumber.toByteArray(Charset.forName("utf-8")))
        tlvOut.writeValueEnd()

        // The holder children go into a memory buffer first, so that the whole block exists as one
        // byte array. Writing that array as the value of HOLDER_INFO_TAG lets the stream put the
        // container's length before its contents.
        val tmpOutputStream = ByteArrayOutputStream()
        val tmpTlvOut = TLVOutputStream(tmpOutputStream)

        tmpTlvOut.writeTag(ISSUING_STATE_TAG)
        tmpTlvOut.writeValue(issuingState.toByteArray(Charset.forName("utf-8")))
        tmpTlvOut.writeValueEnd()

        tmpTlvOut.writeTag(PRIMARY_IDENTIFIER_TAG)
        tmpTlvOut.writeValue(primaryIdentifier.toByteArray(Charset.forName("utf-8")))
        tmpTlvOut.writeValueEnd()

        tmpTlvOut.writeTag(SECONDARY_IDENTIFIER_TAG)
        tmpTlvOut.writeValue(secondaryIdentifier.toByteArray(Charset.forName("utf-8")))
        tmpTlvOut.writeValueEnd()

        tmpTlvOut.writeTag(DATE_BIRTH_TAG)
        tmpTlvOut.writeValue(Hex.decode(dateBirth))
        tmpTlvOut.writeValueEnd()

        tmpTlvOut.writeTag(PLACE_BIRTH_TAG)
        tmpTlvOut.writeValue(placeBirth.toByteArray(Charset.forName("utf-8")))
        tmpTlvOut.writeValueEnd()

        // Optional fields are written only when non-null, so an element absent on read stays
        // absent on write, in the order readContent checks for it.
        if(nationality != null) {
            tmpTlvOut.writeTag(NATIONALITY_TAG)
            tmpTlvOut.writeValue(nationality!!.toByteArray(Charset.forName("utf-8")))
            tmpTlvOut.writeValueEnd()
        }

        if(gender != null) {
            tmpTlvOut.writeTag(GENDER_TAG)
            // The gender character's code is narrowed to one byte, the single-byte length that
            // readContent requires.
            tmpTlvOut.writeValue(byteArrayOf(gender!!.code.toByte()))
            tmpTlvOut.writeValueEnd()
        }

        tmpTlvOut.writeTag(DATE_ISSUE_TAG)
        tmpTlvOut.writeValue(Hex.decode(dateIssue))
        tmpTlvOut.writeValueEnd()

        tmpTlvOut.writeTag(DATE_EXPIRY_TAG)
        tmpTlvOut.writeValue(Hex.decode(dateExpiration))
        tmpTlvOut.writeValueEnd()

        tmpTlvOut.writeTag(ISSUING_AUTHORITY_TAG)
        tmpTlvOut.writeValue(issuingAuthority.toByteArray(Charset.forName("utf-8")))
        tmpTlvOut.writeValueEnd()

        if(additionalInfo != null) {
            tmpTlvOut.writeTag(ADDITIONAL_INFO_TAG)
            tmpTlvOut.writeValue(additionalInfo!!.toByteArray(Charset.forName("utf-8")))
            tmpTlvOut.writeValueEnd()
        }

        tmpTlvOut.writeTag(DOCUMENT_NUMBER_TAG)
        tmpTlvOut.writeValue(documentNumber.toByteArray(Charset.forName("utf-8")))
        tmpTlvOut.writeValueEnd()

        if(documentDiscriminator != null) {
            tmpTlvOut.writeTag(DOCUMENT_DISCRIMINATOR_TAG)
            tmpTlvOut.writeValue(documentDiscriminator!!.toByteArray(Charset.forName("utf-8")))
            tmpTlvOut.writeValueEnd()
        }

        tlvOut.writeTag(HOLDER_INFO_TAG)
        tlvOut.writeValue(tmpOutputStream.toByteArray())
        tlvOut.writeValueEnd()

        // The vehicle info children are built in a second buffer for the same length-first reason.
        val vehicleInfoTagOut = ByteArrayOutputStream()
        val vehicleInfoOut = TLVOutputStream(vehicleInfoTagOut)
        vehicleInfoOut.writeTag(VEHICLE_CATEGORY_COUNT_TAG)
        // The count is formatted as two hex digits and decoded, so a size of 3 gives "03" and then
        // the single byte 0x03. That meets the one-byte length readContent expects.
        vehicleInfoOut.writeValue(Hex.decode("%02x".format(vehicleCategories.size)))
        vehicleInfoOut.writeValueEnd()

        // Each category is encoded with delimiters and written under VEHICLE_CATEGORY_TAG in list
        // order.
        for(c in vehicleCategories) {
            vehicleInfoOut.writeTag(VEHICLE_CATEGORY_TAG)
            vehicleInfoOut.writeValue(encodeVehicleCategory(c))
            vehicleInfoOut.writeValueEnd()
        }

        // The vehicle info container is written last at top level, wrapping the count and every
        // category entry.
        tlvOut.writeTag(VEHICLE_INFO_TAG)
        tlvOut.writeValue(vehicleInfoTagOut.toByteArray())
        tlvOut.writeValueEnd()
    }

}
