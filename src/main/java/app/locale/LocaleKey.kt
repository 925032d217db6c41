/*
 * Wraps a Locale so that equality, hashing and the string form all go by its language tag, so
 * locales with equal tags act as one key.
 */
package app.locale

import java.util.Locale

class LocaleKey(val locale: Locale) {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        return if (other !is LocaleKey) {
            false
        } else if (this === other) {
            true
        } else {
            locale.toLanguageTag() == other.locale.toLanguageTag()
        }
    }

    override fun hashCode() = locale.toLanguageTag().hashCode()

    override fun toString() = locale.toLanguageTag()
}
