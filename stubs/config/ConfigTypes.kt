// Stands in for a renamed Dagger factory type and the loader it provides, as the payment
// libraries' generated graph hands them on (no members are called), and a renamed settings source.
package config

import inject.LazyProvider

interface ConfigProvider : LazyProvider

open class ConfigLoader

/** A renamed source of settings: settings() gives a holder whose value() is the current value. */
fun interface SettingsProvider {
    fun settings(): Settings

    fun interface Settings {
        fun value(): Any?
    }
}
