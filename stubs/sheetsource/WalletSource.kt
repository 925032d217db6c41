// Stands in for the payment sheet's wallet event source marker (not served).
package sheetsource

object WalletSource {
    val INSTANCE get() = this
}
