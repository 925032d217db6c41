// Stand-in for a payment form's notice as its content reads it: the address of the linked text,
// and the click action of its links (a plain stand-in that does nothing).
package notice

class Holder10(val url: String)

object NoticeLambdas {
    @JvmField
    val onClick: (String) -> Unit = {}
}
