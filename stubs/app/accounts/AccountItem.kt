// Stand-in for a renamed bank-account (Financial Connections) account shown in an account row;
// nothing reads its members.
package app.accounts

open class AccountItem
