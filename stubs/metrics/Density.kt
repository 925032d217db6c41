// Stands in for the renamed Compose Density as its Java-style callers read it: pixels per dp and the font scale.
package metrics

interface Density {
    fun getDensity(): Float

    fun getFontScale(): Float
}
