// Stand-in for an obfuscated Stripe form callback (the form interactor, kind): a plain stand-in
// that does nothing when run.
package sb

class m_2(private val interactor: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {}
}
