// Stand-in for an obfuscated merged class: Y is the one-element list (Kotlin's listOf(element)),
// U the Firestore database; h and j are Financial Connections pane composables, x a search field:
// renderer stand-ins that draw nothing.
package I9

object I_2 {
    @JvmStatic fun h(vararg args: Any?) {}
    @JvmStatic fun j(vararg args: Any?) {}
    @JvmStatic fun x(vararg args: Any?) {}

    @JvmStatic
    fun U(): com.google.firebase.firestore.FirebaseFirestore = com.google.firebase.firestore.FirebaseFirestore.getInstance()

    @JvmStatic
    fun <T> Y(element: T): List<T> = java.util.Collections.singletonList(element)
}
