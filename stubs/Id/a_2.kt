// Stand-in for obfuscated kotlinx.serialization built-in serializers: g = String.serializer().
package Id

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

object a_2 {
    @JvmStatic fun g(companion: String.Companion): KSerializer<String> = String.serializer()
}
