// Hands the loader of the sign-in hub's callbacks on to AndroidX's served Loader.
package content

typealias Loader = androidx.loader.content.Loader<Any?>
