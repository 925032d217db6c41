// Stand-in for a renamed bank-account (Financial Connections) entry of a listed-data section;
// nothing reads its members.
package app.accounts

class ListEntry
