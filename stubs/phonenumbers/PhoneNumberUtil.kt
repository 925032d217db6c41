// Stand-in for the shrunk copy of libphonenumber's PhoneNumberUtil the phone screen calls, whose
// members kept only short names: the region codes per calling code (b), the pattern cache (e),
// the logger (h), region metadata (getMetadataForRegion, and f by calling code or region) with
// its leading digits (j0, k0) and calling code (T), and the number type (i, 12 for unknown).
// Everything is handed on to the served libphonenumber.
package phonenumbers

import com.google.i18n.phonenumbers.MetadataAccess
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.Phonemetadata
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber
import java.util.logging.Logger
import java.util.regex.Pattern
import com.google.i18n.phonenumbers.PhoneNumberUtil as ServedUtil

class PhoneNumberUtil private constructor(private val util: ServedUtil) {

    /** The region codes of a calling code; null for an unknown calling code. */
    inner class RegionCodes {
        operator fun get(countryCallingCode: Int): List<String>? =
            util.getRegionCodesForCountryCode(countryCallingCode).takeIf { it.isNotEmpty() }
    }

    class PatternCache {
        private val patterns = HashMap<String, Pattern>()

        fun h(regex: String): Pattern = patterns.getOrPut(regex) { Pattern.compile(regex) }
    }

    class Metadata(val metadata: Phonemetadata.PhoneMetadata) {
        val j0: Boolean get() = metadata.hasLeadingDigits()
        val k0: String get() = metadata.leadingDigits
        val T: Int get() = metadata.countryCode
    }

    object PhoneNumberFormat {
        @JvmField val INTERNATIONAL: ServedUtil.PhoneNumberFormat = ServedUtil.PhoneNumberFormat.INTERNATIONAL
    }

    val b = RegionCodes()
    val e = PatternCache()

    @Throws(NumberParseException::class)
    fun parse(numberToParse: CharSequence?, defaultRegion: String?): PhoneNumber = util.parse(numberToParse, defaultRegion)

    fun getNationalSignificantNumber(number: PhoneNumber): String = util.getNationalSignificantNumber(number)

    fun format(number: PhoneNumber, format: ServedUtil.PhoneNumberFormat): String = util.format(number, format)

    /** The metadata of a supported region; other region codes are refused. */
    fun getMetadataForRegion(regionCode: String?): Metadata =
        regionCode?.let { MetadataAccess.forRegion(util, it) }?.let { Metadata(it) }
            ?: throw IllegalArgumentException("Invalid region code: $regionCode")

    /** The non-geographical metadata of the calling code for region "001", else the region's. */
    fun f(countryCallingCode: Int, regionCode: String?): Metadata? =
        if ("001" == regionCode) MetadataAccess.forNonGeographicalRegion(util, countryCallingCode)?.let { Metadata(it) }
        else regionCode?.let { MetadataAccess.forRegion(util, it) }?.let { Metadata(it) }

    /**
     * The type of the national number in the metadata's region, as 1 + its ordinal; 12 (UNKNOWN)
     * when it is no valid number there.
     */
    fun i(nationalNumber: String, metadata: Metadata): Int {
        val number = PhoneNumber().setCountryCode(metadata.T)
        val digits = nationalNumber.trimStart('0')
        val leadingZeros = nationalNumber.length - digits.length
        if (leadingZeros > 0) {
            number.setItalianLeadingZero(true)
            number.setNumberOfLeadingZeros(if (digits.isEmpty()) leadingZeros - 1 else leadingZeros)
        }
        number.setNationalNumber(if (digits.isEmpty()) 0L else digits.toLong())
        if (!util.isValidNumberForRegion(number, metadata.metadata.id)) return 12
        return util.getNumberType(number).ordinal + 1
    }

    companion object {
        @JvmField val h: Logger = Logger.getLogger(ServedUtil::class.java.name)

        private val shared by lazy { PhoneNumberUtil(ServedUtil.getInstance()) }

        @JvmStatic
        fun getInstance(): PhoneNumberUtil = shared
    }
}
