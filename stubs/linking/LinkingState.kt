// Stand-in for the bank-linking screen's state; its content composable only takes it along.
package linking

class LinkingState
