// Stand-in for the obfuscated Compose TextFieldValue: a = its annotated text (whose a is the
// plain text), b = the packed selection range, c = the packed composition range or null.
package Y0

class z_2(@JvmField val a: Text, @JvmField val b: Long, @JvmField val c: Long?) {
    /** The annotated text of a field value; a is its plain text. */
    class Text(@JvmField val a: String)
}
