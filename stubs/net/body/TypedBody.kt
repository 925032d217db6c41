// Stands in for the renamed Ktor response container: the expected type and the body read so far.
package net.body

import io.ktor.util.reflect.TypeInfo

class TypedBody(val typeInfo: TypeInfo, val body: Any)
