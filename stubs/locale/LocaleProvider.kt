// Stand-in for a renamed library locale source: getLanguageTag gives the device language tag.
package locale

interface LocaleProvider {
    fun getLanguageTag(): String
}
