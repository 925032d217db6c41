// Stands in for the renamed Ktor content type (type, subtype and parameters); matching is handed on
// to Ktor's ContentType.match, where "*" in the pattern matches anything.
package net.http

import io.ktor.http.HeaderValueParam

class ContentType(val type: String, val subtype: String, val parameters: List<HeaderValueParam> = emptyList()) {
    private val ktor: io.ktor.http.ContentType
        get() = io.ktor.http.ContentType(type, subtype, parameters)

    /** Whether this content type matches pattern. */
    fun match(pattern: ContentType): Boolean = ktor.match(pattern.ktor)

    override fun equals(other: Any?): Boolean = other is ContentType && ktor == other.ktor

    override fun hashCode(): Int = ktor.hashCode()

    override fun toString(): String = ktor.toString()
}

object ContentTypes {
    /** Any type: "*" / "*". */
    val Wildcard = ContentType("*", "*")
}
