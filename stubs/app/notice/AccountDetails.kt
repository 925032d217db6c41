// Stand-in for the account details a selection callback receives.
package app.notice

class AccountDetails(val id: String?)
