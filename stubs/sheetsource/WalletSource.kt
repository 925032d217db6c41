// Stands in for the payment sheet's wallet event source marker (not served).
package sheetsource

object WalletSource {
    @JvmField val INSTANCE = this
}
