// Stand-in for the obfuscated Firestore value reader of a firestore (Cloud Firestore is not
// served): t gives a stored field value in the form the app reads; the stand-in keeps values as
// the app wrote them.
package Tb

class p_2(@JvmField val firestore: Any?) {
    fun t(value: Any?): Any? = value

    /** The wrapped object; under this name the maps UiSettings wrapper reads its settings delegate. */
    val a: Any? get() = firestore
}
