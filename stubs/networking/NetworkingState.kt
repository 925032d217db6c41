// Stand-in for the bank-linking networking screen's state as its body reads it: the content shown
// in its section.
package networking

class NetworkingState(val content: Any?)
