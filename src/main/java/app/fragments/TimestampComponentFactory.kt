/*
 * As a c_2, each instance looks up an Executor in the container under a key pairing a q6 class
 * with Executor, then passes it to Q_2.j. The four shared instances differ only in which q6 class
 * forms that key. The companion also holds the range check that Timestamp's init runs on every
 * construction.
 */
package app.fragments

import Db.c0_2

import java.util.concurrent.Executor

import wd.Q_2

import y6.c_2
import y6.p_2

class TimestampComponentFactory(private val kind: Int) : c_2 {

    @Suppress("UNCHECKED_CAST")
    override fun e(container: c0_2): Any = when (kind) {
        0 -> Q_2.j(
            container.d(
                p_2(q6.a_2::class.java, Executor::class.java)
            ) as Executor,
        )

        1 -> Q_2.j(
            container.d(
                p_2(q6.c_2::class.java, Executor::class.java)
            ) as Executor,
        )

        2 -> Q_2.j(
            container.d(
                p_2(q6.b_2::class.java, Executor::class.java)
            ) as Executor,
        )

        else -> Q_2.j(
            container.d(
                p_2(q6.d_2::class.java, Executor::class.java)
            ) as Executor,
        )
    }

    companion object {
        @JvmField
        val BLOCKING_FACTORY = TimestampComponentFactory(kind = 0)
        @JvmField
        val LIGHTWEIGHT_FACTORY = TimestampComponentFactory(kind = 1)
        @JvmField
        val BACKGROUND_FACTORY = TimestampComponentFactory(kind = 2)
        @JvmField
        val UI_FACTORY = TimestampComponentFactory(kind = 3)

        @JvmStatic
        fun checkRange(nanoseconds: Int, seconds: Long) {
            require(value = nanoseconds in 0..<1000000000) {
                "Timestamp nanoseconds out of range: $nanoseconds"
            }

            require(value = seconds in -62135596800..<253402300800) {
                "Timestamp seconds out of range: $seconds"
            }
        }
    }
}
