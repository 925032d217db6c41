// Stand-in for the bank-linking accounts pane's state; its item composable only takes it along.
package accounts

class Holder14
