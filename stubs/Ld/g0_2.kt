// Stand-in for the obfuscated kotlinx.serialization SerialDescriptor.
package Ld

typealias g0_2 = kotlinx.serialization.descriptors.SerialDescriptor
