// Stand-in for the obfuscated Ktor byte packet, handed on to the served class.
package Wc

typealias g_2 = io.ktor.utils.io.core.ByteReadPacket
