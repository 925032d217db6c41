// Hands the async handler factory on to AndroidX core's served HandlerCompat.
package handlers

typealias HandlerFactory = androidx.core.os.HandlerCompat
