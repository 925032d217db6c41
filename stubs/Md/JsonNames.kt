// Stand-ins for obfuscated kotlinx.serialization JSON pieces: c_2 a Json instance as the names map
// reads it (a its configuration, m whether enums decode case-insensitively) and s the JsonNames
// annotation (the served one).
package Md

typealias s = kotlinx.serialization.json.JsonNames

class c_2(@JvmField val a: Config) {
    class Config(@JvmField val m: Boolean)
}
