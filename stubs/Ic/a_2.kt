// Stand-in for the obfuscated Ktor saved response: the call, the whole body read and the original
// response.
package Ic

class a_2(@JvmField val a: xc.g_2, @JvmField val b: ByteArray, @JvmField val c: xc.c_2.Response)
