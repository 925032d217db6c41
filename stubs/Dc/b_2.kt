// Stand-in for the obfuscated Ktor kotlinx serializer: bodies are read and written with json.
package Dc

import kotlinx.serialization.json.Json

class b_2(@JvmField val json: Json)
