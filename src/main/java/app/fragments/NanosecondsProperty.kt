/*
 * Delegates to Timestamp::nanoseconds so Timestamp's comparisons can read it generically.
 */
package app.fragments

import kotlin.reflect.KProperty1

object NanosecondsProperty : KProperty1<Timestamp, Int> by Timestamp::nanoseconds
