/*
 * Collects characters in a growable array that recycle offers back to a shared pool; chars must be
 * assigned before any other call. In mode 0, appendString and toString work one slot past length.
 */
package text.buffer

import app.pool.CharArrayPools
import app.pool.PoolLimits

class CharBuffer(val mode: Int) {
    lateinit var chars: CharArray
    var length: Int = 0

    /**
     * length is incremented before the write, so the character goes to the new length index; with
     * 8 slots and length 7, the array grows to 17 and the character lands at index 8.
     */
    fun append(c: Char) {
        val i = length + 1
        length = i
        if (chars.size <= i) {
            val newChars = CharArray(chars.size * 2 + 1)
            System.arraycopy(chars, 0, newChars, 0, chars.size)
            chars = newChars
        }
        chars[length] = c
    }

    /**
     * Grows to the larger of double length and length plus requiredExtra; for example, length 10
     * with 30 extra gives 40.
     */
    fun ensureCapacity(length: Int, requiredExtra: Int) {
        if (chars.size <= length + requiredExtra) {
            chars = chars.copyOf(maxOf(length * 2, length + requiredExtra))
        }
    }

    // Hands the array back to the shared pool while the pool stays under its size limit.
    fun recycle() {
        val pool = CharArrayPools.charPool
        val array = chars
        synchronized(pool) {
            val total = pool.charsTotal
            if (array.size + total < PoolLimits.MAX_CHARS) {
                pool.charsTotal = total + array.size
                (pool.arrays as ArrayDeque<CharArray>).addLast(array)
            }
        }
    }

    fun appendString(text: String) {
        if (text.isEmpty()) return
        ensureCapacity(this.length, text.length)
        text.toCharArray(chars, if (mode == 0) this.length + 1 else this.length, 0, text.length)
        length += text.length
    }

    override fun toString(): String {
        return when (mode) {
            0 -> String(chars, 0, this.length + 1)
            else -> String(chars, 0, this.length)
        }
    }
}
