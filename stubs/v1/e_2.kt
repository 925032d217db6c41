// Stand-in for the obfuscated font family entry of a font resource, handed on to AndroidX core's.
package v1

typealias e_2 = androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
