// Stands in for the renamed geohash types of the geo queries: a point's base-32 geohash and the
// range of geohash strings matching its first bits.
package geohash

private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
private const val BITS_PER_CHAR = 5

/** The geohash of a point with the given number of characters. */
class GeoHashCode(latitude: Double, longitude: Double, precision: Int) {
    val hash: String

    init {
        require(precision in 1..22) { "Precision of GeoHash must be between 1 and 22" }
        val lon = doubleArrayOf(-180.0, 180.0)
        val lat = doubleArrayOf(-90.0, 90.0)
        val sb = StringBuilder(precision)
        var even = true
        for (i in 0 until precision) {
            var value = 0
            for (j in 0 until BITS_PER_CHAR) {
                val range = if (even) lon else lat
                val v = if (even) longitude else latitude
                val mid = (range[0] + range[1]) / 2
                value = value shl 1
                if (v > mid) {
                    value = value or 1
                    range[0] = mid
                } else {
                    range[1] = mid
                }
                even = !even
            }
            sb.append(BASE32[value])
        }
        hash = sb.toString()
    }

    override fun toString() = hash
}

/** Geohash strings from startValue (inclusive) to endValue (exclusive). */
data class HashQuery(val startValue: String, val endValue: String) {
    /** Whether other starts before this range and ends inside it (or at its start): the two join into one. */
    fun isPrefix(other: HashQuery): Boolean =
        other.endValue >= startValue && other.startValue < startValue && other.endValue < endValue

    /** Whether other covers this whole range. */
    fun isSuperQuery(other: HashQuery): Boolean =
        other.startValue <= startValue && other.endValue >= endValue

    companion object {
        /** The range of geohashes sharing the first bits of the given geohash. */
        fun forGeoHash(geoHash: GeoHashCode, bits: Int): HashQuery {
            var hash = geoHash.hash
            val precision = Math.ceil(bits / BITS_PER_CHAR.toDouble()).toInt()
            if (hash.length < precision) return HashQuery(hash, "$hash~")
            hash = hash.substring(0, precision)
            val base = hash.substring(0, hash.length - 1)
            val lastValue = BASE32.indexOf(hash[hash.length - 1])
            val significantBits = bits - base.length * BITS_PER_CHAR
            val unusedBits = BITS_PER_CHAR - significantBits
            val startValue = (lastValue shr unusedBits) shl unusedBits
            val endValue = startValue + (1 shl unusedBits)
            val startHash = base + BASE32[startValue]
            val endHash = if (endValue > 31) "$base~" else base + BASE32[endValue]
            return HashQuery(startHash, endHash)
        }
    }
}
