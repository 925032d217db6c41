package app.ui

import android.content.Context
import app.logging.Logger
import app.services.ServiceClient
import app.stream.Guard
import com.google.android.gms.common.internal.Preconditions

/**
 * Kind 1 is a chained 64-bit set whose [next] holds the following 64 bits; other kinds reuse
 * the same fields for a guarded runner or an animation duration.
 */
class BitSet64 {
    /**
     * Kind 1 is a bit-set node, 3 a guarded runner, 5 an animation-duration holder and 0 a state
     * owner.
     */
    @JvmField val kind: Int
    @JvmField var bits: Long = 0
    @JvmField var next: Any? = null

    constructor(next: Any?, kind: Int, bits: Long) {
        this.kind = kind
        this.next = next
        this.bits = bits
    }

    constructor(client: ServiceClient) {
        kind = 3
        // A null client throws NullPointerException before it is stored.
        Preconditions.checkNotNull(client)
        next = client
    }

    constructor(context: Context) {
        kind = 5
        next = context
        // bits holds the platform short animation time in milliseconds.
        bits = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    constructor() {
        kind = 1
        bits = 0L
    }

    constructor(owner: StateOwner) {
        kind = 0
        next = owner
        bits = 0L
    }

    /**
     * An index of 64 or more reads from the next node. The chain is extended even for a read.
     */
    fun get(bitIndex: Int): Boolean =
        if (bitIndex >= 64) {
            ensureNext()
            (next as BitSet64).get(bitIndex - 64)
        } else {
            bits and (1L shl bitIndex) != 0L
        }

    fun ensureNext() {
        if (next as BitSet64? == null) {
            next = BitSet64()
        }
    }

    fun set(bitIndex: Int) {
        if (bitIndex >= 64) {
            ensureNext()
            (next as BitSet64).set(bitIndex - 64)
        } else {
            bits = bits or (1L shl bitIndex)
        }
    }

    fun clear(bitIndex: Int) {
        // Clearing beyond the end of the chain does nothing and allocates no node.
        if (bitIndex >= 64) {
            (next as BitSet64?)?.clear(bitIndex - 64)
        } else {
            bits = bits and (1L shl bitIndex).inv()
        }
    }

    /**
     * Returns the number of bits set to `true` in this vector which are of lower
     * index than the specified index. For example, if bits 1, 2, and 10 are set,
     * then 2 would be returned for an `index` of 5.
     */
    fun countBitsBefore(index: Int): Int {
        // Example: with bits 1, 2 and 10 set in this word and index 70, this word's three bits are
        // added to next's count below index 6.
        val next = next as BitSet64?
        if (next == null) {
            return if (index >= 64) {
                bits.countOneBits()
            } else {
                val mask = (1L shl index) - 1
                (bits and mask).countOneBits()
            }
        } else {
            if (index < 64) {
                val mask = (1L shl index) - 1
                return (bits and mask).countOneBits()
            }
            return next.countBitsBefore(index - 64) +
                    bits.countOneBits()
        }
    }

    /**
     * Inserts a bit at [index], shifting all the bits starting at [index] to the
     * left.
     *
     * @param index The index to insert at.
     * @param value The value to insert at [index].
     */
    fun insert(
        index: Int,
        value: Boolean,
    ) {
        if (index >= 64) {
            ensureNext()
            (next as BitSet64).insert(index - 64, value)
        } else {
            // bits below `index` stay in place, bits from `index` up move one to the left.
            // e.g. for 3: lower = 0b0111
            val lower = (1L shl index) - 1
            // Bit 63 is lost by the left shift, so it is carried into bit 0 of the next node.
            // Example: inserting true at 2 into 0b1011 gives 0b10011 after the shift and 0b10111
            // after the set.
            val carryBit = bits and Long.MIN_VALUE != 0L
            bits = (bits and lower.inv()) shl 1 or (bits and lower)
            if (value) {
                set(index)
            } else {
                clear(index)
            }
            // The next node also gets a false insert, so its own bits shift up by one.
            if (carryBit || next as BitSet64? != null) {
                ensureNext()
                (next as BitSet64).insert(0, carryBit)
            }
        }
    }

    /**
     * Removes bit at [index], shifting all the bits starting at [index]+1 one to
     * the right.
     *
     * @param index The index to remove at.
     * @return the value of the bit that was removed.
     */
    fun remove(index: Int): Boolean {
        if (index >= 64) {
            ensureNext()
            return (next as BitSet64).remove(index - 64)
        }

        val removedBit = 1L shl index
        val originalValue = bits
        val removed = originalValue and removedBit != 0L
        // Clearing the removed bit first makes the bit rotated into position 63 always 0, so
        // rotateRight acts as an unsigned shift of the upper part. Example: removing index 1 from
        // 0b1101 gives 0b111.
        bits = bits and removedBit.inv()

        // bits below `index` stay in place, bits above it move one to the right.
        // e.g. a removedBit of 0b1000 gives lower = 0b0111.
        val lower = removedBit - 1
        bits = bits and lower or (lower.inv() and bits).rotateRight(1)

        val next = next as BitSet64?
        if (next != null) {
            // Bit 0 of the next node refills bit 63, which the shift left as 0.
            if (next.get(0)) { // remove next's LSB, add this's MSB.
                set(63)
            }
            (this.next as BitSet64).remove(0)
        }
        return removed
    }

    /**
     * The runner runs only while the guard's close count still equals the count stored in bits.
     * Otherwise the callback is logged and dropped.
     */
    fun runGuarded(doRun: Runnable) {
        (next as Guard).apply {
            queue.checkThread()
            if (closeCount == this@BitSet64.bits) {
                doRun.run()
            } else {
                Logger.log(1, javaClass.simpleName, "stream callback skipped by CloseGuardedRunner.")
            }
        }
    }

    /**
     * Clears every node in the chain but keeps the nodes allocated.
     */
    fun reset() {
        bits = 0
        (next as BitSet64?)?.reset()
    }

    /**
     * The highest word is printed first, with words separated by "xx". Leading zeros are dropped
     * in each word, so words cannot be told apart by width.
     */
    override fun toString(): String =
        when (kind) {
            1 -> if (next as BitSet64? == null) {
                java.lang.Long.toBinaryString(bits)
            } else {
                "${(next as BitSet64)}xx${java.lang.Long.toBinaryString(bits)}"
            }
            else -> super.toString()
        }
}
