/*
 * Delegates to Timestamp::seconds so Timestamp's comparisons can read it generically.
 */
package app.fragments

import kotlin.reflect.KProperty1

object SecondsProperty : KProperty1<Timestamp, Long> by Timestamp::seconds
