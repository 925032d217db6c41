// Stands in for the data the account picker's list shows: the picker payload (its accounts).
package app.accountsdata

import app.accountpicker.AccountSelectionPayload

class AccountListData(@JvmField val payload: AccountSelectionPayload)
