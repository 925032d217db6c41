// Stands in for the 3DS SDK's obfuscated defaults singleton.
package threeds.util

object ThreeDsDefaults {
    val instance: ThreeDsDefaults
        get() = this
}
