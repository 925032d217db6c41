// Stands in for a state holder that the payment sheet's DI module creates anew for each graph.
package links

class LinkState
