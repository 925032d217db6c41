// Stands in for the Google Pay client the launcher view model asks.
package wallet

interface WalletClient
