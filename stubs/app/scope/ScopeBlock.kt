// Stands in for the renamed kotlinx.serialization ClassSerialDescriptorBuilder (the receiver of a
// descriptor's builder block).
package app.scope

typealias ScopeBlock = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
