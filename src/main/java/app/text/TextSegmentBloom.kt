/*
 * Packs four unrelated behaviours into one class, and its generic fields change meaning with the
 * role fixed at construction: a word-boundary scanner over a text span, a holder of two styled
 * resource ids, an editable text backed by a gap buffer, and a bloom filter bitmap paired with an
 * MD5 digest. For text editing, regInfo keeps a full String, and idContainer holds a NetworkConfig
 * gap buffer that mirrors only the window [idMatcher, minShortcutWidth) of that String. replace
 * either edits inside that window or flattens everything through toString and then builds a new
 * window around the edit. length2 and toString join the untouched parts of the String with the
 * buffer contents. The offset predicates read regInfo as a CharSequence and answer true only
 * inside the bounds held in idMatcher and minShortcutWidth.
 */
package app.text

import app.listeners2.RegInfoManager
import arrays.ArrayUtils
import buffers.NetworkConfig
import exceptions.BloomFilterException
import iterators.CharSequenceCharacterIterator
import styling.StyledAttributes
import threeds2.SdkUtils
import android.content.res.TypedArray
import android.util.SparseArray
import com.google.protobuf.ByteString
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.BreakIterator
import java.util.Locale

// shortcutId selects the role of an instance: 0 word iterator, 1 resource ids holder, 2 gap buffer, 3 bloom filter
class TextSegmentBloom private constructor(
    val shortcutId: Int,
) {
    /**
     * Holds a BreakIterator, a RegInfoManager, the gap buffer (null until the first replace or
     * after flattening), or the MD5 MessageDigest, depending on role.
     */
    var idContainer: Any? = null

    /**
     * Holds the scanned text, an empty SparseArray, the full edited String, or the bloom bitmap
     * ByteString, depending on role.
     */
    var regInfo: Any? = null

    /**
     * Lower offset bound for the scanner, window start in regInfo for the gap buffer, first
     * resource id, or bitmap size in bits.
     */
    var idMatcher: Int = 0

    /**
     * Upper offset bound for the scanner, window end in regInfo for the gap buffer, second
     * resource id, or the hash count.
     */
    var minShortcutWidth: Int = 0

    /**
     * Gap-buffer role: regInfo stays null here and must be set to a String before replace, length2
     * or toString, because each of them casts it to String.
     */
    constructor() : this(2)

    constructor(
        text: CharSequence,
        textEnd: Int,
        locale: Locale,
    ) : this(shortcutId = 0) {
        regInfo = text

        require(text.length >= 0) { "input start index is outside the CharSequence" }
        // textEnd may equal text.length, which points just past the last character.
        require(textEnd in 0..text.length) { "input end index is outside the CharSequence" }

        val wordIterator = BreakIterator.getWordInstance(locale)
        idContainer = wordIterator

        // Evaluates to 0 every time, because 0 is already at least -50.
        idMatcher = 0.coerceAtLeast(-50)
        // Caps the upper bound at 50 characters past textEnd, but never beyond the text. For
        // example, length 200 and textEnd 30 give 80, while length 60 gives 60.
        minShortcutWidth = text.length.coerceAtMost(textEnd + 50)
        // The iterator reads the text through a CharSequenceCharacterIterator built from text and
        // textEnd.
        wordIterator.setText(CharSequenceCharacterIterator(text, textEnd))
    }

    constructor(bitmap: ByteString, padding: Int, hashCount: Int) : this(
        shortcutId = 3,
    ) {
        // Padding counts the unused trailing bits in the last byte, so it must fit within one byte
        // (0 to 7).
        require(padding in 0..7) { "Invalid padding: $padding" }
        require(hashCount >= 0) { "Invalid hash count: $hashCount" }
        // A non-empty bitmap needs at least one hash. An empty bitmap is accepted with any
        // non-negative count.
        require(bitmap.size() <= 0 || hashCount != 0) { "Invalid hash count: $hashCount" }
        require(bitmap.size() != 0 || padding == 0) { "Expected padding of 0 when bitmap length is 0, but got $padding" }

        this.regInfo = bitmap
        this.minShortcutWidth = hashCount
        // Usable bit count. For example, a 3-byte bitmap with padding 2 gives 8*3-2 = 22 bits.
        this.idMatcher = 8 * bitmap.size() - padding

        // The digest is created once per instance; a platform without MD5 makes construction fail
        // with a RuntimeException.
        idContainer =
            try {
                MessageDigest.getInstance("MD5")
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException("Missing MD5 MessageDigest provider: ", e)
            }

    }

    constructor(regInfoManager: RegInfoManager, typedArray: StyledAttributes) : this(
        shortcutId = 1,
    ) {
        this.regInfo = SparseArray<Any>()
        this.idContainer = regInfoManager

        // Throws ClassCastException if the wrapped object is not an Android TypedArray.
        val typedArray1 = typedArray.typedArray as TypedArray

        // getResourceId returns the default 0 when the attribute at that index is not set; the
        // same holds for the second id below.
        idMatcher = typedArray1.getResourceId(
            28,
            0,
        )

        minShortcutWidth = typedArray1.getResourceId(52, 0)
    }


    companion object {


        @JvmStatic
        fun createBloomFilter(
            bytes: ByteString,
            padding: Int,
            hashCount: Int,
        ): TextSegmentBloom {
            // Repeats the constructor's checks so that callers get BloomFilterException rather
            // than the IllegalArgumentException that require would throw.
            if (padding !in 0..7) throw BloomFilterException("Invalid padding: $padding")
            if (hashCount < 0) throw BloomFilterException("Invalid hash count: $hashCount")
            if (bytes.size() > 0 && hashCount == 0) throw BloomFilterException("Invalid hash count: $hashCount")
            if (bytes.size() == 0 && padding != 0) throw BloomFilterException("Expected padding of 0 when bitmap length is 0, but got $padding")
            return TextSegmentBloom(bytes, padding, hashCount)
        }

        @JvmStatic
        fun readLong(
            buffer: ByteArray,
            index: Int,
        ): Long {
            var result: Long = 0
            // Read 8 bytes starting at index, little-endian ordering
            for (i in 0..7) {
                // Masking with 0xff stops sign extension, so byte -1 contributes 0xff rather than
                // all ones. The buffer needs bytes index through index+7, or indexing throws.
                result = result or ((buffer[index + i].toLong() and 0xffL) shl 8 * i)
            }
            return result
        }
    }

    fun checkOffset(offset: Int) {
        // Accepts the closed range [idMatcher, minShortcutWidth] and throws
        // IllegalArgumentException otherwise; for the scanner this is, for example, [0, 80].
        require(offset <= minShortcutWidth && idMatcher <= offset) {
            "Invalid offset: $offset. Valid " + "range is [$idMatcher , $minShortcutWidth]"
        }
    }


    fun length2(): Int {
        val gapBuffer = idContainer as NetworkConfig? ?: return (regInfo as String).length

        // Full length minus the replaced window plus the buffered content. For example, a string
        // of 1000 with window [100,164) and a buffer of capacity 255 whose gapLength() is 150
        // gives 1000-64+105 = 1041.
        return (regInfo as String).length - (minShortcutWidth - idMatcher) + (gapBuffer.capacity - gapBuffer.gapLength())
    }

    fun isLetterOrDigitBefore(offset: Int): Boolean {
        // Starts one past the lower bound so that a character exists before offset; the allowed
        // range is (idMatcher, minShortcutWidth].
        val start = idMatcher + 1
        // codePointBefore joins a surrogate pair ending at offset into one code point before the
        // test.
        return offset <= minShortcutWidth && start <= offset && Character.isLetterOrDigit(
            Character.codePointBefore(
                regInfo as CharSequence,
                offset
            )
        )
    }


    fun isWhitespaceBefore(offset: Int): Boolean {
        val start = idMatcher + 1
        return offset <= minShortcutWidth && start <= offset && SdkUtils.isWhitespaceOrNbsp(
            Character.codePointBefore(
                regInfo as CharSequence,
                offset
            )
        )
    }

    fun isLetterOrDigitAt(offset: Int): Boolean {

        // Half-open range [idMatcher, minShortcutWidth), because the code point is read at offset
        // itself.
        return offset < minShortcutWidth && idMatcher <= offset && Character.isLetterOrDigit(
            Character.codePointAt(
                regInfo as CharSequence, offset
            )
        )
    }

    fun isWhitespaceAt(offset: Int): Boolean {

        // Uses the same half-open bounds as isLetterOrDigitAt, but tests with
        // SdkUtils.isWhitespaceOrNbsp.
        return offset < minShortcutWidth && idMatcher <= offset && SdkUtils.isWhitespaceOrNbsp(
            Character.codePointAt(
                regInfo as CharSequence, offset
            )
        )
    }


    // Replaces a range through the gap buffer, rebuilding it when the range falls outside the buffered window
    fun replace(
        start: Int,
        endExclusive: Int,
        replacement: String,
    ) {
        require(start <= endExclusive) { "start index must be less than or equal to end index: $start > $endExclusive" }
        require(start >= 0) { "start must be non-negative, but was $start" }

        // With no buffer yet, builds a window of up to 64 characters on each side of the edit. For
        // example, with length 1000 and "abc" replacing [500,510): capacity 255, chars 436..500 go
        // to 0..64, "abc" to 64..67, chars 510..574 to 191..255, and the gap is [67,191).
        val gapBuffer: NetworkConfig = idContainer as NetworkConfig? ?: run {
            val newLength = kotlin.math.max(
                255,
                (replacement.length + 8 * 16)
            )
            val newPrefixLength = kotlin.math.min(start, 16 * 4)
            // Shortens the suffix when fewer than 64 characters follow endExclusive.
            val newSuffixLength =
                kotlin.math.min((regInfo as String).length - endExclusive, 16 * 4)
            val newBuffer = CharArray(newLength)
            val newIdx = 0
            (regInfo as String).toCharArray(
                newBuffer,
                destinationOffset = newIdx,
                startIndex = start - newPrefixLength,
                endIndex = start
            )
            (regInfo as String).toCharArray(
                newBuffer,
                destinationOffset = newLength - newSuffixLength,
                startIndex = endExclusive,
                endIndex = endExclusive + newSuffixLength
            )
            replacement.toCharArray(
                newBuffer,
                destinationOffset = newIdx + newPrefixLength,
                startIndex = 0,
                endIndex = replacement.length
            )
            val cursor = newIdx + newPrefixLength + replacement.length
            idContainer = NetworkConfig(1).apply {
                capacity = newLength
                this.buffer = newBuffer
                this.gapStart = cursor
                this.gapEnd = newLength - newSuffixLength

            }
            // Records the window in regInfo coordinates, for example [436,574). regInfo itself is
            // left unchanged until the next flatten.
            idMatcher = start - newPrefixLength
            minShortcutWidth = endExclusive + newSuffixLength
            // The first edit is complete once the window is built, so none of the in-buffer logic
            // runs.
            return
        }

        // Converts the range to positions within the buffered content, which excludes the gap.
        val bufferGapStart = start - idMatcher
        val bufferGapEnd = endExclusive - idMatcher

        // The in-buffer path applies only while the range lies inside the buffered content
        // (capacity minus gapLength()); otherwise control falls through to the flatten step.
        if (bufferGapStart >= 0 && bufferGapEnd <= gapBuffer.capacity - gapBuffer.gapLength()) {
            // Net growth: replacement length minus the number of removed characters.
            val textSuffixLength = replacement.length - (bufferGapEnd - bufferGapStart)
            if (textSuffixLength > gapBuffer.gapLength()) {
                val requiredLength = textSuffixLength - gapBuffer.gapLength()
                var newLength = gapBuffer.capacity
                // Doubles the capacity until the added space covers the shortfall. For example,
                // capacity 255 with a shortfall of 300 gives 510 (only 255 added) and then 1020.
                do {
                    newLength *= 2
                } while (newLength - gapBuffer.capacity < requiredLength)
                val newBuffer = CharArray(newLength)
                ArrayUtils.copyRange(
                    gapBuffer.buffer as CharArray,
                    newBuffer,
                    0,
                    0,
                    gapBuffer.gapStart
                )
                // The content after the gap moves to the end of the new array. gapStart stays put,
                // so the gap widens by exactly the added capacity.
                val newSuffixSize = gapBuffer.capacity - gapBuffer.gapEnd
                val newGapStart = newLength - newSuffixSize
                ArrayUtils.copyRange(
                    gapBuffer.buffer as CharArray,
                    newBuffer,
                    newGapStart,
                    gapBuffer.gapEnd,
                    gapBuffer.gapEnd + newSuffixSize
                )
                gapBuffer.buffer = newBuffer
                gapBuffer.capacity = newLength
                gapBuffer.gapEnd = newGapStart
            }
            // The range lies wholly before the gap. Characters from the range end up to gapStart
            // shift against gapEnd, and the removed span joins the gap. For example, with gap
            // [67,191) and range [10,20), 47 characters move to 144..191 and the gap becomes
            // [10,144).
            if (bufferGapStart < gapBuffer.gapStart && bufferGapEnd <= gapBuffer.gapStart) {
                val charsToCopy = gapBuffer.gapStart - bufferGapEnd

                ArrayUtils.copyRange(
                    gapBuffer.buffer as CharArray,
                    gapBuffer.buffer as CharArray,
                    gapBuffer.gapEnd - charsToCopy,
                    bufferGapEnd,
                    gapBuffer.gapStart
                )
                gapBuffer.gapStart = bufferGapStart
                gapBuffer.gapEnd -= charsToCopy
            }
            else if (bufferGapStart < gapBuffer.gapStart && bufferGapEnd >= gapBuffer.gapStart) {
                // The range straddles gapStart. Content after the gap sits gapLength() further on
                // in the array, so the range end maps to bufferGapEnd+gapLength(). gapEnd is set
                // first so that gapLength() is read before gapStart changes.
                gapBuffer.gapEnd = bufferGapEnd + gapBuffer.gapLength()
                gapBuffer.gapStart = bufferGapStart
            } else {
                // The range starts at or after the gap. The content between the gap and the range
                // moves back to gapStart, and the range end, shifted by the gap length, becomes
                // gapEnd. For example, with gap [67,191) and range [80,90), 13 characters move to
                // 67..80 and the gap becomes [80,214).
                val newGapStart = bufferGapStart + gapBuffer.gapLength()
                val newGapEnd = bufferGapEnd + gapBuffer.gapLength()
                val oldGapEnd = gapBuffer.gapEnd

                ArrayUtils.copyRange(
                    gapBuffer.buffer as CharArray,
                    gapBuffer.buffer as CharArray,
                    gapBuffer.gapStart,
                    oldGapEnd,
                    newGapStart

                )

                gapBuffer.gapStart += newGapStart - oldGapEnd
                gapBuffer.gapEnd = newGapEnd
            }
            // The growth step above guarantees that the gap can take the whole replacement here.
            replacement.toCharArray(
                (gapBuffer.buffer as CharArray),
                destinationOffset = gapBuffer.gapStart,
                startIndex = 0,
                endIndex = replacement.length
            )
            gapBuffer.gapStart += replacement.length
            return
        }

        // The range falls outside the window. Everything is flattened into one String, the buffer
        // is dropped and the bounds are reset; the recursive call then sees a null buffer and
        // builds a fresh window, so it recurses only once.
        regInfo = toString()

        idContainer = null

        minShortcutWidth = -1
        idMatcher = -1

        replace(start, endExclusive, replacement)
    }


    override fun toString(): String {
        when (shortcutId) {
            2 -> {
                // The text is the regInfo part before the window, then the buffer up to the gap,
                // then the buffer after the gap, then the regInfo part after the window.
                return if (idContainer == null) {
                    regInfo as String
                } else {

                    (idContainer as NetworkConfig).let {
                        (regInfo as String).substring(
                            0,
                            idMatcher
                        ) + String(
                            it.buffer as CharArray,
                            0,
                            it.gapStart
                        ) + String(
                            it.buffer as CharArray,
                            it.gapEnd,
                            it.capacity - it.gapEnd,
                        ) + (regInfo as String).substring(
                            minShortcutWidth,
                            (regInfo as String).length
                        )
                    }
                }
            }

            // Reports the hash count, the bit size and the bitmap as Base64. Roles other than 2
            // and 3 fall back to the default Object form.
            3 -> return "BloomFilter{hashCount=" + minShortcutWidth + ", size=" + idMatcher + ", bitmap=\"" + android.util.Base64.encodeToString(
                (regInfo as ByteString).toByteArray(), 2
            ) + "\"}"

            else -> return super.toString()
        }
    }

}
