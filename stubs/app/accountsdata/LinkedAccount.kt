// Stands in for Financial Connections' partner account as listed in the account picker (the served
// model is internal): its id and display name.
package app.accountsdata

data class LinkedAccount(val id: String, val name: String? = null)
