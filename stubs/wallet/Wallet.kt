// Stand-ins for the payment sheet's wallet pieces: the Google Pay button type the sheet shows
// (Pay) and a selection made through a wallet.
package wallet

enum class WalletButtonType { Pay }

class WalletSelection(val selection: Any?)
