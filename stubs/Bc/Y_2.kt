// Stand-in for the obfuscated Ktor UserAgent plugin config: a is the agent string.
package Bc

class Y_2 {
    @JvmField var a: String = "Ktor http-client"
}
