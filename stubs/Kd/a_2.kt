// Stand-in for the obfuscated kotlinx.serialization CompositeDecoder: the served one.
package Kd

typealias a_2 = kotlinx.serialization.encoding.CompositeDecoder
